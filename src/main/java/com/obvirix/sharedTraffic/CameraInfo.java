/*
 * Plain data for one camera. toString returns name, which the list rows display.
 */
package com.obvirix.sharedTraffic;

public class CameraInfo 
{
	public String id;
	public String code;
	public String name;
	public String description;
	public CameraGroup group;
	public String url;
	public String toString() {
		return name;
	}
}

/*
 * Holds one heading and the cameras listed under it, for CameraListAdapter.
 */
package com.obvirix.sharedTraffic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraGroup 
{
	public String heading;
	/**
	 * Raw list of CameraInfo. toString casts each element, so any other type throws
	 * ClassCastException.
	 */
	public List cameras = new ArrayList();

	public CameraGroup(String heading) {
		this();
		this.heading = heading;
	}

	public String toString() {
		// Output is the heading with no newline after it, then each camera's name followed by a
		// newline.
		StringBuffer buffer = new StringBuffer();
		buffer.append("Cameras Heading: " + heading);
		for (Iterator iterator = cameras.iterator(); iterator.hasNext();) {
			CameraInfo cameraInfo = (CameraInfo) iterator.next();
			buffer.append(cameraInfo.toString() + "\n");
		}
		return buffer.toString();
	}

	public CameraGroup() {
		super();
	}

}

/*
 * Final class that declares no members, so it holds nothing beyond an implicit constructor.
 */
package com.obvirix.sharedTraffic;

public final class ResourceHolder {
}

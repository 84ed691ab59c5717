package com.obvirix.sharedTraffic;

//The list of trackers used by the app.
	public enum TrackerType { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER };

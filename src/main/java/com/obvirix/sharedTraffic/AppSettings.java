package com.obvirix.sharedTraffic;

/**
 * Settings object that the application holds; this build shows no settings screen.
 */
public class AppSettings {
}

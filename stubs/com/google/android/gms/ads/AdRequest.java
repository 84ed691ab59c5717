package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request. Nothing is sent anywhere, so it carries nothing.
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

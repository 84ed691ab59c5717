package com.obvirix.sharedTraffic;

import android.text.Html;

/**
 * Turns the HTML entities in the camera list's text into the characters they stand for.
 */
public final class HtmlUtil {
	public static String decode(String text) {
		// fromHtml turns tags into styling, which toString drops, leaving plain text.
		return Html.fromHtml(text).toString();
	}
}

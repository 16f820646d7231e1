/*
 * Stand-in for the share SDK's text helper (outside code that no registry serves).
 */
package com.umeng.api.common;

import android.text.Html;

public class Util {

	/**
	 * Turns the HTML of an edited text back into plain text: tags go, entities are decoded, the
	 * ends are trimmed. Inline pictures (the emoji faces) can't go into plain text and are dropped.
	 */
	public static String FilterHtml(String html) {
		return Html.fromHtml(html.replaceAll("<img[^>]*>", "")).toString().trim();
	}
}

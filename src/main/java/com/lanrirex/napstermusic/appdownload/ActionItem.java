/*
 * Pairs an action id with the label a QuickAction item displays.
 */
package com.lanrirex.napstermusic.appdownload;

public class ActionItem {

	int actionId;
	String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
}

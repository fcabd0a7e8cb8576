/*
 * Embeds the Support screen, started under the local id "Support", as this group's whole content
 * view.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

public class AboutGroup extends ActivityGroup {

	public static AboutGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static handle to the latest created group; each onCreate overwrites it, so it always
		// points at the newest instance.
		group = this;

		setContentView(getLocalActivityManager().startActivity("Support",
				new Intent(this, Support.class)).getDecorView());
	}

	// the group holds one screen: going back leaves it
	public void back() {
		finish();
	}
}

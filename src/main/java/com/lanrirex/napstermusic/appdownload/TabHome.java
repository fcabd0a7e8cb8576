/*
 * Builds the app's tab bar with three tabs, each hosting its own activity: Articles, About and
 * Bookmark, in that order, and opens on Articles.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

public class TabHome extends TabActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab);

		TabHost tabHost = getTabHost();

		Resources res = getResources();

		Intent intent = new Intent().setClass(this, ArticleGroup.class);

		TabHost.TabSpec spec = tabHost.newTabSpec("Articles")
				.setIndicator("Articles", res.getDrawable(R.drawable.articles))
				.setContent(intent);

		tabHost.addTab(spec);

		intent = new Intent().setClass(this, AboutGroup.class);

		spec = tabHost.newTabSpec("About")
				.setIndicator("About", res.getDrawable(R.drawable.about))
				.setContent(intent);

		tabHost.addTab(spec);

		// The Bookmark activity is launched with FLAG_ACTIVITY_CLEAR_TOP, so any activities above
		// it in its task are cleared when it starts.
		intent = new Intent().setClass(this, Bookmark.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		spec = tabHost
				.newTabSpec("Bookmark")
				.setIndicator("Bookmark", res.getDrawable(R.drawable.about))
				.setContent(intent);

		tabHost.addTab(spec);

		Log.d("Start", "Setting tab 0 as default");
		
		// Index 0 is the Articles tab, the first one added.
		tabHost.setCurrentTab(0);
	}
}

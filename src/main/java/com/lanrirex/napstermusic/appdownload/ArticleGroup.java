/*
 * Tab content group that embeds the Titles screen, started under the local id "Titles", as its
 * entire view, and keeps no other state.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

public class ArticleGroup extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLocalActivityManager().startActivity("Titles",
				new Intent(this, Titles.class)).getDecorView());
	}
}

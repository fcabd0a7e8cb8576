/*
 * Bundled article asset URLs and their display titles, which are parallel arrays matched by index,
 * along with empty share defaults.
 */
package com.lanrirex.napstermusic.appdownload;

public class Constant {

	public static final String[] ARTICLE_URLS = {

			"file:///android_asset/About App.html",
			"file:///android_asset/Library.html",
			"file:///android_asset/Profile.html",
			"file:///android_asset/setting.html",
			"file:///android_asset/The Player & Mixer.html",
	};

	public static final String ABOUT = "file:///android_asset/about.txt";
	public static final String[] ARTICLE_TITLES = { "About App","Library", "Profile", "setting", "The Player & Mixer",};

	/**
	 * Empty strings here act as "no value" for share and email fields.
	 */
	public static final String URL_SHARE = "";
	public static final String IMG_SHARE = "";
	public static final String EMAIL = "";
}

/*
 * Robolectric tests of the launcher screen Main. They cover its start-up views and the bookmark
 * file it writes, the Go button that leads to the tabs, the options menu, and the Rate Us dialog
 * shown on back. The ad classes load immediately and post their closed callback to the main looper
 * when shown, so tests idle the looper to observe what follows an ad closing. bookmarks() is
 * shared with the other test classes as the one place that names the bookmark file.
 */
package com.lanrirex.napstermusic.appdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The bookmark store is bookmark.json in the app's private files directory.
	 */
	static File bookmarks() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "bookmark.json");
	}

	@Test
	public void startShowsGoAndAdsAndWritesEmptyBookmarks() throws Exception {
		Main main = Robolectric.setupActivity(Main.class);

		assertNotNull(main.findViewById(R.id.button1));
		assertNotNull(main.findViewById(R.id.adView2));
		assertNotNull(main.findViewById(R.id.adView3));
		// With no file present, start-up creates one holding an empty JSON object.
		assertEquals("{}", Files.readString(bookmarks().toPath()));
	}

	@Test
	public void startKeepsSavedBookmarks() throws Exception {
		// An existing file must survive start-up with its content unchanged.
		Files.writeString(bookmarks().toPath(), "{\"u\":\"t\"}");

		Robolectric.setupActivity(Main.class);

		assertEquals("{\"u\":\"t\"}", Files.readString(bookmarks().toPath()));
	}

	@Test
	public void goStartsTabsWhenTheInterstitialClosesOrAtOnceWithoutOne() {
		Main main = Robolectric.setupActivity(Main.class);

		main.findViewById(R.id.button1).performClick();
		// The first click shows the preloaded interstitial, so nothing starts until its closed
		// callback runs when the looper idles.
		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TabHome.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The interstitial is now unloaded, so the second click starts TabHome at once.
		main.findViewById(R.id.button1).performClick();
		assertEquals(TabHome.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void optionsMenuInflates() {
		Main main = Robolectric.setupActivity(Main.class);

		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
	}

	@Test
	public void backShowsRateUsWhoseRateOpensTheStorePage() {
		Main main = Robolectric.setupActivity(Main.class);

		// Sends both the down and up halves of the back key, so the full key dispatch path runs.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnRatApp).performClick();

		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lanrirex.napstermusic.appdownload",
				store.getDataString());
		assertFalse(dialog.isShowing());
		// Rating closes only the dialog and leaves Main running.
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOnTheRateUsDialogLeavesMain() {
		Main main = Robolectric.setupActivity(Main.class);

		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back on the dialog closes it and also finishes Main.
		dialog.onBackPressed();

		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void watchShowsThePreloadedVideo() {
		Main main = Robolectric.setupActivity(Main.class);

		assertTrue(main.mRewardedVideoAd.isLoaded());
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnWatchVideo).performClick();
		// Showing unloads the video; its closed callback waits on the main looper until idle()
		// runs it.
		assertFalse(main.mRewardedVideoAd.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		// closing the video loads the next one
		assertTrue(main.mRewardedVideoAd.isLoaded());
	}
}

/*
 * Robolectric tests for the Articles reader. Each test opens one Constant article entry through
 * open() and then checks one area: the title and loaded asset, bookmarking, the share menu, or
 * link confirmation. open() passes the title and url extras and drains the main looper before
 * returning. Bookmark state is read back both from the bookmark icon's drawable resource id and
 * from the JSON file on disk.
 */
package com.lanrirex.napstermusic.appdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.URLEncoder;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

	@Before
	public void setUp() throws Exception {
		// Runs AsyncTasks on the calling thread, so their results are in place by the time a click
		// or setup call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Resets saved bookmarks; without this, a bookmark left by an earlier test would change
		// the initial fav icon.
		Files.writeString(MainTest.bookmarks().toPath(), "{}");
	}

	static Articles open(int i) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Articles.class)
				.putExtra("title", Constant.ARTICLE_TITLES[i]).putExtra("url", Constant.ARTICLE_URLS[i]);
		Articles articles = Robolectric.buildActivity(Articles.class, intent).setup().get();
		// Drains tasks queued on the main looper during setup so the caller asserts on a settled
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return articles;
	}

	static int bookmarkIcon(Articles articles) {
		// Returns the resource id the bookmark ImageView's drawable was created from, which is
		// R.drawable.fav or R.drawable.faved in these tests.
		return shadowOf(((ImageView) articles.findViewById(R.id.imgbookmark)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void readerShowsTitleAndLoadsTheAsset() {
		Articles articles = open(4);

		assertEquals("The Player & Mixer", ((TextView) articles.findViewById(R.id.title)).getText().toString());
		WebView webView = articles.findViewById(R.id.webview);
		assertEquals("file:///android_asset/The Player & Mixer.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(articles.body_shr.startsWith("The Player & Mixer"));
	}

	@Test
	public void bookmarkTogglesAndIsRemembered() throws Exception {
		Articles articles = open(1);
		assertEquals(R.drawable.fav, bookmarkIcon(articles));

		articles.imgbookmark.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.faved, bookmarkIcon(articles));
		// The file maps article URL to title, so bookmarking entry 1 stores its URL with the value
		// Library.
		assertEquals("Library", new JSONObject(Files.readString(MainTest.bookmarks().toPath()))
				.getString(Constant.ARTICLE_URLS[1]));
		// A fresh instance of the same article reads the saved file and shows the faved icon,
		// while a different article stays unmarked.
		assertEquals(R.drawable.faved, bookmarkIcon(open(1)));
		assertEquals(R.drawable.fav, bookmarkIcon(open(2)));

		articles = open(1);
		articles.imgbookmark.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.fav, bookmarkIcon(articles));
		// Removing the only bookmark leaves an empty JSON object in the file.
		assertEquals("{}", Files.readString(MainTest.bookmarks().toPath()));
	}

	@Test
	public void shareOffersFacebookTwitterAndSms() throws Exception {
		Articles articles = open(2);
		String[] items = { "Share via Facebook", "Share via Twitter", "Share via SMS" };
		Intent[] sent = new Intent[3];
		// Each round reopens the popup because clicking an item dismisses it; item i is the i-th
		// child of the popup's content view.
		for (int i = 0; i < 3; i++) {
			articles.share.performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			TextView item = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(i);
			assertEquals(items[i], item.getText().toString());
			item.performClick();
			assertFalse(popup.isShowing());
			sent[i] = shadowOf(articles).getNextStartedActivity();
		}

		// The expected URLs embed the form-encoded share text, so a space becomes + and & becomes
		// %26.
		String body = URLEncoder.encode(articles.body_shr, "UTF-8");
		assertTrue(sent[0].getDataString().startsWith(
				"https://www.facebook.com/sharer/sharer.php?s=100&p%5Btitle%5D=Profile&p%5Bsummary%5D=" + body));
		assertEquals("https://twitter.com/intent/tweet?url=&text=" + body, sent[1].getDataString());
		assertEquals("vnd.android-dir/mms-sms", sent[2].getType());
		assertEquals(articles.body_shr, sent[2].getStringExtra("sms_body"));
	}

	@Test
	public void linkAsksBeforeOpeningInTheBrowser() {
		Articles articles = open(0);
		WebView webView = articles.findViewById(R.id.webview);

		// A URL under the asset folder is intercepted (the call returns true) and shows an Open
		// Link dialog instead of loading.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
				"file:///android_asset/www.napster.com"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open Link", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button only closes the dialog and starts no activity.
		assertNull(shadowOf(articles).getNextStartedActivity());

		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www.napster.com");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(articles).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.napster.com", browser.getDataString());
	}
}

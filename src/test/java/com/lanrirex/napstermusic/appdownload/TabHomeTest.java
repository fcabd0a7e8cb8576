/*
 * Robolectric tests of the tabbed home screen: the tab labels and order, the Titles rows in the
 * Articles tab, the Bookmark list read from the bookmark file, the interstitial shown on back, and
 * the Support form in the About tab with its saved preferences. open() reuses one TabHome per
 * test, switches tabs by tag and drains the looper so the tab's activity exists. screen() then
 * returns the visible activity, since two tabs host an ActivityGroup while Bookmark is the tab
 * activity itself. started() reads the next launched intent from the application rather than from
 * any particular activity.
 */
package com.lanrirex.napstermusic.appdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {

	TabHome tabs;

	// the screen shown inside a tab, as the app itself starts it
	Activity open(String tag) {
		// Created lazily on first use, so one test can call open() several times against the same
		// tab host.
		if (tabs == null)
			tabs = Robolectric.setupActivity(TabHome.class);
		tabs.getTabHost().setCurrentTabByTag(tag);
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.getLocalActivityManager().getActivity(tag);
	}

	Activity screen(Activity group) {
		// Bookmark runs directly in its tab, while the Articles and About tabs hold groups whose
		// current child is the real screen.
		return group.getClass() == Bookmark.class ? group
				: ((ActivityGroup) group).getLocalActivityManager().getCurrentActivity();
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The Support form is persisted in the contact preferences under the keys subject and body.
	 */
	static SharedPreferences contact() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("contact", Context.MODE_PRIVATE);
	}

	@Test
	public void threeTabsWithArticlesFirst() {
		tabs = Robolectric.setupActivity(TabHome.class);

		// Articles is the default tab, so its tag is current right after setup.
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals("Articles", tabs.getTabHost().getCurrentTabTag());
		String[] labels = { "Articles", "About", "Bookmark" };
		for (int i = 0; i < 3; i++)
			assertEquals(labels[i], ((TextView) tabs.getTabWidget().getChildTabViewAt(i)
					.findViewById(android.R.id.title)).getText().toString());
	}

	@Test
	public void articleRowsOpenTheirArticle() {
		Titles titles = (Titles) screen(open("Articles"));

		int[] rows = { R.id.linetTips1, R.id.linetTips2, R.id.linetTips3, R.id.linetTips4, R.id.linetTips5 };
		for (int i = 0; i < 5; i++) {
			// Each row's first child is its title TextView; clicking the row starts Articles with
			// that entry's title and url extras.
			ViewGroup row = titles.findViewById(rows[i]);
			assertEquals(Constant.ARTICLE_TITLES[i], ((TextView) row.getChildAt(0)).getText().toString());
			row.performClick();
			Intent intent = started();
			assertEquals(Articles.class.getName(), intent.getComponent().getClassName());
			assertEquals(Constant.ARTICLE_TITLES[i], intent.getStringExtra("title"));
			assertEquals(Constant.ARTICLE_URLS[i], intent.getStringExtra("url"));
		}
	}

	@Test
	public void bookmarksTabListsSavedArticles() throws Exception {
		// Two entries map an asset URL to a title; clicking row 1 opens the setting entry with
		// those same values as extras.
		Files.writeString(MainTest.bookmarks().toPath(),
				"{\"file:///android_asset/Library.html\":\"Library\",\"file:///android_asset/setting.html\":\"setting\"}");
		ListView list = screen(open("Bookmark")).findViewById(R.id.mylist);

		assertEquals(2, list.getAdapter().getCount());
		assertEquals("setting", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.name)).getText().toString());
		shadowOf(list).performItemClick(1);
		Intent intent = started();
		assertEquals("setting", intent.getStringExtra("title"));
		assertEquals("file:///android_asset/setting.html", intent.getStringExtra("url"));

		Files.writeString(MainTest.bookmarks().toPath(), "{}");
		// A fresh Bookmark activity rereads the now-empty file and lists nothing.
		list = Robolectric.setupActivity(Bookmark.class).findViewById(R.id.mylist);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void backOnListsShowsTheInterstitialAndFinishes() throws Exception {
		Files.writeString(MainTest.bookmarks().toPath(), "{}");
		// On back, both list screens show their interstitial, which unloads it, and finish.
		for (String tag : new String[] { "Articles", "Bookmark" }) {
			Activity screen = screen(open(tag));
			screen.onBackPressed();
			assertFalse(ReflectionHelpers.<InterstitialAd> getField(screen,
					"interstitialAd").isLoaded());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void contactFormFillsFromPreferencesAndSendsMail() {
		// The saved subject Suggestion checks the suggestion button, and the saved body fills the
		// text box.
		contact().edit().putString("subject", "Suggestion").putString("body", "saved").commit();
		Support support = (Support) screen(open("About"));

		assertTrue(support.suggestion.isChecked());
		assertEquals("saved", support.body.getText().toString());

		support.question.setChecked(true);
		support.body.setText("Hi");
		support.findViewById(R.id.send).performClick();
		// The send click starts a wrapping intent whose EXTRA_INTENT holds the actual ACTION_SEND
		// mail.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Question : Ebook Template App for Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The subject is the checked type, a colon, then the app name; the body gets a fixed
		// signature appended after a blank line.
		assertEquals("Hi\n\n Sent from my Android", mail.getStringExtra(Intent.EXTRA_TEXT));

		((RadioGroup) support.question.getParent()).clearCheck();
		support.findViewById(R.id.send).performClick();
		mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Ebook Template App for Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backOnTheFormAsksToSaveThenLeavesTheGroup() {
		Support support = (Support) screen(open("About"));
		support.suggestion.setChecked(true);
		support.body.setText("Keep me");

		// onKeyDown consumes back (returns true) and asks before leaving.
		assertTrue(support.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save Data", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button stores the checked type and the text, then finishes the About group.
		assertEquals("Info Saved", ShadowToast.getTextOfLatestToast());
		assertEquals("Suggestion", contact().getString("subject", null));
		assertEquals("Keep me", contact().getString("body", null));
		assertTrue(AboutGroup.group.isFinishing());

		support.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Info Discarded", ShadowToast.getTextOfLatestToast());
		// The negative button stores subject Problem and an empty body, replacing the values saved
		// before, even though suggestion is still checked.
		assertEquals("Problem", contact().getString("subject", null));
		assertEquals("", contact().getString("body", null));
	}
}

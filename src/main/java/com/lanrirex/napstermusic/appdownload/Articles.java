/*
 * Shows one bundled article, whose asset URL and title arrive as the "url" and "title" intent
 * extras. The asset's HTML is read and stripped to plain text so it can be shared. The article is
 * displayed in a WebView, or in a PDF viewer when the URL ends in "pdf", and any link tapped in
 * the WebView goes through the OpenWith confirmation dialog. A share popup builds Facebook,
 * Twitter or SMS intents from the URL-encoded static share fields. Bookmarks are a JSON object in
 * bookmark.json that maps URL to title. checkBookmark loads it into jObject at start, and
 * toggleBookmark edits jObject and rewrites the file, with the isBookmarked flag carried between
 * them.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.qoppa.android.pdf.PDFException;
import com.qoppa.android.pdfProcess.PDFDocument;
import com.qoppa.viewer.QPDFViewerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Articles extends Activity {

	/**
	 * URL-encoded values that the share listener reads. They are filled in onCreate, and each one
	 * is overwritten only when its raw value is non-empty.
	 */
	public static String body_share = "", title_share = "", url_share = "",
			img_share = "";
	/**
	 * 1 when the current url is a key in the bookmark object and 0 when it is not. toggleBookmark
	 * receives it to decide whether to add or remove the bookmark.
	 */
	static int isBookmarked = 0;
	String title_shr, body_shr, url_shr = "", img_shr = "", url;
	String[] Carticle = Constant.ARTICLE_URLS;
	ImageView imgbookmark, share;
	/**
	 * In-memory copy of bookmark.json. It is null when the file could not be read or parsed.
	 */
	JSONObject jObject = null;
	static String[] titleArray;
	static int[] urlArray;
	AdView adView;
	ProgressBar loading;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		imgbookmark = (ImageView) findViewById(R.id.imgbookmark);
		share = (ImageView) findViewById(R.id.share);
		loading = (ProgressBar) findViewById(R.id.loading);
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws. The url value is also the key used in the bookmark file.
		url = getIntent().getExtras().getString("url");
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getExtras().getString("title"));

		interstitialAd = new InterstitialAd(this);
		// Defined in res/values/strings.xml
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		NativeExpressAdView adView3 = (NativeExpressAdView) findViewById(R.id.adView3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		adView3.loadAd(adRequest3);

		try {
			InputStream is = getAssets().open(
					url.replace("file:///android_asset/", ""));
			// available() is used as the file length, so the whole asset is read into a single
			// buffer with one read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			body_shr = new String(buffer);
		} catch (IOException e) {
			// A missing asset aborts onCreate instead of showing an empty page.
			throw new RuntimeException(e);
		}
		// fromHtml drops the tags, so the body that is shared is plain text.
		body_shr = Html.fromHtml(body_shr).toString();
		// The PDF branch replaces the inflated layout with the viewer, while the other branch uses
		// the WebView from that layout.
		if (url.endsWith("pdf")) {
			QPDFViewerView view = new QPDFViewerView(this);
			view.setActivity(this);
			setContentView(view);
			InputStream in;
			try {
				in = getResources().getAssets().open("cv.pdf");
				PDFDocument doc = new PDFDocument(in, null);
				view.setDocument(doc);
			} catch (PDFException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			WebView wv = (WebView) findViewById(R.id.webview);
			wv.getSettings().setJavaScriptEnabled(true);
			WebSettings settings = wv.getSettings();
			settings.setDefaultTextEncodingName("utf-8");
			wv.setWebViewClient(new WebViewClient() {
				// Returning true stops the WebView from navigating itself, so every link tap is
				// routed to OpenWith.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					OpenWith(url);
					return true;
				}

			});
			wv.getSettings().setPluginState(WebSettings.PluginState.ON);
			wv.loadUrl(url);
		}
		title_shr = getIntent().getExtras().getString("title");
		// encode values for sharing on social
		try {
			if (!body_shr.equals(""))
				body_share = URLEncoder.encode(body_shr, "UTF-8");
			if (!title_shr.equals(""))
				title_share = URLEncoder.encode(title_shr, "UTF-8");
			if (!url_shr.equals(""))
				url_share = URLEncoder.encode(url_shr, "UTF-8");
			if (!img_shr.equals(""))
				img_share = URLEncoder.encode(img_shr, "UTF-8");
		} catch (Exception e) {

		}

		// The ids 1, 2 and 3 are the values that onItemClick switches on.
		final ActionItem fb = new ActionItem(1, "Share via Facebook");
		final ActionItem tw = new ActionItem(2, "Share via Twitter");
		final ActionItem sms = new ActionItem(3, "Share via SMS");
		final QuickAction quickAction = new QuickAction(this, LinearLayout.VERTICAL);
		quickAction.addActionItem(fb);
		quickAction.addActionItem(tw);
		quickAction.addActionItem(sms);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						if (actionId == 1) {
							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW);
							// %5B and %5D are the encoded brackets, so the parameters read as
							// p[title], p[summary], p[url] and p[images][0].
							intent.setData(Uri
									.parse("https://www.facebook.com/sharer/sharer.php?s=100&p%5Btitle%5D="
											+ title_share
											+ "&p%5Bsummary%5D="
											+ body_share
											+ "&p%5Burl%5D="
											+ url_share
											+ "&p%5Bimages%5D%5B0%5D="
											+ img_share + "&"));
							startActivity(intent);
						} else if (actionId == 2) {
							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW);
							intent.setData(Uri
									.parse("https://twitter.com/intent/tweet?url="
											+ "&text=" + body_share));
							startActivity(intent);
						} else if (actionId == 3) {
							Intent sendIntent = new Intent(
									android.content.Intent.ACTION_VIEW);
							// SMS uses the raw body_shr, because an intent extra needs no URL
							// encoding.
							sendIntent.putExtra("sms_body", body_shr);
							sendIntent.setType("vnd.android-dir/mms-sms");
							startActivity(sendIntent);
						}
					}
				});

		quickAction
				.setOnDismissListener(new QuickAction.OnDismissListener() {
					public void onDismiss() {
					}
				});

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		// checkBookmark sets the starting icon and flag, and each tap passes the current flag to
		// toggleBookmark.
		new checkBookmark().execute();
		imgbookmark.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new toggleBookmark().execute(isBookmarked);
			}
		});
	}

	/**
	 * Flips the bookmark for the current url and writes the whole jObject back to bookmark.json,
	 * replacing what the file held.
	 */
	public class toggleBookmark extends AsyncTask<Integer, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Hiding the icon while the spinner shows means it cannot be tapped again until
			// onPostExecute brings it back.
			if (loading.isShown() == false) {
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Integer... isBookmark) {
			// 0 adds a url-to-title entry and creates an empty object if none was loaded. Any
			// other value removes the entry.
			if (isBookmark[0] == 0) {
				try {
					if (jObject == null)
						jObject = new JSONObject();
					jObject.put(url, title_shr);
					isBookmarked = 1;
				} catch (JSONException e) {
				}
			} else {
				jObject.remove(url);
				isBookmarked = 0;
			}
			// Write failures are ignored, so isBookmarked still changes even when the file was not
			// updated.
			try {
				FileWriter file = new FileWriter(getFilesDir().getPath()
						+ "/bookmark.json");
				file.write(jObject.toString());
				file.flush();
				file.close();
			} catch (IOException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The icon is reset to the empty one first and switched to the filled one only when
			// the flag is 1.
			imgbookmark.setImageResource(R.drawable.fav);
			if (isBookmarked == 1)
				imgbookmark.setImageResource(R.drawable.faved);

			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);
		}
	}

	void OpenWith(String url) {
		Log.d("url", url);
		// strip the "file:///android_asset/" prefix
		url = url.substring(22);
		Log.d("url substr", url);
		if (!url.startsWith("http")) {
			url = "http://" + url;
			Log.d("url after", url);
		}

		// The listener is an anonymous class, so it needs a final copy of the reassigned url.
		final String furl = url;
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Open Link")
				.setMessage("Do you want to allow Browser to open the link ?")
				.setPositiveButton("Allow",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(furl));
								startActivity(i);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Reads bookmark.json off the UI thread into jObject, then sets the icon and isBookmarked for
	 * the current url.
	 */
	public class checkBookmark extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (loading.isShown() == false) {
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				File logFile = new File(getFilesDir().getPath()
						+ "/bookmark.json");
				FileInputStream stream = new FileInputStream(logFile);
				String jString;
				try {
					FileChannel fc = stream.getChannel();
					// Maps the whole file read-only and decodes it with the platform default
					// charset.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());
					jString = Charset.defaultCharset().decode(bb).toString();
				} finally {
					stream.close();
				}
				jObject = new JSONObject(jString);
			} catch (Exception e) {
				jObject = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			imgbookmark.setImageResource(R.drawable.fav);
			isBookmarked = 0;
			try {
				// getString throws when the key is absent, and a null jObject throws here as well.
				// Both cases are caught, leaving the empty icon and a flag of 0.
				if (jObject.getString(url) != null) {
					imgbookmark.setImageResource(R.drawable.faved);
					isBookmarked = 1;
				}
			} catch (Exception e) {
			}
			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);
		}
	}

	String convertStreamToString(InputStream is) {
		String s = "";
		try {
			// "\\A" matches only the start of input, so next() returns the entire stream. An empty
			// stream throws NoSuchElementException, and the method then returns "".
			s = new Scanner(is).useDelimiter("\\A").next();
		} catch (NoSuchElementException e) {
		}
		return s;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}

/*
 * The entry screen. It loads interstitial, rewarded-video and native ads. The Go button opens
 * TabHome straight away, or after the interstitial closes if one was shown; goPressed records
 * which case applies. On first run it creates bookmark.json holding "{}" so the bookmark readers
 * find a parsable object. Back shows a rate dialog with a native ad, a rate button and a
 * watch-video button. loadVideo registers a listener that requests a new rewarded ad after one
 * closes, leaves the app or fails to load.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Main extends Activity {
	AdView adView;
	private InterstitialAd interstitialAd;
	public RewardedVideoAd mRewardedVideoAd;
	private Dialog mRateDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		loadVideo();
		interstitialAd = new InterstitialAd(this);

		// Defined in res/values/strings.xml
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// goPressed is 1 only after Go displayed the interstitial, so closing the ad
				// continues to TabHome only in that case.
				if (goPressed == 1) {
					Intent myIntent = new Intent(Main.this, TabHome.class);
					startActivityForResult(myIntent, 0);
				}
			}
		});

		NativeExpressAdView adView2 = (NativeExpressAdView) findViewById(R.id.adView2);
		NativeExpressAdView adView3 = (NativeExpressAdView) findViewById(R.id.adView3);

		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView2.loadAd(adRequest2);

		AdRequest adRequest3 = new AdRequest.Builder().build();
		adView3.loadAd(adRequest3);

		Button go = (Button) findViewById(R.id.button1);

		go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					goPressed = 1;
				} else {
					Intent myIntent = new Intent(Main.this, TabHome.class);
					startActivityForResult(myIntent, 0);
				}
			}
		});
		// Seeding an empty JSON object means Bookmark and Articles parse a valid object on first
		// run instead of hitting a missing file.
		File bFile = new File(getFilesDir().getPath() + "/bookmark.json");
		if (!bFile.exists()) {
			try {
				FileWriter file = new FileWriter(getFilesDir().getPath()
						+ "/bookmark.json");
				file.write("{}");
				file.flush();
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 0 by default, and set to 1 when Go shows the interstitial.
	 */
	private int goPressed;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back does not finish here; the rate dialog's buttons and its own back handling decide.
		rateusDialog();

	}

	private void showAlertRate() {
		AlertDialog.Builder mRateAlert = new AlertDialog.Builder(Main.this);

		mRateAlert.setTitle("Rate");
		mRateAlert
				.setMessage("Guide Fast Browser! Please Rate to let us know about your experience");

		mRateAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent mShareIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.lanrirex.napstermusic.appdownload"));
						startActivity(mShareIntent);
						mRateDialog.dismiss();

					}
				});

		mRateAlert.setNegativeButton("Not Yet",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mRateDialog.dismiss();
						finish();
					}
				});

		// mRateDialog is assigned before show(), so the button listeners can dismiss it.
		mRateDialog = mRateAlert.create();
		// Making it non-cancelable forces a choice between the two buttons.
		mRateDialog.setCancelable(false);
		mRateDialog.show();
	}

	void rateusDialog() {
		// Pressing back inside the dialog both closes it and finishes the activity.
		final Dialog dialog = new Dialog(this) {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				finish();
			}
		};
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rateus_with_nativ_ads);
		NativeExpressAdView adViewNative = (NativeExpressAdView) dialog
				.findViewById(R.id.adViewNative);
		AdRequest nativeAdRequest = new AdRequest.Builder().build();
		adViewNative.loadAd(nativeAdRequest);

		Button btnWatch = (Button) dialog.findViewById(R.id.btnWatchVideo);
		Button btnRateApp = (Button) dialog.findViewById(R.id.btnRatApp);

		btnRateApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mShareIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName()));
				startActivity(mShareIntent);
				dialog.dismiss();
			}
		});

		btnWatch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// If no ad is ready, a load is started and the dialog closes without showing
				// anything.
				if (mRewardedVideoAd.isLoaded()) {
					mRewardedVideoAd.show();
				} else {
					loadVideo();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Registers the listener before the first load. Closing the ad, leaving the app and a failed
	 * load each request a new ad.
	 */
	public void loadVideo() {
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
			}

			@Override
			public void onRewardedVideoAdOpened() {
			}

			@Override
			public void onRewardedVideoStarted() {
			}

			@Override
			public void onRewardedVideoAdClosed() {
				loadVideoAdd();
			}

			@Override
			public void onRewarded(RewardItem reward) {
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				loadVideoAdd();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {

				loadVideoAdd();
			}
		});

		loadVideoAdd();
	}

	public void loadVideoAdd() {
		// The isLoaded check keeps an ad that is already loaded from being replaced by a new
		// request.
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(getResources()
							.getString(R.string.video_ads_id),
					new AdRequest.Builder().build());
		}
	}
}

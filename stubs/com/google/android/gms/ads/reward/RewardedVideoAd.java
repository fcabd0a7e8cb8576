// Stand-in for Google Mobile Ads (not served by any registry here): a rewarded video
// that loads at once; show() unloads it and reports its closing on the main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private boolean loaded;
	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports loading synchronously, while the library calls back later.
	 */
	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onRewardedVideoAdClosed();
			}
		});
	}
}

// Stand-in for Google Mobile Ads (not served by any registry here): what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}

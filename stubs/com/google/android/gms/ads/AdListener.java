/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is asked:
 * see AdRequest for how a request is answered.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

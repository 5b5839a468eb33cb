/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is asked:
 * see AdRequest for how a request is answered.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A filled interstitial shows as a plain full-screen placeholder that Back closes. */
public class InterstitialAd {
	private final Context context;
	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** No ad server here, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.load(context, new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded = true;
				adListener.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adListener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows the dialog even when nothing has loaded, unlike the real SDK, which shows nothing
	 * then.
	 */
	public void show() {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad");
		placeholder.setGravity(Gravity.CENTER);
		dialog.setContentView(placeholder);
		dialog.show();
	}
}

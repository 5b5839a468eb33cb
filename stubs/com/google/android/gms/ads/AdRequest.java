/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is asked:
 * see AdRequest for how a request is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * Answers later on the main thread, as the real SDK does: fills when the device has a
	 * connected network, else fails with ERROR_CODE_NETWORK_ERROR.
	 */
	void load(final Context context, final AdListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ConnectivityManager manager =
					(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = manager.getActiveNetworkInfo();
			// Unlike the real SDK, which asks an ad server and can also fail with no fill, this
			// stub fills whenever a network is connected.
			if (network != null && network.isConnected()) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}
}

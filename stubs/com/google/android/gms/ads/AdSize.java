/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is asked:
 * see AdRequest for how a request is answered.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/** In dp. */
	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

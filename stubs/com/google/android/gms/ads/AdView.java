/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is asked:
 * see AdRequest for how a request is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A filled banner is a plain grey box of its AdSize; an unfilled one takes no room. */
public class AdView extends View {
	private AdSize adSize;
	private boolean filled;

	public AdView(Context context) {
		super(context);
	}

	/** No ad server here, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		request.load(getContext(), new AdListener() {
			@Override
			public void onAdLoaded() {
				filled = true;
				setBackgroundColor(Color.GRAY);
				requestLayout();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(filled ? Math.round(adSize.width * density) : 0,
				filled ? Math.round(adSize.height * density) : 0);
	}
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for AdMob's ad view: a plain empty View that keeps the last request it was given;
// draws no ad, no network.
public class AdView extends View {

	private AdRequest adRequest;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// No ad is drawn, so it takes no height (a plain View would fill a wrap_content slot).
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void loadAd(AdRequest request) {
		// Unlike the real loadAd, this one doesn't check that the ad size and unit id are set.
		adRequest = request;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}
}

package com.google.android.gms.ads;

// Stand-in for AdMob's ad request: a plain value object; no network.
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

// Stand-in for the ad service (stubs/): the listener an ad calls back; the game overrides what it needs.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

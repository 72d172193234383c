// Stand-in for the ad service (stubs/): fetches nothing; a load completes on the main thread after
// loadAd returns, and show() uses up a loaded ad, logs it and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Log.i("Ads", "interstitial shown");
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}

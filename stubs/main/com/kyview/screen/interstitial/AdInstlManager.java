package com.kyview.screen.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kyview.interfaces.AdInstlInterface;

/**
 * Stand-in for the kyview (AdView) ad aggregator's interstitial manager. No ad network answers
 * here: every request reports to the listener, on the main thread, that no ad was received.
 */
public class AdInstlManager {

	private AdInstlInterface adInstlInterface;

	public AdInstlManager(Activity activity, String sdkKey) {
	}

	public void setAdViewInterface(AdInstlInterface adInstlInterface) {
		this.adInstlInterface = adInstlInterface;
	}

	public void requestAndshow() {
		final AdInstlInterface listener = adInstlInterface;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceivedAdFailed("no ad network available");
			}
		});
	}
}

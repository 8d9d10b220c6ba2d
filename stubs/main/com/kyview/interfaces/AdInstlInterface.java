package com.kyview.interfaces;

import android.view.View;

/**
 * Stand-in for the kyview (AdView) ad aggregator's interstitial listener.
 */
public interface AdInstlInterface {

	void onClickAd();

	void onDisplayAd();

	void onAdDismiss();

	void onReceivedAd(int statusCode, View adView);

	void onReceivedAdFailed(String reason);
}

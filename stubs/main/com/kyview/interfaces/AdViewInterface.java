package com.kyview.interfaces;

/**
 * Stand-in for the kyview (AdView) ad aggregator's banner listener.
 */
public interface AdViewInterface {

	void onClickAd();

	void onDisplayAd();

	void onClosedAd();
}

package com.kyview;

import android.app.Activity;
import android.view.View;

import com.kyview.interfaces.AdViewInterface;

/**
 * Stand-in for the kyview (AdView) ad aggregator's banner view. No ad network answers here, so it
 * is a plain empty View that shows no ad; closing it hides it.
 */
public class AdViewStream extends View {

	private AdViewInterface adViewInterface;

	public AdViewStream(Activity activity, String sdkKey) {
		super(activity);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}

	public void setClosed(boolean closed) {
		setVisibility(closed ? View.GONE : View.VISIBLE);
	}
}

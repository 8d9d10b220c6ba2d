package com.kyview;

/**
 * Stand-in for the kyview (AdView) ad aggregator's targeting settings. The settings are kept;
 * no ad is ever shown to apply them to.
 */
public class AdViewTargeting {

	/** Whether the user may close an interstitial. */
	public enum InstlSwitcher {
		CANCLOSED
	}

	/** Whether the user may close a banner. */
	public enum BannerSwitcher {
		CANCLOSED
	}

	private static InstlSwitcher instlSwitcherMode;
	private static BannerSwitcher bannerSwitcherMode;
	private static int adChinaView;

	private AdViewTargeting() {
	}

	public static void setInstlSwitcherMode(InstlSwitcher mode) {
		instlSwitcherMode = mode;
	}

	public static void setBannerSwitcherMode(BannerSwitcher mode) {
		bannerSwitcherMode = mode;
	}

	public static void setAdChinaView(int value) {
		adChinaView = value;
	}
}

package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent (session tracking). It accepts the calls and sends
 * nothing anywhere.
 */
public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2's Tracker. It accepts the custom dimensions, metrics and view
 * hits and sends nothing anywhere.
 */
public class Tracker {

	Tracker() {
	}

	public void setCustomDimension(int index, String value) {
	}

	public void setCustomMetric(int index, Long value) {
	}

	public void sendView() {
	}
}

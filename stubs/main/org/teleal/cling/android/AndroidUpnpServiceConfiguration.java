package org.teleal.cling.android;

import android.net.wifi.WifiManager;

import org.teleal.cling.UpnpServiceConfiguration;

/**
 * Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x), which no registry here serves.
 * UPnP settings for an Android device: the stack would run on the Wi-Fi network of this manager.
 */
public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {

	final WifiManager wifiManager;

	public AndroidUpnpServiceConfiguration(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}
}

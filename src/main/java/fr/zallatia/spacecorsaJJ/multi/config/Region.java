/*
 * Server regions sent on the wire as one byte holding the ordinal, each with a string resource
 * looked up for its display label.
 */
package fr.zallatia.spacecorsaJJ.multi.config;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public enum Region {
	US(R.string.us), WESTERN_EUROPE(R.string.westernEurope), ASIA(R.string.asia);
	
	private int resourceId;
	
	private Region(int resId) {
		resourceId = resId;
	}
	
	/**
	 * The byte is used directly as an index, so reordering constants changes the wire meaning and
	 * a byte outside 0 to 2 throws.
	 */
	public static Region fromByte(byte b) {
		return values()[b];
	}

	public String getLocalizedLabel() {
		return ObjectRegistry.INSTANCE.getLocalizedString(resourceId);
	}
	
	public byte toByte(){
		return (byte)ordinal();
	}
}

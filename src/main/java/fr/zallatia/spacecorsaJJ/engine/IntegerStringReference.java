/*
 * Caches decimal strings for 0 to 9999 at class load, so NUMBERS[i] equals "" + i.
 */
package fr.zallatia.spacecorsaJJ.engine;

public class IntegerStringReference {

	public static final int ELEMENT_SIZE = 10000;
	public static final String[] NUMBERS = new String[ELEMENT_SIZE];
	static {
		for (int i = 0; i < NUMBERS.length; i++) {
			NUMBERS[i] = "" + i;
		}
	}

}

/*
 * Maps element kinds to and from their ordinal as a short; an out-of-range short is logged and the
 * index exception is rethrown.
 */
package fr.zallatia.spacecorsaJJ.business.multi;

import fr.zallatia.spacecorsaJJ.utils.Logs;

public enum ElementType {

	ASTEROID, PLAYER_SHIP, PLAYER_LASER;

	public static ElementType fromShort(short val) {
		try {
			return ElementType.values()[val];
		} catch (ArrayIndexOutOfBoundsException e) {
			Logs.e("Error loading Element type from short, short value out of range : " + val);
			throw e;
		}

	}

	public short toShort() {
		return (short) ordinal();
	}
}

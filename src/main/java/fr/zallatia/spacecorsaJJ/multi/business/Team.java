/*
 * Four teams sent on the wire as their ordinal; of maps a number back and throws when it is
 * outside 0 to 3.
 */
package fr.zallatia.spacecorsaJJ.multi.business;

public enum Team {
	NONE,A,B,C;
	public static Team of(short ordinal){
		return Team.values()[ordinal];
	}
	
}

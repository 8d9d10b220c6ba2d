/*
 * Five enemy behaviour states, from idle through chasing to patrol targeting.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

public enum EnnemisState {
	
	IDLE, CHASING, TARGET_ONCE, TARGET_RANDOM, TARGET_PATROUILLE
	
	
}

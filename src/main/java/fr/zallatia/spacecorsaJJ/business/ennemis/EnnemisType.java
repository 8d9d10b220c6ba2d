/*
 * Eleven enemy kinds; EnnemisFactory.newEnnemis maps each one to a factory method.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

public enum EnnemisType {

	DEFENSOR,
	ALBATROS,
	BASIC,
	TOURELLE,
	TAUPE, 
	FRELON, 
	ROCKET_TOURELLE,
	UFO_ALIEN,
	ALIEN_RAT,
	ALIEN_BLATTE,
	ALIEN_TOURELLE
	
	
}

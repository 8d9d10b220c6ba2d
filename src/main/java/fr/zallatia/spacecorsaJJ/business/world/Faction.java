/*
 * Four sides an element can belong to: WORLD, PLAYER, ENNEMIS, CIVIL.
 */
package fr.zallatia.spacecorsaJJ.business.world;

public enum Faction {
	WORLD,
	PLAYER,
	ENNEMIS,
	CIVIL
}

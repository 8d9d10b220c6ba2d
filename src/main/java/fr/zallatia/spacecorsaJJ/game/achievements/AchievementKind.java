/*
 * Declares two constants, qualitative and quantitative, with no fields or behavior.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

public enum AchievementKind {

	qualitative, quantitative
}

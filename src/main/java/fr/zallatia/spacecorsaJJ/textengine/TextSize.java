package fr.zallatia.spacecorsaJJ.textengine;

/**
 * Which of the GameRenderer fonts draws a text.
 */
public enum TextSize {
	LITTLE,
	NORMAL,
	NORMALPLUS,
	MEDIUM,
	LARGE,
	SCORE
}

/*
 * Holds a two-line timed message. setText activates it with a counter of 5000, and updateCounter
 * subtracts the elapsed time and deactivates it once the counter drops below zero.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.textengine.GLText;

public class WelcomeMessage {

	public static String messageHaut;
	public static String messageBas;
	public static boolean isActive = false;
	
	
	private WelcomeMessage() {}
	
	public static int msgDemiSizeBas;
	public static int msgDemiSizeHaut;
	public static boolean sizeSet = false;
	
	/**
	 * Stores half of each line's rendered length for centring. setText clears sizeSet, so this
	 * must run again for new text.
	 */
	public static void calcMsgDemiSize(GLText glt) {
		msgDemiSizeHaut = (int) (glt.getLength(messageHaut))/2;
		msgDemiSizeBas = (int) (glt.getLength(messageBas))/2;
		sizeSet = true;
	}
	
	public static void setText(String haut, String bas) {
		messageHaut = haut;
		messageBas = bas;
		displayCounter = (int) DISPLAY_TIME_IN_SEC;
		isActive = true;
		sizeSet = false;
	}
	public static final float DISPLAY_TIME_IN_SEC = 5*1000;
	public static int displayCounter = 0;
	
	
	public static void updateCounter(long deltaTime) {
		displayCounter-=deltaTime;
		if(displayCounter < 0) {
			isActive= false;
		}
	}
}

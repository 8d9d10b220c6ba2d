/*
 * Pooled line showing a player's name followed by "exploded". The name is blue-tinted when the
 * dead player's team equals MultiplayerGame.team and red-tinted otherwise.
 */
package fr.zallatia.spacecorsaJJ.display.multi;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import javax.microedition.khronos.opengles.GL10;

public class PlayerDeathMultiMessage extends MultiTextMessage {

	String deadPlayerName;

	int nameSize = -1;
	float deadAlpha;
	float deadRed,deadGreen,deadBlue;
	
	static final String EXPLODED = "exploded";
	
	
	public PlayerDeathMultiMessage() {
		super();
	} 
	
	public PlayerDeathMultiMessage init(String deadName, Team deadTeam) {
		super.init(1, 1, 1, 1);
		
		deadPlayerName = deadName;
		// The name width is measured once here so that processDisplay can place the second word 10
		// px after it.
		nameSize = (int) GameRenderer.glTextNormalPlus.getLength(deadPlayerName);
		if(deadTeam.equals(MultiplayerGame.team)) {
			deadAlpha = 1;
			deadRed=0.5f;
			deadGreen = 0.5f;
			deadBlue = 1;
		} else {
			deadAlpha = 1;
			deadRed=1;
			deadGreen = 0.5f;
			deadBlue = 0.5f;
		}
		return this;
	}
	
	
	@Override
	public int processDisplay(int left, int top, GL10 gl10) {
		float factor = 1;
		// Fades out over the last 2000 ms: with 500 ms left, the factor is 0.25.
		if(remainingTimeMs < 2000) {
			factor = ((float)remainingTimeMs)/2000f;
		}
		GameRenderer.drawText(gl10, deadPlayerName, left,top,factor, deadRed,deadGreen,deadBlue,true,TextSize.NORMALPLUS);
		GameRenderer.drawText(gl10, EXPLODED, nameSize + left + 10,top,factor, 0.7f, 0.7f, 0.7f,true,TextSize.NORMALPLUS);
		// Fixed line height that the handler uses to stack the next message below this one.
		return 30;
	}

	@Override
	public void initializePoolObject() {
	}

	@Override
	public void finalizePoolObject() {
	}


}

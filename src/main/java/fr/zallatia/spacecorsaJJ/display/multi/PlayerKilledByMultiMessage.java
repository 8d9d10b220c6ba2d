/*
 * Pooled line of three words: the killer's name, a grey "killed" and the victim's name. Each name
 * is blue-tinted when its team equals MultiplayerGame.team and red-tinted otherwise. init must
 * run, with GameRenderer's text ready, before processDisplay, because it measures the text widths
 * used for placement.
 */
package fr.zallatia.spacecorsaJJ.display.multi;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import javax.microedition.khronos.opengles.GL10;

public class PlayerKilledByMultiMessage extends MultiTextMessage {

	String nameKiller,nameKilled;
	int leftNameSize = -1;
	static int KILLED_SIZE = -1;
	float leftAlpha,rightAlpha;
	float leftRed,leftGreen,leftBlue;
	float rightRed,rightGreen,rightBlue;
	
	static final String KILLED="killed";
	
	public PlayerKilledByMultiMessage() {
		super();
	} 
	
	public PlayerKilledByMultiMessage init(String killerName, Team killerTeam, String killedName, Team killedTeam) {
		super.init(1,1,1,1);
		
		nameKiller = killerName;
		nameKilled = killedName;
		if(killedTeam.equals(MultiplayerGame.team)) {
			rightAlpha = 1;
			rightRed=0.2f;
			rightGreen = 0.2f;
			rightBlue = 1;
		} else {
			rightAlpha = 1;
			rightRed=1;
			rightGreen = 0.2f;
			rightBlue = 0.2f;
		}
		if(killerTeam.equals(MultiplayerGame.team)) {
			leftAlpha = 1;
			leftRed=0.2f;
			leftGreen = 0.2f;
			leftBlue = 1;
		} else {
			leftAlpha = 1;
			leftRed=1;
			leftGreen = 0.2f;
			leftBlue = 0.2f;
		}
		// The fixed word is measured only once, and its width is shared by all instances through
		// the static field.
		if(KILLED_SIZE == -1) {
			KILLED_SIZE = (int) GameRenderer.glTextNormalPlus.getLength(KILLED);
		}
		leftNameSize = (int) GameRenderer.glTextNormalPlus.getLength(nameKiller);
		return this;
	}
	
	@Override
	public int processDisplay(int left, int top, GL10 gl10) {
		float factor = 1;
		// The fade factor falls linearly from 1 to 0 over the last 2000 ms.
		if(remainingTimeMs < 2000) {
			factor = ((float)remainingTimeMs)/2000f;
		}
		GameRenderer.drawText(gl10, nameKiller, left,top,factor, leftRed,leftGreen,leftBlue,true,TextSize.NORMALPLUS);
		GameRenderer.drawText(gl10, KILLED, leftNameSize + left + 10,top,factor, 0.7f, 0.7f, 0.7f,true,TextSize.NORMALPLUS);
		// Words are placed after the measured widths with 10 px gaps. With left 20, a killer width
		// of 100 and KILLED_SIZE 60, the x positions are 20, 130 and 200.
		GameRenderer.drawText(gl10, nameKilled, leftNameSize + left + 10 + KILLED_SIZE + 10,top,factor, rightRed, rightGreen, rightBlue,true,TextSize.NORMALPLUS);
		return 30;
	}

	@Override
	public void initializePoolObject() {
	}

	@Override
	public void finalizePoolObject() {
	}


}

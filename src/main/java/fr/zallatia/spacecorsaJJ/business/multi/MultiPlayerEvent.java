/*
 * Carries one pooled multiplayer message; kind selects which group of fields applies: element
 * position updates, removals, player specs, or game events with scores and text.
 * finalizePoolObject clears only timeMark and objectId, so every other field keeps its earlier
 * value when the object is reused and must be set for each message.
 */
package fr.zallatia.spacecorsaJJ.business.multi;

import fr.zallatia.spacecorsaJJ.engine.PoolObject;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.business.Team;

public class MultiPlayerEvent extends PoolObject {

	public GameEventKind gameEventKind;
	
	public int reward;
	
	public int scoreA;
	public int scoreB;
	public int scoreC;

	@Override
	public void finalizePoolObject() {
		timeMark = 0;
		objectId = 0;
	}

	@Override
	public void initializePoolObject() {
	}

	public enum Kind {
		UPDATE_ELEMENT_POS, ELEM_REMOVED, HUMAIN_PLAYER_SPECS, GAME_EVENT
	}

	public Kind kind;

	/**
	 * Age of the message in milliseconds: local time minus timeMark, corrected by
	 * MultiplayerGame.clockDelta, the same formula HumanPlayer uses for position updates.
	 */
	public long getTimeElapsed() {
		return System.currentTimeMillis() - timeMark - MultiplayerGame.clockDelta;
	}

	public void init(Kind kind) {
		this.kind = kind;
	}

	// common data
	public ElementType elemType = null;
	public long timeMark;

	public int objectId;
	public Vector2 pos = new Vector2();

	public float spinSpeed;
	public float spin;

	public Vector2 speed = new Vector2();
	public float life;
	public float lifeInPourcentage;

	// HUMAIN_PLAYER_SPECS
	public int senderId;
	public int shieldIndex;
	public int laserIndex;
	public Team team;

	// pos update
	public float shieldInPourc;
	public float shieldInVal;
	public float pouseePourc;
	public int objectId2;
	public String objectName;
	public float targetAngle;
	public int shipIndex;

	public boolean exploded = false;

	public String text;

	public int lifeTimeInMilli;

}

/*
 * Represents a human player's ship in a multiplayer game, moved by server updates rather than
 * local input. init resets it to wait for specs, and setSpecs then loads ship type, team, bars and
 * shield and switches to PLAYING; playerType and shieldBar are null until then, so drawing,
 * physics and coloring need setSpecs first. Server events supply shield values, thrust and a
 * target angle. Position updates blend toward the server position, and each physics step turns the
 * ship toward the target angle before the inherited movement runs.
 */
package fr.zallatia.spacecorsaJJ.business.multi;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsaJJ.business.player.Shield;
import fr.zallatia.spacecorsaJJ.display.AnimatedDrawable;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class HumanPlayer extends Element {

	public HumainPlayerType playerType;
	public Status status;
	public Team team = Team.NONE;

	public static final String DEV_NAME = "DevPilot";
	/**
	 * Exact, case-sensitive match, while the dev mark in the draw method uses equalsIgnoreCase.
	 */
	public boolean isDev() {
		return specificName.equals(DEV_NAME) ;
	}

	public float miniatureR;
	public float miniatureG;
	/**
	 * Number of thrust flame frames to cycle through: 1 after init, then the length of the type's
	 * gazDrawable after setSpecs.
	 */
	public int maxGazTexture;
	public float miniatureA;
	public float miniatureB = 1;
	public String name;
	public Vector2 physicSizeWithShield = new Vector2();;
	public Vector2 physicSizeWithoutShield = new Vector2();;

	public InfoBarEnnemis shieldBar;

	public Shield shield = new Shield(1, 1, 1, false, this);

	/**
	 * Thrust level used as a percentage; above 0 the flame is drawn, and it also sets the flame's
	 * alpha.
	 */
	public float curPouseePourc = 0;

	/**
	 * Heading in degrees that each physics step turns the ship toward; set from server events.
	 */
	public float targetAngle = 0;

	public void alignToTargetAngle() {
		float diffAngle = 0;
		diffAngle = Math.abs(targetAngle - spin);

		float initialSpeed = spinSpeed;
		// The difference is not wrapped: up to 180 the ship turns straight toward the target,
		// above it turns the other way across the 0/360 seam. Example: spin 350 and target 10 give
		// a difference of 340, and spin is not below the target, so speed becomes +maxTurnFactor
		// and spin climbs past 350.
		if (diffAngle <= 180) {
			if (spin > targetAngle) {
				spinSpeed = -playerType.shipSpec.maxTurnFactor;
			} else {
				spinSpeed = playerType.shipSpec.maxTurnFactor;
			}
		} else {
			if (spin < targetAngle) {
				spinSpeed = -playerType.shipSpec.maxTurnFactor;
			} else {
				spinSpeed = playerType.shipSpec.maxTurnFactor;
			}
		}

		// Fold to the shorter arc so the snap test below uses the real angular distance: 340
		// becomes 20.
		if (diffAngle > 180) {
			diffAngle = 360 - diffAngle;
		}

		// stop turning once aligned or when the turn direction flips close to the target
		if (diffAngle == 0 || initialSpeed != 0
				&& diffAngle < 15
				&& (initialSpeed < 0) != (spinSpeed < 0)
		) {
			// Snapping needs a previous non-zero speed whose sign just flipped, so a ship starting
			// at rest within 15 degrees still turns one step before it locks onto the target.
			spinSpeed = 0;
			spin = targetAngle;
		}

	}

	@Override
	public void applyServerMultiUpdate(MultiPlayerEvent event) {
		super.applyServerMultiUpdate(event);

		// The bar is only reset when the percentage differs from the last applied value.
		if (event.shieldInPourc != shield.valueInPourc) {
			shieldBar.setValue(event.shieldInPourc);
			shield.valueInPourc = event.shieldInPourc;
		}
		shield.currentValue = event.shieldInVal;

		curPouseePourc = event.pouseePourc;
		targetAngle = event.targetAngle;
	}

	@Override
	public void applyServerPosSpeedandSpin(Vector2 newPosition, Vector2 newSpeed, float newSpin, float newSpinSpeed,
			long timeMark) {
		// Age of the server sample: local time minus its mark, corrected by
		// MultiplayerGame.clockDelta.
		long millisec = System.currentTimeMillis() - timeMark - MultiplayerGame.clockDelta;

		speed.setSameAs(newSpeed);
		estimateVectorPosition(millisec, newPosition);
		
		// A gap over 50 units snaps to the estimated position; a smaller gap closes by a tenth per
		// update. Example: local x 100 and server x 80 give distX 20, so x moves to 98.
		if (position.distance(newPosition) > 50){
			position.setSameAs(newPosition);
		}else{
			float distX = position.x - newPosition.x;
			float distY = position.y - newPosition.y;
			position.add(-(distX/10), -(distY/10));
		}
		
		updateSapCoords();
	}

	@Override
	public void doPhysic(long timeElapsed) {
		// The spin speed is chosen before the inherited step runs, so the new value is in place
		// for that step.
		alignToTargetAngle();
		super.doPhysic(timeElapsed);

	}

	@Override
	public Drawable getDrawableObject() {
		return playerType.shipDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return playerType.shipMiniDrawable;

	}

	@Override
	public Vector2 getPhysicDimension() {
		// Collision size always includes the shield, whatever the shield level.
		return physicSizeWithShield;
	}

	/**
	 * Resets the ship to wait for specs, with no team and a single flame frame, and returns it for
	 * chaining.
	 */
	public HumanPlayer init(int idPlayer) {
		status = Status.WAITING_PLAYER_SPEC;
		objectId = idPlayer;
		hasSpeedDeperdition = false;
		maxGazTexture = 1;
		team = Team.NONE;
		return this;
	}

	@Override
	public void onDestroyed(boolean killedByEnnemy) {
		super.onDestroyed(killedByEnnemy);
		AnimatedDrawable explode = GamePools.newRandomExplode().init(position);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(GamePools.newShockWave().init(position, 10, 700, 200));
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(
				GamePools.newShockWave().init(position, 80, 800, 300).withColor(1, .3f, .3f));

		ParticuleFactory.addRed(this, 10, false);
		ParticuleFactory.addWhite(this, 20, false);
		ParticuleFactory.addYellow(this, 5, false);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		// draw player ship
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);

		// draw name
		if (specificNameDecalX == -1) {
			// Half the name's text width is measured once and cached to centre the name; -1 marks
			// it as not yet measured.
			specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName)/2 );
		}
		tempVector.setSameAs(position).add(-specificNameDecalX, playerType.shipSpec.playerNameDecalY);
		
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, radarColorR, radarColorG, radarColorB, 1,
				TextSize.NORMALPLUS);

		// draw bar
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, lifeBar);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, shieldBar);

		// draw poussée
		if (curPouseePourc > 0) {
			// The flame frame advances on each draw while thrusting and wraps at maxGazTexture:
			// with 3 frames it goes 1, 2, 0.
			curGazTexture++;
			if (curGazTexture == maxGazTexture) {
				curGazTexture = 0;
			}
			
			// The flame sits gazDecal units along the ship's local y axis, rotated by spin and
			// then moved to the ship's position.
			tempVector.set(0, playerType.shipSpec.gazDecal).applyRotatation(Math.toRadians(spin)).add(position);
			
			// adapt alpha accordingly to gaz
			float alpha = 0.1f + curPouseePourc * 0.9f/100;
			
			// Alpha runs from just above 0.1 at low thrust to 1.0 at 100; thrust 50 gives 0.1 +
			// 0.45 = 0.55.
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, playerType.gazDrawable[curGazTexture], spin, false,alpha, 1, 1, 1);
		}
		
		// draw shield
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, playerType.shieldDrawable, spin, shield.valueInPourc/100 , shield.r, shield.g, shield.b);
		
		// Dev pilots get the elite mark just right of the shield, at the name's height.
		if (specificName.equalsIgnoreCase(DEV_NAME)){
			tempVector.setSameAs(position).add(playerType.shieldDrawable.dimensions.x/2 +5, playerType.shipSpec.playerNameDecalY);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, Ennemis.ELITE_MARK_SIZE_NORMAL, 180, 1, 1, 1, 1);
		}
		
	}

	/**
	 * Must run before drawing or coloring, because it sets playerType and creates both bars; the
	 * shield bar is placed 15 lower in y than the life bar.
	 */
	public void setSpecs(int hpInd, int shieldInd, int weaponInd, Team assignedTeam) {
		playerType = HumainPlayerType.fromInt(hpInd);

		mass = playerType.shipSpec.mass;
		status = Status.PLAYING;

		team = assignedTeam;
		physicSizeWithoutShield.set(playerType.shipSpec.physicSizeWithoutShield,
				playerType.shipSpec.physicSizeWithoutShield);
		physicSizeWithShield.set(playerType.shipSpec.physicSizeWithShield, playerType.shipSpec.physicSizeWithShield);

		lifeBar = InfoBarEnnemis.newRed(
				new Vector2(playerType.shipSpec.playerLifeBarDecalX, playerType.shipSpec.playerLifeBarDecalY),
				playerType.shipSpec.playerLifeBarWidth, playerType.shipSpec.playerLifeBarHeight);
		shieldBar = InfoBarEnnemis.newBlue(new Vector2(playerType.shipSpec.playerLifeBarDecalX,
				playerType.shipSpec.playerLifeBarDecalY - 15), playerType.shipSpec.playerLifeBarWidth, playerType.shipSpec.playerLifeBarHeight);

		isMiniaturefixed = false;
		drawOnRadar = true;
		radarPointSize = 4f;

		// shieldInd indexes the multiplayer gear list, and that entry's spec must be a ShieldSpec
		// or the cast throws ClassCastException.
		ShieldSpec shieldSpec = (ShieldSpec) SpaceObjectType.ALL_MULTI_GEAR.get(shieldInd).getGearSpec();

		shield.initWithValues(shieldSpec, this);

		// The flame frame count follows the chosen type, so that type's gazDrawable must be
		// non-null here.
		maxGazTexture = playerType.gazDrawable.length;
		
		updateRadarAndShieldColor();
	}

	public static enum Status {
		WAITING_PLAYER_SPEC, PLAYING,
	}

	public int curGazTexture = 0;

	public void updateRadarAndShieldColor() {
		// Free-for-all colors every player red; team deathmatch colors players on
		// MultiplayerGame.team blue with a green life bar and the rest red; other modes leave the
		// colors unchanged.
		switch(MultiplayerGame.gameType) {
		case TEAM_DEATHMATCH:
			updateRadarAndShieldColorTeamDM();
			break;
		case FFA:
			updateRadarAndShieldColorFFA();
			break;
		default:
			break;
		}
	}
	
	private void updateRadarAndShieldColorFFA(){
		radarColorR = 1;
		radarColorG = .2f;
		radarColorB = .2f;
		
		miniatureR = 1;
		miniatureG = .2f;
		miniatureB = .2f;

		lifeBar.fillR = 1;
		lifeBar.fillB = 0;
		lifeBar.fillG = 0;
	}
	
	private void updateRadarAndShieldColorTeamDM(){
		if (team.equals(MultiplayerGame.team)) {
			radarColorR = 0.5f;
			radarColorG = 0.5f;
			radarColorB = 1f;
			
			miniatureR = 0.2f;
			miniatureG = 0.2f;
			miniatureB = 1;

			lifeBar.fillR = 0;
			lifeBar.fillB = 0;
			lifeBar.fillG = 1;
		} else {
			radarColorR = 1;
			radarColorG = .2f;
			radarColorB = .2f;
			
			miniatureR = 1;
			miniatureG = .2f;
			miniatureB = .2f;

			lifeBar.fillR = 1;
			lifeBar.fillB = 0;
			lifeBar.fillG = 0;
		}
	}

}

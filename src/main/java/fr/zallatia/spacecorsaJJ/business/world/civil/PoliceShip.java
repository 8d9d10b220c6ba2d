/*
 * Police ship that hunts a target with two turrets and missiles, behind a shield that absorbs
 * damage before the hull. The static textures must be set through the three setters before any
 * ship draws. initLevelConfig fills stats from an EnnemisSpec and the level. Each chase tick,
 * doChasse drives both cannons, fires missiles and steers toward a point offset from the target,
 * recomputed every 200 ms. Damage goes through the shield first, and the draw method queues the
 * hull, turrets, thrust gas, bars, shield and name.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.Shield;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;
import fr.zallatia.spacecorsaJJ.utils.Logs;

/**
 * Les vaisseau de police<br>
 * Les polices chassent les ennemis, ils ont 2 tourelles et des missiles
 */
public class PoliceShip extends CivilShip {

	/**
	 * Sizes gazDrawables and is the wrap point for cur_gaz_texture, which cycles 0, 1, 2, 0 in the
	 * draw method.
	 */
	public static final int GAZ_TEXTURE_COUNT = 3;

	/**
	 * Turret mount offsets in ship-local coordinates; when drawing they are rotated by spin and
	 * added to position.
	 */
	private static final Vector2 tourelleProue = new Vector2(0, 40);
	private static final Vector2 tourellePoupe = new Vector2(0, -40);

	public EnnemisCanon canonProue = new EnnemisCanon(tourelleProue, this);
	public EnnemisCanon canonPoupe = new EnnemisCanon(tourellePoupe, this);

	public static Drawable drawable;
	public static Drawable drawableTourelle;
	/**
	 * Stays null until setGazTextures runs, yet the draw method indexes it whenever isPousee is
	 * true.
	 */
	private static Drawable[] gazDrawables = null;

	public static Vector2 physicalDim = new Vector2(190, 190);
	public static Vector2 drawableDim = new Vector2(280, 280);
	public static Vector2 drawableGazDimension = new Vector2(100, 100);

	/**
	 * getPhysicDimension returns this larger box while the shield is up, else physicalDim.
	 */
	public static final Vector2 physicalDim_withShield = new Vector2(280, 280);
	public static final Vector2 drawableDimShield = new Vector2(300, 300);

	/**
	 * World point the ship steers toward while chasing, rebuilt by updateRelativePosTarget.
	 */
	public Vector2 relativePosTarget = new Vector2();
	public int targetFollowAngle = 0;
	public int targetFollowDistanceRandom = 0;
	/**
	 * Countdown in ms, decreased by diffTime in doChasse; at zero or below the steering point is
	 * rebuilt and the countdown reset to RECALC_TARGET_POS_FREUENCY_IN_MILLI.
	 */
	public int nextTimeRecalcPos = 0;
	public static final int RECALC_TARGET_POS_FREUENCY_IN_MILLI = 200;

	/**
	 * Its real values come from applySpec in initLevelConfig.
	 */
	public Shield shield = new Shield(1, 1, 1, false, this);
	public static Drawable shieldDrawable;

	boolean escaping = false;

	public int cur_gaz_texture = 0;

	public static final int ATTACK_TARGET_CENTER_DISTANCE = 150;

	public static final int minDistanceToTarget = 899;
	public static final int maxDistanceToTarget = 900;

	/**
	 * Argument order sets the animation order of the thrust frames.
	 */
	public static void setGazTextures(Texture gaz1, Texture gaz2, Texture gaz3) {
		gazDrawables = new Drawable[GAZ_TEXTURE_COUNT];
		gazDrawables[0] = new Drawable(drawableGazDimension, gaz1);
		gazDrawables[1] = new Drawable(drawableGazDimension, gaz2);
		gazDrawables[2] = new Drawable(drawableGazDimension, gaz3);
	}

	public static void setShieldTexture(Texture shieldTex) {
		shieldDrawable = new Drawable(drawableDimShield, shieldTex);
	}

	public static void setTexture(Texture tex, Texture texTourelle) {
		drawable = new Drawable(drawableDim, tex);
		drawableTourelle = new Drawable(Vector2.VECTOR_64, texTourelle);
	}

	/**
	 * Spawn les missiles
	 */
	private void shootMissile(int decalAngle) {
		// missileCount is decremented per shot, so once it reaches zero no more missiles spawn.
		if (missileCount > 0) {
			Missile m = GamePools.newMissile().initWithSpecs(missileSpec, this, chasseTarget);
			// Spawns 50 units along local -y, the opposite side from the thrust gas drawn at +100,
			// rotated by spin.
			tempVector.set(0, -50);
			double radianAngle = Math.toRadians(spin);
			tempVector.applyRotatation(radianAngle);
			m.position.setSameAs(position).add(tempVector);
			// Launch speed is 2 units along spin plus decalAngle, plus the ship's own speed so the
			// missile inherits its velocity.
			m.speed.set(0, -2);
			m.timeAllume = 1200;
			m.speed.applyRotatation(Math.toRadians(spin + decalAngle));
			m.speed.add(speed);
			m.spin = spin + decalAngle;
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m);
			// Reload is scaled by alterationReloadValue, e.g. 3000 ms × 0.5 gives 1500 ms.
			currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
			missileCount--;
		}
	}

	InfoBarEnnemis shieldBar;

	/**
	 * Cree les barres de vie et de shield
	 */
	public PoliceShip() {
		// With drawableDim 280 the life bar offset is (5, -175) and its width 275; the shield bar
		// below sits at (5, -145).
		lifeBar = InfoBarEnnemis.newGreen(new Vector2(5, -drawableDim.y / 2 - 35), (int) drawableDim.x - 5, 11);
		lifeBar.extR = 0.75F;
		lifeBar.extG = 0.75F;
		lifeBar.extB = 0.75F;

		shieldBar = InfoBarEnnemis.newBlue(new Vector2(5, -drawableDim.y / 2 - 5), (int) drawableDim.x - 5, 11);
	}

	/**
	 * Last shield percentage pushed to the bar, so doPhysic only calls setValue when it changes.
	 */
	float lastShieldPourc = 0;

	/**
	 * super.init runs first, so the values assigned below overwrite anything it sets; returns this
	 * for chaining.
	 */
	public PoliceShip initLevelConfig(EnnemisSpec ennemisSpec, int level) {
		super.init(level);
		maxLife = ennemisSpec.life;
		life = ennemisSpec.life;
		xp = ennemisSpec.xp;

		milleSecBetweenShots = ennemisSpec.shootReload;
		bulletDamage = ennemisSpec.shootDamage;

		missileCount = ennemisSpec.missileCount;
		missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
		// Starting at the full reload time delays the first missile by one reload period.
		currentMissileReload = ennemisSpec.missileReloadTime;
		miniDistanceForMissile = ennemisSpec.missileMinDistance;
		lootConfig = ennemisSpec.lootConfig;
		maxTurnFactor = ennemisSpec.maxTurnFactor;
		missileSpec = ennemisSpec.missileSpec;

		distanceShoot = 6000;
		mass = 1000;

		maxPouseeForce = 0.8f;
		pouseeForce = 0.8f;
		speedDeperditionfactor = 1.02f;

		lifeBar.setValue(100);
		shieldBar.setValue(100);

		shootPrecision = 4;
		curState = CivilState.IDLE;
		drawOnRadar = true;
		radarPointSize = 3;
		radarColorG = 1;
		radarColorR = 0.4f;
		radarColorB = 0.4f;
		distanceToPlayer = 15000;
		isPousee = true;
		escaping = false;
		canonProue.maxSpinSpeed = 1.2f;
		canonPoupe.maxSpinSpeed = 1.2f;
		specificName = "POLICE";
		antiMissileCount = ennemisSpec.antiMissileCount;
		neverEscapeWhenInjured = true;

		// Level 8 or less gives 2, levels 9 to 13 give 3, 14 and above give 4.
		int canonLevel = 2;
		if (level > 8) {
			canonLevel = 3;
		}
		if (level > 13) {
			canonLevel += 1;
		}

		canonProue.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, 2, 3, canonLevel);
		canonPoupe.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, 2, 3, canonLevel);

		shield.applySpec(ennemisSpec.shieldSpec);

		return this;
	}

	@Override
	public void doChasse(long diffTime, boolean needAlign) {
		canonProue.doPhysic(diffTime);
		canonProue.doIa();

		canonPoupe.doPhysic(diffTime);
		canonPoupe.doIa();

		// diffTime is the elapsed time of this tick in ms.
		long now = diffTime;
		// Counts down only while non-negative, so it stops at most one tick below zero.
		if (currentMissileReload >= 0) {
			currentMissileReload -= now;
		}

		if (distanceToTarget < distanceShoot) {
			canonProue.requestShoot();
			canonPoupe.requestShoot();
		}

		if (distanceToTarget > miniDistanceForMissile) {
			requestMissileShot();
		}

		nextTimeRecalcPos -= now;
		if (nextTimeRecalcPos <= 0) {
			updateRelativePosTarget(chasseTarget);
		}
		// Thrust is on exactly when alignToPoint returns false.
		isPousee = !alignToPoint(relativePosTarget, 100);
	}

	/**
	 * Update du shield et de sa barre
	 */
	@Override
	public void doPhysic(long diffTime) {
		super.doPhysic(diffTime);
		shield.doPhysic(diffTime);
		if (shield.valueInPourc != lastShieldPourc) {
			shieldBar.setValue(shield.valueInPourc);
			lastShieldPourc = shield.valueInPourc;
		}
	}

	/**
	 * Tire un missile en profondeur statiquement sans vriablitité type missile de flocking
	 */
	private void requestMissileShot() {
		// Needs an expired reload and a live target; shootMissile also checks missileCount. Errors
		// are logged so a failed spawn does not abort the chase tick.
		if ((currentMissileReload <= 0) && chasseTarget != null && !chasseTarget.removed) {
			try {
				shootMissile(0);
			} catch (Exception e) {
				Logs.e("Error while shooting missile", e);
			}
		}
	}

	/**
	 * Alteration alterée par le shield dispo
	 */
	@Override
	public void applyDamage(float inflictedDamage, Element shooter, Projectile fromProjectile) {
		// The shield returns the damage left after absorption; a remainder at or below 0.0001
		// counts as fully absorbed, so the hull is spared but the aggression rules still run.
		float damageLeft = shield.applyDamage(inflictedDamage, fromProjectile);
		if (damageLeft <= 0.0001) {// on a entièrement tapé le bouclier
			hackRecheckagression(inflictedDamage, shooter);
		} else {
			// Only the remainder reaches the hull.
			super.applyDamage(damageLeft, shooter, fromProjectile);
		}
		// The life bar is refreshed in both branches.
		lifeBar.setValue(lifeInPourc);
		
	}

	/**
	 * Runs only for hits the shield fully absorbed; tallies damage by shooter kind and may switch
	 * the ship to attack mode.
	 */
	private void hackRecheckagression(float inflictedDamage, Element shooter) {

		// regarde si c le joueur qui a attaque le vaisseau
		if (shooter.isPlayer) {
			damageRecievedByPlayer += inflictedDamage;
			if (!disableIa) {
				// E.g. maxLife 1000 and a ratio of 10 means player damage above 100 turns the ship
				// hostile, unless allowPlayerDamage is set.
				if (damageRecievedByPlayer > maxLife / amountOfDamageAllowedInRatioByPlayerBeforeRebelion
						&& !allowPlayerDamage) {
					// sinon si c'est la première attaque envers ce vaisseau
					if (curState != CivilState.ESCAPE && curState != CivilState.ATTACK_TARGET) {
						setAtackPlayerMode();
						ObjectRegistry.INSTANCE.levelProperties.checkFirstCivilAttacked();
						if (ObjectRegistry.INSTANCE.currentMission != null) {
							ObjectRegistry.INSTANCE.currentMission.missionEngine.onCivilAttackedByPlayer(this);
						}
					}
				}
			}
		}

		// Si l'ennemis tire sur le vaisseau, il attaque
		if (shooter instanceof Ennemis) {
			damageRecievedByEnnemis += inflictedDamage;
			// During an escort activity with a peaceful defense status, the shooter is engaged
			// through self-defense instead.
			if (currentActivity != null && currentActivity.allowEscorteDefense && defenseStatus.equals(SelfDefenseStatus.peacefull)) {
				engageSelfDefenseTarget(shooter);
			} else {
				if (!disableIa) {
					// E.g. maxLife 1500 means more than 100 enemy damage.
					if (damageRecievedByEnnemis > maxLife / 15.0f) {// plus de 1/15 de la vie perdue
						if (curState != CivilState.ESCAPE && curState != CivilState.ATTACK_TARGET) {
							// permet de ne pas l'attaquer si il est en excort
							if (currentActivity == null || !currentActivity.allowEscorteDefense) {
								setAtackEnnemisMode(shooter);
							}
						}
					}
				}

			}
		}

	}

	@Override
	public Vector2 getPhysicDimension() {
		return shield.isUp() ? physicalDim_withShield : physicalDim;
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public void onDestroyed(boolean byPlayer) {
		// Explosion, shockwave and particles are queued before super.onDestroyed runs.
		ExplosionAnim explodeAnim = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explodeAnim);

		ShockWave shokWave =  GamePools.newShockWave().init(position, 100, 550, 650);
		shokWave.r = 1;
		shokWave.g = 0.5f;
		shokWave.b = 0.5f;
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(shokWave);

		// Particules
		ParticuleFactory.addWhite(this, 4);
		ParticuleFactory.addRed(this, 8);
		ParticuleFactory.addLightBlue(this, 9);
		super.onDestroyed(byPlayer);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();

		// Each turret is drawn at its mount offset rotated by hull spin, facing spin minus its own
		// delta.
		double radianAngle = Math.toRadians(spin);
		tempVector.setSameAs(canonProue.shipPosition);
		tempVector.applyRotatation(radianAngle);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin
				- canonProue.currentDeltaSpinWithShip, a, 1, 1, 1);

		tempVector.setSameAs(canonPoupe.shipPosition);
		tempVector.applyRotatation(radianAngle);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin
				- canonPoupe.currentDeltaSpinWithShip, a, 1, 1, 1);

		// The gas frame advances once per drawn frame while thrusting, 100 units behind, with the
		// ratio of current to max thrust passed along, e.g. 0.4 / 0.8 = 0.5.
		if (isPousee) {
			cur_gaz_texture++;
			if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
				cur_gaz_texture = 0;
			}
			tempVector.set(0, 100);
			tempVector.applyRotatation(Math.toRadians(spin));
			tempVector.add(position);
			float force = pouseeForce / maxPouseeForce;
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin,
					force, false);
		}

		//Infos de niveau
		tempVector.setSameAs(position);
		// With dimensions 280 the level text sits at (-163, 155) from the ship position.
		tempVector.add(-(drawable.dimensions.x / 2) - 23, (drawable.dimensions.y / 2) + 15);
		ObjectRegistry.INSTANCE.renderQueue
				.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB,1, TextSize.NORMALPLUS);

		
		//on dessine la barre de vie
		tempVector.setSameAs(position);
		tempVector.add(5, 0);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
		
		//on dessine la barre de shield
		tempVector.add(0, 10);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, shieldBar);
		

		//On dessine le shield s'il est en vie
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, shieldDrawable, spin, shield.valueInPourc/100, 1,0.4f, 0.4f);
		
		if (specificName != null) {
			float specR = MissionObjectiveColor.BLUE.r, specG = MissionObjectiveColor.BLUE.g, specB = MissionObjectiveColor.BLUE.b;
			//Clignoote si pousuit
			if(curState.equals(CivilState.ATTACK_TARGET)){
				// While attacking, the name shows red for one second in every two.
				if(ObjectRegistry.INSTANCE.game.gameThread.curUpTime % 2000 >= 1000){
					specR = MissionObjectiveColor.RED.r;
					specG = MissionObjectiveColor.RED.g;
					specB = MissionObjectiveColor.RED.b;
				}
			}
			// -1 marks an unmeasured name; half its text width is computed once and cached to
			// centre it.
			if(specificNameDecalX==-1){
				specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName)/2);
			}
			tempVector.setSameAs(position).add(-specificNameDecalX,  drawable.dimensions.y/2+60);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName,
					specR, specG, specB,1, TextSize.NORMALPLUS);
		}
	}

	@Override
	public void onChaseStop() {
		canonProue.initReset();
		canonPoupe.initReset();
	}

	@Override
	public void onChaseStart() {
		canonProue.initChasseTarget(chasseTarget);
		canonPoupe.initChasseTarget(chasseTarget);
		// Follow angle falls in [-1200, -960) degrees, normalised later; distance bonus falls in
		// 100 to 299.
		targetFollowAngle = (int) (-20 * 60 + Math.random() * 20 * 12);
		targetFollowDistanceRandom = (int) (Math.random() * 200) + ATTACK_TARGET_CENTER_DISTANCE - 50;
		updateRelativePosTarget(chasseTarget);
	}

	public void updateRelativePosTarget(Element chasseTarget2) {
		int targetCenterDistance = ATTACK_TARGET_CENTER_DISTANCE;
		// Against the player the distance grows, e.g. 150 + 200 + lootDistance 400 / 2 = 550.
		if (chasseTarget2.isPlayer) {
			targetCenterDistance += targetFollowDistanceRandom + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance
					/ 2;
		}
		float speedAngle;
		// Below speed 0.3 the target's spin gives its heading, else its velocity angle; adding 180
		// puts the point behind it, shifted by targetFollowAngle.
		if (chasseTarget2.speed.length() < 0.3f) {
			speedAngle = chasseTarget2.spin;
		} else {
			speedAngle = (float) Math.toDegrees(chasseTarget2.speed.getAngularInRad());
		}

		float realAngle = Element.normalizeSpin(speedAngle + 180 + targetFollowAngle);
		double radAngle = Math.toRadians(realAngle);
		relativePosTarget.setSameAs(chasseTarget2.position);
		tempVector.set((float) (targetCenterDistance * Math.cos(radAngle)),
				(float) (targetCenterDistance * Math.sin(radAngle)));
		relativePosTarget.add(tempVector);

		nextTimeRecalcPos = RECALC_TARGET_POS_FREUENCY_IN_MILLI;
	}

	@Override
	public void restoreDefaultPouseeForce() {
		// Sets both the current and maximum thrust to 0.7.
		maxPouseeForce = 0.7f;
		pouseeForce = 0.7f;
	}

}

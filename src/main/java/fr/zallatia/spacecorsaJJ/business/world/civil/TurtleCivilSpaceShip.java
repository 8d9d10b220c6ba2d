/*
 * A civil ship that keeps a set distance from its chase target while a centre turret and a missile
 * launcher fire at it. It also draws its hull, turret, exhaust, level text, life bar and an
 * optional name. initLevelConfig copies stats from an EnnemisSpec and sets fixed movement values;
 * it must run before chasing, because it fills missileSpec and configures the turret. Each chase
 * tick, doChasse steps the turret, counts down the missile reload, fires when the range allows,
 * and then chooses to hold position, flee to a random point, or close in. The static drawables are
 * shared by every instance and must be set through setTexture and setGazTextures before drawing.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;
import fr.zallatia.spacecorsaJJ.utils.Logs;

public class TurtleCivilSpaceShip extends CivilShip
{
	/**
	 * Length of the exhaust animation cycle. It must match the three drawables built in
	 * setGazTextures, or the index in registerYourselfToDrawQueue runs off the array.
	 */
	public static final int		GAZ_TEXTURE_COUNT						= 3;
	public static Drawable		drawable								= null;
	public static Drawable		drawableTourelle						= null;
	public static final int		maxDistanceToTarget						= 900;
	/**
	 * With 900 and 899, the hold band tested in doChasse is the open interval (899, 900), one unit
	 * wide.
	 */
	public static final int		minDistanceToTarget	= maxDistanceToTarget - 1;
	public static Vector2		physicalDim								= new Vector2(90f, 90f);
	public static Vector2		drawableDim								= new Vector2(100f, 100f);
	public static Vector2		drawableGazDimension					= new Vector2(80f, 80f);

	private static final Vector2	tourelleCenterPos						= new Vector2(0f, 0f);

	private static Drawable[] gazDrawables = null;

	public EnnemisCanon canonCenter = new EnnemisCanon(tourelleCenterPos, this);

	/**
	 * While escaping is true, fixedEscapedTarget keeps the single flee point chosen when the
	 * escape started.
	 */
	boolean		escaping			= false;
	Vector2		fixedEscapedTarget	= new Vector2(0f, 0f);
	public int	cur_gaz_texture		= 0;

	public TurtleCivilSpaceShip()
	{
		// With the 100-unit drawable, this places the bar at offset (5, -85), below the hull, with
		// a length argument of 95.
		lifeBar = InfoBarEnnemis.newGreen(new Vector2(5f, drawableDim.y / -2f - 35), (int) drawableDim.x - 5, 8);
		lifeBar.extR = 0.75f;
		lifeBar.extG = 0.75f;
		lifeBar.extB = 0.75f;
	}

	private void requestMissileShot()
	{
		// Fires only when the reload has run out and the target still exists. Any exception is
		// logged, so a failed shot does not abort the chase tick.
		if (currentMissileReload <= 0 && chasseTarget != null && !chasseTarget.removed)
		{
			try
			{
				shootMissile(0);
			}
			catch (Exception e)
			{
				Logs.e("Error while shooting missile", e);
			}
		}
	}

	public static void setGazTextures(Texture firstTexture, Texture secondTexture, Texture thirdTexture)
	{
		gazDrawables = new Drawable[] { new Drawable(drawableGazDimension, firstTexture), new Drawable(drawableGazDimension, secondTexture),
				new Drawable(drawableGazDimension, thirdTexture) };
	}

	public static void setTexture(Texture mainTexture, Texture turretTexture)
	{
		drawable = new Drawable(drawableDim, mainTexture);
		drawableTourelle = new Drawable(Vector2.VECTOR_64, turretTexture);
	}

	/**
	 * Does nothing once missileCount reaches 0. The missile spawns 50 units along the nose and
	 * moves at 2 units along the heading plus the ship's own velocity. It is queued in toAdd
	 * rather than added directly. The reload is scaled, for example 3000 ms times an
	 * alterationReloadValue of 0.5 gives 1500.
	 */
	private void shootMissile(int angleOffset)
	{
		if (missileCount > 0)
		{
			Missile m = GamePools.newMissile().initWithSpecs(missileSpec, this, chasseTarget);
			tempVector.set(0, -50);
			double angleRad = Math.toRadians(spin);
			tempVector.applyRotatation(angleRad);
			m.position.setSameAs(position).add(tempVector);
			m.speed.set(0, -2f);
			m.timeAllume = 1200;
			m.speed.applyRotatation(Math.toRadians(spin + angleOffset));
			m.speed.add(speed);
			m.spin = spin + angleOffset;

			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m);
			currentMissileReload = (long) (missileReloadTimeInMilli * alterationReloadValue);
			missileCount--;

		}
	}

	@Override
	public void doChasse(long delta, boolean b)
	{
		canonCenter.doPhysic(delta);
		canonCenter.doIa();

		// The counter only drops while it is non-negative, so it stops at its first negative
		// value, which requestMissileShot accepts as ready.
		if (currentMissileReload >= 0)
		{
			currentMissileReload -= delta;
		}

		// The turret fires inside distanceShoot (4000 after initLevelConfig). Missiles fire only
		// beyond miniDistanceForMissile, so at close range only the turret shoots.
		if (distanceToTarget < distanceShoot)
		{
			canonCenter.requestShoot();
		}
		if (distanceToTarget > miniDistanceForMissile)
		{
			requestMissileShot();
		}

		// Movement decisions run only when the flag is false. The turret and missiles are handled
		// above regardless of it.
		if (b == false)
		{
			// si dans le cercle gris, on arrete de courir
			if (distanceToTarget > minDistanceToTarget && distanceToTarget < maxDistanceToTarget)
			{
				escaping = false;
				isPousee = false;
				spinSpeed = 0;
			}
			else isPousee = true;

			// si trop près, fuite
			if (distanceToTarget < minDistanceToTarget)
			{
				if (escaping == false)
				{
					// calcul une nouvelle cible pour l'esquive.
					escaping = true;
					// The flee point is picked only on the first tick inside the minimum distance.
					// Steering toward it starts on the next tick.
					Util.getNewRandomTarget(900, position, fixedEscapedTarget);
				}
				else
				{
					// continue l'esquive
					alignToPoint(fixedEscapedTarget);

				}
			}
			// si trop éloigné, on vient.
			if (distanceToTarget > maxDistanceToTarget)
			{
				// This branch reads chasseTarget.position, so it needs a non-null target.
				super.alignToPoint(chasseTarget.position);
			}
		}
	}

	@Override
	public Drawable getDrawableObject()
	{
		return drawable;
	}

	@Override
	public Drawable getMiniDrawableObject()
	{
		return null;
	}

	@Override
	public Vector2 getPhysicDimension()
	{
		return physicalDim;
	}

	/**
	 * Turret count by level: up to 12 gives 2, 13 to 16 gives 3, and above 16 gives 4 (for
	 * example, level 17 sets 3 and then increments it).
	 */
	public TurtleCivilSpaceShip initLevelConfig(EnnemisSpec specs, int level)
	{
		super.init(level);

		maxLife = specs.life;
		life = specs.life;
		xp = specs.xp;
		milleSecBetweenShots = specs.shootReload;
		bulletDamage = specs.shootDamage;
		missileCount = specs.missileCount;
		missileReloadTimeInMilli = specs.missileReloadTime;
		// Starting at the full reload time makes the first missile wait one whole reload period
		// after spawning.
		currentMissileReload = specs.missileReloadTime;
		miniDistanceForMissile = specs.missileMinDistance;
		lootConfig = specs.lootConfig;
		maxTurnFactor = specs.maxTurnFactor;
		missileSpec = specs.missileSpec;
		distanceShoot = 4000;

		mass = 380;
		maxPouseeForce = 0.45F;
		pouseeForce = 0.45F;
		speedDeperditionfactor = 0.98f + 0.04f;

		lifeBar.setValue(100);
		shootPrecision = 8;
		curState = CivilState.IDLE;
		drawOnRadar = true;
		radarPointSize = 2;
		radarColorG = 1;
		radarColorR = 0.4f;
		radarColorB = 0.4f;

		distanceToPlayer = 15000;
		isPousee = true;
		// Clears any flee state left from an earlier use of this instance.
		escaping = false;
		canonCenter.maxSpinSpeed = 1.2f;
		antiMissileCount = specs.antiMissileCount;

		int canonCount = 2;
		if (level > 12) canonCount = 3;
		if (level > 16) canonCount ++;
		
		canonCenter.init(specs.shootReload, specs.shootDamage, 5, 13, 1f, 5, canonCount);
		return this;
	}

	@Override
	public void onChaseStart()
	{
		canonCenter.initChasseTarget(chasseTarget);
	}

	@Override
	public void onChaseStop()
	{
		canonCenter.initReset();
	}

	@Override
	public void onDestroyed(boolean b)
	{
		// Queues an explosion animation and 29 particles, then runs the base destruction handling.
		ExplosionAnim expl = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(expl);
		ParticuleFactory.addWhite(this, 12);
		ParticuleFactory.addRed(this, 8);
		ParticuleFactory.addYellow(this, 9);
		super.onDestroyed(b);
	}
	@Override
	public void registerYourselfToDrawQueue()
	{
		super.registerYourselfToDrawQueue();

		// The turret offset is rotated by the hull spin. The turret is drawn at the hull spin
		// minus its own turn relative to the ship.
		double angle = Math.toRadians(spin);
		tempVector.setSameAs(canonCenter.shipPosition);
		tempVector.applyRotatation(angle);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonCenter.currentDeltaSpinWithShip, a, 1f, 1f, 1f);

		if (isPousee)
		{
			// Steps through exhaust frames 0, 1, 2, 0, one frame per draw call.
			cur_gaz_texture++;
			if (cur_gaz_texture == GAZ_TEXTURE_COUNT) cur_gaz_texture = 0;

			// The exhaust sits 40 units on the side opposite the missile spawn point. Its scale is
			// the thrust ratio, which is 1 at the default 0.45/0.45.
			tempVector.set(0, 40).applyRotatation(Math.toRadians(spin)).add(position);
			float factor = pouseeForce / maxPouseeForce;
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, factor, false);
		}

		if (scanable && beeingScanned)
		{
			// While the ship is being scanned, adds five entries per frame from points jittered
			// within ±20 units of the ship toward the player's position.
			for (int i = 0; i < 5; i++)
			{
				tempVector.setSameAs(position).add((float) (-20f + Math.random() * 40f), (float) (-20f + Math.random() * 40f));
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
			}
		}

		tempVector.setSameAs(position);
		tempVector.add(-(drawable.dimensions.x / 2) - 10, (drawable.dimensions.y / 2) + 25);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1f, TextSize.LITTLE);
		// barre de vie toujours la dernière pour être au dessus de tout.

		tempVector.setSameAs(position);
		tempVector.add(5f, 0f);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		if (specificName != null)
		{
			// -1 marks the half-width of the name as not yet measured. It is computed once and
			// then reused to centre the name.
			if (specificNameDecalX == -1)
			{
				specificNameDecalX = (int) (GameRenderer.glTextLittle.getLength(specificName) / 2f);
			}
			tempVector.setSameAs(position).add(-specificNameDecalX, (drawable.dimensions.y / 2) + 40);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r,
					MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMAL);
		}
	}
	
	/**
	 * Uses the same 0.45 values that initLevelConfig sets.
	 */
	@Override
	public void restoreDefaultPouseeForce()
	{
		maxPouseeForce = 0.45F;
		pouseeForce = 0.45F;
	}
}

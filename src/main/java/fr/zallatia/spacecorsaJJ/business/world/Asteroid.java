/*
 * Destructible asteroid that breaks on a large enough impact, can be made to slow down, and can
 * expire once it is far from the player. init resets the pooled element and clears both options,
 * so enableDeperdition and enableLifeLimit must be called after it. doPhysic then counts the
 * lifetime down each tick. onImpact leads to onDestroyed, which queues an explosion and particles
 * into the current level. Loot always comes from the shared static LOOT_CONFIG.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Asteroid extends Element {

	public final static String OBJECT_NAME = "Asteroid";
	
	/**
	 * An expired asteroid is removed only beyond this distance, so one near the player stays until
	 * the gap grows past 4000.
	 */
	private static final int DISTANCE_TO_PLAYER_MIN_FOR_DELETION = 4000;
	
	public static Texture MINI_TEXTURE;
	public static Texture MAIN_TEXTURE;
	public static Drawable miniDrawable;
	private static Drawable mainDrawable;
	public static Vector2 physicDimension = new Vector2(53, 53);
	public static Vector2 drawableDimension = Vector2.VECTOR_64;
	
	public boolean lifeLimited = false;
	public int lifeTimeInMilli;

	public Asteroid() {
		objectName = OBJECT_NAME;
	}

	public static void setMiniTexture(Texture miniTexture) {
		MINI_TEXTURE = miniTexture;
		miniDrawable = new Drawable(Vector2.VECTOR_8, miniTexture);
	}

	public static void setTexture(Texture texture) {
		MAIN_TEXTURE = texture;
		mainDrawable = new Drawable(drawableDimension, texture);
	}

	@Override
	public void applyAsteroidCollision(float relatedVolume) {
	}

	public void onImpact(float relatedVolume, Element element) {
		// The removed check keeps an asteroid that is already removed from being destroyed and
		// exploding a second time.
		if (relatedVolume > 5 && !removed) {
			onDestroyed(false);
		}
	}

	@Override
	public void doPhysic(long timeElapsed) {
		super.doPhysic(timeElapsed);
		if(lifeLimited) {
			// Example: with 15000 ms and 16 ms ticks the countdown ends after about 938 ticks, but
			// removal still waits for distanceToPlayer to exceed 4000.
			lifeTimeInMilli -= timeElapsed;
			if(lifeTimeInMilli<=0 && distanceToPlayer>DISTANCE_TO_PLAYER_MIN_FOR_DELETION) {
				remove();
			}
		}
	}

	public Asteroid enableDeperdition(boolean isToDeperdit) {
		hasSpeedDeperdition = isToDeperdit;
		// The factor is set even when isToDeperdit is false, so a later enable finds 1.004 already
		// in place.
		speedDeperditionfactor = 1.004f;
		return this;
	}
	
	public Asteroid enableLifeLimit() {
		return enableLifeLimit(15000);
	}
	
	public Asteroid enableLifeLimit(int timeInMilli) {
		lifeLimited = true;
		lifeTimeInMilli = timeInMilli;
		return this;
	}

	public Asteroid init(Vector2 finalPosition, Vector2 speed, float spinSpeed) {
		reset();
		ignoreLevelOnDamage = true;
		life = 100f;
		mass = 400f;
		setPosition(finalPosition);
		setSpeedVector(speed);
		this.spinSpeed = spinSpeed;
		drawOnRadar = true;
		radarColorB = 0f;
		radarColorG = 1f;
		radarColorR = 1f;
		radarPointSize = 2f;
		
		// Copies the player ship's level, so ObjectRegistry.INSTANCE.playerShip must exist
		// whenever an asteroid is initialised.
		level = ObjectRegistry.INSTANCE.playerShip.getLevel();
		
		hasSpeedDeperdition = false;
		distanceToPlayer = 500000f;
		lifeLimited = false;
		// Large default countdown that only matters once enableLifeLimit sets lifeLimited, and
		// that call also replaces the value.
		lifeTimeInMilli = 1000000;
		
		return this;
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimension;
	}

	@Override
	public void onDestroyed(boolean forRemovalOnly) {
		super.onDestroyed(forRemovalOnly);

		// Add Explode
		ExplosionAnim explode = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		
		// Add particles
		ParticuleFactory.addWhite(this, 10);
		ParticuleFactory.addRed(this, 10);
	}

	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}

	/**
	 * Basic drop chance over stone, malachite, diamond and ruby, shared by every plain asteroid.
	 */
	public final static LootConfig LOOT_CONFIG;
	static {
		LOOT_CONFIG = new LootConfig(
				LootProbability.BASIC,
				new LootRangeBuilder()
					.add(LootRarety.BASIC, SpaceObjectType.stone)
					.add(LootRarety.FINE, SpaceObjectType.malachite)
					.add(LootRarety.RARE, SpaceObjectType.diamond)
					.add(LootRarety.RARE, SpaceObjectType.ruby)
					.build()
				);
	}
}

/*
 * Sets the size, loot table and 1500 life of one big-asteroid variant. The dimensions, the
 * drawable and the loot config are static, so every ruby asteroid shares them. setTexture must run
 * before any draw, and one call retextures all instances at once.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;
import java.util.Map;

/**
 * A big asteroid whose fine loot is malachite and whose rare loot is ruby; used as a treasure.
 */
public class RubyAsteroid extends BigAsteroid {

	private static Drawable						mainDrawable;
	/**
	 * Public and mutable: reassigning this vector or changing its x or y changes the physics size
	 * of every ruby asteroid.
	 */
	public static  Vector2                      physicDimension    = new Vector2(180, 180);
	public static  Vector2                      drawableDimension  = new Vector2(200, 200);
	/**
	 * Built once when the class initializes, so getLootConfig returns the same object for every
	 * instance.
	 */
	public static final  LootConfig             LOOT_CONFIG        = buildLootConfig();

	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}

	private static LootConfig buildLootConfig() {
		// FINE drops only malachite and RARE only ruby. How often each rarity comes up is set by
		// LOTS_OF_FINE_MED_RARE, not here.
		Map<LootRarety, List<SpaceObjectType>> rarety2MaterialMapping =  new LootRangeBuilder()
				.add(LootRarety.FINE,     SpaceObjectType.malachite)
				.add(LootRarety.RARE, SpaceObjectType.ruby)
				.build();

		return new LootConfig(LootProbability.LOTS_OF_FINE_MED_RARE,rarety2MaterialMapping);
	}

	/**
	 * Must be called before the first draw, or getDrawableObject returns null.
	 */
	public static void setTexture(Texture t) {
		mainDrawable = new Drawable(drawableDimension, t);
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimension;
	}

	@Override
	public RubyAsteroid init(Vector2 position, Vector2 speed, float spinSpeed) {
		// The base init runs first, so the life values set below replace anything the parent
		// assigned.
		super.init(position, speed, spinSpeed);

		life = 1500;
		maxLife = 1500;

		// Returns this typed as RubyAsteroid, so callers can chain without a cast.
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		// Not drawn at all in map mode.
		if (!ObjectRegistry.INSTANCE.game.mapMode) {
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		}
	}

}

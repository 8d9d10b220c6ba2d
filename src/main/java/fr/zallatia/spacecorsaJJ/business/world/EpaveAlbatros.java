/*
 * Wreck that behaves like a heavier big asteroid. On each init it randomly takes one of two looks,
 * each with its own collision size. setTexture must be given both textures before instances draw.
 * getDrawableObject and getPhysicDimension both follow isEpaveMode1, so sprite and hitbox always
 * match. onImpact is inherited from BigAsteroid, so a strong hit destroys the wreck and leaves two
 * plain asteroid fragments.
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

public class EpaveAlbatros extends BigAsteroid {

	private static Drawable mainDrawable;
	private static Drawable mainDrawable2;
	public static Vector2 physicDimension = new Vector2(150,150);
	public static Vector2 drawableDimension = new Vector2(512,512);
	
	public static Vector2 physicDimension2 = new Vector2(200,200);
	public static Vector2 drawableDimension2 = new Vector2(512,512);
	
	/**
	 * Chosen again in every init, so a pooled wreck may change form between uses.
	 */
	boolean isEpaveMode1 = true;
	
	public static void setTexture(Texture texture, Texture texture2) {
		mainDrawable = new Drawable(drawableDimension, texture);
		mainDrawable2 = new Drawable(drawableDimension2, texture2);
	}

	@Override
	public Drawable getDrawableObject() {
		return isEpaveMode1 ? mainDrawable : mainDrawable2;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return isEpaveMode1 ? physicDimension : physicDimension2;
	}

	@Override
	public EpaveAlbatros init(Vector2 finalPosition, Vector2 speed, float spinSpeed) {
		// Runs the BigAsteroid setup first, then raises life, maxLife and mass above the values it
		// set.
		super.init(finalPosition, speed, spinSpeed);
		
		life = 1500f;
		maxLife = 1500f;
		mass = 2000f;
		
		// About even odds: true gives the 150 hitbox, false the 200 hitbox, and both are drawn at
		// 512.
		isEpaveMode1 = Math.random() < 0.5f;
		
		return this;
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		// Drawn only outside map mode, through the render queue directly, with no name label.
		if (!ObjectRegistry.INSTANCE.game.mapMode) {
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		}
	}

	public final static LootConfig LOOT_CONFIG;
	static {
		// RUBY, GOLD, DIAMOND, ENERGY CELLS, MISSILE, TREASURES
		LOOT_CONFIG = new LootConfig(
				LootProbability.EPAVE,
				new LootRangeBuilder()
					.add(LootRarety.RARE, SpaceObjectType.ruby)
					.add(LootRarety.FINE, SpaceObjectType.goldLootFine)
					.add(LootRarety.BASIC, SpaceObjectType.missile)
					.add(LootRarety.BASIC, SpaceObjectType.energyCell)
					.add(LootRarety.RARE, SpaceObjectType.diamond)
					.add(LootRarety.RARE, SpaceObjectType.pirateBayTreasureOne)
					.add(LootRarety.RARE, SpaceObjectType.constellationTreasureOne)
					.build()
			);

	}
	
	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}
}

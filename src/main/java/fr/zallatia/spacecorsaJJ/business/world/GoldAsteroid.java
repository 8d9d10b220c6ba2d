/*
 * Gold-tinted small asteroid with a better loot table. Its onImpact is empty, so impacts that
 * would break a plain Asteroid leave it intact. It is queued for drawing directly and hidden in
 * map mode.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class GoldAsteroid extends Asteroid {

	public final static LootConfig LOOT_CONFIG;
	static {
		// Missile and malachite as FINE, diamond and ruby as RARE, and no stone.
		LOOT_CONFIG = new LootConfig(
				LootProbability.EASY_FINE_MEDIUM_RARE,
				new LootRangeBuilder()
					.add(LootRarety.FINE, SpaceObjectType.missile)
					.add(LootRarety.FINE, SpaceObjectType.malachite)
					.add(LootRarety.RARE, SpaceObjectType.diamond)
					.add(LootRarety.RARE, SpaceObjectType.ruby)
					.build()
			);

	}
	
	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}
	
	@Override
	public GoldAsteroid init(Vector2 finalPosition, Vector2 speed, float spinSpeed) {
		super.init(finalPosition, speed, spinSpeed);
		
		//Special Gold
		r=1f;
		g=0.76f;
		b=0f;
		
		return this;
	}

	@Override
	public void onImpact(float relatedVolume, Element element) {
		
	}

	@Override
	public void registerYourselfToDrawQueue() {
		if (!ObjectRegistry.INSTANCE.game.mapMode) {
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		}
	}

}

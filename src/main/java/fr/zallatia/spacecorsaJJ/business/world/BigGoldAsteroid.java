/*
 * Gold-tinted big asteroid with a richer loot table that splits into pooled gold fragments instead
 * of plain ones. init applies the tint after the BigAsteroid setup. The draw override skips the
 * base drawing path, so no name label is shown and the asteroid is hidden in map mode.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class BigGoldAsteroid extends BigAsteroid {

	public final static LootConfig LOOT_CONFIG;
	static {

		// No stone entry: only malachite, diamond and ruby can drop.
		LOOT_CONFIG = new LootConfig(
				LootProbability.EASY_FINE_MEDIUM_RARE_TIME2,
				new LootRangeBuilder()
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
	public BigAsteroid init(Vector2 finalPosition, Vector2 speed, float spinSpeed) {
		super.init(finalPosition, speed, spinSpeed);
		
		//Special Gold
		r=1f;
		g=0.76f;
		b=0f;
		
		return this;
	}
	
	@Override
	public void onImpact(float relatedVolume, Element element) {
		if (relatedVolume > 5f && !removed) {
			onDestroyed(false);
			for (int i=0; i<=1; i++) {
				// Same split as BigAsteroid: two fragments, scattered up to 40 units, with halved
				// speed plus ±0.2 jitter and one extra second of life limit. The fragments keep
				// their own tint instead of the grey one.
				Asteroid asteroid = GamePools.newGoldAsteroid().init(position, speed,-0.5f + (float)Math.random());
				if (lifeLimited) asteroid.enableLifeLimit(lifeTimeInMilli+1000);;
				asteroid.setPosition(asteroid.position.x - 40f + (float)Math.random()*80f, asteroid.position.y - 40f + (float)Math.random()*80f);
				asteroid.speed.multiply(0.5f);
				asteroid.speed.add(-0.2f+ (float)Math.random()*0.4f, -0.2f+ (float)Math.random()*0.4f);
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(asteroid);
			}
		}
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		// Nothing is queued while the game is in map mode.
		if (!ObjectRegistry.INSTANCE.game.mapMode) {
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		}
	}

}

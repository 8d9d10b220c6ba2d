/*
 * Large, tougher asteroid that is destroyed by a strong impact and splits into two ordinary pooled
 * Asteroids. It can also show a name label near its sprite. It keeps Asteroid's life-limit
 * countdown and removal logic. Its init does not call Asteroid.init, so the player's level is not
 * copied here. Textures and dimensions are static and shared by every instance.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class BigAsteroid extends Asteroid {
	
	public final static String OBJECT_NAME = "Asteroid (big)";
	
	public static Texture MINI_TEXTURE;
	public static Texture MAIN_TEXTURE;
	private static Drawable mainDrawable;
	public static Vector2 physicDimension = new Vector2(100,100);
	public static Vector2 drawableDimension = Vector2.VECTOR_128;
	
	public static void setTexture(Texture texture) {
		MAIN_TEXTURE = texture;
		mainDrawable = new Drawable(drawableDimension, texture);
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
	public void onImpact(float relatedVolume, Element element) {
		if (relatedVolume > 5f && !removed) {
			onDestroyed(false);
			// Two fragments (i = 0 and 1). Each starts from this asteroid's position and speed,
			// with a spin in [-0.5, 0.5).
			for (int i=0; i<=1; i++) {
				Asteroid asteroid = GamePools.newAsteroid().init(position, speed, -0.5f + (float)Math.random());
				// Fragments outlive the parent's remaining countdown by one second; e.g. 3000 ms
				// left gives them 4000.
				if (lifeLimited) asteroid.enableLifeLimit(lifeTimeInMilli+1000);;
				// Scatters each fragment up to 40 units either way on both axes so the two pieces
				// start apart.
				asteroid.setPosition(asteroid.position.x - 40f + (float)Math.random()*80f, asteroid.position.y - 40f + (float)Math.random()*80f);
				asteroid.speed.multiply(0.5f);
				// Halves the inherited velocity, then adds up to ±0.2 per axis so the pieces drift
				// apart.
				asteroid.speed.add(-0.2f+ (float)Math.random()*0.4f, -0.2f+ (float)Math.random()*0.4f);
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(asteroid);

				// Greys the fragment to 0.7 after it is queued; it is still the same object, so
				// the tint applies.
				asteroid.r=0.7f; asteroid.g=0.7f; asteroid.b=0.7f;
			}

		}
	}

	@Override
	public BigAsteroid init(Vector2 finalPosition, Vector2 speed, float spinSpeed) {
		ignoreLevelOnDamage = true;
		// Every field this type needs is set here after reset(), since Asteroid.init is bypassed.
		reset();
		ignoreLevelOnDamage = true;
		life = 500f;
		maxLife = 500f;
		mass = 1400f;
		setPosition(finalPosition);
		setSpeedVector(speed);
		this.spinSpeed = spinSpeed;
		drawOnRadar = true;
		radarColorB = 0f;
		radarColorG = 1f;
		radarColorR = 1f;
		radarPointSize = 3f;
		hasSpeedDeperdition = false;
		distanceToPlayer = 500000f;
		lifeLimited = false;
		lifeTimeInMilli = 1000000;
		return this;
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		if (specificName!=null) {
			// -1 marks the label offset as not yet measured; it is computed once, as half the text
			// width, and then cached.
			if (specificNameDecalX==-1) {
				specificNameDecalX = (int) (GameRenderer.glTextNormalPlus.getLength(specificName)/2);
			};
			// Centres the label horizontally on the asteroid and offsets it vertically by half the
			// drawable height plus 10.
			tempVector.setSameAs(position).add(-specificNameDecalX,drawableDimension.y/2+10);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.NORMALPLUS);
		}
	}
	
	public final static LootConfig LOOT_CONFIG;
	static {
		new LootRangeBuilder();
		// The same four items as Asteroid, but under the EASY_TRASH probability.
		LOOT_CONFIG = new LootConfig(
				LootProbability.EASY_TRASH,
				new LootRangeBuilder()
					.add(LootRarety.BASIC, SpaceObjectType.stone)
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
}

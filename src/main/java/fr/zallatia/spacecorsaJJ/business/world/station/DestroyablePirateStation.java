/*
 * Turns the mission station into a destructible enemy station with a red life bar and a delayed
 * death. A call to onDestroyed does not finish the station at once; it starts a 6000 ms animation,
 * and doPhysic then spawns a random explosion every 200 ms. When the timer runs out, doPhysic
 * calls realDestroy, which runs the base destruction with loot allowed by the station's level and
 * adds a shock wave. initDestroyStation, not the inherited init alone, sets life, makes the
 * station vulnerable and turns docking off.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.RadarDrawType;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class DestroyablePirateStation extends MissionStation {

	public static final PopPoint[] stationRelativePop = { new PopPoint(-300, 8, -11, 0, -180),
	        new PopPoint(300, 8, 11, 0, 180) };

	protected static Drawable miniDrawable;

	public static final int timeDestroyInMilli = 6000;
	public static final int timeBetweenExplodesInMilli = 200;

	public boolean isDestroyAnimation;
	public int remainingDestroytime = 0;
	/**
	 * Countdown in milliseconds to the next explosion; it is only meaningful while
	 * isDestroyAnimation is true.
	 */
	public int curNextExpldeTime = -1;

	public InfoBarEnnemis lifeBar;

	public DestroyablePirateStation() {
		// With the inherited 600x600 drawableDimension, the bar is offset -305 on y, 595 wide and
		// 20 high.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDimension.y / 2 - 5), (int) drawableDimension.x - 5, 20);
		lifeBar.extR = lifeBar.extG = lifeBar.extB = 0.75f;
	}

	public static void setMiniTexture(Texture tex) {
		MINI_TEXTURE = tex;
		miniDrawable = new Drawable(new Vector2(50, 50), tex);
	}

	public void addRandomExplode() {
		// Each axis gets a uniform offset in [-200, 200), a third of the 600-unit width either
		// way, because Math.random returns values in [0, 1).
		int max = (int) (drawableDimension.x / 3);

		tempVector.setSameAs(position);

		tempVector.x += -max + 2 * Math.random() * max;
		tempVector.y += -max + 2 * Math.random() * max;

		ExplosionAnim exp = GamePools.newRandomExplode().init(tempVector, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);
	}

	@Override
	public void applyDamage(float amount, Element source, Projectile sourceProjectile) {
		super.applyDamage(amount, source, sourceProjectile);

		// Mirrors lifeInPourc after the base class has applied the damage, so the bar follows
		// every hit.
		lifeBar.setValue(lifeInPourc);

		if (lifeInPourc < 20) {
		}
	}

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);

		if (isDestroyAnimation) {
			// Both timers fall by the elapsed milliseconds of this tick.
			curNextExpldeTime -= elapsedTime;
			remainingDestroytime -= elapsedTime;

			// The flag is cleared before realDestroy so later ticks stop counting down and
			// spawning explosions; the explosion check below still runs on this final tick.
			if (remainingDestroytime <= 0) {
				isDestroyAnimation = false;
				realDestroy();
			}

			// Example: with 16 ms ticks, the countdown from 200 first goes negative on the 13th
			// tick (200 - 208 = -8) and then resets to 200, so explosions come about every 208 ms.
			if (curNextExpldeTime < 0) {
				addRandomExplode();
				curNextExpldeTime = timeBetweenExplodesInMilli;
			}
		}
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return (!mapHidden) ? miniDrawable : null;
	}

	public DestroyablePirateStation initDestroyStation(Vector2 position, String name, int life) {
		super.init(position, name);

		// Life starts full, so the bar is set to 100 percent to match.
		maxLife = life;
		this.life = life;
		invincible = false;

		lifeBar.setValue(100);

		// With docking off, the inherited handleDockingIa skips both docks even when the player is
		// close.
		enableDocking = false;
		isDestroyAnimation = false;

		radarColorR = 1;
		radarColorG = 0.4f;
		radarColorB = 0.4f;

		radarDrawType = RadarDrawType.STATION_P;

		return this;
	}

	@Override
	public void onDestroyed(boolean mayDrop) {
		// Only the first call starts the animation; later calls during the 6 seconds are ignored,
		// so they cannot reset the timers.
		if (isDestroyAnimation == false) {
			remainingDestroytime = timeDestroyInMilli;
			curNextExpldeTime = timeBetweenExplodesInMilli;

			isDestroyAnimation = true;
			ExplosionAnim exp = GamePools.newRandomExplode().init(position, this);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);

			ParticuleFactory.addWhite(this, 10);
			ParticuleFactory.addRed(this, 4);
			ParticuleFactory.addYellow(this, 3);
		}
	}

	public void realDestroy() {
		// Calls the base destruction directly, skipping the delaying override above; XpBuilder
		// decides from this station's level whether loot may drop.
		super.onDestroyed(XpBuilder.canLootFromEnnemisWithLevel(getLevel()));

		ParticuleFactory.addWhite(this, 25);
		ParticuleFactory.addRed(this, 15);
		ParticuleFactory.addYellow(this, 13);

		// The shock wave goes into the level's draw-only list, while the explosion animations go
		// into toAddAnimated.
		ShockWave sw = GamePools.newShockWave().init(position, 50, 550, 700);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sw);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);

		if (textDecal == -1)
			textDecal = GameRenderer.glTextMedium.getLength(name) / 2.0f;

		textPos.setSameAs(position);
		// The name is offset +305 on y, on the opposite side from the life bar, whose own -305
		// offset is applied from a point 15 units off the centre.
		textPos.add(-textDecal, drawableDimension.y / 2 + 5);

		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1, 0.89f, 0.29f, 1.0f, TextSize.MEDIUM);

		tempVector.setSameAs(position);
		tempVector.add(0, -15);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
	}

}

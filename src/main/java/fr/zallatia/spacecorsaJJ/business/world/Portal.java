/*
 * A jump gate element that never moves and pulls the player in within 600. While the player is
 * within 280 and slower than 1.5, it counts down jump_countdown_time ms and then requests a level
 * change to jumpLevelName and jumpPortalName. Spin speed shows the state: a freshly initialised
 * gate spins at 1.7 and slows to 0.2, becoming enabled only once it has slowed and the player is
 * beyond 600. The countdown then ramps the spin back up. canBeUsed gates all of this. Drawing
 * queues the sprite and the centred name unless hidden. Static textures must be set before
 * drawing.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class Portal extends Element {

	public static final String OBJECT_NAME = "Portal";

	public static final int DEFAULT_JUMP_COUNTDOWN_TIME = 4000;
	public static final float          EJECTION_SPEED   = 7f;
	private static Drawable            mainDrawable;
	private static Drawable            miniDrawable;
	public static  Vector2             drawableDimension = new Vector2(1000, 1000);
	public static  float               JUMP_DISTANCE     = 280;
	public static  float               ENABLING_DISTANCE  = 600;
	public static  float               ATTRACTING_DISTANCE = 600;

	public static Texture MAIN_TEXTURE;
	public static Texture MINI_TEXTURE;

	public boolean isEnabled;
	public int     jump_countdown_time = DEFAULT_JUMP_COUNTDOWN_TIME;
	public boolean hidden              = false;
	public boolean canBeUsed           = true;

	public float   textDecal     = -1;
	public boolean textInit      = false;
	public Vector2 textPos       = new Vector2(0, 0);
	public String  jumpLevelName = null;
	public String  jumpPortalName = null;

	public Vector2 initialPlayerSpeed = new Vector2(0, 0);
	public float   initialPlayerSpin  = 0;

	public boolean drawMiniIcon = true;

	public int jumpCountDown;

	public String portalName="";
	public Team team;

	/**
	 * Pull strength is 0.04·dt/(d+100)·attractionFactor. Example: dt=16, d=500 gives about 0.00107
	 * times the factor.
	 */
	private void applyAttractionOnplayer(Long elapsedTimeInMiliSec) {
		PlayerShip player = PlayerShip.instance();
		if (distanceToPlayer < ATTRACTING_DISTANCE) {
			float angle = Element.normalizeSpin((float) Math.toDegrees(position.getAngularWithInRad(player.position)) % 360 + 90);

			float forceAmount = 0.04f * elapsedTimeInMiliSec / (distanceToPlayer + 100) * player.attractionFactor;
			tempVector.set(0, forceAmount);
			tempVector.applyRotatation(Math.toRadians(angle));
			player.speed.add(tempVector);
		}
	}

	public static void setMiniTexture(Texture t) {
		MINI_TEXTURE = t;
		miniDrawable = new Drawable(new Vector2(50, 50), t);
	}

	public static void setTexture(Texture t) {
		MAIN_TEXTURE = t;
		mainDrawable = new Drawable(drawableDimension, t);
	}

	public Portal() {
	}

	@Override
	public void doPhysic(long elapsedTimeInMiliSec) {
		// Speed is zeroed before the parent physics, so the gate stays fixed.
		speed.set(0, 0);
		super.doPhysic(elapsedTimeInMiliSec);

		if (canBeUsed) {
			applyAttractionOnplayer(elapsedTimeInMiliSec);

			if (!isEnabled) {
				// The spin drops 1.5 over one countdown period. With the default 4000 ms, 1.7
				// reaches 0.2 after 4000 ms.
				spinSpeed -= elapsedTimeInMiliSec * 1.5f / jump_countdown_time;
				if (spinSpeed < 0.2f)
					spinSpeed = 0.2f;
				// The exact comparison works because the clamp above assigns exactly 0.2f.
				if (distanceToPlayer > ENABLING_DISTANCE && spinSpeed == 0.2f) {
					isEnabled = true;
				}

			} else {
				spinSpeed = 0.2f;
			}

			if (distanceToPlayer < JUMP_DISTANCE && ObjectRegistry.INSTANCE.playerShip.speed.length() < 1.5) {
				// The load sound plays only on the first countdown tick, while the counter is
				// still full.
				if (jumpCountDown == jump_countdown_time) {
					ObjectRegistry.INSTANCE.soundManager.playGateLoad();
				}

				jumpCountDown -= elapsedTimeInMiliSec;
				// The spin ramps from 0.2 toward 1.7. Example: 2000 ms left of 4000 gives 0.2 +
				// 2000·1.5/4000 = 0.95.
				spinSpeed = 0.2f + (jump_countdown_time - jumpCountDown) * 1.5f / jump_countdown_time;
				if (jumpCountDown <= 0 && !ObjectRegistry.INSTANCE.playerShip.removed) {
					jump();
				}
			} else {
				// Leaving range or moving too fast restarts the countdown from full.
				jumpCountDown = jump_countdown_time;
			}
		}
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		// No mini icon when hidden or when drawMiniIcon is off.
		return hidden ? null : drawMiniIcon ? miniDrawable : null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		// The hit size reuses the 1000x1000 drawn size.
		return drawableDimension;
	}

	public void hideAndDisable() {
		drawOnRadar = false;
		hidden = true;
		canBeUsed = false;
	}

	public Portal init(String nameOfPortal) {
		reset();

		doesColideWithOthers = false;

		life = 150000;
		mass = 1000.00f;

		spinSpeed = 0.3f;

		setPosition(position);
		setSpeedVector(Vector2.ZERO);

		drawOnRadar = true;

		// cyan
		radarColorG = 0.58f;
		radarColorB = 1.00f;
		radarColorR = 0.00f;

		isEnabled = false;

		this.portalName = nameOfPortal;

		spinSpeed = 1.7f;

		radarPointSize = 3;
		isMiniaturefixed = false;
		drawDistanceOnMiniature = false;

		distanceToPlayer = 15000;

		canBeUsed = true;
		textDecal = -1;

		removed = false;
		hidden = false;

		radarDrawType = RadarDrawType.PORTAL;
		jump_countdown_time = DEFAULT_JUMP_COUNTDOWN_TIME;

		drawMiniIcon = true;

		return this;
	}

	public void jump() {
		ObjectRegistry.INSTANCE.soundManager.playGateZap();
		ObjectRegistry.INSTANCE.game.currentLevel.requestChangeLevel(jumpLevelName, jumpPortalName);
		AchievementEventListener.onPayerUseSpaceGate();
	}

	@Override
	public void registerYourselfToDrawQueue() {
		if (!hidden) {
			float aTemp = a;
			float rTemp = r;
			float gTemp = g;
			float bTemp = b;

			// An unusable gate outside multiplayer is drawn with a red ring.
			if (!canBeUsed && !MultiplayerGame.isInMulti) {
				// Red ring for locked portal in solo
				rTemp = 1;
				gTemp = 0.6f;
				bTemp = 0.6f;
				aTemp = 1.0f;
			}

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, aTemp, rTemp, gTemp, bTemp);

			// -1 marks the cached half text width as stale. It is recomputed once here and reset
			// by updatePortalName.
			if (textDecal == -1) {
				textDecal = GameRenderer.glTextLarge.getLength(portalName) / 2.0f;
			}
			textPos.setSameAs(position);
			// Shifting left by half the width centres the name; it sits half the sprite height
			// minus 30 above the centre.
			textPos.add(-textDecal, drawableDimension.y / 2 - 30);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, portalName, 1f, 0.89f, 0.29f, 1f, TextSize.LARGE);
		}
	}

	public void showAndEnable() {
		drawOnRadar = true;
		hidden = false;
		canBeUsed = true;
	}

	public void updatePortalName(String text) {
		textDecal = -1;
		this.portalName= text;
	}
}

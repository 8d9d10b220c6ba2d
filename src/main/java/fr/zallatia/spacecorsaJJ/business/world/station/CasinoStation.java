/*
 * Defines a station with two docks. When the player docks, it opens the casino menu and reports
 * both a dock event and a casino-entry event to the achievement listener. Each physics tick runs
 * the base station physics, then advances both docks while the player is under 1000 units away and
 * docking is enabled. All instances share static drawables built by setTexture and setMiniTexture,
 * so these must be called before drawing. init gives each dock its parent and offset, and dock
 * physics reads the parent, so init must run before the docks are ticked.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.business.world.RadarDrawType;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class CasinoStation extends Station {

	private static Drawable mainDrawable;
	protected static Drawable miniDrawable;

	public static Vector2 physicalDimension = new Vector2(230, 230);
	public static Vector2 drawableDimension = new Vector2(600, 600);

	/**
	 * Sized from the compile-time constant nbrDocks; the constructor fills every slot, so no entry
	 * is null after construction.
	 */
	protected DockPoint[] docks = new DockPoint[nbrDocks];

	public static final int nbrDocks = 2;

	/**
	 * Player distance below which the docks are simulated at all; DECK_DETECTION_START is the
	 * smaller per-dock radius inside which the pull on the player applies.
	 */
	public static final int STATION_DETECTION_START = 1000;
	public static final int DECK_DETECTION_START = 250;

	public static Texture MAIN_TEXTURE;
	public static Texture MINI_TEXTURE;

	public CasinoStation() {
		for (int i = 0; i < docks.length; i++)
			docks[i] = new DockPoint();
	}

	public static void setMiniTexture(Texture tex) {
		MINI_TEXTURE = tex;
		miniDrawable = new Drawable(new Vector2(50, 50), tex);
	}

	public static void setTexture(Texture tex) {
		MAIN_TEXTURE = tex;
		mainDrawable = new Drawable(drawableDimension, tex);
	}

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);

		if (distanceToPlayer < STATION_DETECTION_START)
			handleDockingIa(elapsedTime);

	}

	@Override
	public Vector2 getDimToTestIfVisibleOnScreen() {
		return drawableDimension;
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return (!mapHidden) ? miniDrawable : null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDimension;
	}

	public void handleDockingIa(Long elapsedTime) {
		if (enableDocking) {
			for (int i = 0; i < docks.length; i++)
				docks[i].doPhysic(elapsedTime);
		}
	}

	@Override
	public CasinoStation init(Vector2 position, String name) {
		super.init(position, name);
		spinSpeed = 0;

		// Docks sit 258 units (129 * 2) either side of the centre on x, offset 8 on y, each with
		// the 250-unit pull radius.
		docks[0].init(this, new Vector2(129 * 2, 8), DECK_DETECTION_START);
		docks[1].init(this, new Vector2(2 * -129, 8), DECK_DETECTION_START);

		radarDrawType = RadarDrawType.STATION_M;

		return this;
	}

	@Override
	public void onPlayerDock() {
		// Reached through DockPoint.initDocked, which calls it only when the docked element is the
		// player.
		ObjectRegistry.INSTANCE.game.gameThread.showCasinoMenu();
		AchievementEventListener.onPlayerDock();
		AchievementEventListener.onPlayerEnterCasino();
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);

		// For each dock currently pulling the player, two entries are queued that link points 60
		// units either side of the dock on y to the player's position.
		if (enableDocking)
			for (int i = 0; i < nbrDocks; i++)
				if (docks[i].docking) {
					tempVector.setSameAs(position).add(docks[i].positionRelative).add(0, -60);
					ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.90f, 0.62f,
					        0.62f, 0.62f);
					tempVector.setSameAs(position).add(docks[i].positionRelative).add(0, 60);
					ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.90f, 0.62f,
					        0.62f, 0.62f);
				}

		// A textDecal of -1 means the name has not been measured yet; half its medium-text width
		// is cached once and used to centre the name.
		if (textDecal == -1)
			textDecal = GameRenderer.glTextMedium.getLength(name) / 2.0f;

		textPos.setSameAs(position);
		// Example: with the 600-unit drawable, the name is offset 270 (300 - 30) on y from the
		// centre, inside the sprite's edge.
		textPos.add(-textDecal, drawableDimension.y / 2 - 30);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1, 0.89f, 0.29f, 1.0f, TextSize.MEDIUM);
	}
}

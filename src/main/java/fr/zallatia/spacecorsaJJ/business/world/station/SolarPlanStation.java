/*
 * Defines a station with two docks that is drawn in two layers: a back layer drawn with the
 * station's spin and a front layer always drawn at angle 0. Each physics tick runs the base
 * station physics, then advances both docks while the player is under 1000 units away and docking
 * is enabled. Both layers come from setTexture, and the minimap icon comes from setMiniTexture;
 * all of these are static and shared. init places the docks on the y axis and sets spinSpeed to
 * 0.2.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class SolarPlanStation extends Station {

	private static Drawable mainDrawable;
	private static Drawable mainBackDrawable;
	protected static Drawable miniDrawable;

	/**
	 * Smaller physical size (180) than the 600-unit drawable; getPhysicDimension and
	 * getDimToTestIfVisibleOnScreen return these two separately.
	 */
	public static Vector2 physicalDimension = new Vector2(180, 180);
	public static Vector2 drawableDimension = new Vector2(600, 600);

	protected DockPoint[] docks = new DockPoint[nbrDocks];

	public static final int nbrDocks = 2;

	public static final int STATION_DETECTION_START = 1000;
	public static final int DECK_DETECTION_START = 250;

	public SolarPlanStation() {
		for (int i = 0; i < docks.length; i++)
			docks[i] = new DockPoint();
	}

	public static void setMiniTexture(Texture tex) {
		miniDrawable = new Drawable(new Vector2(50, 50), tex);
	}

	/**
	 * Builds both layers at the same 600x600 size so they line up over the station's position.
	 */
	public static void setTexture(Texture tex, Texture bsTex) {
		mainDrawable = new Drawable(drawableDimension, tex);
		mainBackDrawable = new Drawable(drawableDimension, bsTex);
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
	public SolarPlanStation init(Vector2 position, String name) {
		super.init(position, name);

		spinSpeed = 0;

		// Docks sit 200 units either side of the centre on y, each pulling within 250 units.
		docks[0].init(this, new Vector2(0, 100 * 2), DECK_DETECTION_START);
		docks[1].init(this, new Vector2(0, 2 * -100), DECK_DETECTION_START);

		// This later value replaces the 0 set above, so the station ends init with a spin speed of
		// 0.2.
		spinSpeed = 0.2f;

		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		// The back layer is queued first so the front layer, drawn unrotated, is queued on top of
		// it.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, mainBackDrawable, spin, a, r, g, b);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), 0, a, r, g, b);

		if (enableDocking)
			for (int i = 0; i < 2; i++)
				if (docks[i].docking) {
					// Pull-effect points sit 60 units either side of the dock on x; the extra i *
					// 30 on y shifts the second dock's pair by 30.
					tempVector.setSameAs(position).add(docks[i].positionRelative).add(-60, i * 30);
					ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f,
					        1.0f, 0.33f);
					tempVector.setSameAs(position).add(docks[i].positionRelative).add(60, i * 30);
					ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f,
					        1.0f, 0.33f);
				}

		if (textDecal == -1)
			textDecal = GameRenderer.glTextMedium.getLength(name) / 2.0f;

		textPos.setSameAs(position);
		// Example: with the 600-unit drawable, the name is offset 350 (300 + 50) on y, outside the
		// sprite's edge.
		textPos.add(-textDecal, drawableDimension.y / 2 + 50);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1, 0.89f, 0.29f, 1.0f, TextSize.MEDIUM);
	}
}

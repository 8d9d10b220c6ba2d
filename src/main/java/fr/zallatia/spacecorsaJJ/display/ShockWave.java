/*
 * Short-lived expanding ring effect: init sets position, start size, limit and growth speed,
 * doPhysic enlarges its square drawable each tick until passing maxSize removes it, and drawing
 * fades it out near the end.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class ShockWave extends Element {

	private static Texture texture;
	public static Vector2 drawableDimension = Vector2.VECTOR_64;

	float pixedPerSec = 0;
	float maxSize = 0;
	float currentDim = 0;

	private Vector2 shockDim = new Vector2(0,0);
	/**
	 * The static texture is read when each instance is built, so setTexture must run before any
	 * ShockWave is created.
	 */
	private Drawable instanceDrawable = new Drawable(Vector2.VECTOR_8, texture);

	public static void setTexture(Texture texture) {
		ShockWave.texture = texture;
	}

	private void updateShockDim() {
		instanceDrawable.setDimension(shockDim);
		currentDim = shockDim.x;
	}

	@Override
	public void doPhysic(long time) {
		// Time is divided by 1000, so at pixedPerSec 500 a time of 16 adds 8 to the size.
		currentDim = currentDim + time * pixedPerSec / 1000f;
		// The drawable is resized only after the size drifts more than one unit from it, so tiny
		// steps build up in currentDim first.
		if (Math.abs(currentDim - shockDim.x) > 1) {
			shockDim.set(currentDim, currentDim);
			updateShockDim();
		}

		if (currentDim > maxSize) {
			this.remove();
		}
	}

	@Override
	public Drawable getDrawableObject() {
		return instanceDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return Vector2.VECTOR_2;
	}

	public ShockWave init(Vector2 position, float originalDim, float maxSize, float pixedPerSec) {
		this.position.setSameAs(position);
		this.pixedPerSec = pixedPerSec;
		this.maxSize = maxSize;
		shockDim.set(originalDim, originalDim);
		spin = 0;
		updateShockDim();
		// A visual-only element that other elements do not collide with, tinted orange unless
		// withColor is called.
		this.doesColideWithOthers = false;
		r = MissionObjectiveColor.ORANGE.r;
		b = MissionObjectiveColor.ORANGE.b;
		g = MissionObjectiveColor.ORANGE.g;
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		a = 1;
		// fade out over the last 40% of the expansion
		if (currentDim>maxSize*0.6f)
			a=(maxSize - currentDim) / (maxSize*0.4f);
		// With maxSize 100 and currentDim 80, alpha is 20 / 40 = 0.5, reaching 0 at maxSize.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, this.getDrawableObject(), spin,
				a, r, g, b);
	}

	@Override
	public void remove() {
		// Deletion is deferred through the level's draw-only delete list, while removed marks the
		// wave as gone.
		ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
		removed = true;
	}

	public ShockWave withColor(float red, float green, float blue) {
		this.r = red;
		this.g = green;
		this.b = blue;
		return this;

	}
}

/*
 * Pooled parallax background sprite. init stores a fixed world position and a white, opaque tint.
 * prepareRenderElement recomputes each frame where the sprite appears relative to the camera.
 * Subclasses only supply the Drawable.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.RenderElement;
import fr.zallatia.spacecorsaJJ.engine.Camera;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PoolObject;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public abstract class BackgroundDrawableObject extends PoolObject {

	abstract public Drawable getDrawableObject();

	public float a, r, g, b;
	public Vector2 position = new Vector2();
	public Vector2 originalPosition = new Vector2();
	public float decalFactor = 12f;
	RenderElement renderElem = new RenderElement();
	
	public BackgroundDrawableObject init(Vector2 initialPosition) {
		// The one-argument form uses 15, not the field's starting value of 12.
		decalFactor = 15f;
		return init(initialPosition, decalFactor);
	}

	public BackgroundDrawableObject init(Vector2 initialPosition, float decalFactor) {
		originalPosition.setSameAs(initialPosition);
		g = 1;
		b = 1;
		r = 1;
		a = 1;
		this.decalFactor = decalFactor;
		return this;
	}

	public RenderElement prepareRenderElement() {
		position.setSameAs(originalPosition);
		// calcul des variation en fct camera
		Camera camera = ObjectRegistry.INSTANCE.camera;
		if (camera != null) {
			float deltaX = camera.centerPosition.x - position.x;
			float deltaY = camera.centerPosition.y - position.y;

			position.setSameAs(camera.centerPosition);
			// Places the sprite at camera - (camera - original) / decalFactor; e.g. camera x 1500,
			// original 0 and factor 15 give 1400, so the sprite crosses the screen at 1/15 the
			// speed and looks far away.
			position.add(-deltaX / decalFactor, -deltaY / decalFactor);

		}

		// The same RenderElement is refilled and returned on every call, so a caller must use it
		// before calling again.
		renderElem.set(getDrawableObject(), position, false, -90, a, r, g, b, true,
						false);
		return renderElem;
	}

	@Override
	public void finalizePoolObject() {
	}

	@Override
	public void initializePoolObject() {
	}
}

/*
 * Base for text-only elements: they have no drawables and zero physics size. init stores the text
 * and clears the collision and removed flags, so an instance can be set up again after removal.
 * remove queues the element on the level's draw-only delete list.
 */
package fr.zallatia.spacecorsaJJ.display.text;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public abstract class TextMessage extends Element {

	public String value;

	@Override
	public Drawable getDrawableObject() {
		return null;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return Vector2.ZERO;
	}

	protected TextMessage init(String message) {
		this.value = message;
		this.doesColideWithOthers = false;
		this.removed = false;
		return this;
	}

	@Override
	public void remove() {
		ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
		this.removed = true;
	}
}

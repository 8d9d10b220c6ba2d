/*
 * Spawns count pooled particles at an element's position in one fixed color and queues each in the
 * current level's draw-only add list. The two-argument overloads pass fixedSpeed false, so the
 * particles start from the element's speed. With fixedSpeed true they start from zero speed. Every
 * particle is created with isRandom true, so it gets random jitter and then a speed cap of 2.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class ParticuleFactory {

	public static void addRed(Element e, int count) {
		addRed(e, count, false);

	}

	public static void addYellow(Element e, int count) {
		addYellow(e, count, false);
	}

	public static void addLightBlue(Element e, int count) {
		addLightBlue(e, count, false);

	}

	public static void addGreen(Element e, int count) {
		addGreen(e, count, false);

	}

	public static void addBrown(Element e, int count) {
		addBrown(e, count, false);
	}

	public static void addWhite(Element e, int count) {
		addWhite(e, count, false);
	}

	public static void addRed(Element e, int count, boolean fixedSpeed) {
		// With fixedSpeed true the base speed is zero, so only the jitter moves the particles;
		// otherwise they start from the element's current speed.
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		// A count of zero or less adds no particles.
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// setColor takes alpha first, so this is opaque with r 1, g 0, b 0.
			particule.setColor(1, 1, 0, 0);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	public static void addYellow(Element e, int count, boolean fixedSpeed) {
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// Opaque, with full red and green and no blue.
			particule.setColor(1, 1, 1, 0);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	public static void addWhite(Element e, int count, boolean fixedSpeed) {
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// Opaque, with all three channels at 1.
			particule.setColor(1, 1, 1, 1);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	public static void addBrown(Element e, int count, boolean fixedSpeed) {
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// Opaque; the last three values are the red, green and blue fractions.
			particule.setColor(1, 0.4862745f, 0.44705883f, 0.2509804f);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	public static void addLightBlue(Element e, int count, boolean fixedSpeed) {
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// Opaque, with no red, green at 0.58 and full blue.
			particule.setColor(1, 0, 0.58f, 1);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	public static void addGreen(Element e, int count, boolean fixedSpeed) {
		Vector2 speed = Vector2.ZERO;
		if (!fixedSpeed)
			speed = e.speed;
		for (int i = 0; i < count; i++) {
			Particule particule = GamePools.newParticule().init(e.position, speed, true);
			// Opaque, with only the green channel set.
			particule.setColor(1, 0, 1, 0);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(particule);
		}
	}

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private ParticuleFactory() {

	}
}

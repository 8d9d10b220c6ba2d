/*
 * Floating status text above an element, such as damage numbers or effect labels, with a colour
 * and text size per message. init sets the shared defaults: half the element's velocity, a gold
 * tint, normal size and a 3000 ms lifetime. Each initX variant calls init first, then overrides
 * the colour, adds a random sideways drift and an upward push, and enlarges the text. doPhysic
 * fades the text and removes it as its lifetime runs out, and registerYourselfToDrawQueue draws it
 * at the chosen size.
 */
package fr.zallatia.spacecorsaJJ.display.text;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class SimpleMessage extends TextMessage {

	public static int lifetime = 3000;
	/**
	 * Resolved once when the class loads; if the game context is not yet set, getLocalizedString
	 * returns its fallback and this constant keeps it.
	 */
	public static final String TELEPORT_MSG = ObjectRegistry.INSTANCE.getLocalizedString(R.string.teleport);

	public int curLifetime;
	public TextSize size;

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		this.curLifetime -= elapsedTime;
		// With the 3000 ms lifetime the text stays opaque for 1000 ms and then fades over the last
		// 2000 ms, e.g. a = 0.5 at 1000 ms left.
		if (this.curLifetime < 2000) {
			this.a = this.curLifetime / 2000f;
			if (this.curLifetime <= 0) {
				this.remove();
			}
		}
	}

	public SimpleMessage init(String message, Element satelite) {
		super.init(message);
		this.position.setSameAs(satelite.position).add(-4f, (satelite.getDrawableObject().dimensions.y / 2f) + 5f);
		// set rather than add, so drift left over from an earlier init of this instance is
		// replaced.
		this.speed.set((satelite.speed.x / 2), (satelite.speed.y / 2));
		this.r = 1f;
		this.g = 0.89f;
		this.b = 0.29f;
		this.a = 1.0f;
		this.size = TextSize.NORMAL;
		this.curLifetime = SimpleMessage.lifetime;
		return this;
	}

	public SimpleMessage initAgility(Element satelite) {
		init(Projectile.AGILITY_MESSAGE, satelite);
		this.r = 0.42745098f;
		this.g = 1f;
		this.b = 1f;
		// Adds horizontal drift in [-0.5, 0.5) and 0.5 vertically on top of the speed set by init,
		// which must run first.
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initCrit(Element satelite) {
		init("crit", satelite);
		this.r = 1f;
		this.g = 0.87058824f;
		this.b = 0.23921569f;
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initDamage(Element satelite, int damage) {
		init("-" + damage, satelite);
		this.r = 1f;
		this.g = 0.1882353f;
		this.b = 0.1882353f;
		// Damage text spreads wider than the other variants, with horizontal drift in [-0.9, 0.9).
		this.speed.add((float) (-0.9f + Math.random() * 1.8f), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initPoison(Element satelite) {
		init(Projectile.POISON_MESSAGE, satelite);
		this.r = 1f;
		this.g = 0.1882353f;
		this.b = 0.1882353f;
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initReload(Element satelite) {
		init(Projectile.RELOAD_MESSAGE, satelite);
		this.r = 1f;
		this.g = 0f;
		this.b = 0.8627451f;
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initSnare(Element satelite, boolean root) {
		init(root ? Projectile.ROOT_MESSAGE : Projectile.SNARE_MESSAGE, satelite);
		this.r = 0.69411767f;
		this.g = 1f;
		this.b = 0.5294118f;
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	public SimpleMessage initTeleport(Element satelite) {
		init(TELEPORT_MSG, satelite);
		this.r = 0.42745098f;
		this.g = 1f;
		this.b = 1f;
		this.speed.add((float) (-0.5 + Math.random() * 1.0), 0.5f);
		this.size = TextSize.NORMALPLUS;
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(this.position, false, this.value, this.r, this.g, this.b, this.a, this.size);
	}
}

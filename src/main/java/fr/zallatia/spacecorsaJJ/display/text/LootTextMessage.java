/*
 * Floating loot label that shows a quantity and localized type name, or a type's loot label, above
 * an element. Both init overloads set the text, the position, a jittered speed, a colour tinted by
 * rarity and a lifetime that depends on rarity. doPhysic then counts that lifetime down each tick,
 * fading the label and finally removing it.
 */
package fr.zallatia.spacecorsaJJ.display.text;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class LootTextMessage extends TextMessage {

	public static int lifetime = 3000;

	public int curLifetime;

	/**
	 * Maps a rarity to its display lifetime in milliseconds; unlisted rarities get 2000, and a
	 * null rarity throws when switched on.
	 */
	public static int getLifetime(LootRarety rarety) {
		switch (rarety) {
		case FINE:
			return 3000;
		case RARE:
			return 5000;
		case EXCEPTIONAL:
			return 6000;
		case LEGENDARY:
			return 10000;
		default:
			return 2000;
		}
	}

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		this.curLifetime -= elapsedTime;
		// Alpha fades linearly over the last 2000 ms, e.g. 500 ms left gives a = 0.25; a 2000 ms
		// lifetime fades from the first tick.
		if (this.curLifetime < 2000) {
			this.a = this.curLifetime / 2000f;
			if (this.curLifetime <= 0)
				this.remove();
		}
	}

	public LootTextMessage init(SpaceObject resource, Element satelite, Vector2 position) {
		super.init(resource.getQuantity() + " " + resource.getSpaceObjectType().getLocalizedLabel());
		// The text sits 4 units left of the element and half its drawable height plus 5 above it,
		// so the element must have a non-null drawable; a TextMessage returns none.
		this.position.setSameAs(satelite.position).add(-4f, (satelite.getDrawableObject().dimensions.y / 2f) + 5f);
		if (position != null) {
			// A given position replaces the element's, but the offset still uses the element's
			// drawable height.
			this.position.setSameAs(position).add(-4f, (satelite.getDrawableObject().dimensions.y / 2f) + 5f);
		}
		// Half the element's velocity plus a random offset in [-1.5, 1.5) on each axis, so labels
		// from one source spread apart.
		this.speed.set((satelite.speed.x / 2) - 1.5f + (float) (Math.random() * 3f), (satelite.speed.y / 2) - 1.5f + (float) (Math.random() * 3f));
		int res = ObjectRegistry.INSTANCE.game.context.getResources().getColor(resource.getSpaceObjectType().getRarety().getColor());
		// Unpacks the packed colour int, e.g. 0xFF3366CC gives r 0.2, g 0.4, b 0.8; its alpha byte
		// is ignored and a is reset to 1.
		this.r = ((res >> 16) & 0xFF) / 255f;
		this.g = ((res >> 8) & 0xFF) / 255f;
		this.b = ((res >> 0) & 0xFF) / 255f;
		this.a = 1.0f;
		this.curLifetime = getLifetime(resource.getSpaceObjectType().getRarety());
		return this;
	}

	public LootTextMessage init(SpaceObjectType resourceType, Element satelite) {
		super.init(resourceType.getLootLocalizedLabel());
		this.position.setSameAs(satelite.position).add(-4f, (satelite.getDrawableObject().dimensions.y / 2f) + 5f);
		this.speed.set((satelite.speed.x / 2) - 1.5f + (float) (Math.random() * 3f), (satelite.speed.y / 2) - 1.5f + (float) (Math.random() * 3f));
		int res = ObjectRegistry.INSTANCE.game.context.getResources().getColor(resourceType.getRarety().getColor());
		this.r = ((res >> 16) & 0xFF) / 255f;
		this.g = ((res >> 8) & 0xFF) / 255f;
		this.b = ((res >> 0) & 0xFF) / 255f;
		this.a = 1.0f;
		this.curLifetime = getLifetime(resourceType.getRarety());
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(this.position, false, this.value, this.r, this.g, this.b, this.a, TextSize.NORMAL);
	}
}

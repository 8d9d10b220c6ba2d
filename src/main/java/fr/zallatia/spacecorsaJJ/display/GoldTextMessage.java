/*
 * A text element spawned next to another element that drifts with a fraction of that element's
 * speed. It fades over its last 2000 ms and removes itself once its lifetime reaches zero. It is
 * drawn through the text queue at its own text size.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.display.text.TextMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class GoldTextMessage extends TextMessage {
	public int curLifetime;
	// total lifetime
	public static int lifetime = 3000;
	public TextSize textSize = TextSize.NORMALPLUS;

	@Override
	public void doPhysic(long tick) {
		super.doPhysic(tick);
		curLifetime -= tick;
		// Alpha equals the remaining time over 2000 ms, e.g. 1000 ms left gives 0.5; with the
		// default 3000 ms the text stays opaque for the first second.
		if (curLifetime < 2000) {
			a = curLifetime / 2000f;
			if (curLifetime <= 0)
				remove();
		}
	}

	public GoldTextMessage init(String v, Element e) {
		super.init(v);
		int offset = 10;
		// The text is offset by -4 in x, and in y by 10 minus half the source element's drawable
		// height.
		position.setSameAs(e.position).add(-4, -e.getDrawableObject().dimensions.y / 2 + offset);
		speed.set(e.speed.x / 4, 0.5f + e.speed.y / 3);
		r = 94f / 255f;
		g = 214f / 255f;
		b = 1;
		a = 1;
		textSize = TextSize.NORMALPLUS;
		curLifetime = lifetime;
		return this;
	}

	/**
	 * This must be called after init, because init resets curLifetime to the default lifetime; a
	 * value under 2 seconds starts the fade immediately.
	 */
	public GoldTextMessage withLifeTimeInSec(int secs) {
		curLifetime = secs * 1000;
		return this;
	}

	public GoldTextMessage withTextSize(TextSize textSize) {
		this.textSize = textSize;
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(position, false, value, r, g, b,
				a, textSize);
	}

}

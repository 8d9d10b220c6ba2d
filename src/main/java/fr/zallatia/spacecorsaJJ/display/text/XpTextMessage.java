/*
 * Experience text shown above an element in a fixed gold tint and normal size, moving at half the
 * element's velocity. init must run before the text is added, setting a 3000 ms lifetime that
 * doPhysic counts down. The text stays opaque for the first 1000 ms, fades linearly over the last
 * 2000 ms and is then removed.
 */
package fr.zallatia.spacecorsaJJ.display.text;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class XpTextMessage extends TextMessage {

	public static int lifetime = 3000;

	public int curLifetime;

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);
		this.curLifetime -= elapsedTime;
		if (this.curLifetime < 2000) {
			this.a = this.curLifetime / 2000f;
			if (this.curLifetime <= 0) {
				this.remove();
			}
		}
	}

	public XpTextMessage init(String message, Element satelite) {
		super.init(message);
		this.position.setSameAs(satelite.position).add(-4f, (satelite.getDrawableObject().dimensions.y / 2f) + 5f);
		this.speed.set((satelite.speed.x / 2), (satelite.speed.y / 2));
		this.r = 1f;
		this.g = 0.89f;
		this.b = 0.29f;
		this.a = 1.0f;
		this.curLifetime = XpTextMessage.lifetime;
		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(this.position, false, this.value, this.r, this.g, this.b, this.a, TextSize.NORMAL);
	}
}

/*
 * Pooled base for stacked text messages. init sets the colour and resets the lifetime to 15000 ms,
 * and processDisplay draws at the given spot and returns the height it used.
 */
package fr.zallatia.spacecorsaJJ.display.multi;

import fr.zallatia.spacecorsaJJ.engine.PoolObject;

import javax.microedition.khronos.opengles.GL10;

public abstract class MultiTextMessage extends PoolObject{
	
	private static final int DEFAULT_DURATION_MS = 15*1000;
	public int remainingTimeMs = 0;
	
	float alpha;
	float red,green,blue;
	
	void init(float alpha, float red, float green, float blue) {
		this.alpha= alpha;
		this.blue = blue;
		this.green = green;
		this.red = red;
		this.remainingTimeMs = DEFAULT_DURATION_MS;
	}
	
	public abstract int processDisplay(int left, int top, GL10 gl10);
}

/*
 * Pooled single-line message drawn in the colour given to init.
 */
package fr.zallatia.spacecorsaJJ.display.multi;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import javax.microedition.khronos.opengles.GL10;

public class SimpleTextMultiMessage extends MultiTextMessage {

	public SimpleTextMultiMessage() {
		super();
	} 
	
	public SimpleTextMultiMessage init(String message,float alpha, float red, float green, float blue) {
		super.init(alpha,red,green,blue);
		this.messageText = message;
		return this;
	}
	
	String messageText = "";
	
	@Override
	public int processDisplay(int left, int top, GL10 gl10) {
		// Alpha is recomputed every frame, so the alpha passed to init is overwritten. It stays 1
		// until the last 2000 ms, then becomes remainingTimeMs/2000.
		this.alpha = 1;
		if(remainingTimeMs < 2000) {
			alpha = ((float)remainingTimeMs)/2000f;
		}
		GameRenderer.drawText(gl10, messageText, left,top,alpha, red,green,blue,true,TextSize.NORMALPLUS);
		// Same 30 px line height as the other messages, which the handler uses to stack lines.
		return 30;
	}

	@Override
	public void initializePoolObject() {
	}

	@Override
	public void finalizePoolObject() {
	}


}

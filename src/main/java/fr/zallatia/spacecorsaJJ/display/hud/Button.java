/*
 * A clickable HUD image. setTexture builds the Drawable that draw renders at imagePos, tinted by
 * a, r, g and b. doesTouche checks a touch against a square of half-side demiDim around imagePos.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Button {

	public Vector2 imagePos = new Vector2 (0f, 0f);
	public Vector2 imageDim = new Vector2 (100f, 100f);
	public Drawable imageDrawable;
	/**
	 * Half-side of the hit square. It is separate from imageDim and is 0 by default, and at 0 the
	 * strict comparisons in doesTouche can never all hold.
	 */
	public int demiDim;
	
	public float b = 1.0f;
	public float g = 1.0f;
	public float r = 1.0f;
	public float a = 1.0f;
	
	public boolean doesTouche (int posx, int posy){
		posy = GameRenderer.screenWidthY - posy;
		if (posx > imagePos.x - demiDim && posx < imagePos.x + demiDim &&
				posy < imagePos.y + demiDim && posy > imagePos.y - demiDim){
			return true;
		} else {
			return false;
		}
	}
	
	public void draw (GL10 gl){
		imageDrawable.draw(gl, imagePos, 180f, true, a, r, g, b, true, false);
	}
	
	public void initImagePos (float px, float py){
		imagePos.set(px, py);
	}
	
	public void setTexture (Texture texture){
		imageDrawable = new Drawable (imageDim, texture);
	}
}

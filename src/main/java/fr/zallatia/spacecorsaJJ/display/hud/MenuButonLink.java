/*
 * Hit-tests and draws a fixed 96 px button in the top-left corner, 10 px from both edges.
 * initPosition must run once the screen height is known and before doesTouche, and initTexture
 * must run before draw.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class MenuButonLink {

	public static Texture texture;
	public static Drawable drawable;
	public static Vector2 dimensions = new Vector2(96,96);
	public static Vector2 drawDimension = new Vector2(96,96);

	public static final int DEMI_DIM = (int)dimensions.x /2;
	
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();

	/**
	 * Touch y is flipped from top-origin to the bottom-origin y used by POSY. The square spans 48
	 * px on each side of the centre.
	 */
	public static boolean doesTouche(int x, int y) {
		int yfinger = GameRenderer.screenWidthY - y;
		return ( (x > POSX-DEMI_DIM) && ( x < POSX+DEMI_DIM)) 
				&& ( (yfinger > POSY-DEMI_DIM) && ( yfinger < (POSY+DEMI_DIM)) );
	}

	public static void initTexture(Texture elem) {
		texture = elem;
		drawable = new Drawable(drawDimension,texture);
	}

	public static void draw(GL10 gl) {
		drawable.draw(gl, drawPosition,180,true,1,true);
	}
	
	
	public static void initPosition() {
		drawPosition.x = DEMI_DIM+10;
		drawPosition.y = GameRenderer.screenWidthY - DEMI_DIM - 10;
		
		POSX = (int) drawPosition.x;
		POSY = (int) drawPosition.y;

	}
}

/*
 * Sizes, places and draws the radar square in the top-right corner and hit-tests touches on it.
 * initPosition scales it from the screen width and sets one centre used both for drawing and for
 * doesTouche. draw passes different colour parameters while the game is in map mode.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Radar {

	public static Texture texture;
	public static Drawable drawable;
	public static Vector2 dimensions = new Vector2(250f,250f);
	
	public static int DEMI_DIM = (int) dimensions.x / 2;
	
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();

	public static boolean doesTouche(int x, int y) {
		int yfinger = GameRenderer.screenWidthY - y;
		return ( (x > POSX-DEMI_DIM) && ( x < POSX+DEMI_DIM)) 
				&& ( (yfinger > POSY-DEMI_DIM) && ( yfinger < (POSY+DEMI_DIM)) );
	}

	
	public static void initTexture(Texture elem) {
		texture = elem;
		drawable = new Drawable(dimensions,texture);
		// Recomputed here as well, since initPosition may already have resized dimensions.
		DEMI_DIM = (int) dimensions.x / 2;
	}

	public static void draw(GL10 gl) {
		if(!ObjectRegistry.INSTANCE.game.mapMode) {
			drawable.draw(gl, drawPosition,0,true,1,true);
		} else {
			drawable.draw(gl, drawPosition,0,true,1,1,0.1f,0.1f,true,false);
		}
	}
	
	public static int decalFromBorder = 10; 
	
	public static void initPosition() {
		//on garde la meme taille de départ
		int size = (GameRenderer.screenWidthX * 250) /1200;
		if(size > 350) size = 350;
		
		dimensions.set(size,size);
		drawPosition.set(GameRenderer.screenWidthX - (size/2 + decalFromBorder),
				(GameRenderer.screenWidthY - (size/2 + decalFromBorder)));

		POSX = POSY = size/2 + decalFromBorder;
		
		DEMI_DIM = (int) dimensions.x / 2;
		
		if(drawable != null) {
			drawable.setDimension(dimensions);
		}
		
		POSX = (int) drawPosition.x;
		POSY = (int) drawPosition.y;
	}
}

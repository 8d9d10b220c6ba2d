/*
 * Static holder for the HUD icons and buttons. Each set*Texture call builds a Drawable from the
 * matching dimension vector, and the matching draw method renders that Drawable at its position
 * vector. A texture must therefore be set before its draw method runs. The Button fields start
 * with no texture and get their texture and position through their own methods.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class HudImages {

	public static Drawable heartDrabwale;
	public static Drawable shieldDrawable;
	public static Drawable shieldFasterDrawable;
	
	public static Vector2 heartDIm = new Vector2(20f, 20f);
	public static Vector2 heartPos = new Vector2(0f, 0f);
	
	public static Vector2 shieldDim = new Vector2(18f, 18f);
	public static Vector2 shieldPos = new Vector2(0f, 0f);
	
	/**
	 * final fixes only the reference; the Vector2 contents can still be changed with set, as the
	 * other position vectors can.
	 */
	public final static Vector2 shieldFasterDim = new Vector2(32f, 32f);
	public final static Vector2 shieldFasterPos = new Vector2(0f, 0f);
	
	public static Button missileButon = new Button();
	public static Button laserButon = new Button();
	
	public static Button boosterButton = new Button();
	
	public static Button galaxyButton = new Button();
	public static Button galaxyButtonMoga = new Button();
	
	public static Button jumpButton = new Button();
	public static Button jumpButtonMoga = new Button();
	
	public static Button backButtonMoga = new Button();
	
	public static void drawHeart (GL10 gl){
		heartDrabwale.draw(gl, heartPos, 180f, true, 1f, true);
	}
	
	public static void drawShield (GL10 gl){
		shieldDrawable.draw(gl, shieldPos, 180f, true, 1f, true);
	}
	
	public static void drawShieldFaster (GL10 gl){
		// Passes 360 as the angle, where the heart and the shield pass 180.
		shieldFasterDrawable.draw(gl, shieldFasterPos, 360f, true, 1f, true);
	}

	public static void setHeartTexture (Texture texture){
		heartDrabwale = new Drawable (heartDIm, texture);
	}
	
	public static void setShieldFasterTexture (Texture texture){
		shieldFasterDrawable = new Drawable (shieldFasterDim, texture);
	}
	
	public static void setShieldTexture (Texture texture){
		shieldDrawable = new Drawable (shieldDim, texture);
	}
}

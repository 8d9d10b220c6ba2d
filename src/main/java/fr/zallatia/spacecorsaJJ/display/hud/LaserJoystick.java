/*
 * Places, hit-tests and draws an on-screen joystick near the bottom-right corner, and turns a
 * finger position into a throttle percentage and a heading. initPosition sizes it from the screen
 * width, and initTexture builds the base and marker drawables that draw needs.
 * getAccelInPourcAndAngle stores the finger's distance and angle in static state, and
 * getMarkerRealPosition reads that state to place the marker. setFingerUp clears the state so the
 * marker returns to the centre.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import android.util.FloatMath;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class LaserJoystick {

	public static Texture texture;
	public static Drawable drawable;
	public static Drawable drawable_marker;
	public static Vector2 dimensions = new Vector2(300,300);
	public static Vector2 markerDimension = new Vector2(dimensions.x/3f,dimensions.y/3f);
	
	public static final int DEFAULT_JOY_SIZE = 187;
	public static final float SIZE_RATIO_RELATIVE_TO_JOYSTICK = .75f;
	
	public static int DEMI_DIM = (int) dimensions.x / 2;
	
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();
	

	/**
	 * Touch y counts from the top, so it is flipped to the bottom-origin y that POSY uses.
	 */
	public static boolean doesTouche(int x, int y) {
		int yfinger = GameRenderer.screenWidthY - y;
		return ( (x > POSX-DEMI_DIM) && ( x < POSX+DEMI_DIM)) 
				&& ( (yfinger > POSY-DEMI_DIM) && ( yfinger < (POSY+DEMI_DIM)) );
	}

	private static final float MARK_SIZE_RATIO = 3.0f;
	
	public static void initTexture(Texture elem) {
		texture = elem;
		drawable = new Drawable(dimensions,texture);
		drawable_marker = new Drawable(markerDimension,texture);
	}

	public static void draw(GL10 gl) {		
		drawable.draw(gl, drawPosition,0,true,1,true);
		drawable_marker.draw(gl, getMarkerRealPosition() ,0,true,1,1,1,1,true,false);
	}
	
	public static int MIN_DISTANCE = 30;
	public static int MIN_GAZ_DISTANCE = 60;
	
	public static int decalFromBorder = 50; 
	
	/**
	 * Example at 1920 px wide: the margin of 80 is capped to 50 and the size is 299, giving
	 * DEMI_DIM 149, MIN_GAZ_DISTANCE 59 and a centre at (1721, 199). A configured size skips the
	 * 350 cap.
	 */
	public static void initPosition() {
		decalFromBorder = (GameRenderer.screenWidthX * 50) /1200 ;
		if(decalFromBorder > 50) decalFromBorder=50; 
		//on garde la meme taille de départ
		
		int size = (GameRenderer.screenWidthX * DEFAULT_JOY_SIZE) /1200;
		if(size > 350) size = 350;
		
		if(ObjectRegistry.INSTANCE.config.overrideJoysickSize) {
			size = (int) (ObjectRegistry.INSTANCE.config.joystickSize*SIZE_RATIO_RELATIVE_TO_JOYSTICK);
		} 
		
		MIN_GAZ_DISTANCE = (60 * size)/ 300; 
		MIN_DISTANCE = (30 * size)/ 300; 
		
		dimensions.set(size,size);
		POSX = GameRenderer.screenWidthX - (size/2 + decalFromBorder);
		POSY = size/2 + decalFromBorder;
		
		
		drawPosition.set(POSX, POSY);	
		DEMI_DIM = (int) dimensions.x / 2;
	
		markerDimension.set(size/MARK_SIZE_RATIO, size/MARK_SIZE_RATIO);

		if(drawable != null) {
			drawable.setDimension(dimensions);
		}
		if(drawable_marker != null) {
			drawable_marker.setDimension(markerDimension);
		}
	}
	
	/**
	 * Shared scratch vector: the position that getMarkerRealPosition returns is overwritten by the
	 * next call of either method.
	 */
	public static Vector2 temp = new Vector2(0,0);
	private static float currentFingerSpin = 0;
	private static float currentPourcentage = 0;
	private static boolean doesTouche = false;
	
	
	public static void getAccelInPourcAndAngle(int x, int y, Vector2 out) {
		int yfinger = GameRenderer.screenWidthY - y;
		int diffX=POSX - x;
		int diffY=POSY - yfinger; 
		float dIF = FloatMath.sqrt(diffX*diffX+diffY*diffY);
		if(dIF > DEMI_DIM) {
			dIF = DEMI_DIM;
		}
		// Throttle rises linearly from 0 at MIN_GAZ_DISTANCE to 100 at DEMI_DIM. With 149 and 59,
		// a finger 104 px out gives 100*45/90=50.
		float accelInPourc = (2 * 100 * (dIF - MIN_GAZ_DISTANCE))  / ((DEMI_DIM - MIN_GAZ_DISTANCE)*2);

		currentPourcentage = (100 * dIF) / DEMI_DIM;
		if(dIF < MIN_GAZ_DISTANCE ) {
			accelInPourc = 0f;
		} 
		temp.set(x,yfinger);
		// The +90 added here is taken off again in getMarkerRealPosition before cos and sin.
		currentFingerSpin = Element.normalizeSpin((float) Math.toDegrees(drawPosition.getAngularWithInRad(temp)) % 360 + 90);
		out.set( accelInPourc, currentFingerSpin);
		doesTouche = true;
	}
	
	
	public static Vector2 getMarkerRealPosition() {
		if(!doesTouche) {
			temp.set(0, 0);
		} else {
			// The radius equals the clamped finger distance, held so the marker stays 10 px inside
			// the border. With DEMI_DIM 149 and a 99.7 px marker, it is at most 89.2.
			float effectiveRadius = (DEMI_DIM * currentPourcentage) / 100;
			float markerRadius = markerDimension.x/2f; 
			float borderRadius = DEMI_DIM - markerRadius - 10;
			if(effectiveRadius > borderRadius) {
				effectiveRadius = borderRadius;
			}
			temp.set((float)(effectiveRadius*Math.cos(Math.toRadians(currentFingerSpin-90))),
					(float)(effectiveRadius*Math.sin(Math.toRadians(currentFingerSpin-90))));
		} 
		temp.add(drawPosition);
		return temp;
	}

	public static void setFingerUp() {
		currentFingerSpin = 0;
		currentPourcentage = 0;
		doesTouche = false;
	}
}

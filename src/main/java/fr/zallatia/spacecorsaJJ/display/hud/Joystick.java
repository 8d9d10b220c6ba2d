/*
 * Static virtual joystick drawn in the lower-left corner. initPosition sizes and places it from
 * the screen width, and initTexture builds its two Drawables. getAccelInPourcAndAngle turns a
 * touch into thrust and angle and keeps the state that draw uses to place the finger marker;
 * setFingerUp clears that state. Several methods share the static temp vector.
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

public class Joystick {

	public static Drawable drawable; //la joystick a propremment parler
	public static Drawable drawable_marker; //le marqueur du doigt
	public static Texture texture;
	
	public static final int DEFAULT_JOY_SIZE = 250;
	private static final float MARK_SIZE_RATIO = 3f;
	public static Vector2 dimensions = new Vector2 (300f, 300f);
	public static Vector2 markerDimension = new Vector2 (dimensions.x / MARK_SIZE_RATIO, dimensions.y / 3f);
	public static int DEMI_DIM = (int)dimensions.x / 2;
	public static int POSX = 0; //position d'initialisation du joystick
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2 (); //position d'appel du joystick
	public static int MIN_DISTANCE = 30; //pour considérer qu'on se déplace pour changer l'angle
	public static int MIN_GAZ_DISTANCE = 60; //pour considérer qu'on a les gaz

	public static int decalFromBorder = 50;

	/**
	 * Shared scratch vector. getMarkerRealPosition returns it, so a caller's result is overwritten
	 * by the next call to that method or to getAccelInPourcAndAngle.
	 */
	public static Vector2 temp = new Vector2 (0f,0f);
	
	private static float currentFingerSpin = 0f;
	private static float currentPourcentage = 0f;
	private static boolean doesTouche = false;
	
	public static boolean doesTouche (int posx, int posy){
		posy = GameRenderer.screenWidthY - posy;
		if (posx > POSX - DEMI_DIM && posx < POSX + DEMI_DIM &&
				posy < POSY + DEMI_DIM && posy > POSY - DEMI_DIM){
			return true;
		} else{
			return false;
		}
	}
	
	public static void draw (GL10 gl){
		//la joystick à proprement parler
		drawable.draw(gl, drawPosition, 0f, true, 1f, true);
		// Above 90% of the radius, the marker is drawn with its last two colour arguments lowered
		// to 0.7.
		if (currentPourcentage > 90f){
			drawable_marker.draw(gl, getMarkerRealPosition(), 0f, true, 1f, 1f, 0.7f, 0.7f, true, false);
		} else {
			drawable_marker.draw(gl, getMarkerRealPosition(), 0f, true, 1f, 1f, 1f, 1f, true, false);
		}
	}
	
	/**
	 * Thrust is 0 within MIN_GAZ_DISTANCE and rises linearly to 100 at the clamped edge. Example
	 * with DEMI_DIM 125 and MIN_GAZ_DISTANCE 50: a finger 100 px from the centre gives 100 * (100
	 * - 50) / 75 = 66.7 thrust and a currentPourcentage of 80. toFill receives (thrust, angle).
	 */
	public static void getAccelInPourcAndAngle (int posx, int posy, Vector2 toFill){
		posy = GameRenderer.screenWidthY - posy;
		
		int vectXField = POSX - posx;
		int vectYField = POSY - posy;
		
		float distance = FloatMath.sqrt(vectXField * vectXField + vectYField * vectYField);
		
		if (distance > DEMI_DIM) distance = DEMI_DIM;
		

		float pourcentage = 100f * (distance - MIN_GAZ_DISTANCE) / (DEMI_DIM - MIN_GAZ_DISTANCE);
		currentPourcentage = 100f * (distance) / (DEMI_DIM);
		if (distance < MIN_GAZ_DISTANCE) pourcentage = 0f;
			
		temp.set(posx, posy);
		
		currentFingerSpin = (float) Math.toDegrees(drawPosition.getAngularWithInRad(temp)) % 360f;
		// This 90-degree offset is taken off again in getMarkerRealPosition before cos and sin.
		currentFingerSpin += 90f;
		currentFingerSpin = Element.normalizeSpin(currentFingerSpin);

		toFill.set(pourcentage, currentFingerSpin);
		
		doesTouche = true;
	}


	public static Vector2 getMarkerRealPosition (){
		if (!doesTouche){
			temp.set(0f, 0f);
		} else {
			// Example with dim 250: the marker is 83.3 wide, so maxDistance = 125 - 41.7 - 10 =
			// 73.3. A currentPourcentage of 80 (a distance of 100) is clamped to 73.3, which keeps
			// the marker inside the base.
			float normalizedDistance = DEMI_DIM * currentPourcentage / 100f;
			float maxDistance = DEMI_DIM - markerDimension.x / 2f - 10f;
			if (normalizedDistance > maxDistance) normalizedDistance = maxDistance;

			temp.set((float)(normalizedDistance * Math.cos(Math.toRadians(currentFingerSpin - 90f))),
					(float)(normalizedDistance * Math.sin(Math.toRadians(currentFingerSpin - 90f))));
		}

		temp.add(drawPosition);
		return temp;
	}
	
	public static void initPosition (){
		//position en bas à gauche
		int dim = 350;
		// Example: a 1200-px-wide screen gives a 50-px margin and a 250-px stick. At 2400 px the
		// margin is capped at 50, and dim stays 350 because the scaled 500 is over the cap. The
		// config override replaces either result.
		decalFromBorder = GameRenderer.screenWidthX * 50 / 1200;
		
		if (decalFromBorder > 50){
			decalFromBorder = 50;
		}
		
		//taille proportionnelle à la largeur de l'écran, plafonnée à 350
		int scaledDim = GameRenderer.screenWidthX * DEFAULT_JOY_SIZE / 1200;
		
		if (scaledDim <= 350) dim = scaledDim;
		
		if (ObjectRegistry.INSTANCE.config.overrideJoysickSize) dim = ObjectRegistry.INSTANCE.config.joystickSize;
		
		// The thresholds keep 60/300 and 30/300 of the size, which gives 50 and 25 for dim 250.
		MIN_GAZ_DISTANCE = dim * 60 / 300;
		MIN_DISTANCE = dim * 30 / 300;
		
		dimensions.set((float)dim, (float)dim);
		drawPosition.set(dim / 2 + decalFromBorder, dim / 2 + decalFromBorder);
		
		POSX = POSY = dim / 2 + decalFromBorder;
		
		DEMI_DIM = (int)(dimensions.x / 2f);
		
		markerDimension.set((float)dim / MARK_SIZE_RATIO, (float)dim / MARK_SIZE_RATIO);
		
		// Drawables that initTexture has already built are resized here; if initTexture runs
		// later, it builds them from these updated vectors.
		if (drawable != null) drawable.setDimension(dimensions);
		
		if (drawable_marker != null) drawable_marker.setDimension(markerDimension);
	}
	
	public static void initTexture (Texture texture){
		Joystick.texture = texture;
		drawable = new Drawable (dimensions, texture);
		drawable_marker = new Drawable (markerDimension, texture);
	}
	
	public static void setFingerUp (){
		currentFingerSpin = 0f;
		currentPourcentage = 0f;
		doesTouche = false;
	}
}

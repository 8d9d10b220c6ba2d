/*
 * Draws scrolling background layers with OpenGL ES 1.x: a per-level background image and a fog
 * layer. Each layer is a textured quad shifted by the player position times a parallax factor and
 * wrapped to a fixed period. The constructor builds the quad buffers used for the fog. Each
 * BackImage constant builds its own buffers in setTexture, which must run before draw uses that
 * image. drawDecal and drawImage share the mutable defaultVector2Pos as scratch space.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Background {

	public static final int TEXTURE_SIZE = 800;
	public static final int TEXTURE_SIZE_2 = 800;
	/**
	 * Texture coordinates run from 0 to factor, so the quad spans 16 copies of the texture on each
	 * axis when the texture wraps by repeating.
	 */
	public static final float factor = 16;

	private static float[] texture_stars = {
		0.0f, 0.0f,						// 0. left-bottom
		0.0f+factor, 0.0f,				// 1. right-bottom
		0.0f, 0.0f + factor,				// 2. left-top
		0.0f+factor, 0.0f +factor		// 3. right-top
	};

	private float[] vertices = null;
	/**
	 * Parallax factors: a layer moves by the player position times this value, so the background
	 * image (0.05) scrolls far slower than the fog (0.8).
	 */
	public float decalStars = 0.05f;//1/20
	public float decalFog = 0.8f;
	public float decalGrid = 0.58f;

	/**
	 * Used as the layer offset by both draw helpers. When the camera is null, the offset left by
	 * the previous call stays in place.
	 */
	public Vector2 defaultVector2Pos = new Vector2(0,0);


	public Texture myStartsTexture;
	public Texture myFogTexture;
	public Texture mySquareTexture;

	private FloatBuffer vertexBufferStars;
	private FloatBuffer textureBufferStars;


	public Background(Vector2 size, Texture stars, Texture fog, Texture square){
		myStartsTexture = stars;
		myFogTexture = fog;
		mySquareTexture = square;
		vertices = new float[] {
				-size.x, -size.y,  0.0f,		// 0. left-bottom
				size.x , -size.y,  0.0f,		// 1. right-bottom
				-size.x, size.y,  0.0f,		// 2. left-top
				size.x , size.y,  0.0f		// 3. right-top
		};
		// GL reads from direct buffers in native byte order, at 4 bytes per float.
		ByteBuffer byteBuf1 = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf1.order(ByteOrder.nativeOrder());

		vertexBufferStars = byteBuf1.asFloatBuffer();
		vertexBufferStars.put(vertices);
		vertexBufferStars.position(0);
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture_stars.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBufferStars = byteBuf.asFloatBuffer();
		textureBufferStars.put(texture_stars);
		textureBufferStars.position(0);
	}

	private void drawStars(GL10 gl){

	}

	private void drawDecal(GL10 gl, Texture tex, float decal, float decalZ, float r, float g, float b, float a, boolean fix){

		Vector2 dest = defaultVector2Pos;
		if(ObjectRegistry.INSTANCE.camera != null){

			// The * and % operators bind left to right, so this is (x * decal) % 1600. For x =
			// 10000 and decal 0.8, 8000 % 1600 = 0, so the layer returns to its start every 2000
			// units of player travel. A negative x gives a negative remainder.
			dest.x = -GameRenderer.screenMidWidthX +ObjectRegistry.INSTANCE.playerShip.position.x * decal  %(TEXTURE_SIZE_2*2);
			dest.y = -GameRenderer.screenMidWidthY +ObjectRegistry.INSTANCE.playerShip.position.y * decal  %(TEXTURE_SIZE_2*2);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex.name);
		gl.glLoadIdentity();


		// When fix is set, the layer is drawn at a constant depth of -10. Otherwise its depth
		// follows the config Zindex and half of camera.curZDecal, and this branch needs a non-null
		// camera.
		if(fix)
			gl.glTranslatef(-dest.x, -dest.y,  -10f);
		else
			gl.glTranslatef(-dest.x, -dest.y,  -ObjectRegistry.INSTANCE.config.Zindex -10f -ObjectRegistry.INSTANCE.camera.curZDecal/2);
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(r, g, b, a);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0,  vertexBufferStars);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferStars);
		// Four vertices drawn as a triangle strip form the quad.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

		// The colour is reset to opaque white so later draws are not tinted.
		gl.glColor4f(1,1,1,1);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


		gl.glDisable(GL10.GL_TEXTURE_2D);



	}
	
	
	private void drawImage(GL10 gl, BackImage backImage, float decal, float decalZ, float r, float g, float b, float a, boolean fix){

		Vector2 dest = defaultVector2Pos;
		if(ObjectRegistry.INSTANCE.camera != null){

			// Same wrap as drawDecal, but the period is twice this image's texture_size.
			dest.x = -GameRenderer.screenMidWidthX +ObjectRegistry.INSTANCE.playerShip.position.x * decal  %(backImage.texture_size*2);
			dest.y = -GameRenderer.screenMidWidthY +ObjectRegistry.INSTANCE.playerShip.position.y * decal  %(backImage.texture_size*2);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, backImage.texture.name);
		gl.glLoadIdentity();


		if(fix)
			gl.glTranslatef(-dest.x, -dest.y,  -10f);
		else
			gl.glTranslatef(-dest.x, -dest.y,  -ObjectRegistry.INSTANCE.config.Zindex -10f -ObjectRegistry.INSTANCE.camera.curZDecal/2);
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(r, g, b, a);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0,  backImage.vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, backImage.textureBuffer);
		// The vertex count comes from this class's own 12-float array, which matches the 4
		// vertices each BackImage buffer holds.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

		gl.glColor4f(1,1,1,1);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


		gl.glDisable(GL10.GL_TEXTURE_2D);



	}
	
	public void draw(GL10 gl){
		BackImage backImage = ObjectRegistry.INSTANCE.game.currentLevel.backGroundImage;
		// The background image uses the slow parallax factor and the fixed depth.
		drawImage(gl, backImage, decalStars, 1, 1, 1, 1, 1, true);
	}
	
	public void drawFog(GL10 gl){
		// The fog layer is skipped in map mode.
		if(!ObjectRegistry.INSTANCE.game.mapMode)
			drawDecal(gl, myFogTexture, decalFog, 1, 1, 1, 1, 1, false);
	}

	public enum BackImage{

		Black_default,Brown,Red,Blue,Purple,Nebuleuse;
		
		/**
		 * Each constant holds its own texture and buffers, so setTexture must be called for a
		 * constant before that image is drawn.
		 */
		Texture texture;
		public int texture_size;

		public static BackImage random(){
			// Math.random returns values below 1, so r is always a valid index from 0 to 5.
			int r = (int) (Math.random() * BackImage.values().length);
			return BackImage.values()[r];
		}
		
		public FloatBuffer vertexBuffer;
		public FloatBuffer textureBuffer;

		
		public void setTexture(Vector2 size, Texture texture){
			this.texture = texture;
			
			float[] vertices = new float[] {

					-size.x, -size.y,  0.0f,		// 0. left-bottom
					size.x , -size.y,  0.0f,		// 1. right-bottom
					-size.x, size.y,  0.0f,		// 2. left-top
					size.x , size.y,  0.0f		// 3. right-top
			};
			// The x half-size becomes the wrap period that drawImage uses, doubled.
			texture_size = (int) size.x;
			ByteBuffer byteBuf1 = ByteBuffer.allocateDirect(vertices.length * 4);
			byteBuf1.order(ByteOrder.nativeOrder());

			vertexBuffer = byteBuf1.asFloatBuffer();
			vertexBuffer.put(vertices);
			vertexBuffer.position(0);
			
			ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture_stars.length * 4);
			byteBuf.order(ByteOrder.nativeOrder());
			textureBuffer = byteBuf.asFloatBuffer();
			textureBuffer.put(texture_stars);
			textureBuffer.position(0);
		}
	}

}

/*
 * Textured quad centred on a position, drawn with OpenGL ES 1.x from vertex and texture-coordinate
 * buffers built once in the constructor. All the draw overloads end in the ten-argument draw,
 * which defaults to a white tint and the camera depth offset. setDimension rewrites the vertex
 * buffer in place, so the quad can be resized without allocating new buffers.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Drawable {


	private FloatBuffer vertexBuffer;		
	private FloatBuffer textureBuffer;
	private int[] mCrop = new int[4];

	private float[] vertices = null;

	/**
	 * Maps the whole texture once onto the quad, from 0 to 1 on both axes.
	 */
	private float[] texture = {

			0.0f, 0.0f,						// 0. left-bottom
			1.0f, 0.0f,				// 1. right-bottom
			0.0f, 1f,				// 2. left-top
			1f, 1f		// 3. right-top
	};

	public Vector2 dimensions = new Vector2(0,0);
	public Texture myTexture;

	public Drawable(int sizeX, Texture texture){
		myTexture = texture;
		dimensions.set(sizeX,sizeX);
		// sizeX/2 is integer division done before the conversion to float, so 601 gives a
		// half-size of 300.
		float sizeXhalf = sizeX/2;
		float sizeYhalf = sizeX/2;
		vertices = new float[] {

				-sizeXhalf, -sizeYhalf,  0.0f,		// 0. left-bottom
				sizeXhalf , -sizeYhalf,  0.0f,		// 1. right-bottom
				-sizeXhalf, sizeYhalf,  0.0f,		// 2. left-top
				sizeXhalf , sizeYhalf,  0.0f		// 3. right-top
		};
		ByteBuffer byteBuf1 = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf1.order(ByteOrder.nativeOrder());

		vertexBuffer = byteBuf1.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(this.texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(this.texture);
		textureBuffer.position(0);
	}


	public Drawable(Vector2 vector2, Texture texture2) {
		// Only the x component is used, so the quad starts square; setDimension can later make it
		// rectangular.
		this((int) vector2.x, texture2);
	}


	public void draw(GL10 gl, Vector2 position, float spin, boolean fix, float a){
		draw(gl,position, spin, fix,a, 1,1,1);
	}

	public void draw(GL10 gl, Vector2 position, float spin, boolean fix, float a, boolean nonCurZDecal){
		draw(gl,position, spin, fix,a,1,1,1,nonCurZDecal,false);
	}

	public void draw(GL10 gl, Vector2 position, float spin, boolean fix, float a, float r, float g, float b){
		draw(gl,position, spin, fix,a,r,g,b,false,false);
	}
	
	public void draw(GL10 gl, Vector2 position, float spin, boolean fix, float a, float r, float g, float b, boolean nonCurZDecal, boolean nonCurZDecalMap){

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.name);
		// Resetting the matrix makes each draw independent of the transforms used by earlier
		// draws.
		gl.glLoadIdentity();
		// Depth is -Zindex, pushed further back by camera.curZDecal unless nonCurZDecal is set;
		// either way the camera must not be null.
		float translateZ = -ObjectRegistry.INSTANCE.config.Zindex-(nonCurZDecal ? 0 : ObjectRegistry.INSTANCE.camera.curZDecal);
		// With fix set, the position is taken relative to the screen centre; otherwise it is taken
		// relative to the camera centre, as for world objects.
		if(fix)
			gl.glTranslatef(position.x-GameRenderer.screenMidWidthX,position.y -GameRenderer.screenMidWidthY,translateZ);
		else
			gl.glTranslatef(position.x-ObjectRegistry.INSTANCE.camera.centerPosition.x,position.y -ObjectRegistry.INSTANCE.camera.centerPosition.y,translateZ);
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(r, g, b, a);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		// Rotating after the translation turns the quad about its own centre, by spin degrees
		// around the z axis.
		gl.glRotatef(spin, 0, 0, 1);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

		// The colour is reset to white so later draws are not tinted.
		gl.glColor4f(1,1,1,1);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);



	}

	/**
	 * set the crop rectangle of the texture
	 * @param cropStartLeft the x value from where the texture is visible
	 * @param cropTopLeft y
	 * @param cropWidth x-axis size of the visible part of the texture
	 * @param cropHeight y-axis size of the visible part of the texture
	 */
	public void setCrop(int cropStartLeft, int cropTopLeft, int cropWidth, int cropHeight) {

		mCrop[0] = cropStartLeft;
		mCrop[1] = cropTopLeft;
		mCrop[2] = cropWidth;
		mCrop[3] = -cropHeight;	
	}


	public void setDimension(Vector2 dimension) {

		dimensions.setSameAs(dimension);
		float sizeXhalf = dimension.x/2f;
		float sizeYhalf = dimension.y/2f;
		// Corners are rewritten in the same order as in the constructor: left-bottom,
		// right-bottom, left-top, right-top.
		vertices[0] = -sizeXhalf;
		vertices[1] = -sizeYhalf;
		vertices[2] = 0f;
		vertices[3] = sizeXhalf;
		vertices[4] = -sizeYhalf;
		vertices[5] = 0f;
		vertices[6] = -sizeXhalf;
		vertices[7] = sizeYhalf;
		vertices[8] = 0f;
		vertices[9] = sizeXhalf;
		vertices[10] = sizeYhalf;
		vertices[11] = 0f;

		// Rewinding before the put overwrites the buffer from its start. Rewinding after lets GL
		// read from the first float.
		vertexBuffer.position(0);
		vertexBuffer.put(vertices);

		vertexBuffer.position(0);
	}




}

package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PointDrawable {
	
	/**
	 * A single vertex at the origin; where the point lands comes entirely from the translation in
	 * draw.
	 */
	static final float coords[] = { 0f, 0f, 0f };
	private static final FloatBuffer mVertexBuffer = makeFloatBuffer(coords);

	static final short icoords[] = { 0 };
	private static final ShortBuffer mIndexBuffer = makeShortBuffer(icoords);

	private PointDrawable() {

	}

	public static void draw(GL10 gl, float x, float y, float alpha, float r, float g, float b, boolean cameraRelative,
			float pointSize) {

		// Identity first, so the translation is not stacked on a previous draw's transform.
		gl.glLoadIdentity();

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Camera-relative points are placed around the screen middle at a fixed depth, ignoring
		// curZDecal; world points follow the camera centre and its curZDecal.
		if (cameraRelative) {
			gl.glTranslatef(x - GameRenderer.screenMidWidthX, y - GameRenderer.screenMidWidthY,
					-ObjectRegistry.INSTANCE.config.Zindex);
		} else {
			gl.glTranslatef(x - ObjectRegistry.INSTANCE.camera.centerPosition.x,
					y - ObjectRegistry.INSTANCE.camera.centerPosition.y,
					-ObjectRegistry.INSTANCE.config.Zindex - ObjectRegistry.INSTANCE.camera.curZDecal);
		}

		gl.glPointSize(pointSize);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glColor4f(r, g, b, alpha);
		gl.glDrawArrays(GL10.GL_POINTS, 0, 1);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Colour is reset to white so later draws are not tinted; the point size is left as it was
		// set.
		gl.glColor4f(1, 1, 1, 1);
	}

	// Buffers to be passed to gl*Pointer() functions
	// must be direct, i.e., they must be placed on the
	// native heap where the garbage collector cannot
	// move them.
	//
	// Buffers with multi-byte datatypes (e.g., short, int, float)
	// must have their byte order set to native order

	private static FloatBuffer makeFloatBuffer(float[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		((Buffer) fb).position(0);
		return fb;
	}

	private static ShortBuffer makeShortBuffer(short[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		ShortBuffer ib = bb.asShortBuffer();
		ib.put(arr);
		((Buffer) ib).position(0);
		return ib;
	}

}

package fr.zallatia.spacecorsaJJ.engine;

import android.content.Context;

import fr.zallatia.spacecorsaJJ.display.TextureLibrary;

import javax.microedition.khronos.opengles.GL10;

/**
 * The platform GLSurfaceView, taking the game's Renderer. The platform GL thread calls only the
 * three inherited callbacks; it renders continuously (the default render mode).
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

	public interface Renderer extends android.opengl.GLSurfaceView.Renderer {

		/**
		 * The EGL context is gone, and every GL object with it.
		 */
		void onSurfaceLost();

		void loadTextures(GL10 gl, TextureLibrary library);

		void flushTextures(GL10 gl, TextureLibrary library);
	}

	public GLSurfaceView(Context context) {
		super(context);
	}

	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
	}
}

package fr.zallatia.spacecorsaJJ.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.SparseArray;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads drawables into GL textures, once per resource id and GL context. A different GL10 object
 * means a new context, whose textures must all be uploaded again.
 */
public class TextureLibrary {

	private final SparseArray<Texture> textures = new SparseArray<Texture>();
	private GL10 loadedWith;

	public TextureLibrary() {
	}

	public Texture loadTexture(Context context, GL10 gl, int resourceId) {
		return loadTexture(context, gl, resourceId, false);
	}

	/**
	 * @param repeat tile the texture (GL_REPEAT) instead of clamping it to its edges
	 */
	public synchronized Texture loadTexture(Context context, GL10 gl, int resourceId, boolean repeat) {
		if (gl != loadedWith) {
			// The old names died with their context; nothing to delete.
			textures.clear();
			loadedWith = gl;
		}
		Texture texture = textures.get(resourceId);
		if (texture != null) {
			return texture;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		int wrap = repeat ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap);
		if (bitmap != null) {
			// Not flipped: bitmap row 0 goes to t=0 (see Drawable's texture coordinates).
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}

		texture = new Texture(names[0]);
		textures.put(resourceId, texture);
		return texture;
	}
}

package fr.zallatia.spacecorsaJJ.textengine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bitmap font for GL10: load renders the glyphs of a font asset into one texture, draw builds a
 * textured quad per character. Positions are in pixels, (x,y) the bottom-left of the string, in
 * the current projection (GLText sets none). Latin-1 characters are drawn; any other character
 * and the control ones are drawn as '?'.
 */
public class GLText {

	private static final int CHAR_COUNT = 256;
	private static final char CHAR_UNKNOWN = '?';
	private static final int MAX_TEXTURE_SIZE = 2048;
	private static final int BATCH_CHARS = 64;

	private final GL10 gl;
	private final AssetManager assets;

	/**
	 * Advance width of each glyph, by glyph index; null until load has run. Set last by load and
	 * never changed afterwards, so the game thread may measure while the GL thread loads.
	 */
	private volatile float[] charWidths;
	private volatile float charHeight;

	private int textureId;
	private int padX, padY;
	private float cellWidth, cellHeight;
	// Texture coordinates of each glyph cell: left, top, right, bottom.
	private final float[] cellTexCoords = new float[CHAR_COUNT * 4];

	private final float[] vertices = new float[BATCH_CHARS * 6 * 3];
	private final float[] texCoords = new float[BATCH_CHARS * 6 * 2];
	private final FloatBuffer vertexBuffer = newFloatBuffer(vertices.length);
	private final FloatBuffer texCoordBuffer = newFloatBuffer(texCoords.length);
	private int batchCount;

	public GLText(GL10 gl, AssetManager assets) {
		this.gl = gl;
		this.assets = assets;
	}

	private static FloatBuffer newFloatBuffer(int floats) {
		ByteBuffer buffer = ByteBuffer.allocateDirect(floats * 4);
		buffer.order(ByteOrder.nativeOrder());
		return buffer.asFloatBuffer();
	}

	/**
	 * Builds the font texture from the asset file (the default typeface if it cannot be read).
	 *
	 * @param sizePx text size in pixels
	 * @param padX   room left around each glyph in the texture, so glyphs overhanging their
	 *               width are not cut
	 * @return false if the asset could not be read
	 */
	public boolean load(String file, int sizePx, int padX, int padY) {
		boolean found = true;
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(assets, file);
		} catch (RuntimeException e) {
			typeface = Typeface.DEFAULT;
			found = false;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(sizePx);
		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);

		Paint.FontMetrics metrics = paint.getFontMetrics();
		float top = Math.abs(metrics.top);
		float height = (float) Math.ceil(top + Math.abs(metrics.bottom));
		if (height <= 0) {
			height = sizePx;
			top = sizePx;
		}

		float[] widths = new float[CHAR_COUNT];
		float maxWidth = 0;
		int glyphCount = 0;
		char[] glyph = new char[1];
		for (int i = 0; i < CHAR_COUNT; i++) {
			if (isDrawn(i)) {
				glyph[0] = (char) i;
				widths[i] = paint.measureText(glyph, 0, 1);
				maxWidth = Math.max(maxWidth, widths[i]);
				glyphCount++;
			}
		}

		// Cells as laid out in the texture; the padding is halved until the atlas fits.
		int cellW, cellH, texW, texH, columns;
		while (true) {
			cellW = (int) Math.ceil(maxWidth) + 2 * padX;
			cellH = (int) height + 2 * padY;
			texW = 0;
			texH = 0;
			for (int w = 64; w <= MAX_TEXTURE_SIZE; w *= 2) {
				int cols = w / Math.max(cellW, 1);
				if (cols == 0) {
					continue;
				}
				int h = powerOfTwo(((glyphCount + cols - 1) / cols) * cellH);
				if (h <= MAX_TEXTURE_SIZE && (texW == 0 || w * h < texW * texH)) {
					texW = w;
					texH = h;
				}
			}
			if (texW != 0 || (padX == 0 && padY == 0)) {
				break;
			}
			padX /= 2;
			padY /= 2;
		}
		if (texW == 0) {
			texW = MAX_TEXTURE_SIZE;
			texH = MAX_TEXTURE_SIZE;
		}
		columns = Math.max(texW / Math.max(cellW, 1), 1);

		Bitmap bitmap = Bitmap.createBitmap(texW, texH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int slot = 0;
		for (int i = 0; i < CHAR_COUNT; i++) {
			if (!isDrawn(i)) {
				continue;
			}
			int x = (slot % columns) * cellW;
			int y = (slot / columns) * cellH;
			slot++;
			glyph[0] = (char) i;
			canvas.drawText(glyph, 0, 1, x + padX, y + padY + top, paint);
			// Bitmap row 0 is t=0, so a cell's top row has the smaller t.
			cellTexCoords[i * 4] = (float) x / texW;
			cellTexCoords[i * 4 + 1] = (float) y / texH;
			cellTexCoords[i * 4 + 2] = (float) (x + cellW) / texW;
			cellTexCoords[i * 4 + 3] = (float) (y + cellH) / texH;
		}

		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		textureId = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();

		this.padX = padX;
		this.padY = padY;
		cellWidth = cellW;
		cellHeight = cellH;
		charHeight = height;
		charWidths = widths;
		return found;
	}

	private static int powerOfTwo(int n) {
		int p = 1;
		while (p < n) {
			p *= 2;
		}
		return p;
	}

	private static boolean isDrawn(int c) {
		return (c >= 32 && c < 127) || c >= 160;
	}

	/**
	 * The glyph index drawing c.
	 */
	private static int glyphOf(char c) {
		if (c < CHAR_COUNT && isDrawn(c)) {
			return c;
		}
		switch (c) {
		case '\u2018':
		case '\u2019':
			return '\'';
		case '\u201c':
		case '\u201d':
			return '"';
		default:
			return CHAR_UNKNOWN;
		}
	}

	/**
	 * Starts drawing text in this colour (GL_MODULATE: the glyph coverage scales a).
	 */
	public void begin(float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		batchCount = 0;
	}

	/**
	 * Draws text with its bottom-left at (x,y), at depth z. A null text draws nothing.
	 */
	public void draw(String text, float x, float y, float z) {
		float[] widths = charWidths;
		if (text == null || widths == null) {
			return;
		}
		float left = x - padX;
		float bottom = y - padY;
		float top = bottom + cellHeight;
		for (int i = 0; i < text.length(); i++) {
			int c = glyphOf(text.charAt(i));
			float right = left + cellWidth;
			int t = c * 4;
			addVertex(left, top, z, cellTexCoords[t], cellTexCoords[t + 1]);
			addVertex(left, bottom, z, cellTexCoords[t], cellTexCoords[t + 3]);
			addVertex(right, top, z, cellTexCoords[t + 2], cellTexCoords[t + 1]);
			addVertex(right, top, z, cellTexCoords[t + 2], cellTexCoords[t + 1]);
			addVertex(left, bottom, z, cellTexCoords[t], cellTexCoords[t + 3]);
			addVertex(right, bottom, z, cellTexCoords[t + 2], cellTexCoords[t + 3]);
			if (batchCount == BATCH_CHARS * 6) {
				flush();
			}
			left += widths[c];
		}
		flush();
	}

	private void addVertex(float x, float y, float z, float u, float v) {
		vertices[batchCount * 3] = x;
		vertices[batchCount * 3 + 1] = y;
		vertices[batchCount * 3 + 2] = z;
		texCoords[batchCount * 2] = u;
		texCoords[batchCount * 2 + 1] = v;
		batchCount++;
	}

	private void flush() {
		if (batchCount == 0) {
			return;
		}
		vertexBuffer.clear();
		vertexBuffer.put(vertices, 0, batchCount * 3);
		vertexBuffer.position(0);
		texCoordBuffer.clear();
		texCoordBuffer.put(texCoords, 0, batchCount * 2);
		texCoordBuffer.position(0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, batchCount);
		batchCount = 0;
	}

	public void end() {
		flush();
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * Width of text in pixels: the sum of its characters' widths, without padding. 0 for null,
	 * and before load.
	 */
	public float getLength(String text) {
		float[] widths = charWidths;
		if (text == null || widths == null) {
			return 0;
		}
		float length = 0;
		for (int i = 0; i < text.length(); i++) {
			length += widths[glyphOf(text.charAt(i))];
		}
		return length;
	}

	/**
	 * Font height in pixels (top to bottom of the font box); 0 before load.
	 */
	public float getCharHeight() {
		return charHeight;
	}
}

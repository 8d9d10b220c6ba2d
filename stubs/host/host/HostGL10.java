/*
 * Stands in for an OpenGL ES 1.0 context: texture names come from one counter, the viewport is
 * kept in a four-int array that glGetIntegerv hands back, and other queries give fixed answers.
 */
package host;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 driver (the GL10 a GLSurfaceView hands its Renderer)
 * under Robolectric, where there is no GPU. It draws nothing. It hands out distinct texture
 * names, never reports an error, remembers the viewport, and answers glGetIntegerv and
 * glGetString like a small ES 1.0 device. One instance stands for one GL context.
 */
public class HostGL10 implements GL10 {

	private static final int MAX_TEXTURE_SIZE = 2048;
	private static final int GL_VIEWPORT = javax.microedition.khronos.opengles.GL11.GL_VIEWPORT;

	private int nextTextureName = 1;
	private final int[] viewport = new int[4];

	public synchronized void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = nextTextureName++;
		}
	}

	public synchronized void glGenTextures(int n, IntBuffer textures) {
		for (int i = 0; i < n; i++) {
			textures.put(textures.position() + i, nextTextureName++);
		}
	}

	/**
	 * Unlike real GL, which frees these names for reuse, this stub ignores the call, so the
	 * counter only grows and a deleted name is never handed out again.
	 */
	public void glDeleteTextures(int n, int[] textures, int offset) {
	}

	public void glDeleteTextures(int n, IntBuffer textures) {
	}

	/**
	 * Unlike real GL, which returns and clears the recorded error (GL_INVALID_ENUM for an unknown
	 * pname, for instance), this stub returns GL_NO_ERROR even after such calls.
	 */
	public int glGetError() {
		return GL_NO_ERROR;
	}

	public synchronized void glViewport(int x, int y, int width, int height) {
		viewport[0] = x;
		viewport[1] = y;
		viewport[2] = width;
		viewport[3] = height;
	}

	public synchronized void glGetIntegerv(int pname, int[] params, int offset) {
		switch (pname) {
		case GL_VIEWPORT:
			System.arraycopy(viewport, 0, params, offset, 4);
			break;
		case GL_MAX_VIEWPORT_DIMS:
			params[offset] = MAX_TEXTURE_SIZE;
			params[offset + 1] = MAX_TEXTURE_SIZE;
			break;
		case GL_MAX_TEXTURE_SIZE:
			params[offset] = MAX_TEXTURE_SIZE;
			break;
		case GL_MAX_TEXTURE_UNITS:
			params[offset] = 2;
			break;
		// Unlike real GL, which records GL_INVALID_ENUM for an unknown pname and writes nothing,
		// this stub writes 0 into the first slot.
		default:
			params[offset] = 0;
		}
	}

	public void glGetIntegerv(int pname, IntBuffer params) {
		int[] values = new int[4];
		glGetIntegerv(pname, values, 0);
		int n = pname == GL_VIEWPORT ? 4 : pname == GL_MAX_VIEWPORT_DIMS ? 2 : 1;
		for (int i = 0; i < n; i++) {
			params.put(params.position() + i, values[i]);
		}
	}

	public String glGetString(int name) {
		switch (name) {
		case GL_VENDOR:
			return "host";
		case GL_RENDERER:
			return "no-GPU stand-in";
		case GL_VERSION:
			return "OpenGL ES-CM 1.0";
		case GL_EXTENSIONS:
			return "";
		default:
			// Unlike real GL, which also records GL_INVALID_ENUM for an unknown name, this stub
			// only returns null and records no error.
			return null;
		}
	}

	// Everything else draws or sets state that nothing reads back: no-ops.

	public void glActiveTexture(int a) {}
	public void glAlphaFunc(int a, float b) {}
	public void glAlphaFuncx(int a, int b) {}
	public void glBindTexture(int a, int b) {}
	public void glBlendFunc(int a, int b) {}
	public void glClear(int a) {}
	public void glClearColor(float a, float b, float c, float d) {}
	public void glClearColorx(int a, int b, int c, int d) {}
	public void glClearDepthf(float a) {}
	public void glClearDepthx(int a) {}
	public void glClearStencil(int a) {}
	public void glClientActiveTexture(int a) {}
	public void glColor4f(float a, float b, float c, float d) {}
	public void glColor4x(int a, int b, int c, int d) {}
	public void glColorMask(boolean a, boolean b, boolean c, boolean d) {}
	public void glColorPointer(int a, int b, int c, Buffer d) {}
	public void glCompressedTexImage2D(int a, int b, int c, int d, int e, int f, int g, Buffer h) {}
	public void glCompressedTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glCopyTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCopyTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCullFace(int a) {}
	public void glDepthFunc(int a) {}
	public void glDepthMask(boolean a) {}
	public void glDepthRangef(float a, float b) {}
	public void glDepthRangex(int a, int b) {}
	public void glDisable(int a) {}
	public void glDisableClientState(int a) {}
	public void glDrawArrays(int a, int b, int c) {}
	public void glDrawElements(int a, int b, int c, Buffer d) {}
	public void glEnable(int a) {}
	public void glEnableClientState(int a) {}
	public void glFinish() {}
	public void glFlush() {}
	public void glFogf(int a, float b) {}
	public void glFogfv(int a, float[] b, int c) {}
	public void glFogfv(int a, FloatBuffer b) {}
	public void glFogx(int a, int b) {}
	public void glFogxv(int a, int[] b, int c) {}
	public void glFogxv(int a, IntBuffer b) {}
	public void glFrontFace(int a) {}
	public void glFrustumf(float a, float b, float c, float d, float e, float f) {}
	public void glFrustumx(int a, int b, int c, int d, int e, int f) {}
	public void glHint(int a, int b) {}
	public void glLightModelf(int a, float b) {}
	public void glLightModelfv(int a, float[] b, int c) {}
	public void glLightModelfv(int a, FloatBuffer b) {}
	public void glLightModelx(int a, int b) {}
	public void glLightModelxv(int a, int[] b, int c) {}
	public void glLightModelxv(int a, IntBuffer b) {}
	public void glLightf(int a, int b, float c) {}
	public void glLightfv(int a, int b, float[] c, int d) {}
	public void glLightfv(int a, int b, FloatBuffer c) {}
	public void glLightx(int a, int b, int c) {}
	public void glLightxv(int a, int b, int[] c, int d) {}
	public void glLightxv(int a, int b, IntBuffer c) {}
	public void glLineWidth(float a) {}
	public void glLineWidthx(int a) {}
	public void glLoadIdentity() {}
	public void glLoadMatrixf(float[] a, int b) {}
	public void glLoadMatrixf(FloatBuffer a) {}
	public void glLoadMatrixx(int[] a, int b) {}
	public void glLoadMatrixx(IntBuffer a) {}
	public void glLogicOp(int a) {}
	public void glMaterialf(int a, int b, float c) {}
	public void glMaterialfv(int a, int b, float[] c, int d) {}
	public void glMaterialfv(int a, int b, FloatBuffer c) {}
	public void glMaterialx(int a, int b, int c) {}
	public void glMaterialxv(int a, int b, int[] c, int d) {}
	public void glMaterialxv(int a, int b, IntBuffer c) {}
	public void glMatrixMode(int a) {}
	public void glMultMatrixf(float[] a, int b) {}
	public void glMultMatrixf(FloatBuffer a) {}
	public void glMultMatrixx(int[] a, int b) {}
	public void glMultMatrixx(IntBuffer a) {}
	public void glMultiTexCoord4f(int a, float b, float c, float d, float e) {}
	public void glMultiTexCoord4x(int a, int b, int c, int d, int e) {}
	public void glNormal3f(float a, float b, float c) {}
	public void glNormal3x(int a, int b, int c) {}
	public void glNormalPointer(int a, int b, Buffer c) {}
	public void glOrthof(float a, float b, float c, float d, float e, float f) {}
	public void glOrthox(int a, int b, int c, int d, int e, int f) {}
	public void glPixelStorei(int a, int b) {}
	public void glPointSize(float a) {}
	public void glPointSizex(int a) {}
	public void glPolygonOffset(float a, float b) {}
	public void glPolygonOffsetx(int a, int b) {}
	public void glPopMatrix() {}
	public void glPushMatrix() {}
	public void glReadPixels(int a, int b, int c, int d, int e, int f, Buffer g) {}
	public void glRotatef(float a, float b, float c, float d) {}
	public void glRotatex(int a, int b, int c, int d) {}
	public void glSampleCoverage(float a, boolean b) {}
	public void glSampleCoveragex(int a, boolean b) {}
	public void glScalef(float a, float b, float c) {}
	public void glScalex(int a, int b, int c) {}
	public void glScissor(int a, int b, int c, int d) {}
	public void glShadeModel(int a) {}
	public void glStencilFunc(int a, int b, int c) {}
	public void glStencilMask(int a) {}
	public void glStencilOp(int a, int b, int c) {}
	public void glTexCoordPointer(int a, int b, int c, Buffer d) {}
	public void glTexEnvf(int a, int b, float c) {}
	public void glTexEnvfv(int a, int b, float[] c, int d) {}
	public void glTexEnvfv(int a, int b, FloatBuffer c) {}
	public void glTexEnvx(int a, int b, int c) {}
	public void glTexEnvxv(int a, int b, int[] c, int d) {}
	public void glTexEnvxv(int a, int b, IntBuffer c) {}
	public void glTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glTexParameterf(int a, int b, float c) {}
	public void glTexParameterx(int a, int b, int c) {}
	public void glTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glTranslatef(float a, float b, float c) {}
	public void glTranslatex(int a, int b, int c) {}
	public void glVertexPointer(int a, int b, int c, Buffer d) {}
}

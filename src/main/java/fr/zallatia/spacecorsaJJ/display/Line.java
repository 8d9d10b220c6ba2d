package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line {
	/**
	 * Two vertices of x, y, z each; z is always 0.
	 */
	private float vertices[] = new float[6];

	private FloatBuffer vertexBuffer;

	public Line() {
		// Six floats of 4 bytes each, in a direct, native-order buffer as gl*Pointer calls
		// require.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
	}

	public void draw(GL10 gl, boolean cameraRelative, float a, float r, float g, float b, boolean zoomInsensitive) {

		// Identity first, so this line is not placed by a previous draw's transform.
		gl.glLoadIdentity();

		// Camera-relative coordinates are used as given; world coordinates are shifted by the
		// camera centre and depth, with depth 0 when zoomInsensitive.
		if (!cameraRelative) {
			gl.glTranslatef(-ObjectRegistry.INSTANCE.camera.centerPosition.x,
					-ObjectRegistry.INSTANCE.camera.centerPosition.y,
					zoomInsensitive ? 0 : -ObjectRegistry.INSTANCE.config.Zindex - ObjectRegistry.INSTANCE.camera.curZDecal);
		}

		// draw the two vertices as a line
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(r, g, b, a);

		// Specifies the location and data format of an array of
		// vertex coordinates to use when rendering.
		// size : Specifies the number of coordinates per vertex
		// type : coordinates are floats
		// stride : must be 0
		// buffer : the above mentioned vertices
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		// Render the primitive from array data.
		// mode : GL_LINES
		// first : the starting index in the enabled arrays (0)
		// count : 2 vertices

		gl.glDrawArrays(GL10.GL_LINES, 0, 2);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Colour is GL state; resetting it to white keeps it from tinting later draws.
		gl.glColor4f(1, 1, 1, 1);
	}

	public void setDimension(Vector2 from, Vector2 to) {
		vertices[0] = from.x;
		vertices[1] = from.y;
		vertices[2] = 0;
		vertices[3] = to.x;
		vertices[4] = to.y;
		vertices[5] = 0;

		((Buffer) vertexBuffer).position(0);
		// The buffer is rewound before this put so it overwrites from the first vertex, and after
		// it so GL reads from the start.
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);

	}

}

/*
 * Draws a HUD gauge: a filled rectangle whose width follows a percentage, inside a one-pixel line
 * border. init computes the border once, allocates the fill buffer and then calls setValue, which
 * rewrites the fill vertices on every change of value. draw places the bar in screen space, while
 * drawCameraRelative moves it with the camera.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class InfoBar {

	/**
	 * Holds five border vertices with the first repeated at the end, so a GL_LINE_STRIP closes the
	 * rectangle.
	 */
	protected FloatBuffer vertexBorderBuffer;
	protected FloatBuffer vertexValueBuffer;
	
	public Vector2 centerPosition = new Vector2 (0f,0f);
	public float witdh;
	public float height;
	public float xPosition;
	public float yPosition;
	public float demiHeight;
	public float demiWidth;
	/**
	 * Fill percentage, where 100 spans the bar. At 0 or below, both draw methods skip the fill and
	 * draw only the border.
	 */
	public float pourcentageValue;
	public float fillA;
	public float fillR;
	public float fillG;
	public float fillB;
	public float extA = 1f;
	public float extR = 1f;
	public float extG = 1f;
	public float extB = 1f;
	
	public final static int bordersize = 1;
	
	/**
	 * Unlike the red and blue factories, this one also makes the border 35% opaque; the other
	 * factories keep the default opaque white border.
	 */
	public static InfoBar newTransparentWhite (Vector2 position, int witdh, int height){
		InfoBar infoBar = new InfoBar (position, witdh, height);
		infoBar.fillA = 0.35f;
		infoBar.extA = 0.35f;
		infoBar.fillR = 1f;
		infoBar.fillG = 1f;
		infoBar.fillB = 1f;	
		return infoBar;
	}
		
	public static InfoBar newRed (Vector2 position, int witdh, int height){
		InfoBar infoBar = new InfoBar (position, witdh, height);
		infoBar.fillA = 1f;
		infoBar.fillR = 1f;
		infoBar.fillG = 0f;
		infoBar.fillB = 0f;	
		return infoBar;
	}
	
	public static InfoBar newBlue (Vector2 position, int witdh, int height){
		InfoBar infoBar = new InfoBar (position, witdh, height);
		infoBar.fillA = 1f;
		infoBar.fillR = 0f;
		infoBar.fillG = 0.58f;
		infoBar.fillB = 1f;	
		return infoBar;
	}
	
	public InfoBar (Vector2 position, int witdh, int height){
		init (position, witdh, height);
	}
	
	public void draw(GL10 gl){

		gl.glLoadIdentity();
		// Moves the origin by -screenWidthX/2 and -screenMidWidthY, so vertices given in screen
		// pixels from the lower-left corner land on screen, set back by the configured Zindex.
		gl.glTranslatef(-GameRenderer.screenWidthX / 2f, -GameRenderer.screenMidWidthY,
				-ObjectRegistry.INSTANCE.config.Zindex);
		
		//on affiche la valeur si différente de 0
		if (pourcentageValue > 0f){
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColor4f(fillR, fillG, fillB, fillA);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexValueBuffer);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}

		//affichage bordure
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(extR, extG, extB, extA);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBorderBuffer);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		//retour couleur pour le reste
		gl.glColor4f(1f, 1f, 1f, 1f);
	}

	public void drawCameraRelative(GL10 gl, Vector2 position){
		
		gl.glLoadIdentity();
		// Places the bar at position relative to the camera centre and adds the camera's curZDecal
		// to the depth, so the bar follows a world point instead of the screen.
		gl.glTranslatef(position.x - ObjectRegistry.INSTANCE.camera.centerPosition.x,
				position.y - ObjectRegistry.INSTANCE.camera.centerPosition.y,
				-ObjectRegistry.INSTANCE.config.Zindex - ObjectRegistry.INSTANCE.camera.curZDecal);
		
		//on affiche la valeur si différente de 0
		if (pourcentageValue > 0f){
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColor4f(fillR, fillG, fillB, fillA);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexValueBuffer);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
		
		//affichage bordure
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(extR, extG, extB, extA);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBorderBuffer);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		
		//retour couleur pour le reste
		gl.glColor4f(1f, 1f, 1f, 1f);
	}
	
	public void init(Vector2 position, int witdh, int height){
		this.centerPosition.setSameAs(position);
		this.witdh = witdh;
		this.height = height;
		this.demiHeight = height / 2f;
		this.demiWidth = witdh / 2f;
		
		xPosition = -demiWidth + position.x;
		// Vertical values are screenWidthY minus the y coordinate, so centerPosition.y is counted
		// from the top of the screen and flipped here.
		yPosition = GameRenderer.screenWidthY - this.centerPosition.y;

		float vertices[] = new float[]{
			    -demiWidth + position.x, -demiHeight + GameRenderer.screenWidthY - this.centerPosition.y , 0.0f,	
			     demiWidth + position.x, -demiHeight + GameRenderer.screenWidthY - this.centerPosition.y , 0.0f,
			     demiWidth + position.x,  demiHeight + GameRenderer.screenWidthY - this.centerPosition.y , 0.0f,
			    -demiWidth + position.x,  demiHeight + GameRenderer.screenWidthY - this.centerPosition.y , 0.0f,
			    -demiWidth + position.x, -demiHeight + GameRenderer.screenWidthY - this.centerPosition.y , 0.0f,
			};
		
		// GL vertex pointers on Android read from direct buffers in native byte order.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBorderBuffer = byteBuf.asFloatBuffer();
        vertexBorderBuffer.put(vertices);
        vertexBorderBuffer.position(0);
        
        ByteBuffer byteBuf2 = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf2.order(ByteOrder.nativeOrder());
        vertexValueBuffer = byteBuf2.asFloatBuffer();
        
        // Starts the bar full, so the fill buffer holds valid vertices before the first draw.
        setValue (100f);
	}
	
	float valueVertices[] = new float [6 * 2]; 
	/**
	 * Example: witdh 100 at centre x 200 gives x1 = 200 - 50 + 1 = 151. A value of 50 gives x2 =
	 * 200 - 50 + 50 - 1 - 1 = 198, and a value of 100 gives 248, two pixels inside the border at
	 * 250.
	 */
	public void setValue (float value){
		this.pourcentageValue = value;
		
		float x1 = -demiWidth + this.centerPosition.x + bordersize;
		float x2 =-demiWidth + this.centerPosition.x + this.pourcentageValue * witdh  / 100 - bordersize - 1;
		
		// The vertices go bottom-left, bottom-right, top-left, top-right, which is the order a
		// four-vertex GL_TRIANGLE_STRIP needs to cover the rectangle.
		valueVertices[0] = x1;		
		valueVertices[1] = -demiHeight + bordersize + GameRenderer.screenWidthY - this.centerPosition.y;
		valueVertices[2] = 0f;
		
		valueVertices[3] = x2;
		valueVertices[4] = -demiHeight + bordersize + GameRenderer.screenWidthY - this.centerPosition.y;
		valueVertices[5] = 0f;
		
		valueVertices[6] = x1;
		valueVertices[7] = demiHeight - bordersize + GameRenderer.screenWidthY - this.centerPosition.y;
		valueVertices[8] = 0f;
		
		valueVertices[9] = x2;
		valueVertices[10] = demiHeight - bordersize + GameRenderer.screenWidthY - this.centerPosition.y;
		valueVertices[11] = 0f;
		
		// put writes from the buffer's position, so resetting it to 0 lets the next setValue
		// overwrite the same twelve floats and lets glVertexPointer read from the start.
		vertexValueBuffer.put(valueVertices);
        vertexValueBuffer.position(0);	
	}
	
	public void setValueColor (float alpha, float red, float green, float blue){
		this.fillA = alpha;
		this.fillB = blue;
		this.fillG = green;
		this.fillR = red;
	}
}

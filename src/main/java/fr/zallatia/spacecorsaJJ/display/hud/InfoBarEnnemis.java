/*
 * A gauge variant whose geometry leaves out the screenWidthY flip. The rectangle sits around
 * (position.x, -position.y) in local coordinates rather than in screen pixels, which is the form
 * drawCameraRelative translates into place. Its factories give the same colours as InfoBar's but
 * return this type, and it adds a green one.
 */
package fr.zallatia.spacecorsaJJ.display.hud;

import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class InfoBarEnnemis extends InfoBar {

	/**
	 * InfoBar's constructor calls init, and Java sends that call to this class's override, so the
	 * override runs before this constructor body. It only touches fields declared in InfoBar,
	 * including valueVertices, and those are already initialised at that point.
	 */
	public InfoBarEnnemis(Vector2 position, int witdh, int height) {
		super(position, witdh, height);
	}

	public static InfoBarEnnemis newTransparentWhite (Vector2 position, int witdh, int height){
		InfoBarEnnemis infoBar = new InfoBarEnnemis (position, witdh, height);
		infoBar.fillA = 0.35f;
		infoBar.extA = 0.35f;
		infoBar.fillR = 1f;
		infoBar.fillG = 1f;
		infoBar.fillB = 1f;	
		return infoBar;
	}
		
	public static InfoBarEnnemis newRed (Vector2 position, int witdh, int height){
		InfoBarEnnemis infoBar = new InfoBarEnnemis (position, witdh, height);
		infoBar.fillA = 1f;
		infoBar.fillR = 1f;
		infoBar.fillG = 0f;
		infoBar.fillB = 0f;	
		return infoBar;
	}
	
	public static InfoBarEnnemis newBlue (Vector2 position, int witdh, int height){
		InfoBarEnnemis infoBar = new InfoBarEnnemis (position, witdh, height);
		infoBar.fillA = 1f;
		infoBar.fillR = 0f;
		infoBar.fillG = 0.58f;
		infoBar.fillB = 1f;	
		return infoBar;
	}
	
	public static InfoBarEnnemis newGreen (Vector2 position, int witdh, int height){
		InfoBarEnnemis infoBar = new InfoBarEnnemis (position, witdh, height);
		infoBar.fillA = 1f;
		infoBar.fillR = 0f;
		infoBar.fillG = 1f;
		infoBar.fillB = 0f;	
		return infoBar;
	}
	
	@Override
	public void init(Vector2 position, int witdh, int height){
		this.centerPosition.setSameAs(position);
		this.witdh = witdh;
		this.height = height;
		this.demiHeight = height / 2f;
		this.demiWidth = witdh / 2f;
		
		xPosition = -demiWidth + position.x;
		yPosition = GameRenderer.screenWidthY - this.centerPosition.y;

		float vertices[] = new float[]{
			    -demiWidth + position.x, -demiHeight  - this.centerPosition.y , 0.0f,	
			     demiWidth + position.x, -demiHeight  - this.centerPosition.y , 0.0f,
			     demiWidth + position.x,  demiHeight  - this.centerPosition.y , 0.0f,
			    -demiWidth + position.x,  demiHeight  - this.centerPosition.y , 0.0f,
			    -demiWidth + position.x, -demiHeight  - this.centerPosition.y , 0.0f,
			};
		
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBorderBuffer = byteBuf.asFloatBuffer();
        vertexBorderBuffer.put(vertices);
        vertexBorderBuffer.position(0);
        
        ByteBuffer byteBuf2 = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf2.order(ByteOrder.nativeOrder());
        vertexValueBuffer = byteBuf2.asFloatBuffer();
        
        setValue (100f);
	}
	
	@Override
	public void setValue (float value){
		this.pourcentageValue = value;
		
		float x1 = -demiWidth + this.centerPosition.x + bordersize;
		float x2 =-demiWidth + this.centerPosition.x + this.pourcentageValue * witdh  / 100 - bordersize - 1;
		
		valueVertices[0] = x1;		
		valueVertices[1] = -demiHeight + bordersize - this.centerPosition.y;
		valueVertices[2] = 0f;
		
		valueVertices[3] = x2;
		valueVertices[4] = -demiHeight + bordersize  - this.centerPosition.y;
		valueVertices[5] = 0f;
		
		valueVertices[6] = x1;
		valueVertices[7] = demiHeight - bordersize - this.centerPosition.y;
		valueVertices[8] = 0f;
		
		valueVertices[9] = x2;
		valueVertices[10] = demiHeight - bordersize - this.centerPosition.y;
		valueVertices[11] = 0f;
		
		vertexValueBuffer.put(valueVertices);
        vertexValueBuffer.position(0);	
	}
}

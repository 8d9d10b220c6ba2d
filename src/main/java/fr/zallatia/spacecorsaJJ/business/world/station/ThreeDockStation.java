/*
 * Station with three docking points at fixed offsets from its centre. The constructor creates the
 * DockPoint objects once and init repositions them. doPhysic updates the docks only while the
 * player is close. registerYourselfToDrawQueue queues the station sprite, two anchor markers for
 * each dock that is docking, and the name label. The textures are static and shared by every
 * instance, so setTexture and setMiniTexture must be called before any station is drawn.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class ThreeDockStation extends Station{

	public static final int STATION_DETECTION_START = 1000; //distance to player below which the docks are updated
	/**
	 * Detection range passed to each of the three docks in init.
	 */
	public static final int DECK_DETECTION_START = 250;

	public static Texture  MAIN_TEXTURE;
	public static Texture  MINI_TEXTURE;

	private static Drawable mainDrawable ;
	protected static Drawable miniDrawable ;
	public static final int nbrDocks = 3;

	public static Vector2 physicalDimension = new Vector2(180, 180);
	public static Vector2 drawableDimension = new Vector2(600, 600);
	public static Vector2 LEFTPOINT = new Vector2(-310,220);
	public static Vector2 RIGHTPOINT = new Vector2(310,220);
	public static Vector2 BOTTOMPOINT = new Vector2(0,-380);

	protected DockPoint[] docks = new DockPoint[nbrDocks];

	/**
	 * Docks are allocated once here so init can reuse them on every later call.
	 */
	public ThreeDockStation(){
		for(int i=0;i<nbrDocks;i++)
			docks[i] = new DockPoint();
	}

	public static void setMiniTexture(Texture miniTexture){
		miniDrawable = new Drawable(new Vector2(50,50), miniTexture);
	}

	public static void setTexture(Texture mainTexture){
		mainDrawable = new Drawable(drawableDimension, mainTexture);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		// The station sprite is queued first, then the dock anchor markers, then the label. Each
		// marker sits at the station position plus the dock offset plus the anchor offset.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		for(int i=0;i<nbrDocks;i++)
			if(docks[i].docking){
				//here is docking anchorPoint1
				tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint1);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f );
				//here is docking anchorPoint2
				tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint2);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f );
			}
		// The value -1 marks the width as unknown. Half the text width is measured once and cached
		// until init resets it.
		if(textDecal == -1){
			textDecal = GameRenderer.glTextMedium.getLength(name)/2f;
		}
		textPos.setSameAs(position);
		// Centres the label horizontally and raises it drawableDimension.y/2 - 30 = 270 units
		// above the station centre.
		textPos.add(-textDecal,drawableDimension.y/2f-30);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1, 0.89f, 0.29f, 1, TextSize.MEDIUM);
	}

	@Override
	public void doPhysic(long time){
		super.doPhysic(time);
		// Docks are updated only when the player is within 1000 units. init sets distanceToPlayer
		// to 5000, so nothing runs until that value is updated elsewhere.
		if(distanceToPlayer < STATION_DETECTION_START)
			handleDockingIa(time);
	}

	public void handleDockingIa(Long time){
		// With docking disabled, the docks keep their last state but are no longer updated.
		if(enableDocking)
			for(int i=0;i<docks.length;i++)
				docks[i].doPhysic(time);
	}

	@Override
	public Drawable getDrawableObject() {
		return mainDrawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDimension;
	}

	@Override
	public Vector2 getDimToTestIfVisibleOnScreen() {
		return drawableDimension;
	}

	@Override
	public ThreeDockStation init(Vector2 p, String name){
		super.init(p, name);
		spinSpeed = 0;
		// The dock offsets below are relative to the station: (210,156), (-210,158) and (0,-200).
		// Each dock has two anchor offsets that place its docking markers.
		spin = -180;
		docks[0].init(this, new Vector2(105f * 2, 78f * 2), DECK_DETECTION_START );
		docks[0].anchorPoint1.set(83,-55);
		docks[0].anchorPoint2.set(-10,105);
		docks[1].init(this, new Vector2(-105f * 2, 79f * 2), DECK_DETECTION_START );
		docks[1].anchorPoint1.set(-85,-62);
		docks[1].anchorPoint2.set(10,108);
		docks[2].init(this, new Vector2(0, 2 * -100f), DECK_DETECTION_START );
		docks[2].anchorPoint1.set(-92,-40);
		docks[2].anchorPoint2.set(90,-40);

		return this;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		// Returns null while mapHidden is set, so no mini icon is given for the map.
		return !mapHidden ? miniDrawable : null;
	}

}

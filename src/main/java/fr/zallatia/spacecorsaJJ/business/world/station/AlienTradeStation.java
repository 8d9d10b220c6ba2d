/*
 * A large trade station with five dock points placed around its hull, each with two anchor points.
 * init positions the docks and must run before physics or drawing, since each DockPoint only
 * receives its place there. doPhysic updates the docks only while the player is within 1700 plus
 * the ship's loot distance, and only if docking is enabled. Drawing queues the station sprite, two
 * entries from the anchors toward the player for each dock in use, and the station name centred at
 * the top edge.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class AlienTradeStation extends Station
{
	public static final int		DECK_DETECTION_START		= 150;
	public static final int		STATION_DETECTION_START		= 1700;
	private static Drawable		mainDrawable				= null;
	protected static Drawable	miniDrawable				= null;
	public static final int		nbrDocks					= 5;
	public static Vector2		physicalDimension			= new Vector2(320f, 320f);
	public static Vector2		drawableDimension			= new Vector2(1000f, 1000f);

	/**
	 * The dock objects are created once in the constructor and reconfigured by each call to init.
	 */
	protected DockPoint[] docks = new DockPoint[nbrDocks];

	public AlienTradeStation()
	{
		for (int i = 0; i < nbrDocks; i++)
		{
			docks[i] = new DockPoint();
		}
	}

	public static void setMiniTexture(Texture t)
	{
		miniDrawable = new Drawable(new Vector2(50f, 50f), t);
	}

	public static void setTexture(Texture t)
	{
		mainDrawable = new Drawable(drawableDimension, t);
	}

	public void doPhysic(long delta)
	{
		super.doPhysic(delta);
		// For example, with a loot distance of 300, docks update only while the player is closer
		// than 2000.
		if (distanceToPlayer < STATION_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance)
		{
			handleDockingIa(delta);
		}
	}

	@Override
	public Vector2 getDimToTestIfVisibleOnScreen()
	{
		return drawableDimension;
	}

	@Override
	public Drawable getDrawableObject()
	{
		return mainDrawable;
	}

	@Override
	public Drawable getMiniDrawableObject()
	{
		return mapHidden ? null : miniDrawable;
	}

	@Override
	public Vector2 getPhysicDimension()
	{
		return physicalDimension;
	}

	public void handleDockingIa(long delta)
	{
		if (enableDocking)
			for (int i = 0; i < docks.length; i++)
			{
				docks[i].doPhysic(delta);
			}
	}

	@Override
	public AlienTradeStation init(Vector2 positionInit, String nameInit)
	{
		super.init(positionInit, nameInit);

		this.spinSpeed = 0f;

		// Offsets are written as doubled values, so dock 0 sits at (158, 442) from the centre.
		// Each dock's detection range is 150 plus the loot distance as read at init time; later
		// changes to the loot distance are not picked up.
		docks[0].init(this, new Vector2(79f * 2f, 221f * 2f), DECK_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance);
		docks[0].anchorPoint1.set(-72f * 2f, 7f * 2f);
		docks[0].anchorPoint2.set(48f * 2f, -36f * 2f);

		docks[1].init(this, new Vector2(232f * 2f, 0f * 2f), DECK_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance);
		docks[1].anchorPoint1.set(-17 * 2f, -68f * 2f);
		docks[1].anchorPoint2.set(-17 * 2f, 68f * 2f);

		docks[2].init(this, new Vector2(73f * 2f, -220f * 2f), DECK_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance);
		docks[2].anchorPoint1.set(-71f * 2f, -7f * 2f);
		docks[2].anchorPoint2.set(61f * 2f, 38f * 2f);

		docks[3].init(this, new Vector2(-187f * 2f, 137f * 2f), DECK_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance);
		docks[3].anchorPoint1.set(-22f * 2f, -64f * 2f);
		docks[3].anchorPoint2.set(53f * 2f, 45f * 2f);

		docks[4].init(this, new Vector2(-188f * 2f, -135f * 2f), DECK_DETECTION_START + ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance);
		docks[4].anchorPoint1.set(-27f * 2f, 63f * 2f);
		// The last factor evaluates to -94, giving an anchor at (108, -94).
		docks[4].anchorPoint2.set(54f * 2f, 2f * -47f);

		return this;
	}

	public void registerYourselfToDrawQueue()
	{
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);

		for (int i = 0; i < nbrDocks; i++)
		{
			if (docks[i].docking)
			{
				// Each docking dock produces two entries, one from each anchor point toward the
				// player.
				tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint1);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
				tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint2);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
			}
		}

		// -1 marks the half-width of the name as unmeasured. It is measured once and then reused.
		if (textDecal == -1) textDecal = GameRenderer.glTextMedium.getLength(name) / 2f;
		textPos.setSameAs(position);
		// The name is placed at the top edge of the drawable, 500 units above the centre.
		textPos.add(-textDecal, drawableDimension.y / 2);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1f, TextSize.MEDIUM);
	}
}

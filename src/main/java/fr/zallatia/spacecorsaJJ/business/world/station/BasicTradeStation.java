/*
 * A trade station with six dock points set roughly 230 units around its centre. After init, docks
 * update in doPhysic only while the player is within 1000 plus the ship's loot distance and
 * docking is enabled. Docks use a fixed detection range of 140 that does not include the loot
 * distance. The isSpeciale flag chooses the minimap icon; init resets it to false, so it must be
 * set after init.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

public class BasicTradeStation extends Station
{
	public static final int		DECK_DETECTION_START		= 140;
	public static final int		STATION_DETECTION_START		= 1000;
	private static Drawable		mainDrawable				= null;
	protected static Drawable	miniDrawable				= null;
	protected static Drawable	miniDrawableSpecial			= null;
	public static final int		nbrDocks					= 6;
	public static Vector2		physicalDimension			= new Vector2(210f, 210f);
	public static Vector2		drawableDimension			= new Vector2(600f, 600f);

	public boolean isSpeciale = false;
	/**
	 * The docks are allocated in the constructor and positioned by init.
	 */
	protected DockPoint[] docks = new DockPoint[nbrDocks];

	public static void setMiniTexture(Texture t, Texture t2)
	{
		miniDrawable = new Drawable(new Vector2(50f, 50f), t);
		miniDrawableSpecial = new Drawable(new Vector2(50f, 50f), t2);
	}

	public static void setTexture(Texture t)
	{
		mainDrawable = new Drawable(drawableDimension, t);
	}

	public BasicTradeStation()
	{
		for (int i = 0; i < nbrDocks; i++)
		{
			docks[i] = new DockPoint();
		}
	}

	public void doPhysic(long delta)
	{
		super.doPhysic(delta);
		// For example, with a loot distance of 300, docks update while the player is closer than
		// 1300.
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
		// A hidden map gives null; otherwise the special icon is used when isSpeciale is set, else
		// the normal icon.
		return mapHidden ? null : isSpeciale ? miniDrawableSpecial : miniDrawable;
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
	public BasicTradeStation init(Vector2 positionInit, String nameInit)
	{
		super.init(positionInit, nameInit);
		this.spinSpeed = 0f;
		// The docks form a ring: two on the vertical axis at ±230 and four at (±200, ±110), about
		// 228 units out.
		docks[0].init(this, new Vector2(0, 2f * 115f), DECK_DETECTION_START);
		docks[1].init(this, new Vector2(2f * 100f, 2f * 55f), DECK_DETECTION_START);
		docks[2].init(this, new Vector2(2f * 100f, 2f * -55f), DECK_DETECTION_START);
		docks[3].init(this, new Vector2(0, 2f * -115f), DECK_DETECTION_START);
		docks[4].init(this, new Vector2(-2f * 100f, 2f * -55f), DECK_DETECTION_START);
		docks[5].init(this, new Vector2(-2f * 100f, 2f * 55f), DECK_DETECTION_START);

		isSpeciale = false;
		return this;
	}

	public void registerYourselfToDrawQueue()
	{
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
		for (int i = 0; i < nbrDocks; i++)
		{
			if (docks[i].docking)
			{
				// Each docking dock adds one entry from the dock point toward the player.
				tempVector.setSameAs(position).add(docks[i].positionRelative);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
			}
		}

		// -1 marks the half-width of the name as unmeasured, so it is computed only once.
		if (textDecal == -1) textDecal = GameRenderer.glTextMedium.getLength(name) / 2f;
		textPos.setSameAs(position);
		// The name sits 30 units inside the top edge, 270 units above the centre.
		textPos.add(-textDecal, drawableDimension.y / 2 - 30);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1f, TextSize.MEDIUM);
	}
}

/*
 * Builds the ore belt level. getOreBelt collects three portals, a mining station, a ring of
 * jittered asteroids and a ring of mole ships, then appends the player ship and wraps the list in
 * a Level with the ore-belt animator and its music. Both rings are centred on the station position
 * with the same radius and the same angular gap, so the gap lines up for asteroids and enemies.
 * The animator adds two mining transports only when the player enters the zone. The transports
 * follow the two activity scripts declared here, which end at the station's left and right dock
 * points.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilSpecByLevel;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class OreBeltLevelBuilder
{

	/**
	 * addEnnemies passes 4 and 5 to newTaupe as literals, not through these constants, so changing
	 * these bounds does not change the mole ships.
	 */
	public final static int	LEVEL_MIN	= 4;

	public final static int	LEVEL_MAX	= 5;

	public static final Vector2	GATE_TO_VENTOHIGH_POS			= new Vector2(
			0.0f, -5000.0f);
	public static final Vector2	GATE_TO_HERMES_POS				= new Vector2(
			6000.0f, 18000.0f);
	public static final Vector2	GATE_TO_HUGO_WISDOM_POS			= new Vector2(
			-9000.0f, 2500.0f);
	/**
	 * addAsteroids and addEnnemies centre their rings on literal offsets 3000 and 800, equal to
	 * this position but not read from it, so moving the station leaves the rings where they are.
	 */
	public static final Vector2	MINING8CORP_STATION_POS			= new Vector2(
			3000.0f, 800.0f);
	
	public static final String STATION_NAME = "mining Corp";
	
	/**
	 * Script for the first transport. Random moves within 3000 of the station alternate with
	 * lock-and-gather steps and waits given in seconds as floats. It finishes by moving to the
	 * station's LEFTPOINT, made absolute by adding the station position, then waits 10.
	 */
	static final CivilActivity[] transportMiningActivityOne = {
		CivilActivity.newMooveRandom(MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(3f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(5f),
		CivilActivity.newMooveRandom(MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1,3000),
		CivilActivity.newWait(5f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMooveRandom(MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMooveRandom( MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMoove(ThreeDockStation.LEFTPOINT.x + MINING8CORP_STATION_POS.x, ThreeDockStation.LEFTPOINT.y + MINING8CORP_STATION_POS.y),
		CivilActivity.newWait(10f) };

	/**
	 * Same script as transportMiningActivityOne except for the final move, which targets
	 * RIGHTPOINT, so the two transports end at different docks.
	 */
	static final CivilActivity[] transportMiningActivityTwo = {
		CivilActivity.newMooveRandom( MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(3f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(5f),
		CivilActivity.newMooveRandom(MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1,3000),
		CivilActivity.newWait(5f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMooveRandom(MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMooveRandom( MINING8CORP_STATION_POS.x, MINING8CORP_STATION_POS.y, 3000),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newWait(2f),
		CivilActivity.newLockAsteroidAndGather(-1, -1, 3000),
		CivilActivity.newMoove(ThreeDockStation.RIGHTPOINT.x + MINING8CORP_STATION_POS.x, ThreeDockStation.RIGHTPOINT.y + MINING8CORP_STATION_POS.y),
		CivilActivity.newWait(10f) };
	
	
	/**
	 * Places one asteroid per angular step on a circle of radius 4300 around (3000, 800), each
	 * pushed up to 400 off on each axis.
	 */
	private static void addAsteroids(List<Element> levelElements)
	{
		final float maxRadius = 4300f;
		final float randomOffSet = 400;
		
		final float xOffSet = 3000;
		final float yOffSet = 800;
		final int nbPoint = 300;
		
		Vector2 pos = new Vector2();
		for(int i=0; i<nbPoint; i++)
		{
			// Integer division truncates, so a step is 1.2 degrees: i=67 gives 80 and i=68 gives
			// 81. i=68 to 83 land in 81..99 and are skipped, which leaves 284 of the 300
			// asteroids.
			int angleDeg = i * 360 / nbPoint;
			
			// leave a gap in the ring
			if(angleDeg > 80 && angleDeg < 100)
			{
				continue;
			}
			
			double angleRad = Math.toRadians(angleDeg);
			
			// pos is reset here on each pass before the ring offset is added, so the += below
			// never builds on the previous asteroid's position. Each axis gets -400 + random*800,
			// a value in [-400, 400).
			pos.set((float)(-randomOffSet + Math.random() * 2 * randomOffSet), (float)(-randomOffSet + Math.random() * 2 * randomOffSet));
			pos.x += xOffSet + (float)(Math.cos(angleRad) * maxRadius);
			pos.y += yOffSet + (float)(Math.sin(angleRad) * maxRadius);
		
			levelElements.add(GamePools.newRandomSizeAsteroid(false).init(pos, Vector2.ZERO, 0).enableDeperdition(true));
		}
	}
	
	/**
	 * Uses the same ring as addAsteroids with 80 points, a 4.5-degree step. i=18 (81) to i=22 (99)
	 * fall in the gap, so 75 mole ships are placed.
	 */
	private static void addEnnemies(List<Element> levelElements)
	{
		final float maxRadius = 4300f;
		final float randomOffSet = 400;
		
		final float xOffSet = 3000;
		final float yOffSet = 800;
		final int nbPoint = 80;
		
		// The localized name is looked up once and shared by every ship in the loop.
		String ennemisName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.moleShipName);
		
		Vector2 pos = new Vector2();
		for(int i=0; i<nbPoint; i++)
		{
			int angleDeg = i * 360 / nbPoint;
			
			if(angleDeg > 80 && angleDeg < 100)
			{
				continue;
			}
			
			double angleRad = Math.toRadians(angleDeg);
			
			pos.set((float)(-randomOffSet + Math.random() * 2 * randomOffSet), (float)(-randomOffSet + Math.random() * 2 * randomOffSet));
			pos.x += xOffSet + (float)(Math.cos(angleRad) * maxRadius);
			pos.y += yOffSet + (float)(Math.sin(angleRad) * maxRadius);
		
			TaupeShip taupe = EnnemisFactory.newTaupe(4, 5);
			taupe.setPosition(pos);
			taupe.specificName = ennemisName;
			levelElements.add(taupe);
		}
	}
	
	/**
	 * Each portal takes a display name of the form "> target <", a target level name and the
	 * arrival portal name "> ore belt <" in that level. A fixed initial player speed of magnitude
	 * 7 is set along a single axis, with zero spin.
	 */
	private static void addPortals(List<Element> levelElements) 
	{
		Portal portalToVentoHigh = GamePools.newPortal().init("> ventohigh <");
		portalToVentoHigh.jumpLevelName = "ventohigh";
		portalToVentoHigh.jumpPortalName = "> ore belt <";
		portalToVentoHigh.position.setSameAs(GATE_TO_VENTOHIGH_POS);
		portalToVentoHigh.initialPlayerSpeed.set(0, 7);
		portalToVentoHigh.initialPlayerSpin = 0;
		
		levelElements.add(portalToVentoHigh);
		
		Portal portalToHugo = GamePools.newPortal().init("> hugo wisdom <");
		portalToHugo.jumpLevelName = "hugo wisdom";
		portalToHugo.jumpPortalName = "> ore belt <";
		portalToHugo.position.setSameAs(GATE_TO_HUGO_WISDOM_POS);
		portalToHugo.initialPlayerSpeed.set(7, 0);
		portalToHugo.initialPlayerSpin = 0;
		
		levelElements.add(portalToHugo);
		
		Portal portalToHermes = GamePools.newPortal().init("> hermes <");
		portalToHermes.jumpLevelName = "hermes";
		portalToHermes.jumpPortalName = "> ore belt <";
		portalToHermes.position.setSameAs(GATE_TO_HERMES_POS);
		portalToHermes.initialPlayerSpeed.set(0, -7);
		portalToHermes.initialPlayerSpin = 0;
		
		levelElements.add(portalToHermes);
	}

	/**
	 * The station offers unlimited diamond, ruby and malachite and buys every type in
	 * ALL_SELLABLE_BY_PLAYER.
	 */
	private static void addStation(List<Element> levelElements)
	{
		ThreeDockStation station = GamePools.newThreeDockStation().init(MINING8CORP_STATION_POS, STATION_NAME);
		
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.diamond));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.ruby));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.malachite));
		station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		
		levelElements.add(station);
	}
	
	/**
	 * Creates a level-8 guardian at (-2000, -7000) whose single activity is random movement within
	 * 3000 of that spawn point.
	 */
	private static void	addTest(List<Element> levelElements)
	{
		GuardianCivilShip guardian = CivilFactory.newGuardianCivilShip(8);
		guardian.specificName = "guardian";
		guardian.setPosition(-2000, -7000);
		guardian.setActivity(new CivilActivity[]{CivilActivity.newMooveRandom(-2000, -7000, 3000)});
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(guardian);
		levelElements.add(guardian);
	}
	
	
	/**
	 * Shared static animator. Each onPlayerEnterInZone call builds two new transports and
	 * overwrites both fields with them.
	 */
	public static final LevelAnimator oreBeltAnimator = new LevelAnimator()
	{
		TransportCivilShip transportOne;
		TransportCivilShip transportTwo;
		
		// Tints the ship pale green (red and blue 240/255, about 0.94, green 1). Every ship passed
		// in gets the same activity array instance. The ship is queued through the registry rather
		// than added to an element list, since it appears after the level is built.
		private void initAndAddTransport(TransportCivilShip ts, CivilActivity[] activity)
		{
			ts.r = 240f / 255f;
			ts.g = 1;
			ts.b = 240f / 255f;
			ts.setActivity(activity);
			ts.lootConfig = CivilSpecByLevel.rockLootConfig;
			ts.specificName =  ObjectRegistry.INSTANCE.getLocalizedString(R.string.minerShipName);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ts);
		}
		
		@Override
		public void onPlayerEnterInZone()
		{
			transportOne = CivilFactory.newTrasnporteur(4, 6);
			// transportOne starts 2500 to the right of the station and transportTwo starts 800 to
			// its left, both at the station's y.
			transportOne.setPosition(MINING8CORP_STATION_POS.x + 2500, MINING8CORP_STATION_POS.y);
			initAndAddTransport(transportOne, transportMiningActivityOne);
			
			transportTwo = CivilFactory.newTrasnporteur(4, 6);
			transportTwo.setPosition(MINING8CORP_STATION_POS.x - 800, MINING8CORP_STATION_POS.y);
			initAndAddTransport(transportTwo, transportMiningActivityTwo);
		}

	};

	/**
	 * Portals, station, asteroids and enemies are added in that order, and the player ship is
	 * always appended last. Each call re-randomises the asteroid and enemy jitter but reuses the
	 * same static animator.
	 */
	public static Level getOreBelt()
	{
		ArrayList<Element> levelElements = new ArrayList<Element>();

		addPortals(levelElements);
		addStation(levelElements);
		addAsteroids(levelElements);
		addEnnemies(levelElements);

		levelElements.add(PlayerShip.instance());

		Level oreBelt = new Level(LevelId.ORE_BELT, levelElements, oreBeltAnimator);
		oreBelt.musicResourceId = R.raw.space3;

		return oreBelt;
	}
}

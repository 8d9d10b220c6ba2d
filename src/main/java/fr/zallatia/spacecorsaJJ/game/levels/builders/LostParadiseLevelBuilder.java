/*
 * Assembles the lost paradise level: portals to neighbouring levels, a missile-selling station at
 * the origin and the player ship, wrapped in a Level with its music, background and animator.
 * getLostParadiseLevel builds a fresh element list on each call by running addPortals, then
 * addStation, then adding the player. addEnemies separately scatters UFOs and hull repair loot
 * over a 30000-unit square centred on the origin.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.SolarPlanStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class LostParadiseLevelBuilder {

	public static final int LEVEL_MIN = 11;
	public static final int LEVEL_MAX = 13;

	// PORTAL POSITIONS
	public static final Vector2 GATE_TO_OMICRON_POS			= new Vector2(14000,0);
	public static final Vector2 GATE_TO_TOP_SECTOR_POS			= new Vector2(-4000, 8000);
	public static final Vector2 GATE_TO_HIGHWAY_POS			= new Vector2(-10000,-1500);
	public static final Vector2 GATE_TO_BOTTOM_SECTOR_POS		= new Vector2(0, -5000);

	public static final Vector2 STATION_MISSILE_POS			= new Vector2(0,0);

	public static final String MISSILE_STATION_NAME = "missile factory";

	/**
	 * Anonymous subclass with an empty body, so it overrides nothing and the level runs with
	 * whatever LevelAnimator itself provides.
	 */
	public static final LevelAnimator lostParadiseLevelAnimator = new LevelAnimator()
	{
		
	};
	
	public static void addEnemies(List<Element> toFill)
	{
		// One vector is reused for every loot position and is reset before each missionInit call.
		Vector2 tmpVec = new Vector2();
		for (int i=0; i<50; ++i)
		{
			// -15000 + random*30000 spans [-15000, 15000) on each axis, and each UFO and its loot
			// drop get independent positions. The 50 iterations yield 50 UFOs and 50 repair drops.
			toFill.add(EnnemisFactory.newUfo(14,14).initPosition((float) (-15000+Math.random()*30000), (float) (-15000+Math.random()*30000)));
			tmpVec.set((float) (-15000+Math.random()*30000), (float) (-15000+Math.random()*30000));
			LootElement loot = GamePools.newLoot().missionInit(tmpVec, SpaceObjectType.hullRepair60p);
			loot.stayForEver = true;
			toFill.add(loot);
		}
	}
	
	public static void addPortals(List<Element> toFill)
	{
		Portal pt;

		// to Omicron Prime
		pt = GamePools.newPortal().init("> omicron prime <");
		pt.jumpLevelName = "omicron prime";
		pt.jumpPortalName = "> lost paradise <";
		pt.position.setSameAs(GATE_TO_OMICRON_POS);
		// The initial player speed points from each gate back toward the origin. This gate sits at
		// x 14000, so the player leaves it moving at -7 along x; the other gates follow the same
		// rule on their own axis.
		pt.initialPlayerSpeed.set(-7, 0);
		pt.initialPlayerSpin = 0;
		toFill.add(pt);

		// to Highway
		pt = GamePools.newPortal().init("> highway <");
		pt.jumpLevelName = "highway";
		pt.jumpPortalName = "> lost paradise <";
		pt.position.setSameAs(GATE_TO_HIGHWAY_POS);
		pt.initialPlayerSpeed.set(7, 0);
		pt.initialPlayerSpin = 0;
		toFill.add(pt);

		// to Top sector
		pt = GamePools.newPortal().init("> green border <");
		pt.jumpLevelName = "green border";
		pt.jumpPortalName = "> lost paradise <";
		pt.position.setSameAs(GATE_TO_TOP_SECTOR_POS);
		pt.initialPlayerSpeed.set(0, -7);
		pt.initialPlayerSpin = 0;
		toFill.add(pt);

		// to bottom sector
		pt = GamePools.newPortal().init("COMING SOON");
		pt.jumpLevelName = "lost paradise";
		pt.jumpPortalName = "COMING SOON";
		pt.canBeUsed = false;
		pt.position.setSameAs(GATE_TO_BOTTOM_SECTOR_POS);
		pt.initialPlayerSpeed.set(0, 7);
		pt.initialPlayerSpin = 0;
		toFill.add(pt);
	}

	public static void addStation(List<Element> toFill)
	{
		// Solar plan station
		SolarPlanStation station = GamePools.newSolarPlan().init(STATION_MISSILE_POS, MISSILE_STATION_NAME);
		// Each colour channel is divided by 255 to fall in the 0 to 1 range; 240, 240 and 204 give
		// a pale yellow tint.
		station.r = 240.f/255;
		station.g = 240.f/255;
		station.b = 204.f/255;
		// The station buys every type in ALL_SELLABLE_BY_PLAYER and sells the five infinite
		// missile stocks added below.
		station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.percuteurMissileModLevel14));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.tungstenMissileModLevel9));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.omegaMissileModLevel12));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.corrosifMissileMod11));
		toFill.add(station);
	}

	public static Level getLostParadiseLevel()
	{
		List<Element> elements = new ArrayList<>();

		addPortals(elements);
		addStation(elements);
		// The player ship is added after the portals and the station, so it is the last element in
		// the list.
		elements.add(PlayerShip.instance());

		// creating the level
		Level result = new Level(LevelId.LOST_PARADISE, elements, lostParadiseLevelAnimator);
		result.musicResourceId = R.raw.space1;
		result.backGroundImage = Background.BackImage.Black_default;

		return result;
	}
}

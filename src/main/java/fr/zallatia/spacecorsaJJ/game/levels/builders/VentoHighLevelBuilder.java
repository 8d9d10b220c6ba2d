/*
 * Builds the Vento High level as a list of elements: four portals, 120 drifting asteroids, a
 * mission station at the origin, a shipyard, three trade stations, starting civilians and the
 * player ship. These are wrapped in a Level together with one shared animator. On timers, the
 * animator spawns civilian traffic along the waypoint routes and from the pop points declared
 * here. It also counts player attacks on civilians and starts a revolt when a threshold is
 * reached. Civilians get a scan configuration only while the scan-civils mission is current and
 * not completed.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.VentoHighMissions;
import fr.zallatia.spacecorsaJJ.business.mission.engine.ScanCivilEngine;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.civil.ScanConfig;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.CivilAnimatorHelper;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static data and factory methods; getVentoHigh is the entry point that assembles the
 * level.
 */
public class VentoHighLevelBuilder {

	/**
	 * Gate coordinates are shared by the portals, the pop points and the civilian routes. The
	 * route arrays read these x and y values once, at class initialization, while the portals copy
	 * them each time getVentoHigh runs.
	 */
	public static Vector2
			   OREBELT_GATE_POS = new Vector2(-600,6000),
			   THORPASSING_GATE_POS = new Vector2(500,-8000),
			   TWIN_STAR_GATE_POS = new Vector2(-8000,-1840),
	           CONSTELLATION_GATE_POS = new Vector2(11000, -4000);
	
	/**
	 * Transport route that starts 700 left of the Thor passing gate and passes (-450,0). It waits
	 * 15 at (2250,4000), beside the shield station at (2500,4000), then waits 15 at (-650,-1850),
	 * near the laser station at (-800,-2000). It ends at the ore belt gate and disappears after a
	 * 0.5 wait.
	 */
	public static CivilActivity[] thorThenShieldLaserAndExitToOre = new CivilActivity[] {
		CivilActivity.newMoove(THORPASSING_GATE_POS.x -700, THORPASSING_GATE_POS.y),
		CivilActivity.newMoove(-450, 0),
		CivilActivity.newMoove(2250, 4000),
		CivilActivity.newWait(15),
		CivilActivity.newMoove(-650, -1850),
		CivilActivity.newWait(15),
		CivilActivity.newMoove(OREBELT_GATE_POS.x, OREBELT_GATE_POS.y),		
		CivilActivity.newWait(0.5f),
		CivilActivity.newDiseapear(),	
	};	
	
	/**
	 * Same entry as the previous route, but it goes straight through (-450,0) to the ore belt gate
	 * without stopping at any station.
	 */
	public static CivilActivity[] thorToBeltActivity = new CivilActivity[] {
		CivilActivity.newMoove(THORPASSING_GATE_POS.x -700, THORPASSING_GATE_POS.y),
		CivilActivity.newMoove(-450, 0),
		CivilActivity.newMoove(OREBELT_GATE_POS.x, OREBELT_GATE_POS.y),		
		CivilActivity.newWait(0.5f),
		CivilActivity.newDiseapear(),	
	};	
	
	/**
	 * Starts 700 right of the ore belt gate, at (100,6000), passes (950,0) and ends at the Thor
	 * passing gate.
	 */
	public static CivilActivity[] beltToThorActivity = new CivilActivity[] {
		CivilActivity.newMoove(OREBELT_GATE_POS.x +700, OREBELT_GATE_POS.y),
		CivilActivity.newMoove(950, 0),
		CivilActivity.newMoove(THORPASSING_GATE_POS.x, THORPASSING_GATE_POS.y),		
		CivilActivity.newWait(0.5f),
		CivilActivity.newDiseapear(),	
	};
	
	/**
	 * Starts at (-8500,-440), which is the twin star gate shifted by -500 and +1400, then passes
	 * (0,850) on its way to the Thor passing gate.
	 */
	public static CivilActivity[] twinToThorActivity = new CivilActivity[] {
		CivilActivity.newMoove(TWIN_STAR_GATE_POS.x -500, TWIN_STAR_GATE_POS.y + 1400),
		CivilActivity.newMoove(0, 850),
		CivilActivity.newMoove(THORPASSING_GATE_POS.x, THORPASSING_GATE_POS.y),		
		CivilActivity.newWait(0.5f),
		CivilActivity.newDiseapear(),	
	};	
	
	/**
	 * Goes from 700 left of the Thor passing gate straight to the twin star gate, with no
	 * intermediate waypoint.
	 */
	public static CivilActivity[] thorToTwin = new CivilActivity[] {
		CivilActivity.newMoove(THORPASSING_GATE_POS.x -700, THORPASSING_GATE_POS.y),
		CivilActivity.newMoove(TWIN_STAR_GATE_POS.x, TWIN_STAR_GATE_POS.y),		
		CivilActivity.newWait(0.5f),
		CivilActivity.newDiseapear(),	
	};	
	
	/**
	 * Name given to the three-dock station built in addShipYard.
	 */
	public static String STATION_SHIPYARD_NAME = "shipyard";

	/**
	 * Spawn points for the animator, each built from a gate position, a vector and an angle. The
	 * constellation gate has no pop point, so civilians are never spawned there.
	 */
	public static PopPoint OreBeltPop = new PopPoint(OREBELT_GATE_POS, new Vector2(0, 10), -180);
	public static PopPoint ThorPassPop = new PopPoint(THORPASSING_GATE_POS, new Vector2(0, -10), 0);
	public static PopPoint TwinStarPop = new PopPoint(TWIN_STAR_GATE_POS, new Vector2(-10, 0), -90);

	/**
	 * Seeds the starting civilians through the shared helper, using the Thor passing gate as its
	 * reference position.
	 */
	public static void addCivilians(List<Element> elements) {
		CivilAnimatorHelper.addRandomCivilians(elements, 40, 8000, 4, 6, THORPASSING_GATE_POS);
	}

	private static void addLaserStation(List<Element> elements) {
		// Laser shop at (-800,-2000), tinted red by a full red channel with green and blue at
		// 0.75.
		BasicTradeStation station = GamePools.newBasicTradeStation().init(new Vector2(-800, -2000), "replex laser inc");
        station.r = 1.0f; station.g = 0.75f; station.b = 0.75f;
        // The station buys every type the player can sell, and each item listed below is stocked
        // as an infinite supply.
        station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel2));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel3));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel4));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardFastLaserLevel4));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardSlowLaserLevel6));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentLaserLevel5));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentLaserLevel8));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.exceptionalLaserLevel7));
        
        elements.add(station);
	}	
	
	private static void addMissileStation(List<Element> elements) {
		// Missile shop near the ore belt gate, with the same blue tint as the shield station.
		BasicTradeStation station = GamePools.newBasicTradeStation().init(new Vector2(2000, 7000), UniverseName.SPARTAN_MISSILE);
        station.r = 0.75f; station.g = 0.75f; station.b = 1.0f;
        station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.hydraRoquetteLevel0));        
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mosquitoMissileLevel0));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mosquitoMissileLevel3));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mosquitoMissileLevel6));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.torpedoMissileLevel3));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.percuteurMissileModLevel5));
        
        elements.add(station);		
	}	

	/**
	 * Creates one portal per neighbouring level, each named after the level it leads to and each
	 * targeting a portal named "> ventohigh <". Every initial speed has magnitude 7 and points
	 * from its gate toward the origin. For example, Thor passing at y -8000 gets (0,7), and
	 * constellation at x 11000 gets (-7,0).
	 */
	private static void addPortals(List<Element> elements) {
		Portal portalDown = GamePools.newPortal().init("> thor passing <");
		portalDown.jumpLevelName = "thor passing";
		portalDown.jumpPortalName = "> ventohigh <";
		portalDown.position.setSameAs(THORPASSING_GATE_POS);
		portalDown.initialPlayerSpeed.set(0,7);
		portalDown.initialPlayerSpin = 0;
        elements.add(portalDown);
        
		Portal portalDown2 = GamePools.newPortal().init("> ore belt <");
		portalDown2.jumpLevelName = "ore belt";
		portalDown2.jumpPortalName = "> ventohigh <";
		portalDown2.position.setSameAs(OREBELT_GATE_POS);
		portalDown2.initialPlayerSpeed.set(0,-7);
		portalDown2.initialPlayerSpin = -90;
        elements.add(portalDown2);
        
		Portal portalDown3 = GamePools.newPortal().init("> twin stars <");
		portalDown3.jumpLevelName = "twin stars";
		portalDown3.jumpPortalName = "> ventohigh <";
		portalDown3.position.setSameAs(TWIN_STAR_GATE_POS);
		portalDown3.initialPlayerSpeed.set(7,0);
		portalDown3.initialPlayerSpin = 0;
        elements.add(portalDown3);
        
		Portal portalDown4 = GamePools.newPortal().init("> constellation <");
		portalDown4.jumpLevelName = "constellation";
		portalDown4.jumpPortalName = "> ventohigh <";
		portalDown4.position.setSameAs(CONSTELLATION_GATE_POS);
		portalDown4.initialPlayerSpeed.set(-7,0);
		portalDown4.initialPlayerSpin = -90;
        elements.add(portalDown4);        
	}	
	
	/**
	 * Shield shop at (2500,4000), where the thorThenShieldLaserAndExitToOre route makes its first
	 * stop.
	 */
	public static void addShieldStation(List<Element> elements) {
		BasicTradeStation station = GamePools.newBasicTradeStation().init(new Vector2(2500, 4000), UniverseName.STATION_JIMBO);
        station.r = 0.75f; station.g = 0.75f; station.b = 1.0f;
        station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel2));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.healerShieldLevel3));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel4));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel2));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel5));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.fastReloadShieldLevel6));
        station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.spartanBlockerLevel6));
        
        elements.add(station);
	}

	private static void addShipYard(List<Element> elements) {
		// The shipyard sits at (2000,1985) and sells cargo, repair, booster and hyperdrive items
		// in infinite supply.
		ThreeDockStation shipyard = GamePools.newThreeDockStation().init(new Vector2(2000, 1985), STATION_SHIPYARD_NAME);		
		shipyard.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.souteIncrease300));
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.callMobileSeller));		
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.goodBooster));
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.extraBooster));
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.goodHyperdriveEngine));
		shipyard.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.extraHyperdriveEngine));
		shipyard.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elements.add(shipyard);
	}

	/**
	 * Builds a fresh element list on each call, but the animator and PlayerShip.instance() are
	 * reused across calls. Portals are added first and the player ship last.
	 */
	public static Level getVentoHigh() {
		List<Element> elements = new ArrayList<Element>();
		addPortals(elements);
		
		Vector2 pos = new Vector2();
		Vector2 speed = new Vector2();
		// Each of the 120 asteroids gets a position uniform in [-10000,10000) on both axes, a
		// speed in [-0.6,0.6) on each axis, and a third value in [-0.5,0.5). The pos and speed
		// vectors are reused for every iteration.
		for (int i=0; i<120; i++) {
			pos.set((float)(-10000 + Math.random()*20000), (float)(-10000 + Math.random()*20000));
			speed.set((float)(-0.6 + Math.random()*1.2), (float)(-0.6 + Math.random()*1.2));
			elements.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float)(-0.5 + Math.random())));			
		}
		

		// The command center sits at the origin, the point that every portal's initial speed aims
		// toward.
		elements.add(GamePools.newMissionStation().init(new Vector2(0,0), "ventohigh Command Center"));
		
		addShipYard(elements);
		addLaserStation(elements);
		addShieldStation(elements);
		addMissileStation(elements);
		addCivilians(elements);
		
		elements.add(PlayerShip.instance());
		// Every Level built here shares the single static animator, so its counters carry over
		// from one build to the next.
		Level level = new Level(LevelId.VENTOHIGH, elements, ventoHighLevelAnimator);
		level.musicResourceId = R.raw.space1;
		return level;
	}

	/**
	 * One anonymous animator instance whose fields hold the revolt state for the level.
	 */
	private static final LevelAnimator ventoHighLevelAnimator = new LevelAnimator() {
		// The threshold starts at 4 and is lowered only after a revolt, never below 3. Entering
		// the zone resets the counter but not the threshold, so later visits keep the lowered
		// value.
		int numberOfCivilAttacked = 0, numberOfCivilAttackThresold = 4;
		boolean revolteCivil = false;

		@Override
		public void onPlayerEnterInZone() {
			// Clears the attack counter and revolt flag on every entry, so a new revolt can happen
			// on each visit.
			super.onPlayerEnterInZone();
			numberOfCivilAttacked = 0;
			revolteCivil = false;
		}

		@Override
		public void onEveryThirtySec() {
			// A transport is added on every thirty-second tick, unlike the ten-second civilians,
			// which are added only by chance.
			addRandomTransport();
		}

		@Override
		public void onEveryTenSec() {
			// There is a 20% chance each tick, so on average one civilian appears every 50
			// seconds, split evenly between SQUID and TURTULE.
			if (Math.random() < 0.2) {
				addRandomCivil(Math.random() > 0.5 ? CivilType.SQUID : CivilType.TURTULE);
			}
		}

		@Override
		public void onCivilAttackedByPlayer(CivilShip civilShip) {
			// Attacks are not counted while the scan-civils mission is current. There is no
			// isCompleted check here, so this still applies after that mission is completed.
			if (ObjectRegistry.INSTANCE.currentMission == null || !ObjectRegistry.INSTANCE.currentMission.missionId.equals(VentoHighMissions.VENTOHIGH_SCAN_CIVILS)) {
				numberOfCivilAttacked++;
				// After a revolt starts, the flag stays true until the next zone entry. Further
				// attacks only raise the counter and cannot start a second revolt.
				if (!revolteCivil && numberOfCivilAttacked >= numberOfCivilAttackThresold) {
					startCivilRevolte();
				}
			}
		}

		private void addRandomCivil(CivilType civilType) {
			ScanConfig scanConf = null;
			// The scan configuration is attached only while the scan-civils mission is current and
			// unfinished. The cast assumes that this mission's engine is a ScanCivilEngine.
			if (ObjectRegistry.INSTANCE.currentMission != null && ObjectRegistry.INSTANCE.currentMission.missionId.equals(VentoHighMissions.VENTOHIGH_SCAN_CIVILS) && !ObjectRegistry.INSTANCE.currentMission.isCompleted()) {
				scanConf = ((ScanCivilEngine) ObjectRegistry.INSTANCE.currentMission.missionEngine).scanConf;
			}
			
			double rand = Math.random();
			// Three routes, with the last band slightly wider: rand 0.2 uses the ore belt route,
			// 0.5 goes from twin star to Thor, and 0.7 goes from Thor to twin star.
			if (rand < 0.33) {
				CivilAnimatorHelper.addCivilFromXWithActivity(civilType, OreBeltPop, beltToThorActivity, 4, 6, scanConf);				
			} else if (rand < 0.66) {
				// These two branches use the helper's randomized path between two points instead
				// of a fixed waypoint array.
				CivilAnimatorHelper.addCivilFromXToYWithRandom(civilType, TwinStarPop, THORPASSING_GATE_POS, 4, 6, 3, 7000, scanConf);				
			} else {
				CivilAnimatorHelper.addCivilFromXToYWithRandom(civilType, ThorPassPop, TWIN_STAR_GATE_POS, 4, 6, 3, 7000, scanConf);				
			}
		}

		private void addRandomTransport() {
			ScanConfig scanConf = null;
			if (ObjectRegistry.INSTANCE.currentMission != null && ObjectRegistry.INSTANCE.currentMission.missionId.equals(VentoHighMissions.VENTOHIGH_SCAN_CIVILS) && !ObjectRegistry.INSTANCE.currentMission.isCompleted()) {
				scanConf = ((ScanCivilEngine) ObjectRegistry.INSTANCE.currentMission.missionEngine).scanConf;
			}
			double rand = Math.random();
			// Four equal quarters. Two of them start at the Thor passing gate, and only the second
			// of those visits the shield and laser stations.
			if (rand < 0.25) {
				CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, ThorPassPop, thorToBeltActivity, 4, 6, scanConf);				
			} else if (rand < 0.5) {
				CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, ThorPassPop, thorThenShieldLaserAndExitToOre, 4, 6, scanConf);				
			} else if (rand < 0.75) {
				CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, OreBeltPop, beltToThorActivity, 4, 6, scanConf);				
			} else {
				CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, TwinStarPop, twinToThorActivity, 4, 6, scanConf);				
			}
		}

		public void startCivilRevolte() {
			// Shows the police dialog first, then sets the flag so that attacks counted during
			// this visit cannot trigger another revolt.
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.ventohighPoliceName, R.string.ventohighCivilRevolteText, 1000);
			revolteCivil = true;
			// Passes a fixed 6 to the rebellion helper.
			Util.startCivilianRebelionAgainstPlayer(6);
			resetAttackCounterAndReduceThresold();
		}

		public void resetAttackCounterAndReduceThresold() {
			numberOfCivilAttacked = 0;
			// For example, the first revolt lowers the threshold from 4 to 3, and later revolts
			// leave it at 3.
			if (numberOfCivilAttackThresold > 3) {
				numberOfCivilAttackThresold--;
			}
		}
	};
}

/*
 * Assembles the pirate bay level and supplies the animator that drives it during play.
 * getPirateBay fills one element list, in order, with a portal, the smuggler trade station, a belt
 * of turrets and asteroids, an optional guarded treasure, pirate squadrons, three destroyable
 * stations, two albatros patrols and the player ship, then wraps the list in a Level. The builders
 * share static state: tempVector is overwritten for each placement, and the station and treasure
 * fields written while building are read later by the animator. Until getPirateBay has run, those
 * fields are null and the animator's null checks make it spawn nothing.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpecByLevel;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PirateBayLevelBuilder {

		public static final int LEVEL_MIN = 5;
		public static final int LEVEL_MAX = 8;
		public static final String PIRATE = "pirate";
		enum StationNum {
			ONE,TWO,THREE
		}

		/**
		 * Horizontal spread of the asteroid belt: each x is 11200 + random * 1600, so it falls in
		 * [11200, 12800).
		 */
		static final int expand = 800; 
		/**
		 * Set by addEnnemisStations and read by the animator to decide whether a station may still
		 * spawn ships.
		 */
		static DestroyablePirateStation pirateStation1;
		static DestroyablePirateStation pirateStation2;
		static DestroyablePirateStation pirateStation3;
		/**
		 * Set only when the treasure is added to a list, and reset to null once the player
		 * destroys it.
		 */
		static Element treasureOne;

		public static final Vector2 CONSTELLATION_PORTAL_POS = new Vector2(
				0.0f, 0.0f);
		/**
		 * Scratch vector shared by all builders and overwritten before every placement.
		 */
		static Vector2 tempVector = new Vector2();


		static final Vector2 pirateStation1Pos = new Vector2(26000, 4000);
		static final Vector2 pirateStation2Pos = new Vector2(32000, -1000);
		static final Vector2 pirateStation3Pos = new Vector2(23000, -8000);
		private static final String pirateStationName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.stationPirate);

		private static final Vector2 TREASURE_ONE_POS = new Vector2(-15000, 9000);
		public static final String TREASURE_KEEPER = ObjectRegistry.INSTANCE.getLocalizedString(R.string.treasureKeeper);

		/**
		 * Waypoint loop shared by both albatros ships; each ship calls shuffleActivityIndex so the
		 * two do not start at the same step.
		 */
		private static final EnnemisActivitySequence ALBATROS_SEQUENCE = new EnnemisActivitySequence()
				.addActivity(new EnnemisActivity().initGotoPoint(36000, 5000))
				.addActivity(new EnnemisActivity().initGotoPoint(38000, 0))
				.addActivity(new EnnemisActivity().initGotoPoint(37000, -4000))
				.addActivity(new EnnemisActivity().initGotoPoint(28000,	-11000))
				.addActivity(new EnnemisActivity().initGotoPoint(18000,	-15000))
				.addActivity(new EnnemisActivity().initIdleDuring(15000))
				.addActivity(new EnnemisActivity().initGotoPoint(40000,	-15000))
				.addActivity(new EnnemisActivity().initGotoPoint(40000,	8000));

		/**
		 * One shared instance is given to every teta ship; the ships are spread out by
		 * shuffleActivityIndex, not by separate sequences.
		 */
		public static EnnemisActivitySequence RANDOM_PATROUILLE_TETA = new EnnemisActivitySequence()
				.addActivity(new EnnemisActivity().initGotoRandom(28000,	0,9000))
				.addActivity(new EnnemisActivity().initGotoRandom(31000,	4000,	4000))
				.addActivity(new EnnemisActivity().initIdleDuring(20000));


		public static EnnemisActivitySequence RANDOM_PATROUILLE_ALPHA = new EnnemisActivitySequence()
				.addActivity(new EnnemisActivity().initGotoRandom(4000,		0,6500))
				.addActivity(new EnnemisActivity().initGotoRandom(5000,0,6500))
				.addActivity(new EnnemisActivity().initIdleDuring(30000));


		public static EnnemisActivitySequence RANDOM_PATROUILLE_BETA = new EnnemisActivitySequence()
				.addActivity(new EnnemisActivity().initGotoRandom(0,-17000,2000))
				.addActivity(new EnnemisActivity().initGotoRandom(0,-17000,3000))
				.addActivity(new EnnemisActivity().initGotoRandom(0,-17000,3500))
				.addActivity(new EnnemisActivity().initGotoRandom(0,-17000,4000))
				.addActivity(new EnnemisActivity().initIdleDuring(8000));


		static final String SMUGLER_STATION_NAME = ObjectRegistry.INSTANCE.getLocalizedString(R.string.stationSmugler);
		/**
		 * The RARE entry lets pirates drop the smuggler station map; the squadron builders only
		 * assign this table while that map is neither unlocked nor in the inventory.
		 */
		private static final Map<LootRarety, List<SpaceObjectType>> lootMap5_with_smugglerpos = new LootRangeBuilder()
				.add(LootRarety.BASIC, SpaceObjectType.energyCell,3)
				.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic,6)
				.add(LootRarety.RARE, SpaceObjectType.pirateBaySmugglerPos)
				.add(LootRarety.FINE, SpaceObjectType.missile,5)
				.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel5)
				.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel5)
				.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel5)
				.build();
		private static LootConfig level5_loot_withSmugglerpos = new LootConfig(LootProbability.BASIC,lootMap5_with_smugglerpos);
		private static final LevelAnimator levelAnimator = new LevelAnimator() {

			// Ships still to spawn from each station. checkPopEnnemisStation sets them and
			// popEnnemiesFromStation counts them down by one per spawn.
			private int remainingPopStation1 = 0;
			private int remainingPopStation2 = 0;
			private int remainingPopStation3 = 0;
			@Override
			public void onEverySecond() {
				// pop pending ennemies from each station still alive
				if (remainingPopStation1 > 0 && pirateStation1 != null && !pirateStation1.removed) {
					popEnnemiesFromStation(StationNum.ONE, remainingPopStation1);
				}
				if (remainingPopStation2 > 0 && pirateStation2 != null && !pirateStation2.removed) {
					popEnnemiesFromStation(StationNum.TWO, remainingPopStation2);
				}
				if (remainingPopStation3 > 0 && pirateStation3 != null && !pirateStation3.removed) {
					popEnnemiesFromStation(StationNum.THREE, remainingPopStation3);
				}
			}

			// Arms a station's spawn counter only when the player is within 3500 of it. A removed
			// station is treated as absent. The count is (int)(random * 4 + 2), which gives 2 to
			// 5; for example, 0.7 gives 4.8, truncated to 4. The count replaces any pending value
			// instead of adding to it.
			private void checkPopEnnemisStation(DestroyablePirateStation station, StationNum num) {
				if (station != null && station.removed) {
					station = null;
				}
				if (station != null && station.distanceToPlayer < 3500) {
					switch (num){
						case ONE:
							remainingPopStation1 = (int)(Math.random()*4+2);
							break;
						case TWO:
							remainingPopStation2 = (int)(Math.random()*4+2);
							break;
						case THREE:
							remainingPopStation3 = (int)(Math.random()*4+2);
							break;
					}
				}
			}
			private void popEnnemiesFromStation(StationNum num, int spawnIndex) {
				// The remaining count picks the pop point. With 5 pending and four pop points,
				// index 5 % 4 = 1 is used, so successive spawns come out at different points
				// around the station.
				PopPoint popPoint = DestroyablePirateStation.stationRelativePop[spawnIndex%DestroyablePirateStation.stationRelativePop.length];
				Ennemis spawned;
				// Math.random() lies in [0, 1), so about 35% of spawns are defensors and the rest
				// are basic ships, and every spawn chases the player.
				if (Math.random() > 0.65) {
					spawned = EnnemisFactory.newDefensor(5,8).initChase(PlayerShip.instance());
				} else {
					spawned =EnnemisFactory.newBasicEnnemisShip(5,8).initChase(PlayerShip.instance());
				}
				spawned.specificName = PIRATE;
				// The pop point is applied first and then the station position is added, so the
				// pop point acts as an offset from the station.
				spawned.applyPopPoint(popPoint);
				switch (num){
					case ONE:
						spawned.position.add(pirateStation1Pos);
						remainingPopStation1-- ;
						break;
					case TWO:
						spawned.position.add(pirateStation2Pos);
						remainingPopStation2-- ;
						break;
					case THREE:
						spawned.position.add(pirateStation3Pos);
						remainingPopStation3-- ;
						break;
				}
				// Queued instead of added directly, because this runs from the animator while the
				// level is live.
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(spawned);
				ObjectRegistry.INSTANCE.soundManager.playMissileStart();
			}

			@Override
			public void onElementKilledByPlayer(Element element) {
				// Compared by reference with the stored treasure; clearing the field makes a
				// repeated kill event record the loot only once.
				if (element == treasureOne) {
					treasureOne = null;
					ObjectRegistry.INSTANCE.levelProperties.onTreasureLoot(SpaceObjectType.pirateBayTreasureOne);
				}
			}

			@Override
			public void onSecretMapReveleaed(SpaceObjectType type) {
				// Revealing the smuggler map shows the hidden station on the map and radar.
				// Revealing the treasure map adds the treasure and its guards to the current
				// level's pending list.
				switch(type) {
				case pirateBaySmugglerPos:
					Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(SMUGLER_STATION_NAME);
					if (station != null) {
						station.mapHidden = false;
						station.drawOnRadar = true;
					}
					break;
				case pirateBayTreasureOne:
					enableTresureOneIfPossible(ObjectRegistry.INSTANCE.game.currentLevel.toAdd);
					break;
				}
			}

			@Override
			public void onEveryTenSec() {

			}

			@Override
			public void onEveryThirtySec() {
				// Runs every thirty seconds, so a station the player stays near is re-armed at
				// most that often.
				checkPopEnnemisStation(pirateStation1,StationNum.ONE);
				checkPopEnnemisStation(pirateStation2,StationNum.TWO);
				checkPopEnnemisStation(pirateStation3,StationNum.THREE);

			}

		};

		/**
		 * Albatros level is 6, or 8 when the player level is above 7. No albatros are added once
		 * the player level passes 10. For example, player level 9 gets two level-8 albatros, and
		 * player level 11 gets none.
		 */
		private static void addAlbatrosPatrols(List<Element> list) {
			int level = 6;
			if (ObjectRegistry.INSTANCE.game.playerInfo.level>7 ) level = 8;
			if (ObjectRegistry.INSTANCE.game.playerInfo.level <= 10) {
				Ennemis albatros1 = EnnemisFactory.newAlbatros(level).initPosition(40000, 0).setActivitySequence(ALBATROS_SEQUENCE);
				albatros1.shuffleActivityIndex();
				albatros1.specificName = PIRATE;
				Ennemis albatros2 = EnnemisFactory.newAlbatros(level).initPosition(40000, -15000).setActivitySequence(ALBATROS_SEQUENCE);
				albatros2.shuffleActivityIndex();
				albatros2.specificName = PIRATE;
				list.add(albatros1);
				list.add(albatros2);

			}
		}

		/**
		 * y runs from -4000 to 7600 in steps of 400, which gives 30 rows. Because the row y is -y
		 * - 50 plus up to 100, the belt spans about -7650 to 4050.
		 */
		public static void addAstroidLineWithEnnemies(List<Element> list) {

			int counter = 0;
			for (int y = -4000; y < 8000; y+=400) {
				counter++;
				// Rows 1, 4, 7 and so on (10 rows) each get one fixed turret. The other 20 rows
				// each get three random-size asteroids, with spin in [-0.2, 0.2).
				if (counter%3==1) {
					tempVector.set((float) (11200+Math.random()*expand*2), (float)(-y-50 + Math.random()*100.0));
					list.add(EnnemisFactory.newFixedTourelle(5,8).initPosition(tempVector));
				} else {
					// Each asteroid row has a 20% chance of an extra malachite asteroid, but only
					// while the player level is below 9.
					if (Math.random() < 0.2 && ObjectRegistry.INSTANCE.game.playerInfo.level<9) {
						tempVector.set((float) (11200+Math.random()*expand*2), (float)(-y-50 + Math.random()*100.0));
						list.add(GamePools.newMalachiteAsteroid().init(tempVector, Vector2.ZERO, (float)(-0.2+Math.random()*0.4)));
					}

					tempVector.set((float) (11200+Math.random()*expand*2), (float)(-y-50 + Math.random()*100.0));
					list.add(GamePools.newRandomSizeAsteroid(false).init(tempVector, Vector2.ZERO, (float)(-0.2+Math.random()*0.4)));
					tempVector.set((float) (11200+Math.random()*expand*2), (float)(-y-50 + Math.random()*100.0));
					list.add(GamePools.newRandomSizeAsteroid(false).init(tempVector, Vector2.ZERO, (float)(-0.2+Math.random()*0.4)));
					tempVector.set((float) (11200+Math.random()*expand*2), (float)(-y-50 + Math.random()*100.0));
					list.add(GamePools.newRandomSizeAsteroid(false).init(tempVector, Vector2.ZERO, (float)(-0.2+Math.random()*0.4)));
				}
			}

		}

		/**
		 * addEnnemisStations must run for the station fields the animator reads to be set.
		 */
		public static void addEnnemies(List<Element> list) {
			addEnnemiesAlpha(list);
			addEnnemiesBeta(list);
			addEnnemiesTeta(list);
			addEnnemisStations(list);
			addAlbatrosPatrols(list);
		}

		/**
		 * Thirty ships in x [3000, 8000) and y [-4000, 4000). The check idx % 7 == 0 is true for
		 * 0, 7, 14, 21 and 28, which gives 5 defensors and 25 basic ships.
		 */
		private static void addEnnemiesAlpha(List<Element> list) {
			Ennemis ennemis;
			for (int idx = 0; idx< 30; idx++) {
				tempVector.set((float) (3000 + Math.random()*5000), (float)(	-4000+ Math.random()*8000));
				if (idx%7==0) {
					ennemis = EnnemisFactory.newDefensor(5,6).initPosition(tempVector);
				} else 
				{
					ennemis = EnnemisFactory.newBasicEnnemisShip(5,6).initPosition(tempVector);
				}
				// While the smuggler map is still unclaimed, each ship can drop it, so the map
				// stops dropping once the player holds or has unlocked it.
				if (!ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlockedOrInInv(SpaceObjectType.pirateBaySmugglerPos)) {
					ennemis.lootConfig = level5_loot_withSmugglerpos;
				}
				ennemis.specificName = PIRATE;
				ennemis.setActivitySequence(RANDOM_PATROUILLE_ALPHA);
				ennemis.shuffleActivityIndex();
				list.add(ennemis);
			}
		}

		/**
		 * Thirty ships near the smuggler station, in x [-5500, 500) and y [-20000, -12000), with 5
		 * defensors. A turret is also placed on the spot of ships 0, 6, 12, 18 and 24.
		 */
		private static void addEnnemiesBeta(List<Element> list) {
			Ennemis ennemis;
			for (int idx = 0; idx< 30; idx++) {
				tempVector.set((float) (-5500 + Math.random()*6000), (float)(-20000+ Math.random()*8000));
				if (idx %7 == 0) {
					ennemis = EnnemisFactory.newDefensor(5).initPosition(tempVector);
				} else {
					ennemis = EnnemisFactory.newBasicEnnemisShip(5).initPosition(tempVector);
				}
				if (!ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlockedOrInInv(SpaceObjectType.pirateBaySmugglerPos)) {
					ennemis.lootConfig = level5_loot_withSmugglerpos;
				}

				ennemis.specificName = PIRATE;
				ennemis.setActivitySequence(RANDOM_PATROUILLE_BETA);
				ennemis.shuffleActivityIndex();
				list.add(ennemis);

				if (idx%6==0) {
					list.add(EnnemisFactory.newFixedTourelle(5,8).initPosition(tempVector));
				}
			}
		}

		/**
		 * Fifty ships shifted 30000 to the east, in x [24500, 30500), with levels 6 to 8. The
		 * check idx % 7 == 0 gives 8 defensors (0 to 49), and idx % 6 == 0 gives 9 turrets (0 to
		 * 48).
		 */
		private static void addEnnemiesTeta(List<Element> list) {
			Ennemis ennemis;
			for (int idx = 0; idx< 50; idx++) {
				tempVector.set((float) (-5500 + Math.random()*6000 + 30000), (float)(-20000+ Math.random()*8000));
				if (idx %7 == 0) {
					ennemis = EnnemisFactory.newDefensor(6,8).initPosition(tempVector);
				} else {
					ennemis = EnnemisFactory.newBasicEnnemisShip(6,8).initPosition(tempVector);
				}
				if (!ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlockedOrInInv(SpaceObjectType.pirateBaySmugglerPos)) {
					ennemis.lootConfig = level5_loot_withSmugglerpos;
				}
				ennemis.specificName = PIRATE;
				ennemis.setActivitySequence(RANDOM_PATROUILLE_TETA);
				ennemis.shuffleActivityIndex();
				list.add(ennemis);

				if (idx%6==0) {
					list.add(EnnemisFactory.newFixedTourelle(5,8).initPosition(tempVector));
				}
			}
		}

		/**
		 * Each station is stored in its static field and also added to the list, so the animator
		 * watches the very instances that are placed in the level.
		 */
		private static void addEnnemisStations(List<Element> list) {
			pirateStation1 = GamePools.newDestroyablePirateStation().initDestroyStation(pirateStation1Pos, pirateStationName,7000);
			pirateStation1.level = 5;
			pirateStation1.lootConfig =EnnemisSpecByLevel.station_pirate_5a10;
			list.add(pirateStation1);

			pirateStation2 = GamePools.newDestroyablePirateStation().initDestroyStation(pirateStation2Pos, pirateStationName,7000);
			pirateStation2.lootConfig = EnnemisSpecByLevel.station_pirate_5a10;
			pirateStation2.level = 5;
			list.add(pirateStation2);

			pirateStation3 = GamePools.newDestroyablePirateStation().initDestroyStation(pirateStation3Pos, pirateStationName,7000);
			pirateStation3.lootConfig = EnnemisSpecByLevel.station_pirate_5a10;
			pirateStation3.level = 5;
			list.add(pirateStation3);

		}

		/**
		 * Links to the constellation level. jumpPortalName names the portal there that the player
		 * arrives at, and the player leaves this portal moving at (7, 0) with no spin.
		 */
		public static void addPortals(List<Element> list) {
			Portal portal = GamePools.newPortal().init("> constellation <");
			portal.jumpLevelName = "constellation";
			portal.jumpPortalName = "> pirate bay <";
			portal.position.setSameAs(CONSTELLATION_PORTAL_POS);
			portal.initialPlayerSpeed.set(7f, 0f);
			portal.initialPlayerSpin = 0;
			list.add(portal);
		}

		/**
		 * The smuggler station at (0, -20000) buys everything the player can sell plus prisoners,
		 * and offers infinite stock of its gear along with a single constellation treasure map.
		 */
		public static void addSations(List<Element> list) {
			BasicTradeStation smugglerStation = GamePools.newBasicTradeStation().init(new Vector2(0, -20000),SMUGLER_STATION_NAME);
			smugglerStation.r = 0.75f;
			smugglerStation.g = 1.0f;
			smugglerStation.b = 0.75f;

			smugglerStation.isSpeciale=true;
			smugglerStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
			smugglerStation.buyList.add(SpaceObjectType.prisonner);
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.jaspinBite5));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));

			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.exceptionalLaserLevel5));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.warriorShieldLevel5));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.spartanBlockerPlusLevel6));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.torpedoMissileLevel6));
			smugglerStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.percuteurMissileModLevel6WithCrit));

			smugglerStation.inventory.addObject(SpaceObject.of(SpaceObjectType.constellationTreasureOne));

			// Visibility depends only on the map being unlocked. Holding the map in the inventory
			// stops pirates dropping it, but the station stays hidden until the map is unlocked,
			// which is when onSecretMapReveleaed shows it.
			smugglerStation.mapHidden = ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(SpaceObjectType.pirateBaySmugglerPos)?false:true;
			smugglerStation.drawOnRadar = ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(SpaceObjectType.pirateBaySmugglerPos)?true:false;

			list.add(smugglerStation);

		}

		public static void addTreasures(List<Element> list) {
			enableTresureOneIfPossible(list);

		}

		/**
		 * Called with the build list while the level is created, and with the live level's toAdd
		 * list when the treasure map is revealed. It does nothing unless the level properties
		 * report the treasure as available.
		 */
		static void enableTresureOneIfPossible(List<Element> list) {
			if (ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.pirateBayTreasureOne)) {
				// The ruby asteroid is flagged as a mission objective and guarded nearby by three
				// level-8 turrets and two level-8 defensors, all named TREASURE_KEEPER.
				treasureOne = GamePools.newRubyAsteroid().init(TREASURE_ONE_POS, Vector2.ZERO, 0.1f);
				treasureOne.isMissionObjective = true;
				treasureOne.missionObjectiveColor = MissionObjectiveColor.TREASURE;
				list.add(treasureOne);
				list.add(EnnemisFactory.newFixedTourelle(8).initPosition(-14200 , 8500).setSpecificName(TREASURE_KEEPER));
				list.add(EnnemisFactory.newFixedTourelle(8).initPosition(-14900 , 8500).setSpecificName(TREASURE_KEEPER));
				list.add(EnnemisFactory.newFixedTourelle(8).initPosition(-14200 , 8000).setSpecificName(TREASURE_KEEPER));
				list.add(EnnemisFactory.newDefensor(8).initPosition(-16000 , 8000).setSpecificName(TREASURE_KEEPER));
				list.add(EnnemisFactory.newDefensor(8).initPosition(-14000 , 10000).setSpecificName(TREASURE_KEEPER));
			}
		}


		/**
		 * Builds a new list on each call but reuses the static animator and refreshes the static
		 * station and treasure fields. The player ship is added last, after every other element.
		 */
		public static Level getPirateBay() {
			List<Element> list = new ArrayList<Element>();
			addPortals(list);
			addSations(list);
			addAstroidLineWithEnnemies(list);
			addTreasures(list);
			addEnnemies(list);

			list.add(PlayerShip.instance());
			Level retour = new Level(LevelId.PIRATE_BAY, list, levelAnimator);
			retour.musicResourceId = R.raw.voyager;
			return retour;
		}

}

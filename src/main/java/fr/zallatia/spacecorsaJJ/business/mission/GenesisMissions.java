/*
 * Builds the Genesis sector's mission catalogue. Each factory method pairs a mission engine,
 * configured with level ids and tuning values, with a MissionReward and a Mission record.
 * loadGenesisMission then collects these into one list that getGenesisMission builds lazily and
 * caches. A static block fills GENESIS_MISSIONS_ID_LIST with the id strings separately, and in a
 * different order from the mission list. Building a Mission reads localized strings through
 * ObjectRegistry.INSTANCE.game, and one factory also calls getStringRessource. So the first
 * getGenesisMission call must come after the game and its context are available.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.engine.BountyMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.DefendZoneMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.DefendZoneSpecificConfHandler;
import fr.zallatia.spacecorsaJJ.business.mission.engine.DestroyStationMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.GatherAndSellMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.GatherAndSellMissionEngineListener;
import fr.zallatia.spacecorsaJJ.business.mission.engine.KillEnnemyTypeMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.KillPillardBossMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.LootItemsMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.MissionSpecificConfHandler;
import fr.zallatia.spacecorsaJJ.business.mission.engine.NavigateToCommandCenterMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.TutorialMissionEngine;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.GenesisLevelBuilder;

import java.util.ArrayList;
import java.util.List;

public class GenesisMissions {

	/**
	 * Package-private, unlike the other ids, and also reused as the restrictedMissionId of the
	 * pillard chief mission.
	 */
	static final String GENESIS_ATTAQUE_PILLARD_ID = "GENESIS_ATTAQUE_PILLARD";
	public static final String GENESIS_BOUNTY_RPB_3 = "GENESIS_BOUNTY_RPB_3";
	public static final String GENESIS_CONTREBANDE_PLANCK = "GENESIS_CONTREBANDE_PLANCK";
	public static final String GENESIS_DESROY_PIRATE_STATION = "GENESIS_DESROY_PIRATE_STATION";
	public static final String GENESIS_DESROY_TOURELLE_PLANCK = "GENESIS_DESROY_TOURELLE_PLANCK";
	public static final String GENESIS_GOTO_VENTOHIGH = "GENESIS_GOTO_VENTOHIGH";
	public static String GENESIS_ASTEROID_GATHER = "GENESIS_ASTEROID_GATHER";
	public static final String GENESIS_KILL_CHEF_PILLARD_ID = "GENESIS_TUER_CHEF_PILLARD";
	/**
	 * Null until the first getGenesisMission call, which fills it once and then returns the same
	 * instance.
	 */
	public static List<Mission> genesisMission;
	/**
	 * The tutorial id is added last here, while loadGenesisMission puts the tutorial mission
	 * first, so indexes in the two lists do not line up.
	 */
	public final static List<String> GENESIS_MISSIONS_ID_LIST = new ArrayList<String>();

	public static final String TUTORIAL = "GENESIS_TUTORIAL";

	static {
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_ASTEROID_GATHER);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_CONTREBANDE_PLANCK);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_ATTAQUE_PILLARD_ID);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_KILL_CHEF_PILLARD_ID);

		GENESIS_MISSIONS_ID_LIST.add(GENESIS_DESROY_PIRATE_STATION);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_DESROY_TOURELLE_PLANCK);

		GENESIS_MISSIONS_ID_LIST.add(GENESIS_BOUNTY_RPB_3);

		GENESIS_MISSIONS_ID_LIST.add(GENESIS_GOTO_VENTOHIGH);

		GENESIS_MISSIONS_ID_LIST.add(TUTORIAL);
	}

	/**
	 * Because of the null check, later calls return the same Mission objects, so any state held by
	 * their engines survives between calls.
	 */
	public static List<Mission> getGenesisMission() {
		if (genesisMission == null) {
			loadGenesisMission();
		}
		return genesisMission;
	}

	/**
	 * The engine gets the gather level PLANCK_PRIDE, GENESIS twice, stone as the object type, two
	 * instruction strings and the number 20.
	 */
	private static Mission getMission0AsteroidMining() {
		// mission GATHER and SELL
		GatherAndSellMissionEngine gatherAndSellMission = new GatherAndSellMissionEngine(GENESIS_ASTEROID_GATHER,
				LevelId.PLANCK_PRIDE, LevelId.GENESIS, LevelId.GENESIS, SpaceObjectType.stone,
				R.string.missionGatherStone, R.string.missionSellStone, 20, false, "mining Corp",
				"genesis Command Center", new GatherAndSellMissionEngineListener() {

					@Override
					public void onEnterInGatherZoneFirstTime() {

						// Runs only from this callback, which the engine invokes; the dialog call
						// passes 5000 as its last argument.
						ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid,
								R.string.characterDroidHelp, R.string.missionGenesisAsteroidGatherDIalogue, 5000);

					}
				});

		MissionReward reward = MissionReward.withoutObject(500, 1500);

		// Repeatable at level 0, so levelAcceptable turns false once the player passes level 3
		// (for example, player level 4 gives 4 - 0 = 4 > 3).
		Mission stoneFarmeur = new Mission(GENESIS_ASTEROID_GATHER, R.string.missionGenesisAsteroidGather,
				R.string.missionGenesisAsteroidGatherDescription, R.string.missionGenesisAsteroidGatherCompleted,
				false, 0, gatherAndSellMission, reward, true);
		return stoneFarmeur;
	}

	private static Mission getMission1GatherContrebandeBox() {
		// mission LOOT smuggling boxes
		LootItemsMissionEngine gatherElementsEngine = new LootItemsMissionEngine(GENESIS_CONTREBANDE_PLANCK,
				LevelId.PLANCK_PRIDE, LevelId.GENESIS, SpaceObjectType.missionContrebandeBox, true,
				R.string.missionGatherSmuggling, 8, "genesis Command Center", new MissionSpecificConfHandler() {

					// One scratch vector per handler, overwritten on every call instead of
					// allocating a new one.
					Vector2 tempVector = new Vector2();

					@Override
					public void onAddObjectsRequested() {
						// Math.random() is in [0, 1), so x falls in [-4000, 8000) and y in [-6000,
						// 6000); a draw of 0.5 for both gives (2000, 0).
						tempVector.set((float) (-4000 + Math.random() * 12000), (float) (-6000 + Math.random() * 12000));
						LootElement missionObjective = GamePools.newLoot().missionInit(tempVector,
								SpaceObjectType.missionContrebandeBox);

						// These flags mark the box as a persistent, green-coloured mission
						// objective with a visible tractor beam.
						missionObjective.isMissionObjective = true;
						missionObjective.stayForEver = true;
						missionObjective.visibleTractorBeam = true;
						missionObjective.missionObjectiveColor = MissionObjectiveColor.GREEN;
						// Queued through currentLevel.toAdd rather than inserted directly, so a
						// level must be loaded when the engine asks for objects.
						ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missionObjective);

					}
				});
		List<SpaceObject> list = new ArrayList<SpaceObject>();
		list.add(SpaceObject.of(SpaceObjectType.standardFastLaserLevel2));
		MissionReward reward = MissionReward.withObject(list, 600, 2000);

		Mission mission = new Mission(GENESIS_CONTREBANDE_PLANCK, R.string.missionGenesisContrebande,
				R.string.missionGenesisContrebandeDescription, R.string.missionGenesisContrebandeDescriptionCompleted,
				false, 1, gatherElementsEngine, reward, false);
		return mission;
	}

	public static Mission getMission2DefenseAttaquePillard() {
		// Defends around GenesisLevelBuilder.PLANCK_PORTAL_POS inside GENESIS, with 120, 12, 4 and
		// a trailing 400 as the engine's tuning values.
		DefendZoneMissionEngine defendMissionEngine = new DefendZoneMissionEngine(GENESIS_ATTAQUE_PILLARD_ID,
				LevelId.GENESIS, LevelId.GENESIS, "genesis Command Center", R.string.missionGenesisDefenseZoneText,
				GenesisLevelBuilder.PLANCK_PORTAL_POS, 120, 12, 4, new DefendZoneSpecificConfHandler() {

					@Override
					public void onEnnemisOfWave(int stageId, int ennemiIndex, int total, Vector2 position) {
						// Integer division groups stages by five: stages 0–4 pass 0 and stages 5–9
						// pass 1.
						BasicEnnemyShip basicshipEnnemy = EnnemisFactory
								.newBasicEnnemisShip(stageId / 5);
						basicshipEnnemy.specificName = "pillard";
						basicshipEnnemy.initPosition(position);
						// Odd and even indexes mirror each other: index 3 drifts at (-15, 0) with
						// spin -90, and index 4 at (15, 0) with spin 90.
						basicshipEnnemy.speed.set(ennemiIndex % 2 == 1 ? -15 : 15, 0);
						basicshipEnnemy.spin = ennemiIndex % 2 == 1 ? -90 : 90;
						basicshipEnnemy.nextShootAlowed = 2500;

						// 900 * 1000 * 1000 = 900,000,000, which still fits in an int.
						basicshipEnnemy.setMitigedDistance(900 * 1000 * 1000);
						basicshipEnnemy.desengagementDistance = 900 * 1000;

						// The sound plays once per spawned enemy, so a wave of n ships triggers it
						// n times.
						ObjectRegistry.INSTANCE.soundManager.playMissileStart();
						ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(basicshipEnnemy);
					}

				},400);

		List<SpaceObject> list = new ArrayList<SpaceObject>();
		list.add(SpaceObject.of(SpaceObjectType.decentShieldLevel2));
		MissionReward reward = MissionReward.withObject(list, 725, 2500);

		return new Mission(GENESIS_ATTAQUE_PILLARD_ID, R.string.missionGenesisDefensePillard,
				R.string.missionGenesisDefensePillardDescription, R.string.missionGenesisDefensePillardCompleted, false,
				2, defendMissionEngine, reward, false);
	}
	
	public static Mission getMission2TuerChefPillard() {

		
		// The chief's name is resolved through getStringRessource when the mission list is built,
		// not when the mission starts.
		KillPillardBossMissionEngine defendMissionEngine = new KillPillardBossMissionEngine(
				LevelId.PLANCK_PRIDE, LevelId.GENESIS, 2, 4, EnnemisType.DEFENSOR,
				new Vector2(12000,-2000),
				ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGenesisTuerChefPillardNameChef), "genesis Command Center");

		// missile / traker
		List<SpaceObject> list = new ArrayList<SpaceObject>();
		// Unlike SpaceObject.of elsewhere, these use the two-argument constructor, with 1 and 4 as
		// second arguments.
		list.add(new SpaceObject(SpaceObjectType.mosquitoMissileLevel0,1));
		list.add(new SpaceObject(SpaceObjectType.missile,4));
		
		MissionReward reward = MissionReward.withObject(list, 800, 2000);
		Mission mission = new Mission(GENESIS_KILL_CHEF_PILLARD_ID, R.string.missionGenesisTuerChefPillard,
				R.string.missionGenesisTuerChefPillardDescription, R.string.missionGenesisTuerChefPillardCompleted,
				false, 2, defendMissionEngine, reward, false);
		
		// Ties this mission to the pillard attack mission's id; the field is only stored here.
		mission.restrictedMissionId = GENESIS_ATTAQUE_PILLARD_ID;
		return mission;
	}

	private static Mission getMission3BoutyHunterRPB3() {
		BountyMissionEngine boutyGameDept = BountyMissionEngine.newStaticPlacement(LevelId.THOR_PASSING, LevelId.GENESIS, 3, 3, EnnemisType.DEFENSOR, new Vector2(-3500, 0), "Red Peter Blackman", "genesis Command Center");
		// Set after newStaticPlacement returns, so it only takes effect if the engine reads it
		// later rather than during construction.
		boutyGameDept.configAddTourelle = false;

		ArrayList<SpaceObject> loosObjectReward = new ArrayList<SpaceObject>();
		loosObjectReward.add(SpaceObject.of(SpaceObjectType.basicBooster));
		MissionReward gameDeptReward = MissionReward.withObject(loosObjectReward, 1200, 3000);
		Mission mission = new Mission(GENESIS_BOUNTY_RPB_3, R.string.missionBountyGameDept, R.string.missionBountyGameDeptDescription,
				R.string.missionBountyGameDeptDescriptionCompleted, false, 3, boutyGameDept, gameDeptReward, false);

		return mission;
	}
	
	
	public static Mission getMission3DestroyPirateStation() {
		// The two pop points are mirror images: the first, third and fifth arguments flip sign
		// between them.
		PopPoint[]  pp = new PopPoint[]{
				new PopPoint(-300, 8.0f, -11.0f, 00.f, -180.0f),
				new PopPoint(300, 8.0f, 11.0f, 00.f, 180.0f)
		};
		
		DestroyStationMissionEngine destroyStationEngine = new DestroyStationMissionEngine(GENESIS_DESROY_PIRATE_STATION,  LevelId.THOR_PASSING, LevelId.GENESIS, "genesis Command Center" , 
				R.string.missionGenesisDestroyStationDestroySentence, new Vector2(15000, 2000), R.string.missionGenesisDestroyStationName, pp, 3);

		
		List<SpaceObject>  list = new ArrayList<SpaceObject>();
		list.add(new SpaceObject(SpaceObjectType.callMobileSeller, 2));
		MissionReward  reward = MissionReward.withObject(list, 1500, 4000);
		
		return 	 new Mission(GENESIS_DESROY_PIRATE_STATION, R.string.missionGenesisDestroyStation, R.string.missionGenesisDestroyStationDescription, R.string.missionGenesisDestroyStationCompleted,
					false, 3, destroyStationEngine, reward, false);
	}
	
	public static Mission getMission4DestroyTourelleThorPassing(){
		// Counts destroyed FixedTourelle instances in THOR_PASSING against 30, with the origin
		// vector as the last argument.
		KillEnnemyTypeMissionEngine killTourellesEngine =  new KillEnnemyTypeMissionEngine(GENESIS_DESROY_TOURELLE_PLANCK,  LevelId.THOR_PASSING, LevelId.GENESIS, "genesis Command Center" , 
				R.string.missionGenesisKillTourellesSentence, FixedTourelle.class, 30, new Vector2(0, 0));
		MissionReward reward = MissionReward.withoutObject(850, 1500);

		// Repeatable at level 4, so a level 8 player fails levelAcceptable (8 - 4 = 4 > 3).
		return new Mission(GENESIS_DESROY_TOURELLE_PLANCK, R.string.missionGenesisKillTourelles, R.string.missionGenesisKillTourellesDescription, R.string.missionGenesisKillTourellesCompleted,
			false, 4, killTourellesEngine, reward, true);
	}
	
	public static Mission getMissionGotoVentohigh() {
		NavigateToCommandCenterMissionEngine engine = new NavigateToCommandCenterMissionEngine(LevelId.VENTOHIGH, "ventohigh Command Center");
		// Uses withObject with an empty list, so there is no item reward but the reward keeps a
		// list rather than none.
		MissionReward reward = MissionReward.withObject(new ArrayList<SpaceObject>(), 200, 2500);
		return new Mission(GENESIS_GOTO_VENTOHIGH, R.string.missionGenesisGotoVentohigh, R.string.missionGenesisGotoVentohighDescription,
				R.string.missionGenesisGotoVentohighCompleted, false, 4, engine, reward, false);
	}
	
	public static Mission getMissionTutorial(){
		TutorialMissionEngine engine = new TutorialMissionEngine(LevelId.GENESIS, "genesis Command Center");
		// Replaces the engine's dock instruction text with the Genesis discovery message.
		engine.setOverrideDockToMessage(R.string.missionGenesisDiscoverGotoStation);
		MissionReward reward = MissionReward.withObject(new ArrayList<SpaceObject>(), 100, 1000);
		return new Mission(TUTORIAL, R.string.missionGenesisDiscoverName, R.string.missionGenesisDiscoverDesc, R.string.missionGenesisDiscoverCompleted, false, 0, engine, reward, false);
	}

	/**
	 * Each call builds fresh engines and rewards; getGenesisMission calls it only while the list
	 * is null.
	 */
	private static void loadGenesisMission() {
		genesisMission = new ArrayList<Mission>();

		// The insertion order is the order callers see: the tutorial first, then roughly ascending
		// mission level.
		genesisMission.add(getMissionTutorial());
		genesisMission.add(getMission0AsteroidMining());
		genesisMission.add(getMission1GatherContrebandeBox());
		genesisMission.add(getMission2DefenseAttaquePillard());
		genesisMission.add(getMission2TuerChefPillard());
		genesisMission.add(getMission3BoutyHunterRPB3());
		genesisMission.add(getMission3DestroyPirateStation());
		genesisMission.add(getMission4DestroyTourelleThorPassing());
		genesisMission.add(getMissionGotoVentohigh());

	}
}

/*
 * Builds the catalogue of missions offered at the Omicron Prime spaceport. Each static factory
 * wires an engine (escort, find-by-signal, delivery, bounty, gather, kill-by-type, speed control
 * or highway defence) to a MissionReward and wraps both in a Mission under one of the id strings
 * declared here. Several factories pass anonymous handler, listener or creator objects whose
 * callbacks the engines call during play to spawn targets, queue elements into the level and show
 * character dialogs on the game thread. getOmicronPrimeMissions builds the shared static list
 * lazily, on its first call, by running the eleven factories in a fixed order; the static id list
 * holds the same ids in the same order.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.SpaceMan;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienBlatte;
import fr.zallatia.spacecorsaJJ.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.mission.MissionReward;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.BountyHunterTargetCreator;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryEnemiesWaves;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionDescriptor;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionPhase;
import fr.zallatia.spacecorsaJJ.business.mission.engine.escorte.EnemyPack;
import fr.zallatia.spacecorsaJJ.business.mission.engine.escorte.EscortCivilMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.escorte.EscortCivilMissionHandler;
import fr.zallatia.spacecorsaJJ.business.mission.engine.escorte.EscortWaves;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.SquidCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave.PopConfig;
import fr.zallatia.spacecorsaJJ.game.levels.builders.EternityLevelBuilder;
import fr.zallatia.spacecorsaJJ.game.levels.builders.SolarFieldLevelBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members; holds no state apart from the two static lists.
 */
public class OmicronPrimeMissions {
	
	/**
	 * The only public mission id, so code outside this class can refer to the highway defence
	 * mission by name; the other ids are reachable through OMICRONPRIME_ID_MISSION_LIST.
	 */
	public  static final String OMICRON_PRIME_DEFEND_CIVILIANS = "OMICRON_PRIME_DEFEND_CIVILIANS";

	private static final String OMICRON_PRIME_ESCORT_NIKO_JAIL = "OMICRON_PRIME_ESCORT_NIKO_JAIL";
	private static final String OMICRON_PRIME_FIND_SURVIVORS = "OMICRON_PRIME_FIND_SURVIVORS";
	private static final String OMICRON_PRIME_DELIVER_LOST_PARADIZE_ENERGY = "OMICRON_PRIME_DELIVER_LOST_PARADIZE_ENERGY";
	/**
	 * The stored id is the string value, which does not end in _NAME like the constant does.
	 */
	private static final String OMICRON_PRIME_KILL_STRAVOS_NAME = "OMICRON_PRIME_KILL_STRAVOS";
	private static final String OMICRON_PRIME_FIND_SECRET_DEVICE = "OMICRON_PRIME_FIND_SECRET_DEVICE";
	/**
	 * The id value spells ALIEN where the constant name spells ALIENS; anything matching ids by
	 * string must use the value.
	 */
	private static final String OMICRON_PRIME_GATHER_ALIENS_JELLY = "OMICRON_PRIME_GATHER_ALIEN_JELLY";
	private static final String OMICRON_PRIME_GATHER_ALIENS_JELLY2 = "OMICRON_PRIME_GATHER_ALIEN_JELLY2";
	private static final String OMICRON_PRIME_GATHER_ALIENS_EGG = "OMICRON_PRIME_GATHER_ALIEN_EGG";
	private static final String OMICRON_PRIME_KILL_ALIEN_MOTHERSHIP = "OMICRON_PRIME_KILL_ALIEN_MOTHERSHIP";
	private static final String OMICRON_PRIME_SPEED_CONTROL = "OMICRON_PRIME_SPEED_CONTROL";
	/**
	 * Public, mutable id list filled once by the static block below; it holds the same eleven ids
	 * in the same order as loadOmicronPrimeMissions adds the missions.
	 */
	public static final List<String> OMICRONPRIME_ID_MISSION_LIST = new ArrayList<String>();
	
	
	static {
		// Runs once at class initialisation, so the id list is full before any factory or getter
		// here is used.
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_ESCORT_NIKO_JAIL);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_FIND_SURVIVORS);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_DELIVER_LOST_PARADIZE_ENERGY);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_KILL_STRAVOS_NAME);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_FIND_SECRET_DEVICE);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_GATHER_ALIENS_JELLY);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_GATHER_ALIENS_JELLY2);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_GATHER_ALIENS_EGG);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_KILL_ALIEN_MOTHERSHIP);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_SPEED_CONTROL);
		OMICRONPRIME_ID_MISSION_LIST.add(OMICRON_PRIME_DEFEND_CIVILIANS);

	}
	
	/**
	 * Cache for getOmicronPrimeMissions; null until the first call. Because it is public and not
	 * final, setting it back to null makes the next getter call rebuild every mission.
	 */
	public static List<Mission> omicronPrimeMissions;
	

	/**
	 * The engine plays on HIGHWAY and names OMICRON_PRIME and the "omicron spaceport" bar; the
	 * reward carries an empty object list plus the two numbers 9000 and 80000.
	 */
	public static Mission getDefendCivilians() {
		DefendCiviliansHighWayMissionEngine engine = new DefendCiviliansHighWayMissionEngine(LevelId.HIGHWAY, 
				LevelId.OMICRON_PRIME, "omicron spaceport");
		MissionReward reward = MissionReward.withObject(new ArrayList<SpaceObject>(), 9000, 80000);
		Mission mission = new Mission(OMICRON_PRIME_DEFEND_CIVILIANS, 
				R.string.missionProtectCivilianHighWay, 
				R.string.missionProtectCivilianHighWayDescription, R.string.missionProtectCivilianHighWayCompleted, 
				false, 14, engine,reward, false);
		return mission;
	}
	
	

	/** MISSION escort niko to jail **/
	public  static Mission getEscortNikoJail() {
		// Callback object the escort engine queries for enemy waves and the ship to protect, and
		// notifies of escort events; the wave configs and the dialog timer below are per-handler
		// state.
		EscortCivilMissionHandler handler = new EscortCivilMissionHandler() {
			// Built once per handler: the first wave comes after 10000 ms, then waves every 60000
			// ms, each made of a single basic pack.
			private final EscortWaves OMICRON_WAVES = new EscortWaves().withMillisecBeforeFirstWave(10000)
			.withMillisecBetweenWaves(60000)
			.addPack(EnemyPack.ofBasic(2, 10, 11));
			
			
			// Eight packs with a 15 s delay before the first wave; no between-waves interval is
			// set here, so EscortWaves keeps its own default.
			private final EscortWaves AERIA_WAVES = new EscortWaves().withMillisecBeforeFirstWave(15*1000)
			.addPack(EnemyPack.ofRocketSentry(2, 8, 8))
			.addPack(EnemyPack.ofBasic(3, 10, 10))
			.addPack(EnemyPack.ofBasic(1, 8, 8).setElite())
			.addPack(EnemyPack.ofDefensor(1, 9, 9).setElite())
			.addPack(EnemyPack.ofTaupe(4, 7, 8))
			.addPack(EnemyPack.ofDefensor(2, 11, 11))
			.addPack(EnemyPack.ofFixedSentry(3, 7, 8))
			.addPack(EnemyPack.ofFrelon(2, 7, 8))
			;
			
			
			@Override
			public EscortWaves getEscortWaves(LevelId variant,
					int arenaDifficulty) {
				// The same EscortWaves instance is returned on every call; arenaDifficulty is
				// never read.
				EscortWaves res = null;
				switch(variant) {
				case OMICRON_PRIME: res = OMICRON_WAVES; break;
				// AERIA_PASSING falls through to default, so every variant other than
				// OMICRON_PRIME gets the AERIA waves.
				case AERIA_PASSING : 
				default : res = AERIA_WAVES; break;
				}
				return res;
			}

			@Override
			public CivilShip gimmeTargetToAddToLevel() {
				// A new ship is built on each call and placed at (2000, 0); it is flagged as a
				// green mission objective and gives no loot.
				TransportCivilShip niko = CivilFactory.newTrasnporteur(10);
				niko.isMissionObjective = true;
				niko.missionObjectiveColor = MissionObjectiveColor.GREEN;
				niko.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.missionOmicronEscortJailTargetName);
				niko.mass = 1750; // poid lourd
				niko.lootConfig = LootConfig.NONE;
				// Custom tint as float colour components in the 0..1 range.
				niko.r = 0.24313726f;
				niko.g = 0.3529412f;
				niko.b = 0.59607846f;
				niko.setPosition(2000, 0);
				
				return niko;
			}

			// Holds the earliest time at which the police dialog may show again, not the time it
			// was last shown; starting at 0 lets the first abandonment show it at once.
			private long lastTimeShowMaydayDialogue = 0;

			@Override
			public void onPlayerAbandonTarget(CivilShip targetedShip) {
				// Applies 10 * 120 = 1200 damage on each call while the ship is more than 3500
				// units from the player, so the damage rate depends on how often the engine calls
				// this.
				if(targetedShip.distanceToPlayer > 3500f) {
					// je balance des degats
					targetedShip.applyDamage(10 * 120, null, null);
					// Uses elapsedRealtime, which keeps counting through device sleep, so the
					// cooldown cannot be reset by wall-clock changes.
					long now =SystemClock.elapsedRealtime();
					// Damage comes first, so if it just removed the ship no dialog is shown.
					// Example: at now = 100000 the dialog shows and the field becomes 150000;
					// further calls before then only deal damage.
					if(lastTimeShowMaydayDialogue < now &&
							!targetedShip.removed) {
						ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, 
								R.string.missionOmicronEscortJailPoliceName, R.string.missionOmicronEscortJailAbandonDialogue, 10); 
						lastTimeShowMaydayDialogue = now + 50 * 1000;
					}
				}
			}

			@Override
			public void onTargetReached() {
				// Shown when the engine reports the target reached; the police character speaks in
				// each of these callbacks.
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, 
						R.string.missionOmicronEscortJailPoliceName, R.string.missionOmicronEscortJailMeetingDialogue, 500); 
			}

			@Override
			public void onEscortReachFinalSector() {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, 
						R.string.missionOmicronEscortJailPoliceName, R.string.missionOmicronEscortJailLastSectorDialogue, 2500); 
			}

			@Override
			public void onEscortArrivedToFinalPosition(
					CivilShip targetedShip) {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, 
						R.string.missionOmicronEscortJailPoliceName, R.string.missionOmicronEscortJailDockedDialogue, 1); 
			}
		};
		
		
		// partir au bagne 
		// notifier quand l'approche du bagne
		Vector2 destinationInCurrentLevel = new Vector2().setSameAs(EternityLevelBuilder.PRISON_POS).add(0, -300);
		// The destination is copied from PRISON_POS before add mutates it, so the shared constant
		// keeps its value and the escort ends 300 units below the prison.
		EscortCivilMissionEngine engine = new EscortCivilMissionEngine(LevelId.OMICRON_PRIME, LevelId.ETERNITY, 
				LevelId.OMICRON_PRIME, "omicron spaceport", R.string.missionOmicronEscortJailTargetName, handler
				,R.string.missionOmicronEscortJailApproachTarget, destinationInCurrentLevel);
		// No object reward; only the two numbers 3000 and 20000.
		MissionReward reward = MissionReward.withObject(new ArrayList<SpaceObject>(), 3000, 20000);
		Mission mission = new Mission(OMICRON_PRIME_ESCORT_NIKO_JAIL, R.string.missionOmicronEscortJail, 
				R.string.missionOmicronEscortJailDescription, R.string.missionOmicronEscortJailCompleted, 
				false, 11, engine,reward, false);
		
		
		
		return mission;
	}
	
	
	/** MISSION FIND SURVIVALS **/
	public static Mission getFindSurvivors() {
		// Callbacks for the signal engine: spawn the hidden wreck when the player enters the zone,
		// swap it for a pilot when found, and show dialogs.
		FindObjectWithSignalMissionListener listener = new FindObjectWithSignalMissionListener() {

			@Override
			public Element fetchOrCreateObjectToFindWhenInZone() {
				// x is drawn from [-8000, 8000) and y from (-15000, 5000], since Math.random is in
				// [0, 1); for example a draw of 0.5 for both gives (0, -5000).
				SquidCivilShip squid = CivilFactory.newSquidCivil(10, 14);
				float x = (float) (-8000 + Math.random() * 16000);
				float y = (float) (5000 - Math.random() * 20000);
				squid.setPosition(x, y);
				squid.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.missionOmicronRescueShipName);
				// The wreck has its AI disabled and is hidden from the radar, so the player must
				// find it with the engine's signal; it is queued instead of being added to the
				// level directly.
				squid.disableIa = true;
				squid.setNewLife(90);
				squid.drawOnRadar = false;
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(squid);
				return squid;
			}

			@Override
			public Element onObjectFound(Element droppedObject) {
				// teleporte un pilot sur place 
				Vector2 p = new Vector2(droppedObject.position);
				droppedObject.isMissionObjective = false; // raz for future collect
				p.add(20, 0);
				SpaceMan teleportedNaufrage = GamePools.newLootableSpaceMan()
				.init(p,
						new Vector2(1.4f, 0),
						0.1f,
						SpaceObjectType.rescueCivilPilot);
				teleportedNaufrage.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.missionOmicronRescuePilotName);
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(teleportedNaufrage);
				// Returns the new pilot rather than the wreck; its type rescueCivilPilot matches
				// the indicator type given to the engine below.
				return teleportedNaufrage;
			}

			@Override
			public void onFirstTimeEnterInTargetArea() {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, 
						R.string.characterDroidHelp, 
						R.string.missionOmicronRescueDroidHelpText, 2500);
			}

			@Override
			public void onObjectPickedUp(Element foundObject) {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, 
						R.string.missionOmicronRescuePilotName, R.string.missionOmicronRescuePilotGratefullText, 3500);
			}

		};
		
		// Arguments are named in the trailing comments; the search happens in AERIA_PASSING and
		// the return bar is on OMICRON_PRIME.
		FindObjectWithSignalMissionEngine engine = new FindObjectWithSignalMissionEngine(
				LevelId.AERIA_PASSING, //capsuleLevelId, 
				LevelId.OMICRON_PRIME, // missionReturnLevelId, 
				R.string.missionOmicronRescueFindText, // displayedObjectiveWarditen, 
				R.string.missionOmicronRescuePickUpText, // displayedObjectiveRetournez, 
				"omicron spaceport", // missionReturnBarName, 
				400, // capsuleDistance, 
				listener, // listener, 
				SpaceObjectType.rescueCivilPilot);// capsuleIndic);
		// Reward with no object list, only the numbers 5000 and 20000.
		MissionReward rewards = MissionReward.withoutObject( 5000, 20000);
		Mission mission = new Mission(OMICRON_PRIME_FIND_SURVIVORS, R.string.missionOmicronRescue, 
				R.string.missionOmicronRescueDescription, R.string.missionOmicronRescueCompleted, 
				false, 11, engine,rewards, false);
		return mission;
	}
	
	
	/** MISSION DELIVER LOST PARADIZE **/
	public static Mission getDeliverLostParadise() {

		// Static waves for the selling phase; every one pops at AREA_END relative to the level and
		// carries its own second numeric argument.
		DeliveryEnemiesWaves depot = new DeliveryEnemiesWaves()
				.addStaticWave(ArenaWave.newCount(8, EnnemisType.TAUPE, 0, 0).setLevelRelative().withPopPoint(PopConfig.AREA_END),
							0.6)
				.addStaticWave(ArenaWave.newCount(4, EnnemisType.TOURELLE, 2, 2).setLevelRelative().withPopPoint(PopConfig.AREA_END),
							0.6)
				.addStaticWave(ArenaWave.newCount(5, EnnemisType.BASIC, 1, 2).setLevelRelative().withPopPoint(PopConfig.AREA_END),
							0.6)
				.addStaticWave(ArenaWave.newCount(3, EnnemisType.DEFENSOR, 3, 3).setLevelRelative().withPopPoint(PopConfig.AREA_END),
							0.4)
				.addStaticWave(ArenaWave.newCount(5, EnnemisType.DEFENSOR, 0, 0).setLevelRelative().withPopPoint(PopConfig.AREA_END),
						0.4)
				.addStaticWave(ArenaWave.newCount(1, EnnemisType.FRELON, 3, 3).setLevelRelative().withPopPoint(PopConfig.AREA_END),
						0.4)
				.addStaticWave(ArenaWave.newCount(1, EnnemisType.ALBATROS, -2, 0).setLevelRelative().withPopPoint(PopConfig.AREA_END),
						0.1)
				;
				
		// Dynamic timed waves: the last newTiming argument is 20 or 40 here, and the pop points
		// mix fixed points with PLAYER_INTERCEPT.
		DeliveryEnemiesWaves recuperation = new DeliveryEnemiesWaves()
				.addWave(ArenaWave.newTiming(2, EnnemisType.BASIC, 1, 2, 20).setLevelRelative().withPopPoint(PopConfig.POP1))
				.addWave(ArenaWave.newTiming(3, EnnemisType.TAUPE, 0, 0, 20).setLevelRelative().withPopPoint(PopConfig.POP3))
				.addWave(ArenaWave.newTiming(2, EnnemisType.TOURELLE, 2, 2, 40).setLevelRelative().withPopPoint(PopConfig.PLAYER_INTERCEPT))
				.addWave(ArenaWave.newTiming(1, EnnemisType.FRELON, 1, 1, 40).setLevelRelative().withPopPoint(PopConfig.PLAYER_INTERCEPT))
		;
		// Second dynamic wave set; the taupe wave is marked elite.
		DeliveryEnemiesWaves chargement = new DeliveryEnemiesWaves()
				.addWave(ArenaWave.newTiming(2, EnnemisType.TAUPE, 0, 1, 20).setLevelRelative().withPopPoint(PopConfig.POP1).asElite())
				.addWave(ArenaWave.newTiming(1, EnnemisType.DEFENSOR, 2, 2, 20).setLevelRelative().withPopPoint(PopConfig.PLAYER_INTERCEPT))
		;
	
		// Two phases in order: buy 50 energy containers at the Solar Field plan, then sell the
		// same 50 at the Lost Paradise missile factory under the waves above, with VENTOHIGH
		// excluded from that phase.
		DeliveryMissionDescriptor del = new DeliveryMissionDescriptor()
			.addPhase(DeliveryMissionPhase
						.newBuy(LevelId.SOLAR_FIELD, SolarFieldLevelBuilder.SOLAR_PLAN_NAME, SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 50))
						.addEndDialog(new CharacterDialog(R.drawable.character_purple, 
								R.string.missionOmicronDeliveryParadiseCompletedOfficerName,
								R.string.missionOmicronDeliveryParadiseCompletedOfficerDialogue, 4000)))
			.addPhase(DeliveryMissionPhase
					.newSell(LevelId.LOST_PARADISE, "missile factory", SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 50))
					.setStaticWave(depot).addDynamicWave(chargement)
					.addDynamicWave(recuperation)
					.excludeLevel(LevelId.VENTOHIGH)) 
				;
		
		// Localised when the mission is built, so the name follows the language active at that
		// moment.
		del.enemiesName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.pirate);
		
		DeliveryMissionEngine engine = new DeliveryMissionEngine(del, LevelId.OMICRON_PRIME, "omicron spaceport");
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.energyCell, 20));
		// Reward objects: 20 energy cells, plus the numbers 1500 and 6000.
		MissionReward reward = MissionReward.withObject(rewardObject, 1500, 6000);
		Mission mission = new Mission(OMICRON_PRIME_DELIVER_LOST_PARADIZE_ENERGY, 
				R.string.missionOmicronDeliveryParadise, 
				R.string.missionOmicronDeliveryParadiseDescription, R.string.missionOmicronDeliveryParadiseCompleted, 
				false, 13, engine,reward, true);
		return mission;
	}

	public static Mission getMissionKillStravos() {
		
		// The random parts are drawn once, when the mission is built: first idle 9000–11999 ms,
		// second idle 15000–17999 ms, each followed by a go-random move. The single sequence
		// object is handed to every Stravos the creator spawns.
		EnnemisActivitySequence stravosActivities = new EnnemisActivitySequence()
		.addActivity(new EnnemisActivity().initIdleDuring((int) (Math.random()* 3000) + 9000))
		.addActivity(new EnnemisActivity().initGotoRandom(0, 0, 28000))
		.addActivity(new EnnemisActivity().initIdleDuring((int) (Math.random()* 3000) + 15000))
		.addActivity(new EnnemisActivity().initGotoRandom(0, 0, 28000));
		
		// The bounty engine calls this to place the target; each call makes a new elite defensor
		// and queues it into the level.
		BountyHunterTargetCreator creator = new BountyHunterTargetCreator() {
			@Override
			public Element addElementToTheLevel() {
				DefensorShip enn = EnnemisFactory.newDefensor(12);
				// The position is written in place into enn.position, and updateSapCoords is
				// called right after that write, before the ship is queued.
				Level.getRandomLocationCirclePoint(Vector2.ZERO, enn.position, 18000, 1000 );
				enn.updateSapCoords();
				enn.setElite();
				enn.setSpecificName("Stravos");
				enn.isMissionObjective  = true;
				enn.missionObjectiveColor = MissionObjectiveColor.RED;
				enn.b = 0.28627452f;
				enn.g = 1.0705882f;
				enn.r = 0.80784315f;
				// Adds effect alterations to both weapons, laser and missile.
				enn.withLaserAlterations(AlterationSpecsBuilder.poison_8sec_350_proba_3);
				enn.withMissileAlterations(AlterationSpecsBuilder.root100_8sec);
				// Thrust is raised by 15 % over the factory value.
				enn.pouseeForce *= 1.15F;
				enn.setActivitySequence(stravosActivities);
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(enn);
				return enn;
			}
		};
		
		// Dynamic placement in THE_VAULT, with the return to the Omicron Prime bar; the turret
		// option is switched off just after.
		BountyMissionEngine engine = BountyMissionEngine.newDynamicPLacement(LevelId.THE_VAULT, LevelId.OMICRON_PRIME, 11, 
				"Stravos", "omicron spaceport", creator);
		engine.configAddTourelle = false;
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		// Reward objects: one vault treasure, plus the numbers 5000 and 35000.
		rewardObject.add(SpaceObject.of(SpaceObjectType.theVaultTreasureOne));
		MissionReward reward = MissionReward.withObject(rewardObject, 5000, 35000);
		Mission mission = new Mission(OMICRON_PRIME_KILL_STRAVOS_NAME, R.string.missionOmicronKillStravos, 
				R.string.missionOmicronKillStravosDescription, R.string.missionOmicronBountKillStravosCompleted, 
				false, 14, engine,reward, false);
		return mission;
		
	}

	public static Mission getFindSecretDevice() {
		FindObjectWithSignalMissionListener listener = new FindObjectWithSignalMissionListener() {

			@Override
			public Element fetchOrCreateObjectToFindWhenInZone() {
				// Rejection sampling: p starts at the origin (length 0), so the loop runs at least
				// once and redraws inside the ±30000 square until the point is at least 10000 from
				// the origin. About 9 % of draws land inside that circle, so one draw usually
				// suffices.
				LootElement loot = GamePools.newLoot();
				Vector2 p = new Vector2();
				while(p.length() < 10000 ) {
					p.set((float)(-30000 + Math.random() * 60000), (float)(-30000 + Math.random() * 60000));
				}
				loot.drawOnRadar = false;
				loot.missionInit(p, SpaceObjectType.secretTransmeter);
				
				loot.stayForEver = true; // pour éviter qu'il expire mais que soit tjrs là quand le joueur revient
				
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(loot);
				return loot;
			}

			@Override
			public Element onObjectFound(Element droppedObject) {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid,  R.string.characterDroidHelp, 
						R.string.missionOmicronFindTransmiterFoundText, 100);
				// Returns the same loot element unchanged, unlike the survivors mission, which
				// swaps its wreck for a new pilot.
				return droppedObject;
			}

			@Override
			public void onFirstTimeEnterInTargetArea() {
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, 
						R.string.characterDroidHelp, 
						R.string.missionOmicronFindTransmiterDroidHelpText, 2500);
				
			}

			// Nothing happens on pickup for this mission.
			@Override
			public void onObjectPickedUp(Element foundObject) {
				
			}
		};
		FindObjectWithSignalMissionEngine engine = new FindObjectWithSignalMissionEngine(LevelId.THE_VAULT, LevelId.OMICRON_PRIME, 
				R.string.missionOmicronFindTransmiterFindText, 
				R.string.missionOmicronFindTransmiterPickUpText, 
				"omicron spaceport", 400, 
				listener, 
				SpaceObjectType.secretTransmeter);
		
		MissionReward reward = MissionReward.withoutObject(4000, 10000);
		Mission mission = new Mission(OMICRON_PRIME_FIND_SECRET_DEVICE, R.string.missionOmicronFindTransmiter, 
				R.string.missionOmicronFindTransmiterDescription, R.string.missionOmicronFindTransmiterCompleted, 
				false, 13, engine, reward, true);
		return mission;
	}

	public static Mission getGatherAlienJelly() {
		// Gather 30 alien jelly in DELTA_NODE; the mission id is also passed to the engine.
		GatherElementMissionEngine engine = new GatherElementMissionEngine(OMICRON_PRIME_GATHER_ALIENS_JELLY,
				                                LevelId.DELTA_NODE, LevelId.OMICRON_PRIME, 
												SpaceObjectType.alien_jelly, true, R.string.missionGatherAlienJelly, 
												30, "omicron spaceport", false);
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.souteIncrease300));
		MissionReward reward = MissionReward.withObject(rewardObject, 5000, 10000);
		Mission mission = new Mission(OMICRON_PRIME_GATHER_ALIENS_JELLY, R.string.missionOmicronGatherAlienJelly, 
				R.string.missionOmicronGatherAlienJellyDescription, R.string.missionOmicronGatherAlienJellyCompleted, 
				false, 13, engine, reward, false);
		return mission;
	}
	
	public static Mission getGatherAlienJelly2() {
		// Same engine setup as the first jelly mission, but with 50 items and a larger reward.
		GatherElementMissionEngine engine = new GatherElementMissionEngine(OMICRON_PRIME_GATHER_ALIENS_JELLY2,
                                LevelId.DELTA_NODE, LevelId.OMICRON_PRIME, 
								SpaceObjectType.alien_jelly, true, R.string.missionGatherAlienJelly, 
								50, "omicron spaceport", false);
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.souteIncrease300));
		MissionReward reward = MissionReward.withObject(rewardObject, 5000, 40000);
		Mission mission = new Mission(OMICRON_PRIME_GATHER_ALIENS_JELLY2, R.string.missionOmicronGatherAlienJelly2, 
				R.string.missionOmicronGatherAlienJellyDescription2, R.string.missionOmicronGatherAlienJellyCompleted2, 
				false, 13, engine, reward, false);
		
		// ajout restriction d'activation : OMICRON_PRIME_GATHER_ALIENS_JELLY2 : un seul possible
		mission.restrictedMissionId = OMICRON_PRIME_GATHER_ALIENS_JELLY;
		return mission;
	}
	public static Mission getGatherAlienEgg() {
		// Gather 20 alien eggs, using the smuggling gather text rather than the jelly one.
		GatherElementMissionEngine engine = new GatherElementMissionEngine(OMICRON_PRIME_GATHER_ALIENS_EGG,
                LevelId.DELTA_NODE, LevelId.OMICRON_PRIME, 
				SpaceObjectType.alien_egg, true, R.string.missionGatherSmuggling, 
				20, "omicron spaceport", false);
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.goldLootInapp, 2));
		MissionReward reward = MissionReward.withObject(rewardObject, 1000, 30000);
		Mission mission = new Mission(OMICRON_PRIME_GATHER_ALIENS_EGG, R.string.missionOmicronGatherAlienEgg, 
			R.string.missionOmicronGatherAlienEggDescription, R.string.missionOmicronGatherAlienEggCompleted, 
			false, 13, engine, reward, false);
		// ajout restriction d'activation : OMICRON_PRIME_GATHER_ALIENS_JELLY2 : un seul possible
		mission.restrictedMissionId = OMICRON_PRIME_GATHER_ALIENS_JELLY2;
		return mission;
	}
	
	public static Mission getKillAlienMotherShip() {
		
		
		// Kill one AlienBlatte, matched by class, in THE_HIVE; the last argument is passed as
		// null.
		KillEnnemyTypeMissionEngine engine = new KillEnnemyTypeMissionEngine(OMICRON_PRIME_KILL_ALIEN_MOTHERSHIP,
					LevelId.THE_HIVE, LevelId.OMICRON_PRIME, "omicron spaceport",
					R.string.missionOmicronKillMotherShipKillSentence, 
					AlienBlatte.class, 1, null	);
			ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
			rewardObject.add(SpaceObject.of(SpaceObjectType.goldLootInapp, 2));
			MissionReward reward = MissionReward.withObject(rewardObject, 3000, 30000);
			Mission mission = new Mission(OMICRON_PRIME_KILL_ALIEN_MOTHERSHIP, R.string.missionOmicronKillMotherShip, 
					R.string.missionOmicronKillMotherShipDesciption, R.string.missionOmicronKillMotherShipCompleted, 
					false, 14, engine, reward, false);
		return mission;
	}

	
	public static Mission getSpeedControl() {

		// Engine plays on HIGHWAY and returns to the Omicron Prime spaceport; reward objects are
		// 30 energy cells.
		SpeedControlMissionEngine engine = new SpeedControlMissionEngine(LevelId.HIGHWAY, LevelId.OMICRON_PRIME, "omicron spaceport");
		ArrayList<SpaceObject> rewardObject = new ArrayList<SpaceObject>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.energyCell, 30));
		MissionReward reward = MissionReward.withObject(rewardObject, 1000, 10000);
		Mission mission = new Mission(OMICRON_PRIME_SPEED_CONTROL, R.string.missionOmicronControlSpeed, 
				R.string.missionOmicronControlSpeedDescription, R.string.missionOmicronControlSpeedCompleted, 
				false, 12, engine, reward, true);
		return mission;
	}

	
	/**
	 * Lazy getter: the first call builds every mission, and later calls return the same list and
	 * the same Mission objects, so any state kept in them is shared by all callers.
	 */
	public static List<Mission> getOmicronPrimeMissions() {
		if(omicronPrimeMissions == null) {
			loadOmicronPrimeMissions(); 
		}
		return omicronPrimeMissions;
	}
	

	/**
	 * Each call builds new Mission and engine instances; the add order below fixes the list order
	 * and matches the id list.
	 */
	private static void loadOmicronPrimeMissions() {
		
		omicronPrimeMissions = new ArrayList<Mission>();
		

		omicronPrimeMissions.add(getEscortNikoJail());
		
		omicronPrimeMissions.add(getFindSurvivors());
		
		omicronPrimeMissions.add(getDeliverLostParadise());

		omicronPrimeMissions.add(getMissionKillStravos());
		
		omicronPrimeMissions.add(getFindSecretDevice());
		
		omicronPrimeMissions.add(getGatherAlienJelly());
		
		omicronPrimeMissions.add(getGatherAlienJelly2());
		
		omicronPrimeMissions.add(getGatherAlienEgg());
		
		omicronPrimeMissions.add(getKillAlienMotherShip());
		
		omicronPrimeMissions.add(getSpeedControl());
		
		omicronPrimeMissions.add(getDefendCivilians());
	}
	
	

}

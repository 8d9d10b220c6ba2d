/*
 * Builds the eight missions of the Spartan mission set and hands them out through one lazily
 * filled static list. Each private factory pairs a mission engine (sector or command-center
 * navigation, kill count, guardian, live capture or multi-stop delivery) with a MissionReward,
 * then wraps both in a Mission keyed by one of the id constants. getSpartanMissions is the only
 * public way in. Its first call runs loadSpartanMission, which calls every factory once. Building
 * the delivery mission reads a localized string through ObjectRegistry.INSTANCE, so that first
 * call relies on the registry already being usable.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.ennemis.FrelonShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.engine.BountyHunterAliveMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.BountyHunterAliveTargetCreator;
import fr.zallatia.spacecorsaJJ.business.mission.engine.KillEnnemyTypeMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.KillGuardianMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.NavigateToCommandCenterMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.NavigateToSectorMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryEnemiesWaves;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionDescriptor;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.delivery.DeliveryMissionPhase;
import fr.zallatia.spacecorsaJJ.business.world.Mine;
import fr.zallatia.spacecorsaJJ.business.world.ReprogramableMine;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;
import fr.zallatia.spacecorsaJJ.game.levels.builders.HeliostatLevelBuilder;
import fr.zallatia.spacecorsaJJ.game.levels.builders.LevelBuilderHelper;
import fr.zallatia.spacecorsaJJ.game.levels.builders.SpartanHQLevelBuilder;
import fr.zallatia.spacecorsaJJ.game.levels.builders.VentoHighLevelBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpartanMissions {

    /**
     * Each id string equals its constant's name. The same value is both the Mission id and, for
     * the kill missions, the engine's first argument.
     */
    public static final String SPARTAN_DELIVERY_TRANSFORMER = "SPARTAN_DELIVERY_TRANSFORMER";
    public static final String SPARTAN_DISCOVER_ARENA = "SPARTAN_DISCOVER_ARENA";
    public static final String SPARTAN_DESTROY_WAVE_FRELON = "SPARTAN_DESTROY_WAVE_FRELON";
    public static final String SPARTAN_DESTROY_GUARDIAN = "SPARTAN_DESTROY_GUARDIAN";
    public static final String SPARTAN_BOUNTY_ALIVE = "SPARTAN_BOUNTY_ALIVE";
    public static final String SPARTAN_DESTROY_SENTRIES = "SPARTAN_DESTROY_SENTRIES";
    public static final String SPARTAN_DESTROY_MINES = "SPARTAN_DESTROY_MINES";
    public static final String SPARTAN_GOTO_OMICRON = "SPARTAN_GOTO_OMICRON";


    /**
     * Stays null until the first getSpartanMissions call. After that it holds the one list
     * returned to every caller.
     */
    public static List<Mission> spartanMissions;
    /**
     * Filled once at class initialization, so the ids are available without building any Mission.
     * The order differs from the mission list: the delivery id comes first here, while the arena
     * mission is first in spartanMissions. An index in one list does not point to the same mission
     * in the other.
     */
    public static final List<String> SPARTAN_ID_MISSION_LIST = new ArrayList<>();

    static {

        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DELIVERY_TRANSFORMER);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DISCOVER_ARENA);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DESTROY_WAVE_FRELON);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DESTROY_GUARDIAN);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_BOUNTY_ALIVE);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DESTROY_SENTRIES);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_DESTROY_MINES);
        SPARTAN_ID_MISSION_LIST.add(SPARTAN_GOTO_OMICRON);
    }


    /**
     * Kill mission set in the ORION level that reports back to SPARTAN_HQ. It completes after 10
     * kills of ReprogramableMine. It is the only mission here whose last Mission argument is true.
     */
    private static Mission getLevel10DestroyMines() {
        KillEnnemyTypeMissionEngine missionEngine = new KillEnnemyTypeMissionEngine(SPARTAN_DESTROY_MINES, LevelId.ORION, LevelId.SPARTAN_HQ, "spartan headquarters", R.string.missionDestroyMinesKillMinesSentence, ReprogramableMine.class, 10, null);
        // Only this kill engine sets this flag. The sentry and Frelon missions keep the engine's
        // default.
        missionEngine.doNotCountClassicDeath = true;

        // The listener runs when the player enters the target zone, so the swap below affects
        // whatever level is current at that moment, not the level as first built.
        missionEngine.withTargetZoneEnterListener(new KillEnnemyTypeMissionEngine.TargetZoneEnterListener() {
            @Override
            public void onPlayerEnteredInTargetZone() {

                // replace the level's existing mines with reprogramable ones
                ObjectRegistry.INSTANCE.game.currentLevel.removeAllOf(Mine.class);

                // Removal runs first, then 200 replacement mines go into the level's pending toAdd
                // list over a 0..11000 by 0..11000 area. Only 10 of those 200 have to be destroyed
                // for the count to be reached.
                LevelBuilderHelper.addRandomReprogramableMines(ObjectRegistry.INSTANCE.game.currentLevel.toAdd, 200, 0, 0, 11000, 11000, 0.6f, MineSpec.MINESPEC_3);
            }
        });

        // The list stays empty, so the reward gives only the two numbers 1000 and 4000.
        List<SpaceObject> destroyMinesRewardListObject = new ArrayList<>();

        MissionReward destroyMineReward = MissionReward.withObject(destroyMinesRewardListObject, 1000, 4000);
        return new Mission(SPARTAN_DESTROY_MINES, R.string.missionDestroyMines, R.string.missionDestroyMinesdescription, R.string.missionDestroyMinesCompleted, false, 10, missionEngine, destroyMineReward, true);
    }


    /**
     * Kill mission in SOLAR_FIELD that needs 4 RocketTourelle kills before the player returns to
     * SPARTAN_HQ.
     */
    private static Mission getLevel10DestroySentries() {
        KillEnnemyTypeMissionEngine missionEngine = new KillEnnemyTypeMissionEngine(SPARTAN_DESTROY_SENTRIES, LevelId.SOLAR_FIELD, LevelId.SPARTAN_HQ, "spartan headquarters", R.string.missionDestroySolarSentriesKillSentriesSentence, RocketTourelle.class, 4, null);
        missionEngine.withTargetZoneEnterListener(new KillEnnemyTypeMissionEngine.TargetZoneEnterListener() {
            @Override
            public void onPlayerEnteredInTargetZone() {
                // Every RocketTourelle in the current level gets the same localized name at zone
                // entry. Turrets added to the level later are not renamed by this call.
                ObjectRegistry.INSTANCE.game.currentLevel.addNameToAllEnemies(RocketTourelle.class, ObjectRegistry.INSTANCE.getLocalizedString(R.string.missionDestroySolarSentriesSentriesName));
            }
        });

        List<SpaceObject> destroySentriesRewardListObject = new ArrayList<>();
        // A single tungsten missile mod is the only item reward in this mission.
        destroySentriesRewardListObject.add(SpaceObject.of(SpaceObjectType.tungstenMissileModLevel9));

        MissionReward destroySentriesDReward = MissionReward.withObject(destroySentriesRewardListObject, 4000, 20000);
        return new Mission(SPARTAN_DESTROY_SENTRIES, R.string.missionDestroySolarSentries, R.string.missionDestroySolarSentriesdescription, R.string.missionDestroySolarSentriesCompleted, false, 10, missionEngine, destroySentriesDReward, false);
    }

    /**
     * Unlike the other engines here, this one takes only a destination and a station name. No
     * return level is passed, so the mission is about reaching the OMICRON_PRIME spaceport itself.
     */
    private static Mission getLevel11DiscoverOmicron() {
        NavigateToCommandCenterMissionEngine missionEngine = new NavigateToCommandCenterMissionEngine(LevelId.OMICRON_PRIME, "omicron spaceport");
        List<SpaceObject> goToOmicronRewardListObject = new ArrayList<>();
        MissionReward omicronReward = MissionReward.withObject(goToOmicronRewardListObject, 3000, 8000);

        return new Mission(SPARTAN_GOTO_OMICRON, R.string.missionSpartanGotoOmicron, R.string.missionSpartanGotoOmicronDescription, R.string.missionSpartanGotoOmicronCompleted, false, 11, missionEngine, omicronReward, false);
    }


    /**
     * Navigation mission that sends the player to GALACTIC_ARENA with a go-to message, then back
     * to the SPARTAN_HQ headquarters.
     */
    private static Mission getLevel6DiscoverArena() {
        NavigateToSectorMissionEngine missionEngine =
                new NavigateToSectorMissionEngine(LevelId.GALACTIC_ARENA, LevelId.SPARTAN_HQ,
                        "spartan headquarters", R.string.missionSpartanDiscoverArenaGotoMessage);
        List<SpaceObject> missionListObjects = new ArrayList<>();
        MissionReward reward = MissionReward.withObject(missionListObjects, 1000, 4000);

        return new Mission(SPARTAN_DISCOVER_ARENA, R.string.missionSpartanDiscoverArena, R.string.missionSpartanDiscoverArenaDescription, R.string.missionSpartanDiscoverArenaCompleted, false, 6, missionEngine, reward, false);
    }

    /**
     * Delivery mission: the player buys energy containers at Heliostat and sells them at four
     * stations, with enemy waves attached to each selling stop. The four wave sets below are each
     * built once and the same instances are shared by several phases.
     */
    private static Mission getLevel8DeliveryEnergy() {

        // The waves from here to the station set are built with newTiming and level-relative
        // strength. Each one picks a pop point, such as a fixed POP slot or PLAYER_INTERCEPT.
        DeliveryEnemiesWaves enemiesWaveOriginDelivery = new DeliveryEnemiesWaves()
                .addWave(ArenaWave.newTiming(2, EnnemisType.BASIC, -1, 0, 20).setLevelRelative().withPopPoint(ArenaWave.PopConfig.POP1))
                .addWave(ArenaWave.newTiming(3, EnnemisType.TAUPE, 0, 0, 20).setLevelRelative().withPopPoint(ArenaWave.PopConfig.POP3))
                .addWave(ArenaWave.newTiming(2, EnnemisType.TOURELLE, 0, 1, 40).setLevelRelative().withPopPoint(ArenaWave.PopConfig.PLAYER_INTERCEPT))
                .addWave(ArenaWave.newTiming(1, EnnemisType.FRELON, -2, -2, 40).setLevelRelative().withPopPoint(ArenaWave.PopConfig.POP2));

        DeliveryEnemiesWaves enemiesWaveHighDelivery = new DeliveryEnemiesWaves()
                .addWave(ArenaWave.newTiming(4, EnnemisType.TOURELLE, -2, -1, 8).setLevelRelative().withPopPoint(ArenaWave.PopConfig.PLAYER_INTERCEPT))
                .addWave(ArenaWave.newTiming(2, EnnemisType.DEFENSOR, -1, -1, 1).setLevelRelative().withPopPoint(ArenaWave.PopConfig.POP3))
                .addWave(ArenaWave.newTiming(2, EnnemisType.TOURELLE, 0, 0, 70).setLevelRelative().withPopPoint(ArenaWave.PopConfig.PLAYER_INTERCEPT))
                .addWave(ArenaWave.newTiming(6, EnnemisType.BASIC, -3, -3, 25).setLevelRelative().withPopPoint(ArenaWave.PopConfig.RANDOM));

        DeliveryEnemiesWaves enemiesWaveStationDelivery = new DeliveryEnemiesWaves()
                .addWave(ArenaWave.newTiming(5, EnnemisType.BASIC, -3, -2, 15).setLevelRelative().withPopPoint(ArenaWave.PopConfig.PLAYER_INTERCEPT))
                .addWave(ArenaWave.newTiming(2, EnnemisType.DEFENSOR, 0, 0, 70).setLevelRelative().withPopPoint(ArenaWave.PopConfig.POP3));


        // Built with newCount and added with addStaticWave. Each of the seven entries carries its
        // own trailing factor (0.6, 0.4 or 0.1), and all of them pop at AREA_END. Every sell phase
        // uses this one set as its static wave.
        DeliveryEnemiesWaves enemiesWaveStationLowDelivery = new DeliveryEnemiesWaves()
                .addStaticWave(ArenaWave.newCount(8, EnnemisType.TAUPE, 0, 0).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.6)
                .addStaticWave(ArenaWave.newCount(4, EnnemisType.TOURELLE, -2, -2).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.6)
                .addStaticWave(ArenaWave.newCount(5, EnnemisType.BASIC, -2, 0).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.6)
                .addStaticWave(ArenaWave.newCount(3, EnnemisType.DEFENSOR, 1, 2).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.4)
                .addStaticWave(ArenaWave.newCount(5, EnnemisType.DEFENSOR, 0, 0).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.4)
                .addStaticWave(ArenaWave.newCount(1, EnnemisType.FRELON, -2, 0).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.4)
                .addStaticWave(ArenaWave.newCount(1, EnnemisType.ALBATROS, -3, -1).setLevelRelative().withPopPoint(ArenaWave.PopConfig.AREA_END), 0.1);


        // Phase order sets the route. One buy of 40 containers at Heliostat feeds four sells of 10
        // each, and 4 × 10 = 40 uses up exactly what was bought.
        DeliveryMissionDescriptor deliveryMissionDescriptor = new DeliveryMissionDescriptor()
                .addPhase(DeliveryMissionPhase.newBuy(LevelId.HELIOSTAT, HeliostatLevelBuilder.SOLAR_PLAN_NAME, SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 40)))
                .addPhase(DeliveryMissionPhase.newSell(LevelId.ORE_BELT, "mining Corp", SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 10)).setStaticWave(enemiesWaveStationLowDelivery).addDynamicWave(enemiesWaveStationDelivery).addDynamicWave(enemiesWaveOriginDelivery).excludeLevel(LevelId.VENTOHIGH))
                .addPhase(DeliveryMissionPhase.newSell(LevelId.VENTOHIGH, VentoHighLevelBuilder.STATION_SHIPYARD_NAME, SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 10)).setStaticWave(enemiesWaveStationLowDelivery).addDynamicWave(enemiesWaveOriginDelivery).addDynamicWave(enemiesWaveHighDelivery).addDynamicWave(enemiesWaveStationDelivery).excludeLevel(LevelId.VENTOHIGH))
                .addPhase(DeliveryMissionPhase.newSell(LevelId.GENESIS, "mining Corp", SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 10)).setStaticWave(enemiesWaveStationLowDelivery).addDynamicWave(enemiesWaveOriginDelivery).addDynamicWave(enemiesWaveHighDelivery).addDynamicWave(enemiesWaveStationDelivery).excludeLevel(LevelId.VENTOHIGH))
                .addPhase(DeliveryMissionPhase.newSell(LevelId.SPARTAN_HQ, SpartanHQLevelBuilder.STATION_SHIELD_NAME, SpaceObject.of(SpaceObjectType.goodsEnergyContainer, 10)).setStaticWave(enemiesWaveStationLowDelivery).addDynamicWave(enemiesWaveOriginDelivery).addDynamicWave(enemiesWaveHighDelivery).addDynamicWave(enemiesWaveStationDelivery).excludeLevel(LevelId.VENTOHIGH));
        // Set after all phases are added. The localized pirate name is read once here, at load
        // time, not per wave.
        deliveryMissionDescriptor.enemiesName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.pirate);


        // The engine receives the finished descriptor and the SPARTAN_HQ return point.
        DeliveryMissionEngine deliveryTransformerMissionEngine = new DeliveryMissionEngine(deliveryMissionDescriptor, LevelId.SPARTAN_HQ, "spartan headquarters");


        List<SpaceObject> missionListObjects = new ArrayList<>();
        // There are no items, only the numbers 1000 and 30000. Against the 1000 and 4000 of the
        // arena mission, the second value here is much larger.
        MissionReward reward = MissionReward.withObject(missionListObjects, 1000, 30000);

        return new Mission(SPARTAN_DELIVERY_TRANSFORMER, R.string.missionSpartanTransformerDelivery, R.string.missionSpartanTransformerDeliveryDescription, R.string.missionSpartanTransformerDeliveryCompleted, false, 8, deliveryTransformerMissionEngine, reward, false);
    }


    /**
     * Guardian fight in HELIOSTAT, with a return to SPARTAN_HQ. The item reward is a level 7
     * exceptional laser.
     */
    private static Mission getLevel8KillGuardian() {

        KillGuardianMissionEngine deliveryTransformerMissionEngine = new KillGuardianMissionEngine(LevelId.HELIOSTAT, LevelId.SPARTAN_HQ, "spartan headquarters");


        List<SpaceObject> missionListObjects = new ArrayList<>();
        missionListObjects.add(SpaceObject.of(SpaceObjectType.exceptionalLaserLevel7));
        MissionReward reward = MissionReward.withObject(missionListObjects, 5000, 7000);

        return new Mission(SPARTAN_DESTROY_GUARDIAN, R.string.missionSpartanDestroyGuardian, R.string.missionSpartanDestroyGuardianDescription, R.string.missionSpartanDestroyGuardianCompleted, false, 8, deliveryTransformerMissionEngine, reward, false);
    }


    /**
     * Live-capture mission in PIRATE_BAY. The anonymous creator below supplies the target and the
     * dialogs shown on capture and on ejection.
     */
    private static Mission getLevel9BountyAlive() {

        BountyHunterAliveTargetCreator bountyAliveTargetCreator = new BountyHunterAliveTargetCreator() {
            @Override
            public Element addElementToTheLevel() {
                // The target is a Frelon built with 12 and placed at (28000, 0). It is named and
                // flagged as a red mission objective before it is queued.
                FrelonShip targetFrelon = EnnemisFactory.newFrelon(12);
                targetFrelon.setPosition(28000, 0);
                targetFrelon.setSpecificName(ObjectRegistry.INSTANCE.getLocalizedString(R.string.missionSpartanBountyAliveTargetName));
                targetFrelon.isMissionObjective = true;
                targetFrelon.missionObjectiveColor = MissionObjectiveColor.RED;
                // The ship is queued through the registry instead of being placed in the level
                // directly, then returned so the engine keeps a reference to its target.
                ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(targetFrelon);
                return targetFrelon;
            }

            @Override
            public void onTargetCaptured() {
                // Shown once the target is captured, with the target's own name as speaker and
                // 2000 as the display argument.
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_niko, R.string.missionSpartanBountyAliveTargetName, R.string.missionSpartanBountyAliveCapturedDialogue, 2000);
            }

            @Override
            public void onTargetEject() {
                // Shown when the target ejects. The droid help character speaks, with 1500 as the
                // display argument.
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.missionSpartanBountyAliveEjectDialogue, 1500);
            }
        };

        // Takes the creator above, the count 10, the missionBountyAliveSpartan item type and a
        // false flag, and returns to SPARTAN_HQ.
        BountyHunterAliveMissionEngine deliveryTransformerMissionEngine = new BountyHunterAliveMissionEngine(LevelId.PIRATE_BAY, LevelId.SPARTAN_HQ, "spartan headquarters", R.string.missionSpartanBountyAliveTargetName, bountyAliveTargetCreator, 10, SpaceObjectType.missionBountyAliveSpartan, false);
        // withoutObject takes no item list, unlike the other rewards here, which pass a list even
        // when it is empty.
        MissionReward reward = MissionReward.withoutObject(2000, 20000);


        return new Mission(SPARTAN_BOUNTY_ALIVE, R.string.missionSpartanBountyAlive, R.string.missionSpartanBountyAliveDescription, R.string.missionSpartanBountyAliveCompleted, false, 9, deliveryTransformerMissionEngine, reward, false);
    }

    /**
     * Kill mission in THE_WAVE that needs 8 FrelonShip kills before the player returns to
     * SPARTAN_HQ. It passes no target-zone listener.
     */
    private static Mission getLevel9DestroyWaveFrelon() {
        KillEnnemyTypeMissionEngine missionEngine = new KillEnnemyTypeMissionEngine(SPARTAN_DESTROY_WAVE_FRELON, LevelId.THE_WAVE, LevelId.SPARTAN_HQ, "spartan headquarters", R.string.missionTheWaveKillFrelonSentence, FrelonShip.class, 8, null);

        List<SpaceObject> destroyEnnemiesRewardListObject = new ArrayList<>();
        // The item reward is a level 8 decent shield.
        destroyEnnemiesRewardListObject.add(SpaceObject.of(SpaceObjectType.decentShieldLevel8));


        MissionReward destroyEnnemiesReward = MissionReward.withObject(destroyEnnemiesRewardListObject, 3000, 10000);
        return new Mission(SPARTAN_DESTROY_WAVE_FRELON, R.string.missionSpartanKillFrelon, R.string.missionSpartanKillFrelonDescripton, R.string.missionSpartanKillFrelonCompleted, false, 9, missionEngine, destroyEnnemiesReward, false);
    }


    /**
     * Builds the list on the first call and returns that same list object on every later call.
     * Changes a caller makes to it alter the shared catalogue.
     */
    public static List<Mission> getSpartanMissions() {

        if (spartanMissions == null) {
            loadSpartanMission();
        }
        return spartanMissions;
    }

    /**
     * Builds a fresh list and calls each factory once, so every Mission and engine is a new
     * instance. The add order here is the order callers see, which runs by the level number passed
     * to each Mission, from 6 to 11.
     */
    private static void loadSpartanMission() {
        spartanMissions = new ArrayList<>();
        spartanMissions.add(getLevel6DiscoverArena());
        spartanMissions.add(getLevel8DeliveryEnergy());
        spartanMissions.add(getLevel8KillGuardian());
        spartanMissions.add(getLevel9DestroyWaveFrelon());
        spartanMissions.add(getLevel9BountyAlive());
        spartanMissions.add(getLevel10DestroySentries());
        spartanMissions.add(getLevel10DestroyMines());
        spartanMissions.add(getLevel11DiscoverOmicron());
    }

}

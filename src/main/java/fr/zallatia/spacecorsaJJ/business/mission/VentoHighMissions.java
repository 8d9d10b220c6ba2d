/*
 * Builds the Vento High mission catalogue: each private or public factory pairs a mission engine
 * (what the player must do, in which level, and where they report back) with a MissionReward and
 * wraps both in a Mission under one of the id strings declared here. getVentoHighMission builds
 * the shared list of nine missions on its first call and hands back that same list afterwards. The
 * find-station factory plugs in an anonymous listener that reveals the pirate station and gives
 * direction hints. The destroy-station mission is tied to it through restrictedMissionId.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.engine.AlreadyCompletedEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.FindObjectMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.FindObjectMissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.engine.KillEnnemyTypeMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.MissileTestEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.NavigateToCommandCenterMissionEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.RescueEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.ScanCivilEngine;
import fr.zallatia.spacecorsaJJ.business.mission.engine.TwinStationDestroyMissionEngine;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class VentoHighMissions {

    /**
     * Lazily filled cache behind getVentoHighMission; it stays null until the first call. Because
     * it is public and not final, setting it back to null makes the next call rebuild every
     * mission from scratch.
     */
    public static List<Mission> ventoHighMissions = null;

    public static String VENTOHIGH_DESTROY_TOURELLES_CONSTELL = "VENTOHIGH_DESTROY_TOURELLES_CONSTELL";
    public static String VENTOHIGH_FIND_PIRATE_TWIN = "VENTOHIGH_FIND_PIRATE_TWIN";
    public static String VENTOHIGH_DESTROY_PIRATE_TWIN = "VENTOHIGH_DESTROY_PIRATE_TWIN";
    public static String VENTOHIGH_SCAN_CIVILS = "VENTOHIGH_SCAN_CIVIL";
    public static String VENTOHIGH_RESCUE = "VENTOHIGH_RESCUE";
    public static String VENTOHIGH_DETAUPE = "VENTOHIGH_DETAUPE";
    public static String VENTOHIGH_DESTROY_HUGO = "VENTOHIGH_DESTROY_HUGO";
    public static final String VENTOHIGH_GOTO_SPARTAN = "VENTOHIGH_GOTO_SPARTAN";
    public static String VENTOHIGH_MISSILE_TEST = "VENTOHIGH_MISSILE_TEST";
    public static String VENTOHIGH_HERMES_TRAINING = "VENTOHIGH_HERMES_TRAINING";
    public static String VENTOHIGH_FAKE_MISSION = "VENTOHIGH_FAKE_MISSION";

    /**
     * Holds the nine mission ids in a fixed order, filled once when the class initialises. This
     * order differs from the order in which loadVentoHighMission adds missions, so code that pairs
     * the two lists by index would mismatch. The fake-mission id is not in it.
     */
    public static final List<String> VENTOHIGH_ID_MISSION_LIST = new ArrayList<>();
    static {
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_SCAN_CIVILS);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_FIND_PIRATE_TWIN);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_DESTROY_PIRATE_TWIN);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_RESCUE);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_DETAUPE);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_DESTROY_HUGO);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_MISSILE_TEST);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_HERMES_TRAINING);
        VENTOHIGH_ID_MISSION_LIST.add(VENTOHIGH_GOTO_SPARTAN);
    }

    /**
     * Builds a mission whose engine is an AlreadyCompletedEngine and whose reward is one level-3
     * mosquito missile with both amounts zero. Its title, description and completion text all use
     * the same debug string. It is not added by loadVentoHighMission, so it is reachable only
     * through this method.
     */
    public static Mission getFakeMission() {
        List<SpaceObject> supply = new ArrayList<>();
        supply.add(new SpaceObject(SpaceObjectType.mosquitoMissileLevel3, 1));

        MissionReward reward = MissionReward.withObject(supply, 0, 0);
        AlreadyCompletedEngine engine = new AlreadyCompletedEngine();

        return new Mission(VENTOHIGH_FAKE_MISSION, R.string.missionVentohighDebugMission,
                R.string.missionVentohighDebugMission, R.string.missionVentohighDebugMission,
                false, 3, engine, reward, true);
    }

    /**
     * Builds a mission that starts and ends in the Vento High level, passing the shipyard and the
     * command center names to the engine. The reward is one level-3 mosquito missile plus the
     * amounts 2500 and 4000.
     */
    public static Mission getMission3MissileTest() {
        MissileTestEngine engine = new MissileTestEngine(LevelId.VENTOHIGH, LevelId.VENTOHIGH,
                "shipyard", "ventohigh Command Center");

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(new SpaceObject(SpaceObjectType.mosquitoMissileLevel3, 1));
        MissionReward reward = MissionReward.withObject(supply, 2500, 4000);
        Mission mission = new Mission(VENTOHIGH_MISSILE_TEST, R.string.missionVentohighTestMissile,
                R.string.missionVentohighTestMissileDescription, R.string.missionVentohighTestMissileCompleted,
                false, 3, engine, reward, false);
        return mission;
    }

    /**
     * Builds the search for the pirate station in the Twin Star level, reporting back to the Vento
     * High command center. The station's display name is read from the string resources when this
     * factory runs, not when the listener fires, so ObjectRegistry must already be set up before
     * the mission list is loaded.
     */
    private static Mission getMission4FindStation() {
        String stationName = ObjectRegistry.INSTANCE.getStringRessource(R.string.stationPirate);
        FindObjectMissionEngine engine = new FindObjectMissionEngine(LevelId.TWIN_STAR, LevelId.VENTOHIGH, R.string.missionVentohighFindStationFindText,
                "ventohigh Command Center", 2000,
                new FindObjectMissionListener() {
                    @Override
                    public Element fetchOrCreateObjectToFindWhenInZone() {
                        // Looks the station up by its display name in whichever level is current
                        // at the moment the player enters the zone.
                        return ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationName);
                    }

                    @Override
                    public void onObjectFound(Element element) {
                        // The found element must be a DestroyablePirateStation, or this cast
                        // throws. Clearing mapHidden and setting drawOnRadar makes the station
                        // show on the map and radar from then on.
                        DestroyablePirateStation station = (DestroyablePirateStation) element;
                        station.mapHidden = false;
                        station.drawOnRadar = true;
                    }

                    // Hints the direction of the zone along the dominant axis of the player's offset
                    @Override
                    public void onEveryMinuteInZone(FindObjectMissionEngine engine, Vector2 zonePosition) {
                        // Once the engine is marked completed, no more hints are shown.
                        if (!engine.completed) {
                            Vector2 playerPosition = ObjectRegistry.INSTANCE.playerShip.position;
                            float deltaX = playerPosition.x - zonePosition.x;
                            float deltaY = playerPosition.y - zonePosition.y;

                            int indiceToShow;

                            // Hints along the axis with the larger offset, and ties go to the
                            // vertical branch. For example, a player at (100, 500) with the zone
                            // at (900, 600) gives deltaX = -800 and deltaY = -100. The horizontal
                            // branch wins, and the negative deltaX picks the GotoEst string.
                            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                indiceToShow = deltaX < 0 ? R.string.missionVentohighFindStationtGotoEst : R.string.missionVentohighFindStationtGotoOuest;
                            } else  {
                                // A positive deltaY, meaning the player's y is larger than the
                                // zone's, picks the GotoSud string; zero or negative picks
                                // GotoNord.
                                indiceToShow = deltaY > 0 ? R.string.missionVentohighFindStationtGotoSud : R.string.missionVentohighFindStationtGotoNord;
                            }

                            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_ventohigh_gov,
                                    R.string.ventohighGovName, indiceToShow, 1);
                        }
                    }
                });

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(SpaceObject.of(SpaceObjectType.decentShieldLevel5));
        MissionReward reward = MissionReward.withObject(supply, 2000, 10000);
        Mission mission = new Mission(VENTOHIGH_FIND_PIRATE_TWIN, R.string.missionVentohighFindStation,
                R.string.missionVentohighFindStationDescription, R.string.missionVentohighFindStationCompleted,
                false, 4, engine, reward, false);
        return mission;
    }

    /**
     * Builds a kill mission in the Hermes level that counts enemies of the base Ennemis class. It
     * passes the count 50 and no position, and rewards one missile plus 1250 and 1800.
     */
    public static Mission getMission4HermesTraning() {
        KillEnnemyTypeMissionEngine engine = new KillEnnemyTypeMissionEngine(VENTOHIGH_HERMES_TRAINING, LevelId.HERMES,
                LevelId.VENTOHIGH, "ventohigh Command Center", R.string.missionVentohighKillEnnemisHermesSentence, Ennemis.class, 50, null);

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(new SpaceObject(SpaceObjectType.missile, 1));
        MissionReward reward = MissionReward.withObject(supply, 1250, 1800);
        Mission mission = new Mission(VENTOHIGH_HERMES_TRAINING, R.string.missionVentohighKillEnnemisHermes,
                R.string.missionVentohighKillEnnemisHermesDescription, R.string.missionVentohighKillEnnemisHermesCompleted,
                false, 4, engine, reward, true);
        return mission;
    }

    /**
     * Builds the civilian-scan mission, which runs entirely within Vento High. It gets separate
     * strings for the prompt, a passing scan and a failing scan. The reward has no objects, only
     * 500 and 2000.
     */
    private static Mission getMission4ScanCivils() {
        ScanCivilEngine engine = new ScanCivilEngine(VENTOHIGH_SCAN_CIVILS, LevelId.VENTOHIGH, LevelId.VENTOHIGH, "ventohigh Command Center",
                R.string.missionVentohighPoliceScan, R.string.missionVentohighPoliceScanOk,
                R.string.missionVentohighPoliceScanKo, 15, 5, 0.5);
        MissionReward reward =MissionReward.withoutObject(500, 2000);
        return new Mission(VENTOHIGH_SCAN_CIVILS, R.string.missionVentohighPolice,
                R.string.missionVentohighPoliceDescription, R.string.missionVentohighPoliceCompleted, false, 4,
                engine, reward, true);
    }

    private static Mission getMission5DestroyPirateStation() {
        TwinStationDestroyMissionEngine engine = new TwinStationDestroyMissionEngine(LevelId.TWIN_STAR, LevelId.VENTOHIGH,
                R.string.missionVentohighDestroyTwinStationDestroySenty, "ventohigh Command Center");

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(SpaceObject.of(SpaceObjectType.ventohighGovLaser));
        MissionReward reward = MissionReward.withObject(supply, 3000, 4000);
        Mission mission =  new Mission(VENTOHIGH_DESTROY_PIRATE_TWIN, R.string.missionVentohighDestroyTwinStation,
                R.string.missionVentohighDestroyTwinStationDescription, R.string.missionVentohighDestroyTwinStationCompleted,
                false, 5, engine, reward, false);
        // Records the find-station mission's id on this mission, tying the destroy step to that
        // earlier Twin Star search.
        mission.restrictedMissionId = VENTOHIGH_FIND_PIRATE_TWIN;
        return mission;
    }

    /**
     * Unlike the Hermes and Hugo kill missions, this one counts only TaupeShip kills in the ore
     * belt. It also passes a concrete position, (3000, 800), instead of null.
     */
    private static Mission getMission5VentohighDetaupe() {
        KillEnnemyTypeMissionEngine engine = new KillEnnemyTypeMissionEngine(VENTOHIGH_DETAUPE, LevelId.ORE_BELT,
                LevelId.VENTOHIGH, "ventohigh Command Center", R.string.missionVentohighDestroyTaupeSentence, TaupeShip.class,
                30, new Vector2(3000,800));

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(new SpaceObject(SpaceObjectType.callMobileSeller, 1));
        MissionReward reward = MissionReward.withObject(supply, 1500, 3500);
        Mission mission =  new Mission(VENTOHIGH_DETAUPE, R.string.missionVentohighDestroyTaupe,
                R.string.missionVentohighDestroyTaupeDescription, R.string.missionVentohighDestroyTaupeCompleted,
                false, 5, engine, reward, true);
        return mission;
    }

    /**
     * Builds the rescue mission in the Hugo Wisdom level. Its engine is given the bare "ventohigh"
     * name rather than the command-center name that the other engines use.
     */
    private static Mission getMission6VentohighRescue() {
        RescueEngine engine = new RescueEngine(LevelId.HUGO_WISDOM, LevelId.VENTOHIGH, "ventohigh");

        List<SpaceObject> supply = new ArrayList<>();
        supply.add(SpaceObject.of(SpaceObjectType.decentShieldLevel5AntiMissile));
        MissionReward reward = MissionReward.withObject(supply, 2500, 10000);
        Mission mission =  new Mission(VENTOHIGH_RESCUE, R.string.missionVentohighRescue,
                R.string.missionVentohighRescueDescription, R.string.missionVentohighRescueCompleted,
                false, 6, engine, reward, false);
        return mission;

    }

    /**
     * Builds a kill mission in the Hugo Wisdom level that counts any Ennemis, with the count 40.
     * The reward has no objects.
     */
    private static Mission getMission7VentohighDestroyHugo() {
        KillEnnemyTypeMissionEngine engine = new KillEnnemyTypeMissionEngine(VENTOHIGH_DESTROY_HUGO, LevelId.HUGO_WISDOM,
                LevelId.VENTOHIGH, "ventohigh Command Center", R.string.missionVentohighDestroyHugoSentence, Ennemis.class, 40, null);

        MissionReward reward = MissionReward.withoutObject(2500, 4300);
        Mission mission =  new Mission(VENTOHIGH_DESTROY_HUGO, R.string.missionVentohighDestroyHugo,
                R.string.missionVentohighDestroyHugoDescription, R.string.missionVentohighDestroyHugoCompleted,
                false, 7, engine, reward, true);
        return mission;

    }

    /**
     * Builds the navigation mission to the Spartan headquarters. It goes through withObject but
     * with an empty list, so the reward carries no objects, only 1000 and 5000.
     */
    public static Mission getMission8GotoSpartan() {
        NavigateToCommandCenterMissionEngine engine = new NavigateToCommandCenterMissionEngine(LevelId.SPARTAN_HQ, "spartan headquarters");

        List<SpaceObject> supply = new ArrayList<>();
        MissionReward reward = MissionReward.withObject(supply, 1000, 5000);
        Mission mission =  new Mission(VENTOHIGH_GOTO_SPARTAN, R.string.missionVentohighGotoSpartan,
                R.string.missionVentohighGotoSpartanDescription, R.string.missionVentohighGotoSpartanCompleted,
                false, 8, engine, reward, false);
        return mission;
    }

    /**
     * The first call builds the list and later calls return the same instance. Any change a caller
     * makes to it, or to a Mission in it, is seen by every later caller.
     */
    public static List<Mission> getVentoHighMission() {
        if (ventoHighMissions == null) {
            loadVentoHighMission();
        }

        return ventoHighMissions;
    }

    /**
     * A fresh list is assigned before it is filled, so this always replaces the old cache. The
     * insertion order defines the order callers see. The integer passed to each Mission matches
     * the number in its factory's name, from 3 to 8.
     */
    private static void loadVentoHighMission() {
        ventoHighMissions = new ArrayList<>();
        ventoHighMissions.add(getMission3MissileTest());
        ventoHighMissions.add(getMission4HermesTraning());
        ventoHighMissions.add(getMission4ScanCivils());
        ventoHighMissions.add(getMission4FindStation());
        ventoHighMissions.add(getMission5DestroyPirateStation());
        ventoHighMissions.add(getMission5VentohighDetaupe());
        ventoHighMissions.add(getMission6VentohighRescue());
        ventoHighMissions.add(getMission7VentohighDestroyHugo());
        ventoHighMissions.add(getMission8GotoSpartan());
    }
}

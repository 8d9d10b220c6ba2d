/*
 * Turns a level name into a freshly built Level and carries out the jump into it. It places the
 * player at the arrival gate, resets the camera, HUD and welcome text, and records the visit. It
 * also starts the music, installs the level as current and sets the nearby distance. It then
 * restores or notifies the mission and fires the level's enter hook and reminder dialogs.
 * jumpToLastLevel and jumpToMultiLevel feed jumpToLevel from saved player info or from a LevelId.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class LevelBuilder {



    public static final String LEVEL = "Level ";
    public static final String  TIRET = " - ";


    /**
     * Uses the getThrough500gates achievement value as the count of levels done. The radar
     * reminder shows while the radar was never opened and the count is 14, 29, 44 and so on. The
     * galaxy reminder shows at 24, 49 and so on. At a count such as 74, both match.
     */
    private static void ensureHasAlreadySeenTheRadarAndConstellation() {
        long nbLevelDone = Achievement.getThrough500gates.value;

        if (!ObjectRegistry.INSTANCE.levelProperties.hasAlreadyOpenRadar && (nbLevelDone % 15L) == 14) {
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid,
                         R.string.characterDroidHelp, R.string.reminderRadarExistDialog, 6000, true);
            }

        if (!ObjectRegistry.INSTANCE.levelProperties.hasAlreadyGalaxy && (nbLevelDone % 25L) == 24) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid,
                    R.string.characterDroidHelp, R.string.reminderConstellationExistDialog, 6000, true);
        }


    }


    /**
     * Case-sensitive exact match, so every call builds a new Level. An unknown name throws
     * RuntimeException, and a null name fails on the first equals call.
     */
    private static Level getLevelByName(String levelName) {
        Level res ;
        if (levelName.equals("planck Pride")) {
            res = PlanckPrideLevelBuilder.getPlanckPride();
        } else if (levelName.equals("genesis")) {
            res = GenesisLevelBuilder.getGenesis();
        } else if (levelName.equals("thor passing")) {
            res = ThorPassingLevelBuilder.getThorPassing();
        } else if (levelName.equals("ventohigh")) {
            res = VentoHighLevelBuilder.getVentoHigh();
        } else if (levelName.equals("constellation")) {
            res = ConstellationLevelBuilder.getConstellation();
        } else if (levelName.equals("pirate bay")) {
            res = PirateBayLevelBuilder.getPirateBay();
        } else if (levelName.equals("twin stars")) {
            res = TwinStarLevelBuilder.getTwinStars();
        } else if (levelName.equals("hugo wisdom")) {
            res = HugoWisdomLevelBuilder.getHugoWisdom();
        } else if (levelName.equals("ore belt")) {
            res = OreBeltLevelBuilder.getOreBelt();
        } else if (levelName.equals("heliostat")) {
            res = HeliostatLevelBuilder.getHeliostat();
        } else if (levelName.equals("hermes")) {
            res = HermesLevelBuilder.getHermesLevel();
        } else if (levelName.equals("spartan headquarters")) {
            res = SpartanHQLevelBuilder.getSpartanHQ();
        } else if (levelName.equals("tutorial")) {
            res = TutorialLevelBuilder.getTutorialLevel();
        } else if (levelName.equals("the wave")) {
            res = TheWaveLevelBuilder.getTheWaveLevel();

        } else if (levelName.equals("galactic arena")) {
            res = ArenaLevelBuilder.getArenaLevel();

        } else if (levelName.equals("solar field")) {
            res = SolarFieldLevelBuilder.getSolarFieldLevel();

        }  else if (levelName.equals("orion")) {
            res = OrionLevelBuilder.getOrionLevel();

        }   else if (levelName.equals("omicron prime")) {
            res = OmicronPrimeLevelBuilder.getOmicronPrimeLevel();

        } else if (levelName.equals("the vault")) {
            res = TheVaultLevelBuilder.getTheVaultLevel();

        } else if (levelName.equals("aeria passing")) {
            res = AeriaPassLevelBuilder.getAeriaPassingLevel();

        } else if (levelName.equals("eternity")) {
            res = EternityLevelBuilder.getEternityLevel();

        } else if (levelName.equals("lost paradise")) {
            res = LostParadiseLevelBuilder.getLostParadiseLevel();

        } else if (levelName.equals("green border")) {
            res = GreenBorderLevelBuilder.getGreenBorder();

        } else if (levelName.equals("delta node")) {
            res = DeltaNodeLevelBuilder.getDeltaNode();

        } else if (levelName.equals("the hive")) {
            res = TheHiveLevelBuilder.getTheHive();

        } else if (levelName.equals("highway")) {
            res = HighwayLevelBuilder.getHighway();

        } else if (levelName.equals("player bay")) {
            res = PlayerBayLevelBuilder.getPlayerBayLevel();

        } else {
            throw new RuntimeException("Level " + levelName+ "not found");
        }
        return res;
    }


    /**
     * Restores the level and arrival gate stored in playerInfo, for example when resuming a game.
     */
    public static void jumpToLastLevel() {
        String levelNameToLoad = ObjectRegistry.INSTANCE.game.playerInfo.lastLevelLoaded;
        String portalGateName = ObjectRegistry.INSTANCE.game.playerInfo.lastUsedGateName;
        jumpToLevel(levelNameToLoad, portalGateName);

    }



    /**
     * Run for every level change, in the order below. Later steps depend on currentLevel being
     * set.
     */
    public static void jumpToLevel(String levelName, String portalGateName) {

        // recupere le level en question
        Level level = getLevelByName(levelName);

        // In multiplayer the player is not placed at the named gate and doors are not cleaned.
        if (!MultiplayerGame.isInMulti) {
            level.placeInitialPlayerPos(portalGateName);
            level.cleanDoors(portalGateName);
        }
        // Resets the removed flag so the player ship, reused across levels, counts as present in
        // the new level.
        PlayerShip.instance().removed = false;

        // camera
        ObjectRegistry.INSTANCE.camera.setToMax();


        // display the WelcomeMessage
        String recommandedRange = level.recommandedMinLevel +" - "+level.recommandedMaxLevel;
        WelcomeMessage.setText(level.name, recommandedRange);


        // save the player log
        if (!level.id.isMulti) {
            ObjectRegistry.INSTANCE.game.playerInfo.updateLastLevelVisited(levelName, portalGateName);
        }

        // recompute static HUD position
        ObjectRegistry.INSTANCE.gameRenderer.resetHudPrecalculedPOs();

        // play the level music
        if (ObjectRegistry.INSTANCE.game.started) {
            ObjectRegistry.INSTANCE.musicManager.playMusicResource(level.musicResourceId);
        }

        // to drop as mush memory as possible between 2 levels
        System.gc();
        // Set only after the level is fully built. Animators such as the treasure reveal read
        // currentLevel.toAdd from here on.
        ObjectRegistry.INSTANCE.game.currentLevel = level;
        // mark the level as visited
        ObjectRegistry.INSTANCE.levelProperties.ensureLevelVisited(level.id);


        // NEARBY_DISTANCE is static, so it is reset to 3000 on every jump. Without that, an
        // override from one level would carry into the next.
        if (level.overrideNearbyDistance) {
            GameThread.NEARBY_DISTANCE = level.nearbyDistanceOverrideValue;
        } else {
            GameThread.NEARBY_DISTANCE =  3000;
        }


        // check mission reinit
        if (ObjectRegistry.INSTANCE.currentMission == null) {
            if (ObjectRegistry.INSTANCE.missionRepository.currentMission != null) {
                Mission loaded = ObjectRegistry.INSTANCE.missionRepository.loadSavedMission();
                if (loaded != null) {
                    if (!MultiplayerGame.isInMulti) {// don't restore mission in multi game
                        loaded.missionEngine.restoreState();
                        ObjectRegistry.INSTANCE.currentMission = loaded;
                    }
                }
            }
        }

        // notify a new zone it's needed
        if (ObjectRegistry.INSTANCE.currentMission != null) {
            ObjectRegistry.INSTANCE.currentMission.missionEngine.onZoneChanged(levelName, portalGateName);
        }


        // Runs after currentLevel and the mission are in place.
        level.animator.onPlayerEnterInZone();


        ensureHasAlreadySeenTheRadarAndConstellation();
    }


    /**
     * The LevelId supplies both the level name and the arrival portal name.
     */
    public static void jumpToMultiLevel(LevelId multiGate){
        jumpToLevel(multiGate.levelName, multiGate.jumpPortalName);
    }
}

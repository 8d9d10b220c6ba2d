/*
 * Holds a player's progress across levels: one-time tutorial flags, visited levels, unlocked maps,
 * treasures and portals, and treasure cooldowns measured on gameTimeMilli. Each check or ensure
 * method shows its dialog through the game thread only while its flag is false, then sets the
 * flag, so the dialog appears once per instance. Treasure availability needs an unlock, a player
 * level no higher than the treasure's limit, and a game time past the cooldown that onTreasureLoot
 * sets. This class never advances gameTimeMilli itself.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.List;

public class LevelsGlobalProperties {

    public boolean hasAlreadyLoot;
    public boolean hasAlreadyJump;
    public boolean hasAlreadyDied;
    public boolean hasAlreadyOpenRadar;
    public boolean hasAlreadyGalaxy;
    public boolean hasAlreadyAttackCivil;
    public boolean hasAlreadyKilledEnemy;


    public boolean hasAlreadyOpenGalaxyWithJumpEngine;
    public boolean hasAlreadyGotOneMissile;
    public boolean hasAlreadyseeWelcomeFromSpartanGuy;
    public boolean hasAlreadyVisitedArena;
    public boolean hasAlreadyShownJumpEngineExistanceNotification;
    public boolean hasAlreadyShownBoosterExistanceNotification;
    public boolean hasAlreadyVisitedGreenBorder ;

    /**
     * setMapUnlocked adds an entry only when it is absent, so this list holds no duplicates.
     */
    public List<SpaceObjectType> unlockedMapAndTreasures;
    public List<LevelId> visitedLevels;
    /**
     * onPortalUnlocked appends without checking, so a portal can appear more than once;
     * isPortalUlocked only tests membership.
     */
    public List<String> portalUnlolocked;
    /**
     * The clock that every treasure timestamp below is compared against, in milliseconds.
     */
    public long gameTimeMilli;
    /**
     * A stored 0 still needs gameTimeMilli above 0, because isTreasureAvail uses a strict
     * greater-than.
     */
    public long nextTreasurePirateBayOneAvail;
    public long nextTreasureConstellationOneAvail;
    public long nextTreasurHugoWisdomOneAvail;
    public long nextTreasurHermesOneAvail;
    public long nextTreasurTheVaultOneAvail;
    /**
     * Vault loots left before the vault cooldown starts; onTreasureLoot resets it to 6 after the
     * sixth loot.
     */
    public long theVaultTresureOneRemaining;


    public LevelsGlobalProperties() {
        unlockedMapAndTreasures = new ArrayList<>();
        visitedLevels = new ArrayList<>();
        portalUnlolocked = new ArrayList<>();
        gameTimeMilli = 0 ;
        nextTreasurePirateBayOneAvail = 0 ;
        nextTreasureConstellationOneAvail = 0 ;
        nextTreasurHugoWisdomOneAvail = 0 ;
        nextTreasurHermesOneAvail = 0;
        nextTreasurTheVaultOneAvail = 0;
        theVaultTresureOneRemaining = 6;
        hasAlreadyLoot = false;
        hasAlreadyJump = false;
        hasAlreadyDied = false;
        hasAlreadyOpenRadar = false;
        hasAlreadyGalaxy = false;
        hasAlreadyAttackCivil = false;
        hasAlreadyKilledEnemy = false;
        hasAlreadyOpenGalaxyWithJumpEngine = false;
        hasAlreadyGotOneMissile   = false;

        hasAlreadyseeWelcomeFromSpartanGuy = false;
        hasAlreadyVisitedArena = false;
        hasAlreadyShownJumpEngineExistanceNotification = false;
        hasAlreadyShownBoosterExistanceNotification = false;
        hasAlreadyVisitedGreenBorder = false ;
    }

    /**
     * Returns a new instance with empty lists, zero timestamps and every flag false.
     */
    public static LevelsGlobalProperties getDefault() {
        return new LevelsGlobalProperties();
    }

    public boolean isPortalUlocked(String portal) {
        return portalUnlolocked.contains(portal);
    }

    public void onPortalUnlocked(String portal) {
        portalUnlolocked.add(portal);
    }

    /**
     * The flag is set before showing the dialog, so later calls return at once even while the
     * first dialog is still up.
     */
    public void ensureSeeSpartanHQWelecomeMessage(){
        if (hasAlreadyseeWelcomeFromSpartanGuy)
            return;
        hasAlreadyseeWelcomeFromSpartanGuy = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_spartan_boss, R.string.characterSpartanCeo, R.string.notifWelcomeSpartan, 5000, true);
    }
    public void ensureArenaWelcomeMessage(){
        if ( hasAlreadyVisitedArena)
            return;

        hasAlreadyVisitedArena = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.arenaFirstTimeMessage, 2000, true);

    }

    public void checkKnowJumpEngine(){
        if( hasAlreadyShownJumpEngineExistanceNotification)
            return;
        hasAlreadyShownJumpEngineExistanceNotification = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.notifJumpEngineExists, 5000, true);
    }

    public void checkKnowBooster(){
        if( hasAlreadyShownBoosterExistanceNotification)
            return;
        hasAlreadyShownBoosterExistanceNotification = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.notifBoosterExists, 5000, true);
    }

    /**
     * Uses the overload without the final boolean and sets the flag only after the dialog is
     * requested.
     */
    public void checkFirstTimeLoot() {
        if (hasAlreadyLoot)
            return;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeLootMessage, 2000);
        hasAlreadyLoot = true;
    }

    public void checkFirstTimeDied() {
        if (hasAlreadyDied)
            return;
        hasAlreadyDied  = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeDeathMessage, 8000);
    }

    /**
     * The flag is set on every call, whether or not the dialog was shown.
     */
    public void checkFirstRadarMode(){
        if(!hasAlreadyOpenRadar) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeOpenRadar, 2000, true);
        }
        hasAlreadyOpenRadar = true;
    }

    public void checkFirstGalaxyMode(){
        if(!hasAlreadyGalaxy) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeOpenGalaxy, 2000, true);
        }
        hasAlreadyGalaxy = true;
    }

    /**
     * Shows the alternate missile message when game.mogaConnected is true, but still shows only
     * one of the two messages, once.
     */
    public void checkFirstGotMissile() {
        if (!hasAlreadyGotOneMissile) {
            hasAlreadyGotOneMissile = true;
            if (ObjectRegistry.INSTANCE.game.mogaConnected) {
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeMissileMoga, 2000, true);
            } else {
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeMissile, 2000, true);
            }
        }
    }

    public void checkFirstCivilAttacked() {
        if (hasAlreadyAttackCivil)
            return;

        hasAlreadyAttackCivil = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeCivilAttack, 2000, true);
    }

    public void checkFirstEnnemyDestroyed() {
        if (hasAlreadyKilledEnemy)
            return;

        hasAlreadyKilledEnemy = true;
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.firstTimeEnnemyKilled, 2000, true);
    }

    public boolean isLevelVisited(LevelId lvlId) {
        return visitedLevels.contains(lvlId);
    }

    /**
     * Three checks in order: the treasure must be unlocked, the player's level must not exceed
     * obj.getLevelMaxTreasure(), and the clock must be past that treasure's timestamp; a player at
     * level 10 facing a limit of 8 gets false before any time check, and types without a case here
     * always get false.
     */
    public boolean isTreasureAvail(SpaceObjectType obj) {
        if (!isMapOrTreasureUnlocked(obj)) {
            return false;
        }
        if (ObjectRegistry.INSTANCE.game.playerInfo.level > obj.getLevelMaxTreasure()) {
            return false;
        }

        switch (obj) {
            case pirateBayTreasureOne:
                return gameTimeMilli > nextTreasurePirateBayOneAvail;
            case constellationTreasureOne:
                return gameTimeMilli > nextTreasureConstellationOneAvail;
            case hugoWisdomTreasureOne:
                return gameTimeMilli > nextTreasurHugoWisdomOneAvail;
            case hermesTreasureOne:
                return gameTimeMilli > nextTreasurHermesOneAvail;
            case theVaultTreasureOne:
                return gameTimeMilli > nextTreasurTheVaultOneAvail;
            default:
                return false;
        }
    }

    /**
     * Cooldown is the current clock plus the reload seconds times 1000, so a loot at 60000 ms with
     * 300 s reload makes the treasure available once gameTimeMilli passes 360000; types without a
     * case are ignored.
     */
    public void onTreasureLoot(SpaceObjectType obj) {
        switch (obj) {
            case pirateBayTreasureOne:
                nextTreasurePirateBayOneAvail = gameTimeMilli + (obj.getTreasureReloadTimeInGameSec() * 1000);
                break;
            case constellationTreasureOne:
                nextTreasureConstellationOneAvail = gameTimeMilli + (obj.getTreasureReloadTimeInGameSec() * 1000);
                break;
            case hugoWisdomTreasureOne:
                nextTreasurHugoWisdomOneAvail = gameTimeMilli + (obj.getTreasureReloadTimeInGameSec() * 1000);
                break;
            case hermesTreasureOne:
                nextTreasurHermesOneAvail = gameTimeMilli + (obj.getTreasureReloadTimeInGameSec() * 1000);
                break;
            case theVaultTreasureOne:
                // The vault runs no cooldown for its first five loots; the sixth brings the count
                // to 0, restarts it at 6 and only then sets the cooldown.
                theVaultTresureOneRemaining--;
                if (theVaultTresureOneRemaining <= 0) {
                    theVaultTresureOneRemaining = 6;
                    nextTreasurTheVaultOneAvail = gameTimeMilli + (obj.getTreasureReloadTimeInGameSec() * 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The achievement event fires only when the level is added the first time, so repeated visits
     * do not send it again.
     */
    public void ensureLevelVisited(LevelId lvlId) {
        if (!isLevelVisited(lvlId)) {
            visitedLevels.add(lvlId);
            AchievementEventListener.onLevelVisited(lvlId);
        }
    }

    public void ensureSeenAllLevel() {
    }

    public boolean isMapOrTreasureUnlocked(SpaceObjectType spType) {
        return unlockedMapAndTreasures.contains(spType);
    }

    /**
     * Also true when the current ship inventory holds the object, even if it was never added to
     * the unlocked list.
     */
    public boolean isMapOrTreasureUnlockedOrInInv(SpaceObjectType spType) {
        return unlockedMapAndTreasures.contains(spType) || ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(spType);
    }

    public void setMapUnlocked(SpaceObjectType spType) {
        if (!isMapOrTreasureUnlocked(spType)) {
            unlockedMapAndTreasures.add(spType);
        }
    }
}

/*
 * Runs a collect-items mission: the player goes to a loot zone, picks up a set number of one
 * object type, then goes to a reward zone and docks at a named station. Each loot counts toward
 * the goal. Reaching the goal switches the phase from LOOTING to REWARD and marks the mission
 * completed. Each zone change checks whether the player is in either zone, marks the next portal
 * or station as an orange objective, and asks the specific handler for new objects while looting
 * in the loot zone. Phase, count and completion are saved and reloaded through the inner Backup,
 * keyed by the mission id.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.storage.MissionStorage;

public class LootItemsMissionEngine extends MissionListener {

    public enum Phase {
        LOOTING,
        REWARD
    }

    public LevelId lootZoneId;
    public LevelId recompenceZoneId;
    public String missionId;
    public SpaceObjectType objectToLoot;
    /**
     * String resource whose text prefixes the "count / objective" progress line.
     */
    public int lootTextRessourceId;
    public Phase currentPhase;
    public int currentLootAmount = 0;
    public int objectiveToLoot = 0;

    public String textLoot;
    public String textGotoLootZone;
    public String textGotoRecompZone;
    public String textDockToStation;

    public boolean completed = false;
    /**
     * When true, the count starts from how many of the object the player's ship already carries,
     * both in init and on restore.
     */
    public boolean acceptExisingItems = true;
    /**
     * Filled from the constructor's dockToStationText argument; used both to look up the reward
     * station and in the docking instruction.
     */
    public String stationRewardName = null;

    private boolean isPlayerInLootZone;
    private boolean isPlayerInRecompenceZone;

    private Vector2 tempVector = new Vector2();

    /**
     * Reused for every save; restoreState swaps in the loaded instance.
     */
    private Backup backup = new Backup();
    MissionSpecificConfHandler specificHandler;

    public LootItemsMissionEngine(String missionId, LevelId lootZoneId, LevelId recompenceZoneId, SpaceObjectType objectToLoot, boolean acceptExisingItems, int lootTextRessourceId, int objectiveToLoot, String dockToStationText, MissionSpecificConfHandler specificHandler) {
        // Stays null unless initStrings finds a non-null loot zone id.
        this.textGotoLootZone = null;
        this.missionId = missionId;
        this.lootZoneId = lootZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.objectToLoot = objectToLoot;
        this.lootTextRessourceId = lootTextRessourceId;
        this.objectiveToLoot = objectiveToLoot;
        this.acceptExisingItems = acceptExisingItems;
        this.stationRewardName = dockToStationText;
        this.specificHandler = specificHandler;

        initStrings();
    }

    private void addLootElementsToZone() {
        // Requests only the missing objects: with objective 5 and 2 already counted, the handler
        // is called 3 times; at or above the objective the loop runs zero times. It runs again on
        // every entry into the loot zone while looting.
        int requiredObjNumber = objectiveToLoot - currentLootAmount;
        for (int i = 0; i < requiredObjNumber; i++) {
            specificHandler.onAddObjectsRequested();
        }
    }

    private void onMissionItemLoot() {
        updateLootText();
        // Uses >= so that items already carried can finish the mission at once, for example
        // straight from init.
        if (currentLootAmount >= objectiveToLoot) {
            ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            currentPhase = Phase.REWARD;
            completed = true;
            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
            // Rerunning the zone logic in the current level points the markers at the reward
            // portal or station now that the phase is REWARD.
            this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
        }
    }

    /**
     * True sets a marker and false clears it; which portal or station is touched depends on the
     * current phase and on the zone flags set by onZoneChanged.
     */
    private void setPhaseGateAndStationTarget(boolean toTarget) {
        switch (currentPhase) {
            case LOOTING: {
                if (!isPlayerInLootZone) {
                    Portal portalToLootZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.lootZoneId));

                    if (portalToLootZone != null) {
                        portalToLootZone.isMissionObjective = toTarget;
                        portalToLootZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }

                }
            }
            break;
            case REWARD:
                // Inside the reward zone the station itself is the target; elsewhere it is the
                // portal that PathFinder gives toward the reward zone.
                if (isPlayerInRecompenceZone) {
                    Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if (recompStation != null) {
                        recompStation.isMissionObjective = toTarget;
                        recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portalToRecompZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.recompenceZoneId));
                    if (portalToRecompZone != null) {
                        portalToRecompZone.isMissionObjective = toTarget;
                        portalToRecompZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the saved fields: phase, count and completion.
     */
    class Backup {
        Phase curPhase;
        int currentCount;
        boolean completed = false;

        public Backup() {
        }

        public void applyCurrent(LootItemsMissionEngine mission) {
            curPhase = mission.currentPhase;
            currentCount = mission.currentLootAmount;
            completed = mission.completed;
        }

        public void restore(LootItemsMissionEngine mission) {
            mission.backup = this;
            // A loaded backup with no phase is treated as still looting.
            mission.currentPhase = curPhase == null ? Phase.LOOTING : curPhase;
            mission.completed = completed;
            // With existing items accepted, the saved count is ignored and re-read from the
            // inventory, so items gained or lost since saving are reflected.
            if (mission.acceptExisingItems) {
                mission.currentLootAmount = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(mission.objectToLoot);
            } else {
                mission.currentLootAmount = currentCount;
            }
        }
    }

    // --------------------------- OVERRIDE -----------------------------------------
    @Override
    public void init() {
        // Starts from scratch, discarding any earlier progress.
        completed = false;
        currentLootAmount = 0;
        currentPhase = Phase.LOOTING;

        if (acceptExisingItems) {
            currentLootAmount = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToLoot);
        }

        // Builds the progress text and may complete the mission at once if the inventory already
        // meets the objective; the zone call that follows then sets the markers and asks for
        // objects.
        onMissionItemLoot();
        this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    @Override
    public void onDoPhysic(long elapsedTimeMs) {

    }

    @Override
    public void onZoneChanged(String zoneName, String zoneNameBefore) {
        // Assumes zoneName and lootZoneId are not null, since both are dereferenced here.
        isPlayerInLootZone = zoneName.equals(lootZoneId.levelName);
        isPlayerInRecompenceZone = zoneName.equals(recompenceZoneId.levelName);
        setPhaseGateAndStationTarget(true);

        // Objects are requested only while looting and inside the loot zone.
        if (isPlayerInLootZone && currentPhase.equals(Phase.LOOTING)) {
            addLootElementsToZone();
        }
    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public void giveUp() {

    }

    @Override
    public void saveState() {
        // Copies the live fields into the backup before writing it.
        backup.applyCurrent(this);
        MissionStorage.getInstance().saveInFile(missionId, backup);
    }

    @Override
    public void restoreState() {
        Backup backup = (Backup) MissionStorage.getInstance().loadFromFile(missionId, Backup.class);
        if (backup != null) {
            this.backup = backup;
            this.backup.restore(this);
            // Rebuilds the loot text and rechecks completion from the restored count while looting.
            if (currentPhase == Phase.LOOTING) {
                onMissionItemLoot();
            } else {
                // In the REWARD phase completion is already settled, so only the text and the
                // markers are rebuilt.
                updateLootText();
                this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
            }
        } else {
            // With no saved state the mission starts fresh.
            init();
        }
    }

    @Override
    public void terminate() {
        completed = false;
        // Removes every item of the target type, including items the player held before the
        // mission.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(objectToLoot);

        // Markers are cleared before the phase is reset, because setPhaseGateAndStationTarget uses
        // the current phase to pick which marker to clear.
        setPhaseGateAndStationTarget(false);
        currentPhase = Phase.LOOTING;
    }

    @Override
    public void onElementDestroyed(Element element) {

    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {

    }

    @Override
    public boolean onPlayerLoot(LootElement lootElement) {
        // Only loots of the target type count, and only during LOOTING; the method returns true
        // for every loot, counted or not.
        if (currentPhase.equals(Phase.LOOTING) && lootElement.spaceObjectType.equals(objectToLoot)) {
            currentLootAmount++;
            onMissionItemLoot();
        }
        return true;
    }

    @Override
    public void onPlayerBuyItem(SpaceObject object) {
    }

    @Override
    public void onPlayerSellItem(SpaceObject object) {
    }

    @Override
    public void onBeforePlayerDock() {
    }

    @Override
    public void onPlayerUndock() {
    }

    @Override
    public String getCurrentInstruction() {
        String missionInstru = "";
        switch (currentPhase) {
            case LOOTING:
                if (isPlayerInLootZone) {
                    missionInstru = textLoot;
                } else {
                    missionInstru = textGotoLootZone;
                }
                break;
            case REWARD:
                if (isPlayerInRecompenceZone) {
                    missionInstru = textDockToStation;
                } else {
                    missionInstru = textGotoRecompZone;
                }
                break;
        }
        return missionInstru;
    }

    public void updateLootText() {
        // For example, with 3 of 5 collected the text is the resource string followed by " 3 / 5".
        textLoot = ObjectRegistry.INSTANCE.getStringRessource(lootTextRessourceId) + " " + currentLootAmount + " / " + objectiveToLoot;
    }

    public void initStrings() {
        if (lootZoneId != null) {
            textGotoLootZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + lootZoneId.levelName;
        }
        // Unlike the loot zone, the reward zone id has no null check here, so it must be set at
        // construction.
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
    }
}

/*
 * Runs a three-phase mission: gather a number of items of one type, optionally only in one zone,
 * sell them at a named station in the sell zone, then dock at a reward station. onPlayerLoot and
 * onPlayerSellItem advance currentPhase from GATHERING to SELL to REWARD. onZoneChanged recomputes
 * the zone flags, marks the next portal or station and fires the listener on first entry to the
 * gather zone, and getCurrentInstruction reads the same phase and flags to choose a text. Progress
 * is persisted through the inner Backup object and MissionStorage under missionId. init or
 * restoreState must run before the other callbacks, which read currentPhase.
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
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.storage.MissionStorage;

public class GatherAndSellMissionEngine extends MissionListener {
    public LevelId gatherZoneId;
    public LevelId sellZoneId;
    public LevelId recompenceZoneId;
    public SpaceObjectType objectToGather;

    public String textGotoGatherZone;
    public String textGotoSellZone;
    public String textGotoRecompZone;
    public String textGather;
    public String textDockToStation;
    public String textSellToStation;
    public String stationRewardName;
    public String stationSellToName;

    public int gatherTextRessourceId;
    public int sellTextRessourceId;

    /**
     * Items counted so far; with acceptExisingItems, init seeds it from the quantity already in
     * cargo.
     */
    public int currentGathered;
    /**
     * Target count. During SELL it shrinks with each partial sale, so it then means the amount
     * still to sell; it is saved as objectiveValue.
     */
    public int objectiveToGathered;

    public Phase currentPhase;
    public boolean completed;

    /**
     * True when a gather zone was given; false makes every zone count as the gather zone.
     */
    public boolean configRestrictGatherToOneZone ;
    public boolean acceptExisingItems;

    private boolean isPlayerInGatherZone ;
    private boolean isPlayerInRecompenceZone ;
    private boolean isPlayerInSellZone ;

    /**
     * Guards the first-entry callback; it is reset by init and terminate and restored from Backup.
     */
    boolean hasSeenTargetZone;
    public String missionId;
    private GatherAndSellMissionEngineListener engineListener;

    public enum Phase { GATHERING, SELL, REWARD}


    /**
     * Snapshot written by saveState; restoreState replaces it with the loaded object.
     */
    Backup myBackup = new Backup();
    /**
     * Holds the persisted fields. applyCurrent copies the engine's live values in before saving,
     * and restoreState copies them back out; zone flags and texts are not stored and are rebuilt
     * instead.
     */
    public class Backup{
        public Phase curPhase = Phase.GATHERING;
        public int objectiveValue = 0;
        public int currentValue = 0 ;
        public boolean completed = false;
        boolean hasSeenTargetZone = false;

        public void applyCurrent(GatherAndSellMissionEngine engine){
            // copy values
            curPhase = engine.currentPhase;
            objectiveValue = engine.objectiveToGathered;
            currentValue = engine.currentGathered;
            completed = engine.completed;
            hasSeenTargetZone = engine.hasSeenTargetZone;
        }
    }

    public GatherAndSellMissionEngine(String missionIdIn, LevelId gatherZone, LevelId sellZone, LevelId recompZone, SpaceObjectType objectToGatherIn, int gatherTextRes, int sellTextRes, int objectiveIn, boolean acceptPrevious, String stationName, String stationRewardNameIn, GatherAndSellMissionEngineListener engineListenerIn){
        this.missionId = missionIdIn;
        this.gatherZoneId = gatherZone;
        this.sellZoneId = sellZone;
        this.recompenceZoneId = recompZone;
        this.objectToGather = objectToGatherIn;
        this.gatherTextRessourceId = gatherTextRes;
        this.objectiveToGathered = objectiveIn;
        this.acceptExisingItems = acceptPrevious;
        this.sellTextRessourceId = sellTextRes;
        this.stationRewardName = stationRewardNameIn;
        this.stationSellToName = stationName;
        // A null gather zone lifts the zone restriction. onZoneChanged then treats every zone as
        // the gather zone, so gatherZoneId is not dereferenced there and textGotoGatherZone, left
        // null by initStrings, is not returned.
        this.configRestrictGatherToOneZone = gatherZone != null;
        this.engineListener = engineListenerIn;
        this.initStrings();
    }

    private void initStrings(){
        if(gatherZoneId != null)
            this.textGotoGatherZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + gatherZoneId.levelName;

        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        this.textGotoSellZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + sellZoneId.levelName;
        this.textDockToStation =  ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;

        this.textSellToStation =  ObjectRegistry.INSTANCE.getStringRessource(sellTextRessourceId);
    }

    /**
     * Example: with a resource text "Collect" and 3 gathered out of 10, the result is "Collect 3 /
     * 10". It is refreshed from onGathered and restoreState.
     */
    public void updateGatherText(){
        this.textGather =  ObjectRegistry.INSTANCE.getStringRessource(this.gatherTextRessourceId) + " " + this.currentGathered + " / " + this.objectiveToGathered;
    }

    /**
     * The phase is set before onGathered, because onGathered may call onZoneChanged, which
     * switches on it. With acceptExisingItems and 10 matching items in cargo against an objective
     * of 10, the mission starts directly in SELL, and an objective of 0 does the same. The final
     * onZoneChanged marks targets for whichever phase results.
     */
    @Override
    public void init() {
        completed = false;
        currentGathered = 0;
        currentPhase = Phase.GATHERING;
        if(acceptExisingItems){
            // fetch current player cargo
            currentGathered = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToGather);
        }
        onGathered();
        hasSeenTargetZone = false;

        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    /**
     * Clears the marker for the current phase before resetting it, since
     * setPhaseGateAndStationTarget switches on currentPhase and would otherwise act on the
     * GATHERING target.
     */
    @Override
    public void terminate() {
        // disable portals etc
        setPhaseGateAndStationTarget(false);
        currentPhase = Phase.GATHERING;
        completed = false;
        hasSeenTargetZone = false;
    }

    @Override
    public void giveUp() {
        terminate();
    }


    /**
     * When the count reaches the objective, this plays the completion sound, shows the success
     * message, enters SELL and re-evaluates the current zone so the sell station or the portal
     * toward it is marked. For example, 9 of 10 plus one loot moves to SELL; the check uses >=, so
     * a cargo count above the objective also qualifies.
     */
    private void onGathered(){
        // recheck and display
        this.updateGatherText();

        // if succeed
        if(currentGathered >= objectiveToGathered){
            // go sell the gathered items
            ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
            currentPhase = Phase.SELL;
            onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
        }
    }

    private void setPhaseGateAndStationTarget(boolean isTarget) {
        switch (currentPhase) {
            case GATHERING:
                if (!isPlayerInGatherZone) {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(gatherZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isTarget;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case SELL:
                if (isPlayerInSellZone) {
                    // set station that is target
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationSellToName);
                    if (station != null) {
                        station.isMissionObjective = isTarget;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(sellZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isTarget;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case REWARD:
                if (isPlayerInRecompenceZone) {
                    // set station that is target
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if (station != null) {
                        station.isMissionObjective = isTarget;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isTarget;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;

        }
    }

    /**
     * The flags are updated before setPhaseGateAndStationTarget, which reads them. Internal
     * callers pass null as the old name when only re-evaluating the current zone, and it is not
     * read here.
     */
    @Override
    public void onZoneChanged(String newZoneName, String oldZoneName) {
        // recheck if we are now in gather zone
        isPlayerInGatherZone = !configRestrictGatherToOneZone || newZoneName.equals(gatherZoneId.levelName);
        isPlayerInRecompenceZone = newZoneName.equals(recompenceZoneId.levelName);
        isPlayerInSellZone = newZoneName.equals(sellZoneId.levelName);

        setPhaseGateAndStationTarget(true);

        // The first-entry callback fires only while gathering, so reaching the gather zone after
        // moving to SELL does not trigger it.
        if(isPlayerInGatherZone && currentPhase.equals(Phase.GATHERING)) {
            if (!hasSeenTargetZone) {
                hasSeenTargetZone = true;
                engineListener.onEnterInGatherZoneFirstTime();
            }
        }
    }

    @Override
    public void onDoPhysic(long elapsedTime) {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onElementDestroyed(Element element) {

    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {

    }

    @Override
    public void onPlayerDeath() {

    }

    /**
     * Adds exactly one per matching loot event, and only in GATHERING inside the gather zone; the
     * method returns true in every case.
     */
    @Override
    public boolean onPlayerLoot(LootElement element) {
        // check if in right zone
        if (currentPhase.equals(Phase.GATHERING) && isPlayerInGatherZone && element.spaceObjectType.equals(objectToGather)){
            currentGathered += 1;
            onGathered();
        }
        return true;
    }

    @Override
    public void onPlayerBuyItem(SpaceObject object) {

    }

    /**
     * Uses the quantity of the sold stack. Example with 10 to sell: selling 4 leaves
     * objectiveToGathered at 6, and a later sale of 6 or more moves to REWARD.
     */
    @Override
    public void onPlayerSellItem(SpaceObject object) {
        // if item to sell is of type to gather
        if(currentPhase.equals(Phase.SELL) && isPlayerInSellZone && object.getSpaceObjectType().equals(objectToGather)){
            int value = object.getQuantity();

            // check if value is enough to sell all -> success mission
            if(value >= objectiveToGathered){
                // set instruction to dock for reward
                currentPhase = Phase.REWARD;
                completed = true;
                ObjectRegistry.INSTANCE.soundManager.playMissionComplete();

                // The sell station is unmarked directly, because the phase is already REWARD and
                // setPhaseGateAndStationTarget would now act on the reward target instead.
                Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationSellToName);
                if (station != null) {
                    station.isMissionObjective = false;
                    station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                }

                // Re-evaluating the zone marks the reward station or the portal toward it.
                onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
            }
            // else remove that value from needed value
            else{
                objectiveToGathered -= value;
            }
        }
    }

    @Override
    public void onBeforePlayerDock() {

    }

    @Override
    public void onPlayerUndock() {

    }

    @Override
    public String getCurrentInstruction() {
        String result = "";

        switch (currentPhase){
            case GATHERING:
                result = isPlayerInGatherZone ? textGather : textGotoGatherZone;
                break;
            case SELL:
                result = isPlayerInSellZone ? textSellToStation : textGotoSellZone;
                break;
            case REWARD:
                result = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
                break;

        }

        return result;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void saveState() {
        // save everything into backup class
        myBackup.applyCurrent(this);

        // do the saving to flash
        MissionStorage.getInstance().saveInFile(missionId, myBackup);
    }

    @Override
    public void restoreState() {
        // load values from flash to backup
        Backup backup = (Backup) MissionStorage.getInstance().loadFromFile(missionId, Backup.class);

        if(backup!=null){
            // copy value to myBackup
            myBackup = backup;

            // apply backup values
            currentGathered = myBackup.currentValue;
            objectiveToGathered = myBackup.objectiveValue;
            currentPhase = myBackup.curPhase;
            completed = myBackup.completed;
            hasSeenTargetZone = myBackup.hasSeenTargetZone;

            // Rebuilds textGather. In GATHERING, if the restored count meets the objective, this
            // also switches to SELL. Later phases are kept and their markers refreshed.
            if(currentPhase.equals(Phase.GATHERING)){
                onGathered();
            }
            else{
                updateGatherText();
                onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
            }
        }
        else{
            init();
        }
    }
}

/*
 * Runs a three-phase mission: the player travels to a target zone, homes in on a hidden object by
 * sonar beeps, loots an item of a given type, and then returns to a reward station. The game calls
 * init, onZoneChanged, onDoPhysic, onPlayerLoot and onElementDestroyed, which move currentPhase
 * from SEARCH to PICK_UP to GATHER_RECOMP. A FindObjectWithSignalMissionListener supplies the
 * object to find and may replace it once it is found. The zone flags set in onZoneChanged decide
 * which portal or station setPhaseGateAndStationTarget marks and which text getCurrentInstruction
 * returns. init must run first, since most callbacks read currentPhase.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class FindObjectWithSignalMissionEngine extends MissionListener {
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;
    public SpaceObjectType targetLootElementType;

    public Element missionTarget;

    public String textGotoTargetZone;
    public String textGotoRecompZone;
    public String textFindTarget;
    public String textPickUpTarget;
    public String textDockToStation;

    /**
     * Countdown to the next sonar beep, reduced by elapsedTime each physics step while searching.
     * It is reset to 5000 on every zone change and to a quarter of the target distance after each
     * beep.
     */
    public int nextTimeSonarTick = 0;

    public int findStringID;
    public int pickUpStringID;
    public String stationGiveBackName;
    /**
     * Distance below which the searched element counts as found; compared with distanceToPlayer on
     * every physics step in SEARCH.
     */
    public int detectionDistance;

    public FindObjectWithSignalMissionListener objectFoundListener;
    public Phase currentPhase;
    /**
     * Makes onFirstTimeEnterInTargetArea fire once between init calls, even if the player leaves
     * and re-enters the target zone.
     */
    public boolean hasAlreadyBeenInTargetArea;
    /**
     * Set when the item is looted, not when the player docks, so isCompleted is already true
     * during GATHER_RECOMP and a later destruction of the target no longer fails the mission.
     */
    public boolean completed = false;
    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    public FindObjectWithSignalMissionEngine(LevelId targetZoneIdIn, LevelId recompenceZoneIdIn, int findStringIDIn, int pickUpStringIDIn, String stationName, int detectionDistanceIn, FindObjectWithSignalMissionListener objectFoundListenerIn, SpaceObjectType targetLootElementTypeIn){
        this.targetZoneId = targetZoneIdIn;
        this.recompenceZoneId = recompenceZoneIdIn;
        this.findStringID = findStringIDIn;
        this.pickUpStringID = pickUpStringIDIn;
        stationGiveBackName = stationName;
        detectionDistance = detectionDistanceIn;
        objectFoundListener = objectFoundListenerIn;
        targetLootElementType = targetLootElementTypeIn;
        initStrings();
    }

    /**
     * Builds the instruction texts once, from the registry's string resources plus the zone and
     * station names; only textPickUpTarget is rewritten later, by updateTextFindTarget.
     */
    private void initStrings(){
        textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textFindTarget = ObjectRegistry.INSTANCE.getStringRessource(findStringID);
        textPickUpTarget = ObjectRegistry.INSTANCE.getStringRessource(pickUpStringID);
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
    }

    /**
     * Marks or unmarks, according to isTarget, the next waypoint for the current phase. While
     * searching or picking up, it is the portal on PathFinder's route toward the target zone if
     * the player is elsewhere, and nothing inside that zone. While returning, it is the reward
     * station inside the reward zone, or else the portal toward it. Passing false clears only the
     * object matching the current phase and zone.
     */
    private void setPhaseGateAndStationTarget(boolean isTarget){
        switch (currentPhase) {
            case SEARCH:
            case PICK_UP:
                if(!isPlayerInTargetZone){
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
                    if(portal != null){
                        portal.isMissionObjective = isTarget;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }

                break;
            case GATHER_RECOMP:
                if(isPlayerInRecompenceZone){
                    // set station that is target
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (station != null) {
                        station.isMissionObjective = isTarget;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                else{
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if(portal != null){
                        portal.isMissionObjective = isTarget;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
    }

    /**
     * Asks the listener for the element to find in the zone just entered; in PICK_UP that element
     * is re-marked at once and passed through onObjectFound again rather than searched for.
     */
    public void fetchTarget(){
        missionTarget = objectFoundListener.fetchOrCreateObjectToFindWhenInZone();
        if(currentPhase.equals(Phase.PICK_UP)){
            // target was already found on a previous visit
            onPlayerCloseToTarget();
        }
    }

    /**
     * Restarts from scratch, also after a failure reported by onElementDestroyed. The phase goes
     * back to SEARCH, the first-entry callback is re-armed, and all items of the target type are
     * removed from the ship inventory. The current zone is then evaluated as if just entered.
     */
    @Override
    public void init() {
        currentPhase = Phase.SEARCH;
        hasAlreadyBeenInTargetArea = false;
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(targetLootElementType);
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    /**
     * Clears the waypoint marker for the current phase and zone and the target's objective flag,
     * then takes all target items out of the inventory; giveUp does exactly the same.
     */
    @Override
    public void terminate() {
        // disable target
        setPhaseGateAndStationTarget(false);
        if(missionTarget != null){
            missionTarget.isMissionObjective = false;
        }
        // remove item in inv
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(targetLootElementType);
    }

    @Override
    public void giveUp() {
        terminate();
    }

    @Override
    public void onDoPhysic(long elapsedTime) {
        // Searching runs only inside the target zone with a fetched target; once PICK_UP begins,
        // neither distance checks nor beeps run.
        if(currentPhase.equals(Phase.SEARCH) && isPlayerInTargetZone && missionTarget != null){
            if(missionTarget.distanceToPlayer < detectionDistance){
                onPlayerCloseToTarget();
            }
            else{
                // check time for beep
                nextTimeSonarTick = (int) (nextTimeSonarTick - elapsedTime);
                if(nextTimeSonarTick <= 0){
                    onSonarTick();
                }
            }
        }
    }

    @Override
    public void onZoneChanged(String newZoneName, String oldZoneName) {
        // Any previous target belongs to the old zone, so it is dropped before deciding where the
        // player now is.
        missionTarget = null;
        nextTimeSonarTick = 5000;
        // are we in target zone ?
        if(newZoneName.equals(targetZoneId.levelName)){
            isPlayerInTargetZone = true;
            if(currentPhase.equals(Phase.SEARCH) || currentPhase.equals(Phase.PICK_UP)){
                // fetch a target
                fetchTarget();
            }
            if(!hasAlreadyBeenInTargetArea){
                hasAlreadyBeenInTargetArea = true;
                objectFoundListener.onFirstTimeEnterInTargetArea();
            }
        }
        else{
            isPlayerInTargetZone = false;
        }

        // are we in giveback zone
        if(newZoneName.equals(recompenceZoneId.levelName)){
            isPlayerInRecompenceZone = true;
        }
        else{
            isPlayerInRecompenceZone = false;
        }

        // Markers are set only after both zone flags are known, since setPhaseGateAndStationTarget
        // reads them.
        setPhaseGateAndStationTarget(true);
    }

    /**
     * The interval scales with distance: a target 2000 units away sets the next beep after 500
     * elapsed units, and one 400 away after 100, so beeps speed up as the player closes in. Each
     * beep also calls vibrate with 40 and plays the sonar sound.
     */
    public void onSonarTick(){
        nextTimeSonarTick = (int) missionTarget.distanceToPlayer / 4;
        ObjectRegistry.INSTANCE.vibrate(40L);
        ObjectRegistry.INSTANCE.soundManager.playSonarbeep();
    }

    /**
     * Marks the found element green and enters PICK_UP before handing the element to the listener.
     * The element the listener returns becomes missionTarget, so later destruction checks and
     * terminate apply to that returned element.
     */
    public void onPlayerCloseToTarget(){
        missionTarget.isMissionObjective = true;
        missionTarget.missionObjectiveColor = MissionObjectiveColor.GREEN;
        currentPhase = Phase.PICK_UP;
        missionTarget = objectFoundListener.onObjectFound(missionTarget);
    }

    @Override
    public void onElementDestroyed(Element element) {
        // mission failed
        if(!completed && element.equals(missionTarget)){
            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailureTargetDestroyed));
            init();
        }
    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {

    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public boolean onPlayerLoot(LootElement element) {
        // Looting counts only in PICK_UP, so an item of the target type looted while still
        // searching is ignored; the method returns true in every case.
        if(currentPhase.equals(Phase.PICK_UP)){
            if(element.spaceObjectType.equals(targetLootElementType)){
                // mission success
                onTargetPickedUp();
            }
        }
        return true;
    }

    /**
     * Switches to GATHER_RECOMP before calling setPhaseGateAndStationTarget, so the reward station
     * or the portal toward it is marked.
     */
    public void onTargetPickedUp(){
        completed = true;
        currentPhase = Phase.GATHER_RECOMP;
        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
        objectFoundListener.onObjectPickedUp(missionTarget);
        ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
        setPhaseGateAndStationTarget(true);
    }

    @Override
    public String getCurrentInstruction() {
        String result = "";

        switch (currentPhase){
            case SEARCH:
                result = isPlayerInTargetZone ? textFindTarget : textGotoTargetZone;
                break;
            case PICK_UP:
                result = isPlayerInTargetZone ? textPickUpTarget : textGotoTargetZone;
                break;
            case GATHER_RECOMP:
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

    }

    /**
     * saveState stores nothing, so restoring resets the phase, the completion and first-entry
     * flags, and removes target items. The zone flags and missionTarget keep their current values
     * until the next onZoneChanged.
     */
    @Override
    public void restoreState() {
        currentPhase = Phase.SEARCH;
        completed = false;
        hasAlreadyBeenInTargetArea = false;
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(targetLootElementType);
    }


    /**
     * Despite its name, this rewrites the pick-up text, which getCurrentInstruction shows during
     * PICK_UP in the target zone; for example, a distance of 120 appends ". signal 120".
     */
    public void updateTextFindTarget(int distance){
        textPickUpTarget = ObjectRegistry.INSTANCE.getStringRessource(pickUpStringID) + ". signal " + distance;
    }

    enum Phase{
        SEARCH,
        PICK_UP,
        GATHER_RECOMP
    }
}

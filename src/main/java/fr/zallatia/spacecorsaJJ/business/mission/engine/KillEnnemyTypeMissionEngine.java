/*
 * Runs a kill mission: the player must destroy a number of elements of a given class inside a
 * target zone, then go to a reward zone and dock at a named station. Kills arrive through
 * onElementDestroyedByPlayer, which requires the player to be in the target zone, and through
 * onMineDisabled, which does not. Both call onTargetKindDestroyedByPLayer, which counts
 * remainingElementToDestroy down. At zero the mission is marked completed, the phase switches to
 * GATHER_RECOMP and the waypoint markers move to the reward target. onZoneChanged keeps the zone
 * flags current, may place a radar hint point, and notifies a listener each time the player enters
 * the target zone.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.InvisiblePoint;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.ReprogramableMine;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class KillEnnemyTypeMissionEngine extends MissionListener {

    /**
     * Callback run every time onZoneChanged finds the player in the target zone, including the
     * call made from init.
     */
    public interface TargetZoneEnterListener {
        void onPlayerEnteredInTargetZone();
    }
    public String missionId;
    /**
     * Fluent setter that returns this so it can be chained after the constructor, which installs
     * DEFAULT.
     */
    public KillEnnemyTypeMissionEngine withTargetZoneEnterListener(TargetZoneEnterListener targetZoneEnterListener){
        this.targetZoneEnterListener=targetZoneEnterListener;
        return this;
    }

    /**
     * No-op listener used when none is supplied, which lets onZoneChanged call the listener
     * without a null check.
     */
    public static TargetZoneEnterListener DEFAULT=new TargetZoneEnterListener() {
        @Override
        public void onPlayerEnteredInTargetZone() {

        }
    };
    public TargetZoneEnterListener targetZoneEnterListener;

    public LevelId stationZoneId;
    public LevelId recompenceZoneId;

    /**
     * Counts down from numberOfElementToDestroy; init and restoreState reset it.
     */
    public int remainingElementToDestroy;

    public boolean completed=false;

    public int textKillEnnemyId;
    private boolean isPlayerInTargetZone;

    private boolean isPlayerInRecompenceZone;

    public String textGotoStationZone=null;
    public String textGotoRecompZone=null;

    public String textKillEnnemyWithCountLocalised =null;

    public String textDockToStation =null;
    public String stationRewardName =null;
    /**
     * Matched with Class.isInstance, so instances of subclasses count too.
     */
    public Class elementToDestroy =null;
    public int numberOfElementToDestroy;
    /**
     * Hint position, used only when the constructor received a non-null position, which also sets
     * drawPositionHint.
     */
    public Vector2 invisiblePointPosition=new Vector2();
    public InvisiblePoint invisiblePoint;

    public boolean drawPositionHint =false;

    /**
     * When true, only disabled mines advance the count; kills reported through
     * onElementDestroyedByPlayer are ignored.
     */
    public boolean doNotCountClassicDeath =false;

    public enum Phase {
        DESTROY_TARGET, GATHER_RECOMP
    }

    public Phase currentPhase;

    public KillEnnemyTypeMissionEngine(String missionId, LevelId stationZoneId, LevelId recompenceZoneId, String stationRewardName, int textKillEnnemyId, Class elementToDestroy, int numberOfElementToDestroy, Vector2 invisiblePointPosition
                                       ) {
        this.missionId = missionId;
        this.stationZoneId = stationZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationRewardName=stationRewardName;
        this.textKillEnnemyId=textKillEnnemyId;
        this.elementToDestroy=elementToDestroy;
        this.numberOfElementToDestroy=numberOfElementToDestroy;

        // The caller's reference is not kept; setSameAs is called on the engine's own Vector2
        // instead.
        if(invisiblePointPosition !=null) {
            drawPositionHint = true;
            this.invisiblePointPosition.setSameAs(invisiblePointPosition);
        }else
            drawPositionHint = false;

        this.targetZoneEnterListener=DEFAULT;

        initStrings();
    }

    /**
     * Takes a point from GamePools, sets it up as a red radar objective, and queues it in the
     * level's toAdd list.
     */
    private void addPositionHintPoint() {
        invisiblePoint= GamePools.newInvisiblePoint().init(invisiblePointPosition);
        invisiblePoint.isMissionObjective=true;//pour le radar
        invisiblePoint.minDistanceForRadarActivation=3000L;
        invisiblePoint.overrideRadarAndMissionMode=true;
        invisiblePoint.missionObjectiveColor=MissionObjectiveColor.RED;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(invisiblePoint);
    }
    /**
     * Does nothing if no hint point was ever added.
     */
    private void removePositionHintPoint(){
        if(invisiblePoint !=null)
            invisiblePoint.remove();
    }

    /**
     * Marks (true) or unmarks (false) the next waypoint. In DESTROY_TARGET this is the portal
     * toward the target zone, unless the player is already there. In GATHER_RECOMP it is the
     * reward station inside the reward zone, otherwise the portal toward it. A missing portal or
     * station is skipped.
     */
    private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
        switch (currentPhase){
            case DESTROY_TARGET:
                if(! isPlayerInTargetZone) {
                    Portal portal=ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(stationZoneId));
                    if(portal !=null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case GATHER_RECOMP:
                if(isPlayerInRecompenceZone){
                    Station station=ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if(station !=null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }else{
                    Portal portal=ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if(portal!=null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
    }

    @Override
    public String getCurrentInstruction() {
        String instruction="";
        switch (currentPhase){
            case DESTROY_TARGET:
                // textGotoStationZone is null when no station zone id was given.
                instruction= isPlayerInTargetZone ?textKillEnnemyWithCountLocalised: textGotoStationZone;
                break;
            case GATHER_RECOMP:
                instruction= isPlayerInRecompenceZone ?textDockToStation: textGotoRecompZone;
                break;
        }
        return instruction;
    }

    @Override
    public void giveUp() {

        // The hint point is removed here because terminate does not remove it.
        removePositionHintPoint();
        terminate();
    }

    @Override
    public void init() {

        // Starts the countdown and the first phase; onZoneChanged then sets the flags and markers
        // and may add the hint point.
        remainingElementToDestroy=numberOfElementToDestroy;
        currentPhase=Phase.DESTROY_TARGET;
        updateInstructionElementToDestroy();

        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,null);

    }

    public void initStrings(){
        if(stationZoneId !=null)
            textGotoStationZone=ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos)+" "+ stationZoneId.levelName;

        textGotoRecompZone=ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs)+" "+ recompenceZoneId.levelName;

        textDockToStation =ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo)+" "+ stationRewardName;
    }

        @Override
    public boolean isCompleted() {
        // Depends only on the flag set when the countdown reaches zero.
        return  completed;
    }


    @Override
    public void onBeforePlayerDock() {

    }

    @Override
    public void onDoPhysic(long deltaTime) {

    }

    @Override
    public void onElementDestroyed(Element element) {

    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {

        if( doNotCountClassicDeath )
            return;


        // Kills outside the target zone, of other classes, or after completion do not count.
        if( isPlayerInTargetZone && elementToDestroy.isInstance(element) && ! completed ){
            onTargetKindDestroyedByPLayer();
        }
    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    @Override
    public void onMineDisabled(ReprogramableMine mine) {
        super.onMineDisabled(mine);

        // There is no zone check here, so a matching mine disabled anywhere counts, and
        // doNotCountClassicDeath does not apply to this path.
        if( elementToDestroy.isInstance(mine)  && ! completed ){
            onTargetKindDestroyedByPLayer();
        }
    }


    @Override
    public void onPlayerBuyItem(SpaceObject object) {

    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public boolean onPlayerLoot(LootElement element) {

        // Looting does not affect this mission; the method returns true in every case.
        return true;


    }

    @Override
    public void onPlayerSellItem(SpaceObject object) {

    }

    @Override
    public void onPlayerUndock() {

    }

    /**
     * Example with 3 required: kills take the count from 3 to 2 to 1 to 0, and the third kill sets
     * completed. The method is public, so other code can count a kill directly.
     */
    public void onTargetKindDestroyedByPLayer() {

        remainingElementToDestroy--;
        if(remainingElementToDestroy<=0) {
            completed = true;

            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess),"");

            removePositionHintPoint();
            ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            // The old target's marker is cleared while the phase is still DESTROY_TARGET, then the
            // new phase's target is marked.
            setPhaseGateAndStationTarget(false);
            currentPhase= Phase.GATHER_RECOMP;
            setPhaseGateAndStationTarget(true);

        }
        // Refreshed on every call, so the counter text reads "3/3" after the last of three kills.
        updateInstructionElementToDestroy();
    }

    @Override
    public void onZoneChanged(String levelName, String previousLevelName) {

        // Each entry into the target zone adds a hint point while kills remain. The listener fires
        // on every entry, even after completion.
        if(levelName.equals(stationZoneId.levelName)) {
            isPlayerInTargetZone = true;
            if(drawPositionHint && remainingElementToDestroy >0){
                addPositionHintPoint();
            }
            targetZoneEnterListener.onPlayerEnteredInTargetZone();
        }else
            isPlayerInTargetZone = false;

        if(levelName.equals(recompenceZoneId.levelName))
            isPlayerInRecompenceZone=true;
        else
            isPlayerInRecompenceZone=false;

        // Marks the waypoint for the current phase using the flags just computed.
        setPhaseGateAndStationTarget(true);

        updateInstructionElementToDestroy();

    }


    @Override
    public void restoreState() {
        // Resets progress to the start of the mission but leaves the zone flags, markers and hint
        // point untouched.
        remainingElementToDestroy=numberOfElementToDestroy;
        completed=false;
        currentPhase=Phase.DESTROY_TARGET;
        updateInstructionElementToDestroy();
    }

    @Override
    public void saveState() {

    }

    @Override
    public void terminate() {

        completed=false;
        // Has to run before the phase reset so the markers of the current phase are the ones
        // cleared; the hint point is left in place.
        setPhaseGateAndStationTarget(false);
        currentPhase= Phase.DESTROY_TARGET;

    }

    public void updateInstructionElementToDestroy(){
        // Shows kills done, not kills remaining: with 4 required and 3 remaining, the text ends in
        // " 1/4".
        this.textKillEnnemyWithCountLocalised = ObjectRegistry.INSTANCE.getLocalizedString(textKillEnnemyId) +
                " "+(numberOfElementToDestroy - remainingElementToDestroy)+"/"+ numberOfElementToDestroy;
    }

}

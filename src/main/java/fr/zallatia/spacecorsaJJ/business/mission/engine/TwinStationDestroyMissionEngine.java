/*
 * Runs a three-stage mission whose stage is held in currentPhase. First the player destroys the
 * turrets in the target zone. Next the player stays close to the pirate station while missiles are
 * fired at it. Last the player returns to the reward zone. The game calls the hook methods, which
 * change the phase, the counters and the zone flags; from those, setPhaseGateAndStationTarget
 * picks which elements are highlighted and getCurrentInstruction picks the text shown.
 * currentPhase is null until init or restoreState runs, and a switch on a null enum throws
 * NullPointerException, so one of them must be called before any other hook.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.TwinStarLevelBuilder;

public class TwinStationDestroyMissionEngine extends MissionListener {

    /**
     * Compared with the station's distanceToPlayer, so it is in the same units as that field.
     */
    public static final int LOCK_DISTANCE = 2000;
    /**
     * Last missile fired at the station, or null before the first shot; it is checked so that only
     * one missile flies at a time.
     */
    Missile missile;
    /**
     * Set true when the station is destroyed during LOCK_STATION and reset by terminate and
     * restoreState; while true, turret kills are no longer counted.
     */
    public boolean completed = false;
    //number of sentry at ventohigh system
    public int numberOfElementToDestroy = 8;
    /**
     * Takes its value from numberOfElementToDestroy when the object is built, and is reset the
     * same way in init and restoreState.
     */
    public int remainingElementToDestroy = numberOfElementToDestroy;
    /**
     * Recomputed on every physics tick during LOCK_STATION; it gates both the missile fire and the
     * instruction text.
     */
    public boolean isStationLocked = false;
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;
    public String stationGiveBackName;
    public int destroySentyTextId;
    /**
     * Null until init or restoreState assigns it.
     */
    public Phase currentPhase;

    /**
     * Both zone flags are written only by onZoneChanged.
     */
    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    public String textGotoTargetZone;
    public String textDestroySentry;
    /**
     * Built by updateInstructionElementToDestroy rather than initStrings, because it carries the
     * live kill count.
     */
    public String textKillEnnemyWithCountLocalised;
    public String textLockStation;
    public String textLockStationTooFar;
    public String textGotoRecompZone;
    public String textDockToStation;


    public TwinStationDestroyMissionEngine(
            LevelId targetZone, LevelId recompenceZoneId, int destroySentyTextId,
            String stationGiveBackName){

        this.targetZoneId = targetZone;
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;
        this.destroySentyTextId = destroySentyTextId;
        initStrings();
    }

    /**
     * Resolves the fixed localised texts once, from the zone names and resource ids given to the
     * constructor.
     */
    private void initStrings() {
        textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos)+" "+targetZoneId.levelName;
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs)+" "+recompenceZoneId.levelName;
        textDestroySentry = ObjectRegistry.INSTANCE.getStringRessource(destroySentyTextId);
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo)+" "+stationGiveBackName;
        textLockStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighDestroyTwinStationLockStation);
        textLockStationTooFar = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighDestroyTwinStationLockStationTooFar);
    }

    /**
     * Walks the current level's elements and sets or clears the red objective flag on each
     * FixedTourelle. When activating, it returns early once its count of marked turrets exceeds
     * remainingElementToDestroy. When clearing, it visits every turret.
     */
    private void markSentryAsObjective(boolean active) {
        int s = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
        int nb = 0;
        int remaining = remainingElementToDestroy;
        for(int i=0; i<s; i++){
            Element checked = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
            if (checked instanceof FixedTourelle){
                nb++;
                checked.isMissionObjective =active;
                checked.missionObjectiveColor=MissionObjectiveColor.RED;
                //hack : if activation and the number of sentry marked is superior
                // to the remaining sentry to destroy, then stop.
                if(active && nb > remaining){
                    return;
                }
            }
        }
    }

    /**
     * The station is read from a static field of the level builder and may be null, so it is
     * checked first.
     */
    private void markStationAsObjective(boolean active) {
        if (TwinStarLevelBuilder.pirateStation1!=null){
            TwinStarLevelBuilder.pirateStation1.isMissionObjective = active;
            TwinStarLevelBuilder.pirateStation1.missionObjectiveColor=MissionObjectiveColor.RED;
        }
    }

    /**
     * Marks (true) or unmarks (false) the target that fits the current phase. Inside the relevant
     * zone that is the turrets, the station or the return station; outside it, it is the portal
     * that PathFinder names as the route toward that zone. Callers clear with false before
     * changing the phase and mark with true after, because the phase decides what gets cleared.
     */
    private void setPhaseGateAndStationTarget(boolean active) {
        switch (currentPhase){
            case LOCK_STATION:
                markStationAsObjective(active);
                break;
            case DESTROY_TOURELLE:
                if (isPlayerInTargetZone){
                    markSentryAsObjective(active);
                }
                else{
                    // If no portal with that name exists in the current level, nothing is marked.
                    Portal targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
                            PathFinder.getPortalNameToGoTo(targetZoneId));
                    if (targetPortal!=null){
                        targetPortal.isMissionObjective=active;
                        targetPortal.missionObjectiveColor=MissionObjectiveColor.ORANGE;
                    }
                }
                break;

            // Last case of the switch, so it needs no break.
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone){
                    Station targetStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (targetStation!=null){
                        targetStation.isMissionObjective=active;
                        targetStation.missionObjectiveColor=MissionObjectiveColor.ORANGE;
                    }
                }
                else{
                    Portal targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
                            PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (targetPortal!=null){
                        targetPortal.isMissionObjective=active;
                        targetPortal.missionObjectiveColor=MissionObjectiveColor.ORANGE;
                    }
                }
        }
    }

    @Override
    public void onDoPhysic(long elapsed) {
        // Only LOCK_STATION has per-tick work. The lock drops to false as soon as the station is
        // null or at least LOCK_DISTANCE away.
        switch (currentPhase){
            case LOCK_STATION:
                isStationLocked = TwinStarLevelBuilder.pirateStation1!=null&&
                        TwinStarLevelBuilder.pirateStation1.distanceToPlayer<LOCK_DISTANCE;
                break;
        }
    }

    @Override
    public void giveUp() {
        terminate();
    }

    /**
     * While locked, fires a missile every ten game seconds. It fires when none has been fired yet,
     * or when the previous missile is removed and the station still exists, is not in its destroy
     * animation and is not removed.
     */
    @Override
    public void onEveryTenGameSec() {
        if (currentPhase.equals(Phase.LOCK_STATION)){
            if (isStationLocked) {
                if (missile==null || (missile.removed &&
                        (TwinStarLevelBuilder.pirateStation1 != null &&
                         !TwinStarLevelBuilder.pirateStation1.isDestroyAnimation&&
                         !TwinStarLevelBuilder.pirateStation1.removed))) {
                    shootMissile();
                }
            }
        }
    }

    /**
     * Takes a missile from the pool with the anti-station spec, launches it from the VentoHigh
     * portal toward the station, and rotates its starting speed of (0, -1.8) by the angle from
     * portal to station. The missile is shown on the radar as a green objective and is queued on
     * the level's toAdd list, not inserted into elements directly.
     */
    private void shootMissile() {
        missile =GamePools.newMissile().initWithSpecs(MissileSpecBuilder.antiStationSpec,
                TwinStarLevelBuilder.VentoHighPortal, TwinStarLevelBuilder.pirateStation1);
        double angle = TwinStarLevelBuilder.VentoHighPortal.position.getAngularWithInRad(TwinStarLevelBuilder.pirateStation1.position);
        missile.position.setSameAs(TwinStarLevelBuilder.VentoHighPortal.position);
        missile.speed.set(0,-1.8f);
        missile.speed.applyRotatation(Math.toRadians(angle));
        missile.spin = (float) angle;
        missile.drawOnRadar = true;
        missile.drawDistanceOnMiniature =true;
        missile.isMissionObjective = true;
        missile.missionObjectiveColor = MissionObjectiveColor.GREEN;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void saveState() {

    }

    /**
     * Restarts the mission from its first phase with a full turret count, since saveState stores
     * nothing. The zone flags are left as they were.
     */
    @Override
    public void restoreState() {
        remainingElementToDestroy = numberOfElementToDestroy;
        completed = false;
        currentPhase = Phase.DESTROY_TOURELLE;
        updateInstructionElementToDestroy();
        isStationLocked = false;
    }

    /**
     * After the counters and phase are reset, onZoneChanged is called with the current level name
     * to set the zone flags and mark the first targets; oldZoneName is passed as null.
     */
    @Override
    public void init() {

        remainingElementToDestroy = numberOfElementToDestroy;
        currentPhase = Phase.DESTROY_TOURELLE;
        updateInstructionElementToDestroy();
        isStationLocked = false;
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    /**
     * Markers are cleared before the phase is reset, because clearing uses the current phase to
     * find what was marked.
     */
    @Override
    public void terminate() {
        completed =false;
        setPhaseGateAndStationTarget(false);
        currentPhase = Phase.DESTROY_TOURELLE;
    }

    /**
     * In LOCK_STATION outside the target zone, the player is sent back to the target zone first.
     */
    @Override
    public String getCurrentInstruction() {
        String res ="";
        switch (currentPhase){
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone){
                    res = textDockToStation;
                }
                else{
                    res = textGotoRecompZone;
                }
                break;
            case DESTROY_TOURELLE:
                if (isPlayerInTargetZone){
                    res = textKillEnnemyWithCountLocalised;
                }
                else{
                    res = textGotoTargetZone;
                }
                break;
            case LOCK_STATION:
                if (isPlayerInTargetZone){
                    if(isStationLocked){
                        res = textLockStation;
                    }
                    else{
                        res = textLockStationTooFar;
                    }

                }
                else{
                    res = textGotoTargetZone;
                }
                break;


        }
        return  res;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public void onPlayerUndock() {

    }

    @Override
    public void onPlayerBuyItem(SpaceObject item) {

    }

    @Override
    public void onPlayerSellItem(SpaceObject item) {

    }

    @Override
    public void onBeforePlayerDock() {

    }

    @Override
    public boolean onPlayerLoot(LootElement item) {
        return true;
    }

    /**
     * Triggers on any DestroyablePirateStation destruction, not only kills by the player, since
     * the missiles destroy it. It moves the mission to GATHER_RECOMP and marks the return route.
     */
    @Override
    public void onElementDestroyed(Element element) {
        if (element instanceof DestroyablePirateStation){
            if (currentPhase.equals(Phase.LOCK_STATION)){
                completed=true;
                currentPhase = Phase.GATHER_RECOMP;
                setPhaseGateAndStationTarget(true);
                ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
                WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess),"");
            }
        }
    }

    /**
     * Counts only turrets the player kills inside the target zone during DESTROY_TOURELLE. When
     * the count reaches zero, for example after the 8th kill, the turret markers are cleared under
     * the old phase, the phase becomes LOCK_STATION, the dialog is shown and the station is
     * marked.
     */
    @Override
    public void onElementDestroyedByPlayer(Element element) {
        if (isPlayerInTargetZone && (element instanceof FixedTourelle)&&(!completed)){
            if (currentPhase.equals(Phase.DESTROY_TOURELLE)){

                remainingElementToDestroy--;
                if (remainingElementToDestroy<=0){
                    setPhaseGateAndStationTarget(false);
                    currentPhase = Phase.LOCK_STATION;
                    ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_ventohigh_gov, R.string.ventohighGovName, R.string.missionVentohighGetCloseToStationSpeach, 2000);
                    setPhaseGateAndStationTarget(true);
                }
                updateInstructionElementToDestroy();

            }
        }
    }

    /**
     * Shows kills done over the total: with remaining 5 of 8 the suffix is " 3/8".
     */
    public void updateInstructionElementToDestroy() {
        this.textKillEnnemyWithCountLocalised = textDestroySentry +" "
                + (numberOfElementToDestroy - remainingElementToDestroy) + "/" + numberOfElementToDestroy;
    }

    @Override
    public void onZoneChanged(String newZoneName, String oldZoneName) {
        // Zone flags come from comparing the new level name with each zone's levelName; the
        // current phase's targets are then marked for the new zone.
        if (newZoneName.equals(targetZoneId.levelName)){
            isPlayerInTargetZone=true;
        }
        else{
            isPlayerInTargetZone=false;
        }
        if (newZoneName.equals(recompenceZoneId.levelName)){
            isPlayerInRecompenceZone=true;
        }
        else{
            isPlayerInRecompenceZone=false;
        }
        setPhaseGateAndStationTarget(true);
        updateInstructionElementToDestroy();
    }

    /**
     * Phases in the order the mission moves through them.
     */
    enum Phase{
        DESTROY_TOURELLE, LOCK_STATION, GATHER_RECOMP
    }
}

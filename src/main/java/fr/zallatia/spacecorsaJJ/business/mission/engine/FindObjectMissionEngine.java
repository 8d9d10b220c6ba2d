/*
 * Runs a mission where the player must get within a given distance of some element in a target
 * zone and then return to a reward station. The element itself is supplied by a
 * FindObjectMissionListener whenever the player enters the target zone during the search. The
 * element may be a ship or anything else, and the listener also receives a periodic callback and
 * the found notification. A distance check on each ten-second callback moves the mission from
 * SEARCH to GATHER_RECOMP, and the phase and zone flags together choose the HUD instruction and
 * the highlighted portal or station.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

/**
 * Describe a mission engine where player has to find an element, using a generic listener so it can be an ennemis or a player ship etc.
 */
public class FindObjectMissionEngine extends MissionListener {

    public boolean completed = false;
    public String textGotoTargetZone;
    public String textGotoRecompZone;
    public String textDockToStation;
    public String textFindTarget;
    public int findStringID;
    /**
     * Compared with the target's distanceToPlayer, and a value equal to it counts as found.
     */
    public int detectionDistance;
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;
    public String stationGiveBackName;
    public Phase currentPhase;
    /**
     * Object to find.
     */
    public Element missionTarget;
    /**
     * Supplies the target element and is notified while searching in the zone and on success. It
     * must not be null, since it is called without a check.
     */
    FindObjectMissionListener objectFoundListener;
    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    /**
     * @param detectionDistance Distance where we consider the mission complete.
     */
    public FindObjectMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId,
                                   int findStringID, String stationGiveBackName, int detectionDistance, FindObjectMissionListener ojbectFoundListener) {
        this.targetZoneId = targetZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;
        this.findStringID = findStringID;
        this.detectionDistance = detectionDistance;
        this.objectFoundListener = ojbectFoundListener;
        // initStrings reads levelName from both zone ids, so neither may be null.
        initStrings();
        this.currentPhase = Phase.SEARCH;
    }

    private void initStrings() {
        this.textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        this.textFindTarget = ObjectRegistry.INSTANCE.getStringRessource(findStringID);
        this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
    }

    private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
        switch (currentPhase) {
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (station != null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.recompenceZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case SEARCH:
                if (isPlayerInTargetZone) {
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.targetZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
    }

    @Override
    public String getCurrentInstruction() {
        String instruction = "";
        switch (currentPhase) {
            case SEARCH:
                instruction = isPlayerInTargetZone ? textFindTarget : textGotoTargetZone;
                break;
            case GATHER_RECOMP:
                instruction = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
                break;
        }
        return instruction;
    }

    @Override
    public void giveUp() {
        terminate();
    }

    @Override
    public void init() {
        completed = false;
        currentPhase = Phase.SEARCH;
        // Applies the current zone at once, which fetches the target if the player is already in
        // the target zone.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void onBeforePlayerDock() {
    }

    @Override
    public void onDoPhysic(long elapsedTime) {
    }

    @Override
    public void onElementDestroyed(Element was) {
    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {
    }

    /**
     * Once in zone, do anything you want with the object, for instance follow and shoot it.
     */
    @Override
    public void onEveryMinute() {
        // Calls the listener only while the player is in the target zone, still searching, and a
        // target is known.
        if (this.isPlayerInTargetZone && currentPhase == Phase.SEARCH && missionTarget != null) {
            objectFoundListener.onEveryMinuteInZone(this, missionTarget.position);
        }
    }

    @Override
    public void onEveryTenGameSec() {
        switch (currentPhase) {
            case SEARCH:
                if (missionTarget != null) {
                    if (missionTarget.removed) {
                        // A removed target is dropped and is fetched again only on the next entry
                        // into the target zone.
                        missionTarget = null;
                        break;
                    }
                    // With a detection distance of 300, a target at 250 from the player completes
                    // the mission, while one at 301 does not.
                    if (missionTarget.distanceToPlayer <= this.detectionDistance) {
                        // do success
                        setPhaseGateAndStationTarget(false);
                        currentPhase = Phase.GATHER_RECOMP;
                        this.completed = true;
                        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
                        setPhaseGateAndStationTarget(true);
                        objectFoundListener.onObjectFound(missionTarget);
                        ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
                    }
                }
                break;
        }
    }

    @Override
    public void onPlayerBuyItem(SpaceObject item) {
    }

    @Override
    public void onPlayerDeath() {
    }

    @Override
    public boolean onPlayerLoot(LootElement loot) {
        return true;
    }

    @Override
    public void onPlayerSellItem(SpaceObject item) {
    }

    @Override
    public void onPlayerUndock() {
    }

    @Override
    public void onZoneChanged(String zoneName, String previousZoneName) {
        if (zoneName.equals(targetZoneId.levelName)) {
            isPlayerInTargetZone = true;
            // Each entry into the target zone during SEARCH asks the listener again, replacing any
            // earlier target.
            if (currentPhase.equals(Phase.SEARCH)) {
                fetchTarget();
            }
        } else {
            isPlayerInTargetZone = false;
        }
        if (zoneName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        setPhaseGateAndStationTarget(true);
    }

    @Override
    public void restoreState() {
        this.completed = false;
        currentPhase = Phase.SEARCH;
    }

    @Override
    public void saveState() {
    }

    @Override
    public void terminate() {
        // Only the objective highlight for the current phase is cleared. The phase and the
        // completed flag are kept.
        setPhaseGateAndStationTarget(false);
    }

    public void fetchTarget() {
        missionTarget = objectFoundListener.fetchOrCreateObjectToFindWhenInZone();
    }

    enum Phase {
        SEARCH,
        GATHER_RECOMP
    }
}

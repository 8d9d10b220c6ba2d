/*
 * Runs a two-leg travel mission: reach a target sector, then head for a reward sector and dock at
 * a named station. Zone changes drive everything. The first arrival in the target zone switches
 * the phase to GATHER_RECOMP and sets completed. Every zone change recomputes whether the player
 * is in the reward zone and marks the next waypoint (portal or station) orange.
 * getCurrentInstruction picks one of three prebuilt strings from the phase and that flag. init or
 * restoreState must run before any callback, because curPhase stays null until then and both
 * switches on it would throw.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class NavigateToSectorMissionEngine extends MissionListener {
    public Phase curPhase;
    /**
     * Refreshed on every zone change; it selects the station marker over the portal marker and the
     * docking text over the travel text.
     */
    boolean isPlayerInRecompenceZone;
    public String textDockToStation;
    public String textGotoRecompZone;
    public String textGotoTargetZone;
    /**
     * Set on the first arrival in the target zone. isCompleted reports true from then on, so the
     * return leg only changes markers and instructions.
     */
    boolean completed = false;
    public LevelId recompenceZoneId;
    public String stationGiveBackName;
    LevelId targetZoneId;
    public int gotoZoneLocalizedMessageId;

    public NavigateToSectorMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId, String stationGiveBackName, int gotoZoneLocalizedMessageId) {
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;
        this.targetZoneId = targetZoneId;
        this.gotoZoneLocalizedMessageId = gotoZoneLocalizedMessageId;

        // Every instruction string is resolved once here, so getCurrentInstruction does no
        // lookups.
        initStrings();

    }


    private void initStrings() {
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos)+" "+recompenceZoneId.levelName;
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo)+" "+stationGiveBackName;
        textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(gotoZoneLocalizedMessageId);
    }


    /**
     * Marks (true) or unmarks (false) the current waypoint in the current level only. In GOTO_ZONE
     * it is the portal PathFinder names toward the target. In GATHER_RECOMP it is the station when
     * inside the reward zone, else the portal toward it. A failed lookup is skipped, and objects
     * marked in an earlier level are not touched.
     */
    private void setPhaseGateTarget(boolean isMissionObjective) {
        switch (curPhase) {
            case GOTO_ZONE:
                Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
                        PathFinder.getPortalNameToGoTo(targetZoneId));
                if (portal != null) {
                    portal.isMissionObjective = isMissionObjective;
                    portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                }
                break;
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (station != null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
                            PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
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

    @Override
    public void onZoneChanged(String zoneName, String previousZoneName) {
        if (!completed) {
            // Guarded by completed, so only the first arrival switches the phase; later visits to
            // the target zone change nothing.
            if (zoneName.equals(targetZoneId.levelName)) {
                onZoneReached();
            }
        }
        // Evaluated after the phase switch, so the marker call below already sees the new phase.
        // For example, if the target zone is also the reward zone, entering it sets GATHER_RECOMP,
        // the flag becomes true, and the station is marked.
        if (zoneName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        // Always marks here; unmarking happens only through terminate.
        setPhaseGateTarget(true);

    }

    /**
     * Switches phase without updating markers; onZoneChanged refreshes them right after calling
     * this.
     */
    public void onZoneReached() {
        completed = true;
        curPhase = Phase.GATHER_RECOMP;
    }

    @Override
    public void onDoPhysic(long msElapsed) {
    }


    @Override
    public void init() {
        curPhase = Phase.GOTO_ZONE;
        completed = false;
        // Treats the current level as just entered (no previous zone), so starting inside the
        // target zone completes the first leg at once.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public void terminate() {
    // Clears only the waypoint for the current phase and level.
    setPhaseGateTarget(false);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String getCurrentInstruction() {
        String ret = "";
        switch (curPhase) {
            case GOTO_ZONE:
                ret = textGotoTargetZone;
                break;
            case GATHER_RECOMP:
                ret = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
                break;


        }
        return ret;
    }

    @Override
    public void giveUp() {
    terminate();
    }

    /**
     * Resets the phase and completion but not the zone flag or markers. Since saveState stores
     * nothing, a restored mission restarts from the first leg.
     */
    @Override
    public void restoreState() {
        curPhase = Phase.GOTO_ZONE;
        completed = false;
    }

    @Override
    public void saveState() {
    }


    public enum Phase {
        GOTO_ZONE,
        GATHER_RECOMP
    }

}

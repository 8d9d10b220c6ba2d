/*
 * Guides the player to a reward zone. Outside that zone, the portal that PathFinder names toward
 * it is marked as an orange objective; inside it, the named station is marked. onZoneChanged
 * recomputes the zone flag and marks again, init replays it for the current level, and terminate
 * clears whichever target matches the flag. The mission counts as complete as soon as the player
 * is in the zone, and the instruction switches from the travel text to the dock text, which
 * setOverrideDockToMessage can replace with a string resource.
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
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class NavigateToCommandCenterMissionEngine extends MissionListener {


    public LevelId recompenceZoneId;
    public String stationGiveBackName;

    public String textDockToStation;
    public String textGotoRecompZone;



    /* TRANSIENT STATE */
    boolean isPlayerInRecompenceZone = false;

    public NavigateToCommandCenterMissionEngine(LevelId recompenceZoneId, String stationGiveBackName) {
        super();
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;
        initStrings();

    }

    /**
     * Integer.MAX_VALUE means no override; field initializers have already run when the
     * constructor calls this, so the default dock text is built first.
     */
    private void initStrings() {
        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + recompenceZoneId.levelName;
        if(this.overrideMessageGoto == Integer.MAX_VALUE) {
            this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
        } else {
            this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(this.overrideMessageGoto);
        }
    }


    /* Phase Helper
    **********************************************/
    private void setPhaseGateTarget(boolean isMissionObjective) {

        // Marks (true) or unmarks (false) the station when in the zone, otherwise the portal
        // toward it; a station or portal that is not found is skipped.
        if (isPlayerInRecompenceZone) {
            Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
            if (station != null) {
                station.isMissionObjective = isMissionObjective;
                station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
            }
        }else {
            Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.recompenceZoneId));
            if (portal != null) {
                portal.isMissionObjective = isMissionObjective;
                portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
            }
        }

    }


    /* Event listener
    **********************************************/
    @Override
    public void onZoneChanged(String currentZone, String previousZone) {
        // previousZone is not read, so init passes null.
        if (currentZone.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }

        this.setPhaseGateTarget(true);
    }


    @Override
    public void onDoPhysic(long timeElapsedMS) {

    }


    @Override
    public void onElementDestroyedByPlayer(Element element) {
    }

    @Override
    public void onElementDestroyed(Element element) {
    }

    @Override
    public void onPlayerBuyItem(SpaceObject item) {

    }

    @Override
    public void onPlayerSellItem(SpaceObject item) {

    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public void onPlayerUndock() {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onBeforePlayerDock() {

    }

    @Override
    public boolean onPlayerLoot(LootElement lootElement) {
        return true;
    }

    @Override
    public void saveState() {

    }

    @Override
    public void restoreState() {
    }

    @Override
    public void init() {
        this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public void terminate() {
        // Unmarks the station or the portal according to the zone flag that onZoneChanged set
        // last.
        this.setPhaseGateTarget(false);
    }

    @Override
    public boolean isCompleted() {
        // Completion depends only on being in the zone; this code does not check docking at the
        // station.
        return isPlayerInRecompenceZone;
    }

    @Override
    public String getCurrentInstruction() {
        return isPlayerInRecompenceZone ? this.textDockToStation : this.textGotoRecompZone;
    }

    @Override
    public void giveUp() {
        this.terminate();
    }



    /**
     * Resource id for the dock text, or Integer.MAX_VALUE for the default dock-to-station text.
     */
    public int overrideMessageGoto = Integer.MAX_VALUE;

    public void setOverrideDockToMessage(int message) {
        // Rebuilds both texts right away, so getCurrentInstruction shows the override.
        this.overrideMessageGoto = message;
        initStrings();
    }
}

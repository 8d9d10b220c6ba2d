/*
 * Tracks a gathering mission: the player must hold a target count of one SpaceObjectType, then
 * travel to a reward zone and dock at a named station. The count is raised by onPlayerLoot while
 * in the LOOTING phase. When acceptExisingItems is set, init and restoreState first seed the count
 * from the ship inventory. Reaching the objective moves the phase to REWARD and re-runs
 * onZoneChanged, which refreshes the two zone flags and marks the portal or station the player
 * should head for. Once the mission was completed, terminate takes the objective quantity out of
 * the inventory and clears the markers.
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

public class GatherElementMissionEngine extends MissionListener {

    public String missionId;
    public LevelId lootZoneId;
    public LevelId recompenceZoneId;
    public int currentLootAmount=0;
    public int objectiveToLoot=0;
    public SpaceObjectType objectToLoot;
    /**
     * These zone flags are refreshed only by onZoneChanged; setPhaseGateAndStationTarget and
     * getCurrentInstruction read whatever values they last held.
     */
    private boolean isPlayerInLootZone;
    private boolean isPlayerInRecompenceZone;
    /**
     * Set when the count reaches the objective. isCompleted also checks the inventory, so removing
     * items afterwards makes the mission incomplete again.
     */
    public boolean completed=false;
    /**
     * When true, items already in the inventory count toward the objective at init and
     * restoreState; otherwise counting starts from zero.
     */
    public boolean acceptExisingItems=true;



    public Phase currentPhase;

    public enum Phase {
        LOOTING, REWARD
    }

    public String textGotoLootZone=null;
    public String textGotoRecompZone;
    public String textLoot;
    public int lootTextRessourceId;
    public String textDockToStation;
    public String stationRewardName=null;

    /**
     * When false, the loot counter text is shown even while the player is outside the loot zone.
     */
    public boolean displayGotoLootSectorMessage;

    public GatherElementMissionEngine( String missionId, LevelId lootZoneId, LevelId recompenceZoneId, SpaceObjectType objectToLoot, boolean acceptExisingItems, int lootTextRessourceId, int objectiveToLoot, String stationRewardName, boolean displayGotoLootSectorMessage) {
        this.missionId = missionId;
        this.lootZoneId = lootZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.objectToLoot = objectToLoot;
        this.lootTextRessourceId = lootTextRessourceId;
        this.objectiveToLoot=objectiveToLoot;
        this.acceptExisingItems = acceptExisingItems;
        this.stationRewardName=stationRewardName;
        this.displayGotoLootSectorMessage=displayGotoLootSectorMessage;

        // Builds the zone and station texts once; textLoot is built later by updateLootText
        // because it contains the live count.
        initStrings();

    }

    /**
     * Runs after every counted item and at start-up. Example: with an objective of 5 and a count
     * of 3, the text reads "3 / 5"; two more loots give 5 >= 5, which completes the mission. With
     * an objective of 0 the mission completes as soon as init runs.
     */
    private void onMissionItemLoot() {
        updateLootText();

        if (currentLootAmount >= objectiveToLoot) {
            ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            // Clears the marker of the LOOTING target before the phase changes; after the switch,
            // this call would unmark the REWARD target instead.
            setPhaseGateAndStationTarget(false);
            currentPhase = Phase.REWARD;
            completed=true;
            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess),"");
            // Re-reads the current level so the REWARD target (station or portal) is marked at
            // once, without waiting for a zone change.
            onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,null);
        }
    }

    /**
     * Marks (true) or unmarks (false) the next waypoint. In LOOTING this is the portal PathFinder
     * picks toward the loot zone, unless the player is already there. In REWARD it is the reward
     * station when inside that zone, otherwise the portal toward it. A missing portal or station
     * is skipped.
     */
    private void setPhaseGateAndStationTarget(boolean isMissionObjective){
        switch (currentPhase){
            case LOOTING:
                if(! isPlayerInLootZone) {
                    Portal portal=ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(lootZoneId));
                    if(portal !=null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case REWARD:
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
            case LOOTING:
                // textGotoLootZone stays null when no loot zone id was given.
                instruction= isPlayerInLootZone ||  ! displayGotoLootSectorMessage ?textLoot: textGotoLootZone;
                break;
            case REWARD:
                instruction= isPlayerInRecompenceZone ?textDockToStation: textGotoRecompZone;
                break;
        }
        return instruction;
    }

    @Override
    public void giveUp() {

    }

    @Override
    public void init() {

        completed=false;
        currentLootAmount=0;
        currentPhase=Phase.LOOTING;

        // Seeds the count from the inventory; for example, holding 3 items with an objective of 5
        // starts at 3 / 5.
        if(acceptExisingItems)
            currentLootAmount=ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToLoot);

        // Called even with no new item, to build textLoot and to complete at once if the inventory
        // already meets the objective.
        onMissionItemLoot();

        // Sets the zone flags and marks the first waypoint for the current level.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,null);

    }

    public void initStrings(){
        if(lootZoneId !=null)
            textGotoLootZone=ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos)+" "+lootZoneId.levelName;

        textGotoRecompZone=ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs)+" "+ recompenceZoneId.levelName;

        textDockToStation=ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo)+" "+stationRewardName;
    }

        @Override
    public boolean isCompleted() {
        // Both the flag and the current inventory must agree, so the full quantity must still be
        // on board when this is checked.
        return  completed && ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToLoot)>= objectiveToLoot;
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

    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    @Override
    public void onPlayerBuyItem(SpaceObject object) {

    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public boolean onPlayerLoot(LootElement element) {
        // Only items of the mission type count, and only during LOOTING; items looted after
        // completion are ignored.
        if(currentPhase.equals(Phase.LOOTING)  && element.spaceObjectType.equals(objectToLoot)){
            currentLootAmount++;
            onMissionItemLoot();
        }
        // Returns true whether or not the item counted.
        return true;


    }

    @Override
    public void onPlayerSellItem(SpaceObject object) {

    }

    @Override
    public void onPlayerUndock() {

    }

    @Override
    public void onZoneChanged(String levelName, String previousLevelName) {

        // Zones are matched by level name only.
        isPlayerInLootZone=levelName.equals(lootZoneId.levelName);

        isPlayerInRecompenceZone=levelName.equals(recompenceZoneId.levelName);
        setPhaseGateAndStationTarget(true);

        switch (currentPhase){
            case LOOTING:
                if(isPlayerInLootZone){
                }
                break;
            case REWARD:
                break;
        }
    }


    @Override
    public void restoreState() {
        completed=false;
        currentLootAmount=0;
        currentPhase=Phase.LOOTING;

        if(acceptExisingItems)
            currentLootAmount=ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToLoot);

        // Unlike init, this does not call onZoneChanged, so zone flags and markers keep their
        // previous values until the next zone change.
        onMissionItemLoot();
    }

    @Override
    public void saveState() {

    }

    @Override
    public void terminate() {

        // Takes away exactly objectiveToLoot items, not currentLootAmount, so any surplus stays in
        // the inventory.
        if(completed)
            ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(objectToLoot,objectiveToLoot));

        completed=false;
        // Unmarking uses the phase still in place, so it has to run before the phase is reset to
        // LOOTING.
        setPhaseGateAndStationTarget(false);
        currentPhase= Phase.LOOTING;

    }

    public void updateLootText(){
        // The text is the resource string, a space, then "count / objective".
        this.textLoot = ObjectRegistry.INSTANCE.getStringRessource(lootTextRessourceId)+" " +currentLootAmount+" / "+objectiveToLoot;
    }



}

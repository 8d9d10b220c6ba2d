/*
 * A mission that sends the player to a scan zone and has them finish a set number of scans on
 * civilian ships there. It then sends them to a reward zone to dock at a named station.
 * onZoneChanged works out which zone the player is in, marks the next portal or station as an
 * orange objective and, in the scan zone, gives every civilian of the level the shared ScanConfig.
 * Each finished scan reaches civilScanListener, which may turn the ship hostile, counts the scan
 * and switches to the REWARD phase once the objective is met. currentPhase starts null, so init or
 * restoreState must run before any method that switches on it.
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
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.ScanConfig;
import fr.zallatia.spacecorsaJJ.business.world.civil.ScanListener;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class ScanCivilEngine extends MissionListener {

    public boolean completed = false;
    public LevelId scanZoneId;
    public LevelId recompenceZoneId;
    public String textGotoRecompZone;
    public String textDockToStation;

    /**
     * Counts finished scans. civilScanObjective is the total needed, and scanLength only feeds the
     * ScanConfig.
     */
    public int currentCivilScanned = 0;
    public int civilScanObjective = 0;
    public int scanLength = 0;
    private boolean isPlayerInScanZone;
    private boolean isPlayerInRecompenceZone;
    public Phase currentPhase;
    public ScanConfig scanConf = null;
    public String textGotoScanZone = null;
    public String stationRewardName = null;
    public int textScanId;
    public String textScan = null;
    public String textScanRemaining = null;
    public String missionId;
    /**
     * Compared against Math.random(), which lies in [0, 1). A value of 0 never makes a ship
     * hostile, a value of 1 or more always does, and 0.3 makes about three scans in ten hostile.
     */
    public double agressiveProbability;
    public int scannedOkId;
    public int scannedKoId;
    public String scannedOk;
    public String scannedKo;

    public ScanCivilEngine(String missionId, LevelId scanZoneId, LevelId recompenceZoneId, String stationRewardName,
                           int textScanId, int scannedOkId, int scannedKoId,
                           int civilScanObjective, int scanLength, double agressiveProbability ) {
        this.missionId = missionId;
        this.scanZoneId = scanZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationRewardName = stationRewardName;
        this.textScanId = textScanId;
        currentCivilScanned =0;
        this.civilScanObjective = civilScanObjective;
        this.scanLength = scanLength;
        this.agressiveProbability = agressiveProbability;
        this.scannedOkId = scannedOkId;
        this.scannedKoId = scannedKoId;

        // civilScanListener is a field initializer, so it has already run when the constructor
        // body starts and is not null here.
        scanConf = new ScanConfig(scanLength, civilScanListener);

        // recompenceZoneId and stationRewardName are used here unguarded. scanZoneId is only
        // null-checked inside initStrings, and onZoneChanged dereferences it later.
        initStrings();
    }


    /**
     * Marks or unmarks, according to b, the next waypoint for the current phase. In SCAN it is the
     * portal leading toward the scan zone, touched only while the player is outside it. In REWARD
     * it is the reward station when the player is already in the reward zone, otherwise the portal
     * toward that zone. A lookup that returns null is skipped.
     */
    private void setPhaseGateAndStationTarget(boolean b) {
        switch (currentPhase) {
            case SCAN:
                if(!isPlayerInScanZone) {
                    String scanZoneName = PathFinder.getPortalNameToGoTo(scanZoneId);
                    Portal scanZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(scanZoneName);
                    if(scanZone!=null) {
                        scanZone.isMissionObjective = b;
                        scanZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case REWARD:
                if(isPlayerInRecompenceZone) {
                    Station stationDistributeur = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if(stationDistributeur!=null) {
                        stationDistributeur.isMissionObjective = b;
                        stationDistributeur.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                else {
                    String recompenceZoneName = PathFinder.getPortalNameToGoTo(recompenceZoneId);
                    Portal recompZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(recompenceZoneName);
                    if(recompZone!=null) {
                        recompZone.isMissionObjective = b;
                        recompZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
    }



    /**
     * Reaches only the elements of the level currently loaded. isUp true gives every CivilShip the
     * same scanConf, and isUp false removes scanning from all of them.
     */
    public void applyScanConfigToCivilZone(boolean isUp) {
        int nbElem = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
        for (int i = 0; i < nbElem; i++) {
            Element el = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
            if(el instanceof CivilShip) {
                CivilShip civil = (CivilShip) el;
                if(isUp)
                    civil.setScanable(scanConf);
                else
                    civil.setNotScannable();
            }
        }
    }


    @Override
    public void giveUp() {
        terminate();
    }


    @Override
    public String getCurrentInstruction() {
        String text="";
        switch (currentPhase) {
            case SCAN:
                if(isPlayerInScanZone) {
                    text = textScanRemaining;
                }
                else {
                    text = textGotoScanZone;
                }
                break;
            case REWARD:
                if(isPlayerInRecompenceZone) {
                    text = textDockToStation;
                }
                else {
                    text = textGotoRecompZone;
                }
                break;
        }
        return text;
    }

    @Override
    public void init() {
        completed=false;
        // The phase must be set before onZoneChanged, because that call switches on it to pick the
        // waypoint.
        currentPhase = Phase.SCAN; // First step go to linked zone
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,null);
        // The counter is reset and the text rebuilt, so the HUD starts at "(0 / objective)".
        currentCivilScanned = 0;
        updateScanText();
    }

    public void initStrings() {

        // When scanZoneId is null, textGotoScanZone keeps its null value.
        if(scanZoneId!=null) textGotoScanZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + scanZoneId.levelName;
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
        this.textScan  = ObjectRegistry.INSTANCE.getStringRessource(textScanId);
        scannedOk  = ObjectRegistry.INSTANCE.getStringRessource(scannedOkId);
        scannedKo  = ObjectRegistry.INSTANCE.getStringRessource(scannedKoId);
    }

    public ScanListener civilScanListener = new ScanListener() {
        @Override
        public void onScanFinished(Element target) {
            // The cast relies on only CivilShips receiving scanConf in applyScanConfigToCivilZone.
            CivilShip ship = (CivilShip) target;

            // With agressiveProbability 0.25, a draw of 0.1 makes the ship attack and take the
            // scannedKo prefix. A draw of 0.6 only gives it the scannedOk prefix.
            if( Math.random() < agressiveProbability) {
                // Set hostile
                ship.attackPlayerIfItNotTheCaseAlready();
                ship.setNamePrefix(scannedKo);
            }
            else {
                // nothing happen
                ship.setNamePrefix(scannedOk);
            }

            // remove scan capability
            ship.setNotScannable();

            currentCivilScanned++; // On ajoute le scan au compteur
            updateScanText();

            // With an objective of 3, the third finished scan raises the counter to 3 and ends the
            // scan phase.
            if ( currentCivilScanned >= civilScanObjective) { // On regarde si on a terminé
                onObjectiveReach();
            }
        }

        @Override
        public void onScanStart(Element target) {

        }

        @Override
        public void onScanInterrupted(Element target) {

        }
    };

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void onBeforePlayerDock() {

    }

    @Override
    public void onDoPhysic(long timeEllapsed) {

    }

    @Override
    public void onElementDestroyed(Element target) {

    }

    @Override
    public void onElementDestroyedByPlayer(Element target) {

    }

    @Override
    public void onEveryMinute() {

    }

    @Override
    public void onEveryTenGameSec() {

    }

    /**
     * Switches to REWARD before setPhaseGateAndStationTarget, so the reward portal or station is
     * marked instead of the scan gate. It then takes scanning away from the remaining civilians.
     */
    public void onObjectiveReach() {
        completed = true;
        // Enable missionReward
        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess),"");
        currentPhase = Phase.REWARD;
        ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
        setPhaseGateAndStationTarget(true);
        applyScanConfigToCivilZone(false);
    }

    @Override
    public void onPlayerBuyItem(SpaceObject spaceObject) {

    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public boolean onPlayerLoot(LootElement loot) {
        return true;
    }

    @Override
    public void onPlayerSellItem(SpaceObject spaceObject) {

    }

    @Override
    public void onPlayerUndock() {

    }

    @Override
    public void onZoneChanged(String newZoneName, String previousZoneName) {

        // The two flags are set independently from level names, and scanZoneId must be non-null
        // here.
        isPlayerInScanZone = newZoneName.equals(this.scanZoneId.levelName);
        isPlayerInRecompenceZone = newZoneName.equals(this.recompenceZoneId.levelName);
        setPhaseGateAndStationTarget(true);

        // Civilians become scannable only in the SCAN phase, so re-entering the scan zone during
        // REWARD leaves them unscannable.
        if(currentPhase.equals(Phase.SCAN) && isPlayerInScanZone) {
            applyScanConfigToCivilZone(true);
        }

    }

    @Override
    public void restoreState() {
        // The text is rebuilt from the current counter, which is not reset here, while completed
        // and the phase go back to the scan step.
        updateScanText();
        completed = false;
        currentPhase = Phase.SCAN;

    }

    @Override
    public void saveState() {
    }

    @Override
    public void terminate() {
        completed=false;

        // Runs before the phase reset, so the waypoint of the phase being left is the one
        // unmarked.
        setPhaseGateAndStationTarget(false);

        currentPhase = Phase.SCAN; // restart mission

        // Civilians are only reachable through the current level, so they are unscanned only when
        // the player stands in the scan zone.
        if(isPlayerInScanZone)
            applyScanConfigToCivilZone(false);
    }

    public void updateScanText() {
        // With 2 scans done out of 5, textScan gets the suffix "(2 / 5)" with no space before it.
        textScanRemaining = textScan + "("+currentCivilScanned+" / "+civilScanObjective+")";
    }

    public enum Phase { SCAN, REWARD };
}

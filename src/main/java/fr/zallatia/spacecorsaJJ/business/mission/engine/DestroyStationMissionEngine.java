/*
 * Runs a mission where the player must destroy a pirate station in one zone and then return to a
 * reward station in another. Zone changes rebuild the station whenever the player enters the
 * target zone. Each physics tick compares the station's remaining life with the current phase's
 * threshold to step through the 95, 75, 50 and 25 percent phases, each of which starts a timed
 * wave of enemies and sometimes fires a missile. Destroying the station switches to the return
 * phase. The shared phase and zone flags decide both the HUD instruction and which portal or
 * station is highlighted as the objective.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import android.util.Log;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class DestroyStationMissionEngine extends MissionListener {

    /**
     * Center position the station.
     */
    public Vector2 stationPosition = new Vector2(0, 0);
    /**
     * Id of the mission.
     */
    public String missionId;
    /**
     * If mission is completed or not
     */
    public boolean completed = false;
    /**
     * Zone of the station to destroy.
     */
    public LevelId stationZoneId;
    /**
     * Zone where to give back the mission for the reward.
     */
    public LevelId recompenceZoneId;
    /**
     * Name of the station where to give back the mission.
     */
    public String stationRewardName;
    /**
     * Actual station to destroy. Null by default.
     */
    public DestroyablePirateStation stationToDestroy;
    /**
     * mission strings.
     */
    public int textDestroyStationRessourceId;
    public String textDestroyStationLocalised;
    public String textGotoStationZone = null;
    public String textGotoRecompZone;
    public String textDockToStation;
    /**
     * Current phase of the mission.
     */
    public Phase currentPhase;
    /**
     * Level of the mission.
     */
    public int level;
    /** Resource id of the station name */
    public int stationNameRessourceId;
    /* Wave mgmt info */
    public boolean isEnnemisWaveActive = false;
    /**
     * Enemies still to spawn in the current wave; it is decremented before each spawn and then
     * also picks the pop point.
     */
    public int curWaveRemainingPop = 0;
    /**
     * Spawn interval and running countdown of the current wave, in the same units as the elapsed
     * time passed to onDoPhysic.
     */
    public int curWavePopFrequence = 1000;
    public int currentRemainingTimePop = 1000;
    public int curWaveLevel;
    /**
     * String resource for the wave enemies' name, or -1 to name them "pirate".
     */
    public int curWaveSpecificName = -1;
    public EnnemisType waveEnnemyType;

    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    /**
     * Offsets relative to the station: each spawned enemy takes one of these positions and then
     * has stationPosition added to it.
     */
    public PopPoint[] stationRelativePopPoints;

    public DestroyStationMissionEngine(String missionId, LevelId stationZoneId, LevelId recompenceZoneId,
                                       String stationRewardName, int textDestroyStationRessourceId,
                                       Vector2 stationPosition, int stationNameRessourceId, PopPoint[] stationRelativePopPoints, int level) {
        this.missionId = missionId;
        this.stationZoneId = stationZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationRewardName = stationRewardName;
        this.textDestroyStationRessourceId = textDestroyStationRessourceId;
        // Copies the coordinates into this engine's own vector, so later changes to the caller's
        // vector do not move the station.
        this.stationPosition.setSameAs(stationPosition);
        this.stationNameRessourceId = stationNameRessourceId;
        this.stationRelativePopPoints = stationRelativePopPoints;
        this.level = level;
        // The HUD strings are resolved once here, so they keep the language that was active when
        // the mission was built.
        initStrings();
    }

    public void addStationToLevel() {
        stationToDestroy = GamePools.newDestroyablePirateStation();
        // A new pooled station is taken on every call, so damage dealt during an earlier visit to
        // the zone is not kept.
        stationToDestroy.initDestroyStation(stationPosition, ObjectRegistry.INSTANCE.getStringRessource(stationNameRessourceId), 5000);
        stationToDestroy.isMissionObjective = true;
        stationToDestroy.r = 1f;
        stationToDestroy.g = 0.8f;
        stationToDestroy.b = 0.8f;
        stationToDestroy.missionObjectiveColor = MissionObjectiveColor.RED;
        // Inserted at index 1 of the level's elements rather than appended at the end.
        ObjectRegistry.INSTANCE.game.currentLevel.elements.add(1, stationToDestroy);
        new Vector2();
    }

    @Override
    public String getCurrentInstruction() {
        String instruction = "";
        switch (currentPhase) {
            case DESTROY_TARGET:
            case STATION_95:
            case STATION_75:
            case STATION_50:
            case STATION_25:
                // All damage phases share one instruction: destroy the station if the player is in
                // its zone, otherwise travel there.
                instruction = isPlayerInTargetZone ? textDestroyStationLocalised : textGotoStationZone;
                break;
            case GATHER_RECOMP:
                instruction = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
                break;
        }
        return instruction;
    }

    @Override
    public void giveUp() {
        unSetStationAsObjective();
        terminate();
    }

    @Override
    public void init() {
        completed = false;
        currentPhase = Phase.DESTROY_TARGET;
        // Runs the zone logic for the level the player is already in, so the station is spawned
        // and the flags are set without waiting for a zone change.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    public void initStrings() {

        if (stationZoneId != null) {
            textGotoStationZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + stationZoneId.levelName;
        }
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
        textDestroyStationLocalised = ObjectRegistry.INSTANCE.getStringRessource(this.textDestroyStationRessourceId);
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
        // Nothing to track outside the target zone, after destruction, or once the station has
        // been removed.
        if (stationToDestroy == null || stationToDestroy.removed) {
            return;
        }
        // Passes the threshold already crossed in the current phase. STATION_25 has no case
        // because no threshold lies below 25.
        switch (currentPhase) {
            case STATION_95:
                updateStationStatus(95);
                break;
            case STATION_75:
                updateStationStatus(75);
                break;
            case STATION_50:
                updateStationStatus(50);
                break;
            case DESTROY_TARGET:
                updateStationStatus(100);
                break;
        }

        if (isEnnemisWaveActive) {
            currentRemainingTimePop -= elapsedTime;
            if (currentRemainingTimePop <= 0) {
                // The countdown restarts at the full interval and any overshoot is dropped. With
                // an interval of 800 and a tick of 50 at a remaining 30, the countdown becomes
                // 800, not 780.
                currentRemainingTimePop = curWavePopFrequence;
                curWaveRemainingPop --;
                if (curWaveRemainingPop <= 0) {
                    isEnnemisWaveActive = false;
                }
                // The spawn runs even on the step that ends the wave, so startNewWave(6, ...)
                // yields exactly six enemies.
                onWavePop();
            }
        }
    }

    @Override
    public void onElementDestroyed(Element element) {
        // Matched by identity, so only the station this engine spawned completes the mission.
        if (stationToDestroy == null || stationToDestroy != element) {
            return;
        }
        onStationDestroyed();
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
    public void onPlayerBuyItem(SpaceObject _item) {
    }

    @Override
    public void onPlayerDeath() {
        Log.d("JDE", "dead");
    }

    @Override
    public boolean onPlayerLoot(LootElement loot) {
        return true;
    }

    @Override
    public void onPlayerSellItem(SpaceObject _item) {
    }

    @Override
    public void onPlayerUndock() {
    }

    /**
     * startNewWave arguments are count, interval, enemy type, enemy level and name resource. The
     * 25 and 50 percent phases also fire one missile from the station.
     */
    public void onStation25() {
        currentPhase = Phase.STATION_25;
        startNewWave(1, 400, EnnemisType.DEFENSOR, 5, R.string.missionGenesisDestroyStationCapName);
        shootMissile();
    }

    public void onStation50() {
        currentPhase = Phase.STATION_50;
        startNewWave(6, 600, EnnemisType.BASIC, 3, -1);
        shootMissile();
    }

    public void onStation75() {
        currentPhase = Phase.STATION_75;
        startNewWave(4, 800, EnnemisType.DEFENSOR, 2, -1);
    }

    public void onStation95() {
        currentPhase = Phase.STATION_95;
        startNewWave(6, 800, EnnemisType.BASIC, 2, -1);
    }

    public void onStationDestroyed() {
        currentPhase = Phase.GATHER_RECOMP;
        completed = true;
        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
        ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
        // cleanup
        stationToDestroy = null;
        setPhaseGateAndStationTarget(true);
    }

    public void onWavePop() {
        // The index uses the count left after decrementing. Six spawns with four pop points use
        // indices 1, 0, 3, 2, 1, 0.
        PopPoint popPoint = stationRelativePopPoints[curWaveRemainingPop%stationRelativePopPoints.length];
        Ennemis ennemis = null;
        switch (waveEnnemyType) {
            case BASIC:
                ennemis = EnnemisFactory.newBasicEnnemisShip(curWaveLevel).initChase(PlayerShip.instance());
                break;
            case DEFENSOR:
                ennemis = EnnemisFactory.newDefensor(curWaveLevel).initChase(PlayerShip.instance());
                break;
        }
        if (curWaveSpecificName == -1) {
            ennemis.specificName = "pirate";
        } else {
            // Enemies are created from the wave type and level, set to chase the player, and
            // placed at a pop point offset by the station's position. They are queued for addition
            // to the level rather than added directly.
            ennemis.specificName = ObjectRegistry.INSTANCE.getLocalizedString(curWaveSpecificName);
        }
        ennemis.applyPopPoint(popPoint);
        ennemis.position.add(stationPosition);
        ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ennemis);
        ObjectRegistry.INSTANCE.soundManager.playMissileStart();
    }

    @Override
    public void onZoneChanged(String zoneName, String previousZoneName) {
        // Leaving or entering any zone drops the current station and any running wave, and any
        // damage phase falls back to DESTROY_TARGET, so progress toward the thresholds restarts on
        // the next visit.
        stationToDestroy = null;
        resetPhaseDamage();
        isEnnemisWaveActive = false;
        // A fresh station is added whenever the new zone's name matches the target zone, whatever
        // the current phase is.
        if (zoneName.equals(stationZoneId.levelName)) {
            isPlayerInTargetZone = true;
            addStationToLevel();
        } else {
            isPlayerInTargetZone = false;
        }
        if (zoneName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        // Highlights the right portal or reward station for the new zone and phase.
        setPhaseGateAndStationTarget(true);
    }

    /**
     * Only the four damage phases are reset. DESTROY_TARGET and GATHER_RECOMP are left as they
     * are, so a completed mission stays in the return phase.
     */
    public void resetPhaseDamage() {
        switch (currentPhase) {
            case STATION_95:
                currentPhase = Phase.DESTROY_TARGET;
                break;
            case STATION_75:
                currentPhase = Phase.DESTROY_TARGET;
                break;
            case STATION_50:
                currentPhase = Phase.DESTROY_TARGET;
                break;
            case STATION_25:
                currentPhase = Phase.DESTROY_TARGET;
                break;
        }
    }

    @Override
    public void restoreState() {
        completed = false;
        currentPhase = Phase.DESTROY_TARGET;
    }

    @Override
    public void saveState() {
    }

    public void startNewWave(int pop, int freqPop, EnnemisType ennemisType, int ennemisLevel, int specificName) {
        this.isEnnemisWaveActive = true;
        this.curWaveRemainingPop = pop;
        this.curWavePopFrequence = freqPop;
        // The countdown starts at the full interval, so the first enemy appears one interval after
        // the wave starts.
        this.currentRemainingTimePop = freqPop;
        this.waveEnnemyType = ennemisType;
        this.curWaveLevel = ennemisLevel;
        this.curWaveSpecificName = specificName;
    }

    @Override
    public void terminate() {
        completed = false;
        stationToDestroy = null;
        setPhaseGateAndStationTarget(false);
        // The phase is reset only after the objective highlight is cleared, because the clearing
        // step reads currentPhase to find which portal or station to unmark.
        this.currentPhase = Phase.DESTROY_TARGET;
    }

    /**
     * Shoots a missile from the station at the player.
     */
    private void shootMissile() {
        // Uses stationToDestroy as the source. It is called only from the 25 and 50 percent
        // phases, which are reached only while updateStationStatus has found the station present.
        Missile missile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.getMosquitoSpec(0), stationToDestroy, PlayerShip.instance());
        missile.position.setSameAs(this.stationPosition);
        missile.spin = 0f;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
    }

    private void unSetStationAsObjective() {
        if (stationToDestroy != null) {
            stationToDestroy.isMissionObjective = false;
            // Removes the station from the level before terminate clears the reference.
            stationToDestroy.remove();
        }
    }

    /**
     * Checks thresholds from 25 upward and stops at the one already reached, so the deepest
     * crossed threshold wins. From DESTROY_TARGET (100) with life at 60, the 25 and 50 checks fail
     * and 75 triggers. If life falls from 100 to 20 in one tick, onStation25 runs and the 95, 75
     * and 50 waves are skipped.
     */
    public void updateStationStatus(int forLifePourc) {
        if (stationToDestroy == null || stationToDestroy.removed || forLifePourc <= 25) {
            return;
        }
        if (stationToDestroy.lifeInPourc <= 25f) {
            onStation25();
            return;
        }
        if (forLifePourc <= 50) {
            return;
        }
        if (stationToDestroy.lifeInPourc <= 50f) {
            onStation50();
            return;
        }
        if (forLifePourc <= 75) {
            return;
        }
        if (stationToDestroy.lifeInPourc <= 75f) {
            onStation75();
            return;
        }
        if (forLifePourc <= 95) {
            return;
        }
        if (stationToDestroy.lifeInPourc <= 95f) {
            onStation95();
            return;
        }
    }

    public enum Phase {

        DESTROY_TARGET,
        GATHER_RECOMP,
        STATION_95,
        STATION_75,
        STATION_50,
        STATION_25,
    }

    /**
     * setStation true marks the objective and false clears it. The damage phases change nothing.
     * In the target zone nothing is marked, since the station flags itself as a red objective.
     */
    private void setPhaseGateAndStationTarget(boolean setStation) {
        switch (currentPhase) {
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if (station != null) {
                        station.isMissionObjective = setStation;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    // Outside the reward zone, the portal that PathFinder picks toward that zone
                    // is highlighted instead of the station.
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.recompenceZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = setStation;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case DESTROY_TARGET:
                if (isPlayerInTargetZone) {
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.stationZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = setStation;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }
    }
}

/*
 * Runs a mission in phases: the player buys a tracker item at a station in the target zone,
 * reaches a guardian ship there, follows it to a shooting spot, then gets through salves of
 * missiles it fires, and finally returns to a station in the reward zone. Game callbacks (zone
 * changes, physics ticks, destructions, purchases) read and advance currentPhase. On each call,
 * setPhaseGateAndStationTarget marks the portal or station that fits the phase. addGuardian spawns
 * the guardian whenever the player enters the target zone during a guardian phase. The salve
 * counters and nextTimeMissileLaunch are shared state, and onDoPhysic, doMissileLaunch,
 * onCurrentMissileDestroyed, requestLunchNewMissile and initNewMissileSalve call into each other
 * to update them.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.VentoHighLevelBuilder;

public class MissileTestEngine extends MissionListener {


    /**
     * Level where the tracker is bought and the guardian appears, matched by its levelName against
     * the zone name given to onZoneChanged.
     */
    public LevelId targetZoneId;
    /**
     * Level the player returns to in GATHER_RECOMP to dock at stationGiveBackName.
     */
    public LevelId recompenceZoneId;

    public String stationGiveBackName;
    public String stationBuyTrackerName;

    public String textGotoTargetZone;
    public String textGotoRecompZone;

    public String textBuyTracker;
    public String textFollowGuardian;

    public String textDogeMissile;
    public String comeBackGuardian;

    public String failureYouKilledTheShip;

    /**
     * Dodge text with the current salve progress appended, rebuilt by updateMissileSlaveText and
     * shown while the player is in the shooting area.
     */
    public String textDogeMissileWithCount;


    public String textDockToStationGiveBack;

    /**
     * Read by every callback; set by init, restoreState and the phase handlers, while the
     * constructor leaves it null.
     */
    public Phase currentPhase;
    /**
     * Set only by onAllSalveComplete and cleared by init and restoreState; once set, destroying
     * the guardian no longer counts as a failure.
     */
    public boolean completed = false;

    /* TRANSIENT STATE */
    private boolean isPlayerInTargetZone;
    /**
     * Both zone flags are recomputed from the level name on each onZoneChanged, and saveState
     * stores nothing.
     */
    private boolean isPlayerInRecompenceZone;

    /**
     * Guardian from the latest addGuardian call; null until the player first enters the target
     * zone during a guardian phase.
     */
    GuardianCivilShip guardian;


    /**
     * Built in a new vector copied from the gate position and offset by (2500, 800), so the gate
     * constant itself is not the one moved.
     */
    public final static Vector2 GUARDIAN_INITIAL_POS = new Vector2().setSameAs(VentoHighLevelBuilder.CONSTELLATION_GATE_POS).add(2500, 800);
    /**
     * Offset (3500, 5000) from the guardian start, which is (6000, 5800) from the gate.
     */
    public final static Vector2 SHOOT_POSITION = new Vector2().setSameAs(GUARDIAN_INITIAL_POS).add(3500, 5000);
    /**
     * Shared script: move to the shooting spot, then wait; onDoPhysic treats the start of the wait
     * step as arrival.
     */
    private final static CivilActivity[] activityGotoShootZone = {
            CivilActivity.newMoove(SHOOT_POSITION),
            CivilActivity.newWait(5000),
    };



    public MissileTestEngine(LevelId targetZoneId, LevelId recompenceZoneId, String stationBuyTrackerName, String stationGiveBackName) {
        super();
        this.targetZoneId = targetZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;
        this.stationBuyTrackerName = stationBuyTrackerName;
        initStrings();

    }

    /**
     * Creates the objective guardian with life and maximum life both tripled, so it starts at full
     * health, places it according to the phase and queues it for the current level.
     */
    private void addGuardian() {
        guardian = CivilFactory.newGuardianCivilShip(8);
        guardian.specificName = UniverseName.GUARDIAN_SHIP_NAME;
        guardian.isMissionObjective = true;
        guardian.maxLife *= 3;
        guardian.life *= 3;
        guardian.missionObjectiveColor = MissionObjectiveColor.GREEN;

        switch (currentPhase) {
            case FOLLOW_GUARDIAN:
                guardian.setPosition(GUARDIAN_INITIAL_POS);
                guardian.setActivity(activityGotoShootZone);

            case MISSILE_TEST:
                guardian.setPosition(SHOOT_POSITION);
                break;

            // No activity is set here; onGuardianReached gives it the move-and-wait script once
            // the player is close.
            case GOTO_GUARDIAN:
                guardian.setPosition(GUARDIAN_INITIAL_POS);
            case BUY_TRACKER:
                break;
        }

        ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(guardian);
        ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();

    }

    /**
     * Built once from string resources and the names given to the constructor; for example the
     * go-to text is the resource text, a space, then targetZoneId.levelName.
     */
    private void initStrings() {
        this.textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        this.textDockToStationGiveBack = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
        this.textBuyTracker = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighTestMissileBuyTracker);
        this.textFollowGuardian = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighTestMissileFollowGuardian);
        this.comeBackGuardian = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighTestMissileComeBackGuardian);
        this.textDogeMissile = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighTestMissileDodge);
        this.failureYouKilledTheShip = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighTestMissileFailureKilledGuardian);
    }


    /* Phase Helper
    **********************************************/
    private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
        // Marks (true) or unmarks (false) the phase's station when the player is already in its
        // zone, otherwise the portal that PathFinder names toward that zone. Only GATHER_RECOMP
        // and BUY_TRACKER mark anything, so callers clear marks before changing currentPhase.
        switch (currentPhase) {
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (station != null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case FOLLOW_GUARDIAN:
                break;
            case MISSILE_TEST:
                break;
            case BUY_TRACKER:
                if (isPlayerInTargetZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationBuyTrackerName);
                    if (station != null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                        if (isMissionObjective) {
                            // Stocks one tracker record when marking and removes every copy when
                            // unmarking, so this code offers the item only while the station is
                            // marked.
                            if (!station.inventory.containObject(SpaceObjectType.missionTestMissileRecord)) {
                                station.inventory.addObject(SpaceObject.of(SpaceObjectType.missionTestMissileRecord));
                            }
                        } else {
                            if (station.inventory.containObject(SpaceObjectType.missionTestMissileRecord)) {
                                station.inventory.removeAllOf(SpaceObjectType.missionTestMissileRecord);
                            }
                        }
                    }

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


    /* Phase management
    **********************************************/

    public int curMissileSalve;
    /**
     * curMissileSalve is the 1-based salve number (0 before the first, 5 when all are done),
     * curMissileInSalve counts the missiles that counted in it, and curSlaveMaxMissile is that
     * salve's target, set by initNewMissileSalve.
     */
    public int curMissileInSalve;
    public int curSlaveMaxMissile = 3;
    /**
     * Only the most recent launch is tracked; it is null between a missile's destruction and the
     * next launch.
     */
    Missile currentMissile = null;


    /* Event listener
    **********************************************/
    @Override
    public void onZoneChanged(String currentZone, String previousZone) {
        // Flags come from comparing level names; previousZone is not read, so callers pass null or
        // an empty string.
        if (currentZone.equals(targetZoneId.levelName)) {
            isPlayerInTargetZone = true;
        } else {
            isPlayerInTargetZone = false;
        }

        if (currentZone.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }

        // Spawns a guardian on every entry into the target zone during a guardian phase;
        // BUY_TRACKER and GATHER_RECOMP spawn none.
        if (isPlayerInTargetZone) {
            switch (currentPhase) {
                case MISSILE_TEST:
                case FOLLOW_GUARDIAN:
                case GOTO_GUARDIAN:
                    addGuardian();
            }
        }
        // Marks targets again, because which station or portal applies depends on the zone flags
        // just set.
        this.setPhaseGateAndStationTarget(true);
    }


    @Override
    public void onDoPhysic(long timeElapsedMS) {
        switch (currentPhase) {

            // Once the guardian is within 500 units of the player it greets them and starts moving
            // to the shooting spot.
            case GOTO_GUARDIAN:
                if (this.guardian != null && !this.guardian.removed) {
                    if (guardian != null && guardian.distanceToPlayer < 500) {
                        onGuardianReached();
                    }
                }
                break;

            case FOLLOW_GUARDIAN:
                if (this.guardian != null && !this.guardian.removed) {
                    // The wait step follows the move step in activityGotoShootZone, so reaching it
                    // means the guardian is at SHOOT_POSITION.
                    if (this.guardian.currentActivity != null && this.guardian.currentActivity.kind == CivilActivity.Kind.wait) {
                        onShootAreaReached();
                    }
                }
                break;
            case MISSILE_TEST:
                // The countdown runs only while the player is in the shooting area, so leaving
                // pauses the next launch rather than cancelling it; a negative value skips the
                // countdown.
                this.updateIsInArea();
                boolean currentIsInArea = isInShootArea;
                if (nextTimeMissileLaunch >= 0 & currentIsInArea) {
                    nextTimeMissileLaunch -= timeElapsedMS;
                    if (nextTimeMissileLaunch <= 0)
                        this.doMissileLaunch();

                }
                break;
        }
    }


    @Override
    public void onElementDestroyedByPlayer(Element element) {
        // Killing the guardian before the salves are done shows a failure and restarts the mission
        // through init.
        if (element == guardian && !completed) {
            WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), this.failureYouKilledTheShip);
            this.init();
        }
        // A missile shot down by the player always counts toward the salve.
        if (element == currentMissile) {
            this.onCurrentMissileDestroyed(true);
        }
    }

    @Override
    public void onElementDestroyed(Element element) {
        // Any other end of the missile counts only under the rules in onCurrentMissileDestroyed.
        if (element == currentMissile) {
            this.onCurrentMissileDestroyed(false);
        }
    }

    @Override
    public void onPlayerBuyItem(SpaceObject item) {
        // Only buying the tracker record during BUY_TRACKER advances the mission; other purchases
        // and phases are ignored.
        if (this.currentPhase.equals(Phase.BUY_TRACKER) && item.getSpaceObjectType().equals(SpaceObjectType.missionTestMissileRecord)) {
            this.onTracketBought();
        }
    }

    /**
     * Clears the buy station's mark and stock while the phase is still BUY_TRACKER, then moves to
     * GOTO_GUARDIAN and replays onZoneChanged for the current level, so the guardian spawns at
     * once if the player is in the target zone.
     */
    public void onTracketBought() {

        this.setPhaseGateAndStationTarget(false);
        this.currentPhase = Phase.GOTO_GUARDIAN;
        this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, "");

    }

    /* Handle Phase
    **********************************************/
    int nextTimeMissileLaunch = -1;

    // geustion des phase

    public void onAllSalveComplete() {
        // Sets completed first, takes the objective marker off the guardian, then switches to
        // GATHER_RECOMP and marks the return portal or station.
        this.completed = true;


        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
        if (this.guardian != null && !this.guardian.removed) {
            this.guardian.isMissionObjective = false;
        }
        this.currentPhase = Phase.GATHER_RECOMP;
        this.setPhaseGateAndStationTarget(true);

    }

    public void onGuardianReached() {
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileWelcomeDialogue, 1);
        this.currentPhase = Phase.FOLLOW_GUARDIAN;
        guardian.setActivity(activityGotoShootZone);
    }

    public void onShootAreaReached() {
        // Starts the first salve on arrival, because initNewMissileSalve raises curMissileSalve
        // from 0 to 1.
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileFirstShootPhaseDialogue, 4000);
        this.currentPhase = Phase.MISSILE_TEST;
        initNewMissileSalve();
        updateMissileSlaveText();
    }

    public void updateMissileSlaveText() {
        // For example, with 1 of 3 missiles counted it appends "( 1 / 3 )" to the dodge text.
        this.textDogeMissileWithCount = textDogeMissile + "( " + (curMissileInSalve) + " / " + (curSlaveMaxMissile) + " )";
    }

    public void onCurrentMissileDestroyed(boolean destroyedByPlayer) {
        boolean isMissileCaught = false;
        // a missile counts when shot down, when it hits the player, or always in the last salve
        if (destroyedByPlayer || currentMissile.testColide(ObjectRegistry.INSTANCE.playerShip) > 0 || curMissileSalve == 4) {
            isMissileCaught = true;
        }

        // A missile that does not count leaves the tally unchanged and is replaced. For example,
        // in salve 1 with 2 of 3 counted, a counted missile makes 3 of 3, and
        // requestLunchNewMissile then starts salve 2.
        if (isMissileCaught) {
            this.curMissileInSalve++;
            updateMissileSlaveText();
        }
        this.requestLunchNewMissile();
        // Cleared after the request, so a later destruction event cannot match this missile again.
        currentMissile = null;
    }

    public void doMissileLaunch() {
        // Picks the spec by salve number, fires it from the guardian at the player's ship, and
        // places it on the guardian with the guardian's spin; without a guardian nothing is
        // launched.
        if (this.guardian != null) {
            if (this.curMissileSalve == 1)
                this.currentMissile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.missionTestWaveOneSpec, this.guardian, ObjectRegistry.INSTANCE.playerShip);
            if (this.curMissileSalve == 2)
                this.currentMissile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.missionTestWaveTwoSpec, this.guardian, ObjectRegistry.INSTANCE.playerShip);
            if (this.curMissileSalve == 3)
                this.currentMissile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.missionTestWaveThreeSpec, this.guardian, ObjectRegistry.INSTANCE.playerShip);
            if (this.curMissileSalve == 4)
                this.currentMissile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.missionTestWaveJokeSpec, this.guardian, ObjectRegistry.INSTANCE.playerShip);
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(this.currentMissile);
            this.currentMissile.position.setSameAs(this.guardian.position);
            this.currentMissile.spin = this.guardian.spin;
            // 50,000,000 ms (about 14 hours) keeps the countdown from firing again while this
            // missile is alive; requestLunchNewMissile sets a new delay once it is destroyed.
            this.nextTimeMissileLaunch = 50000000;
        }
    }

    /**
     * Refreshed by updateIsInArea on each MISSILE_TEST tick; it also selects the instruction text.
     */
    boolean isInShootArea = false;

    /**
     * Advances the salve and resets its count. Each salve sets its size and first delay: salve 1
     * is 3 missiles after 7000 ms, 2 is 3 after 6000 ms, 3 is 2 after 2000 ms, 4 is 1 after 1000
     * ms, and reaching 5 ends the test.
     */
    public void initNewMissileSalve() {
        this.curMissileSalve++;
        this.curMissileInSalve = 0;

        if (this.curMissileSalve == 1) {
            this.curSlaveMaxMissile = 3;
            nextTimeMissileLaunch = 7000;

        }

        if (this.curMissileSalve == 2) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileSecondShootPhaseDialogue, 3000);
            nextTimeMissileLaunch = 6000;
            this.curSlaveMaxMissile = 3;

        }

        if (this.curMissileSalve == 3) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileForthShootPhaseDialogue, 3000);
            nextTimeMissileLaunch = 2000;
            this.curSlaveMaxMissile = 2;

        }

        if (this.curMissileSalve == 4) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileFiveShootPhaseDialogue, 5000);
            nextTimeMissileLaunch = 1000;
            this.curSlaveMaxMissile = 1;
        }

        if (this.curMissileSalve == 5) {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force, R.string.missionVentohighTestMissileCaptainName, R.string.missionVentohighTestMissileJokePhaseDialogue, 3000);
            // Salve 5 fires nothing; it shows the last dialogue and completes the mission.
            this.onAllSalveComplete();
        } else {
            updateMissileSlaveText();
            // curMissileInSalve was just reset to 0 and every maximum is at least 1, so this
            // cannot start another salve. The salve's own first delay is kept.
            int salveFirstDelay = nextTimeMissileLaunch;
            this.requestLunchNewMissile();
            nextTimeMissileLaunch = salveFirstDelay;
        }
    }

    public void updateIsInArea() {
        if (this.guardian != null && !this.guardian.removed) {
            // The player is in the area when within 3500 units, and the guardian is marked as
            // objective only while the player is outside, to lead them back; without a live
            // guardian the previous value is kept.
            isInShootArea = guardian.distanceToPlayer < 3500;
            guardian.isMissionObjective = !isInShootArea;
        }

    }

    public void requestLunchNewMissile() {
        // A full salve starts the next one; otherwise the next missile comes 7000 ms later,
        // counted only while the player is in the area.
        if (this.curMissileInSalve == this.curSlaveMaxMissile)
            initNewMissileSalve();
        else
            nextTimeMissileLaunch = 7000;
    }

    @Override
    public void restoreState() {
        // Restores only the salve counter and the phase: GOTO_GUARDIAN if the ship already holds a
        // tracker record, else BUY_TRACKER, so progress after the purchase resumes at
        // GOTO_GUARDIAN.
        this.curMissileSalve = 0;

        /* Verification de la phase d achat de tracker */
        this.currentPhase = Phase.BUY_TRACKER;
        if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(SpaceObjectType.missionTestMissileRecord))
            this.currentPhase = Phase.GOTO_GUARDIAN;

        this.completed = false;

    }

    @Override
    public void saveState() {

    }

    @Override
    public void init() {
        // Restarts the mission, including after the guardian is killed; a held tracker record
        // skips the buying phase, and onZoneChanged for the current level sets the zone flags,
        // marks and guardian.
        this.currentPhase = Phase.BUY_TRACKER;
        this.curMissileSalve = 0;
        this.currentMissile = null;

        /* Verification de la phase d achat de tracker */
        if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(SpaceObjectType.missionTestMissileRecord))
            this.currentPhase = Phase.GOTO_GUARDIAN;

        this.completed = false;
        this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public void terminate() {
        // Removes every tracker record from the player's ship inventory; giveUp does the same
        // through this call.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.missionTestMissileRecord);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String getCurrentInstruction() {
        String r = "";
        // Each phase picks its in-zone text or its travel text; MISSILE_TEST shows the counter
        // only inside the shooting area.
        switch (currentPhase) {
            case BUY_TRACKER:
                r = isPlayerInTargetZone ? this.textBuyTracker : this.textGotoTargetZone;
                break;
            case FOLLOW_GUARDIAN:
            case GOTO_GUARDIAN:
                r = isPlayerInTargetZone ? this.textFollowGuardian : this.textGotoTargetZone;
                break;
            case MISSILE_TEST:
                r = isInShootArea ? this.textDogeMissileWithCount : this.comeBackGuardian;
                break;
            case GATHER_RECOMP:
                r = isPlayerInRecompenceZone ? this.textDockToStationGiveBack : this.textGotoRecompZone;
                break;
        }

        return r;
    }

    @Override
    public void onPlayerDeath() {

    }

    @Override
    public void giveUp() {
        this.terminate();
    }

    /**
     * Phases advance in declaration order; init and restoreState start at BUY_TRACKER or
     * GOTO_GUARDIAN.
     */
    enum Phase {
        BUY_TRACKER, // Target zone / buy the tracker at the station
        GOTO_GUARDIAN, // Target zone
        FOLLOW_GUARDIAN, // Guardian moves to the shoot zone
        MISSILE_TEST, // Timer missile lunch / dialog new salve
        GATHER_RECOMP,  // Zone recomp
    }


}

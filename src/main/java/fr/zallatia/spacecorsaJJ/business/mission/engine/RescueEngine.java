/*
 * Runs a three-phase rescue mission. Entering the target zone during RESCUE spawns a damaged
 * transporter and the remaining survivors near a fixed point. Looting the last survivor starts
 * ESCAPE: an Albatros spawns where the player arrived and a dialog appears. During ESCAPE, each
 * jump saves the Albatros's life in onBeforeJump, and the next zone change reschedules it through
 * onDoPhysic, unless the new zone is VENTOHIGH, which sets completion and GATHER_RECOMP. Dying
 * during ESCAPE shows a failure and restarts through init. init or restoreState must run first,
 * since currentPhase is null until set.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.LootableSpaceMan;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

public class RescueEngine extends MissionListener {
    /**
     * Static, so this reference is shared by every instance and survives the mission. onDoPhysic
     * checks its removed flag before emitting particles.
     */
    public static TransportCivilShip destroyedShip;
    /**
     * Survivors are scattered within 500 units on each axis around this point.
     */
    public static final Vector2 TRANSPORTEUR_POS = new Vector2(-15000, 0);
    Albatros albatros;
    public Phase currentPhase;
    public String failureYouKilledThem;
    private boolean isPlayerInRecompenceZone;
    private boolean isPlayerInTargetZone;
    public String textDockToStation;
    public String textGiveBackSurvivors;
    public String textGotoRecompZone;
    public String textGotoTargetZone;
    public String textRescueTarget;
    /**
     * Decremented per survivor looted and reset to 3 by init and restoreState. addElementsToRescue
     * spawns this many, so re-entering after looting one spawns two.
     */
    int remainingNaufrage = 3;
    private boolean isAlbatrosDead = false;
    public boolean completed = false;
    /**
     * Milliseconds until the Albatros reappears; 0 or less means nothing is pending.
     */
    public int nextPopAlba = 0;
    /**
     * Scratch vector reused for each survivor's position.
     */
    Vector2 temp = new Vector2();
    /**
     * Player position captured on each zone change, i.e. the arrival point; every Albatros spawns
     * here.
     */
    Vector2 lastPortalPop = new Vector2();
    /**
     * Holds -1 until the first spawn, then the Albatros life carried across jumps. init does not
     * reset it.
     */
    float albaLife = -1;
    int nextShipParticle = 0;
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;
    public String stationGiveBackName;

    public RescueEngine(LevelId targetZoneId, LevelId recompenceZoneId, String stationGiveBackName) {
        this.targetZoneId = targetZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.stationGiveBackName = stationGiveBackName;

        initStrings();

    }


    /**
     * A negative lifeLink means a fresh spawn, and its full life is recorded. Otherwise the saved
     * life is restored from albaLife, not from lifeLink, then 0.1 damage from itself is applied.
     * Example: albaLife 350.7 arrives as lifeLink 350, which is non-negative, so life becomes
     * 350.7.
     */
    private void addAlba(int lifeLink) {
        albatros = (Albatros) EnnemisFactory.newAlbatros(6).initPosition(lastPortalPop);
        albatros.desengagementDistance = 900000;
        albatros.initChasePlayer();
        albatros.speed.set(-4.5f, 0);
        ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(albatros);
        albatros.setSpecificName(ObjectRegistry.INSTANCE.getLocalizedString(R.string.pirate));
        ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
        if (lifeLink < 0) {
            albaLife = albatros.life;
        } else {
            albatros.life = albaLife;
            albatros.applyDamage(.1f, albatros, null);
        }
    }

    private void addElementsToRescue() {
        // The wreck spawns at the fixed position with 10% of max life, slow spin, no thrust and no
        // loot config. It is not flagged as an objective.
        destroyedShip = (TransportCivilShip) CivilFactory.newTrasnporteur(6).setPosition(TRANSPORTEUR_POS);
       destroyedShip.life = destroyedShip.maxLife * 0.1f;
        destroyedShip.lifeBar.setValue(10f);
        destroyedShip.spinSpeed = 0.01f;
        destroyedShip.isPousee = false;
        destroyedShip.lootConfig = null;
        destroyedShip.isMissionObjective = false;
        destroyedShip.missionObjectiveColor = MissionObjectiveColor.GREEN;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(destroyedShip);
        for (int i = 0; i < remainingNaufrage; i++)
            addSpaceMan();
    }


    private void addSpaceMan() {
        // Each axis gets an offset in [-500, 500). For example, random values 0.8 and 0.3 give
        // (300, -200), which lands at (-14700, -200).
        temp.set((float) ((Math.random() * 1000) - 500), (float) ((Math.random() * 1000) - 500)).add(TRANSPORTEUR_POS);
        LootableSpaceMan man = GamePools.newLootableSpaceMan();
        man.init(temp, Vector2.ZERO, 0,SpaceObjectType.rescueMan);
        man.isMissionObjective = true;
        man.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.rescueMan);
        man.missionObjectiveColor = MissionObjectiveColor.GREEN;
        // High life so survivors are unlikely to be destroyed before looting.
        man.maxLife = 50000;
        man.life = 50000;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(man);
    }


    private void initStrings() {
        textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textRescueTarget = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighRescueRescue);
        textGiveBackSurvivors = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighRescueGotoVento);
        textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo)+" "+stationGiveBackName;
        failureYouKilledThem = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionVentohighRescueFail);
    }


    /**
     * The phase switches to ESCAPE before the marker call, so the return waypoint is marked rather
     * than the target portal. The Albatros is a fresh spawn at the point where the player entered
     * this zone.
     */
    private void onRescueComplete() {
        currentPhase=Phase.ESCAPE;
        addAlba(-1);
        ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_ventohigh_gov, R.string.ventohighGovName, R.string.missionVentohighRescueAlertDialogue, 5000);
        setPhaseGateAndStationTarget(true);
    }

    /**
     * Same waypoint logic as RESCUE's portal toward the target, skipped once inside it. ESCAPE and
     * GATHER_RECOMP share the reward-zone station or portal logic. Lookups that fail are ignored.
     */
    private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
        switch (currentPhase) {
            case RESCUE:
                if (!isPlayerInTargetZone) {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
                            PathFinder.getPortalNameToGoTo(targetZoneId));
                    if (portal != null) {
                        portal.isMissionObjective = isMissionObjective;
                        portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case ESCAPE:
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (station != null) {
                        station.isMissionObjective = isMissionObjective;
                        station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(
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
    public boolean onPlayerLoot(LootElement element) {
        // Only survivor pickups during RESCUE count. The method returns true for every loot.
        if (currentPhase.equals(Phase.RESCUE) &&
                element.spaceObjectType.equals(SpaceObjectType.rescueMan)) {
            remainingNaufrage--;
            // The third pickup reaches 0 and triggers completion once; later pickups are ignored
            // because the phase has left RESCUE.
            if (remainingNaufrage <= 0)
                onRescueComplete();
        }
        return true;
    }

    @Override
    public void onElementDestroyed(Element element) {
        // Identity check against the latest spawned Albatros only.
        if (element == albatros)
            isAlbatrosDead = true;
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
    public void onPlayerDeath() {
        // Only ESCAPE reacts. init puts the mission back in RESCUE, clears carried survivors, and
        // respawns the wreck if the player is in the target zone.
        switch (currentPhase) {
            case ESCAPE:
                WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure),
                        failureYouKilledThem);
                init();
                break;
        }
    }

    @Override
    public void onZoneChanged(String zoneName, String previousZoneName) {
        // Captured first so a later addAlba spawns at the arrival point.
        lastPortalPop.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
        if (zoneName.equals(targetZoneId.levelName)) {
            isPlayerInTargetZone = true;
            // Every entry during RESCUE spawns a new wreck and survivors and replaces the static
            // destroyedShip reference.
            if (currentPhase.equals(Phase.RESCUE))
                addElementsToRescue();
        } else {
            isPlayerInTargetZone = false;
        }
        if (zoneName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        // Completion checks the fixed VENTOHIGH level, not recompenceZoneId. Any other zone
        // schedules the Albatros unless it was destroyed.
        if (currentPhase.equals(Phase.ESCAPE)) {
            if (zoneName.equals(LevelId.VENTOHIGH.levelName)) {
                /*
                se rendre à Ventohig peut dissuader l'albatros de te suivre
                    Et ça permet de valider la mission
                 */
                currentPhase = Phase.GATHER_RECOMP;
                completed = true;
                WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
                ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            } else {
                if (!isAlbatrosDead) {
                    // onDoPhysic counts this down and respawns with the life saved in
                    // onBeforeJump.
                    nextPopAlba = 6000;
                }
            }
        }
        // Runs after the flags and phase are updated, so the markers match the new state;
        // completing at VENTOHIGH marks according to GATHER_RECOMP.
        setPhaseGateAndStationTarget(true);

    }


    @Override
    public void onDoPhysic(long msElapsed) {
        // Within 1500 units of an existing wreck, a burst of 5 red, 2 white and 4 yellow particles
        // fires every 3000 ms.
        if (destroyedShip != null && !destroyedShip.removed && destroyedShip.distanceToPlayer < 1500) {
            nextShipParticle -= msElapsed;
            if (nextShipParticle <= 0) {
                ParticuleFactory.addRed(destroyedShip, 5);
                ParticuleFactory.addWhite(destroyedShip, 2);
                ParticuleFactory.addYellow(destroyedShip, 4);
                nextShipParticle = 3000;
            }
        }

        // The timer runs only during ESCAPE while pending; reaching 0 or less spawns once and
        // stops because nextPopAlba is no longer positive.
        if (currentPhase.equals(Phase.ESCAPE) && nextPopAlba > 0) {
            nextPopAlba -= msElapsed;
            if (nextPopAlba <= 0) {
                addAlba((int) albaLife);
            }
        }

    }

    @Override
    public void onBeforeJump() {
        // Saves the life before the zone switch so the respawn resumes at the same health.
        if(!isAlbatrosDead && currentPhase.equals(Phase.ESCAPE) && albatros!=null){
            albaLife=albatros.life;
        }
    }

    @Override
    public void init() {
        currentPhase = Phase.RESCUE;
        remainingNaufrage = 3;
        // Drops survivors carried from an earlier attempt so the count starts clean.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.rescueMan);
        completed = false;
        isAlbatrosDead = false;
        nextPopAlba = 0;
        // Entering the target zone spawns the wreck and survivors, so starting there spawns them
        // at once. albaLife is not reset here.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);

    }


    @Override
    public void terminate() {
        // Clears the marker for the current phase and removes carried survivors from the
        // inventory.
        setPhaseGateAndStationTarget(false);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.rescueMan);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String getCurrentInstruction() {
        String ret = "";
        switch (currentPhase) {
            case RESCUE:
                ret = isPlayerInTargetZone ? textRescueTarget : textGotoTargetZone;
                break;
            case ESCAPE:
            case GATHER_RECOMP:
                // ESCAPE and GATHER_RECOMP show the docking text inside the reward zone and the
                // return-survivors text elsewhere.
                ret = isPlayerInRecompenceZone ? textDockToStation : textGiveBackSurvivors;
                break;

        }
        return ret;
    }

    @Override
    public void giveUp() {
        terminate();
    }

    @Override
    public void restoreState() {
        currentPhase = Phase.RESCUE;
        remainingNaufrage = 3;
        completed = false;
        isAlbatrosDead = false;
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(SpaceObjectType.rescueMan);
    }

    @Override
    public void saveState() {

    }


    enum Phase {
        RESCUE,
        ESCAPE,
        GATHER_RECOMP
    }

}

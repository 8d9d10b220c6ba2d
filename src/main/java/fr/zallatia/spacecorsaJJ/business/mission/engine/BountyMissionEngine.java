package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

/**
 * Mission ou on recoit l'ordre de detruire une cible dans une zone puis de
 * retourner a une station.
 */
public class BountyMissionEngine extends MissionListener {

  public LevelId targetZoneId;
  public LevelId recompenceZoneId;
  public int level;
  public int targetLevel;
  public EnnemisType targetType;
  /**
   * La cible de la mission.
   */
  public Ennemis missionTarget;
  /**
   * Le nom de la cible.
   */
  public String targetName;
  /**
   * Le nom de la station.
   */
  public String stationGiveBackName;
  /**
   * Set when the target is destroyed and reset by init, restoreState and terminate.
   */
  public boolean completed = false;
  public Phase currentPhase;
  /**
   * Instruction des etapes.
   */
  public String textDestroyTarget;
  public String textDockToStation;
  public String textGotoTargetZone;
  public String textGotoRecompZone;
  /**
   * Et est-ce que le joueur est dans la zone cible.
   */
  private boolean isPlayerInTargetZone;
  /**
   * Et est-ce que le joueur est dans la zone de recompence.
   */
  private boolean isPlayerInRecompenceZone;

  // Pour la configuration de la mission. Ces vars sont optionnelles.
  // Debut Zone Mission
  // ================================================================================
  public Vector2 zonePosition = new Vector2(0.0F, 0.0F);
  /**
   * En passant ce boolens le niveau va rajouter quatre tourelles fixes placees aux coins autour de la cible.
   */
  public boolean configAddTourelle = false;
  /**
   * Scratch vector for turret positions; each use resets it from zonePosition first.
   */
  private Vector2 tempVector = new Vector2();

  // Fin Zone Mission
  // ================================================================================
  // Debut Mission Dynamiques Data
  // ================================================================================
  /**
   * Cree la cible dans le niveau lorsque la creation est differee.
   */
  public BountyHunterAliveTargetCreator targetCreator = null;
  /**
   * Si vrai, la cible est ajoutee au niveau par targetCreator.
   */
  public boolean deferedTargetCreation = false;
  // Fin Data Mission Dynamiques

  /**
   *
   * @param targetZone
   * @param recompenceZone
   * @param level
   * @param targetLevel
   * @param targetType
   * @param position
   * @param targetName
   * @param staionGiveBackName
   * @param deffered
   * @param targetCreator
   */
  public BountyMissionEngine(LevelId targetZone, LevelId recompenceZone, int level, int targetLevel, EnnemisType targetType, Vector2 position, String targetName, String staionGiveBackName, boolean deffered, BountyHunterAliveTargetCreator targetCreator) {
    this.targetZoneId = targetZone;
    this.recompenceZoneId = recompenceZone;
    this.level = level;
    this.targetLevel = targetLevel;
    this.targetType = targetType;
    this.targetName = targetName;
    this.zonePosition.setSameAs(position);
    this.stationGiveBackName = staionGiveBackName;
    this.targetCreator = targetCreator;
    this.deferedTargetCreation = deffered;
    this.initStrings();
    // Starts in DESTROY_TARGET; init and terminate reset to the same phase.
    this.currentPhase = Phase.DESTROY_TARGET;
  }

  private void addTargetToLevel() {
    if (this.deferedTargetCreation) {
      // Cas ou la cible est generee par targetCreator.
      this.missionTarget = (Ennemis) this.targetCreator.addElementToTheLevel();
    } else {
      this.missionTarget = EnnemisFactory.newEnnemis(targetType, targetLevel, targetLevel);
      this.missionTarget.setPosition(zonePosition);
      this.missionTarget.isMissionObjective = true;
      this.missionTarget.missionObjectiveColor = MissionObjectiveColor.RED;
      this.missionTarget.specificName = this.targetName;
      // Queued in toAdd rather than placed at once; giveUp clears this queue.
      ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(this.missionTarget);
      // One turret at each corner 500 units from the target, e.g. zonePosition (1000, 2000) gives
      // (1500, 2500), (500, 2500), (1500, 1500) and (500, 1500).
      if (configAddTourelle) {
        tempVector.setSameAs(this.zonePosition).add(500, 500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
        tempVector.setSameAs(this.zonePosition).add(-500, 500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
        tempVector.setSameAs(this.zonePosition).add(500, -500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
        tempVector.setSameAs(this.zonePosition).add(-500, -500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
      }
    }
  }

  /**
   * Prepare les textes des instructions a partir des ressources.
   */
  private void initStrings() {
    this.textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + this.targetZoneId.levelName;
    this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + this.recompenceZoneId.levelName;
    this.textDestroyTarget = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDestroy) + " " + this.targetName;
    this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + this.stationGiveBackName;
  }

  /**
   * Le cas ou l'on fait une mission dynamique ou la cible est rajoutee dans le niveau
   * dynamiquement par targetCreator.
   *
   * @param targetZone
   * @param recompenceZone
   * @param level
   * @param targetName
   * @param staionGiveBackName
   * @param targetCreator
   * @return
   */
  public static BountyMissionEngine newDynamicPLacement(LevelId targetZone, LevelId recompenceZone, int level, String targetName, String staionGiveBackName, BountyHunterAliveTargetCreator targetCreator) {
    // Type and position are null and targetLevel is 0; addTargetToLevel never reads them because
    // deferred creation is on.
    return new BountyMissionEngine(targetZone, recompenceZone, level, 0, null, null, targetName, staionGiveBackName, true, targetCreator);

  }

  /**
   *
   * @param targetZone
   * @param recompenceZone
   * @param level
   * @param targetLevel
   * @param targetType
   * @param position
   * @param targetName
   * @param staionGiveBackName
   * @return
   */
  public static BountyMissionEngine newStaticPlacement(LevelId targetZone, LevelId recompenceZone, int level, int targetLevel, EnnemisType targetType, Vector2 position, String targetName, String staionGiveBackName) {
    return new BountyMissionEngine(targetZone, recompenceZone, level, targetLevel, targetType, position, targetName, staionGiveBackName, false, null);
  }

  /**
   * Active ou desactive le portail ou la station qui est l'objectif de la phase courante.
   */
  private void setPhaseGateTarget(boolean activated) {
    // In GATHER_RECOMP exactly one of the reward portal or the station is marked, depending on
    // whether the player is already in the reward zone. Passing false clears the same markers, so
    // the phase must match the one that set them.
    switch (currentPhase) {
      case DESTROY_TARGET:
        if (!isPlayerInTargetZone) {
          Portal goToTarget = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
          if (goToTarget != null) {
            goToTarget.isMissionObjective = activated;
            goToTarget.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        break;
      case GATHER_RECOMP:
        if (!isPlayerInRecompenceZone) {
          Portal goToReward = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
          if (goToReward != null) {
            goToReward.isMissionObjective = activated;
            goToReward.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        } else {
          Station gotoStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
          if (gotoStation != null) {
            gotoStation.isMissionObjective = activated;
            gotoStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        break;
    }
  }

  @Override
  public String getCurrentInstruction() {
    switch (currentPhase) {
      case DESTROY_TARGET:
        if (!isPlayerInTargetZone) {
          return textGotoTargetZone;
        }
        // Inside the target zone with no target yet, this falls through to the empty string.
        if (missionTarget != null) {
          return textDestroyTarget;
        }
        break;
      case GATHER_RECOMP:
        if (!isPlayerInRecompenceZone) {
          return textGotoRecompZone;
        } else {
          return textDockToStation;
        }
    }
    return "";
  }

  @Override
  public void giveUp() {
    // Retire la cible et vide les elements en attente d'ajout au niveau.
    if (missionTarget != null && !missionTarget.removed) {
      // Clears every queued element of the level, not only the target.
      ObjectRegistry.INSTANCE.game.currentLevel.toAdd.clear();
      this.missionTarget.remove();
      ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
    }
    terminate();
  }

  @Override
  public void init() {
    currentPhase = Phase.DESTROY_TARGET;
    completed = false;
    missionTarget = null;
    // Uses the current level so the target is added if the player is already in the target zone.
    onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
  }

  @Override
  public boolean isCompleted() {
    return completed;
  }

  @Override
  public void onBeforePlayerDock() {
    ;
  }

  @Override
  public void onDoPhysic(long delta_ms) {
    ;
  }

  @Override
  public void onElementDestroyed(Element element) {
    if (element.equals(missionTarget)) {
      // Any destruction of the target counts, not only by the player; both handlers complete the
      // mission.
      currentPhase = Phase.GATHER_RECOMP;
      // Called after the phase change so the return portal or station is marked.
      this.setPhaseGateTarget(true);
      // completed turns true here, before the player docks; nothing in this class reacts to
      // docking.
      completed = true;
      WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
    }
  }

  @Override
  public void onElementDestroyedByPlayer(Element element) {
    if (element.equals(missionTarget)) {
      currentPhase = Phase.GATHER_RECOMP;
      completed = true;
      WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
      this.setPhaseGateTarget(true);
    }
  }

  @Override
  public void onEveryMinute() {
    ;
  }

  @Override
  public void onEveryTenGameSec() {
    ;
  }

  @Override
  public void onPlayerBuyItem(SpaceObject object) {
    ;
  }

  @Override
  public void onPlayerDeath() {
    ;
  }

  @Override
  public boolean onPlayerLoot(LootElement element) {
    // Looting has no effect on this mission; always returns true.
    return true;
  }

  @Override
  public void onPlayerSellItem(SpaceObject object) {
    ;
  }

  @Override
  public void onPlayerUndock() {
    ;
  }

  /**
   * Met a jour la zone du joueur, ajoute la cible si besoin et marque l'objectif.
   *
   * @param newZoneName
   * @param previousZoneName
   */
  @Override
  public void onZoneChanged(String newZoneName, String previousZoneName) {
    // Dropped on every zone change, so each entry into the target zone during DESTROY_TARGET adds
    // a new target.
    missionTarget = null;
    if (newZoneName.equals(targetZoneId.levelName)) {
      isPlayerInTargetZone = true;
      if (currentPhase.equals(Phase.DESTROY_TARGET)) {
        this.addTargetToLevel();
      }
    } else {
      isPlayerInTargetZone = false;
    }
    if (newZoneName.equals(recompenceZoneId.levelName)) {
      isPlayerInRecompenceZone = true;
    } else {
      isPlayerInRecompenceZone = false;
    }
    // Marks the objective for the current phase in the level just entered.
    this.setPhaseGateTarget(true);
  }

  @Override
  public void restoreState() {
    // saveState keeps nothing, so a restore always restarts from DESTROY_TARGET.
    currentPhase = Phase.DESTROY_TARGET;
    completed = false;
    missionTarget = null;
  }

  @Override
  public void saveState() {
    ;
  }

  @Override
  public void terminate() {
    // Must run before the phase reset below, so the markers of the current phase are the ones
    // cleared.
    setPhaseGateTarget(false);
    completed = false;
    missionTarget = null;
    currentPhase = Phase.DESTROY_TARGET;
  }

  // Statics
  // ================================================================================
  /**
   * Les phases du jeu.
   */
  enum Phase {
    DESTROY_TARGET,
    GATHER_RECOMP;
  }
}

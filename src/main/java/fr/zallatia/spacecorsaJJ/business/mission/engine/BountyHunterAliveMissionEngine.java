package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.LootableSpaceMan;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

/**
 * Une mission ou l'on doit capturer un vaisseau ennemis dans une zone et le
 * ramener dans une station.
 */
public class BountyHunterAliveMissionEngine extends MissionListener {

  /**
   * Est-ce que la mission est complete.
   */
  public boolean completed;
  /**
   * Phases run FORCE_EJECT, then FETCH_TARGET, then GATHER_RECOMP; init, restoreState and
   * terminate all reset to FORCE_EJECT.
   */
  public Phase currentPhase = Phase.FORCE_EJECT;
  /**
   * Created only when the ship is ejected; null before that and after every zone change.
   */
  public LootableSpaceMan missionTargetAsACosmonote;
  /**
   * Cet element est cree par missionEngineListener.
   */
  public Element missionTargetAsAShip;
  LevelId targetZoneId;
  /**
   * La zone qu'il faut ramener le vaisseau.
   */
  LevelId recompenceZoneId;
  /**
   * Le nom de la station.
   */
  private String stationGiveBackName;
  /**
   * La ressource du nom de la cible.
   */
  private int targetNameResourceId;
  /**
   * Les objets qui emmenes de nouveau elements dans le niveau.
   */
  private BountyHunterAliveTargetCreator missionEngineListener;
  /**
   * Message pour aller dans la zone cible.
   */
  private String gotoTargetMessage;
  /**
   * A quel pourcentage de vie il faut ejecter l'equipage.
   */
  private int pourcentageOfLifeForEjection;
  /**
   * Lorsque la cible est dans le niveau on affiche sont nom.
   */
  private String targetName;
  /**
   * Message pour retourner dans la zone de recompence.
   */
  private String gotoRecompenseZoneMessage;
  /**
   * Un message lorsque le joueur doit se raccrocher a la station.
   */
  private String textDockToStation;
  /**
   * Un message pour capturer la cible vivante.
   */
  private String textCaptureTargetAlive;
  /**
   * Le type objet a faire acheminer.
   */
  private SpaceObjectType targetInventoryObject;
  /**
   * Un message a dire au joueur qu'il rate la mission s'il detruit sont ennemis.
   */
  private String failureYouKilledTheTarget;
  /**
   * Et est-ce que le joueur est dans la zone cible.
   */
  public boolean isPlayerInTargetZone;
  /**
   * Et est-ce que le joueur est dans la zone de recompence.
   */
  public boolean isPlayerInRecompenceZone;
  /**
   * Y a-t-il le droit de mourir a la fin de la capture.
   */
  private boolean allowPlayerDeathOnReturn;

  /**
   *
   * @param targetZone
   * @param recompenceZone
   * @param staionGiveBackName
   * @param targetNameRessourceId
   * @param missionEngineListener
   * @param pourcentageOfLifeForEjection
   * @param targetInventoryObject
   * @param allowPlayerDeathOnReturn
   */
  public BountyHunterAliveMissionEngine(LevelId targetZone, LevelId recompenceZone, String staionGiveBackName, int targetNameRessourceId, BountyHunterAliveTargetCreator missionEngineListener, int pourcentageOfLifeForEjection, SpaceObjectType targetInventoryObject, boolean allowPlayerDeathOnReturn) {
    this.targetZoneId = targetZone;
    this.recompenceZoneId = recompenceZone;
    this.stationGiveBackName = staionGiveBackName;
    this.targetNameResourceId = targetNameRessourceId;
    this.missionEngineListener = missionEngineListener;
    this.pourcentageOfLifeForEjection = pourcentageOfLifeForEjection;
    this.targetInventoryObject = targetInventoryObject;
    this.allowPlayerDeathOnReturn = allowPlayerDeathOnReturn;
    // Texts are built once here from the zone and station names given at construction.
    this.initStrings();
  }

  /**
   * Tout ce qui est ui.
   */
  private void displayMissionObjectives(boolean activated) {
    // Marks the portal or station for the current phase. Passing false clears the same markers, so
    // the phase must not change between setting and clearing.
    switch (currentPhase) {
      case FORCE_EJECT:
      case FETCH_TARGET:
        if (!isPlayerInTargetZone) {
          Portal goToTarget = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
          if (goToTarget != null) {
            goToTarget.isMissionObjective = activated;
            goToTarget.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        break;
      case GATHER_RECOMP:
        if (isPlayerInRecompenceZone) {
          Station gotoStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
          if (gotoStation != null) {
            gotoStation.isMissionObjective = activated;
            gotoStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        Portal goToReward = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
        if (goToReward != null) {
          goToReward.isMissionObjective = activated;
          goToReward.missionObjectiveColor = MissionObjectiveColor.ORANGE;
        }
        break;
    }
  }

  /**
   * Le processus pour virer l'ennemis de son bateau et le remplacer avec une
   * cosmonote.
   */
  private void ejectTargetAndChangePhase() {
    // Phase changes first, so the crew can only be looted once it has been ejected.
    this.currentPhase = Phase.FETCH_TARGET;
    // Creation du nouvel element qui devient l'objectif.
    missionTargetAsACosmonote = GamePools.newLootableSpaceMan();
    // The crew starts at the ship's position and speed; the third value is random in [-1, 1), e.g.
    // Math.random() of 0.75 gives 0.5.
    missionTargetAsACosmonote.init(this.missionTargetAsAShip.position, missionTargetAsAShip.speed, (float) (-1f + Math.random() * 2f), targetInventoryObject);
    missionTargetAsACosmonote.specificName = targetName;
    missionTargetAsACosmonote.isMissionObjective = true;
    missionTargetAsACosmonote.missionObjectiveColor = MissionObjectiveColor.GREEN;
    ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(missionTargetAsACosmonote);
    // Mis a jour du l'element que l'on a deja pour qu'il soit juste un debris.
    missionTargetAsAShip.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.wreck);
    missionTargetAsAShip.specificNameDecalX = -1;
    missionTargetAsAShip.setIaDisabled();
    missionTargetAsAShip.isMissionObjective = false;
    // Appel de la callback d'ejection.
    this.missionEngineListener.onTargetEject();
  }

  /**
   * Appeler une fois pour tous. Pour transformer les ressources en string.
   */
  private void initStrings() {
    this.gotoTargetMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + this.targetZoneId.levelName;
    this.gotoRecompenseZoneMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + this.recompenceZoneId.levelName;
    this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + this.stationGiveBackName;
    this.targetName = ObjectRegistry.INSTANCE.getStringRessource(targetNameResourceId);
    this.textCaptureTargetAlive = ObjectRegistry.INSTANCE.getStringRessource(R.string.captureTargetAlive);
    this.failureYouKilledTheTarget = ObjectRegistry.INSTANCE.getStringRessource(R.string.captureTargetFailure);
  }

  private void onTargetOnBoard() {
    // Capture completes the mission at once; docking at the station comes afterwards in
    // GATHER_RECOMP.
    this.currentPhase = Phase.GATHER_RECOMP;
    WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess), "");
    ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
    this.completed = true;
    this.missionEngineListener.onTargetCaptured();
    // Called after the phase change so the return portal and station are marked.
    this.displayMissionObjectives(true);
  }

  @Override
  public String getCurrentInstruction() {
    // Both capture phases share the same instructions; only the player's zone decides which one.
    switch (currentPhase) {
      case FORCE_EJECT:
      case FETCH_TARGET:
        if (this.isPlayerInTargetZone) {
          return textCaptureTargetAlive;
        } else {
          return gotoTargetMessage;
        }
      case GATHER_RECOMP:
        if (!isPlayerInRecompenceZone) {
          return gotoRecompenseZoneMessage;
        } else {
          return textDockToStation;
        }
    }
    return "";
  }

  @Override
  public void giveUp() {
    if (this.missionTargetAsAShip != null) {
      this.missionTargetAsAShip.remove();
    }
    if (this.missionTargetAsACosmonote != null) {
      this.missionTargetAsACosmonote.remove();
    }
    this.terminate();
  }

  @Override
  public void init() {
    this.currentPhase = Phase.FORCE_EJECT;
    this.completed = false;
    this.missionTargetAsAShip = null;
    this.missionTargetAsACosmonote = null;
    // Uses the current level so the ship is spawned if the player is already in the target zone.
    this.onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    // The mission starts with none of the target object in the ship's inventory.
    ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(targetInventoryObject);
  }

  @Override
  public boolean isCompleted() {
    return completed;
  }

  @Override
  public void onDoPhysic(long delta_ms) {
  }


  @Override
  public void onElementDestroyed(Element element) {
    switch (currentPhase) {
      case FORCE_EJECT:
        if (element == this.missionTargetAsAShip) {
          WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), failureYouKilledTheTarget);
          // The reload is requested with a delay of 6000 rather than done at once, so the failure
          // message above stays up until then.
          ObjectRegistry.INSTANCE.game.gameThread.requestReloadLevelIn(6000);
          this.currentPhase = Phase.FORCE_EJECT;
          this.missionTargetAsAShip = null;
        }
        break;
      case FETCH_TARGET:
        if (element == this.missionTargetAsACosmonote) {
          WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), failureYouKilledTheTarget);
          ObjectRegistry.INSTANCE.game.gameThread.requestReloadLevelIn(6000);
          this.currentPhase = Phase.FORCE_EJECT;
          this.missionTargetAsAShip = null;
          this.missionTargetAsACosmonote = null;
        }
        break;
    }
  }

  @Override
  public void onElementDestroyedByPlayer(Element element) {
  }

  @Override
  public void onEveryTenGameSec() {
    switch (this.currentPhase) {
      case FORCE_EJECT:
        // S'il est dans le niveau on verifie s'il a moins de vie que prevu.
        if (missionTargetAsAShip != null && !missionTargetAsAShip.removed && missionTargetAsAShip.lifeInPourc <= pourcentageOfLifeForEjection) {
          ejectTargetAndChangePhase();
        }
        break;
    }
  }

  @Override
  public void onPlayerDeath() {
    // With allowPlayerDeathOnReturn set, death changes nothing; otherwise only a death in
    // GATHER_RECOMP restarts the mission.
    if (this.allowPlayerDeathOnReturn) {
      // La mort est autorisee pendant le retour.
    } else {
      if (this.currentPhase.equals(Phase.GATHER_RECOMP)) {
        WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure), this.failureYouKilledTheTarget);
        this.init();
      }
    }
  }

  @Override
  public boolean onPlayerLoot(LootElement element) {
    // Only looting the target object type while in FETCH_TARGET advances the mission; the method
    // returns true in every case.
    if (this.currentPhase.equals(Phase.FETCH_TARGET) && element.spaceObjectType.equals(this.targetInventoryObject)) {
      onTargetOnBoard();
    }
    return true;
  }

  @Override
  public void onZoneChanged(String newZoneName, String previousZoneName) {
    // References to the previous level's elements are dropped on every zone change.
    this.missionTargetAsAShip = null;
    this.missionTargetAsACosmonote = null;
    if (newZoneName.equals(targetZoneId.levelName)) {
      isPlayerInTargetZone = true;
      // A new ship is created on each entry into the target zone, whatever the phase.
      missionTargetAsAShip = missionEngineListener.addElementToTheLevel();
    } else {
      isPlayerInTargetZone = false;
    }
    if (newZoneName.equals(recompenceZoneId.levelName)) {
      isPlayerInRecompenceZone = true;
    } else {
      isPlayerInRecompenceZone = false;
    }
    this.displayMissionObjectives(true);
  }


  @Override
  public void restoreState() {
    // saveState keeps nothing, so a restore always starts over from the first phase.
    this.currentPhase = Phase.FORCE_EJECT;
    this.completed = false;
    missionTargetAsAShip = null;
    missionTargetAsACosmonote = null;
  }

  @Override
  public void saveState() {
  }

  @Override
  public void terminate() {
    // Must run before the phase reset below, so the markers of the phase being left are the ones
    // cleared.
    this.displayMissionObjectives(false);
    this.completed = false;
    this.missionTargetAsAShip = null;
    this.missionTargetAsACosmonote = null;
    this.currentPhase = Phase.FORCE_EJECT;
    ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(targetInventoryObject);
  }

  // Statics
  // ================================================================================
  /**
   * Les phases du jeu.
   */
  enum Phase {
    //Force l'ejection de l'equipage
    FORCE_EJECT,
    // Faut le recuperer dans l'espace
    FETCH_TARGET,
    // On vien le deposer dans la station.
    GATHER_RECOMP;
  }
}

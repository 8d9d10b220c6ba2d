/*
 * A mission in which, inside a target zone, random non-transport civilians are periodically sped
 * up and tagged as fugitives. The player must come close and bring a fugitive's life below a cap
 * to stop it. Each stop pays 850 credits, and after four stops the player must reach a reward zone
 * and dock at a named station. Killing any civilian before completion cancels the mission.
 * onDoPhysic drives two countdowns, one creating fugitives and one checking them through
 * handleFuyards. The fuyards list is shared between that check, arrest handling and terminate.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.GoldTextMessage;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class SpeedControlMissionEngine extends MissionListener {

  public final static String FUYARD_MISSION_TAG = "FUYARD";
  /**
   * Serves both as the period of fugitive checks and as the minimum delay between two new
   * fugitives.
   */
  private static final int FUYARD_CHECK_FREQUENCY_IN_MS = 2000;
  private static final int MIN_DISTANCE_TO_PLAYER_FOR_STOP = 800;
  /**
   * A fugitive counts as stopped once its lifeInPourc is below 70 while it is within stopping
   * distance.
   */
  private static final int LIFE_CAP_FOR_STOP = 70;
  int numberOfCivilToStop; // 4
  int remainingNumberOfCivilToStop;
  private String controlSpeedMessage;

  private String textGotoTargetZone;
  private String textGotoRecompZone;
  private String textDockToStation;

  /**
   * Countdown in milliseconds, armed by initNextTimeCivilianWithSpeedPop.
   */
  int nextTimeCivilWithSpeedPop;

  enum Phase { CATCH_SPEED_CIVILIANS, GATHER_RECOMP };

  private boolean isPlayerInTargetZone=false;
  private boolean isPlayerInRecompenceZone=false;
  private List<CivilShip> fuyards = new ArrayList<>();
  /**
   * Ships to drop are collected here and removed after the loop, so fuyards is not shortened while
   * it is being indexed.
   */
  private List<CivilShip> fuyardToDelete = new ArrayList<>();

  /**
   * Starts at 0, so the first physics tick in the target zone checks fugitives at once.
   */
  private int nextTimeFuyardCheck = 0;
  private String stationGiveBackName;

  boolean completed = false;

  LevelId targetZoneId;
  LevelId recompenceZoneId;

  public Phase currentPhase;

  public SpeedControlMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId, String stationGiveBackName) {
    numberOfCivilToStop=4;
    this.targetZoneId = targetZoneId;
    this.recompenceZoneId = recompenceZoneId;
    this.stationGiveBackName = stationGiveBackName;
    currentPhase = Phase.CATCH_SPEED_CIVILIANS;
    initStrings();
  }

  /**
   * Gives each tracked fugitive its default thrust back and unmarks it, but leaves the list itself
   * to the caller.
   */
  private void clearFuyardsWhenMissionOver() {
    for (int i = 0; i < fuyards.size(); i++) {
      CivilShip fuyard = fuyards.get(i);
      fuyard.restoreDefaultPouseeForce();
      fuyard.isMissionObjective=false;
    }
  }

  private void handleFuyards() {
    for (int i = 0; i < fuyards.size(); i++) {
      CivilShip s = fuyards.get(i);

      // A removed or retagged ship is dropped and skips the distance check below.
      if( s.removed || !FUYARD_MISSION_TAG.equals(s.tag) ) {
        fuyardToDelete.add(s);
        continue;
      }

      // A ship at distance 500 with 65 life is arrested. At distance 500 with 90 life it is only
      // marked green. At 900 it is left as it was, including any earlier green mark.
      if(s.distanceToPlayer < MIN_DISTANCE_TO_PLAYER_FOR_STOP) {
        s.isMissionObjective = true;
        s.missionObjectiveColor = MissionObjectiveColor.GREEN;
        if(s.lifeInPourc < LIFE_CAP_FOR_STOP ) {
          // on retire le fuyard arrêté
          fuyardToDelete.add(s);
          s.restoreDefaultPouseeForce();
          s.isMissionObjective=false;
          onCivilArrested();
          if(completed) {
            // When this arrest completes the mission, onCivilArrested has already cleared every
            // fugitive, so the loop stops and only the cleanup below still runs.
            break;
          }
        }
      }
    }

    // Nettoyage des fuyard à supprimer
    for (int i = 0; i < fuyardToDelete.size(); i++) {
      fuyards.remove(fuyardToDelete.get(i));
    }
    fuyardToDelete.clear();
  }

  private void initStrings() {
    textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
    textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
    textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
  }

  /**
   * With 4 to stop, the first arrest drops remaining from 4 to 3 and the text to 1/4. At 0 the
   * mission completes and switches to GATHER_RECOMP before marking the waypoint, so the reward
   * portal or station is the one highlighted.
   */
  private void onCivilArrested() {
    int reward = 850;
    GoldTextMessage gm = GamePools.newGoldMessage().init("+" + reward + " c",ObjectRegistry.INSTANCE.playerShip);
    ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(gm);
    ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(reward);
    remainingNumberOfCivilToStop--;
    setRemainingText();
    if(remainingNumberOfCivilToStop<=0) {
      completed = true;
      clearFuyardsWhenMissionOver();
      currentPhase = Phase.GATHER_RECOMP;
      setPhaseGateAndStationTarget(true);
      WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionSuccess),"");
    }
    else {
      /// Show dialogMessage
      ObjectRegistry.INSTANCE.game.gameThread.showDialog(CharacterDialog.ofRandomCivilian(ArrestDialogue.random().resId,1500));
    }
  }

  enum ArrestDialogue {
    ONE(R.string.missionOmicronControlSpeedArrestedSentenceOne),
    TWO(R.string.missionOmicronControlSpeedArrestedSentenceTwo),
    THREE(R.string.missionOmicronControlSpeedArrestedSentenceThree),
    FOUR(R.string.missionOmicronControlSpeedArrestedSentenceFour),
    FIVE(R.string.missionOmicronControlSpeedArrestedSentenceFive);
    public final int resId;

    ArrestDialogue(int resId) {
      this.resId = resId;
    }

    public static ArrestDialogue random() {
      ArrestDialogue[] c = ArrestDialogue.values();
      // Math.random() lies in [0, 1), so the truncated product is always from 0 to length - 1.
      int rand = (int) (Math.random()* c.length);
      return c[rand];
    }
  };

  /**
   * Does nothing this round when the level returns null or a ship already tracked.
   */
  private void pickOneCivilAndSetHimFast() {
    CivilShip s = ObjectRegistry.INSTANCE.game.currentLevel.pickOneRandomCivilNotTransport();
    if(s!=null && !fuyards.contains(s)) {
      // The multiplier lies in [2, 4). A draw of 0.5 gives x3, turning a maxPouseeForce of 100
      // into 300.
      s.maxPouseeForce *= Math.random()*2 +2;  // speed up the civilian
      s.pouseeForce = s.maxPouseeForce;
      s.disableIa = true; // Disable ia to keep control of speed
      // handleFuyards drops any tracked ship whose tag no longer matches.
      s.tag = FUYARD_MISSION_TAG;
      fuyards.add(s);
    }
  }

  /**
   * Uses the same waypoint rule as the scan mission. While catching, the portal toward the target
   * zone is marked only from outside it. While gathering, the station is marked inside the reward
   * zone, and otherwise the portal toward it.
   */
  private void setPhaseGateAndStationTarget(boolean isMissionObjective) {
    switch (currentPhase) {
      case CATCH_SPEED_CIVILIANS:
        if(!isPlayerInTargetZone) {
          String scanZoneName = PathFinder.getPortalNameToGoTo(targetZoneId);
          Portal scanZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(scanZoneName);
          if(scanZone!=null) {
            scanZone.isMissionObjective = isMissionObjective;
            scanZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        break;
      case GATHER_RECOMP:
        if(isPlayerInRecompenceZone) {
          Station stationDistributeur = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
          if(stationDistributeur!=null) {
            stationDistributeur.isMissionObjective = isMissionObjective;
            stationDistributeur.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        else {
          String recompenceZoneName = PathFinder.getPortalNameToGoTo(recompenceZoneId);
          Portal recompZone = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(recompenceZoneName);
          if(recompZone!=null) {
            recompZone.isMissionObjective = isMissionObjective;
            recompZone.missionObjectiveColor = MissionObjectiveColor.ORANGE;
          }
        }
        break;
    }
  }

  private void setRemainingText() {
    // With 4 to stop and 1 remaining, the count reads 3/4.
    this.controlSpeedMessage = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionOmicronControlSpeedSentence)+" "+ (numberOfCivilToStop-remainingNumberOfCivilToStop)+"/"+numberOfCivilToStop;
  }

  @Override
  public void giveUp() {
    terminate();
  }

  @Override
  public String getCurrentInstruction() {
    String msg = "";
    switch (currentPhase) {
      case CATCH_SPEED_CIVILIANS:
        msg = (isPlayerInTargetZone?controlSpeedMessage:textGotoTargetZone);
        break;
      case GATHER_RECOMP:
        msg = (isPlayerInRecompenceZone? textDockToStation: textGotoRecompZone);
        break;
    }
    return msg;
  }

  @Override
  public void init() {
    completed = false;
    remainingNumberOfCivilToStop = numberOfCivilToStop;
    currentPhase = Phase.CATCH_SPEED_CIVILIANS;
    setRemainingText();
    // When the player is already in the target zone, this call also arms the first fugitive
    // countdown.
    onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name,null);
  }

  public void initNextTimeCivilianWithSpeedPop(int minTimeInMs) {
    // The int cast truncates. A minimum of 2000 gives a delay between 2000 and just under 22000
    // ms.
    nextTimeCivilWithSpeedPop = (int) (minTimeInMs + Math.random()*20000);
  }

  @Override
  public boolean isCompleted() {
    return completed;
  }

  @Override
  public void onDoPhysic(long timeEllapsed) {
    // Both countdowns freeze outside the target zone and after completion. Re-entering the zone
    // re-arms the creation delay through onZoneChanged.
    if(!completed && isPlayerInTargetZone) {

      nextTimeCivilWithSpeedPop -= timeEllapsed;
      if(nextTimeCivilWithSpeedPop<=0) {
        pickOneCivilAndSetHimFast();
        initNextTimeCivilianWithSpeedPop(FUYARD_CHECK_FREQUENCY_IN_MS);
      }

      nextTimeFuyardCheck -= timeEllapsed;
      if(nextTimeFuyardCheck<=0) {
        handleFuyards();
        nextTimeFuyardCheck= FUYARD_CHECK_FREQUENCY_IN_MS;
      }
    }
  }

  @Override
  public void onElementDestroyed(Element target) {

  }

  @Override
  public void onElementDestroyedByPlayer(Element target) {
    // This applies to any CivilShip the player destroys, fugitive or not, while the mission is
    // incomplete.
    if(target instanceof CivilShip && !completed) {
      WelcomeMessage.setText(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionFailure),ObjectRegistry.INSTANCE.getStringRessource(R.string.missionOmicronControlSpeedFailureCivilianKilled));
      cancellMission();
    }
  }

  @Override
  public void onPlayerDeath() {

  }

  @Override
  public void onZoneChanged(String newZoneName, String previousZoneName) {
    if(newZoneName.equals(this.targetZoneId.levelName)) {
      isPlayerInTargetZone = true;
      // The delay is re-armed on every entry, so new fugitives start at least 5000 ms after
      // arrival.
      initNextTimeCivilianWithSpeedPop(5000);
    }
    else {
      isPlayerInTargetZone=false;
    }
    if(newZoneName.equals(this.recompenceZoneId.levelName)) {
      isPlayerInRecompenceZone = true;
    }
    else {
      isPlayerInRecompenceZone=false;
    }
    setPhaseGateAndStationTarget(true);
  }

  @Override
  public void restoreState() {
    // Resets the arrest counter and phase, but not the fuyards list.
    completed = false;
    currentPhase = Phase.CATCH_SPEED_CIVILIANS; // refaire la mission
    remainingNumberOfCivilToStop=numberOfCivilToStop;
    setRemainingText();
  }

  @Override
  public void saveState() {

  }

  @Override
  public void terminate() {
    // Thrust is restored and the ships unmarked before the list is emptied, otherwise they would
    // stay fast and marked with nothing tracking them.
    clearFuyardsWhenMissionOver();
    fuyards.clear();
    setPhaseGateAndStationTarget(false);
  }

}

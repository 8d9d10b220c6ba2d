package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.business.Element;

public interface BountyHunterAliveTargetCreator {

  /**
   * Ajoute la cible au niveau.
   *
   * @return l'element cible
   */
  public Element addElementToTheLevel();

  /**
   * Called right after the crew is ejected and the wreck set up.
   */
  public void onTargetEject();

  public void onTargetCaptured();

}

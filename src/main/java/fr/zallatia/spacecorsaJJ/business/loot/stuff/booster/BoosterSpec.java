package fr.zallatia.spacecorsaJJ.business.loot.stuff.booster;

import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;

public class BoosterSpec extends GearSpec {

    /* Le booster consomme une partie du bouclier, en pourcentage par seconde */
    public float shieldConsumeBySecInPourc = 0f;

    //Influence la force du booster
    public float boostPower = 1f;

    /**
     * False by default, so a bare spec gives no boost until enabled.
     */
    public boolean boosterEnabled = false;

}

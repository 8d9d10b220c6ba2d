package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;

/**
 * Level config contains all data required to create a ennemis bases on a level
 *
 */
public class EnnemisSpec {

	//************************************************************
	//-------------------------====  Level config below
	//************************************************************

	/* Model config */
	public LootConfig lootConfig;
	
	/* ship Specification */
	
	public int life = 0;
	public int xp = 0;

	public int shootDamage = 0; // classic bullet
	/**
	 * FixedTourelle reads shootReload as milliseconds between shots.
	 */
	public int shootReload = 0;
	public int missileCount = 0;
	public int missileDamage = 0;
	public int missileLifeTime = 0;
	public int missileLife = 0;
	public int missileReloadTime = 0;
	/**
	 * Defaults below apply to any spec that does not set them.
	 */
	public int missileMinDistance = 10000;
	
	/**
	 * FixedTourelle uses this as the size of its spinSpeed while turning.
	 */
	public float maxTurnFactor = 0;
	
	public int antiMissileCount = 0;
	
	public int desengagementDistance = 2000;
	
	/**
	 * Missile specification
	 */
	public MissileSpec missileSpec = null;
	
	/**
	 * Shield specification
	 */
	public ShieldSpec shieldSpec = new ShieldSpec();
	
	//******* End of config *****************************************************
}

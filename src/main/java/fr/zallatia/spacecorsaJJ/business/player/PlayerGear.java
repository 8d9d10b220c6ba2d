/*
 * Holds the player's equipped item for each slot as a SpaceObjectType, in public fields that
 * callers write directly. Each static factory builds a fresh preset loadout. Any field a factory
 * does not set keeps its default, so playerShip stays defaultPlayerShip and the other slots, which
 * have no initializer, stay null.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;

/**
 * This is the current armament and equipement of your ship.
 *
 */
public class PlayerGear {
	/**
	 * Indicate is the accleration of the player when you use propulsers.
	 */
	public SpaceObjectType booster;
	/**
	 * Hyperdrive slot; it has no initializer, so it is null until a factory or caller sets it.
	 */
	public SpaceObjectType hyperdriveEngine;
	/**
	 * This is the laser weapon of your ship.
	 */
	public SpaceObjectType laser;
	/**
	 * This is the missile type carried in your hold.
	 */
	public SpaceObjectType missile;

	/**
	 * Shield slot; like hyperdriveEngine, it is null until set.
	 */
	public SpaceObjectType shield;
	/**
	 * This is the ship model of the player.
	 */
	public SpaceObjectType playerShip=SpaceObjectType.defaultPlayerShip;
	/**
	 * If we are in multi, this field is set to what was your ship before you get in.
	 */
	public SpaceObjectType playerShipBeforeMulti=null;
	/**
	 * Loadout that sets every slot: base shield and laser, the no-missile item, and the nop
	 * booster and hyperdrive engine.
	 */
	public static PlayerGear getDefault() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.basicShieldLevel0;
		r.laser = SpaceObjectType.standardLaserLevel0;
		r.missile = SpaceObjectType.noMissileMod;
		r.booster = SpaceObjectType.nopBooster;
		r.hyperdriveEngine = SpaceObjectType.nopHyperdriveEngine;
		// Repeats the field default, making the ship model explicit.
		r.playerShip=SpaceObjectType.defaultPlayerShip;
		return r;
	}

	/**
	 * Leaves playerShip at its field default, defaultPlayerShip.
	 */
	public static PlayerGear getLevel1() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.basicShieldLevel1;
		r.laser = SpaceObjectType.devDebugLaser;
		r.missile = SpaceObjectType.mosquitoMissileLevel0;
		r.booster = SpaceObjectType.extraBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		return r;
	}

	/**
	 * Sets hullBreaker as the ship model, as getLevel14WithNormalStuff also does.
	 */
	public static PlayerGear getLevel12WithExtraStuff() {
		PlayerGear r=new PlayerGear();
		r.laser = SpaceObjectType.fermiumLaserLevel15;
		r.shield = SpaceObjectType.diamondShieldLevel15;
		r.missile = SpaceObjectType.torpedoMissileLevel12;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		r.playerShip = SpaceObjectType.hullBreaker;
		return r;
	}
	/**
	 * Sets playerShip explicitly even though it matches the field default.
	 */
	public static PlayerGear getLevel12WithGoodLaser() {
		PlayerGear r=new PlayerGear();
		r.laser = SpaceObjectType.argonLaserLevel10;
		r.shield = SpaceObjectType.healerShieldLevel11;
		r.missile = SpaceObjectType.agressorMissileModLevel9;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		r.playerShip = SpaceObjectType.defaultPlayerShip;
		return r;
	}

	public static PlayerGear getLevel14WithNormalStuff() {
		PlayerGear r=new PlayerGear();
		r.laser = SpaceObjectType.argonLaserLevel13;
		r.shield = SpaceObjectType.xenonShieldLevel12;
		r.missile = SpaceObjectType.percuteurMissileModLevel12Crit;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		r.playerShip = SpaceObjectType.hullBreaker;
		return r;
	}
	/**
	 * Sets no hyperdriveEngine, so that slot stays null, and playerShip keeps its default.
	 */
	public static PlayerGear getLevel3() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.basicShieldLevel3;
		r.laser = SpaceObjectType.standardLaserLevel3;
		r.missile = SpaceObjectType.mosquitoMissileLevel0;
		r.booster = SpaceObjectType.goodBooster;
		return r;
	}

	/**
	 * getLevel4, getLevel5WithJaspine, getLevel6 and getLevel8 fill every slot except playerShip,
	 * which keeps its default.
	 */
	public static PlayerGear getLevel4() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.decentShieldLevel4;
		r.laser = SpaceObjectType.ventohighGovLaser;
		r.missile = SpaceObjectType.mosquitoMissileLevel6;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		return r;
	}

	public static PlayerGear getLevel5WithJaspine() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.basicShieldLevel5;
		r.laser = SpaceObjectType.jaspinBite5;
		r.missile = SpaceObjectType.mosquitoMissileLevel3;
		r.booster = SpaceObjectType.extraBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		return r;
	}

	public static PlayerGear getLevel6() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.decentShieldLevel6;
		r.laser = SpaceObjectType.standardFastLaserLevel6;
		r.missile = SpaceObjectType.mosquitoMissileLevel6;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		return r;
	}

	public static PlayerGear getLevel8() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.mirrorShieldLevel9;
		r.laser = SpaceObjectType.corrosiveLaserLevel5;
		r.missile = SpaceObjectType.acidMisisleModLevel8;
		r.booster = SpaceObjectType.goodBooster;
		r.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
		return r;
	}

	/**
	 * Same shape as getDefault but with the multi start shield and laser; playerShipBeforeMulti is
	 * left null here, as in every factory.
	 */
	public static PlayerGear getMulti() {
		PlayerGear r=new PlayerGear();
		r.shield = SpaceObjectType.multiShieldStart;
		r.laser = SpaceObjectType.multiLaserStart;
		r.missile = SpaceObjectType.noMissileMod;
		r.booster = SpaceObjectType.nopBooster;
		r.hyperdriveEngine = SpaceObjectType.nopHyperdriveEngine;
		r.playerShip=SpaceObjectType.defaultPlayerShip;
		return r;
	}
}

/*
 * Builds, once at class initialization, the stats and loot tables for every enemy type, stored as
 * static data indexed by level. Each loot table is assembled with LootRangeBuilder into a map from
 * LootRarety to a list of SpaceObjectType. That map is then wrapped in a LootConfig together with
 * a LootProbability, and one LootConfig object is shared by every EnnemisSpec whose lootConfig
 * points at it. All values come from static field initializers and static blocks, which Java runs
 * top to bottom in source order. So a config must sit above any block that reads it, and when two
 * blocks write the same field, the later block's value is the one that stays. Callers read only
 * the finished public arrays and configs.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;

import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is never instantiated for its data. All of it is built the
 * first time any of its static fields is read. If any initializer or block throws during that run,
 * for example on a null array slot or an index past an array's end, class initialization fails
 * with ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
 */
public class EnnemisSpecByLevel {

	/**
	 * Loot table for the lowest tier, indices 0 to 2 in the arrays below. Each add call files one
	 * SpaceObjectType under one rarity. When a third number is given, as with energyCell 3 and
	 * goldLootBasic 6 here, it is passed to the builder with that pair; two-argument calls use the
	 * builder's other overload. build() returns the rarity-to-list map that level0a2loot and
	 * level0a2lootPlus share by reference. It is public, so other classes can read the raw map as
	 * well.
	 */
	public final static Map<LootRarety, List<SpaceObjectType>> lootMap0a2 = new LootRangeBuilder()
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
			.add(LootRarety.FINE, SpaceObjectType.missile, 4)
			.add(LootRarety.RARE, SpaceObjectType.instaRepair)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair25p)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			// Basic shield
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel0)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel1)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel2)
			// Decent shield
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel0)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel1)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel2)
			// Fast reload shield
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel0)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel1)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel2)
			// Fast laser
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel0)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel1)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel2)
			// Standard laser
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel0)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel1)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel2)
			// Slow laser
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel0)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel1)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel2)
			.add(LootRarety.RARE, SpaceObjectType.standardLaserLevel1WithCrit)
			// Decent laser
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel0)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel1)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel2)
			// Exceptional laser
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel0)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel1)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel2)
			.build();
	/**
	 * Base-probability config for tier 0 to 2. It ends up on indices 0 to 2 of
	 * rocketTourelleEnemisSpec, tourelleEnnemisSpec, BasciEnnemisSpec, TaupeSpec and FrelonSpec.
	 * defensorSpec[0] also gets it in the first defensor block, but a later one-line block
	 * replaces it there.
	 */
	final public static LootConfig level0a2loot = new LootConfig(LootProbability.BASIC, lootMap0a2);
	/**
	 * Same map as level0a2loot, paired with LootProbability.BASIC_EASIER instead of BASIC.
	 * defensorSpec indices 0 to 2 keep this one. The static blocks read it by simple name, so
	 * moving it below them would be rejected at compile time as an illegal forward reference.
	 */
	final public static LootConfig level0a2lootPlus = new LootConfig(LootProbability.BASIC_EASIER, lootMap0a2);

	/**
	 * Loot table for FrelonSpec indices 4 to 7. It is short: consumables, hull repairs and a
	 * single fastReloadShieldLevel7 under RARE. Its LootConfig, frelon_5_8, is declared on the
	 * same source line as build() and uses BASIC_MORE rather than BASIC.
	 */
	final private static Map<LootRarety, List<SpaceObjectType>> frelonMap5a8 = new LootRangeBuilder()
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 2)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 1)
			.add(LootRarety.BASIC, SpaceObjectType.missile, 3)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel7)
			.build();	static LootConfig frelon_5_8 = new LootConfig(LootProbability.BASIC_MORE, frelonMap5a8);

	/**
	 * Loot table for FrelonSpec indices 8 to 12. Compared with the 5-to-8 table, it adds prisonner
	 * under BASIC, plus RARE shields and missile mods from level 9 to 12, including the crit
	 * variant of percuteurMissileModLevel12.
	 */
	final private static Map<LootRarety, List<SpaceObjectType>> frelonMap8_12 = new LootRangeBuilder()
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 2)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 1)
			.add(LootRarety.BASIC, SpaceObjectType.missile, 3)
			.add(LootRarety.BASIC, SpaceObjectType.prisonner)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel10)
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel12)
			.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel11)
			.add(LootRarety.RARE, SpaceObjectType.mirrorShieldLevel9)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel10)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel12Crit)
			.build();
	/**
	 * Package-private and not final. The Frelon loot blocks copy this reference into each spec
	 * during class initialization, so reassigning the field afterwards would leave FrelonSpec
	 * entries pointing at the old config.
	 */
	static LootConfig frelon_8_12 = new LootConfig(LootProbability.BASIC_MORE, frelonMap8_12);
	
	/**
	 * Loot table for FrelonSpec indices 13 to 20, which is the whole upper half of that 21-entry
	 * array. It keeps the 8-to-12 consumables and raises the RARE gear: xenonShieldLevel15,
	 * antimissileShieldLevel13, omegaMissileModLevel12 and percuteurMissileModLevel14.
	 */
	final private static Map<LootRarety, List<SpaceObjectType>> frelonMap12_16 = new LootRangeBuilder()
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 2)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 1)
			.add(LootRarety.BASIC, SpaceObjectType.missile, 3)
			.add(LootRarety.BASIC, SpaceObjectType.prisonner)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel15)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel12)
			.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel13)
			.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel12)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel14)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel12Crit)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.build();
	/**
	 * Uses BASIC_MORE, like the other two Frelon configs, so the three differ only in their maps.
	 */
	static LootConfig frelon_12_16 = new LootConfig(LootProbability.BASIC_MORE, frelonMap12_16);


	/**
	 * Tier for indices 3 to 5. It follows the 0-to-2 layout with equipment moved to levels 3 to 5.
	 * It also moves hullRepair25p from FINE to BASIC, adds four RARE treasure types, and adds an
	 * EXCEPTIONAL fastReloadShieldLevel5Healer. The map is private, so other code reaches it only
	 * through the two configs built from it.
	 */
	final private static Map<LootRarety, List<SpaceObjectType>> lootMap3a5 = new LootRangeBuilder()
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.instaRepair)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			.add(LootRarety.RARE, SpaceObjectType.pirateBayTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.hermesTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.hugoWisdomTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.constellationTreasureOne)
			.add(LootRarety.FINE, SpaceObjectType.missile, 5)
			// Basic shield
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel3)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel4)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel5)
			// Decent shield
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel3)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel4)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel5)
			// Fast reload shield
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel3)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel4)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel5)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.fastReloadShieldLevel5Healer)
			// Fast laser
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel3)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel4)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel5)
			// Standard laser
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel3)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel4)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel5)
			// Slow laser
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel3)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel4)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel5)
			// Decent laser
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel3)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel4)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel5)
			// Exceptional laser
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel3)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel4)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel5)
			.build();
			/**
			 * Assigned to indices 3 to 5 of the rocket turret, turret, basic and TaupeSpec arrays.
			 * In FrelonSpec it goes to index 3 only, because that array switches to its own tables
			 * from index 4.
			 */
			final public static LootConfig level3a5loot = new LootConfig(LootProbability.BASIC, lootMap3a5);
			/**
			 * Twin of level3a5loot with the BASIC_EASIER probability; defensorSpec indices 3 to 5
			 * use it.
			 */
			final public static LootConfig level3a5lootPlus = new LootConfig(LootProbability.BASIC_EASIER, lootMap3a5);


	/**
	 * Tier for indices 6 to 9. It has four levels of each equipment line instead of three.
	 * hullRepair60p moves to FINE with a count of 4, and the first named missiles appear:
	 * hydraRoquetteLevel6 as RARE and mosquitoMissileLevel6 as EXCEPTIONAL. Two off-line variants,
	 * standardLaserLevel6WithReload and standardSlowLaserLevel7Agility, sit in the RARE group.
	 */
	public final static Map<LootRarety, List<SpaceObjectType>> lootMap6a9 = new LootRangeBuilder()
			// Resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair60p, 4)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.instaRepair)
			// Treasure
			.add(LootRarety.RARE, SpaceObjectType.pirateBayTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.hermesTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.constellationTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.hugoWisdomTreasureOne)
			// Missile
			.add(LootRarety.FINE, SpaceObjectType.missile, 8)
			.add(LootRarety.RARE, SpaceObjectType.hydraRoquetteLevel6)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.mosquitoMissileLevel6)
			// Basic shield
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel6)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel7)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel8)
			.add(LootRarety.FINE, SpaceObjectType.basicShieldLevel9)
			// Decent shield
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel6)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel7)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel8)
			.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel9)
			// Fast reload shield
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel6)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel7)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel8)
			.add(LootRarety.RARE, SpaceObjectType.fastReloadShieldLevel9)
			// Fast laser
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel6)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel7)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel8)
			.add(LootRarety.FINE, SpaceObjectType.standardFastLaserLevel9)
			// Standard laser
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel6)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel7)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel8)
			.add(LootRarety.FINE, SpaceObjectType.standardLaserLevel9)
			// Standard slow laser
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel6)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel7)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel8)
			.add(LootRarety.FINE, SpaceObjectType.standardSlowLaserLevel9)
			// Decent laser
			.add(LootRarety.RARE, SpaceObjectType.standardLaserLevel6WithReload)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel6)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel7)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel8)
			.add(LootRarety.RARE, SpaceObjectType.decentLaserLevel9)
			.add(LootRarety.RARE, SpaceObjectType.standardSlowLaserLevel7Agility)
			// Exceptional laser
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel6)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel7)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel8)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel9)
			.build();
			/**
			 * Assigned to indices 6 to 9 of the rocket turret, turret, basic and TaupeSpec arrays.
			 */
			final public static LootConfig level6a9loot = new LootConfig(LootProbability.BASIC, lootMap6a9);
			/**
			 * Easier-probability twin used by defensorSpec indices 6 to 9.
			 */
			final public static LootConfig level6a9lootPlus = new LootConfig(LootProbability.BASIC_EASIER, lootMap6a9);


	/**
	 * Highest regular tier and the first table to use LEGENDARY. It lists goldLootBasic under both
	 * BASIC and FINE, and passes ruby to the builder twice under RARE. The equipment switches from
	 * the numbered standard lines to named lasers, shields and missile mods between levels 9 and
	 * 15.
	 */
	public final static Map<LootRarety, List<SpaceObjectType>> lootMap10a15 = new LootRangeBuilder()
			// Basic resource
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 6)
			.add(LootRarety.BASIC, SpaceObjectType.energyCell, 3)
			// Fine resource
			.add(LootRarety.FINE, SpaceObjectType.goldLootBasic, 2)		
			.add(LootRarety.FINE, SpaceObjectType.goldLootFine, 2)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair25p, 2)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
			// Rare resource
			.add(LootRarety.RARE, SpaceObjectType.pirateBaySmugglerPos)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.instaRepair, 2)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			// Rare laser
			.add(LootRarety.RARE, SpaceObjectType.cobaltLaserLevel10)
			.add(LootRarety.RARE, SpaceObjectType.cobaltLaserLevel13)
			.add(LootRarety.RARE, SpaceObjectType.radonLaserLevel9)
			.add(LootRarety.RARE, SpaceObjectType.phosphoreLaserLevel11)
			.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel10)
			.add(LootRarety.RARE, SpaceObjectType.goldLootExtra)
			// Rare shield
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel10)
			.add(LootRarety.RARE, SpaceObjectType.xenonShieldLevel15)
			.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel12)
			.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel15)
			.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel11)
			// Rare item, means optional (quete)
			.add(LootRarety.RARE, SpaceObjectType.prisonner)
			// Legendary laser
			.add(LootRarety.LEGENDARY, SpaceObjectType.galiumLaserLevel12)
			.add(LootRarety.LEGENDARY, SpaceObjectType.iridiumLaserLevel10)
			.add(LootRarety.LEGENDARY, SpaceObjectType.argonLaserLevel15)
			// Legendary missile
			.add(LootRarety.LEGENDARY, SpaceObjectType.omegaMissileModLevel10)
			.add(LootRarety.LEGENDARY, SpaceObjectType.omegaMissileModLevel12)
			.add(LootRarety.LEGENDARY, SpaceObjectType.snareMissileModLevel12)
			// Legendary shield
			.add(LootRarety.LEGENDARY, SpaceObjectType.healerShieldLevel11)
			.add(LootRarety.LEGENDARY, SpaceObjectType.healerShieldLevel14)
			.add(LootRarety.LEGENDARY, SpaceObjectType.warriorShieldLevel10)
			.build();
	/**
	 * Serves every index from 10 upward wherever a tier list is used: indices 10 to 15 for
	 * turrets, basic and TaupeSpec, and 10 to 20 for rocket turrets, so the rocket turret's top
	 * five levels reuse this table.
	 */
	final public static LootConfig level10a15loot = new LootConfig(LootProbability.BASIC, lootMap10a15);
	/**
	 * Twin with BASIC_EASIER, used by defensorSpec indices 10 to 15.
	 */
	final public static LootConfig level10a15loot_Easear_loot = new LootConfig(LootProbability.BASIC_EASIER, lootMap10a15);

	
	// Alien stuff
	private final static Map<LootRarety, List<SpaceObjectType>> lootMap_AlienShips10_15 = new LootRangeBuilder()
			// Basic resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell)
			.add(LootRarety.BASIC, SpaceObjectType.alien_jelly)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic, 2)
			.add(LootRarety.FINE, SpaceObjectType.alien_egg)
			// Fine resource
			.add(LootRarety.FINE, SpaceObjectType.goldLootFine)		
			.add(LootRarety.FINE, SpaceObjectType.hullRepair25p)
			// Rare resource
			.add(LootRarety.RARE, SpaceObjectType.goldLootExtra)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.engine_block)
			.add(LootRarety.RARE, SpaceObjectType.hullRepair60p)
			// Legendary 
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraHyperdriveEngine)
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraBooster)
			.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp, 2) 
			.build();
			/**
			 * The only config here paired with BASIC_EASIER_MORE. UfoSpec, alienRatSpec and
			 * alienTourelleSpec all give this one object to indices 1 to 15. They read it as
			 * EnnemisSpecByLevel.alien_ship_10_15, and a qualified name is exempt from Java's
			 * forward-reference check. If this line moved below those blocks, they would still
			 * compile but would read null.
			 */
			public static LootConfig alien_ship_10_15 = new LootConfig(LootProbability.BASIC_EASIER_MORE, lootMap_AlienShips10_15);

	/**
	 * Boss table for alienBlatteSpec indices 10 to 13. Its BASIC bucket already holds goldLootFine
	 * and alien_egg. Most entries are RARE or EXCEPTIONAL weapons, shields and missile mods.
	 * goldLootInapp is filed under both EXCEPTIONAL and LEGENDARY, and rootMissileModLevel10 goes
	 * to the builder twice.
	 */
	private final static Map<LootRarety, List<SpaceObjectType>> lootMap_AlienBoss10_13 = new LootRangeBuilder()
			// Basic resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell)
			.add(LootRarety.BASIC, SpaceObjectType.alien_jelly, 2)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootFine)
			.add(LootRarety.BASIC, SpaceObjectType.alien_egg)
			// Fine resource
			.add(LootRarety.FINE, SpaceObjectType.goldLootExtra)		
			.add(LootRarety.FINE, SpaceObjectType.engine_block)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair25p)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
			// Rare
			.add(LootRarety.RARE, SpaceObjectType.instaRepair)
			.add(LootRarety.RARE, SpaceObjectType.pilotShieldAdv)
			.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel10)
			.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel12)
			.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel10)
			.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel13)
			.add(LootRarety.RARE, SpaceObjectType.radonLaserLevel9)
			.add(LootRarety.RARE, SpaceObjectType.radonLaserLevel12)
			.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel12)
			.add(LootRarety.RARE, SpaceObjectType.healerShieldLevel11)
			.add(LootRarety.RARE, SpaceObjectType.healerShieldLevel14)
			.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel11)
			.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel13)
			.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel10)
			.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel12)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel10)
			// Exceptional
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.percuteurMissileModLevel12Crit)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.tungstenMissileModLevel9)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.tungstenMissileModLevel13)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.snareMissileModLevel12)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.corrosifMissileMod11)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.rootMissileModLevel10)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.rootMissileModLevel10)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.iridiumLaserLevel10)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.periousShieldLevel13)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.goldLootInapp, 2)
			// Rare optional (boss)
			.add(LootRarety.LEGENDARY, SpaceObjectType.warriorShieldLevel10)
			.add(LootRarety.LEGENDARY, SpaceObjectType.solitaireLaserLevel12)
			.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp)
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraHyperdriveEngine)
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraBooster)
			.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp, 2) 
			.build();
		/**
		 * Paired with LootProbability.ALIEN_BOSS, the same probability as alien_boss_14_16, so the
		 * two boss configs differ only in their maps.
		 */
		public static LootConfig alien_boss_10_13 = new LootConfig(LootProbability.ALIEN_BOSS, lootMap_AlienBoss10_13);

	/**
	 * Boss table for alienBlatteSpec indices 14 to 16. Compared with the 10-to-13 table, it moves
	 * hullRepair25p into BASIC and narrows RARE and EXCEPTIONAL to level 12 to 16 gear. It also
	 * extends LEGENDARY with mirrorShieldLevel15 and corrosifMissileMod15.
	 */
	private final static Map<LootRarety, List<SpaceObjectType>> lootMap_AlienBoss14_16 = new LootRangeBuilder()
			// Basic resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell)
			.add(LootRarety.BASIC, SpaceObjectType.alien_jelly, 2)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootFine)
			.add(LootRarety.BASIC, SpaceObjectType.alien_egg)
			.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
			// Fine resource
			.add(LootRarety.FINE, SpaceObjectType.goldLootExtra)		
			.add(LootRarety.FINE, SpaceObjectType.engine_block)
			.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
			// Rare
			.add(LootRarety.RARE, SpaceObjectType.instaRepair)
			.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel15)
			.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel14)
			.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel15)
			.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel15)
			.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel14)
			.add(LootRarety.RARE, SpaceObjectType.warriorShieldLevel16)
			// Exceptional
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.iridiumLaserLevel14)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.torpedoMissileLevel12)
			.add(LootRarety.EXCEPTIONAL, SpaceObjectType.goldLootInapp, 1)
			// Rare optional (boss)
			.add(LootRarety.LEGENDARY, SpaceObjectType.warriorShieldLevel10)
			.add(LootRarety.LEGENDARY, SpaceObjectType.solitaireLaserLevel12)
			.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp)
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraHyperdriveEngine)
			.add(LootRarety.LEGENDARY, SpaceObjectType.extraBooster)
			.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp, 2)
			.add(LootRarety.LEGENDARY, SpaceObjectType.mirrorShieldLevel15) 
			.add(LootRarety.LEGENDARY, SpaceObjectType.corrosifMissileMod15) 
			.build();
	/**
	 * Read only by alienBlatteSpec indices 14 to 16. Indices 17 to 20 of that array match no case
	 * in its loot switch and receive no config here.
	 */
	public static LootConfig alien_boss_14_16 = new LootConfig(LootProbability.ALIEN_BOSS, lootMap_AlienBoss14_16);

	/**
	 * Each enemy type has one array with one EnnemisSpec per index. The array length fixes the
	 * index range: 0 to 15 for 16 entries, 0 to 20 for 21. The arrays start full of nulls and the
	 * static blocks below fill every slot. final fixes only the array reference; the slots and the
	 * specs' fields remain writable.
	 */
	public final static EnnemisSpec[] defensorSpec 			= new EnnemisSpec[16];
	/**
	 * Albatross specs: 21 entries, each written field by field in its own section of one static
	 * block.
	 */
	public final static EnnemisSpec[] albatrosSpec 			= new EnnemisSpec[21];
	/**
	 * Rocket turret specs: 21 entries. Turn rate, life and xp come from formulas in the index;
	 * missile spec and loot come from per-index one-line blocks.
	 */
	public final static EnnemisSpec[] rocketTourelleEnemisSpec 	= new EnnemisSpec[21];	
	/**
	 * Turret specs: 16 entries. Each field of each index is set by its own one-line static block.
	 */
	public final static EnnemisSpec[] tourelleEnnemisSpec 	= new EnnemisSpec[16];		
	/**
	 * Basic enemy specs: 16 entries. Shared missile fields come from a loop; the rest come from
	 * per-index blocks.
	 */
	public final static EnnemisSpec[] BasciEnnemisSpec 		= new EnnemisSpec[16];
	/**
	 * TaupeSpec: 16 entries. Only turn rate and missileCount are shared; everything else is per
	 * index.
	 */
	public final static EnnemisSpec[] TaupeSpec 			= new EnnemisSpec[16];
	/**
	 * FrelonSpec: 21 entries. Life, xp, shield and missile count come from a loop; damage,
	 * reloads, missile spec and loot are set per index.
	 */
	public final static EnnemisSpec[] FrelonSpec		 	= new EnnemisSpec[21];

	// Station - boss
	public static LootConfig boss0a5Loot;
	/**
	 * Not final, because the static block below assigns it rather than its declaration; the same
	 * holds for boss0a5Loot and boss10a15Loot. All three are null until that block runs. The
	 * albatross and alienBlatte blocks that read them are placed after it.
	 */
	public static LootConfig boss5a10Loot;
	/**
	 * Read by albatrosSpec indices 10 to 20. alienBlatteSpec does not use it; from index 10 it
	 * switches to the alien boss configs instead.
	 */
	public static LootConfig boss10a15Loot;
	static{
		// BOSS :
		final Map<LootRarety, List<SpaceObjectType>>  boss0a5Map = new LootRangeBuilder()
				// Resource
				.add(LootRarety.BASIC, SpaceObjectType.energyCell)
				.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
				.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic)
				.add(LootRarety.LEGENDARY, SpaceObjectType.mosquitoMissileLevel3)
				// Item
				.add(LootRarety.FINE, SpaceObjectType.instaRepair)
				.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
				// Weapon
				.add(LootRarety.BASIC, SpaceObjectType.missile)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.torpedoMissileLevel3)
				// Gold
				.add(LootRarety.FINE, SpaceObjectType.goldLootFine, 5)
				// Gold
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.goldLootExtra)
				// Weapon
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel3)
				.add(LootRarety.LEGENDARY, SpaceObjectType.standardFastLaserLevel5WithSlow)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel4)
				// Shield
				.add(LootRarety.FINE, SpaceObjectType.fastReloadShieldLevel5)
				.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel4)
				.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel5)
				.build();
		// The map is a local variable, so once this block ends only the LootConfig keeps it
		// reachable. All three station-boss configs use MEDIUM_BOSS. This one goes to albatrosSpec
		// indices 0 to 5 and alienBlatteSpec indices 1 to 5.
		boss0a5Loot = new LootConfig(LootProbability.MEDIUM_BOSS, boss0a5Map);

		// Mid boss table. Decent lasers and goldLootExtra appear under FINE, and goldLootExtra is
		// also under RARE with a count of 6. decentShieldLevel6 is passed to the builder twice
		// under RARE. LEGENDARY mixes named gear with goldLootInapp.
		final Map<LootRarety, List<SpaceObjectType>>  boss5a10Map = new LootRangeBuilder()
				// Resource
				.add(LootRarety.BASIC, SpaceObjectType.energyCell)
				.add(LootRarety.BASIC, SpaceObjectType.missile)
				.add(LootRarety.BASIC, SpaceObjectType.goldLootBasic)
				.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
				// Resource
				.add(LootRarety.FINE, SpaceObjectType.goldLootFine, 3) 
				.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
				.add(LootRarety.FINE, SpaceObjectType.instaRepair)
				// Item
				.add(LootRarety.FINE, SpaceObjectType.goldLootExtra)
				.add(LootRarety.FINE, SpaceObjectType.fastReloadShieldLevel9)
				// Weapon 
				.add(LootRarety.FINE, SpaceObjectType.decentLaserLevel6)
				.add(LootRarety.FINE, SpaceObjectType.decentLaserLevel7)
				.add(LootRarety.FINE, SpaceObjectType.decentLaserLevel8)
				// Weapon 
				.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel8)
				.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel6)
				.add(LootRarety.RARE, SpaceObjectType.goldLootExtra, 6)
				.add(LootRarety.RARE, SpaceObjectType.decentShieldLevel6)
				.add(LootRarety.RARE, SpaceObjectType.mosquitoMissileLevel9)
				// Weapon 
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.torpedoMissileLevel6)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel6)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.exceptionalLaserLevel7)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.healerShieldLevel8)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.warriorShieldLevel5)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.warriorShieldLevel10)
				.add(LootRarety.LEGENDARY, SpaceObjectType.mirrorShieldLevel9)
				.add(LootRarety.LEGENDARY, SpaceObjectType.mosquitoMissileLevel6)
				.add(LootRarety.LEGENDARY, SpaceObjectType.dilmaxLaser8)
				// Inapp
				.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp)
				.build();
		// Used by albatrosSpec indices 6 to 9 and alienBlatteSpec indices 6 to 9.
		boss5a10Loot = new LootConfig(LootProbability.MEDIUM_BOSS, boss5a10Map);

		// Largest table. Cobalt lasers and xenon shields are FINE here, while many galium, argon,
		// radon, shield and missile-mod levels are RARE. goldLootBasic sits under RARE with a
		// count of 4, while BASIC holds goldLootFine.
		final Map<LootRarety, List<SpaceObjectType>>  boss10a15Map = new LootRangeBuilder()
				// Resource
				.add(LootRarety.BASIC, SpaceObjectType.energyCell, 2)
				.add(LootRarety.BASIC, SpaceObjectType.missile, 3)
				// Gold
				.add(LootRarety.BASIC, SpaceObjectType.goldLootFine)
				.add(LootRarety.BASIC, SpaceObjectType.hullRepair25p)
				// Item
				.add(LootRarety.FINE, SpaceObjectType.goldLootExtra, 5)
				.add(LootRarety.FINE, SpaceObjectType.instaRepair, 3)
				.add(LootRarety.FINE, SpaceObjectType.hullRepair60p)
				// Weapon
				.add(LootRarety.FINE, SpaceObjectType.cobaltLaserLevel11)
				.add(LootRarety.FINE, SpaceObjectType.cobaltLaserLevel13)
				.add(LootRarety.FINE, SpaceObjectType.cobaltLaserLevel15)
				// Shield
				.add(LootRarety.FINE, SpaceObjectType.xenonShieldLevel10)
				.add(LootRarety.FINE, SpaceObjectType.xenonShieldLevel12)
				.add(LootRarety.FINE, SpaceObjectType.xenonShieldLevel15)
				.add(LootRarety.FINE, SpaceObjectType.pilotShield)
				// Missile
				.add(LootRarety.FINE, SpaceObjectType.hydraRoquetteLevel8)
				
				// Gold
				.add(LootRarety.RARE, SpaceObjectType.goldLootBasic, 4)
				// Item
				.add(LootRarety.RARE, SpaceObjectType.instaRepair)
				.add(LootRarety.RARE, SpaceObjectType.pilotShieldAdv)
				// Weapon
				.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel10)
				.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel12)
				.add(LootRarety.RARE, SpaceObjectType.galiumLaserLevel14)
				.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel10)
				.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel13)
				.add(LootRarety.RARE, SpaceObjectType.argonLaserLevel15)
				.add(LootRarety.RARE, SpaceObjectType.radonLaserLevel9)
				.add(LootRarety.RARE, SpaceObjectType.radonLaserLevel12)
				.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel12)
				.add(LootRarety.RARE, SpaceObjectType.rapidoShieldLevel15)
				.add(LootRarety.RARE, SpaceObjectType.healerShieldLevel11)
				.add(LootRarety.RARE, SpaceObjectType.healerShieldLevel14)
				.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel11)
				.add(LootRarety.RARE, SpaceObjectType.antimissileShieldLevel13)
				.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel10)
				.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel12)
				.add(LootRarety.RARE, SpaceObjectType.omegaMissileModLevel15)
				.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel10)
				.add(LootRarety.RARE, SpaceObjectType.percuteurMissileModLevel14)
				// Exceptionnal
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.percuteurMissileModLevel12Crit)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.tungstenMissileModLevel9)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.tungstenMissileModLevel13)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.snareMissileModLevel12)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.corrosifMissileMod11)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.rootMissileModLevel10)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.rootMissileModLevel10)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.iridiumLaserLevel10)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.iridiumLaserLevel14)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.periousShieldLevel13)
				.add(LootRarety.EXCEPTIONAL, SpaceObjectType.goldLootInapp)
				// Legendary bonus!
				.add(LootRarety.LEGENDARY, SpaceObjectType.mirrorShieldLevel15)
				.add(LootRarety.LEGENDARY, SpaceObjectType.warriorShieldLevel10)
				.add(LootRarety.LEGENDARY, SpaceObjectType.solitaireLaserLevel12)
				.add(LootRarety.LEGENDARY, SpaceObjectType.corrosifMissileMod15)
				// Inapp
				.add(LootRarety.LEGENDARY, SpaceObjectType.goldLootInapp)
				.build();
		// Assigned last in this block. The albatross block below reads it for indices 10 to 20,
		// which only works because this block comes first in the file.
		boss10a15Loot = new LootConfig(LootProbability.MEDIUM_BOSS, boss10a15Map);
	};
	static {
		// First pass over the defensors: create every spec and set the fields shared by all
		// levels. xp is 30 + 2 * i, so index 5 gets 40 and index 15 gets 60. The xp of index 0 is
		// then replaced by 15 below.
		for (int i=0 ; i<defensorSpec.length ; i++) {
			defensorSpec[i] = new EnnemisSpec();
			defensorSpec[i].maxTurnFactor			= 0.48f;
			defensorSpec[i].missileMinDistance		= 1000;
			// 15 * 1000 evaluates to 15000. Every defensor level keeps this missile reload value,
			// since no later block changes it.
			defensorSpec[i].missileReloadTime		= 15 * 1000;
			defensorSpec[i].antiMissileCount		= 0;
			// 4000 for every index; no per-index block overrides it for this type.
			defensorSpec[i].desengagementDistance	= 4000;
			defensorSpec[i].xp				= 30 + 2 * i;
		}
		// The fields of index 0 are set again here, and the one-line blocks after this block then
		// overwrite several of them. Its final life is 150, not 200, its missileSpec is
		// defensorMissileSpec1a6, and its lootConfig is level0a2lootPlus. shootReload, shootDamage
		// and missileCount are rewritten later with the same values.
		defensorSpec[0].maxTurnFactor			= 0.48f;
		defensorSpec[0].xp				= 15;
		// Replaced by 150 in the next block. The life table then rises 50 per index to 350 at
		// index 4, jumps to 450 and 550, and climbs again by 50 per index to 1000 at index 15.
		defensorSpec[0].life					= 200;
		// The final shootReload table is 2000 for indices 0 to 2, 1900 for 3 to 6, 1800 for 7 to
		// 10 and 1700 for 11 to 15.
		defensorSpec[0].shootReload				= 2000;
		// The final damage table is 5, 8, 10, 18, 25, 35 and 40 for indices 0 to 6, then one more
		// per index, from 41 at index 7 to 49 at index 15.
		defensorSpec[0].shootDamage				= 5;
		// Final missile counts are 0 for indices 0 to 3, 1 for 4 to 8 and 2 for 9 to 15. These
		// missiles use the defensor missile specs assigned per index below.
		defensorSpec[0].missileCount			= 0;
		defensorSpec[0].missileReloadTime		= 15 * 1000;
		defensorSpec[0].missileMinDistance		= 1000;
		defensorSpec[0].antiMissileCount		= 0;
		// Overwritten by level0a2lootPlus. In the end every defensor index uses one of the
		// easier-probability twins: 0 to 2 the 0-to-2 tier, 3 to 5 the 3-to-5 tier, 6 to 9 the
		// 6-to-9 tier and 10 to 15 level10a15loot_Easear_loot.
		defensorSpec[0].lootConfig 				= level0a2loot;
		defensorSpec[0].desengagementDistance	= 4000;
		// Replaced later by defensorMissileSpec1a6. After all blocks run, indices 0 to 6 hold
		// defensorMissileSpec1a6, 7 to 10 defensorMissileSpec6a10, and 11 to 15
		// defensorMissileSpec11a15.
		defensorSpec[0].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
	}
	static {defensorSpec[0].life = 150;}
	static {defensorSpec[1].life = 200;}
	static {defensorSpec[2].life = 250;}
	static {defensorSpec[3].life = 300;}
	static {defensorSpec[4].life = 350;}
	static {defensorSpec[5].life = 450;}
	static {defensorSpec[6].life = 550;}
	static {defensorSpec[7].life = 600;}
	static {defensorSpec[8].life = 650;}
	static {defensorSpec[9].life = 700;}
	static {defensorSpec[10].life = 750;}
	static {defensorSpec[11].life = 800;}
	static {defensorSpec[12].life = 850;}
	static {defensorSpec[13].life = 900;}
	static {defensorSpec[14].life = 950;}
	static {defensorSpec[15].life = 1000;}
	   
	static {defensorSpec[0].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[1].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[2].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[3].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[4].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[5].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	static {defensorSpec[6].missileSpec = MissileSpecBuilder.defensorMissileSpec1a6;}
	
	static {defensorSpec[7].missileSpec = MissileSpecBuilder.defensorMissileSpec6a10;}
	static {defensorSpec[8].missileSpec = MissileSpecBuilder.defensorMissileSpec6a10;}
	static {defensorSpec[9].missileSpec = MissileSpecBuilder.defensorMissileSpec6a10;}
	static {defensorSpec[10].missileSpec = MissileSpecBuilder.defensorMissileSpec6a10;}
	
	static {defensorSpec[11].missileSpec = MissileSpecBuilder.defensorMissileSpec11a15;}
	static {defensorSpec[12].missileSpec = MissileSpecBuilder.defensorMissileSpec11a15;}
	static {defensorSpec[13].missileSpec = MissileSpecBuilder.defensorMissileSpec11a15;}
	static {defensorSpec[14].missileSpec = MissileSpecBuilder.defensorMissileSpec11a15;}
	static {defensorSpec[15].missileSpec = MissileSpecBuilder.defensorMissileSpec11a15;}
	
	static {defensorSpec[0].shootReload = 2000;}
	static {defensorSpec[1].shootReload = 2000;}
	static {defensorSpec[2].shootReload = 2000;}
	static {defensorSpec[3].shootReload = 1900;}
	static {defensorSpec[4].shootReload = 1900;}
	static {defensorSpec[5].shootReload = 1900;}
	static {defensorSpec[6].shootReload = 1900;}
	static {defensorSpec[7].shootReload = 1800;}
	static {defensorSpec[8].shootReload = 1800;}
	static {defensorSpec[9].shootReload = 1800;}
	static {defensorSpec[10].shootReload = 1800;}
	static {defensorSpec[11].shootReload = 1700;}
	static {defensorSpec[12].shootReload = 1700;}
	static {defensorSpec[13].shootReload = 1700;}
	static {defensorSpec[14].shootReload = 1700;}
	static {defensorSpec[15].shootReload = 1700;}
	
	static {defensorSpec[0].shootDamage		= 5;}
	static {defensorSpec[1].shootDamage		= 8;}
	static {defensorSpec[2].shootDamage		= 10;}
	static {defensorSpec[3].shootDamage		= 18;}
	static {defensorSpec[4].shootDamage		= 25;}
	static {defensorSpec[5].shootDamage		= 35;}
	static {defensorSpec[6].shootDamage		= 40;}
	static {defensorSpec[7].shootDamage		= 41;}
	static {defensorSpec[8].shootDamage 	= 42;}
	static {defensorSpec[9].shootDamage 	= 43;}
	static {defensorSpec[10].shootDamage 	= 44;}
	static {defensorSpec[11].shootDamage 	= 45;}
	static {defensorSpec[12].shootDamage 	= 46;}
	static {defensorSpec[13].shootDamage 	= 47;}
	static {defensorSpec[14].shootDamage 	= 48;}
	static {defensorSpec[15].shootDamage 	= 49;}
	
	
	static {defensorSpec[0].missileCount = 0;}
	static {defensorSpec[1].missileCount = 0;}
	static {defensorSpec[2].missileCount = 0;}
	static {defensorSpec[3].missileCount = 0;}
	
	static {defensorSpec[4].missileCount = 1;}
	static {defensorSpec[5].missileCount = 1;}
	static {defensorSpec[6].missileCount = 1;}
	static {defensorSpec[7].missileCount = 1;}
	static {defensorSpec[8].missileCount = 1;}
	
	static {defensorSpec[9].missileCount = 2;}
	static {defensorSpec[10].missileCount = 2;}
	static {defensorSpec[11].missileCount = 2;}
	static {defensorSpec[12].missileCount = 2;}
	static {defensorSpec[13].missileCount = 2;}
	static {defensorSpec[14].missileCount = 2;}
	static {defensorSpec[15].missileCount = 2;}
		
	static {defensorSpec[0].lootConfig = level0a2lootPlus;}
	static {defensorSpec[1].lootConfig = level0a2lootPlus;}
	static {defensorSpec[2].lootConfig = level0a2lootPlus;}
	static {defensorSpec[3].lootConfig = level3a5lootPlus;}
	static {defensorSpec[4].lootConfig = level3a5lootPlus;}
	static {defensorSpec[5].lootConfig = level3a5lootPlus;}
	static {defensorSpec[6].lootConfig = level6a9lootPlus;}
	static {defensorSpec[7].lootConfig = level6a9lootPlus;}
	static {defensorSpec[8].lootConfig = level6a9lootPlus;}
	static {defensorSpec[9].lootConfig = level6a9lootPlus;}
	static {defensorSpec[10].lootConfig = level10a15loot_Easear_loot;}
	static {defensorSpec[11].lootConfig = level10a15loot_Easear_loot;}
	static {defensorSpec[12].lootConfig = level10a15loot_Easear_loot;}
	static {defensorSpec[13].lootConfig = level10a15loot_Easear_loot;}
	static {defensorSpec[14].lootConfig = level10a15loot_Easear_loot;}
	static {defensorSpec[15].lootConfig = level10a15loot_Easear_loot;}

	static {
		// This loop only creates the 21 albatross instances and sets no field. Every value below
		// is written per index, and any field omitted for an index keeps whatever the EnnemisSpec
		// constructor gave it.
		for (int i=0 ; i<albatrosSpec.length ; i++) {
			albatrosSpec[i] = new EnnemisSpec();
		}
		// 0
		albatrosSpec[0].maxTurnFactor			= 0.09f;
		// xp by index: 500 for 0 and 1, 700 for 2 and 3, 800 at 4, 1000 at 5, 1100 at 6, 1500 from
		// 7 to 17, and 2000 from 18 to 20. Turn rate is 0.09 for indices 0 to 4 and 0.10 from 5
		// on.
		albatrosSpec[0].xp				= 500;
		// Life by index: 2000, 2000, 2400, 2400, 3000, 3500, 4000, 4300, 4700, 5000, 6000, 7000,
		// 8000, 9000, 10000, 12000, 14000, 18000, 20000, 20000 and 22000.
		albatrosSpec[0].life					= 2000;
		// shootReload is 3000 for indices 0 to 4, 2800 for 5 to 7, and 2500 for 8 to 11. It is
		// 2300 at 12, returns to 2500 for 13 to 16, is 2300 at 17 and 18, and is 2000 at 19 and
		// 20, so the sequence is not monotonic.
		albatrosSpec[0].shootReload				= 3000;
		// Damage is 25 for indices 0 and 1, 30 for 2 and 3, 35 at 4, 40 for 5 to 9, 50 for 10 to
		// 12 and 60 from 13 to 20.
		albatrosSpec[0].shootDamage				= 25;
		// Missile count is 6 for indices 0 to 3, 10 at 4, and 12 for 5 to 9. It is 16 at 10, drops
		// back to 12 for 11 to 15, is 15 at 16, and is 20 for 17 to 20.
		albatrosSpec[0].missileCount			= 6;
		// Missile reload by index: 35000 for 0 to 3, 30000 at 4, 27000 at 5 and 6, 25000 at 7,
		// 24000 at 8 and 9, 18000 at 10 and 11, 15000 for 12 to 15, 14000 at 16, 12000 for 17 to
		// 19 and 10000 at 20.
		albatrosSpec[0].missileReloadTime		= 35000;
		// Only index 0 uses 400; every later albatross index uses 20.
		albatrosSpec[0].missileMinDistance		= 400;
		// Anti-missile count is 0 for indices 0 to 3, 1 at 4, 2 at 5 and 6, 4 for 7 to 9, and 6 at
		// 10. It is 4 again for 11 to 15, 6 at 16, and 10 for 17 to 20.
		albatrosSpec[0].antiMissileCount		= 0;
		// boss0a5Loot was assigned in the boss static block above, so it is non-null here. Indices
		// 0 to 5 share it, 6 to 9 share boss5a10Loot and 10 to 20 share boss10a15Loot.
		albatrosSpec[0].lootConfig = boss0a5Loot;
		// 8000 at index 0, 9000 for indices 1 to 3, and 10000 from index 4 to 20.
		albatrosSpec[0].desengagementDistance	= 8000;
		// The level argument to getAlbatrosSpec is 0 for indices 0 to 4, 3 for 5 and 6, 6 for 7
		// and 8, 9 for 9 to 12, 10 for 13 to 16 and 17 for 17 to 20.
		albatrosSpec[0].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
		// 1
		albatrosSpec[1].maxTurnFactor			= 0.09f;
		albatrosSpec[1].xp				= 500;
		albatrosSpec[1].life					= 2000;
		albatrosSpec[1].shootReload				= 3000;
		albatrosSpec[1].shootDamage				= 25;
		albatrosSpec[1].missileCount			= 6;
		albatrosSpec[1].missileReloadTime		= 35000;
		albatrosSpec[1].missileMinDistance		= 20;
		albatrosSpec[1].antiMissileCount		= 0;
		albatrosSpec[1].lootConfig = boss0a5Loot;
		albatrosSpec[1].desengagementDistance	= 9000;
		albatrosSpec[1].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
		// 2
		albatrosSpec[2].maxTurnFactor			= 0.09f;
		albatrosSpec[2].xp				= 700;
		albatrosSpec[2].life					= 2400;
		albatrosSpec[2].shootReload				= 3000;
		albatrosSpec[2].shootDamage				= 30;
		albatrosSpec[2].missileCount			= 6;
		albatrosSpec[2].missileReloadTime		= 35000;
		albatrosSpec[2].missileMinDistance		= 20;
		albatrosSpec[2].antiMissileCount		= 0;
		albatrosSpec[2].lootConfig = boss0a5Loot;
		albatrosSpec[2].desengagementDistance	= 9000;
		albatrosSpec[2].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
		// 3
		albatrosSpec[3].maxTurnFactor			= 0.09f;
		albatrosSpec[3].xp				= 700;
		albatrosSpec[3].life					= 2400;
		albatrosSpec[3].shootReload				= 3000;
		albatrosSpec[3].shootDamage				= 30;
		albatrosSpec[3].missileCount			= 6;
		albatrosSpec[3].missileReloadTime		= 35000;
		albatrosSpec[3].missileMinDistance		= 20;
		albatrosSpec[3].antiMissileCount		= 0;
		albatrosSpec[3].lootConfig = boss0a5Loot;
		albatrosSpec[3].desengagementDistance	= 9000;		
		albatrosSpec[3].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
		// 4
		albatrosSpec[4].maxTurnFactor			= 0.09f;
		albatrosSpec[4].xp				= 800;
		albatrosSpec[4].life					= 3000;
		albatrosSpec[4].shootReload				= 3000;
		albatrosSpec[4].shootDamage				= 35;
		// First index with more than six missiles and the first with an anti-missile count above
		// zero.
		albatrosSpec[4].missileCount			= 10;
		albatrosSpec[4].missileReloadTime		= 30000;
		albatrosSpec[4].missileMinDistance		= 20;
		albatrosSpec[4].antiMissileCount		= 1;
		albatrosSpec[4].lootConfig = boss0a5Loot;
		albatrosSpec[4].desengagementDistance	= 10000;
		albatrosSpec[4].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(0);
		// 5
		albatrosSpec[5].maxTurnFactor			= 0.10f;
		albatrosSpec[5].xp				= 1000;
		albatrosSpec[5].life					= 3500;
		albatrosSpec[5].shootReload				= 2800;
		albatrosSpec[5].shootDamage				= 40;
		albatrosSpec[5].missileCount			= 12;
		albatrosSpec[5].missileReloadTime		= 27000;
		albatrosSpec[5].missileMinDistance		= 20;
		albatrosSpec[5].antiMissileCount		= 2;
		albatrosSpec[5].lootConfig = boss0a5Loot;
		albatrosSpec[5].desengagementDistance	= 10000;
		albatrosSpec[5].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(3);
		// 6
		albatrosSpec[6].maxTurnFactor			= 0.10f;
		albatrosSpec[6].xp				= 1100;
		albatrosSpec[6].life					= 4000;
		albatrosSpec[6].shootReload				= 2800;
		albatrosSpec[6].shootDamage				= 40;
		albatrosSpec[6].missileCount			= 12;
		albatrosSpec[6].missileReloadTime		= 27000;
		albatrosSpec[6].missileMinDistance		= 20;
		albatrosSpec[6].antiMissileCount		= 2;
		albatrosSpec[6].lootConfig = boss5a10Loot;
		albatrosSpec[6].desengagementDistance	= 10000;
		albatrosSpec[6].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(3);
		// 7
		albatrosSpec[7].maxTurnFactor			= 0.10f;
		albatrosSpec[7].xp				= 1500;
		albatrosSpec[7].life					= 4300;
		albatrosSpec[7].shootReload				= 2800;
		albatrosSpec[7].shootDamage				= 40;
		albatrosSpec[7].missileCount			= 12;
		albatrosSpec[7].missileReloadTime		= 25000;
		albatrosSpec[7].missileMinDistance		= 20;
		albatrosSpec[7].antiMissileCount		= 4;
		albatrosSpec[7].lootConfig = boss5a10Loot;
		albatrosSpec[7].desengagementDistance	= 10000;
		albatrosSpec[7].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(6);
		// 8
		albatrosSpec[8].maxTurnFactor			= 0.10f;
		albatrosSpec[8].xp				= 1500;
		albatrosSpec[8].life					= 4700;
		albatrosSpec[8].shootReload				= 2500;
		albatrosSpec[8].shootDamage				= 40;
		albatrosSpec[8].missileCount			= 12;
		albatrosSpec[8].missileReloadTime		= 24000;
		albatrosSpec[8].missileMinDistance		= 20;
		albatrosSpec[8].antiMissileCount		= 4;
		albatrosSpec[8].lootConfig = boss5a10Loot;
		albatrosSpec[8].desengagementDistance	= 10000;
		albatrosSpec[8].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(6);
		// 9
		albatrosSpec[9].maxTurnFactor			= 0.10f;
		albatrosSpec[9].xp				= 1500;
		albatrosSpec[9].life					= 5000;
		albatrosSpec[9].shootReload				= 2500;
		albatrosSpec[9].shootDamage				= 40;
		albatrosSpec[9].missileCount			= 12;
		albatrosSpec[9].missileReloadTime		= 24000;
		albatrosSpec[9].missileMinDistance		= 20;
		albatrosSpec[9].antiMissileCount		= 4;
		albatrosSpec[9].lootConfig = boss5a10Loot;
		albatrosSpec[9].desengagementDistance	= 10000;
		albatrosSpec[9].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(9);
		// 10
		albatrosSpec[10].maxTurnFactor			= 0.10f;
		albatrosSpec[10].xp				= 1500;
		albatrosSpec[10].life					= 6000;
		albatrosSpec[10].shootReload			= 2500;
		albatrosSpec[10].shootDamage			= 50;
		// Index 10 is a local peak: 16 missiles and 6 anti-missiles. Index 11 returns to 12 and 4,
		// while its life and reload keep their values.
		albatrosSpec[10].missileCount			= 16;
		albatrosSpec[10].missileReloadTime		= 18000;
		albatrosSpec[10].missileMinDistance		= 20;
		albatrosSpec[10].antiMissileCount		= 6;
		albatrosSpec[10].lootConfig = boss10a15Loot;
		albatrosSpec[10].desengagementDistance	= 10000;
		albatrosSpec[10].missileSpec			= MissileSpecBuilder.getAlbatrosSpec(9);
		// 11
		albatrosSpec[11].maxTurnFactor			= 0.10f;
		albatrosSpec[11].xp				= 1500;
		albatrosSpec[11].life					= 7000;
		albatrosSpec[11].shootReload			= 2500;
		albatrosSpec[11].shootDamage			= 50;
		// Back to 12 missiles after the 16 at index 10; the count does not rise again until index
		// 16.
		albatrosSpec[11].missileCount			= 12;
		albatrosSpec[11].missileReloadTime		= 18000;
		albatrosSpec[11].missileMinDistance		= 20;
		albatrosSpec[11].antiMissileCount		= 4;
		albatrosSpec[11].lootConfig = boss10a15Loot;
		albatrosSpec[11].desengagementDistance	= 10000;
		albatrosSpec[11].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(9);
		// 12
		albatrosSpec[12].maxTurnFactor			= 0.10f;
		albatrosSpec[12].xp				= 1500;
		albatrosSpec[12].life					= 8000;
		// 2300 only at this index among 10 to 16; index 13 goes back to 2500.
		albatrosSpec[12].shootReload			= 2300;
		albatrosSpec[12].shootDamage			= 50;
		albatrosSpec[12].missileCount			= 12;
		albatrosSpec[12].missileReloadTime		= 15000;
		albatrosSpec[12].missileMinDistance		= 20;
		albatrosSpec[12].antiMissileCount		= 4;
		albatrosSpec[12].lootConfig = boss10a15Loot;
		albatrosSpec[12].desengagementDistance	= 10000;
		albatrosSpec[12].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(9);
		// 13
		albatrosSpec[13].maxTurnFactor			= 0.10f;
		albatrosSpec[13].xp				= 1500;
		albatrosSpec[13].life					= 9000;
		albatrosSpec[13].shootReload			= 2500;
		albatrosSpec[13].shootDamage			= 60;
		albatrosSpec[13].missileCount			= 12;
		albatrosSpec[13].missileReloadTime		= 15000;
		albatrosSpec[13].missileMinDistance		= 20;
		albatrosSpec[13].antiMissileCount		= 4;
		albatrosSpec[13].lootConfig = boss10a15Loot;
		albatrosSpec[13].desengagementDistance	= 10000;
		albatrosSpec[13].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(10);
		// 14
		albatrosSpec[14].maxTurnFactor			= 0.10f;
		albatrosSpec[14].xp				= 1500;
		albatrosSpec[14].life					= 10000;
		albatrosSpec[14].shootReload			= 2500;
		albatrosSpec[14].shootDamage			= 60;
		albatrosSpec[14].missileCount			= 12;
		albatrosSpec[14].missileReloadTime		= 15000;
		albatrosSpec[14].missileMinDistance		= 20;
		albatrosSpec[14].antiMissileCount		= 4;
		albatrosSpec[14].lootConfig = boss10a15Loot;
		albatrosSpec[14].desengagementDistance	= 10000;
		albatrosSpec[14].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(10);
		// 15
		albatrosSpec[15].maxTurnFactor			= 0.10f;
		albatrosSpec[15].xp				= 1500;
		albatrosSpec[15].life					= 12000;
		albatrosSpec[15].shootReload			= 2500;
		albatrosSpec[15].shootDamage			= 60;
		albatrosSpec[15].missileCount			= 12;
		albatrosSpec[15].missileReloadTime		= 15000;
		albatrosSpec[15].missileMinDistance		= 20;
		albatrosSpec[15].antiMissileCount		= 4;
		albatrosSpec[15].lootConfig = boss10a15Loot;
		albatrosSpec[15].desengagementDistance	= 10000;
		albatrosSpec[15].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(10);
		// 16
		albatrosSpec[16].maxTurnFactor			= 0.10f;
		albatrosSpec[16].xp				= 1500;
		albatrosSpec[16].life					= 14000;
		albatrosSpec[16].shootReload			= 2500;
		albatrosSpec[16].shootDamage			= 60;
		albatrosSpec[16].missileCount			= 15;
		albatrosSpec[16].missileReloadTime		= 14000;
		albatrosSpec[16].missileMinDistance		= 20;
		albatrosSpec[16].antiMissileCount		= 6;
		albatrosSpec[16].lootConfig = boss10a15Loot;
		albatrosSpec[16].desengagementDistance	= 10000;
		albatrosSpec[16].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(10);
		// 17
		albatrosSpec[17].maxTurnFactor			= 0.10f;
		albatrosSpec[17].xp				= 1500;
		albatrosSpec[17].life					= 18000;
		albatrosSpec[17].shootReload			= 2300;
		albatrosSpec[17].shootDamage			= 60;
		// From index 17 on, missile count 20, anti-missile 10 and getAlbatrosSpec(17) stay fixed;
		// only life, xp, shootReload and missileReloadTime still change.
		albatrosSpec[17].missileCount			= 20;
		albatrosSpec[17].missileReloadTime		= 12000;
		albatrosSpec[17].missileMinDistance		= 20;
		albatrosSpec[17].antiMissileCount		= 10;
		albatrosSpec[17].lootConfig = boss10a15Loot;
		albatrosSpec[17].desengagementDistance	= 10000;
		albatrosSpec[17].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(17);
		// 18
		albatrosSpec[18].maxTurnFactor			= 0.10f;
		albatrosSpec[18].xp				= 2000;
		albatrosSpec[18].life					= 20000;
		albatrosSpec[18].shootReload			= 2300;
		albatrosSpec[18].shootDamage			= 60;
		albatrosSpec[18].missileCount			= 20;
		albatrosSpec[18].missileReloadTime		= 12000;
		albatrosSpec[18].missileMinDistance		= 20;
		albatrosSpec[18].antiMissileCount		= 10;
		albatrosSpec[18].lootConfig = boss10a15Loot;
		albatrosSpec[18].desengagementDistance	= 10000;
		albatrosSpec[18].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(17);
		// 19
		albatrosSpec[19].maxTurnFactor			= 0.10f;
		albatrosSpec[19].xp				= 2000;
		albatrosSpec[19].life					= 20000;
		albatrosSpec[19].shootReload			= 2000;
		albatrosSpec[19].shootDamage			= 60;
		albatrosSpec[19].missileCount			= 20;
		albatrosSpec[19].missileReloadTime		= 12000;
		albatrosSpec[19].missileMinDistance		= 20;
		albatrosSpec[19].antiMissileCount		= 10;
		albatrosSpec[19].lootConfig = boss10a15Loot;
		albatrosSpec[19].desengagementDistance	= 10000;
		albatrosSpec[19].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(17);
		// 20
		albatrosSpec[20].maxTurnFactor			= 0.10f;
		albatrosSpec[20].xp				= 2000;
		albatrosSpec[20].life					= 22000;
		albatrosSpec[20].shootReload			= 2000;
		albatrosSpec[20].shootDamage			= 60;
		albatrosSpec[20].missileCount			= 20;
		albatrosSpec[20].missileReloadTime		= 10000;
		albatrosSpec[20].missileMinDistance		= 20;
		albatrosSpec[20].antiMissileCount		= 10;
		albatrosSpec[20].lootConfig = boss10a15Loot;
		albatrosSpec[20].desengagementDistance	= 10000;
		// Last albatross slot. Any index added to the array would need its own section, because
		// the creation loop sets no fields.
		albatrosSpec[20].missileSpec				= MissileSpecBuilder.getAlbatrosSpec(17);
	}




	static {
		// Rocket turrets
		for (int i=0 ; i<rocketTourelleEnemisSpec.length ; i++) {
			// The one-line blocks that follow set missileSpec and lootConfig on these slots, so
			// they must stay after this block; before it, each slot is null and the dereference
			// would fail class initialization. Missile specs are grouped by index: 0 to 3, 4 to 6,
			// 7 to 9, 10 to 12, 13 to 15, 16 to 19, and 20 alone. Loot is level0a2loot for 0 to 2,
			// level3a5loot for 3 to 5, level6a9loot for 6 to 9 and level10a15loot for 10 to 20.
			rocketTourelleEnemisSpec[i] = new EnnemisSpec();
			// Turn rate rises by 0.015 per index: 0.6 at index 0, about 0.75 at 10 and about 0.9
			// at 20. It is float arithmetic, so the values are approximate.
			rocketTourelleEnemisSpec[i].maxTurnFactor = 0.6f + i * 0.015f;
			// 100 at index 0, rising by 50 per index: 600 at 10 and 1100 at 20.
			rocketTourelleEnemisSpec[i].life = 100 + i * 50;
			// Computed in float, then truncated by the int cast: index 4 gives 34.8, stored as 34,
			// and index 20 gives 54. Rocket turrets set no shootDamage or shootReload in this
			// class.
			rocketTourelleEnemisSpec[i].xp = (int) (30f + (float)i * 1.2f);

		}
	}
	// Missiles 
	static {rocketTourelleEnemisSpec[0].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel0a3;}
	static {rocketTourelleEnemisSpec[1].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel0a3;}
	static {rocketTourelleEnemisSpec[2].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel0a3;}
	static {rocketTourelleEnemisSpec[3].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel0a3;}
	static {rocketTourelleEnemisSpec[4].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel4a6;}
	static {rocketTourelleEnemisSpec[5].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel4a6;}
	static {rocketTourelleEnemisSpec[6].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel4a6;}
	static {rocketTourelleEnemisSpec[7].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel7a9;}
	static {rocketTourelleEnemisSpec[8].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel7a9;}
	static {rocketTourelleEnemisSpec[9].missileSpec			= MissileSpecBuilder.missileRocketSentrySpecLevel7a9;}
	static {rocketTourelleEnemisSpec[10].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel10a12;}
	static {rocketTourelleEnemisSpec[11].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel10a12;}
	static {rocketTourelleEnemisSpec[12].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel10a12;}
	static {rocketTourelleEnemisSpec[13].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel13a15;}
	static {rocketTourelleEnemisSpec[14].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel13a15;}
	static {rocketTourelleEnemisSpec[15].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel13a15;}
	static {rocketTourelleEnemisSpec[16].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel16a19;}
	static {rocketTourelleEnemisSpec[17].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel16a19;}
	static {rocketTourelleEnemisSpec[18].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel16a19;}
	static {rocketTourelleEnemisSpec[19].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel16a19;}
	static {rocketTourelleEnemisSpec[20].missileSpec		= MissileSpecBuilder.missileRocketSentrySpecLevel20a23;}

	// Loot config.	
	static {rocketTourelleEnemisSpec[0].lootConfig = level0a2loot;}
	static {rocketTourelleEnemisSpec[1].lootConfig = level0a2loot;}
	static {rocketTourelleEnemisSpec[2].lootConfig = level0a2loot;}

	static {rocketTourelleEnemisSpec[3].lootConfig = level3a5loot;}
	static {rocketTourelleEnemisSpec[4].lootConfig = level3a5loot;}
	static {rocketTourelleEnemisSpec[5].lootConfig = level3a5loot;}
	
	static {rocketTourelleEnemisSpec[6].lootConfig = level6a9loot;}
	static {rocketTourelleEnemisSpec[7].lootConfig = level6a9loot;}
	static {rocketTourelleEnemisSpec[8].lootConfig = level6a9loot;}
	static {rocketTourelleEnemisSpec[9].lootConfig = level6a9loot;}

	static {rocketTourelleEnemisSpec[10].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[11].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[12].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[13].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[14].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[15].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[16].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[17].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[18].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[19].lootConfig = level10a15loot;}
	static {rocketTourelleEnemisSpec[20].lootConfig = level10a15loot;}

	static {
		// Turrets
		for (int i=0 ; i<tourelleEnnemisSpec.length ; i++) {
			// Only creates the 16 turret instances. Every field comes from the one-line blocks
			// that follow. Turn rate goes from 0.20 to 0.41, life from 80 to 1600, damage from 25
			// to 350, reload from 5000 down to 2500 and xp from 20 to 40. Loot follows the same
			// tier split as the rocket turrets, ending at index 15.
			tourelleEnnemisSpec[i] = new EnnemisSpec();
		}
	}
	// Manoeuvrability
	static {tourelleEnnemisSpec[0].maxTurnFactor		= 0.20f;}
	static {tourelleEnnemisSpec[1].maxTurnFactor		= 0.21f;}
	static {tourelleEnnemisSpec[2].maxTurnFactor		= 0.25f;}
	static {tourelleEnnemisSpec[3].maxTurnFactor		= 0.25f;}
	static {tourelleEnnemisSpec[4].maxTurnFactor		= 0.30f;}
	static {tourelleEnnemisSpec[5].maxTurnFactor		= 0.30f;}
	static {tourelleEnnemisSpec[6].maxTurnFactor		= 0.30f;}
	static {tourelleEnnemisSpec[7].maxTurnFactor		= 0.31f;}
	static {tourelleEnnemisSpec[8].maxTurnFactor		= 0.32f;}
	static {tourelleEnnemisSpec[9].maxTurnFactor		= 0.35f;}
	static {tourelleEnnemisSpec[10].maxTurnFactor		= 0.36f;}
	static {tourelleEnnemisSpec[11].maxTurnFactor		= 0.37f;}
	static {tourelleEnnemisSpec[12].maxTurnFactor		= 0.38f;}
	static {tourelleEnnemisSpec[13].maxTurnFactor		= 0.39f;}
	static {tourelleEnnemisSpec[14].maxTurnFactor		= 0.40f;}
	static {tourelleEnnemisSpec[15].maxTurnFactor		= 0.41f;}

	// Life
	static {tourelleEnnemisSpec[0].life	= 80;}
	static {tourelleEnnemisSpec[1].life	= 100;}
	static {tourelleEnnemisSpec[2].life	= 120;}
	static {tourelleEnnemisSpec[3].life	= 150;}
	static {tourelleEnnemisSpec[4].life	= 200;}
	static {tourelleEnnemisSpec[5].life	= 350;}
	static {tourelleEnnemisSpec[6].life	= 350;}
	static {tourelleEnnemisSpec[7].life	= 550;}
	static {tourelleEnnemisSpec[8].life	= 750;}
	static {tourelleEnnemisSpec[9].life	= 1000;}
	static {tourelleEnnemisSpec[10].life= 1100;}
	static {tourelleEnnemisSpec[11].life= 1200;}
	static {tourelleEnnemisSpec[12].life= 1300;}
	static {tourelleEnnemisSpec[13].life= 1400;}
	static {tourelleEnnemisSpec[14].life= 1500;}
	static {tourelleEnnemisSpec[15].life= 1600;}

	// Attaques
	static {tourelleEnnemisSpec[0].shootDamage				= 25;}
	static {tourelleEnnemisSpec[1].shootDamage				= 40;}
	static {tourelleEnnemisSpec[2].shootDamage				= 60;}
	static {tourelleEnnemisSpec[3].shootDamage				= 100;}
	static {tourelleEnnemisSpec[4].shootDamage				= 150;}
	static {tourelleEnnemisSpec[5].shootDamage				= 180;}
	static {tourelleEnnemisSpec[6].shootDamage				= 220;}
	static {tourelleEnnemisSpec[7].shootDamage				= 230;}
	static {tourelleEnnemisSpec[8].shootDamage				= 240;}
	static {tourelleEnnemisSpec[9].shootDamage				= 250;}
	static {tourelleEnnemisSpec[10].shootDamage 			= 260;}
	static {tourelleEnnemisSpec[11].shootDamage 			= 280;}
	static {tourelleEnnemisSpec[12].shootDamage 			= 290;}
	static {tourelleEnnemisSpec[13].shootDamage 			= 320;}
	static {tourelleEnnemisSpec[14].shootDamage 			= 340;}
	static {tourelleEnnemisSpec[15].shootDamage 			= 350;}

	// Reload
	static {tourelleEnnemisSpec[0].shootReload				= 5000;}
	static {tourelleEnnemisSpec[1].shootReload				= 4800;}
	static {tourelleEnnemisSpec[2].shootReload				= 4600;}
	static {tourelleEnnemisSpec[3].shootReload				= 4400;}
	static {tourelleEnnemisSpec[4].shootReload				= 4200;}
	static {tourelleEnnemisSpec[5].shootReload				= 4100;}
	static {tourelleEnnemisSpec[6].shootReload				= 4000;}
	static {tourelleEnnemisSpec[7].shootReload				= 3900;}
	static {tourelleEnnemisSpec[8].shootReload				= 3800;}
	static {tourelleEnnemisSpec[9].shootReload				= 3500;}
	static {tourelleEnnemisSpec[10].shootReload 			= 3400;}
	static {tourelleEnnemisSpec[11].shootReload 			= 3300;}
	static {tourelleEnnemisSpec[12].shootReload 			= 3100;}
	static {tourelleEnnemisSpec[13].shootReload 			= 2900;}
	static {tourelleEnnemisSpec[14].shootReload 			= 2800;}
	static {tourelleEnnemisSpec[15].shootReload 			= 2500;}

	// XP
	static {tourelleEnnemisSpec[0].xp = 20;}
	static {tourelleEnnemisSpec[1].xp = 25;}
	static {tourelleEnnemisSpec[2].xp = 25;}
	static {tourelleEnnemisSpec[3].xp = 25;}
	static {tourelleEnnemisSpec[4].xp = 25;}
	static {tourelleEnnemisSpec[5].xp = 25;}
	static {tourelleEnnemisSpec[6].xp = 25;}
	static {tourelleEnnemisSpec[7].xp = 30;}
	static {tourelleEnnemisSpec[8].xp = 30;}
	static {tourelleEnnemisSpec[9].xp = 30;}
	static {tourelleEnnemisSpec[10].xp = 35;}
	static {tourelleEnnemisSpec[11].xp = 35;}
	static {tourelleEnnemisSpec[12].xp = 35;}
	static {tourelleEnnemisSpec[13].xp = 40;}
	static {tourelleEnnemisSpec[14].xp = 40;}
	static {tourelleEnnemisSpec[15].xp = 40;}

	// Loot config.	
	static {tourelleEnnemisSpec[0].lootConfig = level0a2loot;}
	static {tourelleEnnemisSpec[1].lootConfig = level0a2loot;}
	static {tourelleEnnemisSpec[2].lootConfig = level0a2loot;}

	static {tourelleEnnemisSpec[3].lootConfig = level3a5loot;}
	static {tourelleEnnemisSpec[4].lootConfig = level3a5loot;}
	static {tourelleEnnemisSpec[5].lootConfig = level3a5loot;}
	
	static {tourelleEnnemisSpec[6].lootConfig = level6a9loot;}
	static {tourelleEnnemisSpec[7].lootConfig = level6a9loot;}
	static {tourelleEnnemisSpec[8].lootConfig = level6a9loot;}
	static {tourelleEnnemisSpec[9].lootConfig = level6a9loot;}

	static {tourelleEnnemisSpec[10].lootConfig = level10a15loot;}
	static {tourelleEnnemisSpec[11].lootConfig = level10a15loot;}
	static {tourelleEnnemisSpec[12].lootConfig = level10a15loot;}
	static {tourelleEnnemisSpec[13].lootConfig = level10a15loot;}
	static {tourelleEnnemisSpec[14].lootConfig = level10a15loot;}
	static {tourelleEnnemisSpec[15].lootConfig = level10a15loot;}


	static {
		// Shared values for basic enemies. Per-index blocks then give life 25 to 500, xp 10 to 40
		// and damage 5 to 48. shootReload starts at 1500 and falls to 300 at index 9, then stays
		// at 300 through 15.
		for (int i=0 ; i<BasciEnnemisSpec.length ; i++) {
			BasciEnnemisSpec[i] = new EnnemisSpec();
			// Turn factor 1f, the same value TaupeSpec uses.
			BasciEnnemisSpec[i].maxTurnFactor		= 1f;
			// missileLifeTime is a separate field from missileLife, which the per-index blocks set
			// to 10 for indices 4 to 6, 15 for 7 to 10 and 20 for 11 to 15.
			BasciEnnemisSpec[i].missileLifeTime		= 15;
			// 15 * 1000 gives 15000 for every basic index. No missile count is set for indices 0
			// to 3, so they keep the constructor value. Index 4 is set to 0, indices 5 to 9 to 1
			// and 10 to 15 to 2.
			BasciEnnemisSpec[i].missileReloadTime	= 15 * 1000;
			// Missile damage is set only from index 5, rising from 80 to 400 at index 15; indices
			// 0 to 4 keep the constructor value.
			BasciEnnemisSpec[i].missileMinDistance	= 900;
		}
	}
	static {BasciEnnemisSpec[0].life	= 25;}
	static {BasciEnnemisSpec[1].life	= 40;}
	static {BasciEnnemisSpec[2].life	= 60;}
	static {BasciEnnemisSpec[3].life	= 80;}
	static {BasciEnnemisSpec[4].life	= 100;}
	static {BasciEnnemisSpec[5].life	= 150;}
	static {BasciEnnemisSpec[6].life	= 200;}
	static {BasciEnnemisSpec[7].life	= 250;}
	static {BasciEnnemisSpec[8].life	= 300;}
	static {BasciEnnemisSpec[9].life	= 350;}
	static {BasciEnnemisSpec[10].life	= 375;}
	static {BasciEnnemisSpec[11].life	= 400;}
	static {BasciEnnemisSpec[12].life	= 425;}
	static {BasciEnnemisSpec[13].life	= 450;}
	static {BasciEnnemisSpec[14].life	= 475;}
	static {BasciEnnemisSpec[15].life	= 500;}	
	
	// XP
	static {BasciEnnemisSpec[0].xp = 10;}
	static {BasciEnnemisSpec[1].xp = 15;}
	static {BasciEnnemisSpec[2].xp = 20;}
	static {BasciEnnemisSpec[3].xp = 23;}
	static {BasciEnnemisSpec[4].xp = 25;}
	static {BasciEnnemisSpec[5].xp = 30;}
	static {BasciEnnemisSpec[6].xp = 36;}
	static {BasciEnnemisSpec[7].xp = 36;}
	static {BasciEnnemisSpec[8].xp = 36;}
	static {BasciEnnemisSpec[9].xp = 36;}
	static {BasciEnnemisSpec[10].xp = 37;}
	static {BasciEnnemisSpec[11].xp = 37;}
	static {BasciEnnemisSpec[12].xp = 38;}
	static {BasciEnnemisSpec[13].xp = 38;}
	static {BasciEnnemisSpec[14].xp = 39;}
	static {BasciEnnemisSpec[15].xp = 40;}
	
	// Attaques
	static {BasciEnnemisSpec[0].shootDamage				= 5;}
	static {BasciEnnemisSpec[1].shootDamage				= 8;}
	static {BasciEnnemisSpec[2].shootDamage				= 10;}
	static {BasciEnnemisSpec[3].shootDamage				= 15;}
	static {BasciEnnemisSpec[4].shootDamage				= 22;}
	static {BasciEnnemisSpec[5].shootDamage				= 28;}
	static {BasciEnnemisSpec[6].shootDamage				= 30;}
	static {BasciEnnemisSpec[7].shootDamage				= 33;}
	static {BasciEnnemisSpec[8].shootDamage				= 35;}
	static {BasciEnnemisSpec[9].shootDamage				= 35;}
	static {BasciEnnemisSpec[10].shootDamage 			= 37;}
	static {BasciEnnemisSpec[11].shootDamage 			= 38;}
	static {BasciEnnemisSpec[12].shootDamage 			= 41;}
	static {BasciEnnemisSpec[13].shootDamage 			= 43;}
	static {BasciEnnemisSpec[14].shootDamage 			= 46;}
	static {BasciEnnemisSpec[15].shootDamage 			= 48;}
		
	static {BasciEnnemisSpec[0].shootReload				= 1500;}
	static {BasciEnnemisSpec[1].shootReload				= 1300;}
	static {BasciEnnemisSpec[2].shootReload				= 1000;}
	static {BasciEnnemisSpec[3].shootReload				= 800;}
	static {BasciEnnemisSpec[4].shootReload				= 600;}
	static {BasciEnnemisSpec[5].shootReload				= 500;}
	static {BasciEnnemisSpec[6].shootReload				= 450;}
	static {BasciEnnemisSpec[7].shootReload				= 400;}
	static {BasciEnnemisSpec[8].shootReload				= 350;}
	static {BasciEnnemisSpec[9].shootReload				= 300;}
	static {BasciEnnemisSpec[10].shootReload 			= 300;}
	static {BasciEnnemisSpec[11].shootReload 			= 300;}
	static {BasciEnnemisSpec[12].shootReload 			= 300;}
	static {BasciEnnemisSpec[13].shootReload 			= 300;}
	static {BasciEnnemisSpec[14].shootReload 			= 300;}
	static {BasciEnnemisSpec[15].shootReload 			= 300;}
	
	// Missile count
	static {BasciEnnemisSpec[4].missileCount 			= 0;}
	static {BasciEnnemisSpec[5].missileCount 			= 1;}
	static {BasciEnnemisSpec[6].missileCount 			= 1;}
	static {BasciEnnemisSpec[7].missileCount 			= 1;}
	static {BasciEnnemisSpec[8].missileCount 			= 1;}
	static {BasciEnnemisSpec[9].missileCount 			= 1;}
	static {BasciEnnemisSpec[10].missileCount 			= 2;}
	static {BasciEnnemisSpec[11].missileCount 			= 2;}
	static {BasciEnnemisSpec[12].missileCount 			= 2;}
	static {BasciEnnemisSpec[13].missileCount 			= 2;}
	static {BasciEnnemisSpec[14].missileCount 			= 2;}
	static {BasciEnnemisSpec[15].missileCount 			= 2;}

	// Missile damage
	static {BasciEnnemisSpec[5].missileDamage 			= 80;}
	static {BasciEnnemisSpec[6].missileDamage 			= 80;}
	static {BasciEnnemisSpec[7].missileDamage 			= 100;}
	static {BasciEnnemisSpec[8].missileDamage 			= 120;}
	static {BasciEnnemisSpec[9].missileDamage 			= 150;}
	static {BasciEnnemisSpec[10].missileDamage		 	= 200;}
	static {BasciEnnemisSpec[11].missileDamage 			= 250;}
	static {BasciEnnemisSpec[12].missileDamage 			= 300;}
	static {BasciEnnemisSpec[13].missileDamage 			= 325;}
	static {BasciEnnemisSpec[14].missileDamage 			= 370;}
	static {BasciEnnemisSpec[15].missileDamage 			= 400;}
	
	// Missile life
	static {BasciEnnemisSpec[4].missileLife = 10;}
	static {BasciEnnemisSpec[5].missileLife = 10;}
	static {BasciEnnemisSpec[6].missileLife = 10;}
	static {BasciEnnemisSpec[7].missileLife = 15;}
	static {BasciEnnemisSpec[8].missileLife = 15;}
	static {BasciEnnemisSpec[9].missileLife = 15;}
	static {BasciEnnemisSpec[10].missileLife = 15;}
	static {BasciEnnemisSpec[11].missileLife = 20;}
	static {BasciEnnemisSpec[12].missileLife = 20;}
	static {BasciEnnemisSpec[13].missileLife = 20;}
	static {BasciEnnemisSpec[14].missileLife = 20;}
	static {BasciEnnemisSpec[15].missileLife = 20;}
	
	// Loot
	static {BasciEnnemisSpec[0].lootConfig = level0a2loot;}
	static {BasciEnnemisSpec[1].lootConfig = level0a2loot;}
	static {BasciEnnemisSpec[2].lootConfig = level0a2loot;}
	
	static {BasciEnnemisSpec[3].lootConfig = level3a5loot;}
	static {BasciEnnemisSpec[4].lootConfig = level3a5loot;}
	static {BasciEnnemisSpec[5].lootConfig = level3a5loot;}
	
	static {BasciEnnemisSpec[6].lootConfig = level6a9loot;}
	static {BasciEnnemisSpec[7].lootConfig = level6a9loot;}
	static {BasciEnnemisSpec[8].lootConfig = level6a9loot;}
	static {BasciEnnemisSpec[9].lootConfig = level6a9loot;}
	
	static {BasciEnnemisSpec[10].lootConfig = level10a15loot;}
	static {BasciEnnemisSpec[11].lootConfig = level10a15loot;}
	static {BasciEnnemisSpec[12].lootConfig = level10a15loot;}
	static {BasciEnnemisSpec[13].lootConfig = level10a15loot;}
	static {BasciEnnemisSpec[14].lootConfig = level10a15loot;}
	static {BasciEnnemisSpec[15].lootConfig = level10a15loot;}

	static {
		// TaupeSpec per-index blocks give life 20 to 250, xp 10 to 31 and damage 7 to 78.
		// shootReload is 5000 for indices 0 to 3, 4500 for 4 and 5, and 4000 from 6 on. Loot uses
		// the same four tiers as the basic enemies. No missile spec, reload or minimum distance is
		// set for this type.
		for (int i=0 ; i<TaupeSpec.length ; i++) {
			TaupeSpec[i] = new EnnemisSpec();
			TaupeSpec[i].maxTurnFactor		 	= 1f;
			TaupeSpec[i].missileCount	 		= 0; // Disabled
		}
	}
	   
	static {TaupeSpec[0].life	= 20;}
	static {TaupeSpec[1].life	= 30;}
	static {TaupeSpec[2].life	= 45;}
	static {TaupeSpec[3].life	= 60;}
	static {TaupeSpec[4].life	= 85;}
	static {TaupeSpec[5].life	= 100;}
	static {TaupeSpec[6].life	= 110;}
	static {TaupeSpec[7].life	= 115;}
	static {TaupeSpec[8].life	= 120;}
	static {TaupeSpec[9].life	= 130;}
	static {TaupeSpec[10].life	= 140;}
	static {TaupeSpec[11].life	= 150;}
	static {TaupeSpec[12].life	= 170;}
	static {TaupeSpec[13].life	= 190;}
	static {TaupeSpec[14].life	= 220;}
	static {TaupeSpec[15].life	= 250;}
	
	// XP
	static {TaupeSpec[0].xp = 10;}
	static {TaupeSpec[1].xp = 15;}
	static {TaupeSpec[2].xp = 18;}
	static {TaupeSpec[3].xp = 20;}
	static {TaupeSpec[4].xp = 22;}
	static {TaupeSpec[5].xp = 24;}
	static {TaupeSpec[6].xp = 25;}
	static {TaupeSpec[7].xp = 26;}
	static {TaupeSpec[8].xp = 26;}
	static {TaupeSpec[9].xp = 27;}
	static {TaupeSpec[10].xp = 27;}
	static {TaupeSpec[11].xp = 27;}
	static {TaupeSpec[12].xp = 28;}
	static {TaupeSpec[13].xp = 29;}
	static {TaupeSpec[14].xp = 30;}
	static {TaupeSpec[15].xp = 31;}
	
	
	// Attaques
	static {TaupeSpec[0].shootDamage				= 7;}
	static {TaupeSpec[1].shootDamage				= 9;}
	static {TaupeSpec[2].shootDamage				= 12;}
	static {TaupeSpec[3].shootDamage				= 17;}
	static {TaupeSpec[4].shootDamage				= 25;}
	static {TaupeSpec[5].shootDamage				= 32;}
	static {TaupeSpec[6].shootDamage				= 45;}
	static {TaupeSpec[7].shootDamage				= 50;}
	static {TaupeSpec[8].shootDamage				= 55;}
	static {TaupeSpec[9].shootDamage				= 57;}
	static {TaupeSpec[10].shootDamage 			= 60;}
	static {TaupeSpec[11].shootDamage			= 64;}
	static {TaupeSpec[12].shootDamage 			= 68;}
	static {TaupeSpec[13].shootDamage 			= 72;}
	static {TaupeSpec[14].shootDamage 			= 75;}
	static {TaupeSpec[15].shootDamage 			= 78;}
	
	static {TaupeSpec[0].shootReload				= 5000;}	
	static {TaupeSpec[1].shootReload				= 5000;}
	static {TaupeSpec[2].shootReload				= 5000;}
	static {TaupeSpec[3].shootReload				= 5000;}
	static {TaupeSpec[4].shootReload				= 4500;}
	static {TaupeSpec[5].shootReload				= 4500;}
	static {TaupeSpec[6].shootReload				= 4000;}
	static {TaupeSpec[7].shootReload				= 4000;}
	static {TaupeSpec[8].shootReload				= 4000;}
	static {TaupeSpec[9].shootReload				= 4000;}
	static {TaupeSpec[10].shootReload 			= 4000;}
	static {TaupeSpec[11].shootReload				= 4000;}
	static {TaupeSpec[12].shootReload 			= 4000;}
	static {TaupeSpec[13].shootReload 			= 4000;}
	static {TaupeSpec[14].shootReload 			= 4000;}
	static {TaupeSpec[15].shootReload 			= 4000;}

	static {TaupeSpec[0].lootConfig = level0a2loot;}
	static {TaupeSpec[1].lootConfig = level0a2loot;}
	static {TaupeSpec[2].lootConfig = level0a2loot;}
	
	static {TaupeSpec[3].lootConfig = level3a5loot;}
	static {TaupeSpec[4].lootConfig = level3a5loot;}
	static {TaupeSpec[5].lootConfig = level3a5loot;}
	
	static {TaupeSpec[6].lootConfig = level6a9loot;}
	static {TaupeSpec[7].lootConfig = level6a9loot;}
	static {TaupeSpec[8].lootConfig = level6a9loot;}
	static {TaupeSpec[9].lootConfig = level6a9loot;}
	
	static {TaupeSpec[10].lootConfig = level10a15loot;}
	static {TaupeSpec[11].lootConfig = level10a15loot;}
	static {TaupeSpec[12].lootConfig = level10a15loot;}
	static {TaupeSpec[13].lootConfig = level10a15loot;}
	static {TaupeSpec[14].lootConfig = level10a15loot;}
	static {TaupeSpec[15].lootConfig = level10a15loot;}

	static {
		// de level 1 a 21
		for (int i=0 ; i<FrelonSpec.length ; i++) {
			// Creates each Frelon spec and writes its shieldSpec fields straight away. This
			// requires new EnnemisSpec() to leave shieldSpec non-null; otherwise the first
			// dereference throws and class initialization fails.
			FrelonSpec[i] = new EnnemisSpec();
			FrelonSpec[i].maxTurnFactor 		= 0.6f;
			// Shield reload grows by one per index: 40 at index 0 and 60 at index 20.
			FrelonSpec[i].shieldSpec.reloadBySec = 40 + i;
			// 2 * 1000 evaluates to 2000 for every index.
			FrelonSpec[i].shieldSpec.deadTime 	= 2 * 1000;
			FrelonSpec[i].missileMinDistance 	= 100;
			// Capacity grows by 70 per index: 200 at index 0, 900 at 10 and 1600 at 20.
			FrelonSpec[i].shieldSpec.capacity 	= 200 + i * 70;
			// 60 at index 0, growing by 55 per index: 610 at 10 and 1160 at 20. xp below follows
			// 10 + 5i, reaching 110 at index 20.
			FrelonSpec[i].life 					= 60 + i * 55;
			FrelonSpec[i].xp 					= 10 + i * 5;
			// 500 missiles at every index. missileReloadTime is set only from index 4: 8000
			// through 10, 7000 for 11 to 14, 6000 for 15 to 18 and 5000 for 19 and 20. missileSpec
			// reads missileFrelonSpecByLevel at indices 3, 6, 9, 13, 16 and 20, so that array
			// needs at least 21 entries. Damage matches TaupeSpec for indices 0 to 8, then climbs
			// to 90.
			FrelonSpec[i].missileCount 			= 500;
		}
	}
	static {FrelonSpec[0].shootDamage		= 7;}
	static {FrelonSpec[1].shootDamage		= 9;}
	static {FrelonSpec[2].shootDamage		= 12;}
	static {FrelonSpec[3].shootDamage		= 17;}
	static {FrelonSpec[4].shootDamage		= 25;}
	static {FrelonSpec[5].shootDamage		= 32;}
	static {FrelonSpec[6].shootDamage		= 45;}
	static {FrelonSpec[7].shootDamage		= 50;}
	static {FrelonSpec[8].shootDamage		= 55;}
	static {FrelonSpec[9].shootDamage		= 60;}
	static {FrelonSpec[10].shootDamage	= 60;}
	static {FrelonSpec[11].shootDamage	= 60;}
	static {FrelonSpec[12].shootDamage	= 65;}
	static {FrelonSpec[13].shootDamage	= 65;}
	static {FrelonSpec[14].shootDamage	= 65;}
	static {FrelonSpec[15].shootDamage	= 70;}
	static {FrelonSpec[16].shootDamage	= 70;}
	static {FrelonSpec[17].shootDamage	= 80;}
	static {FrelonSpec[18].shootDamage	= 80;}
	static {FrelonSpec[19].shootDamage	= 80;}
	static {FrelonSpec[20].shootDamage	= 90;}	

	static {FrelonSpec[0].shootReload		= 5000;}	
	static {FrelonSpec[1].shootReload		= 5000;}
	static {FrelonSpec[2].shootReload		= 5000;}
	static {FrelonSpec[3].shootReload		= 5000;}
	static {FrelonSpec[4].shootReload		= 4500;}
	static {FrelonSpec[5].shootReload		= 4500;}
	static {FrelonSpec[6].shootReload		= 4000;}
	static {FrelonSpec[7].shootReload		= 4000;}
	static {FrelonSpec[8].shootReload		= 4000;}
	static {FrelonSpec[9].shootReload		= 4000;}
	static {FrelonSpec[10].shootReload	= 4000;}
	static {FrelonSpec[11].shootReload	= 3500;}
	static {FrelonSpec[12].shootReload	= 3500;}
	static {FrelonSpec[13].shootReload	= 3500;}
	static {FrelonSpec[14].shootReload	= 3500;}
	static {FrelonSpec[15].shootReload	= 3000;}
	static {FrelonSpec[16].shootReload	= 3000;}
	static {FrelonSpec[17].shootReload	= 3000;}
	static {FrelonSpec[18].shootReload	= 3000;}
	static {FrelonSpec[19].shootReload	= 3000;}
	static {FrelonSpec[20].shootReload	= 3000;}
	
	// Missiles
	static {FrelonSpec[4].missileReloadTime 			= 8000;}
	static {FrelonSpec[5].missileReloadTime 			= 8000;}
	static {FrelonSpec[6].missileReloadTime 			= 8000;}
	static {FrelonSpec[7].missileReloadTime 			= 8000;}
	static {FrelonSpec[8].missileReloadTime 			= 8000;}
	static {FrelonSpec[9].missileReloadTime 			= 8000;}
	static {FrelonSpec[10].missileReloadTime 			= 8000;}
	static {FrelonSpec[11].missileReloadTime 			= 7000;}
	static {FrelonSpec[12].missileReloadTime 			= 7000;}
	static {FrelonSpec[13].missileReloadTime 			= 7000;}
	static {FrelonSpec[14].missileReloadTime 			= 7000;}
	static {FrelonSpec[15].missileReloadTime 			= 6000;}
	static {FrelonSpec[16].missileReloadTime 			= 6000;}
	static {FrelonSpec[17].missileReloadTime 			= 6000;}
	static {FrelonSpec[18].missileReloadTime 			= 6000;}
	static {FrelonSpec[19].missileReloadTime 			= 5000;}
	static {FrelonSpec[20].missileReloadTime 			= 5000;}
	
	static {FrelonSpec[0].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[3];}
	static {FrelonSpec[1].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[3];}
	static {FrelonSpec[2].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[3];}
	static {FrelonSpec[3].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[3];}
	static {FrelonSpec[4].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[3];}
	static {FrelonSpec[5].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[6];}
	static {FrelonSpec[6].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[6];}
	static {FrelonSpec[7].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[6];}
	static {FrelonSpec[8].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[9];}
	static {FrelonSpec[9].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[9];}
	static {FrelonSpec[10].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[13];}
	static {FrelonSpec[11].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[13];}
	static {FrelonSpec[12].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[13];}
	static {FrelonSpec[13].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[13];}
	static {FrelonSpec[14].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[13];}
	static {FrelonSpec[15].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[16];}
	static {FrelonSpec[16].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[16];}
	static {FrelonSpec[17].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[16];}
	static {FrelonSpec[18].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[16];}
	static {FrelonSpec[19].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[20];}
	static {FrelonSpec[20].missileSpec = MissileSpecBuilder.missileFrelonSpecByLevel[20];}
	
	static {FrelonSpec[0].lootConfig = level0a2loot;}
	static {FrelonSpec[1].lootConfig = level0a2loot;}
	static {FrelonSpec[2].lootConfig = level0a2loot;}
	
	static {FrelonSpec[3].lootConfig = level3a5loot;}
	static {FrelonSpec[4].lootConfig = frelon_5_8;}
	static {FrelonSpec[5].lootConfig = frelon_5_8;}
	static {FrelonSpec[6].lootConfig = frelon_5_8;}
	static {FrelonSpec[7].lootConfig = frelon_5_8;}
	
	static {FrelonSpec[8].lootConfig = frelon_8_12;}
	static {FrelonSpec[9].lootConfig = frelon_8_12;}
	static {FrelonSpec[10].lootConfig = frelon_8_12;}
	static {FrelonSpec[11].lootConfig = frelon_8_12;}
	static {FrelonSpec[12].lootConfig = frelon_8_12;}
	
	static {FrelonSpec[13].lootConfig = frelon_12_16;}
	static {FrelonSpec[14].lootConfig = frelon_12_16;}
	static {FrelonSpec[15].lootConfig = frelon_12_16;}
	static {FrelonSpec[16].lootConfig = frelon_12_16;}
	static {FrelonSpec[17].lootConfig = frelon_12_16;}
	static {FrelonSpec[18].lootConfig = frelon_12_16;}
	static {FrelonSpec[19].lootConfig = frelon_12_16;}
	static {FrelonSpec[20].lootConfig = frelon_12_16;}
	

	// Station loot
	final private static Map<LootRarety, List<SpaceObjectType>> lootMapStation_2_5 = new LootRangeBuilder()
			// Resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootFine, 2)
			.add(LootRarety.FINE, SpaceObjectType.missile, 2)
			.add(LootRarety.FINE, SpaceObjectType.decentLaserLevel5)
			.add(LootRarety.FINE, SpaceObjectType.fastReloadShieldLevel5)
			.add(LootRarety.FINE, SpaceObjectType.malachite)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.constellationTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.pirateBayTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.hermesTreasureOne)
			.add(LootRarety.RARE, SpaceObjectType.pirateBaySmugglerPos)
			.add(LootRarety.RARE, SpaceObjectType.goldLootExtra)
			.build();
	/**
	 * Station loot for the 2-to-5 range, paired with LootProbability.STATION. No spec array in
	 * this class points at it; it is exposed for direct reads.
	 */
	public static LootConfig station_pirate_2a5 = new LootConfig(LootProbability.STATION, lootMapStation_2_5);

	/**
	 * Smaller station table for 5 to 10. It keeps the resource entries, adds prisonner under FINE
	 * and diamond under RARE, and drops the equipment and treasures of the 2-to-5 table.
	 */
	final private static Map<LootRarety, List<SpaceObjectType>> lootMapStation_5_10 = new LootRangeBuilder()
			// Resource
			.add(LootRarety.BASIC, SpaceObjectType.energyCell)
			.add(LootRarety.BASIC, SpaceObjectType.goldLootFine, 2)
			.add(LootRarety.FINE, SpaceObjectType.missile, 2)
			.add(LootRarety.FINE, SpaceObjectType.prisonner)
			.add(LootRarety.RARE, SpaceObjectType.ruby)
			.add(LootRarety.RARE, SpaceObjectType.diamond)
			.add(LootRarety.RARE, SpaceObjectType.goldLootExtra)
			.build();
	/**
	 * Uses the same STATION probability as station_pirate_2a5, so only the map differs.
	 */
	public static LootConfig station_pirate_5a10 = new LootConfig(LootProbability.STATION, lootMapStation_5_10);

	/**
	 * Declared here, next to its own blocks, rather than with the other arrays. Its blocks use the
	 * simple name, so it must stay above them to compile.
	 */
	public final static EnnemisSpec[] UfoSpec 			= new EnnemisSpec[21];

	static {
		// Turn factor 2.0 is the highest in the class. Life is 50 + 80i (850 at index 10, 1650 at
		// 20), xp is 10 + 4i (90 at 20) and damage is 20 + 3i (80 at 20). No shootReload is set
		// for this type.
		for (int i=0 ; i<UfoSpec.length ; i++) {
			UfoSpec[i] = new EnnemisSpec();
			// Manoeuvrability
			UfoSpec[i].maxTurnFactor			= 2.0f;
			// Life
			UfoSpec[i].life					= 50 + i * 80;
			// XP
			UfoSpec[i].xp				= 10 + i * 4;
			// Damage
			UfoSpec[i].shootDamage = 20 + i * 3;
		}
	}
	// Loot
	static {
		// A second pass, run after every slot exists. The switch has no default, so indices 0 and
		// 16 to 20 receive no loot config from this class. The three case groups all assign
		// alien_ship_10_15, so today the grouping does not change the result; it only marks where
		// a different config could go per range.
		for (int i=0 ; i<UfoSpec.length ; i++) {
			switch (i) {
			// Index 0 is skipped on purpose by the break, and its lootConfig stays as the
			// constructor left it.
			case 0:
				break;
			case 1: case 2: case 3: case 4: case 5:
				// Read through the qualified class name, so the read compiles even without a
				// forward-reference check; it relies on alien_ship_10_15 being declared higher in
				// the file.
				UfoSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 6: case 7: case 8: case 9: case 10:
				UfoSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 11: case 12: case 13: case 14: case 15:
				UfoSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			}
		}
	}

	/**
	 * Same layout as UfoSpec: a stats loop followed by a loot loop over 21 slots.
	 */
	public final static EnnemisSpec[] alienRatSpec 			= new EnnemisSpec[21];

	static {
		// Turn factor 1.0 and life 50 + 30i, which is 350 at index 10 and 650 at 20.
		for (int i=0 ; i<alienRatSpec.length ; i++) {
			alienRatSpec[i] = new EnnemisSpec();
			// Manoeuvrability
			alienRatSpec[i].maxTurnFactor		= 1.0f;
			// Life
			alienRatSpec[i].life			= 50 + i * 30;
			// XP
			alienRatSpec[i].xp				= (int)(10 + i * 3.5f);
			// Damage
			alienRatSpec[i].shootDamage		= 20 + i * 3;
			// Drops by 20 per index, from 1000 at index 0 to 600 at index 20, so it stays positive
			// across all 21 slots. Damage follows the same 20 + 3i as UfoSpec.
			alienRatSpec[i].shootReload		= 1000 - i * 20;

		}
	}
	// Loot
	static {
		// Loot assignment identical to UfoSpec's: indices 1 to 15 get alien_ship_10_15, while
		// index 0 and indices 16 to 20 are left untouched.
		for (int i=0 ; i<alienRatSpec.length ; i++) {
			switch (i) {
			case 0:
				break;
			case 1: case 2: case 3: case 4: case 5:
				alienRatSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 6: case 7: case 8: case 9: case 10:
				alienRatSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 11: case 12: case 13: case 14: case 15:
				alienRatSpec[i].lootConfig	= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			}
		}
	}

	/**
	 * Boss-sized alien: high life, slow turning and the station and alien boss loot tables.
	 */
	public final static EnnemisSpec[] alienBlatteSpec 			= new EnnemisSpec[21];

	static {
		// Life is 1100 + 600i: 1100 at index 0, 7100 at 10 and 13100 at 20. xp is 1500 up to index
		// 10, then adds 200 per index above 10: 2100 at 13 and 3500 at 20.
		for (int i=0 ; i<alienBlatteSpec.length ; i++) {
			// Turn factor 0.11 is close to the albatross values of 0.09 and 0.10.
			alienBlatteSpec[i] = new EnnemisSpec();
			// Manoeuvrability
			alienBlatteSpec[i].maxTurnFactor		= 0.11f;
			// Life
			alienBlatteSpec[i].life			= 1100 + i * 600;
			// XP, with a bonus above level 10
			alienBlatteSpec[i].xp			= 500 + 1000 + ((i>10?(i-10)*200:0));
			// Damage
			alienBlatteSpec[i].shootDamage	= 20 + i * 3;
			// Same reload and damage formulas as alienRatSpec, so at index 20 it fires every 600
			// for 80 damage.
			alienBlatteSpec[i].shootReload	= 1000 - i * 20;
		}
	}
	// Loot
	static {
		// Loot is chosen by index range. Indices 1 to 5 get boss0a5Loot, 6 to 9 boss5a10Loot, 10
		// to 13 alien_boss_10_13 and 14 to 16 alien_boss_14_16. Index 0 and indices 17 to 20 match
		// no case and receive nothing. Every config read here is assigned higher in the file.
		for (int i=0 ; i<alienBlatteSpec.length ; i++) {
			switch (i) {
			case 0:
				break;
			case 1: case 2: case 3: case 4: case 5:
				// boss0a5Loot is assigned inside the boss static block, which runs before this one
				// in source order.
				alienBlatteSpec[i].lootConfig	= EnnemisSpecByLevel.boss0a5Loot;
				break;
			case 6: case 7: case 8: case 9:
				// Indices 6 to 9 only; index 10 moves to the alien boss tables.
				alienBlatteSpec[i].lootConfig	= EnnemisSpecByLevel.boss5a10Loot;
				break;
			case 10: case 11: case 12: case 13:
				// From index 10, alienBlatteSpec uses the alien boss tables, not boss10a15Loot.
				alienBlatteSpec[i].lootConfig		= EnnemisSpecByLevel.alien_boss_10_13;
				break;
			case 14: case 15: case 16:
				// Last range with loot; index 17 and above keep whatever the constructor set.
				alienBlatteSpec[i].lootConfig	= EnnemisSpecByLevel.alien_boss_14_16;
				break;
			}
		}
	}

	/**
	 * Alien turret specs: stats and loot are both set inside one loop.
	 */
	public final static EnnemisSpec[] alienTourelleSpec 	= new EnnemisSpec[21];	

	static {
		for (int i=0 ; i<alienTourelleSpec.length ; i++) {
			// Turn factor grows by 0.03 per index: 0.4 at index 0 and about 1.0 at 20. Life is 500
			// + 90i, which gives 2300 at index 20.
			alienTourelleSpec[i] = new EnnemisSpec();
			alienTourelleSpec[i].maxTurnFactor = 0.4f + i * 0.03f;
			alienTourelleSpec[i].life = 500 + i * 90;
			// Computed in float and truncated: index 3 gives 40.5, stored as 40; index 20 gives
			// 100.
			alienTourelleSpec[i].xp = (int) (30f + (float)i * 3.5f);
			// The int cast drops the half at odd indices: index 3 gives 17.5, stored as 17, and
			// index 4 gives exactly 20.
			alienTourelleSpec[i].shootDamage = (int) (10 + 2.5f * i);
			// With 21 slots, i never exceeds 20, so the second branch is always taken: 800 at
			// index 0 down to 400 at index 20, which equals the other branch's value. The 400
			// branch only applies if the array grows past 21 entries.
			alienTourelleSpec[i].shootReload = i>20?400:800 - i * 20;
			
			// Loot
			switch (i) {
			// Loot is set in the same pass that creates the slot, unlike the other alien arrays.
			// Index 0 and indices 16 to 20 match no case and get no config; indices 1 to 15 all
			// get alien_ship_10_15.
			case 0:
				break;
			case 1: case 2: case 3: case 4: case 5:
				alienTourelleSpec[i].lootConfig		= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 6: case 7: case 8: case 9: case 10:
				alienTourelleSpec[i].lootConfig		= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			case 11: case 12: case 13: case 14: case 15:
				alienTourelleSpec[i].lootConfig		= EnnemisSpecByLevel.alien_ship_10_15;
				break;
			}
		}
	}
	
	
}

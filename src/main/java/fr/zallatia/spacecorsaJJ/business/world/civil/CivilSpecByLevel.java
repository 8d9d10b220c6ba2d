/*
 * Builds, once when the class loads, lookup tables of enemy specs indexed by level, plus the
 * shared loot configs those specs point to. Each LootConfig pairs a rarity-to-item-types map from
 * LootRangeBuilder with a LootProbability, and each spec table is an EnnemisSpec array whose
 * entries get a LootConfig and a missile spec from MissileSpecBuilder. Java runs static field
 * initializers and static blocks in the order they are written. The loot fields therefore must
 * stay above the spec blocks that read them. The turtle, squid and transport tables set each index
 * by hand; the police and guardian tables compute each field from the index in a loop.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;

import java.util.List;
import java.util.Map;

/**
 * Static tables of enemy specs for the civil ships (turtle, squid, transport, police, guardian)
 * and the loot configs those specs point to. Each table is an array built once when the class loads.
 */
public class CivilSpecByLevel {
	
	/**
	 * Loot pool for the lowest civil band: shield and laser entries run from level 0 to level 3,
	 * with decentLaser up to level 2. The rarity passed to each add decides which list a type
	 * lands in, whatever its place in the chain. Some entries pass a third int argument straight
	 * to the builder; the rest use its two-argument form. The result is built once and held in a
	 * public static field that every config below can share.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap0a3 = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		.add(LootRarety.BASIC,	SpaceObjectType.goldLootBasic,		6)
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		6)
		.add(LootRarety.FINE,	SpaceObjectType.missile,			6)
		.add(LootRarety.RARE,	SpaceObjectType.instaRepair)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel0)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel1)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel2)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel0)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel1)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel2)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel3)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel0)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel1)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel2)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel3)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel0)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel1)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel2)
		.add(LootRarety.RARE,	SpaceObjectType.standardLaserLevel1WithCrit)
		.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel0)
	.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel1)
	.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel2)
		.build();
	
	/**
	 * Pairs the band-0-to-3 map with LootProbability.BASIC. The squid entries 0 to 3, police
	 * entries 1 to 3 and guardian entries 0 to 3 point to this one object.
	 */
	public static final LootConfig level0a3CivilLoot = new LootConfig(LootProbability.BASIC,lootMap0a3);
	/**
	 * Same map object as the config above, with only the probability changed to BASIC_EASIER. Only
	 * the turtle entries 0 to 3 use this variant, so turtles and squids of equal level draw from
	 * the same items under different probabilities.
	 */
	public static final LootConfig level0a3CivilLootPlus = new LootConfig(LootProbability.BASIC_EASIER,lootMap0a3);
	
	

	/**
	 * Second band: the shield and laser entries move up to levels 3 to 6. It also adds the first
	 * EXCEPTIONAL entry, exceptionalLaserLevel3, which the band-0-to-3 map lacks. The resource
	 * lines at the top match the lower band entry for entry, including their int arguments.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap3a6 = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		.add(LootRarety.BASIC,	SpaceObjectType.goldLootBasic,		6)
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		6)
		.add(LootRarety.FINE,	SpaceObjectType.missile,			6)
		.add(LootRarety.RARE,	SpaceObjectType.instaRepair)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel4)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel5)
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel3)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel4)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel5)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel6)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel4)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel5)
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel6)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel4)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel5)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel6)
		.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel4)
	.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel5)
	.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel6)
	.add(LootRarety.EXCEPTIONAL,	SpaceObjectType.exceptionalLaserLevel3)
		.build();
	
	/**
	 * BASIC-probability config for band 3 to 6. The squid, police and guardian entries 4 to 6 use
	 * it.
	 */
	public static final LootConfig level3a6CivilLoot = new LootConfig(LootProbability.BASIC,lootMap3a6);
	/**
	 * BASIC_EASIER variant on the same map. Only the turtle entries 4 to 6 use it.
	 */
	public static final LootConfig level3a6CivilLootPlus = new LootConfig(LootProbability.BASIC_EASIER,lootMap3a6);

	
	/**
	 * Third band. Unlike the lower maps, it has no goldLootBasic entry, and the missile line
	 * passes 2 where they pass 6. It adds prisonner as a FINE type. Its gear entries jump to
	 * levels 7 to 9, and it has two EXCEPTIONAL lasers.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap6a10 = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		6)
		.add(LootRarety.FINE,	SpaceObjectType.missile,			2)
		.add(LootRarety.FINE,	SpaceObjectType.prisonner)
		
		.add(LootRarety.RARE,	SpaceObjectType.instaRepair)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		
		.add(LootRarety.FINE,	SpaceObjectType.basicShieldLevel8)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel8)
		.add(LootRarety.RARE,	SpaceObjectType.fastReloadShieldLevel9)
		.add(LootRarety.RARE,	SpaceObjectType.decentShieldLevel7)
		
		.add(LootRarety.FINE,	SpaceObjectType.standardFastLaserLevel7)
		.add(LootRarety.FINE,	SpaceObjectType.standardSlowLaserLevel9)
		.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel7)
	.add(LootRarety.RARE,	SpaceObjectType.decentLaserLevel9)
	.add(LootRarety.EXCEPTIONAL,	SpaceObjectType.exceptionalLaserLevel8)
	.add(LootRarety.EXCEPTIONAL,	SpaceObjectType.exceptionalLaserLevel9)
				
		.build();
	
	/**
	 * The only config for band 6 to 10, and it uses BASIC_EASIER. From level 7 on, turtles and
	 * squids share one config, and the Plus split seen in the lower bands ends. The turtle, squid,
	 * police and guardian entries 7 to 10 all point here.
	 */
	public static final LootConfig level6a10CivilLoot = new LootConfig(LootProbability.BASIC_EASIER,lootMap6a10);
	
	/**
	 * Top civil band. Besides resources and prisonner, it holds special items such as
	 * callMobileSeller, antimissile and healer shields, and argon and radon lasers. Its
	 * goodHyperdriveEngine line is the only LEGENDARY entry among the maps in this class.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap11a15 = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		6)
		.add(LootRarety.FINE,	SpaceObjectType.missile,			2)
		.add(LootRarety.FINE,	SpaceObjectType.prisonner)
		
		.add(LootRarety.RARE,	SpaceObjectType.instaRepair)
		.add(LootRarety.RARE,	SpaceObjectType.callMobileSeller)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		.add(LootRarety.RARE,	SpaceObjectType.antimissileShieldLevel11)
		.add(LootRarety.RARE,	SpaceObjectType.healerShieldLevel11)
		.add(LootRarety.RARE,	SpaceObjectType.argonLaserLevel10)
		.add(LootRarety.RARE,	SpaceObjectType.acidMisisleModLevel8)
		.add(LootRarety.RARE,	SpaceObjectType.radonLaserLevel9)
		.add(LootRarety.EXCEPTIONAL,	SpaceObjectType.badAssLaserLevel3)
		.add(LootRarety.EXCEPTIONAL,	SpaceObjectType.healerShieldLevel14)
		.add(LootRarety.LEGENDARY,	SpaceObjectType.goodHyperdriveEngine)
						
		.build();
	
	/**
	 * BASIC_EASIER config for the top band. The turtle and squid entries 11 to 15, police entries
	 * 11 to 19 and guardian entries 11 to 20 use it.
	 */
	public static final LootConfig level11a15CivilLoot = new LootConfig(LootProbability.BASIC_EASIER,lootMap11a15);

	
	/**
	 * Transport pool for levels 0 to 6. It holds only resources: energy cells, gold, missiles,
	 * malachite and gems, and no shields or lasers. Malachite appears only in the two transport
	 * maps.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap0a6Transport = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		.add(LootRarety.BASIC,	SpaceObjectType.goldLootBasic)
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		2)
		.add(LootRarety.FINE,	SpaceObjectType.missile)
		.add(LootRarety.FINE,	SpaceObjectType.malachite)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		.build();
	
	/**
	 * Uses the TRANSPORTER probability rather than the civil ones. The transport entries 0 to 6
	 * point here.
	 */
	public static final LootConfig level0a6TransportLoot = new LootConfig(LootProbability.TRANSPORTER,lootMap0a6Transport);


	/**
	 * Same lines as the lower transport map, plus prisonner. Here prisonner is added as RARE,
	 * while the civil maps add it as FINE.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> lootMap6a15Transport = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		.add(LootRarety.BASIC,	SpaceObjectType.goldLootBasic)
		.add(LootRarety.FINE,	SpaceObjectType.goldLootFine,		2)
		.add(LootRarety.FINE,	SpaceObjectType.missile)
		.add(LootRarety.FINE,	SpaceObjectType.malachite)
		.add(LootRarety.RARE,	SpaceObjectType.diamond)
		.add(LootRarety.RARE,	SpaceObjectType.ruby)
		.add(LootRarety.RARE,	SpaceObjectType.prisonner)
		.build();
	
	/**
	 * TRANSPORTER-probability config for the transport entries 7 to 15.
	 */
	public static final LootConfig level6a15TransportLoot = new LootConfig(LootProbability.TRANSPORTER,lootMap6a15Transport);
	
	
	/**
	 * Smallest map in the class: energy cells and stone, both BASIC, with int arguments 3 and 20.
	 */
	public static final Map<LootRarety, List<SpaceObjectType>> transportRockLootMap = new LootRangeBuilder()
		.add(LootRarety.BASIC,	SpaceObjectType.energyCell,			3)
		.add(LootRarety.BASIC,	SpaceObjectType.stone,			20)
		.build();
	
	/**
	 * Pairs the rock map with TRANSPORTER_ROCK. None of the spec tables in this class point to it,
	 * so it is read only through this public field.
	 */
	public static final LootConfig rockLootConfig = new LootConfig(LootProbability.TRANSPORTER_ROCK,transportRockLootMap);

	
	/**
	 * Sixteen turtle entries, indexes 0 to 15, one per level, so any index outside that range
	 * throws ArrayIndexOutOfBoundsException. The array reference is final, but its entries are
	 * ordinary mutable objects: a write to a field of any entry changes it for every later reader
	 * of the table.
	 */
	public static final EnnemisSpec[] turtuleCivilSpec = new EnnemisSpec[16];
	static{
		// Every slot gets an object before the per-index assignments below; otherwise each line
		// like turtuleCivilSpec[0].xp would hit a null. The turn factor is the only field set in
		// the loop, so all turtles turn alike.
		for(int i=0;i<turtuleCivilSpec.length;i++){
			turtuleCivilSpec[i] = new EnnemisSpec();
			turtuleCivilSpec[i].maxTurnFactor = 0.36f;
		}
		// Several values are written as sums, such as 300+200 for life and 10+5 for damage. Java
		// folds these at compile time, so index 0 simply stores 500 life and 15 damage.
		turtuleCivilSpec[0].xp = 50;
		turtuleCivilSpec[0].life = 300+200;
		turtuleCivilSpec[0].shootReload = 2000;
		turtuleCivilSpec[0].shootDamage = 10+5;
		turtuleCivilSpec[0].missileCount = 3;
		turtuleCivilSpec[0].missileReloadTime = 20000;
		turtuleCivilSpec[0].missileMinDistance = 1500;
		turtuleCivilSpec[0].antiMissileCount = 0;
		// Turtle entries 0 to 6 use the Plus configs, which carry BASIC_EASIER probabilities. The
		// squid table at the same levels uses the plain BASIC ones.
		turtuleCivilSpec[0].lootConfig = CivilSpecByLevel.level0a3CivilLootPlus;
		turtuleCivilSpec[0].desengagementDistance = 6000;
		// The Albatros tier changes in steps: 0 for indexes 0 to 4, 3 for 5 to 7, 6 for 8 to 13,
		// and 9 for 14 and 15. These steps do not line up with the loot bands. Index 4, for
		// example, already takes band-3-to-6 loot but still fires tier 0 missiles.
		turtuleCivilSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

		
		turtuleCivilSpec[1].xp = 50;
		turtuleCivilSpec[1].life = 400+200;
		turtuleCivilSpec[1].shootReload = 2000;
		turtuleCivilSpec[1].shootDamage = 11+5;
		turtuleCivilSpec[1].missileCount = 3;
		turtuleCivilSpec[1].missileReloadTime = 20000;
		turtuleCivilSpec[1].missileMinDistance = 1500;
		turtuleCivilSpec[1].antiMissileCount = 0;
		turtuleCivilSpec[1].lootConfig = CivilSpecByLevel.level0a3CivilLootPlus;
		turtuleCivilSpec[1].desengagementDistance = 6000;
		turtuleCivilSpec[1].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		turtuleCivilSpec[2].xp = 50;
		turtuleCivilSpec[2].life = 500+200;
		turtuleCivilSpec[2].shootReload = 2000;
		turtuleCivilSpec[2].shootDamage = 14+5;
		turtuleCivilSpec[2].missileCount = 3;
		turtuleCivilSpec[2].missileReloadTime = 20000;
		turtuleCivilSpec[2].missileMinDistance = 1400;
		turtuleCivilSpec[2].antiMissileCount = 0;
		turtuleCivilSpec[2].lootConfig = CivilSpecByLevel.level0a3CivilLootPlus;
		turtuleCivilSpec[2].desengagementDistance = 6000;
		turtuleCivilSpec[2].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		turtuleCivilSpec[3].xp = 50;
		turtuleCivilSpec[3].life = 550+200;
		turtuleCivilSpec[3].shootReload = 2000;
		turtuleCivilSpec[3].shootDamage = 17+5;
		turtuleCivilSpec[3].missileCount = 3;
		turtuleCivilSpec[3].missileReloadTime = 20000;
		turtuleCivilSpec[3].missileMinDistance = 1400;
		turtuleCivilSpec[3].antiMissileCount = 0;
		turtuleCivilSpec[3].lootConfig = CivilSpecByLevel.level0a3CivilLootPlus;
		turtuleCivilSpec[3].desengagementDistance = 6000;
		turtuleCivilSpec[3].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		// From here the life values are written as plain numbers: 800, 850, 900. The sums resume
		// at index 7, where 800+200 gives 1000.
		turtuleCivilSpec[4].xp = 50;
		turtuleCivilSpec[4].life = 800;
		turtuleCivilSpec[4].shootReload = 2000;
		turtuleCivilSpec[4].shootDamage = 20+5;
		turtuleCivilSpec[4].missileCount = 3;
		turtuleCivilSpec[4].missileReloadTime = 20000;
		turtuleCivilSpec[4].missileMinDistance = 1300;
		turtuleCivilSpec[4].antiMissileCount = 0;
		// The loot moves to band 3 to 6 at index 4, still using the Plus variant.
		turtuleCivilSpec[4].lootConfig = CivilSpecByLevel.level3a6CivilLootPlus;
		turtuleCivilSpec[4].desengagementDistance = 6000;
		turtuleCivilSpec[4].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		turtuleCivilSpec[5].xp = 50;
		turtuleCivilSpec[5].life = 850;
		turtuleCivilSpec[5].shootReload = 2000;
		turtuleCivilSpec[5].shootDamage = 20+5;
		turtuleCivilSpec[5].missileCount = 3;
		turtuleCivilSpec[5].missileReloadTime = 20000;
		turtuleCivilSpec[5].missileMinDistance = 1300;
		turtuleCivilSpec[5].antiMissileCount = 0;
		turtuleCivilSpec[5].lootConfig = CivilSpecByLevel.level3a6CivilLootPlus;
		turtuleCivilSpec[5].desengagementDistance = 6000;
		turtuleCivilSpec[5].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		turtuleCivilSpec[6].xp = 50;
		turtuleCivilSpec[6].life = 900;
		turtuleCivilSpec[6].shootReload = 2000;
		turtuleCivilSpec[6].shootDamage = 22+5;
		turtuleCivilSpec[6].missileCount = 3;
		turtuleCivilSpec[6].missileReloadTime = 20000;
		turtuleCivilSpec[6].missileMinDistance = 1000;
		turtuleCivilSpec[6].antiMissileCount = 0;
		turtuleCivilSpec[6].lootConfig = CivilSpecByLevel.level3a6CivilLootPlus;
		turtuleCivilSpec[6].desengagementDistance = 6000;
		turtuleCivilSpec[6].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		turtuleCivilSpec[7].xp = 50;
		turtuleCivilSpec[7].life = 800+200;
		turtuleCivilSpec[7].shootReload = 2000;
		turtuleCivilSpec[7].shootDamage = 25+5;
		turtuleCivilSpec[7].missileCount = 3;
		turtuleCivilSpec[7].missileReloadTime = 20000;
		// missileMinDistance shrinks with level: 1500, 1500, 1400, 1400, 1300, 1300, 1000, then
		// 500 here and at index 8. It drops to 300 at 9 and 200 at 10. Index 11 goes back up to
		// 1000, and indexes 12 to 15 use 200.
		turtuleCivilSpec[7].missileMinDistance = 500;
		turtuleCivilSpec[7].antiMissileCount = 0;
		// From index 7 the turtle uses the one band-6-to-10 config, the same object the squid
		// table uses.
		turtuleCivilSpec[7].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		turtuleCivilSpec[7].desengagementDistance = 6000;
		turtuleCivilSpec[7].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		turtuleCivilSpec[8].xp = 50;
		turtuleCivilSpec[8].life = 900+300;
		turtuleCivilSpec[8].shootReload = 2000;
		turtuleCivilSpec[8].shootDamage = 28+5;
		turtuleCivilSpec[8].missileCount = 3;
		turtuleCivilSpec[8].missileReloadTime = 20000;
		turtuleCivilSpec[8].missileMinDistance = 500;
		turtuleCivilSpec[8].antiMissileCount = 0;
		turtuleCivilSpec[8].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		turtuleCivilSpec[8].desengagementDistance = 6000;
		turtuleCivilSpec[8].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);

		turtuleCivilSpec[9].xp = 50;
		turtuleCivilSpec[9].life = 900+300;
		// First entry where the gun reload drops below 2000. It then goes 1800, 1800, 1700, 1600,
		// 1500, 1400, down to 1300 at index 15, while damage climbs from 33 to 40.
		turtuleCivilSpec[9].shootReload = 1800;
		turtuleCivilSpec[9].shootDamage = 28+5;
		turtuleCivilSpec[9].missileCount = 3;
		turtuleCivilSpec[9].missileReloadTime = 20000;
		turtuleCivilSpec[9].missileMinDistance = 300;
		turtuleCivilSpec[9].antiMissileCount = 0;
		turtuleCivilSpec[9].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		turtuleCivilSpec[9].desengagementDistance = 6000;
		turtuleCivilSpec[9].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);

		turtuleCivilSpec[10].xp = 50;
		turtuleCivilSpec[10].life = 1000+300;
		turtuleCivilSpec[10].shootReload = 1800;
		turtuleCivilSpec[10].shootDamage = 30+5;
		turtuleCivilSpec[10].missileCount = 3;
		turtuleCivilSpec[10].missileReloadTime = 20000;
		turtuleCivilSpec[10].missileMinDistance = 200;
		turtuleCivilSpec[10].antiMissileCount = 0;
		turtuleCivilSpec[10].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		turtuleCivilSpec[10].desengagementDistance = 6000;
		turtuleCivilSpec[10].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
		turtuleCivilSpec[11].xp = 50;
		turtuleCivilSpec[11].life = 1000+300;
		turtuleCivilSpec[11].shootReload = 1700;
		turtuleCivilSpec[11].shootDamage = 30+5;
		// Missile count rises from 3 to 4 at index 11 and stays there through index 15.
		turtuleCivilSpec[11].missileCount = 4;
		turtuleCivilSpec[11].missileReloadTime = 20000;
		turtuleCivilSpec[11].missileMinDistance = 1000;
		turtuleCivilSpec[11].antiMissileCount = 0;
		// Band 11 to 15 loot applies from index 11 to the end of the table.
		turtuleCivilSpec[11].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		turtuleCivilSpec[11].desengagementDistance = 6000;
		turtuleCivilSpec[11].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
		turtuleCivilSpec[12].xp = 50;
		turtuleCivilSpec[12].life = 1100+300;
		turtuleCivilSpec[12].shootReload = 1600;
		turtuleCivilSpec[12].shootDamage = 30+5;
		turtuleCivilSpec[12].missileCount = 4;
		// The missile reload, 20000 up to index 11, now falls: 18000 here, then 17000, 14000, and
		// 10000 at index 15.
		turtuleCivilSpec[12].missileReloadTime = 18000;
		turtuleCivilSpec[12].missileMinDistance = 200;
		turtuleCivilSpec[12].antiMissileCount = 0;
		turtuleCivilSpec[12].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		turtuleCivilSpec[12].desengagementDistance = 6000;
		turtuleCivilSpec[12].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
		turtuleCivilSpec[13].xp = 50;
		turtuleCivilSpec[13].life = 1200+300;
		turtuleCivilSpec[13].shootReload = 1500;
		turtuleCivilSpec[13].shootDamage = 33+5;
		turtuleCivilSpec[13].missileCount = 4;
		turtuleCivilSpec[13].missileReloadTime = 17000;
		turtuleCivilSpec[13].missileMinDistance = 200;
		// Turtles get an anti-missile only from index 13, one each for indexes 13 to 15.
		turtuleCivilSpec[13].antiMissileCount = 1;
		turtuleCivilSpec[13].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		turtuleCivilSpec[13].desengagementDistance = 6000;
		turtuleCivilSpec[13].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
		turtuleCivilSpec[14].xp = 50;
		turtuleCivilSpec[14].life = 1200+300;
		turtuleCivilSpec[14].shootReload = 1400;
		turtuleCivilSpec[14].shootDamage = 33+5;
		turtuleCivilSpec[14].missileCount = 4;
		turtuleCivilSpec[14].missileReloadTime = 14000;
		turtuleCivilSpec[14].missileMinDistance = 200;
		turtuleCivilSpec[14].antiMissileCount = 1;
		turtuleCivilSpec[14].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		turtuleCivilSpec[14].desengagementDistance = 6000;
		turtuleCivilSpec[14].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		// Last turtle entry. Level 15 is the highest index this table accepts.
		turtuleCivilSpec[15].xp = 50;
		turtuleCivilSpec[15].life = 1200+300;
		turtuleCivilSpec[15].shootReload = 1300;
		turtuleCivilSpec[15].shootDamage = 35+5;
		turtuleCivilSpec[15].missileCount = 4;
		turtuleCivilSpec[15].missileReloadTime = 10000;
		turtuleCivilSpec[15].missileMinDistance = 200;
		turtuleCivilSpec[15].antiMissileCount = 1;
		turtuleCivilSpec[15].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		turtuleCivilSpec[15].desengagementDistance = 6000;
		turtuleCivilSpec[15].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
	}
	
	/**
	 * Sixteen squid entries on the same index scheme as the turtle table. Each field is assigned
	 * by hand here too.
	 */
	public static final EnnemisSpec[] squidCivilSpec = new EnnemisSpec[16];
	
	static{
		// Creates every entry before the field writes below, and gives squids the same 0.36 turn
		// factor as turtles.
		for(int i=0;i<squidCivilSpec.length;i++){
			squidCivilSpec[i] = new EnnemisSpec();
			squidCivilSpec[i].maxTurnFactor = 0.36f;
		}
		// Next to turtle index 0, squid index 0 has less life (200+200 = 400 versus 500) and twice
		// the gun reload (4000 versus 2000). Its damage is 12, written without the +5 sums.
		squidCivilSpec[0].xp = 50;
		squidCivilSpec[0].life = 200+200;
		squidCivilSpec[0].shootReload = 4000;
		squidCivilSpec[0].shootDamage = 12;
		squidCivilSpec[0].missileCount = 3;
		squidCivilSpec[0].missileReloadTime = 20000;
		squidCivilSpec[0].missileMinDistance = 1500;
		squidCivilSpec[0].antiMissileCount = 0;
		// Squids use the BASIC-probability configs for levels 0 to 6, where turtles use the Plus
		// ones.
		squidCivilSpec[0].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
		squidCivilSpec[0].desengagementDistance = 6000;
		squidCivilSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

		
		squidCivilSpec[1].xp = 50;
		squidCivilSpec[1].life = 300+200;
		squidCivilSpec[1].shootReload = 3800;
		squidCivilSpec[1].shootDamage = 13;
		squidCivilSpec[1].missileCount = 3;
		squidCivilSpec[1].missileReloadTime = 20000;
		squidCivilSpec[1].missileMinDistance = 1500;
		squidCivilSpec[1].antiMissileCount = 0;
		squidCivilSpec[1].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
		squidCivilSpec[1].desengagementDistance = 6000;
		squidCivilSpec[1].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		squidCivilSpec[2].xp = 50;
		squidCivilSpec[2].life = 350+200;
		squidCivilSpec[2].shootReload = 3700;
		squidCivilSpec[2].shootDamage = 14;
		squidCivilSpec[2].missileCount = 3;
		squidCivilSpec[2].missileReloadTime = 20000;
		squidCivilSpec[2].missileMinDistance = 1500;
		squidCivilSpec[2].antiMissileCount = 0;
		squidCivilSpec[2].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
		squidCivilSpec[2].desengagementDistance = 6000;
		squidCivilSpec[2].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		squidCivilSpec[3].xp = 50;
		squidCivilSpec[3].life = 400+200;
		squidCivilSpec[3].shootReload = 3600;
		squidCivilSpec[3].shootDamage = 15;
		squidCivilSpec[3].missileCount = 3;
		squidCivilSpec[3].missileReloadTime = 20000;
		squidCivilSpec[3].missileMinDistance = 1500;
		squidCivilSpec[3].antiMissileCount = 0;
		squidCivilSpec[3].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
		squidCivilSpec[3].desengagementDistance = 6000;
		squidCivilSpec[3].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		// Life is written as plain numbers for indexes 4 to 7: 620, 650, 700, 800.
		squidCivilSpec[4].xp = 50;
		squidCivilSpec[4].life = 620;
		squidCivilSpec[4].shootReload = 3500;
		squidCivilSpec[4].shootDamage = 16;
		squidCivilSpec[4].missileCount = 3;
		squidCivilSpec[4].missileReloadTime = 20000;
		squidCivilSpec[4].missileMinDistance = 1500;
		squidCivilSpec[4].antiMissileCount = 0;
		squidCivilSpec[4].lootConfig = CivilSpecByLevel.level3a6CivilLoot;
		squidCivilSpec[4].desengagementDistance = 6000;
		squidCivilSpec[4].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		squidCivilSpec[5].xp = 50;
		squidCivilSpec[5].life = 650;
		squidCivilSpec[5].shootReload = 3200;
		squidCivilSpec[5].shootDamage = 17;
		squidCivilSpec[5].missileCount = 3;
		squidCivilSpec[5].missileReloadTime = 20000;
		squidCivilSpec[5].missileMinDistance = 1500;
		squidCivilSpec[5].antiMissileCount = 0;
		squidCivilSpec[5].lootConfig = CivilSpecByLevel.level3a6CivilLoot;
		squidCivilSpec[5].desengagementDistance = 6000;
		// The missile tier moves to Albatros 3 at index 5, the same index as in the turtle table.
		squidCivilSpec[5].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		squidCivilSpec[6].xp = 50;
		squidCivilSpec[6].life = 700;
		squidCivilSpec[6].shootReload = 3000;
		squidCivilSpec[6].shootDamage = 18;
		squidCivilSpec[6].missileCount = 3;
		squidCivilSpec[6].missileReloadTime = 20000;
		squidCivilSpec[6].missileMinDistance = 1500;
		squidCivilSpec[6].antiMissileCount = 0;
		squidCivilSpec[6].lootConfig = CivilSpecByLevel.level3a6CivilLoot;
		squidCivilSpec[6].desengagementDistance = 6000;
		squidCivilSpec[6].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		squidCivilSpec[7].xp = 50;
		squidCivilSpec[7].life = 800;
		squidCivilSpec[7].shootReload = 3000;
		squidCivilSpec[7].shootDamage = 25;
		squidCivilSpec[7].missileCount = 3;
		// The missile reload drops from 20000 to 18000 at index 7, then to 15000 from index 8 to
		// the end.
		squidCivilSpec[7].missileReloadTime = 18000;
		squidCivilSpec[7].missileMinDistance = 1500;
		squidCivilSpec[7].antiMissileCount = 0;
		squidCivilSpec[7].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		squidCivilSpec[7].desengagementDistance = 6000;
		squidCivilSpec[7].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		squidCivilSpec[8].xp = 50;
		squidCivilSpec[8].life = 650+250;
		squidCivilSpec[8].shootReload = 3000;
		squidCivilSpec[8].shootDamage = 30;
		squidCivilSpec[8].missileCount = 3;
		squidCivilSpec[8].missileReloadTime = 15000;
		// missileMinDistance stays at 1500 up to index 7, then drops to 300 here and holds there
		// through index 15.
		squidCivilSpec[8].missileMinDistance = 300;
		squidCivilSpec[8].antiMissileCount = 0;
		squidCivilSpec[8].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		squidCivilSpec[8].desengagementDistance = 6000;
		squidCivilSpec[8].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);

		squidCivilSpec[9].xp = 50;
		squidCivilSpec[9].life = 1000;
		squidCivilSpec[9].shootReload = 3000;
		squidCivilSpec[9].shootDamage = 35;
		squidCivilSpec[9].missileCount = 3;
		squidCivilSpec[9].missileReloadTime = 15000;
		squidCivilSpec[9].missileMinDistance = 300;
		squidCivilSpec[9].antiMissileCount = 0;
		squidCivilSpec[9].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		squidCivilSpec[9].desengagementDistance = 6000;
		squidCivilSpec[9].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);

		squidCivilSpec[10].xp = 50;
		squidCivilSpec[10].life = 700+300;
		squidCivilSpec[10].shootReload = 3000;
		squidCivilSpec[10].shootDamage = 40;
		squidCivilSpec[10].missileCount = 3;
		squidCivilSpec[10].missileReloadTime = 15000;
		squidCivilSpec[10].missileMinDistance = 300;
		squidCivilSpec[10].antiMissileCount = 0;
		squidCivilSpec[10].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
		squidCivilSpec[10].desengagementDistance = 6000;
		squidCivilSpec[10].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
		squidCivilSpec[11].xp = 50;
		squidCivilSpec[11].life = 800+400;
		squidCivilSpec[11].shootReload = 2700;
		squidCivilSpec[11].shootDamage = 40;
		squidCivilSpec[11].missileCount = 3;
		squidCivilSpec[11].missileReloadTime = 15000;
		squidCivilSpec[11].missileMinDistance = 300;
		squidCivilSpec[11].antiMissileCount = 0;
		squidCivilSpec[11].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		squidCivilSpec[11].desengagementDistance = 6000;
		// Squids reach Albatros tier 9 from index 11, three levels before turtles, which switch at
		// index 14.
		squidCivilSpec[11].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		squidCivilSpec[12].xp = 50;
		squidCivilSpec[12].life = 900+500;
		squidCivilSpec[12].shootReload = 2700;
		squidCivilSpec[12].shootDamage = 44;
		squidCivilSpec[12].missileCount = 3;
		squidCivilSpec[12].missileReloadTime = 15000;
		squidCivilSpec[12].missileMinDistance = 300;
		squidCivilSpec[12].antiMissileCount = 0;
		squidCivilSpec[12].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		squidCivilSpec[12].desengagementDistance = 6000;
		squidCivilSpec[12].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		squidCivilSpec[13].xp = 50;
		squidCivilSpec[13].life = 900+500;
		squidCivilSpec[13].shootReload = 2700;
		squidCivilSpec[13].shootDamage = 48;
		squidCivilSpec[13].missileCount = 3;
		squidCivilSpec[13].missileReloadTime = 15000;
		squidCivilSpec[13].missileMinDistance = 300;
		squidCivilSpec[13].antiMissileCount = 0;
		squidCivilSpec[13].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		squidCivilSpec[13].desengagementDistance = 6000;
		squidCivilSpec[13].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		squidCivilSpec[14].xp = 50;
		squidCivilSpec[14].life = 1000+600;
		squidCivilSpec[14].shootReload = 2500;
		squidCivilSpec[14].shootDamage = 48;
		squidCivilSpec[14].missileCount = 3;
		squidCivilSpec[14].missileReloadTime = 15000;
		squidCivilSpec[14].missileMinDistance = 300;
		squidCivilSpec[14].antiMissileCount = 0;
		squidCivilSpec[14].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		squidCivilSpec[14].desengagementDistance = 6000;
		squidCivilSpec[14].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		// Last squid entry: 1200+600 gives 1800 life, with a 2300 ms gun reload.
		squidCivilSpec[15].xp = 50;
		squidCivilSpec[15].life = 1200+600;
		squidCivilSpec[15].shootReload = 2300;
		squidCivilSpec[15].shootDamage = 50;
		squidCivilSpec[15].missileCount = 3;
		squidCivilSpec[15].missileReloadTime = 15000;
		squidCivilSpec[15].missileMinDistance = 300;
		squidCivilSpec[15].antiMissileCount = 0;
		squidCivilSpec[15].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
		squidCivilSpec[15].desengagementDistance = 6000;
		squidCivilSpec[15].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
	}
	/**
	 * Sixteen transport entries. They have much more life than the turtle or squid entries, and
	 * their own loot configs.
	 */
	public static final EnnemisSpec[] transportSpec = new EnnemisSpec[16];
	
	static{
		// The loop gives every transport a 0.26 turn factor, lower than the 0.36 of turtles and
		// squids. Index 0 keeps this value as is.
		for(int i=0;i<transportSpec.length;i++){
			transportSpec[i] = new EnnemisSpec();
			transportSpec[i].maxTurnFactor = 0.26f;
		}
		transportSpec[0].xp = 50;
		// 600+1200 gives 1800 life. Transports start with 6 missiles on a 10000 ms reload, fired
		// from as close as 100.
		transportSpec[0].life = 600+1200;
		transportSpec[0].shootReload = 2000;
		transportSpec[0].shootDamage = 15;
		transportSpec[0].missileCount = 6;
		transportSpec[0].missileReloadTime = 10000;
		transportSpec[0].missileMinDistance = 100;
		transportSpec[0].antiMissileCount = 0;
		transportSpec[0].lootConfig = level0a6TransportLoot;
		transportSpec[0].desengagementDistance = 6000;
		transportSpec[0].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);

		
		// Indexes 1 to 11 assign 0.26 again, the same value the loop already set. Indexes 12 to 15
		// replace it with 0.29.
		transportSpec[1].maxTurnFactor = 0.26f;
		// Transport xp is 50 at index 0, 70 for indexes 1 to 3 and 100 from index 4. The other
		// four tables stay at a fixed 50 or use a formula.
		transportSpec[1].xp = 70;
		transportSpec[1].life = 700+1300;
		transportSpec[1].shootReload = 2000;
		transportSpec[1].shootDamage = 15;
		transportSpec[1].missileCount = 6;
		transportSpec[1].missileReloadTime = 10000;
		transportSpec[1].missileMinDistance = 100;
		transportSpec[1].antiMissileCount = 0;
		transportSpec[1].lootConfig = level0a6TransportLoot;
		transportSpec[1].desengagementDistance = 6000;
		transportSpec[1].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		transportSpec[2].maxTurnFactor = 0.26f;
		transportSpec[2].xp = 70;
		transportSpec[2].life = 800+1500;
		transportSpec[2].shootReload = 2000;
		transportSpec[2].shootDamage = 17;
		transportSpec[2].missileCount = 6;
		transportSpec[2].missileReloadTime = 10000;
		transportSpec[2].missileMinDistance = 100;
		transportSpec[2].antiMissileCount = 0;
		transportSpec[2].lootConfig = level0a6TransportLoot;
		transportSpec[2].desengagementDistance = 6000;
		transportSpec[2].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);


		transportSpec[3].maxTurnFactor = 0.26f;
		transportSpec[3].xp = 70;
		transportSpec[3].life = 900+1800;
		transportSpec[3].shootReload = 1900;
		transportSpec[3].shootDamage = 20;
		transportSpec[3].missileCount = 6;
		transportSpec[3].missileReloadTime = 10000;
		transportSpec[3].missileMinDistance = 100;
		transportSpec[3].antiMissileCount = 0;
		transportSpec[3].lootConfig = level0a6TransportLoot;
		transportSpec[3].desengagementDistance = 6000;
		transportSpec[3].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		transportSpec[4].maxTurnFactor = 0.26f;
		transportSpec[4].xp = 100;
		transportSpec[4].life = 1000+2000;
		transportSpec[4].shootReload = 1800;
		transportSpec[4].shootDamage = 21;
		transportSpec[4].missileCount = 6;
		transportSpec[4].missileReloadTime = 10000;
		transportSpec[4].missileMinDistance = 100;
		transportSpec[4].antiMissileCount = 0;
		transportSpec[4].lootConfig = level0a6TransportLoot;
		transportSpec[4].desengagementDistance = 6000;
		transportSpec[4].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
		transportSpec[5].maxTurnFactor = 0.26f;
		transportSpec[5].xp = 100;
		transportSpec[5].life = 1100+2200;
		transportSpec[5].shootReload = 1700;
		transportSpec[5].shootDamage = 21;
		// Missile count goes from 6 to 7 at index 5, and to 8 at index 11.
		transportSpec[5].missileCount = 7;
		transportSpec[5].missileReloadTime = 10000;
		transportSpec[5].missileMinDistance = 100;
		transportSpec[5].antiMissileCount = 0;
		transportSpec[5].lootConfig = level0a6TransportLoot;
		transportSpec[5].desengagementDistance = 6000;
		transportSpec[5].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		transportSpec[6].maxTurnFactor = 0.26f;
		transportSpec[6].xp = 100;
		transportSpec[6].life = 1200+2300;
		transportSpec[6].shootReload = 1500;
		transportSpec[6].shootDamage = 23;
		transportSpec[6].missileCount = 7;
		transportSpec[6].missileReloadTime = 10000;
		transportSpec[6].missileMinDistance = 100;
		transportSpec[6].antiMissileCount = 0;
		transportSpec[6].lootConfig = level0a6TransportLoot;
		transportSpec[6].desengagementDistance = 6000;
		transportSpec[6].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
		transportSpec[7].maxTurnFactor = 0.26f;
		transportSpec[7].xp = 100;
		// Index 7 changes several things at once. Life becomes a flat 4000, the loot moves to the
		// level-6-to-15 transport config, and the missile spec becomes Mosquito tier 6 for indexes
		// 7 to 10.
		transportSpec[7].life = 4000;
		transportSpec[7].shootReload = 1400;
		transportSpec[7].shootDamage = 27;
		transportSpec[7].missileCount = 7;
		transportSpec[7].missileReloadTime = 10000;
		transportSpec[7].missileMinDistance = 100;
		transportSpec[7].antiMissileCount = 0;
		transportSpec[7].lootConfig = level6a15TransportLoot;
		transportSpec[7].desengagementDistance = 6000;
		transportSpec[7].missileSpec = MissileSpecBuilder.getMosquitoSpec(6);
		transportSpec[8].maxTurnFactor = 0.26f;
		transportSpec[8].xp = 100;
		transportSpec[8].life = 4500;
		transportSpec[8].shootReload = 1400;
		transportSpec[8].shootDamage = 35;
		transportSpec[8].missileCount = 7;
		transportSpec[8].missileReloadTime = 10000;
		transportSpec[8].missileMinDistance = 100;
		transportSpec[8].antiMissileCount = 0;
		transportSpec[8].lootConfig = level6a15TransportLoot;
		transportSpec[8].desengagementDistance = 6000;
		transportSpec[8].missileSpec = MissileSpecBuilder.getMosquitoSpec(6);

		transportSpec[9].maxTurnFactor = 0.26f;
		transportSpec[9].xp = 100;
		transportSpec[9].life = 5000;
		transportSpec[9].shootReload = 1400;
		transportSpec[9].shootDamage = 48;
		transportSpec[9].missileCount = 7;
		transportSpec[9].missileReloadTime = 10000;
		transportSpec[9].missileMinDistance = 100;
		transportSpec[9].antiMissileCount = 0;
		transportSpec[9].lootConfig = level6a15TransportLoot;
		transportSpec[9].desengagementDistance = 6000;
		transportSpec[9].missileSpec = MissileSpecBuilder.getMosquitoSpec(6);

		transportSpec[10].maxTurnFactor = 0.26f;
		transportSpec[10].xp = 100;
		transportSpec[10].life = 6000;
		transportSpec[10].shootReload = 1400;
		transportSpec[10].shootDamage = 60;
		transportSpec[10].missileCount = 7;
		transportSpec[10].missileReloadTime = 10000;
		transportSpec[10].missileMinDistance = 100;
		transportSpec[10].antiMissileCount = 0;
		transportSpec[10].lootConfig = level6a15TransportLoot;
		transportSpec[10].desengagementDistance = 6000;
		transportSpec[10].missileSpec = MissileSpecBuilder.getMosquitoSpec(6);
		transportSpec[11].maxTurnFactor = 0.26f;
		transportSpec[11].xp = 100;
		transportSpec[11].life = 7000;
		transportSpec[11].shootReload = 1400;
		transportSpec[11].shootDamage = 65;
		transportSpec[11].missileCount = 8;
		transportSpec[11].missileReloadTime = 10000;
		transportSpec[11].missileMinDistance = 100;
		// Anti-missiles appear at index 11, two for indexes 11 and 12 and four for 13 to 15. The
		// missile spec goes back to Albatros, tier 9.
		transportSpec[11].antiMissileCount = 2;
		transportSpec[11].lootConfig = level6a15TransportLoot;
		transportSpec[11].desengagementDistance = 6000;
		transportSpec[11].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		// The loop's 0.26 turn factor is replaced here, so transports turn slightly faster at
		// indexes 12 to 15.
		transportSpec[12].maxTurnFactor = 0.29f;
		transportSpec[12].xp = 100;
		transportSpec[12].life = 7500;
		transportSpec[12].shootReload = 1400;
		transportSpec[12].shootDamage = 65;
		transportSpec[12].missileCount = 8;
		transportSpec[12].missileReloadTime = 10000;
		transportSpec[12].missileMinDistance = 100;
		transportSpec[12].antiMissileCount = 2;
		transportSpec[12].lootConfig = level6a15TransportLoot;
		transportSpec[12].desengagementDistance = 6000;
		transportSpec[12].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		transportSpec[13].maxTurnFactor = 0.29f;
		transportSpec[13].xp = 100;
		transportSpec[13].life = 8000;
		transportSpec[13].shootReload = 1300;
		transportSpec[13].shootDamage = 65;
		transportSpec[13].missileCount = 8;
		transportSpec[13].missileReloadTime = 10000;
		transportSpec[13].missileMinDistance = 100;
		transportSpec[13].antiMissileCount = 4;
		transportSpec[13].lootConfig = level6a15TransportLoot;
		transportSpec[13].desengagementDistance = 6000;
		transportSpec[13].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		transportSpec[14].maxTurnFactor = 0.29f;
		transportSpec[14].xp = 100;
		transportSpec[14].life = 9000;
		transportSpec[14].shootReload = 1300;
		transportSpec[14].shootDamage = 65;
		transportSpec[14].missileCount = 8;
		transportSpec[14].missileReloadTime = 10000;
		transportSpec[14].missileMinDistance = 100;
		transportSpec[14].antiMissileCount = 4;
		transportSpec[14].lootConfig = level6a15TransportLoot;
		transportSpec[14].desengagementDistance = 6000;
		transportSpec[14].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
		transportSpec[15].maxTurnFactor = 0.29f;
		transportSpec[15].xp = 100;
		transportSpec[15].life = 10000;
		transportSpec[15].shootReload = 1300;
		transportSpec[15].shootDamage = 65;
		transportSpec[15].missileCount = 8;
		transportSpec[15].missileReloadTime = 10000;
		transportSpec[15].missileMinDistance = 100;
		transportSpec[15].antiMissileCount = 4;
		transportSpec[15].lootConfig = level6a15TransportLoot;
		transportSpec[15].desengagementDistance = 6000;
		// The only entry in the class that uses getTorpedoSpec. Indexes 11 to 14 use Albatros tier
		// 9.
		transportSpec[15].missileSpec = MissileSpecBuilder.getTorpedoSpec(9);
	}
	
	/**
	 * Twenty-one police entries, indexes 0 to 20. Unlike the hand-written tables, every field
	 * comes from a formula on the index, so one loop fills the whole table.
	 */
	public static final EnnemisSpec[] policeSpec = new EnnemisSpec[21];
	static{
		for(int i=0;i<policeSpec.length;i++){
			policeSpec[i] = new EnnemisSpec();
			policeSpec[i].maxTurnFactor = 0.36f;
			// xp and life grow linearly with the index. Index 0 gives 45 xp and 400 life, index 10
			// gives 55 and 800, and index 20 gives 65 and 1200.
			policeSpec[i].xp = 45+i;
			policeSpec[i].life = 400+i*40;
			// For indexes 0 to 20, 4000-i*100 runs from 4000 down to 2000. Index 10 gives 3000,
			// and index 20 reaches 2000, the same value as the other branch.
			policeSpec[i].shootReload = i>20?2000:4000-i*100;
			// Damage is 12 at index 0, 32 at index 10 and 52 at index 20.
			policeSpec[i].shootDamage = 12+2*i;
			// Integer division gives no missiles to indexes 0 to 2, then one more every third
			// level: 1 for indexes 3 to 5, and up to 6 at index 20.
			policeSpec[i].missileCount = (i/3);
			// Falls by 500 per level: 15000 at index 10, and 10000 at index 20, matching the other
			// branch's value.
			policeSpec[i].missileReloadTime = i>20?10000:20000-i*500;
			policeSpec[i].antiMissileCount = 0;
			// Police stay engaged out to 8000. Every other table in this class uses 6000.
			policeSpec[i].desengagementDistance = 8000;
			policeSpec[i].missileMinDistance = 50;
			// These writes need shieldSpec to already exist on a new EnnemisSpec; a null there
			// would throw during class loading. Capacity is i*200, so index 0 gets a zero-capacity
			// shield and index 20 gets 4000.
			policeSpec[i].shieldSpec.capacity = i*200;
			policeSpec[i].shieldSpec.deadTime = 3000;
			// Shield regeneration also scales with the index: 0 at index 0, 80 at index 10 and 160
			// at index 20. The 3000 deadTime above is the same for every index.
			policeSpec[i].shieldSpec.reloadBySec = i*8;

			// The cases cover indexes 1 to 19 only. Indexes 0 and 20 match no case, so their
			// lootConfig and missileSpec keep whatever values the EnnemisSpec constructor gives.
			switch(i){
			case 1:
			case 2:
			case 3:
				policeSpec[i].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
				policeSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
				break;
			case 4:
			case 5:
			case 6:
				policeSpec[i].lootConfig = CivilSpecByLevel.level3a6CivilLoot;
				policeSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
				break;
			case 7:
			case 8:
			case 9:
			case 10:
				policeSpec[i].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
				policeSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
				break;
			// The top band covers nine indexes here, 11 to 19, where the hand-written tables stop
			// at 15.
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				policeSpec[i].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
				policeSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
				break;
			}
		}
		
	}
	
	/**
	 * 21 entries, index 0 to 20, built from the index in a single loop like the police table.
	 * Guardians are asked for from level 8 up to about 20; the lower entries only keep the table
	 * indexable by level. A guardian is a slow, heavy ship: life is 4000+i*500, so i=8 gives 8000
	 * and i=20 gives 14000.
	 */
	public static final EnnemisSpec[] guardianSpec = new EnnemisSpec[21];
	static{
		// The loop fills all 21 slots, computing each field from the index the same way the police
		// table does.
		for(int i=0;i<guardianSpec.length;i++){
			guardianSpec[i] = new EnnemisSpec();
			// A turn factor of 0.2 is the lowest in the class, below the transports' 0.26.
			guardianSpec[i].maxTurnFactor = 0.2f;
			// xp is 150+5*i, so index 8 gives 190 and index 20 gives 250: the highest xp in this
			// class.
			guardianSpec[i].xp = 150+5*i;
			guardianSpec[i].life = 4000+i*500;
			// Each of the three turrets shoots with these: i=8 gives 1340 ms and 44 damage, i=20
			// gives 1100 ms and 80 damage.
			guardianSpec[i].shootReload = 1500-i*20;
			guardianSpec[i].shootDamage = 20+3*i;
			// Salvos are two missiles, fired only beyond missileMinDistance. i=8 gives 8 missiles
			// and 2 anti-missiles, i=20 gives 11 and 5.
			guardianSpec[i].missileCount = 6+i/4;
			// The missile reload falls by 250 per level: 13000 at index 8 and 10000 at index 20.
			guardianSpec[i].missileReloadTime = 15000-i*250;
			// missileMinDistance is a fixed 1000, higher than the police's 50 and the transports'
			// 100.
			guardianSpec[i].missileMinDistance = 1000;
			guardianSpec[i].antiMissileCount = i/4;
			guardianSpec[i].desengagementDistance = 6000;

			// Same loot and missile bands as the police table, with the top band running to 20.
			if(i<=3){
				// Unlike the police switch, this if-chain has no gap: index 0 falls into this
				// first band, and index 20 into the last branch below.
				guardianSpec[i].lootConfig = CivilSpecByLevel.level0a3CivilLoot;
				guardianSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(0);
			}else if(i<=6){
				guardianSpec[i].lootConfig = CivilSpecByLevel.level3a6CivilLoot;
				guardianSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(3);
			}else if(i<=10){
				guardianSpec[i].lootConfig = CivilSpecByLevel.level6a10CivilLoot;
				guardianSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(6);
			}else{
				guardianSpec[i].lootConfig = CivilSpecByLevel.level11a15CivilLoot;
				guardianSpec[i].missileSpec = MissileSpecBuilder.getAlbatrosSpec(9);
			}
		}
	}
	
}

/*
 * Builds LaserSpec weapon profiles once, while the class initialises. It fills five ten-entry
 * tables indexed by level: basic, slow, fast, decent and exceptional. It then sets up named
 * one-off specs. Static initialisers run in textual order, so the first block fills all five
 * tables before the later blocks read entries from them to derive variants. Callers reach specs
 * through the public static fields or through the get*Laser lookups, which clamp high levels to
 * the last table entry. Fields and lookups both hand out shared LaserSpec instances, so changing
 * one changes it for every other holder.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.laser;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;

/**
 * Holds only static state and static lookups, so no instance is ever needed to reach a spec.
 */
public class LaserSpecBuilder {
	
	/**
	 * This is the only table sized where it is declared; the other four are created inside the
	 * static block just before they are filled. In every table the index equals the spec's level
	 * field, so the indices run from 0 to 9.
	 */
	public static LaserSpec[] basicLaserSpecByLevel = new LaserSpec[10];
	/**
	 * These stay null until the first static block assigns them, so code that reads them during
	 * class initialisation must come after that block.
	 */
	public static LaserSpec[] slowLaserSpecByLevel;
	public static LaserSpec[] fastLaserSpecByLevel;
	public static LaserSpec[] decentLaserSpecByLevel;
	public static LaserSpec[] exceptionalLaserSpecByLevel;
	
	static {
		// Creates every entry and sets the stats shared by all basic levels. The per-level damage
		// and reload writes below dereference these objects, so this loop has to run first.
		for(int i = 0; i < basicLaserSpecByLevel.length; i++) {
			basicLaserSpecByLevel[i] = new LaserSpec();
			basicLaserSpecByLevel[i].rarety = LootRarety.FINE;
			basicLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			basicLaserSpecByLevel[i].level = i;
			// Colour channels are stored as fractions of 255. The F suffix forces float division,
			// so 200F/255 gives about 0.784, where integer 200/255 would give 0.
			basicLaserSpecByLevel[i].r = 200F/255;
			basicLaserSpecByLevel[i].g = 200F/255;
			basicLaserSpecByLevel[i].b = 255F/255;
			basicLaserSpecByLevel[i].precision = 100;
			basicLaserSpecByLevel[i].heatBySec = 5;
			basicLaserSpecByLevel[i].bulletSpeed = -8F;
		}
		// Basic damage rises with level in steps of one or two, starting from 10 at level 0.
		basicLaserSpecByLevel[0].damage = 10;
		basicLaserSpecByLevel[1].damage = 12;
		basicLaserSpecByLevel[2].damage = 13;
		basicLaserSpecByLevel[3].damage = 14;
		basicLaserSpecByLevel[4].damage = 15;
		basicLaserSpecByLevel[5].damage = 17;
		basicLaserSpecByLevel[6].damage = 19;
		basicLaserSpecByLevel[7].damage = 20;
		basicLaserSpecByLevel[8].damage = 21;
		basicLaserSpecByLevel[9].damage = 22;
		basicLaserSpecByLevel[9].damage = 23;
		
		// Reload shrinks as the level rises: 300 for levels 0 to 3, 290 for levels 4 to 6, then
		// 280 and below from level 7.
		basicLaserSpecByLevel[0].reload = 300;
		basicLaserSpecByLevel[1].reload = 300;
		basicLaserSpecByLevel[2].reload = 300;
		basicLaserSpecByLevel[3].reload = 300;
		basicLaserSpecByLevel[4].reload = 290;
		basicLaserSpecByLevel[5].reload = 290;
		basicLaserSpecByLevel[6].reload = 290;
		basicLaserSpecByLevel[7].reload = 280;
		basicLaserSpecByLevel[8].reload = 280;
		basicLaserSpecByLevel[9].reload = 280;
		basicLaserSpecByLevel[9].reload = 270;
		
		
		
		// The slow table trades rate of fire for damage. At level 0 it does 20 damage against the
		// basic table's 10, reloads in 500 against 300, and uses bulletSpeed -6 instead of -8.
		slowLaserSpecByLevel = new LaserSpec[10];
		for(int i = 0; i < slowLaserSpecByLevel.length; i++) {
			slowLaserSpecByLevel[i] = new LaserSpec();
			slowLaserSpecByLevel[i].rarety = LootRarety.FINE;
			slowLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			slowLaserSpecByLevel[i].level = i;
			slowLaserSpecByLevel[i].r = 255F/255;
			slowLaserSpecByLevel[i].g = 180F/255;
			slowLaserSpecByLevel[i].b = 255F/255;
			slowLaserSpecByLevel[i].precision = 100;
			slowLaserSpecByLevel[i].heatBySec = 5;
			slowLaserSpecByLevel[i].bulletSpeed = -6F;
		}
		slowLaserSpecByLevel[0].damage = 20;
		slowLaserSpecByLevel[1].damage = 23;
		slowLaserSpecByLevel[2].damage = 24;
		slowLaserSpecByLevel[3].damage = 27;
		slowLaserSpecByLevel[4].damage = 30;
		slowLaserSpecByLevel[5].damage = 32;
		slowLaserSpecByLevel[6].damage = 34;
		slowLaserSpecByLevel[7].damage = 36;
		slowLaserSpecByLevel[8].damage = 38;
		slowLaserSpecByLevel[9].damage = 40;
		
		// Reload drops by 50 every four levels: 500 for levels 0 to 3, 450 for levels 4 to 7, and
		// 400 for levels 8 and 9.
		slowLaserSpecByLevel[0].reload = 500;
		slowLaserSpecByLevel[1].reload = 500;
		slowLaserSpecByLevel[2].reload = 500;
		slowLaserSpecByLevel[3].reload = 500;
		slowLaserSpecByLevel[4].reload = 450;
		slowLaserSpecByLevel[5].reload = 450;
		slowLaserSpecByLevel[6].reload = 450;
		slowLaserSpecByLevel[7].reload = 450;
		slowLaserSpecByLevel[8].reload = 400;
		slowLaserSpecByLevel[9].reload = 400;
		
		
		// The fast table makes the opposite trade: the lowest damage of the five tables (8 at
		// level 0), the shortest table reloads, and bulletSpeed -7.5.
		fastLaserSpecByLevel = new LaserSpec[10];
		for(int i = 0; i < fastLaserSpecByLevel.length; i++) {
			fastLaserSpecByLevel[i] = new LaserSpec();
			fastLaserSpecByLevel[i].rarety = LootRarety.FINE;
			fastLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			fastLaserSpecByLevel[i].level = i;
			// The same colour (226, 255, 99) is reused by the decent table, debugLaserSpec and
			// multiBasic.
			fastLaserSpecByLevel[i].r = 226F/255;
			fastLaserSpecByLevel[i].g = 255F/255;
			fastLaserSpecByLevel[i].b = 99F/255;
			fastLaserSpecByLevel[i].precision = 100;
			fastLaserSpecByLevel[i].heatBySec = 5;
			fastLaserSpecByLevel[i].bulletSpeed = -7.5F;
		}
		fastLaserSpecByLevel[0].damage = 8;
		fastLaserSpecByLevel[1].damage = 9;
		fastLaserSpecByLevel[2].damage = 10;
		fastLaserSpecByLevel[3].damage = 11;
		fastLaserSpecByLevel[4].damage = 12;
		fastLaserSpecByLevel[5].damage = 13;
		fastLaserSpecByLevel[6].damage = 14;
		fastLaserSpecByLevel[7].damage = 16;
		fastLaserSpecByLevel[8].damage = 16;
		fastLaserSpecByLevel[9].damage = 17;
		fastLaserSpecByLevel[9].damage = 17;
		
		// Reload falls by uneven steps of 2 to 5, from 250 at level 0 to 230 at levels 8 and 9.
		fastLaserSpecByLevel[0].reload = 250;
		fastLaserSpecByLevel[1].reload = 248;
		fastLaserSpecByLevel[2].reload = 245;
		fastLaserSpecByLevel[3].reload = 240;
		fastLaserSpecByLevel[4].reload = 240;
		fastLaserSpecByLevel[5].reload = 240;
		fastLaserSpecByLevel[6].reload = 235;
		fastLaserSpecByLevel[7].reload = 235;
		fastLaserSpecByLevel[8].reload = 230;
		fastLaserSpecByLevel[9].reload = 230;
		
		
		// This is the only level table marked RARE. Its bulletSpeed is -8.5, the largest magnitude
		// among the five tables, and damage grows from 11 at level 0 to 24 at level 9.
		decentLaserSpecByLevel = new LaserSpec[10];
		for(int i = 0; i < decentLaserSpecByLevel.length; i++) {
			decentLaserSpecByLevel[i] = new LaserSpec();
			decentLaserSpecByLevel[i].rarety = LootRarety.RARE;
			decentLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			decentLaserSpecByLevel[i].level = i;
			decentLaserSpecByLevel[i].r = 226F/255;
			decentLaserSpecByLevel[i].g = 255F/255;
			decentLaserSpecByLevel[i].b = 99F/255;
			decentLaserSpecByLevel[i].precision = 100;
			decentLaserSpecByLevel[i].heatBySec = 5;
			decentLaserSpecByLevel[i].bulletSpeed = -8.5F;
		}
		decentLaserSpecByLevel[0].damage = 11;
		decentLaserSpecByLevel[1].damage = 13;
		decentLaserSpecByLevel[2].damage = 14;
		decentLaserSpecByLevel[3].damage = 15;
		decentLaserSpecByLevel[4].damage = 17;
		decentLaserSpecByLevel[5].damage = 18;
		decentLaserSpecByLevel[6].damage = 21;
		decentLaserSpecByLevel[7].damage = 22;
		decentLaserSpecByLevel[8].damage = 23;
		decentLaserSpecByLevel[9].damage = 24;
		
		// Every level shares a reload of 260, so damage is the only stat here that scales with
		// level.
		decentLaserSpecByLevel[0].reload = 260;
		decentLaserSpecByLevel[1].reload = 260;
		decentLaserSpecByLevel[2].reload = 260;
		decentLaserSpecByLevel[3].reload = 260;
		decentLaserSpecByLevel[4].reload = 260;
		decentLaserSpecByLevel[5].reload = 260;
		decentLaserSpecByLevel[6].reload = 260;
		decentLaserSpecByLevel[7].reload = 260;
		decentLaserSpecByLevel[8].reload = 260;
		decentLaserSpecByLevel[9].reload = 260;
		decentLaserSpecByLevel[9].reload = 260;
		
		
		
		// This table is marked EXCEPTIONAL. Level by level, its damage sits above both the basic
		// and the decent tables, for example 13 against 10 and 11 at level 0, and 29 against 24
		// for decent at level 9.
		exceptionalLaserSpecByLevel = new LaserSpec[10];
		for(int i = 0; i < exceptionalLaserSpecByLevel.length; i++) {
			exceptionalLaserSpecByLevel[i] = new LaserSpec();
			exceptionalLaserSpecByLevel[i].rarety = LootRarety.EXCEPTIONAL;
			exceptionalLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			exceptionalLaserSpecByLevel[i].level = i;
			exceptionalLaserSpecByLevel[i].r = 216F/255;
			exceptionalLaserSpecByLevel[i].g = 178F/255;
			exceptionalLaserSpecByLevel[i].b = 255F/255;
			exceptionalLaserSpecByLevel[i].precision = 100;
			exceptionalLaserSpecByLevel[i].heatBySec = 5;
			exceptionalLaserSpecByLevel[i].bulletSpeed = -8F;
		}
		exceptionalLaserSpecByLevel[0].damage = 13;
		exceptionalLaserSpecByLevel[1].damage = 14;
		exceptionalLaserSpecByLevel[2].damage = 15;
		exceptionalLaserSpecByLevel[3].damage = 18;
		exceptionalLaserSpecByLevel[4].damage = 20;
		exceptionalLaserSpecByLevel[5].damage = 22;
		exceptionalLaserSpecByLevel[6].damage = 24;
		exceptionalLaserSpecByLevel[7].damage = 27;
		exceptionalLaserSpecByLevel[8].damage = 28;
		exceptionalLaserSpecByLevel[9].damage = 29;
		
		// The reload is flat like the decent table's, but 10 lower at 250 for every level.
		exceptionalLaserSpecByLevel[0].reload = 250;
		exceptionalLaserSpecByLevel[1].reload = 250;
		exceptionalLaserSpecByLevel[2].reload = 250;
		exceptionalLaserSpecByLevel[3].reload = 250;
		exceptionalLaserSpecByLevel[4].reload = 250;
		exceptionalLaserSpecByLevel[5].reload = 250;
		exceptionalLaserSpecByLevel[6].reload = 250;
		exceptionalLaserSpecByLevel[7].reload = 250;
		exceptionalLaserSpecByLevel[8].reload = 250;
		exceptionalLaserSpecByLevel[9].reload = 250;
	}
	
	
	
	// Levels above the table are clamped to its highest entry
	public static LaserSpec getDecentLaser(int level) {
		// Negative levels are not clamped, so the array access throws
		// ArrayIndexOutOfBoundsException. For example, level 3 returns index 3, while level 12
		// fails the bound check and becomes index 9, the last entry.
		int index = level >= decentLaserSpecByLevel.length ? decentLaserSpecByLevel.length - 1 : level;
		return decentLaserSpecByLevel[index];
	}
	
	public static LaserSpec getExceptionalLaser(int level) {
		// Uses the same clamp as getDecentLaser. Level 10 returns the level-9 exceptional spec,
		// which has damage 29 and reload 250.
		int index = level >= exceptionalLaserSpecByLevel.length ? exceptionalLaserSpecByLevel.length - 1 : level;
		return exceptionalLaserSpecByLevel[index];
	}
	public static LaserSpec getStandardFastLaser(int level) {
		// Level 20 maps to index 9, giving damage 17, reload 230 and bulletSpeed -7.5. A negative
		// level throws, as in the other getters.
		int index = level >= fastLaserSpecByLevel.length ? fastLaserSpecByLevel.length - 1 : level;
		return fastLaserSpecByLevel[index];
	}
	
	public static LaserSpec getStandardLaser(int level) {
		// Returns the table entry itself, not a new object. Setting fields on the result therefore
		// changes what every later call for that level returns.
		int index = level >= basicLaserSpecByLevel.length ? basicLaserSpecByLevel.length - 1 : level;
		return basicLaserSpecByLevel[index];
	}
	
	public static LaserSpec getStandardSlowLaser(int level) {
		// Level 7 returns damage 36 and reload 450. slowLaserLevel7AgilityReducer is built from
		// this same entry further down.
		int index = level >= slowLaserSpecByLevel.length ? slowLaserSpecByLevel.length - 1 : level;
		return slowLaserSpecByLevel[index];
	}
	
	/**
	 * From here on the specs sit outside the level tables, so no getter reaches them and callers
	 * read the fields directly. Each one is filled in its own static block.
	 */
	public static final LaserSpec badAssLaserLevel3;
	static {
		badAssLaserLevel3 = new LaserSpec();
		badAssLaserLevel3.damage = 18;
		badAssLaserLevel3.rarety = LootRarety.LEGENDARY;
		badAssLaserLevel3.level = 3;
		badAssLaserLevel3.bulletSpeed = -8.5F;
		badAssLaserLevel3.r = 0.2F;
		badAssLaserLevel3.g = 1F;
		badAssLaserLevel3.b = 0.2F;
		badAssLaserLevel3.precision = 100;
		badAssLaserLevel3.reload = 250;
		
		// Writes into the alterationSpecs object this spec already holds, rather than assigning a
		// preset from AlterationSpecsBuilder. Three effects are configured: critique at
		// probability 0.025 with factor 3, snare at probability 0.05 with ratio 0.6, and reload at
		// probability 0.05 with factor 1.2. Snare and reload both use duree 10000.
		badAssLaserLevel3.alterationSpecs.critique.probability = 0.025F;
		badAssLaserLevel3.alterationSpecs.critique.multiplicationFactor = 3F;
		badAssLaserLevel3.alterationSpecs.snare.probability = 0.05F;
		badAssLaserLevel3.alterationSpecs.snare.snareRatio = 0.6F;
		badAssLaserLevel3.alterationSpecs.snare.duree = 10000;
		
		badAssLaserLevel3.alterationSpecs.reload.duree = 10000;
		badAssLaserLevel3.alterationSpecs.reload.probability = 0.05F;
		badAssLaserLevel3.alterationSpecs.reload.reloadFactor = 1.2F;
	}
	
	
	public static final LaserSpec corrosiveLaserLevel5;
	static {
		corrosiveLaserLevel5 = new LaserSpec();
		corrosiveLaserLevel5.damage = 25;
		corrosiveLaserLevel5.rarety = LootRarety.LEGENDARY;
		corrosiveLaserLevel5.level = 5;
		corrosiveLaserLevel5.bulletSpeed = -8.5F;
		corrosiveLaserLevel5.r = 0.2F;
		corrosiveLaserLevel5.g = 1F;
		corrosiveLaserLevel5.b = 0.2F;
		corrosiveLaserLevel5.precision = 100;
		corrosiveLaserLevel5.reload = 270;
		
		// Only the poison alteration is set here, at probability 0.08. Every other alteration
		// keeps whatever the spec's alterationSpecs already contains.
		corrosiveLaserLevel5.alterationSpecs.poison.probability = 0.08F;
		corrosiveLaserLevel5.alterationSpecs.poison.damagePerTic = 20;
		corrosiveLaserLevel5.alterationSpecs.poison.tickFrequenceInMilli = 700;
		corrosiveLaserLevel5.alterationSpecs.poison.duree = 5000;
	}
	
	public static final LaserSpec iridiumLaserLevel10;
	static {
		iridiumLaserLevel10 = new LaserSpec();
		iridiumLaserLevel10.damage = 35;
		iridiumLaserLevel10.rarety = LootRarety.EXCEPTIONAL;
		// Level 10 lies beyond the 0 to 9 tables, so this spec is reachable only through this
		// field.
		iridiumLaserLevel10.level = 10;
		iridiumLaserLevel10.bulletSpeed = -10F;
		iridiumLaserLevel10.r = 1F;
		iridiumLaserLevel10.g = 147F/255;
		iridiumLaserLevel10.b = 240F/255;
		iridiumLaserLevel10.precision = 100;
		iridiumLaserLevel10.reload = 280;
		// Assigns the builder's preset object by reference. iridiumLaserlevel14 takes the very
		// same object, so a change made to that preset reaches both specs.
		iridiumLaserLevel10.alterationSpecs = AlterationSpecsBuilder.crit_time5_2_percent;
	}
	
	public static final LaserSpec iridiumLaserlevel14;
	static {
		iridiumLaserlevel14 = new LaserSpec();
		iridiumLaserlevel14.damage = 36;
		iridiumLaserlevel14.rarety = LootRarety.EXCEPTIONAL;
		iridiumLaserlevel14.level = 14;
		iridiumLaserlevel14.bulletSpeed = -10F;
		iridiumLaserlevel14.r = 1F;
		iridiumLaserlevel14.g = 147F/255;
		iridiumLaserlevel14.b = 240F/255;
		iridiumLaserlevel14.precision = 100;
		// At level 14 the reload drops from 280 to 250 while damage rises by only one point, to
		// 36.
		iridiumLaserlevel14.reload = 250;
		iridiumLaserlevel14.alterationSpecs = AlterationSpecsBuilder.crit_time5_2_percent;
	}
	
	public static final LaserSpec phosphoreLaserLevel11;
	static {
		phosphoreLaserLevel11 = new LaserSpec();
		phosphoreLaserLevel11.damage = 25;
		phosphoreLaserLevel11.rarety = LootRarety.RARE;
		phosphoreLaserLevel11.level = 11;
		phosphoreLaserLevel11.bulletSpeed = -8F;
		phosphoreLaserLevel11.r = 1F;
		phosphoreLaserLevel11.g = 195F/255;
		phosphoreLaserLevel11.b = 106F/255;
		phosphoreLaserLevel11.precision = 100;
		phosphoreLaserLevel11.reload = 250;
		// The two phosphore specs point at different snare presets, unlike the iridium pair, which
		// share one.
		phosphoreLaserLevel11.alterationSpecs = AlterationSpecsBuilder.snare50_3percent_10sec;
	}

	public static final LaserSpec phosphoreLaserLevel13;
	static {
		phosphoreLaserLevel13 = new LaserSpec();
		phosphoreLaserLevel13.damage = 28;
		phosphoreLaserLevel13.rarety = LootRarety.RARE;
		phosphoreLaserLevel13.level = 13;
		phosphoreLaserLevel13.bulletSpeed = -8F;
		phosphoreLaserLevel13.r = 1F;
		phosphoreLaserLevel13.g = 195F/255;
		phosphoreLaserLevel13.b = 106F/255;
		phosphoreLaserLevel13.precision = 100;
		phosphoreLaserLevel13.reload = 250;
		phosphoreLaserLevel13.alterationSpecs = AlterationSpecsBuilder.snare60_5percent_10sec;
	}
	
	public static final LaserSpec radonLaserLevel9;
	static {
		radonLaserLevel9 = new LaserSpec();
		radonLaserLevel9.damage = 22;
		radonLaserLevel9.rarety = LootRarety.RARE;
		radonLaserLevel9.level = 9;
		radonLaserLevel9.bulletSpeed = -8F;
		radonLaserLevel9.r = 41F/255;
		radonLaserLevel9.g = 163F/255;
		radonLaserLevel9.b = 41F/255;
		radonLaserLevel9.precision = 100;
		radonLaserLevel9.reload = 260;
		// Each radon level gets its own reload preset, while damage (22 and 25) is the only base
		// stat that differs between the two.
		radonLaserLevel9.alterationSpecs = AlterationSpecsBuilder.reload_40pc_20_sec_4poucent;
	}
	
	public static final LaserSpec radonLaserLevel12;
	static {
		radonLaserLevel12 = new LaserSpec();
		radonLaserLevel12.damage = 25;
		radonLaserLevel12.rarety = LootRarety.RARE;
		radonLaserLevel12.level = 12;
		radonLaserLevel12.bulletSpeed = -8F;
		radonLaserLevel12.r = 41F/255;
		radonLaserLevel12.g = 163F/255;
		radonLaserLevel12.b = 41F/255;
		radonLaserLevel12.precision = 100;
		radonLaserLevel12.reload = 260;
		radonLaserLevel12.alterationSpecs = AlterationSpecsBuilder.reload_50pc_20_sec_5poucent;
	}
	
	public static final LaserSpec solitaireLaserLevel12;
	static {
		solitaireLaserLevel12 = new LaserSpec();
		// Trades rate for single hits: 100 damage at reload 800, while most specs here reload in
		// 250 to 300. As a ratio that is 100 / 800 = 0.125 damage per reload unit, against 23 /
		// 270 ≈ 0.085 for basic level 9.
		solitaireLaserLevel12.damage = 100;
		solitaireLaserLevel12.rarety = LootRarety.EXCEPTIONAL;
		solitaireLaserLevel12.level = 12;
		solitaireLaserLevel12.bulletSpeed = -10F;
		solitaireLaserLevel12.r = 1F;
		solitaireLaserLevel12.g = 1F;
		solitaireLaserLevel12.b = 30F/255;
		solitaireLaserLevel12.precision = 100;
		solitaireLaserLevel12.reload = 800;
		solitaireLaserLevel12.alterationSpecs = AlterationSpecsBuilder.poison_10sec_8_proba_400dmg;
	}
	public static final LaserSpec fermiumLaserLevel10;
	static {
		fermiumLaserLevel10 = new LaserSpec();
		fermiumLaserLevel10.damage = 35;
		fermiumLaserLevel10.rarety = LootRarety.LEGENDARY;
		fermiumLaserLevel10.level = 10;
		fermiumLaserLevel10.bulletSpeed = -10F;
		fermiumLaserLevel10.r = 1F;
		fermiumLaserLevel10.g = 142F/255;
		fermiumLaserLevel10.b = 240F/255;
		fermiumLaserLevel10.precision = 100;
		fermiumLaserLevel10.reload = 250;
		// Both fermium specs are LEGENDARY, with level-specific presets fermiumLevel10 and
		// fermiumLevel15 from AlterationSpecsBuilder.
		fermiumLaserLevel10.alterationSpecs = AlterationSpecsBuilder.fermiumLevel10;
	}
	
	public static final LaserSpec fermiumLaserLevel15;
	static {
		fermiumLaserLevel15 = new LaserSpec();
		fermiumLaserLevel15.damage = 45;
		fermiumLaserLevel15.rarety = LootRarety.LEGENDARY;
		fermiumLaserLevel15.level = 15;
		fermiumLaserLevel15.bulletSpeed = -10F;
		fermiumLaserLevel15.r = 1F;
		fermiumLaserLevel15.g = 142F/255;
		fermiumLaserLevel15.b = 240F/255;
		fermiumLaserLevel15.precision = 100;
		fermiumLaserLevel15.reload = 250;
		fermiumLaserLevel15.alterationSpecs = AlterationSpecsBuilder.fermiumLevel15;
	}
	
	/**
	 * The gallium specs assign no alterationSpecs, so they keep whatever the LaserSpec constructor
	 * provides. Damage grows 25, 28, 30 across levels 10, 12 and 14.
	 */
	public static final LaserSpec galiumLaserLevel10;
	static {
		galiumLaserLevel10 = new LaserSpec();
		galiumLaserLevel10.damage = 25;
		galiumLaserLevel10.rarety = LootRarety.RARE;
		galiumLaserLevel10.level = 10;
		galiumLaserLevel10.bulletSpeed = -8F;
		galiumLaserLevel10.r = 1F;
		galiumLaserLevel10.g = 186F/255;
		galiumLaserLevel10.b = 140F/255;
		galiumLaserLevel10.precision = 100;
		galiumLaserLevel10.reload = 260;
	}

	
	public static final LaserSpec galiumLaserLevel12;
	static {
		galiumLaserLevel12 = new LaserSpec();
		galiumLaserLevel12.damage = 28;
		galiumLaserLevel12.rarety = LootRarety.RARE;
		galiumLaserLevel12.level = 12;
		galiumLaserLevel12.bulletSpeed = -8F;
		galiumLaserLevel12.r = 1F;
		galiumLaserLevel12.g = 186F/255;
		galiumLaserLevel12.b = 140F/255;
		galiumLaserLevel12.precision = 100;
		galiumLaserLevel12.reload = 260;
	}
	
	public static final LaserSpec galiumLaserLevel14;
	static {
		galiumLaserLevel14 = new LaserSpec();
		galiumLaserLevel14.damage = 30;
		galiumLaserLevel14.rarety = LootRarety.RARE;
		galiumLaserLevel14.level = 14;
		galiumLaserLevel14.bulletSpeed = -8F;
		galiumLaserLevel14.r = 1F;
		galiumLaserLevel14.g = 186F/255;
		galiumLaserLevel14.b = 140F/255;
		galiumLaserLevel14.precision = 100;
		galiumLaserLevel14.reload = 260;
	}
	
	public static final LaserSpec argonLaserLevel10;
	static {
		argonLaserLevel10 = new LaserSpec();
		argonLaserLevel10.damage = 25;
		argonLaserLevel10.rarety = LootRarety.RARE;
		argonLaserLevel10.level = 10;
		argonLaserLevel10.bulletSpeed = -8F;
		argonLaserLevel10.r = 165F/255;
		argonLaserLevel10.g = 1F;
		argonLaserLevel10.b = 142F/255;
		argonLaserLevel10.precision = 100;
		argonLaserLevel10.reload = 260;
		// Each argon level points at a different poison preset, while the base stats change only
		// in damage: 25, 29 and 32.
		argonLaserLevel10.alterationSpecs = AlterationSpecsBuilder.poison_8sec_250_proba_3;
	}
	
	public static final LaserSpec argonLaserLevel13;
	static {
		argonLaserLevel13 = new LaserSpec();
		argonLaserLevel13.damage = 29;
		argonLaserLevel13.rarety = LootRarety.RARE;
		argonLaserLevel13.level = 13;
		argonLaserLevel13.bulletSpeed = -8F;
		argonLaserLevel13.r = 165F/255;
		argonLaserLevel13.g = 1F;
		argonLaserLevel13.b = 142F/255;
		argonLaserLevel13.precision = 100;
		argonLaserLevel13.reload = 260;
		argonLaserLevel13.alterationSpecs = AlterationSpecsBuilder.poison_8sec_300_proba_3;
	}
	
	public static final LaserSpec argonLaserLevel15;
	static {
		argonLaserLevel15 = new LaserSpec();
		argonLaserLevel15.damage = 32;
		argonLaserLevel15.rarety = LootRarety.RARE;
		argonLaserLevel15.level = 15;
		argonLaserLevel15.bulletSpeed = -8F;
		argonLaserLevel15.r = 165F/255;
		argonLaserLevel15.g = 1F;
		argonLaserLevel15.b = 142F/255;
		argonLaserLevel15.precision = 100;
		argonLaserLevel15.reload = 260;
		argonLaserLevel15.alterationSpecs = AlterationSpecsBuilder.poison_8sec_350_proba_3;
	}
	
	/**
	 * The cobalt series is FINE rarity with bulletSpeed -7 and reload 300, except level 11 (293)
	 * and level 12 (290). Damage climbs from 26 to 32 over levels 10 to 15.
	 */
	public static final LaserSpec cobaltLaserLevel10;
	static {
		cobaltLaserLevel10 = new LaserSpec();
		cobaltLaserLevel10.damage = 26;
		cobaltLaserLevel10.rarety = LootRarety.FINE;
		cobaltLaserLevel10.level = 10;
		cobaltLaserLevel10.bulletSpeed = -7F;
		cobaltLaserLevel10.r = 1F;
		cobaltLaserLevel10.g = 185F/255;
		cobaltLaserLevel10.b = 99F/255;
		cobaltLaserLevel10.precision = 100;
		cobaltLaserLevel10.reload = 300;
	}
	
	public static final LaserSpec cobaltLaserLevel11;
	static {
		cobaltLaserLevel11 = new LaserSpec();
		cobaltLaserLevel11.damage = 27;
		cobaltLaserLevel11.rarety = LootRarety.FINE;
		cobaltLaserLevel11.level = 11;
		cobaltLaserLevel11.bulletSpeed = -7F;
		cobaltLaserLevel11.r = 1F;
		cobaltLaserLevel11.g = 185F/255;
		cobaltLaserLevel11.b = 99F/255;
		cobaltLaserLevel11.precision = 100;
		cobaltLaserLevel11.reload = 293;
	}
	
	public static final LaserSpec cobaltLaserLevel12;
	static {
		cobaltLaserLevel12 = new LaserSpec();
		cobaltLaserLevel12.damage = 28;
		cobaltLaserLevel12.rarety = LootRarety.FINE;
		cobaltLaserLevel12.level = 12;
		cobaltLaserLevel12.bulletSpeed = -7F;
		cobaltLaserLevel12.r = 1F;
		cobaltLaserLevel12.g = 185F/255;
		cobaltLaserLevel12.b = 99F/255;
		cobaltLaserLevel12.precision = 100;
		cobaltLaserLevel12.reload = 290;
	}
	
	public static final LaserSpec cobaltLaserLevel13;
	static {
		cobaltLaserLevel13 = new LaserSpec();
		cobaltLaserLevel13.damage = 30;
		cobaltLaserLevel13.rarety = LootRarety.FINE;
		cobaltLaserLevel13.level = 13;
		cobaltLaserLevel13.bulletSpeed = -7F;
		cobaltLaserLevel13.r = 1F;
		cobaltLaserLevel13.g = 185F/255;
		cobaltLaserLevel13.b = 99F/255;
		cobaltLaserLevel13.precision = 100;
		cobaltLaserLevel13.reload = 300;
	}
	
	public static final LaserSpec cobaltLaserLevel14;
	static {
		cobaltLaserLevel14 = new LaserSpec();
		cobaltLaserLevel14.damage = 31;
		cobaltLaserLevel14.rarety = LootRarety.FINE;
		cobaltLaserLevel14.level = 14;
		cobaltLaserLevel14.bulletSpeed = -7F;
		cobaltLaserLevel14.r = 1F;
		cobaltLaserLevel14.g = 185F/255;
		cobaltLaserLevel14.b = 99F/255;
		cobaltLaserLevel14.precision = 100;
		cobaltLaserLevel14.reload = 300;
	}
	
	public static final LaserSpec cobaltLaserLevel15;
	static {
		cobaltLaserLevel15 = new LaserSpec();
		cobaltLaserLevel15.damage = 32;
		cobaltLaserLevel15.rarety = LootRarety.FINE;
		cobaltLaserLevel15.level = 15;
		cobaltLaserLevel15.bulletSpeed = -7F;
		cobaltLaserLevel15.r = 1F;
		cobaltLaserLevel15.g = 185F/255;
		cobaltLaserLevel15.b = 99F/255;
		cobaltLaserLevel15.precision = 100;
		cobaltLaserLevel15.reload = 300;
	}
	
	public static final LaserSpec debugLaserSpec;
	
	static {
		// Its base stats match fast level 0: damage 8, reload 250, bulletSpeed -7.5 and the same
		// colour. It is labelled level 5 and RARE, and it carries a snare preset.
		debugLaserSpec = new LaserSpec();
		debugLaserSpec.damage = 8;
		debugLaserSpec.rarety = LootRarety.RARE;
		debugLaserSpec.level = 5;
		debugLaserSpec.bulletSpeed = -7.5F;
		debugLaserSpec.r = 226F/255;
		debugLaserSpec.g = 255F/255;
		debugLaserSpec.b = 99F/255;
		debugLaserSpec.precision = 100;
		debugLaserSpec.reload = 250;
		debugLaserSpec.alterationSpecs = AlterationSpecsBuilder.snare40_5percent_10sec;
	}
	
	/**
	 * jaspinBite5 and ventoGouv are declared without final, unlike the named specs above, so they
	 * can be reassigned after initialisation. Both set gearType explicitly.
	 */
	public static  LaserSpec jaspinBite5;
	static {
		jaspinBite5 = new LaserSpec();
		jaspinBite5.level = 5;
		jaspinBite5.g = 1F;
		jaspinBite5.r = 0.3f;
		jaspinBite5.b = 0.3F;
		jaspinBite5.bulletSpeed = -15f;
		// 150 damage at reload 1700 works out to about 0.088 damage per reload unit, close to
		// basic level 9 at 23 / 270 ≈ 0.085. This spec therefore spreads about the same output
		// into far fewer, larger hits.
		jaspinBite5.damage = 150;
		jaspinBite5.precision = 100;
		jaspinBite5.reload = 1700;
		jaspinBite5.gearType = GearSpec.Type.LASER;
		jaspinBite5.rarety = LootRarety.RARE;
		jaspinBite5.alterationSpecs = AlterationSpecsBuilder.poison_5sec_150_proba10;
	}
	
	public static LaserSpec ventoGouv;
	static {
		ventoGouv = new LaserSpec();
		ventoGouv.level = 5;
		ventoGouv.g = 0.8F;
		ventoGouv.r = 0.8F;
		ventoGouv.b = 1F;
		ventoGouv.bulletSpeed = -10F;
		ventoGouv.damage = 13;
		ventoGouv.precision = 100;
		// A reload of 180 is the shortest in this class, below the fast table's 230 to 250.
		ventoGouv.reload = 180;
		ventoGouv.gearType = GearSpec.Type.LASER;
		ventoGouv.rarety = LootRarety.EXCEPTIONAL;
	}
	
	public static LaserSpec dilmaxLaserSpecLevel8;
	static {
		// This block must stay after the first static block, or exceptionalLaserSpecByLevel[8]
		// would still be null when read here. It passes that level-8 entry (damage 28, reload 250)
		// and a crit preset to the two-argument LaserSpec constructor.
		dilmaxLaserSpecLevel8 = new LaserSpec(exceptionalLaserSpecByLevel[8],AlterationSpecsBuilder.crit_time_4_2p5_percent);
	}
	
	public static LaserSpec basicLaserSpecCritLevel1;
	static {
		// Follows the same pattern with the basic level-1 entry, which has damage 12 and reload
		// 300.
		basicLaserSpecCritLevel1 = new LaserSpec(basicLaserSpecByLevel[1],AlterationSpecsBuilder.crit_time_5_1_percent);
	}
	
	public static LaserSpec fastLaserSpecSlowLevel5;
	static {
		// Starts from the fast level-5 entry (damage 13, reload 240) and the snare preset that
		// debugLaserSpec also uses.
		fastLaserSpecSlowLevel5 = new LaserSpec(fastLaserSpecByLevel[5],AlterationSpecsBuilder.snare40_5percent_10sec);
	}
	
	public static LaserSpec slowLaserLevel7AgilityReducer;
	static {
		// Starts from the slow level-7 entry, which has damage 36 and reload 450.
		slowLaserLevel7AgilityReducer = new LaserSpec(slowLaserSpecByLevel[7],AlterationSpecsBuilder.agility_60_4percent_10sec);
	}
	
	public static LaserSpec standardLaserLevel6ReloadReducer;
	static {
		// Starts from the basic level-6 entry, which has damage 19 and reload 290.
		standardLaserLevel6ReloadReducer= new LaserSpec(basicLaserSpecByLevel[6],AlterationSpecsBuilder.reload_50pc_15_sec_1p25poucent);
	}
	
	public static final LaserSpec multiBasic;
	static {
		// Not taken from any table. Its damage of 15 at level 1 is above basic level 1 (12), it
		// uses the fast and decent colour, and it shares the decent table's bulletSpeed of -8.5.
		multiBasic = new LaserSpec();
		multiBasic.damage = 15;
		multiBasic.rarety = LootRarety.FINE;
		multiBasic.level = 1;
		multiBasic.bulletSpeed = -8.5F;
		multiBasic.r = 226F/255;
		multiBasic.g = 255F/255;
		multiBasic.b = 99F/255;
		multiBasic.precision = 100;
		multiBasic.reload = 250;
	}
	
}

/*
 * Holds the game's preset missile stat blocks as public static MissileSpec objects. Static
 * initializer blocks fill them field by field, and the JVM runs those blocks once, in textual
 * order, when the class is first initialized. The mosquito, hydra, torpedo and albatros specs sit
 * in sparse arrays indexed by level. Getter methods read those arrays, clamp a level past the end
 * to the last slot, and throw RuntimeException on an empty slot. The frelon specs also form a
 * level-indexed array, and every other spec is a standalone field that callers read directly.
 * Getters and fields hand out the shared instances themselves, so a caller that changes a returned
 * spec changes it for every later reader.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.missile;

import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec.Image;

/**
 * Every member is static, so callers reach each spec through the class name and never need an
 * instance. Within one family, the entries that share a pattern mostly raise damage, radius and
 * life with level while keeping reload time and inventory cap fixed; the worked comparisons below
 * show which fields move.
 */
public class MissileSpecBuilder {

	
	
	 /**
	  * Ten slots; only 0, 3, 6 and 9 are assigned below, and the rest stay null. getMosquitoSpec
	  * relies on slot 9 being filled, because every level of 10 or more clamps to it.
	  */
	 public static MissileSpec[] missileMosquitoSpecByLevel = new MissileSpec[10];
	/**
	 * Runs once during class initialization, before any getter can be called from outside the
	 * class. Each filled slot gets its own new MissileSpec, so no two mosquito levels share an
	 * object.
	 */
	static
	{
		missileMosquitoSpecByLevel[0] = new MissileSpec();
		missileMosquitoSpecByLevel[0].damage = 100;  
		missileMosquitoSpecByLevel[0].radiusDamage = 80;
		missileMosquitoSpecByLevel[0].life = 20;
		missileMosquitoSpecByLevel[0].reloadSpeedInMilli = 5000;
		missileMosquitoSpecByLevel[0].lifeTime = 15;
		missileMosquitoSpecByLevel[0].maxTurnFactor = 0.8f;
		missileMosquitoSpecByLevel[0].pousseeForce = 0.8f;
		missileMosquitoSpecByLevel[0].speedDeperdition = 1.02f;
		missileMosquitoSpecByLevel[0].level = 0;
		missileMosquitoSpecByLevel[0].agility = 20;
		// Every mosquito entry sets sendAndForget to false, unlike the hydra table where every
		// entry sets it to true.
		missileMosquitoSpecByLevel[0].sendAndForget = false;
		missileMosquitoSpecByLevel[0].maxCountInventory = 8;
		
		// Level 3 doubles the level 0 damage (100 to 200) and raises radiusDamage from 80 to 150,
		// life from 20 to 50 and lifeTime from 15 to 20. Reload of 5000, turn factor,
		// pousseeForce, speedDeperdition, agility 20 and the inventory cap of 8 stay as at level
		// 0.
		missileMosquitoSpecByLevel[3] = new MissileSpec();
		missileMosquitoSpecByLevel[3].damage = 200;  
		missileMosquitoSpecByLevel[3].radiusDamage = 150;
		missileMosquitoSpecByLevel[3].life = 50;
		missileMosquitoSpecByLevel[3].reloadSpeedInMilli = 5000;
		missileMosquitoSpecByLevel[3].lifeTime = 20;
		missileMosquitoSpecByLevel[3].maxTurnFactor = 0.8f;
		missileMosquitoSpecByLevel[3].pousseeForce = 0.8f;
		missileMosquitoSpecByLevel[3].speedDeperdition = 1.02f;
		missileMosquitoSpecByLevel[3].level = 3;
		missileMosquitoSpecByLevel[3].agility = 20;
		missileMosquitoSpecByLevel[3].sendAndForget = false;
		missileMosquitoSpecByLevel[3].maxCountInventory = 8;
		
		// Level 6 raises damage to 500, radiusDamage to 350, life to 80 and lifeTime to 25. The
		// handling fields still match level 0.
		missileMosquitoSpecByLevel[6] = new MissileSpec();
		missileMosquitoSpecByLevel[6].damage = 500;  
		missileMosquitoSpecByLevel[6].radiusDamage = 350;
		missileMosquitoSpecByLevel[6].life = 80;
		missileMosquitoSpecByLevel[6].reloadSpeedInMilli = 5000;
		missileMosquitoSpecByLevel[6].lifeTime = 25;
		missileMosquitoSpecByLevel[6].maxTurnFactor = 0.8f;
		missileMosquitoSpecByLevel[6].pousseeForce = 0.8f;
		missileMosquitoSpecByLevel[6].speedDeperdition = 1.02f;
		missileMosquitoSpecByLevel[6].level = 6;
		missileMosquitoSpecByLevel[6].agility = 20;
		missileMosquitoSpecByLevel[6].sendAndForget = false;
		missileMosquitoSpecByLevel[6].maxCountInventory = 8;
		
		// Level 9 is the only mosquito entry that changes handling: maxTurnFactor and pousseeForce
		// go from 0.8 to 0.9 and agility from 20 to 25. Life and lifeTime stay at the level 6
		// values of 80 and 25.
		missileMosquitoSpecByLevel[9] = new MissileSpec();
		missileMosquitoSpecByLevel[9].damage = 800;  
		missileMosquitoSpecByLevel[9].radiusDamage = 550;
		missileMosquitoSpecByLevel[9].life = 80;
		missileMosquitoSpecByLevel[9].reloadSpeedInMilli = 5000;
		missileMosquitoSpecByLevel[9].lifeTime = 25;
		missileMosquitoSpecByLevel[9].maxTurnFactor = 0.9f;
		missileMosquitoSpecByLevel[9].pousseeForce = 0.9f;
		missileMosquitoSpecByLevel[9].speedDeperdition = 1.02f;
		missileMosquitoSpecByLevel[9].level = 9;
		missileMosquitoSpecByLevel[9].agility = 25;
		missileMosquitoSpecByLevel[9].sendAndForget = false;
		missileMosquitoSpecByLevel[9].maxCountInventory = 8;
		
	}
	
	/**
	 * Sparse like the mosquito table: slots 0, 3, 6 and 8 are filled. Slot 9, the one
	 * getHydraSpec clamps to, holds the same level 8 entry, so every level of 9 or more gets it.
	 */
	public static MissileSpec[] roquetteHydraSpecByLevel = new MissileSpec[10];
	static
	{
		// Each hydra entry sets radiusDamage, maxTurnFactor and agility to 0 and sendAndForget to
		// true. It is the only table in the class that sets r, g and b, here 0.8, 0.8 and 1. Its
		// 300 ms reload is one sixteenth-plus of the mosquito's 5000, and its inventory cap is 25.
		roquetteHydraSpecByLevel[0] = new MissileSpec();
		roquetteHydraSpecByLevel[0].damage = 100;  
		roquetteHydraSpecByLevel[0].radiusDamage = 0;
		roquetteHydraSpecByLevel[0].life = 10;
		roquetteHydraSpecByLevel[0].reloadSpeedInMilli = 300;
		roquetteHydraSpecByLevel[0].lifeTime = 10;
		roquetteHydraSpecByLevel[0].maxTurnFactor = 0f;
		roquetteHydraSpecByLevel[0].pousseeForce = 2.4f;
		roquetteHydraSpecByLevel[0].speedDeperdition = 1.06f;
		roquetteHydraSpecByLevel[0].level = 0;
		roquetteHydraSpecByLevel[0].agility = 0;
		roquetteHydraSpecByLevel[0].timeAllume = 100;
		roquetteHydraSpecByLevel[0].sendAndForget = true;
		roquetteHydraSpecByLevel[0].r = 0.8f;
		roquetteHydraSpecByLevel[0].g = 0.8f;
		roquetteHydraSpecByLevel[0].b = 1f;
		roquetteHydraSpecByLevel[0].maxCountInventory = 25;
		
		// Only damage moves from level 0 (100 to 150); every other field repeats the level 0
		// values.
		roquetteHydraSpecByLevel[3] = new MissileSpec();
		roquetteHydraSpecByLevel[3].damage = 150;  
		roquetteHydraSpecByLevel[3].radiusDamage = 0;
		roquetteHydraSpecByLevel[3].life = 10;
		roquetteHydraSpecByLevel[3].reloadSpeedInMilli = 300;
		roquetteHydraSpecByLevel[3].lifeTime = 10;
		roquetteHydraSpecByLevel[3].maxTurnFactor = 0f;
		roquetteHydraSpecByLevel[3].pousseeForce = 2.4f;
		roquetteHydraSpecByLevel[3].speedDeperdition = 1.06f;
		roquetteHydraSpecByLevel[3].level = 3;
		roquetteHydraSpecByLevel[3].agility = 0;
		roquetteHydraSpecByLevel[3].timeAllume = 100;
		roquetteHydraSpecByLevel[3].sendAndForget = true;
		roquetteHydraSpecByLevel[3].r = 0.8f;
		roquetteHydraSpecByLevel[3].g = 0.8f;
		roquetteHydraSpecByLevel[3].b = 1f;
		roquetteHydraSpecByLevel[3].maxCountInventory = 25;
		
		// Level 6 triples the level 3 damage (150 to 450), doubles life to 20 and raises
		// pousseeForce from 2.4 to 2.6.
		roquetteHydraSpecByLevel[6] = new MissileSpec();
		roquetteHydraSpecByLevel[6].damage = 450;  
		roquetteHydraSpecByLevel[6].radiusDamage = 0;
		roquetteHydraSpecByLevel[6].life = 20;
		roquetteHydraSpecByLevel[6].reloadSpeedInMilli = 300;
		roquetteHydraSpecByLevel[6].lifeTime = 10;
		roquetteHydraSpecByLevel[6].maxTurnFactor = 0f;
		roquetteHydraSpecByLevel[6].pousseeForce = 2.6f;
		roquetteHydraSpecByLevel[6].speedDeperdition = 1.06f;
		roquetteHydraSpecByLevel[6].level = 6;
		roquetteHydraSpecByLevel[6].agility = 0;
		roquetteHydraSpecByLevel[6].timeAllume = 100;
		roquetteHydraSpecByLevel[6].sendAndForget = true;
		roquetteHydraSpecByLevel[6].r = 0.8f;
		roquetteHydraSpecByLevel[6].g = 0.8f;
		roquetteHydraSpecByLevel[6].b = 1f;
		roquetteHydraSpecByLevel[6].maxCountInventory = 25;
		
		// Level 8 is the only hydra entry that changes timing: reload drops from 300 to 280 and
		// timeAllume from 100 to 50. Damage rises to 600 and pousseeForce to 2.8.
		roquetteHydraSpecByLevel[8] = new MissileSpec();
		roquetteHydraSpecByLevel[8].damage = 600;  
		roquetteHydraSpecByLevel[8].radiusDamage = 0;
		roquetteHydraSpecByLevel[8].life = 20;
		roquetteHydraSpecByLevel[8].reloadSpeedInMilli = 280;
		roquetteHydraSpecByLevel[8].lifeTime = 10;
		roquetteHydraSpecByLevel[8].maxTurnFactor = 0f;
		roquetteHydraSpecByLevel[8].pousseeForce = 2.8f;
		roquetteHydraSpecByLevel[8].speedDeperdition = 1.06f;
		roquetteHydraSpecByLevel[8].level = 8;
		roquetteHydraSpecByLevel[8].agility = 0;
		roquetteHydraSpecByLevel[8].timeAllume = 50;
		roquetteHydraSpecByLevel[8].sendAndForget = true;
		roquetteHydraSpecByLevel[8].r = 0.8f;
		roquetteHydraSpecByLevel[8].g = 0.8f;
		roquetteHydraSpecByLevel[8].b = 1f;
		roquetteHydraSpecByLevel[8].maxCountInventory = 25;
		// This copies the reference, not the values, so slots 8 and 9 are one object. A field
		// changed through either index shows through both, and through every spec getHydraSpec has
		// already returned for levels 8 and up.
		roquetteHydraSpecByLevel[9] = roquetteHydraSpecByLevel[8];

		
		
	}
	
	/**
	 * Ten slots with only 3, 6 and 9 assigned. Slots 0 to 2 stay null, so getTorpedoSpec(0), (1)
	 * and (2) all throw.
	 */
	public static  MissileSpec[] missileTorpedoSpecByLevel = new MissileSpec[10];
	static
	{
		
		
		// A reload of 20000 is four times the mosquito's 5000, and maxCountInventory 4 is half the
		// mosquito's 8. maxTurnFactor 2 and agility 90 are far above the mosquito's 0.8 and 20.
		missileTorpedoSpecByLevel[3] = new MissileSpec();
		missileTorpedoSpecByLevel[3].damage = 500;  
		missileTorpedoSpecByLevel[3].radiusDamage = 600;
		missileTorpedoSpecByLevel[3].life = 90;
		missileTorpedoSpecByLevel[3].reloadSpeedInMilli = 20000;
		missileTorpedoSpecByLevel[3].lifeTime = 25;
		missileTorpedoSpecByLevel[3].maxTurnFactor = 2f;
		missileTorpedoSpecByLevel[3].pousseeForce = 2.2f;
		missileTorpedoSpecByLevel[3].speedDeperdition = 1.06f;
		missileTorpedoSpecByLevel[3].level = 3;
		missileTorpedoSpecByLevel[3].agility = 90;
		missileTorpedoSpecByLevel[3].sendAndForget = false;
		missileTorpedoSpecByLevel[3].maxCountInventory = 4;
		
		// Level 6 doubles damage from 500 to 1000 and raises radiusDamage from 600 to 900 and life
		// from 90 to 100. All handling fields match level 3.
		missileTorpedoSpecByLevel[6] = new MissileSpec();
		missileTorpedoSpecByLevel[6].damage = 1000;  
		missileTorpedoSpecByLevel[6].radiusDamage = 900;
		missileTorpedoSpecByLevel[6].life = 100;
		missileTorpedoSpecByLevel[6].reloadSpeedInMilli = 20000;
		missileTorpedoSpecByLevel[6].lifeTime = 25;
		missileTorpedoSpecByLevel[6].maxTurnFactor = 2f;
		missileTorpedoSpecByLevel[6].pousseeForce = 2.2f;
		missileTorpedoSpecByLevel[6].speedDeperdition = 1.06f;
		missileTorpedoSpecByLevel[6].level = 6;
		missileTorpedoSpecByLevel[6].agility = 90;
		missileTorpedoSpecByLevel[6].sendAndForget = false;
		missileTorpedoSpecByLevel[6].maxCountInventory = 4;
		
		// Level 9 raises damage to 1200, radiusDamage to 1000 and pousseeForce from 2.2 to 3.0.
		// Agility drops from 90 to 85, the only torpedo field that goes down with level.
		missileTorpedoSpecByLevel[9] = new MissileSpec();
		missileTorpedoSpecByLevel[9].damage = 1200;  
		missileTorpedoSpecByLevel[9].radiusDamage = 1000;
		missileTorpedoSpecByLevel[9].life = 100;
		missileTorpedoSpecByLevel[9].reloadSpeedInMilli = 20000;
		missileTorpedoSpecByLevel[9].lifeTime = 25;
		missileTorpedoSpecByLevel[9].maxTurnFactor = 2f;
		missileTorpedoSpecByLevel[9].pousseeForce = 3.0f;
		missileTorpedoSpecByLevel[9].speedDeperdition = 1.06f;
		missileTorpedoSpecByLevel[9].level = 9;
		missileTorpedoSpecByLevel[9].agility = 85;
		missileTorpedoSpecByLevel[9].sendAndForget = false;
		missileTorpedoSpecByLevel[9].maxCountInventory = 4;
		
		
	}
	
	//usage static
	public static MissileSpec getAlbatrosSpec(int level)
	{
		// Looks up the albatros entry for a level. Levels at or above the table length clamp to
		// the last slot, 19, which holds the level 17 entry; the filled levels are 0, 3, 6, 9, 10,
		// 17 and 19. Only the upper bound is clamped, so a negative level throws
		// ArrayIndexOutOfBoundsException from the array read. The table is declared further down
		// the class. That is legal inside a method, but a call from a static block above that
		// declaration would find the field still null.
		int index = (level >= missileAlbatrosSpecByLevel.length) ? missileAlbatrosSpecByLevel.length - 1 :
			level;
		MissileSpec spec = missileAlbatrosSpecByLevel[index] ;
		// A null slot means the level falls between filled entries, and there is no fallback to
		// the nearest lower one. For example, level 4 reads slot 4, finds null and throws.
		if(spec == null)	throw new RuntimeException("No missile spec for albatros level"+level);
		// Returns the array's own instance rather than a copy, so a caller that changes it changes
		// the table entry.
		return spec;
	}
	
	
	/**
	 * Same lookup for the hydra table. getHydraSpec(6) returns the level 6 entry; getHydraSpec(7)
	 * finds a null slot and throws; getHydraSpec(12) clamps to 9 and returns the level 8 entry.
	 * Negative levels are not clamped.
	 */
	public static MissileSpec getHydraSpec(int level)
	{
		int index = (level >= roquetteHydraSpecByLevel.length) ? roquetteHydraSpecByLevel.length - 1 :
			level;
		MissileSpec spec = roquetteHydraSpecByLevel[index] ;
		// The message carries the requested level, not the clamped index. For this table only
		// slots 1, 2, 4, 5 and 7 reach it, because slot 9 is filled and catches every level of 10
		// or more.
		if(spec == null)	throw new RuntimeException("No missile spec for hydra level"+level);
		return spec;
	}
	
	/**
	 * Uses the same clamp-then-check lookup as the albatros and hydra getters. Level 6 returns the
	 * level 6 entry and level 15 clamps to index 9. Level 4 finds a null slot and throws
	 * RuntimeException, and -1 fails on the array read with ArrayIndexOutOfBoundsException.
	 */
	public static MissileSpec getMosquitoSpec(int level)
	{
		int index = (level >= missileMosquitoSpecByLevel.length) ? missileMosquitoSpecByLevel.length - 1 :
			level;
		MissileSpec spec = missileMosquitoSpecByLevel[index] ;
		if(spec == null)	throw new RuntimeException("No missile spec for mosquito level"+level);
		return spec;
	}
	
	/**
	 * Same lookup over the torpedo table. Level 9 or any level of 10 or more returns the level 9
	 * entry, while levels 0 to 2, 4, 5, 7 and 8 find null slots and throw RuntimeException.
	 */
	public static MissileSpec getTorpedoSpec(int level)
	{
		int index = (level >= missileTorpedoSpecByLevel.length) ? missileTorpedoSpecByLevel.length - 1 :
			level;
		MissileSpec spec = missileTorpedoSpecByLevel[index] ;
		if(spec == null)	throw new RuntimeException("No missile spec for torpedo level"+level);
		return spec;
	}
	
	/**
	 * A one-slot array; getTutorialMissileSpec always reads index 0, so the array length never
	 * matters to callers.
	 */
	public static MissileSpec[] tutorialMissile = new MissileSpec[1];
	static
	{
		// Reload of 15000 and maxCountInventory 2 are the tutorial spec's distinguishing values;
		// its damage of 50 is half the mosquito level 0 value.
		tutorialMissile[0] = new MissileSpec();
		tutorialMissile[0].damage = 50;  
		tutorialMissile[0].radiusDamage = 0;
		tutorialMissile[0].life = 20;
		tutorialMissile[0].reloadSpeedInMilli = 15000;
		tutorialMissile[0].lifeTime = 12;
		tutorialMissile[0].maxTurnFactor = 0.4f;
		tutorialMissile[0].pousseeForce = 1.5f;
		tutorialMissile[0].speedDeperdition = 1.03f;
		tutorialMissile[0].level = 0;
		tutorialMissile[0].agility = 10;
		tutorialMissile[0].sendAndForget = false;
		tutorialMissile[0].maxCountInventory = 2;
	}
	/**
	 * Takes no level and always returns the same shared instance.
	 */
	public static MissileSpec getTutorialMissileSpec()
	{
		return tutorialMissile[0];
	}
	
	/**
	 * A blank static final must be assigned exactly once before class initialization ends, and the
	 * compiler enforces that here through the following static block. final fixes only the
	 * reference, so the spec's own fields stay assignable by any caller.
	 */
	public static final MissileSpec missileRocketSentrySpecLevel0a3;
	static 
	{
		missileRocketSentrySpecLevel0a3 = new MissileSpec();
		missileRocketSentrySpecLevel0a3.damage = 100;  
		missileRocketSentrySpecLevel0a3.radiusDamage = 0;
		missileRocketSentrySpecLevel0a3.life = 5;
		missileRocketSentrySpecLevel0a3.reloadSpeedInMilli = 2000;
		missileRocketSentrySpecLevel0a3.lifeTime = 6;
		missileRocketSentrySpecLevel0a3.maxTurnFactor = 0.3f;
		missileRocketSentrySpecLevel0a3.pousseeForce = 4.5f;
		missileRocketSentrySpecLevel0a3.speedDeperdition = 1.08f;
		// This spec stores level 3.
		missileRocketSentrySpecLevel0a3.level = 3;
		missileRocketSentrySpecLevel0a3.agility = 60;
		missileRocketSentrySpecLevel0a3.sendAndForget = false;
		// neverCutGaz is set to true on every sentry spec, every frelon entry and every percuteur
		// spec.
		missileRocketSentrySpecLevel0a3.neverCutGaz = true;
	}
	/**
	 * Identical to missileRocketSentrySpecLevel0a3 except damage 200 instead of 100 and a stored
	 * level of 5.
	 */
	public static final MissileSpec missileRocketSentrySpecLevel4a6;
	static 
	{
		missileRocketSentrySpecLevel4a6 = new MissileSpec();
		missileRocketSentrySpecLevel4a6.damage = 200;  
		missileRocketSentrySpecLevel4a6.radiusDamage = 0;
		missileRocketSentrySpecLevel4a6.life = 5;
		missileRocketSentrySpecLevel4a6.reloadSpeedInMilli = 2000;
		missileRocketSentrySpecLevel4a6.lifeTime = 6;
		missileRocketSentrySpecLevel4a6.maxTurnFactor = 0.3f;
		missileRocketSentrySpecLevel4a6.pousseeForce = 4.5f;
		missileRocketSentrySpecLevel4a6.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel4a6.level = 5;
		missileRocketSentrySpecLevel4a6.agility = 60;
		missileRocketSentrySpecLevel4a6.sendAndForget = false;
		missileRocketSentrySpecLevel4a6.neverCutGaz = true;
	}
	/**
	 * Raises damage to 300 and cuts reload from 2000 to 1500; stores level 7. Life, lifeTime and
	 * handling still match the two specs above.
	 */
	public static final MissileSpec missileRocketSentrySpecLevel7a9;
	static 
	{
		missileRocketSentrySpecLevel7a9 = new MissileSpec();
		missileRocketSentrySpecLevel7a9.damage = 300;  
		missileRocketSentrySpecLevel7a9.radiusDamage = 0;
		missileRocketSentrySpecLevel7a9.life = 5;
		missileRocketSentrySpecLevel7a9.reloadSpeedInMilli = 1500;
		missileRocketSentrySpecLevel7a9.lifeTime = 6;
		missileRocketSentrySpecLevel7a9.maxTurnFactor = 0.3f;
		missileRocketSentrySpecLevel7a9.pousseeForce = 4.5f;
		missileRocketSentrySpecLevel7a9.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel7a9.level = 7;
		missileRocketSentrySpecLevel7a9.agility = 60;
		missileRocketSentrySpecLevel7a9.sendAndForget = false;
		missileRocketSentrySpecLevel7a9.neverCutGaz = true;
	}
	/**
	 * Keeps the damage of 300 but cuts reload to 1400, raises maxTurnFactor to 0.35 and
	 * pousseeForce to 5.0, and stores level 8.
	 */
	public static final  MissileSpec missileRocketSentrySpecLevel10a12;
	static 
	{
		missileRocketSentrySpecLevel10a12 = new MissileSpec();
		missileRocketSentrySpecLevel10a12.damage = 300;  
		missileRocketSentrySpecLevel10a12.radiusDamage = 0;
		missileRocketSentrySpecLevel10a12.life = 5;
		missileRocketSentrySpecLevel10a12.reloadSpeedInMilli = 1400;
		missileRocketSentrySpecLevel10a12.lifeTime = 6;
		missileRocketSentrySpecLevel10a12.maxTurnFactor = 0.35f;
		missileRocketSentrySpecLevel10a12.pousseeForce = 5.0f;
		missileRocketSentrySpecLevel10a12.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel10a12.level = 8;
		missileRocketSentrySpecLevel10a12.agility = 60;
		missileRocketSentrySpecLevel10a12.sendAndForget = false;
		missileRocketSentrySpecLevel10a12.neverCutGaz = true;
	}
	/**
	 * Raises damage to 350 and doubles life from 5 to 10. Reload drops to 1200, maxTurnFactor
	 * rises to 0.4 and pousseeForce to 5.5; level 12 is stored.
	 */
	public static final  MissileSpec missileRocketSentrySpecLevel13a15;
	static 
	{
		missileRocketSentrySpecLevel13a15 = new MissileSpec();
		missileRocketSentrySpecLevel13a15.damage = 350;  
		missileRocketSentrySpecLevel13a15.radiusDamage = 0;
		missileRocketSentrySpecLevel13a15.life = 10;
		missileRocketSentrySpecLevel13a15.reloadSpeedInMilli = 1200;
		missileRocketSentrySpecLevel13a15.lifeTime = 6;
		missileRocketSentrySpecLevel13a15.maxTurnFactor = 0.4f;
		missileRocketSentrySpecLevel13a15.pousseeForce = 5.5f;
		missileRocketSentrySpecLevel13a15.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel13a15.level = 12;
		missileRocketSentrySpecLevel13a15.agility = 60;
		missileRocketSentrySpecLevel13a15.sendAndForget = false;
		missileRocketSentrySpecLevel13a15.neverCutGaz = true;
	}
	/**
	 * Damage 450, reload 1000, lifeTime 7 instead of 6 and agility 63 instead of 60; level 15 is
	 * stored.
	 */
	public static final  MissileSpec missileRocketSentrySpecLevel16a19;
	static 
	{
		missileRocketSentrySpecLevel16a19 = new MissileSpec();
		missileRocketSentrySpecLevel16a19.damage = 450;  
		missileRocketSentrySpecLevel16a19.radiusDamage = 0;
		missileRocketSentrySpecLevel16a19.life = 10;
		missileRocketSentrySpecLevel16a19.reloadSpeedInMilli = 1000;
		missileRocketSentrySpecLevel16a19.lifeTime = 7;
		missileRocketSentrySpecLevel16a19.maxTurnFactor = 0.4f;
		missileRocketSentrySpecLevel16a19.pousseeForce = 5.5f;
		missileRocketSentrySpecLevel16a19.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel16a19.level = 15;
		missileRocketSentrySpecLevel16a19.agility = 63;
		missileRocketSentrySpecLevel16a19.sendAndForget = false;
		missileRocketSentrySpecLevel16a19.neverCutGaz = true;
	}
	/**
	 * Same as missileRocketSentrySpecLevel16a19 except damage 600, reload 900 and a stored level
	 * of 19. Across the seven sentry specs, reload falls 2000, 2000, 1500, 1400, 1200, 1000, 900.
	 */
	public static final  MissileSpec missileRocketSentrySpecLevel20a23;
	static 
	{
		missileRocketSentrySpecLevel20a23 = new MissileSpec();
		missileRocketSentrySpecLevel20a23.damage = 600;  
		missileRocketSentrySpecLevel20a23.radiusDamage = 0;
		missileRocketSentrySpecLevel20a23.life = 10;
		missileRocketSentrySpecLevel20a23.reloadSpeedInMilli = 900;
		missileRocketSentrySpecLevel20a23.lifeTime = 7;
		missileRocketSentrySpecLevel20a23.maxTurnFactor = 0.4f;
		missileRocketSentrySpecLevel20a23.pousseeForce = 5.5f;
		missileRocketSentrySpecLevel20a23.speedDeperdition = 1.08f;
		missileRocketSentrySpecLevel20a23.level = 19;
		missileRocketSentrySpecLevel20a23.agility = 63;
		missileRocketSentrySpecLevel20a23.sendAndForget = false;
		missileRocketSentrySpecLevel20a23.neverCutGaz = true;
	}
	
	 /**
	  * Twenty-two slots with 3, 6, 9, 13, 16 and 20 assigned; all other slots, including 21, stay
	  * null. No frelon entry sets maxCountInventory, so each keeps the MissileSpec default.
	  */
	 public static MissileSpec[] missileFrelonSpecByLevel = new MissileSpec[22];
	static
	{
		
		// Shares maxTurnFactor 0.3, pousseeForce 4.5, speedDeperdition 1.08, agility 60 and
		// lifeTime 6 with missileRocketSentrySpecLevel0a3. It differs in radiusDamage (20 against
		// 0), life (20 against 5) and reload (10000 against 2000).
		missileFrelonSpecByLevel[3] = new MissileSpec();
		missileFrelonSpecByLevel[3].damage = 100;  
		missileFrelonSpecByLevel[3].radiusDamage = 20;
		missileFrelonSpecByLevel[3].life = 20;
		// Every frelon entry reloads in 10000.
		missileFrelonSpecByLevel[3].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[3].lifeTime = 6;
		missileFrelonSpecByLevel[3].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[3].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[3].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[3].level = 3;
		missileFrelonSpecByLevel[3].agility = 60;
		missileFrelonSpecByLevel[3].sendAndForget = false;
		missileFrelonSpecByLevel[3].neverCutGaz = true;
		
		// Level 6 raises damage from 100 to 150 and radiusDamage from 20 to 30; nothing else
		// changes.
		missileFrelonSpecByLevel[6] = new MissileSpec();
		missileFrelonSpecByLevel[6].damage = 150;  
		missileFrelonSpecByLevel[6].radiusDamage = 30;
		missileFrelonSpecByLevel[6].life = 20;
		missileFrelonSpecByLevel[6].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[6].lifeTime = 6;
		missileFrelonSpecByLevel[6].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[6].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[6].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[6].level = 6;
		missileFrelonSpecByLevel[6].agility = 60;
		missileFrelonSpecByLevel[6].sendAndForget = false;
		missileFrelonSpecByLevel[6].neverCutGaz = true;
		
		// Level 9 raises damage to 220, radiusDamage to 40, life to 25 and lifeTime to 7. These
		// last three values hold for every higher frelon slot.
		missileFrelonSpecByLevel[9] = new MissileSpec();
		missileFrelonSpecByLevel[9].damage = 220;  
		missileFrelonSpecByLevel[9].radiusDamage = 40;
		missileFrelonSpecByLevel[9].life = 25;
		missileFrelonSpecByLevel[9].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[9].lifeTime = 7;
		missileFrelonSpecByLevel[9].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[9].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[9].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[9].level = 9;
		missileFrelonSpecByLevel[9].agility = 60;
		missileFrelonSpecByLevel[9].sendAndForget = false;
		missileFrelonSpecByLevel[9].neverCutGaz = true;
		
		// From this slot on only damage changes between entries: 380 here, 480 in slot 16 and 650
		// in slot 20.
		missileFrelonSpecByLevel[13] = new MissileSpec();
		missileFrelonSpecByLevel[13].damage = 380;  
		missileFrelonSpecByLevel[13].radiusDamage = 40;
		missileFrelonSpecByLevel[13].life = 25;
		missileFrelonSpecByLevel[13].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[13].lifeTime = 7;
		missileFrelonSpecByLevel[13].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[13].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[13].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[13].level = 13;
		missileFrelonSpecByLevel[13].agility = 60;
		missileFrelonSpecByLevel[13].sendAndForget = false;
		missileFrelonSpecByLevel[13].neverCutGaz = true;
		
		missileFrelonSpecByLevel[16] = new MissileSpec();
		missileFrelonSpecByLevel[16].damage = 480;  
		missileFrelonSpecByLevel[16].radiusDamage = 40;
		missileFrelonSpecByLevel[16].life = 25;
		missileFrelonSpecByLevel[16].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[16].lifeTime = 7;
		missileFrelonSpecByLevel[16].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[16].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[16].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[16].level = 13;
		missileFrelonSpecByLevel[16].agility = 60;
		missileFrelonSpecByLevel[16].sendAndForget = false;
		missileFrelonSpecByLevel[16].neverCutGaz = true;
		
		missileFrelonSpecByLevel[20] = new MissileSpec();
		missileFrelonSpecByLevel[20].damage = 650;  
		missileFrelonSpecByLevel[20].radiusDamage = 40;
		missileFrelonSpecByLevel[20].life = 25;
		missileFrelonSpecByLevel[20].reloadSpeedInMilli = 10000;
		missileFrelonSpecByLevel[20].lifeTime = 7;
		missileFrelonSpecByLevel[20].maxTurnFactor = 0.3f;
		missileFrelonSpecByLevel[20].pousseeForce = 4.5f;
		missileFrelonSpecByLevel[20].speedDeperdition = 1.08f;
		missileFrelonSpecByLevel[20].level = 13;
		missileFrelonSpecByLevel[20].agility = 60;
		missileFrelonSpecByLevel[20].sendAndForget = false;
		missileFrelonSpecByLevel[20].neverCutGaz = true;
		
	}
	
	/**
	 * 20 slots, with 0, 3, 6, 9, 10, 17 and 19 filled. getAlbatrosSpec is declared above this field
	 * and reads it only after class initialisation has passed this point. None of these entries
	 * sets maxCountInventory, so they keep the MissileSpec default.
	 */
	public static MissileSpec[] missileAlbatrosSpecByLevel = new MissileSpec[20];
	
	static {
		// Each albatros entry is a fresh object except slot 19, which the block ends by pointing
		// at slot 17's instance.
		missileAlbatrosSpecByLevel[0] = new MissileSpec();
		missileAlbatrosSpecByLevel[0].damage = 200;  
		missileAlbatrosSpecByLevel[0].radiusDamage = 50;
		missileAlbatrosSpecByLevel[0].life = 15;
		missileAlbatrosSpecByLevel[0].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[0].lifeTime = 12;
		missileAlbatrosSpecByLevel[0].maxTurnFactor = 1f;
		missileAlbatrosSpecByLevel[0].pousseeForce = 1.5f;
		missileAlbatrosSpecByLevel[0].speedDeperdition = 1.03f;
		missileAlbatrosSpecByLevel[0].level = 0;
		missileAlbatrosSpecByLevel[0].agility = 60;
		missileAlbatrosSpecByLevel[0].sendAndForget = false;
		
		missileAlbatrosSpecByLevel[3] = new MissileSpec();
		missileAlbatrosSpecByLevel[3].damage = 400;  
		missileAlbatrosSpecByLevel[3].radiusDamage = 100;
		missileAlbatrosSpecByLevel[3].life = 18;
		missileAlbatrosSpecByLevel[3].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[3].lifeTime = 12;
		missileAlbatrosSpecByLevel[3].maxTurnFactor = 1f;
		missileAlbatrosSpecByLevel[3].pousseeForce = 1.5f;
		missileAlbatrosSpecByLevel[3].speedDeperdition = 1.03f;
		missileAlbatrosSpecByLevel[3].level = 3;
		missileAlbatrosSpecByLevel[3].agility = 60;
		missileAlbatrosSpecByLevel[3].sendAndForget = false;
		
		missileAlbatrosSpecByLevel[6] = new MissileSpec();
		missileAlbatrosSpecByLevel[6].damage = 600;  
		missileAlbatrosSpecByLevel[6].radiusDamage = 100;
		missileAlbatrosSpecByLevel[6].life = 20;
		missileAlbatrosSpecByLevel[6].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[6].lifeTime = 12;
		missileAlbatrosSpecByLevel[6].maxTurnFactor = 1f;
		missileAlbatrosSpecByLevel[6].pousseeForce = 1.5f;
		missileAlbatrosSpecByLevel[6].speedDeperdition = 1.03f;
		missileAlbatrosSpecByLevel[6].level = 6;
		missileAlbatrosSpecByLevel[6].agility = 60;
		missileAlbatrosSpecByLevel[6].sendAndForget = false;
		
		// Slot 9 is the first albatros entry to change handling: lifeTime 12 to 16, maxTurnFactor
		// 1 to 1.1, pousseeForce 1.5 to 2.0 and speedDeperdition 1.03 to 1.04.
		missileAlbatrosSpecByLevel[9] = new MissileSpec();
		missileAlbatrosSpecByLevel[9].damage = 700;  
		missileAlbatrosSpecByLevel[9].radiusDamage = 100;
		missileAlbatrosSpecByLevel[9].life = 20;
		missileAlbatrosSpecByLevel[9].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[9].lifeTime = 16;
		missileAlbatrosSpecByLevel[9].maxTurnFactor = 1.1f;
		missileAlbatrosSpecByLevel[9].pousseeForce = 2.0f;
		missileAlbatrosSpecByLevel[9].speedDeperdition = 1.04f;
		missileAlbatrosSpecByLevel[9].level = 9;
		missileAlbatrosSpecByLevel[9].agility = 60;
		missileAlbatrosSpecByLevel[9].sendAndForget = false;
		
		// Slot 10 stores level 9 and raises damage from 700 to 1000, radiusDamage from 100 to 200,
		// maxTurnFactor to 1.15 and agility to 65.
		missileAlbatrosSpecByLevel[10] = new MissileSpec();
		missileAlbatrosSpecByLevel[10].damage = 1000;  
		missileAlbatrosSpecByLevel[10].radiusDamage = 200;
		missileAlbatrosSpecByLevel[10].life = 20;
		missileAlbatrosSpecByLevel[10].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[10].lifeTime = 16;
		missileAlbatrosSpecByLevel[10].maxTurnFactor = 1.15f;
		missileAlbatrosSpecByLevel[10].pousseeForce = 2.0f;
		missileAlbatrosSpecByLevel[10].speedDeperdition = 1.04f;
		missileAlbatrosSpecByLevel[10].level = 9;
		missileAlbatrosSpecByLevel[10].agility = 65;
		missileAlbatrosSpecByLevel[10].sendAndForget = false;
		
		// Slot 17 raises damage to 1500, life from 20 to 60, maxTurnFactor to 1.18, pousseeForce
		// to 2.2 and agility to 70.
		missileAlbatrosSpecByLevel[17] = new MissileSpec();
		missileAlbatrosSpecByLevel[17].damage = 1500;  
		missileAlbatrosSpecByLevel[17].radiusDamage = 200;
		missileAlbatrosSpecByLevel[17].life = 60;
		missileAlbatrosSpecByLevel[17].reloadSpeedInMilli = 5000;
		missileAlbatrosSpecByLevel[17].lifeTime = 16;
		missileAlbatrosSpecByLevel[17].maxTurnFactor = 1.18f;
		missileAlbatrosSpecByLevel[17].pousseeForce = 2.2f;
		missileAlbatrosSpecByLevel[17].speedDeperdition = 1.04f;
		missileAlbatrosSpecByLevel[17].level = 17;
		missileAlbatrosSpecByLevel[17].agility = 70;
		missileAlbatrosSpecByLevel[17].sendAndForget = false;
		// Reference copy: slots 17 and 19 are one object, so a change through either shows through
		// both and through every spec getAlbatrosSpec returns for levels 17 and up.
		missileAlbatrosSpecByLevel[19] = missileAlbatrosSpecByLevel[17];
		
	}
	
	
	/**
	 * The field initializer creates the object and the static block after it fills the fields.
	 * Only the reference is shared, so every reader sees these values once the class has
	 * initialized.
	 */
	public static MissileSpec defensorMissileSpec1a6 = new MissileSpec();
	static {
		defensorMissileSpec1a6.damage = 200;  
		defensorMissileSpec1a6.radiusDamage = 100;
		defensorMissileSpec1a6.life = 20;
		defensorMissileSpec1a6.reloadSpeedInMilli = 15000;
		defensorMissileSpec1a6.lifeTime = 8;
		defensorMissileSpec1a6.maxTurnFactor = 1.0f;
		defensorMissileSpec1a6.pousseeForce = 1.5f;
		defensorMissileSpec1a6.speedDeperdition = 1.03f;
		defensorMissileSpec1a6.level = 3;
		defensorMissileSpec1a6.agility = 60;
		defensorMissileSpec1a6.sendAndForget = false;

	}
	
	/**
	 * Damage 400, radiusDamage 150, lifeTime 15 and pousseeForce 1.6; level 6 is stored.
	 */
	public static MissileSpec defensorMissileSpec6a10 = new MissileSpec();
	static {
		defensorMissileSpec6a10.damage = 400; 
		defensorMissileSpec6a10.radiusDamage = 150;
		defensorMissileSpec6a10.life = 20;
		defensorMissileSpec6a10.reloadSpeedInMilli = 15000;
		defensorMissileSpec6a10.lifeTime = 15;
		defensorMissileSpec6a10.maxTurnFactor = 1.0f;
		defensorMissileSpec6a10.pousseeForce = 1.6f;
		defensorMissileSpec6a10.speedDeperdition = 1.03f;
		defensorMissileSpec6a10.level = 6;
		defensorMissileSpec6a10.agility = 60;
		defensorMissileSpec6a10.sendAndForget = false;

	}
	
	/**
	 * Same as defensorMissileSpec6a10 except damage 600 and pousseeForce 1.7; the stored level
	 * stays 6.
	 */
	public static MissileSpec defensorMissileSpec11a15 = new MissileSpec();
	static {
		defensorMissileSpec11a15.damage = 600; 
		defensorMissileSpec11a15.radiusDamage = 150;
		defensorMissileSpec11a15.life = 20;
		defensorMissileSpec11a15.reloadSpeedInMilli = 15000;
		defensorMissileSpec11a15.lifeTime = 15;
		defensorMissileSpec11a15.maxTurnFactor = 1.0f;
		defensorMissileSpec11a15.pousseeForce = 1.7f;
		defensorMissileSpec11a15.speedDeperdition = 1.03f;
		defensorMissileSpec11a15.level = 6;
		defensorMissileSpec11a15.agility = 60;
		defensorMissileSpec11a15.sendAndForget = false;

	}
	
	

	/**
	 * Damage 15000, life 1500 and lifeTime 70 far exceed any regular table entry. Its agility of
	 * 180 is the highest set anywhere in the class.
	 */
	public static MissileSpec antiStationSpec = new MissileSpec();
	static {
		antiStationSpec.damage = 15000;  
		antiStationSpec.radiusDamage = 0;
		antiStationSpec.life = 1500;
		antiStationSpec.reloadSpeedInMilli = 5000;
		antiStationSpec.lifeTime = 70;
		antiStationSpec.maxTurnFactor = 2f;
		antiStationSpec.pousseeForce = 3.2f;
		antiStationSpec.speedDeperdition = 1.03f;
		antiStationSpec.level = 5;
		antiStationSpec.agility = 180;
		antiStationSpec.sendAndForget = false;
	}
	
	/**
	 * Each missionTestWave spec except the joke one deals 40 damage; they differ in life, lifetime
	 * and handling.
	 */
	public static MissileSpec missionTestWaveOneSpec = new MissileSpec();
	static {
		missionTestWaveOneSpec.damage = 40;  
		missionTestWaveOneSpec.radiusDamage = 0;
		missionTestWaveOneSpec.life = 5;
		missionTestWaveOneSpec.reloadSpeedInMilli = 5000;
		missionTestWaveOneSpec.lifeTime = 10;
		missionTestWaveOneSpec.maxTurnFactor = 0.7f;
		missionTestWaveOneSpec.pousseeForce = 1.6f;
		missionTestWaveOneSpec.speedDeperdition = 1.03f;
		missionTestWaveOneSpec.level = 5;
		missionTestWaveOneSpec.agility = 20;
		missionTestWaveOneSpec.sendAndForget = false;
	}
	
	/**
	 * Compared with wave one: life 8, maxTurnFactor 1.2, pousseeForce 2.3, speedDeperdition 1.02
	 * and agility 80.
	 */
	public static MissileSpec missionTestWaveThreeSpec = new MissileSpec();
	static {
		missionTestWaveThreeSpec.damage = 40;  
		missionTestWaveThreeSpec.radiusDamage = 0;
		missionTestWaveThreeSpec.life = 8;
		missionTestWaveThreeSpec.reloadSpeedInMilli = 5000;
		missionTestWaveThreeSpec.lifeTime = 10;
		missionTestWaveThreeSpec.maxTurnFactor = 1.2f;
		missionTestWaveThreeSpec.pousseeForce = 2.3f;
		missionTestWaveThreeSpec.speedDeperdition = 1.02f;
		missionTestWaveThreeSpec.level = 5;
		missionTestWaveThreeSpec.agility = 80;
		missionTestWaveThreeSpec.sendAndForget = false;
	}
	
	
	/**
	 * Damage 999999999, life 999200 and lifeTime 90000, with level 50, the highest level stored in
	 * the class. Its turn factor, pousseeForce and speedDeperdition match missionTestWaveJokeSpec.
	 */
	public static MissileSpec arenaCoward = new MissileSpec();
	static {
		
		arenaCoward.damage = 999999999;  
		arenaCoward.radiusDamage = 0;
		arenaCoward.life = 999200;
		arenaCoward.reloadSpeedInMilli = 5000;
		arenaCoward.lifeTime = 90000;
		arenaCoward.maxTurnFactor = 1.8f;
		arenaCoward.pousseeForce = 3.9f;
		arenaCoward.speedDeperdition = 1.08f;
		arenaCoward.level = 50;
		arenaCoward.agility = 90;
		arenaCoward.sendAndForget = false;
	}
	
	
	/**
	 * Damage 1 with life 1200; handling matches arenaCoward except agility 80 and lifeTime 20.
	 */
	public static MissileSpec missionTestWaveJokeSpec = new MissileSpec();
	static {
		missionTestWaveJokeSpec.damage = 1;  
		missionTestWaveJokeSpec.radiusDamage = 0;
		missionTestWaveJokeSpec.life = 1200;
		missionTestWaveJokeSpec.reloadSpeedInMilli = 5000;
		missionTestWaveJokeSpec.lifeTime = 20;
		missionTestWaveJokeSpec.maxTurnFactor = 1.8f;
		missionTestWaveJokeSpec.pousseeForce = 3.9f;
		missionTestWaveJokeSpec.speedDeperdition = 1.08f;
		missionTestWaveJokeSpec.level = 5;
		missionTestWaveJokeSpec.agility = 80;
		missionTestWaveJokeSpec.sendAndForget = false;
	}
	
	/**
	 * Compared with wave one: life 20, lifeTime 15, maxTurnFactor 0.9 and pousseeForce 1.8.
	 */
	public static MissileSpec missionTestWaveTwoSpec = new MissileSpec();
	static {
		missionTestWaveTwoSpec.damage = 40;  
		missionTestWaveTwoSpec.radiusDamage = 0;
		missionTestWaveTwoSpec.life = 20;
		missionTestWaveTwoSpec.reloadSpeedInMilli = 5000;
		missionTestWaveTwoSpec.lifeTime = 15;
		missionTestWaveTwoSpec.maxTurnFactor = 0.9f;
		missionTestWaveTwoSpec.pousseeForce = 1.8f;
		missionTestWaveTwoSpec.speedDeperdition = 1.03f;
		missionTestWaveTwoSpec.level = 5;
		missionTestWaveTwoSpec.agility = 20;
		missionTestWaveTwoSpec.sendAndForget = false;
	}
	
	/**
	 * Each percuteur spec reloads in 200, holds 100 in inventory, uses Image.rocket and sets
	 * radiusAfflection to false. The individual specs differ mainly in damage, lifeTime and level.
	 */
	public static MissileSpec percuteur5MissileSpec = new MissileSpec();
	static {
		
		percuteur5MissileSpec.damage = 150;  
		percuteur5MissileSpec.radiusDamage = 0;
		percuteur5MissileSpec.life = 30;
		percuteur5MissileSpec.reloadSpeedInMilli = 200;
		percuteur5MissileSpec.maxCountInventory = 100;
		percuteur5MissileSpec.lifeTime = 7;
		percuteur5MissileSpec.maxTurnFactor = 0.3f;
		percuteur5MissileSpec.pousseeForce = 4.5f;
		percuteur5MissileSpec.speedDeperdition = 1.08f;
		percuteur5MissileSpec.level = 5;
		percuteur5MissileSpec.agility = 20;
		percuteur5MissileSpec.sendAndForget = false;
		percuteur5MissileSpec.timeAllume = 100;
		percuteur5MissileSpec.image = Image.rocket;
		percuteur5MissileSpec.neverCutGaz = true;
		percuteur5MissileSpec.radiusAfflection = false;
	}
	
	/**
	 * Damage 400 and lifeTime 6 instead of 150 and 7; level 10 is stored.
	 */
	public static MissileSpec percuteur10MissileSpec = new MissileSpec();
	static {
		
		percuteur10MissileSpec.damage = 400;  
		percuteur10MissileSpec.radiusDamage = 0;
		percuteur10MissileSpec.life = 30;
		percuteur10MissileSpec.reloadSpeedInMilli = 200;
		percuteur10MissileSpec.maxCountInventory = 100;
		percuteur10MissileSpec.lifeTime = 6;
		percuteur10MissileSpec.maxTurnFactor = 0.3f;
		percuteur10MissileSpec.pousseeForce = 4.5f;
		percuteur10MissileSpec.speedDeperdition = 1.08f;
		percuteur10MissileSpec.level = 10;
		percuteur10MissileSpec.agility = 20;
		percuteur10MissileSpec.sendAndForget = false;
		percuteur10MissileSpec.timeAllume = 100;
		percuteur10MissileSpec.image = Image.rocket;
		percuteur10MissileSpec.neverCutGaz = true;
		percuteur10MissileSpec.radiusAfflection = false;
	}
	
	/**
	 * Damage 450 and level 14; otherwise the same as percuteur10MissileSpec.
	 */
	public static MissileSpec percuteur14MissileSpec = new MissileSpec();
	static {
		
		percuteur14MissileSpec.damage = 450;  
		percuteur14MissileSpec.radiusDamage = 0;
		percuteur14MissileSpec.life = 30;
		percuteur14MissileSpec.reloadSpeedInMilli = 200;
		percuteur14MissileSpec.maxCountInventory = 100;
		percuteur14MissileSpec.lifeTime = 6;
		percuteur14MissileSpec.maxTurnFactor = 0.3f;
		percuteur14MissileSpec.pousseeForce = 4.5f;
		percuteur14MissileSpec.speedDeperdition = 1.08f;
		percuteur14MissileSpec.level = 14;
		percuteur14MissileSpec.agility = 20;
		percuteur14MissileSpec.sendAndForget = false;
		percuteur14MissileSpec.timeAllume = 100;
		percuteur14MissileSpec.image = Image.rocket;
		percuteur14MissileSpec.neverCutGaz = true;
		percuteur14MissileSpec.radiusAfflection = false;
	}
	
	/**
	 * Same values as percuteur14MissileSpec, except level 12 and the crit alteration.
	 */
	public static MissileSpec percuteur12MissileSpecCrit = new MissileSpec();
	static {
		
		percuteur12MissileSpecCrit.damage = 450;  
		percuteur12MissileSpecCrit.radiusDamage = 0;
		percuteur12MissileSpecCrit.life = 30;
		percuteur12MissileSpecCrit.reloadSpeedInMilli = 200;
		percuteur12MissileSpecCrit.maxCountInventory = 100;
		percuteur12MissileSpecCrit.lifeTime = 6;
		percuteur12MissileSpecCrit.maxTurnFactor = 0.3f;
		percuteur12MissileSpecCrit.pousseeForce = 4.5f;
		percuteur12MissileSpecCrit.speedDeperdition = 1.08f;
		percuteur12MissileSpecCrit.level = 12;
		percuteur12MissileSpecCrit.agility = 20;
		percuteur12MissileSpecCrit.sendAndForget = false;
		percuteur12MissileSpecCrit.timeAllume = 100;
		percuteur12MissileSpecCrit.image = Image.rocket;
		percuteur12MissileSpecCrit.neverCutGaz = true;
		percuteur12MissileSpecCrit.radiusAfflection = false;
		// Stores the AlterationSpecsBuilder field's reference, the same object
		// percuteur6MissileSpecWithCrit receives. A change made through one spec's alteration
		// shows in the other.
		percuteur12MissileSpecCrit.alteration = AlterationSpecsBuilder.crit_time_4_20_percent;
	}
	
	
	
	
	/**
	 * Same as percuteur5MissileSpec except damage 200, level 6 and the shared crit alteration.
	 */
	public static MissileSpec percuteur6MissileSpecWithCrit = new MissileSpec();
	static {
		
		percuteur6MissileSpecWithCrit.damage = 200;  
		percuteur6MissileSpecWithCrit.radiusDamage = 0;
		percuteur6MissileSpecWithCrit.life = 30;
		percuteur6MissileSpecWithCrit.reloadSpeedInMilli = 200;
		percuteur6MissileSpecWithCrit.maxCountInventory = 100;
		percuteur6MissileSpecWithCrit.lifeTime = 7;
		percuteur6MissileSpecWithCrit.maxTurnFactor = 0.3f;
		percuteur6MissileSpecWithCrit.pousseeForce = 4.5f;
		percuteur6MissileSpecWithCrit.speedDeperdition = 1.08f;
		percuteur6MissileSpecWithCrit.level = 6;
		percuteur6MissileSpecWithCrit.agility = 20;
		percuteur6MissileSpecWithCrit.sendAndForget = false;
		percuteur6MissileSpecWithCrit.timeAllume = 100;
		percuteur6MissileSpecWithCrit.image = Image.rocket;
		percuteur6MissileSpecWithCrit.neverCutGaz = true;
		percuteur6MissileSpecWithCrit.radiusAfflection = false;
		percuteur6MissileSpecWithCrit.alteration = AlterationSpecsBuilder.crit_time_4_20_percent;
	}
	
	/**
	 * The only spec in the class that sets radiusAfflection to true. timeAllume 1500 is fifteen
	 * times the percuteur value of 100, and reload 30000 is the longest in the class.
	 */
	public static MissileSpec acidMissileMod8 = new MissileSpec();
	static {

		acidMissileMod8.damage = 100;
		acidMissileMod8.radiusDamage = 0;
		acidMissileMod8.life = 200;
		acidMissileMod8.reloadSpeedInMilli = 30000;
		acidMissileMod8.maxCountInventory = 4;
		acidMissileMod8.lifeTime = 20;
		acidMissileMod8.maxTurnFactor = 2.0f;
		acidMissileMod8.pousseeForce = 3.0f;
		acidMissileMod8.speedDeperdition = 1.06f;
		acidMissileMod8.level = 8;
		acidMissileMod8.agility = 90;
		acidMissileMod8.sendAndForget = false;
		acidMissileMod8.timeAllume = 1500;
		acidMissileMod8.image = Image.normal;
		acidMissileMod8.neverCutGaz = false;
		acidMissileMod8.radiusAfflection = true;
		// Shares the poison_400dmg_100_proba object with any other holder of that
		// AlterationSpecsBuilder field.
		acidMissileMod8.alteration = AlterationSpecsBuilder.poison_400dmg_100_proba;

	}
	
	
	/**
	 * Same values as percuteur5MissileSpec except damage 400 and the crit settings; the level
	 * stored is 5.
	 */
	public static MissileSpec rocketWithCritLevel8Spec = new MissileSpec();
	static {
		
		rocketWithCritLevel8Spec.damage = 400;  
		rocketWithCritLevel8Spec.radiusDamage = 0;
		rocketWithCritLevel8Spec.life = 30;
		rocketWithCritLevel8Spec.reloadSpeedInMilli = 200;
		rocketWithCritLevel8Spec.maxCountInventory = 100;
		rocketWithCritLevel8Spec.lifeTime = 7;
		rocketWithCritLevel8Spec.maxTurnFactor = 0.3f;
		rocketWithCritLevel8Spec.pousseeForce = 4.5f;
		rocketWithCritLevel8Spec.speedDeperdition = 1.08f;
		rocketWithCritLevel8Spec.level = 5;
		rocketWithCritLevel8Spec.agility = 20;
		rocketWithCritLevel8Spec.sendAndForget = false;
		rocketWithCritLevel8Spec.timeAllume = 100;
		rocketWithCritLevel8Spec.image = Image.rocket;
		rocketWithCritLevel8Spec.neverCutGaz = true;
		rocketWithCritLevel8Spec.radiusAfflection = false;
		// Writes into the alteration object the new MissileSpec already holds instead of assigning
		// a builder preset. This needs that object and its critique part to exist at this point.
		rocketWithCritLevel8Spec.alteration.critique.probability = 0.2f;
		rocketWithCritLevel8Spec.alteration.critique.multiplicationFactor = 4;
	}
	
	
	/**
	 * Fills critique and poison on the spec's own alteration object, as rocketWithCritLevel8Spec
	 * does.
	 */
	public static MissileSpec debugMissileSpec = new MissileSpec();
	static {
		
		debugMissileSpec.damage = 400;  
		debugMissileSpec.radiusDamage = 100;
		debugMissileSpec.life = 20;
		debugMissileSpec.reloadSpeedInMilli = 500;
		debugMissileSpec.maxCountInventory = 500;
		debugMissileSpec.lifeTime = 15;
		debugMissileSpec.maxTurnFactor = 1.2f;
		debugMissileSpec.pousseeForce = 1.6f;
		debugMissileSpec.speedDeperdition = 1.04f;
		debugMissileSpec.level = 5;
		debugMissileSpec.agility = 20;
		debugMissileSpec.sendAndForget = false;
		debugMissileSpec.alteration.critique.probability = 0.5f;
		debugMissileSpec.alteration.critique.multiplicationFactor = 4;
		debugMissileSpec.alteration.poison.probability = 1;
		debugMissileSpec.alteration.poison.damagePerTic = 20;
		debugMissileSpec.alteration.poison.tickFrequenceInMilli = 1000;
		// 1000 * 10 gives 10000, ten times tickFrequenceInMilli, with poison probability 1 and
		// damagePerTic 20.
		debugMissileSpec.alteration.poison.duree = 1000 * 10;
	}
	
	
	
	/**
	 * rarety is set only on this spec and on the mod specs below it; the others keep the
	 * MissileSpec default.
	 */
	public static MissileSpec rootMissileSpecLevel10 = new MissileSpec();
	static {
		
		rootMissileSpecLevel10.damage = 500;  
		rootMissileSpecLevel10.rarety = LootRarety.RARE;
		rootMissileSpecLevel10.radiusDamage = 500;
		rootMissileSpecLevel10.life = 20;
		rootMissileSpecLevel10.reloadSpeedInMilli = 15000;
		rootMissileSpecLevel10.lifeTime = 20;
		rootMissileSpecLevel10.maxTurnFactor = 1.0f;
		rootMissileSpecLevel10.pousseeForce = 3.0f;
		rootMissileSpecLevel10.speedDeperdition = 1.07f;
		rootMissileSpecLevel10.level = 10;
		rootMissileSpecLevel10.agility = 80;
		rootMissileSpecLevel10.sendAndForget = false;
		rootMissileSpecLevel10.maxCountInventory = 6;
		// A shared AlterationSpecsBuilder object, not a per-spec copy.
		rootMissileSpecLevel10.alteration = AlterationSpecsBuilder.root100_8sec;
	}
	
	/**
	 * Matches rootMissileSpecLevel10 in life, lifeTime, handling and inventory cap 6. It differs
	 * in rarety FINE, damage 400, radiusDamage 200, reload 20000 and a poison alteration.
	 */
	public static MissileSpec corrosifMissileModLevel11 = new MissileSpec();
	static {
		corrosifMissileModLevel11.rarety = LootRarety.FINE;
		corrosifMissileModLevel11.damage = 400;  
		corrosifMissileModLevel11.radiusDamage = 200;
		corrosifMissileModLevel11.life = 20;
		corrosifMissileModLevel11.reloadSpeedInMilli = 20000;
		corrosifMissileModLevel11.lifeTime = 20;
		corrosifMissileModLevel11.maxTurnFactor = 1.0f;
		corrosifMissileModLevel11.pousseeForce = 3.0f;
		corrosifMissileModLevel11.speedDeperdition = 1.07f;
		corrosifMissileModLevel11.level = 11;
		corrosifMissileModLevel11.agility = 80;
		corrosifMissileModLevel11.sendAndForget = false;
		corrosifMissileModLevel11.maxCountInventory = 6;
		corrosifMissileModLevel11.alteration = AlterationSpecsBuilder.poison_800dmg_60_proba;
	}
	
	
	public static MissileSpec corrosifMissileModLevel15 = new MissileSpec();
	static {
		corrosifMissileModLevel15.rarety = LootRarety.FINE;
		corrosifMissileModLevel15.damage = 400;  
		corrosifMissileModLevel15.radiusDamage = 200;
		corrosifMissileModLevel15.life = 20;
		corrosifMissileModLevel15.reloadSpeedInMilli = 20000;
		corrosifMissileModLevel15.lifeTime = 20;
		corrosifMissileModLevel15.maxTurnFactor = 1.0f;
		corrosifMissileModLevel15.pousseeForce = 3.0f;
		corrosifMissileModLevel15.speedDeperdition = 1.07f;
		// Same damage (400) and radius (200) as corrosifMissileModLevel11; it differs in level and
		// in the alteration.
		corrosifMissileModLevel15.level = 15;
		corrosifMissileModLevel15.agility = 80;
		corrosifMissileModLevel15.sendAndForget = false;
		corrosifMissileModLevel15.maxCountInventory = 6;
		// Swaps poison_800dmg_60_proba from the level 11 mod for poison_1200dmg_75_proba.
		corrosifMissileModLevel15.alteration = AlterationSpecsBuilder.poison_1200dmg_75_proba;
	}
	
	
	/**
	 * Damage 800 at reload 5000 with maxTurnFactor 1.2, pousseeForce 2.7 and agility 82; carries
	 * the snare alteration.
	 */
	public static MissileSpec snareMissileModLevel12 = new MissileSpec();
	static {
		snareMissileModLevel12.rarety = LootRarety.RARE;
		snareMissileModLevel12.damage = 800;  
		snareMissileModLevel12.radiusDamage = 200;
		snareMissileModLevel12.life = 20;
		snareMissileModLevel12.reloadSpeedInMilli = 5000;
		snareMissileModLevel12.lifeTime = 20;
		snareMissileModLevel12.maxTurnFactor = 1.2f;
		snareMissileModLevel12.pousseeForce = 2.7f;
		snareMissileModLevel12.speedDeperdition = 1.06f;
		snareMissileModLevel12.level = 12;
		snareMissileModLevel12.agility = 82;
		snareMissileModLevel12.sendAndForget = false;
		snareMissileModLevel12.maxCountInventory = 10;
		snareMissileModLevel12.alteration = AlterationSpecsBuilder.snare70_100percent_15sec;
	}
	
	/**
	 * Across the three omega specs, damage goes 700, 1000, 1400 and life 15, 25, 30. Inventory
	 * goes 20, 25, 25, while reload 4000 and handling stay fixed.
	 */
	public static MissileSpec omegaMissileModLevel10 = new MissileSpec();
	static {
		omegaMissileModLevel10.rarety = LootRarety.FINE;
		omegaMissileModLevel10.damage = 700;  
		omegaMissileModLevel10.radiusDamage = 50;
		omegaMissileModLevel10.life = 15;
		omegaMissileModLevel10.reloadSpeedInMilli = 4000;
		omegaMissileModLevel10.lifeTime = 10;
		omegaMissileModLevel10.maxTurnFactor = 0.9f;
		omegaMissileModLevel10.pousseeForce = 3.0f;
		omegaMissileModLevel10.speedDeperdition = 1.06f;
		omegaMissileModLevel10.level = 10;
		omegaMissileModLevel10.agility = 60;
		omegaMissileModLevel10.sendAndForget = false;
		omegaMissileModLevel10.maxCountInventory = 20;
	}
	
	/**
	 * Level 12 raises damage to 1000, life to 25 and inventory to 25.
	 */
	public static MissileSpec omegaMissileModLevel12 = new MissileSpec();
	static {
		omegaMissileModLevel12.rarety = LootRarety.FINE;
		omegaMissileModLevel12.damage = 1000;  
		omegaMissileModLevel12.radiusDamage = 50;
		omegaMissileModLevel12.life = 25;
		omegaMissileModLevel12.reloadSpeedInMilli = 4000;
		omegaMissileModLevel12.lifeTime = 10;
		omegaMissileModLevel12.maxTurnFactor = 0.9f;
		omegaMissileModLevel12.pousseeForce = 3.0f;
		omegaMissileModLevel12.speedDeperdition = 1.06f;
		omegaMissileModLevel12.level = 12;
		omegaMissileModLevel12.agility = 60;
		omegaMissileModLevel12.sendAndForget = false;
		omegaMissileModLevel12.maxCountInventory = 25;
	}
	
	
	/**
	 * Level 15 raises damage to 1400 and life to 30; the inventory cap stays 25.
	 */
	public static MissileSpec omegaMissileModLevel15 = new MissileSpec();
	static {
		omegaMissileModLevel15.rarety = LootRarety.FINE;
		omegaMissileModLevel15.damage = 1400;  
		omegaMissileModLevel15.radiusDamage = 50;
		omegaMissileModLevel15.life = 30;
		omegaMissileModLevel15.reloadSpeedInMilli = 4000;
		omegaMissileModLevel15.lifeTime = 10;
		omegaMissileModLevel15.maxTurnFactor = 0.9f;
		omegaMissileModLevel15.pousseeForce = 3.0f;
		omegaMissileModLevel15.speedDeperdition = 1.06f;
		omegaMissileModLevel15.level = 15;
		omegaMissileModLevel15.agility = 60;
		omegaMissileModLevel15.sendAndForget = false;
		omegaMissileModLevel15.maxCountInventory = 25;
	}
	
	
	
	/**
	 * Rarity RARE, damage 1200, maxTurnFactor 1.3 and inventory 30.
	 */
	public static MissileSpec tungstenMissileModLevel9 = new MissileSpec();
	static {
		tungstenMissileModLevel9.rarety = LootRarety.RARE;
		tungstenMissileModLevel9.damage = 1200;  
		tungstenMissileModLevel9.radiusDamage = 100;
		tungstenMissileModLevel9.life = 30;
		tungstenMissileModLevel9.reloadSpeedInMilli = 4000;
		tungstenMissileModLevel9.lifeTime = 12;
		tungstenMissileModLevel9.maxTurnFactor = 1.3f;
		tungstenMissileModLevel9.pousseeForce = 3.0f;
		tungstenMissileModLevel9.speedDeperdition = 1.07f;
		tungstenMissileModLevel9.level = 9;
		tungstenMissileModLevel9.agility = 70;
		tungstenMissileModLevel9.sendAndForget = false;
		tungstenMissileModLevel9.maxCountInventory = 30;
	}
	
	/**
	 * Only damage (1200 to 1700) and level change from tungstenMissileModLevel9.
	 */
	public static MissileSpec tungstenMissileModLevel13 = new MissileSpec();
	static {
		tungstenMissileModLevel13.rarety = LootRarety.RARE;
		tungstenMissileModLevel13.damage = 1700;  
		tungstenMissileModLevel13.radiusDamage = 100;
		tungstenMissileModLevel13.life = 30;
		tungstenMissileModLevel13.reloadSpeedInMilli = 4000;
		tungstenMissileModLevel13.lifeTime = 12;
		tungstenMissileModLevel13.maxTurnFactor = 1.3f;
		tungstenMissileModLevel13.pousseeForce = 3.0f;
		tungstenMissileModLevel13.speedDeperdition = 1.07f;
		tungstenMissileModLevel13.level = 13;
		tungstenMissileModLevel13.agility = 70;
		tungstenMissileModLevel13.sendAndForget = false;
		tungstenMissileModLevel13.maxCountInventory = 30;
	}
	
	public static MissileSpec torpedoMissileModLevel12 = new MissileSpec();
	static {
		
		// Assigning here replaces the instance the field initializer made, and all the values
		// below go into this second instance.
		torpedoMissileModLevel12 = new MissileSpec();
		torpedoMissileModLevel12.rarety = LootRarety.EXCEPTIONAL;
		// Against the torpedo table's level 9 entry: damage 1500 instead of 1200, radiusDamage
		// 1100 instead of 1000, reload 18000 instead of 20000, agility 90 and inventory 5.
		torpedoMissileModLevel12.damage = 1500;  
		torpedoMissileModLevel12.radiusDamage = 1100;
		torpedoMissileModLevel12.life = 100;
		torpedoMissileModLevel12.reloadSpeedInMilli = 18000;
		torpedoMissileModLevel12.lifeTime = 25;
		torpedoMissileModLevel12.maxTurnFactor = 2.0f;
		torpedoMissileModLevel12.pousseeForce = 3.0f;
		torpedoMissileModLevel12.speedDeperdition = 1.06f;
		torpedoMissileModLevel12.level = 12;
		torpedoMissileModLevel12.agility = 90;
		torpedoMissileModLevel12.sendAndForget = false;
		torpedoMissileModLevel12.maxCountInventory = 5;
	}
	
	public static MissileSpec agressorMissileModLevel9 = new MissileSpec();
	static {
		
		// As with the torpedo mod, this replaces the initializer's instance before any field is
		// set.
		agressorMissileModLevel9 = new MissileSpec();
		agressorMissileModLevel9.rarety = LootRarety.LEGENDARY;
		// Life 300 and speedDeperdition 1.09 are the highest among the mod specs, with
		// maxTurnFactor 2.5 and agility 95.
		agressorMissileModLevel9.damage = 1000;  
		agressorMissileModLevel9.radiusDamage = 500;
		agressorMissileModLevel9.life = 300;
		agressorMissileModLevel9.reloadSpeedInMilli = 18000;
		agressorMissileModLevel9.lifeTime = 25;
		agressorMissileModLevel9.maxTurnFactor = 2.5f;
		agressorMissileModLevel9.pousseeForce = 4.0f;
		agressorMissileModLevel9.speedDeperdition = 1.09f;
		agressorMissileModLevel9.level = 9;
		agressorMissileModLevel9.agility = 95;
		agressorMissileModLevel9.sendAndForget = false;
		agressorMissileModLevel9.maxCountInventory = 20;
		agressorMissileModLevel9.image = Image.rocket;
		
		// A shared poison_600dmg_100_proba object from AlterationSpecsBuilder.
		agressorMissileModLevel9.alteration = AlterationSpecsBuilder.poison_600dmg_100_proba;
	}
	
	public static MissileSpec agressorMissileModLevel13 = new MissileSpec();
	static {
		
		agressorMissileModLevel13 = new MissileSpec();
		agressorMissileModLevel13.rarety = LootRarety.LEGENDARY;
		// Against agressorMissileModLevel9: damage 1500 instead of 1000, radiusDamage 1000 instead
		// of 500 and inventory 25 instead of 20. Handling is unchanged.
		agressorMissileModLevel13.damage = 1500;  
		agressorMissileModLevel13.radiusDamage = 1000;
		agressorMissileModLevel13.life = 300;
		agressorMissileModLevel13.reloadSpeedInMilli = 18000;
		agressorMissileModLevel13.lifeTime = 25;
		agressorMissileModLevel13.maxTurnFactor = 2.5f;
		agressorMissileModLevel13.pousseeForce = 4.0f;
		agressorMissileModLevel13.speedDeperdition = 1.09f;
		agressorMissileModLevel13.level = 13;
		agressorMissileModLevel13.agility = 95;
		agressorMissileModLevel13.sendAndForget = false;
		agressorMissileModLevel13.maxCountInventory = 25;
		agressorMissileModLevel13.image = Image.rocket;
		
		// Uses poison_1200dmg_100_proba, the same reference that other holders of that builder
		// field receive.
		agressorMissileModLevel13.alteration = AlterationSpecsBuilder.poison_1200dmg_100_proba;
	}
}

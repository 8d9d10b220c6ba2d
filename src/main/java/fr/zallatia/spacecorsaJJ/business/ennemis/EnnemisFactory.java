package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.factory.GamePools;

/**
 * Each enemy type has two builders. One takes a level clamped to its spec table; the other picks a
 * random level in [min, max].
 */
public class EnnemisFactory {

	/**
	 * Create an albatros
	 * @param level is clamped to the last known albatros level
	 */
	
	public static Albatros newAlbatros(int level){
		
		// Only the upper bound is clamped: a level past the table uses its last entry. The level
		// must be 0 or more.
		if(EnnemisSpecByLevel.albatrosSpec.length<=level){
			level = EnnemisSpecByLevel.albatrosSpec.length-1;
		}
		
		Albatros obj = GamePools.newAlbatros();
		
		obj.initLevelConfig(EnnemisSpecByLevel.albatrosSpec[level],level);
		
		 
		return obj;
		
	}
	
	
	/**
	 * Create an albatros between min and max level
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static Albatros newAlbatros(int minLevel,int maxLevel){
		
		// Uniform integer in [minLevel, maxLevel] inclusive. For min 2 and max 4, random * 3 gives
		// 0..2, plus 2 gives 2..4. Values past the spec table are clamped by the single-level
		// builder.
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newAlbatros(level);
	}
	
	
	/**
	 * Create a alien blatte
	 * @param level
	 * @return
	 */
	public static AlienBlatte newAlienBlatte(int level){
		
		if(EnnemisSpecByLevel.alienBlatteSpec.length<=level){
			level = EnnemisSpecByLevel.alienBlatteSpec.length-1;
		}
		
		AlienBlatte obj = GamePools.newAlienBlatte();
		
		obj.initLevelConfig(EnnemisSpecByLevel.alienBlatteSpec[level],level);
		
		 
		return obj;
		
	}
	
	
	/**
	 * Create a alien blatte 
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static AlienBlatte newAlienBlatte(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newAlienBlatte(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newAlienBlatte(level);
	}
	
	
	
	/**
	 * Create alien rat
	 * @param level
	 * @return
	 */
	public static AlienRat newAlienRat(int level){
		
		if(EnnemisSpecByLevel.alienRatSpec.length<=level){
			level = EnnemisSpecByLevel.alienRatSpec.length-1;
		}
		
		AlienRat obj = GamePools.newAlienRat();
		
		obj.initLevelConfig(EnnemisSpecByLevel.alienRatSpec[level],level);
		
		 
		return obj;
		
	}
	
	
	/**
	 * Creuate alien rat
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static AlienRat newAlienRat(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newAlienRat(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newAlienRat(level);
	}
	
	
	
	/**
	 * Create alien tourelle
	 * @param level
	 * @return
	 */
	public static AlienTourelle newAlienTourelle(int level){
		
		if(EnnemisSpecByLevel.alienTourelleSpec.length<=level){
			level = EnnemisSpecByLevel.alienTourelleSpec.length-1;
		}
		
		AlienTourelle obj = GamePools.newAlienTourelle();
		
		obj.initLevelConfig(EnnemisSpecByLevel.alienTourelleSpec[level],level);
		
		 
		return obj;
		
	}

	
	/**
	 * Create alien tourelle
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static AlienTourelle newAlienTourelle(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newAlienTourelle(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newAlienTourelle(level);
	}
	
	
	
	/**
	 * Create a basic ennemis ship
	 * @param level is clamped to the last known basic ennemis level
	 */
	public static BasicEnnemyShip newBasicEnnemisShip(int level){
		
		if(EnnemisSpecByLevel.BasciEnnemisSpec.length<=level){
			level = EnnemisSpecByLevel.BasciEnnemisSpec.length-1;
		}
		
		BasicEnnemyShip obj = GamePools.newBasicEnnemyShip();
		
		obj.initLevelConfig(EnnemisSpecByLevel.BasciEnnemisSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Create a basic ennemis ship between min and max level
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static BasicEnnemyShip newBasicEnnemisShip(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newBasicEnnemisShip(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newBasicEnnemisShip(level);
	}
	
	
	
	/**
	 * Create a defensor ship
	 * @param level
	 * @return
	 */
	public static DefensorShip newDefensor(int level){
		
		if(EnnemisSpecByLevel.defensorSpec.length<=level){
			level = EnnemisSpecByLevel.defensorSpec.length-1;
		}
		
		DefensorShip obj = GamePools.newDefensor();
		
		obj.initLevelConfig(EnnemisSpecByLevel.defensorSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Create a defensor ship between min and max level
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static DefensorShip newDefensor(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newDefensor(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newDefensor(level);
	}
	
	/**
	 * Every EnnemisType value has a case below. A value added to the enum without a case throws at
	 * spawn. t must not be null, since a switch on null throws.
	 */
	public static Ennemis newEnnemis(EnnemisType t,int minLevel,int maxLevel){
		
		Ennemis rslt = null;
		
		switch(t){
			case DEFENSOR : rslt = newDefensor(minLevel, maxLevel);
			break;
			case ALBATROS : rslt = newAlbatros(minLevel, maxLevel);
			break;
			case BASIC : rslt = newBasicEnnemisShip(minLevel, maxLevel);
			break;
			case TOURELLE : rslt = newFixedTourelle(minLevel, maxLevel);
			break;
			case ROCKET_TOURELLE : rslt = newRocketTourelle(minLevel, maxLevel);
			break;
			case TAUPE : rslt = newTaupe(minLevel, maxLevel);
			break;
			case FRELON : rslt = newFrelon(minLevel, maxLevel);
			break;
			case UFO_ALIEN : rslt = newUfo(minLevel, maxLevel);
			break;
			case ALIEN_RAT : rslt = newAlienRat(minLevel, maxLevel);
			break;
			case ALIEN_BLATTE : rslt = newAlienBlatte(minLevel, maxLevel);
			break;
			case ALIEN_TOURELLE : rslt = newAlienTourelle(minLevel, maxLevel);
			break;
			
		default:
			throw new RuntimeException("Ennemis type : "+t+" not bound to pop");
		}

		
		 
		return rslt;
		
	}		
	

	//------------------------------------------------
	//------- Fixed tourelle
	//---------------------------------------------
	
	
	/**
	 * Create a fixed tourelle
	 * @param level
	 * @return
	 */
	public static FixedTourelle newFixedTourelle(int level){
		
		if(EnnemisSpecByLevel.tourelleEnnemisSpec.length<=level){
			level = EnnemisSpecByLevel.tourelleEnnemisSpec.length-1;
		}
		
		FixedTourelle obj = GamePools.newFixedTourelle();
		
		obj.initLevelConfig(EnnemisSpecByLevel.tourelleEnnemisSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Create a fixed tourelle between min and max level
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static FixedTourelle newFixedTourelle(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newFixedTourelle(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newFixedTourelle(level);
	}
	
	
	
	//------------------------------------------------
	//------- frelon
	//---------------------------------------------
	
	
	/**
	 * Frelon ship factory
	 * @param level
	 * @return
	 */
	public static FrelonShip newFrelon(int level){
		
		if(EnnemisSpecByLevel.FrelonSpec.length<=level){
			level = EnnemisSpecByLevel.FrelonSpec.length-1;
		}
		
		FrelonShip obj = GamePools.newFrelonShip();
		
		obj.initLevelConfig(EnnemisSpecByLevel.FrelonSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Frelon factory between 2 ranges
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static FrelonShip newFrelon(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newFrelon(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newFrelon(level);
	}
	
	//------------------------------------------------
	//------- Rocket tourelle
	//---------------------------------------------
	
	
	/**
	 * rocket tourelle factory
	 * @param level
	 * @return
	 */
	public static RocketTourelle newRocketTourelle(int level){
		
		if(EnnemisSpecByLevel.rocketTourelleEnemisSpec.length<=level){
			level = EnnemisSpecByLevel.rocketTourelleEnemisSpec.length-1;
		}
		
		RocketTourelle obj = GamePools.newRocketTourelle();
		
		obj.initLevelConfig(EnnemisSpecByLevel.rocketTourelleEnemisSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * rocket tourelle factory between 2 ranges
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static RocketTourelle newRocketTourelle(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newRocketTourelle(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newRocketTourelle(level);
	}
	
	
	//------------------------------------------------
	//------- Taupe
	//---------------------------------------------
	
	
	/**
	 * Taupe level factory
	 * @param level
	 * @return
	 */
	public static TaupeShip newTaupe(int level){
		
		if(EnnemisSpecByLevel.TaupeSpec.length<=level){
			level = EnnemisSpecByLevel.TaupeSpec.length-1;
		}
		
		TaupeShip obj = GamePools.newTaupeShip();
		
		obj.initLevelConfig(EnnemisSpecByLevel.TaupeSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Taupe factory between 2 ranges
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static TaupeShip newTaupe(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newTaupe(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newTaupe(level);
	}


	
	

	
	
	//------------------------------------------------
	//------- Ufo
	//---------------------------------------------
	
	
	/**
	 * Ufo level factory
	 * @param level
	 * @return
	 */
	public static UfoAlienShip newUfo(int level){
		
		if(EnnemisSpecByLevel.UfoSpec.length<=level){
			level = EnnemisSpecByLevel.UfoSpec.length-1;
		}
		
		UfoAlienShip obj = GamePools.newAlienUfo();
		
		obj.initLevelConfig(EnnemisSpecByLevel.UfoSpec[level],level);
		
		 
		return obj;
		
	}
	
	/**
	 * Ufo factory between 2 ranges
	 * @param minLevel
	 * @param maxLevel
	 * @return
	 */
	public static UfoAlienShip newUfo(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newUfo(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newUfo(level);
	}
	
}

package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.business.factory.GamePools;

/**
 * Each civil type has two builders, like EnnemisFactory: one takes a level clamped to its spec
 * table, the other picks a random level in [min, max]. The ships come out IDLE, with no activity
 * and no position; callers set both.
 */
public class CivilFactory {

	/**
	 * Create a guardian
	 * @param level is clamped to the last known guardian level
	 */
	public static GuardianCivilShip newGuardianCivilShip(int level){
		
		if(CivilSpecByLevel.guardianSpec.length<=level){
			level = CivilSpecByLevel.guardianSpec.length-1;
		}
		
		GuardianCivilShip obj = GamePools.newGuardianCivilShip();
		
		obj.initLevelConfig(CivilSpecByLevel.guardianSpec[level],level);
		
		return obj;
	}
	
	public static GuardianCivilShip newGuardianCivilShip(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newGuardianCivilShip(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newGuardianCivilShip(level);
	}
	
	
	/**
	 * Create a transport
	 * @param level is clamped to the last known transport level
	 */
	public static TransportCivilShip newTrasnporteur(int level){
		
		if(CivilSpecByLevel.transportSpec.length<=level){
			level = CivilSpecByLevel.transportSpec.length-1;
		}
		
		TransportCivilShip obj = GamePools.newTransportCivilShip();
		
		obj.initLevelConfig(CivilSpecByLevel.transportSpec[level],level);
		
		return obj;
	}
	
	public static TransportCivilShip newTrasnporteur(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newTrasnporteur(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newTrasnporteur(level);
	}
	
	
	/**
	 * Create a squid
	 * @param level is clamped to the last known squid level
	 */
	public static SquidCivilShip newSquidCivil(int level){
		
		if(CivilSpecByLevel.squidCivilSpec.length<=level){
			level = CivilSpecByLevel.squidCivilSpec.length-1;
		}
		
		SquidCivilShip obj = GamePools.newSquidCivilShip();
		
		obj.initLevelConfig(CivilSpecByLevel.squidCivilSpec[level],level);
		
		return obj;
	}
	
	public static SquidCivilShip newSquidCivil(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newSquidCivil(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newSquidCivil(level);
	}
	
	
	/**
	 * Create a turtle
	 * @param level is clamped to the last known turtle level
	 */
	public static TurtleCivilSpaceShip newTurtuleCivil(int level){
		
		if(CivilSpecByLevel.turtuleCivilSpec.length<=level){
			level = CivilSpecByLevel.turtuleCivilSpec.length-1;
		}
		
		TurtleCivilSpaceShip obj = GamePools.newTurtleCivilSpaceShip();
		
		obj.initLevelConfig(CivilSpecByLevel.turtuleCivilSpec[level],level);
		
		return obj;
	}
	
	public static TurtleCivilSpaceShip newTurtuleCivil(int minLevel,int maxLevel){
		
		// Inclusive random level, clamped afterwards by newTurtuleCivil(int).
		int level = (int)(Math.random()*(maxLevel+1-minLevel))+minLevel;
		return newTurtuleCivil(level);
	}
	
	
	/**
	 * Create a police ship
	 * @param level is clamped to the last known police level
	 */
	public static PoliceShip newPolice(int level){
		
		if(CivilSpecByLevel.policeSpec.length<=level){
			level = CivilSpecByLevel.policeSpec.length-1;
		}
		
		PoliceShip obj = GamePools.newPoliceShip();
		
		obj.initLevelConfig(CivilSpecByLevel.policeSpec[level],level);
		
		return obj;
	}
	
	
	/**
	 * A turtle, a squid or a transport, each equally likely
	 */
	public static CivilShip newRandomCivil(int minLevel,int maxLevel){
		return newRandomCivil(minLevel, maxLevel, 1d/3d, 2d/3d);
	}
	
	/**
	 * A turtle below turtleProba, a squid below squidProba, otherwise a transport. With 0.45 and
	 * 0.9, 45% turtles, 45% squids and 10% transports.
	 */
	public static CivilShip newRandomCivil(int minLevel,int maxLevel, double turtleProba, double squidProba){
		
		double r = Math.random();
		CivilShip rslt;
		if(r < turtleProba){
			rslt = newTurtuleCivil(minLevel, maxLevel);
		}else if(r < squidProba){
			rslt = newSquidCivil(minLevel, maxLevel);
		}else{
			rslt = newTrasnporteur(minLevel, maxLevel);
		}
		return rslt;
	}
}

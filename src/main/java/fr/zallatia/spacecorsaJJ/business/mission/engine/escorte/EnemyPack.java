/*
 * Describes one group of enemies for an escort wave: how many to spawn, which enemy type, the
 * level range given to the enemy factory, and whether each one is elite. The static factories fix
 * the type, and setElite returns the same pack so it can be chained.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.escorte;

import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;

public class EnemyPack {

	/**
	 * addWaveEnnemies loops this many times, so zero or a negative count spawns nothing.
	 */
	public int number = 0;

	public boolean elite = false;
	
	public EnnemisType enemyType;

	/**
	 * Passed unchanged to EnnemisFactory.newEnnemis as the level bounds of every enemy in the
	 * pack.
	 */
	public int levelMin, levelMax;

	public EnemyPack(int number, EnnemisType enemyType, int levelMin,
			int levelMax) {
		this.number = number;
		this.enemyType = enemyType;
		this.levelMin = levelMin;
		this.levelMax = levelMax;
	}

	public static EnemyPack ofAlienSentry(int number, int levelMin,
			int levelMax) {
		return new EnemyPack(number, EnnemisType.ALIEN_TOURELLE, levelMin,
				levelMax);
	}

	public static EnemyPack ofBasic(int number, int levelMin, int levelMax) {
		return new EnemyPack(number, EnnemisType.BASIC, levelMin, levelMax);
	}

	public static EnemyPack ofDefensor(int number, int levelMin, int levelMax) {
		return new EnemyPack(number, EnnemisType.DEFENSOR, levelMin, levelMax);
	}

	public static EnemyPack ofFixedSentry(int number, int levelMin, int levelMax) {
		return new EnemyPack(number, EnnemisType.TOURELLE, levelMin, levelMax);
	}

	public static EnemyPack ofFrelon(int number, int levelMin, int levelMax) {
		return new EnemyPack(number, EnnemisType.FRELON, levelMin, levelMax);
	}

	public static EnemyPack ofRocketSentry(int number, int levelMin,
			int levelMax) {
		return new EnemyPack(number, EnnemisType.ROCKET_TOURELLE, levelMin,
				levelMax);
	}

	public static EnemyPack ofTaupe(int number, int levelMin, int levelMax) {
		return new EnemyPack(number, EnnemisType.TAUPE, levelMin, levelMax);
	}
	
	/**
	 * Returns this, so a pack can be built in one expression, for example ofBasic(3, 1,
	 * 2).setElite().
	 */
	public EnemyPack setElite() {
		this.elite = true;
		return this;
	}

}

/*
 * Holds an escort mission's wave timing and a list of enemy packs, set up through chained calls
 * that each return the same instance; adding a pack several times makes it proportionally more
 * likely to be picked.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.escorte;

import java.util.ArrayList;
import java.util.List;

public class EscortWaves {
	
	public int millisecBetweenWaves = 20000;
	public int millisecBeforeStart = 5000;
	public int maxNumberOfEnemiesBeforeSendingWave = 5;
	List<EnemyPack> packList = new ArrayList<>();

	

	public EscortWaves addPack(EnemyPack pack) {
		packList.add(pack);
		return this;
	}
	
	public EscortWaves addPack(EnemyPack pack, int occ) {
		for (int i  =0; i< occ; i++){
			packList.add(pack);
		}
		return this;
	}

	public EnemyPack pickRandomPack() {
		int rand = (int) (Math.random() * packList.size());
		// Math.random() is below 1, so rand normally spans 0 to size-1; with an empty list rand
		// starts at 0, equals the size, drops to -1, and the method returns null.
		if (rand == packList.size())
			rand--;
		if (rand >= 0){
			return packList.get(rand);
		}
		return null;
	}

	public EscortWaves withMillisecBeforeFirstWave(int millisecBeforeFirstWave) {
		millisecBeforeStart = millisecBeforeFirstWave;
		return this;
	}
	
	public EscortWaves withMillisecBetweenWaves(int millisecBetweenWaves) {
		this.millisecBetweenWaves = millisecBetweenWaves;
		return this;
	}
	
	
}

package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * Called once per enemy pop, with currentWaveEnnemis going from 1 up to waveEnnemisCount and
 * waveNumber counting up from 1.
 */
public interface DefendZoneSpecificConfHandler {
	/**
	 * Events at the beginning of a wave
	 * 
	 * @param waveNumber
	 *            number of current wave (from 1)
	 * @param currentWaveEnnemis
	 *            number of current ennemis of wave (from 1)
	 * @param waveEnnemisCount
	 *            number of ennemis of wave
	 * @param dropPoint
	 *            where ennemis of this wave should be dropped
	 */
	public void onEnnemisOfWave(int waveNumber, int currentWaveEnnemis,
			int waveEnnemisCount, Vector2 dropPoint);
}

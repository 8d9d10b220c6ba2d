/*
 * Pairs an arena wave with a probability that rollDice tests against.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;

public class DeliveryEnemiesWave {

    /**
     * Used by the one-argument constructor.
     */
    public static final double DEFAULT_STATIC_WAVE_PROBA = 0.6;

    public ArenaWave wave;
    public double staticWaveProbability;
    public DeliveryEnemiesWave(ArenaWave wave) {
        this(wave, DEFAULT_STATIC_WAVE_PROBA);
    }

    public DeliveryEnemiesWave(ArenaWave wave, double staticWaveProbability) {


        this.wave = wave;
        this.staticWaveProbability = staticWaveProbability;
    }

    /**
     * Math.random is in [0, 1), so with 0.6 this is true about 60% of the time; 0 never passes and
     * 1 or more always passes.
     */
    public boolean rollDice() {
        return Math.random() < staticWaveProbability;
    }
}

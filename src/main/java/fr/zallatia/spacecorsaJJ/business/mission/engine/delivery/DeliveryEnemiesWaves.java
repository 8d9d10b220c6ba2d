/*
 * Chainable builder that collects delivery enemy waves in insertion order. addWave uses the
 * default probability of 0.6, while addStaticWave takes its own.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import fr.zallatia.spacecorsaJJ.game.levels.arena.ArenaWave;

import java.util.ArrayList;
import java.util.List;

public class DeliveryEnemiesWaves {

    public List<DeliveryEnemiesWave> waves = new ArrayList<>();
    public DeliveryEnemiesWaves addWave(ArenaWave aw){
        waves.add(new DeliveryEnemiesWave(aw));
        return this;
    }

    public DeliveryEnemiesWaves addStaticWave(ArenaWave aw, double staticWaveProba){
        waves.add(new DeliveryEnemiesWave(aw, staticWaveProba));
        return this;
    }
}

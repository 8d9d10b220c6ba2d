/*
 * Describes one arena wave: enemy type, wave size, level range, pop delay and pop point, boss and
 * elite flags, alteration specs, an ArenaExtraEnemisConfig and the NextWaveCondition it holds.
 * Static factories create a wave, set type, size and levels, and choose the condition. The with
 * and as setters then change that same object and return it, so calls chain. Fields not touched
 * keep defaults such as a 1000 pop delay, DEFAULT_IDLE activity and DEFAULT alteration specs.
 */
package fr.zallatia.spacecorsaJJ.game.levels.arena;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class ArenaWave {
    public EnnemisActivity activity = EnnemisActivity.DEFAULT_IDLE;
    public EnnemisType enemisType;
    public int ennemisLevelMin = 0;
    public int ennemisLevelMax = 0;
    public int waveSize = 0;
    public int wavePopDelayInMilli = 1000;
    public boolean isBoss = false;
    public boolean isElite = false;
    /**
     * Null on a bare instance; every factory sets it to RANDOM, and withPopPoint overrides that.
     */
    public ArenaWave.PopConfig popConfig;
    public AlterationSpecs alterationLaserSpecs = AlterationSpecs.DEFAULT;
    public AlterationSpecs alterationMissileSpecs = AlterationSpecs.DEFAULT;
    public boolean isEnnemyLevelRelativeToPlayer = false;
    /**
     * Starts as the one static DEFAULT shared by every wave, which is why asBoss checks identity
     * before writing a name.
     */
    public ArenaExtraEnemisConfig extraConfig = ArenaExtraEnemisConfig.DEFAULT;
    /**
     * Stays CLEAN_LEVEL for both newCount overloads unless untilRemains replaces it.
     */
    public NextWaveCondition nextWaveCondition = NextWaveCondition.CLEAN_LEVEL;

    public static ArenaWave newCount(int waveSize, EnnemisType enemisType, int ennemisLevelMin) {
        ArenaWave wave = new ArenaWave();
        wave.enemisType = enemisType;
        wave.waveSize = waveSize;
        wave.ennemisLevelMin = ennemisLevelMin;
        wave.ennemisLevelMax = ennemisLevelMin;
        wave.popConfig = PopConfig.RANDOM;
        return wave;
    }

    public static ArenaWave newCount(int waveSize, EnnemisType enemisType, int ennemisLevelMin,int ennemisLevelMax) {
        ArenaWave wave = new ArenaWave();
        wave.enemisType = enemisType;
        wave.waveSize = waveSize;
        wave.ennemisLevelMin = ennemisLevelMin;
        wave.ennemisLevelMax = ennemisLevelMax;
        wave.popConfig = PopConfig.RANDOM;
        return wave;
    }

    /**
     * Builds a zero-size BASIC wave at level 1 whose condition is newTiming(timing).
     */
    public static ArenaWave newPause(int timing) {
        return newTiming(0,EnnemisType.BASIC,1,1,timing);
    }

    public static ArenaWave newTiming(int waveSize, EnnemisType enemisType, int ennemisLevelMin, int ennemisLevelMax,int timing) {
        ArenaWave wave = new ArenaWave();
        wave.enemisType = enemisType;
        wave.waveSize = waveSize;
        wave.ennemisLevelMin = ennemisLevelMin;
        wave.ennemisLevelMax = ennemisLevelMax;
        wave.popConfig = PopConfig.RANDOM;
        wave.nextWaveCondition = NextWaveCondition.newTiming(timing);
        return wave;
    }

    /**
     * Uses newTimingAndCount with a count fixed at 0.
     */
    public static ArenaWave newTimingAndClean(int waveSize, EnnemisType enemisType, int ennemisLevelMin,int ennemisLevelMax, int timing) {
        ArenaWave wave = new ArenaWave();
        wave.enemisType = enemisType;
        wave.waveSize = waveSize;
        wave.ennemisLevelMin = ennemisLevelMin;
        wave.ennemisLevelMax = ennemisLevelMax;
        wave.popConfig = PopConfig.RANDOM;
        wave.nextWaveCondition = NextWaveCondition.newTimingAndCount(timing,0);
        return wave;
    }

    /**
     * Delegates with a count of 0.
     */
    public static ArenaWave newTimingOrCount(int waveSize, EnnemisType enemisType, int ennemisLevelMin,int ennemisLevelMax, int timing) {
        return newTimingOrCount(waveSize,enemisType,ennemisLevelMin,ennemisLevelMax,timing,0);
    }

    public static ArenaWave newTimingOrCount(int waveSize, EnnemisType enemisType, int ennemisLevelMin,int ennemisLevelMax, int timing, int count) {
        ArenaWave wave = new ArenaWave();
        wave.enemisType = enemisType;
        wave.waveSize = waveSize;
        wave.ennemisLevelMin = ennemisLevelMin;
        wave.ennemisLevelMax = ennemisLevelMax;
        wave.popConfig = PopConfig.RANDOM;
        wave.nextWaveCondition = NextWaveCondition.newTimingOrEnnemis(timing,count);
        return wave;
    }

    public ArenaWave asBoss() {
        // Writing the name into the shared DEFAULT would rename every wave still using it, so a
        // fresh config (flag false, factor 1) is made instead. A config that is already the wave's
        // own is edited in place.
        if(extraConfig == ArenaExtraEnemisConfig.DEFAULT) {
            extraConfig = new ArenaExtraEnemisConfig(false,1,ObjectRegistry.INSTANCE.getLocalizedString(R.string.arenaBoss));
        } else {
            extraConfig.name = ObjectRegistry.INSTANCE.getLocalizedString(R.string.arenaBoss);
        }
        isBoss = true;
        return this;
    }

    public ArenaWave asElite() {
        isElite = true;
        return this;
    }

    public ArenaWave setLevelRelative() {
        isEnnemyLevelRelativeToPlayer = true;
        return this;
    }

    /**
     * Replaces whatever condition the factory chose, timing ones included, so chaining this onto
     * newTiming drops the timing.
     */
    public ArenaWave untilRemains(int count) {
        this.nextWaveCondition = NextWaveCondition.newEnemisCount(count);
        return this;
    }

    public ArenaWave withActivity(EnnemisActivity activity) {
        this.activity = activity;
        return this;
    }

    public ArenaWave withLaserAlteration(AlterationSpecs alterationLaserSpecs) {
        this.alterationLaserSpecs = alterationLaserSpecs;
        return this;
    }

    public ArenaWave withMissileAlteration(AlterationSpecs alterationMissileSpecs) {
        this.alterationMissileSpecs = alterationMissileSpecs;
        return this;
    }

    public ArenaWave withPopInterval(int wavePopDelayInMilli) {
        this.wavePopDelayInMilli = wavePopDelayInMilli;
        return this;
    }

    public ArenaWave withPopPoint(PopConfig popConfig) {
        this.popConfig = popConfig;
        return this;
    }

    public enum PopConfig {
        POP1,
        POP2,
        POP3,
        RANDOM,
        PLAYER_INTERCEPT,
        AREA_END
    }
}

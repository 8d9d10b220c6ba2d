/*
 * Loads a fixed set of sound effects into one SoundPool at construction and plays them by the
 * integer ids declared at the top, which index soundPoolIndex to find the pool's sample id. Every
 * play path goes through playSound, which does nothing when sound effects are off in the
 * ObjectRegistry configuration and otherwise scales the volume to the device's music stream level.
 * Several play methods throttle repeats with SystemClock.uptimeMillis: a last... field holds the
 * earliest time the next play is allowed, and calls before it are dropped.
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.R;

public class SoundManager {
    /**
     * Ids run from 1 to 29 and are used directly as indexes into soundPoolIndex, so a new id needs
     * the array size raised past it and a matching load in initSounds.
     */
    public static final int SOUND_LASER5 = 1;
    public static final int SOUND_EXPLODE = 2;
    public static final int SOUND_GATELOAD = 3;
    public static final int SOUND_GATEZAP = 4;
    public static final int SOUND_LASERE = 5;
    public static final int SOUND_MISSILE_ALERT = 6;
    public static final int SOUND_MISSILE_START = 7;
    public static final int SOUND_LOOT_GATHERED = 8;
    public static final int SOUND_EXPLODE2 = 9;
    public static final int SOUND_EXPLODE3 = 10;
    public static final int SOUND_DANGER = 11;
    public static final int SOUND_IMPACT_ASTERO = 12;
    public static final int SOUND_CASH_TRANSACTION = 13;
    public static final int SOUND_TRASH = 14;
    public static final int SOUND_PIRATE = 15;
    public static final int SOUND_MINE_ENGAGED = 16;
    public static final int SOUND_PHASE_COMPLETE = 17;
    public static final int SOUND_SHOCKWAVE = 18;
    public static final int SOUND_DEFUSE = 19;
    public static final int SOUND_MISSION_COMPLETE = 20;
    public static final int SOUND_MISSION_FAILURE = 21;
    public static final int SOUND_ACHIEVEMENT_UNLOCK = 22;
    public static final int SOUND_MAP_REVEALED = 23;
    public static final int SOUND_PLAYER_DIE = 24;
    public static final int SOUND_SONAR_BEEP = 25;
    public static final int SOUND_ELECTRIC_SPARK = 26;
    public static final int SOUND_SIGNAL_TRANSFERT = 27;
    public static final int SOUND_ALIEN_LASER = 28;
    public static final int SOUND_ALIEN_RAT_LASER = 29;
    /**
     * Minimum gaps in milliseconds added to the current uptime by the throttled player and enemy
     * sounds.
     */
    public static final int INT_BETWEEN_PLAYER_SHOT = 100;
    public static final int INT_BETWEEN_ENNEMIS_SHOT = 10;

    private Context context;
    private SoundPool soundPool;
    /**
     * Thirty slots so index 29 fits; slot 0 is never loaded.
     */
    private int[] soundPoolIndex = new int[30];

    /**
     * Each of these holds an uptime in milliseconds before which its sound is suppressed, not the
     * time it last played.
     */
    public long lastPlayerLaser = 0;
    /**
     * Package-private, unlike its neighbours; playDanger keeps it 20 seconds ahead after each
     * play.
     */
    long lastPlayerDanger = 0;
    public long lastEnnemisLaser = 0;
    public long lastRatLaser = 0;
    public long lastUfoLaser = 0;

    public SoundManager(Context context) {
        this.context = context;
        initSounds();
    }

    private void initSounds() {
        // At most 10 sounds play at once; the music stream type ties these effects to the volume
        // that playSound reads back.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        // load runs asynchronously and returns a sample id, stored under the matching SOUND_
        // constant; a play issued before loading finishes may be silent. SOUND_EXPLODE and
        // SOUND_EXPLODE2 both load explosion2.
        soundPoolIndex[SOUND_LASER5] = soundPool.load(context, R.raw.laser11, 1);
        soundPoolIndex[SOUND_EXPLODE] = soundPool.load(context, R.raw.explosion2, 1);
        soundPoolIndex[SOUND_GATELOAD] = soundPool.load(context, R.raw.gate_loading, 1);
        soundPoolIndex[SOUND_GATEZAP] = soundPool.load(context, R.raw.gate_zap, 1);
        soundPoolIndex[SOUND_LASERE] = soundPool.load(context, R.raw.laser_e, 1);
        soundPoolIndex[SOUND_MISSILE_ALERT] = soundPool.load(context, R.raw.missile_alert, 1);
        soundPoolIndex[SOUND_MISSILE_START] = soundPool.load(context, R.raw.missile_start, 1);
        soundPoolIndex[SOUND_LOOT_GATHERED] = soundPool.load(context, R.raw.loot, 1);
        soundPoolIndex[SOUND_EXPLODE2] = soundPool.load(context, R.raw.explosion2, 1);
        soundPoolIndex[SOUND_EXPLODE3] = soundPool.load(context, R.raw.explosion3, 1);
        soundPoolIndex[SOUND_DANGER] = soundPool.load(context, R.raw.danger, 1);
        soundPoolIndex[SOUND_IMPACT_ASTERO] = soundPool.load(context, R.raw.impact_astero, 1);
        soundPoolIndex[SOUND_CASH_TRANSACTION] = soundPool.load(context, R.raw.cash_transaction, 1);
        soundPoolIndex[SOUND_TRASH] = soundPool.load(context, R.raw.trash, 1);
        soundPoolIndex[SOUND_PIRATE] = soundPool.load(context, R.raw.pirate, 1);
        soundPoolIndex[SOUND_MINE_ENGAGED] = soundPool.load(context, R.raw.mine_engaged, 1);
        soundPoolIndex[SOUND_PHASE_COMPLETE] = soundPool.load(context, R.raw.allphasecomplete, 1);
        soundPoolIndex[SOUND_SHOCKWAVE] = soundPool.load(context, R.raw.shockwave, 1);
        soundPoolIndex[SOUND_DEFUSE] = soundPool.load(context, R.raw.defuse, 1);
        soundPoolIndex[SOUND_SONAR_BEEP] = soundPool.load(context, R.raw.sonar_beep, 1);
        soundPoolIndex[SOUND_ELECTRIC_SPARK] = soundPool.load(context, R.raw.electric_spark, 1);
        soundPoolIndex[SOUND_SIGNAL_TRANSFERT] = soundPool.load(context, R.raw.signal_transfert, 1);
        soundPoolIndex[SOUND_ALIEN_LASER] = soundPool.load(context, R.raw.laser_alien, 1);
        soundPoolIndex[SOUND_ALIEN_RAT_LASER] = soundPool.load(context, R.raw.rat_alien_1, 1);

        soundPoolIndex[SOUND_MISSION_COMPLETE] = soundPool.load(context, R.raw.mission_complete, 1);
        soundPoolIndex[SOUND_MISSION_FAILURE] = soundPool.load(context, R.raw.mission_failure, 1);
        soundPoolIndex[SOUND_ACHIEVEMENT_UNLOCK] = soundPool.load(context, R.raw.achievement_unlock, 1);

        soundPoolIndex[SOUND_MAP_REVEALED] = soundPool.load(context, R.raw.data_transfert_complete, 1);
        soundPoolIndex[SOUND_PLAYER_DIE] = soundPool.load(context, R.raw.program_terminated, 1);


    }

    private void playMissileAlert() {
        playSound(SoundManager.SOUND_MISSILE_ALERT);
    }

    public void onMissileLockedOnPlayerStarted() {
        playMissileAlert();
    }

    public void playAchievementUnlocked() {
        playSound(SOUND_ACHIEVEMENT_UNLOCK);
    }

    public void playAlienLaser() {
        // Throttled by lastUfoLaser alone with a 10 ms gap, independent of the other enemy sounds.
        long boutCompteur = SystemClock.uptimeMillis();
        if (boutCompteur > lastUfoLaser) {
            lastUfoLaser = boutCompteur + SoundManager.INT_BETWEEN_ENNEMIS_SHOT;
            playSound(SOUND_ALIEN_LASER);
        }
    }

    public void playAlienRatLaser() {
        long boutCompteur = SystemClock.uptimeMillis();
        if (boutCompteur > lastRatLaser) {
            lastRatLaser = boutCompteur + SoundManager.INT_BETWEEN_ENNEMIS_SHOT;
            playSound(SOUND_ALIEN_RAT_LASER);
        }
    }

    public void playCashTransactionSound() {
        playSound(SOUND_CASH_TRANSACTION);
    }

    public void playDanger() {
        long boutCompteur = SystemClock.uptimeMillis();
        // Example: a first call at uptime 1000 plays and sets 21000; calls until then are dropped,
        // so the warning repeats at most every 20 seconds.
        if (lastPlayerDanger < boutCompteur) {
            playSound(SoundManager.SOUND_DANGER);
            lastPlayerDanger = boutCompteur + 20000;
        }
    }

    public void playDefuse() {
        playSound(SOUND_DEFUSE);
    }

    public void playElectricSpark() {
        playSound(SoundManager.SOUND_ELECTRIC_SPARK);
    }

    public void playGateLoad() {
        playSound(SOUND_GATELOAD);
    }

    public void playGateZap() {
        playSound(SOUND_GATEZAP);
    }

    public void playImpacAstero() {
        playSound(SoundManager.SOUND_IMPACT_ASTERO);
    }

    public void playLaserEnnemis() {
        long boutCompteur = SystemClock.uptimeMillis();
        // With the 10 ms gap, enemies firing within 10 ms of each other produce a single laser
        // sound.
        if (boutCompteur > lastEnnemisLaser) {
            lastEnnemisLaser = boutCompteur + SoundManager.INT_BETWEEN_ENNEMIS_SHOT;
            playSound(SOUND_LASERE);
        }
    }

    public void playLoot() {
        long boutCompteur = SystemClock.uptimeMillis();
        // Gates on lastEnnemisLaser, the same field playLaserEnnemis uses, so a loot sound and an
        // enemy laser under 10 ms apart suppress one another.
        if (boutCompteur > lastEnnemisLaser) {
            lastEnnemisLaser = boutCompteur + SoundManager.INT_BETWEEN_ENNEMIS_SHOT;
            playSound(SOUND_LOOT_GATHERED);
        }
    }

    public void playMapRevealed() {
        playSound(SOUND_MAP_REVEALED);
    }

    public void playMineEngaged() {
        playSound(SoundManager.SOUND_MINE_ENGAGED);
    }

    public void playMissileStart() {
        playSound(SOUND_MISSILE_START);
    }

    public void playMissionComplete() {
        playSound(SOUND_MISSION_COMPLETE);
    }

    public void playMissionFailure() {
        playSound(SOUND_MISSION_FAILURE);
    }

    public void playPhaseComplete() {
        playSound(SoundManager.SOUND_PHASE_COMPLETE);
    }

    public void playPirate() {
        playSound(SoundManager.SOUND_PIRATE);
    }

    public void playPlayerDie() {
    }

    public void playPlayerLaser() {
        long boutCompteur = SystemClock.uptimeMillis();
        // Example: a shot at uptime 5000 plays and sets 5100; a shot at 5050 is silent, one at
        // 5101 plays again.
        if (boutCompteur > lastPlayerLaser) {
            lastPlayerLaser = boutCompteur + SoundManager.INT_BETWEEN_PLAYER_SHOT;
            playSound(SOUND_LASER5);
        }
    }

    public void playRandomExplode() {
        // Math.random gives [0, 1): below 0.33 picks SOUND_EXPLODE, below 0.66 SOUND_EXPLODE2, the
        // rest SOUND_EXPLODE3, about a third each.
        double rand = Math.random();

        if (rand < 0.33) {
            playSound(SOUND_EXPLODE);
        } else if (rand < 0.66) {
            playSound(SOUND_EXPLODE2);
        } else {
            playSound(SOUND_EXPLODE3);
        }
    }

    public void playShockWave() {
        playSound(SoundManager.SOUND_SHOCKWAVE);
    }

    public void playSignalTransfert() {
        playSound(SoundManager.SOUND_SIGNAL_TRANSFERT);
    }

    public void playSonarbeep() {
        playSound(SOUND_SONAR_BEEP);
    }

    public int playSound(int i) {
        return playSound(i, false);
    }

    /**
     * Returns -1 when effects are disabled, otherwise the SoundPool stream id, which is 0 if the
     * pool could not start the sound.
     */
    public int playSound(int i, boolean loop) {
        int streamId = -1;

        if (ObjectRegistry.INSTANCE.config.soundFxEnabled) {
            float volume = 1f;
            // The music stream volume is read on every call, so the ratio follows the device
            // setting; for example level 9 of 15 plays at 0.6 on both channels.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = actualVolume / maxVolume;

            // Priority 1, loop -1 for endless repeat or 0 for a single play, and rate 1 for normal
            // speed.
            streamId = soundPool.play(soundPoolIndex[i], volume, volume, 1, loop ? -1 : 0, 1f);
        }
        return streamId;
    }

    public void playTrash() {
        playSound(SOUND_TRASH);
    }
}

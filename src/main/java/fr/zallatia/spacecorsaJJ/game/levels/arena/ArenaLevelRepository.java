/*
 * Builds, once when the class loads, a fixed table of arena levels and hands out entries by level
 * number. The static block first fills every slot with an ArenaLevelConfig whose level is its
 * index and whose money reward is that index times 100. It then appends ArenaWave objects to
 * chosen levels, using ArenaWave's static factories and chained setters. Each wave list is an
 * ArrayList, so the order of the add statements below is the order of the entries in the list.
 * getLevelConfig returns the shared instance itself, so a caller that edits it changes what every
 * later caller gets.
 */
package fr.zallatia.spacecorsaJJ.game.levels.arena;

import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;

public class ArenaLevelRepository {

    /**
     * Indexed by level number. The loop below creates entries 0 to 49, and only levels 5 to 17 get
     * waves here, so the other levels keep an empty wave list.
     */
    static ArenaLevelConfig[] arenaLevels = new ArenaLevelConfig[50];

    static {
        // Every slot must be filled before any waves are added, because the add calls below
        // dereference arenaLevels[n], which would otherwise still be null. Reward example: level 5
        // gets 5*100 = 500 and level 49 gets 4900.
        for(int i=0;i<arenaLevels.length;++i) {
            arenaLevels[i] = new ArenaLevelConfig();
            arenaLevels[i].level = i;
            arenaLevels[i].moneyReward = i*100;
        }
        // Level 5 opens with 8 BASIC enemies at level 3 to 4 from POP1 with a pop delay of 5000.
        // newTimingOrCount passes 50 as the timing and 0 as the count to
        // NextWaveCondition.newTimingOrEnnemis.
        arenaLevels[5].waves
                .add(ArenaWave
                        .newTimingOrCount(8, EnnemisType.BASIC, 3, 4, 50)
                        .withPopPoint(ArenaWave.PopConfig.POP1)
                        .withPopInterval(5000));
        // untilRemains(2) replaces the CLEAN_LEVEL condition that newCount leaves in place with
        // NextWaveCondition.newEnemisCount(2).
        arenaLevels[5].waves
                .add(ArenaWave
                        .newCount(4, EnnemisType.TAUPE, 5,5)
                        .untilRemains(2));
        arenaLevels[5].waves
                .add(ArenaWave
                        .newTimingOrCount(2, EnnemisType.DEFENSOR, 6, 6, 25));
        // The three-argument newCount copies the single level into both min and max, so all 6 of
        // these BASIC enemies are level 4.
        arenaLevels[5].waves
                .add(ArenaWave
                        .newCount(6, EnnemisType.BASIC, 4));
        // One enemy each with a timing of 1. Without withPopInterval or withPopPoint, these waves
        // keep the 1000 pop delay and the RANDOM pop point.
        arenaLevels[5].waves
                .add(ArenaWave
                        .newTiming(1,EnnemisType.BASIC, 5, 5, 1));
        arenaLevels[5].waves
                .add(ArenaWave
                        .newTiming(1,EnnemisType.DEFENSOR, 5, 5, 1));
        arenaLevels[5].waves
                .add(ArenaWave
                        .newCount(1, EnnemisType.TAUPE, 5));

        // Level 6: 20 BASIC at level 4 with pop delay 1500, then DEFENSOR, BASIC and a FRELON
        // boss.
        arenaLevels[6].waves
                .add(ArenaWave
                        .newCount(20, EnnemisType.BASIC, 4,4)
                        .withPopInterval(1500));
        // A pop delay of 10 replaces the 1000 default for these two DEFENSOR enemies, whose wave
        // times out at 30.
        arenaLevels[6].waves
                .add(ArenaWave
                        .newTimingOrCount(2, EnnemisType.DEFENSOR, 6,6,30)
                        .withPopInterval(10));
        arenaLevels[6].waves
                .add(ArenaWave
                        .newCount(6, EnnemisType.BASIC,6,6)
                        .withPopInterval(2000));
        // asBoss runs here, during static initialisation, and calls
        // ObjectRegistry.INSTANCE.getLocalizedString. This class cannot finish loading unless that
        // call succeeds at the moment it is first used.
        arenaLevels[6].waves
                .add(ArenaWave
                        .newCount(1, EnnemisType.FRELON,8,8)
                        .withPopInterval(10000)
                        .asBoss());

        // Level 7 alternates TOURELLE waves, with timeouts of 30 and 25 and a pop delay of 100,
        // with clean waves of BASIC and DEFENSOR.
        arenaLevels[7].waves
                .add(ArenaWave
                        .newTimingOrCount(4,EnnemisType.TOURELLE,7,7,30)
                        .withPopInterval(100));
        arenaLevels[7].waves
                .add(ArenaWave.newCount(4,EnnemisType.BASIC,7,7));
        arenaLevels[7].waves
                .add(ArenaWave
                        .newTimingOrCount(4,EnnemisType.TOURELLE,7,7,25)
                        .withPopInterval(100));
        arenaLevels[7].waves
                .add(ArenaWave.newCount(4,EnnemisType.DEFENSOR,7,7));
        arenaLevels[7].waves
                .add(ArenaWave
                        .newTimingOrCount(4,EnnemisType.TOURELLE,7,7,25)
                        .withPopInterval(100));
        arenaLevels[7].waves
                .add(ArenaWave
                        .newTimingOrCount(6,EnnemisType.TAUPE,7,7,40));
        arenaLevels[7].waves
                .add(ArenaWave
                        .newCount(2,EnnemisType.FRELON,9,9)
                        .asBoss());

        // Level 8 has no asBoss wave; its list ends with a four-DEFENSOR clean wave at pop delay
        // 4000.
        arenaLevels[8].waves
                .add(ArenaWave
                        .newTimingOrCount(20, EnnemisType.BASIC, 7,7,55)
                        .withPopPoint(ArenaWave.PopConfig.POP1)
                        .withPopInterval(3000));
        arenaLevels[8].waves
                .add(ArenaWave.newTimingOrCount(2, EnnemisType.TOURELLE, 9,9,5)
                        .withPopInterval(100));
        arenaLevels[8].waves
                .add(ArenaWave.newTimingOrCount(10, EnnemisType.TAUPE, 7,7,50)
                        .withPopInterval(5000));
        arenaLevels[8].waves
                .add(ArenaWave.newCount(4, EnnemisType.DEFENSOR, 8,8)
                        .withPopInterval(4000));

        // 50 BASIC enemies spread from level 0 to 2; untilRemains(6) builds the condition from a
        // count of 6 instead of keeping CLEAN_LEVEL.
        arenaLevels[9].waves
                .add(ArenaWave
                        .newCount(50, EnnemisType.BASIC, 0,2)
                        .untilRemains(6));
        arenaLevels[9].waves
                .add(ArenaWave
                        .newCount(2, EnnemisType.FRELON, 9,9));
        arenaLevels[9].waves
                .add(ArenaWave
                        .newTiming(2, EnnemisType.TOURELLE,10,10,25)
                        .withPopInterval(100));
        // withLaserAlteration swaps the DEFAULT laser specs for an AlterationSpecsBuilder
        // constant. It can follow asBoss because each setter writes only its own field.
        arenaLevels[9].waves
                .add(ArenaWave
                        .newCount(1,EnnemisType.DEFENSOR,12,12)
                        .withPopInterval(100)
                        .asBoss()
                        .withLaserAlteration(AlterationSpecsBuilder.snare60_10percent_10sec_and_agility_60_10sec_10_perc));
        // Level 10 gives its BASIC and TAUPE waves level ranges (14 to 15, 10 to 12), which vary
        // per enemy within min and max.
        arenaLevels[10].waves
                .add(ArenaWave.newCount(2, EnnemisType.BASIC,14,15).withPopInterval(6000));
        arenaLevels[10].waves
                .add(ArenaWave.newCount(15, EnnemisType.TAUPE, 10,12).withPopInterval(4000).untilRemains(2));
        arenaLevels[10].waves
                .add(ArenaWave.newTiming(1, EnnemisType.FRELON, 11,12,10));
        arenaLevels[10].waves
                .add(ArenaWave.newCount(6, EnnemisType.FRELON, 11,12).withPopInterval(15000));
        // asElite and asBoss set separate flags, so this single level-10 FRELON gets both.
        arenaLevels[10].waves
                .add(ArenaWave.newCount(1, EnnemisType.FRELON, 10).asElite().asBoss());

        // Level 11 repeats a triple of one-enemy BASIC waves at POP1, POP2 and POP3 with pop delay
        // 10. The first two waves of each triple use newTiming with timing 0, and the third uses
        // newTimingOrCount with timing 15.
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(1, EnnemisType.BASIC, 12,12, 15).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(1, EnnemisType.BASIC, 12,12, 15).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(1, EnnemisType.BASIC, 12,12, 15).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        // Unlike the three earlier triples, this POP3 wave uses newTiming with timing 0, so it
        // gets no newTimingOrEnnemis condition.
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        // A one-FRELON clean wave, which keeps CLEAN_LEVEL from newCount, sits between the BASIC
        // triples and the mixed BASIC, DEFENSOR and TAUPE triples below.
        arenaLevels[11].waves
                .add(ArenaWave.newCount(1, EnnemisType.FRELON,12,12));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.DEFENSOR, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(1, EnnemisType.TAUPE, 12,12,15).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.BASIC, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[11].waves
                .add(ArenaWave.newTiming(1, EnnemisType.DEFENSOR, 12,12,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(1, EnnemisType.TAUPE, 12,12,15).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(5, EnnemisType.TOURELLE, 13,13,30));
        arenaLevels[11].waves
                .add(ArenaWave.newTimingOrCount(6, EnnemisType.TAUPE, 13,13,10));
        // isBoss and the boss name belong to the wave, not to an enemy, and this wave has a size
        // of 2.
        arenaLevels[11].waves
                .add(ArenaWave.newCount(2, EnnemisType.ROCKET_TOURELLE, 15,15).asBoss());

        // Level 12 opens with 3 TOURELLE enemies whose newTimingOrCount timing is 0.
        arenaLevels[12].waves
                .add(ArenaWave.newTimingOrCount(3, EnnemisType.TOURELLE, 12,12,0));
        arenaLevels[12].waves
                .add(ArenaWave.newTiming(1, EnnemisType.DEFENSOR, 13,13,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[12].waves
                .add(ArenaWave.newTiming(1, EnnemisType.DEFENSOR, 13,13,0).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[12].waves
                .add(ArenaWave.newCount(1, EnnemisType.DEFENSOR, 13,13).withPopInterval(10).withPopPoint(ArenaWave.PopConfig.POP3));
        // newPause(10) adds a zero-size BASIC wave at level 1 whose condition is
        // NextWaveCondition.newTiming(10).
        arenaLevels[12].waves.add(ArenaWave.newPause(10));
        arenaLevels[12].waves
                .add(ArenaWave.newTiming(3, EnnemisType.TAUPE, 13,13,1).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[12].waves
                .add(ArenaWave.newTiming(2, EnnemisType.FRELON, 14,14,5).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[12].waves
                .add(ArenaWave.newCount(3, EnnemisType.TAUPE, 13,13));
        arenaLevels[12].waves
                .add(ArenaWave.newCount(2, EnnemisType.ALBATROS, 11,11).withPopInterval(5000).asBoss());

        // Level 13 ends with an elite UFO_ALIEN that is never marked asBoss, so that wave keeps
        // ArenaExtraEnemisConfig.DEFAULT.
        arenaLevels[13].waves
                .add(ArenaWave.newCount(8,EnnemisType.DEFENSOR,12, 13).withPopInterval(10000));
        arenaLevels[13].waves.add(ArenaWave.newPause(10));
        // withPopInterval(0) lowers the pop delay from 1000 to 0 for these 3 TOURELLE enemies.
        arenaLevels[13].waves
                .add(ArenaWave.newTiming(3, EnnemisType.TOURELLE,14,14,0).withPopInterval(0));
        arenaLevels[13].waves
                .add(ArenaWave.newCount(6, EnnemisType.FRELON,12,12).withPopInterval(15000));
        arenaLevels[13].waves.add(ArenaWave.newPause(10));
        arenaLevels[13].waves
                .add(ArenaWave.newTiming(2, EnnemisType.ALIEN_RAT,12,12,2).withPopInterval(0));
        arenaLevels[13].waves
                .add(ArenaWave.newCount(1, EnnemisType.UFO_ALIEN,14,14)
                .asElite());

        // Level 14 has just three entries: 4 UFO_ALIEN with pop delay 8000, a pause of 10, then a
        // single ALIEN_BLATTE boss.
        arenaLevels[14].waves
                .add(ArenaWave.newCount(4, EnnemisType.UFO_ALIEN,14,14).withPopInterval(8000));
        arenaLevels[14].waves.add(ArenaWave.newPause(10));
        arenaLevels[14].waves
                .add(ArenaWave.newCount(1, EnnemisType.ALIEN_BLATTE,14,14).asBoss());

        // Level 15 starts with one elite ALIEN_RAT, which is not a boss, followed by a pause of 5.
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ALIEN_RAT,14,14).asElite());
        arenaLevels[15].waves.add(ArenaWave.newPause(5));
        arenaLevels[15].waves
                .add(ArenaWave.newTiming(3, EnnemisType.ROCKET_TOURELLE,15,15,1).withPopInterval(0));
        arenaLevels[15].waves
                .add(ArenaWave.newCount(12, EnnemisType.TAUPE,11,13).withPopInterval(3500));
        arenaLevels[15].waves.add(ArenaWave.newPause(14));
        // Four single-enemy ROCKET_TOURELLE clean waves raise the level 16, 17, 18, 19 before the
        // elite boss at 19.
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ROCKET_TOURELLE,16,16));
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ROCKET_TOURELLE,17,17));
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ROCKET_TOURELLE,18,18));
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ROCKET_TOURELLE,19,19));
        arenaLevels[15].waves
                .add(ArenaWave.newCount(1, EnnemisType.ROCKET_TOURELLE,19,19)
                        .asElite()
                        .asBoss());

        // Levels 16 and 17 both open with newPause(5), so their first list entry holds no enemies.
        arenaLevels[16].waves.add(ArenaWave.newPause(5));
        arenaLevels[16].waves
                .add(ArenaWave.newTiming(1, EnnemisType.FRELON,17,17,0).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[16].waves
                .add(ArenaWave.newTiming(1, EnnemisType.FRELON,17,17,0).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[16].waves
                .add(ArenaWave.newCount(1, EnnemisType.FRELON,17,17).withPopPoint(ArenaWave.PopConfig.POP3));
        arenaLevels[16].waves.add(ArenaWave.newPause(7));
        // Two identical one-TOURELLE timing waves, each timing 3; each factory call makes a
        // separate ArenaWave, so they are two list entries.
        arenaLevels[16].waves
                .add(ArenaWave.newTiming(1, EnnemisType.TOURELLE,17,17,3));
        arenaLevels[16].waves
                .add(ArenaWave.newTiming(1, EnnemisType.TOURELLE,17,17,3));
        arenaLevels[16].waves
                .add(ArenaWave.newCount(10, EnnemisType.ALIEN_RAT,17,17).withPopInterval(8000));
        arenaLevels[16].waves.add(ArenaWave.newPause(10));
        arenaLevels[16].waves
                .add(ArenaWave.newCount(1, EnnemisType.ALBATROS,17,17).asBoss());

        // Level 17 places two UFO_ALIEN waves at POP1 and POP2 with timing 0, then pauses before
        // the ALIEN_TOURELLE wave.
        arenaLevels[17].waves.add(ArenaWave.newPause(5));
        arenaLevels[17].waves
                .add(ArenaWave.newTiming(1, EnnemisType.UFO_ALIEN,17,17,0).withPopPoint(ArenaWave.PopConfig.POP1));
        arenaLevels[17].waves
                .add(ArenaWave.newTiming(1, EnnemisType.UFO_ALIEN,17,17,0).withPopPoint(ArenaWave.PopConfig.POP2));
        arenaLevels[17].waves.add(ArenaWave.newPause(5));
        arenaLevels[17].waves
                .add(ArenaWave.newTimingOrCount(3, EnnemisType.ALIEN_TOURELLE,17,17,50).withPopInterval(0));
        arenaLevels[17].waves
                .add(ArenaWave.newCount(10, EnnemisType.ALIEN_RAT,17,17).withPopInterval(8000));
        arenaLevels[17].waves.add(ArenaWave.newPause(10));
        arenaLevels[17].waves
                .add(ArenaWave.newTiming(1, EnnemisType.UFO_ALIEN,19,19,0)
                        .asElite().asBoss());
        // A one-enemy ALIEN_TOURELLE clean wave follows the boss, so the boss is not the last
        // entry of this level.
        arenaLevels[17].waves
                .add(ArenaWave.newCount(1, EnnemisType.ALIEN_TOURELLE,17,17));
    }

    /**
     * Returns the shared config at that index. Levels outside 0 to 49 throw
     * ArrayIndexOutOfBoundsException from the array access, since nothing checks the range first.
     */
    public static ArenaLevelConfig getLevelConfig(int level) {
        return arenaLevels[level];
    }

}

/*
 * Describes when an arena level moves on to its next wave, as an immutable pairing of a condition
 * kind with a time in seconds and an enemy count. Static factories fill in the one or two values
 * the kind uses and set the other to 0.
 */
package fr.zallatia.spacecorsaJJ.game.levels.arena;

public class NextWaveCondition {
    
    /**
     * Kinds that combine the timing and enemy-count values; the combining kinds use both fields.
     */
    public static enum Conditiontype {
        TIMING,
        ENEMIS_COUNT,
        TIMING_OR_ENNEMIS,
        TIMING_AND_COUNT,
    }

    /**
     * Enemy-count condition with a count of 0, built through the same factory as any other count
     * condition.
     */
    public static NextWaveCondition CLEAN_LEVEL = NextWaveCondition.newEnemisCount( 0 );
    
    public final int timingInSeconds;
    public final int ennmisCount;
    public final Conditiontype conditionType;
    
    /**
     * Stores the values exactly as passed, with no range checks, so negative times or counts are
     * kept as given.
     */
    public NextWaveCondition( Conditiontype conditionType , int timingInSeconds , int ennmisCount ) {
        this.timingInSeconds = timingInSeconds;
        this.ennmisCount = ennmisCount;
        this.conditionType = conditionType;
    }
    
    /**
     * Sets the timing to 0, since this kind only carries a count.
     */
    public static NextWaveCondition newEnemisCount( int ennmisCount ){
        return new NextWaveCondition( Conditiontype.ENEMIS_COUNT , 0 , ennmisCount );
    }

    /**
     * Sets the count to 0, since this kind only carries a timing.
     */
    public static NextWaveCondition newTiming( int timingInSeconds ){
        return new NextWaveCondition( Conditiontype.TIMING , timingInSeconds , 0 );
    }
    
    public static NextWaveCondition newTimingAndCount( int timingInSeconds , int ennmisCount ){
        return new NextWaveCondition( Conditiontype.TIMING_AND_COUNT , timingInSeconds , ennmisCount );
    }

    public static NextWaveCondition newTimingOrEnnemis( int timingInSeconds , int ennmisCount ){
        return new NextWaveCondition( Conditiontype.TIMING_OR_ENNEMIS , timingInSeconds , ennmisCount );
    }
    
}

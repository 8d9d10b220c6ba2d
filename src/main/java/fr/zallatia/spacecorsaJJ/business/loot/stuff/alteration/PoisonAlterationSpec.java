package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

/**
 * Inherits poison alteration duree in milliseconds.
 */
public class PoisonAlterationSpec extends AlterationOverTimeSpec
{
    public static final PoisonAlterationSpec NONE = newDefault();

    public static PoisonAlterationSpec newDefault()
    {
        return new PoisonAlterationSpec(0, 0, 0, 3_000);
    }

    public int damagePerTic = 0;

    /** inverse of frequency. */
    public int tickFrequenceInMilli = 3_000;

    /**
     * The constructor always overwrites the field initializers. Reset and newDefault bring back the
     * 3_000 tick period.
     */
    public PoisonAlterationSpec(float probability, int duree, int damagePerTic, int tickFrequenceInMilli)
    {
        super(probability, duree);
        this.damagePerTic = damagePerTic;
        this.tickFrequenceInMilli = tickFrequenceInMilli;
    }

    @Override
    public void reset()
    {
        super.reset();
        damagePerTic = 0;
        tickFrequenceInMilli = 3_000;
    }

    public void setSameAs(PoisonAlterationSpec source)
    {
        this.probability = source.probability;
        this.damagePerTic = source.damagePerTic;
        this.duree = source.duree;
        this.tickFrequenceInMilli = source.tickFrequenceInMilli;
    }

    /**
     * Integer division drops a partial last tick: 5_000 / 400 gives 12 ticks, so 12 * 48 = 576. A
     * zero tickFrequenceInMilli makes this throw ArithmeticException.
     */
    public int totalDamage()
    {
        final int ticCount = this.duree / this.tickFrequenceInMilli;
        return this.damagePerTic * ticCount;
    }
}

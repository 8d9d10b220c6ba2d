/*
 * Critical-hit spec that adds a damage multiplier to the probability AlterationSpec holds. NONE
 * and newDefault give probability 0 with factor 1, and reset puts the factor back to 1 after the
 * parent's reset.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public class CritiqueSpec extends AlterationSpec
{
    public static final CritiqueSpec NONE = newDefault();

    public static CritiqueSpec newDefault()
    {
        return new CritiqueSpec(0, 1);
    }

    /** Critical hit damage multiplier. >1 actually */
    public float multiplicationFactor = 1.f;

    public CritiqueSpec(float probability, float multiplicationFactor)
    {
        super(probability);
        this.multiplicationFactor = multiplicationFactor;
    }

    @Override
    public void reset()
    {
        super.reset();
        multiplicationFactor = 1.f;
    }

    /**
     * Overwrites this instance's two fields in place and keeps no reference to source.
     */
    public void setSameAs(CritiqueSpec source)
    {
        this.probability = source.probability;
        this.multiplicationFactor = source.multiplicationFactor;
    }
}

/*
 * Snare spec that adds a snareRatio to the probability and duree of AlterationOverTimeSpec.
 * newDefault builds (0, 0, 1), and setSameAs copies all three fields from source.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public class SnareAlterationSpec extends AlterationOverTimeSpec
{
    public static final SnareAlterationSpec NONE = newDefault();

    public static SnareAlterationSpec newDefault()
    {
        return new SnareAlterationSpec(0, 0, 1);
    }

    public float snareRatio = 1.f;

    public SnareAlterationSpec(float probability, int duree, float snareRatio)
    {
        super(probability, duree);
        this.snareRatio = snareRatio;
    }

    @Override
    public void reset()
    {
        super.reset();
        // The int literal 1 widens to 1.0f, matching both the field initializer and newDefault.
        this.snareRatio = 1;
    }

    public void setSameAs(SnareAlterationSpec source)
    {
        this.probability = source.probability;
        this.duree = source.duree;
        this.snareRatio = source.snareRatio;
    }
}

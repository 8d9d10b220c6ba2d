/*
 * Reload spec that adds a reloadFactor to the probability and duree of AlterationOverTimeSpec.
 * newDefault builds (0, 0, 1), reset restores the factor to 1 after the parent's reset, and
 * setSameAs copies all three fields from source.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public class ReloadAlterationSpec extends AlterationOverTimeSpec
{
    public static final ReloadAlterationSpec NONE = newDefault();

    public static ReloadAlterationSpec newDefault()
    {
        return new ReloadAlterationSpec(0, 0, 1);
    }

    public float reloadFactor = 1.f;

    /**
     * The arguments are taken in the order probability, duree, reloadFactor.
     */
    public ReloadAlterationSpec(float proba, int duree, float reloadFactor)
    {
        super(proba, duree);
        this.reloadFactor = reloadFactor;
    }

    @Override
    public void reset()
    {
        super.reset();
        this.reloadFactor = 1.f;
    }

    public void setSameAs(ReloadAlterationSpec source)
    {
        this.probability = source.probability;
        this.duree = source.duree;
        this.reloadFactor = source.reloadFactor;
    }
}

/*
 * Timed alteration with an agility loss factor, where 1 means no loss. The default has probability
 * 0, duration 0 and factor 1, so it is disabled.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public class AgilityAlterationSpec extends AlterationOverTimeSpec {

    public static final AgilityAlterationSpec NONE = newDefault();
    public float agilityLossFactor = 1f;

    public AgilityAlterationSpec(float _probability, int _duree, float _agilityLossFactor) {
        super(_probability, _duree);
        agilityLossFactor = _agilityLossFactor;
    }

    public static AgilityAlterationSpec newDefault() {
        return new AgilityAlterationSpec(0f, 0, 1f);
    }

    @Override
    public void reset() {
        super.reset();
        agilityLossFactor = 1f;
    }

    /**
     * Copies probability, duration and factor from other into this instance; other must not be
     * null.
     */
    public void setSameAs(AgilityAlterationSpec other) {
        super.probability = other.probability;
        super.duree = other.duree;
        this.agilityLossFactor = other.agilityLossFactor;
    }
}

/*
 * Base of every alteration: a probability that enables it only when above 0, and that reset sets
 * back to 0.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public abstract class AlterationSpec {

    public float probability;

    public AlterationSpec(float _probability) {
        probability = _probability;
    }

    public boolean enabled() {
        return probability > 0f;
    }

    /**
     * Shows the probability as a percentage with two decimals, formatted in the default locale:
     * 0.125 gives 12.50.
     */
    public String getTexualProbability() {
        return String.format("%.2f", probability * 100f);
    }

    public void reset() {
        probability = 0f;
    }
}

/*
 * Adds a duration to an alteration, shown as whole seconds after division by 1000; reset clears
 * the probability first, then sets the duration to 0.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

public abstract class AlterationOverTimeSpec extends AlterationSpec {

    public int duree;

    public AlterationOverTimeSpec(float _probability, int _duree) {
        super(_probability);
        duree = _duree;
    }

    public void reset() {
        super.reset();
        duree = 0;
    }
}

package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.engine.PoolObject;

/**
 * The Class EnnemisActivitySequence.
 */
public class EnnemisActivitySequence extends PoolObject {
    /**
     * The Activities.
     */
    public EnnemisActivity[] activities = new EnnemisActivity[20];
    /**
     * The Activity count.
     */
    public int activityCount = 0;

    /**
     * Instantiates a new Ennemis activity sequence.
     */
    public EnnemisActivitySequence() {

    }

    /**
     * Add activity ennemis activity sequence.
     *
     * @param act the act
     * @return the ennemis activity sequence
     */
    public EnnemisActivitySequence addActivity(EnnemisActivity act) {

        // Capacity is fixed at 20, so a 21st add throws ArrayIndexOutOfBoundsException.
        this.activities[this.activityCount] = act;
        this.activityCount++;

        return this;
    }

    @Override
    public void finalizePoolObject() {

    }

    /**
     * Reset to pool.
     */
    public void resetToPool() {
        // Only the first activityCount slots hold added activities.
        for (int i = 0; i < activityCount; i++) {
            activities[i].recycleToPool();
            activities[i] = null;
        }
        activityCount = 0;
    }

    @Override
    public void initializePoolObject() {

    }
}

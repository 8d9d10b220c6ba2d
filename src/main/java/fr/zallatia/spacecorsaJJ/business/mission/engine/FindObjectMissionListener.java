package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * Supplies the object to find for FindObjectMissionEngine and reacts to it.
 */
public abstract class FindObjectMissionListener {

    /**
     * Called on each entry into the target zone while searching. A null result means no target
     * until the next entry.
     */
    public abstract Element fetchOrCreateObjectToFindWhenInZone();

    public abstract void onEveryMinuteInZone(FindObjectMissionEngine ennemisTarget, Vector2 objectToFindPosition);

    /**
     * Do something once the object is found.
     *
     * @param objectToFind Element found.
     */
    public abstract void onObjectFound(Element objectToFind);
}

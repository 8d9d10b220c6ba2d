/*
 * Callbacks through which FindObjectWithSignalMissionEngine lets a concrete mission supply,
 * replace and react to the object the player must find.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.business.Element;

public abstract class FindObjectWithSignalMissionListener {
    public abstract void onFirstTimeEnterInTargetArea();
    public abstract Element onObjectFound(Element element); 
    public abstract void onObjectPickedUp(Element element);
    public abstract Element fetchOrCreateObjectToFindWhenInZone();
}

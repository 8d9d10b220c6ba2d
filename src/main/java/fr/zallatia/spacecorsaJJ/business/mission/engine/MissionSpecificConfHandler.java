/*
 * Declares one callback for adding mission-specific objects on request.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

public interface MissionSpecificConfHandler {
    void onAddObjectsRequested();
}

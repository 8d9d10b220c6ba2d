/*
 * Lets GatherAndSellMissionEngine notify its mission when the player first reaches the gather zone
 * while gathering.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

public interface GatherAndSellMissionEngineListener {
    void onEnterInGatherZoneFirstTime();
}

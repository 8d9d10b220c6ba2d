/*
 * Engine for a mission that is already done: it keeps no state, every lifecycle and event hook
 * does nothing, and it always reports itself as completed, so the order of calls to it does not
 * matter.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;

/**
 * Engine d'une mission deja remplie : elle est toujours consideree comme
 * complete et ne fait rien.
 */
public class AlreadyCompletedEngine extends MissionListener {

    @Override
    public void init() {

    }

    @Override
    public void saveState() {
    }

    @Override
    public void restoreState() {
    }

    @Override
    public String getCurrentInstruction() {
        // Returns null rather than the empty string the other engines fall back on, so readers of
        // the instruction must handle null.
        return null;
    }

    @Override
    public boolean isCompleted() {
        // Always true, even after init or terminate, because no field tracks progress.
        return true;
    }

    @Override
    public void terminate() {
    }

    @Override
    public void onDoPhysic(long delta_ms) {
    }

    @Override
    public void onZoneChanged(String levelName, String previousLevelName) {
    }

    @Override
    public void onPlayerDeath() {
    }

    @Override
    public void giveUp() {
    }

    @Override
    public void onElementDestroyed(Element element) {
    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {
    }
}

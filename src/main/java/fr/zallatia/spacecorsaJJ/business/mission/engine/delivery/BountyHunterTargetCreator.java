/*
 * Gives the target-eject and target-captured callbacks empty bodies, so subclasses override only
 * what they need.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import fr.zallatia.spacecorsaJJ.business.mission.engine.BountyHunterAliveTargetCreator;

public abstract class BountyHunterTargetCreator implements BountyHunterAliveTargetCreator {

    @Override
    public void onTargetEject() {

    }

    @Override
    public void onTargetCaptured() {

    }


}

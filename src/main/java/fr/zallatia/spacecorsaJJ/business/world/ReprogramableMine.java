/*
 * A mine the player can defuse by staying within 320 of it for 5000 ms in a row; stepping away
 * restarts the timer. Defusing sets disabled, which stops the inherited countdown and attraction.
 * It also turns the mine greenish, plays a sound and notifies the current mission when one exists.
 * While defusing is in progress, five beams are drawn each frame from around the mine to the
 * player.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class ReprogramableMine extends Mine {

	private static final int     DISABLE_DISTANCE         = 320;
	private static final int     DISABLE_TIME_IN_MILLI    = 5000;
	private              boolean beeingDisabling         = false;
	private              int     remainginTimeForDisabling = DISABLE_TIME_IN_MILLI;

	private void onDisabled() {
		disabled = true;
		beeingDisabling = false;

		r = 0.7f;
		g = 1;
		b = 0.7f;

		ObjectRegistry.INSTANCE.soundManager.playDefuse();
		if (ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onMineDisabled(this);
		}

	}

	@Override
	public void doPhysic(long elapsedTimeInMiliSec) {
		// The inherited physics runs first, so a countdown hitting zero explodes the mine before
		// this tick's defuse progress.
		super.doPhysic(elapsedTimeInMiliSec);

		if (!disabled) {
			// Recomputed every tick from the current player distance.
			beeingDisabling = distanceToPlayer < DISABLE_DISTANCE;

			if (beeingDisabling) {
				remainginTimeForDisabling -= elapsedTimeInMiliSec;

				if (remainginTimeForDisabling <= 0) {
					onDisabled();
				}

			} else {
				// Any break in proximity resets the full 5000 ms.
				remainginTimeForDisabling = DISABLE_TIME_IN_MILLI;
			}

		}
	}

	@Override
	public ReprogramableMine init(Vector2 position, Vector2 speed, float spinSpeed, MineSpec mineSpec) {
		super.init(position, speed, spinSpeed, mineSpec);

		// Clears defuse state, since pooled instances keep old values.
		disabled = false;
		beeingDisabling = false;
		remainginTimeForDisabling = DISABLE_TIME_IN_MILLI;

		return this;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();

		if (beeingDisabling) {
			for (int j = 0; j < 5; j++) {
				tempVector.setSameAs(position).add((float) (-20 + (Math.random() * 40)), (float) (-20 + (Math.random() * 40)));
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f,
						1f, 0.33f);
			}
		}
	}
}

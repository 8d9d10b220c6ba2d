/*
 * A portal that stays unusable while its list of blocking elements still holds entries. Each
 * physics tick drops blockers that have been removed. When the last one goes, it queues a fresh
 * usable Portal at the same position, carrying the same jump targets, and asks the level to move
 * the player. It then shows an unlock message, reports its lock id to the level properties and
 * removes itself. While locked, drawing adds beams from the portal to each remaining blocker. init
 * must run before physics or drawing, because blockingElements is only assigned there.
 */
package fr.zallatia.spacecorsaJJ.business.world;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.ArrayList;
import java.util.List;

public class LockedPortal extends Portal {

	/**
	 * The list is taken from init and shrunk in place as blockers disappear.
	 */
	List<Element> blockingElements;
	String        lockedPortalId;

	/**
	 * Name given to the unlocked portal; meanwhile the displayed portalName is "DISABLED".
	 */
	public String originalName;

	public LockedPortal() {
	}

	@Override
	public void doPhysic(long elapsedTime) {
		super.doPhysic(elapsedTime);

		int size = blockingElements.size();
		// Removing at i and then decrementing both i and size keeps the loop aligned. Example: two
		// blockers both removed gives i=0 remove, size 1, i back to 0, remove, size 0, unlock. A
		// list that starts empty never reaches this removal, so it never unlocks.
		for (int i = 0; i < size; i++) {
			Element element = blockingElements.get(i);

			if (element.removed) {
				blockingElements.remove(i);
				i--;
				size--;

				if (size == 0) {
					onAllBlockingRemoved();
				}

			}
		}
	}

	public Portal getEnabledPortal() {
		// Copies position and jump targets so the replacement leads to the same destination as
		// this portal.
		Portal newPortal = GamePools.newPortal().init(originalName);
		newPortal.setPosition(position);

		newPortal.jumpLevelName = jumpLevelName;
		newPortal.jumpPortalName = jumpPortalName;

		return newPortal;
	}

	@Override
	public LockedPortal init(String portalName) {
		// The single-argument form gives no blockers and an empty lock id.
		return init(portalName, new ArrayList<Element>(), "");
	}

	public LockedPortal init(String portalName, List<Element> blockingElements, String lockedPortalId) {
		reset();
		this.originalName = portalName;

		doesColideWithOthers = false;

		life = 150000;
		mass = 1000.00f;

		spinSpeed = 0.3f;

		setPosition(position);
		setSpeedVector(Vector2.ZERO);

		drawOnRadar = true;

		// cyan
		radarColorG = 0.58f;
		radarColorB = 1.00f;
		radarColorR = 0.00f;

		isEnabled = false; // not enabled until every blocking element is removed
		this.portalName = "DISABLED";

		spinSpeed = 1.7f;

		radarPointSize = 3;
		isMiniaturefixed = false;
		drawDistanceOnMiniature = false;

		distanceToPlayer = 15000;

		// With canBeUsed false, Portal.doPhysic skips attraction and the jump countdown, and solo
		// drawing tints the ring red.
		canBeUsed = false;
		textDecal = -1;

		removed = false;
		hidden = false;

		radarDrawType = RadarDrawType.PORTAL;

		jump_countdown_time = DEFAULT_JUMP_COUNTDOWN_TIME;

		this.blockingElements = blockingElements;
		this.lockedPortalId = lockedPortalId;

		int size = blockingElements.size();
		// Each blocker is flagged doNotRemoveWhenCleanDoors.
		for (int i = 0; i < size; i++) {
			Element element = blockingElements.get(i);
			element.doNotRemoveWhenCleanDoors = true; // this element won't be removed on cleaning
		}

		return this;
	}

	public void onAllBlockingRemoved() {
		// The enabled portal is queued before remove(), so the position and names are read while
		// this instance is still intact.
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(getEnabledPortal());
		ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
		WelcomeMessage.setText(ObjectRegistry.INSTANCE.getLocalizedString(R.string.portalUnlocked), "");
		ObjectRegistry.INSTANCE.levelProperties.onPortalUnlocked(lockedPortalId);

		remove();
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();

		// draw beams from the portal to each blocking element
		int size = blockingElements.size();
		for (int i = 0; i < size; i++) {
			Element element = blockingElements.get(i);

			// Five beams per blocker every frame, each starting at a random offset within ±100 of
			// the portal on both axes.
			for (int j = 0; j < 5; j++) {
				tempVector.setSameAs(position).add((float) (-100 + (Math.random() * 200)), (float) (-100 + (Math.random() * 200)));
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, element.position, false, 0.8f, 1.0f, 0.4f,
						0.4f);
			}

		}
	}
}

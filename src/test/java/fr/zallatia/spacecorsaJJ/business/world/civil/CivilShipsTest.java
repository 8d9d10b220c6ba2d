/*
 * Drives the running game through GameStart under Robolectric and checks civil ships: a gatherer
 * and a traveller scripted near an asteroid and a portal, the shop ship the player summons, an
 * escort mission's convoy, guardian stats by level, and speed loss across frame lengths. Each
 * scenario starts Main, jumps to a sector, and pauses the registry while it places or configures
 * elements. It then resumes and advances game time with step or until, polling conditions that
 * also close character dialogs so the game is not left paused. Recorder listeners collect
 * completed activity kinds, game times and positions for the assertions.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.activity.StationActivity_;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.engine.OmicronPrimeMissions;
import fr.zallatia.spacecorsaJJ.business.mission.engine.escorte.EscortCivilMissionEngine;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.builders.OmicronPrimeLevelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Civil traffic from Main: scripted civil ships, the mobile shop ship and an escort mission's convoy.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilShipsTest {

	/** Records each completed step with the game time it completed at. */
	static class Recorder implements CivilActivityCompletedListener {
		/**
		 * Synchronized so appends made when activities complete and reads made by the test's
		 * conditions each take the list's lock; the assertions compare its toString, e.g. "[wait,
		 * moove, mooveNextPortal, diseapear]".
		 */
		final List<CivilActivity.Kind> kinds = Collections.synchronizedList(new ArrayList<CivilActivity.Kind>());
		final List<Long> times = Collections.synchronizedList(new ArrayList<Long>());
		/**
		 * Overwritten at each completion, so after the last step it holds where the ship was when
		 * its final activity completed.
		 */
		final Vector2 lastPosition = new Vector2();

		@Override
		public void onActivityCompleted(CivilShip ship, CivilActivity activity) {
			kinds.add(activity.kind);
			// Game time rather than wall time, so it is comparable with the start time read from
			// the same clock before resume.
			times.add(ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli);
			lastPosition.setSameAs(ship.position);
		}
	}

	/** The player reads the character dialogs that pause the game, and closes them. */
	private static void closeDialogs() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a showing dialog that has a cancel button is clicked; the latest dialog is null
		// when none was ever shown.
		if (dialog != null && dialog.isShowing() && dialog.findViewById(fr.zallatia.spacecorsaJJ.R.id.btnCancel) != null) {
			dialog.findViewById(fr.zallatia.spacecorsaJJ.R.id.btnCancel).performClick();
		}
	}

	/**
	 * The player only watches here: pirates of the sector take no life from it, so no death sends
	 * it back to a gate and rebuilds the level, however many hits a slow machine lets land between
	 * two steps.
	 */
	private static void bystander() {
		ObjectRegistry.INSTANCE.playerShip.invincible = true;
	}

	private static Level level() {
		return ObjectRegistry.INSTANCE.game.currentLevel;
	}

	@Test
	public void civilShipsFollowTheirScripts() throws Exception {
		GameStart.main();
		GameStart.jumpTo("ore belt", "> ventohigh <");

		// Paused so both ships are queued and scripted, and the start time read, before any game
		// time passes.
		ObjectRegistry.pause();
		bystander();
		// The radius is wide enough to find any asteroid near the player; a null result fails the
		// assertion below.
		final Asteroid asteroid = level().findClosestAsteroidInRange(ObjectRegistry.INSTANCE.playerShip.position, 100000);
		assertNotNull("ore belt has asteroids", asteroid);
		Recorder miner = new Recorder();
		final TransportCivilShip gatherer = CivilFactory.newTrasnporteur(3);
		gatherer.setPosition(asteroid.position.x + 300, asteroid.position.y);
		// The trailing wait gives the gatherer a current activity to check once the asteroid is
		// mined out.
		gatherer.setActivity(new CivilActivity[] {
				CivilActivity.newLockAsteroidAndGather(-1, -1, 400).withCompleteListener(miner),
				CivilActivity.newWait(1000) });
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(gatherer);

		final Portal portal = level().findClosestPortal(ObjectRegistry.INSTANCE.playerShip.position);
		Recorder traveller = new Recorder();
		final SquidCivilShip squid = CivilFactory.newSquidCivil(3);
		squid.setPosition(portal.position.x + 600, portal.position.y);
		// All four steps report to the same recorder, so its kinds list gives their completion
		// order.
		squid.setActivity(new CivilActivity[] {
				CivilActivity.newWait(1).withCompleteListener(traveller),
				CivilActivity.newMoove(portal.position.x + 600, portal.position.y + 400).withCompleteListener(traveller),
				CivilActivity.newMooveNextPortal().withCompleteListener(traveller),
				CivilActivity.newDiseapear().withCompleteListener(traveller) });
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(squid);
		long start = ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli;
		ObjectRegistry.resume();

		GameStart.step(600);
		final Asteroid locked = gatherer.lockedAsteroidToGather;
		assertNotNull("the gatherer locks an asteroid beside it", locked);
		// The locked asteroid must lie within the 400 gather range plus a 100 margin, so under 500
		// units.
		assertTrue(locked.position.distance(gatherer.position) < 400 + 100);
		final Recorder steps = traveller;
		assertTrue("the ship vanishes at the portal", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				// Dialogs are closed on every poll because a character dialog pauses the game and
				// the 120 s limit would run out.
				closeDialogs();
				return steps.kinds.contains(CivilActivity.Kind.diseapear);
			}
		}, 120000));
		assertEquals("[wait, moove, mooveNextPortal, diseapear]", traveller.kinds.toString());
		long waited = traveller.times.get(0) - start;
		// The first completion, on the game clock from the paused start, must fall in [900, 3000)
		// ms; a completion at start + 1000 passes.
		assertTrue("waited " + waited + " ms", waited >= 900 && waited < 3000);
		// The last completion recorded is the disappearance, so lastPosition is where the squid
		// vanished; it must be within the arrival precision plus 50 of the portal.
		assertTrue("it jumped at the portal", traveller.lastPosition.distance(portal.position) < CivilShip.PRECISIONTOTARGET + 50);

		assertTrue("the asteroid is mined out", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return locked.removed;
			}
		}, 90000));
		// A short extra step lets the gatherer move on to its next activity before currentActivity
		// is read.
		GameStart.step(200);
		// Only the gathering step has the listener, so exactly one kind is recorded.
		assertEquals("[lockAsteroidAndGather]", miner.kinds.toString());
		assertEquals(CivilActivity.Kind.wait, gatherer.currentActivity.kind);
	}

	@Test
	public void mobileShopComesNextToThePlayerAndOpensItsShop() throws Exception {
		ActivityController<Main> controller = GameStart.main();
		GameStart.jumpTo("omicron prime", "> orion <");
		ObjectRegistry.pause();
		// The player leaves the gate it came through, so it is not pulled back in while it waits.
		ObjectRegistry.INSTANCE.playerShip.position.set(1500, -3000);
		ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
		bystander();
		// Cleared before the call that brings the shop ship into the level.
		ObjectRegistry.INSTANCE.game.playerInfo.remainingTimeMobileShop = 0;
		ObjectRegistry.INSTANCE.game.playerInfo.onUsedCallMobileStation();
		ObjectRegistry.resume();

		final Main main = controller.get();
		final Intent[] opened = new Intent[1];
		final MobileShopShip[] shop = new MobileShopShip[1];
		final float[] arrival = { -1 };
		assertTrue("the shop was opened", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				closeDialogs();
				// Zeroed on every poll so the player stays put while the shop approaches.
				ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
				shop[0] = null;
				// The shop is looked up again on each poll from a copy of the elements, so the
				// scan does not iterate the level's own list while the game may change it.
				for (Element e : new ArrayList<Element>(level().elements)) {
					if (e instanceof MobileShopShip) {
						shop[0] = (MobileShopShip) e;
					}
				}
				// Robolectric hands each started intent out once, so each poll sees only intents
				// started since the previous one.
				opened[0] = shadowOf(main).getNextStartedActivity();
				if (shop[0] != null && shop[0].currentActivity != null
						&& shop[0].currentActivity.kind == CivilActivity.Kind.waitUntilPlayerClose) {
					// Only the first distance seen while the shop waits is kept, before the player
					// is moved next to it.
					if (arrival[0] < 0) {
						arrival[0] = shop[0].position.distance(ObjectRegistry.INSTANCE.playerShip.position);
					}
					// The shop waits: the player flies to it and stops.
					ObjectRegistry.INSTANCE.playerShip.position.set(shop[0].position.x, shop[0].position.y + 250);
				}
				return opened[0] != null && opened[0].getComponent().getClassName().equals(StationActivity_.class.getName());
			}
		}, 180000));
		// The station screen must have been started with the "mobile" extra set.
		assertTrue(opened[0].getBooleanExtra("mobile", false));
		// A value of -1 means the shop never reached its waiting step; otherwise it must have
		// stopped under 1000 units from the player.
		assertTrue("the shop came next to the player: " + arrival[0], arrival[0] >= 0 && arrival[0] < 1000);
	}

	@Test
	public void escortConvoyReportsEachStepToTheMission() throws Exception {
		GameStart.main();
		GameStart.jumpTo("omicron prime", "> orion <");

		ObjectRegistry.pause();
		Mission mission = OmicronPrimeMissions.getEscortNikoJail();
		final EscortCivilMissionEngine engine = (EscortCivilMissionEngine) mission.missionEngine;
		ObjectRegistry.INSTANCE.currentMission = mission;
		bystander();
		// Runs while paused with the mission already current, and must leave escortTarget set, as
		// asserted after resume.
		engine.init();
		ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne(mission.missionId);
		ObjectRegistry.resume();
		assertNotNull("the convoy ship is sent", engine.escortTarget);

		final CivilShip escort = engine.escortTarget;
		// The player flies to the convoy and stops beside it.
		ObjectRegistry.pause();
		ObjectRegistry.INSTANCE.playerShip.position.set(escort.position.x, escort.position.y + 300);
		ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
		ObjectRegistry.resume();
		assertTrue("meeting reported", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				closeDialogs();
				// The phase is compared through its string form, so a null phase reads "null" and
				// never matches.
				return "ESCORT".equals(String.valueOf((Object) engine.currentPhase));
			}
		}, 10000));

		// The player waits half way to the next portal, in reach of the convoy, until it jumps to
		// the next sector, which the mission reports by marking the portal it took.
		ObjectRegistry.pause();
		Vector2 gate = OmicronPrimeLevelBuilder.GATE_TO_AERIA_PASSING;
		// The midpoint of convoy and gate: a convoy at (0, 0) and a gate at (2000, 1000) put the
		// player at (1000, 500).
		ObjectRegistry.INSTANCE.playerShip.position.set((escort.position.x + gate.x) / 2, (escort.position.y + gate.y) / 2);
		ObjectRegistry.resume();
		final Portal[] marked = new Portal[1];
		final Vector2 last = new Vector2();
		assertTrue("jump reported", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				closeDialogs();
				// A portal flagged as mission objective ends the wait; until then the convoy's
				// position is recorded and the player kept still.
				for (Element e : new ArrayList<Element>(level().elements)) {
					if (e instanceof Portal && ((Portal) e).isMissionObjective) {
						marked[0] = (Portal) e;
						return true;
					}
				}
				last.setSameAs(engine.escortTarget.position);
				ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
				return false;
			}
		}, 180000));
		// The last recorded convoy position must be within 500 of the marked portal.
		assertTrue("portal " + marked[0].position + " convoy " + last, marked[0].position.distance(last) < 500);
		// One jump marks the portal but must not complete the mission.
		assertFalse(engine.isCompleted());
	}

	@Test
	public void guardiansAreBuiltForLevels8To20AndClampedAbove() throws Exception {
		GameStart.main();
		// Levels the game asks for (ore belt 8, Omicron Prime and Spartan HQ 15) each get their own
		// guardian spec; a higher level gets the last one instead of failing.
		for (int level : new int[] { 8, 15, 20 }) {
			// Each requested level keeps its own number and takes the life of its own guardianSpec
			// entry.
			GuardianCivilShip guardian = CivilFactory.newGuardianCivilShip(level);
			assertEquals(level, guardian.level);
			assertEquals(CivilSpecByLevel.guardianSpec[level].life, guardian.maxLife, 0f);
			assertTrue(guardian.milleSecBetweenShots > 0);
		}
		// Level 30 is clamped to 20, whose spec it then uses.
		GuardianCivilShip strongest = CivilFactory.newGuardianCivilShip(30);
		assertEquals(20, strongest.level);
		assertEquals(CivilSpecByLevel.guardianSpec[20].life, strongest.maxLife, 0f);
	}

	@Test
	public void shipsLoseSpeedAtTheSameRateWhateverTheFrameTime() throws Exception {
		GameStart.main();
		// six 16 ms frames, or one 96 ms frame on a slow device: the same speed is left
		SquidCivilShip fast = CivilFactory.newSquidCivil(3), slow = CivilFactory.newSquidCivil(3);
		fast.speed.set(10, 0);
		slow.speed.set(10, 0);
		// Six 16 ms frames add up to the single 96 ms frame, so both ships see the same elapsed
		// time and must end within 0.01 of each other.
		for (int frame = 0; frame < 6; frame++) {
			fast.applyMovement(16);
		}
		slow.applyMovement(96);
		assertEquals(fast.speed.x, slow.speed.x, 0.01f);
	}
}

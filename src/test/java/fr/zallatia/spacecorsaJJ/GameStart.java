package fr.zallatia.spacecorsaJJ;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.utils.SplashscreenDisplayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the game the way the device does (the launcher activity Main, with the host stand-ins of
 * stubs/host joined through robolectric.properties) and lets time pass for its threads.
 */
public final class GameStart {

	/** Robolectric restarts its clock at each test, while the game thread counts from its last tick. */
	private static long clockAtLastStep;

	private GameStart() {
	}

	/**
	 * Starts Main and waits until the renderer has started the game and dropped the splash: input
	 * given before then is cleared when the surface is ready.
	 */
	public static ActivityController<Main> main() throws InterruptedException {
		long behind = clockAtLastStep - SystemClock.uptimeMillis();
		if (behind > 0) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind + 50));
		}
		if (ObjectRegistry.INSTANCE.game != null) {
			// a game thread that read the restarted clock sleeps out the difference in real time
			ObjectRegistry.INSTANCE.game.gameThread.interrupt();
		}
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		assertTrue("the game did not start", until(new Condition() {
			@Override
			public boolean holds() {
				return ObjectRegistry.INSTANCE.game != null && ObjectRegistry.INSTANCE.game.started
						&& !SplashscreenDisplayer.isDisplaying();
			}
		}, 20000));
		return controller;
	}

	public static Game game() {
		return ObjectRegistry.INSTANCE.game;
	}

	/** Lets the game's threads run for the given real time, running the main thread's messages. */
	public static void step(long millis) throws InterruptedException {
		long last = System.currentTimeMillis();
		for (long left = millis; left > 0; left -= 25) {
			Thread.sleep(25);
			// the main thread's clock follows real time, however slowly this machine runs the loop
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(25, now - last)));
			last = now;
			clockAtLastStep = Math.max(clockAtLastStep, SystemClock.uptimeMillis());
		}
	}

	/** Steps until the condition holds or the real time runs out; tells whether it held. */
	public static boolean until(Condition condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step(25);
		}
		return true;
	}

	/** Jumps through the game's own level change and waits for the new level. */
	public static void jumpTo(final String levelName, String portal) throws InterruptedException {
		ObjectRegistry.pause();
		ObjectRegistry.INSTANCE.currentMission = null;
		ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
		final Level before = game().currentLevel;
		before.requestChangeLevel(levelName, portal);
		ObjectRegistry.resume();
		assertTrue("level " + levelName + " not loaded", until(new Condition() {
			@Override
			public boolean holds() {
				Level level = game().currentLevel;
				return level != before && levelName.equals(level.name) && level.elements.contains(ObjectRegistry.INSTANCE.playerShip);
			}
		}, 20000));
	}

	public interface Condition {
		boolean holds();
	}
}

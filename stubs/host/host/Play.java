package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.SpaceCorsairApplication;
import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.utils.SplashscreenDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's start, under Robolectric: runs the game as the device does (the manifest's launcher
 * activity Main in SpaceCorsairApplication, with the stand-ins of stubs/ joined) for some seconds,
 * prints what the game does, saves a picture of the window, then leaves through the game's own
 * exit path (back, then the confirm button of its dialog).
 * mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dseconds=10 [-Dpicture=target/play.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	private static final long STEP_MILLIS = 50;

	@Test
	public void play() throws Exception {
		int seconds = Integer.parseInt(System.getProperty("seconds", "5"));
		File picture = new File(System.getProperty("picture", "target/play.png"));

		SpaceCorsairApplication app = (SpaceCorsairApplication) RuntimeEnvironment.getApplication();
		say("application " + app.getClass().getSimpleName() + " created, in-app billing set up");

		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		say("launcher activity Main started; in-app billing available: " + app.isBillingAvailable());

		Game game = ObjectRegistry.INSTANCE.game;
		View window = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		boolean splash = false;
		String level = null;
		Object dialog = null;
		long end = System.currentTimeMillis() + seconds * 1000L;
		long nextStatus = 0;
		while (System.currentTimeMillis() < end) {
			step();
			if (SplashscreenDisplayer.isDisplaying() != splash) {
				splash = !splash;
				say(splash ? "splash shown" : "splash removed");
			}
			String now = game.currentLevel == null ? null : game.currentLevel.name;
			if (now != null && !now.equals(level)) {
				level = now;
				say("level loaded: " + level);
			}
			Dialog latest = ShadowDialog.getLatestDialog();
			if (latest != null && latest != dialog) {
				dialog = latest;
				TextView text = (TextView) latest.findViewById(R.id.txtMessage);
				say("dialog opened: " + (text == null ? latest : text.getText()));
			}
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				say("screen opened: " + started.getComponent().getShortClassName());
			}
			if (System.currentTimeMillis() >= nextStatus) {
				nextStatus = System.currentTimeMillis() + 1000;
				say("game started: " + game.started + ", frames drawn: " + GLSurfaceViewShadow.framesDrawn()
						+ ", player ship at " + position());
			}
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			say("last toast: " + toast);
		}

		display(window, bitmap);
		picture.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(picture);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		say("picture of the window saved to " + picture.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		step();
		Dialog confirm = ShadowDialog.getLatestDialog();
		say("back pressed: exit confirmation asked");
		confirm.findViewById(R.id.btnConfirm).performClick();
		step();
		say("exit confirmed: Main finishing = " + main.isFinishing());
		controller.pause().stop().destroy();
		say("game left after " + GLSurfaceViewShadow.framesDrawn() + " frames");
	}

	/** Draws the window into the picture as the device's display shows it. */
	private static void display(View window, Bitmap bitmap) {
		finishEndedAnimations(window);
		window.draw(new Canvas(bitmap));
	}

	/**
	 * Robolectric runs a view's animation to its end outside of drawing, so a view removed while
	 * it faded out stays among its parent's disappearing views, which drawing would have ended.
	 */
	private static void finishEndedAnimations(View view) {
		if (!(view instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		List<View> disappearing = ReflectionHelpers.getField(group, "mDisappearingChildren");
		if (disappearing != null) {
			for (View child : new ArrayList<View>(disappearing)) {
				if (child.getAnimation() == null) {
					disappearing.remove(child);
				}
			}
		}
		for (int i = 0; i < group.getChildCount(); i++) {
			finishEndedAnimations(group.getChildAt(i));
		}
	}

	private static String position() {
		if (ObjectRegistry.INSTANCE.playerShip == null) {
			return "(none)";
		}
		return "(" + Math.round(ObjectRegistry.INSTANCE.playerShip.position.x) + ", "
				+ Math.round(ObjectRegistry.INSTANCE.playerShip.position.y) + ")";
	}

	/** Lets real time pass for the game's threads, and runs the main thread's due messages. */
	private static void step() throws InterruptedException {
		Thread.sleep(STEP_MILLIS);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
	}

	private static void say(String line) {
		System.out.println("[play] " + line);
	}
}

package fr.zallatia.spacecorsaJJ.view;

import android.content.Context;

import fr.zallatia.spacecorsaJJ.engine.GLSurfaceView;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Game;

/**
 * The game's GL view. Touch and key events are left to the activity (Main.onTouchEvent), so this
 * view consumes none.
 */
public class MainView extends GLSurfaceView {

	public MainView(Context context, Game game) {
		super(context);
		// Game loads its textures through this view's context; a new view replaces the old one.
		game.setView(this);
		ObjectRegistry.INSTANCE.mainView = this;
	}

	/**
	 * The renderer is woken first: a GL thread blocked in onDrawFrame waiting for a render queue
	 * would otherwise never acknowledge the pause.
	 */
	@Override
	public void onPause() {
		ObjectRegistry.INSTANCE.gameRenderer.onPause();
		super.onPause();
	}
}

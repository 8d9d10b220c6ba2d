/*
 * Hosts the game's main screen: it builds or reuses the shared game objects held in
 * ObjectRegistry.INSTANCE, places the game view beneath the layout's other views, and turns touch,
 * key and controller input into pooled InputObject entries fed to the game thread. Game code and
 * this class post Bundles whose "ACTION" string names a MessageType to messageHandler, and
 * readMessage dispatches each one to menus, dialogs, achievements or other activities. Most UI
 * pauses the game through ObjectRegistry.pause() and resumes it from a dismiss callback. Lifecycle
 * methods save state, pause rendering and music, and notify analytics and ad code.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.kyview.AdViewStream;
import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.interfaces.AdViewInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.umeng.analytics.MobclickAgent;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.input.InputObject;
import fr.zallatia.spacecorsaJJ.activity.message.MessageBuilder.MessageType;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.IntegerStringReference;
import fr.zallatia.spacecorsaJJ.engine.MusicManager;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.RenderQueue;
import fr.zallatia.spacecorsaJJ.engine.SoundManager;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.moga.MogaVersion;
import fr.zallatia.spacecorsaJJ.multi.receiver.MainUDPReceiver;
import fr.zallatia.spacecorsaJJ.multi.receiver.UDPHandler;
import fr.zallatia.spacecorsaJJ.utils.AchievementsDisplayer;
import fr.zallatia.spacecorsaJJ.utils.Analytics;
import fr.zallatia.spacecorsaJJ.utils.Fonts;
import fr.zallatia.spacecorsaJJ.utils.InGameDialog;
import fr.zallatia.spacecorsaJJ.utils.Logs;
import fr.zallatia.spacecorsaJJ.utils.MenuDisplayer;
import fr.zallatia.spacecorsaJJ.utils.SplashscreenDisplayer;
import fr.zallatia.spacecorsaJJ.utils.UpgradeManager;
import fr.zallatia.spacecorsaJJ.utils.UserEngagement;
import fr.zallatia.spacecorsaJJ.view.MainView;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Implements both ad callback interfaces so the banner stream and the interstitial manager created
 * in mofang report back to this activity; of those callbacks only onClosedAd acts.
 */
public class Main extends CommonActivity implements AdInstlInterface,
		AdViewInterface {

	/**
	 * Post-action value that showDialogue compares against: a dismissed dialogue carrying it opens
	 * the help screen.
	 */
	public static final String DIALOGUE_POST_ACTION_HOW_HELP = "SHOW_HELP";

	/**
	 * Vertical scroll amount set from the controller's Y axis while a dialog is open; public and
	 * static, so it is readable without an instance. Example: an axis value of 0.5 gives (int) 7.5
	 * = 7.
	 */
	public static int scrollForceMoga = 0;

	/**
	 * Set again on each controller connection from the controller's reported state; UNKNOWN until
	 * the first connected event.
	 */
	public MogaVersion mogaVersion = MogaVersion.UNKNOWN;

	Game game;

	private MainView mainView;
	private RelativeLayout layMain;
	private GameRenderer renderer;
	/**
	 * Created in onCreate; every deferred or retried UI action in this class is posted here and
	 * ends in readMessage.
	 */
	public Handler messageHandler;
	/**
	 * Dialog whose buttons the controller's A and B buttons click while the game is paused; set by
	 * the exit confirmations and showDialogue, cleared by their cancel callbacks.
	 */
	public Dialog currentDialog;

	private View splashScreen;

	/**
	 * Fixed set of 100 reusable input holders; each input handler takes one before feeding the
	 * game thread.
	 */
	private ArrayBlockingQueue<InputObject> inputObjectPool;

	/**
	 * take() blocks while the queue is empty, so these 100 objects bound how many inputs can be
	 * outstanding; each object is given the queue reference at construction.
	 */
	private void createInputObjectPool() {
		inputObjectPool = new ArrayBlockingQueue<InputObject>(100);
		for (int i = 0; i < 100; i++) {
			inputObjectPool.add(new InputObject(inputObjectPool));
		}
	}

	/**
	 * Opens the multiplayer activity, adding the DECO_REASON extra only when a reason is given.
	 */
	final void handleDecoMulti(String reason) {
		Intent intent = new Intent(this, MultiplayerActivity_.class);
		if (reason != null) {
			intent.putExtra("DECO_REASON", reason);
		}
		startActivity(intent);
	}

	/**
	 * Keys 4 and 5 flip the booster and cannon flags on each press, so a second press turns them
	 * off; key 6 asks the ship for one missile. Other keys are ignored.
	 */
	private void handleVMKeys(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_4:
			// Booster
			ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled = !ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled;
			break;
		case KeyEvent.KEYCODE_5:
			// Canon
			ObjectRegistry.INSTANCE.playerShip.isShooting = !ObjectRegistry.INSTANCE.playerShip.isShooting;
			break;
		case KeyEvent.KEYCODE_6:
			// Missile
			ObjectRegistry.INSTANCE.playerShip.requestMissileShoot();
			break;
		}
	}

	private void loadDataFromDisk() {
		ObjectRegistry.INSTANCE.storageManager.restore();
	}

	/**
	 * Marks first start as done and makes the tutorial mission current, both in memory and as the
	 * repository's saved current mission.
	 */
	private void onFirstStart() {
		ObjectRegistry.INSTANCE.config.unSetFirstStart();
		ObjectRegistry.INSTANCE.currentMission = ObjectRegistry.INSTANCE.missionRepository
				.getMissionById("GENESIS_TUTORIAL");
		ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne("GENESIS_TUTORIAL");
	}

	/**
	 * Dispatches one handler message. The ACTION extra must match a MessageType constant name; an
	 * unknown or absent action makes valueOf throw, and the message is logged and dropped.
	 */
	final void readMessage(Message msg) {
		final Bundle b = msg.getData();
		final String action = (String) b.get("ACTION");
		MessageType type;

		try {
			type = MessageType.valueOf(action);
		} catch (Exception e) {
			Log.e("JDE", "Bad action code :" + action);
			return;
		}

		switch (type) {
		case MESSAGE_MENU:
			showMenu();
			break;
		case MESSAGE_MOBILE_SHOP:
			showStationMenuForMobileSeller();
			break;
		case MESSAGE_STATION:
			showStationMenu();
			break;
		case MESSAGE_CASINO:
			showCasinoActivity();
			break;
		case MESSAGE_MISSION:
			showMissionMenu();
			break;
		case MESSAGE_HIDE_MENU:
			hideMenu();
			break;
		// This branch unboxes CHARNAME, IMAGE, TEXT and FORCE, so senders must include all four;
		// showDialogue's own retry posts exactly these keys plus POST_ACTION.
		case MESSAGE_DIALOG:
			showDialogue(((Integer) b.get("CHARNAME")).intValue(),
					((Integer) b.get("IMAGE")).intValue(), ((Integer) b
							.get("TEXT")).intValue(), ((Boolean) b.get("FORCE"))
							.booleanValue(), (String) b.get("POST_ACTION"));
			break;
		case MESSAGE_PLAYER_DEAD:
			playerDead();
			break;
		case MESSAGE_ACHIEVEMENT_DONE:
			showAchievement(Achievement.valueOf((String) b.get("ACHIEVE")));
			break;
		case MESSAGE_ACHIEVEMENT_HIDE:
			AchievementsDisplayer.hideAchievement();
			break;
		case MESSAGE_ADD_SPLASH:
			SplashscreenDisplayer.showSplashscreen(context);
			break;
		case MESSAGE_REMOVE_SPLASH:
			SplashscreenDisplayer.hideSplashscreen();
			break;
		case RELOAD_LEVEL:
			requestLevelReload();
			break;
		case MESSAGE_WILLING_EXIT_GAME:
			requestLeaveGame();
			break;
		case MESSAGE_WILLING_EXIT_MULTI:
			showExitMultiGameMessage();
			break;
		case MESSAGE_MULTI_DECO:
			handleDecoMulti((String) b.get("DECO_REASON"));
			break;
		}
	}

	/**
	 * Pauses the game before asking; confirming finishes the activity, while cancelling resumes
	 * the game and clears currentDialog so controller buttons stop targeting it.
	 */
	private void requestLeaveGame() {
		ObjectRegistry.pause();
		currentDialog = InGameDialog.confirm(context,
				R.string.dialogConfirmExit, new Runnable() {

					@Override
					public void run() {
						context.finish();
					}
				}, new Runnable() {

					@Override
					public void run() {
						ObjectRegistry.resume();
						currentDialog = null;
					}
				});
	}

	/**
	 * Same confirmation flow as requestLeaveGame, but confirming leaves the multiplayer session
	 * and then opens the multiplayer screen with the reason "player exit".
	 */
	private void showExitMultiGameMessage() {
		ObjectRegistry.pause();
		currentDialog = InGameDialog.confirm(context,
				R.string.dialogConfirmExitMuti, new Runnable() {

					@Override
					public void run() {
						MultiplayerGame.userRequestLeaveMulti();
						handleDecoMulti("player exit");
					}
				}, new Runnable() {

					@Override
					public void run() {
						ObjectRegistry.resume();
						currentDialog = null;
					}
				});

	}

	public void hideMenu() {
		if (MenuDisplayer.isDisplaying()) {
			MenuDisplayer.hideMenu();
		}
	}


	private LinearLayout layout;
	private AdViewStream adStream;
	
	/**
	 * Closes any open banner stream, then creates a new banner stream and an interstitial manager
	 * that both report to this activity, requests and shows the interstitial, and adds the banner
	 * bottom-centred over the current content. It runs at the end of onCreate, after
	 * setContentView has set that content.
	 */
	public void mofang(){
		if (adStream != null)
			adStream.setClosed(true);
		if (layout != null)
			layout.removeAllViews();
		adStream = new AdViewStream(this, "YOUR_ADVIEW_SDK_KEY");
		adStream.setAdViewInterface(this);
		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		AdViewTargeting.setInstlSwitcherMode(AdViewTargeting.InstlSwitcher.CANCLOSED);
		AdViewTargeting.setBannerSwitcherMode(AdViewTargeting.BannerSwitcher.CANCLOSED);
		AdViewTargeting.setAdChinaView(1);
		adInstlManager = new AdInstlManager(this, "YOUR_ADVIEW_SDK_KEY");
		adInstlManager.setAdViewInterface(this);
		adInstlManager.requestAndshow();
		layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER;
		addContentView(adStream, layoutParams2);
	}
	
	
	AdInstlManager adInstlManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        GoogleAnalytics.getInstance(this).setDebug(false);
		super.onCreate(savedInstanceState);

		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set before any game object is built, so this activity is already reachable through the
		// registry during setup.
		ObjectRegistry.INSTANCE.mainActivity = this;

		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				readMessage(msg);
			}
		};

		if (!ObjectRegistry.INSTANCE.isInitilized()) {
			ObjectRegistry.INSTANCE.soundManager = new SoundManager(this);
			ObjectRegistry.INSTANCE.musicManager = new MusicManager(this);
			ObjectRegistry.INSTANCE.renderQueue = new RenderQueue();
			ObjectRegistry.INSTANCE.udpHandler = new UDPHandler(
					new MainUDPReceiver());
			// The UDP handler thread is started only in this first-initialisation branch, so a
			// recreated activity does not start a second one.
			new Thread(ObjectRegistry.INSTANCE.udpHandler).start();
			ObjectRegistry.INSTANCE.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

			renderer = new GameRenderer();
			game = new Game(this, messageHandler);

			mainView = new MainView(this, game);
			mainView.setRenderer(renderer);

			Fonts.load(context.getAssets());
			// Storage is restored before the first-start check, so isFirstStart is read after the
			// saved data is loaded.
			loadDataFromDisk();

			if (ObjectRegistry.INSTANCE.config.isFirstStart) {
				onFirstStart();
			}

			// Marked initialised before the level loads, so any later onCreate takes the else
			// branch.
			ObjectRegistry.INSTANCE.setInitilized();
			game.loadLastUsedLevel();
		} else {
			ObjectRegistry.INSTANCE.soundManager = new SoundManager(this);
			renderer = ObjectRegistry.INSTANCE.gameRenderer;
			game = ObjectRegistry.INSTANCE.game;
			game.updateHandler(messageHandler);
			mainView = new MainView(this, game);
			mainView.setRenderer(renderer);
		}

		// Reading the array triggers IntegerStringReference's static initialisation at this point,
		// by Java class-loading rules, and logs the array's last entry.
		Logs.d("Number static initialised : "
				+ IntegerStringReference.NUMBERS[IntegerStringReference.NUMBERS.length - 1]);

		setContentView(R.layout.main);
		layMain = (RelativeLayout) findViewById(R.id.layMain);
		// Index 0 places the game view first in layMain, so views added to layMain later, such as
		// the splash screen, menu and achievement popups, are drawn over it.
		layMain.addView(mainView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// Input handlers take from this pool, so it has to exist before input starts arriving.
		createInputObjectPool();

		MenuDisplayer.reset();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		UpgradeManager.ensureVersionUpToDate(this);
		UserEngagement.proposeVersionUpdate(this);
		UserEngagement.proposeRate(this);

		SplashscreenDisplayer.init(context, layMain);
		mofang();
	}

	 @Override  
	    public void onReceivedAdFailed(final String reason)
		{
			
	    }
		
		@Override  
	    public void onReceivedAd(final int statusCode, final View adView)
		{
			
		}
		
		@Override  
	    public void onDisplayAd()
		{
			
		}
 
		@Override  
	    public void onClickAd(){
			
		} 
		
		/**
		 * Closes the banner held in adStream, which is assigned only in mofang.
		 */
		@Override  
	    public void onClosedAd(){
			adStream.setClosed(true);
		}
		@Override  
	    public void onAdDismiss(){
			
		} 

	/**
	 * Back is always consumed. In map mode it leaves global map mode first, then plain map mode on
	 * the next press; otherwise it hides an open menu or asks for confirmation to exit. This
	 * confirmation is not stored in currentDialog, so controller A and B do not reach its buttons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ObjectRegistry.INSTANCE.game.mapMode) {
				if (ObjectRegistry.INSTANCE.game.globalMapMode) {
					ObjectRegistry.INSTANCE.game.requestUnSetGlobalMapMode();
				} else {
					ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
				}
			} else {
				if (!MenuDisplayer.isDisplaying()) {
					ObjectRegistry.pause();
					InGameDialog.confirm(context, R.string.dialogConfirmExit,
							new Runnable() {

								@Override
								public void run() {
									context.finish();
								}
							}, new Runnable() {

								@Override
								public void run() {

									ObjectRegistry.resume();
								}
							});
				} else {
					MenuDisplayer.hideMenu();
				}
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Ignores controller keys until the game has started. While paused, the buttons drive dialogs
	 * and the menu; otherwise Start and Select open screens, and every other key is queued to the
	 * game thread as a pooled InputObject.
	 */
	@Override
	public void onKeyEvent(com.bda.controller.KeyEvent event) {
		if (!ObjectRegistry.INSTANCE.game.started) {
			return;
		}

		final boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
		if (game.gameThread.paused) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BUTTON_A: {
				// While paused, A clicks the dialog's btnConfirm and B clicks its btnCancel.
				if (down && currentDialog != null) {
					Button confirm = (Button) currentDialog
							.findViewById(R.id.btnConfirm);
					if (confirm != null) {
						confirm.callOnClick();
					}
				}

				if (down && MenuDisplayer.isMenuDisplaying) {
					MenuDisplayer.mogaEnterMenu();
				}
			}
				break;
			case KeyEvent.KEYCODE_BUTTON_B: {
				if (down && currentDialog != null) {
					Button cancel = (Button) currentDialog
							.findViewById(R.id.btnCancel);
					if (cancel != null) {
						cancel.callOnClick();
					}
				}

				if (down && MenuDisplayer.isMenuDisplaying) {

					// Hide the menu through the message handler
					Message msg = messageHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("ACTION",
							MessageType.MESSAGE_HIDE_MENU.name());
					msg.setData(b);
					messageHandler.sendMessageDelayed(msg, 1);
				}
			}
				break;
			// The hide is posted rather than run, so isMenuDisplaying is normally still true at
			// the second check, and one press does not both hide and reopen the menu. With the
			// menu shown, only the hide is posted; with it hidden, only MESSAGE_MENU, or the
			// multiplayer exit prompt, is posted.
			case KeyEvent.KEYCODE_BUTTON_START:
				if (down) {

					if (MenuDisplayer.isMenuDisplaying) {
						// Hide the menu through the message handler
						Message msg = messageHandler.obtainMessage();
						Bundle b = new Bundle();
						b.putString("ACTION",
								MessageType.MESSAGE_HIDE_MENU.name());
						msg.setData(b);
						messageHandler.sendMessageDelayed(msg, 1);
					}

					if (!MenuDisplayer.isMenuDisplaying) {
						Message msg = messageHandler.obtainMessage();
						Bundle b = new Bundle();

						if (MultiplayerGame.isInMulti)
							b.putString(
									"ACTION",
									MessageType.MESSAGE_WILLING_EXIT_MULTI
											.name());
						else
							b.putString("ACTION",
									MessageType.MESSAGE_MENU.name());
						msg.setData(b);
						messageHandler.sendMessageDelayed(msg, 1);
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:

				if (down && MenuDisplayer.isMenuDisplaying) {
					MenuDisplayer.selectRight();
				}

				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:

				if (down && MenuDisplayer.isMenuDisplaying) {
					MenuDisplayer.selectLeft();
				}
				break;
			}
		} else {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BUTTON_START:

				if (down && MenuDisplayer.isMenuDisplaying) {
					// Hide the menu through the message handler
					Message msg = messageHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("ACTION", MessageType.MESSAGE_HIDE_MENU.name());
					msg.setData(b);
					messageHandler.sendMessageDelayed(msg, 1);

				}

				if (down && !MenuDisplayer.isMenuDisplaying) {
					Message msg = messageHandler.obtainMessage();
					Bundle b = new Bundle();

					if (MultiplayerGame.isInMulti)
						b.putString("ACTION",
								MessageType.MESSAGE_WILLING_EXIT_MULTI.name());
					else
						b.putString("ACTION", MessageType.MESSAGE_MENU.name());
					msg.setData(b);
					messageHandler.sendMessageDelayed(msg, 1);
				}
				break;
			case KeyEvent.KEYCODE_BUTTON_SELECT:
				if (down) {
					Intent myShip = new Intent(context, MyShipActivity_.class);
					context.startActivity(myShip);
				}
				break;
			// take() can block this callback until a pooled object is free; an interrupt drops the
			// event.
			default:

				InputObject input;
				try {
					input = inputObjectPool.take();
					input.useMogaButtonEvent(event);
					game.gameThread.feedInput(input);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * While paused, the X axis goes to the menu's own handler under MOGA_X_AXIS_HANDLER, and the Y
	 * axis sets scrollForceMoga when a dialog is open; otherwise the event is pooled and fed to
	 * the game thread. Any exception drops the event silently.
	 */
	@Override
	public void onMotionEvent(MotionEvent event) {
		if (!ObjectRegistry.INSTANCE.game.started) {
			return;
		}

		InputObject input;

		try {
			if (game.gameThread.paused) {
				float x = event
						.getAxisValue(android.view.MotionEvent.AXIS_X);
				if (currentDialog != null) {
					scrollForceMoga = (int) (15f * event
							.getAxisValue(android.view.MotionEvent.AXIS_Y));
				}
				if (MenuDisplayer.isMenuDisplaying) {
					Message m = MenuDisplayer.mogaMessageHandler
							.obtainMessage();
					// getData() creates the Bundle when the message has none, so the value can be
					// put directly before sendToTarget.
					m.getData().putFloat(
							"MOGA_X_AXIS_HANDLER",
							x);
					m.sendToTarget();
				}
			} else {
				input = inputObjectPool.take();
				input.useMogaMotionEvent(event);
				game.gameThread.feedInput(input);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Saves storage before pausing the renderer and music. In multiplayer, a disconnect request is
	 * sent from a new thread, so onPause returns without waiting for it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mainView.onPause();

		saveContext();
		ObjectRegistry.INSTANCE.gameRenderer.onPause();
		ObjectRegistry.INSTANCE.musicManager.pauseMusic();
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		if (SplashscreenDisplayer.isDisplaying()) {
			SplashscreenDisplayer.hideSplashscreen();
		}
		if (MultiplayerGame.isInMulti) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ObjectRegistry.INSTANCE.udpHandler.sender
							.sendDisconnectRequest();
				}
			}).start();
		}
	}

	/**
	 * Each resume shows the splash screen again and treats the menu as closed before resuming the
	 * game.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mainView.onResume();
		SplashscreenDisplayer.showSplashscreen(context);
		MenuDisplayer.isMenuDisplaying = false;
		ObjectRegistry.resume();
	}

	public void playerDead() {
		ObjectRegistry.INSTANCE.game.onPlayerDeath();
	}

	/**
	 * Any exception from the reload request, including one from a missing current level, is
	 * swallowed.
	 */
	public void requestLevelReload() {
		try {
			ObjectRegistry.INSTANCE.game.currentLevel.requestLevelReinit();
		} catch (Exception e) {
		}
	}

	public void saveContext() {
		Analytics.updateTrackerValue();
		ObjectRegistry.INSTANCE.storageManager.save();
	}

	/**
	 * Shows one achievement at a time and only while the game runs, posting a hide message after
	 * 9000 ms. Otherwise the same achievement is reposted every 3000 ms: if the game stays paused
	 * for 7 seconds, the tries at 3 and 6 seconds fail and the one at 9 seconds shows it.
	 */
	public void showAchievement(Achievement ach) {
		if (!AchievementsDisplayer.isDisplaying() && !game.gameThread.paused) {

			AchievementsDisplayer.showAchievement(context, ach, layMain);
			Message m = messageHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("ACTION",
					MessageType.MESSAGE_ACHIEVEMENT_HIDE.name());
			m.setData(b);
			messageHandler.sendMessageDelayed(m, 9000);

			ObjectRegistry.INSTANCE.soundManager.playAchievementUnlocked();
		} else {
			// Retry later while another achievement is shown or the game is paused
			Message m = messageHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("ACTION",
					MessageType.MESSAGE_ACHIEVEMENT_DONE.name());
			b.putString("ACHIEVE", ach.name());
			m.setData(b);
			messageHandler.sendMessageDelayed(m, 3000);
		}
	}

	/**
	 * Waits for the renderer's current drawing to complete before leaving this activity; the
	 * mission and station screens below do the same.
	 */
	public void showCasinoActivity() {
		ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
		Intent intent = new Intent(this, CasinoActivity_.class);
		startActivity(intent);
	}

	/**
	 * Defers the dialogue by reposting all its fields after 3000 ms while splashScreen is set, or
	 * while the game is paused unless force is true. A forced dialogue shown over an already
	 * paused game records that, so dismissing it leaves the game paused.
	 */
	public void showDialogue(final int characterNameId, int imageId,
			int contentId, boolean force, final String action) {
		if (splashScreen != null || (game.gameThread.paused && !force)) {
			Message m = messageHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("ACTION", MessageType.MESSAGE_DIALOG.name());
			b.putInt("CHARNAME", characterNameId);
			b.putInt("IMAGE", imageId);
			b.putInt("TEXT", contentId);
			b.putBoolean("FORCE", force);
			b.putString("POST_ACTION", action);
			m.setData(b);
			messageHandler.sendMessageDelayed(m, 3000);
		} else {
			final boolean preventResumeGameOnDismiss = force
					&& ObjectRegistry.INSTANCE.game.gameThread.paused;

			ObjectRegistry.INSTANCE.game.gameThread.waitCommitPhysicEnded();
			ObjectRegistry.INSTANCE.game.pause();

			currentDialog = InGameDialog.show(context, characterNameId,
					imageId, contentId, new Runnable() {

						@Override
						public void run() {
							// The help post-action sets shootEventIndex, gazEventIndex and
							// boosterEventIndex to -1 and clears isPousee, isShooting and
							// isBoosterEnabled, so no control stays held. It then opens the
							// controller help or the regular help screen, depending on
							// mogaConnected.
							if (action != null
									&& action
											.equals(DIALOGUE_POST_ACTION_HOW_HELP)) {
								ObjectRegistry.INSTANCE.game.gameThread.shootEventIndex = -1;
								ObjectRegistry.INSTANCE.game.gameThread.gazEventIndex = -1;
								ObjectRegistry.INSTANCE.game.gameThread.boosterEventIndex = -1;
								ObjectRegistry.INSTANCE.playerShip.isPousee = false;
								ObjectRegistry.INSTANCE.playerShip.isShooting = false;
								ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled = false;

								Intent intent = null;
								if (game.mogaConnected) {
									intent = new Intent(
											ObjectRegistry.INSTANCE.mainActivity,
											MogaHelpActivity_.class);
								} else {
									intent = new Intent(
											ObjectRegistry.INSTANCE.mainActivity,
											HelpActivity_.class);

								}
								ObjectRegistry.INSTANCE.mainActivity
										.startActivity(intent);
							}

							if (!preventResumeGameOnDismiss) {
								ObjectRegistry.resume();
							}
						}
					});
		}
	}

	/**
	 * The menu is shown before the game is paused; its dismiss callback resumes the game.
	 */
	public void showMenu() {
		MenuDisplayer.showMenu(context, layMain, null, new Runnable() {

			@Override
			public void run() {
				ObjectRegistry.resume();

			}
		});
		ObjectRegistry.pause();
	}

	public void showMissionMenu() {
		ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
		Intent intent = new Intent(this, MissionActivity_.class);
		startActivity(intent);
	}

	public void showStationMenu() {
		ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
		Intent intent = new Intent(this, StationActivity_.class);
		startActivity(intent);
	}
	
	/**
	 * Opens the same station screen as showStationMenu, with the extra "mobile" set to true.
	 */
	public void showStationMenuForMobileSeller() {
		ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
		Intent intent = new Intent(this, StationActivity_.class);
		Bundle b = new Bundle();
		b.putBoolean("mobile", true);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * On connect, the welcome text appears only when changing from disconnected and when no
	 * welcome message is active, while the achievement event is reported on every connect. On
	 * disconnect, the droid dialog is shown only if a controller was marked connected.
	 */
	@Override
	public void onStateEvent(StateEvent event) {
		switch (event.getState()) {
		// Power state
		case 2:
			if (event.getAction() == 1) {
				Logs.d("Moga is low power");
			} else {
				Logs.d("Moga is normal power");
			}
			break;

		// Connection state
		case 1:
			switch (event.getAction()) {
			// Connected
			case 1:
				Logs.d("Moga conneced");
				mogaVersion = MogaVersion.fromVersion(mogaController
						.getState(4));
				if (ObjectRegistry.INSTANCE.game != null) {
					if (!ObjectRegistry.INSTANCE.game.mogaConnected
							&& !WelcomeMessage.isActive) {
						WelcomeMessage.setText(
								ObjectRegistry.INSTANCE
										.getLocalizedString(R.string.mogaConnected),
								"");
					}
					ObjectRegistry.INSTANCE.game.mogaConnected = true;
				}
				Logs.d("Moga version is " + mogaVersion);
				AchievementEventListener.onPlayWithMoga();
				break;
			// Connecting
			case 2:
				Logs.d("Moga connecting");
				break;
			// Disconnected
			case 0:
				if (ObjectRegistry.INSTANCE.game != null
						&& ObjectRegistry.INSTANCE.game.mogaConnected) {
					ObjectRegistry.INSTANCE.game.mogaConnected = false;
					ObjectRegistry.INSTANCE.game.gameThread.showDialog(CharacterDialog.ofDroid(R.string.mogaDisconnectedDialog,
							100));
				}

				Logs.d("Moga disconnected");
				break;
			}
			break;
		}
	}

	/**
	 * Acts only while the game runs unpaused: historical samples are fed oldest first, index 0 to
	 * size-1, followed by the current sample, so the game thread receives points in order. The
	 * event is always consumed.
	 */
	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (ObjectRegistry.INSTANCE.game.started
				&& !ObjectRegistry.INSTANCE.game.gameThread.paused) {

			InputObject input;
			try {
				int size = event.getHistorySize();

				if (size > 0) {
					for (int i = 0; i < size; i++) {
						input = inputObjectPool.take();
						input.useEventHistory(event, i);
						game.gameThread.feedInput(input);
					}
				}

				input = inputObjectPool.take();

				input.useEvent(event);
				game.gameThread.feedInput(input);

			} catch (InterruptedException e) {

			}

			// Sleeping 16 ms on the thread delivering touches limits handling to at most about 62
			// events per second (1000 / 16 = 62.5).
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Log.e("ERROR", "Interupted in motionevent");
			}
		}
		return true;
	}
}

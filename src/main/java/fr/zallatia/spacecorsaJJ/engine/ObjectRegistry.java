/*
 * Process-wide singleton reached only through INSTANCE, whose public fields hold the game's shared
 * services and state for the rest of the code. Gson, Camera, StorageManager, the price list and
 * the REST client are built along with it. The other fields stay null until they are assigned
 * elsewhere, so methods such as getLocalizedString, resume and vibrate need game, playerShip and
 * config set first. Static pause and resume wrap the game's own pause and resume.
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.os.Vibrator;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.activity.MultiplayerActivity;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.gifts.GiftRepository;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.MissionRepository;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.game.Config;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.levels.LevelsGlobalProperties;
import fr.zallatia.spacecorsaJJ.multi.receiver.UDPHandler;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestCorsairClient;
import fr.zallatia.spacecorsaJJ.storage.PriceListRepresentation;
import fr.zallatia.spacecorsaJJ.storage.StorageManager;
import fr.zallatia.spacecorsaJJ.view.MainView;

public class ObjectRegistry {

	public static ObjectRegistry INSTANCE = new ObjectRegistry();

	public RenderQueue renderQueue;
	public SoundManager soundManager;
	public MusicManager musicManager;
	public Gson gson = new Gson();

	public Game game;
	public Camera camera = new Camera();
	public Main mainActivity;
	public MultiplayerActivity multiActivity;
	public MainView mainView;
	public Config config;
	public StorageManager storageManager = new StorageManager();
	public PriceListRepresentation priceConf = new PriceListRepresentation();
	public PlayerShip playerShip;

	public GiftRepository giftRepository;
	public MissionRepository missionRepository;
	public Mission currentMission;

	public LevelsGlobalProperties levelProperties;

	public Vibrator vibrator;

	public RestCorsairClient restCorsairClient = new RestCorsairClient();
	public GameRenderer gameRenderer;
	public UDPHandler udpHandler;

	private boolean initilized = false;

	/*
	 * Default private constructor
	 */
	private ObjectRegistry() {
	}

	public static void pause() {
		// Waits for the game thread's physics commit before pausing the game.
		ObjectRegistry.INSTANCE.game.gameThread.waitCommitPhysicEnded();
		ObjectRegistry.INSTANCE.game.pause();
	}

	public static void resume() {
		// Clears the input event indexes and the ship's thrust, shooting and booster flags before
		// resuming, so input held at pause time does not carry over.
		ObjectRegistry.INSTANCE.game.gameThread.shootEventIndex = -1;
		ObjectRegistry.INSTANCE.game.gameThread.gazEventIndex = -1;
		ObjectRegistry.INSTANCE.game.gameThread.boosterEventIndex = -1;
		ObjectRegistry.INSTANCE.playerShip.isPousee = false;
		ObjectRegistry.INSTANCE.playerShip.isShooting = false;
		ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled = false;
		ObjectRegistry.INSTANCE.game.resume();
	}

	private static final String MISSING_STRING_MSG = "missingString";

	public String getLocalizedString(int ressourceId) {
		// Any exception, including a null game or context, yields the fallback text instead.
		String string = MISSING_STRING_MSG;
		try {
			string = this.game.context.getString(ressourceId);
		} catch (Exception e) {

		}
		return string;
	}

	public String getStringRessource(int ressourceId) {
		// Unlike getLocalizedString this has no fallback, so it throws if game is null or the id
		// is not found.
		return game.context.getResources().getString(ressourceId);
	}

	public boolean isInitilized() {
		return this.initilized;
	}

	public void queueElementToBeAddToLevel(Element elementToAdd) {
		// Queued on the current level's toAdd list to be added later rather than inserted
		// directly.
		this.game.currentLevel.toAdd.add(elementToAdd);
	}

	public void queueElementToBeAddToLevelDrawOnly(Element elementToAdd) {
		this.game.currentLevel.toAddDrawOnly.add(elementToAdd);
	}

	public void saveGameAndPlayerData() {
		this.storageManager.save();
	}

	/**
	 * One-way: nothing here sets the flag back to false.
	 */
	public void setInitilized() {
		this.initilized = true;
	}

	public void vibrate(Long duration) {
		// Vibrates only when a vibrator is present, vibration is enabled in config and
		// game.mogaConnected is false; a null duration throws on unboxing.
		if (this.vibrator != null && this.config.vibrationEnabled && !game.mogaConnected) {
			this.vibrator.vibrate(duration);
		}
	}
}

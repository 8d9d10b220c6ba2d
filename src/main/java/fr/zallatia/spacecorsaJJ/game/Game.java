/*
 * Holds the top-level game state and drives its lifecycle: it owns the GameThread, the texture
 * library and the player's info and inventory, and registers itself in ObjectRegistry.INSTANCE.
 * Once setView has supplied a view, loadTextures puts every GL texture into static slots on the
 * entity, HUD and background classes, then calls the smaller loaders for animations, loot and
 * multiplayer ship images. Level loading picks the saved level or a multiplayer map, then builds a
 * Camera aimed at the registry's player ship. Pausing, resuming, surface readiness, death handling
 * and the local and galaxy map modes all work by setting flags and calling methods on the shared
 * GameThread. Entering and leaving multiplayer switches the static MultiplayerGame state and the
 * player's ship.
 */
package fr.zallatia.spacecorsaJJ.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.message.MessageBuilder;
import fr.zallatia.spacecorsaJJ.business.SpaceMan;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienBlatte;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienRat;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.FrelonShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.UfoAlienShip;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.multi.HumainPlayerType;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.player.PlayerGazDrawable;
import fr.zallatia.spacecorsaJJ.business.player.PlayerInfo;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.AlienLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.ElectricBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.LittleMissile;
import fr.zallatia.spacecorsaJJ.business.projectiles.MicroMissile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.VortexProjectile;
import fr.zallatia.spacecorsaJJ.business.speedway.FixedTrackElement;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.BigAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.EpaveAlbatros;
import fr.zallatia.spacecorsaJJ.business.world.MalachiteAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.Mine;
import fr.zallatia.spacecorsaJJ.business.world.PlanetDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.RadarDrawType;
import fr.zallatia.spacecorsaJJ.business.world.RubyAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.SunDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.MobileShopShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.PoliceShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.SquidCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TurtleCivilSpaceShip;
import fr.zallatia.spacecorsaJJ.business.world.station.AlienTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.CasinoStation;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.business.world.station.MissionStation;
import fr.zallatia.spacecorsaJJ.business.world.station.SolarPlanStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.AnimatedDrawable;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Explosion1Animated;
import fr.zallatia.spacecorsaJJ.display.Explosion2Animated;
import fr.zallatia.spacecorsaJJ.display.Explosion3Animated;
import fr.zallatia.spacecorsaJJ.display.Fleche;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.TextureLibrary;
import fr.zallatia.spacecorsaJJ.display.hud.HudImages;
import fr.zallatia.spacecorsaJJ.display.hud.Joystick;
import fr.zallatia.spacecorsaJJ.display.hud.LaserJoystick;
import fr.zallatia.spacecorsaJJ.display.hud.MenuButonLink;
import fr.zallatia.spacecorsaJJ.display.hud.Radar;
import fr.zallatia.spacecorsaJJ.engine.Camera;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.LevelBuilder;
import fr.zallatia.spacecorsaJJ.multi.ClockSync;
import fr.zallatia.spacecorsaJJ.multi.PingHandler;
import fr.zallatia.spacecorsaJJ.multi.business.PlayerIdentificator;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.multi.config.GameType;
import fr.zallatia.spacecorsaJJ.utils.Logs;
import fr.zallatia.spacecorsaJJ.view.MainView;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.microedition.khronos.opengles.GL10;

/**
 * Most methods here read and write the shared ObjectRegistry.INSTANCE (player ship, camera, level
 * properties) rather than their own fields. They therefore assume level loading has already filled
 * the registry; for example, the map methods dereference its playerShip and camera without a null
 * check.
 */
public class Game {

	/**
	 * Created in the constructor and started only by startGame. Every mode, pause and input change
	 * in this class is applied by setting the thread's public fields or calling its methods.
	 */
	public GameThread gameThread;

	/**
	 * Not assigned in this class. onPlayerDeath takes the death penalty out of it, so it must be
	 * set before a single-player death is handled.
	 */
	public Inventory playerCurrentShipInventory;

	/**
	 * Not assigned here either. Entering and leaving multiplayer swap ships through it, and pause
	 * stores the ship's current life in it.
	 */
	public PlayerInfo playerInfo;
	/**
	 * Set by setView. Every texture loader calls view.getContext(), so loading textures before
	 * setView throws a NullPointerException.
	 */
	MainView view;
	/**
	 * indique que le jeux est maintenant cree et que les textures sont chargees, degeles, ...
	 */
	public volatile boolean started = false;

	/**
	 * Set to true by setMapMode and setGlobalMapMode. While it is false, entering either map
	 * records the player's position, so a later switch between the two maps keeps the first saved
	 * spot.
	 */
	public boolean mapMode = false;

	/**
	 * True after setGlobalMapMode and false after setMapMode, so it tells which of the two map
	 * views was requested last.
	 */
	public boolean globalMapMode = false;

	public boolean mogaConnected = false;

	/**
	 * Filled with setSameAs from the ship position on the first entry into a map mode.
	 * requestUnSetMapMode puts the camera centre back on it, and so does setMapMode when a map is
	 * already open.
	 */
	public Vector2 beforeMapModePlayerPos = new Vector2();
	boolean multiPayerIsBeeingDead = false;
	/**
	 * Uptime in milliseconds before which the cargo-full dialog stays silent. Because it starts at
	 * 0, the first call to showNotEnoughPlaceInCargo shows the dialog.
	 */
	private long nextTimeCanDisplayNotEnoughSpace = 0;
	/**
	 * 2 * 60 = 120 seconds. showNotEnoughPlaceInCargo multiplies this by 1000 to get a gap of
	 * 120000 ms between two notices.
	 */
	private static final int DELAY_BETWEEN_TWO_NOTIFICATIONS_IN_SEC = 2 * 60;
	/**
	 * Android Handler for messages to the UI side. onSurfaceReady sends the splash removal through
	 * this field, and only updateHandler replaces it.
	 */
	public Handler handler;
	/**
	 * Read for its music in onSurfaceReady and for the reinit request in onPlayerDeath.
	 * setGlobalMapMode reads the id through ObjectRegistry.INSTANCE.game.
	 */
	public Level currentLevel;
	TextureLibrary textureLibrary;
	public Context context;

	/**
	 * Registers this instance in the registry before building the GameThread, and passes the same
	 * Handler to both. The thread is not started here. No textures are loaded until loadTextures
	 * runs with a GL10.
	 */
	public Game(Context context, Handler handler) {
		ObjectRegistry.INSTANCE.game = this;
		this.handler = handler;
		gameThread = new GameThread(this, this.handler);
		textureLibrary = new TextureLibrary();
		this.context = context;
	}

	/**
	 * Switches playerInfo to SpaceObjectType.defaultPlayerShip. restoreClassicStuff undoes this
	 * through restoreBeforeMultiShip when multiplayer ends.
	 */
	private void enableMultiStuff() {
		playerInfo.changeShip(SpaceObjectType.defaultPlayerShip, false);
	}

	/**
	 * Gives each loot type its on-screen image, every one sized 180 by 180. Several types share a
	 * single Drawable instance, so a change to that Drawable shows on every type that holds it.
	 */
	private void initLootTexture(GL10 gl) {
		Vector2 size = new Vector2(180, 180);
		SpaceObjectType.stone.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.lootstone)));
		SpaceObjectType.diamond.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.lootdiamond)));
		SpaceObjectType.ruby.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.lootrubis)));
		SpaceObjectType.malachite.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.lootmalachite)));
		SpaceObjectType.energyCell.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_energy)));

		SpaceObjectType.alien_egg.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_alien_egg)));
		SpaceObjectType.alien_jelly.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_alien_jelly)));
		SpaceObjectType.engine_block.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_engine_block)));

		SpaceObjectType.instaRepair.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_repair)));
		SpaceObjectType.hullRepair25p.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_repair_insta)));
		SpaceObjectType.hullRepair60p.setDrawable(new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_repair_insta_plus)));

		// The five container-like loot types (food, energy, contraband box, chip, transmitter) all
		// point at this one Drawable.
		Drawable dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_contenaire));
		SpaceObjectType.goodsFoodContainer.setDrawable(dr);
		SpaceObjectType.goodsEnergyContainer.setDrawable(dr);
		SpaceObjectType.missionContrebandeBox.setDrawable(dr);
		SpaceObjectType.electonicChip.setDrawable(dr);
		SpaceObjectType.secretTransmeter.setDrawable(dr);

		dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_plan));
		// Every entry of ALL_MAPS, plus callMobileSeller after the loop, shares the loot_plan
		// Drawable.
		for (SpaceObjectType t : SpaceObjectType.ALL_MAPS) {
			t.setDrawable(dr);
		}
		SpaceObjectType.callMobileSeller.setDrawable(dr);

		// The single missile loot uses loot_missile, while the loop below gives every ALL_MISSILES
		// entry the missilemod image.
		dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_missile));
		SpaceObjectType.missile.setDrawable(dr);

		dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.missilemod));
		for (SpaceObjectType t : SpaceObjectType.ALL_MISSILES) {
			t.setDrawable(dr);
		}

		// The three gold tiers share goldLoot; only goldLootInapp gets the alien gold image.
		Drawable goldLoot = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_gold));
		Drawable alienGoldLoot = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_gold_loot));
		SpaceObjectType.goldLootBasic.setDrawable(goldLoot);
		SpaceObjectType.goldLootExtra.setDrawable(goldLoot);
		SpaceObjectType.goldLootFine.setDrawable(goldLoot);
		SpaceObjectType.goldLootInapp.setDrawable(alienGoldLoot);

		dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_shield_basic));
		// All shield loot types share one Drawable, and the loop after it does the same for all
		// lasers.
		for (SpaceObjectType t : SpaceObjectType.ALL_SHIELDS) {
			t.setDrawable(dr);
		}

		dr = new Drawable(size, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.loot_laser));
		for (SpaceObjectType t : SpaceObjectType.ALL_LASERS) {
			t.setDrawable(dr);
		}

	}

	/**
	 * Counterpart of enableMultiStuff; leaveMultiPlayerMode calls it before reloading the
	 * single-player level.
	 */
	private void restoreClassicStuff() {
		playerInfo.restoreBeforeMultiShip();
	}

	/**
	 * Resets ping and clock sync, then fills the static MultiplayerGame fields before swapping
	 * ship and level. InetAddress.getByName throws UnknownHostException for a name it cannot
	 * resolve. At that point isInMulti, team and playerId are already set, while the port, clock
	 * delta, scores, ship and level are still untouched.
	 */
	public void enterMultiplayerMode(String address, int port, int playerNumber, int montNeted, Team team, GameType gameType) throws UnknownHostException {
		Logs.d("Enter multi mode");
		PingHandler.reset();
		ClockSync.reset();
		// onPlayerDeath, setMapMode and setGlobalMapMode check this flag and skip their
		// single-player work once it is true.
		MultiplayerGame.isInMulti = true;
		MultiplayerGame.team = team;
		MultiplayerGame.playerId = new PlayerIdentificator(playerNumber, montNeted);
		MultiplayerGame.serverAdress = InetAddress.getByName(address);
		MultiplayerGame.serverPort = port;
		MultiplayerGame.clockDelta = 0;
		MultiplayerGame.gameType = gameType;
		// Both team scores start at zero, and scoreUpdated is raised together with the reset.
		MultiplayerGame.scoreTeamA = 0;
		MultiplayerGame.scoreTeamB = 0;
		MultiplayerGame.scoreUpdated = true;
		// Stamped with System.currentTimeMillis, which is wall-clock time, unlike the uptime clock
		// used for the cargo notice.
		PingHandler.lastServerPingResponse = System.currentTimeMillis();
		// Any single-player mission is dropped from the registry on entry.
		ObjectRegistry.INSTANCE.currentMission = null;
		MultiplayerGame.playerName = ObjectRegistry.INSTANCE.config.multiplayerName;
		// The ship is changed first, so the PlayerShip and camera that loadMultiLevel builds come
		// after the switch.
		enableMultiStuff();
		loadMultiLevel();
	}

	/**
	 * Clears the multiplayer flag, restores the ship used before multiplayer, then reloads the
	 * saved single-player level. The other static MultiplayerGame fields keep the values they had.
	 */
	public void leaveMultiPlayerMode() {
		Logs.d("Leave multi mode");
		MultiplayerGame.isInMulti = false;
		restoreClassicStuff();
		loadLastUsedLevel();
	}

	/**
	 * Loads three explosion animations of 16 frames each and hands each set to its animation
	 * class. All three use the same timing array, AnimatedDrawable.initFluidArray(16, 60), and a
	 * 110 by 110 size. Frame index i holds image i + 1 of its series, so t[0] is the first image
	 * and t[15] the sixteenth.
	 */
	public void loadAnimatedExplosionTexture(GL10 gl) {
		int count = 16;
		{
			Texture t[] = new Texture[count];
			t[0] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_1);
			t[1] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_2);
			t[2] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_3);
			t[3] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_4);
			t[4] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_5);
			t[5] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_6);
			t[6] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_7);
			t[7] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_8);
			t[8] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_9);
			t[9] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_10);
			t[10] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_11);
			t[11] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_12);
			t[12] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_13);
			t[13] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_14);
			t[14] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_15);
			t[15] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_4_16);
			// Explosion1Animated receives the explode_4 series; there is no explode_1 series here.
			Explosion1Animated.load(t, AnimatedDrawable.initFluidArray(count, 60), new Vector2(110, 110));
		}

		{
			Texture t[] = new Texture[count];
			t[0] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_1);
			t[1] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_2);
			t[2] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_3);
			t[3] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_4);
			t[4] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_5);
			t[5] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_6);
			t[6] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_7);
			t[7] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_8);
			t[8] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_9);
			t[9] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_10);
			t[10] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_11);
			t[11] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_12);
			t[12] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_13);
			t[13] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_14);
			t[14] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_15);
			t[15] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_2_16);
			// Explosion2Animated takes the explode_2 series, and Explosion3Animated below takes
			// explode_3, with the same count, timing and size.
			Explosion2Animated.load(t, AnimatedDrawable.initFluidArray(count, 60), new Vector2(110, 110));
		}

		{
			Texture t[] = new Texture[count];
			t[0] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_1);
			t[1] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_2);
			t[2] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_3);
			t[3] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_4);
			t[4] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_5);
			t[5] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_6);
			t[6] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_7);
			t[7] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_8);
			t[8] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_9);
			t[9] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_10);
			t[10] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_11);
			t[11] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_12);
			t[12] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_13);
			t[13] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_14);
			t[14] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_15);
			t[15] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.explode_3_16);
			Explosion3Animated.load(t, AnimatedDrawable.initFluidArray(count, 60), new Vector2(110, 110));
		}
	}

	/**
	 * Creates a fresh PlayerShip without keeping the reference, then jumps to the saved level. If
	 * jumpToLastLevel throws any Exception, it falls back to the level named by "tutorial" and ">
	 * genesis <"; a failure in that fallback is not caught. The Camera is built last, so it
	 * targets whatever ship the registry holds after the jump.
	 */
	public void loadLastUsedLevel() {

		new PlayerShip();
		try {
			LevelBuilder.jumpToLastLevel();
		}
		catch (Exception e) {
			LevelBuilder.jumpToLevel("tutorial", "> genesis <");
		}

		Camera cam = new Camera();
		cam.target = ObjectRegistry.INSTANCE.playerShip;
		ObjectRegistry.INSTANCE.camera = cam;
	}

	/**
	 * Same steps as loadLastUsedLevel, but always for LevelId.FFA_THE_PLAYER_PAY and with no
	 * fallback. An exception from jumpToMultiLevel therefore propagates, and the registry camera
	 * is then not replaced.
	 */
	public void loadMultiLevel() {
		new PlayerShip();
		LevelBuilder.jumpToMultiLevel(LevelId.FFA_THE_PLAYER_PAY);
		Camera cam = new Camera();
		cam.target = ObjectRegistry.INSTANCE.playerShip;
		ObjectRegistry.INSTANCE.camera = cam;
	}

	/**
	 * For every HumainPlayerType, builds shield, ship, mini ship and five exhaust Drawables from
	 * its shipSpec. It reads the textures that loadTextures has already assigned to
	 * PlayerShipSpec.Image and PlayerGazDrawable, which is why loadTextures calls it near its end.
	 * Each gazDrawables array needs at least five entries, or index 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void loadMultiPlayerImgs(GL10 gl) {

		for (HumainPlayerType p : HumainPlayerType.values()) {
			p.shieldDrawable = new Drawable(p.shipSpec.drawableSizeOfShield, p.shipSpec.image.shieldTexture);
			p.shipDrawable = new Drawable(p.shipSpec.drawableSize, p.shipSpec.image.shipTexture);
			// Uses the same shipTexture as the full-size ship Drawable, only drawn at size 32.
			p.shipMiniDrawable = new Drawable(32, p.shipSpec.image.shipTexture);
			p.gazDrawable = new Drawable[] {
			        new Drawable(p.shipSpec.drawableSizeOfGaz, p.shipSpec.gazDrawable.gazDrawables[0]),
			        new Drawable(p.shipSpec.drawableSizeOfGaz, p.shipSpec.gazDrawable.gazDrawables[1]),
			        new Drawable(p.shipSpec.drawableSizeOfGaz, p.shipSpec.gazDrawable.gazDrawables[2]),
			        new Drawable(p.shipSpec.drawableSizeOfGaz, p.shipSpec.gazDrawable.gazDrawables[3]),
			        new Drawable(p.shipSpec.drawableSizeOfGaz, p.shipSpec.gazDrawable.gazDrawables[4]) };

		}

	}

	/**
	 * Loads eleven frames for AlienRat. They run from alien_ratm6 down to alien_ratm1, then from
	 * alien_rat0 up to alien_rat4, so alien_rat0 sits at res[6], the middle of indices 0 to 10.
	 */
	public void loadRatAlienShip(GL10 gl) {
		Texture[] res = new Texture[11];
		res[0] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm6);
		res[1] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm5);
		res[2] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm4);
		res[3] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm3);
		res[4] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm2);
		res[5] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_ratm1);
		res[6] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_rat0);
		res[7] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_rat1);
		res[8] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_rat2);
		res[9] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_rat3);
		res[10] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_rat4);
		AlienRat.setTexture(res);
	}

	/**
	 * Loads every GL texture the game draws and stores each one in a static slot of the class that
	 * uses it; this must come after setView. Some textures are shared across classes: the white
	 * shield goes to all player ship images, FrelonShip and PoliceShip, and the canon_ship1 turret
	 * base goes to the cruiser, defensor and civil ships. The final calls run the other loaders,
	 * and multiplayer images must come after the player ship and exhaust textures set here.
	 */
	public void loadTextures(GL10 gl) {

		// Kept in a local variable because TaupeShip also receives it further down as its second
		// texture.
		Texture tmpTextureAsteroid = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.asteroid);
		Asteroid.setTexture(tmpTextureAsteroid);
		Fleche.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.fleche_jaune));
		Mine.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.mine));

		ShockWave.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.shockwave_test));

		// One shield texture is loaded once and reused by every player ship image and by the
		// Frelon and police ships.
		Texture bouclierTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.bouclier_blanc);

		Texture shipTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.playership_3);
		PlayerShipSpec.Image.DEFAULT.shipTexture = shipTexture;
		PlayerShipSpec.Image.DEFAULT.shieldTexture = bouclierTexture;

		shipTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.player_ship_condor);
		PlayerShipSpec.Image.CONDOR.shipTexture = shipTexture;
		PlayerShipSpec.Image.CONDOR.shieldTexture = bouclierTexture;

		// TEST reuses the CONDOR ship texture, because shipTexture still holds it at this point.
		PlayerShipSpec.Image.TEST.shipTexture = shipTexture;
		PlayerShipSpec.Image.TEST.shieldTexture = bouclierTexture;

		shipTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.player_ship_hullbreaker);
		PlayerShipSpec.Image.HULLBREAKER.shipTexture = shipTexture;
		PlayerShipSpec.Image.HULLBREAKER.shieldTexture = bouclierTexture;

		shipTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.player_ship_corvette);
		PlayerShipSpec.Image.CORVETTE.shipTexture = shipTexture;
		PlayerShipSpec.Image.CORVETTE.shieldTexture = bouclierTexture;

		// Turret images for the two rotating laser types, at 40 by 40 and 50 by 50.
		PlayerShipSpec.LaserType.ROTATIVE.tourelleDrawable = new Drawable(new Vector2(40, 40), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.canon_double));
		PlayerShipSpec.LaserType.ROTATIVE_TRIPLE.tourelleDrawable = new Drawable(new Vector2(50, 50), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.canon_croisette));

		Texture s_staton = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.s_station);
		Texture m_staton = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.m_station);
		Texture p_staton = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.p_station);
		Texture radarGate = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.spacegateradar);

		// Radar icons for the three station kinds and the portal, all 25 by 25.
		RadarDrawType.STATION_S.setRadarDrawables(new Vector2(25, 25), s_staton);
		RadarDrawType.STATION_M.setRadarDrawables(new Vector2(25, 25), m_staton);
		RadarDrawType.STATION_P.setRadarDrawables(new Vector2(25, 25), p_staton);
		RadarDrawType.PORTAL.setRadarDrawables(new Vector2(25, 25), radarGate);

		Level.pointDrawable = new Drawable(Vector2.VECTOR_128, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.level_point));
		Texture t1 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayer1);
		Texture t2 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayer2);
		Texture t3 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayer3);
		Texture t4 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayer4);
		Texture t5 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayer5);

		// Player exhaust uses five frames in order t1 to t5; simpleGaz gets its own five-frame
		// series. loadMultiPlayerImgs later reads indices 0 to 4 of these arrays.
		PlayerGazDrawable.standard.gazDrawables = new Texture[] { t1, t2, t3, t4, t5 };
		PlayerGazDrawable.simpleGaz.gazDrawables = new Texture[] { textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayersimple1),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayersimple2), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayersimple3),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayersimple4), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.reacteurplayersimple5) };

		// Enemy exhaust frames. Albatros and GuardianCivilShip get tg2a as their middle frame;
		// every other setGazTextures call in this method gets tg2.
		Texture tg1 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.react_ennemis1);
		Texture tg2 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.react_ennemis2);
		Texture tg2a = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.react_ennemis2a);
		Texture tg3 = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.react_ennemis3);
		// Also passed to RocketTourelle below as its third texture.
		Texture bigAsteroidTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.asteroid2);
		BigAsteroid.setTexture(bigAsteroidTexture);

		BasicEnnemyShip.setGazTextures(tg1, tg2, tg3);
		DefensorShip.setGazTextures(tg1, tg2, tg3);
		Albatros.setGazTextures(tg1, tg2a, tg3);
		GuardianCivilShip.setGazTextures(tg1, tg2a, tg3);
		TransportCivilShip.setGazTextures(tg1, tg2, tg3);
		MobileShopShip.setGazTextures(tg1, tg2, tg3);
		TurtleCivilSpaceShip.setGazTextures(tg1, tg2, tg3);
		SquidCivilShip.setGazTextures(tg1, tg2, tg3);
		PoliceShip.setGazTextures(tg1, tg2, tg3);
		TaupeShip.setGazTextures(tg1, tg2, tg3);

		TaupeShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.taupe_ship), tmpTextureAsteroid);

		Texture rocketTourelleBaseTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.rocket_tourelle_base);
		RocketTourelle.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.rocket_tourelle), rocketTourelleBaseTexture, bigAsteroidTexture);

		FrelonShip.setShieldTexture(bouclierTexture);

		// The background textures are the only loads here that pass true as the extra argument.
		Texture backStar = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_star, true);
		Texture backStarBrown = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_brown_star, true);
		Texture backStarRed = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_red_star, true);
		Texture backStarBlue = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_blue_star, true);
		Texture backPurpule = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_purpule, true);
		Texture backNebu = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_nebu, true);
		Texture backFogTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_fog, true);
		Texture gridTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.back_grid, true);

		// The live background covers 1024 * 12.5 = 12800 units per side, with stars, fog and grid.
		// Among the BackImage variants, Black_default is 8192, Brown is 9600 and the rest are
		// 12800.
		Background b = new Background(new Vector2(1024 * 12.5f, 1024 * 12.5f), backStar, backFogTexture, gridTexture);
		Background.BackImage.Black_default.setTexture(new Vector2(1024 * 8, 1024 * 8), backStar);
		Background.BackImage.Brown.setTexture(new Vector2(1024 * 9.375f, 1024 * 9.375f), backStarBrown);
		Background.BackImage.Red.setTexture(new Vector2(1024 * 12.5f, 1024 * 12.5f), backStarRed);
		Background.BackImage.Blue.setTexture(new Vector2(1024 * 12.5f, 1024 * 12.5f), backStarBlue);
		Background.BackImage.Purple.setTexture(new Vector2(1024 * 12.5f, 1024 * 12.5f), backPurpule);
		Background.BackImage.Nebuleuse.setTexture(new Vector2(1024 * 12.5f, 1024 * 12.5f), backNebu);

		Texture trackTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.track_round);
		FixedTrackElement.setTexture(trackTexture);

		// Installs the background built above as the renderer's background object.
		ObjectRegistry.INSTANCE.gameRenderer.backgroundObject = b;
		// texthudmap is reused: first for the joystick image shared by Joystick and LaserJoystick,
		// then for each planet image, then for the elite mark.
		Texture texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.joystick_new);
		Joystick.initTexture(texthudmap);
		LaserJoystick.initTexture(texthudmap);
		MenuButonLink.initTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.main_menu_icon));
		Radar.initTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.radar));
		SunDrawableObject.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.solar_1));
		texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.planet_1);
		PlanetDrawableObject.Kind.blue_planet.setTexture(texthudmap);
		texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.planet_transparent_blue);
		PlanetDrawableObject.Kind.transparent_blue.setTexture(texthudmap);
		texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.red_planet);
		PlanetDrawableObject.Kind.red_planet.setTexture(texthudmap);
		texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.green_planet);
		PlanetDrawableObject.Kind.green_planet.setTexture(texthudmap);

		EnergyBullet.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.whitebullet));
		MalachiteAsteroid.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.asteroid_emerald));
		RubyAsteroid.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.asteroid_ruby));
		EpaveAlbatros.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.epave_alba_1), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.epave_alba_2));
		EnergyLaser.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.laser_court));
		AlienLaser.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_projectile));
		Missile.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.missile2));
		LittleMissile.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.missile_petit));
		MicroMissile.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.missile_micro));

		// Four nozzle frames, passed to Missile in array order.
		Texture t[] = new Texture[] { textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tuyere1), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tuyere2),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tuyere3), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tuyere4) };
		Missile.setTuyereDrawable(t[0], t[1], t[2], t[3]);

		// Eight frames for SpaceMan, naufrage1 to naufrage8, in array order.
		t = new Texture[] { textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage1), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage2),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage3), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage4),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage5), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage6),
		        textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage7), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.naufrage8), };

		SpaceMan.setTextures(t);

		Missile.setMiniTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alert_2), new Vector2(50, 50));

		texthudmap = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.elite_mark);
		// One elite-mark texture wrapped at two sizes, VECTOR_16 for normal enemies and VECTOR_32
		// for the big mark.
		Ennemis.ELITE_MARK_SIZE_NORMAL = new Drawable(Vector2.VECTOR_16, texthudmap);
		Ennemis.ELITE_MARK_SIZE_BIG = new Drawable(Vector2.VECTOR_32, texthudmap);

		Texture tmpTexturePortal = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.spacegate);
		Texture tmpTexturePortalMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.spacegatemini);

		Portal.setTexture(tmpTexturePortal);
		Portal.setMiniTexture(tmpTexturePortalMini);

		BasicEnnemyShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.ennemis_1));
		Texture fixedTourelleBaseTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tourelle_base_fixe);
		FixedTourelle.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.tourelle_canon), fixedTourelleBaseTexture);

		// canon_ship1 is the turret base for Albatros, GuardianCivilShip and DefensorShip, and for
		// the five civil ship setters below: transport, mobile shop, turtle, squid and police.
		Texture albaTurelleBaseTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.canon_ship1);

		Albatros.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.mini_croiseur), albaTurelleBaseTexture);
		GuardianCivilShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.croiseur_gentil), albaTurelleBaseTexture);

		Texture station2Texture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station2);
		Texture station2TextureMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station2_mini);
		Texture station2TextureMiniSpecial = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station2_mini_special);
		BasicTradeStation.setTexture(station2Texture);
		// Basic trade stations have two mini icons, a normal one and a special one.
		BasicTradeStation.setMiniTexture(station2TextureMini, station2TextureMiniSpecial);
		DestroyablePirateStation.setMiniTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_pirate_mini));

		Texture station3Texture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_militaire);
		Texture station3TextureMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_militaire_mini);
		// MissionStation and CasinoStation share both the station_militaire texture and its mini
		// icon.
		MissionStation.setTexture(station3Texture);
		MissionStation.setMiniTexture(station3TextureMini);
		CasinoStation.setTexture(station3Texture);
		CasinoStation.setMiniTexture(station3TextureMini);

		Texture station4Texture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_solaire);
		Texture station4TextureM = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_solaire_mobile);
		Texture station4TextureMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_solaire_mini);
		SolarPlanStation.setTexture(station4Texture, station4TextureM);
		SolarPlanStation.setMiniTexture(station4TextureMini);

		Texture station5Texture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_mine);
		Texture station5TextureMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.station_mine_mini);
		ThreeDockStation.setTexture(station5Texture);
		ThreeDockStation.setMiniTexture(station5TextureMini);

		Texture station6Texture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_spacestation);
		Texture station6TextureMini = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_spacestation_mini);
		AlienTradeStation.setTexture(station6Texture);
		AlienTradeStation.setMiniTexture(station6TextureMini);

		DefensorShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.defensor), albaTurelleBaseTexture);

		// TransportCivilShip and MobileShopShip share the transporteur hull; the mobile shop also
		// gets its own icon.
		Texture transporteurTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.transporteur);
		TransportCivilShip.setTexture(transporteurTexture, albaTurelleBaseTexture);
		MobileShopShip.setTexture(transporteurTexture, albaTurelleBaseTexture, textureLibrary.loadTexture(view.getContext(), gl, R.drawable.mobile_shop_icon));
		TurtleCivilSpaceShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.civil1), albaTurelleBaseTexture);
		SquidCivilShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.civil3), albaTurelleBaseTexture);
		PoliceShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.police), albaTurelleBaseTexture);
		PoliceShip.setShieldTexture(bouclierTexture);

		HudImages.setHeartTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.ic_heart));
		HudImages.setShieldTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.opengl_ic_shield));
		HudImages.setShieldFasterTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.shield_reload_faster));

		HudImages.missileButon.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.hud_missile));
		HudImages.laserButon.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.hud_laser));
		HudImages.galaxyButton.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.map_icon));
		HudImages.boosterButton.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.hud_booster));

		HudImages.galaxyButtonMoga.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.moga_btn_y));
		HudImages.jumpButtonMoga.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.moga_btn_a));
		HudImages.backButtonMoga.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.moga_btn_b));

		Mission.setTargetTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.target), textureLibrary.loadTexture(view.getContext(), gl, R.drawable.cross));
		Mission.setTreasureTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.treasure));

		// The countermesure texture is shared by VortexProjectile and ElectricBullet.
		Texture countenTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.countermesure);

		VortexProjectile.setTexture(countenTexture);
		ElectricBullet.setTexture(countenTexture);

		// FrelonShip gets its hull and exhaust here; its shield was set earlier from
		// bouclierTexture.
		FrelonShip.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.frelon));
		FrelonShip.setGazTextures(tg1, tg2, tg3);

		AlienBlatte.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_blatte));
		Texture alienSentryBaseTexture = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_sentry_base);
		AlienTourelle.setTexture(textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien_sentry_head), alienSentryBaseTexture);

		// The animated alien ships, explosions and loot images load after the static textures
		// above.
		loadUfoAlienShip(gl);
		loadRatAlienShip(gl);

		loadAnimatedExplosionTexture(gl);
		initLootTexture(gl);

		// Must stay after the PlayerShipSpec.Image and PlayerGazDrawable assignments above,
		// because it wraps those textures.
		loadMultiPlayerImgs(gl);

		// A ship that already exists is asked to pick up its images now. If there is no ship yet,
		// this step does nothing.
		if (ObjectRegistry.INSTANCE.playerShip != null) {
			ObjectRegistry.INSTANCE.playerShip.ensureImageLoaded();
		}
	}

	/**
	 * Loads fifteen UFO frames in resource order, so res[0] is alien10001 and res[14] is
	 * alien10015.
	 */
	public void loadUfoAlienShip(GL10 gl) {
		Texture[] res = new Texture[15];
		res[0] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10001);
		res[1] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10002);
		res[2] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10003);
		res[3] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10004);
		res[4] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10005);
		res[5] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10006);
		res[6] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10007);
		res[7] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10008);
		res[8] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10009);
		res[9] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10010);
		res[10] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10011);
		res[11] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10012);
		res[12] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10013);
		res[13] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10014);
		res[14] = textureLibrary.loadTexture(view.getContext(), gl, R.drawable.alien10015);
		UfoAlienShip.setTexture(res);
	}

	/**
	 * Handles death in single-player only; in multiplayer the method does nothing. The ship is
	 * restored in place rather than rebuilt.
	 */
	public void onPlayerDeath() {
		if (!MultiplayerGame.isInMulti) {
			PlayerShip pl = PlayerShip.instance();
			// The penalty amount comes from XpBuilder and is removed from the current ship
			// inventory's credits.
			int malus = XpBuilder.getDeathMoneyPenality();
			playerCurrentShipInventory.removeCredit(malus);
			pl.setFullLifeAndShieldUp();
			// Only requests a reinit from the level; the reset itself happens elsewhere.
			currentLevel.requestLevelReinit();
			// The missile counter and both shot timers go back to 0, and all alterations are
			// removed.
			pl.nbrMissileOnMe = 0;
			pl.nextShootMissileAlowed = 0;
			pl.nextShootAlowed = 0;
			pl.removeAllAlterations();
		}

	}

	/**
	 * Marks the game as started, starts or resumes music, tells the UI to remove the splash, then
	 * resumes the thread. If no music is selected, currentLevel must be set, because its
	 * musicResourceId is read.
	 */
	public void onSurfaceReady() {
		started = true;
		if (!ObjectRegistry.INSTANCE.musicManager.isMusicSelected()) {
			ObjectRegistry.INSTANCE.musicManager.playMusicResource(currentLevel.musicResourceId);
		}
		else {
			ObjectRegistry.INSTANCE.musicManager.resumeMusic();
		}
		// The UI side receives a Message whose Bundle maps "ACTION" to the MESSAGE_REMOVE_SPLASH
		// name.
		Message m = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("ACTION", MessageBuilder.MessageType.MESSAGE_REMOVE_SPLASH.name());
		m.setData(b);
		handler.sendMessage(m);
		// The input queue is cleared before resumeGame, so the loop restarts with an empty queue.
		gameThread.clearInputQueue();
		gameThread.resumeGame();
	}

	/**
	 * Saves the ship's life into playerInfo before pausing the thread. The cast truncates, so a
	 * life of 57.9 is stored as 57.
	 */
	public void pause() {
		if (PlayerShip.instance() != null) {
			ObjectRegistry.INSTANCE.game.playerInfo.updateCurLife((int) PlayerShip.instance().life);
		}
		gameThread.pauseGame();
	}
	
	/**
	 * Leaves the galaxy map. It flags the map change as done with a return requested, cancels the
	 * shoot touch, stops the player ship shooting and turns off both controller zoom flags, then
	 * asks the thread to return from the galaxy map. mapMode and globalMapMode are not changed
	 * here.
	 */
	public void requestUnSetGlobalMapMode() {
		gameThread.doneSetMapMode = true;
		gameThread.requestBackFromMap = true;
		gameThread.shootEventIndex = -1;
		ObjectRegistry.INSTANCE.playerShip.isShooting = false;

		gameThread.mapMogaDeZoomEnabled = false;
		gameThread.mapMogaZoomEnabled = false;
		gameThread.requestBackFromGalaxyMap();
	}

	/**
	 * Leaves the local map. It drops the move touch, sets the camera touch mode to NONE, flags the
	 * return, cancels shooting and turns off both controller zoom flags. The camera centre goes
	 * back to the position saved on entry.
	 */
	public void requestUnSetMapMode() {
		gameThread.mooveEventId = -1;

		gameThread.mapMode = GameThread.CameraTouchMode.NONE;
		gameThread.doneSetMapMode = true;
		gameThread.requestBackFromMap = true;
		// The camera's current z offset is set to 3000, and targetZDecal is set to 0 below.
		ObjectRegistry.INSTANCE.camera.curZDecal = 3000;

		gameThread.mapMogaDeZoomEnabled = false;
		gameThread.mapMogaZoomEnabled = false;
		ObjectRegistry.INSTANCE.camera.targetZDecal = 0;

		gameThread.shootEventIndex = -1;
		ObjectRegistry.INSTANCE.playerShip.isShooting = false;

		// Copies the position saved on the first entry into a map back to the camera centre.
		ObjectRegistry.INSTANCE.camera.centerPosition.setSameAs(beforeMapModePlayerPos);
	}

	public void resume() {
		gameThread.resumeGame();
	}

	/**
	 * Opens the galaxy map in single-player only. It stops any camera drift by zeroing both offset
	 * speeds and centres the camera on the current level's mapPos. curentSeenLevel starts at the
	 * current level's id.
	 */
	public void setGlobalMapMode() {
		if (!MultiplayerGame.isInMulti) {
			// The player position is saved only when no map is open. Going from the local map to
			// the galaxy map keeps the earlier position instead of a camera position.
			if (!mapMode) {
				beforeMapModePlayerPos.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
			}
			mapMode = true;
			globalMapMode = true;
			gameThread.doneSetMapMode = false;
			gameThread.decalSpeedX = 0;
			gameThread.decalSpeedY = 0;
			gameThread.curentSeenLevel = ObjectRegistry.INSTANCE.game.currentLevel.id;
			ObjectRegistry.INSTANCE.camera.centerPosition.setSameAs(ObjectRegistry.INSTANCE.game.currentLevel.id.mapPos);
			ObjectRegistry.INSTANCE.levelProperties.checkFirstGalaxyMode();
		}
	}

	/**
	 * Forwards the Handler to the thread only. The game's own handler field, used by
	 * onSurfaceReady, stays unchanged; updateHandler replaces both.
	 */
	public void setHandler(Handler h) {
		if (gameThread != null) {
			gameThread.setHandler(h);
		}
	}

	/**
	 * Opens the local map in single-player only. On the first entry it saves the ship position. If
	 * a map is already open, for example coming from the galaxy map, it puts the camera centre
	 * back on the saved position. It then zeroes the offset speeds and both controller zoom flags.
	 */
	public void setMapMode() {
		if (!MultiplayerGame.isInMulti) {
			if (!mapMode) {
				beforeMapModePlayerPos.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
			}
			else {
				ObjectRegistry.INSTANCE.camera.centerPosition.setSameAs(beforeMapModePlayerPos);
			}
			mapMode = true;
			globalMapMode = false;
			gameThread.doneSetMapMode = false;
			gameThread.decalSpeedX = 0;
			gameThread.decalSpeedY = 0;

			gameThread.mapMogaDeZoomEnabled = false;
			gameThread.mapMogaZoomEnabled = false;
			ObjectRegistry.INSTANCE.levelProperties.checkFirstRadarMode();

		}
	}

	/**
	 * Must be called before any texture loader, since they all read the view's Context.
	 */
	public void setView(MainView view) {
		this.view = view;
	}

	/**
	 * Shows the cargo-full droid dialog at most once every 120000 ms of uptime. For example, a
	 * call at 50000 shows it and sets the limit to 170000. A call at 100000 shows nothing, and
	 * because the test is strict, the next dialog needs a call after 170000.
	 */
	public void showNotEnoughPlaceInCargo() {
		long curT = SystemClock.uptimeMillis();
		if (curT > nextTimeCanDisplayNotEnoughSpace) {
			gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.notifNotEnoughSpace, 1000, true);
			nextTimeCanDisplayNotEnoughSpace = curT + (DELAY_BETWEEN_TWO_NOTIFICATIONS_IN_SEC * 1000);
		}

	}

	/**
	 * Starts the GameThread created in the constructor.
	 */
	public void startGame() {
		gameThread.start();
	}

	/**
	 * Replaces the game's handler and the thread's handler, so onSurfaceReady's messages and the
	 * thread's messages both go to the new one.
	 */
	public void updateHandler(Handler h) {
		this.handler = h;
		gameThread.setHandler(h);
	}
}

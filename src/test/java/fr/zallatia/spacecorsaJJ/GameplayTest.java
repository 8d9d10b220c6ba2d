/*
 * Plays the game end to end under Robolectric. Each test dispatches touch and back-key events to
 * Main, then polls game state with until while the game thread and renderer run in real time.
 * Tests run in name order against the one game held by ObjectRegistry, so they lean on each other:
 * g leaves the pilot in genesis, and h expects genesis and returns to the tutorial. The shared
 * helpers do the repeated setup: start recreates the activity over the running game, whilePaused
 * edits game objects while the game thread waits, and until closes any showing dialog before each
 * check.
 */
package fr.zallatia.spacecorsaJJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionRepository;
import fr.zallatia.spacecorsaJJ.business.mission.VentoHighMissions;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.player.PlayerInfo;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.HudImages;
import fr.zallatia.spacecorsaJJ.display.hud.Joystick;
import fr.zallatia.spacecorsaJJ.display.hud.Radar;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.LevelsGlobalProperties;
import fr.zallatia.spacecorsaJJ.game.levels.builders.TwinStarLevelBuilder;
import fr.zallatia.spacecorsaJJ.textengine.GLText;
import fr.zallatia.spacecorsaJJ.utils.SplashscreenDisplayer;

import host.GLSurfaceViewShadow;
import host.HostGL10;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's jobs, played from Main as on a device (landscape 800x480). The methods run in name
 * order and share the game, as a device process whose activity is recreated: the first one is the
 * first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameplayTest {

	/**
	 * Replaced by every start(); main is its activity and receives every dispatched touch and key
	 * event.
	 */
	private ActivityController<Main> controller;
	private Main main;

	/**
	 * Must run first: no saved config exists yet, so the restored default has isFirstStart set,
	 * and the test later checks that starting the tutorial cleared it.
	 */
	@Test
	public void a_firstStartShowsTheSplashThenPlaysTheTutorial() throws Exception {
		// Built here rather than through GameStart.main() to see the splash before the main
		// thread runs the game's message that removes it.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		// Checked right after setup, before any step lets the main looper run the message that
		// removes the splash.
		assertTrue("splash shown while the surface is not ready", SplashscreenDisplayer.isDisplaying());
		assertTrue("the game started and the splash went away", GameStart.until(new GameStart.Condition() {
			public boolean holds() {
				return game() != null && game().started && !SplashscreenDisplayer.isDisplaying();
			}
		}, 20000));
		assertEquals("tutorial", game().currentLevel.name);
		assertEquals("GENESIS_TUTORIAL", ObjectRegistry.INSTANCE.currentMission.missionId);
		assertFalse(ObjectRegistry.INSTANCE.config.isFirstStart);

		// the game thread moves the world, the renderer draws frames and the HUD
		Map<Element, Vector2> before = new HashMap<Element, Vector2>();
		// Positions are copied into new vectors because the game thread keeps mutating the
		// elements' own position objects.
		for (Element e : elements()) {
			before.put(e, new Vector2(e.position.x, e.position.y));
		}
		// Frame count from the host GL surface shadow; more than 10 new frames in one real second
		// shows the renderer thread is running.
		long frames = GLSurfaceViewShadow.framesDrawn();
		GameStart.step(1000);
		int moved = 0;
		for (Map.Entry<Element, Vector2> e : before.entrySet()) {
			if (!e.getKey().position.equals(e.getValue())) {
				moved++;
			}
		}
		assertTrue("elements moved: " + moved, moved > 10);
		assertTrue(GLSurfaceViewShadow.framesDrawn() > frames + 10);
		// The HUD stores the life percentage it last drew, so equality with the ship's value shows
		// the life bar was drawn.
		assertEquals(ship().lifeInPourc, ObjectRegistry.INSTANCE.gameRenderer.lastPlayerLifeInPourc, 0.001);
		assertTrue(GameRenderer.playerMoney, GameRenderer.playerMoney.startsWith("Credit : "));

		// the tutorial greets the new pilot
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome != null && welcome.isShowing());
		assertEquals(main.getString(R.string.welcomeMessage),
				((TextView) welcome.findViewById(R.id.txtMessage)).getText().toString());
		// The dialog pauses the game thread, and its cancel button resumes it.
		assertTrue(game().gameThread.paused);
		welcome.findViewById(R.id.btnCancel).performClick();
		assertFalse(game().gameThread.paused);
	}

	@Test
	public void b_joystickDragSteersAndThrustsTheShip() throws Exception {
		// Each test from here on recreates the activity over the game left by the previous test.
		start();
		final PlayerShip ship = ship();
		final Vector2 from = new Vector2(ship.position.x, ship.position.y);
		// drag from the joystick's centre towards the right of the screen, and hold
		touch(MotionEvent.ACTION_DOWN, joyX(0), joyY(0));
		// Finger moved 70 px to the right of the joystick centre, in screen pixels; joyY(0) keeps
		// it level with the centre.
		touch(MotionEvent.ACTION_MOVE, joyX(70), joyY(0));
		play(1500);
		// The assertions take 90 degrees as pointing right: spin within 1 degree of it and more
		// than 100 px gained along x within 10 seconds.
		assertTrue("moved right: " + ship.position, until(() -> Math.abs(ship.spin - 90) <= 1 && ship.position.x - from.x > 100, 10000));
		assertTrue(ship.isPousee);
		assertEquals(90, ship.targetAngle, 1);
		// Drift along y stays smaller than the gain along x, so the motion is mostly rightward.
		assertTrue(Math.abs(ship.position.y - from.y) < ship.position.x - from.x);

		touch(MotionEvent.ACTION_UP, joyX(70), joyY(0));
		// Lifting the finger must clear both the thrust flag and the current thrust force.
		assertTrue("thrust released", until(() -> !ship.isPousee && ship.curPouseeForce == 0, 5000));
	}

	@Test
	public void c_laserButtonFiresWhileHeld() throws Exception {
		start();
		// Counted before the press, so a larger count afterwards can only come from new shots.
		final int bullets = countBulletsOf(ship());
		// HUD positions count y upward from the bottom; screenY turns them into the screen's
		// downward y.
		touch(MotionEvent.ACTION_DOWN, HudImages.laserButon.imagePos.x, screenY(HudImages.laserButon.imagePos.y));
		assertTrue("fires", until(() -> ship().isShooting && countBulletsOf(ship()) > bullets, 5000));
		touch(MotionEvent.ACTION_UP, HudImages.laserButon.imagePos.x, screenY(HudImages.laserButon.imagePos.y));
		assertTrue("stops", until(() -> !ship().isShooting, 5000));
	}

	@Test
	public void d_missileButtonFiresAMissile() throws Exception {
		start();
		whilePaused(new Runnable() {
			public void run() {
				game().playerCurrentShipInventory.forceAddObject(new SpaceObject(SpaceObjectType.missile, 2));
			}
		});
		// Asserted right after resume with no step, so the ship's missile count already reflects
		// the inventory change.
		assertEquals(2, ship().missileCount);
		// A down then an up on the button counts as one press.
		touch(MotionEvent.ACTION_DOWN, HudImages.missileButon.imagePos.x, screenY(HudImages.missileButon.imagePos.y));
		touch(MotionEvent.ACTION_UP, HudImages.missileButon.imagePos.x, screenY(HudImages.missileButon.imagePos.y));
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return ship().missileCount == 1;
			}
		}, 10000));
		boolean found = false;
		for (Element e : elements()) {
			// The missile is matched by sender identity, so missiles from other ships are ignored.
			found |= e instanceof Missile && ((Missile) e).sender == ship();
		}
		assertTrue("the missile flies", found);
		// Firing also takes the missile out of the inventory, from 2 to 1.
		assertEquals(1, game().playerCurrentShipInventory.getMissileCount());
	}

	@Test
	public void e_boosterButtonBoostsOnTheShield() throws Exception {
		start();
		whilePaused(new Runnable() {
			public void run() {
				game().playerInfo.equipGear(SpaceObjectType.goodBooster);
			}
		});
		final PlayerShip ship = ship();
		// Equipping the gear enables the booster spec immediately, checked before any step.
		assertTrue(ship.boosterSpec.boosterEnabled);
		// Shield value before boosting, so a lower value after 500 ms of game time shows the boost
		// spent shield.
		final float shield = ship.shield.currentValue;
		float x = HudImages.boosterButton.imagePos.x, y = screenY(HudImages.boosterButton.imagePos.y);
		touch(MotionEvent.ACTION_DOWN, x, y);
		playGameTime(500);
		assertTrue(ship.isBoosterEnabled);
		assertTrue(ship.isPousee);
		assertTrue("shield spent on the boost", ship.shield.currentValue < shield);
		// Speed reached after 500 ms of boosting, compared below with the speed from the joystick
		// over the same game time.
		float boosted = ship.speed.length();
		touch(MotionEvent.ACTION_UP, x, y);
		assertTrue("boost released", until(() -> !ship.isBoosterEnabled && !ship.isPousee, 5000));

		// the same time on the joystick at full thrust gains less speed than the boost did
		whilePaused(new Runnable() {
			public void run() {
				// Zeroed so the joystick run measures only the speed it gains itself.
				ship.speed.set(0, 0);
			}
		});
		// The finger sits Joystick.DEMI_DIM above the joystick centre, which the comment below
		// takes as full thrust.
		touch(MotionEvent.ACTION_DOWN, joyX(0), joyY(Joystick.DEMI_DIM));
		playGameTime(500);
		touch(MotionEvent.ACTION_UP, joyX(0), joyY(Joystick.DEMI_DIM));
		assertTrue(boosted + " > " + ship.speed.length(), boosted > ship.speed.length());
	}

	@Test
	public void f_mapAndGalaxyMapOpenAndClose() throws Exception {
		// One radar tap opens the local map without the galaxy map.
		start();
		tapRadar();
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return game().mapMode && !game().globalMapMode;
			}
		}, 10000));
		tap(HudImages.galaxyButton.imagePos.x, screenY(HudImages.galaxyButton.imagePos.y));
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return game().globalMapMode;
			}
		}, 10000));
		// The galaxy map opens on the sector of the current level.
		assertEquals(game().currentLevel.id, game().gameThread.curentSeenLevel);

		back();
		assertTrue("back leaves the galaxy map", until(new GameStart.Condition() {
			public boolean holds() {
				return !game().mapMode && !game().globalMapMode;
			}
		}, 5000));

		// Both conditions are reused for the radar toggle and for the back key.
		final GameStart.Condition mapOpen = new GameStart.Condition() {
			public boolean holds() {
				return game().mapMode;
			}
		};
		final GameStart.Condition mapClosed = new GameStart.Condition() {
			public boolean holds() {
				return !game().mapMode;
			}
		};
		tapRadar();
		assertTrue(until(mapOpen, 2000));
		tapRadar();
		assertTrue("the radar closes the map", until(mapClosed, 5000));
		tapRadar();
		assertTrue(until(mapOpen, 2000));
		back();
		assertTrue("back closes the map", until(mapClosed, 5000));
		// The back key in map mode closes the map instead of raising the exit question that l
		// expects outside map mode.
		assertTrue("no exit question in map mode", ShadowDialog.getLatestDialog() == null
				|| !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void g_portalTakesThePlayerToGenesis() throws Exception {
		// Expects the tutorial, where a restarted game puts the pilot after f.
		start();
		assertEquals("tutorial", game().currentLevel.name);
		final Portal portal = game().currentLevel.findPortalByName("> genesis <");
		whilePaused(new Runnable() {
			public void run() {
				// Placed 100 px to the right of the portal with zero speed, so the portal alone
				// must trigger the level change.
				ship().position.set(portal.position.x + 100, portal.position.y);
				ship().speed.set(0, 0);
			}
		});
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return game().currentLevel.id == LevelId.GENESIS;
			}
		}, 10000));
		Portal arrival = game().currentLevel.findPortalByName("> tutorial <");
		// Arrival is within 500 px of genesis' portal back to the tutorial.
		assertTrue(ship().position.distance(arrival.position) < 500);
		assertTrue(game().currentLevel.elements.contains(ship()));
		// The player's info records the newly loaded level by name.
		assertEquals("genesis", game().playerInfo.lastLevelLoaded);
	}

	@Test
	public void h_galaxyMapJumpTakesThePlayerBackToTheTutorial() throws Exception {
		// Relies on g having left the pilot in genesis.
		start();
		assertEquals(LevelId.GENESIS, game().currentLevel.id);
		whilePaused(new Runnable() {
			public void run() {
				// A hyperdrive engine and 20 energy cells let the galaxy map offer a jump.
				game().playerInfo.playerGear.hyperdriveEngine = SpaceObjectType.goodHyperdriveEngine;
				game().playerCurrentShipInventory.forceAddObject(new SpaceObject(SpaceObjectType.energyCell, 20));
			}
		});
		tapRadar();
		until(new GameStart.Condition() {
			public boolean holds() {
				return game().mapMode;
			}
		}, 10000);
		tap(HudImages.galaxyButton.imagePos.x, screenY(HudImages.galaxyButton.imagePos.y));
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				// doneSetMapMode is awaited so the swipe below lands on a finished galaxy map.
				return game().globalMapMode && game().gameThread.doneSetMapMode;
			}
		}, 5000));
		// swipe up: the map shows the sector below
		touch(MotionEvent.ACTION_DOWN, 200, 400);
		// Screen y falls from 400 to 250, so the finger moves 150 px upward.
		touch(MotionEvent.ACTION_MOVE, 200, 300);
		touch(MotionEvent.ACTION_UP, 200, 250);
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return game().gameThread.curentSeenLevel == LevelId.TUTORIAL && game().gameThread.canJump;
			}
		}, 10000));
		// Cells counted before jumping; fewer afterwards shows the jump consumed some.
		final int cells = game().playerCurrentShipInventory.getQuantityOf(SpaceObjectType.energyCell);
		tap(HudImages.jumpButton.imagePos.x, screenY(HudImages.jumpButton.imagePos.y));
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return ship().hyperDriveJumpRequested;
			}
		}, 10000));
		// The jump lands in the tutorial and also closes the map, within 12 seconds.
		assertTrue(until(new GameStart.Condition() {
			public boolean holds() {
				return game().currentLevel.id == LevelId.TUTORIAL && !game().mapMode;
			}
		}, 12000));
		assertTrue(game().playerCurrentShipInventory.getQuantityOf(SpaceObjectType.energyCell) < cells);
	}

	@Test
	public void i_enemyAttacksIsShotDownAndItsLootIsPickedUp() throws Exception {
		// Relies on h having brought the pilot back to the tutorial.
		start();
		final PlayerShip ship = ship();
		final PlayerInfo info = game().playerInfo;
		final BasicEnnemyShip enemy = EnnemisFactory.newBasicEnnemisShip(0);
		whilePaused(new Runnable() {
			public void run() {
				enemy.initPosition(ship.position.x, ship.position.y + 400);
				// DEV_ALWAYS keeps the enemy's loot range but makes the drop certain, so the loot
				// check below cannot fail on chance.
				enemy.lootConfig = new LootConfig(LootProbability.DEV_ALWAYS, enemy.lootConfig.lootRange);
				enemy.initChasePlayer();
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(enemy);
			}
		});
		// Life and shield are summed, so damage counts whichever of the two absorbs it.
		final float health = ship.life + ship.shield.currentValue;
		assertTrue("the enemy attacks", until(new GameStart.Condition() {
			public boolean holds() {
				return ship.life + ship.shield.currentValue < health;
			}
		}, 10000));

		// aim with the joystick (no thrust near its centre) while holding the laser
		final int level = info.level;
		// Either more xp or a higher level counts as a reward below, so a level-up that leaves
		// curXp lower still passes.
		final long xp = info.curXp;
		final long credit = game().playerCurrentShipInventory.getCredit();
		final int goods = quantity(game().playerCurrentShipInventory);
		touch2(MotionEvent.ACTION_DOWN, joyX(0), joyY(0), 0, 0, 1);
		// Pointer index 1 shifted into the action marks the second finger, on the laser button, as
		// going down while finger 0 stays on the joystick.
		touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), joyX(0), joyY(0),
				HudImages.laserButon.imagePos.x, screenY(HudImages.laserButon.imagePos.y), 2);
		boolean killed = until(new GameStart.Condition() {
			public boolean holds() {
				// Re-aimed on every poll at 20 px from the joystick centre, following the enemy as
				// it moves.
				aimAt(enemy.position, 20);
				return enemy.removed && (info.level > level || info.curXp > xp);
			}
		}, 20000);
		// An up with both pointers ends the whole gesture, releasing joystick and laser together.
		touch2(MotionEvent.ACTION_UP, joyX(0), joyY(0), HudImages.laserButon.imagePos.x,
				screenY(HudImages.laserButon.imagePos.y), 2);
		assertTrue("the enemy was shot down and gave xp", killed);
		assertTrue("it dropped loot", countLoot() > 0);

		// fly to the loot
		touch(MotionEvent.ACTION_DOWN, joyX(0), joyY(0));
		boolean picked = until(new GameStart.Condition() {
			public boolean holds() {
				Element loot = nearestLoot();
				if (loot != null) {
					// A 50 px deflection while farther than 150 px to close in, then 20 px near
					// the loot.
					aimAt(loot.position, ship.position.distance(loot.position) > 150 ? 50 : 20);
				}
				Inventory inventory = game().playerCurrentShipInventory;
				// Credit or any goods quantity rising shows the loot was picked up, whatever it
				// dropped.
				return inventory.getCredit() > credit || quantity(inventory) > goods;
			}
		}, 15000);
		touch(MotionEvent.ACTION_UP, joyX(0), joyY(0));
		assertTrue("the ship picked the loot up", picked);
	}

	@Test
	public void j_playerDiesAndRespawns() throws Exception {
		start();
		final PlayerShip ship = ship();
		final Level level = game().currentLevel;
		final BasicEnnemyShip enemy = EnnemisFactory.newBasicEnnemisShip(0);
		whilePaused(new Runnable() {
			public void run() {
				// One life point with no shield and no shield reload lets the enemy's first hits
				// destroy the ship.
				ship.life = 1;
				// no shield, and none coming back while the enemy takes its time on a slow machine
				ship.shield.currentValue = 0;
				ship.shield.reloadUnitBySec = 0;
				// The enemy starts 200 px to the right and chases the ship.
				enemy.initPosition(ship.position.x + 200, ship.position.y);
				enemy.initChasePlayer();
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(enemy);
			}
		});
		assertTrue("the ship was destroyed", until(new GameStart.Condition() {
			public boolean holds() {
				return ship.removed;
			}
		}, 30000));
		// a removed ship picks no loot up: the credit stays until the respawn takes the penalty
		long credit = game().playerCurrentShipInventory.getCredit();
		// Read after the ship is removed, so the comparison below isolates the respawn penalty.
		int penalty = XpBuilder.getDeathMoneyPenality();
		assertTrue("the ship respawned", until(new GameStart.Condition() {
			public boolean holds() {
				// The respawn builds a new level object of the same name, so identity and name are
				// checked separately.
				return game().currentLevel != level && !ship.removed;
			}
		}, 8000));
		// The same ship object comes back, at full life, in the rebuilt level.
		assertSame(ship, ship());
		assertEquals(level.name, game().currentLevel.name);
		assertEquals(ship.maxLife, ship.life, 0.01);
		assertEquals(credit - penalty, game().playerCurrentShipInventory.getCredit());
		assertTrue(game().currentLevel.elements.contains(ship));
	}

	@Test
	public void k_aNewSurfaceReloadsTheTexturesUnderTheSplash() throws Exception {
		start();
		// The joystick texture of the old GL context, kept to compare identity after the new
		// surface loads.
		Texture joystick = Joystick.texture;
		// Pausing and resuming the activity gives the view a new surface, which shows the splash
		// again until the textures are reloaded.
		controller.pause();
		controller.resume();
		assertTrue(SplashscreenDisplayer.isDisplaying());
		assertTrue(GameStart.until(new GameStart.Condition() {
			public boolean holds() {
				return !SplashscreenDisplayer.isDisplaying();
			}
		}, 20000));
		assertNotNull(Joystick.texture);
		assertNotSame("textures of the new GL context", joystick, Joystick.texture);
		long frames = GLSurfaceViewShadow.framesDrawn();
		GameStart.step(500);
		// The renderer draws frames again after the reload.
		assertTrue(GLSurfaceViewShadow.framesDrawn() > frames);
		// the new surface's first HUD has drawn the life bar again
		assertEquals(ship().lifeInPourc, ObjectRegistry.INSTANCE.gameRenderer.lastPlayerLifeInPourc, 0.001);
	}

	@Test
	public void l_backAsksToConfirmLeaving() throws Exception {
		start();
		back();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.dialogConfirmExit),
				((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
		// The exit question pauses the game thread, and cancelling resumes it without finishing
		// the activity.
		assertTrue(game().gameThread.paused);
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(game().gameThread.paused);
		assertFalse(main.isFinishing());

		back();
		// The second back key asks again; confirming finishes Main.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void m_aPooledObjectFreedTwiceIsHandedOutOnce() throws Exception {
		// One bullet recycled twice must enter the pool only once: the first request gets it back
		// and the second request gets a different object.
		EnergyBullet bullet = GamePools.newEnnergyBullet();
		bullet.recycleToPool();
		bullet.recycleToPool();
		EnergyBullet first = GamePools.newEnnergyBullet();
		EnergyBullet second = GamePools.newEnnergyBullet();
		assertSame("reused", bullet, first);
		assertNotSame(first, second);
	}

	@Test
	public void n_glTextDrawsNullAndNonAsciiText() throws Exception {
		// A host GL10 stands in for the GL context, so GLText runs without a surface.
		HostGL10 gl = new HostGL10();
		GLText text = new GLText(gl, RuntimeEnvironment.getApplication().getAssets());
		// True only when the font asset is found rather than replaced by the default typeface.
		assertTrue(text.load("fonts/Roboto-Regular.ttf", 14, 2, 2));
		assertEquals(0, text.getLength(null), 0);
		// Accented Latin-1 letters have their own measured widths, so the longer text measures
		// wider.
		assertTrue(text.getLength("Orion à l'été") > text.getLength("Orion"));
		// Characters beyond Latin-1 are measured as the '?' glyph, so they still have width.
		assertTrue(text.getLength("\u4e2d\u6587") > 0);
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			// The euro sign and the newline are drawn as '?' too; 100 repetitions of 4 characters
			// give 400 quads, so with 64 per batch draw flushes 6 full batches and a last one of
			// 16.
			longText.append("\u00e9\u20ac\u4e2d\n");
		}
		text.begin(1, 1, 1, 1);
		// A null text returns before any vertex is added.
		text.draw(null, 0, 0, 0);
		text.draw(longText.toString(), 0, 0, 0);
		text.end();
	}

	@Test
	public void o_shipsLeftToLaunchFromTheDestroyedTwinStarsStationDoNotStopTheGame() throws Exception {
		start();
		// jumpTo clears the current mission and goes through the level's own change request.
		GameStart.jumpTo("twin stars", "> ventohigh <");
		// The station must stand before the batch is scheduled, so its later removal is what is
		// checked.
		assertNotNull("the pirate station stands", TwinStarLevelBuilder.pirateStation1);
		// the thirty-second tick schedules a batch of 2 or 3 ships, one a second, and the pilot
		// leaves at once: the batch waits in ventohigh
		whilePaused(new Runnable() {
			public void run() {
				TwinStarLevelBuilder.twinStarAnimator.onEveryThirtySec();
			}
		});
		GameStart.jumpTo("ventohigh", "> twin stars <");
		MissionRepository missions = ObjectRegistry.INSTANCE.missionRepository;
		try {
			// the station's destruction is handed in at ventohigh's mission board
			missions.addMissionToDoneList(VentoHighMissions.VENTOHIGH_DESTROY_PIRATE_TWIN);
			GameStart.jumpTo("twin stars", "> ventohigh <");
			assertNull("the station is gone", TwinStarLevelBuilder.pirateStation1);
			// Three seconds of game time in which the scheduled launches fall due with the station
			// gone.
			playGameTime(3000);
			assertTrue("the game thread runs", game().gameThread.isAlive());
		} finally {
			// Removed afterwards so the shared game does not keep the destroyed station for later
			// runs.
			missions.doneMissions.remove(VentoHighMissions.VENTOHIGH_DESTROY_PIRATE_TWIN);
		}
	}

	// --- helpers ---

	private static long clockAtEnd;

	/**
	 * Keeps the highest uptime any test reached, so start can move the next test's clock past it.
	 */
	@After
	public void keepTheClock() {
		clockAtEnd = Math.max(clockAtEnd, SystemClock.uptimeMillis());
	}

	/** Starts Main again over the running game, and waits for its surface to be ready. */
	private void start() throws InterruptedException {
		// GameStart.main catches up to its own last stepped clock; the lines below also cover time
		// reached after the last step.
		controller = GameStart.main();
		main = controller.get();
		// Robolectric starts each test's clock again, where a device's uptime goes on: the game
		// thread, which counts time from its last tick, would wait for the clock to catch up.
		long behind = clockAtEnd - SystemClock.uptimeMillis();
		if (behind > 0) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind + 50));
		}
		assertTrue(GameStart.until(new GameStart.Condition() {
			public boolean holds() {
				return !SplashscreenDisplayer.isDisplaying();
			}
		}, 20000));
		// a pilot who has seen the first-time hints: their dialogs would pause the game mid-test
		LevelsGlobalProperties p = ObjectRegistry.INSTANCE.levelProperties;
		// Set on every start, before play lets the game run.
		p.hasAlreadyLoot = p.hasAlreadyJump = p.hasAlreadyDied = p.hasAlreadyOpenRadar = p.hasAlreadyGalaxy = true;
		p.hasAlreadyKilledEnemy = p.hasAlreadyGotOneMissile = p.hasAlreadyOpenGalaxyWithJumpEngine = true;
		p.hasAlreadyShownBoosterExistanceNotification = p.hasAlreadyShownJumpEngineExistanceNotification = true;
		// 200 ms of play lets the game settle, closing any dialog that appears.
		play(200);
	}

	private static Game game() {
		return GameStart.game();
	}

	private static PlayerShip ship() {
		return ObjectRegistry.INSTANCE.playerShip;
	}

	/** Runs the change on the game's objects while the game thread waits in its pause. */
	private static void whilePaused(Runnable change) throws InterruptedException {
		// The pause alone does not stop a tick in progress; the loop waits until the game thread
		// actually blocks, so the change cannot interleave with a tick.
		ObjectRegistry.pause();
		while (game().gameThread.getState() != Thread.State.WAITING) {
			Thread.sleep(5);
		}
		change.run();
		game().resume();
	}

	/** Lets the game run, closing the character dialogs that pop up as a player would. */
	private static void play(long millis) throws InterruptedException {
		// Runs in 25 ms steps; a duration that is not a multiple rounds up, so 30 gives two steps
		// of 25.
		for (long left = millis; left > 0; left -= 25) {
			GameStart.step(25);
			closeDialog();
		}
	}

	/** Lets the game run for this much game time, however slowly this machine runs it. */
	private static void playGameTime(long millis) throws InterruptedException {
		// Game time, not real time: the wait ends once gameTimeMilli has advanced by millis, with
		// 10 extra real seconds allowed.
		final long end = ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli + millis;
		assertTrue("game time runs", until(() -> ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli >= end, millis + 10000));
	}

	private static boolean until(final GameStart.Condition condition, long millis) throws InterruptedException {
		// Closes the latest dialog before each check, so a dialog popping up mid-wait cannot leave
		// the game paused.
		return GameStart.until(new GameStart.Condition() {
			public boolean holds() {
				closeDialog();
				return condition.holds();
			}
		}, millis);
	}

	private static void closeDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// Clicks the cancel button, as the tests do for every dialog they dismiss.
			dialog.findViewById(R.id.btnCancel).performClick();
		}
	}

	private static float screenY(float hudY) {
		// Flips y: if screenWidthY is 480, a HUD y of 100 becomes screen y 380.
		return GameRenderer.screenWidthY - hudY;
	}

	private static float joyX(float dx) {
		return Joystick.POSX + dx;
	}

	/** dy counts upwards, like the HUD's coordinates. */
	private static float joyY(float dy) {
		// Example: joyY(10) lies 10 px above the joystick centre on screen, so its screen y is 10
		// less than joyY(0).
		return screenY(Joystick.POSY + dy);
	}

	/**
	 * Set on each ACTION_DOWN and reused, so every later event of the gesture carries the down
	 * time of its start.
	 */
	private long downTime;

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// A single-pointer event with meta state 0, at the current uptime.
		main.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
	}

	/** A touch with one or two fingers (ids 0 and 1). */
	private void touch2(int action, float x0, float y0, float x1, float y1, int count) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		// Both positions are listed, but only the first count entries are used.
		float[][] at = { { x0, y0 }, { x1, y1 } };
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = at[i][1];
		}
		// Precision 1 and 1, no device, edge flags or flags, from the touch screen source.
		main.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, count, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	private float aimX, aimY;

	/** Moves finger 0 on the joystick towards the target, radius px from its centre. */
	private void aimAt(Vector2 target, float radius) {
		// Angle from the ship to the target; the finger is put radius px from the joystick centre
		// along it, so a target straight to the right gives joyX(radius), joyY(0).
		double angle = Math.atan2(target.y - ship().position.y, target.x - ship().position.x);
		aimX = joyX((float) (radius * Math.cos(angle)));
		aimY = joyY((float) (radius * Math.sin(angle)));
		// When the game thread's shootEventIndex is 1 the move also carries finger 1 at the laser
		// button, otherwise only finger 0.
		int fingers = game().gameThread.shootEventIndex == 1 ? 2 : 1;
		touch2(MotionEvent.ACTION_MOVE, aimX, aimY, HudImages.laserButon.imagePos.x,
				screenY(HudImages.laserButon.imagePos.y), fingers);
	}

	private void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 100 ms of play lets the game handle the tap, closing any dialog.
		play(100);
	}

	private void tapRadar() throws InterruptedException {
		tap(Radar.POSX, screenY(Radar.POSY));
	}

	private void back() throws InterruptedException {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// 100 ms lets the main looper handle the key and the game react before the caller checks.
		GameStart.step(100);
	}

	/** A copy of the level's elements, taken while the game thread may change them. */
	private static java.util.List<Element> elements() {
		java.util.List<Element> copy = new java.util.ArrayList<Element>();
		// toArray takes a snapshot of the list; null entries are skipped.
		for (Object e : game().currentLevel.elements.toArray()) {
			if (e != null) {
				copy.add((Element) e);
			}
		}
		return copy;
	}

	private static int countBulletsOf(Element sender) {
		int n = 0;
		for (Element e : elements()) {
			if (e instanceof EnergyBullet && ((EnergyBullet) e).sender == sender) {
				n++;
			}
		}
		return n;
	}

	private static int countLoot() {
		int n = 0;
		for (Element e : elements()) {
			if (e instanceof LootElement && !e.removed) {
				n++;
			}
		}
		return n;
	}

	private static Element nearestLoot() {
		Element best = null;
		for (Element e : elements()) {
			// Only loot still in play counts; null when there is none, and i then leaves the aim
			// as it was.
			if (e instanceof LootElement && !e.removed
					&& (best == null || e.position.distance(ship().position) < best.position.distance(ship().position))) {
				best = e;
			}
		}
		return best;
	}

	private static int quantity(Inventory inventory) {
		int n = 0;
		for (SpaceObject o : inventory.getContentAsList()) {
			// Quantities are summed across stacks, so gaining more of a good already held still
			// raises the total.
			n += o.getQuantity();
		}
		return n;
	}
}

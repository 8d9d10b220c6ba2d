package fr.zallatia.spacecorsaJJ.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.business.gifts.GiftInstance;
import fr.zallatia.spacecorsaJJ.business.gifts.GiftRepository;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionRepository;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.player.PlayerInfo;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Config;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.LevelsGlobalProperties;
import fr.zallatia.spacecorsaJJ.utils.UserEngagement;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Saving and restoring from Main: first start, leaving and starting again, and the answers kept
 * in the shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveRestoreTest {

	@Test
	public void a_progressSurvivesLeavingTheGameAndStartingAgain() throws Exception {
		// ObjectRegistry builds its StorageManager before any game exists: the storages, which
		// read the game context, must wait for first use.
		assertNull(ObjectRegistry.INSTANCE.game);
		assertNotNull(ObjectRegistry.INSTANCE.storageManager);

		ActivityController<Main> controller = GameStart.main();
		Game game = GameStart.game();
		ObjectRegistry reg = ObjectRegistry.INSTANCE;
		// First start: defaults and the tutorial mission.
		assertFalse(reg.config.isFirstStart);
		assertEquals("GENESIS_TUTORIAL", reg.currentMission.missionId);
		assertEquals("GENESIS_TUTORIAL", reg.missionRepository.currentMission);
		assertEquals("tutorial", game.playerInfo.lastLevelLoaded);
		assertEquals(Inventory.getDefault().getCredit(), game.playerCurrentShipInventory.getCredit());

		// The player earns, loots, levels up, changes ship, moves on and makes progress.
		ObjectRegistry.pause();
		Inventory inventory = game.playerCurrentShipInventory;
		inventory.addCredit(123456);
		long credit = inventory.getCredit();
		int repairs = inventory.getQuantityOf(SpaceObjectType.instaRepair) + 3;
		inventory.forceAddObject(new SpaceObject(SpaceObjectType.instaRepair, 3));
		game.playerInfo.addXp(5000);
		int level = game.playerInfo.level;
		assertTrue(level > 0);
		game.playerInfo.availShips.add(SpaceObjectType.condorPlayerShip);
		game.playerInfo.changeShip(SpaceObjectType.condorPlayerShip);
		reg.missionRepository.addMissionToDoneList("GENESIS_TUTORIAL");
		Achievement.values()[0].add(1);
		long achievementValue = Achievement.values()[0].value;
		reg.giftRepository.addGift(GiftInstance.ofDecripted("20991231@0@500"));
		SpaceObjectType.diamond.getObjectPrice().current = 1234f;
		ObjectRegistry.resume();
		game.currentLevel.requestChangeLevel("ore belt", "> ventohigh <");
		assertTrue(GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return "ore belt".equals(GameStart.game().currentLevel.name);
			}
		}, 20000));

		// Leaving the game saves it.
		controller.pause().stop();

		// A new process starts with nothing in memory but the files.
		game.playerInfo = PlayerInfo.getDefaultInstance();
		game.playerCurrentShipInventory = Inventory.getDefault();
		reg.config = Config.getDefault();
		reg.missionRepository = MissionRepository.getDefaultInstance();
		reg.giftRepository = GiftRepository.getDefaultInstance();
		reg.levelProperties = LevelsGlobalProperties.getDefault();
		reg.priceConf = new PriceListRepresentation();
		Achievement.resetAll();
		SpaceObjectType.diamond.getObjectPrice().current = 600f;

		new StorageManager().restore();

		assertFalse("the first start is over", reg.config.isFirstStart);
		assertEquals(credit, game.playerCurrentShipInventory.getCredit());
		assertEquals(repairs, game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.instaRepair));
		assertEquals(level, game.playerInfo.level);
		assertEquals(SpaceObjectType.condorPlayerShip, game.playerInfo.playerGear.playerShip);
		assertEquals("ore belt", game.playerInfo.lastLevelLoaded);
		assertTrue(reg.levelProperties.visitedLevels.contains(LevelId.ORE_BELT));
		assertEquals("GENESIS_TUTORIAL", reg.missionRepository.currentMission);
		assertTrue(reg.missionRepository.hasDoneMission("GENESIS_TUTORIAL"));
		assertEquals(achievementValue, Achievement.values()[0].value);
		assertTrue(reg.giftRepository.hasBeenUsed(GiftInstance.ofDecripted("20991231@0@500")));
		assertEquals(1234f, SpaceObjectType.diamond.getObjectPrice().current, 0.001f);
	}

	@Test
	public void b_changelogAndRatePromptRememberTheAnswers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String version = app.getString(R.string.app_version);

		// First install: the version is recorded, no changelog nor rate prompt.
		GameStart.main();
		assertEquals(version, SharedPrefs.getString(app, UserEngagement.CURRENT_VERSION));
		assertTrue(SharedPrefs.getBoolean(app, UserEngagement.SHOW_VERSION_PREFIX + version));
		Dialog before = ShadowDialog.getLatestDialog();

		// The player had an older version: the changelog shows once and its update runs once.
		SharedPrefs.editString(app, UserEngagement.CURRENT_VERSION, "1.0.5");
		SharedPrefs.editBoolean(app, UserEngagement.SHOW_VERSION_PREFIX + version, false);
		Inventory inventory = GameStart.game().playerCurrentShipInventory;
		int callers = inventory.getQuantityOf(SpaceObjectType.callMobileSeller);
		GameStart.main();
		Dialog changelog = ShadowDialog.getLatestDialog();
		assertNotSame("changelog shown", before, changelog);
		assertEquals(callers + 2, inventory.getQuantityOf(SpaceObjectType.callMobileSeller));
		assertEquals("1.0.5", SharedPrefs.getString(app, UserEngagement.PREVIOUS_VERSION));
		assertEquals(version, SharedPrefs.getString(app, UserEngagement.CURRENT_VERSION));
		GameStart.main();
		assertSame("changelog not shown again", changelog, ShadowDialog.getLatestDialog());
		assertEquals(callers + 2, inventory.getQuantityOf(SpaceObjectType.callMobileSeller));

		// Second counted launch an hour after the first: the rate prompt; the player ticks
		// "do not show again" and is not asked any more.
		SharedPrefs.editLong(app, "rate_datefirstlaunch", System.currentTimeMillis() - 2 * 3600 * 1000L);
		GameStart.main();
		Dialog rate = ShadowDialog.getLatestDialog();
		CheckBox never = (CheckBox) rate.findViewById(R.id.ckbDoNotShowAgain);
		assertNotNull("rate prompt shown", never);
		never.performClick();
		rate.findViewById(R.id.btnCancel).performClick();
		SharedPrefs.editInt(app, "rate_launchcount", 5);
		GameStart.main();
		assertSame("rate prompt not shown again", rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void c_emptyConfigFileAndLongNameSurviveRestore() throws Exception {
		GameStart.main();
		ObjectRegistry reg = ObjectRegistry.INSTANCE;
		Config before = reg.config;
		ObjectRegistry.pause();
		try {
			// An empty config file (ConfigStorage's "config", in the game's context, which the
			// storages keep from their first use) does not stop the restore.
			reg.game.context.openFileOutput("config", Context.MODE_PRIVATE).close();
			reg.storageManager.restore();
			assertNotNull("a config is loaded from an empty file", reg.config);

			// A name of 700 two-byte characters, over 1 KB, comes back whole; with and without a
			// lead letter, one of its characters straddles the 1024th byte of the file.
			for (String lead : new String[] {"", "a"}) {
				StringBuilder name = new StringBuilder(lead);
				for (int i = 0; i < 700; i++) {
					name.append('\u00e9');
				}
				reg.config.multiplayerName = name.toString();
				reg.config.setDirty(true);
				reg.storageManager.save();
				reg.config = Config.getDefault();
				reg.storageManager.restore();
				assertEquals("name restored (lead '" + lead + "')", name.toString(), reg.config.multiplayerName);
			}
		} finally {
			reg.config = before;
			before.setDirty(true);
			ObjectRegistry.resume();
		}
	}
}

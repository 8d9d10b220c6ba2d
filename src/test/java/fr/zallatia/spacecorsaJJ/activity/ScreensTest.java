/*
 * Starts the game through GameStart.main() and opens each screen the way the game does, by a menu
 * click, a docking, a game-thread call or a dialog. Each action makes the app start an activity.
 * awaitStarted polls Robolectric's queue of started intents with GameStart.until, and open builds
 * and sets up the activity named by the intent. The test then clicks views and checks the
 * inventory, the config, the registry or the shared preferences. drain empties the queue before an
 * action so that an intent left over from earlier cannot be taken for the new one. Pick dialogs
 * are driven by validate, and these static helpers are also used by MissionBoardTest.
 */
package fr.zallatia.spacecorsaJJ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.world.station.CasinoStation;
import fr.zallatia.spacecorsaJJ.business.world.station.DockPoint;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.StaticStation;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.storage.SharedPrefs;
import fr.zallatia.spacecorsaJJ.utils.AchievementsDisplayer;
import fr.zallatia.spacecorsaJJ.utils.MenuDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The screens of the game, each opened from Main the way the game opens it (its menu, docking,
 * the game thread's messages, dialogs).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void inGameMenuOpensEachScreen() throws Exception {
		// Each fromMenu call opens the menu, clicks one entry and builds the screen it starts;
		// comparing classes checks that each entry reaches its own screen.
		Main main = GameStart.main().get();

		assertEquals(MyShipActivity_.class, fromMenu(main, R.id.layShip).getClass());
		assertEquals(MissionActivity_.class, fromMenu(main, R.id.layMission).getClass());
		assertEquals(AchievementActivity_.class, fromMenu(main, R.id.layAchievements).getClass());

		// The server list URL points to a closed local port, so the request fails and the
		// multiplayer screen is expected to show its error label within ten seconds.
		System.setProperty("spacecorsair.serverListUrl", "http://127.0.0.1:1/x");
		final MultiplayerActivity_ multi = (MultiplayerActivity_) fromMenu(main, R.id.layMulti);
		assertEquals(ObjectRegistry.INSTANCE.config.multiplayerName, multi.textPlayerName.getText().toString());
		assertTrue("the unreachable server list is reported", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return multi.getString(R.string.serverListError).equals(multi.btnServerList.getText().toString());
			}
		}, 10000));

		assertEquals(SettingsActivity_.class, fromMenu(main, R.id.laySettings).getClass());

		// The constellation entry switches the game into global map mode and closes the menu; a
		// back key press must then take the game out of map mode.
		showMenu();
		main.findViewById(R.id.layConstellation).performClick();
		assertTrue("the constellation map is shown", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return GameStart.game().globalMapMode;
			}
		}, 5000));
		assertFalse(MenuDisplayer.isDisplaying());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("back leaves the map", GameStart.until(() -> !GameStart.game().mapMode, 5000));
	}

	@Test
	public void stationShopBuysSellsAndShowsDetails() throws Exception {
		GameStart.main();
		Inventory inventory = GameStart.game().playerCurrentShipInventory;
		// The loop keeps the last Station found among the level's elements and docks at it.
		Station station = null;
		for (Element element : GameStart.game().currentLevel.elements) {
			if (element instanceof Station) {
				station = (Station) element;
			}
		}
		dock(station);
		StationActivity_ shop = (StationActivity_) open(awaitStarted(StationActivity_.class));
		assertEquals(station.name, shop.txtStationName.getText().toString());

		// buy 3 energy cells with the slider
		long credits = inventory.getCredit();
		int cells = inventory.getQuantityOf(SpaceObjectType.energyCell);
		// The expected cost is the total price of a stack of three cells, checked against the drop
		// in credits and against the credits label, which uses the default locale's number format.
		int cost = new SpaceObject(SpaceObjectType.energyCell, 3).getTotalPrice();
		row(shop.lstBuyables, SpaceObjectType.energyCell).findViewById(R.id.btnBuy).performClick();
		validate(3, "3");
		assertEquals(cells + 3, inventory.getQuantityOf(SpaceObjectType.energyCell));
		assertEquals(credits - cost, inventory.getCredit());
		assertEquals(NumberFormat.getNumberInstance(Locale.getDefault()).format(credits - cost),
				shop.txtCredits.getText().toString());

		// sell one of the held mobile seller calls: the slider starts at the whole quantity
		shop.findViewById(R.id.txtSellables).performClick();
		assertEquals(View.VISIBLE, shop.lstSellables.getVisibility());
		int calls = inventory.getQuantityOf(SpaceObjectType.callMobileSeller);
		credits = inventory.getCredit();
		// The gain is the sell price of one call, since the slider below is moved to 1.
		int gain = new SpaceObject(SpaceObjectType.callMobileSeller, 1).getTotalSellPrice();
		row(shop.lstSellables, SpaceObjectType.callMobileSeller).findViewById(R.id.btnSell).performClick();
		// Before the slider is moved, the pick dialog's value field shows the whole held quantity.
		assertEquals("" + calls, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtValue)).getText().toString());
		validate(1, "1");
		assertEquals(calls - 1, inventory.getQuantityOf(SpaceObjectType.callMobileSeller));
		assertEquals(credits + gain, inventory.getCredit());

		// the store tab, while docked, takes the bought item from the in-app store station
		Station store = StaticStation.getInappStation();
		int stocked = store.inventory.getQuantityOf(SpaceObjectType.buy50KGold);
		// In-app credit equal to the item's buy price is added first so the purchase is
		// affordable; success is seen as one fewer in the in-app store station's own inventory.
		inventory.addCreditInApp(SpaceObjectType.buy50KGold.getObjectPrice().getBuyPrice());
		shop.findViewById(R.id.txtStore).performClick();
		assertEquals(View.VISIBLE, shop.lstStore.getVisibility());
		row(shop.lstStore, SpaceObjectType.buy50KGold).findViewById(R.id.btnBuy).performClick();
		validate(1, "1");
		assertEquals("bought from the in-app store", stocked - 1, store.inventory.getQuantityOf(SpaceObjectType.buy50KGold));

		// item details
		shop.findViewById(R.id.txtBuyables).performClick();
		// The details button starts InventoryDetailActivity_, whose name label must match the
		// ruby's localized label.
		row(shop.lstBuyables, SpaceObjectType.ruby).findViewById(R.id.btnDetails).performClick();
		InventoryDetailActivity_ details = (InventoryDetailActivity_) open(awaitStarted(InventoryDetailActivity_.class));
		assertEquals(SpaceObjectType.ruby.getLocalizedLabel(), details.txtItemName.getText().toString());

		// the mobile shop, called in game, is the same screen on the mobile station
		ObjectRegistry.INSTANCE.playerShip.unDock();
		// The ship is undocked first; the game thread then starts the same StationActivity_ with
		// INTENT_KEY_DISPLAY_MOBILE_SHOP set to true, and that shop lists instaRepair among its
		// buyables.
		GameStart.game().gameThread.showMobileSellerStationMenu();
		Intent mobile = awaitStarted(StationActivity_.class);
		assertTrue(mobile.getBooleanExtra(StationActivity.INTENT_KEY_DISPLAY_MOBILE_SHOP, false));
		StationActivity_ mobileShop = (StationActivity_) open(mobile);
		assertEquals(shop.getString(R.string.mobileShopShipName), mobileShop.txtStationName.getText().toString());
		assertNotNull(row(mobileShop.lstBuyables, SpaceObjectType.instaRepair));
	}

	@Test
	public void myShipGearInventoryStoreAndItemDetails() throws Exception {
		Main main = GameStart.main().get();
		Inventory inventory = GameStart.game().playerCurrentShipInventory;
		MyShipActivity_ myShip = (MyShipActivity_) fromMenu(main, R.id.layShip);

		// gear: five slots, each shown and told apart
		Set<Integer> slots = new HashSet<Integer>();
		// Each of the five gear slots must hold a ColorDrawable, otherwise the cast fails; a set
		// of five colours proves all five differ.
		for (int slot : new int[] { R.id.imgShield, R.id.imgLaser, R.id.imgMissile, R.id.imgBooster, R.id.imgHyperdrive }) {
			slots.add(((ColorDrawable) ((ImageView) myShip.findViewById(slot)).getDrawable()).getColor());
		}
		assertEquals(5, slots.size());
		myShip.findViewById(R.id.imgLaser).performClick();
		assertEquals(View.VISIBLE, myShip.layLaser.getVisibility());
		assertEquals(GameStart.game().playerInfo.playerGear.laser.getLocalizedLabel(), myShip.txtObjectName.getText().toString());

		// store: buy a booster with in-app credits
		myShip.findViewById(R.id.txtShowStore).performClick();
		assertEquals(View.VISIBLE, myShip.lstStore.getVisibility());
		long inApp = inventory.getCreditInApp();
		long credit = inventory.getCredit();
		// The extraBooster row shows an empty item type text.
		assertEquals("", text(row(myShip.lstStore, SpaceObjectType.extraBooster), R.id.txtItemType));
		row(myShip.lstStore, SpaceObjectType.extraBooster).findViewById(R.id.btnBuy).performClick();
		validate(1, "1");
		// Only the in-app balance drops, by the booster's buy price, while regular credits stay
		// the same.
		assertEquals(inApp - SpaceObjectType.extraBooster.getObjectPrice().getBuyPrice(), inventory.getCreditInApp());
		assertEquals("only the in-app credits are charged", credit, inventory.getCredit());
		assertTrue(inventory.containObject(SpaceObjectType.extraBooster));

		// inventory: equip it
		myShip.findViewById(R.id.txtInventory).performClick();
		assertEquals(View.VISIBLE, myShip.lstInventory.getVisibility());
		// The booster equipped before is kept so it can be equipped again from its details screen
		// below.
		SpaceObjectType oldBooster = GameStart.game().playerInfo.playerGear.booster;
		row(myShip.lstInventory, SpaceObjectType.extraBooster).findViewById(R.id.btnEquip).performClick();
		assertEquals(SpaceObjectType.extraBooster, GameStart.game().playerInfo.playerGear.booster);

		// use: call the mobile seller
		int calls = inventory.getQuantityOf(SpaceObjectType.callMobileSeller);
		View use = row(myShip.lstInventory, SpaceObjectType.callMobileSeller).findViewById(R.id.btnUse);
		assertEquals(View.VISIBLE, use.getVisibility());
		use.performClick();
		assertEquals(calls - 1, inventory.getQuantityOf(SpaceObjectType.callMobileSeller));
		assertEquals(myShip.getString(R.string.mobileShopCalled), ShadowToast.getTextOfLatestToast());

		// item details of the old booster, which went back to the inventory: equip it again
		row(myShip.lstInventory, oldBooster).findViewById(R.id.btnDetails).performClick();
		InventoryDetailActivity_ details = (InventoryDetailActivity_) open(awaitStarted(InventoryDetailActivity_.class));
		assertEquals(View.VISIBLE, details.btnEquip.getVisibility());
		details.btnEquip.performClick();
		assertEquals(oldBooster, GameStart.game().playerInfo.playerGear.booster);

		// item details of an insta repair on a damaged ship: use it
		int repairs = inventory.getQuantityOf(SpaceObjectType.instaRepair);
		// a damaged ship (the game keeps its life when the menu pauses it)
		ObjectRegistry.INSTANCE.playerShip.life = ObjectRegistry.INSTANCE.playerShip.maxLife / 3;
		myShip = (MyShipActivity_) fromMenu(main, R.id.layShip);
		myShip.findViewById(R.id.txtShowInventory).performClick();
		row(myShip.lstInventory, SpaceObjectType.instaRepair).findViewById(R.id.btnDetails).performClick();
		details = (InventoryDetailActivity_) open(awaitStarted(InventoryDetailActivity_.class));
		assertTrue("life " + GameStart.game().playerInfo.curlife + "/" + GameStart.game().playerInfo.playerMaxLife
				+ ", repair in " + GameStart.game().playerInfo.remainingTimeInstaRepair, details.btnUse.isEnabled());
		details.btnUse.performClick();
		assertEquals(repairs - 1, inventory.getQuantityOf(SpaceObjectType.instaRepair));
		assertTrue(GameStart.game().playerInfo.curlife >= GameStart.game().playerInfo.playerMaxLife);

		// item details of a found map unlock it
		inventory.addObject(SpaceObject.of(SpaceObjectType.hermesTreasureOne));
		myShip.updateUI();
		row(myShip.lstInventory, SpaceObjectType.hermesTreasureOne).findViewById(R.id.btnDetails).performClick();
		open(awaitStarted(InventoryDetailActivity_.class));
		assertTrue(ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(SpaceObjectType.hermesTreasureOne));
		assertEquals(myShip.getString(R.string.secretMapRevealed), ShadowToast.getTextOfLatestToast());

		// trash the last insta repair (the slider starts at 0)
		myShip.updateUI();
		int left = inventory.getQuantityOf(SpaceObjectType.instaRepair);
		row(myShip.lstInventory, SpaceObjectType.instaRepair).findViewById(R.id.btnDelete).performClick();
		// For delete, the dialog's value field starts at 0 rather than at the held quantity.
		assertEquals("0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtValue)).getText().toString());
		validate(1, "1");
		assertEquals(left - 1, inventory.getQuantityOf(SpaceObjectType.instaRepair));

		// ...and open the hangar
		myShip.findViewById(R.id.txtShowShips).performClick();
		assertNotNull(awaitStarted(ShipsActivity_.class));
	}

	@Test
	public void shipHangarSwipesBuysAndEquips() throws Exception {
		Main main = GameStart.main().get();
		Inventory inventory = GameStart.game().playerCurrentShipInventory;
		// Level 5 is set, then credits are cut to half the condor's price: with 10000 credits and
		// a price of 8000, removing 10000 - 4000 leaves 4000, too little to buy.
		GameStart.game().playerInfo.level = 5;
		SpaceObjectType first = GameStart.game().playerInfo.playerGear.playerShip;
		SpaceObjectType condor = SpaceObjectType.condorPlayerShip;
		long price = condor.getObjectPrice().getBuyPrice();
		inventory.removeCredit((int) (inventory.getCredit() - price / 2));

		// can't afford: the button opens the in-app credit screen
		ShipsActivity_ ships = openHangar(main);
		// The pager has one page per entry of ALL_SHIPS and starts on the currently flown ship.
		assertEquals(SpaceObjectType.ALL_SHIPS.size(), ships.shipsPager.getAdapter().getCount());
		assertEquals(first.getLocalizedLabel(), text(page(ships, ships.shipsPager.getCurrentItem()), R.id.shipName));
		int swiped = swipe(ships);
		assertEquals(swiped, indicatorPage(ships));
		assertEquals(SpaceObjectType.ALL_SHIPS.get(swiped).getLocalizedLabel(), text(page(ships, swiped), R.id.shipName));
		// The buy button stays enabled while the ship is unaffordable; tapping it starts BuyInapp_
		// and the ship is not added to availShips.
		View buy = page(ships, SpaceObjectType.ALL_SHIPS.indexOf(condor)).findViewById(R.id.btnBuyOrEquip);
		assertTrue(buy.isEnabled());
		buy.performClick();
		assertNotNull(awaitStarted(BuyInapp_.class));
		assertFalse(GameStart.game().playerInfo.availShips.contains(condor));

		// buy it
		inventory.addCredit((int) price);
		long credits = inventory.getCredit();
		ships = openHangar(main);
		page(ships, SpaceObjectType.ALL_SHIPS.indexOf(condor)).findViewById(R.id.btnBuyOrEquip).performClick();
		assertTrue(GameStart.game().playerInfo.availShips.contains(condor));
		assertEquals(condor, GameStart.game().playerInfo.playerGear.playerShip);
		assertEquals(credits - price, inventory.getCredit());
		assertTrue(ships.isFinishing());

		// equip the owned first ship again, on a page re-created with the screen (as on a configuration change)
		fromMenu(main, R.id.layShip).findViewById(R.id.txtShowShips).performClick();
		// recreate() rebuilds the hangar as a configuration change would, so the page found
		// afterwards comes from the re-created screen.
		ships = Robolectric.buildActivity(ShipsActivity_.class, awaitStarted(ShipsActivity_.class)).setup().recreate().get();
		TextView use = (TextView) page(ships, SpaceObjectType.ALL_SHIPS.indexOf(first)).findViewById(R.id.btnBuyOrEquip);
		assertEquals(ships.getString(R.string.shipUse), use.getText().toString());
		use.performClick();
		assertEquals(first, GameStart.game().playerInfo.playerGear.playerShip);
		assertTrue(ships.isFinishing());
	}

	@Test
	public void settingsSavedAndTheirScreensAchievementsAndStatsShared() throws Exception {
		ActivityController<Main> mainController = GameStart.main();
		Main main = mainController.get();
		// The settings screen is built by hand to keep its controller, whose pause() runs before
		// the config is checked.
		ActivityController<SettingsActivity_> controller = Robolectric.buildActivity(SettingsActivity_.class,
				fromMenuIntent(main, R.id.laySettings, SettingsActivity_.class)).setup();
		SettingsActivity_ settings = controller.get();

		// Each box is toggled once from its current state, so the config checks compare with the
		// box rather than with a fixed value.
		settings.ckbVibrate.performClick();
		settings.ckbFx.performClick();
		settings.ckbHideHud.performClick();
		settings.cbInvertJoysticks.performClick();
		settings.ckbOverrideJoystick.performClick();
		assertEquals(settings.ckbOverrideJoystick.isChecked() ? View.VISIBLE : View.GONE, settings.layJoystickSize.getVisibility());
		// Music is clicked twice, so it ends in its starting state; the first check ties the
		// volume row to the box, and after the second click the row is expected visible.
		settings.ckbMusic.performClick();
		assertEquals(settings.ckbMusic.isChecked() ? View.VISIBLE : View.GONE, settings.layMusicVolume.getVisibility());
		settings.ckbMusic.performClick();
		assertEquals(View.VISIBLE, settings.layMusicVolume.getVisibility());
		// Slider positions and the config values asserted below: music 7 gives 0.7, zoom 500 gives
		// 200, joystick 150 gives 250, dead zone 30 gives 0.30; accelMoga is asserted at 0.45
		// without being moved here.
		settings.skbMusic.setProgress(7);
		settings.skbZoom.setProgress(500);
		settings.skbJoystickSize.setProgress(150);
		settings.skbDeadZone.setProgress(30);
		controller.pause();

		fr.zallatia.spacecorsaJJ.game.Config config = ObjectRegistry.INSTANCE.config;
		assertEquals(settings.ckbVibrate.isChecked(), config.vibrationEnabled);
		assertEquals(settings.ckbFx.isChecked(), config.soundFxEnabled);
		assertEquals(settings.ckbHideHud.isChecked(), config.hideHud);
		assertEquals(settings.cbInvertJoysticks.isChecked(), config.mogaInvertJoystick);
		assertEquals(settings.ckbOverrideJoystick.isChecked(), config.overrideJoysickSize);
		assertEquals(settings.ckbMusic.isChecked(), config.musicEnabled);
		assertEquals(0.7f, config.musicVolums, 0.001f);
		assertEquals(200, config.defaultZoom);
		assertEquals(250, config.joystickSize);
		assertEquals(0.30f, config.deadZoneMoga, 0.001f);
		assertEquals(0.45f, config.accelMoga, 0.001f);
		// saved: the game saves when Main is paused
		mainController.pause();
		String saved = new String(Files.readAllBytes(new File(main.getFilesDir(), "config").toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("\"hideHud\":" + config.hideHud));
		assertTrue(saved, saved.contains("\"defaultZoom\":200"));
		mainController.resume();
		// back in the game, the music plays at the volume chosen
		assertTrue("music volume", GameStart.until(() -> shadowOf(ObjectRegistry.INSTANCE.musicManager.curPlaying).getLeftVolume() == 0.7f, 5000));
		controller.resume();

		settings.findViewById(R.id.btnHelp).performClick();
		HelpActivity_ help = (HelpActivity_) open(awaitStarted(HelpActivity_.class));
		help.findViewById(R.id.layHelp).performClick();
		assertTrue(help.isFinishing());

		settings.findViewById(R.id.btnMogaHelp).performClick();
		MogaHelpActivity_ mogaHelp = (MogaHelpActivity_) open(awaitStarted(MogaHelpActivity_.class));
		assertEquals(R.drawable.moga_controls_pro, shadowOf(mogaHelp.imgMogaControls.getDrawable()).getCreatedFromResId());
		mogaHelp.imgMogaControls.performClick();
		assertTrue(mogaHelp.isFinishing());

		settings.findViewById(R.id.btnCredits).performClick();
		CreditsActivity_ credits = (CreditsActivity_) open(awaitStarted(CreditsActivity_.class));
		credits.findViewById(R.id.layCredits).performClick();
		assertTrue(credits.isFinishing());

		settings.findViewById(R.id.btnRate).performClick();
		// A null class accepts whatever intent comes next, here the market view intent for the
		// app's package.
		Intent rate = awaitStarted(null);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + settings.getString(R.string.app_package), rate.getDataString());

		settings.findViewById(R.id.btnShare).performClick();
		// Share and feedback go through a chooser; chosen unwraps the intent inside it.
		assertEquals(Intent.ACTION_SEND, chosen(awaitStarted(null)).getAction());

		settings.findViewById(R.id.btnFeedback).performClick();
		Intent mail = chosen(awaitStarted(null));
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(settings.getString(R.string.dev_mail), mail.getData().getSchemeSpecificPart());
		// Sending feedback completes the sendEmail achievement, which the achievements screen
		// shares below.
		assertTrue(Achievement.sendEmail.done);

		// stats: a tapped line is shared
		settings.findViewById(R.id.btnStat).performClick();
		StatsActivity_ stats = (StatsActivity_) open(awaitStarted(StatsActivity_.class));
		// A freshly built view for the first stat line is clicked, and the shared text must start
		// with the stat mail text.
		rowAt(stats.listStatItems, 0).performClick();
		Intent statShare = chosen(awaitStarted(null));
		assertTrue(statShare.getStringExtra(Intent.EXTRA_TEXT).startsWith(stats.getString(R.string.statMailText)));

		// achievements: the one just done is shared when tapped
		AchievementActivity_ achievements = (AchievementActivity_) fromMenu(main, R.id.layAchievements);
		// The list's adapter is a HeaderViewListAdapter; the index from getVisibleValues is used
		// on the wrapped adapter, so header rows do not shift it.
		HeaderViewListAdapter list = (HeaderViewListAdapter) achievements.listAchievements.getAdapter();
		int done = Achievement.getVisibleValues().indexOf(Achievement.sendEmail);
		list.getWrappedAdapter().getView(done, null, achievements.listAchievements).performClick();
		Intent share = chosen(awaitStarted(null));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Achievement.sendEmail.getLocalizedLabel()));
	}

	@Test
	public void characterDialogAndAchievementBannerInGame() throws Exception {
		Main main = GameStart.main().get();
		// The game runs half a second, then the dialog record is reset so getLatestDialog only
		// sees dialogs shown from here on.
		GameStart.step(500);
		ShadowDialog.reset();

		// the droid's dialog pauses the game and its close button resumes it
		GameStart.game().gameThread.showDialog(CharacterDialog.ofDroid(R.string.noJumpEngineMessage, 1));
		// A one-element array lets the anonymous Condition store the dialog it finds.
		final Dialog[] dialog = new Dialog[1];
		assertTrue(GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				dialog[0] = ShadowDialog.getLatestDialog();
				return dialog[0] != null && dialog[0].isShowing();
			}
		}, 10000));
		assertEquals(main.getString(R.string.characterDroidHelp), text(dialog[0].getWindow().getDecorView(), R.id.txtCharName));
		// The message is compared after Html.fromHtml, as plain text without markup.
		assertEquals(Html.fromHtml(main.getString(R.string.noJumpEngineMessage)).toString(),
				text(dialog[0].getWindow().getDecorView(), R.id.txtMessage));
		assertTrue(GameStart.game().gameThread.paused);
		dialog[0].findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog[0].isShowing());
		assertFalse(GameStart.game().gameThread.paused);

		// the tutorial's help dialog opens the help screen when closed
		GameStart.game().gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp,
				R.string.welcomeMessage, 1, Main.DIALOGUE_POST_ACTION_HOW_HELP);
		assertTrue(GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				// The wait accepts only a showing dialog other than the droid dialog closed above.
				return ShadowDialog.getLatestDialog() != dialog[0] && ShadowDialog.getLatestDialog().isShowing();
			}
		}, 10000));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		assertNotNull(awaitStarted(HelpActivity_.class));

		// an achievement done in game shows its banner (hiding first a banner left by an earlier
		// test, whose delayed hide message went with that test's looper)
		AchievementsDisplayer.hideAchievement();
		// sendEmail may already be done from an earlier test in the same process, in which case
		// the first visible achievement is used instead.
		Achievement achievement = Achievement.sendEmail.done ? Achievement.getVisibleValues().get(0) : Achievement.sendEmail;
		GameStart.game().gameThread.onAchievementCompleted(achievement);
		final String label = achievement.getLocalizedLabel();
		// achievementView is a private static field read by reflection, because the banner view
		// has no accessor.
		final Field banner = AchievementsDisplayer.class.getDeclaredField("achievementView");
		banner.setAccessible(true);
		boolean shown = GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				try {
					View view = (View) banner.get(null);
					return AchievementsDisplayer.isDisplaying() && view != null && label.equals(text(view, R.id.txtAchievementName));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}, 20000);
		View view = (View) banner.get(null);
		assertTrue("banner of " + label + ": displaying " + AchievementsDisplayer.isDisplaying() + ", paused "
				+ GameStart.game().gameThread.paused + ", shows " + (view == null ? null : text(view, R.id.txtAchievementName)), shown);
	}

	@Test
	public void changelogAndRateDialogsAtStart() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// a player who installed an older version more than an hour ago, started once since
		SharedPrefs.editBoolean(context, "app_first_install", true);
		SharedPrefs.editInt(context, "rate_launchcount", 1);
		SharedPrefs.editLong(context, "rate_datefirstlaunch", System.currentTimeMillis() - 2 * 3600 * 1000L);
		ShadowDialog.reset();

		Main main = GameStart.main().get();
		Dialog rate = null;
		Dialog changelog = null;
		// The two dialogs are told apart by their views: the one with txtRate is the rate dialog,
		// and the one with txtMessage is the changelog.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.findViewById(R.id.txtRate) != null) {
				rate = shown;
			} else if (shown.findViewById(R.id.txtMessage) != null) {
				changelog = shown;
			}
		}
		assertEquals(main.getString(R.string.rateThisAppMessage), text(rate.getWindow().getDecorView(), R.id.txtRate));
		assertEquals(Html.fromHtml(main.getResources().getStringArray(R.array.app_changelog)[0]).toString(),
				text(changelog.getWindow().getDecorView(), R.id.txtMessage));
		// Showing the changelog sets the version-update flag for the current app version.
		assertTrue(SharedPrefs.getBoolean(main, "show_version_update_" + main.getString(R.string.app_version)));

		rate.findViewById(R.id.ckbDoNotShowAgain).performClick();
		assertTrue(SharedPrefs.getBoolean(main, "rate_dontshowagain"));
		rate.findViewById(R.id.btnRate).performClick();
		Intent market = awaitStarted(null);
		assertEquals("market://details?id=" + main.getString(R.string.app_package), market.getDataString());
		assertFalse(rate.isShowing());
	}

	@Test
	public void omicronPrimeCasinoOpensByDockingAndBackReturns() throws Exception {
		GameStart.main();
		ObjectRegistry.INSTANCE.playerShip.unDock();
		GameStart.jumpTo("omicron prime", "> orion <");
		CasinoStation station = null;
		// The loop walks a copy of the element list and keeps the last CasinoStation found.
		for (Element element : new ArrayList<Element>(GameStart.game().currentLevel.elements)) {
			if (element instanceof CasinoStation) {
				station = (CasinoStation) element;
			}
		}
		assertNotNull("omicron prime has a casino", station);
		// the player flies to the casino's dock and stops there
		drain();
		ObjectRegistry.pause();
		ObjectRegistry.INSTANCE.playerShip.position.set(station.position.x + 2 * 129, station.position.y + 8);
		ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
		ObjectRegistry.resume();
		ActivityController<CasinoActivity_> controller = Robolectric.buildActivity(CasinoActivity_.class,
				awaitStarted(CasinoActivity_.class)).setup();
		CasinoActivity_ casino = controller.get();
		assertEquals(station.name, casino.txtCasinoName.getText().toString());
		assertEquals(NumberFormat.getNumberInstance(Locale.getDefault()).format(GameStart.game().playerCurrentShipInventory.getCredit()),
				casino.txtCredits.getText().toString());
		casino.onBackPressed();
		assertTrue(casino.isFinishing());
	}

	@Test
	public void mogaStartTogglesTheMenuAndItsStickScrollsIt() throws Exception {
		final Main main = GameStart.main().get();
		final ViewGroup layMain = (ViewGroup) main.findViewById(R.id.layMain);
		// The connection event makes Main act as if a gamepad were connected; the finally block
		// sets mogaConnected back to false so later tests run without it.
		main.onStateEvent(new StateEvent(StateEvent.STATE_CONNECTION, StateEvent.ACTION_CONNECTED));
		try {
			// each menu closed with Start leaves Main
			for (int i = 0; i < 3; i++) {
				pressStart(main);
				assertTrue("menu shown", GameStart.until(() -> MenuDisplayer.isDisplaying(), 5000));
				pressStart(main);
				assertTrue("menus left under Main: " + menus(layMain),
						GameStart.until(() -> !MenuDisplayer.isDisplaying() && menus(layMain) == 0, 5000));
			}
			pressStart(main);
			assertTrue("menu shown", GameStart.until(() -> MenuDisplayer.isDisplaying() && menus(layMain) == 1, 5000));

			// the stick held right selects the next entry every 300 ms, however often the menu was built
			main.onMotionEvent(new MotionEvent(1f, 0f, 0f, 0f));
			int steps = 0;
			int last = selected(main);
			for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end;) {
				GameStart.step(25);
				int now = selected(main);
				// Forward moves are counted modulo the six entries, so a wrap counts as one: from
				// 5 to 0 gives (0 - 5 + 6) % 6 = 1. At one step every 300 ms, 1.5 s gives about 5,
				// and the check allows 1 to 7.
				steps += (now - last + 6) % 6;
				last = now;
			}
			main.onMotionEvent(new MotionEvent(0f, 0f, 0f, 0f));
			assertTrue("steps in 1.5 s: " + steps, steps >= 1 && steps <= 7);
			pressStart(main);

			// the settings offer the gamepad's swap of the sticks
			SettingsActivity_ settings = (SettingsActivity_) fromMenu(main, R.id.laySettings);
			// With a gamepad connected, the invert-sticks box is shown in settings.
			assertTrue(settings.cbInvertJoysticks.isShown());
		} finally {
			GameStart.game().mogaConnected = false;
		}
	}

	// ---------------------------------------------------------------------------------------

	static void pressStart(Main main) {
		// Sends a gamepad key-down event with the Start keycode to Main.
		main.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START));
	}

	/**
	 * Counts the children of layMain that contain a layShip view, that is, the menu views attached
	 * under Main.
	 */
	static int menus(ViewGroup layMain) {
		int menus = 0;
		for (int i = 0; i < layMain.getChildCount(); i++) {
			if (layMain.getChildAt(i).findViewById(R.id.layShip) != null) {
				menus++;
			}
		}
		return menus;
	}

	/** The menu entry shown as selected (full alpha) under a controller. */
	static int selected(Main main) {
		int[] entries = { R.id.layShip, R.id.layMission, R.id.layAchievements, R.id.layMulti, R.id.layConstellation, R.id.laySettings };
		for (int i = 0; i < entries.length; i++) {
			if (main.findViewById(entries[i]).getAlpha() == 1f) {
				return i;
			}
		}
		throw new AssertionError("no entry selected");
	}

	static void showMenu() throws InterruptedException {
		// Asks the game thread for the menu and waits up to five seconds for it to display.
		GameStart.game().gameThread.showGameMenu();
		assertTrue("menu shown", GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return MenuDisplayer.isDisplaying();
			}
		}, 5000));
	}

	/**
	 * drain runs first so the awaited intent is the one this click starts; a null expected class
	 * takes the first started intent.
	 */
	static Intent fromMenuIntent(Main main, int entry, Class<?> expected) throws InterruptedException {
		drain();
		showMenu();
		main.findViewById(entry).performClick();
		return awaitStarted(expected);
	}

	/** Opens the game menu, clicks an entry and starts the screen it asks for. */
	static Activity fromMenu(Main main, int entry) throws Exception {
		return open(fromMenuIntent(main, entry, null));
	}

	static ShipsActivity_ openHangar(Main main) throws Exception {
		MyShipActivity_ myShip = (MyShipActivity_) fromMenu(main, R.id.layShip);
		myShip.findViewById(R.id.txtShowShips).performClick();
		return (ShipsActivity_) open(awaitStarted(ShipsActivity_.class));
	}

	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The activity class comes from the intent's component name; setup() takes the screen
		// through create, start and resume before it is returned.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void drain() {
		// Pulls started intents until the queue is empty.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// drop screens asked before
		}
	}

	/** Waits for the next started screen (of the given class when not null, skipping others). */
	static Intent awaitStarted(final Class<?> expected) throws InterruptedException {
		// Intents that do not match are taken off the queue and dropped; a null class also accepts
		// intents without a component, such as choosers.
		final Intent[] found = new Intent[1];
		assertTrue("screen started: " + expected, GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				Intent next;
				while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
					if (expected == null || (next.getComponent() != null
							&& next.getComponent().getClassName().equals(expected.getName()))) {
						found[0] = next;
						return true;
					}
				}
				return false;
			}
		}, 5000));
		return found[0];
	}

	static Intent chosen(Intent chooser) {
		// Fails unless the intent is a chooser, and returns the intent it wraps.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static void dock(Station station) throws Exception {
		// Walks up the station's class hierarchy to the first class that declares a DockPoint[]
		// field, then docks the player at its first dock point; the queue is drained first so the
		// screen started by docking is the next intent.
		Field docks = null;
		for (Class<?> c = station.getClass(); docks == null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == DockPoint[].class) {
					docks = f;
				}
			}
		}
		docks.setAccessible(true);
		drain();
		((DockPoint[]) docks.get(station))[0].initDocked(ObjectRegistry.INSTANCE.playerShip);
	}

	/** The row the list's adapter makes for the item of this type. */
	static View row(ListView list, SpaceObjectType type) {
		// Compares each item's SpaceObjectType and builds a fresh row with a null convertView;
		// throws AssertionError when the type is not listed.
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((SpaceObject) adapter.getItem(i)).getSpaceObjectType() == type) {
				return adapter.getView(i, null, list);
			}
		}
		throw new AssertionError(type + " not listed");
	}

	static View rowAt(ListView list, int position) {
		// Builds a fresh row for a position without checking what it holds.
		return list.getAdapter().getView(position, null, list);
	}

	/** Moves the quantity slider of the open pick dialog and validates it. */
	static void validate(int progress, String shown) {
		// Works on the most recently shown dialog, checks that the value field shows the expected
		// text after the slider moves, and requires the dialog to close on validate.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(progress);
		assertEquals(shown, ((EditText) dialog.findViewById(R.id.txtValue)).getText().toString());
		dialog.findViewById(R.id.btnValidate).performClick();
		assertFalse(dialog.isShowing());
	}

	static String text(View root, int id) {
		// The view under that id must be a TextView, or the cast fails.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The pager page (fragment view) at this position, brought into view. */
	private static View page(ShipsActivity_ ships, int position) {
		// The page is selected without animation and the main looper is idled so its fragment view
		// is attached; the page is then found by its ship name label, which relies on ship labels
		// being distinct.
		ships.shipsPager.setCurrentItem(position, false);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String name = SpaceObjectType.ALL_SHIPS.get(position).getLocalizedLabel();
		for (int i = 0; i < ships.shipsPager.getChildCount(); i++) {
			View child = ships.shipsPager.getChildAt(i);
			if (name.equals(text(child, R.id.shipName))) {
				return child;
			}
		}
		throw new AssertionError("no page for " + name);
	}

	/** Swipes the pager one page by a drag; returns the page it settles on. */
	private static int swipe(ShipsActivity_ ships) {
		int from = ships.shipsPager.getCurrentItem();
		int width = ships.shipsPager.getWidth();
		// Drags towards the next page when there is one (direction -1), otherwise back (direction
		// +1); ten drags of 8% of the width move 80% of a page. From page 0 with direction -1 the
		// expected result is 0 - (-1) = 1.
		float direction = from + 1 < ships.shipsPager.getAdapter().getCount() ? -1 : 1;
		ships.shipsPager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			ships.shipsPager.fakeDragBy(direction * width * 0.08f);
		}
		ships.shipsPager.endFakeDrag();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int to = ships.shipsPager.getCurrentItem();
		assertEquals(from - (int) direction, to);
		return to;
	}

	private static int indicatorPage(ShipsActivity_ ships) throws Exception {
		// Reads the indicator's private currentPage field by reflection so it can be compared with
		// the pager's page after a swipe.
		Field current = ships.pageIndicator.getClass().getDeclaredField("currentPage");
		current.setAccessible(true);
		return current.getInt(ships.pageIndicator);
	}
}

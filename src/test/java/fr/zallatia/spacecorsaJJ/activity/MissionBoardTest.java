/*
 * Drives one gather-and-sell mission from offer to reward, in a single test whose steps depend on
 * each other in order. It first checks that the tutorial card cannot be given up, then marks the
 * tutorial done and moves the player to genesis. From there the player accepts, gives up and
 * re-accepts the mission, and checks that a sale made while still gathering does not advance it.
 * Finally the player loots twenty stones in planck pride, sells them at the genesis mining station
 * and claims the reward at the command center. All state is shared through ObjectRegistry.INSTANCE
 * and GameStart.game(), and screens are reached through the static helpers of ScreensTest.
 */
package fr.zallatia.spacecorsaJJ.activity;

import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.awaitStarted;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.dock;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.fromMenu;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.open;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.row;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.text;
import static fr.zallatia.spacecorsaJJ.activity.ScreensTest.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.GenesisMissions;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.engine.GatherAndSellMissionEngine;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.GenesisLevelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mission board (from the menu and by docking at a command center) and a mission accepted
 * there running in the game: the asteroid stones to gather and sell.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionBoardTest {

	/**
	 * GATHER is matched against Mission.missionId both on the board's adapter items and on the
	 * current mission; COMMAND_CENTER is looked up by findStationByName and also appears in the
	 * final dock instruction.
	 */
	private static final String GATHER = "GENESIS_ASTEROID_GATHER";
	private static final String COMMAND_CENTER = "genesis Command Center";

	@Test
	public void boardOffersAcceptsGivesUpAndPaysAGatherMission() throws Exception {
		Main main = GameStart.main().get();

		// the current mission (the tutorial) from the menu: no give up for it
		MissionActivity_ board = (MissionActivity_) fromMenu(main, R.id.layMission);
		assertEquals(View.VISIBLE, board.layCurrentMission.getVisibility());
		// The current mission's card is taken to be the last child of layCurrentMission.
		View card = board.layCurrentMission.getChildAt(board.layCurrentMission.getChildCount() - 1);
		assertEquals(ObjectRegistry.INSTANCE.currentMission.localizedName, text(card, R.id.txtName));
		assertEquals(ObjectRegistry.INSTANCE.currentMission.missionEngine.getCurrentInstruction(), text(card, R.id.txtInstruction));
		assertEquals(View.GONE, card.findViewById(R.id.btnGiveUp).getVisibility());

		// a player past the tutorial, in genesis
		ObjectRegistry.INSTANCE.currentMission.missionEngine.terminate();
		ObjectRegistry.INSTANCE.missionRepository.addMissionToDoneList(GenesisMissions.TUTORIAL);
		ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
		ObjectRegistry.INSTANCE.currentMission = null;
		// The second argument is the gate name the ship arrives by in the target level.
		travel(LevelId.GENESIS, "> tutorial <");

		// docking at the command center opens the offered missions
		board = dockAtCommandCenter();
		assertEquals(View.VISIBLE, board.layMissionsList.getVisibility());
		card = offered(board, GATHER);
		View description = card.findViewById(R.id.txtDescription);
		// Only a change of visibility is asserted, so the check holds whichever state the
		// description starts in.
		int shown = description.getVisibility();
		card.findViewById(R.id.btnDetails).performClick();
		assertTrue(shown != description.getVisibility());
		card.findViewById(R.id.btnAccept).performClick();
		assertEquals(GATHER, ObjectRegistry.INSTANCE.currentMission.missionId);
		assertEquals(board.getString(R.string.MissionAccepted), ShadowToast.getTextOfLatestToast());
		assertTrue(board.isFinishing());

		// give up from the board
		board = (MissionActivity_) fromMenu(main, R.id.layMission);
		board.layCurrentMission.getChildAt(board.layCurrentMission.getChildCount() - 1).findViewById(R.id.btnGiveUp).performClick();
		assertNull(ObjectRegistry.INSTANCE.currentMission);
		assertEquals(board.getString(R.string.missionGivenUp), ShadowToast.getTextOfLatestToast());

		// accept it again; it then runs in the game
		board = (MissionActivity_) fromMenu(main, R.id.layMission);
		offered(board, GATHER).findViewById(R.id.btnAccept).performClick();
		Mission mission = ObjectRegistry.INSTANCE.currentMission;
		assertEquals(GATHER, mission.missionId);
		// Right after acceptance the mission's first instruction points to planck pride, before
		// any stone is gathered.
		assertEquals(board.getString(R.string.missionGotos) + " " + LevelId.PLANCK_PRIDE.levelName, instruction());
		ObjectRegistry.INSTANCE.playerShip.unDock();

		// stones sold at the genesis station while still gathering do not count for it
		Inventory inventory = GameStart.game().playerCurrentShipInventory;
		inventory.addObject(new SpaceObject(SpaceObjectType.stone, 20));
		// held counts every stone on board, the twenty just added plus any held before, so the
		// sale below empties the hold.
		int held = inventory.getQuantityOf(SpaceObjectType.stone);
		dock(GameStart.game().currentLevel.findStationByName(GenesisLevelBuilder.STATION_MINING_CORP));
		StationActivity_ shop = (StationActivity_) open(awaitStarted(StationActivity_.class));
		shop.findViewById(R.id.txtSellables).performClick();
		row(shop.lstSellables, SpaceObjectType.stone).findViewById(R.id.btnSell).performClick();
		validate(held, "" + held);
		assertEquals(0, inventory.getQuantityOf(SpaceObjectType.stone));
		assertTrue("completed by a sale while gathering", !mission.isCompleted());
		assertEquals(GatherAndSellMissionEngine.Phase.GATHERING, ((GatherAndSellMissionEngine) mission.missionEngine).currentPhase);
		// The objective stays at 20 and the phase stays GATHERING, so stones sold in genesis
		// before travelling are ignored.
		assertEquals(20, ((GatherAndSellMissionEngine) mission.missionEngine).objectiveToGathered);
		ObjectRegistry.INSTANCE.playerShip.unDock();

		// gathering stones in planck pride is counted
		travel(LevelId.PLANCK_PRIDE, "> genesis <");
		String gathered = board.getString(R.string.missionGatherStone);
		assertEquals(gathered + " 0 / 20", instruction());
		// Baseline for the loot check: after looting the hold must hold exactly this plus 20.
		int stones = inventory.getQuantityOf(SpaceObjectType.stone);
		// Twenty single stones are queued at the ship's own position so the running game makes the
		// ship pick them up; the wait ends when the instruction switches to going back to genesis,
		// which marks the end of the gathering phase.
		for (int i = 0; i < 20; i++) {
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(GamePools.newLoot()
					.missionInit(ObjectRegistry.INSTANCE.playerShip.position, SpaceObjectType.stone));
		}
		assertTrue("stones looted: " + instruction(), GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return instruction().equals(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + LevelId.GENESIS.levelName);
			}
		}, 20000));
		assertEquals(stones + 20, inventory.getQuantityOf(SpaceObjectType.stone));

		// selling them at a genesis station completes it
		travel(LevelId.GENESIS, "> planck Pride <");
		assertEquals(board.getString(R.string.missionSellStone), instruction());
		dock(GameStart.game().currentLevel.findStationByName(GenesisLevelBuilder.STATION_MINING_CORP));
		shop = (StationActivity_) open(awaitStarted(StationActivity_.class));
		shop.findViewById(R.id.txtSellables).performClick();
		row(shop.lstSellables, SpaceObjectType.stone).findViewById(R.id.btnSell).performClick();
		// The slider is set to the whole stone count so every looted stone is sold, which
		// completes the mission.
		validate(stones + 20, "" + (stones + 20));
		assertTrue(mission.isCompleted());
		assertEquals(board.getString(R.string.missionDockTo) + " " + COMMAND_CENTER, instruction());
		ObjectRegistry.INSTANCE.playerShip.unDock();

		// the reward is claimed at the command center
		long credits = inventory.getCredit();
		board = dockAtCommandCenter();
		card = board.layCurrentMission.getChildAt(board.layCurrentMission.getChildCount() - 1);
		assertEquals(View.VISIBLE, card.findViewById(R.id.btnReward).getVisibility());
		card.findViewById(R.id.btnReward).performClick();
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("" + mission.reward.creditReward, text(reward.getWindow().getDecorView(), R.id.txtCredits));
		assertEquals(credits + mission.reward.creditReward, inventory.getCredit());
		assertNull(ObjectRegistry.INSTANCE.currentMission);
		assertTrue(ObjectRegistry.INSTANCE.missionRepository.hasDoneMission(GATHER));
		// Tapping the dialog's layout closes it; step(100) lets the game run long enough for the
		// dismissal to take effect before isShowing is checked.
		reward.findViewById(R.id.layDialog).performClick();
		GameStart.step(100);
		assertTrue(!reward.isShowing());
		assertEquals(View.VISIBLE, board.layMissionsList.getVisibility());
	}

	/**
	 * Throws NullPointerException when there is no current mission, so it is only called while a
	 * mission is running.
	 */
	private static String instruction() {
		return ObjectRegistry.INSTANCE.currentMission.missionEngine.getCurrentInstruction();
	}

	/** Jumps to a level the way a portal does. */
	private static void travel(final LevelId level, String gate) throws InterruptedException {
		// The loop polls the current level's id for up to 20 seconds, then runs one more second so
		// the ship is at the arrival gate before the caller acts.
		GameStart.game().currentLevel.requestChangeLevel(level.levelName, gate);
		assertTrue("arrived in " + level, GameStart.until(new GameStart.Condition() {
			@Override
			public boolean holds() {
				return GameStart.game().currentLevel.id == level;
			}
		}, 20000));
		// the ship is placed at the arrival gate once the new level has started
		GameStart.step(1000);
	}

	/**
	 * Docks at the command center's first dock point and opens the MissionActivity_ that the
	 * docking starts.
	 */
	private static MissionActivity_ dockAtCommandCenter() throws Exception {
		dock(GameStart.game().currentLevel.findStationByName(COMMAND_CENTER));
		return (MissionActivity_) open(awaitStarted(MissionActivity_.class));
	}

	/**
	 * Builds a fresh row for the matching adapter item (null convertView), so clicks on it go
	 * through the adapter's own listeners; throws AssertionError when the mission is not among the
	 * offered ones.
	 */
	private static View offered(MissionActivity_ board, String missionId) {
		for (int i = 0; i < board.adapter.getCount(); i++) {
			if (board.adapter.getItem(i).missionId.equals(missionId)) {
				return board.adapter.getView(i, null, board.lstAvailableMissions);
			}
		}
		throw new AssertionError(missionId + " not offered");
	}
}

/*
 * Drives the Android screen for the player's current ship: level, XP, life and shield bars, hold
 * weight, both credit balances, a detail panel for one equipped gear slot, and a popup holding an
 * inventory list and an in-app store list. updateUI pulls all of this from
 * ObjectRegistry.INSTANCE, rebuilds both list adapters and redraws the gear panel chosen by
 * currentShipItemAction. It runs on resume and after every equip, use, trash or buy. List rows
 * report through spaceObjectListener, and trash or buy open a quantity slider dialog whose
 * validate button hands the count to pickListener or buyInappListener, which change the inventory
 * and call updateUI again. onPause marks items as seen and saves the inventory.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsaJJ.activity.adapters.SpaceObjectAdapter.ItemContext;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.ItemQuantityPickListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SimpleSpaceObjectListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SpaceObjectListener;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.StaticStation;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MyShipActivity extends CommonActivity {

	// Content
	protected TextView txtLevel, txtStore, txtInventory, txtCredits, txtItemType,
			txtObjectName,
			txtShieldCapacity, txtLaserDps, txtMissileDamage, txtSoute;
	protected ImageView imgShield, imgLaser, imgMissile, imgBooster, imgHyperdrive;
	protected ProgressBar pgbXp, pgbLife, pgbShield;

	protected ViewGroup layShield, layLaser, layBooster, layHyperdrive, layMissile, layState,
			layEquiped, layListviews, layButtonListviews;

	/**
	 * Gear panel currently shown. updateUI switches on it to redraw the same panel after a
	 * refresh, so the player's choice survives equip, trash and buy actions.
	 */
	protected ShipItemAction currentShipItemAction = ShipItemAction.SHIELD;
	/**
	 * Which list the popup shows; showInventory and showStore write it.
	 */
	protected ShipAction currentShipAction = ShipAction.INVENTORY;
	/**
	 * Scroll snapshot: the index of each list's first visible row and the pixel offset of that
	 * row's top edge. restoreListScroll tells updateListviews to apply the snapshot once.
	 */
	protected int topInventory = 0;
	protected int indexInventory = 0;
	protected int topStore = 0;

	protected int indexStore = 0;
	protected boolean restoreListScroll = false;
	/**
	 * Recreated on every updateListviews call, so these always point at the adapters built from
	 * the latest inventory snapshot.
	 */
	protected SpaceObjectAdapter inventoryAdapter;
	protected SpaceObjectAdapter storeAdapter;

	protected ListView lstInventory, lstStore;

	protected TextView textCurrentShipName, txtCreditsInApp;
	/**
	 * The one quantity dialog that is open, if any. Both pick listeners and onDestroy dismiss it
	 * and clear it to null.
	 */
	Dialog pickDialog;
	/**
	 * Trash handler. It builds a SpaceObject carrying only the picked quantity and removes that
	 * from the ship inventory. It then refreshes the screen and closes the dialog.
	 */
	ItemQuantityPickListener pickListener = new ItemQuantityPickListener() {
		@Override
		public void onItemPick(int quantity, SpaceObject spaceObject, ItemContext type) {
			SpaceObject spaceObjectPick = new SpaceObject(spaceObject.getSpaceObjectType(),
					quantity);

			// A running mission's engine is told about the destruction before the removal happens;
			// with no mission, the step is skipped.
			if (ObjectRegistry.INSTANCE.currentMission != null) {
				ObjectRegistry.INSTANCE.currentMission.missionEngine
						.onPlayerDestroyInventory(spaceObjectPick);
			}
			ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(spaceObjectPick);

			// Update remaining missiles if needed
			if (spaceObject.getSpaceObjectType() == ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile) {
				PlayerShip.instance().updateRemainingMissiles();
			}
			// Sound and achievement fire only for a positive quantity. A zero pick, such as from
			// text that failed to parse, still goes through removal and refresh, but silently.
			if (quantity > 0) {
				ObjectRegistry.INSTANCE.soundManager.playTrash();
				AchievementEventListener.onItemToTrash(spaceObjectPick);
			}
			updateUI();
			if (pickDialog != null) {
				pickDialog.dismiss();
			}
			pickDialog = null;
		}
	};

	/**
	 * Buy handler for the in-app store. A quantity of zero skips the whole transaction, yet the
	 * screen is still refreshed and the dialog closed.
	 */
	ItemQuantityPickListener buyInappListener = new ItemQuantityPickListener() {
		@Override
		public void onItemPick(int quantity, SpaceObject spaceObject, ItemContext type) {

			SpaceObject spaceObjectaPAYER = new SpaceObject(spaceObject.getSpaceObjectType(),
					quantity);

			if (spaceObjectaPAYER.getQuantity() > 0) {
				// The purchase goes into the ship inventory, and the same quantity is then taken
				// from the in-app station's stock, so the store list shrinks after updateUI.
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.buy(spaceObjectaPAYER);
				AchievementEventListener.onPlayerBuyStuff(spaceObjectaPAYER);
				StaticStation.getInappStation().inventory.removeObject(spaceObjectaPAYER);

				// Update remaining missiles if needed
				if (spaceObject.getSpaceObjectType() == ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile) {
					PlayerShip.instance().updateRemainingMissiles();
				}
				ObjectRegistry.INSTANCE.soundManager.playCashTransactionSound();
			}
			updateUI();
			if (pickDialog != null) {
				pickDialog.dismiss();
			}
			pickDialog = null;
		}
	};

	public enum ShipAction {
		INVENTORY, STORE,
	}

	/**
	 * Hides all five gear detail layouts and clears every icon highlight, so showShipItemAction
	 * leaves exactly one panel visible and one icon marked.
	 */
	private void resetShipItemAction() {
		layShield.setVisibility(View.GONE);
		imgShield.setBackgroundColor(Color.TRANSPARENT);

		layLaser.setVisibility(View.GONE);
		imgLaser.setBackgroundColor(Color.TRANSPARENT);

		layMissile.setVisibility(View.GONE);
		imgMissile.setBackgroundColor(Color.TRANSPARENT);

		layBooster.setVisibility(View.GONE);
		imgBooster.setBackgroundColor(Color.TRANSPARENT);

		layHyperdrive.setVisibility(View.GONE);
		imgHyperdrive.setBackgroundColor(Color.TRANSPARENT);

	}

	/**
	 * getChildAt(0) is null when a list has no rows, and the offset then falls back to 0. Example:
	 * if row 12 is first visible and its top sits 30px above the list edge, the result is index 12
	 * and top -30, which setSelectionFromTop later reproduces.
	 */
	final void saveListviewScroll() {
		indexInventory = lstInventory.getFirstVisiblePosition();
		View v = lstInventory.getChildAt(0);
		topInventory = (v == null) ? 0 : v.getTop();

		indexStore = lstStore.getFirstVisiblePosition();
		v = lstStore.getChildAt(0);
		topStore = (v == null) ? 0 : v.getTop();
		restoreListScroll = true;
	}

	/**
	 * Quantity dialog for trashing. The slider runs from 0 to max, where max is the stack size,
	 * and starts at milestone, which is 0 from onDelete. The cancel button is hidden, so validate
	 * is the only way to finish.
	 */
	final void showDeleteDialog(final SpaceObject object, final int max, int milestone,
			final ItemQuantityPickListener listener, final ItemContext type) {

		pickDialog = new Dialog(this);
		pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pickDialog.setContentView(R.layout.item_pick_quantity_slider);
		pickDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txtItemName = (TextView) pickDialog.findViewById(R.id.txtItemName);
		txtItemName.setText(object.getSpaceObjectType().getLocalizedLabel());
		final EditText text = (EditText) pickDialog.findViewById(R.id.txtValue);
		text.setText("" + milestone);
		final SeekBar bar = (SeekBar) pickDialog.findViewById(R.id.seekBar);
		bar.setMax(max);
		bar.setProgress(milestone);
		bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// A slider at 0 writes 1 into the text box, so moving the slider never proposes
				// zero; only the initial milestone text can show 0.
				int progress2 = progress == 0 ? 1 : progress;
				text.setText("" + progress2);
				text.setSelection(text.getText().length());
			}
		});
		final Button btnCancel = (Button) pickDialog.findViewById(R.id.btnCancel);
		btnCancel.setVisibility(View.GONE);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pickDialog.dismiss();
			}
		});
		final Button btnValidate = (Button) pickDialog.findViewById(R.id.btnValidate);
		btnValidate.setText(R.string.destroy);
		btnValidate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Text that does not parse leaves quantity at 0. Only the upper bound is clamped:
				// with max 5, a typed 9 becomes 5.
				int quantity = 0;
				try {
					quantity = Integer.parseInt(text.getText().toString());
				} catch (Exception e) {
				}
				quantity = quantity > max ? max : quantity;
				listener.onItemPick(quantity, object, type);
			}
		});
		pickDialog.show();
	}

	/**
	 * Resets every panel first, then records the chosen slot and shows its layout with a
	 * highlighted icon.
	 */
	private void showShipItemAction(ShipItemAction shipItemAction, ViewGroup layout, View image) {
		resetShipItemAction();
		currentShipItemAction = shipItemAction;
		layout.setVisibility(View.VISIBLE);
		image.setBackgroundResource(R.drawable.bouclier_blanc);
	}

	/**
	 * Same slider dialog as showDeleteDialog, but used for buying or selling. The label and button
	 * text come from the ItemContext, and any context other than SELL or BUY keeps the layout's
	 * default text.
	 */
	final void showTransactionDialog(final SpaceObject object, final int max, int milestone,
			final ItemQuantityPickListener listener, final ItemContext type) {

		pickDialog = new Dialog(this);
		pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pickDialog.setContentView(R.layout.item_pick_quantity_slider);
		pickDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txtItemName = (TextView) pickDialog.findViewById(R.id.txtItemName);
		txtItemName.setText(object.getSpaceObjectType().getLocalizedLabel());
		final EditText text = (EditText) pickDialog.findViewById(R.id.txtValue);
		text.setText("" + milestone);
		final SeekBar bar = (SeekBar) pickDialog.findViewById(R.id.seekBar);
		bar.setMax(max);
		final Button btnValidate = (Button) pickDialog.findViewById(R.id.btnValidate);
		final TextView txtAction = (TextView) pickDialog.findViewById(R.id.txtAction);

		switch (type) {
		case SELL:
			txtAction.setText(getResources().getText(R.string.sell));
			btnValidate.setText(R.string.sell);

			break;
		case BUY:
			txtAction.setText(getResources().getText(R.string.buy));
			btnValidate.setText(R.string.buy);

			break;
		default:
			break;
		}
		// Progress is set after max, because setProgress is limited to the current max.
		bar.setProgress(milestone);
		bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int progress2 = progress == 0 ? 1 : progress;
				text.setText("" + progress2);
				text.setSelection(text.getText().length());
			}
		});
		final Button btnCancel = (Button) pickDialog.findViewById(R.id.btnCancel);
		btnCancel.setVisibility(View.GONE);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pickDialog != null) {
					pickDialog.dismiss();
				}
				pickDialog = null;
			}
		});
		btnValidate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int quantity = 0;
				try {
					quantity = Integer.parseInt(text.getText().toString());
				} catch (Exception e) {
				}
				// Same parsing and upper clamp as the trash dialog: an unreadable value gives 0,
				// and a value above max becomes max.
				quantity = quantity > max ? max : quantity;
				listener.onItemPick(quantity, object, type);
			}
		});

		pickDialog.show();
	}

	/**
	 * Builds new adapters from fresh list snapshots on each call, so rows match the current
	 * inventory and store stock. Setting an adapter puts the list back at the top, so the saved
	 * scroll is reapplied afterwards, once, and the flag is cleared.
	 */
	private void updateListviews() {
		List<SpaceObject> inventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
				.getContentAsList();
		inventoryAdapter = new SpaceObjectAdapter(this, inventory, spaceObjectListener,
				ItemContext.INVENTORY);
		lstInventory.setAdapter(inventoryAdapter);
		lstInventory.setOnScrollListener(listviewScrollListener);

		// The store list shows the in-app station's stock in BUY context, so its rows route buys
		// to spaceObjectListener.onBuy.
		List<SpaceObject> store = StaticStation.getInappStation().inventory.getContentAsList();
		storeAdapter = new SpaceObjectAdapter(this, store, spaceObjectListener, ItemContext.BUY);
		lstStore.setAdapter(storeAdapter);
		lstStore.setOnScrollListener(listviewScrollListener);

		if (restoreListScroll) {
			lstInventory.setSelectionFromTop(indexInventory, topInventory);
			lstStore.setSelectionFromTop(indexStore, topStore);
			restoreListScroll = false;
		}
	}

	public enum ShipItemAction {
		SHIELD, LASER, MISSILE, BOOSTER, HYPERDRIVE
	}

	public void closePopupListviews() {
		setListviewsVisibility(View.GONE);
	}

	/**
	 * When either list comes to rest, the positions of both lists are saved, so the next updateUI
	 * rebuild keeps the player's place.
	 */
	private OnScrollListener listviewScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE) {
				saveListviewScroll();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
		}
	};
	/**
	 * Row actions from both lists. context is the field that updateUI sets to this activity.
	 */
	private SpaceObjectListener spaceObjectListener = new SimpleSpaceObjectListener() {

		@Override
		public void onDetails(final SpaceObject spaceObject) {
			// Opens the detail screen for the tapped item's type.
			Intent intent = InventoryDetailActivity.getInventoryDetailIntent(context,
					spaceObject.getSpaceObjectType());
			startActivity(intent);
		}

		@Override
		public void onEquip(SpaceObject spaceObject) {
			// Equipping or using changes the player's gear or stock, so the whole screen is
			// redrawn afterwards.
			ObjectRegistry.INSTANCE.game.playerInfo.equipObject(spaceObject.getSpaceObjectType());
			updateUI();
		}

		@Override
		public void onUse(SpaceObject spaceObject) {
			ObjectRegistry.INSTANCE.game.playerInfo.useObject(context,
					spaceObject.getSpaceObjectType());
			updateUI();
		}

		@Override
		public void onBuy(SpaceObject spaceObject) {
			// max is how many of this type the player can afford, given the store stack's
			// quantity. The slider starts at 1.
			int max = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory
					.howManyCanIAfford(spaceObject.getSpaceObjectType(), spaceObject.getQuantity());
			if (max > 0) {
				showTransactionDialog(spaceObject, max, 1, buyInappListener, ItemContext.BUY);
			} else {
				// When nothing is affordable and the item is bought with in-app money, the credit
				// purchase screen opens; otherwise the tap does nothing.
				if (spaceObject.getSpaceObjectType().isInappMoney()) {
					showInAppCredits();
				}
			}
		}

		@Override
		public void onDelete(SpaceObject spaceObject) {
			// The slider max is the whole stack size and starts at 0.
			showDeleteDialog(spaceObject, spaceObject.getQuantity(), 0, pickListener,
					ItemContext.INVENTORY);
		}
	};

	/**
	 * Back first closes the list popup, and only leaves the screen when the popup is already
	 * hidden.
	 */
	@Override
	public void onBackPressed() {
		if (layListviews.getVisibility() == View.VISIBLE) {
			setListviewsVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	public void openShipsActivity() {
		Intent intent = new Intent(this, ShipsActivity_.class);
		startActivity(intent);
	}

	public void removeAdd() {
		Util.removeAddIfNecessary(this);
	}

	/**
	 * The popup takes the place of the equipped, state and button panels. Any value other than
	 * VISIBLE restores them, so GONE and INVISIBLE act the same.
	 */
	public void setListviewsVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			layEquiped.setVisibility(View.GONE);
			layState.setVisibility(View.GONE);
			layButtonListviews.setVisibility(View.GONE);
			layListviews.setVisibility(View.VISIBLE);
		} else {
			layEquiped.setVisibility(View.VISIBLE);
			layState.setVisibility(View.VISIBLE);
			layButtonListviews.setVisibility(View.VISIBLE);
			layListviews.setVisibility(View.GONE);
		}
	}

	public void showBooster() {
		txtItemType.setText(R.string.booster);
		SpaceObjectType booster = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster;
		txtObjectName.setText(booster.getLocalizedLabel());
		txtObjectName.setTextColor(getResources().getColor(booster.getRarety().getColor()));
		showShipItemAction(ShipItemAction.BOOSTER, layBooster, imgBooster);
	}

	/**
	 * Opens the detail screen for whatever is equipped in the slot currently shown. Each of the
	 * five enum values sets a type.
	 */
	public void showEquipedDetails() {
		SpaceObjectType spaceObjectType = null;

		switch (currentShipItemAction) {
		case SHIELD:
			spaceObjectType = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield;
			break;
		case LASER:
			spaceObjectType = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser;
			break;
		case MISSILE:
			spaceObjectType = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile;
			break;
		case BOOSTER:
			spaceObjectType = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster;
			break;
		case HYPERDRIVE:
			spaceObjectType = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine;
			break;
		}

		Intent intent = InventoryDetailActivity.getInventoryDetailIntent(context, spaceObjectType);
		startActivity(intent);
	}

	public void showHyperdrive() {
		txtItemType.setText(R.string.hyperdrive);

		SpaceObjectType hyperdrive = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine;
		txtObjectName.setText(hyperdrive.getLocalizedLabel());
		txtObjectName.setTextColor(getResources().getColor(hyperdrive.getRarety().getColor()));
		showShipItemAction(ShipItemAction.HYPERDRIVE, layHyperdrive, imgHyperdrive);
	}

	public void showInAppCredits() {
		Intent intent = new Intent(this, BuyInapp_.class);
		startActivity(intent);
	}

	/**
	 * Marks the inventory tab as selected and swaps which list is visible; showStore mirrors it.
	 */
	public void showInventory() {
		currentShipAction = ShipAction.INVENTORY;
		txtInventory.setSelected(true);
		txtStore.setSelected(false);
		lstInventory.setVisibility(View.VISIBLE);
		lstStore.setVisibility(View.GONE);
	}

	/**
	 * The cast expects the equipped laser type's gear spec to be a LaserSpec; any other spec
	 * throws ClassCastException.
	 */
	public void showLaser() {
		txtItemType.setText(R.string.laser);
		SpaceObjectType laser = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser;
		LaserSpec gear = (LaserSpec) laser.getGearSpec();
		txtObjectName.setText(laser.getLocalizedLabel());
		txtObjectName.setTextColor(getResources().getColor(laser.getRarety().getColor()));
		txtLaserDps.setText("" + gear.getDps());
		showShipItemAction(ShipItemAction.LASER, layLaser, imgLaser);
	}

	public void showMissile() {
		txtItemType.setText(R.string.missile);
		SpaceObjectType missile = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile;
		MissileSpec gear = (MissileSpec) missile.getGearSpec();
		txtObjectName.setText(missile.getLocalizedLabel());
		txtObjectName.setTextColor(getResources().getColor(missile.getRarety().getColor()));
		// Shown as direct damage plus radius damage, each truncated to an int: 40.7 and 12.2
		// display as "40 + 12".
		txtMissileDamage.setText((int) gear.damage + " + " + (int) gear.radiusDamage);
		showShipItemAction(ShipItemAction.MISSILE, layMissile, imgMissile);
	}

	/**
	 * The popup must be made visible before a tab is chosen, because setListviewsVisibility does
	 * not touch tab state.
	 */
	public void showPopupInventory() {
		setListviewsVisibility(View.VISIBLE);
		showInventory();
	}

	public void showPopupStore() {
		setListviewsVisibility(View.VISIBLE);
		showStore();
	}

	public void showShield() {
		txtItemType.setText(R.string.shield);
		SpaceObjectType shield = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield;
		txtObjectName.setText(shield.getLocalizedLabel());
		txtObjectName.setTextColor(getResources().getColor(shield.getRarety().getColor()));
		// The shield's gear spec is cast to ShieldSpec to read its capacity.
		ShieldSpec gear = (ShieldSpec) shield.getGearSpec();
		txtShieldCapacity.setText("" + gear.capacity);
		showShipItemAction(ShipItemAction.SHIELD, layShield, imgShield);
	}

	public void showStore() {
		currentShipAction = ShipAction.STORE;
		txtStore.setSelected(true);
		txtInventory.setSelected(false);
		lstInventory.setVisibility(View.GONE);
		lstStore.setVisibility(View.VISIBLE);
	}

	/**
	 * context is set first because the row listeners and showEquipedDetails read it.
	 */
	public void updateUI() {
		context = this;

		txtLevel.setText(ObjectRegistry.INSTANCE.getLocalizedString(R.string.level) + " "
				+ ObjectRegistry.INSTANCE.game.playerInfo.level);

		// Percentage computed in double, then truncated: curXp 250 of nextLevelXp 1000 gives 25. A
		// zero denominator gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE
		// or 0.
		int progressXp = (int) ((double) ObjectRegistry.INSTANCE.game.playerInfo.curXp
				/ ObjectRegistry.INSTANCE.game.playerInfo.nextLevelXp * 100.0);
		// Secondary progress at 100 fills the whole track as a background behind the real value;
		// the life and shield bars repeat this.
		pgbXp.setMax(100);
		pgbXp.setSecondaryProgress(100);
		pgbXp.setProgress(progressXp);

		// Same truncated percentage for hull: life 30 of maxLife 120 gives 25.
		int progressLife = (int) ((double) ObjectRegistry.INSTANCE.playerShip.life
				/ ObjectRegistry.INSTANCE.playerShip.maxLife * 100.0);
		pgbLife.setMax(100);
		pgbLife.setSecondaryProgress(100);
		pgbLife.setProgress(progressLife);

		// Same percentage for the shield: current value 0 of capacity 50 gives 0.
		int progressShield = (int) ((double) ObjectRegistry.INSTANCE.playerShip.shield.currentValue
				/ ObjectRegistry.INSTANCE.playerShip.shield.capacity * 100.0);
		pgbShield.setMax(100);
		pgbShield.setSecondaryProgress(100);
		pgbShield.setProgress(progressShield);

		// Shown as used tons over the hold capacity, for example "18 / 40".
		int weight = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getTotalWeight();
		int max = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCapacityInTon();
		txtSoute.setText(weight + " / " + max);

		// Both balances use the device locale's number grouping, so 1234567 shows with that
		// locale's separators.
		txtCredits.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit()));
		txtCreditsInApp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp()));

		textCurrentShipName
				.setText(ObjectRegistry.INSTANCE.game.playerInfo.playerGear.playerShip
						.getLocalizedLabel());

		textCurrentShipName.setTextColor(getResources().getColor(
				ObjectRegistry.INSTANCE.game.playerInfo.playerGear.playerShip.getRarety()
						.getColor()));

		// Lists are rebuilt before the gear panel so that both reflect any change just made.
		updateListviews();

		// Calls the panel method again for the current slot, so the shown name, rarity color and
		// stats match the gear that is now equipped.
		switch (currentShipItemAction) {
		case SHIELD:
			showShield();
			break;
		case LASER:
			showLaser();
			break;
		case MISSILE:
			showMissile();
			break;
		case BOOSTER:
			showBooster();
			break;
		case HYPERDRIVE:
			showHyperdrive();
			break;
		default:
			break;
		}
	}

	/**
	 * On every pause, new items are marked as seen and the inventory is written to storage, so
	 * leaving the screen keeps all changes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.markObjectsAsSeen();
		ObjectRegistry.INSTANCE.storageManager.saveInventory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}

	/**
	 * The dialog is dismissed before the activity goes away, so its window does not outlive the
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		if (pickDialog != null) {
			pickDialog.dismiss();
		}
		pickDialog = null;
		super.onDestroy();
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
}

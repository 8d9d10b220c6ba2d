/*
 * Shows one ship type as a page of the ships screen: name, description, picture, stat bars, level,
 * price and one button. That button's label, state and click behaviour depend on whether the
 * player owns the ship, is flying it, may switch now and can afford it. The full constructor keeps
 * the ship and its list-edge flags in fields and in the fragment arguments. When the framework
 * re-creates the page through the no-arg constructor, onCreateView restores them from there.
 * onCreateView then inflates ship_item, looks up the views and calls bind. Player state is read
 * from ObjectRegistry.INSTANCE.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.BuyInapp_;
import fr.zallatia.spacecorsaJJ.activity.ShipsActivity;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.text.NumberFormat;
import java.util.Locale;

public class SpaceShipItem extends Fragment {
	SpaceObjectType spaceShip;
	ProgressBar pgbResistance;
	TextView textShipDesc;
	Button btnBuyOrEquip;
	ImageView imgPriceIcon;
	ImageView imgShip;
	ImageView imgPrevious;
	ImageView imgNext;
	ProgressBar pgbAgility;
	ProgressBar pgbSpeed;
	ShipsActivity parentActivity;
	LinearLayout laySpecPrice;
	TextView txtShipSize;
	TextView shipName;
	TextView txtShipLevel;
	TextView txtPrice;
	TextView txtLaserType;

	/**
	 * Shared by every page and built once when the class loads.
	 */
	final private static Bitmap rotatedArrow;

	// Horizontal arrow turned by 180 degrees, used for the "previous" image
	static {
		Bitmap b;
		// Any exception, such as the registry's main activity not being set yet, leaves the arrow
		// null. onCreateView then keeps whatever image the layout gives imgPrevious.
		try {
			Matrix mtx = new Matrix();

			b = BitmapFactory.decodeResource(ObjectRegistry.INSTANCE.mainActivity.getResources(), R.drawable.arrow_hor);

			mtx.postRotate(180);

			// Rotating by 180 degrees flips both axes, so an arrow pointing right comes out
			// pointing left.
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mtx, true);

		} catch (Exception e) {
			b = null;
		}
		rotatedArrow = b;

	}

	/**
	 * Hide the previous or next arrow on the first or last page.
	 */
	boolean firstOfList;
	boolean lastOfList;

	/**
	 * Used by the framework when it re-creates the page; onCreateView then takes the ship and the
	 * list ends from the arguments, and the parent from the activity.
	 */
	public SpaceShipItem() {
	}

	/**
	 * The arguments mirror the fields, so a page re-created by the framework, which has lost these
	 * fields, can rebuild them in onCreateView.
	 */
	public SpaceShipItem(SpaceObjectType spaceShip, ShipsActivity parentActivity, boolean firstOfList, boolean lastOfList) {
		this.spaceShip = spaceShip;
		this.parentActivity = parentActivity;
		this.firstOfList = firstOfList;
		this.lastOfList = lastOfList;
		Bundle arguments = new Bundle();
		arguments.putSerializable("spaceShip", spaceShip);
		arguments.putBoolean("firstOfList", firstOfList);
		arguments.putBoolean("lastOfList", lastOfList);
		setArguments(arguments);
	}

	/**
	 * Must run after onCreateView has looked up the views. It does nothing when spaceShip is null,
	 * and it returns this so calls can be chained.
	 */
	public SpaceShipItem bind() {

		if (spaceShip != null) {

			// The cast assumes a ship type's gear spec is a PlayerShipSpec, and fails with
			// ClassCastException otherwise.
			PlayerShipSpec ss = (PlayerShipSpec) spaceShip.getGearSpec();

			shipName.setText(spaceShip.getLocalizedLabel());
			shipName.setTextColor(getResources().getColor(spaceShip.getRarety().getColor()));
			txtShipSize.setText(ss.sizeInformational.getLocalizedLabel());
			txtLaserType.setText(ss.laserType.getLocalizedLabel());
			txtShipLevel.setText(ss.level + "");

			// This flag gates only the buy button further down, while the owned-ship branch
			// ignores it. For example, a player at level 5 viewing a level 8 ship sees the level
			// in red and a disabled buy button.
			boolean canBuyAndSwitch = true;

			if (ObjectRegistry.INSTANCE.game.playerInfo.level < ss.level) {
				txtShipLevel.setTextColor(Color.RED);
				canBuyAndSwitch = false;
			}

			textShipDesc.setText(Html.fromHtml(spaceShip.getLocalizedDesc()));
			imgShip.setImageResource(spaceShip.getDrawableId());

			// The informational values are shown on a 0 to 100 scale, and the maximum is set again
			// on each bind.
			pgbResistance.setMax(100);
			pgbResistance.setProgress(ss.armorInformational);

			pgbAgility.setMax(100);
			pgbAgility.setProgress(ss.agilityInformational);

			pgbSpeed.setMax(100);
			pgbSpeed.setProgress(ss.maxSpeedInformational);

			if (spaceShip.getObjectPrice().inapp) {
				imgPriceIcon.setImageResource(R.drawable.ic_credits_inapp);
			} else {
				imgPriceIcon.setImageResource(R.drawable.ic_credits);
			}

			// The default locale's grouping is used, so 12500 shows as "12,500" in an English
			// locale.
			txtPrice.setText(NumberFormat.getNumberInstance( Locale.getDefault()).format(spaceShip.getObjectPrice().getBuyPrice()));

			boolean isCurrentShip = ObjectRegistry.INSTANCE.game.playerInfo.playerGear.playerShip.equals(spaceShip);

			// For an owned ship the price panel is hidden and there are three outcomes: the ship
			// is already in use (disabled), it can be switched to (enabled), or switching is on
			// cooldown (disabled, with the wait shown).
			if (ObjectRegistry.INSTANCE.game.playerInfo.availShips.contains(spaceShip)) {
				laySpecPrice.setVisibility(View.GONE);

				if (isCurrentShip) {
					btnBuyOrEquip.setText(R.string.currentShip);
					btnBuyOrEquip.setEnabled(false);
				} else {

					btnBuyOrEquip.setText(R.string.shipUse);
					btnBuyOrEquip.setEnabled(true);
					btnBuyOrEquip.setOnClickListener(btnEquipClickListener);

					if (!ObjectRegistry.INSTANCE.game.playerInfo.canChangeShip()) {
						btnBuyOrEquip.setEnabled(false);
						// The remaining time is divided by 1000 and shown with an s suffix after
						// the usual label.
						btnBuyOrEquip.setText(ObjectRegistry.INSTANCE.getLocalizedString(R.string.shipUse) + " (" +
								ObjectRegistry.INSTANCE.game.playerInfo.remainingTimeChangeShip / 1000 + "s)");
					}
				}

			} else {
				// For an unowned ship, affordability picks the listener, but only the level check
				// decides whether the button is enabled. An unaffordable ship at a high enough
				// level therefore has an active button that opens the in-app purchase screen
				// instead of buying.
				laySpecPrice.setVisibility(View.VISIBLE);

				btnBuyOrEquip.setText(R.string.buy);
				if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.canAfford(spaceShip)) {
					btnBuyOrEquip.setOnClickListener(btnBuyClickListener);
				} else {
					btnBuyOrEquip.setOnClickListener(btnCannotAffordClickListener);
				}
				btnBuyOrEquip.setEnabled(canBuyAndSwitch);
			}

			if (firstOfList) {
				imgPrevious.setVisibility(View.GONE);
			} else {
				imgPrevious.setVisibility(View.VISIBLE);
			}
			if (lastOfList) {
				imgNext.setVisibility(View.GONE);
			} else {
				imgNext.setVisibility(View.VISIBLE);
			}

		}
		return this;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// A null parent means the page came through the no-arg constructor, so its state is read
		// back from the arguments. The host activity must then be a ShipsActivity, or the cast
		// fails.
		if (parentActivity == null) {
			spaceShip = (SpaceObjectType) getArguments().getSerializable("spaceShip");
			firstOfList = getArguments().getBoolean("firstOfList");
			lastOfList = getArguments().getBoolean("lastOfList");
			parentActivity = (ShipsActivity) getActivity();
		}

		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.ship_item, container, false);

		shipName = (TextView) v.findViewById(R.id.shipName);
		textShipDesc = (TextView) v.findViewById(R.id.textShipDesc);
		txtShipSize = (TextView) v.findViewById(R.id.txtShipSize);
		txtLaserType = (TextView) v.findViewById(R.id.txtShipLaserType);
		txtShipLevel = (TextView) v.findViewById(R.id.txtShipLevel);
		txtPrice = (TextView) v.findViewById(R.id.txtPrice);
		imgShip = (ImageView) v.findViewById(R.id.imgShip);
		imgPriceIcon = (ImageView) v.findViewById(R.id.imgPriceIcon);
		imgPrevious = (ImageView) v.findViewById(R.id.imgPrevious);
		imgNext = (ImageView) v.findViewById(R.id.imgNext);
		// The turned arrow replaces the layout's image only if the static block managed to build
		// it.
		if (rotatedArrow != null) {
			imgPrevious.setImageBitmap(rotatedArrow);
		}
		pgbAgility = (ProgressBar) v.findViewById(R.id.pgbAgility);
		pgbSpeed = (ProgressBar) v.findViewById(R.id.pgbSpeed);
		pgbResistance = (ProgressBar) v.findViewById(R.id.pgbResistance);
		btnBuyOrEquip = (Button) v.findViewById(R.id.btnBuyOrEquip);
		laySpecPrice = (LinearLayout) v.findViewById(R.id.laySpecPrice);

		bind();

		return v;
	}

	/**
	 * These listeners are created with the instance, but they read spaceShip when clicked, so they
	 * act on the ship the page holds at that moment. Equipping switches ship, shows a toast and
	 * closes the ships screen.
	 */
	private View.OnClickListener btnEquipClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ObjectRegistry.INSTANCE.game.playerInfo.changeShip(spaceShip);

			Toast.makeText(ObjectRegistry.INSTANCE.mainActivity, R.string.shipSwitched, Toast.LENGTH_LONG).show();

			parentActivity.finish();
		}
	};

	/**
	 * Buys the ship and equips it, then closes the ships screen in the same way as equipping.
	 */
	private View.OnClickListener btnBuyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ObjectRegistry.INSTANCE.game.playerInfo.buyShipAndEquip(spaceShip);

			Toast.makeText(ObjectRegistry.INSTANCE.mainActivity, R.string.shipBought, Toast.LENGTH_LONG).show();

			parentActivity.finish();
		}
	};
	/**
	 * Opens the in-app purchase screen from the parent activity. The ships screen stays open
	 * underneath, and nothing is bought here.
	 */
	private View.OnClickListener btnCannotAffordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(parentActivity, BuyInapp_.class);
			parentActivity.startActivity(intent);

		}
	};
}

/*
 * Shows the detail screen for one inventory item type. The type arrives by name as an intent extra
 * and is turned back into a SpaceObjectType once the views are ready. bindUI fills the common
 * fields and hides every optional section, then dispatches on gear type or consumable kind to a
 * bind method that reveals its own section and sets the equip or use button. The gear bind methods
 * compare the viewed item with the equipped one through compareTo and color each difference green
 * or red. Game state is read from and written to the shared ObjectRegistry.INSTANCE, and both
 * buttons change that state and then call bindUI again so the screen reflects it.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

@EActivity(R.layout.inventory_detail_layout)
public class InventoryDetailActivity extends CommonActivity {

	// UI Element
	@ViewById
	TextView txtItemName;
	@ViewById
	TextView txtItemQuality;
	@ViewById
	TextView txtItemDescription;
	@ViewById
	TextView txtItemWeight;
	@ViewById
	ImageView imgItem;
	@ViewById
	Button btnEquip;
	@ViewById
	Button btnUse;
	@ViewById
	TextView txtAlreadyStored;

	@ViewById
	ViewGroup layAlterations;
	@ViewById
	TextView txtAlterations;
	@ViewById
	TextView txtAlterationsTitle;

	@ViewById
	TextView txtMissileDamage;
	@ViewById
	TextView txtMissileAgility;
	@ViewById
	TextView txtMissileResistance;
	@ViewById
	TextView txtMissileRangeDamage;
	@ViewById
	TextView txtMissileLevel;
	@ViewById
	TextView txtMissileLifeTime;
	@ViewById
	TextView txtMissileQuantity;

	@ViewById
	TextView txtCurrentMissileDamage;
	@ViewById
	TextView txtCurrentMissileAgility;
	@ViewById
	TextView txtCurrentMissileResistance;
	@ViewById
	TextView txtCurrentMissileRangeDamage;
	@ViewById
	TextView txtCurrentMissileLevel;
	@ViewById
	TextView txtCurrentMissileLifeTime;
	@ViewById
	TextView txtCurrentMissileQuantity;

	@ViewById
	TextView txtShieldRegenerationRate;
	@ViewById
	TextView txtShieldLevel;
	@ViewById
	TextView txtShieldCapacity;
	@ViewById
	TextView txtShieldRegenerationTime;

	@ViewById
	TextView txtCurrentShieldRegenRate;
	@ViewById
	TextView txtCurrentShieldCapacity;
	@ViewById
	TextView txtCurrentShieldRegenTime;

	@ViewById
	TextView txtLaserLevel;
	@ViewById
	TextView txtLaserDamage;
	@ViewById
	TextView txtLaserDps;
	@ViewById
	TextView txtLaserAccuracy;
	@ViewById
	TextView txtLaserReload;
	@ViewById
	TextView txtLaserSpeed;

	@ViewById
	TextView txtCurrentLaserAccuracy;
	@ViewById
	TextView txtCurrentLaserDamage;
	@ViewById
	TextView txtCurrentLaserDps;
	@ViewById
	TextView txtCurrentLaserReload;
	@ViewById
	TextView txtCurrentLaserSpeed;

	@ViewById
	TextView txtActuel;
	@ViewById
	TextView txtFullLife;
	@ViewById
	TextView txtTimeUp;

	@ViewById
	TableLayout shieldSpecTable;
	@ViewById
	TableLayout missileSpecTable;
	@ViewById
	TableLayout laserSpecTable;

	// Business Var
	public static final String OBJECT_TYPE_ID = "objecttype";
	/**
	 * Holds the enum constant name written by getInventoryDetailIntent; bindUI parses it into
	 * objectType.
	 */
	@Extra(OBJECT_TYPE_ID)
	protected String objectTypeAsString;
	/**
	 * Set by each bindUI run and read by every bind method and button handler, so none of them may
	 * run before bindUI.
	 */
	private SpaceObjectType objectType;

	// Functional Element
	public static Intent getInventoryDetailIntent(Context ctx, SpaceObjectType objectType) {
		// The intent must target the generated subclass, since only that subclass performs the
		// extra and view injection.
		Intent detailIntent = new Intent(ctx, InventoryDetailActivity_.class);
		Bundle b = new Bundle();
		// SpaceObjectType.valueOf in bindUI matches constant names, so this round trip works only
		// while toString returns the constant name.
		b.putString(OBJECT_TYPE_ID, objectType.toString());
		detailIntent.putExtras(b);
		return detailIntent;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the analytics tracker sees when this screen is
		// visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@AfterViews
	public void bindUI() {
		// btnUse passes this context field on to useObject.
		context = this;
		// Enum.valueOf throws if the extra is null or names no constant, so the screen cannot bind
		// without a valid extra.
		objectType = SpaceObjectType.valueOf(objectTypeAsString);

		// Default name
		if (objectType.isEquipable()) {
			// Equipable items get their gear type's label in front of the item label, separated by
			// a space.
			txtItemName.setText(objectType.getGearSpec().gearType.getLocalisedString() + " " + objectType.getLocalizedLabel());
		} else {
			txtItemName.setText(objectType.getLocalizedLabel());
		}

		// Default Quality
		txtItemQuality.setText(objectType.getRarety().getLocalisedLabelId());
		// The rarity's getColor yields a color resource id, which is resolved here to an actual
		// color value.
		txtItemQuality.setTextColor(getResources().getColor(objectType.getRarety().getColor()));

		// Default Unit Weight
		txtItemWeight.setText("" + objectType.getUnitWeight());

		// Default Picture
		imgItem.setImageResource(objectType.getDrawableId());

		// Default description
		txtItemDescription.setText(Html.fromHtml(objectType.getLocalizedDesc()));

		// default visibility
		txtAlterations.setVisibility(View.GONE);
		// Every optional view is hidden first because bindUI also runs after equip and use. The
		// bind methods below only turn views on, so without this reset the sections from the
		// previous state would stay visible.
		layAlterations.setVisibility(View.GONE);
		txtAlterationsTitle.setVisibility(View.GONE);
		shieldSpecTable.setVisibility(View.GONE);
		laserSpecTable.setVisibility(View.GONE);
		missileSpecTable.setVisibility(View.GONE);
		txtActuel.setVisibility(View.GONE);
		txtFullLife.setVisibility(View.GONE);
		txtTimeUp.setVisibility(View.GONE);
		btnEquip.setVisibility(View.GONE);
		btnUse.setVisibility(View.GONE);

		if (objectType.isEquipable()) {
			// The equip button is shown only when the item is in the current ship inventory, but
			// the bind methods still set its enabled state either way.
			if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(objectType)) {
				btnEquip.setVisibility(View.VISIBLE);
			}
			// Gear types without a case here get only the common fields.
			switch (objectType.getGearSpec().gearType) {
			case SHIELD:
				bindShield();
				break;
			case LASER:
				bindLaser();
				break;
			case MISSILE:
				bindMissile();
				break;
			case BOOSTER:
				bindBooster();
				break;
			case HYPERDRIVE_ENGINE:
				bindHyperdriveEngine();
				break;

			default:
				break;
			}
		}

		if (objectType.isConsommable()) {
			// Only instaRepair has a consumable view; other consumables show no use button.
			switch (objectType) {
			case instaRepair:
				bindInstaRepair();
				break;

			default:
				break;
			}
		}
		// Runs for every item; bindMap hides its label first and does nothing more for non-map
		// types.
		bindMap();
	}

	private void bindMap() {
		txtAlreadyStored.setVisibility(View.GONE);
		// Viewing a map held in the current ship inventory unlocks it. The already-stored check
		// runs before unlockMapMode, so the view that first unlocks a map leaves this label
		// hidden, and the label appears only on a later bind.
		if (objectType.isMap()) {
			if (ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(objectType)) {
				txtAlreadyStored.setVisibility(View.VISIBLE);
			}
			if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(objectType)) {
				unlockMapMode();
			}
		}

	}

	/**
	 * The use button appears only when at least one instaRepair is held. It is enabled only when
	 * life is below maximum and canUseInstantRepair is true; for example, full life disables it
	 * even when the cooldown allows use.
	 */
	public void bindInstaRepair() {
		boolean btnCanUseSystem = (ObjectRegistry.INSTANCE.game.playerInfo.curlife == ObjectRegistry.INSTANCE.game.playerInfo.playerMaxLife);
		boolean timeUp = ObjectRegistry.INSTANCE.game.playerInfo.canUseInstantRepair();
		boolean existinInInventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectType) > 0;
		if (existinInInventory) {
			btnUse.setVisibility(View.VISIBLE);
			btnUse.setEnabled(!(btnCanUseSystem || !timeUp));
			if (btnCanUseSystem) {
				txtFullLife.setVisibility(View.VISIBLE);
			} else {
				if (!timeUp) {
					// The remaining cooldown is divided by 1000 for the sec label.
					txtTimeUp.setText(getResources().getText(R.string.timeUp) + " (" + ObjectRegistry.INSTANCE.game.playerInfo.remainingTimeInstaRepair / 1000 + " sec)");
					txtTimeUp.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void bindHyperdriveEngine() {
		// Boosters and hyperdrive engines have no level check, so equipping is blocked only when
		// this exact item is already equipped.
		btnEquip.setEnabled(!ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.equals(this.objectType));
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.equals(this.objectType)) {
			txtActuel.setVisibility(View.VISIBLE);
		}
	}

	public void bindBooster() {
		btnEquip.setEnabled(!ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster.equals(this.objectType));
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster.equals(this.objectType)) {
			txtActuel.setVisibility(View.VISIBLE);
		}
	}

	public void bindLaser() {
		laserSpecTable.setVisibility(View.VISIBLE);
		// The cast relies on a LASER gear type carrying a LaserSpec.
		LaserSpec laserSpec = (LaserSpec) objectType.getGearSpec();

		// The three alteration views are shown together only when at least one alteration is
		// enabled.
		if (laserSpec.alterationSpecs.hasOneEnabled()) {
			txtAlterations.setVisibility(View.VISIBLE);
			txtAlterationsTitle.setVisibility(View.VISIBLE);
			layAlterations.setVisibility(View.VISIBLE);
			txtAlterations.setText(Html.fromHtml(laserSpec.alterationSpecs.getLocalizedHtmlDescription()));
		}

		txtLaserLevel.setText("" + laserSpec.level);
		txtLaserDamage.setText("" + laserSpec.damage);
		txtLaserDps.setText("" + laserSpec.getDps());
		txtLaserAccuracy.setText("" + laserSpec.precision);
		txtLaserReload.setText("" + laserSpec.reload);
		// Bullet speed is shown negated, and the comparison below negates it the same way so its
		// sign and color match the shown value.
		txtLaserSpeed.setText("" + laserSpec.bulletSpeed * -1.0F);

		// An item above the player's level cannot be equipped and has its level painted red; an
		// equal level is allowed.
		boolean tooHighLevel = laserSpec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;
		btnEquip.setEnabled(!tooHighLevel && !ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.equals(this.objectType));

		if (tooHighLevel) {
			txtLaserLevel.setTextColor(Color.RED);
		}

		LaserSpec equipedLaser = (LaserSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.getGearSpec();
		// The fields of the compareTo result are read as signed differences between this laser and
		// the equipped one.
		LaserSpec comparaisonResult = laserSpec.compareTo(equipedLaser);

		// DPS comes from getDps, so its difference is taken from the two getDps results directly;
		// for example, 30.0 against 25.5 shows (+4.5) in green.
		float dpsDiff = laserSpec.getDps() - equipedLaser.getDps();

		// HighLigth equiped
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser.equals(this.objectType)) {
			txtActuel.setVisibility(View.VISIBLE);
		}

		// Each sign starts as the opening bracket, and only a positive difference appends '+',
		// since a negative number already prints its own minus.
		String speedSign = "(";
		String dpsSign = "(";
		String damageSign = "(";
		String reloadSign = "(";
		String precisionSign = "(";

		// Bind color for comparison
		txtCurrentLaserAccuracy.setTextColor(Color.WHITE);
		txtCurrentLaserDamage.setTextColor(Color.WHITE);
		txtCurrentLaserDps.setTextColor(Color.WHITE);
		txtCurrentLaserReload.setTextColor(Color.WHITE);
		txtCurrentLaserSpeed.setTextColor(Color.WHITE);

		// A zero difference adds no sign and keeps the white set just above, which also clears any
		// color left from a previous bind.
		if (comparaisonResult.bulletSpeed * -1.0F < 0) {
			txtCurrentLaserSpeed.setTextColor(Color.RED);
		} else if (comparaisonResult.bulletSpeed * -1.0F > 0) {
			speedSign += "+";
			txtCurrentLaserSpeed.setTextColor(Color.GREEN);
		}
		// For reload the colors are inverted, so a positive difference is red and a negative one
		// green, while the '+' still follows the sign.
		if (comparaisonResult.reload > 0) {
			reloadSign += "+";
			txtCurrentLaserReload.setTextColor(Color.RED);
		} else if (comparaisonResult.reload < 0) {
			txtCurrentLaserReload.setTextColor(Color.GREEN);
		}

		if (comparaisonResult.precision < 0) {
			txtCurrentLaserAccuracy.setTextColor(Color.RED);
		} else if (comparaisonResult.precision > 0) {
			precisionSign += "+";
			txtCurrentLaserAccuracy.setTextColor(Color.GREEN);
		}

		if (dpsDiff < 0) {
			txtCurrentLaserDps.setTextColor(Color.RED);
		} else if (dpsDiff > 0) {
			dpsSign += "+";
			txtCurrentLaserDps.setTextColor(Color.GREEN);
		}

		if (comparaisonResult.damage < 0) {
			txtCurrentLaserDamage.setTextColor(Color.RED);
		} else if (comparaisonResult.damage > 0) {
			damageSign += "+";
			txtCurrentLaserDamage.setTextColor(Color.GREEN);
		}

		// Each difference is shown in brackets; for example, a damage difference of -3 becomes
		// (-3) in red, and 0 becomes (0) in white.
		txtCurrentLaserSpeed.setText(speedSign + comparaisonResult.bulletSpeed * -1.0F + ")");
		txtCurrentLaserReload.setText(reloadSign + comparaisonResult.reload + ")");
		txtCurrentLaserDps.setText(dpsSign + dpsDiff + ")");
		txtCurrentLaserAccuracy.setText(precisionSign + comparaisonResult.precision + ")");
		txtCurrentLaserDamage.setText(damageSign + comparaisonResult.damage + ")");

	}

	public void bindMissile() {
		missileSpecTable.setVisibility(View.VISIBLE);
		MissileSpec missileSpec = (MissileSpec) objectType.getGearSpec();

		boolean tooHighLevel = missileSpec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;

		btnEquip.setEnabled(!tooHighLevel && !ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.equals(this.objectType));
		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.equals(this.objectType)) {
			txtActuel.setVisibility(View.VISIBLE);
		}

		if (missileSpec.alteration.hasOneEnabled()) {
			txtAlterations.setVisibility(View.VISIBLE);
			txtAlterationsTitle.setVisibility(View.VISIBLE);
			layAlterations.setVisibility(View.VISIBLE);
			txtAlterations.setText(Html.fromHtml(missileSpec.alteration.getLocalizedHtmlDescription()));
		}

		txtMissileLevel.setText("" + missileSpec.level);
		// The (int) cast drops any fractional part for display, so 12.7 shows as 12; the
		// comparison values further down are cast the same way.
		txtMissileDamage.setText("" + (int) missileSpec.damage);
		txtMissileRangeDamage.setText("" + (int) missileSpec.radiusDamage);
		txtMissileAgility.setText("" + missileSpec.agility);
		txtMissileResistance.setText("" + (int) missileSpec.life);
		txtMissileLifeTime.setText("" + missileSpec.lifeTime);
		txtMissileQuantity.setText("" + missileSpec.maxCountInventory);

		if (tooHighLevel) {
			txtMissileLevel.setTextColor(Color.RED);
		}

		MissileSpec equipedEquiped = (MissileSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile.getGearSpec();
		// The fields of compare are read as signed differences between this missile and the
		// equipped one, each colored below.
		MissileSpec compare = missileSpec.compareTo(equipedEquiped);

		String damageSign = "(";
		String damageRangeSign = "(";
		String agilitySign = "(";
		String resistanceSign = "(";
		String quantitySign = "(";
		String levelSign = "(";
		String lifeTimeSign = "(";

		// Bind color for comparison
		txtCurrentMissileLevel.setTextColor(Color.WHITE);
		txtCurrentMissileDamage.setTextColor(Color.WHITE);
		txtCurrentMissileAgility.setTextColor(Color.WHITE);
		txtCurrentMissileLifeTime.setTextColor(Color.WHITE);
		txtCurrentMissileQuantity.setTextColor(Color.WHITE);
		txtCurrentMissileRangeDamage.setTextColor(Color.WHITE);
		txtCurrentMissileResistance.setTextColor(Color.WHITE);

		if (compare.life < 0) {
			txtCurrentMissileResistance.setTextColor(Color.RED);
		} else if (compare.life > 0) {
			resistanceSign += "+";
			txtCurrentMissileResistance.setTextColor(Color.GREEN);
		}
		if (compare.radiusDamage < 0) {
			txtCurrentMissileRangeDamage.setTextColor(Color.RED);
		} else if (compare.radiusDamage > 0) {
			damageRangeSign += "+";
			txtCurrentMissileRangeDamage.setTextColor(Color.GREEN);
		}

		if (compare.maxCountInventory < 0) {
			txtCurrentMissileQuantity.setTextColor(Color.RED);
		} else if (compare.maxCountInventory > 0) {
			quantitySign += "+";
			txtCurrentMissileQuantity.setTextColor(Color.GREEN);
		}

		if (compare.lifeTime < 0) {
			txtCurrentMissileLifeTime.setTextColor(Color.RED);
		} else if (compare.lifeTime > 0) {
			lifeTimeSign += "+";
			txtCurrentMissileLifeTime.setTextColor(Color.GREEN);
		}

		if (compare.agility < 0) {
			txtCurrentMissileAgility.setTextColor(Color.RED);
		} else if (compare.agility > 0) {
			agilitySign += "+";
			txtCurrentMissileAgility.setTextColor(Color.GREEN);
		}

		if (compare.damage < 0) {
			txtCurrentMissileDamage.setTextColor(Color.RED);
		} else if (compare.damage > 0) {
			damageSign += "+";
			txtCurrentMissileDamage.setTextColor(Color.GREEN);
		}

		// Level differences are colored like the other stats, green for a positive difference.
		if (compare.level < 0) {
			txtCurrentMissileLevel.setTextColor(Color.RED);
		} else if (compare.level > 0) {
			levelSign += "+";
			txtCurrentMissileLevel.setTextColor(Color.GREEN);
		}

		txtCurrentMissileResistance.setText(resistanceSign + (int) compare.life + ")");
		txtCurrentMissileLevel.setText(levelSign + compare.level + ")");
		txtCurrentMissileRangeDamage.setText(damageRangeSign + (int) compare.radiusDamage + ")");
		txtCurrentMissileAgility.setText(agilitySign + compare.agility + ")");
		txtCurrentMissileDamage.setText(damageSign + (int) compare.damage + ")");
		txtCurrentMissileQuantity.setText(quantitySign + compare.maxCountInventory + ")");
		txtCurrentMissileLifeTime.setText(lifeTimeSign + compare.lifeTime + ")");

	}

	public void bindShield() {
		shieldSpecTable.setVisibility(View.VISIBLE);
		// The cast relies on a SHIELD gear type carrying a ShieldSpec.
		ShieldSpec shieldSpec = (ShieldSpec) objectType.getGearSpec();
		txtShieldRegenerationRate.setText("" + shieldSpec.reloadBySec);
		txtShieldCapacity.setText("" + shieldSpec.capacity);
		// Dividing by the float 1000.0F keeps the fraction, so 2500 shows as 2.5 instead of being
		// truncated.
		txtShieldRegenerationTime.setText("" + shieldSpec.deadTime / 1000.0F);
		txtShieldLevel.setText("" + shieldSpec.level);

		boolean tooHighLevel = shieldSpec.level > ObjectRegistry.INSTANCE.game.playerInfo.level;
		btnEquip.setEnabled(!tooHighLevel && !ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.equals(this.objectType));

		// Shield bonuses use enable() to decide whether the alteration section is shown.
		if (shieldSpec.bonuses.enable()) {
			txtAlterations.setVisibility(View.VISIBLE);
			txtAlterationsTitle.setVisibility(View.VISIBLE);
			layAlterations.setVisibility(View.VISIBLE);
			txtAlterations.setText(Html.fromHtml(shieldSpec.bonuses.getLocalizedHtmlDescription()));
		}

		if (tooHighLevel) {
			txtShieldLevel.setTextColor(Color.RED);
		}

		ShieldSpec equipedShield = (ShieldSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.getGearSpec();
		ShieldSpec compareShield = shieldSpec.compareTo(equipedShield);

		if (ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield.equals(this.objectType)) {
			txtActuel.setVisibility(View.VISIBLE);
		}

		String capacitySign = "(";
		String reloadBySecSign = "(";
		String reloadSign = "(";

		txtCurrentShieldCapacity.setTextColor(Color.WHITE);
		txtCurrentShieldRegenTime.setTextColor(Color.WHITE);
		txtCurrentShieldRegenRate.setTextColor(Color.WHITE);

		if (compareShield.reloadBySec < 0) {
			txtCurrentShieldRegenRate.setTextColor(Color.RED);
		} else if (compareShield.reloadBySec > 0) {
			reloadBySecSign += "+";
			txtCurrentShieldRegenRate.setTextColor(Color.GREEN);
		}

		if (compareShield.capacity < 0) {
			txtCurrentShieldCapacity.setTextColor(Color.RED);
		} else if (compareShield.capacity > 0) {
			capacitySign += "+";
			txtCurrentShieldCapacity.setTextColor(Color.GREEN);
		}

		// A shorter regeneration delay is an improvement
		if (compareShield.deadTime < 0) {
			txtCurrentShieldRegenTime.setTextColor(Color.GREEN);
		} else if (compareShield.deadTime > 0) {
			reloadSign += "+";
			txtCurrentShieldRegenTime.setTextColor(Color.RED);
		}

		txtCurrentShieldRegenRate.setText(reloadBySecSign + compareShield.reloadBySec + ")");
		txtCurrentShieldCapacity.setText(capacitySign + compareShield.capacity + ")");
		// Uses the same division by 1000.0F as the shield's own regeneration time, so both values
		// read in the same unit.
		txtCurrentShieldRegenTime.setText(reloadSign + compareShield.deadTime / 1000.0F + ")");
	}

	@Click
	public void btnEquip() {
		ObjectRegistry.INSTANCE.game.playerInfo.equipObject(objectType);
		// Rebinding after equipping refreshes the equipped marker and the button states; the
		// visibility reset in bindUI makes this repeatable.
		bindUI();
	}

	@Click
	public void btnUse() {
		ObjectRegistry.INSTANCE.game.playerInfo.useObject(context, objectType);
		// The same refresh after use; after an instaRepair, for example, the quantity or cooldown
		// checks may now hide or disable the button.
		bindUI();
	}

	public void unlockMapMode() {
		// The unlocked check makes the toast, animation and sound fire once per map, even though
		// every bind of a held map calls this method.
		if (!ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(objectType)) {
			ObjectRegistry.INSTANCE.levelProperties.setMapUnlocked(objectType);
			onMapUnlocked();
		}
	}

	private void onMapUnlocked() {
		Toast.makeText(this, R.string.secretMapRevealed, Toast.LENGTH_LONG).show();
		// After the toast is queued, the current level's animator is told which map was revealed
		// and the reveal sound is played.
		ObjectRegistry.INSTANCE.game.currentLevel.animator.onSecretMapReveleaed(objectType);
		ObjectRegistry.INSTANCE.soundManager.playMapRevealed();
	}
}

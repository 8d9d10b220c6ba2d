/*
 * Renders one SpaceObject as a row whose controls depend on the list's ItemContext: inventory,
 * sell or buy. bind fills the shared parts (gear type, name, quantity, image, weight, new marker,
 * credit icon) and a locale-formatted total sell price, then calls toggleVisibility.
 * toggleVisibility hides every action control and shows only those for the context. Inventory rows
 * may offer delete, use or equip, with a level requirement. Sell rows get a sell button, and buy
 * rows get a buy button with the unit price in red when the current ship inventory cannot afford
 * it.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.SpaceObjectAdapter.ItemContext;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.text.NumberFormat;
import java.util.Locale;

public class InventoryItem extends LinearLayout {

	/**
	 * The trailing tags name the branch of toggleVisibility that shows each control.
	 */
	protected 	TextView	txtItemType;
	protected 	TextView	txtItemGearName;
	protected 	Button		btnDetails;
	protected 	Button		btnEquip;			// INVENTORY
	protected 	LinearLayout layDelete;			// INVENTORY
	protected 	ImageButton	btnDelete;			// INVENTORY
	protected 	Button		btnUse;				// INVENTORY
	protected 	LinearLayout layPoid;			// INVENTORY
	protected 	TextView	txtUnusableReason;	// INVENTORY
	
	
	protected 	TextView 	txtItemName;
	protected 	TextView 	txtNewItem;
	
	protected 	LinearLayout layLevel;			// INVENTORY
	protected 	TextView 	txtLevel;			// INVENTORY
	
	protected 	LinearLayout layQuantity;
	protected 	TextView 	txtQuantity;
	protected 	Button 		btnBuy;				// BUY
	
	protected 	LinearLayout layPrice;
	protected 	TextView 	txtPrice; 			// BUY AND SELL
	protected 	TextView 	txtTotalWeight;
	protected 	ImageView 	imgCredit;	  		// BUY AND SELL
	
	protected 	Button 		btnSell; 			// SELL
	
	protected 	ImageView 	imgItem;
	



	public InventoryItem(Context context) {
	    super(context);
	}

	public InventoryItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public void bind(SpaceObject item, 
			ItemContext itemContext) {


		// The gear-type line appears only for equipable types; otherwise it is cleared and
		// collapsed so it takes no space.
		if (item.getSpaceObjectType().isEquipable()){
			txtItemGearName.setText(item.getSpaceObjectType().getGearSpec().gearType.getLocalisedString());
			txtItemGearName.setVisibility(View.VISIBLE);
		} else 
		{
			txtItemGearName.setText("");
			txtItemGearName.setVisibility(View.GONE);
		}
		
		txtItemName.setText(item.getSpaceObjectType().getLocalizedLabel());
		
		// String concatenation turns the number into text, so a quantity of 3 shows "3".
		txtQuantity.setText(""+item.getQuantity());
		imgItem.setBackgroundResource(item.getSpaceObjectType().getDrawableId());
		txtTotalWeight.setText(""+item.getTotalWeight());
		if (item.isNew()){
			txtNewItem.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
			// shift between new and old items.
			txtNewItem.setVisibility(View.INVISIBLE);
		}
		
						
		// The colour is reset on every bind because the BUY branch may turn it red; without this,
		// a row bound again would stay red.
		txtPrice.setTextColor(Color.WHITE);
		// Formatted with locale grouping, so 12500 reads "12,500" under an English locale. The
		// SELL and BUY branches later overwrite this with unformatted text.
		txtPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getTotalSellPrice()));
		
		// BY DEFAULT SET PRICE TO C
		imgCredit.setBackgroundResource(R.drawable.ic_credits);
		// IF THIS IS AN INAPP ITEM AND WE ARE IN BUYING MODE
		if (item.getSpaceObjectType().isInappMoney() && itemContext==ItemContext.BUY){
			imgCredit.setBackgroundResource(R.drawable.ic_credits_inapp);
		}
			
		// Must come last, since it overwrites txtPrice in the SELL and BUY contexts.
		toggleVisibility(itemContext,item);
		
	}	
	
	public void toggleVisibility(ItemContext itemContext,SpaceObject item) {

		// Every context-specific control is hidden first, so each branch only turns on what it
		// needs. Without this, a row rebound in another context would keep earlier buttons.
		layDelete.setVisibility(View.GONE);
		btnDelete.setVisibility(View.GONE);							
		btnBuy.setVisibility(View.GONE);
		btnSell.setVisibility(View.GONE);
		btnUse.setVisibility(View.GONE);
		btnEquip.setVisibility(View.GONE);
		txtUnusableReason.setVisibility(View.GONE);
		layLevel.setVisibility(View.GONE);
		
		switch (itemContext) {
		case INVENTORY:
			btnDelete.setVisibility(View.VISIBLE);
			layDelete.setVisibility(View.VISIBLE);
			txtTotalWeight.setVisibility(View.VISIBLE);

			// CONSUMABLE
			if (item.getSpaceObjectType().isConsommable()) {				

				// MAP
				if (item.getSpaceObjectType().isMap()) {
					// MAP NOT YET USED
					if (!ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(item.getSpaceObjectType())) {
						btnUse.setVisibility(View.VISIBLE);
					}
					// A map already unlocked gets no use button. This break also skips the
					// equipable check below for every map.
					break;
				}	

				// USABLE ITEMS
				if (item.getSpaceObjectType().canBeUsedRightNow()) {
					btnUse.setVisibility(View.VISIBLE);
				}
				else {
					txtUnusableReason.setVisibility(View.VISIBLE);
					txtUnusableReason.setText(item.getSpaceObjectType().cannotBeUsedLocalisedReason());
				}
			}

			// EQUIPABLE
			if (item.getSpaceObjectType().isEquipable()) { // EQUIPABLE GEAR
				btnEquip.setVisibility(View.VISIBLE);
				btnEquip.setEnabled(true);

				// When the type cannot be equipped, the equip button stays visible but disabled,
				// and the required level is shown beside it.
				if (!item.getSpaceObjectType().canEquip()) { // CANNOT EQUIP
					layLevel.setVisibility(View.VISIBLE);
					txtLevel.setText(""+item.getSpaceObjectType().getLevel());
					btnEquip.setEnabled(false);
				}

			}

			break;

		case SELL:
			btnSell.setVisibility(View.VISIBLE);
			layPoid.setVisibility(View.GONE);
			// Replaces the locale-formatted price from bind with raw number text, so 12500 reads
			// "12500".
			txtPrice.setText(""+item.getTotalSellPrice());
			break;

		case BUY:
			btnBuy.setVisibility(View.VISIBLE);
			layQuantity.setVisibility(View.GONE);
			layPoid.setVisibility(View.GONE);
			// Buy mode shows the unit price rather than the total, with quantity and weight
			// hidden.
			txtPrice.setText(""+item.getUnitBuyPrice()+"");
			// Red marks an unaffordable item; in-app money items are never turned red.
			if (!ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.canAfford(item.getSpaceObjectType()) && !item.getSpaceObjectType().isInappMoney()) {
				txtPrice.setTextColor(Color.RED);
			}
			
			break;

		// Any other context leaves every action control hidden.
		default:						
			break;
		}
	}
}

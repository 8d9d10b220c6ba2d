/*
 * Runs a station trade screen: it picks the station from intent flags (in-app, mobile, or the
 * station the player ship is docked at) and fills three lists. These are the station's stock, the
 * cargo items whose type the station's buyList accepts, and the in-app store stock. Tapping an
 * item opens a quantity dialog; its validate button passes the number to pickListener, which moves
 * objects between the player's inventory and a station inventory, then rebuilds the texts and
 * lists. Scroll positions are saved when a list goes idle and reapplied after the next rebuild,
 * because each rebuild installs new adapters.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.ItemQuantityPickListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SimpleSpaceObjectListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SpaceObjectListener;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.station.DockPoint;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.StaticStation;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class StationActivity extends CommonActivity {

    protected TextView txtStationName;
    protected TextView txtSoute;

    protected TextView txtCredits;
    protected TextView txtCreditsInApp;

    protected TextView txtBuyables;
    protected ListView lstBuyables;

    protected TextView txtSellables;
    protected ListView lstSellables;

    protected ListView lstStore;
    
    protected SpaceObjectAdapter lstStoreAdapter;
    protected SpaceObjectAdapter lstSellablesAdapter;
    protected SpaceObjectAdapter lstBuyablesAdapter;

    protected Station currentStation;
    /**
     * Starts as BUY from the constructor; bindUI uses it to pick the visible list, and
     * pickListener checks for STORE to choose which station inventory loses stock on a purchase.
     */
    protected StationAction currentStationAction;

    /**
     * Read from the intent in onCreate; if both are true, initCurrentStation gives the in-app flag
     * precedence.
     */
    protected boolean isInappStation;
    protected boolean isMobileStation;

    /**
     * Each list keeps its first visible position and the pixel offset of its top row;
     * saveListElemScrool writes these and updateListviews applies them once when restoreListScrool
     * is set.
     */
    protected int topSellables = 0;
    protected int indexSellables = 0;

    protected int topBuyables = 0;
    protected int indexBuyables = 0;

    protected int topStore = 0;
    protected int indexStore = 0;
    
    protected boolean restoreListScrool = false;
	/**
	 * Set to this in bindUI and used by onDetails to build the detail intent.
	 */
	Context context;

    public static final String INTENT_KEY_DISPLAY_INAPP = "inapp";
    public static final String INTENT_KEY_DISPLAY_MOBILE_SHOP = "mobile";


    public StationActivity(){
    	currentStationAction = StationAction.BUY;
    }

    /**
     * When getContent already returns a List, it is cast rather than copied, so the adapter holds
     * that same collection object; any other collection is copied into a new ArrayList.
     */
    private List<SpaceObject> getBuyablesData(){
        Collection<SpaceObject> data = currentStation.inventory.getContent();
        List<SpaceObject> listData;
        if(data instanceof List<?>){
            listData=(List<SpaceObject>)data;
        }else{
            listData=new ArrayList(data);
        }
        return listData;
    }

    /**
     * Keeps only cargo whose type appears in the station's buyList; for example, cargo of three
     * types at a station that buys one of them yields a one-element list.
     */
    private List<SpaceObject> getSellablesData(){
        Collection<SpaceObject> data = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getContent();
        List<SpaceObject> listData = new ArrayList<SpaceObject>();
        for(SpaceObject obj:data){
            if(currentStation.buyList.contains(obj.getSpaceObjectType())){
                listData.add(obj);
            }
        }
        return listData;
    }

    /**
     * The station must be set before updateTexts and the list builders run, since both read
     * currentStation; with neither flag set and no dock, the RuntimeException stops the screen.
     */
    private void initCurrentStation() {
        if (isInappStation) {
            currentStation = StaticStation.getInappStation();
            txtSellables.setVisibility(View.GONE);
        } else if (isMobileStation) {
            currentStation = StaticStation.getMobileStation();
        } else {
            DockPoint dock = PlayerShip.instance().dock;
            if(dock!=null){
                currentStation = dock.parent;
            }else{
                throw new RuntimeException("Cannot find docked space station !");
            }
        }
    }
    /**
     * Saves all three lists at once, whichever one scrolled; an empty list has no child at 0, so
     * its offset falls back to 0.
     */
    final void saveListElemScrool(){
        indexSellables = lstSellables.getFirstVisiblePosition();
        View vSellable = lstSellables.getChildAt(0);
        topSellables = (vSellable == null) ? 0 : vSellable.getTop();
        indexBuyables = lstBuyables.getFirstVisiblePosition();
        View vBuyable = lstBuyables.getChildAt(0);
        topBuyables = (vBuyable == null) ? 0 : vBuyable.getTop();
        indexStore = lstStore.getFirstVisiblePosition();
        View vStore = lstStore.getChildAt(0);
        topStore = (vStore == null) ? 0 : vStore.getTop();
        restoreListScrool = true;

    }
    /**
     * One listener is shared by all three lists and is reattached on every rebuild because the
     * adapters are replaced.
     */
    private AbsListView.OnScrollListener listviewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // remember the scroll positions once the list has stopped scrolling
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                saveListElemScrool();
            }
        }

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
    };





    /**
     * The open quantity dialog, or null; pickListener, the cancel button and onDestroy each
     * dismiss it and clear the field.
     */
    Dialog pickDialog;

    /**
     * The slider runs from 0 to maxValue and mirrors its value into the text field; validate
     * parses that field, caps it at maxValue and hands it to the listener, which is also what
     * closes the dialog.
     */
    final void showTransactionDialog(final SpaceObject item, int maxValue, int initialValue, final ItemQuantityPickListener listener, final SpaceObjectAdapter.ItemContext context) {
        pickDialog = new Dialog(this);
        pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickDialog.setContentView(R.layout.item_pick_quantity_slider);
        pickDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtItemName = (TextView) pickDialog.findViewById(R.id.txtItemName);
        txtItemName.setText(item.getSpaceObjectType().getLocalizedLabel());

        final EditText text = (EditText) pickDialog.findViewById(R.id.txtValue);
        // Set directly because the slider's change listener is attached only after setProgress, so
        // the initial value does not pass through it.
        text.setText("" + initialValue);

        final SeekBar bar = (SeekBar) pickDialog.findViewById(R.id.seekBar);

        final int passedMaxValue = maxValue;

        bar.setMax(passedMaxValue);

        Button btnValidate = (Button) pickDialog.findViewById(R.id.btnValidate);
        TextView txtAction = (TextView) pickDialog.findViewById(R.id.txtAction);
        switch (context) {
            case SELL:
                txtAction.setText(getResources().getText(R.string.sell));
                btnValidate.setText(R.string.sell);
                break;
            case BUY:
                txtAction.setText(getResources().getText(R.string.buy));
                btnValidate.setText(R.string.buy);
                break;
        }

        // Must follow setMax: SeekBar's default max is 100, so setting a larger initial value
        // first would clamp it, e.g. selling 250 items would start at 100.
        bar.setProgress(initialValue);


        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider's 0 position is shown as 1, so dragging fully left writes "1" into
                // the field.
                int val = progress;
                if (val == 0) {
                    val = 1;
                }
                text.setText("" + val);
                // Keeps the cursor after the last digit so typing continues at the end.
                text.setSelection(text.getText().length());
            }

        });


        final Button btnCancel = (Button) pickDialog.findViewById(R.id.btnCancel);
        // Hidden, though its handler still dismisses and clears the dialog if the button is shown.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pickDialog != null) {
                    pickDialog.dismiss();
                }
                pickDialog = null;
            }
        });

        btnValidate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty or non-numeric text leaves 0; pickListener then skips the transaction but
                // still refreshes and closes the dialog.
                int realValue = 0;
                try {
                    realValue = Integer.parseInt(text.getText().toString());
                } catch (Exception e) {
                    // discard text parsing
                }
                // Only the upper bound is enforced here: typing 50 with a max of 12 sends 12,
                // while 0 or a negative number reaches the listener unchanged.
                if (realValue > passedMaxValue) {
                    realValue = passedMaxValue;
                }
                listener.onItemPick(realValue, item, context);
            }
        });

        pickDialog.show();
    }

    /**
     * Builds a fresh SpaceObject carrying the picked quantity rather than passing the listed item,
     * so the inventories receive only the chosen amount.
     */
    ItemQuantityPickListener pickListener = new ItemQuantityPickListener() {

        @Override
        public void onItemPick(int quantity, SpaceObject item, SpaceObjectAdapter.ItemContext context) {
            SpaceObject transactionObj = new SpaceObject(item.getSpaceObjectType(), quantity);
            if (transactionObj.getQuantity() > 0) {
                switch (context) {
                    //BUY PART
                    case BUY:
                        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.buy(transactionObj);
                        AchievementEventListener.onPlayerBuyStuff(transactionObj);
                        (currentStationAction == StationAction.STORE ? StaticStation.getInappStation() : currentStation).inventory.removeObject(transactionObj);
                        break;
                    //SELL PART
                    case SELL:
                        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.sell(transactionObj);
                        AchievementEventListener.onPlayerSellStuff(transactionObj);
                        // Sold goods enter the current station's inventory, so after the refresh
                        // they show up in its buy list.
                        currentStation.inventory.addObject(transactionObj);
                        break;
                    default:
                        break;

                }
                // Missile stock is also tracked by the ship, so its remaining count is recomputed
                // after missiles are bought or sold.
                if (item.getSpaceObjectType() == ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile) {
                    PlayerShip.instance().updateRemainingMissiles();
                }

                ObjectRegistry.INSTANCE.soundManager.playCashTransactionSound();
            }
            // Runs even when the quantity was not positive, so an invalid entry still closes the
            // dialog and redraws the screen.
            updateTexts();
            updateListviews();
            if (pickDialog != null) {
                pickDialog.dismiss();
            }
            pickDialog = null;
        }
    };

    /**
     * Rebuilds every adapter from freshly read data, so the lists match the inventories after each
     * transaction; creating new adapters resets scroll position, which is why the saved positions
     * are reapplied afterwards.
     */
    final void updateListviews() {
        //SELL LISTVIEW
        lstSellablesAdapter = new SpaceObjectAdapter(this, getSellablesData(), StationItemClickListener, SpaceObjectAdapter.ItemContext.SELL);
        lstSellables.setAdapter(lstSellablesAdapter);
        lstSellables.setOnScrollListener(listviewScrollListener);

        //BUY LISTVIEW
        lstBuyablesAdapter = new SpaceObjectAdapter(this, getBuyablesData(), StationItemClickListener, SpaceObjectAdapter.ItemContext.BUY);
        lstBuyables.setAdapter(lstBuyablesAdapter);
        lstBuyables.setOnScrollListener(listviewScrollListener);

        //STORE LISTVIEW
        List<SpaceObject> storeItems = StaticStation.getInappStation().inventory.getContentAsList();
        // The store list uses the BUY context, so tapping a store item goes through onBuy like a
        // station purchase.
        lstStoreAdapter = new SpaceObjectAdapter(this, storeItems, StationItemClickListener, SpaceObjectAdapter.ItemContext.BUY);
        lstStore.setAdapter(lstStoreAdapter);
        lstStore.setOnScrollListener(listviewScrollListener);

        if (restoreListScrool) {
            lstSellables.setSelectionFromTop(indexSellables, topSellables);
            lstBuyables.setSelectionFromTop(indexBuyables, topBuyables);
            lstStore.setSelectionFromTop(indexStore, topStore);
            // Cleared so a saved position is applied only once per save.
            restoreListScrool = false;
        }

    }


    /**
     * onBuy asks the player's inventory how many of the item it can afford and opens the dialog
     * capped at that, starting at 1; with none affordable, only in-app money items lead to the
     * in-app purchase screen, and any other item does nothing. onSell caps and starts the dialog
     * at the whole held quantity.
     */
    private SpaceObjectListener StationItemClickListener = new SimpleSpaceObjectListener() {
        @Override
        public void onBuy(SpaceObject item) {
            int howManyCanIAfford = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.howManyCanIAfford(item.getSpaceObjectType(), item.getQuantity());
            if (howManyCanIAfford > 0) {
                showTransactionDialog(item, howManyCanIAfford, 1, pickListener, SpaceObjectAdapter.ItemContext.BUY);
            } else if(item.getSpaceObjectType().isInappMoney()){
                showInAppCredits();
            }
        }

        @Override
        public void onDetails(SpaceObject item) {
            Intent detail = InventoryDetailActivity.getInventoryDetailIntent(context,item.getSpaceObjectType());
            startActivity(detail);
        }

        @Override
        public void onSell(SpaceObject item) {
            showTransactionDialog(item, item.getQuantity(), item.getQuantity(), pickListener, SpaceObjectAdapter.ItemContext.SELL);
        }
    };

    /**
     * Called on every resume; for STORE no show method runs here, so list visibility stays as it
     * was before.
     */
    public void bindUI(){
        context=this;
        initCurrentStation();
        updateTexts();
        updateListviews();
        if (currentStationAction.equals(StationAction.BUY)) {
            showBuyables();
        } else if (currentStationAction.equals(StationAction.SELL)) {
            showSellables();
        }
    }

    /**
     * Both flags are reset and then read from the extras; a missing key makes getBoolean return
     * false, so a plain launch uses the docked station.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	isInappStation = false;
        isMobileStation = false;
        if (getIntent().getExtras() != null) {
            isInappStation = getIntent().getExtras().getBoolean(INTENT_KEY_DISPLAY_INAPP);
            isMobileStation = getIntent().getExtras().getBoolean(INTENT_KEY_DISPLAY_MOBILE_SHOP);

        }
    }

    /**
     * Rebinding on each resume re-reads the station, credits and lists, so changes made in another
     * screen, such as the in-app purchase screen, show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    /**
     * Closes any open quantity dialog before the activity goes away.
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
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    public void removeAdd() {
        Util.removeAddIfNecessary(this);
    }

    /**
     * Each show method sets currentStationAction so the next bindUI restores the same list, makes
     * one list visible and hides the other two.
     */
    public void showBuyables() {
        currentStationAction=StationAction.BUY;
        txtBuyables.setSelected(true);
        txtSellables.setSelected(false);
        lstSellables.setVisibility(View.GONE);
        lstStore.setVisibility(View.GONE);
        lstBuyables.setVisibility(View.VISIBLE);
    }

    public void showInAppCredits() {
        Intent myIntent = new Intent(StationActivity.this, BuyInapp_.class);
        startActivity(myIntent);
    }

    public void showSellables() {
        currentStationAction=StationAction.SELL;
        txtSellables.setSelected(true);
        txtBuyables.setSelected(false);
        lstBuyables.setVisibility(View.GONE);
        lstStore.setVisibility(View.GONE);
        lstSellables.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the buy header, since store purchases run through the BUY context.
     */
    public void showStore() {
        currentStationAction=StationAction.STORE;
        txtBuyables.setSelected(true);
        txtSellables.setSelected(false);
        lstSellables.setVisibility(View.GONE);
        lstBuyables.setVisibility(View.GONE);
        lstStore.setVisibility(View.VISIBLE);
    }

    /**
     * Credits use the default locale's grouping, e.g. 12345 shows as "12,345" in an English
     * locale; cargo is shown as total weight over capacity, such as "40 / 100".
     */
    public void updateTexts() {
        Inventory playerCurrentShipInventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;

        txtStationName.setText(currentStation.name);
        txtCredits.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(playerCurrentShipInventory.getCredit()));
        txtCreditsInApp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(playerCurrentShipInventory.getCreditInApp()));
        txtSoute.setText(playerCurrentShipInventory.getTotalWeight() + " / " + playerCurrentShipInventory.getCapacityInTon());

    }
    /**
     * BUY and SELL each map to one list; STORE selects the in-app list and makes purchases draw
     * from the in-app station's stock.
     */
    public enum StationAction{
    	SELL,BUY,STORE
    }
}

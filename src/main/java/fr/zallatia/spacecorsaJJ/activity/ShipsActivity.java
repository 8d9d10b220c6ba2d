/*
 * Ship selection screen: updateUI writes the player's level and both credit balances, then
 * initPager builds one swipeable page per entry of SpaceObjectType.ALL_SHIPS, links the line
 * indicator to it and opens on the player's current ship. View fields are assigned by
 * ShipsActivity_, which must happen before updateUI since it dereferences them.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.pagerindicator.LinePageIndicator;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SpaceShipItem;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ShipsActivity extends FragmentActivity {

    protected ViewPager shipsPager;

    protected TextView txtCredits;
    protected TextView txtLevel;
    LinePageIndicator pageIndicator;
    protected TextView txtCreditsInApp;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    protected PagerAdapter shipPagerAdapter;

    public void showInAppCredits() {
        startActivity(new Intent(this, BuyInapp_.class));
    }

    // Position of the player's current ship in the list, or 0 if it is not there.
    private int getCurentShipPos(List<SpaceObjectType> allShips) {
        int result = 0;
        for (SpaceObjectType ship : allShips) {
            if (ship.equals(ObjectRegistry.INSTANCE.game.playerInfo.playerGear.playerShip)) {
                return result;
            }
            result++;
        }
        return 0;
    }

    public void initPager() {
        shipsPager = (ViewPager) findViewById(R.id.shipsPager);
        List<SpaceObjectType> allShips = SpaceObjectType.ALL_SHIPS;
        // Every call builds a fresh adapter, so each updateUI rebuilds all ship pages.
        shipPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), allShips, this);
        shipsPager.setAdapter(shipPagerAdapter);
        // pageIndicator must already be bound by ShipsActivity_, or this line fails with a null
        // pointer.
        pageIndicator.setViewPager(shipsPager);
        shipsPager.setPageTransformer(true, new DepthPageTransformer());
        // With five ships and the player's ship at index 3 the pager opens on page 3; a ship not
        // in the list opens page 0.
        shipsPager.setCurrentItem(getCurentShipPos(allShips));
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments and call getItem again later, so
     * each page must be rebuildable from its position alone.
     */
    private class ScreenSlidePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        List<SpaceObjectType> ships;
        private ShipsActivity context;

        private ScreenSlidePagerAdapter(FragmentManager fm, List<SpaceObjectType> allShips, ShipsActivity context) {
            super(fm);
            this.ships = allShips;
            this.context = context;
        }

        @Override
        public int getCount() {
            return ships.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The two flags mark the ends of the list: with four ships, page 0 gets the first flag
            // and page 3 the last; a single ship gets both.
            return new SpaceShipItem(ships.get(position), context, position == 0,
                    position == ships.size() - 1);
        }
    }

    public void updateUI() {
        txtLevel.setText(ObjectRegistry.INSTANCE.getLocalizedString(R.string.level)+" " + ObjectRegistry.INSTANCE.game.playerInfo.level);
        // Numbers use the device locale's grouping, e.g. 12345 shows as 12,345 in English.
        txtCredits.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit()));
        txtCreditsInApp.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCreditInApp()));
        initPager();
    }
}

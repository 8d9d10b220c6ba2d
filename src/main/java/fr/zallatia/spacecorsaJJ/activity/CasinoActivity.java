package fr.zallatia.spacecorsaJJ.activity;

import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.station.DockPoint;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Screen opened by docking at a casino station: the casino's name and the player's credits. Back
 * returns to the game.
 */
public class CasinoActivity extends CommonActivity {

    TextView txtCasinoName;
    TextView txtCredits;

    /**
     * The name is the docked station's; the plain casino title is shown when the player is not
     * docked.
     */
    public void bindUI() {
        DockPoint dock = PlayerShip.instance().dock;
        txtCasinoName.setText(dock != null ? dock.parent.name : getString(R.string.casinoScreenTitle));
        // Formatted with the device locale, as on the station screen.
        txtCredits.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit()));
    }
}

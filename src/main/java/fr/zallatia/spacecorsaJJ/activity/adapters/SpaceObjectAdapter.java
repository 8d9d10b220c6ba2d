/*
 * Renders SpaceObject lists as InventoryItem rows whose binding gets an ItemContext (inventory,
 * sell or buy), and routes each row's six buttons to a SpaceObjectListener. getView tags every
 * button with the row position as a decimal string. The shared click listeners parse that tag back
 * into an int, fetch the object through the adapter, and call the matching listener method. The
 * object is read at click time, so the position must still point to the same object in the
 * adapter's list when the click arrives.
 */
package fr.zallatia.spacecorsaJJ.activity.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.InventoryItem;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.InventoryItem_;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.SpaceObjectListener;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;

import java.util.List;

public class SpaceObjectAdapter extends ArrayAdapter<SpaceObject> {

    /**
     * Gives the anonymous listener bodies a handle on the adapter, because inside them this refers
     * to the listener.
     */
    SpaceObjectAdapter myself = this;
    SpaceObjectListener spaceObjectListener;
    /**
     * Passed unchanged to each row's bind call.
     */
    private ItemContext itemContext;

    public SpaceObjectAdapter(Activity activity, List<SpaceObject> objects, SpaceObjectListener statClickListener, ItemContext itemContext) {
        super(activity, R.layout.inventory_item, objects);
        this.itemContext = itemContext;
        spaceObjectListener = statClickListener;
    }

    /**
     * Gestion de l'affichage de l'item
     */
    public View getView(int iPosition, View oConvertView, ViewGroup oParent) {

        SpaceObject so = getItem(iPosition);
        // convertView is ignored, so a fresh row is built for every position.
        InventoryItem c = InventoryItem_.build(getContext());
        // on insère la position actuelle dans la vue, pour pouvoir travailler sur la bonne valeur
        c.setTag("" + iPosition);
        c.bind(so, itemContext);

        // The row's views must contain these ids with these widget types; a missing id yields null
        // and the following setTag throws.
        Button b = (Button) c.findViewById(R.id.btnSell);
        Button bb = (Button) c.findViewById(R.id.btnBuy);
        //on peut injecter la position dans les boutons
        b.setTag("" + iPosition);
        bb.setTag("" + iPosition);
        b.setOnClickListener(btnSellClickListener);
        bb.setOnClickListener(btnBuyClickListener);

        // The variable b is reused for each remaining plain button.
        b = (Button) c.findViewById(R.id.btnDetails);
        b.setTag("" + iPosition);
        b.setOnClickListener(btnInfoClickListener);

        b = (Button) c.findViewById(R.id.btnUse);
        b.setTag("" + iPosition);
        b.setOnClickListener(btnUseClickListener);

        b = (Button) c.findViewById(R.id.btnEquip);
        b.setTag("" + iPosition);
        b.setOnClickListener(btnEquipClickListener);

        // Delete is an ImageButton, so it is cast separately from the other buttons.
        ImageButton ib = (ImageButton) c.findViewById(R.id.btnDelete);
        ib.setTag("" + iPosition);
        ib.setOnClickListener(btnDeleteClickListener);

        return c;
    }

    //listeners des boutons
    private View.OnClickListener btnInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, a button on row 3 carries the tag "3"; parseInt gives 3 and getItem(3)
            // returns that row's object. A missing or non-numeric tag would throw here.
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onDetails(selected);
        }
    };

    private View.OnClickListener btnEquipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onEquip(selected);
        }
    };

    private View.OnClickListener btnUseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onUse(selected);
        }
    };

    private View.OnClickListener btnDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onDelete(selected);
        }
    };

    private View.OnClickListener btnSellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onSell(selected);
        }
    };

    private View.OnClickListener btnBuyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int iPosition = Integer.parseInt(v.getTag().toString());
            SpaceObject selected = myself.getItem(iPosition);
            spaceObjectListener.onBuy(selected);
        }
    };

    /**
     * Passed to every row's bind.
     */
    public static enum ItemContext {
        INVENTORY,
        SELL,
        BUY
    }
}

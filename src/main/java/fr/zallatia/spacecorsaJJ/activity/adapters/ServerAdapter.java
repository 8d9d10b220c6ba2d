/*
 * Turns a list of ServerRepres entries into clickable rows. Each getView builds a new ServerItem
 * and binds it with both the entry and the JoinServerClickListener, so the row itself receives the
 * listener rather than the adapter.
 */
package fr.zallatia.spacecorsaJJ.activity.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.zallatia.spacecorsaJJ.activity.viewgroup.JoinServerClickListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.ServerItem;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.ServerItem_;
import fr.zallatia.spacecorsaJJ.multi.ServerRepres;

import java.util.List;

public class ServerAdapter extends ArrayAdapter<ServerRepres> {

    private final JoinServerClickListener clickListener;
    private Activity context;

    public ServerAdapter(Activity activity, List<ServerRepres> servers, JoinServerClickListener clickListener) {
        // The layout id is -1 because getView builds every row itself.
        super(activity, -1, servers);
        this.context = activity;
        this.clickListener = clickListener;
    }

    /**
     * Gestion de l'affichage de l'item
     */
    public View getView(int iPosition, View oConvertView, ViewGroup oParent) {

        ServerRepres sr = getItem(iPosition);
        // convertView is not reused; each call creates a new row.
        ServerItem c = ServerItem_.build(context);
        c.setClickable(true);
        c.bind(sr, clickListener);
        return c;
    }
}

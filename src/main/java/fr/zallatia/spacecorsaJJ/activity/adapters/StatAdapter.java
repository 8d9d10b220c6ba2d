package fr.zallatia.spacecorsaJJ.activity.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.StatClickListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.StatLine;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.StatLine_;
import fr.zallatia.spacecorsaJJ.game.achievements.StatItem;

/**
 * Shows a fixed array of stats. A click on a row passes its StatItem to the listener.
 */
public class StatAdapter extends ArrayAdapter<StatItem> {

    //listener d'un clic sur un item
    StatClickListener statListener;

    /**
     * Constructeur de l'adaptateur
     *
     * @param activity  L'activity en cours
     * @param zones     Les éléments à afficher dans la liste
     * @param slistener Le listener d'un clic sur un item
     */
    public StatAdapter(Activity activity,
                       StatItem[] zones,
                       StatClickListener slistener) {
        // The array is wrapped as a fixed-size list, so add or remove on this adapter throws
        // UnsupportedOperationException. The mission layout id is never inflated, because getView
        // builds each row itself.
        super(activity, R.layout.mission_item, zones);
        statListener = slistener;
    }

    /**
     * Gestion de l'affichage de l'item
     */
    public View getView(int iPosition, View oConvertView, ViewGroup oParent) {

        final StatItem sp = getItem(iPosition);
        StatLine c = StatLine_.build(getContext());
        c.bind(sp);
        //on rajoute un listener au clic sur la stat
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statListener.onStatClick(sp);
            }
        });

        return c;
    }
}

package fr.zallatia.spacecorsaJJ.activity.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.MissionItem;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.MissionItem_;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;

import java.util.List;

public class MissionAdapter  extends ArrayAdapter<Mission> {

    public MissionAdapter(Activity activity, List<Mission> missions) {
        // The layout id is never inflated here, because getView builds each row through
        // MissionItem_.
        super(activity, R.layout.mission_item, missions);
    }

    /**
     * Gestion de l'affichage de l'item
     */
    public View getView(int iPosition, View oConvertView, ViewGroup oParent) {

        Mission m = getItem(iPosition);
        // A new row is built on every call, so the position tag set below always matches this row.
        // It is stored as a decimal string.
        MissionItem c = MissionItem_.build(getContext());
        c.bind(m);
        // on insère la position actuelle dans la vue, pour pouvoir travailler sur la bonne valeur
        c.setTag("" + iPosition);
        return c;
    }
}

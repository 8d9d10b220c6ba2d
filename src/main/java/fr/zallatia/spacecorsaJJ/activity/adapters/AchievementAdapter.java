/*
 * Adapts a list of Achievement objects into clickable list rows. Each getView call builds a new
 * AchievementItem, binds the achievement at that position, and forwards a click on the row to the
 * AchievementClickListener given to the constructor.
 */
package fr.zallatia.spacecorsaJJ.activity.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.zallatia.spacecorsaJJ.activity.AchievementClickListener;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.AchievementItem;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.AchievementItem_;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

import java.util.List;

public class AchievementAdapter extends ArrayAdapter<Achievement> {

    private Activity context;
    AchievementClickListener clickListener;

    public AchievementAdapter(Activity activity, List<Achievement> achievements, AchievementClickListener clickListener) {
        // The layout id is -1 because getView is overridden and builds every row itself, so the
        // superclass never inflates a layout.
        super(activity, -1, achievements);
        this.context = activity;
        this.clickListener = clickListener;
    }

    /**
     * Gestion de l'affichage de l'item
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declared final so that the anonymous listener below captures this exact achievement.
        final Achievement item = getItem(position);
        // convertView is ignored, so a fresh row is built on every call.
        AchievementItem c = AchievementItem_.build(context);
        c.setClickable(true);
        c.bind(item);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onAchevementClicked(item);
            }
        });
        return c;
    }
}

/*
 * Renders one achievement as a list row. A subclass inflates the layout and assigns the widget
 * fields, and then bind copies an Achievement's name, description and state into them. A finished
 * achievement shows its own image, a share icon and a checked background. An unfinished one shows
 * a locked image, plus a progress bar with a "value / threshold" label only when its kind is
 * quantitative.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementKind;

public class AchievementItem extends LinearLayout {

	/**
	 * These widget fields start null and are filled by a subclass after inflation; bind
	 * dereferences all of them, so it must run only after that step.
	 */
	public TextView txtProgress;	
	public TextView txtAchievementName;
	ImageView imgAchivement;
	ImageView imgShare;
	public TextView txtAchievementDesc;
	RelativeLayout layProgress;
	RelativeLayout layAchievementItem;
	ProgressBar pgbProgress;
	
	public AchievementItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	
	}

	public AchievementItem(Context context) {	    
	    super(context);
	}
	
	/**
	 * Builds a TextView of two spaces at text size 40, giving a blank row of fixed height.
	 */
	public static View getHeader(Context context) {
		TextView textView = new TextView(context);
		textView.setTextSize(40);
		textView.setText("  ");
		return textView;
	}

	public void bind(Achievement achievement) {
		txtAchievementName.setText(achievement.name);
		txtAchievementDesc.setText(achievement.desc);
		if (achievement.done){
			layProgress.setVisibility(View.GONE);
			imgShare.setVisibility(View.VISIBLE);
			layAchievementItem.setBackgroundResource(R.drawable.bg_listview_checked);
			imgAchivement.setImageResource(achievement.drawable);
		} else {
			imgShare.setVisibility(View.GONE);
			imgAchivement.setImageResource(R.drawable.achievement_locked);
			if (achievement.kind.equals(AchievementKind.quantitative)) {
				// All three values are cast to int. With value 3 and thresold 10 the bar fills 3
				// of 10, and the secondary progress equals the max, so the track behind is fully
				// drawn.
				pgbProgress.setMax((int)achievement.thresold);
				pgbProgress.setProgress((int)achievement.value);
				pgbProgress.setSecondaryProgress((int)achievement.thresold);
				txtProgress.setText(achievement.value+" / "+achievement.thresold);
			} else {
				// Unfinished achievements that are not quantitative hide the progress block
				// entirely.
				layProgress.setVisibility(View.GONE);
			}
		}
	}

}

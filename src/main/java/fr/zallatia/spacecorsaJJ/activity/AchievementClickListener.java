/*
 * Callback the achievement list uses to report a tapped achievement.
 */
package fr.zallatia.spacecorsaJJ.activity;

import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

public interface AchievementClickListener
{

    public void onAchevementClicked(Achievement achievement);

}

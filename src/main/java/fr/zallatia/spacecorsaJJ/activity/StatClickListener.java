/*
 * Callback that receives the StatItem tied to a click.
 */
package fr.zallatia.spacecorsaJJ.activity;

import fr.zallatia.spacecorsaJJ.game.achievements.StatItem;

public interface StatClickListener {
    public void onStatClick(StatItem item);
}

/*
 * Callback receiving the Mission whose accept control was clicked.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import fr.zallatia.spacecorsaJJ.business.mission.Mission;

public interface MissionItemClickListener {
	void onAcceptClick(Mission mission);
}

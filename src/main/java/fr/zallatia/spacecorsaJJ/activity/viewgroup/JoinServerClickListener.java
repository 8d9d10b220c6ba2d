/*
 * Callback receiving the ServerRepres the user chose to join.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import fr.zallatia.spacecorsaJJ.multi.ServerRepres;

public interface JoinServerClickListener {
	
	 void onJoin(ServerRepres serverRepres);

}

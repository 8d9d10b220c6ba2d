/*
 * Public fields for one player's equipment indexes, name, id, team and level.
 */
package fr.zallatia.spacecorsaJJ.multi.business;

public class MultiPlayerSpec {
	public int shipIndex;
	public int laserIndex;
	public int shieldIndex;
	public String playerName;
	public Integer playerId;
	public Team team;
	public Integer level;
}

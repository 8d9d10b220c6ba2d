/*
 * Groups stat items under a localized label. Build it with create, then attach items with
 * withItems.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class StatCategory {

	public int labelResourceId;
	public StatItem items[];
	
	
	private StatCategory(int labelResourceId,StatItem[] items) {
		this.labelResourceId = labelResourceId;
		this.items = items;
	}
	
	public static StatCategory create(int labelResourceId){
		return new StatCategory(labelResourceId, null);
	}
	
	public String getLocalisedLabel(){
		return ObjectRegistry.INSTANCE.getLocalizedString(this.labelResourceId);
	}
	
	/**
	 * Replaces the item array and returns this for chaining; until it is called, items stays null.
	 */
	public StatCategory withItems(StatItem... items){
		this.items = items;
		return this;
	}
	
}

/*
 * Pairs an achievement with a description resource so its progress value can be shown as a labeled
 * statistic.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class StatItem {

	private final Achievement relatedAchivement;
	private final int descId;
	
	private StatItem(Achievement relatedAchivement, int descId) {
		this.relatedAchivement = relatedAchivement;
		this.descId = descId;
	}
	
	public static StatItem of(Achievement relatedAchivement, int descId){
		return new StatItem(relatedAchivement, descId);
	}

	
	public String getLoalisedLabel(){
		return ObjectRegistry.INSTANCE.getLocalizedString(descId);
	}
	
	/**
	 * Reads the achievement's value on each call, so it always reflects current progress.
	 */
	public long value(){
		return this.relatedAchivement.value;
	}
	
	
	
	
}

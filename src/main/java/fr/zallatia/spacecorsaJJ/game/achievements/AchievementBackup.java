/*
 * Snapshots one Achievement enum constant as its name, completed flag and value, and writes such a
 * snapshot back onto the constant. of captures the live state for saving. restore rebuilds a
 * snapshot from stored fields, and applyToAchievementEnum then pushes it back onto the enum.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import android.util.Log;

public class AchievementBackup {

	/**
	 * Holds the enum constant's name, which valueOf resolves back to a constant when the snapshot
	 * is applied.
	 */
	String achievementName;
	boolean completed;
	
	long value;
	
	private AchievementBackup(String name,boolean completed,long value) {
		this.achievementName = name;
		this.completed = completed;
		this.value = value;
	}

	public static AchievementBackup of(Achievement achievement){
		return new AchievementBackup(achievement.name(), achievement.done,achievement.value);
	}
	
	public static AchievementBackup restore(String achievementName,boolean completed,long value){
		return new AchievementBackup(achievementName, completed, value);
	}
	
	public void applyToAchievementEnum(){
		try{
			Achievement achievement;
			// valueOf throws for a name no constant has; the catch below logs it, so one unknown
			// entry is skipped without stopping the load.
			achievement = Achievement.valueOf(achievementName);
			if(completed){
				achievement.restoreCompleted();
			}
			// The value is restored whether or not the achievement was completed, so partial
			// progress survives.
			achievement.value =value;
			Log.v("JDE", "Achievement :"+achievementName+" , value :"+value+
							(completed?"(completed)":""));
		}catch(Exception e){
			Log.e("JDE", "Error while loading the achievement with name :"+achievementName, e);
		}
	}
	
}

/*
 * Gson-serialized snapshot of the achievements, stored as a list of AchievementBackup.
 */
package fr.zallatia.spacecorsaJJ.storage;

import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementBackup;

import java.util.ArrayList;
import java.util.List;

public class AchievementsStorageRepresentation {
    public List<AchievementBackup> backups;

    public AchievementsStorageRepresentation() {
        this.backups = new ArrayList<>();
    }

    /**
     * Applies only the stored backups, so achievements that are missing from the file keep their
     * current state.
     */
    public void applyToMemory() {
        for (AchievementBackup backup : backups) {
            backup.applyToAchievementEnum();
        }
    }

    public void loadFromMemory() {
        // Clearing first keeps repeated saves from piling up duplicates, leaving one backup per
        // Achievement constant.
        backups.clear();
        for (Achievement achievement : Achievement.values()) {
            backups.add(AchievementBackup.of(achievement));
        }
    }
}

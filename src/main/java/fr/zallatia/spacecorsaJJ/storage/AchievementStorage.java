/*
 * Persists achievement state as JSON in a private app file named "achievements". save snapshots
 * every Achievement through AchievementsStorageRepresentation.loadFromMemory, serializes the
 * snapshot with Gson and overwrites the file. restore reads the file back, deserializes it and
 * applies each backup to the achievement enum. Because loadDefault does nothing, a missing or
 * corrupt file leaves the achievements in memory as they were.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AchievementStorage implements StorageSystem {
    private static final String FILENAME = "achievements";
    /**
     * Both fields are read from ObjectRegistry at construction, so the registry must be populated
     * before the first getInstance call.
     */
    private Context gameContext = ObjectRegistry.INSTANCE.game.context;
    private Gson gson = ObjectRegistry.INSTANCE.gson;
    /**
     * Static but reset by the constructor, which getInstance runs only once.
     */
    private static AchievementsStorageRepresentation achievementRepres;

    private static AchievementStorage instance = null;
    private AchievementStorage(){
        achievementRepres = new AchievementsStorageRepresentation();
    }

    private AchievementsStorageRepresentation getAchievementRepresFromJson(String json) {
        return gson.fromJson(json, AchievementsStorageRepresentation.class);
    }

    private String getAchievementsJsonRepresentation() {
        achievementRepres.loadFromMemory();
        return  gson.toJson(achievementRepres);
    }

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static AchievementStorage getInstance(){
        if (instance==null){
            instance = new AchievementStorage();
        }
        return instance;
    }

    private void loadDefault() {
        //do nothing
    }

    /**
     * Returns an empty string when the file cannot be opened or read, because the errors are only
     * logged.
     */
    private String readJsonFromFile() {
        FileInputStream is = null;
        byte[] buffer = new byte[1024];

        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        try {
            is = gameContext.openFileInput(FILENAME);
            int read = 0;
            while ((read = is.read(buffer)) != -1) {
                // Bytes are collected and decoded once at the end with the platform default
                // charset.
                sb.write(buffer, 0, read);
            }
        }
        catch (FileNotFoundException e) {
            Log.e("JDE","Error while loading achievement", e);
        }
        catch (IOException io) {
            Log.e("JDE","Error while loading achievement", io);
        }
        finally {
            if (is != null) {
                // Errors on close are ignored, since the bytes have already been collected.
                try {is.close();} catch (IOException e) { }
            }
        }
        return sb.toString();
    }

    private boolean storageFileExists() {
        return gameContext.getFileStreamPath(FILENAME).exists();
    }

    @Override
    public void restore() {
        if (!storageFileExists()) {
            Log.v("JDE","Achievements file is not present, loading default");
            loadDefault();
        }
        else {
            try {
                // An empty file makes Gson return null, and the call on null then throws into the
                // catch below, which ends in loadDefault.
                AchievementsStorageRepresentation repres = this.getAchievementRepresFromJson(this.readJsonFromFile());
                repres.applyToMemory();
                Log.v("JDE", "Achievement list restored !");
            } catch (Exception e) {
                Log.e("JDE", "Ooops, Achievement file is corrupted ! Loading default (sorry about that)", e);
                loadDefault();
            }
        }

    }

    @Override
    public void save() {
        String str = this.getAchievementsJsonRepresentation();
        FileOutputStream outputStream = null;
        try {
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, which matches how readJsonFromFile
            // decodes. MODE_PRIVATE replaces any earlier content.
            outputStream.write(str.getBytes());
            Log.v("JDE","Achievements saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE","Error while saving Achievements", e);
        } catch (IOException io) {
            Log.e("JDE","Error while saving Achievemens", io);
        } finally {
            if (outputStream != null) {
                try { outputStream.close(); } catch (IOException e) { }
            }
        }
    }
}

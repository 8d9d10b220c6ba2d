/*
 * Loads and saves the Config held in ObjectRegistry as JSON in a private file named "config".
 * restore installs the parsed config, or falls back to Config.getDefault() when the file is
 * missing, empty, unreadable or unparseable, and then validates the result. save writes only while
 * the config is marked dirty and clears the flag once a write has succeeded.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.Config;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigStorage implements StorageSystem {

    private static final String FILENAME = "config";
    /**
     * Read from the registry at construction, so ObjectRegistry must already hold the game and
     * Gson.
     */
    private Context gameContext = ObjectRegistry.INSTANCE.game.context;
    private Gson gson = ObjectRegistry.INSTANCE.gson;

    private boolean configFileExists() {
        return gameContext.getFileStreamPath(FILENAME).exists();
    }

    private Config getConfigFromString(String str) {
        return gson.fromJson(str, Config.class);
    }

    private String getConfigJsonRepres() {
        return gson.toJson(getConfig());
    }


    /**
     * Returns the registry's live config object, so changes to it affect the shared state.
     */
    public Config getConfig() {
        return ObjectRegistry.INSTANCE.config;
    }

    private void loadDefault() {
        ObjectRegistry.INSTANCE.config = Config.getDefault();
    }

    private String readJsonFromFile() {
        FileInputStream is = null;
        byte[] buffer = new byte[1024];

        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        try {
            is = gameContext.openFileInput(FILENAME);
            int read = 0;
            while ((read = is.read(buffer)) != -1) {
                sb.write(buffer, 0, read);
            }
        }
        catch (FileNotFoundException e) {
            Log.e("JDE","Error while loading config", e);
        }
        catch (IOException io) {
            Log.e("JDE","Error while loading config", io);
        }
        finally {
            if (is != null) {
                try {is.close();} catch (IOException e) { }
            }
        }
        // Decodes with the platform default charset, and the result is empty if the read failed.
        return sb.toString();
    }

    @Override
    public void restore() {
        if (!configFileExists()) {
            Log.v("JDE","Config file is not present, loading default");
            loadDefault();
        }
        else {
            try {
                String str = this.readJsonFromFile();
                ObjectRegistry.INSTANCE.config = this.getConfigFromString(str);
                // An empty string, such as the one returned after a read error, makes Gson return
                // null, which falls back to the default.
                if (ObjectRegistry.INSTANCE.config == null) {
                    loadDefault();
                }
            } catch (Exception e) {
                Log.e("JDE", "Ooops, config file is corrupted ! Loading default (sorry about that)", e);
                loadDefault();
            }
        }
        // Runs for loaded and default configs alike. It depends on each branch above having left
        // the registry's config non-null.
        ObjectRegistry.INSTANCE.config.validate();
        Log.v("JDE", "Config restored !");
    }

    @Override
    public void save() {
        // When the config is not dirty, no disk write happens at all.
        if (getConfig().isDirty()) {
            String str = this.getConfigJsonRepres();
            FileOutputStream outputStream = null;
            try {
                outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                // Encoded with the platform default charset, which matches the decoding in
                // readJsonFromFile.
                outputStream.write(str.getBytes());
                Log.v("JDE", "Config saved !");
            } catch (FileNotFoundException e) {
                Log.e("JDE", "Error while saving Context", e);
                return;
            } catch (IOException io) {
                Log.e("JDE", "Error while saving Context", io);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Cleared only after a write that succeeded, so a failed save is retried.
            getConfig().setDirty(false);
        }
    }

}

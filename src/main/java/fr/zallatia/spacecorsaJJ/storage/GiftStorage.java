/*
 * Persists the GiftRepository held in ObjectRegistry as JSON in a private file named "gifts".
 * restore replaces the registry's repository with the parsed one, or with
 * GiftRepository.getDefaultInstance() when the file is missing, empty, unreadable or unparseable.
 * save writes only while the static GiftRepository.dirty flag is set, and unlike ConfigStorage
 * there is no validation step after restoring.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.business.gifts.GiftRepository;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GiftStorage implements StorageSystem {

    private static final String FILENAME = "gifts";

    /**
     * Read from the registry at construction, so ObjectRegistry must be populated before this
     * object is created.
     */
    private Context gameContext = ObjectRegistry.INSTANCE.game.context;
    private Gson gson = ObjectRegistry.INSTANCE.gson;

    private boolean fileExists() {
        return gameContext.getFileStreamPath(FILENAME).exists();
    }

    /**
     * Serializes whichever repository instance the registry holds at the moment of the call.
     */
    private String getGiftRepoStorage() {
        return gson.toJson(ObjectRegistry.INSTANCE.giftRepository);
    }


    private GiftRepository getInstanceFromString(String str) {
        return gson.fromJson(str, GiftRepository.class);
    }

    private void loadDefault() {
        // Replaces the registry's repository object instead of resetting the existing one.
        ObjectRegistry.INSTANCE.giftRepository= GiftRepository.getDefaultInstance();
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
        // Empty when the file could not be opened or read, since the errors are only logged.
        return sb.toString();
    }

    @Override
    public void restore() {
        if (!fileExists()) {
            Log.v("JDE","Gift Repo file is not present, loading default");
            loadDefault();
        }
        else {
            try {
                String str = this.readJsonFromFile();
                GiftRepository repo = this.getInstanceFromString(str);
                // Gson returns null for empty input, so a read failure that produced an empty
                // string also lands here.
                if (repo == null) {
                    Log.e("JDE", "Gift file is empty ! Loading default");
                    loadDefault();
                } else {
                    // Only a parsed repository that is not null is installed, so the registry
                    // never receives null from this path.
                    ObjectRegistry.INSTANCE.giftRepository = repo;
                }
            } catch (Exception e) {
                Log.e("JDE", "Ooops, gift  file is corrupted ! Loading default (sorry about that)", e);
                loadDefault();
            }
        }
        Log.v("JDE", "gift restored !");
    }

    @Override
    public void save() {
        // The dirty flag is static on GiftRepository and not a property of the instance being
        // saved.
        if (GiftRepository.dirty) {
            String str = this.getGiftRepoStorage();
            FileOutputStream outputStream = null;
            try {
                outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                // Encoded with the platform default charset, matching the decoding in
                // readJsonFromFile. MODE_PRIVATE overwrites the previous file.
                outputStream.write(str.getBytes());
                Log.v("JDE", "Gift Repo saved !");
            } catch (FileNotFoundException e) {
                Log.e("JDE", "Error while saving Gift Repo", e);
                return;
            } catch (IOException io) {
                Log.e("JDE", "Error while saving Gift Repo", io);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Reset only after a write that succeeded, so a failed save is retried.
            GiftRepository.dirty=false;
        }
    }

}

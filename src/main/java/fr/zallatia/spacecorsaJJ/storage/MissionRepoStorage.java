/*
 * Persists the mission repository held in the registry as JSON in a private file and restores it.
 * restore() reads and parses the file if it exists. It installs the default repository when the
 * file is missing, parses to null, or throws. save() is gated by the static dirty flag on
 * MissionRepository, which belongs to the class rather than to any repository instance. It resets
 * that flag only after a write that did not throw.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.business.mission.MissionRepository;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MissionRepoStorage implements StorageSystem {

    private static final String FILENAME = "missions";

    private Context gameContext = ObjectRegistry.INSTANCE.game.context;

    private Gson gson = ObjectRegistry.INSTANCE.gson;


    // Check if the mission repository file already exists
    private boolean missionRepofileExists(){

        File file = gameContext.getFileStreamPath(FILENAME);
        return file.exists();
    }

    // Load the default mission repository
    private void loadDefault(){
        // Replaces whatever repository the registry held.
        ObjectRegistry.INSTANCE.missionRepository = MissionRepository.getDefaultInstance();
    }


    private MissionRepository getMissionRepoFromString(String str){
        return gson.fromJson(str, MissionRepository.class);
    }

    // Get the String representing the mission repository
    private String getMissionRepoJsonRepres(){
        // If the registry holds null, Gson writes the JSON literal null; the next restore() parses
        // that back to null and loads the default.
        return gson.toJson(ObjectRegistry.INSTANCE.missionRepository);
    }


    /**
     * Errors are only logged, so a missing or unreadable file yields an empty string, which parses
     * to null below.
     */
    private String readJsonFromFile(){

        FileInputStream inputStream = null;

        byte[] buffer = new byte[1024];
        int bitsRead;

        ByteArrayOutputStream strBuf = new ByteArrayOutputStream();
        try {
            inputStream = gameContext.openFileInput(FILENAME);

            while ((bitsRead = inputStream.read(buffer)) != -1) {
                strBuf.write(buffer, 0, bitsRead);
            }
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading config", e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading config", e);
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioE) {
            }

        }

        return strBuf.toString();
    }

    @Override
    public void restore() {

        boolean fileExists = this.missionRepofileExists();

        if ( ! fileExists ){
            Log.v("JDE", "Mission Repo file is not present, loading default");

            this.loadDefault();
        }else{
            try{
                String jsonRepr = this.readJsonFromFile();
                // A thrown exception or an empty parse result falls back to the default.
                ObjectRegistry.INSTANCE.missionRepository = this.getMissionRepoFromString(jsonRepr);
                // Covers empty input or a stored JSON null, both of which Gson returns as null
                // without throwing.
                if (ObjectRegistry.INSTANCE.missionRepository == null) {
                    Log.e("JDE", "Mission Repo file is empty, loading default");
                    this.loadDefault();
                }

            }catch(Exception e){
                Log.e("JDE", "Ooops, Mission Repo file is corrupted ! Loading default (sorry about that)", e);
                this.loadDefault();
            }
        }

        Log.v("JDE", "Mission Repo restored !");
    }

    @Override
    public void save() {

        // The flag is static, so any code that sets it makes this call write the repository
        // currently in the registry.
        if( !MissionRepository.dirty )
            return;

        String dataToSave = this.getMissionRepoJsonRepres();
        FileOutputStream outputStream = null;

        try {
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Misions Repo saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving Misions Repo", e);
            return;
        } catch (IOException e){
            Log.e("JDE", "Error while saving Misions Repo", e);
            return;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }

        // Skipped by the early returns in the catch blocks, so a failed write is retried on the
        // next save().
        MissionRepository.dirty = false;
    }
}

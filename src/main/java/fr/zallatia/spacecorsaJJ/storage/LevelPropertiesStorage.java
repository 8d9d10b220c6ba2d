/*
 * Saves the global level properties held in the registry as JSON in a private app file and loads
 * them back. restore() installs the parsed object when the file exists and parses to a non-null
 * value, and otherwise installs the default. Unlike the inventory and player info stores, it runs
 * no post-restore hook. save() has no dirty check, so each call rewrites the whole file from the
 * current registry value. getLevelProperties() is the one public accessor and reads straight from
 * the registry each time.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelsGlobalProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

// Storage for levels properties

public class LevelPropertiesStorage implements StorageSystem {

   private static final String FILENAME = "levelProperties";

   /**
    * Both fields are captured at construction, so the registry's context and gson must be set
    * before this object is created.
    */
   private Context gameContext = ObjectRegistry.INSTANCE.game.context;
   private Gson gson = ObjectRegistry.INSTANCE.gson;

    // Check if the file  already exists
    private boolean fileExists(){
        File file = gameContext.getFileStreamPath(FILENAME);
        return file.exists();
    }


    private LevelsGlobalProperties getLevelPropertiesFromString(String str){
        return gson.fromJson(str, LevelsGlobalProperties.class);
    }

    // Get the String representing the level properties
    private String getLevelPropertiesJsonRepres(){
        return gson.toJson(this.getLevelProperties());
    }

    // Retrieve the level properties
    public LevelsGlobalProperties getLevelProperties(){
        return ObjectRegistry.INSTANCE.levelProperties;
    }
    // Load the default level properties
    private void loadDefault(){

        ObjectRegistry.INSTANCE.levelProperties = LevelsGlobalProperties.getDefault();
    }


    /**
     * Errors are only logged, so a missing or unreadable file yields an empty string.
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
            Log.e("JDE", "Error while loading level properties", e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading level properties", e);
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
        boolean fileExists = this.fileExists();

        if ( ! fileExists ){
            Log.v("JDE", "Level properties file is not present, loading default");
            this.loadDefault();
        }else{

            try{
                String jsonRepr = this.readJsonFromFile();
                // The parsed result goes straight into the registry with no post-restore step.
                // A thrown exception or an empty parse result leads to the default.
                ObjectRegistry.INSTANCE.levelProperties = this.getLevelPropertiesFromString(jsonRepr);
                // Gson returns null for empty input, which is what arrives when the file is empty
                // or could not be read.
                if (ObjectRegistry.INSTANCE.levelProperties == null) {
                    this.loadDefault();
                }
            }catch(Exception e){
                // Any exception, including malformed JSON rejected by Gson, lands here.
                Log.e("JDE", "Ooops, Level properties file is corrupted ! Loading default (sorry about that)", e);
                this.loadDefault();
            }
        }

        Log.v("JDE", "Level properties restored !");
    }

    @Override
    public void save() {
        // Serialized before the file is opened, so a serialization exception leaves save() before
        // the existing file is touched.
        String dataToSave = this.getLevelPropertiesJsonRepres();
        FileOutputStream outputStream = null;

        try {
            // MODE_PRIVATE replaces any previous content rather than appending to it.
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Level properties saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving Level properties", e);
        } catch (IOException e){
            Log.e("JDE", "Error while saving Level properties", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }
}

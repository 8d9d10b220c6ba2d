/*
 * Persists the player's info object as JSON in a private app file. When the file is present,
 * restore() parses it and runs onAfterRestoreFromJson() on the parsed object. A missing file, a
 * null parse result or any exception installs the default instead, which skips that hook. In every
 * case, restore() then calls init() on whichever object is installed. save() rewrites the file on
 * every call with no dirty check.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.business.player.PlayerInfo;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlayerInfoStorage implements StorageSystem {

    private static final String FILENAME = "playerinfo";

    /**
     * Captured at construction, so the registry's game context must exist before this object is
     * built.
     */
    private Context gameContext = ObjectRegistry.INSTANCE.game.context;

    private Gson gson = ObjectRegistry.INSTANCE.gson;


    // Check if the infos file already exists
    private boolean confFileExists(){

        File file = gameContext.getFileStreamPath(FILENAME);
        return file.exists();
    }

    // Retrieve the player infos
    private PlayerInfo getPlayerInfo(){
        return ObjectRegistry.INSTANCE.game.playerInfo;
    }


    private PlayerInfo getPlayerInfoFromStr(String str){
        return gson.fromJson(str, PlayerInfo.class);
    }

    // Get the String representing the player infos
    private String getPlayerInfoJsonRepresentation(){

        return gson.toJson(this.getPlayerInfo());
    }

    // Load the default infos
    private void loadDefault(){

        ObjectRegistry.INSTANCE.game.playerInfo = PlayerInfo.getDefaultInstance();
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
            Log.e("JDE", "Error while loading player info", e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading player info", e);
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

        boolean fileExists = this.confFileExists();

        if ( ! fileExists ){
            Log.v("JDE", "Player info file is not present, loading default");

            this.loadDefault();
        }else{
            try{
                String jsonRepr = this.readJsonFromFile();
                // Empty input gives null here, so the next line throws a NullPointerException that
                // the catch turns into the default player info.
                ObjectRegistry.INSTANCE.game.playerInfo = this.getPlayerInfoFromStr(jsonRepr);
                ObjectRegistry.INSTANCE.game.playerInfo.onAfterRestoreFromJson();
            }catch(Exception e){
                Log.e("JDE", "Ooops, player info file is corrupted ! Loading default (sorry about that)", e);
                this.loadDefault();
            }
        }

        // Called once per restore on the installed object, whether it was parsed or is the
        // default.
        ObjectRegistry.INSTANCE.game.playerInfo.init();

        Log.v("JDE", "Player info restored !");
    }

    @Override
    public void save() {
        // Serialized before the file is opened, so a serialization exception leaves the existing
        // file untouched.
        String dataToSave = this.getPlayerInfoJsonRepresentation();
        FileOutputStream outputStream = null;

        try {
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Player info saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving player info", e);
        } catch (IOException e){
            Log.e("JDE", "Error while saving player info", e);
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

/*
 * Persists the player's current ship inventory as JSON in a private app file and rebuilds it on
 * startup. restore() checks for the file, reads all its bytes, parses them with the shared Gson
 * instance and installs the result in the registry. It falls back to the default inventory when
 * the file is absent or any step throws, then validates whichever inventory ended up installed.
 * save() writes only when the inventory is flagged dirty and clears that flag only after a write
 * that did not throw. Context and Gson are read from the registry when the object is built, so the
 * registry's game and gson must already be set.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InventoryStorage implements StorageSystem {


    private static final String FILENAME = "inventory";

    /**
     * Captured once at construction, so a later change to the registry's context is not seen by
     * this instance.
     */
    private Context gameContext = ObjectRegistry.INSTANCE.game.context;

    private Gson gson = ObjectRegistry.INSTANCE.gson;


    // Retrieve the player inventory
    private Inventory getInventory(){
        return ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
    }


    private Inventory getInventoryFromString(String str){
        return gson.fromJson(str, Inventory.class);
    }

    // Get the String representing the inventory
    private String getInventoryJsonRepresentation(){

        return gson.toJson(this.getInventory());
    }

    // Check if the inventory file already exists
    private boolean inventoryFileExists(){

        File file = gameContext.getFileStreamPath(FILENAME);
        return file.exists();
    }

    // Load the default inventory
    private void loadDefault(){
        // The default is marked dirty so that the next save() writes it to disk, since save()
        // skips inventories that are not dirty.
        Inventory defaultInventory =  Inventory.getDefault();

        defaultInventory.setAsPlayerInventory();
        defaultInventory.setDirty(true);

        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory = defaultInventory;
    }


    /**
     * Errors are only logged, so a missing or unreadable file yields an empty string rather than
     * an exception.
     */
    private String readJsonFromFile(){

        FileInputStream inputStream = null;

        byte[] buffer = new byte[1024];
        int bitsRead;

        ByteArrayOutputStream strBuf = new ByteArrayOutputStream();

        try {
            inputStream = gameContext.openFileInput(FILENAME);

            while ((bitsRead = inputStream.read(buffer)) != -1) {
                // Bytes are collected and decoded once at the end with the platform default
                // charset, the same one getBytes() uses in save().
                strBuf.write(buffer, 0, bitsRead);
            }
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading inventory", e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading inventory", e);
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

        boolean fileExists = this.inventoryFileExists();

        if ( ! fileExists ){
            Log.v("JDE", "Inventory file is not present, loading default");
            this.loadDefault(); 
        }else{

            try{
                String jsonRepr = this.readJsonFromFile();
                // Empty input makes Gson return null, so the next line throws a
                // NullPointerException that the catch below turns into a default inventory.
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory = this.getInventoryFromString(jsonRepr);
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.setAsPlayerInventory();
            }catch(Exception e){
                Log.e("JDE", "Ooops, inventory file is corrupted ! Loading default (sorry about that)", e);
                this.loadDefault();
            }
        }

        // Validate the inventory
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.validate();


        Log.v("JDE", "Inventory restored !");
    }


    @Override
    public void save() {

        // Skips all disk I/O when nothing changed since the last successful save.
        if( !this.getInventory().isDirty() )
            return;

        String dataToSave = this.getInventoryJsonRepresentation();
        FileOutputStream outputStream = null;

        try {
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Inventory saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving inventory", e);
            return;
        } catch (IOException e){
            Log.e("JDE", "Error while saving inventory", e);
            return;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }

        // Reached only when opening and writing did not throw; both catch blocks return early and
        // leave the flag set, so the data is written again on the next save().
        this.getInventory().setDirty(false);
    }



}

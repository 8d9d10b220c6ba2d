package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Persists ObjectRegistry.INSTANCE.priceConf, the object prices and their time counters, as JSON
 * in the app-private file "prices". A missing or unreadable file falls back to an empty price list,
 * whose prices then get their first-time values.
 */
public class PriceStorage implements StorageSystem {

    private static final String FILENAME = "prices";

    private Context gameContext = ObjectRegistry.INSTANCE.game.context;
    private Gson gson = ObjectRegistry.INSTANCE.gson;

    private boolean fileExists(){
        File file = gameContext.getFileStreamPath(FILENAME);
        return file.exists();
    }

    private PriceListRepresentation getPricesFromString(String str){
        return gson.fromJson(str, PriceListRepresentation.class);
    }

    private String getPricesJsonRepres(){
        return gson.toJson(ObjectRegistry.INSTANCE.priceConf);
    }

    private void loadDefault(){
        ObjectRegistry.INSTANCE.priceConf = new PriceListRepresentation();
    }

    /**
     * Returns whatever was read before an error, so a failed read yields an empty or partial
     * string instead of throwing.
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
            Log.e("JDE", "Error while loading prices", e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading prices", e);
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
        if ( ! this.fileExists() ){
            Log.v("JDE", "Prices file is not present, loading default");
            this.loadDefault();
        }else{
            try{
                PriceListRepresentation prices = this.getPricesFromString(this.readJsonFromFile());
                if (prices == null) {
                    // An empty file parses to null.
                    this.loadDefault();
                } else {
                    ObjectRegistry.INSTANCE.priceConf = prices;
                }
            }catch(Exception e){
                Log.e("JDE", "Ooops, prices file is corrupted ! Loading default (sorry about that)", e);
                this.loadDefault();
            }
        }

        // Runs whether the list was loaded or defaulted: stored values go to the object prices,
        // unset prices get their first-time values and the time counters are fixed.
        ObjectRegistry.INSTANCE.priceConf.applyPricesFromConfig();
        Log.v("JDE", "Prices restored !");
    }

    @Override
    public void save() {
        // No dirty flag: the game time counter moves all the time, so every call rewrites the file.
        ObjectRegistry.INSTANCE.priceConf.snapshotPricesConfig();
        String dataToSave = this.getPricesJsonRepres();
        FileOutputStream outputStream = null;

        try {
            outputStream = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Prices saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving prices", e);
        } catch (IOException e){
            Log.e("JDE", "Error while saving prices", e);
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

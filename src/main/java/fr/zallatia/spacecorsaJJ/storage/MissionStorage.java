/*
 * Reads and writes arbitrary objects as JSON, one private file per mission, naming each file by
 * prefixing the mission name with "MISSION_". It is a lazily created singleton with no state of
 * its own. Each call looks up the context and Gson in the registry when it runs, so those only
 * need to be set by then. Failures are logged and never thrown to the caller.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.content.Context;
import android.util.Log;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

// Storage system for missions
public class MissionStorage  {

    private static MissionStorage instance = null;

    private MissionStorage(){

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static MissionStorage getInstance(){
        if ( instance == null ){
            instance = new MissionStorage();
        }

        return instance;
    }

    /**
     * Bytes are decoded once, after the whole file is read, with the platform default charset that
     * getBytes() also uses in saveInFile(). A missing file leaves the result empty.
     */
    private String readJsonFromFile(String missionName){

        FileInputStream inputStream = null;

        byte[] buffer = new byte[1024];
        int bitsRead;

        StringBuffer strBuf = new StringBuffer();
        try {
            inputStream = ObjectRegistry.INSTANCE.game.context.openFileInput("MISSION_"+missionName);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((bitsRead = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, bitsRead);
            }
            strBuf.append(new String(bytes.toByteArray()));
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading mission "+missionName, e);
        } catch (IOException e){
            Log.e("JDE", "Error while loading  mission "+missionName, e);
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

    /**
     * Returns null when the file is missing or empty, because Gson yields null for empty input,
     * and also when parsing throws; callers must check for null. The raw Class parameter means the
     * result must be cast by the caller.
     */
    public Object loadFromFile(String missionName, Class type){
        Object obj = null;

        try{
            String jsonRepr = this.readJsonFromFile(missionName);
            obj = ObjectRegistry.INSTANCE.gson.fromJson(jsonRepr, type);

            Log.v("JDE", "Mission "+missionName+"  restored !");
        }catch(Exception e){
            Log.e("JDE", "Error while loading mission from json "+missionName, e);
        }

        return obj;
    }

    public void saveInFile(String missionName, Object obj) {
        String dataToSave = ObjectRegistry.INSTANCE.gson.toJson(obj);
        FileOutputStream outputStream = null;

        try {
            // Saving under an existing mission name overwrites that mission's file.
            outputStream = ObjectRegistry.INSTANCE.game.context.openFileOutput("MISSION_"+missionName, Context.MODE_PRIVATE);
            outputStream.write(dataToSave.getBytes());
            Log.v("JDE", "Mission "+missionName+"  saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving mission "+missionName, e);
        } catch (IOException e){
            Log.e("JDE", "Error while saving mission"+missionName, e);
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

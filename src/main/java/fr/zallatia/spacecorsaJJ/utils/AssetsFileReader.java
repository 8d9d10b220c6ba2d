/*
 * Reads a text asset into one string line by line; on an I/O error it prints the trace and returns
 * whatever was read, which may be empty.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsFileReader {
    public static String read(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;
        StringBuffer buf = new StringBuffer();
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and none are added back, so a file holding "a\nb"
                // yields "ab".
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // the reader is still null when the asset could not be opened
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buf.toString();
    }
}

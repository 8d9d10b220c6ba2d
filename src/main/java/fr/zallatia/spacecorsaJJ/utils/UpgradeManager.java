/*
 * On the first launch of a new app version that is not a fresh install, reads the version stored
 * before the update. It then runs each registered migration whose key sorts after that version, in
 * registration order. Migrations are registered once in a static initializer. A failing migration
 * is logged and reported silently through ACRA, and the remaining ones still run.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.content.Context;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.storage.SharedPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

import org.acra.ACRA;

/**
 * Handle migration between versions.
 * 
 */
public class UpgradeManager
{

    /**
     * LinkedHashMap iterates in insertion order, so migrations run in the order they are put here.
     * New entries must therefore be added in ascending version order.
     */
    public final static LinkedHashMap<String, UpdateExecutor> UPDATES = new LinkedHashMap<String, UpdateExecutor>();

    static
    {
        UPDATES.put("1.1.0", new UpdateExecutor()
        {
            
            @Override
            public void processUpdate()
            {
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject(new SpaceObject(SpaceObjectType.callMobileSeller, 2));
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject(new SpaceObject(SpaceObjectType.instaRepair, 1));
            }
        });
    }
    
    
    /**
     * This must run before UserEngagement.proposeVersionUpdate. That method marks the version as
     * seen and overwrites CURRENT_VERSION, after which this check returns false and no migration
     * runs.
     */
    public static void ensureVersionUpToDate(Context context)
    {
        if (UserEngagement.isNewVersionAndNotFirstStart(context))
        {
            String previousVersionName = getPreviousVersionName(context);
            Logs.i("First launch of a new version, previous version was " + previousVersionName);
            onNewAppVersionInstalled(previousVersionName);
        }
        else
            Logs.i("Game is up to date");
    }
    

    /**
     * Returns the stored CURRENT_VERSION. When none is stored it returns "1.0.0", so every
     * migration keyed above 1.0.0 is applied.
     */
    public static String getPreviousVersionName(Context context)
    {

        String previousVersionName = SharedPrefs.getString(context, UserEngagement.CURRENT_VERSION);
        if (previousVersionName == null)
            previousVersionName = "1.0.0";
        
        return previousVersionName;
    }

    public static void onNewAppVersionInstalled(String previousVersionName)
    {
        // A null or empty previous version returns without running any migration.
        if(previousVersionName == null || previousVersionName.equals(""))
            return;
        
        for(Map.Entry<String, UpdateExecutor> ent: UPDATES.entrySet())
        {
            // launch only next updates
            if(ent.getKey().compareTo(previousVersionName) > 0)
            {
                try
                {
                    Logs.i("Applying update for version " + ent.getKey());
                    ent.getValue().processUpdate();
                }
                catch(Exception e)
                {
                    Logs.e("Error while applying update " + ent.getKey(), e);
                    ACRA.getErrorReporter().handleSilentException(e);
                }
            }
        }
        
        Logs.d("End of system updates");
    }

}

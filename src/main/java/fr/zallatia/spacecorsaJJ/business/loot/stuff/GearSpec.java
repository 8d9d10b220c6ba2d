/*
 * Base description of a gear item: its level, a rarity that defaults to BASIC, a gear kind that
 * stays null until set, and an RGB tint whose components all default to 1.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class GearSpec {

    public int level;
    public LootRarety rarety = LootRarety.BASIC;
    public enum Type {
        SHIELD(R.string.shield),
        LASER(R.string.laser),
        MISSILE(R.string.missileMod),
        BOOSTER(R.string.booster),
        HYPERDRIVE_ENGINE(R.string.hyperdrive),
        SHIP(R.string.shipGearName);
        private int resourceName;

        private String localisedString;
        Type(int resource){
            resourceName = resource;
        }

        /**
         * Looks up the localized name on the first call and caches it in the enum constant, so the
         * registry must be ready by then and later calls skip it.
         */
        public String getLocalisedString(){
            if(localisedString==null){
                localisedString =  ObjectRegistry.INSTANCE.getLocalizedString(resourceName);
            }
            return localisedString;
        }


    }

    public Type gearType = null;

    public float r = 1f, g = 1f, b = 1f;

}

/*
 * Stores every object type's current price plus two time counters, copying between the live
 * SpaceObjectType prices and a list. snapshotPricesConfig() fills the list from the live prices.
 * applyPricesFromConfig() pushes a loaded list back onto the live prices, then fills any gaps.
 */
package fr.zallatia.spacecorsaJJ.storage;

import android.util.Log;

import fr.zallatia.spacecorsaJJ.business.economy.Price;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;

import java.util.ArrayList;
import java.util.List;

public class PriceListRepresentation {

    List<PriceRepresentation> prices;

    public long lastSystemMillisec = 0;
    public long lastGameMillisec = 0 ;

    public PriceListRepresentation(){

        this.prices = new ArrayList<PriceRepresentation>();
    }


    /**
     * Example: a lastSystemMillisec of 0 becomes the current time, and a lastGameMillisec of -5
     * becomes 0.
     */
    private void ensureAllPricesSet(){
        // Ensure all objects types have a price
        for( SpaceObjectType obType : SpaceObjectType.values() ){

            if( ! obType.getObjectPrice().isSet() ){

                obType.getObjectPrice().initFirstTimeValue();
            }
        }

        // Ensure time counter is at least ok
        if( this.lastSystemMillisec <= 1000){
            this.lastSystemMillisec = System.currentTimeMillis();
        }

        if( this.lastGameMillisec < 0 ){
            this.lastGameMillisec = 0;
        }
    }

    /**
     * Entries whose name matches no enum constant make valueOf throw and are logged and skipped. A
     * fixed price keeps its max, so a stored 30 against a max of 50 still gives 50.
     */
    public void applyPricesFromConfig(){


        if( this.prices != null ) {
            for (PriceRepresentation pr : this.prices) {

                try {

                    SpaceObjectType obType = SpaceObjectType.valueOf(pr.objectName);
                    Price objectPrice = obType.getObjectPrice();

                    if (!objectPrice.fixed) {
                        objectPrice.current = pr.currentValue;
                    }else {
                        // Ensure fixed prices are actually fixed !
                        objectPrice.current = objectPrice.max;
                    }
                }catch(Exception e){
                    Log.e("JDE", "Object type not found from price list :"+pr.objectName);
                }
            }
        }

        this.ensureAllPricesSet();
    }

    public void resetTimeCounter(){
        this.lastSystemMillisec = System.currentTimeMillis();
        this.lastGameMillisec = 0;
    }

    public void snapshotPricesConfig(){

        // Clearing first leaves exactly one entry per enum value, in declaration order.
        this.prices.clear();

        for( SpaceObjectType obType : SpaceObjectType.values() ){

            PriceRepresentation priceRepresentation = new PriceRepresentation(obType);
            this.prices.add(priceRepresentation);
        }
    }



}

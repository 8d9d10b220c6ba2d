/*
 * One object type's stored price: the enum constant's name and its current value, built empty or
 * copied from a live type.
 */
package fr.zallatia.spacecorsaJJ.storage;

import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;

public class PriceRepresentation {

    public String objectName;
    public float currentValue;

    public PriceRepresentation() {

    }

    public PriceRepresentation(SpaceObjectType obType) {
        this.objectName = obType.name();
        this.currentValue = obType.getObjectPrice().current;
    }

}

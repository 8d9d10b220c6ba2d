/*
 * Holds a stack of one space object type, with a count and a "new" flag, and derives its prices
 * and weight by multiplying the count by per-unit values taken from the type. The public
 * constructors mark the stack as new by default, while the static of factories mark it as not new.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

public class SpaceObject {

    private int quantity = 1;
    private SpaceObjectType spaceObjectType;
    private boolean isNew;

    public SpaceObject(SpaceObjectType type) {
        this(type, 1);
    }

    public SpaceObject(SpaceObjectType type, int quantity) {
        this(type, quantity, true);
    }

    public SpaceObject(SpaceObjectType spaceObjectType, int quantity, boolean isNew) {
        this.spaceObjectType = spaceObjectType;
        this.quantity = quantity;
        this.isNew = isNew;
    }
    
    public static SpaceObject of(SpaceObjectType type) {
        return new SpaceObject(type,1,false);
    }

    public static SpaceObject of(SpaceObjectType type, int quantity) {
        return new SpaceObject(type,quantity,false);
    }

    /**
     * Builds a stack of 1000000 units that is not marked new; price and weight products on such a
     * stack can pass the int range.
     */
    public static SpaceObject ofInfinite(SpaceObjectType type) {
        return new SpaceObject(type,1000000,false);
    }

    public void addQuantity(int i) {
        quantity += i;
    }

    public SpaceObject clone() {
        return new SpaceObject(this.spaceObjectType, this.quantity, this.isNew);
    }
    /**
     * All totals are int products of quantity and a per-unit value, so very large stacks wrap past
     * Integer.MAX_VALUE instead of failing.
     */
    public int getAvgPrice() {
        return quantity * spaceObjectType.getObjectPrice().getAveragePrice();
    }

    public int getQuantity() {
        return quantity;
    }

    public SpaceObjectType getSpaceObjectType() {
        return spaceObjectType;
    }

    public int getTotalPrice() {
        // The float price is multiplied before the cast, so truncation applies to the total: 3
        // units at 2.5 give 7, not 6.
        return (int) (quantity * spaceObjectType.getObjectPrice().current);
    }

    public int getTotalSellPrice() {
        // In-app money types are valued at the max price times 10000 per unit instead of the sell
        // price: 2 units with max 5 give 100000.
        return getSpaceObjectType().isInappMoney() ? quantity * spaceObjectType.getObjectPrice().max * 10000 : quantity * spaceObjectType.getObjectPrice().getSellPrice();
    }

    public int getTotalWeight() {
        return quantity * spaceObjectType.getUnitWeight();
    }

    public int getUnitBuyPrice() {
        return spaceObjectType.getObjectPrice().getBuyPrice();
    }

    public int getUnitSellPrice() {
        // Unlike getTotalSellPrice, the in-app money case scales the sell price by 10000 rather
        // than using the max price.
        return getSpaceObjectType().isInappMoney() ? spaceObjectType.getObjectPrice().getSellPrice() * 10000 : spaceObjectType.getObjectPrice().getSellPrice();
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}

/*
 * Turns a gift code into a gift: Base64 text is decoded as UTF-8 and split on '@' into an expiry
 * date, a type index and a value, with an optional quantity for objects. apply credits the
 * player's inventory, XP or an achievement, then records the decoded string in the gift
 * repository. isValid uses that same string to reject gifts that have expired or were already
 * applied.
 */
package fr.zallatia.spacecorsaJJ.business.gifts;

import android.util.Base64;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftInstance {

    /**
     * Codes store the ordinal of this enum, so reordering or inserting constants changes the
     * meaning of existing codes.
     */
    enum Type{
        MONEY,
        OBJECT,
        IN_APP_MONEY,
        ACHIEVEMENT,
        XP
    }

    private final Date limitDate;
    private final Type giftType;
    private final int quantity;
    private final SpaceObjectType sot;
    private final Achievement achievement;
    /**
     * The decoded text is the gift's identity when checking whether it has been used.
     */
    private final String originalValue;

    private GiftInstance(int quantity, Date limitDate, Type giftType, SpaceObjectType sot,Achievement achievement,String originalValue) {
        this.quantity = quantity;
        this.limitDate = limitDate;
        this.giftType = giftType;
        this.sot = sot;
        this.achievement = achievement;
        this.originalValue = originalValue;
    }

    public static GiftInstance ofEncrypted(String encrypted){
        try {
            return ofDecripted(new String(Base64.decode(encrypted.getBytes("UTF-8"), Base64.DEFAULT),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static GiftInstance ofDecripted(String decrypted){
        int quantity = 0;
        Date limitDate;
        Type giftType;
        SpaceObjectType sot = null;
        Achievement achievement = null;

        // For "D@0@500", where D is the date, the type index 0 selects MONEY with a quantity of
        // 500. Missing fields or an index outside 0 to 4 throw an array exception.
        String [] elements  = decrypted.split("@");
        try {
            // The date is parsed as midnight in the device's default time zone, so the gift
            // expires at the start of that day.
            limitDate = new SimpleDateFormat("yyyyMMdd").parse(elements[0]);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        giftType = Type.values()[Integer.parseInt(elements[1])];

        switch (giftType){
            case MONEY:
                quantity = Integer.parseInt(elements[2]);
                break;
            case OBJECT:
                // An unknown name makes valueOf throw an IllegalArgumentException; if no fourth
                // field is given, the quantity defaults to 1.
                sot = SpaceObjectType.valueOf(elements[2]);
                quantity = elements.length > 3 ? Integer.parseInt(elements[3]): 1;
                break;
            case IN_APP_MONEY:
                quantity = Integer.parseInt(elements[2]);
                break;
            case XP:
                quantity = Integer.parseInt(elements[2]);
                break;
            case ACHIEVEMENT:
                achievement = Achievement.valueOf(elements[2]);
                break;

        }
        return new GiftInstance(quantity,limitDate,giftType,sot,achievement,decrypted);
    }

    /**
     * Grants the gift without checking isValid itself. The recording step afterwards makes
     * hasBeenUsed return true for the same code.
     */
    public void apply(){
        switch (giftType){
            case MONEY:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(quantity);
                break;
            case OBJECT:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject(new SpaceObject(sot,quantity));
                break;
            case IN_APP_MONEY:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCreditInApp(quantity);
                break;
            case XP:
                ObjectRegistry.INSTANCE.game.playerInfo.addXp(quantity);
                break;
            case ACHIEVEMENT:
                achievement.setCompleted();
                break;

        }
        ObjectRegistry.INSTANCE.giftRepository.addGift(this);

    }

    public boolean isValid(){
        // A code becomes invalid at its limit date or once its decoded text is in the repository.
        return new Date().before(limitDate) && !ObjectRegistry.INSTANCE.giftRepository.hasBeenUsed(this);
    }

    public Achievement getAchievement() {
        return achievement;
    }

    public Type getGiftType() {
        return giftType;
    }

    public Date getLimitDate() {
        return limitDate;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getQuantity() {
        return quantity;
    }

    public SpaceObjectType getSot() {
        return sot;
    }

    @Override
    public String toString() {
        String result = "";
        switch (giftType){
            case MONEY:
                result = "" +quantity+ " ic_credits !";
                break;
            case OBJECT:
                result = ""+quantity+" "+ sot.getLocalizedLabel();
                break;
            case IN_APP_MONEY:
                result = "" + quantity + " alien ic_credits !";
                break;
            case XP:
                result = quantity + " xp !";
                break;
            case ACHIEVEMENT:
                result = achievement.getLocalizedLabel()+" "+ObjectRegistry.INSTANCE.getLocalizedString(R.string.unlocked);
                break;
        }
        return result;
    }
}

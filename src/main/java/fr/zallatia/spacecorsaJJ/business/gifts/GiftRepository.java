/*
 * Keeps the decoded text of each applied gift, so a code can be matched again by exact string
 * equality; dirty is raised on every addition and is not cleared here.
 */
package fr.zallatia.spacecorsaJJ.business.gifts;

import java.util.ArrayList;
import java.util.List;

public class GiftRepository{

    public static transient boolean dirty = false;
    public List<String> activatedGifts = new ArrayList<String>();

    public void addGift(GiftInstance gift){
        this.activatedGifts.add(gift.getOriginalValue());
        dirty = true;
    }
    public boolean hasBeenUsed(GiftInstance gift){
        return this.activatedGifts.contains(gift.getOriginalValue());
    }

    public static GiftRepository getDefaultInstance() {
        return new GiftRepository();
    }

}

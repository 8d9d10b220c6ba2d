/*
 * Lists the five drop rarities, each with a lifetime in seconds, a color and a label resource id,
 * and a sort rank from 0 to 4. LootElement multiplies the lifetime by 1000 for its countdown and
 * switches on the rarity for its draw tint.
 */
package fr.zallatia.spacecorsaJJ.business.loot;

import fr.zallatia.spacecorsaJJ.R;

public enum LootRarety {

    BASIC(50, R.color.basic, R.string.qualityBasic,0),
    FINE(70, R.color.fine,R.string.qualityFine, 1),
    RARE(90, R.color.rare, R.string.qualityRare,2),
    EXCEPTIONAL(120, R.color.exceptional, R.string.qualityExceptional, 3),
    LEGENDARY(240, R.color.legendary,R.string.qualityLegendary, 4);

    private final int lifeTimeInSec;
    private final int color;
    private final int localizedLabelId;
    private final int raretySort;

    /**
     * The first argument is stored as the lifetime in seconds.
     */
    LootRarety(int temporise, int color, int localisedLabelId, int raretySort) {
        this.lifeTimeInSec = temporise;
        this.color = color;
        this.localizedLabelId = localisedLabelId;
        this.raretySort = raretySort;
    }

    public int getColor() {
        return color;
    }

    public int getLifeTimeInSec() {
        return lifeTimeInSec;
    }

    public int getLocalisedLabelId() {
        return localizedLabelId;
    }

    public int getRaretySort() { return raretySort;}
}

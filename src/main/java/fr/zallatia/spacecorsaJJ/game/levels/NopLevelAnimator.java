/*
 * Level animator whose ten- and thirty-second hooks both do nothing.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

public class NopLevelAnimator extends LevelAnimator{
    @Override
    public void onEveryThirtySec() {
        //nothing
    }

    @Override
    public void onEveryTenSec() {
        //nothing
    }
}

package fr.zallatia.spacecorsaJJ.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Swipe transition of the ship pager. A page leaving to the left slides away normally; a page on
 * the right stays in place and fades and shrinks into depth as it moves away, so the next ship
 * seems to come forward from behind. The pager draws pages in reverse order, so the sliding page
 * is drawn over the one in depth.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    /**
     * position is -1 for the page one step left, 0 for the centred page and 1 for the page one
     * step right. Pages further away are hidden.
     */
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // Cancels the pager's own sliding, so the page stays centred while it recedes.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}

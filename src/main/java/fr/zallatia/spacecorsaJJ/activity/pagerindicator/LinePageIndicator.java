package fr.zallatia.spacecorsaJJ.activity.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short lines under a pager, one per page, with the current page's line highlighted. It
 * follows the pager as the player swipes.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentPage;

    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;
    private final float strokeWidth;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 24 * density;
        gapWidth = 6 * density;
        strokeWidth = 3 * density;
        paintPage.setColor(Color.argb(0x88, 0xBB, 0xBB, 0xBB));
        paintPage.setStrokeWidth(strokeWidth);
        paintCurrent.setColor(Color.WHITE);
        paintCurrent.setStrokeWidth(strokeWidth);
    }

    /**
     * The pager must already have its adapter. Calling this again (the ship screen rebuilds its
     * pager) replaces the previous registration instead of adding a second one.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    /**
     * The lines are centred; when they do not all fit, each one is shortened to share the width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float width = Math.min(lineWidth, (available - gapWidth * (count - 1)) / count);
        float total = width * count + gapWidth * (count - 1);
        float x = getPaddingLeft() + (available - total) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(x, y, x + width, y, i == currentPage ? paintCurrent : paintPage);
            x += width + gapWidth;
        }
    }

    /**
     * With wrap_content the indicator is as tall as one line and as wide as all of them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + lineWidth * count + gapWidth * Math.max(0, count - 1));
        int height = (int) (getPaddingTop() + getPaddingBottom() + strokeWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Concrete AchievementItem that inflates R.layout.achievement_item into itself and then looks up
 * every widget field by id, so that bind can be called. The static build methods construct an
 * instance and call onFinishInflate directly, for rows created in code. When the view comes from
 * XML, the framework calls onFinishInflate instead. The mAlreadyInflated_ flag keeps inflation and
 * lookup to at most once per instance, however many times onFinishInflate runs.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class AchievementItem_
    extends AchievementItem
{

    private Context context_;
    /**
     * Set on the first onFinishInflate, so that later calls skip inflating and looking up the
     * children again.
     */
    private boolean mAlreadyInflated_ = false;

    public AchievementItem_(Context context) {
        super(context);
        init_();
    }

    public AchievementItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * From code, use build rather than a bare constructor; the constructors alone leave every
     * widget field null until onFinishInflate runs.
     */
    public static AchievementItem build(Context context) {
        AchievementItem_ instance = new AchievementItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AchievementItem build(Context context, AttributeSet attrs) {
        AchievementItem_ instance = new AchievementItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            // Inflating with this as the root attaches the layout's views as children, so the
            // findViewById calls in afterSetContentView_ can find them.
            inflate(getContext(), R.layout.achievement_item, this);
            afterSetContentView_();
        }
        // The superclass hook runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        context_ = getContext();
        if ((context_ instanceof Activity)) {
            Activity activity = ((Activity) context_);
        }
    }

    /**
     * Must run after inflate. Any id absent from the layout leaves its field null, and a view of
     * another type throws ClassCastException at its cast.
     */
    private void afterSetContentView_() {
        txtProgress = ((TextView) findViewById(R.id.txtProgress));
        txtAchievementName = ((TextView) findViewById(R.id.txtAchievementName));
        imgAchivement = ((ImageView) findViewById(R.id.imgAchivement));
        imgShare = ((ImageView) findViewById(R.id.imgShare));
        txtAchievementDesc = ((TextView) findViewById(R.id.txtAchievementDesc));
        layProgress = ((RelativeLayout) findViewById(R.id.layProgress));
        layAchievementItem = ((RelativeLayout) findViewById(R.id.layAchievementItem));
        pgbProgress = ((ProgressBar) findViewById(R.id.pgbProgress));
    }

}

/*
 * Builds a ready-to-use StatLine by inflating stat_item into itself and binding the two inherited
 * text views that bind writes to. build calls onFinishInflate by hand, because a view made with
 * new never gets that call from an inflater. The flag keeps repeat calls from adding the layout
 * twice.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class StatLine_ extends StatLine
{
    /**
     * Set by the first onFinishInflate so later calls only reach the super call.
     */
    private boolean mAlreadyInflated_ = false;

    private Context context_;


    public StatLine_(Context context) {
        super(context);
        init_();
    }

    public static StatLine build(Context context) {
        StatLine_ instance = new StatLine_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
        }
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            // Using this as the root attaches the children directly inside the row, where the
            // lookups below find them.
            inflate(getContext(), R.layout.stat_item, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    private void afterSetContentView_() {
        txtStatName = ((TextView) findViewById(R.id.txtStatName));
        txtStatValue = ((TextView) findViewById(R.id.txtStatValue));
    }

}

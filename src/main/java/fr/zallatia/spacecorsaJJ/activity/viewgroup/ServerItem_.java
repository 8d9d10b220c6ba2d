/*
 * Builds a ready-to-use ServerItem by inflating multi_server_item into itself and binding the five
 * inherited fields that bind relies on. As with the other rows, the build methods call
 * onFinishInflate by hand, and the flag stops the layout from being added twice.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class ServerItem_ extends ServerItem
{
    /**
     * Becomes true on the first onFinishInflate. Later calls then skip straight to the super call.
     */
    private boolean mAlreadyInflated_ = false;

    private Context context_;


    public ServerItem_(Context context) {
        super(context);
        init_();
    }

    public ServerItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view made with new never gets onFinishInflate from an inflater, so it is called here.
     * Without it bind would hit null fields.
     */
    public static ServerItem build(Context context) {
        ServerItem_ instance = new ServerItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ServerItem build(Context context, AttributeSet attrs) {
        ServerItem_ instance = new ServerItem_(context, attrs);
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
            // Inflating with this as root places the children directly inside the row, so
            // findViewById below can locate them.
            inflate(getContext(), R.layout.multi_server_item, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    private void afterSetContentView_() {
        serverName = ((TextView) findViewById(R.id.serverName));
        serverRegion = ((TextView) findViewById(R.id.serverRegion));
        gameType = ((TextView) findViewById(R.id.gameType));
        btnJoin = ((Button) findViewById(R.id.btnJoin));
        serverStatus = ((TextView) findViewById(R.id.serverStatus));
    }

}

/*
 * Builds a ready-to-use mission row: it inflates the mission_item layout into itself, stores each
 * child view in the matching field inherited from MissionItem, and wires the details, accept,
 * reward and give-up buttons to the inherited showHideDetails, accept, getReward and giveUp
 * methods. Both creation paths end in onFinishInflate. The build methods call it by hand, and a
 * layout inflater calls it when the view comes from XML. The flag makes sure only the first call
 * adds the children and binds the fields.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class MissionItem_ extends MissionItem
{
    /**
     * Set on the first onFinishInflate, so any later call skips inflating and binding and the row
     * never gets a second copy of its children.
     */
    private boolean mAlreadyInflated_ = false;

    private Context context_;

    public MissionItem_(Context context) {
        super(context);
        init_();
    }

    public MissionItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created with new is not passed through a layout inflater, so nothing else calls
     * onFinishInflate. Without this call the children would never be added and every inherited
     * field would stay null.
     */
    public static MissionItem build(Context context) {
        MissionItem_ instance = new MissionItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MissionItem build(Context context, AttributeSet attrs) {
        MissionItem_ instance = new MissionItem_(context, attrs);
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
            // Passing this as the root attaches the layout's children directly under this view,
            // which is what lets the plain findViewById calls below find them.
            inflate(getContext(), R.layout.mission_item, this);
            afterSetContentView_();
        }
        // The super call is made on every call, including repeat calls that skipped inflation.
        super.onFinishInflate();
    }

    private void afterSetContentView_() {
        // findViewById returns null for an id the layout lacks, and the cast lets that null
        // through, so the field is then left null rather than failing here.
        imgAlreadyDone = ((ImageView) findViewById(R.id.imgAlreadyDone));
        txtInstruction = ((TextView) findViewById(R.id.txtInstruction));
        imgRepeatable = ((ImageView) findViewById(R.id.imgRepeatable));
        txtDescription = ((TextView) findViewById(R.id.txtDescription));
        txtRepeatable = ((TextView) findViewById(R.id.txtRepeatable));
        txtLevel = ((TextView) findViewById(R.id.txtLevel));
        btnGiveUp = ((Button) findViewById(R.id.btnGiveUp));
        btnReward = ((Button) findViewById(R.id.btnReward));
        txtName = ((TextView) findViewById(R.id.txtName));
        txtCredits = ((TextView) findViewById(R.id.txtCredits));
        txtXp = ((TextView) findViewById(R.id.txtXp));
        btnAccept = ((Button) findViewById(R.id.btnAccept));
        imgRewards = ((ImageView) findViewById(R.id.imgRewards));
        imgInstructions = ((ImageView) findViewById(R.id.imgInstructions));
        txtLevelTitle = ((TextView) findViewById(R.id.txtLevelTitle));
        txtAlreadyDone = ((TextView) findViewById(R.id.txtAlreadyDone));
        layRewards = ((ViewGroup) findViewById(R.id.layRewards));
        {
            // Each listener block checks for null, so a layout without that button simply gets no
            // click handling. Each handler forwards to the enclosing instance through
            // MissionItem_.this, because inside the anonymous class a bare this would be the
            // listener.
            View view = findViewById(R.id.btnDetails);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MissionItem_.this.showHideDetails();
                    }
                }
                );
            }
        }
        {
            // btnAccept is looked up a second time here. The field assignment above and this
            // listener both refer to the same child view.
            View view = findViewById(R.id.btnAccept);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MissionItem_.this.accept();
                    }
                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnReward);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MissionItem_.this.getReward();
                    }
                }
                );
            }
        }
        {
            View view = findViewById(R.id.btnGiveUp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MissionItem_.this.giveUp();
                    }
                }
                );
            }
        }
    }

}

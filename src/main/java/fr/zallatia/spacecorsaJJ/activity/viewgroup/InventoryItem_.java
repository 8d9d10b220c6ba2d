/*
 * Concrete InventoryItem that inflates R.layout.inventory_item into itself and assigns each of its
 * widget fields by id, which bind and toggleVisibility require before use. The static build
 * methods construct an instance and call onFinishInflate at once, for rows made in code. Inflation
 * from XML reaches the same method through the framework. A flag keeps inflation and lookup to at
 * most once per instance.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class InventoryItem_
    extends InventoryItem
{

    private Context context_;
    /**
     * Set on the first onFinishInflate; it guards against inflating the layout a second time into
     * the same view.
     */
    private boolean mAlreadyInflated_ = false;

    public InventoryItem_(Context context) {
        super(context);
        init_();
    }

    public InventoryItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Prefer build in code: the constructors alone leave every widget field null, and bind would
     * fail on its first line.
     */
    public static InventoryItem build(Context context) {
        InventoryItem_ instance = new InventoryItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static InventoryItem build(Context context, AttributeSet attrs) {
        InventoryItem_ instance = new InventoryItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            // Attaches the layout's children to this view, which is what lets the lookups below
            // resolve by id.
            inflate(getContext(), R.layout.inventory_item, this);
            afterSetContentView_();
        }
        // The superclass hook runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        context_ = getContext();
        if ((context_ instanceof Activity)) {
            Activity activity = ((Activity) context_);
        }
    }

    /**
     * Assigns all 22 widget fields declared by InventoryItem. An id missing from the layout leaves
     * its field null, and a mismatched view type throws ClassCastException at the cast.
     */
    private void afterSetContentView_() {
        txtItemGearName = ((TextView) findViewById(R.id.txtItemGearName));
        txtTotalWeight = ((TextView) findViewById(R.id.txtTotalWeight));
        btnUse = ((Button) findViewById(R.id.btnUse));
        txtPrice = ((TextView) findViewById(R.id.txtPrice));
        txtUnusableReason = ((TextView) findViewById(R.id.txtUnusableReason));
        layPrice = ((LinearLayout) findViewById(R.id.layPrice));
        btnDetails = ((Button) findViewById(R.id.btnDetails));
        layDelete = ((LinearLayout) findViewById(R.id.layDelete));
        layPoid = ((LinearLayout) findViewById(R.id.layPoid));
        txtQuantity = ((TextView) findViewById(R.id.txtQuantity));
        txtItemName = ((TextView) findViewById(R.id.txtItemName));
        txtNewItem = ((TextView) findViewById(R.id.txtNewItem));
        layLevel = ((LinearLayout) findViewById(R.id.layLevel));
        layQuantity = ((LinearLayout) findViewById(R.id.layQuantity));
        btnSell = ((Button) findViewById(R.id.btnSell));
        imgCredit = ((ImageView) findViewById(R.id.imgCredit));
        imgItem = ((ImageView) findViewById(R.id.imgItem));
        btnEquip = ((Button) findViewById(R.id.btnEquip));
        txtLevel = ((TextView) findViewById(R.id.txtLevel));
        btnDelete = ((ImageButton) findViewById(R.id.btnDelete));
        btnBuy = ((Button) findViewById(R.id.btnBuy));
        txtItemType = ((TextView) findViewById(R.id.txtItemType));
    }

}

/*
 * Extends the inventory detail screen so it runs full-screen without a title bar, reads the item
 * type from its launching intent, copies every widget of the item_detail layout into the inherited
 * fields, wires the Use and Equip buttons, and then calls bindUI. onCreate sets the order: window
 * features and the intent extra first, then super.onCreate, then setContentView, whose overrides
 * do the view lookups and the bindUI call. The nested IntentBuilder_ lets callers build and send
 * an intent to this screen, putting the item type under the same key that injectExtras_ reads
 * back.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;

public final class InventoryDetailActivity_
    extends InventoryDetailActivity
{


    /**
     * Window features must be requested before any content is set, and the extra must be in place
     * before setContentView reaches bindUI, so init_ runs first. setContentView runs last because
     * it triggers all of the view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail);
    }

    /**
     * All three setContentView variants lead into afterSetContentView_. Whichever one is used, the
     * fields are rebound, the listeners reattached and bindUI rerun against the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    /**
     * Fills the inherited widget fields from the current content view, attaches click handlers,
     * and calls bindUI last so it sees every field already set. An id missing from the layout
     * leaves its field null, and each cast assumes the id maps to the widget type of its field.
     */
    private void afterSetContentView_() {
        this.txtItemQuality = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtItemQuality));
        this.txtCurrentMissileRangeDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileRangeDamage));
        this.txtShieldLevel = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtShieldLevel));
        this.txtMissileAgility = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileAgility));
        this.laserSpecTable = ((TableLayout) findViewById(fr.zallatia.spacecorsaJJ.R.id.laserSpecTable));
        this.txtCurrentMissileQuantity = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileQuantity));
        this.txtMissileLifeTime = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileLifeTime));
        this.btnEquip = ((Button) findViewById(fr.zallatia.spacecorsaJJ.R.id.btnEquip));
        this.txtMissileRangeDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileRangeDamage));
        this.txtLaserSpeed = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserSpeed));
        this.btnUse = ((Button) findViewById(fr.zallatia.spacecorsaJJ.R.id.btnUse));
        this.txtShieldCapacity = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtShieldCapacity));
        this.imgItem = ((ImageView) findViewById(fr.zallatia.spacecorsaJJ.R.id.imgItem));
        this.txtAlterations = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtAlterations));
        this.txtShieldRegenerationTime = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtShieldRegenerationTime));
        this.layAlterations = ((ViewGroup) findViewById(fr.zallatia.spacecorsaJJ.R.id.layAlterations));
        this.txtCurrentMissileDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileDamage));
        this.txtCurrentLaserSpeed = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentLaserSpeed));
        this.txtCurrentMissileLevel = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileLevel));
        this.txtItemDescription = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtItemDescription));
        this.txtCurrentMissileResistance = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileResistance));
        this.missileSpecTable = ((TableLayout) findViewById(fr.zallatia.spacecorsaJJ.R.id.missileSpecTable));
        this.txtCurrentMissileLifeTime = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileLifeTime));
        this.txtActuel = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtActuel));
        this.txtCurrentShieldRegenTime = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentShieldRegenTime));
        this.txtMissileResistance = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileResistance));
        this.txtFullLife = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtFullLife));
        this.txtCurrentLaserDps = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentLaserDps));
        this.txtShieldRegenerationRate = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtShieldRegenerationRate));
        this.txtCurrentMissileAgility = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentMissileAgility));
        this.txtCurrentLaserReload = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentLaserReload));
        this.txtMissileQuantity = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileQuantity));
        this.txtLaserLevel = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserLevel));
        this.txtItemName = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtItemName));
        this.txtMissileLevel = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileLevel));
        this.txtTimeUp = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtTimeUp));
        this.txtCurrentShieldCapacity = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentShieldCapacity));
        this.txtLaserReload = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserReload));
        this.txtCurrentLaserAccuracy = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentLaserActxtCurrentency));
        this.shieldSpecTable = ((TableLayout) findViewById(fr.zallatia.spacecorsaJJ.R.id.shieldSpecTable));
        this.txtCurrentShieldRegenRate = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentShieldRegenRate));
        this.txtMissileDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtMissileDamage));
        this.txtItemWeight = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtItemWeight));
        this.txtCurrentLaserDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtCurrentLaserDamage));
        this.txtLaserAccuracy = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserAccuracy));
        this.txtAlterationsTitle = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtAlterationsTitle));
        this.txtLaserDps = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserDps));
        this.txtAlreadyStored = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtAlreadyStored));
        this.txtLaserDamage = ((TextView) findViewById(fr.zallatia.spacecorsaJJ.R.id.txtLaserDamage));
        {
            // The button is looked up again rather than read from the field. The null check means
            // a layout without this id gets no listener instead of a NullPointerException.
            View view = findViewById(fr.zallatia.spacecorsaJJ.R.id.btnUse);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Forwards the tap to the inherited btnUse handler.
                        btnUse();
                    }

                }
                );
            }
        }
        {
            // Same pattern as the Use button: a tap calls btnEquip, and a missing view is skipped.
            View view = findViewById(fr.zallatia.spacecorsaJJ.R.id.btnEquip);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        btnEquip();
                    }

                }
                );
            }
        }
        // Runs only after every lookup and listener above, so bindUI can fill the widgets. It also
        // sees objectTypeAsString, which init_ set before the layout was inflated.
        bindUI();
    }

    /**
     * requestWindowFeature is only accepted before content is added, which is why onCreate calls
     * this before setContentView.
     */
    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * With no extras or no "objecttype" key, the field keeps its current value. If the stored
     * value is not of the field's type, the ClassCastException is caught and logged, and the field
     * again keeps its value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("objecttype")) {
                try {
                    objectTypeAsString = cast_(extras_.get("objecttype"));
                } catch (ClassCastException e) {
                    Log.e("InventoryDetailActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Keeps objectTypeAsString in step with a replacement intent. Only the field is updated here;
     * bindUI is not called.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Typical use: intent(ctx).objectTypeAsString(type).start().
     */
    public static InventoryDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InventoryDetailActivity_.IntentBuilder_(context);
    }

    /**
     * Unchecked cast whose target type is inferred from the assignment. The real type check
     * happens at that assignment in injectExtras_, inside its try block.
     */
    private<T >T cast_(Object object) {
        return ((T) object);
    }

    /**
     * Fluent builder around one Intent aimed at this class. Each setter changes that intent and
     * returns the builder, and get, start or startForResult ends the chain.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, InventoryDetailActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * The request code is only honoured when the context is an Activity. Any other context
         * falls back to a plain start, and no result is delivered.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

        /**
         * Stores the item type under "objecttype", the key that injectExtras_ reads on the
         * receiving side.
         */
        public InventoryDetailActivity_.IntentBuilder_ objectTypeAsString(String objectTypeAsString) {
            intent_.putExtra("objecttype", objectTypeAsString);
            return this;
        }

        /**
         * setFlags replaces any flags set earlier rather than adding to them, so pass all flags
         * combined in one call.
         */
        public InventoryDetailActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

    }

}

/*
 * Sets up the ship screen on top of MyShipActivity, filling its view fields and routing taps to
 * its methods. onCreate switches the window to full screen without a title bar before the parent
 * runs, then inflates R.layout.ship. Each setContentView overload then looks up the ship's text,
 * image, progress-bar, list and layout views, attaches click listeners to the tappable ones, and
 * calls updateUI and then removeAdd. On SDK levels below 5, onKeyDown sends the back key to
 * onBackPressed. The nested IntentBuilder_ makes Intents aimed at this class; it carries no
 * extras, only flags.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;

import fr.zallatia.spacecorsaJJ.R;

public final class MyShipActivity_
    extends MyShipActivity
{

    /**
     * Must run after the content view is set, since findViewById only searches the current
     * content. Any id absent from the layout leaves its field null, and the later listener blocks
     * skip such views.
     */
    private void afterSetContentView_() {
        txtLaserDps = ((TextView) findViewById(R.id.txtLaserDps));
        layLaser = ((ViewGroup) findViewById(R.id.layLaser));
        txtLevel = ((TextView) findViewById(R.id.txtLevel));
        layListviews = ((ViewGroup) findViewById(R.id.layListviews));
        imgShield = ((ImageView) findViewById(R.id.imgShield));
        imgLaser = ((ImageView) findViewById(R.id.imgLaser));
        // Several views stored here, such as txtInventory, txtCredits, txtCreditsInApp, txtStore
        // and the equipment images, are looked up again below to get click listeners. Both lookups
        // return the same view object.
        txtInventory = ((TextView) findViewById(R.id.txtInventory));
        pgbLife = ((ProgressBar) findViewById(R.id.pgbLife));
        txtSoute = ((TextView) findViewById(R.id.txtSoute));
        txtMissileDamage = ((TextView) findViewById(R.id.txtMissileDamage));
        txtItemType = ((TextView) findViewById(R.id.txtItemType));
        txtCreditsInApp = ((TextView) findViewById(R.id.txtCreditsInApp));
        layBooster = ((ViewGroup) findViewById(R.id.layBooster));
        layMissile = ((ViewGroup) findViewById(R.id.layMissile));
        layState = ((ViewGroup) findViewById(R.id.layState));
        imgBooster = ((ImageView) findViewById(R.id.imgBooster));
        imgHyperdrive = ((ImageView) findViewById(R.id.imgHyperdrive));
        txtCredits = ((TextView) findViewById(R.id.txtCredits));
        pgbShield = ((ProgressBar) findViewById(R.id.pgbShield));
        imgMissile = ((ImageView) findViewById(R.id.imgMissile));
        textCurrentShipName = ((TextView) findViewById(R.id.textCurrentShipName));
        layEquiped = ((ViewGroup) findViewById(R.id.layEquiped));
        txtObjectName = ((TextView) findViewById(R.id.txtObjectName));
        layButtonListviews = ((ViewGroup) findViewById(R.id.layButtonListviews));
        layShield = ((ViewGroup) findViewById(R.id.layShield));
        layHyperdrive = ((ViewGroup) findViewById(R.id.layHyperdrive));
        pgbXp = ((ProgressBar) findViewById(R.id.pgbXp));
        txtShieldCapacity = ((TextView) findViewById(R.id.txtShieldCapacity));
        lstStore = ((ListView) findViewById(R.id.lstStore));
        lstInventory = ((ListView) findViewById(R.id.lstInventory));
        txtStore = ((TextView) findViewById(R.id.txtStore));
        {
            // btnClose is not kept in a field; it is only given a listener that closes the list
            // popups.
            View view = findViewById(R.id.btnClose);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.closePopupListviews();
                    }

                }
                );
            }
        }
        {
            // txtShowStore opens showPopupStore, while txtStore further down calls showStore.
            // These are separate ids with separate handlers, and the same split exists between
            // txtShowInventory with showPopupInventory and txtInventory with showInventory.
            View view = findViewById(R.id.txtShowStore);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showPopupStore();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.txtInventory);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInventory();
                    }

                }
                );
            }
        }
        {
            // This block and the five after it all call showInAppCredits. Tapping txtCredits,
            // imgCredits, imgCreditsMore, txtCreditsInApp, imgCreditsInApp or imgCreditsInAppMore
            // therefore does the same thing.
            View view = findViewById(R.id.txtCredits);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCredits);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsMore);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.txtCreditsInApp);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsInApp);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgCreditsInAppMore);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showInAppCredits();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.txtShowInventory);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showPopupInventory();
                    }

                }
                );
            }
        }
        {
            // Each equipment image opens its own handler: laser, booster, shield, missile and
            // hyperdrive. The shield image is wired third, after txtStore.
            View view = findViewById(R.id.imgLaser);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showLaser();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgBooster);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showBooster();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.txtStore);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showStore();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgShield);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showShield();
                    }

                }
                );
            }
        }
        {
            // txtShowShips hands control to openShipsActivity, which is the only listener here
            // that names another screen.
            View view = findViewById(R.id.txtShowShips);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.openShipsActivity();
                    }

                }
                );
            }
        }
        {
            // btnEquipedDetails, like btnClose, has no field, so its view is only reachable
            // through this listener.
            View view = findViewById(R.id.btnEquipedDetails);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showEquipedDetails();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgMissile);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showMissile();
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.imgHyperdrive);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyShipActivity_.this.showHyperdrive();
                    }

                }
                );
            }
        }
        // updateUI runs only after every field and listener above is set. removeAdd comes after
        // it, so it acts on the screen that updateUI has already filled in.
        updateUI();
        removeAdd();
    }

    /**
     * Only adjusts the window and ignores the bundle. It must run before super.onCreate and
     * setContentView, because requestWindowFeature fails once content exists.
     */
    private void init_(Bundle savedInstanceState_) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static MyShipActivity_.IntentBuilder_ intent(Context context) {
        return new MyShipActivity_.IntentBuilder_(context);
    }

    /**
     * Order matters: window features first, then the parent's onCreate, then the layout. Inflating
     * the layout triggers the view binding and updateUI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ship);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only for the first press (repeat count 0) and only while
        // SdkVersionHelper.getSdkInt() returns less than 5. In every case the event still reaches
        // super.onKeyDown afterwards.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every overload calls afterSetContentView_. Setting a new layout or a view built in code
     * therefore repeats the lookups, re-attaches the listeners and calls updateUI and removeAdd
     * again.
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    /**
     * Every call updates one shared Intent. flags replaces any flags set earlier instead of adding
     * to them, because it uses setFlags.
     */
    public static class IntentBuilder_ {

        private final Intent intent_;
        private Context context_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, MyShipActivity_.class);
        }

        public MyShipActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * A context that is not an Activity cannot receive results, so this falls back to
         * startActivity and requestCode is dropped.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}

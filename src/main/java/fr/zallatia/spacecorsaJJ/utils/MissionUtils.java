/*
 * Decides whether the player ship is docked at a mission station, and shows a full-screen
 * translucent dialog with the current mission's XP reward, credit reward and up to three loot
 * items. Both methods read global game state from ObjectRegistry.INSTANCE: the player ship for
 * docking, and currentMission for the rewards. Each showRewardDialog call replaces the static
 * dialog reference. Tapping the dialog's root layout cancels the dialog and clears that reference.
 */
package fr.zallatia.spacecorsaJJ.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.world.station.MissionStation;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class MissionUtils
{
    
    /**
     * Holds the reward dialog most recently built by showRewardDialog. Each call overwrites it,
     * and the click handler cancels it and sets it back to null.
     */
    static Dialog rewardDetailDialog;
    
    /**
     * Returns true only when the isDocked flag is set and the dock exists with a MissionStation
     * parent. A docked ship whose dock is null gives false.
     */
    public static boolean isDockedToMission()
    {
        if(ObjectRegistry.INSTANCE.playerShip.isDocked)
        {
            Logs.d("is docked");
            if(ObjectRegistry.INSTANCE.playerShip.dock != null && ObjectRegistry.INSTANCE.playerShip.dock.parent instanceof MissionStation)
                return true;
        }
        return false;
    }
    
    public static void showRewardDialog(final Context context, DialogInterface.OnDismissListener listener)
    {
        // The dialog is built before the mission check. With no current mission it is stored in
        // the field but never shown, and nothing else happens.
        rewardDetailDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Android requires window features to be requested before setContentView adds content, so
        // these two calls must stay in this order.
        rewardDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardDetailDialog.setContentView(R.layout.mission_reward_dialog);
        
        final Mission currentMission = ObjectRegistry.INSTANCE.currentMission;
        if(currentMission != null)
        {
            LinearLayout layDialog = (LinearLayout) rewardDetailDialog.findViewById(R.id.layDialog);
            // Cancelling also fires the dismiss listener attached further down, so the caller's
            // listener runs when the player taps to close.
            layDialog.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    // The field is cleared once the dialog is cancelled, so this check skips a
                    // second cancel.
                    if(rewardDetailDialog != null)
                    {
                        rewardDetailDialog.cancel();
                        rewardDetailDialog = null;
                    }
                }
            });
            
            RelativeLayout rLayObject1 = (RelativeLayout) rewardDetailDialog.findViewById(R.id.layObjectOne);
            RelativeLayout rLayObject2 = (RelativeLayout) rewardDetailDialog.findViewById(R.id.layObjectTwo);
            RelativeLayout rLayObject3 = (RelativeLayout) rewardDetailDialog.findViewById(R.id.layObjectThree);
            
            TextView txtXpValue = (TextView) rewardDetailDialog.findViewById(R.id.txtXpValue);
            TextView txtCredits = (TextView) rewardDetailDialog.findViewById(R.id.txtCredits);
            // Concatenating with an empty string passes text to setText. If these fields are ints,
            // passing them directly would select the overload that takes a string resource id.
            txtXpValue.setText("" + currentMission.reward.xpReward);
            txtCredits.setText("" + currentMission.reward.creditReward);
            
            // The nested size checks fill the three fixed slots in order and hide the unused ones.
            // For example, two loot items show slots one and two and set slot three to GONE. Loot
            // after the third item is not displayed.
            if(currentMission.reward.rewardLoot.size() > 0)
            {
                SpaceObjectType spaceObjectType;
                spaceObjectType = currentMission.reward.rewardLoot.get(0).getSpaceObjectType();
                rLayObject1.setVisibility(View.VISIBLE);
                ImageView rewImg1 = (ImageView) rewardDetailDialog.findViewById(R.id.imageObject1);
                TextView rewTxt1 = (TextView) rewardDetailDialog.findViewById(R.id.textObject1Name);
                // The name is coloured with the colour resource of the item type's rarity.
                rewTxt1.setTextColor(context.getResources().getColor(spaceObjectType.getRarety().getColor()));
                rewTxt1.setText(spaceObjectType.getLocalizedLabel());
                rewImg1.setImageResource(spaceObjectType.getDrawableId());
                
                if(currentMission.reward.rewardLoot.size() > 1)
                {
                    spaceObjectType = currentMission.reward.rewardLoot.get(1).getSpaceObjectType();
                    rLayObject2.setVisibility(View.VISIBLE);
                    ImageView rewImg2 = (ImageView) rewardDetailDialog.findViewById(R.id.imageObject2);
                    TextView rewTxt2 = (TextView) rewardDetailDialog.findViewById(R.id.textObject2Name);
                    rewTxt2.setTextColor(context.getResources().getColor(spaceObjectType.getRarety().getColor()));
                    rewTxt2.setText(spaceObjectType.getLocalizedLabel());
                    rewImg2.setImageResource(spaceObjectType.getDrawableId());
                    
                    if(currentMission.reward.rewardLoot.size() > 2)
                    {
                        spaceObjectType = currentMission.reward.rewardLoot.get(2).getSpaceObjectType();
                        rLayObject3.setVisibility(View.VISIBLE);
                        ImageView rewImg3 = (ImageView) rewardDetailDialog.findViewById(R.id.imageObject3);
                        TextView rewTxt3 = (TextView) rewardDetailDialog.findViewById(R.id.textObject3Name);
                        rewTxt3.setTextColor(context.getResources().getColor(spaceObjectType.getRarety().getColor()));
                        rewTxt3.setText(spaceObjectType.getLocalizedLabel());
                        rewImg3.setImageResource(spaceObjectType.getDrawableId());
                    }
                    else
                    {
                        rLayObject3.setVisibility(View.GONE);
                    }
                }
                else
                {
                    rLayObject2.setVisibility(View.GONE);
                    rLayObject3.setVisibility(View.GONE);
                }
            }
            else
            {
                rLayObject1.setVisibility(View.GONE);
                rLayObject2.setVisibility(View.GONE);
                rLayObject3.setVisibility(View.GONE);
            }
            
            // With a null listener the dialog gets no dismiss callback.
            if(listener != null)
                rewardDetailDialog.setOnDismissListener(listener);
            
            rewardDetailDialog.show();
        }
    }
}

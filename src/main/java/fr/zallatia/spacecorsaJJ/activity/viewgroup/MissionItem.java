/*
 * Shows one mission as a card and drives its lifecycle through the ObjectRegistry singleton, whose
 * currentMission field holds the one active mission or null. bind stores the mission and sets
 * texts, level colour, reward icons and button visibility. These depend on whether a mission is
 * active, whether it is this one, whether it is completed, and whether the player is docked to it.
 * accept, giveUp and getReward change currentMission and the mission repository, then close or
 * rebind the hosting activity. For those three, the view's context must be a MissionActivity, or
 * the cast throws.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.MissionActivity;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.utils.MissionUtils;

public class MissionItem extends RelativeLayout {

	protected ImageView imgAlreadyDone;
	protected ImageView imgRewards;
	protected TextView txtLevel;
	protected TextView txtLevelTitle;
	protected ImageView imgInstructions;
	protected ImageView imgRepeatable;
	protected TextView txtName;
	protected TextView txtRepeatable;
	protected TextView txtAlreadyDone;
	protected TextView txtXp;
	protected TextView txtInstruction;
	protected TextView txtCredits;
	protected TextView txtDescription;
	protected Button btnReward;
	protected Button btnGiveUp;
	protected Button btnAccept;
	protected ViewGroup layRewards;
	/**
	 * Set by bind; accept reads it, so bind must run before accept.
	 */
	protected Mission mission;
	
	public MissionItem(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public MissionItem(Context context) {
	    super(context);
	}
	
	/**
	 * Does nothing without an active mission. Otherwise it stops that mission's engine, persists
	 * that none is current, clears the registry field, shows a toast and closes the activity.
	 */
	public void giveUp() {
		if (ObjectRegistry.INSTANCE.currentMission!=null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.giveUp();
			ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
			ObjectRegistry.INSTANCE.currentMission=null;
			Toast.makeText(getContext(), R.string.missionGivenUp, Toast.LENGTH_LONG).show();
			((MissionActivity)getContext()).finish();
		}
	}
	
	public void accept() {
		// Acts only when no mission is active: the bound mission becomes current, its engine is
		// initialised, its id is persisted and all game data is saved before the activity closes.
		// Otherwise the call is ignored, matching bind hiding btnAccept in that case.
		if (ObjectRegistry.INSTANCE.currentMission==null) {
			ObjectRegistry.INSTANCE.currentMission=mission;
			ObjectRegistry.INSTANCE.currentMission.missionEngine.init();
			ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne(mission.missionId);
			Toast.makeText(getContext(), R.string.MissionAccepted, Toast.LENGTH_LONG).show();
			ObjectRegistry.INSTANCE.saveGameAndPlayerData();
			((MissionActivity)getContext()).finish();
		}
	}
	
	public void bind(Mission mission) {
		this.mission=mission;
		txtXp.setText(""+mission.reward.xpReward);
		txtCredits.setText(""+mission.reward.creditReward);
		txtName.setText(mission.localizedName);
		boolean hasCurrentMission = ObjectRegistry.INSTANCE.currentMission!=null;
		boolean isCurrentMission = false;
		if (hasCurrentMission)  {
			// Stays false when no mission is active, so isCurrentMission implies
			// hasCurrentMission.
			isCurrentMission=ObjectRegistry.INSTANCE.currentMission.missionId==mission.missionId;
		}
		// The completed description appears only when this is the active mission, it is completed,
		// and the player is docked to it. If any of these fails, the normal description is shown.
		// Both texts are parsed as HTML.
		if (!isCurrentMission || !mission.isCompleted() || !MissionUtils.isDockedToMission()) 
			txtDescription.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(mission.missionDescId)));
		else
			txtDescription.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getLocalizedString(mission.missionDescCompletedId)));
		if (ObjectRegistry.INSTANCE.missionRepository.hasDoneMission(mission.missionId)) {
			imgAlreadyDone.setVisibility(View.VISIBLE);
			txtAlreadyDone.setVisibility(View.VISIBLE);
		} else {
			imgAlreadyDone.setVisibility(View.GONE);
			txtAlreadyDone.setVisibility(View.GONE);
		}
		if (mission.repeatable) {
			imgRepeatable.setVisibility(View.VISIBLE);
			txtRepeatable.setVisibility(View.VISIBLE);
		} else {
			imgRepeatable.setVisibility(View.GONE);
			txtRepeatable.setVisibility(View.GONE);
		}
		
		txtLevel.setText(""+mission.level);
		int playerLevel = ObjectRegistry.INSTANCE.game.playerInfo.level;
		// For a level 5 mission: player level 7 or more gives white, 5 or 6 gives orange, and 4 or
		// less gives red.
		if (playerLevel>=mission.level) {
			if (playerLevel-mission.level>1) {
				txtLevel.setTextColor(Color.WHITE);
				txtLevelTitle.setTextColor(Color.WHITE);
			} else {
				txtLevel.setTextColor(Color.parseColor("#FFA500"));
				txtLevelTitle.setTextColor(Color.parseColor("#FFA500"));
			}
		} else {
			txtLevel.setTextColor(Color.RED);
			txtLevelTitle.setTextColor(Color.RED);
		}
		if (hasCurrentMission && isCurrentMission) {
			txtInstruction.setText(mission.missionEngine.getCurrentInstruction());
			// Instructions for the active mission hide only once it is both completed and docked.
			if (mission.isCompleted() && MissionUtils.isDockedToMission()) {
				imgInstructions.setVisibility(View.GONE);
				txtInstruction.setVisibility(View.GONE);
			} else {
				imgInstructions.setVisibility(View.VISIBLE);
				txtInstruction.setVisibility(View.VISIBLE);
			}
		} else {
			imgInstructions.setVisibility(View.GONE);
			txtInstruction.setVisibility(View.GONE);
		}
		
		// Icons are added only when getBestReward is non-null, each sized to R.dimen.common_image
		// in both directions. Layout params are read after addView because a fresh ImageView has
		// none until its parent assigns them.
		if (mission.getBestReward()!=null) {
			for (SpaceObject item : mission.getRewards()) {
				ImageView itemImageView = new ImageView(getContext());
				itemImageView.setBackgroundResource(item.getSpaceObjectType().getDrawableId());
				layRewards.addView(itemImageView);
				ViewGroup.LayoutParams lp=itemImageView.getLayoutParams();
				lp.height=(int) getResources().getDimension(R.dimen.common_image);
				lp.width=(int) getResources().getDimension(R.dimen.common_image);
				itemImageView.setLayoutParams(lp);
			} 
		} else {
			imgRewards.setVisibility(View.GONE);
		}
		// Accepting is hidden whenever any mission is active, not only this one.
		if (hasCurrentMission) {
			btnAccept.setVisibility(View.GONE);
		}
		// The reward button needs this mission completed and the player docked.
		if (!mission.isCompleted() || !MissionUtils.isDockedToMission()) {
			btnReward.setVisibility(View.GONE);
		}
		// Give up stays visible only for the active mission while it is neither completed nor a
		// tutorial.
		if (!hasCurrentMission || !isCurrentMission) {
			btnGiveUp.setVisibility(View.GONE);
		} else if (isCurrentMission && (mission.isCompleted() || mission.isTutorial())) {
			btnGiveUp.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Does nothing without an active mission. The dialog is requested first, and dismissing it
	 * rebinds the activity via bindUI. Right after the request, the reward is granted, the mission
	 * is added to the done list and marked not current, and its engine is terminated before
	 * currentMission is cleared.
	 */
	public void getReward() {
		if (ObjectRegistry.INSTANCE.currentMission!=null) {
			
			// Declared final so the anonymous listener can capture it.
			final MissionActivity context = (MissionActivity)getContext();
			MissionUtils.showRewardDialog(getContext(),new DialogInterface.OnDismissListener() {					
				@Override
				public void onDismiss(DialogInterface dialog) {
					context.bindUI();
				}
			});
			
			Mission currentMission=ObjectRegistry.INSTANCE.currentMission;
			currentMission.grantRewardToPlayer();
			ObjectRegistry.INSTANCE.missionRepository.addMissionToDoneList(currentMission.missionId);
			ObjectRegistry.INSTANCE.missionRepository.saveNoCorrentMission();
			currentMission.missionEngine.terminate();
			ObjectRegistry.INSTANCE.currentMission=null;
		}
	}
	
	/**
	 * Takes the full size offered by both measure specs whatever their mode, and writes it into
	 * the layout params so the parent keeps requesting that exact size. super.onMeasure then
	 * measures the children.
	 */
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int width = MeasureSpec.getSize(widthMeasureSpec);
	    int height = MeasureSpec.getSize(heightMeasureSpec);
	    setMeasuredDimension(width, height);
	    getLayoutParams().height=height;
		getLayoutParams().width=width;
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Any state other than GONE, including INVISIBLE, switches to GONE; only GONE switches back to
	 * VISIBLE.
	 */
	public void showHideDetails() {
		if (txtDescription.getVisibility()==View.GONE)
			txtDescription.setVisibility(View.VISIBLE);
		else
			txtDescription.setVisibility(View.GONE);
	}
}

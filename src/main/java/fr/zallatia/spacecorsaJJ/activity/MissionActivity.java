/*
 * Shows the mission screen in one of three exclusive states chosen by bindUI: the mission under
 * way, the missions available at the current level when MissionUtils reports docking to a mission,
 * or a localized no-mission message. The layout fields are filled by MissionActivity_ before
 * bindUI is called. This class also plays a fade transition on resume and pause and reports start
 * and stop to analytics.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.MissionAdapter;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.MissionItem;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.MissionItem_;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.utils.MissionUtils;

import java.util.List;

public class MissionActivity extends CommonActivity
{
	protected ViewGroup layNoMission;
	protected ViewGroup layMissionsList;
	protected TextView textStGenesis;
	protected TextView textStVentohigh;
	protected ViewGroup layCurrentMission;
	protected ListView lstAvailableMissions;
	protected TextView textYouHaveNoMissions;
	protected MissionAdapter adapter;

	@Override
	protected void onResume()
	{
		// The fade is set before super.onResume here but after super.onPause below; both use the
		// same alpha_in/alpha_out pair.
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// activityStart here and activityStop in onStop are paired, so analytics sees each visible
		// span begin and end.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void removeAdd()
	{
		Util.removeAddIfNecessary(this);
	}

	public void bindUI()
	{
		// A current mission takes priority over docking: if both hold, only the current mission is
		// shown.
		boolean hasMission = ObjectRegistry.INSTANCE.currentMission != null;
		if (hasMission)
		{
			showCurrentMission();
		}
		else if (MissionUtils.isDockedToMission())
		{
			showMissionList();
		}
		else
		{
			showNoMission();
		}
	}

	private void showCurrentMission()
	{
		showSection(layCurrentMission);
		MissionItem missionItem = MissionItem_.build(this);
		missionItem.bind(ObjectRegistry.INSTANCE.currentMission);
		missionItem.showHideDetails();
		layCurrentMission.addView(missionItem);
	}

	private void showMissionList()
	{
		// Builds a new adapter from the missions available for the current level id each time it
		// runs.
		showSection(layMissionsList);
		List<Mission> missions = ObjectRegistry.INSTANCE.missionRepository
				.getAvaillableMission(ObjectRegistry.INSTANCE.game.currentLevel.id);
		adapter = new MissionAdapter(this, missions);
		lstAvailableMissions.setAdapter(adapter);
	}

	private void showNoMission()
	{
		showSection(layNoMission);
		textYouHaveNoMissions.setText(Html.fromHtml(ObjectRegistry.INSTANCE
				.getLocalizedString(R.string.youHaveNoMission)));
	}

	/**
	 * Hides all three sections before showing the requested one, so only that one is visible
	 * whatever was shown before. Passing any other view would leave all three hidden.
	 */
	private void showSection(View section)
	{
		layMissionsList.setVisibility(View.GONE);
		layCurrentMission.setVisibility(View.GONE);
		layNoMission.setVisibility(View.GONE);
		section.setVisibility(View.VISIBLE);
	}

}

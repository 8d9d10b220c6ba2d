/*
 * Tracks which missions the player has completed and which one is in progress, and answers queries
 * against the per-level mission lists. Each change to completions or to the current mission raises
 * the static dirty flag. getAvaillableMission filters a level's list through hasDoneMission.
 * loadSavedMission resolves the stored id through getMissionById's prefix lookup.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import fr.zallatia.spacecorsaJJ.business.mission.engine.OmicronPrimeMissions;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MissionRepository {

	/**
	 * Static, so one flag is shared by every instance; it is set true on each change to done
	 * missions or the current mission, and nothing in this class resets it.
	 */
	public transient static boolean dirty = false;
	
	public List<String> doneMissions;
	public String currentMission;
	
	public MissionRepository() {
		this.doneMissions = new ArrayList<String>();
		this.currentMission = null;
	}
	
	public static MissionRepository getDefaultInstance() {
		return new MissionRepository();
	}
	
	public void addMissionToDoneList(String missionId) {
		// A duplicate id is ignored and does not raise dirty, but the achievement event below
		// still fires on every call, repeat or not.
		if(!doneMissions.contains(missionId)) {
			this.doneMissions.add(missionId);
			dirty = true;
		}
                AchievementEventListener.onMissionCompleted(missionId);
	}
	
	public List<Mission> getAvaillableMission(LevelId level) {
		List<Mission> availableMission = new ArrayList<Mission>();
		
		switch (level) {
		case GENESIS:
			availableMission.addAll(GenesisMissions.getGenesisMission());
			break;
		case VENTOHIGH:
			availableMission.addAll(VentoHighMissions.getVentoHighMission());
			break;
		case SPARTAN_HQ:
			availableMission.addAll(SpartanMissions.getSpartanMissions());
			break;
		case OMICRON_PRIME:
			availableMission.addAll(OmicronPrimeMissions.getOmicronPrimeMissions());
			break;
		default:
			break;
		}
		
		if(availableMission==null) {
			availableMission = new ArrayList<Mission>();
		} else {
			List<Mission> missionToRemove = new ArrayList<Mission>();
			for(Mission m : availableMission) {
				// A mission is dropped if it is done and its level is not acceptable, or done and
				// not repeatable, or if its prerequisite restrictedMissionId is not done; a null
				// prerequisite counts as done, so it never blocks.
				if(hasDoneMission(m.missionId) && !m.levelAcceptable()) {
					missionToRemove.add(m);
				} else {
					if(hasDoneMission(m.missionId) && !m.repeatable) {
						missionToRemove.add(m);
					} else {
						if(!hasDoneMission(m.restrictedMissionId)) {
							missionToRemove.add(m);
						}
					}
				}
			}
			
			// Removal happens in a second loop because removing inside the for-each above would
			// throw ConcurrentModificationException.
			for(Mission m : missionToRemove)
				availableMission.remove(m);
		}
		return availableMission;
	}
	
	public Mission getMissionById(String id) {
		List<Mission> missionsList = null;
		Mission mission = null;
		
		if(id.startsWith("HY")) {
			
		}
		// The id prefix picks which level list to search; an id matching no prefix, or absent from
		// the chosen list, yields null.
		if(id.startsWith("GENESIS")) {
			missionsList = GenesisMissions.getGenesisMission();
		}
		if(id.startsWith("VENTOHIGH")) {
			missionsList = VentoHighMissions.getVentoHighMission();
		}
		if(id.startsWith("SPARTAN")) {
			missionsList = SpartanMissions.getSpartanMissions();
		}
		if(id.startsWith("OMICRON")) {
			missionsList = OmicronPrimeMissions.getOmicronPrimeMissions();
		}
		
		if(missionsList!=null)
			for(Mission tmp : missionsList) {
				if(tmp.missionId.equals(id)) {
					mission = tmp;
					break;
				}
			}
		
		return mission;
	}
	
	public boolean hasDoneMission(String id) {
		// Null counts as done, which lets missions without a prerequisite pass the filter in
		// getAvaillableMission.
		if(id==null)
			return true;
		return doneMissions.contains(id);
	}
	
	public boolean isAllGenesisMissionFinished() {
		// True only when every id in the Genesis list is among the done missions; order and extra
		// ids do not matter.
		return doneMissions.containsAll(GenesisMissions.GENESIS_MISSIONS_ID_LIST);
	}
	
	public boolean isAllSpartanMissionFinished() {
		return doneMissions.containsAll(SpartanMissions.SPARTAN_ID_MISSION_LIST);
	}
	
	public boolean isAllVentohighMissionFinished() {
		return doneMissions.containsAll(VentoHighMissions.VENTOHIGH_ID_MISSION_LIST);
	}

	public Mission loadSavedMission() {
		return getMissionById(currentMission);
	}
	
	/**
	 * Both setters mark dirty even when the stored value does not change.
	 */
	public void saveMissionAsCurrentOne(String missionId) {
		this.currentMission = missionId;
		MissionRepository.dirty = true;
	}
	
	public void saveNoCorrentMission() {
		this.currentMission = null;
		MissionRepository.dirty = true;
	}
}

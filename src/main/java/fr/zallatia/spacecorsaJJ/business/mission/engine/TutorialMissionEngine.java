/*
 * Runs a scripted tutorial mission as a phase machine held in curPhase. The player flies to a
 * weakened asteroid and destroys it, docks at the tutorial station, heads for a portal, and
 * reaches the reward zone, where the give-back station is marked. Game callbacks move curPhase
 * forward: onDoPhysic fires proximity steps under 600 units, onElementDestroyedByPlayer handles
 * the asteroid, onPlayerUndock handles the sale and onZoneChanged rebuilds per-zone state.
 * setPhaseGateTarget marks or unmarks the object that fits the current phase, so callers set
 * curPhase before calling it. The mission reads as completed while the player is in the reward
 * zone.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.mission.MissionListener;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.world.BigAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.TutorialLevelBuilder;

/**
 * target/objective : destroy asteroid or use specific portal or station
 */
public class TutorialMissionEngine extends MissionListener
{
	private static final Vector2 ASTEROID_POS = new Vector2(3000, 150);
	/**
	 * Usual order is SHOW_HELP, GOTO_POSITION, DESTROY_ASTEROID, GOTO_STATION, SELL_STUFF,
	 * GOTO_GATE, GATHER_RECOMP; entering the reward zone jumps straight to GATHER_RECOMP.
	 */
	enum Phase { SHOW_HELP, GOTO_POSITION, DESTROY_ASTEROID, SELL_STUFF, GOTO_STATION, GOTO_GATE, GATHER_RECOMP}

	private BigAsteroid 	asteroid;
	private Portal portal;
	public String	textDockToStation;
	public String		textGotoRecompZone;

	public Phase		curPhase = Phase.SHOW_HELP;

	/**
	 * Set only by onZoneChanged; it decides isCompleted, the gate-phase instruction and whether
	 * setPhaseGateTarget marks a station or a portal.
	 */
	boolean 	isPlayerInRecompenceZone = false;
	boolean	isPlayerInTargetZone = false;
	boolean 	hasShowWelcomeMessage = false;
	boolean 	hasShowFirstJump = false;

	public String  instructionGotoAsteroid 	= ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorielMissionGotoAstero);
	public String  instructionDestroyAsteroid = ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorielMissionDestroyAsteroid);
	public String  instructionDockStation = ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorielMissionDockToStation);
	public String  instructionTakePortal = ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorielMissionTakePortal);

	/**
	 * Integer.MAX_VALUE means no override; any other value is used by initStrings as a string
	 * resource id.
	 */
	public int overrideMessageGoto = Integer.MAX_VALUE;

	// where the loot should be given back
	public LevelId recompenceZoneId; 
	public String stationGiveBackName;

	/**
	 * Stays null until the asteroid is destroyed, so the GOTO_STATION distance check does nothing
	 * until then.
	 */
	Station sellStation 		  = null; // the station where the loot is sold

	public TutorialMissionEngine(LevelId recompenceZoneId, String stationGiveBackName)
	{
		this.recompenceZoneId = recompenceZoneId;
		this.stationGiveBackName = stationGiveBackName;

		// initStrings reads recompenceZoneId.levelName, so recompenceZoneId must not be null.
		initStrings();
	}

	private void addDestroyAsteroid()
	{
		// The asteroid is created with zero velocity at the fixed tutorial position.
		asteroid = GamePools.newBigAsteroid().init(ASTEROID_POS, new Vector2(0, 0), 0.4f);
		// Halved life makes the tutorial target quicker to destroy.
		asteroid.life /= 2;
		asteroid.r = 1; asteroid.g = 0.7f; asteroid.b = 0.7f;

		asteroid.isMissionObjective = true;
		asteroid.specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorielAsteroidName);
		asteroid.missionObjectiveColor = MissionObjectiveColor.ORANGE;
		// Stays invincible until onDoPhysic sees the player close; if it is respawned while
		// already in DESTROY_ASTEROID, it can be hit at once.
		asteroid.invincible = !curPhase.equals(Phase.DESTROY_ASTEROID);

		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(asteroid);
	}

	private void initStrings()
	{
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + recompenceZoneId.levelName;

		// With no override, the text is the dock prefix plus the give-back station name.
		if(overrideMessageGoto == Integer.MAX_VALUE)
		{
			textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
		}
		else
		{
			// The override replaces the whole text, so stationGiveBackName is not used.
			textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(overrideMessageGoto);
		}
	}

	private void onAsteroidDestroyed()
	{
		// display message to sell to the station
		if(ObjectRegistry.INSTANCE.game.mogaConnected)
		{
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielSellMessageMoga, 4000);	
		}
		else
		{
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielSellMessage, 4000);
		}

		// The phase must be GOTO_STATION before setPhaseGateTarget runs, or the tutorial station
		// would not be marked.
		curPhase = Phase.GOTO_STATION;
		setPhaseGateTarget(true); // display station as target

		// station whose distance is checked in onDoPhysic
		sellStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(TutorialLevelBuilder.LOCALISED_STATION_NAME);
	}

	private void onCloseToAsteroid()
	{
		if(ObjectRegistry.INSTANCE.game.mogaConnected)
		{
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielShootAsteroMessageMoga, 1);
		}
		else
		{
			ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielShootAsteroMessage, 1);
		}

		curPhase = Phase.DESTROY_ASTEROID;
	}

	/**
	 * SELL_STUFF and GOTO_STATION mark the tutorial station. GOTO_GATE and GATHER_RECOMP mark the
	 * give-back station when in the reward zone; otherwise they mark the portal that PathFinder
	 * gives toward that zone. Other phases change nothing, and a missing station or portal is
	 * skipped.
	 */
	private void setPhaseGateTarget(boolean isMissionObjective)
	{
		switch(curPhase)
		{
			case SELL_STUFF:
			case GOTO_STATION:
				Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(TutorialLevelBuilder.LOCALISED_STATION_NAME);
				if(station!=null)
				{
					station.isMissionObjective = isMissionObjective;
					station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
				break;

			case GOTO_GATE:
			case GATHER_RECOMP:
				if(isPlayerInRecompenceZone)
				{
					station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
					if(station!=null)
					{
						station.isMissionObjective = isMissionObjective;
						station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
					}
				}
				else
				{
					Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
					if(portal!=null)
					{
						portal.isMissionObjective = isMissionObjective;
						portal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
					}
				}
				break;

			default: break;
		}
	}

	private void showWelcomeMessage()
	{
		// The flag is never cleared in this class, so the welcome dialog and the move to
		// GOTO_POSITION happen at most once per instance.
		if (!hasShowWelcomeMessage)
		{
			if(ObjectRegistry.INSTANCE.game.mogaConnected)
			{
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.welcomeMessageMoga, 20000);
			}
			else
			{
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.welcomeMessage, 20000);
			}

			hasShowWelcomeMessage = true;
			curPhase = Phase.GOTO_POSITION;
		}
	}



	//------------------------------------------------------
	//				listener API implements
	//------------------------------------------------------
	@Override
	public String getCurrentInstruction()
	{
		// SHOW_HELP and unlisted phases give an empty instruction.
		String instruction = "";
		switch(curPhase)
		{
			case SHOW_HELP: instruction = ""; break;
			case GOTO_POSITION: instruction = instructionGotoAsteroid; break;
			case DESTROY_ASTEROID: instruction = instructionDestroyAsteroid; break;
			case SELL_STUFF: instruction = instructionDockStation; break;
			case GOTO_GATE: 
			case GATHER_RECOMP:
				// In the gate phases the text changes with the zone: docking text in the reward
				// zone, portal text elsewhere.
				instruction = (isPlayerInRecompenceZone) ? textDockToStation : instructionTakePortal;
				break;
			case GOTO_STATION: instruction = instructionDockStation; break;
			default: instruction = "";
		}

		return instruction;
	}

	@Override
	public void giveUp()
	{
		terminate();
	}

	@Override
	public void init()
	{
		// Resets to SHOW_HELP, then runs the zone setup. The previous
		// zone name is passed as null and onZoneChanged never reads it.
		curPhase = Phase.SHOW_HELP;
		hasShowFirstJump = false;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}

	@Override
	public boolean isCompleted()
	{
		// onZoneChanged clears this on any other zone, so leaving the reward zone makes the
		// mission incomplete again.
		return isPlayerInRecompenceZone;
	}

	@Override
	public void onBeforePlayerDock()
	{

	}

	public void onCloseToGate()
	{
		ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielBeforeJumpMessage, 1000);
		// Moving out of GOTO_GATE stops onDoPhysic from firing this again on later frames.
		curPhase = Phase.GATHER_RECOMP;
	}

	public void onCloseTostation()
	{
		ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielHelpDockMessage, 500);
		// SELL_STUFF waits for onPlayerUndock; no proximity check runs in this phase.
		curPhase = Phase.SELL_STUFF;
	}

	@Override
	public void onDoPhysic(long timeSinceLastFrame)
	{
		switch(curPhase)
		{
			case GOTO_POSITION:
				// Each proximity step fires once, because its handler changes curPhase and takes
				// it out of this switch case.
				if( asteroid!=null && asteroid.distanceToPlayer < 600)
				{
					asteroid.invincible = false;
					onCloseToAsteroid();
				}
				break;

			case GOTO_GATE:
				if( portal!=null && portal.distanceToPlayer < 600)
				{
					onCloseToGate();
				}
				break;

			case GOTO_STATION:
				if( sellStation!=null && sellStation.distanceToPlayer < 600)
				{
					onCloseTostation();
				}
				break;

			default: break;
		}
	}

	@Override
	public void onElementDestroyed(Element element)
	{

	}

	@Override
	public void onElementDestroyedByPlayer(Element element)
	{
		// Matches by identity; after a zone change asteroid is the newly spawned instance, or
		// null.
		if( element == asteroid)
		{
			onAsteroidDestroyed();
		}
	}

	@Override
	public void onEveryMinute()
	{

	}

	@Override
	public void onEveryTenGameSec()
	{

	}

	@Override
	public void onPlayerBuyItem(SpaceObject object)
	{

	}

	@Override
	public void onPlayerDeath()
	{

	}

	@Override
	public boolean onPlayerLoot(LootElement element)
	{
		// Every loot pickup is accepted.
		return true;
	}

	@Override
	public void onPlayerSellItem(SpaceObject object)
	{

	}

	@Override
	public void onPlayerUndock()
	{
		// Undocking during SELL_STUFF counts as the sale, whether or not anything was sold.
		if(curPhase.equals(Phase.SELL_STUFF))
		{
			onStuffSold();
		}
	}

	public void onStuffSold()
	{
		// Unmarking runs while curPhase is still SELL_STUFF, so it clears the station. The later
		// call, after the switch to GOTO_GATE, marks the portal.
		setPhaseGateTarget(false);
		ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielGotoGenesisMessage, 5000);
		curPhase = Phase.GOTO_GATE;
		// This fixed-name portal is only the one whose distance onDoPhysic watches; the marked
		// portal comes from PathFinder.
		portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName("> genesis <");
		setPhaseGateTarget(true);
	}

	@Override
	public void onZoneChanged(String currentZone, String previousZoneName)
	{
		// References from the previous level are dropped, because the old objects belong to that
		// level.
		isPlayerInTargetZone = false;
		isPlayerInRecompenceZone = false;
		asteroid = null;
		portal = null;

		if(currentZone.equals(recompenceZoneId.levelName))
		{
			isPlayerInRecompenceZone = true;
			// Arriving in the reward zone forces GATHER_RECOMP from any phase.
			curPhase = Phase.GATHER_RECOMP;

			Station station = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
			if(station!=null)
			{
				station.isMissionObjective = true;
				station.missionObjectiveColor = MissionObjectiveColor.ORANGE;
			}
		}
		else
		{
			isPlayerInRecompenceZone = false;

			if(currentZone.equals("tutorial"))
			{
				isPlayerInTargetZone = true;
			}
		}

		// Asteroid phases spawn a fresh asteroid, because its reference was just cleared.
		// SHOW_HELP also shows the welcome message, which sets GOTO_POSITION before the spawn, so
		// the asteroid starts invincible.
		switch(curPhase)
		{
			case SHOW_HELP: 			showWelcomeMessage(); addDestroyAsteroid();break;
			case GOTO_POSITION: 		addDestroyAsteroid(); break;
			case DESTROY_ASTEROID: 		addDestroyAsteroid(); break;
			case GOTO_GATE: 
				portal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName("> genesis <");
				break;
			case GATHER_RECOMP:
				// levelProperties.hasAlreadyJump is set right after the dialog, so later arrivals
				// in the reward zone do not show it again.
				if( !hasShowFirstJump && isPlayerInRecompenceZone && !ObjectRegistry.INSTANCE.levelProperties.hasAlreadyJump)
				{
					ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_droid, R.string.characterDroidHelp, R.string.tutorielFirstJumpGenesis, 6000, "SHOW_HELP");
					ObjectRegistry.INSTANCE.levelProperties.hasAlreadyJump = true;
				}
				break;

			default: break;
		}

		if(isPlayerInRecompenceZone && this.curPhase != Phase.GATHER_RECOMP)
		{
			this.curPhase = Phase.GATHER_RECOMP;
		}

		// Marks the target for whatever phase this zone change leaves in place.
		setPhaseGateTarget(true);
	}

	@Override
	public void restoreState()
	{
		// Restoring always restarts at SHOW_HELP; saveState stores nothing.
		curPhase = Phase.SHOW_HELP;
		hasShowFirstJump = false;
	}

	@Override
	public void saveState()
	{
	}

	public void setOverrideDockToMessage(int overrideMessageGoto)
	{
		this.overrideMessageGoto = overrideMessageGoto;
		// Rebuilds textDockToStation at once so the override shows in the next instruction.
		initStrings();
	}

	@Override
	public void terminate()
	{
		// Unmarks only the target of the current phase; giveUp also goes through here.
		setPhaseGateTarget(false);
	}



}

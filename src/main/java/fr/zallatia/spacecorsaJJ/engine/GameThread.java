/*
 * Runs the game's update loop on its own thread. Each turn it drains queued touch and Moga
 * controller input and applies queued multiplayer server events. It then either animates the local
 * or galaxy map, or moves elements, runs sweep-and-prune collisions and fills the radar, draw
 * queues and off-screen markers, before swapping the render queue for the renderer. Other threads
 * hand work in through feedInput and feedMultiPlayerEvent, and UI requests leave as Android
 * Handler messages whose bundle carries an "ACTION" string. Touch routing depends on pointer-id
 * fields kept from one event to the next, and pausing pairs pauseGame and resumeGame around a wait
 * on mPauseLock at the end of each turn.
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.FloatMath;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.input.InputObject;
import fr.zallatia.spacecorsaJJ.activity.message.MessageBuilder;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.Hyperdrive.HyperdriveEngineSpec;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.mission.Mission;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.multi.HumanPlayer;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.PathFinder;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.GoldTextMessage;
import fr.zallatia.spacecorsaJJ.display.hud.HudImages;
import fr.zallatia.spacecorsaJJ.display.hud.Joystick;
import fr.zallatia.spacecorsaJJ.display.hud.LaserJoystick;
import fr.zallatia.spacecorsaJJ.display.hud.MenuButonLink;
import fr.zallatia.spacecorsaJJ.display.hud.Radar;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.Config;
import fr.zallatia.spacecorsaJJ.game.Game;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.Achievement;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.multi.ClockSync;
import fr.zallatia.spacecorsaJJ.multi.PingHandler;
import fr.zallatia.spacecorsaJJ.multi.business.MultiPlayerSpec;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;
import fr.zallatia.spacecorsaJJ.utils.Logs;
import fr.zallatia.spacecorsaJJ.utils.MenuDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class GameThread extends Thread {

	private static final String PLAYER_POS = "Player pos : ";

	/**
	 * Name put into kill messages in place of the local player's own name, in either the killer or
	 * the killed slot.
	 */
	private static final String YOU = "you";

	/**
	 * Time (ms) without server ping response before a timeout message is
	 * shown.
	 */
	public static final int SERVER_MAX_TIMOUT_BEFORE_MSG = 3000;

	/**
	 * Milliseconds of game time between two connected ping requests in doPhysicMulti; nextTimePing
	 * counts down from this value and is reset to it after each send.
	 */
	private static final int pingSendingFrequency = 75;

	/**
	 * Starting value of NEARBY_DISTANCE: half the side, in world units, of the square around the
	 * camera centre whose colliding elements join the nearby array.
	 */
	public static final int DEFAULT_NEARBY_DISTANCE = 3000;

	/**
	 * Capacity of nearbyElements and also of the multiplayer event queue; addToNearByElement stops
	 * adding at MAX_NEARBY_ELEM - 2, that is 1998 entries.
	 */
	public static final int MAX_NEARBY_ELEM = 2000;

	public static final int TIME_MUSIC_COMES_NORMAL = 10;

	/**
	 * Camera depth (curZDecal + camZ) for which xDelta and yDelta were last computed;
	 * updateViewDeltaZ recomputes them only when the depth differs from this value.
	 */
	public static float lastCamDecal = 0;

	public static float curAccelX;

	public static float curAccelY;

	public static float curAccelZ;

	/**
	 * Loop flag of run(); requestStop clears it and the loop exits when it next checks the
	 * condition, after the current turn finishes.
	 */
	boolean running = true;

	/**
	 * le pauseLock utilisé lors de l'appel de pause() / resume()
	 */
	private Object mPauseLock;
	/**
	 * the game related to this thread
	 */
	private Game game;

	/**
	 * Set by pauseGame and cleared by resumeGame under mPauseLock; while true the loop skips all
	 * updates and blocks on mPauseLock after its frame sleep.
	 */
	public boolean paused = false;

	/**
	 * Pointer ids, not pointer indexes, of the fingers owning the laser, the thrust joystick and
	 * the booster; -1 means no finger owns that control. A later move or up event reaches the
	 * control its finger started on by matching these ids.
	 */
	public int shootEventIndex = -1, gazEventIndex = -1,
			boosterEventIndex = -1;

	/**
	 * Mutable, static copy of the nearby half-size used by drawOnRadarAndCalcNearby; shared by
	 * every instance.
	 */
	public static int NEARBY_DISTANCE = DEFAULT_NEARBY_DISTANCE;

	/**
	 * Colliding elements near the camera, kept sorted by minX ascending and rebuilt every physics
	 * turn; only the first nearbyElementCount slots are valid, later slots may still hold
	 * references from earlier turns.
	 */
	public Element[] nearbyElements = new Element[MAX_NEARBY_ELEM];

	int nearbyElementCount = 0;

	/**
	 * Uptime at the start of the current loop turn; the frame delay of at least 16 ms is measured
	 * from it.
	 */
	public long curUpTime = SystemClock.uptimeMillis();
	/**
	 * Countdown timers in milliseconds, decreased by the elapsed time in run() outside map mode;
	 * each is reset by its every... method once it reaches zero or less.
	 */
	long tenSecNextTime = 10000;
	long thirtySecNextTime = 30000;
	long oneSecondNextTime = 1000;
	int hundredMilliSecNextTime = 100;

	boolean stressMusicEnabled = false;

	/**
	 * le temp avant que la musique de calme revienne.
	 */
	public long stressMusicRemaining = 0;

	/** handler, cf Android doc */
	private Handler msgHandler;

	/**
	 * Player input values last sent to the server in multiplayer; a change in any of the three
	 * triggers a new input event in doPhysicMulti.
	 */
	boolean lastPlayerIsShootingMulti = false;

	float lastPlayerTargetAngle = 0;

	float lastPlayerPouseeForcePourc = 0;

	/**
	 * Flipped on every thirty-second tick, so onEveryMinute runs on every second such tick, first
	 * on the second one since the flag starts false.
	 */
	boolean everyMinuteFlag = false;

	/**
	 * la derniere maj du temp en game
	 */
	long lastTime;

	/**
	 * time of the touch that started a camera move in map mode
	 */
	long timetoucheMap;

	/**
	 * Count of elements registered to the draw queue during the current physics pass; reset to 0
	 * at the start of each pass.
	 */
	int visibleElement = 0, lastVisibleElement = 0;

	/* *********** map mode ******************** */
	public boolean doneSetMapMode = false;

	/**
	 * When true the map display methods bring the camera back to the player and then clear map
	 * mode; Moga map input is ignored meanwhile.
	 */
	public boolean requestBackFromMap = false;

	/**
	 * Level the galaxy map camera is centred on or gliding to; requestGalactivMapGoto and
	 * requestBackFromGalaxyMap move it, and it is the target of a hyperdrive jump request.
	 */
	public LevelId curentSeenLevel;

	/** true if the player can jump to the currently seen level */
	public boolean canJump;

	/**
	 * Levels already drawn in the current galaxy map pass, counted by nbrSawLevel which is reset
	 * before each pass; room for 80 visited levels per pass.
	 */
	LevelId[] drawnLevel = new LevelId[80];

	int nbrSawLevel = 0;

	/**
	 * True when the camera centre exactly equals the seen level's map position; the return to the
	 * player only starts once this holds.
	 */
	boolean galaxyMapAlignedCamera = false;

	/**
	 * Camera drift speed. In galaxy map mode it is multiplied by elapsed milliseconds; in local
	 * map mode it is added once per turn and decays by elapsed/70 per turn unless a Moga is
	 * connected.
	 */
	public float decalSpeedX, decalSpeedY;

	/**
	 * Milliseconds before the Moga stick may trigger another galaxy map step; set to 400 after a
	 * step and cleared when the stick returns near the centre.
	 */
	int remainingCheckMogaForGlobal = 0;

	/**
	 * Half width of the localized current-position label, measured once on first use; -1 means not
	 * measured yet.
	 */
	float currentPosDecalName = -1;

	public static String currentLocalised = "";

	/**
	 * Half width of the jump label, measured again each time the label is rebuilt since the cost
	 * and cell counts change.
	 */
	float currentPosJumpName = -1;

	public static String jumpLocalised = "";

	/**
	 * Draws the given level of the galaxy map if it was visited, then the
	 * levels around it.
	 * 
	 * @param curLevel
	 *            the level to draw
	 */
	private void displayLevelOfGalaxy(LevelId curLevel) {
		// Stops on a missing neighbour or a level already drawn in this pass; with drawnLevel this
		// keeps the recursion below from drawing or recursing into any level twice.
		if (curLevel == null || hasAlreadyDrawLevel(curLevel)) {
			return;
		}
		
		// Unvisited levels are neither drawn nor recursed into, so the map spreads only through
		// visited levels; lines toward unvisited neighbours are still drawn, up to their midpoint,
		// by drawLineBetweenMeAndMyStandingByLevel.
		if (ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(curLevel)) {
			// Recorded before its lines are drawn, and lines skip neighbours already recorded, so
			// each pair of drawn levels gets a single line, drawn from whichever end is drawn
			// first.
			drawnLevel[nbrSawLevel++] = curLevel;
			drawLineBetweenMeAndMyStandingByLevel(curLevel, curLevel.left);
			drawLineBetweenMeAndMyStandingByLevel(curLevel, curLevel.right);
			drawLineBetweenMeAndMyStandingByLevel(curLevel, curLevel.bottom);
			drawLineBetweenMeAndMyStandingByLevel(curLevel, curLevel.top);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(curLevel.mapPos, false,
					Level.pointDrawable, 0, 1, curLevel.mapColor.r,
					curLevel.mapColor.g, curLevel.mapColor.b);
			
			// Half the name width, used to centre the name horizontally on the level point, with
			// the label placed at +60 on y.
			float size = GameRenderer.glTextMedium.getLength(curLevel.levelName) / 2.0f;
			float r = MissionObjectiveColor.ORANGE.r;
			float g = MissionObjectiveColor.ORANGE.g;
			float b = MissionObjectiveColor.ORANGE.b;
			
			// The player's current level gets a green name and an extra current-position label
			// placed at -60 on y, centred the same way.
			if (curLevel.equals(ObjectRegistry.INSTANCE.game.currentLevel.id)) {
				r = MissionObjectiveColor.GREEN.r;
				g = MissionObjectiveColor.GREEN.g;
				b = MissionObjectiveColor.GREEN.b;
				
				if (currentPosDecalName == -1) {
					currentLocalised= ObjectRegistry.INSTANCE.getLocalizedString(R.string.currentPosition)	;
					currentPosDecalName =GameRenderer.glTextNormalPlus.getLength(currentLocalised) / 2.0f;
				}
				
				tempVector.setSameAs(curLevel.mapPos).add(-currentPosDecalName, -60);
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
						currentLocalised, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, 1.0f,
						TextSize.NORMALPLUS);
			}

			tempVector.setSameAs(curLevel.mapPos).add(-size, 60);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
					curLevel.levelName, r, g, b, 1, TextSize.MEDIUM);
			// Recursing into all four neighbours after this level is recorded draws every visited
			// level reachable from the seen level in one pass.
			displayLevelOfGalaxy(curLevel.left);
			displayLevelOfGalaxy(curLevel.right);
			displayLevelOfGalaxy(curLevel.bottom);
			displayLevelOfGalaxy(curLevel.top);

			// draw min max level
			if (curentSeenLevel.equals(curLevel)) {
				canJump = false;
				if (PathFinder.couldJump(curLevel)) {
					//on dessine le texte de cartouche pour dire qu'on saute et combien
					canJump = PathFinder.canJumpTo(curLevel);
					int jumpCost = PathFinder.jumpCost(curLevel);
					int cellsFilled = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.energyCell);
					
					// Label is the localized jump text, the jump cost, then the energy cells
					// carried; e.g. a cost of 3 with 5 cells gives the jump text followed by "3 /
					// 5".
					jumpLocalised = ObjectRegistry.INSTANCE.getLocalizedString(R.string.jumpTo) + " "  + jumpCost + " / " + cellsFilled ;
					currentPosJumpName = GameRenderer.glTextNormalPlus.getLength(jumpLocalised) / 2.0f;
					tempVector.setSameAs(curLevel.mapPos).add(-currentPosJumpName, -80);
					// White when the jump is possible, red when it is not.
					MissionObjectiveColor col = MissionObjectiveColor.WHITE;
					if (!canJump) {
						col = MissionObjectiveColor.RED;
					}
					
					ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false,
							jumpLocalised, col.r, col.g, col.b, 1, TextSize.NORMALPLUS);
				}
				
				// Range colour comes from comparing the level's min and max with the player's
				// level.
				MissionObjectiveColor levelColor = MissionObjectiveColor.getOfLevelDifference(curLevel.levelMin,
						curLevel.levelMax, ObjectRegistry.INSTANCE.game.playerInfo.level);
				String cartoucheText = curLevel.levelRange;
				// Screen-space text (true flag below), centred horizontally, one character height
				// plus 10 up from y = 0.
				tempVector.set(GameRenderer.screenMidWidthX - GameRenderer.glTextNormalPlus.getLength(cartoucheText) / 2.0f,
						GameRenderer.glTextNormalPlus.getCharHeight() + 10);
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true,
						cartoucheText, levelColor.r, levelColor.g, levelColor.b, 1, TextSize.NORMALPLUS);
			}
		}
	}

	/**
	 * check if the given level was already drawn in this galaxy map pass
	 * 
	 * @param level
	 *            the level to check
	 * @return true if already drawn
	 */
	private boolean hasAlreadyDrawLevel(LevelId level) {
		// Linear scan with equals over the first nbrSawLevel entries, at most 80 per pass.
		for (int i = 0; i < nbrSawLevel; i++) {
			if (drawnLevel[i].equals(level)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Camera touch state in the map modes: NONE without a camera finger, MOOVE with one finger
	 * dragging or swiping, PINCH once a second finger is down and zoom follows the distance
	 * between the two fingers.
	 */
	public enum CameraTouchMode {
		NONE, MOOVE, PINCH
	}

	/**
	 * Scratch vector reused by drawing, input handling and getNewRandomSource; any value left in
	 * it is only good until the next method that writes it.
	 */
	public Vector2 tempVector = new Vector2();

	/**
	 * les id des pointeurs actuellement en cours de traitement, par index.
	 */
	int[] id = new int[10];

	/**
	 * time of the last click
	 */
	long lastClick = -1;
	/**
	 * If user click on map to jump
	 */
	int clickJumpId = -1;

	/**
	 * touch mode in map mode :
	 */
	public CameraTouchMode mapMode = CameraTouchMode.NONE;

	/**
	 * Pointer id of the finger moving the map camera, -1 when none; its down time and position are
	 * kept in timetoucheMap and initialMooveTouchPosition.
	 */
	public int mooveEventId = -1;

	/**
	 * Pointer id of the second finger that turned the touch into a pinch, -1 when none.
	 */
	public int pinchEventId = -1;

	/**
	 * Distance between the two pinch fingers at the previous move; each move zooms by the change
	 * since then and stores the new distance.
	 */
	float originalPinchDistance = -1;

	/**
	 * Current positions of the drag finger and the pinch finger, updated on moves by matching
	 * pointer ids.
	 */
	Vector2 pinch1Position = new Vector2(), pinch2Position = new Vector2();

	/**
	 * Screen position where the camera finger went down; also the first pinch finger's start when
	 * a second finger arrives.
	 */
	Vector2 initialMooveTouchPosition = new Vector2(0, 0);

	/**
	 * Camera centre when the drag began; drag positions in local map mode are computed relative to
	 * it.
	 */
	Vector2 initialCamPosition = new Vector2(0, 0);

	/* ********** private components :   ********* */

	/**
	 * le repository des Match xAxis (utilisé pour la broad phrase entre 2
	 * éléments
	 */
	List<Element> sapElements = new ArrayList<Element>(20);

	/**
	 * Add multiplayer event in queue, event are produced by the UDP listener.
	 */
	private ArrayBlockingQueue<MultiPlayerEvent> multiEventQueue = new ArrayBlockingQueue<MultiPlayerEvent>(
			MAX_NEARBY_ELEM);

	/** The multi event queue mutex, held while processMultiEvents drains the queue */
	private Object multiEventMutex = new Object();


	/**
	 * the input events queue.
	 */
	private ArrayBlockingQueue<InputObject> inputQueue = new ArrayBlockingQueue<InputObject>(
			100);

	/** The input queue mutex (since the put command is not "atomic") */
	private Object inputQueueMutex = new Object();

	/**
	 * Generic thread constructor.
	 * 
	 * @param gameRef
	 *            the game
	 * @param threadHandler
	 *            the android handler
	 */
	public GameThread(Game gameRef, Handler threadHandler) {
		// store a link to the game panel
		game = gameRef;
		// store a link to the handler
		msgHandler = threadHandler;

		// initialisation du pause lock
		mPauseLock = new Object();
	}

	/**
	 * Add the given element to the array of elements that are near the player's
	 * ship. Note that such array is SORTED by position on the X axis .
	 * 
	 * @param curElem
	 *            the element to add
	 */
	private void addToNearByElement(Element curElem) {
		// Capacity guard: at 1998 entries further elements in this pass are skipped without notice
		// and take no part in collisions.
		if (this.nearbyElementCount == MAX_NEARBY_ELEM - 2) {
			return;
		}

		// Insert position defaults to the end; the scan finds the first entry with a strictly
		// larger minX, so elements with equal minX keep their insertion order.
		int startCopyIndex = nearbyElementCount;
		int i = 0;
		// scan array and find insert position
		while (i < this.nearbyElementCount) {
			// e.g. minX values 10, 40, 70 and a new 50: the scan stops at index 2, 70 shifts to
			// index 3, and 50 goes to index 2.
			if (nearbyElements[i].minX > curElem.minX) {
				startCopyIndex = i;
				break;
			}
			i++;
		}

		// copy rest of array to the right
		System.arraycopy(nearbyElements, startCopyIndex, this.nearbyElements,
				startCopyIndex + 1, (this.nearbyElementCount - startCopyIndex));

		// on ajoute l'element.
		this.nearbyElements[startCopyIndex] = curElem;
		// The count grows only after the shift and store, so during the copy it still gives the
		// number of valid entries to move.
		this.nearbyElementCount++;
	}

	/**
	 * Applique les collisions Algo utilisé : SAP (sweep and prune)
	 */
	private void doCollisionsSAP() {
		int size;
		Element elem1, elem2;

		// Sweep and prune over nearbyElements, which is sorted by minX: sapElements holds the
		// active elements whose x range may still overlap the ones that come later.
		sapElements.clear();

		// add first element
		if (nearbyElementCount > 0) {
			// The first element is seeded here so the loop below can start at index 1.
			sapElements.add(nearbyElements[0]);
		}

		// Each later element is tested against every active one. An active element whose maxX is
		// below the new minX can overlap no later element either, since later minX values are not
		// smaller, so it is dropped.
		for (int i = 1; i < nearbyElementCount; i++) {
			elem2 = nearbyElements[i];
			size = sapElements.size();
			int x = 0;
			while (x < size) {
				elem1 = sapElements.get(x);
				if (elem1.maxX < elem2.minX) {
					// Removing without advancing x leaves the index on the next element, and size
					// is decreased to stay in step with the list.
					sapElements.remove(x);
					size--;
				} else {
					x++;
					// A result of zero or less counts as a collision; its negation, a non-negative
					// value, is what applyColide receives.
					int pourcRestant = elem1.testColide(elem2);
					if (pourcRestant <= 0) {
						elem1.applyColide(elem2, pourcRestant * -1);
					} 
				}
			}

			// The new element becomes active for later ones, so each overlapping pair is tested
			// once, from the earlier element's side. e.g. A [0,100], B [50,80], C [90,120]: B is
			// tested with A; for C, B is dropped (80 < 90) and only A is tested.
			sapElements.add(elem2);
		}
	}

	/**
	 * Dessine une ligne entre le level courant et celui en argument.
	 * 
	 * @param level
	 *            le level duquel l'on part.
	 * @param other
	 *            l'autre level.
	 */
	private void drawLineBetweenMeAndMyStandingByLevel(LevelId level,
			LevelId other) {
		// Skipping neighbours already drawn in this pass gives one line per pair of visited
		// levels.
		if (other == null || hasAlreadyDrawLevel(other))
			return;

		// A visited neighbour gets a full line; an unvisited one gets a line only to the midpoint,
		// e.g. levels at (0,0) and (200,100) give a line from (0,0) to (100,50).
		if (ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(other)) {
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(level.mapPos, other.mapPos, false,
					0.8f, 0.48f, 1, 0.33f);
		} else {
			tempVector.set((level.mapPos.x + other.mapPos.x) / 2,
					(level.mapPos.y + other.mapPos.y) / 2);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(level.mapPos, tempVector, false,
					0.8f, 0.48f, 1, 0.33f);
		}
	}

	/**
	 * One galaxy map turn: Moga zoom, Moga stick steps between levels, camera zoom snap, optional
	 * return to the player, camera glide toward curentSeenLevel, then a fresh recursive draw from
	 * that level.
	 */
	private void doDisplayGlobalMapMode(Long elapsedTimeInMillis) {
		updateViewDeltaZ();
		// Zoom scales with elapsed time at 2500 per second in long arithmetic, e.g. 16 ms gives
		// 2500 * 16 / 1000 = 40; positive while L1/L2 are held, negative for R1/R2.
		if (mapMogaDeZoomEnabled) {
			// updating camera key zoom
			ObjectRegistry.INSTANCE.camera.requestMapPinch(
					2500L * elapsedTimeInMillis / 1000L,
					ObjectRegistry.INSTANCE.game.globalMapMode);
		}
		if (mapMogaZoomEnabled) {
			// updating camera key zoom
			ObjectRegistry.INSTANCE.camera.requestMapPinch(
					-2500L * elapsedTimeInMillis / 1000L,
					ObjectRegistry.INSTANCE.game.globalMapMode);
		}
		// Update camera moga
		if (ObjectRegistry.INSTANCE.game.mogaConnected) {
			float x = ObjectRegistry.INSTANCE.mainActivity.mogaController.getAxisValue(0);
			float y = ObjectRegistry.INSTANCE.mainActivity.mogaController.getAxisValue(1);
			// moga deadzone
			tempVector.set(x, y);
			// Stick magnitude at or below 0.01 clears the step timer so the next push acts at
			// once; above 0.3 the timer counts down; in between nothing changes.
			float accel = tempVector.length();
			if (accel <= 0.01f) {
				remainingCheckMogaForGlobal = 0;
			}
			if (accel > 0.3f) {
				remainingCheckMogaForGlobal -= elapsedTimeInMillis;
				// A held stick steps once, then again every 400 ms. The dominant axis picks the
				// direction, with positive y mapped to -2 (bottom) and negative y to 2 (top).
				if (remainingCheckMogaForGlobal <= 0) {
					// si on est pret a détecter un nouveau coup, on reset le
					// compteur
					// on regarde quel axe a le plus tiré
					if (Math.abs(x) > Math.abs(y)) {
						// axe x
						requestGalactivMapGoto(x > 0 ? 1 : -1);
					} else {
						// axe y
						requestGalactivMapGoto(y > 0 ? -2 : 2);
					}
					remainingCheckMogaForGlobal = 400;
				}
			}
		}

		// adjust camera zoom
		if (!doneSetMapMode) {
			// Zoom snapping runs each turn until the camera reports that it reached the galaxy map
			// zoom, then stops until doneSetMapMode is cleared.
			doneSetMapMode = ObjectRegistry.INSTANCE.camera.snapToTargetMapGalaxyMode(elapsedTimeInMillis);
		}
		// update camera triming
		galaxyMapAlignedCamera = ObjectRegistry.INSTANCE.camera.centerPosition
				.equals(curentSeenLevel.mapPos);

		// updating camera pos and the decal speed
		if (requestBackFromMap && galaxyMapAlignedCamera) {
			// Once aligned on the seen level, the camera is moved back each turn; when
			// backToPlayerMapMode reports completion both map flags are cleared and the camera is
			// put on the position saved before map mode.
			if (ObjectRegistry.INSTANCE.camera.backToPlayerMapMode(elapsedTimeInMillis, true)) {
				ObjectRegistry.INSTANCE.game.mapMode = false;
				ObjectRegistry.INSTANCE.game.globalMapMode = false;
				requestBackFromMap = false;
				ObjectRegistry.INSTANCE.camera.centerPosition.setSameAs(ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos);
			}
		}

		// Exact float equality is reached because the glide below puts the camera exactly on the
		// target whenever a step passes it.
		if (!galaxyMapAlignedCamera) {
			// move the camera toward the seen level
			float xVariance = curentSeenLevel.mapPos.x;
			float yVariance = curentSeenLevel.mapPos.y;

			// Signed distance to the target before the step; a sign change afterwards means the
			// step passed the target. e.g. x 100, target 0, speed -1 over 16 ms: 100 becomes 84
			// and the glide goes on; from 10 it would become -6, so x snaps to 0 and the speed to
			// 0.
			float realDeltaXPos = ObjectRegistry.INSTANCE.camera.centerPosition.x - xVariance;
			float realDeltaYPos = ObjectRegistry.INSTANCE.camera.centerPosition.y - yVariance;

			ObjectRegistry.INSTANCE.camera.centerPosition.x += decalSpeedX * elapsedTimeInMillis;
			ObjectRegistry.INSTANCE.camera.centerPosition.y += decalSpeedY * elapsedTimeInMillis;

			// on teste si le delta n'a pas changé de signe (cible dépassée)
			xVariance = ObjectRegistry.INSTANCE.camera.centerPosition.x - xVariance;
			yVariance = ObjectRegistry.INSTANCE.camera.centerPosition.y - yVariance;
			if ((realDeltaXPos < 0) != (xVariance < 0)) {
				ObjectRegistry.INSTANCE.camera.centerPosition.x = curentSeenLevel.mapPos.x;
				decalSpeedX = 0;
			}
			if ((realDeltaYPos < 0) != (yVariance < 0)) {
				ObjectRegistry.INSTANCE.camera.centerPosition.y = curentSeenLevel.mapPos.y;
				decalSpeedY = 0;
			}

		}
		// now we can draw
		nbrSawLevel = 0;
		// nbrSawLevel was cleared just above, so the pass starts empty and draws the whole
		// reachable visited graph outward from the seen level.
		displayLevelOfGalaxy(curentSeenLevel);

	}

	/**
	 * on display une map : on manage la camera et le scrolling de la map.
	 * 
	 * @param elapsedTimeInMillis
	 *            le temps ecoulé depuis le dernier update de la map
	 */
	private void doDisplayMap(Long elapsedTimeInMillis) {
		// Without a loaded level there is nothing to show.
		if (game.currentLevel == null) {
			return;
		}

		// Map mode runs no collisions, and drawOnRadarAndCalcNearby adds nothing while mapMode is
		// set, so the nearby list stays empty for this turn.
		nearbyElementCount = 0;
		// updating camera key zoom
		if (mapMogaDeZoomEnabled) {
			ObjectRegistry.INSTANCE.camera.requestMapPinch(
					2500L * elapsedTimeInMillis / 1000L,
					ObjectRegistry.INSTANCE.game.globalMapMode);
		}
		if (mapMogaZoomEnabled) {
			ObjectRegistry.INSTANCE.camera.requestMapPinch(
					-2500L * elapsedTimeInMillis / 1000L,
					ObjectRegistry.INSTANCE.game.globalMapMode);
		}

		// on update notre impacted level
		updateViewDeltaZ();
		// on check la camera
		if (!doneSetMapMode) {
			// Zoom snapping toward the local map zoom runs until the camera reports it done.
			doneSetMapMode = ObjectRegistry.INSTANCE.camera.snapToTargetMapMode(elapsedTimeInMillis);
		}
		// updating camera pos and the decal speed
		if (requestBackFromMap) {
			// When the camera has come back, only mapMode is cleared; the galaxy flag is left as
			// it is.
			if (ObjectRegistry.INSTANCE.camera.backToPlayerMapMode(elapsedTimeInMillis, false)) {
				ObjectRegistry.INSTANCE.game.mapMode = false;
				requestBackFromMap = false;
			}

		} else if (mooveEventId == -1) {
			// do map "friction"
			ObjectRegistry.INSTANCE.camera.centerPosition.x += decalSpeedX;
			// Friction runs only while no finger drags the map. The speed is applied once per turn
			// without time scaling, and y is subtracted, matching the drag handler, which also
			// subtracts the touch y offset.
			ObjectRegistry.INSTANCE.camera.centerPosition.y -= decalSpeedY;
			// With a Moga connected, processMogaInMapMotionEvent sets the speed from the stick on
			// each motion event, so no decay is applied here.
			if (!ObjectRegistry.INSTANCE.game.mogaConnected) {
				// recalculate the delta
				if (Math.abs(decalSpeedX) > 0.001f) {
					if (decalSpeedX > 0) {
						// Moves the speed toward zero by elapsed/70 each turn, e.g. a 16 ms turn
						// takes 16/70, about 0.229, off its size.
						decalSpeedX -= (elapsedTimeInMillis / 70f);
					} else {
						decalSpeedX += (elapsedTimeInMillis / 70f);
					}
				} else {
					decalSpeedX = 0;
				}
				if (Math.abs(decalSpeedY) > 0.001f) {
					if (decalSpeedY > 0) {
						decalSpeedY -= (elapsedTimeInMillis / 70f);
					} else {
						decalSpeedY += (elapsedTimeInMillis / 70f);
					}
				} else {
					decalSpeedY = 0;
				}
			}
		}
		// Elements are not moved in map mode; they are only put on the radar and drawn either in
		// full or as a marker on the screen border.
		int curElemCount = game.currentLevel.elements.size();
		for (int i = 0; i < curElemCount; i++) {
			Element curElem = game.currentLevel.elements.get(i);
			drawOnRadarAndCalcNearby(curElem);
			if (isElementVisible(curElem)) {
				curElem.registerYourselfToDrawQueue();
			} else {
				drawMiniature(curElem);
			}
		}

	}

	/**
	 * la boucle de physic
	 * 
	 * @param elapsedTimeInMillis
	 *            temp ecoulé depuis le dernier update.
	 */
	private void doPhysic(long elapsedTimeInMillis) {
		// Single-player turn: clear the nearby list, move each element and fill radar, nearby and
		// draw queues, collide the nearby list, run the level animator and the mission engine,
		// handle draw-only elements, then commit level changes.
		nearbyElementCount = 0;

		// apply running physics.

		if (game.currentLevel == null)
			return;

		// update camera and this thread impact level.
		updateViewDeltaZ();

		// check if we update miniature
		visibleElement = 0;
		Element curElem;
		// Size is read once, so the loop covers only the elements present when it starts.
		int curElemCount = game.currentLevel.elements.size();
		for (int i = 0; i < curElemCount; i++) {
			curElem = game.currentLevel.elements.get(i);
			// do physic
			curElem.doPhysic(elapsedTimeInMillis);
			// Runs after the element's own physics so the radar, the nearby array and the
			// collision pass use this turn's positions.
			drawOnRadarAndCalcNearby(curElem);
			if (isElementVisible(curElem)) {
				visibleElement++;
				curElem.registerYourselfToDrawQueue();
			} else {
				drawMiniature(curElem);
			}
		}

		// collisions checking
		doCollisionsSAP();

		// an animation performing?!
		ObjectRegistry.INSTANCE.game.currentLevel.animator.onDoPhysic(elapsedTimeInMillis);

		// do overide mission physic
		if (ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onDoPhysic(elapsedTimeInMillis);
		}

		this.doPhysicDrawOnly(elapsedTimeInMillis);

		// The commit holds the monitor of this thread object; pauseGame and waitCommitPhysicEnded
		// are synchronized on the same monitor, so they cannot run during a commit.
		synchronized (this) {
			game.currentLevel.commitChanges();
		}
	}

	/**
	 * Draw-only elements are moved and drawn but never reach the nearby list, the radar or the
	 * border markers; the list size is read again on each iteration.
	 */
	private void doPhysicDrawOnly(Long timeInMillis) {
		for (int i = 0; i < game.currentLevel.drawOnlyelements.size(); i++) {
			Element e = game.currentLevel.drawOnlyelements.get(i);
			e.doPhysic(timeInMillis);
			if (isElementVisible(e)) {
				e.registerYourselfToDrawQueue();
				visibleElement++;
			}
		}
	}

	/**
	 * update + draw loop
	 * 
	 * @param elapsedTimeInMillis
	 *            time elapsed in millis
	 */
	private void doPhysicMulti(long elapsedTimeInMillis) {
		// clear nearby element from index.
		nearbyElementCount = 0;

		// adjust zoom
		updateViewDeltaZ();
		// Visible count restarts here, the nearby count was cleared above, and the same element
		// loop as single player follows.
		visibleElement = 0;

		// update objects.
		Element curElem;
		int curElemCount = game.currentLevel.elements.size();
		for (int i = 0; i < curElemCount; i++) {
			curElem = game.currentLevel.elements.get(i);
			/**
			 * We do physic to predict the trajectory. the position may be
			 * updated when server send update (elements)
			 */
			curElem.doPhysic(elapsedTimeInMillis);

			drawOnRadarAndCalcNearby(curElem);
			if (isElementVisible(curElem)) {
				visibleElement++;
				curElem.registerYourselfToDrawQueue();
			} else {
				drawMiniature(curElem);
			}
		}

		// collisions checking
		doCollisionsSAP();

		// one off elements managment
		doPhysicDrawOnly(elapsedTimeInMillis);

		// Ping countdown in game time: one connected ping request every 75 ms; starting at 0, the
		// first turn pings at once.
		nextTimePing -= elapsedTimeInMillis;
		if (nextTimePing <= 0) {
			nextTimePing = pingSendingFrequency;
			// here we ping the server.
			ObjectRegistry.INSTANCE.udpHandler.sender.sendConnectedPingRequest();
		}
		// send player input event
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		// Input goes to the server only when the angle, thrust percentage or shooting state
		// changes, so a steady input sends nothing; lastMultiEventAck is cleared on each send.
		if ((player.targetAngle != lastPlayerTargetAngle
				|| player.curPouseePourcentage != lastPlayerPouseeForcePourc || player.isShooting != lastPlayerIsShootingMulti)) {
			lastPlayerTargetAngle = player.targetAngle;
			lastPlayerPouseeForcePourc = player.curPouseePourcentage;
			lastPlayerIsShootingMulti = player.isShooting;
			// player input just changed send new event
			lastMultiEventAck = false;

			ObjectRegistry.INSTANCE.udpHandler.sender.sendPlayerInputEvent(
					lastPlayerIsShootingMulti, lastPlayerTargetAngle,
					lastPlayerPouseeForcePourc);
		}

		// Timeout after more than 3000 ms without a ping answer. Moving lastServerPingResponse
		// 2000 ms into the future makes the next timeout come 5000 ms later if no answer arrives,
		// and the third counted timeout leaves the game.
		if ((System.currentTimeMillis() - PingHandler.lastServerPingResponse) > SERVER_MAX_TIMOUT_BEFORE_MSG) {
			WelcomeMessage.setText("Server timeout", "");
			PingHandler.lastServerPingResponse = System.currentTimeMillis() + 2000;
			PingHandler.numberOfTimeouts++;

			// 3 timeouts = leave
			if (PingHandler.numberOfTimeouts >= 3) {
				MultiplayerGame.processLeaveMulti("Server timeout");
			}
		}

		synchronized (this) {
			game.currentLevel.commitChanges();
		}
	}

	/**
	 * draws the miniature of an element that is out of the screen, on the
	 * screen border in the direction of the element.
	 * 
	 * @param curElem
	 *            l'element en question
	 */
	private void drawMiniature(Element curElem) {
		float b = 1;
		float alpha;
		Drawable drawable;
		float g;
		float r;
		// Mission objectives use the target or treasure icon, the blinking alpha and the objective
		// colour; other elements use their own mini drawable in white at full alpha.
		if (curElem.isMissionObjective) {
			drawable = curElem.missionObjectiveColor.equals(MissionObjectiveColor.TREASURE) ? Mission.treasureDrawable
					: Mission.targetDrawable;
			alpha = blink;
			r = curElem.missionObjectiveColor.r;
			g = curElem.missionObjectiveColor.g;
			b = curElem.missionObjectiveColor.b;
		} else {
			drawable = curElem.getMiniDrawableObject();
			g = 1;
			r = 1;
			alpha = 1;
		}
		// In multiplayer, other human players are tinted with their own miniature colour,
		// replacing the colour chosen above.
		if (MultiplayerGame.isInMulti && curElem instanceof HumanPlayer) {
			HumanPlayer player = (HumanPlayer) curElem;
			r = player.miniatureR;
			g = player.miniatureG;
			b = player.miniatureB;
		}
		// Elements without a marker drawable get no border marker.
		if (drawable == null) {
			return;
		}
		// Fixed markers are drawn at spin 180; the others turn with the element.
		float spin = 180;
		if (!curElem.isMiniaturefixed) {
			spin = curElem.spin;
		}
		int distance = (int) ObjectRegistry.INSTANCE.playerShip.position.distance(curElem.position);
		// Angle from the player ship to the element, in radians and then as normalized degrees, is
		// compared with the renderer's corner angles to choose the screen border.
		double angleInRad = ObjectRegistry.INSTANCE.playerShip.position.getAngularWithInRad(curElem.position);
		float angle = Element.normalizeSpin((float) Math.toDegrees(angleInRad));
		// Top border: y is fixed 20 below screenWidthY and x follows the tangent, so an element
		// almost straight up (tangent very large) lands near screenMidWidthX.
		if (angle >= GameRenderer.screenAngleTopRight && angle <= GameRenderer.screenAngleTopLeft) {
			// top border
			tempVector.y = GameRenderer.screenWidthY - 20;
			tempVector.x = (float) ((GameRenderer.screenMidWidthY - 20) / Math.tan(angleInRad))
					+ GameRenderer.screenMidWidthX;
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, drawable, spin, true, alpha,
					r, g, b);
			if (curElem.drawDistanceOnMiniature) {
				tempVector.y -= 40;
				// Distances below 10000 reuse the strings cached in
				// IntegerStringReference.NUMBERS; larger ones are concatenated into a new string.
				String distanceText = distance < 10000 ? IntegerStringReference.NUMBERS[distance] : "" + distance;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, distanceText, 1,
						0.89f, 0.29f, 1, TextSize.LITTLE);
			}
		} else if (angle >= GameRenderer.screenAngleBottomLeft && angle <= GameRenderer.screenAngleBottomRight) {
			// bottom border
			tempVector.y = 20;
			// Bottom border: x is mirrored by subtracting the tangent term, since the angle there
			// is on the opposite side.
			tempVector.x = (float) GameRenderer.screenMidWidthX
					- (float) ((GameRenderer.screenMidWidthY - 20) / Math.tan(angleInRad));
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, drawable, spin, true, alpha,
					r, g, b);
			if (curElem.drawDistanceOnMiniature) {
				tempVector.y += 20;
				String distanceText = distance < 10000 ? IntegerStringReference.NUMBERS[distance] : "" + distance;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, distanceText, 1,
						0.89f, 0.29f, 1, TextSize.LITTLE);
			}
		} else if (!(angle >= GameRenderer.screenAngleBottomRight) && !(angle <= GameRenderer.screenAngleTopRight)) {
			// left border
			if (angle >= GameRenderer.screenAngleTopLeft && angle <= GameRenderer.screenAngleBottomLeft) {
				// Left border is drawn only when the angle also lies between the top-left and
				// bottom-left corner angles; otherwise this branch draws no marker.
				tempVector.x = 20;
				tempVector.y = GameRenderer.screenMidWidthY
						- (float) Math.tan(angleInRad) * (GameRenderer.screenMidWidthX - 20);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, drawable, spin, true,
						alpha, r, g, b);
				if (curElem.drawDistanceOnMiniature) {
					tempVector.y -= 40;
					String distanceText = distance < 10000 ? IntegerStringReference.NUMBERS[distance] : "" + distance;
					ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, distanceText, 1,
							0.89f, 0.29f, 1, TextSize.LITTLE);
				}
			}
		} else {
			// right border
			tempVector.x = GameRenderer.screenWidthX - 20;
			// Right border: y follows the tangent from the middle, e.g. an element straight to the
			// right (angle 0) lands at screenMidWidthY.
			tempVector.y = (float) Math.tan(angleInRad) * (GameRenderer.screenMidWidthX - 20)
					+ GameRenderer.screenMidWidthY;
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true, drawable, spin, true, alpha,
					r, g, b);
			if (curElem.drawDistanceOnMiniature) {
				tempVector.y -= 40;
				// The distance label is also moved 20 to the left, toward the screen centre.
				tempVector.x -= 20;
				String distanceText = distance < 10000 ? IntegerStringReference.NUMBERS[distance] : "" + distance;
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, true, distanceText, 1,
						0.89f, 0.29f, 1, TextSize.LITTLE);
			}
		}
	}

	/**
	 * gere l'affichage sur le radar / calcul du "nearby element" en fonction
	 * d'un element
	 * 
	 * @param curElem
	 *            l'element en question
	 */
	private void drawOnRadarAndCalcNearby(Element curElem) {
		// Deltas are camera centre minus element, so the nearby test, distanceToPlayer and the
		// radar offset are all measured from the camera centre, not from the ship.
		float realDeltaXPos = ObjectRegistry.INSTANCE.camera.centerPosition.x
				- curElem.position.x;
		float realDeltaYPos = ObjectRegistry.INSTANCE.camera.centerPosition.y
				- curElem.position.y;
		// Per-axis square test rather than a circle, e.g. with 3000 an element at dx 2999 and dy
		// 2999 counts as near; nothing is added in map mode.
		if (curElem.isColidable() && Math.abs(realDeltaXPos) < NEARBY_DISTANCE
				&& Math.abs(realDeltaYPos) < NEARBY_DISTANCE && !ObjectRegistry.INSTANCE.game.mapMode) {
			addToNearByElement(curElem);
		}
		curElem.distanceToPlayer = FloatMath.sqrt((realDeltaXPos * realDeltaXPos)
				+ (realDeltaYPos * realDeltaYPos));
		// if case on looptant sur les elements visible pr enventuellement draw
		// sur le radar.
		if (curElem.drawOnRadar || curElem.isMissionObjective) {
			// draw sur le radar seulement si la vision range est sup a la
			// distance
			float radarVision = ObjectRegistry.INSTANCE.playerShip.radarPortee;
			// The radar maps radarPortee to DEMI_DIM - 20 units from Radar.drawPosition, using the
			// negated deltas. e.g. range 5000, a DEMI_DIM of 100 and an element 2500 to the right:
			// -(-2500) * 80 / 5000 = 40 units right of the radar centre.
			if (curElem.distanceToPlayer < ObjectRegistry.INSTANCE.playerShip.radarPortee) {
				// Mission objectives use the target icon or their radar drawable, both in the
				// objective colour and alpha.
				if (curElem.isMissionObjective) {
					if (curElem.radarDrawType.isPoint) {
						ObjectRegistry.INSTANCE.renderQueue
						.addToWaitingQueue(
								tempVector
								.setSameAs(Radar.drawPosition)
								.add(-realDeltaXPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision,
										-realDeltaYPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision), true,
										Mission.targetRadarDrawable, 0, true,
										curElem.missionObjectiveColor.a,
										curElem.missionObjectiveColor.r,
										curElem.missionObjectiveColor.g,
										curElem.missionObjectiveColor.b);
					} else {
						ObjectRegistry.INSTANCE.renderQueue
						.addToWaitingQueue(
								tempVector
								.setSameAs(Radar.drawPosition)
								.add(-realDeltaXPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision,
										-realDeltaYPos * (Radar.DEMI_DIM - 20)
										/ radarVision), true,
										curElem.radarDrawType.radar_drawable, 0, true,
										curElem.missionObjectiveColor.a,
										curElem.missionObjectiveColor.r,
										curElem.missionObjectiveColor.g,
										curElem.missionObjectiveColor.b);
					}
				} else {
					// Other elements are a point in their radar colour and point size, or their
					// radar drawable in white at full alpha.
					if (curElem.radarDrawType.isPoint) {
						ObjectRegistry.INSTANCE.renderQueue
						.addToPointWaitingQueue(
								tempVector
								.setSameAs(Radar.drawPosition)
								.add(-realDeltaXPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision,
										-realDeltaYPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision), true,
										curElem.radarColorR, curElem.radarColorG,
										curElem.radarColorB, 1, curElem.radarPointSize);
					} else {
						ObjectRegistry.INSTANCE.renderQueue
						.addToWaitingQueue(
								tempVector
								.setSameAs(Radar.drawPosition)
								.add(-realDeltaXPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision,
										-realDeltaYPos
										* (Radar.DEMI_DIM - 20)
										/ radarVision), true,
										curElem.radarDrawType.radar_drawable, 0, true, 1, 1, 1, 1);
					}
				}
			}
		}
	}

	/**
	 * gives a position at the given distance of the player ship, in a random
	 * direction
	 * 
	 * @param distance
	 *            the distance from the player ship
	 * @return the shared temp vector holding the position
	 */
	private Vector2 getNewRandomSource(long distance) {
		// Whole-degree random angle from 0 to 359, converted to radians. e.g. 90 degrees and
		// distance 1000 give the ship position plus about (0, 1000). The result is tempVector
		// itself, so callers must copy it before the next write to that vector.
		double angle = Math.toRadians((int) (Math.random() * 360));
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		tempVector.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
		tempVector.x = (float) (cos * distance + tempVector.x);
		tempVector.y = (float) (sin * distance + tempVector.y);
		return tempVector;
	}

	/**
	 * does the element is visible on screen
	 * 
	 * @param curElem
	 * @return
	 */
	public static boolean isElementVisible(Element curElem) {
		// The view rectangle is xDelta by yDelta centred on the camera, taken from the last
		// updateViewDeltaZ call, so that call must run first in the turn.
		Camera camera = ObjectRegistry.INSTANCE.camera;
		// check if element is visible in the view ?
		float minXPos = camera.centerPosition.x - xDelta
				/ 2;
		float maxXPos = camera.centerPosition.x + xDelta
				/ 2;
		float minYPos = camera.centerPosition.y - yDelta
				/ 2;
		float maxYPos = camera.centerPosition.y + yDelta
				/ 2;

		Vector2 drawDim = curElem.getDimToTestIfVisibleOnScreen();
		// Half sizes are truncated to int, and the comparisons are strict. e.g. camera x 0 and
		// xDelta 1000 give a view from -500 to 500: an element 100 wide at x 560 has its left edge
		// at 510 and is hidden, at x 540 it is visible.
		int hdwidthO2 = (int) drawDim.x / 2;
		int hdheightO2 = (int) drawDim.y / 2;

		if (((curElem.position.x + hdwidthO2) > minXPos
				&& (curElem.position.x - hdwidthO2) < maxXPos
				&& (curElem.position.y - hdheightO2) < maxYPos && (curElem.position.y + hdheightO2) > minYPos)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * blinking value (0..1) for mission objective miniatures.
	 */
	static float blink;
	/** mesure d'appoints pr calculer la présence d'un elem par rapport a view */
	static float xDelta, yDelta;

	/**
	 * gère les dimensions de la vue en fonction du zoom de la camera.
	 */
	public static void updateViewDeltaZ() {
		Camera curCamera = ObjectRegistry.INSTANCE.camera;

		// Recomputed only when the camera depth changes, e.g. depth 2000, tan(fov) 0.5 and aspect
		// 1.5 give yDelta 1000 and xDelta 1500.
		if (curCamera.curZDecal + GameRenderer.camZ != lastCamDecal) {
			// Calculate The Height of the screen because 0,0 is the very
			// center of the screen and not at the upper left part of the
			// screen
			// for screen with height != weight => need to calculate too
			// both xDelta and yDelta
			xDelta = (float) ((curCamera.curZDecal + GameRenderer.camZ)
					* GameRenderer.aspect * Math.tan(GameRenderer.fov_radians));
			yDelta = (float) ((curCamera.curZDecal + GameRenderer.camZ) * Math
					.tan(GameRenderer.fov_radians));
			lastCamDecal = curCamera.curZDecal + GameRenderer.camZ;

		}
		// Triangle wave with a 2000 ms period: uptime mod 2000 over 1000 gives 0 to 2 and values
		// above 1 fold back, e.g. 1500 ms gives 1.5, then 0.5.
		blink = SystemClock.uptimeMillis() % 2000l / 1000f;
		if (blink > 1) {
			blink = 1 - (blink - 1);
		}
	}

	/**
	 * trigger si un double click est detecté
	 * 
	 * @param x
	 *            x la pos du click
	 * @param y
	 *            y la pos du click
	 */
	public void cameraClick(float x, float y) {
		// Two calls less than 400 ms apart count as a double click; lastClick is updated on every
		// call, so a third quick click triggers again.
		Long actual = SystemClock.uptimeMillis();
		if (actual - lastClick < 400) {
			cameraDoubleClick(x, y);
		}
		lastClick = actual;
	}

	/**
	 * Sets the camera zoom to a fixed value.
	 * 
	 * @param x
	 * @param y
	 */
	public void cameraDoubleClick(float x, float y) {
		// The click position is not used; the camera zoom is simply set to 2500.
		ObjectRegistry.INSTANCE.camera.curZDecal = 2500;
	}

	/**
	 * Clear the input queue
	 */
	public void clearInputQueue() {
		// Runs under inputQueueMutex, the lock feedInput and processInput also hold, and hands
		// each taken object back to its pool.
		synchronized (inputQueueMutex) {
			ArrayBlockingQueue<InputObject> q = inputQueue;
			while (!q.isEmpty()) {
				try {
					InputObject obj = q.take();
					obj.returnToPool();
				} catch (Exception e) {
					;
				}
			}
		}
	}

	/**
	 * appelé chaque 100ms
	 */
	public void every100Ms() {
		// Only re-arms its countdown; no other work runs at this period.
		hundredMilliSecNextTime = 100;
	}

	/**
	 * mehtod called on every second game
	 */
	public void everyOneSeconds() {
		// Re-arms before the call, and in multiplayer the level animator gets no one-second tick.
		oneSecondNextTime = 1000;
		if (!MultiplayerGame.isInMulti) {
			ObjectRegistry.INSTANCE.game.currentLevel.animator.onEverySecond();
		}
	}

	/**
	 * appelé chaque 10 sec
	 */
	public void everyTenSec() {
		// Mission and animator ticks are single-player only; the countdown is re-armed in both
		// modes.
		if (!MultiplayerGame.isInMulti) {
			if (ObjectRegistry.INSTANCE.currentMission != null) {
				ObjectRegistry.INSTANCE.currentMission.missionEngine.onEveryTenGameSec();
			}
			ObjectRegistry.INSTANCE.game.currentLevel.animator.onEveryTenSec();
		}

		tenSecNextTime = 10000;
	}

	public void everyThirtySec() {
		if (!MultiplayerGame.isInMulti) {
			ObjectRegistry.INSTANCE.game.currentLevel.animator.onEveryThirtySec();
			// The far-away check runs only until the achievement is done, and fires when the ship
			// is more than 100000 units from the origin.
			if (!Achievement.getFarAway.done) {
				// calculate if play is far from center
				if (ObjectRegistry.INSTANCE.playerShip.position.length() > 100000) {
					AchievementEventListener.onPlayerFarAwayFromCenterOfLevel();
				}
			}
		}

		if (everyMinuteFlag) {
			onEveryMinute();
		}
		everyMinuteFlag = !everyMinuteFlag;
		thirtySecNextTime = 30000;
	}

	/**
	 * Add an input event to be processed by this thread.
	 * 
	 * @param eventToAdd
	 *            the event
	 */
	public void feedInput(InputObject eventToAdd) {
		// put waits while the 100-slot queue is full, and it does so while holding
		// inputQueueMutex, the same lock processInput and clearInputQueue hold while draining.
		synchronized (inputQueueMutex) {
			try {
				inputQueue.put(eventToAdd);
			} catch (InterruptedException e) {
				Log.e("JDE", e.getMessage(), e);
			}
		}
	}

	/**
	 * add a multiplayer event that comes from the udp linstener
	 * 
	 * @param event
	 *            the event we receive
	 */
	public void feedMultiPlayerEvent(MultiPlayerEvent event) {
		try {
			// Capacity is MAX_NEARBY_ELEM events. put waits for room without the mutex, so
			// processMultiEvents can still drain the queue.
			multiEventQueue.put(event);
		} catch (InterruptedException e) {
			// An interrupted put is logged and the event is dropped.
			Logs.e("Error while putting multi event", e);
		}
	}

	/**
	 * request hide menu
	 */
	public void hideGameMenu() {
		// Every UI request is a Handler message whose bundle names a MessageBuilder message type
		// under "ACTION"; the handler acts on it after the delay, 100 ms here.
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION",
				MessageBuilder.MessageType.MESSAGE_HIDE_MENU.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 100);
	}

	/**
	 * Called when an achievement is completly done.
	 */
	public void onAchievementCompleted(Achievement achievement) {
		// The achievement is passed by its enum name under "ACHIEVE", 15 ms later.
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_ACHIEVEMENT_DONE.name());
		bundle.putString("ACHIEVE", achievement.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 15);
	}

	public void onEveryMinute() {
		// Minute ticks reach the mission engine only in single player with a mission running.
		if (!MultiplayerGame.isInMulti && ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onEveryMinute();
		}
	}

	/**
	 * called on jouer mort
	 */
	public void onPlayerDead() {
		// Default delay of 4000 ms before the player-dead message is handled.
		onPlayerDead(
				4000);
	}

	public void onPlayerDead(int timeInms) {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_PLAYER_DEAD.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, timeInms);
	}

	/**
	 * This call should be synchronized...
	 */
	public synchronized void pauseGame() {

		// Waits for the renderer to finish drawing before setting paused under mPauseLock; being
		// synchronized on this thread object as well, it cannot overlap a level commit.
		synchronized (mPauseLock) {
			ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();

			paused = true;
			Joystick.setFingerUp();

		}

	}

	/**
	 * In-game touch handling: for each handled pointer the action selects thrust joystick, laser
	 * joystick, booster, radar map toggle, missile, fire zone or menu. Controls are owned by
	 * pointer id, so a finger keeps its control while other fingers go down and up.
	 */
	public void processInputEvent(MotionEvent event) {
		try {
			// True when the equipped laser is aimed with the laser joystick; without it the laser
			// joystick area is not tested.
			boolean usejoy = ObjectRegistry.INSTANCE.playerShip != null
					&& ObjectRegistry.INSTANCE.playerShip.shipSpec.laserType.useJoystick;
			PlayerShip ship = PlayerShip.instance();

			int action, curI = -1, pointerId, x, y;
			// bug on multitch : on prend le curIndex et pas les curId

			if (event != null) {
				// The low byte is the action and the pointer index of a down or up sits in the
				// upper bits, e.g. getAction() 0x0105 is ACTION_POINTER_DOWN (5) for pointer index
				// 1.
				action = (event.getAction() & MotionEvent.ACTION_MASK);
				curI = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				int cnt = event.getPointerCount();

				// Only the first four pointer indexes are examined; slots beyond the event's
				// pointer count are cleared in id.
				for (int i = 0; i < 4; i++) {
					if (i >= cnt) {
						id[i] = -1;
						continue;
					}

					/*
					 * on ne traite le doigt que si l'event est un ACTION_MOVE
					 * (tous les doigts) ou si son index est celui de l'event.
					 */
					if (event.getAction() == MotionEvent.ACTION_MOVE
							|| i == curI) {
						// A move reports every pointer, so all are handled; for other actions only
						// the pointer at curI changed.
						pointerId = event.getPointerId(i);

						switch (action) {
						case MotionEvent.ACTION_MOVE:
							id[i] = pointerId;
							x = (int) event.getX(i);
							y = (int) event.getY(i);

							// a free finger sliding onto the joystick takes the
							// thrust control
							if (gazEventIndex == -1 && Joystick.doesTouche(x, y)
									&& pointerId != shootEventIndex) {
								// A finger sliding onto the joystick takes thrust only if no
								// finger holds it and this finger is not the shooting one.
								gazEventIndex = pointerId;
							}

							if (gazEventIndex == pointerId) {
								Joystick.getAccelInPourcAndAngle(x, y,
										tempVector);
								// A negative x from getAccelInPourcAndAngle leaves the ship
								// untouched; otherwise x is a thrust percentage and y the target
								// angle, e.g. 50 with maxPouseeForce 200 gives a force of 100.
								if (tempVector.x >= 0) {
									ship.curPouseePourcentage = tempVector.x;
									ship.curPouseeForce = tempVector.x
											* ship.maxPouseeForce
											/ 100;
									ship.isPousee = ship.curPouseeForce > 0;
									// During a move the angle is truncated to whole degrees; the
									// down handler keeps the fractional angle.
									ship.targetAngle = (int) tempVector.y;
								}
							} else if (usejoy) {
								// a free finger sliding onto the laser joystick
								// takes the shooting control
								if (shootEventIndex == -1 && LaserJoystick.doesTouche(x, y)
										&& pointerId != gazEventIndex) {
									shootEventIndex = pointerId;
								}
								if (shootEventIndex == pointerId) {
									LaserJoystick.getAccelInPourcAndAngle(x, y,
											tempVector);
									if (tempVector.x >= 0) {
										// Every cannon gets the same aim angle.
										for (int cannno = 0; cannno < ship.playerCannons.length; cannno++) {
											ship.playerCannons[cannno].targetSpin = tempVector.y;
										}
										ship.isShooting = true;
									}
								}
							}
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_OUTSIDE:
						case MotionEvent.ACTION_POINTER_UP:
							// A lifted finger releases whichever of the three controls it owns and
							// frees that id.
							if (this.shootEventIndex == pointerId) {
								ObjectRegistry.INSTANCE.playerShip
								.setShootingFalse();
								if (usejoy) {
									LaserJoystick.setFingerUp();
								}
								this.shootEventIndex = -1;
							}
							if (this.gazEventIndex == pointerId) {
								ObjectRegistry.INSTANCE.playerShip.isPousee = false;
								ObjectRegistry.INSTANCE.playerShip.curPouseeForce = 0;
								Joystick.setFingerUp();
								ship.curPouseePourcentage = 0;
								// for angle
								ship.targetAngle = (int) ship.spin;
								ship.spinSpeed = 0;
								this.gazEventIndex = -1;
							}
							if (this.boosterEventIndex == pointerId) {
								ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled = false;
								this.boosterEventIndex = -1;
								// Releasing the booster clears thrust only when no finger still
								// holds the joystick.
								if (gazEventIndex == -1) {
									ObjectRegistry.INSTANCE.playerShip.isPousee = false;
								}
							}
							id[i] = -1;
							break;
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_POINTER_DOWN:
							id[i] = pointerId;
							x = (int) event.getX(i);
							y = (int) event.getY(i);

							// Any new touch hides a menu that is showing, then goes on with normal
							// handling.
							if (MenuDisplayer.isMenuDisplaying) {
								hideGameMenu();
							}

							// Hit tests in priority order: joystick, radar, missile, booster,
							// laser joystick, right fire zone, menu button; the first match wins.
							if (Joystick.doesTouche(x, y)) {
								Joystick.getAccelInPourcAndAngle(x, y,
										tempVector);
								if (tempVector.x >= 0) {

									ship.curPouseeForce = tempVector.x
											* ship.maxPouseeForce
											/ 100;
									ship.curPouseePourcentage = tempVector.x;
									ship.isPousee = ship.curPouseeForce > 0;

									ship.targetAngle = tempVector.y;
								}
								gazEventIndex = pointerId;
							} else if (Radar.doesTouche(x, y)) {
								// The radar toggles local map mode, and mooveEventId is cleared so
								// the map starts without a drag finger.
								if (!ObjectRegistry.INSTANCE.game.mapMode) {
									mooveEventId = -1;
									ObjectRegistry.INSTANCE.game.setMapMode();
								} else {
									mooveEventId = -1;
									ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
								}
							} else if (HudImages.missileButon.doesTouche(x, y)) {
								ObjectRegistry.INSTANCE.playerShip.requestMissileShoot();
							} else if (HudImages.boosterButton.doesTouche(x, y)) {
								ObjectRegistry.INSTANCE.playerShip.isPousee = true;
								ObjectRegistry.INSTANCE.playerShip.isBoosterEnabled = true;

								boosterEventIndex = pointerId;
							} else {
								if (usejoy
										&& LaserJoystick.doesTouche(x, y)) {
									LaserJoystick
									.getAccelInPourcAndAngle(x, y, tempVector);
									if (tempVector.x >= 0) {
										for (int cannno = 0; cannno < ship.playerCannons.length; cannno++) {
											ship.playerCannons[cannno].targetSpin = tempVector.y;
										}
										ship.isShooting = true;
									}
									shootEventIndex = pointerId;
								} else if (x > GameRenderer.screenWidthX - 300) {
									// Outside the laser joystick, any touch in the rightmost 300
									// pixels fires, e.g. on a screen 1280 wide any x above 980.
									ObjectRegistry.INSTANCE.playerShip.isShooting = true;
									shootEventIndex = pointerId;
								} else if (MenuButonLink.doesTouche(x, y)) {
									if (MultiplayerGame.isInMulti) {
										showExitMultiQuestion();
									} else {
										showGameMenu();
									}
								}
							}
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception is logged and the rest of the event is dropped; ids already changed
			// keep their new values.
			Log.e("JDE", "error during event processing", e);
		}
	}

	/**
	 * Gestion des inputs dans le mode "galaxy map"
	 * 
	 * @param motionEvent
	 *            l'event.
	 */
	public void processInputEventGlobalMapMode(MotionEvent motionEvent) {
		if (motionEvent == null) {
			Log.d("JDE", "Event null, returning");
			return;
		}
		int action, curI = -1, pointerId, x, y;
		action = (motionEvent.getAction() & MotionEvent.ACTION_MASK);
		curI = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int cnt = motionEvent.getPointerCount();
		for (int i = 0; i < 4; i++) {
			if (i >= cnt) {
				id[i] = -1;
				continue;
			}

			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
					|| i == curI) {
				pointerId = motionEvent.getPointerId(i);

				switch (action) {
				case MotionEvent.ACTION_MOVE:
					// Only a pinch acts on moves in the galaxy map; a single finger does not pan,
					// it swipes on release.
					switch (mapMode) {
					case PINCH:
						if (mooveEventId == pointerId) {
							pinch1Position.set(motionEvent.getX(i),
									motionEvent.getY(i));
						}
						if (pinchEventId == pointerId) {
							pinch2Position.set(motionEvent.getX(i),
									motionEvent.getY(i));
						}
						float newDistance = pinch1Position
								.distance(pinch2Position);
						// Fingers spreading give a negative difference, e.g. from 200 to 260 apart
						// gives -60 and a request of -120; the new distance is stored so the next
						// move uses only its own change.
						float xDelt = originalPinchDistance - newDistance;
						ObjectRegistry.INSTANCE.camera.requestMapPinch(
								xDelt * 2.0f, true);
						originalPinchDistance = newDistance;

						break;
					default:
						break;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_POINTER_UP:
					Log.d("JDE", "MAP MODE B4 :" + mapMode.toString());

					// A drag of more than 50 pixels along its dominant axis steps one level,
					// opposite to the finger's direction, e.g. from (100,100) to (200,120): deltaX
					// is -100, so direction -1 (left).
					if (mooveEventId == pointerId) {
						switch (mapMode) {
						case MOOVE:
							float deltaX = initialMooveTouchPosition.x
									- motionEvent.getX(i);
							float deltaY = initialMooveTouchPosition.y
									- motionEvent.getY(i);
							boolean isVerticalTranslation = Math
									.abs(deltaY) > Math.abs(deltaX);
							if (isVerticalTranslation
									&& Math.abs(deltaY) > 50) {
								// on request le goto en y
								requestGalactivMapGoto(deltaY < 0 ? 2 : -2);
							}
							if (!isVerticalTranslation
									&& Math.abs(deltaX) > 50) {
								// on request le goto en x
								requestGalactivMapGoto(deltaX < 0 ? -1 : 1);
							}
							break;
						case NONE:
							// A release with no active camera touch stops any drift.
							decalSpeedX = 0;
							decalSpeedY = 0;
							break;
						default:
							break;
						}
						mapMode = CameraTouchMode.NONE;
						mooveEventId = -1;
					}

					if (pinchEventId == pointerId) {
						pinchEventId = -1;
						mapMode = CameraTouchMode.NONE;
					}
					// The jump only fires when the same finger went down and up on the jump
					// button; it then starts the hyperdrive toward curentSeenLevel if canJump,
					// otherwise it explains why not.
					if (clickJumpId == pointerId) {
						clickJumpId = -1;
						x = (int) motionEvent.getX(i);
						y = (int) motionEvent.getY(i);
						if (HudImages.jumpButton.doesTouche(x, y)) {
							if (canJump) {
								ObjectRegistry.INSTANCE.playerShip.initHyperdriveJumpRequest(curentSeenLevel);
								ObjectRegistry.INSTANCE.game.requestUnSetGlobalMapMode();
							} else {
								showMessageYouCannotJump();
							}
						}
						// This break skips the id reset below for that finger.
						break;
					}
					id[i] = -1;
					break;
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					id[i] = pointerId;
					x = (int) motionEvent.getX(i);
					y = (int) motionEvent.getY(i);
					/**
					 * check if player clicked on the jump image
					 */
					if (HudImages.jumpButton.doesTouche(x, y)) {
						// A press on the jump button is only remembered; it does not take the
						// camera finger.
						clickJumpId = pointerId;

					} else {
						// handle camera moove
						if (mooveEventId == -1) {
							// on est ds le cas d'un touche screen en mode
							// move
							mooveEventId = pointerId;
							// Drag start is recorded with the camera position and time, for swipe
							// detection on release.
							initialMooveTouchPosition.set(x, y);
							initialCamPosition
							.setSameAs(ObjectRegistry.INSTANCE.camera.centerPosition);
							timetoucheMap = SystemClock.uptimeMillis();

							mapMode = CameraTouchMode.MOOVE;
						} else if (pinchEventId == -1) {
							// appui d'un doigt alors qu'un doigt est déjà
							// présent. mode pinch
							pinchEventId = pointerId;
							// The first pinch finger starts from its down position, not its
							// current one, until it moves again.
							mapMode = CameraTouchMode.PINCH;
							pinch1Position.setSameAs(initialMooveTouchPosition);
							pinch2Position.set(x, y);
							originalPinchDistance = pinch1Position
									.distance(pinch2Position);
							decalSpeedX = 0;
							decalSpeedY = 0;
						}

					}

					break;
				}
			}
		}
	}


	/**
	 * gere les evenements au doigt dans la map en cours.
	 * 
	 * @param motionEvent
	 *            l'event
	 */
	public void processInputEventMapMode(MotionEvent motionEvent) {
		PlayerShip.instance();

		if (motionEvent == null) {
			Log.d("JDE", "Event null, returning");
			return;
		}
		int action, curI = -1, pointerId;
		action = (motionEvent.getAction() & MotionEvent.ACTION_MASK);
		curI = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int cnt = motionEvent.getPointerCount();
		for (int i = 0; i < 4; i++) {
			if (i >= cnt) {
				id[i] = -1;
				continue;
			}

			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
					|| i == curI) {
				int x = -1, y = -1;
				try {
					// A pointer index that is no longer valid ends the handling of the whole
					// event.
					pointerId = motionEvent.getPointerId(i);
				} catch (Exception e) {
					return;
				}

				switch (action) {
				case MotionEvent.ACTION_MOVE:
					switch (mapMode) {
					case MOOVE:

						if (mooveEventId == pointerId) {
							// The camera moves by 1.3 times the finger offset from its down point,
							// relative to the camera then. e.g. a finger 100 px left moves camera
							// x by +130, and 100 px lower moves camera y by +130.
							float deltaX = (initialMooveTouchPosition.x - motionEvent
									.getX(i)) * 1.3f;
							float deltaY = (initialMooveTouchPosition.y - motionEvent
									.getY(i)) * 1.3f;
							ObjectRegistry.INSTANCE.camera.centerPosition.x = initialCamPosition.x
									+ deltaX;
							ObjectRegistry.INSTANCE.camera.centerPosition.y = initialCamPosition.y
									- deltaY;

						}
						break;
					case PINCH:
						if (mooveEventId == pointerId) {
							pinch1Position.set(motionEvent.getX(i),
									motionEvent.getY(i));
						}
						if (pinchEventId == pointerId) {
							pinch2Position.set(motionEvent.getX(i),
									motionEvent.getY(i));
						}
						float newDistance = pinch1Position
								.distance(pinch2Position);
						float xDelt = originalPinchDistance - newDistance;
						// Local map pinch uses a factor of 3, against 2 in the galaxy map.
						ObjectRegistry.INSTANCE.camera.requestMapPinch(
								xDelt * 3.0f, false);
						originalPinchDistance = newDistance;

						break;
					default:
						break;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_POINTER_UP:
					if (mooveEventId == pointerId) {
						switch (mapMode) {
						case MOOVE:
							float deltaX = initialMooveTouchPosition.x
									- motionEvent.getX(i);
							float deltaY = initialMooveTouchPosition.y
									- motionEvent.getY(i);
							// A release within 300 ms and 50 px of the press is a tap, passed to
							// cameraClick for double-tap detection; the fling speed is then 30
							// times the offset over the drag time, e.g. 200 px in 100 ms gives 60
							// per turn.
							double touchMap = Math.sqrt((deltaX * deltaX)
									+ (deltaY * deltaY));
							Long et = SystemClock.uptimeMillis()
									- timetoucheMap;
							if (et < 300 && touchMap < 50) {
								cameraClick(motionEvent.getX(i),
										motionEvent.getY(i));
							}
							decalSpeedX = (deltaX * 30) / et;
							decalSpeedY = (deltaY * 30) / et;
							break;
						case NONE:
							decalSpeedX = 0;
							decalSpeedY = 0;
							break;
						default:
							break;
						}
						mapMode = CameraTouchMode.NONE;
						mooveEventId = -1;
					}

					if (pinchEventId == pointerId) {
						pinchEventId = -1;
						mapMode = CameraTouchMode.NONE;
					}
					id[i] = -1;
					Log.d("JDE", "MAP MODE AFTER :" + mapMode.toString());
					break;
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					id[i] = pointerId;
					x = (int) motionEvent.getX(i);
					y = (int) motionEvent.getY(i);
					// handle camera moove
					if (Radar.doesTouche(x, y)) {
						if (!ObjectRegistry.INSTANCE.game.mapMode) {
							ObjectRegistry.INSTANCE.game.setMapMode();
						} else {
							ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
						}
					} else if (MenuButonLink.doesTouche(x, y)) {
						// for now, nothing to do over here
					} else if (HudImages.galaxyButton.doesTouche(x, y)) {
						ObjectRegistry.INSTANCE.game.setGlobalMapMode();
					} else {
						if (mooveEventId == -1) {
							// on est ds le cas d'un touche screen en mode
							// move
							mooveEventId = pointerId;
							initialMooveTouchPosition.set(x, y);
							initialCamPosition
							.setSameAs(ObjectRegistry.INSTANCE.camera.centerPosition);
							timetoucheMap = SystemClock.uptimeMillis();

							mapMode = CameraTouchMode.MOOVE;
						} else if (pinchEventId == -1) {
							// appui d'un doigt alors qu'un doigt est déjà
							// présent. mode pinch
							pinchEventId = pointerId;
							mapMode = CameraTouchMode.PINCH;
							pinch1Position.setSameAs(initialMooveTouchPosition);
							pinch2Position.set(x, y);
							originalPinchDistance = pinch1Position
									.distance(pinch2Position);
							decalSpeedX = 0;
							decalSpeedY = 0;
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Buttons mirror the touch controls: R1/R2 held to shoot, A held for the booster, Y opens the
	 * map, B asks to exit; L1/L2 request a missile on every key event, whether press or release.
	 */
	public void processMogaInGameKeyEvent(InputObject inputObject) {
		PlayerShip ship = ObjectRegistry.INSTANCE.playerShip;
		boolean down = inputObject.mogaButonEvent == KeyEvent.ACTION_DOWN;
		switch (inputObject.mogaButonCode) {
		case KeyEvent.KEYCODE_BUTTON_R1:
		case KeyEvent.KEYCODE_BUTTON_R2:
			ship.isShooting = down;
			break;
		case KeyEvent.KEYCODE_BUTTON_A:
			ship.isBoosterEnabled = down;
			break;
		case KeyEvent.KEYCODE_BUTTON_L1:
		case KeyEvent.KEYCODE_BUTTON_L2:
			ship.requestMissileShoot();
			break;
		case KeyEvent.KEYCODE_BUTTON_Y:
			if (down) {
				ObjectRegistry.INSTANCE.game.setMapMode();
			}
			break;
		case KeyEvent.KEYCODE_BUTTON_B:
			if (down) {
				requestExitGame();
			}
			break;
		}
	}

	public void processMogaInGameMotionEvent(InputObject inputObject) {
		Config config = ObjectRegistry.INSTANCE.config;
		PlayerShip ship = ObjectRegistry.INSTANCE.playerShip;

		// One stick control angle & pouset
		tempVector.set(inputObject.mogaMotionX, -inputObject.mogaMotionY);

		// Stick angle in degrees, shifted by 90 and normalized with Element.normalizeSpin to give
		// the ship's target angle.
		float angle = Element.normalizeSpin((float) Math.toDegrees(Vector2.ZERO
				.getAngularWithInRad(tempVector)) % 360 + 90);

		float acceleration = tempVector.length();

		// Inside the dead zone the ship coasts and keeps its heading. Outside it, thrust is on
		// only above accelMoga, and accelMoga..1 rescales to 0..1, e.g. accelMoga 0.2 and stick
		// 0.6 give 0.4 / 0.8 = 0.5, so 50%.
		if (acceleration > config.deadZoneMoga) {
			ship.isPousee = acceleration > config.accelMoga;
			float deltaPourc = (acceleration - config.accelMoga)
					/ (1 - config.accelMoga);
			ship.curPouseeForce = ship.maxPouseeForce
					* deltaPourc;
			ship.curPouseePourcentage = deltaPourc * 100;
			ship.targetAngle = angle;
		} else {
			ship.isPousee = false;
			ship.curPouseePourcentage = 0;
			ship.targetAngle = ship.spin;
		}

		// handle shooting if needed (when shooting direction altered)
		if (ship.shipSpec.laserType.useJoystick) {
			// another stick control weapon direction if needed
			tempVector.set(inputObject.mogaMotionRX,
					-inputObject.mogaMotionRY);
			angle = Element.normalizeSpin((float) Math.toDegrees(Vector2.ZERO
					.getAngularWithInRad(tempVector)) % 360 + 90);

			acceleration = tempVector.length();

			// Cannons turn only while the right stick is out of the dead zone, and shooting lasts
			// exactly that long.
			if (acceleration > config.deadZoneMoga) {
				for (int i = 0; i < ship.playerCannons.length; i++) {
					ship.playerCannons[i].targetSpin = angle;
				}
			}

			boolean oldIsShooting = ship.isShooting;
			ship.isShooting = acceleration > config.deadZoneMoga;

			// Letting go of the right stick ends shooting through setShootingFalse.
			if (oldIsShooting && !ship.isShooting) {
				// release stick
				ObjectRegistry.INSTANCE.playerShip.setShootingFalse();
			}
		}

	}

	public void processMogaInMapKeyEvent(InputObject inputObject) {
		// Moga map input is ignored while the camera goes back to the player.
		if (requestBackFromMap) {
			return;
		}
		boolean down = inputObject.mogaButonEvent == KeyEvent.ACTION_DOWN;

		switch (inputObject.mogaButonCode) {
		// B leaves whichever map level is shown, the galaxy map or the local map.
		case KeyEvent.KEYCODE_BUTTON_B:
			if (ObjectRegistry.INSTANCE.game.globalMapMode) {
				if (down) {
					ObjectRegistry.INSTANCE.game.requestUnSetGlobalMapMode();
				}
			} else {
				if (down) {
					ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
				}
			}
			break;
		// Y switches between the local and the galaxy map.
		case KeyEvent.KEYCODE_BUTTON_Y:
			if (!ObjectRegistry.INSTANCE.game.globalMapMode) {
				if (down) {
					ObjectRegistry.INSTANCE.game.setGlobalMapMode();
				}
			} else {
				if (down) {
					ObjectRegistry.INSTANCE.game.setMapMode();
				}
			}
			break;
		case KeyEvent.KEYCODE_BUTTON_L1:
		case KeyEvent.KEYCODE_BUTTON_L2:
			// Each zoom pair clears the other flag, so at most one zoom direction is active.
			mapMogaDeZoomEnabled = down;
			mapMogaZoomEnabled = false;
			break;
		case KeyEvent.KEYCODE_BUTTON_R1:
		case KeyEvent.KEYCODE_BUTTON_R2:
			mapMogaDeZoomEnabled = false;
			mapMogaZoomEnabled = down;
			break;
		// A jumps to the seen level when canJump is set, otherwise explains why not.
		case KeyEvent.KEYCODE_BUTTON_A:
			if (down) {
				if (canJump) {
					ObjectRegistry.INSTANCE.playerShip.initHyperdriveJumpRequest(curentSeenLevel);
					ObjectRegistry.INSTANCE.game.requestUnSetGlobalMapMode();
				} else {
					showMessageYouCannotJump();
				}
			}
			break;
		}
	}

	/**
	 * Held R1/R2 in map mode: the map display methods request a negative zoom of 2500 per second
	 * while true.
	 */
	public boolean mapMogaZoomEnabled = false;

	/**
	 * Held L1/L2 in map mode: a positive zoom of 2500 per second while true.
	 */
	public boolean mapMogaDeZoomEnabled = false;

	public void processMogaInMapMotionEvent(InputObject inputObject) {
		if (requestBackFromMap) {
			return;
		}
		Config config = ObjectRegistry.INSTANCE.config;
		tempVector.length();
		// The galaxy map reads the stick directly in doDisplayGlobalMapMode, so motion events are
		// ignored there.
		if (ObjectRegistry.INSTANCE.game.globalMapMode) {
			return;
		}
		// The stick sets the local map drift directly, 80 per full deflection, e.g. 0.5 gives 40
		// per turn; doDisplayMap applies it each turn without decay while the Moga is connected.
		decalSpeedX = inputObject.mogaMotionX * 80;
		decalSpeedY = inputObject.mogaMotionY * 80;
	}

	/**
	 * check a level to send the go to map request
	 * 
	 * @param direction
	 *            the direction to see -1 = left 1 = right -2 = bottom + 2 =
	 *            top.
	 */
	private void requestGalactivMapGoto(int direction) {
		// Only a visited neighbour can be stepped to; otherwise nothing changes.
		LevelId curToSee = null;
		switch (direction) {
		case -1:
			if (curentSeenLevel.left != null && ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(curentSeenLevel.left)) {
				curToSee = curentSeenLevel.left;
			}
			break;
		case 1:
			if (curentSeenLevel.right != null && ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(curentSeenLevel.right)) {
				curToSee = curentSeenLevel.right;
			}
			break;
		case -2:
			if (curentSeenLevel.bottom != null && ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(curentSeenLevel.bottom)) {
				curToSee = curentSeenLevel.bottom;
			}
			break;
		case 2:
			if (curentSeenLevel.top != null && ObjectRegistry.INSTANCE.levelProperties.isLevelVisited(curentSeenLevel.top)) {
				curToSee = curentSeenLevel.top;
			}
			break;
		}

		if (curToSee != null) {
			// The speed covers the gap in 200 ms, e.g. a neighbour 400 units to the right gives 2
			// per ms; the glide snaps onto the target when it passes it.
			decalSpeedX = (curToSee.mapPos.x - curentSeenLevel.mapPos.x) / 200;
			decalSpeedY = (curToSee.mapPos.y - curentSeenLevel.mapPos.y) / 200;
			curentSeenLevel = curToSee;

		}
	}

	/**
	 * demande que la vue de la galaxy map revienne sur le level du joueur.
	 */
	public void requestBackFromGalaxyMap() {
		// Same glide toward the player's level, but covering the gap in 600 ms.
		LevelId playerLevel = ObjectRegistry.INSTANCE.game.currentLevel.id;
		decalSpeedX = (playerLevel.mapPos.x - curentSeenLevel.mapPos.x) / 600f;
		decalSpeedY = (playerLevel.mapPos.y - curentSeenLevel.mapPos.y) / 600f;
		curentSeenLevel = playerLevel;
	}

	/**
	 * request the mobile shop display
	 */
	public void requestDisplayMobileShop(int timeInMillis) {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION",
				MessageBuilder.MessageType.MESSAGE_MOBILE_SHOP.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, timeInMillis);
	}

	public void requestExitGame() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION",
				MessageBuilder.MessageType.MESSAGE_WILLING_EXIT_GAME.name());
		message.setData(bundle);
		// Exit request handled after 1 ms.
		msgHandler.sendMessageDelayed(message, 1);
	}

	/**
	 * request reload level in X time
	 * 
	 * @param timeInMilliSeconde
	 *            the time to wait
	 */
	public void requestReloadLevelIn(int timeInMilliSeconde) {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.RELOAD_LEVEL.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, timeInMilliSeconde);
	}

	public void requestStop() {
		// Only clears the flag; the loop finishes its current turn before stopping.
		running = false;
	}

	/**
	 * This call should be synchronized... Resume the game.
	 */
	public void resumeGame() {
		// applyGear runs before notifyAll wakes the loop waiting on mPauseLock, so the first turn
		// after a pause uses the re-applied gear.
		synchronized (mPauseLock) {

			paused = false;
			ObjectRegistry.INSTANCE.playerShip.applyGear();
			mPauseLock.notifyAll();
		}
	}


	private int nextTimePing = 0;

	/**
	 * lock on lastEvent emitted
	 */
	boolean lastMultiEventAck = true;
	
	/**
	 * The game main loop
	 */
	@Override
	public void run() {

		/**
		 * first iteration init
		 */
		lastTime = curUpTime = SystemClock.uptimeMillis();
		long delay, elapsedTimeInMillis;

		/**
		 * on loop tant que le thread est en running
		 */
		while (running) {
			// We wait until started.
			if (!game.started) {
				// Until the game is started the loop goes straight back to this check, without
				// waiting for the renderer or sleeping.
				continue;
			}

			// one loop turn
			ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
			// we calculate the actual update time as tick to our previous
			// tick
			curUpTime = SystemClock.uptimeMillis();
			// Elapsed time since the last updated turn, not since the last loop turn.
			elapsedTimeInMillis = curUpTime - lastTime;
			// we do not update if game is paused or if
			// previous update is lower than 12 ms.
			if (elapsedTimeInMillis > 12 && !paused) {

				// clamp the elapsed time to 100 ms
				if (elapsedTimeInMillis > 100) {
					// e.g. a 250 ms stall is simulated as 100 ms. Turns of 12 ms or less leave
					// lastTime as it is, so their time adds up into the next update.
					elapsedTimeInMillis = 100;
				}
				lastTime = curUpTime;

				// Apply inputs. Players / UI ?
				processInput();

				// apply multi events
				if (MultiplayerGame.isInMulti) {
					// Server events are applied after local input and before physics, so server
					// positions are in place for this turn's prediction.
					processMultiEvents();
					MultiplayerGame.messageDisplayRepository
					.onTick(elapsedTimeInMillis);
				}

				/**
				 * si on est ds le cas d'une map, on rentre ds un mode spécial.
				 */
				if (ObjectRegistry.INSTANCE.game.mapMode) {
					// global or local depending on what the user asked
					if (ObjectRegistry.INSTANCE.game.globalMapMode) {
						// Map modes move no elements and leave the periodic countdowns untouched.
						doDisplayGlobalMapMode(elapsedTimeInMillis);
					} else {
						doDisplayMap(elapsedTimeInMillis);
					}
				} else {

					/*
					 * every 100ms, every second, every 10 sec, and every 30 sec
					 * counters
					 */
					oneSecondNextTime -= elapsedTimeInMillis;
					tenSecNextTime -= elapsedTimeInMillis;
					thirtySecNextTime -= elapsedTimeInMillis;
					hundredMilliSecNextTime -= elapsedTimeInMillis;

					// do camera zoom an rotation move
					ObjectRegistry.INSTANCE.camera.snapToTarget(elapsedTimeInMillis);

					// ok, so let's do all physic required for this real world (still)
					if (MultiplayerGame.isInMulti) {
						// Multiplayer physics also sends pings and input changes and checks for
						// server timeouts.
						doPhysicMulti(elapsedTimeInMillis);
					} else {
						doPhysic(elapsedTimeInMillis);
					}

					// And the PRICE
					ObjectRegistry.INSTANCE.priceConf.lastGameMillisec += elapsedTimeInMillis;
					// Playing time and level time advance only outside map mode.
					ObjectRegistry.INSTANCE.game.playerInfo.onTime(elapsedTimeInMillis);

					// level time update
					ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli += elapsedTimeInMillis;

					// a update welcome message currently ?
					if (WelcomeMessage.isActive) {
						WelcomeMessage.updateCounter(elapsedTimeInMillis);
					}

					// Periodic ticks run after physics, so they see this turn's state.
					if (hundredMilliSecNextTime <= 0) {
						every100Ms();
					}

					if (oneSecondNextTime <= 0) {
						everyOneSeconds();
					}

					if (oneSecondNextTime <= 0) {
						everyOneSeconds();
					}

					if (tenSecNextTime <= 0) {
						everyTenSec();
					}

					if (thirtySecNextTime <= 0) {
						everyThirtySec();
					}
				}
			}

			// sleep so that a loop turn lasts at least 16 ms
			ObjectRegistry.INSTANCE.renderQueue.swapQueues(ObjectRegistry.INSTANCE.gameRenderer);
			// Frame pacing after the render queues are swapped: sleep for what is left of 16 ms
			// since the turn began, e.g. 5 ms of work sleeps 11 ms.
			delay = SystemClock.uptimeMillis() - curUpTime;
			if (delay < 16) {
				try {
					Thread.sleep(16 - delay);
				} catch (InterruptedException er) {
					;
				}
			}
			synchronized (mPauseLock) {
				// The pause wait comes after the swap and sleep; resumeGame's notifyAll ends it,
				// and the while loop checks paused again after each wakeup.
				if (paused) {
					while (paused) {
						try {
							mPauseLock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Process the queued input events (2 = touch, 3 = moga key, 4 = moga
	 * motion)
	 */
	private void processInput() {
		// The mode flags are read per event, so an event that switches map mode changes where the
		// queued events after it go; every taken object goes back to its pool in finally.
		synchronized (inputQueueMutex) {
			ArrayBlockingQueue<InputObject> q = inputQueue;
			while (!q.isEmpty()) {
				InputObject inputObject = null;
				try {
					inputObject = q.take();
					switch (inputObject.eventType) {
					case 2:
						if (ObjectRegistry.INSTANCE.game.mapMode) {
							if (ObjectRegistry.INSTANCE.game.globalMapMode) {
								processInputEventGlobalMapMode(inputObject.motionEvent);
							} else {
								processInputEventMapMode(inputObject.motionEvent);
							}
						} else {
							processInputEvent(inputObject.motionEvent);
						}
						break;
					case 3:
						if (ObjectRegistry.INSTANCE.game.mapMode) {
							processMogaInMapKeyEvent(inputObject);
						} else {
							processMogaInGameKeyEvent(inputObject);
						}
						break;
					case 4:
						if (ObjectRegistry.INSTANCE.game.mapMode) {
							processMogaInMapMotionEvent(inputObject);
						} else {
							processMogaInGameMotionEvent(inputObject);
						}
						break;
					default:
						break;
					}
				} catch (InterruptedException e) {
					Log.e("JDE", e.getMessage(), e);
				} finally {
					if (inputObject != null) {
						inputObject.returnToPool();
					}
				}
			}
		}
	}

	/**
	 * Apply a multiplayer game event (kills, scores, players joining...)
	 * 
	 * @param multiEvent
	 *            the game event
	 */
	private void handleMultiGameEvent(MultiPlayerEvent multiEvent) {
		switch (multiEvent.gameEventKind) {
		case PLAYER_KILLED_BY: {
			Element killed = ObjectRegistry.INSTANCE.game.currentLevel
					.getElementById(multiEvent.objectId);
			Element killer = ObjectRegistry.INSTANCE.game.currentLevel
					.getElementById(multiEvent.objectId2);
			// Both ids must resolve in the level. The local player is matched by playerId and
			// shown as YOU; the other elements are cast to HumanPlayer, and a failed cast is
			// logged by processMultiEvents.
			if (killed != null && killer != null) {
				if (killed.objectId == MultiplayerGame.playerId.id) {
					HumanPlayer killerPlayer = (HumanPlayer) killer;
					MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newKilledByMultiMessage()
							.init(killerPlayer.specificName, killerPlayer.team, YOU, MultiplayerGame.team));
					if (killerPlayer.isDev()) {
						AchievementEventListener.onKilledByTheDevInMulti();
					}
					Logs.i("You were killed by" + killerPlayer.specificName);
				} else if (killer.objectId == MultiplayerGame.playerId.id) {
					HumanPlayer killedPlayer = (HumanPlayer) killed;
					Logs.i("You killed" + killedPlayer.specificName);
					MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newKilledByMultiMessage()
							.init(YOU, MultiplayerGame.team, killedPlayer.specificName, killedPlayer.team));
					AchievementEventListener.onMultiplayerKill();
					if (killedPlayer.isDev()) {
						AchievementEventListener.onDevKilledInMulti();
					}
				} else {
					HumanPlayer killerPlayer = (HumanPlayer) killer;
					HumanPlayer killedPlayer = (HumanPlayer) killed;
					Logs.i(killerPlayer.specificName + " killed " + killedPlayer.specificName);
					MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newKilledByMultiMessage()
							.init(killerPlayer.specificName, killerPlayer.team, killedPlayer.specificName,
									killedPlayer.team));
				}
			}
			break;
		}
		case PLAYER_DECO: {
			Element e = ObjectRegistry.INSTANCE.game.currentLevel
					.getElementById(multiEvent.objectId);
			if (e instanceof HumanPlayer) {
				HumanPlayer hp = (HumanPlayer) e;
				Logs.i("player " + hp.specificName + " disconnected");
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("player " + hp.specificName + " disconnected", 1, 0.4f, 1, 1));
			}
			// The spec cache entry is dropped; a missing entry is only logged.
			if (MultiplayerGame.playerSpecMap.containsKey(multiEvent.objectId)) {
				MultiplayerGame.playerSpecMap.remove(Integer.valueOf(multiEvent.objectId));
			} else {
				Logs.w("Player that disconnected not found in the playerspec map (player id :"
						+ multiEvent.objectId + ")");
			}
			break;
		}
		case TEAM_FFA_SCORE_CHANGED:
			Logs.i("Score update : A ->" + multiEvent.scoreA + " B ->" + multiEvent.scoreB + " C->"
					+ multiEvent.scoreC);
			// Only team A and B scores are stored; C is only logged.
			MultiplayerGame.scoreTeamA = multiEvent.scoreA;
			MultiplayerGame.scoreTeamB = multiEvent.scoreB;
			MultiplayerGame.scoreUpdated = true;
			break;
		case PLAYER_DEATH: {
			// A death message uses the local name or the cached spec; an id without a cached spec
			// produces no message.
			if (multiEvent.objectId == MultiplayerGame.playerId.id) {
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newPlayerDeathMultiMessage()
						.init(MultiplayerGame.playerName, MultiplayerGame.team));
			} else {
				MultiPlayerSpec pSpec = MultiplayerGame.playerSpecMap.get(multiEvent.objectId);
				if (pSpec != null) {
					MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newPlayerDeathMultiMessage()
							.init(pSpec.playerName, pSpec.team));
				}
			}
			break;
		}
		case SERVER_TEXT:
			MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
					.init(multiEvent.text, 1, 0.4f, 1, 1));
			break;
		case TEAM_WON: {
			// The win or loss is decided by comparing the local team with the winning team.
			if (MultiplayerGame.team.equals(multiEvent.team)) {
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("Your team won the battle !!!", 1, 0.4f, 1, 0.4f));
				WelcomeMessage.setText("Victory", "Your team won");
				AchievementEventListener.onMultiplayerBattleWon();
			} else {
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("Your team lost the battle !!!", 1, 1, 0.4f, 0.4f));
				WelcomeMessage.setText("Defeat", "Your team lost");
			}
			int reward = multiEvent.reward;
			// The reward is credited only from 1 to 99999, shown as a gold text added as draw-only
			// and as a chat line.
			if (reward > 0 && reward < 100000) {
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(reward);
				GoldTextMessage goldMessage = GamePools.newGoldMessage()
						.init("+" + reward + " c", ObjectRegistry.INSTANCE.playerShip)
						.withTextSize(TextSize.NORMALPLUS).withLifeTimeInSec(5);
				ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(goldMessage);
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("Battle reward : " + reward + " credits.", 1, 0.93333334f, 0.4862745f, 1));
			}
			break;
		}
		case PLAYER_SWITCHED_TEAM: {
			// On a switch of the local player, other players' colours and the portals are
			// refreshed, and the break ends the case.
			if (multiEvent.objectId == MultiplayerGame.playerId.id) {
				MultiplayerGame.team = multiEvent.team;
				ObjectRegistry.INSTANCE.game.currentLevel.updateOtherPlayerColorRelatedToTeam();
				ObjectRegistry.INSTANCE.game.currentLevel.reloadMultiPortalsAfterTeamSwitch();
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("You switched team (autobalance)", 1, 0.4f, 1, 1));
				break;
			}
			Element e = ObjectRegistry.INSTANCE.game.currentLevel
					.getElementById(multiEvent.objectId);
			if (e instanceof HumanPlayer) {
				HumanPlayer hp = (HumanPlayer) e;
				hp.team = multiEvent.team;
				hp.updateRadarAndShieldColor();
				MultiPlayerSpec pSpec = MultiplayerGame.playerSpecMap.get(multiEvent.objectId);
				if (pSpec != null) {
					pSpec.team = multiEvent.team;
				} else {
					Logs.w("Player that switched team not found in the playerspec map (player id :"
							+ multiEvent.objectId + ")");
				}
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("Player " + hp.specificName + " switched team (autobalance)", 1, 0.4f, 1, 1));
			}
			break;
		}
		case PLAYER_JOIN:
			// Joins of other players are cached in playerSpecMap so their later position updates
			// can build them at once; the local player's own join is ignored.
			if (multiEvent.objectId != MultiplayerGame.playerId.id) {
				MultiPlayerSpec pSpec = new MultiPlayerSpec();
				pSpec.playerName = multiEvent.objectName;
				pSpec.playerId = multiEvent.objectId;
				pSpec.shipIndex = multiEvent.shipIndex;
				pSpec.laserIndex = multiEvent.laserIndex;
				pSpec.shieldIndex = multiEvent.shieldIndex;
				pSpec.team = multiEvent.team;
				MultiplayerGame.playerSpecMap.put(pSpec.playerId, pSpec);
				Logs.i("Player " + pSpec.playerName + " joined the game in team " + pSpec.team);
				MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
						.init("Player " + pSpec.playerName + " connected", 1, 0.4f, 1, 1));
				if (pSpec.playerName.equalsIgnoreCase("StarDev")) {
					MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
							.init("Wow the game dev just joined the game !", 1, 0.5372549f, 0.39607844f,
									0.70980394f));
				}
			}
			break;
		case AWAY_FROM_CENTER:
			MultiplayerGame.messageDisplayRepository.addMessage(GamePools.newSimpleTextMultiMessage()
					.init("get back to game zone !", 1, 1, 0.3f, 0.3f));
			break;
		case SWIPE_LEVEL_DATA:
			// Level data reset is delegated to the level's multiSwipe.
			ObjectRegistry.INSTANCE.game.currentLevel.multiSwipe();
			break;
		default:
			break;
		}
	}

	/**
	 * Process multiplayer events and apply them on the game
	 */
	private void processMultiEvents() {
		synchronized (multiEventMutex) {
			// Clock sync is read once per drain; position updates are skipped until it is ok,
			// while other event kinds still apply.
			boolean canDoMultiUpdate = ClockSync.clockSyncOk();

			ArrayBlockingQueue<MultiPlayerEvent> q = multiEventQueue;
			// do multi events
			while (!q.isEmpty()) {
				MultiPlayerEvent multiEvent = null;
				try {
					multiEvent = q.take();
					switch (multiEvent.kind) {
					case GAME_EVENT:
						handleMultiGameEvent(multiEvent);
						break;
					case ELEM_REMOVED:
						/**
						 * something was removed from the multi world
						 */
						Element e = ObjectRegistry.INSTANCE.game.currentLevel
								.getElementById(multiEvent.objectId);
						if (e != null) {
							// The element handles its own removal from the event.
							e.applyServerMultiRemoval(multiEvent);
						}
						break;
					case HUMAIN_PLAYER_SPECS:
						Element p = ObjectRegistry.INSTANCE.game.currentLevel
								.getElementById(multiEvent.objectId);
						// A player waiting for specs is added to the level once they arrive; the
						// specs are also cached by id for later rebuilds.
						if (p != null && p instanceof HumanPlayer) {
							HumanPlayer hp = (HumanPlayer) p;
							if (hp.status.equals(HumanPlayer.Status.WAITING_PLAYER_SPEC)) {
								ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(hp);
							}
							hp.setSpecificName(multiEvent.objectName);
							hp.setSpecs(multiEvent.shipIndex,
									multiEvent.shieldIndex,
									multiEvent.laserIndex, multiEvent.team);
							MultiPlayerSpec pSpec = new MultiPlayerSpec();
							pSpec.team = multiEvent.team;
							pSpec.playerName = multiEvent.objectName;
							pSpec.shieldIndex = multiEvent.shieldIndex;
							pSpec.shipIndex = multiEvent.shipIndex;
							pSpec.laserIndex = multiEvent.laserIndex;
							MultiplayerGame.playerSpecMap.put(
									multiEvent.objectId, pSpec);
							Logs.i("new player specs set and added to cache");
						}
						break;
					case UPDATE_ELEMENT_POS:
						if (!canDoMultiUpdate) {
							break;
						}
						Element elem = ObjectRegistry.INSTANCE.game.currentLevel
								.getElementById(multiEvent.objectId);

						// An unknown id creates the element from the event type; unhandled types
						// leave elem null and the update is dropped.
						if (elem == null) {
							switch (multiEvent.elemType) {
							case PLAYER_SHIP:
								/**
								 * good old update is both for the humain player
								 * and us.
								 */
								if (multiEvent.objectId == MultiplayerGame.playerId.id) {
									// The local ship is mapped under the server id, re-queued if
									// it is not in the level, and marked not removed.
									ObjectRegistry.INSTANCE.game.currentLevel.multiplayerElementIds
									.put(multiEvent.objectId,
											ObjectRegistry.INSTANCE.playerShip);
									/**
									 * If for some weird reason we are not present in the elements
									 * add us.
									 */
									if (!ObjectRegistry.INSTANCE.game.currentLevel.elements.contains(ObjectRegistry.INSTANCE.playerShip)) {
										ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(ObjectRegistry.INSTANCE.playerShip);
									}
									ObjectRegistry.INSTANCE.playerShip.removed = false;
									ObjectRegistry.INSTANCE.playerShip.objectId = multiEvent.objectId;
									elem = ObjectRegistry.INSTANCE.playerShip;
								} else {
									// A new remote player joins the level at once only if its
									// specs are cached; otherwise it is only registered by id and
									// its specs are requested, and the specs reply adds it if its
									// status is WAITING_PLAYER_SPEC.
									HumanPlayer newPlayer = GamePools.newHumanPlayer().init(
											multiEvent.objectId);
									newPlayer.lastServerUpdate = 0;
									ObjectRegistry.INSTANCE.game.currentLevel.multiplayerElementIds
									.put(newPlayer.objectId, newPlayer);
									if (MultiplayerGame.playerSpecMap
											.containsKey(multiEvent.objectId)) {
										MultiPlayerSpec pSpec = MultiplayerGame.playerSpecMap
												.get(multiEvent.objectId);
										ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(newPlayer);
										newPlayer.setSpecificName(pSpec.playerName);
										newPlayer.setSpecs(pSpec.shipIndex,
												pSpec.shieldIndex,
												pSpec.laserIndex, pSpec.team);
										Logs.i("new player specs set from cache");
										elem = newPlayer;
									} else {
										Logs.i("Recieve player update but I don't know his specs asking server..., playerId :"
												+ multiEvent.objectId);
										ObjectRegistry.INSTANCE.udpHandler.sender
										.sendHumainPlayerSpecsRequest(multiEvent.objectId);
										elem = newPlayer;
									}
								}
								break;
							case PLAYER_LASER:
								/**
								 * Bullets new bullet spawn from a player.
								 */
								EnergyBullet laser = GamePools.newEnnergyBullet();
								Element sender = ObjectRegistry.INSTANCE.game.currentLevel
										.getElementById(multiEvent.senderId);
								/**
								 * Check if the laser comes from us or our team
								 */
								boolean isFriendly = false;
								// Own lasers are always friendly, FFA lasers from others never
								// are, team modes compare the sender's team, and other game types
								// stay unfriendly.
								if (multiEvent.senderId == MultiplayerGame.playerId.id) {
									isFriendly = true;
								} else {
									switch (MultiplayerGame.gameType) {
									case FFA:
										isFriendly = false;
										break;
									case COOP_ARENA:
									case TEAM_DEATHMATCH:
										if (sender != null
												&& sender instanceof HumanPlayer) {
											HumanPlayer hp = (HumanPlayer) sender;
											isFriendly = hp.team
													.equals(MultiplayerGame.team);
										}
										break;

									default:
										break;
									}
								}

								// Friendly and hostile lasers differ only in colour here.
								if (isFriendly) {
									laser.init(0, 10000, sender, 1, 0.4f,
											0.4f, 1, AlterationSpecs.DEFAULT);
								} else {
									laser.init(0, 10000, sender, 1, 1f, 0.2f,
											0.2f, AlterationSpecs.DEFAULT);
								}

								laser.objectId = multiEvent.objectId;
								laser.lifeTimeInMilli = multiEvent.lifeTimeInMilli;
								// apply to set the location...
								laser.applyServerMultiUpdate(multiEvent);
								elem = laser;
								// sound only when the laser is near the player
								if (laser.position.distance(PlayerShip
										.instance().position) < 2000) {
									// The laser sound plays only when the new laser is within 2000
									// units of the player ship.
									if (isFriendly) {
										ObjectRegistry.INSTANCE.soundManager
										.playPlayerLaser();
									} else {
										ObjectRegistry.INSTANCE.soundManager
										.playLaserEnnemis();
									}
								}
								ObjectRegistry.INSTANCE.game.currentLevel.multiplayerElementIds.put(
										laser.objectId, elem);
								ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(elem);
								break;
							case ASTEROID:
								/**
								 * Create an asteroid from server
								 */
								Asteroid a = GamePools.newAsteroid();
								// Asteroids are built from the event's position, speed and spin,
								// with lastServerUpdate 0.
								elem = a;
								a.init(multiEvent.pos, multiEvent.speed,
										multiEvent.spinSpeed);
								a.objectId = multiEvent.objectId;
								a.lastServerUpdate = 0;
								ObjectRegistry.INSTANCE.game.currentLevel.multiplayerElementIds
								.put(a.objectId, elem);
								ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(elem);
								break;
							default:
								break;
							}
						}
						/**
						 * we apply the update only if the update we got is
						 * OLDER than multi event.
						 */
						if (elem != null
								&& elem.lastServerUpdate < multiEvent.timeMark) {
							// Only events with a newer time mark apply, e.g. a stored mark of 120
							// ignores an event marked 115; newly created elements start at 0.
							elem.applyServerMultiUpdate(multiEvent);
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					// A failure is logged and draining goes on with the next event; the event is
					// recycled either way.
					Logs.e("Error while processing multiplayer event ", e);
				} finally {
					if (multiEvent != null) {
						multiEvent.recycleToPool();
					}
				}
			}
		}
	}

	public void setHandler(Handler msgHandler) {
		// Later UI messages go to the new handler.
		this.msgHandler = msgHandler;
	}

	public void showCasinoMenu() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_CASINO.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 50);
	}

	public void showDialog(int imageId, int characNameId, int dialog,
			int delayInMillis) {
		// Overloads default force to false and the post-display action to null.
		showDialog(imageId, characNameId, dialog, delayInMillis, false, null);
	}

	public void showDialog(int imageId, int characNameId, int dialog,
			int delayInMillis, String postAction) {
		showDialog(imageId, characNameId, dialog, delayInMillis, false, postAction);
	}

	public void showDialog(int imageId, int characNameId, int dialog,
			int delayInMillis, boolean force) {
		showDialog(imageId, characNameId, dialog, delayInMillis, force, null);
	}

	public void showDialog(int imageId, int characNameId, int dialog,
			int delayInMillis, boolean force, String postDisplayRequestAction) {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_DIALOG.name());
		bundle.putInt("CHARNAME", characNameId);
		bundle.putInt("IMAGE", imageId);
		bundle.putInt("TEXT", dialog);
		bundle.putBoolean("FORCE", force);
		// POST_ACTION may be null.
		bundle.putString("POST_ACTION", postDisplayRequestAction);
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, delayInMillis);
	}

	public void showDialog(CharacterDialog d) {
		showDialog(d.characterImage, d.characterName, d.dialogue,
				d.delayInMilli);
	}

	/**
	 * request the exit multiplayer question display
	 */
	public void showExitMultiQuestion() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_WILLING_EXIT_MULTI.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 50);
	}

	/**
	 * request menu display
	 */
	public void showGameMenu() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MENU.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 50);
	}

	public void showMessageYouCannotJump() {
		// Casts the hyperdrive gear spec; an enabled engine selects the not-enough-cells dialog, a
		// disabled one the no-engine dialog.
		if (((HyperdriveEngineSpec) ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine
				.getGearSpec()).enabled) {
			showDialog(CharacterDialog.ofDroid(R.string.notEnoughCellToJumpMessage, 1));
		} else {
			showDialog(CharacterDialog.ofDroid(R.string.noJumpEngineMessage, 1));
		}
	}

	/**
	 * request the mission menu display
	 */
	public void showMissionMenu() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MISSION.name());
		message.setData(bundle);
		// Mission menu opens after 500 ms.
		msgHandler.sendMessageDelayed(message, 500);
	}

	/**
	 * request the mobile shop display
	 */
	public void showMobileSellerStationMenu() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MOBILE_SHOP.name());
		message.setData(bundle);
		// Mobile shop opens after 1 ms.
		msgHandler.sendMessageDelayed(message, 1);
	}

	/**
	 * request the station menu display
	 */
	public void showStationMenu() {
		Message message = msgHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("ACTION", MessageBuilder.MessageType.MESSAGE_STATION.name());
		message.setData(bundle);
		msgHandler.sendMessageDelayed(message, 50);
	}

	/**
	 * Does nothing.
	 */
	public synchronized void waitCommitPhysicEnded() {
		// Being synchronized on this thread object, the call only returns once no level commit of
		// doPhysic or doPhysicMulti holds the monitor.
		return;
	}

}

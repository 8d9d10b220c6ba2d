/*
 * Draws each frame from a render queue that another thread hands over, then draws the animated
 * elements and the HUD on top. setDrawQueue stores the queue and raises a flag under drawLock.
 * onDrawFrame waits on that flag, then, while holding the renderer's own monitor, draws the
 * background, background objects, fog, queued elements, animated elements and HUD.
 * onSurfaceChanged sets the projection, stores the screen size, places the HUD, reloads the fonts
 * and clears the cached text offsets. Static fields hold the screen geometry and fonts, and other
 * code reads them through drawText. Many cached offsets use -1 to mean "recompute on the next
 * draw".
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.opengl.GLU;
import android.os.SystemClock;
import android.util.Log;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.display.AnimatedDrawable;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.display.RenderElement;
import fr.zallatia.spacecorsaJJ.display.TextureLibrary;
import fr.zallatia.spacecorsaJJ.display.hud.HudImages;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBar;
import fr.zallatia.spacecorsaJJ.display.hud.Joystick;
import fr.zallatia.spacecorsaJJ.display.hud.LaserJoystick;
import fr.zallatia.spacecorsaJJ.display.hud.MenuButonLink;
import fr.zallatia.spacecorsaJJ.display.hud.Radar;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.PingHandler;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.textengine.GLText;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import java.text.NumberFormat;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer{

	/* general static display config*/	
	public static float aspect;
	/**
	 * Set in onSurfaceChanged to (height/2)/tan(fov/2), the eye distance at which one world unit
	 * on the z=0 plane covers one pixel; for height 720 and 45 degrees: 360/0.4142 ≈ 869.
	 */
	public static float camZ;
	public static float fov_degrees = 45;
	/**
	 * 45 degrees gives about 0.785 radians; gluPerspective takes degrees and the camZ formula
	 * takes radians, so both forms are kept.
	 */
	public static float fov_radians = fov_degrees/180.0f*3.1415927f;

	/**
	 * These start at 1 until setScreenSize stores the real surface size and its halves.
	 */
	public static int screenWidthX = 1, screenWidthY = 1, screenMidWidthX= 1, screenMidWidthY= 1;
	/**
	 * Angles in degrees from the screen center to each corner, normalized by Element.normalizeSpin
	 * and recomputed on every size change.
	 */
	public static float screenAngleTopRight=1,screenAngleTopLeft=1,screenAngleBottomLeft=1,screenAngleBottomRight=1;
	public static Vector2 screenCenter = new Vector2();

	/* Text rendering*/
	public static GLText glTextNormal,glTextNormalPlus,glTextLittle,glTextMedium,glTextLarge,glTextScore;
	/**
	 * Width of "Life" in the little font, measured after that font loads in initGLTexts.
	 */
	public static float LIFE_TEST_SIZE=0;
	public static String playerMoney ="0";
	public static int playerMoneyDecalX =-1;
	/**
	 * -1 differs from any credit value seen so far, so the next updatePlayerMoney call rebuilds
	 * the text.
	 */
	public static long lastPlayerMoney=-1;
	public static String nbrMissile ="0";
	/**
	 * -1 marks these as not yet computed; updateMissileCount fills them whenever the missile count
	 * changes.
	 */
	public static int lastNbrMissile = -1,nbrMissileDecalY=-1,nbrMissileDecalX=-1,pingTextSize=-1;
	/**
	 * Rebuilt by updateMissileCount as the count followed by MISSILE_READY_MESSAGE, e.g. 3 gives
	 * "3 Ready !".
	 */
	public static String MISSILE_READY_MESSAGE_SPACE="15 Ready !";
	public static int missileReadyDecalX = -1;
	public static final String MISSILE_READY_MESSAGE=" Ready !";

	/* HUD bars */
	public static InfoBar lifeBar;
	public static InfoBar shieldBar;
	public static InfoBar xpBar;


	/**
	 * Array owned by the caller of setDrawQueue; only the first renderQueueSize entries are drawn,
	 * then reset.
	 */
	private RenderElement renderQueue[];
	private int renderQueueSize;

	/**
	 * drawHud pushes a value into its bar only when it differs from the cached one, and
	 * onSurfaceChanged sets the cache back to -10 so the bar is refreshed.
	 */
	public float lastPlayerLifeInPourc = -10;
	float lastShieldValueInPourc = -10;
	int lastXpValue=-1;


	/* not thread safe pre calculed display*/
	public static int missionTextYPos;
	/**
	 * Cached x offsets of the level text and level name; -1 means they are measured again on the
	 * next drawHud.
	 */
	int decalLevel = -1;
	int decalLevelName = -1;

	/**
	 * Monitor for the frame handshake: setDrawQueue and onPause set drawQueueChanged and notify,
	 * and waitUntilIHaveSomethingtoDraw waits on it and clears it.
	 */
	private Object drawLock = new Object();
	private boolean drawQueueChanged = false;
	/**
	 * While null, drawBackground and drawFog draw nothing.
	 */
	public Background backgroundObject = null;

	public GameRenderer(){

		// Registers this renderer in the shared registry as soon as it is built.
		ObjectRegistry.INSTANCE.gameRenderer = this;
	}


	private void drawMultiMessages(GL10 gl) {

		// Messages start at x=20, 30 px beyond the menu button's edge (its y minus its half size).
		MultiplayerGame.messageDisplayRepository.doDisplay(20,(int) MenuButonLink.drawPosition.y - MenuButonLink.DEMI_DIM-30,gl);

	}

	private static final String TIRET = "-";
	/**
	 * Score strings are rebuilt only when scoreUpdated is set, and the flag is cleared afterwards;
	 * e.g. 7 becomes "07" and 12 stays "12".
	 */
	private void drawTeamDMHud(GL10 gl) {

		// scores are zero padded to two digits
		if (MultiplayerGame.scoreUpdated) {
			if (MultiplayerGame.scoreTeamA<10) {

				scoreTeamA = "0"+MultiplayerGame.scoreTeamA;
			} else {
				scoreTeamA = ""+MultiplayerGame.scoreTeamA;
			}
			if (MultiplayerGame.scoreTeamB<10) {

				scoreTeamB = "0"+MultiplayerGame.scoreTeamB;
			} else {
				scoreTeamB = ""+MultiplayerGame.scoreTeamB;
			}
			MultiplayerGame.scoreUpdated = false;
		}

		// own team is always displayed on the left
		String leftTeam;
		String rightTeam;
		if (MultiplayerGame.team.equals(Team.A)) {
			leftTeam = scoreTeamA;
			rightTeam = scoreTeamB;
		} else{
			leftTeam = scoreTeamB;
			rightTeam = scoreTeamA;
		}
		// Left score is drawn in light blue (0.6,0.6,1) and right score in light red (1,0.6,0.6);
		// the positions come from reloadMultiDecalHud.
		drawText(gl, leftTeam, teamFFAScoreXPosL,teamFFAScoreYPos , 1, 0.6f, 0.6f, 1, true,TextSize.SCORE);
		drawText(gl, TIRET, teamFFAScoreXPosM,teamFFAScoreYPos , 1, 1, 1, 1, true,TextSize.SCORE);
		drawText(gl, rightTeam, teamFFAScoreXPosR,teamFFAScoreYPos , 1, 1, 0.6f, 0.6f, true,TextSize.SCORE);

	}

	/** score */
	String lastScore ="",curScore="";

	String scoreTeamA = "";
	String scoreTeamB = "";


	/**
	 * Chooses between the map-mode HUD (labels and hint buttons) and the flight HUD (controls,
	 * bars, money, status messages). Text offsets are measured lazily on the first draw after a
	 * reset, because they need the loaded fonts.
	 */
	public void drawHud(GL10 gl){

		if(decalLevelName==-1){
			// Centers the level name on the radar's x: radar x minus half of (text length − 1).
			decalLevelName=(int)( Radar.drawPosition.x - (glTextLittle.getLength(ObjectRegistry.INSTANCE.game.currentLevel.name)-1)/2 );
		}

		if(!ObjectRegistry.INSTANCE.game.globalMapMode){
			Radar.draw(gl);
			// The name sits 10 px beyond the radar's edge, at the radar center y minus its half
			// size minus 10.
			drawText(gl, ObjectRegistry.INSTANCE.game.currentLevel.name,decalLevelName,Radar.POSY-Radar.DEMI_DIM-10,0.8f, 0.48f, 1, 0.33f, true,TextSize.LITTLE);

		}
		if(ObjectRegistry.INSTANCE.game.mapMode){
			// draw back button

			if (ObjectRegistry.INSTANCE.game.mogaConnected) {

				if(decalback==-1){

					// Centered on the Moga back button's x in the same way as the level name.
					decalback = (int) (HudImages.backButtonMoga.imagePos.x - (glTextNormalPlus.getLength(BACK_TEXT)-1)/2);
				}
				HudImages.backButtonMoga.draw(gl);
				drawText(gl, BACK_TEXT,decalback, 20, 1, 1, 1, 1, true,TextSize.NORMALPLUS);

			}
			if(!ObjectRegistry.INSTANCE.game.globalMapMode){
				if(decalMapMode==-1){

					// The title is centered horizontally at y = screenWidthY − 50.
					decalMapMode = (int) (screenMidWidthX - (glTextLarge.getLength(MAP_MODE_TEXT)-1)/2);

				}

				drawText(gl, MAP_MODE_TEXT,decalMapMode, screenWidthY-50, 1, 1, 1, 1, true,TextSize.LARGE);

				if (decalGalaxyModeHint == -1) {


					// demiDim*2 + 60 equals the galaxy button's x (imageDim/2 + 60, since demiDim
					// is imageDim/4); for imageDim 120: 30*2+60 = 120, so the hint is centered on
					// the button.
					decalGalaxyModeHint = (int) ( ((HudImages.galaxyButton.demiDim*2)+60)- (glTextNormalPlus.getLength(CONSTELLATION_TEXT)-1)/2);
				}

				if (ObjectRegistry.INSTANCE.game.mogaConnected) {
					HudImages.galaxyButtonMoga.draw(gl);
				} else {
					HudImages.galaxyButton.draw(gl);
				}
				drawText(gl, CONSTELLATION_TEXT,decalGalaxyModeHint, 20, 1, 1, 1, 1, true,TextSize.NORMALPLUS);
			} else {

				// In the global map, sector and jump hints appear only when a Moga controller is
				// connected.
				if (ObjectRegistry.INSTANCE.game.mogaConnected) {

					if(decalSectorModeHint == -1){
						decalSectorModeHint = (int) ( ((HudImages.galaxyButton.demiDim*2)+60)- (glTextNormalPlus.getLength(SECTOR_TEXT)-1)/2);
					}

					if(decaljump==-1){

						decaljump = (int) (HudImages.jumpButtonMoga.imagePos.x - (glTextNormalPlus.getLength(JUMP_TEXT)-1)/2);
					}

					HudImages.galaxyButtonMoga.draw(gl);
					drawText(gl, SECTOR_TEXT,decalSectorModeHint, 20, 1, 1, 1, 1, true,TextSize.NORMALPLUS);
					HudImages.jumpButtonMoga.draw(gl);
					// The jump label sits 40 px beyond the jump button's edge: button y − half
					// size − 30 − 10.
					drawText(gl, JUMP_TEXT,decaljump, (int)HudImages.jumpButtonMoga.imagePos.y - HudImages.jumpButtonMoga.demiDim -30 - 10, 1, 1, 1, 1, true,TextSize.NORMALPLUS);
				}

			}


		} else {

			// In multiplayer and when no missiles are left, the missile button is hidden, but its
			// colour is still updated below.
			boolean allowMissile = true;
			if(MultiplayerGame.isInMulti) {
				allowMissile =false;
			}

			if (ObjectRegistry.INSTANCE.playerShip.missileCount <=0) {
				HudImages.missileButon.r=1f;
				HudImages.missileButon.g=0f;
				HudImages.missileButon.b=0f;

				allowMissile =false;


			} else {

				if (ObjectRegistry.INSTANCE.playerShip.nextShootMissileAlowed >0) {
					// reloading: fade from red to green
					float mil = ObjectRegistry.INSTANCE.playerShip.milleSecBetweenMissileShots;
					float cur = ObjectRegistry.INSTANCE.playerShip.nextShootMissileAlowed;
					// cur/mil is the share of the reload still pending; e.g. mil 2000 and cur 500
					// give ratio 0.25, so r=0.25 and g=0.75, mostly green.
					float ratio = cur /mil;
					HudImages.missileButon.r=ratio;
					HudImages.missileButon.g=(1.0f-ratio);
					HudImages.missileButon.b=0f;
					HudImages.missileButon.a=1;

				} else {

					// available

					HudImages.missileButon.r=0;
					HudImages.missileButon.g=1;
					HudImages.missileButon.b=0;
					HudImages.missileButon.a=1;
				}

			}

			if (allowMissile) {
				HudImages.missileButon.draw(gl);
			}



			// The count text and its offsets are rebuilt only when the count changes.
			if(lastNbrMissile != ObjectRegistry.INSTANCE.playerShip.missileCount)
			{
				// update texte
				updateMissileCount(ObjectRegistry.INSTANCE.playerShip.missileCount);
			}

			float r = .48f;
			float g = 1;
			float b = .33f;


			// With no missiles, the "Ready" text colour switches from green to red.
			if(lastNbrMissile ==0){
				r=1f;
				g=0.2f;
				b=0.2f;
			}

			// Shown only when a shot is allowed, loaded and at least one missile is left; it is
			// centered on the button x and placed by mirroring the button's top edge plus half a
			// text height against screenWidthY.
			if (allowMissile && ( (ObjectRegistry.INSTANCE.playerShip.nextShootMissileAlowed <= 0) && (lastNbrMissile >0) )) {
				// flash message
				drawText(gl, MISSILE_READY_MESSAGE_SPACE,(int)( HudImages.missileButon.imagePos.x -missileReadyDecalX) , screenWidthY - ((int)( HudImages.missileButon.imagePos.y + HudImages.missileButon.demiDim + nbrMissileDecalY )), 1, r, g, b, true,
						TextSize.LITTLE);

			}


			// On-screen controls are hidden when hideHud is set or a Moga controller is connected;
			// the menu button is always drawn.
			if (! ObjectRegistry.INSTANCE.config.hideHud && ! (ObjectRegistry.INSTANCE.game.mogaConnected) ) {

				Joystick.draw(gl); 
				// The ship's laser type decides whether the laser uses a joystick or a single
				// button.
				if ( ObjectRegistry.INSTANCE.playerShip.shipSpec.laserType.useJoystick) {
					LaserJoystick.draw(gl);       	
				} else {
					HudImages.laserButon.draw(gl);
				}


				if (!MultiplayerGame.isInMulti) {
					// booster
					if (  ObjectRegistry.INSTANCE.playerShip != null && ObjectRegistry.INSTANCE.playerShip.boosterSpec.boosterEnabled ) {

						HudImages.boosterButton.draw(gl);

					}
				}

			}
			MenuButonLink.draw(gl);


			// setValue runs only when the life percentage changes; otherwise the bar is redrawn as
			// it is.
			if (lastPlayerLifeInPourc != ObjectRegistry.INSTANCE.playerShip.lifeInPourc ) {
				lifeBar.setValue(ObjectRegistry.INSTANCE.playerShip.lifeInPourc );
				lastPlayerLifeInPourc = ObjectRegistry.INSTANCE.playerShip.lifeInPourc ;
			}
			lifeBar.draw(gl);
			HudImages.drawHeart(gl);


			if (lastShieldValueInPourc != ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc ) {
				shieldBar.setValue(ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc );
				lastShieldValueInPourc = ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc ;
			}
			shieldBar.draw(gl);
			HudImages.drawShield(gl);
			if( ObjectRegistry.INSTANCE.playerShip.shield.isReloadingFaster ) {
				HudImages.drawShieldFaster(gl);
			}

			/* money / ping */

			updatePlayerMoney();
			drawText(gl, playerMoney,playerMoneyDecalX , 30, 0.35f, 1, 1, 1, true,TextSize.LITTLE);

			if (MultiplayerGame.isInMulti) {

				drawText(gl, PING_TEXT,10 , 10, 0.35f, 1, 1, 1, true,TextSize.LITTLE);

				// Pings from 0 to 9999 take a string from IntegerStringReference.NUMBERS instead
				// of a newly built one.
				int pingTime = PingHandler.currentPing;
				String pingStr =  "" +pingTime;
				if (pingTime <10000 && pingTime>=0) {
					pingStr = IntegerStringReference.NUMBERS[pingTime];
				}
				// The value starts 12 px after the measured width of the "ping : " label.
				drawText(gl, pingStr,pingTextSize +12 , 10, 0.45f, 1, 1, 1, true,TextSize.LITTLE);

				drawMultiHud(gl);

			}


			/* alteration message */
			{

				PlayerShip playerShip = ObjectRegistry.INSTANCE.playerShip;
				if (playerShip != null) {


					if (playerShip.alterationPoisonDuree > 0) {
						if(decalPoisoned==-1){
							// Centered horizontally, 50 px from the origin edge.
							decalPoisoned = screenMidWidthX- (int) glTextNormalPlus.getLength(UniverseName.ACTIF_POISONED_MESSAGE)/2;
						}
						drawText(gl, UniverseName.ACTIF_POISONED_MESSAGE, decalPoisoned , 50, 1, 1, 0.2f, 0.2f, true,TextSize.NORMALPLUS);

					}
					if (playerShip.alterationAgilityDuree > 0) {
						// Status lines share a left column at x=5 around y = height − height/3;
						// for height 720 that base is 480, so agility is at 440, snare at 480 and
						// reload at 520.
						int i = screenWidthY-(screenWidthY/3);
						drawText(gl, UniverseName.ACTIF_AGILITY_MESSAGE, 5 , i-40, 1, 1, 0.2f, 0.2f, true,TextSize.NORMALPLUS);
					}

					if (playerShip.alterationReloadDuree > 0) {
						int i = screenWidthY-(screenWidthY/3);
						drawText(gl, UniverseName.ACTIF_RELOAD_MESSAGE, 5 , i+40, 1, 1, 0.2f, 0.2f, true,TextSize.NORMALPLUS);
					}

					if (playerShip.alterationSnareDuree > 0) {

						// A snare value of zero or below is treated as a root, and that message
						// replaces the snare message.
						boolean isRooted = (playerShip.alterationSnareValue <=0);
						int i = screenWidthY-(screenWidthY/3);
						if (isRooted) {	drawText(gl, UniverseName.ACTIF_ROOTED_MESSAGE,5 , i, 1, 1, 0.2f, 0.2f, true,TextSize.NORMALPLUS); }
						else { drawText(gl, UniverseName.ACTIF_SNARED_MESSAGE, 5 , i, 1, 1, 0.2f, 0.2f, true,TextSize.NORMALPLUS);}

					}

				}
			}

			// xp/level

			if (lastXpValue != (int) ObjectRegistry.INSTANCE.game.playerInfo.levelPourc ) {
				xpBar.setValue(ObjectRegistry.INSTANCE.game.playerInfo.levelPourc );
				lastXpValue = (int)  ObjectRegistry.INSTANCE.game.playerInfo.levelPourc ;
			}
			xpBar.draw(gl);
			if(decalLevel==-1){
				// The level text is placed left of the bar's xPosition, with the width of "Level
				// 999" reserved so it does not shift as the level grows.
				decalLevel = ((int)( xpBar.xPosition  - (glTextLittle.getLength("Level 999" ) )))-1;
			}
			// info bloc
			drawText(gl,  ObjectRegistry.INSTANCE.game.playerInfo.playerLevelText ,decalLevel,10, 0.35f, 1, 1, 1, true,TextSize.LITTLE);
			if (WelcomeMessage.isActive) {
				drawWelcomeMessage(gl);
			}
			// mission text
			if (ObjectRegistry.INSTANCE.currentMission !=null) {

				// The current mission instruction is drawn at missionTextYPos, set in reloadHud,
				// in a yellow tint (1, 214/255, 89/255).
				drawText(gl,ObjectRegistry.INSTANCE.currentMission.missionEngine.getCurrentInstruction(),5,missionTextYPos,1f,1f,214/255f,89/255f,true,TextSize.NORMAL);
			}
		}

	}


	public void drawMultiHud(GL10 gl) {

		/* message at the top */
		drawMultiMessages(gl);

		// Only team deathmatch adds a score display; other game types get just the messages.
		switch (MultiplayerGame.gameType) {
		case TEAM_DEATHMATCH:
			drawTeamDMHud(gl);
			break;

		default:
			break;

		}

	}

	/**
	 * Screen positions of the team score line, filled by reloadMultiDecalHud once the score font
	 * is loaded.
	 */
	static int teamFFAScoreYPos= 0,teamFFAScoreXPosL = 0,teamFFAScoreXPosR = 0,teamFFAScoreXPosM = 0;

	private void reloadMultiDecalHud() {

		// The dash is centered on the screen, the left score gets the width of "99" and ends 10 px
		// left of the dash, and the right score starts 10 px right of it; y = height − 160, e.g.
		// 560 for height 720.
		teamFFAScoreYPos = screenWidthY - 70 - 90;
		float getXaddend = glTextScore.getLength(TIRET);
		float leftXaddend = glTextScore.getLength("99");
		teamFFAScoreXPosM = (int) ( (screenMidWidthX) - (getXaddend ) /2);
		teamFFAScoreXPosL = (int) (screenMidWidthX - getXaddend/2 - leftXaddend -10);
		teamFFAScoreXPosR =  (int) (screenMidWidthX + getXaddend/2)+10;

	}


	/**
	 * Loads each font into its static field, which drawText then selects through TextSize, and
	 * draws "test" once at the origin with each font right after loading it. It runs on every
	 * surface change, so it replaces the font objects.
	 */
	private void initGLTexts(GL10 gl) {

		// Load the font from file (set size + padding), creates the texture
		glTextLittle = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextLittle.load( "fonts/Roboto-Regular.ttf", 14, 2, 2 );  // Create Font (Height: 14 Pixels / X+Y Padding 2 Pixels)
		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.LITTLE);
		LIFE_TEST_SIZE = glTextLittle.getLength("Life");

		glTextNormal = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextNormal.load( "fonts/Roboto-Regular.ttf", 18, 2, 2 );  // Create Font (Height: 18 Pixels / X+Y Padding 2 Pixels)
		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.NORMAL);


		glTextNormalPlus = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextNormalPlus.load( "fonts/Roboto-Regular.ttf", 22, 2, 2 );  // Create Font (Height: 22 Pixels / X+Y Padding 2 Pixels)
		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.NORMAL);

		glTextMedium = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextMedium.load( "fonts/Starjedi.ttf", 34, 20, 20 );  // Create Font (Height: 34 Pixels / X+Y Padding 20 Pixels)

		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.MEDIUM);

		glTextLarge = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextLarge.load( "fonts/space_age.ttf", 60, 40, 40 );  // Create Font (Height: 60 Pixels / X+Y Padding 40 Pixels)
		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.LARGE);

		glTextScore = new GLText(gl,	ObjectRegistry.INSTANCE.game.context.getAssets() );
		glTextScore.load( "fonts/scoreboard.ttf", 60, 40, 40 );  // Create Font (Height: 60 Pixels / X+Y Padding 40 Pixels)
		drawText(gl, "test",0,0,1,1,1,1,true,TextSize.SCORE);

		// Measured after the little font loads; drawHud uses it to place the ping value after its
		// label.
		pingTextSize = (int) glTextLittle.getLength(PING_TEXT);

		// Must follow the glTextScore load, because it measures with that font.
		reloadMultiDecalHud();

	}

	/**
	 * Sizes and places the HUD buttons from the screen width and the radar position, so
	 * Radar.initPosition must already have run.
	 */
	public static  void initLaserAndMissileButonPos(){

		// button size scales with screen width (120 px on a 1200 px wide screen)
		int imageDim = screenWidthX * 120 / 1200;

		HudImages.missileButon.imageDim.set(imageDim,imageDim);
		HudImages.missileButon.imageDim.set(imageDim,imageDim);
		HudImages.laserButon.imageDim.set(imageDim,imageDim);
		HudImages.boosterButton.imageDim.set(imageDim,imageDim);
		HudImages.galaxyButton.imageDim.set(imageDim/1.5f,imageDim/1.5f);
		HudImages.galaxyButtonMoga.imageDim.set(imageDim/1.5f,imageDim/1.5f);
		HudImages.backButtonMoga.imageDim.set(imageDim/1.5f,imageDim/1.5f);
		HudImages.jumpButtonMoga.imageDim.set(imageDim/1.5f,imageDim/1.5f);
		HudImages.jumpButton.imageDim.set(imageDim,imageDim);

		HudImages.missileButon.demiDim=imageDim/2;
		HudImages.laserButon.demiDim=imageDim/2;
		HudImages.boosterButton.demiDim=imageDim/2;
		HudImages.galaxyButton.demiDim=imageDim/4;
		HudImages.galaxyButtonMoga.demiDim=imageDim/4;
		HudImages.jumpButtonMoga.demiDim=imageDim/4;
		HudImages.backButtonMoga.demiDim=imageDim/4;
		HudImages.jumpButton.demiDim=imageDim/2;


		int posBooster = screenMidWidthY;

		// The missile button sits at mid-height unless that is past the spot 20 px and half a
		// button beyond the radar's edge; e.g. radar POSY 600, DEMI_DIM 100 and imageDim 120 give
		// 600−100−20−60 = 420.
		int stdBoosterPos = Radar.POSY - Radar.DEMI_DIM -20-imageDim/2;
		if(posBooster >stdBoosterPos ){

			posBooster = stdBoosterPos;
		}


		HudImages.missileButon.initImagePos(Radar.POSX, posBooster);
		// The laser and booster buttons share a row half a button plus 30 px from the origin edge,
		// and the booster is 1.5 button widths left of the radar x.
		HudImages.laserButon.initImagePos(Radar.POSX, imageDim/2 + 30);
		HudImages.boosterButton.initImagePos(Radar.POSX - imageDim * 1.5f, imageDim/2 + 30);
		HudImages.galaxyButton.initImagePos(imageDim/2 + 60, imageDim/2 + 30);
		HudImages.galaxyButtonMoga.initImagePos(imageDim/2 + 60, imageDim/2 + 30);

		HudImages.jumpButton.initImagePos( screenMidWidthX , screenMidWidthY );

		HudImages.jumpButtonMoga.initImagePos(screenMidWidthX, screenWidthY - imageDim/2 - 30);

		// The Moga back button mirrors the galaxy button on the opposite side: width − (imageDim/2
		// + 60).
		HudImages.backButtonMoga.initImagePos(screenWidthX-(imageDim/2 + 60) , imageDim/2 + 30);

	}



	/**
	 * Rebuilds all HUD positions after a size change. The radar and menu button are placed before
	 * the buttons and mission text that depend on them.
	 */
	private static  void reloadHud(){

		Joystick.initPosition();
		LaserJoystick.initPosition();
		Radar.initPosition();
		MenuButonLink.initPosition();
		GameRenderer.initLaserAndMissileButonPos();
		GameRenderer.missionTextYPos =(int) (MenuButonLink.drawPosition.y - MenuButonLink.DEMI_DIM-15);

		// The bars are centered horizontally: life at y=50 and shield at y=70, each a third of the
		// screen wide, and XP at 1/2.5 of the width, 20 px from the far edge.
		lifeBar = InfoBar.newRed(new Vector2( screenMidWidthX,50), screenWidthX/3, 10);
		lifeBar.fillA=0.6f;

		shieldBar = InfoBar.newBlue(new Vector2( screenMidWidthX,70), screenWidthX/3, 10);

		shieldBar.fillA=0.6f;
		xpBar = InfoBar.newTransparentWhite(new Vector2( screenMidWidthX,  screenWidthY   - 20), (int) (screenWidthX/2.5f), 5);

		// screenWidthX/6 is half the life and shield bar width, so the icons sit 20 px beyond the
		// bars' ends.
		HudImages.heartPos.set(screenMidWidthX - (screenWidthX/6) -20, screenWidthY -50);
		HudImages.shieldPos.set(screenMidWidthX - (screenWidthX/6) -20, screenWidthY -70);
		HudImages.shieldFasterPos.set(screenMidWidthX + (screenWidthX/6) +20, screenWidthY -70);

	}

	/**
	 * Stores the surface size and its halves, computes the corner angles, then calls reloadHud so
	 * every HUD position uses the new size.
	 */
	private static  void setScreenSize(int x, int y) {
		screenWidthX = x;
		screenWidthY = y;
		screenMidWidthX = x/2;
		screenMidWidthY = y/2;
		screenCenter.set(screenMidWidthX,screenMidWidthY);
		// set the 4 angle
		Vector2 midScreen = new Vector2(x/2,y/2);
		// top right
		Vector2 topRight = new Vector2(x,y);
		Vector2 topLeft = new Vector2(0,y);
		Vector2 botRight = new Vector2(x,0);
		Vector2 botLeft = new Vector2(0,0);

		screenAngleTopRight =Element.normalizeSpin( (float) Math.toDegrees(  midScreen.getAngularWithInRad(topRight)  ) );
		screenAngleTopLeft = Element.normalizeSpin( (float) Math.toDegrees(  midScreen.getAngularWithInRad(topLeft)  ) );
		screenAngleBottomLeft = Element.normalizeSpin( (float) Math.toDegrees(  midScreen.getAngularWithInRad(botLeft)  ) );
		screenAngleBottomRight = Element.normalizeSpin( (float) Math.toDegrees(  midScreen.getAngularWithInRad(botRight)  ) );
		reloadHud();

	}

	/**
	 * Caches the count string, half of its width and half the character height in the normal font,
	 * and the "Ready" message with half its width in the little font; both fonts must already be
	 * loaded.
	 */
	public static void updateMissileCount(int missileCount) {
		nbrMissile= ""+missileCount;
		lastNbrMissile = missileCount;
		nbrMissileDecalX=  (int)glTextNormal.getLength(nbrMissile)/2;
		nbrMissileDecalY= (int)glTextNormal.getCharHeight()/2;
		MISSILE_READY_MESSAGE_SPACE= ""+lastNbrMissile+MISSILE_READY_MESSAGE;
		missileReadyDecalX= (int)glTextLittle.getLength(MISSILE_READY_MESSAGE_SPACE)/2;

	}

	public static void updatePlayerMoney() {
		if (lastPlayerMoney != ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit()) {

			try {
				lastPlayerMoney=  ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit();
				// non-breaking spaces from the french grouping separator are replaced by plain spaces
				playerMoney = "Credit : "+NumberFormat.getNumberInstance(Locale.FRANCE).format(lastPlayerMoney).replace((char) 160, ' ').replace("\0", "");
				playerMoneyDecalX=  screenMidWidthX - (int)glTextLittle.getLength(playerMoney)/2;

			} catch (Exception e) {
				// If formatting or measuring throws, the text is placed at a fixed 20 px left of
				// center instead.
				playerMoneyDecalX= screenMidWidthX-20;
			}
		}

	}

	/**
	 * Resets the cached offsets to -1 so drawHud measures them again, and resets the life cache so
	 * the life bar is refreshed.
	 */
	public void resetHudPrecalculedPOs() {
		decalLevelName=-1;
		lastPlayerLifeInPourc=-1;
		decalPoisoned=-1;
		decalagility=-1;
		decalSnare=-1;
		decalRooted=-1;
		decalReload=-1;

	}

	/* Draw methods */

	private void drawWelcomeMessage(GL10 gl) {


		// Half sizes of the message are measured once, with the large font.
		if (!WelcomeMessage.sizeSet) {
			WelcomeMessage.calcMsgDemiSize(glTextLarge);
		}
		float alpha = 5000f-WelcomeMessage.displayCounter;
		// The message fades in during the first 1000 ms of the counter and fades out over its last
		// 3000 ms of 5000; e.g. counter 500 gives 0.5, 2500 gives 1, and 3500 gives 1500/3000 =
		// 0.5.
		if ((5000f-WelcomeMessage.displayCounter) < 3000) {
			alpha=(5000f-WelcomeMessage.displayCounter)/3000f;

		} else {


			alpha =1;
		}
		if (WelcomeMessage.displayCounter < 1000) {
			alpha = (WelcomeMessage.displayCounter/1000f);
		}
		// The top line is centered a quarter of the half height above the center, and the bottom
		// line a third of the half height below it.
		drawText(gl, WelcomeMessage.messageHaut,screenMidWidthX - WelcomeMessage.msgDemiSizeHaut,screenMidWidthY + screenMidWidthY/4,alpha,1  , 1f, 1f, true,TextSize.LARGE);
		drawText(gl, WelcomeMessage.messageBas, screenMidWidthX - WelcomeMessage.msgDemiSizeBas,screenMidWidthY - screenMidWidthY/3,alpha,1  , 1f, 1f, true,TextSize.LARGE);
	}

	float tiretSize=0;

	/**
	 * Draws one string with the font chosen by textSize. Screen-relative coordinates are shifted
	 * by the screen center, e.g. x=10 on a 1280 wide screen becomes −630. World coordinates are
	 * shifted by the camera center and pushed back by the camera's z offset.
	 */
	public static void drawText(GL10 gl, String message, int x, int y, float alpha, float r, float g,
			float b, boolean screenRelative, TextSize textSize) {


		GLText text = null;
		switch (textSize) {
		case LITTLE:
			text = glTextLittle;
			break;

		case MEDIUM:
			text = glTextMedium;
			break;
		case LARGE:
			text = glTextLarge;
			break;
		case NORMAL:
			text = glTextNormal;
			break;
		case NORMALPLUS:
			text = glTextNormalPlus;
			break;
		case SCORE:
			text = glTextScore;
			break;
		default:
			break;

		}


		float textDrawnDefaultZindex;
		// Text depth is the negated configured z index, plus the camera offset for world text.
		textDrawnDefaultZindex = -ObjectRegistry.INSTANCE.config.Zindex;

		int useGoodX;
		int useGoodY;
		if (!screenRelative) {

			textDrawnDefaultZindex -=ObjectRegistry.INSTANCE.camera.curZDecal;
			useGoodX = (int) (x - ObjectRegistry.INSTANCE.camera.centerPosition.x);
			useGoodY = (int) (y - ObjectRegistry.INSTANCE.camera.centerPosition.y);
		} else {

			useGoodX = x-screenMidWidthX;
			useGoodY =y- screenMidWidthY;

		}

		// Resets the modelview and enables texturing only for this draw, then disables texturing
		// again afterwards, so later draws start without it.
		gl.glLoadIdentity();                   // Reset The Current Modelview Matrix
		gl.glEnable(GL10.GL_TEXTURE_2D);               // Enable Texture Mapping
		text.begin( r, g, b, alpha);         // Begin Text Rendering (Color, Alpha Value)

		text.draw(message,  useGoodX,  useGoodY,textDrawnDefaultZindex);

		text.end();                                  // End Text Rendering


		gl.glDisable(GL10.GL_TEXTURE_2D);               // Disable Texture Mapping

	}



	public static final String JUMP_TEXT = "jump";

	public static final String SECTOR_TEXT = "Sector";



	public static final String MAP_MODE_TEXT =  "Map Mode";

	public static final String CONSTELLATION_TEXT = "Constellation";



	static final int butonsDecalBorder = 30;
	int decalagility = -1;
	int decalSnare = -1;
	int decaljump = -1;
	int decalPoisoned = -1;
	int decalRooted = -1;
	int decalReload = -1;

	int decalback = -1;

	int decalMapMode = -1;
	int decalGalaxyModeHint = -1;
	int decalSectorModeHint = -1;
	public static final String PING_TEXT = "ping : ";
	public static final String LIFE_TEXT = "Life";
	public static final String BACK_TEXT = "back";
	// initialisation

	@Override
	public void loadTextures(GL10 gl, TextureLibrary library){
	}

	@Override
	public void flushTextures(GL10 gl, TextureLibrary library) {
	}

	public void drawAnimatedElements(GL10 gl) {

		long curtick = SystemClock.uptimeMillis();

		AnimatedDrawable tempAnimatedElement;
		// The element count is read once before the loop, and every element is advanced with the
		// same tick.
		int loopMax =ObjectRegistry.INSTANCE.game.currentLevel.animatedElements.size();

		for (int i = 0; i < loopMax; i++) {
			// a failing element must not prevent the others from being drawn
			try {
				tempAnimatedElement = ObjectRegistry.INSTANCE.game.currentLevel.animatedElements.get(i);
				tempAnimatedElement.updateCurrentSprite(curtick);
				tempAnimatedElement.getDrawable().draw(gl, tempAnimatedElement.position,tempAnimatedElement.spin,tempAnimatedElement.cameraRelative, 1);
			} catch (Exception e) {
			}

		}

	}



	public void drawFog(GL10 gl){
		if(backgroundObject != null){
			backgroundObject.drawFog(gl);
		}
	}

	public void drawBackground(GL10 gl){
		if(backgroundObject != null){
			backgroundObject.draw(gl);
		}
	}

	public synchronized void waitUntilDrawingCompleted(){
	}

	/**
	 * Sets the flag and wakes the render thread, so a frame blocked in
	 * waitUntilIHaveSomethingtoDraw returns.
	 */
	public synchronized void onPause() {
		synchronized (drawLock) {
			this.drawQueueChanged = true;
			drawLock.notify();
		}
	}

	/**
	 * Here we'll wait the gamethread to set the drawerQueue
	 */
	private void waitUntilIHaveSomethingtoDraw() {

		// A flag that is already set is consumed without waiting. Otherwise the loop waits until
		// it is set, which also covers spurious wakeups, and interrupts are ignored. Clearing the
		// flag means each setDrawQueue or onPause call releases one frame.
		synchronized (drawLock) {
			if (drawQueueChanged) {

				this.drawQueueChanged=false;
				return;
			}
			while ( !drawQueueChanged) {
				try {

					drawLock.wait();

				} catch (InterruptedException e) {
				}
			}
			drawQueueChanged = false;
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		// While the game thread is paused, the frame returns at once without waiting for a queue.
		if (ObjectRegistry.INSTANCE.game.gameThread.paused) {
			return;
		}


		waitUntilIHaveSomethingtoDraw();

		// Holds the same monitor as setDrawQueue, so the queue and its size cannot be replaced
		// while a frame is drawn.
		synchronized (this) {

			// The drawing order runs from back to front, and the HUD comes last so it covers the
			// world.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

			drawBackground(gl);

			BackgroundDrawableObject[] bgDs = ObjectRegistry.INSTANCE.game.currentLevel.backgroundDrawableObjects;
			if(bgDs != null){

				for (BackgroundDrawableObject backgroundDrawableObject : bgDs) {
					backgroundDrawableObject.prepareRenderElement().draw(gl);
				}
			}

			drawFog(gl);

			for (int i = 0; i < renderQueueSize; i++) {

				renderQueue[i].draw(gl);

				// Each element is reset right after it is drawn.
				renderQueue[i].reset();

			}


			drawAnimatedElements(gl);

			drawHud(gl);
		}
	}


	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		Log.d("JDE","surface changed x:"+width+" y:"+height);

		aspect = (float) width / height;
		// Integer halving of height; e.g. 721 gives 360.
		camZ = (height / 2) / (float) Math.tan(fov_radians / 2);


		if (width > 1100) {
			Camera.MINIDECAL = 300;
		}
		else{

			// Widths up to 1100 raise the offset linearly from 300 up to 600 at zero width; e.g.
			// width 800 gives (300*300/1100)+300 = 81+300 = 381 in integer arithmetic. The
			// configured default zoom is then added.
			Camera.MINIDECAL =((1100 - width) * 300 / 1100) + 300;
		}
		Camera.MINIDECAL += ObjectRegistry.INSTANCE.config.defaultZoom;

		Log.d("JDE", "cam decal : " + Camera.MINIDECAL);



		if (width == 0) {
			width = 1;
		}
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		// reset the current projection matrix
		gl.glLoadIdentity();
		// The near and far planes scale with camZ, e.g. 86.9 and 8690 for camZ 869.
		GLU.gluPerspective(gl, fov_degrees, aspect, camZ / 10, camZ * 10);


		// The eye sits at camZ on the z axis, looking at the origin with y up, so the z=0 plane
		// maps one unit to one pixel.
		GLU.gluLookAt(gl, 0, 0, camZ, 0, 0, 0, 0, 1.0f, 0);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// reset the current modelview matrix
		gl.glLoadIdentity();

		// The game is started on the first surface change only.
		if (!ObjectRegistry.INSTANCE.game.started)
		{
			ObjectRegistry.INSTANCE.game.startGame();
		}

		// The screen size must be set before initGLTexts, because reloadMultiDecalHud reads
		// screenMidWidthX. The cached offsets and values are then cleared before textures load and
		// the game is told the surface is ready.
		setScreenSize(width,height);
		initGLTexts(gl);
		lastXpValue=-1;
		resetHudPrecalculedPOs();
		decalLevel = decalback = decalMapMode = decalGalaxyModeHint = decalSectorModeHint = decaljump = -1;
		lastPlayerMoney = -1;
		// load texture


		ObjectRegistry.INSTANCE.game.loadTextures(gl);
		ObjectRegistry.INSTANCE.game.onSurfaceReady();

		lastPlayerLifeInPourc = -10;
		lastShieldValueInPourc=-10;
		Log.d("JDE", "OPENGL TEXTURE LOADED");

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){

		// Sets up texturing, smooth shading and standard alpha blending (source alpha over one
		// minus source alpha) for all later drawing.
		gl.glEnable(GL10.GL_TEXTURE_2D); //Enable Texture Mapping
		gl.glShadeModel(GL10.GL_SMOOTH); //Enable Smooth Shading


		gl.glClearColor(0,	0,	0,		.5f);
		gl.glClearDepthf(1.0f);
		gl.glHint(GL10.	GL_PERSPECTIVE_CORRECTION_HINT,	GL10.	GL_NICEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.	GL_ONE_MINUS_SRC_ALPHA);

	}

	@Override
	public void onSurfaceLost() { Log.d("JDE","Surface lost");
	}


	/**
	 * Called with the next frame's elements; waits for any frame being drawn to finish, since both
	 * hold this monitor, then swaps the queue and wakes the render thread.
	 */
	public synchronized void setDrawQueue(RenderElement[] elements,int qsize) {

		renderQueue = elements;
		renderQueueSize =qsize;
		synchronized (drawLock) {

			drawQueueChanged = true;
			drawLock.notify();
		}

	}

}

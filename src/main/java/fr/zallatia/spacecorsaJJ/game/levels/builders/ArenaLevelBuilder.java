/*
 * Builds the arena Level from a hidden exit portal at the centre, three spawn portals the player
 * cannot use, a random asteroid field and the player ship. The portals and pop points are kept in
 * static fields that the single shared ArenaLevelAnimator moves and re-enables during play, and
 * each call to getArenaLevel replaces the portals.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.LevelNames;

import java.util.ArrayList;
import java.util.List;

public class ArenaLevelBuilder {

	/**
	 * Bounds that ArenaLevelAnimator clamps its starting arena level to.
	 */
	public static final int MIN_ARENA_LEVEL = 5;
	public static final int MAX_ARENA_LEVEL = 13;

	// portals pos
	public static final Vector2 ARENA_PORTAL_POS = new Vector2(0, 0);
	/**
	 * 1000 * 1.414 puts the first two at about 2000 from the centre, at 45 and 135 degrees, and
	 * the third at 270 degrees; rotatePortals later rewrites these vectors in place.
	 */
	public static final Vector2 POP1_PORTAL_POS = new Vector2(1000 * 1.414f, 1000 * 1.414f);
	public static final Vector2 POP2_PORTAL_POS = new Vector2(-1000 * 1.414f, 1000 * 1.414f);
	public static final Vector2 POP3_PORTAL_POS = new Vector2(0, -2 * 1000);

	/**
	 * Spawn points made from the portal vectors; the animator copies the moving portal positions
	 * into them every step.
	 */
	public static PopPoint POP1 = PopPoint.newTop(POP1_PORTAL_POS);
	public static PopPoint POP2 = PopPoint.newTop(POP2_PORTAL_POS);
	public static PopPoint POP3 = PopPoint.newTop(POP3_PORTAL_POS);
	
	static Portal arenaPortal;
	static Portal pop1Portal;
	static Portal pop2Portal;
	static Portal pop3Portal;

	/**
	 * One shared animator instance, so its fields such as arenaStarted and arenaLevel carry over
	 * when the level is rebuilt.
	 */
	public static LevelAnimator arenaAnimator = new ArenaLevelAnimator();

	public static void addAsteroids(List<Element> resultList) {
		LevelBuilderHelper.addRandomAsteroids(resultList, 50, 0, 0, 5000, 5000, 0.22f, true);
	}

	public static void addPortals(List<Element> resultList) {
		// The exit portal leads back into the arena through the next gate and stays hidden until
		// onArenaLevelCompleted shows it.
		arenaPortal = GamePools.newPortal().init(LevelNames.ARENA_NEXT_GATE);
		arenaPortal.jumpLevelName = "galactic arena";
		arenaPortal.jumpPortalName = LevelNames.ARENA_NEXT_GATE;
		arenaPortal.position.setSameAs(ARENA_PORTAL_POS);
		arenaPortal.initialPlayerSpeed.set(0, 7);
		arenaPortal.initialPlayerSpin = 0;
		arenaPortal.hideAndDisable();
		resultList.add(arenaPortal);

		pop1Portal = GamePools.newPortal().init("");
		pop1Portal.jumpLevelName = "galactic arena";
		pop1Portal.jumpPortalName = LevelNames.ARENA_NEXT_GATE;
		pop1Portal.position.setSameAs(POP1_PORTAL_POS);
		pop1Portal.initialPlayerSpeed.set(0, 3);
		pop1Portal.initialPlayerSpin = 0;
		// The spawn portals only mark where enemies appear; the player cannot jump through them.
		pop1Portal.canBeUsed = false;
		resultList.add(pop1Portal);

		pop2Portal = GamePools.newPortal().init("");
		pop2Portal.jumpLevelName = "galactic arena";
		pop2Portal.jumpPortalName = LevelNames.ARENA_NEXT_GATE;
		pop2Portal.position.setSameAs(POP2_PORTAL_POS);
		pop2Portal.initialPlayerSpeed.set(0, 3);
		pop2Portal.initialPlayerSpin = 0;
		pop2Portal.canBeUsed = false;
		resultList.add(pop2Portal);

		pop3Portal = GamePools.newPortal().init("");
		pop3Portal.jumpLevelName = "galactic arena";
		pop3Portal.jumpPortalName = LevelNames.ARENA_NEXT_GATE;
		pop3Portal.position.setSameAs(POP3_PORTAL_POS);
		pop3Portal.initialPlayerSpeed.set(0, 3);
		pop3Portal.initialPlayerSpin = 0;
		pop3Portal.canBeUsed = false;
		resultList.add(pop3Portal);

	}

	public static Level getArenaLevel() {
		List<Element> tmpElems = new ArrayList<Element>();
		// Portals are added first so the static portal fields are set before the level is built.
		addPortals(tmpElems);

		addAsteroids(tmpElems);
		tmpElems.add(PlayerShip.instance());

		Level tmpLevel = new Level(LevelId.GALACTIC_ARENA, tmpElems, arenaAnimator);
		tmpLevel.musicResourceId = R.raw.voyager;
		// A new random background is picked each time the level is built.
		tmpLevel.backGroundImage = Background.BackImage.random();
		return tmpLevel;
	}

}

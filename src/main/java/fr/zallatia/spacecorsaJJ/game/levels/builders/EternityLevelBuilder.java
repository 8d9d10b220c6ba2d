/*
 * Builds the eternity level as a fresh element list: one portal back to aeria passing, a jail
 * station and the shared player ship. These are wrapped in a Level with its music, background and
 * an animator whose per-second hook does nothing. The adders only append to the list they are
 * given, so getEternityLevel is what fixes their order.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class EternityLevelBuilder {

	public static final int LEVEL_MIN = 10;
	public static final int LEVEL_MAX = 13;


	public static final Vector2 GATE_TO_AERIA_PASSING_POS = new Vector2(0, 0);
	public static final Vector2 PRISON_POS = new Vector2(9000, 0);

	public static void addPortals(final List<Element> lvlElement) {
		final Portal laBasStation = GamePools.newPortal().init("> aeria passing <");
		laBasStation.jumpLevelName = "aeria passing";
		// The level and portal names for the jump are plain strings, so a typo in either one is
		// not caught at compile time.
		laBasStation.jumpPortalName = "> eternity <";
		laBasStation.position.setSameAs(GATE_TO_AERIA_PASSING_POS);
		laBasStation.initialPlayerSpeed.set(0, -7);
		laBasStation.initialPlayerSpin = 0;
		lvlElement.add(laBasStation);
	}

	/**
	 * Reassigned on every addPrison call, so it holds the station from the most recently built
	 * eternity level.
	 */
	private static ThreeDockStation prison;
	public static void addPrison(final List<Element> lvlElement) {
		prison = GamePools.newThreeDockStation().init(PRISON_POS, "galactic jail");
		// The jail buys every player-sellable type and also prisoners, which are added on top of
		// that shared list.
		prison.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		prison.buyList.add(SpaceObjectType.prisonner);
		// Colour channels are 0-1 floats: 42/255 is about 0.165, 25/255 about 0.098 and 67/255
		// about 0.263.
		prison.r = 42f/255;
		prison.g = 25f/255;
		prison.b = 67f/255;
		prison.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.antimissileShieldLevel13));

		lvlElement.add(prison);
	}

	private static final LevelAnimator eternityLevelAnimator = new LevelAnimator() {
		@Override
		public void onEverySecond() {

		}
	};

	public static Level getEternityLevel() {
		final List<Element> res = new ArrayList<Element>();
		addPortals(res);
		addPrison(res);
		// The player ship is a single shared instance, appended after the portal and the jail.
		res.add(PlayerShip.instance());
		final Level level = new Level(LevelId.ETERNITY, res, eternityLevelAnimator);
		level.musicResourceId = R.raw.space3;
		level.backGroundImage = Background.BackImage.Brown;
		return level;
	}

}

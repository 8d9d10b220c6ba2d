/*
 * Builds the level registered under GALACTIC_ARENA from three parts: a gate back to heliostat at
 * (-4000, -4000), a pilot licence station at the origin, and a track laid by SpeedwayBuilder from
 * straight segments and single points. The station keeps unlimited energy cells and two pilot
 * shields in stock, and it buys every player-sellable type. getGallacticSpeedway calls the adders
 * in the order portal, station, track, then appends the player ship. It also sets music,
 * background and a collision distance override of 600 on the built Level.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.builders.speedway.SpeedwayBuilder;

import java.util.ArrayList;
import java.util.List;

public class GallacticSpeedwayLevelBuilder {

	public static final Vector2 GATE_TO_HELIOSTAT_POS = new Vector2(-4000, -4000);
	public static final Vector2 PILOT_LICENCE_STATION = new Vector2(0, 0);

	/**
	 * The gate leads to heliostat's "> galactic arena <" portal, where leaving the arena also
	 * arrives.
	 */
	public static void addPortals(final List<Element> lvlElement) {
		final Portal laBasStation = GamePools.newPortal().init("> heliostat <");
		laBasStation.jumpLevelName = "heliostat";
		laBasStation.jumpPortalName = "> galactic arena <";
		laBasStation.position.setSameAs(GATE_TO_HELIOSTAT_POS);
		laBasStation.initialPlayerSpeed.set(0, 7);
		laBasStation.initialPlayerSpin = 0;
		lvlElement.add(laBasStation);
	}

	public static void addSpeedway(final List<Element> lvlElement) {
		// The builder is handed the level list itself, not a copy, so whatever it adds joins the
		// portal and station already there.
		final SpeedwayBuilder builder = new SpeedwayBuilder(150, lvlElement, new Vector2(0, -3000));
		// Keeps the int returned for the top straight from (0,0) to (2300,0) so it can be fed into
		// the nested chain below.
		final int itemStartSegment = builder.addStraightLine(0, 0, 2300, 0, 0);
		builder.addStraightLine(0, -400, 1500, -400, 0);
		// Nested calls run innermost first. (2300,0)-(2300,-500) is added with itemStartSegment,
		// its returned int feeds (2300,-500)-(1900,-1000), and that result feeds
		// (1900,-1000)-(1200,-1000). So the right edge is built downward, then leftward.
		builder.addStraightLine(1900, -1000, 1200, -1000, true,
				builder.addStraightLine(2300, -500, 1900, -1000, true,
						builder.addStraightLine(2300, 0, 2300, -500, true, itemStartSegment)));
		// The point (1600,-475) sits between the straights at y=-400 and y=-550.
		builder.addOne(1600, -475);
		builder.addStraightLine(1500, -550, 1000, -550);
		builder.addStraightLine(1000,-550, 700, -1000, true);
		builder.addStraightLine(700, -1100, 1000, -1400);
		builder.addOne(670, -1000);
		builder.addOne(1030, -1370);
		builder.addOne(1850, -1040);
		builder.addOne(990, -600);
		builder.addStraightLine(1000, -1400, 1500, -1400, true);
		// Segments join by sharing endpoints: (1900,-1000) is where the nested chain turned, and
		// (1900,-2400) is where the long straight to x=-2600 starts.
		builder.addStraightLine(1900, -1000, 1900, -2400, true);
		builder.addStraightLine(1500, -1400, 1500, -2000, true);
		builder.addStraightLine(1500, -2000, -2000, -2000, true);
		builder.addStraightLine(1900, -2400, -2600, -2400, true);
		// These three straights form a loop-back on the left: up from (-2600,-2400) to y=-1500,
		// right to x=-2000, then up to y=0, where the straight back toward the origin begins.
		builder.addStraightLine(-2600, -2400, -2600, -1500, true);
		builder.addStraightLine(-2600, -1500, -2000, -1500, true);
		builder.addStraightLine(-2000, -1500, -2000, 0, true);
		builder.addStraightLine(-1700, -2000, -1400, -1500, true);
		builder.addStraightLine(-1400, -1500, -1400, -500);
		builder.addStraightLine(-2000, 0, -300, 0, true);
		builder.addStraightLine(-1400, -500, -100, -400);
		// The last point sits exactly on the end of the (-1400,-500)-(-100,-400) segment.
		builder.addOne(-100, -400);
	}

	public static void addStation(final List<Element> lvlElement) {
		final ThreeDockStation gallacticInfo = GamePools.newThreeDockStation().init(PILOT_LICENCE_STATION, UniverseName.STATION_PILOT_LICENCE_NAME);
		gallacticInfo.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
		gallacticInfo.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.pilotShield));
		gallacticInfo.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.pilotShieldAdv));
		gallacticInfo.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		lvlElement.add(gallacticInfo);

	}

	public static final LevelAnimator gallacticSpeedWayAnimator = new LevelAnimator() {
		@Override
		public void onEveryThirtySec() {
			super.onEveryThirtySec();
		}
	};

	public static Level getGallacticSpeedway() {
		final List<Element> res = new ArrayList<Element>();
		addPortals(res);
		addStation(res);
		addSpeedway(res);
		res.add(PlayerShip.instance());
		final Level level = new Level(LevelId.GALACTIC_ARENA, res, gallacticSpeedWayAnimator);
		level.musicResourceId = R.raw.space2;
		level.backGroundImage = Background.BackImage.Brown;
		level.enableColisionDistanceDetectionOverride(600);
		return level;
	}

}

/*
 * Assembles the tutorial level. A fresh element list is filled with one portal, one station and
 * random asteroids, and the shared player ship is appended. The list is then wrapped in a Level
 * with music, a purple backdrop and a single green planet drawable.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.PlanetDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

/** 
 * Tutorial is just a special level, an easy way to initiate to the basics.*/
public class TutorialLevelBuilder {
	public final static Vector2 GATE_TO_GENESIS_POS = new Vector2(0f, 4000f);
	/**
	 * Resolved once, when the class is initialised through the object registry, so the registry
	 * must already be usable when this class is first touched.
	 */
	public final static String LOCALISED_STATION_NAME = ObjectRegistry.INSTANCE.getLocalizedString(R.string.tutorialStation);
	
	public static void addAsteroids(List<Element> levelElements) {
		LevelBuilderHelper.addRandomAsteroids(levelElements, 90, 0, 0, 5000, 5000, 0.1f, true);
	}
	
	public static void addPortals(List<Element> levelElements) {
		// The portal's own name and jumpPortalName work as a pair: it sends the player to level
		// "genesis" and lands them at the portal named "> tutorial <" there.
		Portal portal = GamePools.newPortal().init("> genesis <");
		portal.jumpLevelName = "genesis";
		portal.jumpPortalName = "> tutorial <";
		portal.position.setSameAs(GATE_TO_GENESIS_POS);
		// On arrival the player gets a speed of (0, -7) and no spin.
		portal.initialPlayerSpeed.set(0f, -7);
		portal.initialPlayerSpin = 0f;
		levelElements.add(portal);
	}
	
	public static void addStations(List<Element> levelElements) {
		final Vector2 loc = new Vector2(1000f, -3000f);
		ThreeDockStation station = GamePools.newThreeDockStation().init(loc, LOCALISED_STATION_NAME);
		
		// The station buys every object type the player is allowed to sell.
		station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		
		// The station's stock has an unlimited supply of energy cells and rubies.
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.ruby));
		levelElements.add(station);
	}
	
	public static Level getTutorialLevel() {
		List<Element> levelElements = new ArrayList<>();
		addPortals(levelElements);
		addStations(levelElements);
		addAsteroids(levelElements);
		// The player ship singleton is added last, after all world elements.
		levelElements.add(PlayerShip.instance());

		// LevelAnimator.NOP gives this level no timed events, unlike the twin-star level.
		Level level = new Level(LevelId.TUTORIAL, levelElements, LevelAnimator.NOP);
		level.musicResourceId = R.raw.space1;
		level.backGroundImage = Background.BackImage.Purple;
		level.backgroundDrawableObjects = new BackgroundDrawableObject[] {
				GamePools.newPlanetDrawable().init(PlanetDrawableObject.Kind.green_planet, new Vector2(4000f, 3000f), 17f)
		};
		return level;
	}
}

/*
 * Builds the Spartan headquarters level by filling one element list with portals, stations,
 * asteroids, two guardian ships and the player ship, then wrapping it in a Level with music and a
 * purple background. getSpartanHQ is the entry point and calls the add methods in a fixed order;
 * each helper only appends to the list it receives. The two guardian ships share the static
 * guardianActivity array, and the portal positions come from the static gate constants.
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
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.MissionStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class SpartanHQLevelBuilder
{
    /**
     * Both bounds are 8, so the range collapses to the single value 8.
     */
    public static final int LEVEL_MIN = 8;
    public static final int LEVEL_MAX = 8;
    public static final String STATION_SHIELD_NAME = UniverseName.SPARTAN_SHIELD_FACTORY;
    public static String STATION_MISSILE_NAME = UniverseName.SPARTAN_MISSILE;
    public static final String STATION_LASER_NAME = UniverseName.SPARTAN_LASER_FACTORY;
    /**
     * The portal leading to hugo wisdom is placed here; the speed set for that portal is along +y.
     */
    public static final Vector2 GATE_TO_HUGO_POS = new Vector2(0, -4000);
    public static final Vector2 GATE_TO_THE_WAVE = new Vector2(-5000, 2000);

    // no periodic events in this level
    public static final LevelAnimator spartanAnimator = new LevelAnimator()
    {

    };

    /**
     * Two steps: a random move using the arguments (0, 0, 6000), then an 8-second wait. Both
     * guardians are given this same array instance, so a change to one of its elements reaches
     * both ships.
     */
    private static CivilActivity[] guardianActivity = new CivilActivity[] {
            CivilActivity.newMooveRandom(0.0f, 0.0f, 6000),
            CivilActivity.newWait(8.0f)
            };

    public static void addAsteroids(List<Element> elements)
    {
        LevelBuilderHelper.addRandomAsteroids(elements, 70, 0, 0, 5000, 5000, 0.1f, true);
    }

    /**
     * The two ship blocks are identical apart from their random positions.
     */
    public static void addCivils(List<Element> elements)
    {
        // two guardians with three times their normal life
        GuardianCivilShip ship = CivilFactory.newGuardianCivilShip(15);
        // Random spawn point with x in [-4000, 4000) and y in [-3000, 3000).
        ship.setPosition( (float) (-4000.0f + Math.random() * 8000.0f) , (float) (-3000.0f + Math.random() * 6000.0f));
        ship.specificName = UniverseName.GUARDIAN_SHIP_NAME;
        ship.setActivity(guardianActivity);
        // Both lines read ship.life before setNewLife changes it, so the factor is applied once to
        // the factory value: a factory life of 100 gives maxLife 300 and life 300. maxLife is
        // raised first, so it is already at the new value when setNewLife runs.
        ship.maxLife = ship.life * 3.0f;
        ship.setNewLife(ship.life * 3.0f);
        elements.add(ship);

        ship = CivilFactory.newGuardianCivilShip(15);
        ship.setPosition( (float) (-4000.0f + Math.random() * 8000.0f) , (float) (-3000.0f + Math.random() * 6000.0f));
        ship.specificName = UniverseName.GUARDIAN_SHIP_NAME;
        ship.setActivity(guardianActivity);
        ship.maxLife = ship.life * 3.0f;
        ship.setNewLife(ship.life * 3.0f);
        elements.add(ship);
    }

    /**
     * Each portal is named after the level it leads to. jumpPortalName names the portal to use in
     * that level, here the one that leads back to Spartan headquarters.
     */
    public static void addPortals(List<Element> elements)
    {
        Portal portal = GamePools.newPortal().init("> hugo wisdom <");
        portal.jumpLevelName = "hugo wisdom";
        portal.jumpPortalName = "> spartan headquarters <";
        portal.position.setSameAs(GATE_TO_HUGO_POS);
        // Initial player speed for this portal is 7 along +y; the other portal uses 7 along +x.
        // Both set spin to 0.
        portal.initialPlayerSpeed.set(0, 7);
        portal.initialPlayerSpin = 0;
        elements.add(portal);

        portal = GamePools.newPortal().init("> the wave <");
        portal.jumpLevelName = "the wave";
        portal.jumpPortalName = "> spartan headquarters <";
        portal.position.setSameAs(GATE_TO_THE_WAVE);
        portal.initialPlayerSpeed.set(7, 0);
        portal.initialPlayerSpin = 0;
        elements.add(portal);
    }

    public static void addStations(List<Element> elements)
    {
        // The mission station sits at the origin and is tinted with red and green at 0.7 and blue
        // at 1.0.
        MissionStation station = GamePools.newMissionStation().init(new Vector2(0, 0), "spartan headquarters");
        station.r = 0.7f;
        station.b = 1.0f;
        station.g = 0.7f;
        elements.add(station);

        // Missile trade station at (-2800, -1900). Each inventory entry comes from
        // SpaceObject.ofInfinite, and buyList takes every type in ALL_SELLABLE_BY_PLAYER.
        ThreeDockStation dockStation = GamePools.newThreeDockStation().init(new Vector2(-2800, -1900), STATION_MISSILE_NAME);
        dockStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mosquitoMissileLevel6));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mosquitoMissileLevel9));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.hydraRoquetteLevel6));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.hydraRoquetteLevel8));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.torpedoMissileLevel6));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.torpedoMissileLevel9));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.acidMisisleModLevel8));
        dockStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.agressorMissileModLevel9));
        dockStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elements.add(dockStation);

        //bloqueur
        BasicTradeStation stationTmp = GamePools.newBasicTradeStation().init(new Vector2(-2000, 3100), STATION_SHIELD_NAME);
        stationTmp.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.spartanBlockerLevel6));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.spartanBlockerLevel8));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.healerShieldLevel8));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mirrorShieldLevel9));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.xenonShieldLevel10));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.diamondShieldLevel15));
        elements.add(stationTmp);

        // The position works out to (4000, -900).
        stationTmp = GamePools.newBasicTradeStation().init(new Vector2(2000 * 2, -450 * 2), STATION_LASER_NAME);
        stationTmp.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.iridiumLaserLevel10));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.exceptionalLaserLevel9));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.fastReloadShieldLevel9));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.dilmaxLaser8));
        stationTmp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.argonLaserLevel10));
        elements.add(stationTmp);
    }

    /**
     * Portals come first, then stations, asteroids, civil ships, and the player ship last.
     * Elements stay in the list in the order they are added. Each call builds a new list and new
     * pooled elements; the player ship is the single PlayerShip.instance().
     */
    public static Level getSpartanHQ()
    {
        List<Element> elements = new ArrayList<>();
        addPortals(elements);

        addStations(elements);

        addAsteroids(elements);

        addCivils(elements);

        elements.add(PlayerShip.instance());

        Level level = new Level(LevelId.SPARTAN_HQ, elements, spartanAnimator);
        level.musicResourceId = R.raw.space1;
        level.backGroundImage = Background.BackImage.Purple;
        return level;
    }
}

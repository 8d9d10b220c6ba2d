/*
 * Builds the heliostat level from three gates, three solar plan stations, a trade station, a
 * background sun and the player ship, plus an animator that spawns traffic. The animator keeps one
 * counter across its ticks. Every thirty seconds it may set a wave size, and each second it pops
 * one pathfinder ship from the hermes gate while that counter is above zero, so a wave arrives one
 * ship per second. Each pathfinder follows a fixed route that raids civilians and then leaves
 * through the hermes gate. The same thirty-second tick may also send a transporter from the
 * constellation gate on a round of the three solar plans.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.SolarPlanStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.CivilAnimatorHelper;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.game.levels.LevelNames;

import java.util.ArrayList;
import java.util.List;

public class HeliostatLevelBuilder {

    public static final int LEVEL_MIN = 4;
    public static final int LEVEL_MAX = 5;
    public static final Vector2 GATE_TO_CONSTELLATION_POS = new Vector2(0, -4000);
    public static final Vector2 GATE_TO_HERMES_POS = new Vector2(-8000, 7000);
    /**
     * Exit point just off the hermes gate, and the first target of each pathfinder.
     */
    public static final Vector2 GATE_TO_HERMES_SORTIE_POS = new Vector2(-8900, 6000);

    public static final PopPoint HERMES_POP_POINT = PopPoint.newLeft(GATE_TO_HERMES_POS);
    /**
     * Equals (0,-4000) shifted by (-1500,-200), giving (-1500,-4200); this is the first stop of
     * each transporter.
     */
    public static final Vector2 GATE_TO_CONSTELLATION_SORTIE_POS = new Vector2().setSameAs(GATE_TO_CONSTELLATION_POS).add(-1500,-200);

    public static final PopPoint CONSTELLATION_POP_POINT = PopPoint.newBottom(GATE_TO_CONSTELLATION_POS);

    public static final Vector2 GATE_TO_ARENA_POS = new Vector2(7000, 14000);
    public static final Vector2 BASIC_TRADE_STATION_POS = new Vector2(5500, 13000);

    public static final Vector2 SOLAR_PLAN_ONE_POS = new Vector2(2000, 2000);
    public static final Vector2 SOLAR_PLAN_TWO_POS = new Vector2(-2000, 1000);
    public static final Vector2 SOLAR_PLAN_THREE_POS = new Vector2(5000, 1000);

    /**
     * Stops next to each solar plan where transporters wait: (2300,1700), (-1700,700) and
     * (4800,700). The third stop is shifted left instead of right.
     */
    public static final Vector2 SOLAR_PLAN_ONE_TRANSPORT_POS = new Vector2().setSameAs(SOLAR_PLAN_ONE_POS).add(300, -300);
    public static final Vector2 SOLAR_PLAN_TWO_TRANSPORT_POS = new Vector2().setSameAs(SOLAR_PLAN_TWO_POS).add(300, -300);
    public static final Vector2 SOLAR_PLAN_THREE_TRANSPORT_POS = new Vector2().setSameAs(SOLAR_PLAN_THREE_POS).add(-200, -300);

    /**
     * Resolved once when the class is initialized, so ObjectRegistry.INSTANCE must already be able
     * to localize strings by then; all three solar plans share this name.
     */
    public final static String SOLAR_PLAN_NAME = ObjectRegistry.INSTANCE.getLocalizedString(R.string.solarPlan);


    public static void addPortals(List<Element> elementList) {
        // Each gate names its destination level and a destination portal. The arena gate takes its
        // portal name from LevelNames.ARENA_NEXT_GATE instead of the "> heliostat <" string the
        // other two use. Initial player speed differs per gate: (0,7), (7,0) and (0,-7).
        Portal portalConstellation = GamePools.newPortal().init("> constellation <");
        portalConstellation.jumpLevelName = "constellation";
        portalConstellation.jumpPortalName = "> heliostat <";
        portalConstellation.position.setSameAs(GATE_TO_CONSTELLATION_POS);
        portalConstellation.initialPlayerSpeed.set(0, 7);
        portalConstellation.initialPlayerSpin = 0;
        elementList.add(portalConstellation);

        Portal portalHermes = GamePools.newPortal().init("> hermes <");
        portalHermes.jumpLevelName = "hermes";
        portalHermes.jumpPortalName = "> heliostat <";
        portalHermes.position.setSameAs(GATE_TO_HERMES_POS);
        portalHermes.initialPlayerSpeed.set(7, 0);
        portalHermes.initialPlayerSpin = 0;
        elementList.add(portalHermes);

        Portal portalArena = GamePools.newPortal().init("> galactic arena <");
        portalArena.jumpLevelName = "galactic arena";
        portalArena.jumpPortalName = LevelNames.ARENA_NEXT_GATE;
        portalArena.position.setSameAs(GATE_TO_ARENA_POS);
        portalArena.initialPlayerSpeed.set(0, -7);
        portalArena.initialPlayerSpin = 0;
        elementList.add(portalArena);

    }

    public static void addStation(List<Element> elementList) {

        // Each solar plan sells an unlimited stock of energy cells and buys every type in
        // ALL_SELLABLE_BY_PLAYER.
        SolarPlanStation solarPlanOne = GamePools.newSolarPlan().init(SOLAR_PLAN_ONE_POS, SOLAR_PLAN_NAME);
        solarPlanOne.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
        solarPlanOne.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elementList.add(solarPlanOne);

        SolarPlanStation solarPlanTwo = GamePools.newSolarPlan().init(SOLAR_PLAN_TWO_POS, SOLAR_PLAN_NAME);
        solarPlanTwo.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
        solarPlanTwo.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elementList.add(solarPlanTwo);

        SolarPlanStation solarPlanThree = GamePools.newSolarPlan().init(SOLAR_PLAN_THREE_POS, SOLAR_PLAN_NAME);
        solarPlanThree.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
        solarPlanThree.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elementList.add(solarPlanThree);

        // The trade station sells unlimited missiles, insta repairs, mobile seller calls and a
        // level 13 shield, and it buys the same sellable set as the solar plans.
        BasicTradeStation tradeStation = GamePools.newBasicTradeStation().init(BASIC_TRADE_STATION_POS, "arena official station");
        tradeStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
        tradeStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));
        tradeStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.callMobileSeller));
        tradeStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.periousShieldLevel13));
        tradeStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        elementList.add(tradeStation);

    }

    public static Level getHeliostat() {

        List<Element> element = new ArrayList<>();
        addPortals(element);
        addStation(element);
        // The player ship is added after portals and stations; this level places no asteroids or
        // static enemies.
        element.add(PlayerShip.instance());

        Level result = new Level(LevelId.HELIOSTAT, element, helioStatAnimator);
        // A single sun drawn behind the play area at (-9000,1000).
        result.backgroundDrawableObjects = new BackgroundDrawableObject[] {
          GamePools.newSunDrawable().init(new Vector2(-9000,1000), 17)
        };
        result.musicResourceId = R.raw.space1;

        result.backGroundImage = Background.BackImage.Black_default;

        return result;
    }

    public static final LevelAnimator helioStatAnimator = new LevelAnimator() {
        // Pathfinder route: go to the exit point by the hermes gate, make a random move, make a
        // random attack on civilians with 3000 as its argument, return to the hermes gate, then
        // jump to hyperspace.
        final EnnemisActivitySequence hermesTripAndGoBackActivity = new EnnemisActivitySequence()
                .addActivity(new EnnemisActivity().initGotoPoint(GATE_TO_HERMES_SORTIE_POS))
                .addActivity(new EnnemisActivity().initGotoRandom(-3000, 3000, 4500))
                .addActivity(new EnnemisActivity().initRandomCivilAttack(3000))
                .addActivity(new EnnemisActivity().initGotoPoint(GATE_TO_HERMES_POS))
                .addActivity(new EnnemisActivity().initJumpHyperspace());

        // Transporter route: out of the constellation gate, then solar plans two, one and three
        // with waits of 8, 8 and 5, back to the constellation gate, then disappear.
        final CivilActivity[] transporteurToStationAndGoBack = { CivilActivity.newMoove(GATE_TO_CONSTELLATION_SORTIE_POS),
                CivilActivity.newMoove(SOLAR_PLAN_TWO_TRANSPORT_POS), CivilActivity.newWait(8f),
                CivilActivity.newMoove(SOLAR_PLAN_ONE_TRANSPORT_POS), CivilActivity.newWait(8f),
                CivilActivity.newMoove(SOLAR_PLAN_THREE_TRANSPORT_POS), CivilActivity.newWait(5f),
                CivilActivity.newMoove(GATE_TO_CONSTELLATION_POS), CivilActivity.newDiseapear()
        };

        // Ships still to pop in the current wave; onEveryThirtySec sets it and onEverySecond
        // counts it down.
        int remainingEnnemisToPop = 0;
        
        @Override
        public void onEverySecond() {
            super.onEverySecond();
            // Pops at most one ship per second, decrementing after each pop until the counter
            // reaches zero.
            if (remainingEnnemisToPop > 0 ) {
                popEnnemisFromHermes();
                remainingEnnemisToPop--;
            }
        }

        private void addTransportToSolarPlanFromConstellation() {
            CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, CONSTELLATION_POP_POINT, transporteurToStationAndGoBack, LEVEL_MIN, LEVEL_MAX);
        }

        private void popEnnemisFromHermes() {
            // Each pathfinder is a basic enemy ship in the 4 to 5 level range. It spawns at the
            // left pop point of the hermes gate and is queued for addition to the level.
            BasicEnnemyShip lastPop = EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX);
            lastPop.applyPopPoint(HERMES_POP_POINT);
            lastPop.specificName = UniverseName.PATHFINDER_LOCALIZED;
            lastPop.setActivitySequence(hermesTripAndGoBackActivity);
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(lastPop);
        }
        
        @Override
        public void onEveryThirtySec() {

            // About 40% of ticks start a wave of 2 + (int)(random * 3) ships, which is 2, 3 or 4;
            // a draw of 0.7 gives 2 + 2 = 4. The new value replaces any count still pending rather
            // than adding to it.
            if (Math.random() > 0.6f) {
                remainingEnnemisToPop = (2 + (int)(Math.random() * 3));
            }
            // Drawn separately from the wave check, so a tick can start a wave, a transporter,
            // both or neither.
            if (Math.random() > 0.5d) {
                this.addTransportToSolarPlanFromConstellation();
            }
        }
    };

}

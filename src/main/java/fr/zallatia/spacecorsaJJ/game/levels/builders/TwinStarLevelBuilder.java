/*
 * Builds the twin-star level and runs its live events. getTwinStars collects portals, randomly
 * varied asteroids and wrecks, the pirate station, turrets and the player ship into a Level driven
 * by twinStarAnimator. Every thirty seconds the animator rolls the next pirate type and route, and
 * if the station still stands it sets a pirate count of 2 or 3. It may also launch a civilian that
 * travels between the two gates. Every second it spawns one pending pirate near the station.
 * Static fields carry the station reference and pirate schedule from the builder to the animator.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpecByLevel;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.mission.VentoHighMissions;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.CivilAnimatorHelper;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class TwinStarLevelBuilder {
    public final static Vector2 GATE_TO_VENTOHIGH_POS = new Vector2(15_000, -5_000);
    /**
     * Gate position shifted by (400, 1400), giving (15400, -3600); civilians entering from the
     * VentoHigh side head here first.
     */
    public final static Vector2 VENTO_ESCAPE_POINT = new Vector2().setSameAs(GATE_TO_VENTOHIGH_POS).add(400f, 1400f);
    final static PopPoint VENTO_POP = PopPoint.newRight(GATE_TO_VENTOHIGH_POS);
    public final static Vector2 GATE_TO_HUGO_POS = new Vector2(-15_000, 8_000);
    /**
     * Gate position shifted by (-1800, 300), giving (-16800, 8300).
     */
    public final static Vector2 HUGO_ESCAPE_POINT = new Vector2().setSameAs(GATE_TO_HUGO_POS).add(-1800f, 300f);
    final static PopPoint HUGO_POP = PopPoint.newTop(GATE_TO_HUGO_POS);
    public final static Vector2 PIRATE_STATION_POS = new Vector2(-14_000, -14_000);
    /**
     * World position of the station's first relative pop point: the station position plus that
     * point's offset.
     */
    final static Vector2 INTERNAL_STATION_DECK = new Vector2().setSameAs(PIRATE_STATION_POS).add(DestroyablePirateStation.stationRelativePop[0].position);
    public final static String pirateStationName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.stationPirate);

    /**
     * This level range is passed to every turret, pirate and civilian created in this file.
     */
    public final static int LEVEL_MIN = 4;
    public final static int LEVEL_MAX = 5;

    private static void addAsteroids(List<Element> levelElements) {
        LevelBuilderHelper.addRandomAsteroid(levelElements, 250, 0, 0, 16_000, 10_000, 0.5f);
        // Math.random() > 0.8 adds wrecks in roughly one build in five, and the > 0.6 test adds
        // malachite in about two in five, so the layout changes between builds.
        if (Math.random() > 0.8) {
            LevelBuilderHelper.addEpaveAlbatros(levelElements, 2, 0, 0, 20_000, 20_000, 0.2f);
        }
        if (Math.random() > 0.6) {
            LevelBuilderHelper.addRandomMalachite(levelElements, 2, 0, 0, 20_000, 20_000, 0.1f);
        }
    }

    private static void addEnnemies(List<Element> levelElements) {
        addPirateStation(levelElements);
        addTourelles(levelElements);
    }

    /**
     * Read by the animator to decide whether pirates spawn and how close the player is. It is null
     * when the destroy mission is done.
     */
    public static DestroyablePirateStation pirateStation1;
    private static void addPirateStation(List<Element> levelElements) {
        // Once the destroy mission is complete, no station is built and the pending pirate count
        // is cleared, so no pirates are left queued.
        if (ObjectRegistry.INSTANCE.missionRepository.hasDoneMission(VentoHighMissions.VENTOHIGH_DESTROY_PIRATE_TWIN)) {
            pirateStation1 = null;
            remainingPopStation1 = 0;
        } else {
            pirateStation1 = GamePools.newDestroyablePirateStation().initDestroyStation(PIRATE_STATION_POS, pirateStationName, 50000);
            pirateStation1.lootConfig = EnnemisSpecByLevel.station_pirate_2a5;
            // Until the find mission is done, the station is hidden from both the map and the
            // radar. Afterwards it shows on both.
            final boolean emmitSignals = ObjectRegistry.INSTANCE.missionRepository.hasDoneMission(VentoHighMissions.VENTOHIGH_FIND_PIRATE_TWIN);
            pirateStation1.mapHidden = !emmitSignals;
            pirateStation1.drawOnRadar = emmitSignals;
            levelElements.add(pirateStation1);
        }


    }

    /**
     * Set on every build to the newly created VentoHigh portal.
     */
    public static Portal VentoHighPortal = null;
    private static void addPortals(List<Element> levelElements) {
        Portal portalUP = GamePools.newPortal().init("> ventohigh <");
        portalUP.jumpLevelName = "ventohigh";
        portalUP.jumpPortalName = "> twin stars <";
        portalUP.position.setSameAs(GATE_TO_VENTOHIGH_POS);
        // Players arriving through this portal start with speed (-7, 0). Those arriving through
        // the Hugo portal start with (0, -7).
        portalUP.initialPlayerSpeed.set(-7, 0);
        portalUP.initialPlayerSpin = 0f;
        levelElements.add(portalUP);
        VentoHighPortal = portalUP;

        Portal portalTO_HUGO = GamePools.newPortal().init("> hugo wisdom <");
        portalTO_HUGO.jumpLevelName = "hugo wisdom";
        portalTO_HUGO.jumpPortalName = "> twin stars <";
        portalTO_HUGO.position.setSameAs(GATE_TO_HUGO_POS);
        portalTO_HUGO.initialPlayerSpeed.set(0, -7);
        portalTO_HUGO.initialPlayerSpin = 0f;
        levelElements.add(portalTO_HUGO);
    }

    private static void addTourelles(List<Element> levelElements) {
        // Thirteen fixed turrets at hard-coded positions: six in the first group, and seven along
        // a diagonal near the pirate station at (-14000, -14000).
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-9_000, -10_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-8_000, -10_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-8_000, -11_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-6_000, -1400));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-5_000, -1400));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-5_000, -1_300));

        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-16_000, -12_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-15_000, -12_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-14_000, -13_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-13_000, -13_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-12_000, -14_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-11_000, -15_000));
        levelElements.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(-10_000, -16_000));
    }


    /**
     * Civilian route from the Hugo side: go to the Hugo escape point, pass (0, 3000) and (8000,
     * -5000), reach the VentoHigh gate, wait 1, then disappear.
     */
    private final static CivilActivity[] fromHugoToVentoAcivity = new CivilActivity[] {
            CivilActivity.newMoove(HUGO_ESCAPE_POINT),
            CivilActivity.newMoove(0, 3_000),
            CivilActivity.newMoove(8_000, -5_000),
            CivilActivity.newMoove(GATE_TO_VENTOHIGH_POS),
            CivilActivity.newWait(1),
            CivilActivity.newDiseapear(),
    };
    /**
     * The reverse route, from the VentoHigh escape point via (0, 9000) and (-10000, 8000) to the
     * Hugo gate.
     */
    private final static CivilActivity[] fromVentoToHugoAcivity = new CivilActivity[] {
            CivilActivity.newMoove(VENTO_ESCAPE_POINT),
            CivilActivity.newMoove(0, 9_000),
            CivilActivity.newMoove(-10_000, 8_000),
            CivilActivity.newMoove(GATE_TO_HUGO_POS),
            CivilActivity.newWait(1),
            CivilActivity.newDiseapear(),
    };

    /**
     * Number of pirates still to spawn. Each one-second tick spawns one while this is above zero.
     */
    private static int remainingPopStation1 = 0;
    private static EnnemisType nextPopType = EnnemisType.BASIC;
    private static EnnemisActivitySequence nextPopActivity = null;
    public static final LevelAnimator twinStarAnimator = new LevelAnimator() {

        // Built once per animator. The same sequence object is handed to every pirate that draws
        // this route. The route ends with a jump out at the Hugo gate.
        EnnemisActivitySequence pirateSequenceCenterThenHugo = new EnnemisActivitySequence()
        .addActivity(new EnnemisActivity().initGotoPoint(-14_000, -11_000))
        .addActivity(new EnnemisActivity().initGotoRandom(0, 0, 800))
        .addActivity(new EnnemisActivity().initGotoRandom(3_000, 5_000, 200))
        .addActivity(new EnnemisActivity().initIdleDuring(10_000))
        .addActivity(new EnnemisActivity().initRandomCivilAttack(3_000))
        .addActivity(new EnnemisActivity().initGotoRandom(6_000, 7_000, 200))
        .addActivity(new EnnemisActivity().initIdleDuring(5_000))
        .addActivity(new EnnemisActivity().initGotoPoint(-13_000, 8_000))
        .addActivity(new EnnemisActivity().initGotoPoint(GATE_TO_HUGO_POS))
        .addActivity(new EnnemisActivity().initJumpHyperspace())
        ;



        // Second route: a raid towards the east that ends by docking at INTERNAL_STATION_DECK and
        // jumping out.
        EnnemisActivitySequence pirateSequenceTightThenBack = new EnnemisActivitySequence()
        .addActivity(new EnnemisActivity().initGotoPoint(-14_000, -11_000))
        .addActivity(new EnnemisActivity().initGotoRandom(0, -4_000, 800))
        .addActivity(new EnnemisActivity().initIdleDuring(3_000))
        .addActivity(new EnnemisActivity().initGotoRandom(12_000, -7_000, 250))
        .addActivity(new EnnemisActivity().initIdleDuring(5_000))
        .addActivity(new EnnemisActivity().initRandomCivilAttack(4_000))

        .addActivity(new EnnemisActivity().initGotoPoint(0, -15_000))
        .addActivity(new EnnemisActivity().initGotoRandom(-15_000, -16_000, 250))
        .addActivity(new EnnemisActivity().initIdleDuring(1_000))
        .addActivity(new EnnemisActivity().initGotoPoint(INTERNAL_STATION_DECK))
        .addActivity(new EnnemisActivity().initIdleDuring(1_000))
        .addActivity(new EnnemisActivity().initJumpHyperspace())

        ;

        private void checkPopEnnemisStation(DestroyablePirateStation station) {
            // A station that has been removed counts as absent.
            station = (station == null || station.removed) ? null : station;
            if (station != null) {
                // Math.random() is in [0, 1), so this gives 2 or 3. The count replaces any pirates
                // still pending rather than adding to them. With no station, the count is left
                // unchanged.
                remainingPopStation1 = (int) ( 2 + Math.random() * 2);
            }
            // About 35% of rolls give a DEFENSOR and the rest BASIC. Type and route are re-rolled
            // even when no pirates are scheduled.
            nextPopType = Math.random() > 0.65 ? EnnemisType.DEFENSOR : EnnemisType.BASIC;
            nextPopActivity = Math.random() > 0.5 ? pirateSequenceCenterThenHugo : pirateSequenceTightThenBack;
        }

        private void popEnnemiesFromStation() {
            // The index is the remaining count modulo the number of pop points, so successive
            // pirates from one batch use different points. For example, with 3 remaining and 2
            // points, index 1 is used, then 0.
            final PopPoint pop = DestroyablePirateStation.stationRelativePop[remainingPopStation1 % DestroyablePirateStation.stationRelativePop.length];
            final Ennemis ennemi;
            switch (nextPopType) {
                case DEFENSOR:
                    ennemi = EnnemisFactory.newDefensor(LEVEL_MIN, LEVEL_MAX);
                    break;
                default:
                    ennemi = EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX);
            }

            ennemi.setActivitySequence(nextPopActivity);
            ennemi.specificName = "pirate";
            // The pop point is relative to the station, so the station position is added only
            // after it has been applied.
            ennemi.applyPopPoint(pop);
            ennemi.position.add(PIRATE_STATION_POS);

            remainingPopStation1--;
            // The pirate is queued through the registry instead of being added to a level list
            // directly.
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ennemi);

            // The launch sound plays only when the player is within 2000 of the station.
            if (pirateStation1.distanceToPlayer < 2_000) {
                ObjectRegistry.INSTANCE.soundManager.playMissileStart();
            }
        }

        private void tryPopCivilian() {
            // dopop is true when the roll is at least 0.8, which is about one chance in five per
            // thirty-second tick.
            final boolean dopop = ! (Math.random() < 0.8);
            if (dopop) {
                final CivilType civ;
                // About 30% of civilians are squids and the rest are transports. Each direction is
                // equally likely.
                if (Math.random() > 0.7) {
                    civ = CivilType.SQUID;
                } else {
                    civ = CivilType.TRANSPORTEUR;
                }

                if (Math.random() > 0.5) {
                    CivilAnimatorHelper.addCivilFromXWithActivity(civ, VENTO_POP, fromVentoToHugoAcivity, LEVEL_MIN, LEVEL_MAX );
                } else {
                    CivilAnimatorHelper.addCivilFromXWithActivity(civ, HUGO_POP, fromHugoToVentoAcivity, LEVEL_MIN, LEVEL_MAX );
                }
            }
        }

        @Override
        public void onEverySecond() {
            // Drains the batch one pirate per second, so a batch of 3 appears over three ticks.
            if (remainingPopStation1 > 0) {
                popEnnemiesFromStation();
            }
        }

        @Override
        public void onEveryTenSec() {
        }

        @Override
        public void onEveryThirtySec() {
            // The schedule must be rolled before any pirate spawns, because nextPopActivity starts
            // as null.
            checkPopEnnemisStation(pirateStation1);
            tryPopCivilian();
        }
    };


    public static Level getTwinStars() {
        List<Element> levelElements = new ArrayList<>();
        addPortals(levelElements);
        addAsteroids(levelElements);
        addEnnemies(levelElements);

        levelElements.add(PlayerShip.instance());

        // Unlike the tutorial, this level uses the live animator above. Its two sun drawables sit
        // near the station and to the east.
        Level level = new Level(LevelId.TWIN_STAR, levelElements, twinStarAnimator);
        level.musicResourceId = R.raw.space2;
        level.backGroundImage = Background.BackImage.Brown;
        level.backgroundDrawableObjects = new BackgroundDrawableObject[] {
                GamePools.newSunDrawable().init(new Vector2(-13_000, -15_000), 15f),
                GamePools.newSunDrawable().init(new Vector2(12_000, 0), 15f)
        };
        return level;
    }
}

/*
 * Builds the "hugo wisdom" level as one list of elements: three exit portals, asteroid packs, 40
 * random enemy clusters and an optional treasure wreck with its guard, with the player ship added
 * last. The list is wrapped in a Level with its music, a red background and an animator. Enemy
 * positions are drawn again with Math.random on every build, so no two builds match. The animator
 * can run the treasure step again later, and then adds to the current level's toAdd list instead
 * of the build list.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisSpecByLevel;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.EpaveAlbatros;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class HugoWisdomLevelBuilder {

        /**
         * Level range 5 to 6, passed to the asteroid helper and to every enemy factory call except
         * the treasure guard, which is fixed at level 9.
         */
        public static final int LEVEL_MIN = 5;
        public static final int LEVEL_MAX = 6;



        // gate positions
        public static final Vector2 GATE_TO_TWIN_STAR_POS = new Vector2(-5000, -18000);
        static final PopPoint TWIN_STAR_POP = PopPoint.newBottom(GATE_TO_TWIN_STAR_POS);
        public static final Vector2 GATE_TO_SPARTAN_HQ_POS = new Vector2(0, 24000);
        static final PopPoint QPARTAN_HQ_POP = PopPoint.newBottom(GATE_TO_SPARTAN_HQ_POS);
        public static final Vector2 GATE_TO_ORE_BELT_POS = new Vector2(20000, 0);
        static final PopPoint ORE_BELT_POP = PopPoint.newBottom(GATE_TO_ORE_BELT_POS);

        private static void addAsteroids(List<Element> toRegister) {
            LevelBuilderHelper.addAsteroidPacksWithCrocpierre(toRegister, 50, 0, 0,
                    18000, 22000, 10, 20, 700, 4, 0.6f, LEVEL_MIN, LEVEL_MAX);
        }

    /**
     * Each portal names its target level and the "> hugo wisdom <" portal in that level as the
     * arrival gate. The jumpLevelName values must match a name accepted by
     * LevelBuilder.getLevelByName, or the jump throws.
     */
    private static void addPortals(List<Element> toAdd) {

        Portal portalToTwinStar = GamePools.newPortal().init("> twin stars <");
        portalToTwinStar.jumpLevelName = "twin stars";
        portalToTwinStar.jumpPortalName = "> hugo wisdom <";
        portalToTwinStar.position.setSameAs(GATE_TO_TWIN_STAR_POS);
        // Speed 7 along one axis and zero spin are given to the player on arrival through this
        // gate.
        portalToTwinStar.initialPlayerSpeed.set(0, 7);
        portalToTwinStar.initialPlayerSpin = 0;
        toAdd.add(portalToTwinStar);


        Portal portalToSpartanHQ = GamePools.newPortal().init("> spartan headquarters <");
        portalToSpartanHQ.jumpLevelName = "spartan headquarters";
        portalToSpartanHQ.jumpPortalName = "> hugo wisdom <";
        portalToSpartanHQ.position.setSameAs(GATE_TO_SPARTAN_HQ_POS);
        portalToSpartanHQ.initialPlayerSpeed.set(0, -7);
        portalToSpartanHQ.initialPlayerSpin = 0;
        toAdd.add(portalToSpartanHQ);

        Portal portalToOreBet = GamePools.newPortal().init("> ore belt <");
        portalToOreBet.jumpLevelName = "ore belt";
        portalToOreBet.jumpPortalName = "> hugo wisdom <";
        portalToOreBet.position.setSameAs(GATE_TO_ORE_BELT_POS);
        portalToOreBet.initialPlayerSpeed.set(7, 0);
        portalToOreBet.initialPlayerSpin = 0;
        toAdd.add(portalToOreBet);
    }


    /**
     * Makes 40 clusters. Each has a fixed turret at a random point in the square from -18000 to
     * 18000 on both axes, plus a defensor and a basic ship each within 600 units of it on each
     * axis. For example, Math.random() = 0.25 gives x = -18000 + 0.25 * 36000 = -9000.
     */
    private static void addEnnemies(List<Element> toRegister) {
        for (int i = 0; i < 40; i++) {
            float xx = (float) (-18000 + Math.random() * 2 * 18000);
            float yy = (float) (-18000 + Math.random() * 2 * 18000);
            toRegister.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).setPosition(xx, yy));

            toRegister.add(EnnemisFactory.newDefensor(LEVEL_MIN, LEVEL_MAX).setPosition(xx + (float) (-600 + Math.random() * 2 * 600), yy + (float) (-600 + Math.random() * 2 * 600)));
            toRegister.add(EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX).setPosition(xx + (float) (-600 + Math.random() * 2 * 600), yy + (float) (-600 + Math.random() * 2 * 600)));

            // A second basic ship is added half the time, so a build holds between 120 and 160
            // enemies.
            if (Math.random() < 0.5) {
                toRegister.add(EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX).setPosition(xx + (float) (-600 + Math.random() * 2 * 600), yy + (float) (-600 + Math.random() * 2 * 600)));
            }

        }

    }


    public static final Vector2 TREASURE_ONE_POS = new Vector2(12000f, -6000f);

    public static final LevelAnimator hugoWisdomAnimator = new LevelAnimator() {

        @Override
        public void onSecretMapReveleaed(SpaceObjectType type) {
            switch (type) {
                case hugoWisdomTreasureOne:
                    // Relies on currentLevel being this level when the map is revealed, which
                    // holds because jumpToLevel sets currentLevel before play. Elements go to
                    // toAdd rather than a build list because the level is already running.
                    enableTresureOneIfPossible(ObjectRegistry.INSTANCE.game.currentLevel.toAdd);
                    break;
                default:

            }

        }

    };


    /**
     * Holds the wreck from the last successful call and is overwritten on each one.
     */
    private static EpaveAlbatros treasureOne;

    /**
     * Adds nothing unless levelProperties reports the treasure as available. Otherwise it adds a
     * motionless wreck at TREASURE_ONE_POS, marked as a treasure-coloured mission objective with
     * its loot config. It also adds a level-9 defensor with a localized name 500 units to its
     * left, at (11500, -6000).
     */
    static void enableTresureOneIfPossible (List<Element> toReturn) {

        if (ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.hugoWisdomTreasureOne)) {
            treasureOne = GamePools.newEpaveAlbatros().init(TREASURE_ONE_POS, Vector2.ZERO, 0);
            treasureOne.missionObjectiveColor = MissionObjectiveColor.TREASURE;
            treasureOne.isMissionObjective = true;
            treasureOne.lootConfig = EnnemisSpecByLevel.station_pirate_5a10;
            toReturn.add(treasureOne);

            Ennemis treasureKeeper_1 = EnnemisFactory.newDefensor(9).initPosition(TREASURE_ONE_POS.x - 500, TREASURE_ONE_POS.y);
            treasureKeeper_1.setSpecificName(ObjectRegistry.INSTANCE.getLocalizedString(R.string.treasureKeeper));
            toReturn.add(treasureKeeper_1);
        }

    }


    /**
     * Order: portals, asteroids, enemies, treasure, and the player last.
     */
    public static Level getHugoWisdom() {

        List<Element> toReturn = new ArrayList<Element>();

        addPortals(toReturn);

        addAsteroids(toReturn);

        addEnnemies(toReturn);


        // tresor
        enableTresureOneIfPossible(toReturn);


        // end by player
        toReturn.add(PlayerShip.instance());


        Level resultat = new Level(LevelId.HUGO_WISDOM, toReturn, hugoWisdomAnimator);
        resultat.musicResourceId = R.raw.space2;
        resultat.backGroundImage = Background.BackImage.Red;

        return resultat;
    }
}

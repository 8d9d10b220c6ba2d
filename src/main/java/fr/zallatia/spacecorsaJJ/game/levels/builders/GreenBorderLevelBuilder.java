/*
 * Builds the green border level from two portals, a field of random asteroids, one wreck, a group
 * of static turret enemies and the player ship, and attaches an animator that spawns roaming
 * aliens at the delta node gate. getGreenBorder calls addPortals first, and that call fills
 * PORTAL_DELTA_NODE. The animator's ten-second tick reads that portal's distanceToPlayer to hold
 * spawns back while the player is close to the gate. Spawned aliens follow one shared activity
 * sequence that ends with them jumping out through the same gate.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class GreenBorderLevelBuilder {
    public static final Vector2 GATE_TO_LOST_PARADIZE_POS = new Vector2(0, -9000);
    public static final Vector2 GATE_TO_DELTA_NODE_POS = new Vector2(-4000, 7000);
    /**
     * Two spawn points beside the delta node gate, one above it and one to its left; spawned
     * enemies alternate between them.
     */
    public static PopPoint GATE_TO_DELTA_NODE_POS_POP_POINT1 = PopPoint.newTop(GATE_TO_DELTA_NODE_POS);
    public static PopPoint GATE_TO_DELTA_NODE_POS_POP_POINT2 = PopPoint.newLeft(GATE_TO_DELTA_NODE_POS);
    /**
     * Set only by addPortals, so it stays null until a green border level has been built.
     */
    public static Portal PORTAL_DELTA_NODE;

    /**
     * Level range passed to every enemy factory call in this builder, so turrets and spawned
     * aliens fall between 12 and 13.
     */
    public static final int LEVEL_MIN = 12;
    public static final int LEVEL_MAX = 13;


    public static void addAsteroids(List<Element> elementList) {
        LevelBuilderHelper.addRandomAsteroid(elementList, 80, 0.f, 0.f, 9000, 10000, 0.f);
        LevelBuilderHelper.addEpaveAlbatros(elementList, 1 , 0.f, 0.f, 30000, 30000, 0.f);
    }

    public static void addEnemies(List<Element> elementList) {
        LevelBuilderHelper.addStaticEnnemies(elementList, 5, -2000, -3000, 6000, 3000, EnnemisType.TOURELLE, LEVEL_MIN, LEVEL_MAX);
    }

    public static void addPortals(List<Element> elementList) {
        // The two gates set opposite initial player speeds, (0,7) here and (0,-7) for the delta
        // node, and both leave spin at zero.
        Portal portalLostParadize = GamePools.newPortal().init("> lost paradise <");
        portalLostParadize.jumpLevelName = "lost paradise";
        portalLostParadize.jumpPortalName = "> green border <";
        portalLostParadize.position.setSameAs(GATE_TO_LOST_PARADIZE_POS);
        portalLostParadize.initialPlayerSpeed.set(0,7);
        portalLostParadize.initialPlayerSpin = 0 ;
        elementList.add(portalLostParadize);

        Portal portalDeltaNode = GamePools.newPortal().init("> delta node <");
        portalDeltaNode.jumpLevelName = "delta node";
        portalDeltaNode.jumpPortalName = "> green border <";
        portalDeltaNode.position.setSameAs(GATE_TO_DELTA_NODE_POS);
        portalDeltaNode.initialPlayerSpeed.set(0,-7);
        portalDeltaNode.initialPlayerSpin = 0 ;
        // Kept in the static field so the animator can read its distance to the player.
        PORTAL_DELTA_NODE = portalDeltaNode;
        elementList.add(portalDeltaNode);
    }

    private static final LevelAnimator greenBorderLevelAnimator = new LevelAnimator() {


        // Each alien spawned at the delta gate gets this sequence: a random move, an idle of 25 *
        // 1000 = 25000, a second random move, a move to the delta gate position, a short idle of
        // 150, then a hyperspace jump.
        public EnnemisActivitySequence fromDeltaToBaladeAndThenDelta = new EnnemisActivitySequence()
                .addActivity(new EnnemisActivity().initGotoRandom(-1000, 1000, 4500))
                .addActivity(new EnnemisActivity().initIdleDuring(25 * 1000))
                .addActivity(new EnnemisActivity().initGotoRandom(-2000, -4000, 3000))
                .addActivity(new EnnemisActivity().initGotoPoint(GATE_TO_DELTA_NODE_POS))
                .addActivity(new EnnemisActivity().initIdleDuring(150))
                .addActivity(new EnnemisActivity().initJumpHyperspace());


        @Override
        public void onEveryTenSec() {
            //lets spawn deltaNode Enemis
            if (Math.random() < 0.3f) {
                return; //no delta pop
            }
            //don't pop if near the gate
            if (PORTAL_DELTA_NODE.distanceToPlayer < 400) {
                return;
            }

            // The spawn count shrinks as the level fills: fewer than 9 enemies gives 2, 9 to 14
            // gives 1, and 15 or more gives none. For example, 10 enemies present yields one
            // spawn.
            int currentEnnemisCount = ObjectRegistry.INSTANCE.game.currentLevel.countEnemiesInLevel();
            if (currentEnnemisCount < 15) {
                int batchCount = currentEnnemisCount < 9 ? 2 : 1;
                //spawn Delta ennemis
                PopEnemisFromDeltaNodePortal(batchCount);
            }

        }

        public void PopEnemisFromDeltaNodePortal(int ennemisCount) {
            for (int i = 0; i < ennemisCount; i++) {
                // About one spawn in ten is a UFO alien and the rest are alien rats. Even loop
                // indices use the top spawn point and odd ones the left, so a batch of 2 uses
                // both.
                Ennemis ennemis = EnnemisFactory.newEnnemis(Math.random() < 0.1f ? EnnemisType.UFO_ALIEN : EnnemisType.ALIEN_RAT, LEVEL_MIN, LEVEL_MAX);
                if (i % 2 == 0) {
                    ennemis.applyPopPoint(GATE_TO_DELTA_NODE_POS_POP_POINT1);
                } else {
                    ennemis.applyPopPoint(GATE_TO_DELTA_NODE_POS_POP_POINT2);
                }
                //wander around, then go back to the delta gate and jump hyperspace
                ennemis.setActivitySequence(this.fromDeltaToBaladeAndThenDelta);
                ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ennemis);
            }
        }


        @Override
        public void onPlayerEnterInZone() {
            super.onPlayerEnterInZone();
            // This flag makes the droid dialog show only on the first entry; it is set once the
            // dialog has been requested, so later entries skip it.
            if (!ObjectRegistry.INSTANCE.levelProperties.hasAlreadyVisitedGreenBorder) {
                ObjectRegistry.INSTANCE.game.gameThread.showDialog(CharacterDialog.ofDroid(R.string.discoverGreenBorderDialogue, 4000));
                ObjectRegistry.INSTANCE.levelProperties.hasAlreadyVisitedGreenBorder = true;
            }

        }
    };

    public static Level getGreenBorder() {
        List<Element> element = new ArrayList<>();
        addPortals(element);
        addAsteroids(element);
        addEnemies(element);
        // The player ship is added last, after portals, asteroids and enemies.
        element.add(PlayerShip.instance());

        Level result = new Level(LevelId.GREEN_BORDER, element, greenBorderLevelAnimator);
        result.musicResourceId = R.raw.loop_etrange;
        result.backGroundImage = Background.BackImage.Nebuleuse;
        return result;
    }


}

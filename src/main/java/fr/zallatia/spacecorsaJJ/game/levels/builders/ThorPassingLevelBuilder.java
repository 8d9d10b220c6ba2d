/*
 * Builds the THOR_PASSING level around a diagonal from (-5000, 5000) to (5000, -5000), lined with
 * a wall of asteroids and fixed turrets along y = -x. A drifting asteroid field lies above the
 * wall, with gates to "genesis" at (0,-10000) and "ventohigh" at (150,15000). Enemies come in
 * three groups: 80 basic ships share one random patrol sequence, ten defensors get no sequence,
 * and five named ships follow a fixed waypoint route. Each of the two static sequence objects is
 * handed to every ship in its group. getThorPassing chains portals, asteroids and enemies into one
 * list and uses LevelAnimator.NOP.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class ThorPassingLevelBuilder {


    /**
     * Name given to each of the five ships built in addPatrollShips.
     */
    private static final  String PATROLL_ALPHA = "patroll alfa";

    /**
     * random spread around the diagonal line of elements
     */
    final static int expand = 600;

    /**
     * One sequence object for all 80 random patrol ships: two initGotoRandom steps, then an idle
     * step of 4000. The field is public and not final, so reassigning it changes what later builds
     * of this level use.
     */
    public static EnnemisActivitySequence RANDOM_PATROUILLE_NEAR_STATION = new EnnemisActivitySequence()
            .addActivity(new EnnemisActivity().initGotoRandom(12500, 2000, 6500))
            .addActivity(new EnnemisActivity().initGotoRandom(12500, 2000, 7000))
            .addActivity(new EnnemisActivity().initIdleDuring(4000));

    /**
     * Four fixed waypoints spanning x -1800 to 6500 and y -6000 to -12000, near the genesis gate
     * at (0,-10000), then an idle step of 7000.
     */
    public static EnnemisActivitySequence ALPHA_PATROLL_SEQUENCE = new EnnemisActivitySequence()
            .addActivity(new EnnemisActivity().initGotoPoint(-1500, -6500))
            .addActivity(new EnnemisActivity().initGotoPoint(6500, -6000))
            .addActivity(new EnnemisActivity().initGotoPoint(500, -12000))
            .addActivity(new EnnemisActivity().initGotoPoint(-1800, -10000))
            .addActivity(new EnnemisActivity().initIdleDuring(7000));


    private static void addAstroids(List<Element> toReturn) {
        //edges
        {
            Vector2 temp = new Vector2();
            // i runs from -5000 to 5000 in steps of 100, giving 101 points on y = -i. Each point
            // gets two asteroids, 202 in all, with spin in [-0.2, 0.2).
            for (int i = -5000; i <= 5000; i += 100) {
                temp.set((float) (i - expand + (Math.random() * expand * 2)), (float) (-i - expand + (Math.random() * expand * 2)));
                toReturn.add(GamePools.newRandomSizeAsteroid(false).init(temp, Vector2.ZERO, -0.2f + ((float) (0.4f * Math.random()))));

                temp.set((float) (i - expand + (Math.random() * expand * 2)), (float) (-i - expand + (Math.random() * expand * 2)));
                toReturn.add(GamePools.newRandomSizeAsteroid(false).init(temp, Vector2.ZERO, -0.2f + ((float) (0.4f * Math.random()))));
            }
        }

        //drifting field
        {
            Vector2 temp = new Vector2();
            Vector2 dir = new Vector2();
            // The 100 asteroids are drawn in x [-6000, 6000) and y [-5000, 5000), then shifted by
            // (100, 8000). They start in x [-5900, 6100) and y [3000, 13000), between the wall and
            // the ventohigh gate. Each drifts up to ±0.3 per axis and spins in [-0.5, 0.5).
            for (int i = 0; i < 100; i += 1) {
                temp.set((float) (-6000 + (Math.random() * 12000)), (float) (-5000 + (Math.random() * 10000)));
                temp.add(100, 8000);
                dir.set((float) (-0.3f + (Math.random() * 0.6f)), (float) (-0.3f + (Math.random() * 0.6f)));
                toReturn.add(GamePools.newRandomSizeAsteroid().init(temp, dir, (float) (-0.5f + (Math.random()))));
            }
        }
    }

    private static void addEnnemies(List<Element> toReturn) {
        //edges
        {
            Vector2 temp = new Vector2();
            // Uses the asteroid wall's diagonal and jitter but steps every 250, giving 41 turrets.
            for (int i = -5000; i <= 5000; i += 250) {
                temp.set((float) (i - expand + (Math.random() * expand * 2)), (float) (-i - expand + (Math.random() * expand * 2)));
                toReturn.add(EnnemisFactory.newFixedTourelle(2, 3).initPosition(temp));
            }
        }

        //RANDOM PATROUILLE
        {
            Vector2 temp = new Vector2();
            for (int i = 0; i < 80; ++i) {
                // 80 basic ships spread over x [4500, 14500) and y [0, 4000), all on
                // RANDOM_PATROUILLE_NEAR_STATION.
                temp.set((float) (4500 + (Math.random() * 10000)), (float) (0 + (Math.random() * 4000)));
                BasicEnnemyShip toAdd = EnnemisFactory.newBasicEnnemisShip(1, 2);
                toAdd.initPosition(temp);
                toAdd.setActivitySequence(RANDOM_PATROUILLE_NEAR_STATION);
                toReturn.add(toAdd);
            }
        }

        //RANDOM IDLE
        {

            Vector2 temp = new Vector2();
            for (int i = 0; i < 10; ++i) {
                // Ten defensors in x [-9000, -3500) and y [-4000, 0), with no activity sequence
                // set here.
                temp.set((float) (-9000 + (Math.random() * 5500)), (float) (-4000 + (Math.random() * 4000)));
                Ennemis toAdd = EnnemisFactory.newDefensor(1, 2);
                toAdd.initPosition(temp);
                toReturn.add(toAdd);
            }
        }

        addPatrollShips(toReturn);

    }



    private static void addPatrollShips(List<Element> toReturn) {
        // Each of the five ships starts 100 further left and 200 further down than the last. i=0
        // starts at (-1500,-5500) and i=4 at (-1900,-6300), close to the first waypoint
        // (-1500,-6500).
        for(int i=0;i<5;++i) {
            BasicEnnemyShip toAdd = EnnemisFactory.newBasicEnnemisShip(2);
            toAdd.initPosition(-1500 - (i * 100), -5500 - (i * 200));
            toAdd.pouseeForce+=0.1;//little faster
            toAdd.setActivitySequence(ALPHA_PATROLL_SEQUENCE);
            toAdd.specificName=PATROLL_ALPHA;
            toReturn.add(toAdd);
        }
    }

    /**
     * One gate at each y end. Each initialPlayerSpeed points along y toward the middle: +7 at the
     * gate at y=-10000 and -7 at the one at y=15000.
     */
    private static void addPortals(List<Element> toReturn) {
        Portal gate = GamePools.newPortal().init("> genesis <");
        gate.jumpLevelName = "genesis";
        gate.jumpPortalName = "> thor passing <";
        gate.position.set(0,-10000);
        gate.initialPlayerSpeed.set(0,7);
        gate.initialPlayerSpin = 0;
        toReturn.add(gate);

        Portal gate2 = GamePools.newPortal().init("> ventohigh <");
        gate2.jumpLevelName = "ventohigh";
        gate2.jumpPortalName = "> thor passing <";
        gate2.position.set(150,15000);
        gate2.initialPlayerSpeed.set(0,-7);
        gate2.initialPlayerSpin = 0;
        toReturn.add(gate2);


    }



    public static Level getThorPassing(){

        List<Element> level = new ArrayList<>();


        addPortals(level);
        addAstroids(level);
        addEnnemies(level);

        //add the player ship last !!
        level.add(PlayerShip.instance());

        Level toReturn = new Level(LevelId.THOR_PASSING, level,LevelAnimator.NOP);
        toReturn.musicResourceId = R.raw.space3;
        toReturn.backGroundImage = Background.BackImage.Blue;
        return toReturn;
    }



}

/*
 * Builds the delta node level: two portals kept in static fields, fifty static alien rats and
 * fifteen wandering UFOs, the player ship, a black background and one sun drawable. The animator
 * reads the portal fields, so addPortals must run before its callbacks fire; getDeltaNode calls it
 * first. Each second the player spends more than 500 from both gates, one or two asteroids are
 * launched at them. Every ten seconds there is a 10% chance of an elite UFO chaser, but only when
 * no enemies are attacking the player. Entering the zone queues four alien turrets flanking the
 * gates.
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
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class DeltaNodeLevelBuilder  {

    public static final int LEVEL_MIN = 13;
    public static final int LEVEL_MAX = 13;
    /**
     * addPortals sets these fields, and onEverySecond reads their distanceToPlayer, so they must
     * be set before the animator ticks.
     */
    static Portal GREEN_BORDER_PORTAL,THE_HIVE_PORTAL;
    public static final Vector2 GATE_TO_GREEN_BORDER_POS = new Vector2(2000,-13000);
    public static final Vector2 GATE_TO_THE_HIVE_POS = new Vector2(-4000,8000);


    private static final LevelAnimator deltaNodeLevelAnimator = new LevelAnimator(){

        private void launchAnAsteroidOnPlayer(){
            int amount = (int)(Math.random()*2)+1 ;    //1 to 2
            for(int i = 0;i<amount;i++){
                ObjectRegistry.INSTANCE.game.currentLevel.addRandomAsteThatTargetPlayer(3.4f);
            }
        }

        @Override
        public void onEverySecond(){
            //every second
            if(THE_HIVE_PORTAL.distanceToPlayer>500 && GREEN_BORDER_PORTAL.distanceToPlayer>500) {
                // The gates act as safe zones: within 500 of either, no asteroids are launched.
                launchAnAsteroidOnPlayer();
            }
        }

        @Override
        public void onEveryTenSec(){
            //ten seconds
            if(Math.random()<0.1f && !ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreAttackingPlayerEnemiesThan(0)){
                // The point is written into the shared temp vector, which initPosition reads on
                // the next line.
                ObjectRegistry.INSTANCE.game.currentLevel.getRandomPlayerLocationCirclePoint(temp,3500,0);
                Ennemis defensor = EnnemisFactory.newUfo(12, 12).initPosition(temp).setElite();
                // Unlike the level's UFOs, this one is elite, chases the player at once, and is
                // queued while the level runs.
                defensor.desengagementDistance = 10000;
                defensor.initChasePlayer();
                defensor.setSpecificName("defensor");
                ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(defensor);
            }
        }

        @Override
        public void onPlayerEnterInZone() {
            super.onPlayerEnterInZone();
            // Two turrets sit 500 to each side of each gate on x, e.g. the hive gate at (-4000,
            // 8000) gets turrets at (-4500, 8000) and (-3500, 8000).
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(EnnemisFactory.newAlienTourelle(LEVEL_MAX).initPosition(GATE_TO_THE_HIVE_POS.x-500,GATE_TO_THE_HIVE_POS.y));
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(EnnemisFactory.newAlienTourelle(LEVEL_MAX).initPosition(GATE_TO_THE_HIVE_POS.x+500,GATE_TO_THE_HIVE_POS.y));
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(EnnemisFactory.newAlienTourelle(LEVEL_MAX).initPosition(GATE_TO_GREEN_BORDER_POS.x-500,GATE_TO_GREEN_BORDER_POS.y));
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(EnnemisFactory.newAlienTourelle(LEVEL_MAX).initPosition(GATE_TO_GREEN_BORDER_POS.x+500,GATE_TO_GREEN_BORDER_POS.y));
        }
    };

    /**
     * Scratch vector shared by addEnemies and the ten-second spawn; each use overwrites it before
     * it is read.
     */
    static Vector2 temp = new Vector2();


    /*
    *   BUILD ENNEMIS SEQUENCES
    * */

    static EnnemisActivitySequence ufoSequence = new EnnemisActivitySequence()
            .addActivity(new EnnemisActivity().initGotoRandom(-1000,-2000,15000))
            .addActivity(new EnnemisActivity().initIdleDuring(30000))
            .addActivity(new EnnemisActivity().initGotoRandom(5000,4000,15000));


    /*
    *   BUILD ELEMENTS
    * */
    public static void addEnemies(List<Element> l){
        LevelBuilderHelper.addStaticEnnemies(l,50,-1000,-2000,15000,15000, EnnemisType.ALIEN_RAT,LEVEL_MIN, LEVEL_MAX);
        for(int i=0;i<15;i++){
            // UFOs are placed uniformly in -10000..10000 on both axes, all at LEVEL_MAX, and all
            // given the same ufoSequence object.
            temp.set((float)(-10000+Math.random()*20000),(float)(-10000+Math.random()*20000));
            Ennemis ufo = EnnemisFactory.newUfo(LEVEL_MAX, LEVEL_MAX);
            ufo.initPosition(temp);
            ufo.setActivitySequence(ufoSequence);
            l.add(ufo);
        }
    }

    public static void addPortals(List<Element> l) {
        Portal greenBorder = null,theHive = null;

        greenBorder = GamePools.newPortal().init("> green border <");
        greenBorder.jumpLevelName = "green border";
        greenBorder.jumpPortalName = "> delta node <";
        greenBorder.position.setSameAs(GATE_TO_GREEN_BORDER_POS);
        greenBorder.initialPlayerSpeed.set(0,7);
        greenBorder.initialPlayerSpin = 0;
        // Keeping the portal in a static field lets the animator measure the player's distance to
        // it.
        GREEN_BORDER_PORTAL = greenBorder;
        l.add(greenBorder);

        theHive = GamePools.newPortal().init("> the hive <");
        theHive.jumpLevelName = "the hive";
        theHive.jumpPortalName = "> delta node <";
        theHive.position.setSameAs(GATE_TO_THE_HIVE_POS);
        theHive.initialPlayerSpeed.set(0,7);
        theHive.initialPlayerSpin = 0;
        // THE_HIVE_PORTAL is set the same way as GREEN_BORDER_PORTAL; both must be set for
        // onEverySecond.
        THE_HIVE_PORTAL=theHive;
        l.add(theHive);
    }

    public static Level getDeltaNode(){

        List<Element> l = new ArrayList<>();

        // build portal
        addPortals(l);

        //build ennemies
        addEnemies(l);

        l.add(PlayerShip.instance());


        Level ret = new Level(LevelId.DELTA_NODE,l,deltaNodeLevelAnimator);

        // Besides the elements, the level gets its own music, a black background and one sun
        // drawable at (3000, 6000).
        ret.musicResourceId = R.raw.loop_electro1;
        ret.backGroundImage= Background.BackImage.Black_default;
        ret.backgroundDrawableObjects = new BackgroundDrawableObject[]{
                GamePools.newSunDrawable().init(new Vector2(3000,6000),17)
        };


        return ret;
    }


}

/*
 * Builds the THE_WAVE level along the x axis, between a gate to "spartan headquarters" at x=12000
 * and one to "solar field" at x=-15000. A sine-shaped band of asteroids with occasional taupes
 * spans the gap, flanked by two rows of turrets at y=±7500. LevelBuilderHelper adds malachite,
 * basic ships and frelons. getTheWaveLevel calls addPortals, addAsteroids and addEnnemies in that
 * order and wraps the list in a Level whose animator overrides nothing.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class TheWaveLevelBuilder {

    /**
     * The two gate x values also bound the asteroid and turret loops, so moving a gate stretches
     * or shrinks both rows.
     */
    public static final Vector2 GATE_TO_SPARTAN_HQ_POS = new Vector2(12000,0);
    public static final Vector2 GATE_TO_SOLAR_FIELD = new Vector2(-15000,0);
    public static final Vector2 TREASURE_ONE_POS = new Vector2(-15000,0);


    public static final int LEVEL_MIN = 7;
    public static final int LEVEL_MAX = 9;




    /**
     * An anonymous LevelAnimator with no overrides, so only base-class behaviour runs in this
     * level.
     */
    public static final LevelAnimator theWaveAnimator = new LevelAnimator(){};


    public static void addAsteroids(List<Element> toReturn) {

        // The second argument, (int)(Math.random()*3), is 0, 1 or 2.
        LevelBuilderHelper.addRandomMalachite(toReturn,(int)(Math.random()*3),0,0,6000,6000,0.22f);

        Vector2 temp = new Vector2(0,0);
        // i is a phase in degrees. It starts at 300 and is raised by 3 before each use, so the
        // first column uses 303°, where sin ≈ -0.839 puts the band centre near y=-3103.
        int i=300;
        // x runs from -15000 in steps of 130 up to 11910. That gives 208 columns with two
        // asteroids each, 416 in all, and the phase advances 624°, about 1.7 sine periods.
        for(int x=(int) GATE_TO_SOLAR_FIELD.x; x< (int) GATE_TO_SPARTAN_HQ_POS.x; x+=130){

            i+=3;

            // Each asteroid gets ±650 of jitter in x and ±40 in y around a sine centre of
            // amplitude 3700, plus a spin in [-0.1, 0.1).
            temp.set((float)(-650+(Math.random()*650*2))+x,(float)(-40+(Math.random()*80)+ ((Math.sin(Math.toRadians(i%360)))*3700)));
            toReturn.add(GamePools.newRandomSizeAsteroid(false).init(temp,Vector2.ZERO,-0.1f + (float)(0.2f*Math.random())));

            temp.set((float)(-650+(Math.random()*650*2))+x,(float)(-40+(Math.random()*80)+ ((Math.sin(Math.toRadians(i%360)))*3700)));
            toReturn.add(GamePools.newRandomSizeAsteroid(false).init(temp,Vector2.ZERO,-0.1f + (float)(0.2f*Math.random())));

            // Roughly one column in ten also gets a taupe at the second asteroid's position.
            if(Math.random()>0.9){
               toReturn.add(EnnemisFactory.newTaupe(LEVEL_MIN, LEVEL_MAX).setPosition(temp));
            }

       }

    }

    public static void addEnnemies(List<Element> toReturn) {
        LevelBuilderHelper.addStaticEnnemies(toReturn,40,0,0,8000,6000,EnnemisType.BASIC, LEVEL_MIN, LEVEL_MAX);
        LevelBuilderHelper.addStaticEnnemies(toReturn,30,0,0,8000,5000,EnnemisType.FRELON, LEVEL_MIN, LEVEL_MAX);

        Vector2 temp = new Vector2(0,0);
        // Columns every 2000 from -15000 to 11000 give 14 pairs, 28 turrets in all, at y=±7500,
        // beyond the band's reach of 3740.
        for(int x=(int) GATE_TO_SOLAR_FIELD.x; x< (int) GATE_TO_SPARTAN_HQ_POS.x; x+=2000) {

            temp.set(x,-7500);
            toReturn.add(EnnemisFactory.newFixedTourelle(15).initPosition(temp));
            temp.set(x,7500);
            toReturn.add(EnnemisFactory.newFixedTourelle(15).initPosition(temp));
        }

    }


    /**
     * Each portal's initialPlayerSpeed points toward the other gate: -7 in x at the +x gate and +7
     * at the -x gate.
     */
    public static void addPortals(List<Element> toReturn) {
        Portal gateIn = GamePools.newPortal().init("> spartan headquarters <");
        gateIn.jumpLevelName = "spartan headquarters";
        gateIn.jumpPortalName = "> the wave <";
        gateIn.position.setSameAs(GATE_TO_SPARTAN_HQ_POS);
        gateIn.initialPlayerSpeed.set(-7,0);
        gateIn.initialPlayerSpin = 0;
        toReturn.add(gateIn);


        Portal gateBack = GamePools.newPortal().init("> solar field <");
        gateBack.jumpLevelName = "solar field";
        gateBack.jumpPortalName = "> the wave <";
        gateBack.position.setSameAs(GATE_TO_SOLAR_FIELD);
        gateBack.initialPlayerSpeed.set(7,0);
        gateBack.initialPlayerSpin = 0;
        toReturn.add(gateBack);

    }

    static Albatros  treasureOne;
    private static void enableTresureOneIfPossible( List<Element> toReturn) {
        if(ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.hermesTreasureOne)) {
            treasureOne = EnnemisFactory.newAlbatros(5);
            treasureOne.specificName = "albatros";
            treasureOne.setPosition(TREASURE_ONE_POS);
            treasureOne.missionObjectiveColor = MissionObjectiveColor.TREASURE;
            treasureOne.isMissionObjective = true;
            toReturn.add(treasureOne);
            if(ObjectRegistry.INSTANCE.game.currentLevel!=null) {
                ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
            }
        }
    }


    public static Level getTheWaveLevel(){

        List<Element> level = new ArrayList<>();

        addPortals(level);
        addAsteroids(level);
        addEnnemies(level);

        //add the player ship last !!
        level.add(PlayerShip.instance());
        Level toReturn = new Level(LevelId.THE_WAVE, level,theWaveAnimator);
        toReturn.musicResourceId = R.raw.voyager;
        toReturn.backGroundImage = Background.BackImage.Black_default;
        return toReturn;
    }
}

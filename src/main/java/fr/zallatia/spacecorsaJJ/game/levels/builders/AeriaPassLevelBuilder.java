/*
 * Builds the "aeria passing" level, a corridor between two gates with portals to omicron prime and
 * eternity, plus the animator that drives it. getAeriaPassingLevel places both portals and the
 * shared player ship into a new element list and attaches the animator. Each second the animator
 * aims one or two asteroids at the player. Every ten seconds it may spawn a civilian ship at one
 * gate, which flies a scripted route to the opposite gate and vanishes there. The gate positions
 * are shared by the portals, spawn points, escape points and civilian routes.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class AeriaPassLevelBuilder {
    
    /**
     * LEVEL_MAX is the upper bound passed to the civilian factory when ships are created here.
     */
    public static final int LEVEL_MIN = 10;
    public static final int LEVEL_MAX = 15;

    public static final Vector2 GATE_TO_OMICRON_POS    = new Vector2(    0 ,  7000 );
    public static final Vector2 GATE_TO_ETERNITY_POS   = new Vector2( -2000 , -26000 );
    
    /**
     * Escape points sit just beside each gate, e.g. (0, 7000) plus (600, -100) gives (600, 6900)
     * for omicron and (-2000, -26000) plus (-700, 100) gives (-2700, -25900) for eternity; new
     * Vector2 builds a separate vector before the offset is applied.
     */
    public static final Vector2 OMICRON_ESCAPE       = new Vector2( GATE_TO_OMICRON_POS )   .add(  600 , -100 );
    public static final Vector2 ETERNITY_ESCAPE  = new Vector2( GATE_TO_ETERNITY_POS )  .add( -700 ,  100 );
    
    public static final PopPoint OMICRON_POP = PopPoint.newTop(    GATE_TO_OMICRON_POS );
    public static final PopPoint ETERNITY_POP    = PopPoint.newBottom( GATE_TO_ETERNITY_POS );
    
    /**
     * Route for a ship entering at eternity: leave the gate area, wander through two random moves,
     * reach the omicron gate, pause 0.6 s, then disappear; the step order is the route order.
     */
    public static final CivilActivity[] ETERNITY_TO_OMICRON_ACTIVITY = {
        CivilActivity.newMoove(ETERNITY_ESCAPE),
        CivilActivity.newMooveRandom( -3000 , -7000  , 1000  ),
        CivilActivity.newMooveRandom( -1000 ,   3000 , 1000  ),
        CivilActivity.newMoove(GATE_TO_OMICRON_POS),
        CivilActivity.newWait(0.6F),
        CivilActivity.newDiseapear()
    };
 
    /**
     * Mirror route from the omicron gate to the eternity gate, ending the same way with a 0.6 s
     * pause and disappearance.
     */
    public static final CivilActivity[] OMICRON_TO_ETERNITY = {
        CivilActivity.newMoove( OMICRON_ESCAPE ),
        CivilActivity.newMooveRandom(  1000 ,  3000 , 1000  ),
        CivilActivity.newMooveRandom(     0 , -12000 , 1000  ),
        CivilActivity.newMoove( GATE_TO_ETERNITY_POS ),
        CivilActivity.newWait(0.6F),
        CivilActivity.newDiseapear()
    };
    
    /**
     * Each portal is placed on its gate and stores the names of the level and portal it leads to;
     * both lead back to the same portal name.
     */
    public static void addPortals( List<Element> elements ) {
        Portal portal ;
        
        portal = GamePools.newPortal().init("> omicron prime <");
        portal.jumpLevelName     = "omicron prime";
        portal.jumpPortalName = "> aeria passing <";
        portal.position.setSameAs( GATE_TO_OMICRON_POS );
        // A player arriving here starts at speed (0, -7) and the eternity arrival at (0, 7),
        // opposite vertical directions, with no spin.
        portal.initialPlayerSpeed.set(0 , -7);
        portal.initialPlayerSpin = 0;
        elements.add(portal);
        
        portal = GamePools.newPortal().init("> eternity <");
        portal.jumpLevelName     = "eternity";
        portal.jumpPortalName = "> aeria passing <";
        portal.position.setSameAs( GATE_TO_ETERNITY_POS );
        portal.initialPlayerSpeed.set( 0 , 7 );
        portal.initialPlayerSpin = 0;
        elements.add( portal );
        
    }

    
    public static Level getAeriaPassingLevel() {

        // A fresh list is built on every call, while the player ship comes from the shared
        // instance.
        List<Element> elements = new ArrayList<Element>();

        addPortals(elements);
        
        elements.add( PlayerShip.instance() );
        
        // The level is given the single static animator, so every level built here shares it.
        Level level = new Level( LevelId.AERIA_PASSING , elements , aeriaPassLevelAnimator );
        level.musicResourceId  = R.raw.loop_etrange ;
        level.backGroundImage = Background.BackImage.Nebuleuse ;

        return level ;
    }

    
    private static final LevelAnimator aeriaPassLevelAnimator = new LevelAnimator() {
        
        private void launchAnAsteroidOnPlayer() {
            // One asteroid, plus a second with 20% probability, for an average of 1.2 per second.
            int countAsteroide = 1 ;
            if( Math.random() < 0.2 ){
                countAsteroide++ ;
            }
            for( int i = 0 ; i < countAsteroide ; i++ ){
                ObjectRegistry.INSTANCE.game.currentLevel.addRandomAsteThatTargetPlayer( 1 ) ;
            }
        }

        @Override
        public void onEverySecond() {
            launchAnAsteroidOnPlayer();
        }

        @Override
        public void onEveryTenSec() {
            popRandomCivil();
        }

        // The ship's escape point and spawn point are both the gate it enters by, and its route
        // leads to the other gate; it is queued on the registry rather than added to the level
        // directly.
        public void applyCivilFromEternity(CivilShip c) {
            c.setEscapePoint(GATE_TO_ETERNITY_POS);
            c.applyPopPoint(ETERNITY_POP);
            c.setActivity( ETERNITY_TO_OMICRON_ACTIVITY );
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(c);
        }   
        
        public void applyCivilFromOmicron(CivilShip c) {
            c.setEscapePoint(GATE_TO_OMICRON_POS);
            c.applyPopPoint(OMICRON_POP);
            c.setActivity( OMICRON_TO_ETERNITY );
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(c);
        }   
        
        public void popRandomCivil() {
            // In 30% of ten-second ticks nothing spawns; otherwise each gate is chosen half the
            // time, giving each direction a 35% chance per tick.
            if( Math.random() < 0.3 ){
                return ;
            }
            // The factory receives 12 and LEVEL_MAX (15) as its two bounds.
            CivilShip c = CivilFactory.newRandomCivil(12 , LEVEL_MAX);
            if( Math.random() < 0.5 ){
                applyCivilFromEternity(c);
            }
            else {
                applyCivilFromOmicron(c);
            }
        }

    };

    
}

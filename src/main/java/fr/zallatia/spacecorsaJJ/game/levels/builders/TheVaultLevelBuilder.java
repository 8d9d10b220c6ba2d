/*
 * Builds the THE_VAULT level. It has one gate at the origin back to "orion", 180 elite enemies in
 * four bands placed farther and farther out, and, while the treasure is available, ruby asteroid
 * objectives near radius 30000. The shared animator drives play after loading: it throws asteroids
 * at a player who leaves the gate, sometimes sends an elite chaser, records the treasure when a
 * ruby asteroid dies, and adds the rocks again when the treasure map is revealed. addEnemies,
 * addTreasure and the animator all write positions into the one static temp vector.
 * getTheVaultLevel calls addPortals, addEnemies and addTreasure in that order before wrapping the
 * list in a Level.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.RubyAsteroid;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class TheVaultLevelBuilder {

    public static final int LEVEL_MIN = 12;
    public static final int LEVEL_MAX = 13;
    /**
     * The gate sits at the origin, so every position.length() check in the animator measures the
     * player's distance from this gate.
     */
    public static final Vector2 GATE_TO_ORION_POS = Vector2.ZERO;
    /**
     * Scratch vector shared by addEnemies, addTreasure and the animator. addEnemies resets it with
     * set(0, 0) before each draw, and the other users pass it to Level helpers to fill.
     */
    static final Vector2 temp = new Vector2();



    /**
     * Handed to the Level in getTheVaultLevel. Every override but onEverySecond calls super first,
     * so only onEverySecond replaces the base behaviour.
     */
    public static final LevelAnimator theVaultLevelAnimator = new LevelAnimator(){

        @Override
        public void onElementKilledByPlayer(Element target) {
            super.onElementKilledByPlayer(target);
            //if you kill the treasure keeper astro ....
            if(target instanceof RubyAsteroid){
                // The test is on type alone, so any RubyAsteroid the player kills counts, not only
                // the flagged treasure rocks.
                ObjectRegistry.INSTANCE.levelProperties.onTreasureLoot(SpaceObjectType.theVaultTreasureOne);
            }
        }

        private void launchAnAsteroidOnPlayer(){
            // Math.random()*3 lies in [0, 3), so the cast gives 0, 1 or 2 and nba is 1 to 3
            // asteroids per call.
            int nba = ((int)(Math.random()*3))+1;
            for(int kk=0;kk<nba;kk++) {
                ObjectRegistry.INSTANCE.game.currentLevel.addRandomAsteThatTargetPlayer(4.2f);
            }
        }

        @Override
        public void onEverySecond() {
            // Beyond 500 units from the gate, the player is targeted by 1 to 3 asteroids every
            // second. Inside that radius nothing is thrown.
            if(ObjectRegistry.INSTANCE.playerShip.position.length()>500) {
                launchAnAsteroidOnPlayer();
            }
        }

        @Override
        public void onEveryThirtySec() {
            super.onEveryThirtySec();

            // The chance is 30% per thirty-second tick, and only while no enemy counts as
            // attacking the player, so each tick adds at most one chaser.
            if(Math.random()<0.3f){
                //if no attacking player
                if(!ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreAttackingPlayerEnemiesThan(0)) {
                    Ennemis toAdd;
                    //if near gate : basic
                    if (ObjectRegistry.INSTANCE.playerShip.position.length() <= 15000){
                        toAdd = EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX);
                    }else{
                        toAdd = EnnemisFactory.newDefensor(LEVEL_MIN, LEVEL_MAX);
                    }
                    toAdd.setElite();
                    // The spawn point is written into the shared temp by the level helper, called
                    // with 3500 and 0, before setPosition reads it.
                    ObjectRegistry.INSTANCE.game.currentLevel.getRandomPlayerLocationCirclePoint(temp, 3500, 0);
                    toAdd.setPosition(temp);
                    toAdd.desengagementDistance = 10000;
                    toAdd.initChasePlayer();
                    // Goes through the registry's queue rather than straight into a level element
                    // list.
                    ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(toAdd);
                }
            }

        }

        @Override
        public void onSecretMapReveleaed(SpaceObjectType chestType) {
            super.onSecretMapReveleaed(chestType);
            // Only the vault's own treasure type adds rocks again. addTreasure appends them to the
            // running level's toAdd list and still checks availability itself.
            if(chestType.equals(SpaceObjectType.theVaultTreasureOne)){
                addTreasure(ObjectRegistry.INSTANCE.game.currentLevel.toAdd);
            }
        }

    };

    /**
     * Fills four bands by rejection sampling. A point is drawn uniformly in a square, and when it
     * falls inside the band's inner radius the counter steps back and the draw repeats, so each
     * band gets its full count: 30 + 60 + 80 + 10 = 180. The bands are basic ships from 3000 to
     * the ±10000 square, defensors from 12000 to ±20000, frelons from 20000 to ±26000, and
     * albatros from 25000 to ±30000.
     */
    private static void addEnemies(List<Element> toReturn){
        for(int i=0;i<30;i++) {
            temp.set(0, 0);
            temp.add((float) (-10000 + Math.random() * 10000 * 2), (float) (-10000 + Math.random() * 10000 * 2));
            if(temp.length()<3000){
                --i;
                continue;
            }
            Ennemis ennemis = EnnemisFactory.newBasicEnnemisShip(LEVEL_MIN, LEVEL_MAX).initPosition(temp);
            ennemis.setElite();
            // About 30% of each band get a special laser alteration, and the r/g/b tint of
            // 0.7/0.6/1 sets those ships apart visually.
            if(Math.random()<0.3f){
                // Basic ships get the crit alteration, while the three other bands all use the
                // agility one.
                ennemis.specialLaserAlteration = AlterationSpecsBuilder.crit_time_4_20_percent;
                ennemis.r = 0.7f;
                ennemis.b = 1f;
                ennemis.g = 0.6f;
            }
            toReturn.add(ennemis);
        }
        for(int i=0;i<60;i++) {
            temp.set(0, 0);
            temp.add((float) (-20000 + Math.random() * 20000 * 2), (float) (-20000 + Math.random() * 20000 * 2));
            if(temp.length()<12000){
                --i;
                continue;
            }
            Ennemis ennemis = EnnemisFactory.newDefensor(LEVEL_MIN, LEVEL_MAX).initPosition(temp);
            ennemis.setElite();
            if(Math.random()<0.3f){
                ennemis.specialLaserAlteration = AlterationSpecsBuilder.agility_80_10percent_10sec;
                ennemis.r = 0.7f;
                ennemis.b = 1f;
                ennemis.g = 0.6f;
            }
            toReturn.add(ennemis);
        }
        for(int i=0;i<80;i++) {
            temp.set(0, 0);
            temp.add((float) (-26000 + Math.random() * 26000 * 2), (float) (-26000 + Math.random() * 26000 * 2));
            if(temp.length()<20000){
                --i;
                continue;
            }
            Ennemis ennemis =  EnnemisFactory.newFrelon(LEVEL_MIN, LEVEL_MAX).initPosition(temp);
            ennemis.setElite();
            if(Math.random()<0.3f){
                ennemis.specialLaserAlteration = AlterationSpecsBuilder.agility_80_10percent_10sec;
                ennemis.r = 0.7f;
                ennemis.b = 1f;
                ennemis.g = 0.6f;
            }
            toReturn.add(ennemis);
        }
        for(int i=0;i<10;i++) {
            temp.set(0, 0);
            temp.add((float) (-30000 + Math.random() * 30000 * 2), (float) (-30000 + Math.random() * 30000 * 2));
            if(temp.length()<25000){
                --i;
                continue;
            }
            Ennemis ennemis = EnnemisFactory.newAlbatros(LEVEL_MIN, LEVEL_MAX).initPosition(temp);
            ennemis.setElite();
            if(Math.random()<0.3f){
                ennemis.specialLaserAlteration = AlterationSpecsBuilder.agility_80_10percent_10sec;
                ennemis.r = 0.7f;
                ennemis.b = 1f;
                ennemis.g = 0.6f;
            }
            toReturn.add(ennemis);
        }
    }

    /**
     * Single exit at the origin leading to "orion". Nothing here checks the jump name strings
     * against the target level.
     */
    public static void addPortals(List<Element> toReturn) {
        Portal gateIn = GamePools.newPortal().init( "> orion <");
        gateIn.jumpLevelName = "orion";
        gateIn.jumpPortalName = "> the vault <";
        gateIn.position.setSameAs(GATE_TO_ORION_POS);
        gateIn.initialPlayerSpeed.set(-7,0);
        gateIn.initialPlayerSpin = 0;
        toReturn.add(gateIn);
    }


    /**
     * Places rocks only while the vault treasure is available. Their number is the stored counter
     * theVaultTresureOneRemaining, reset to 6 when zero or negative: a counter of 0 gives 6 rocks,
     * and a counter of 2 gives 2.
     */
    static void addTreasure(List<Element> toReturn) {
        if(ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.theVaultTreasureOne)) {
            if (ObjectRegistry.INSTANCE.levelProperties.theVaultTresureOneRemaining <= 0) {
                ObjectRegistry.INSTANCE.levelProperties.theVaultTresureOneRemaining = 6;
            }
            for (int i = 0; i < ObjectRegistry.INSTANCE.levelProperties.theVaultTresureOneRemaining; ++i) {
                // The radius is 28000 plus a whole number below 4000, so rocks lie 28000 to 31999
                // from the origin, within the albatros area. Spin is drawn in [-0.3, 0.3).
                Level.getRandomLocationCirclePoint(Vector2.ZERO, temp, 28000 + (int) (Math.random() * 4000), 0);
                RubyAsteroid rock = GamePools.newRubyAsteroid().init(temp, Vector2.ZERO, -0.3f + ((float) Math.random()) * (0.6f));
                rock.isMissionObjective = true;
                rock.missionObjectiveColor = MissionObjectiveColor.TREASURE;
                toReturn.add(rock);
            }
        }



    }



    public static Level getTheVaultLevel(){
        List<Element> level = new ArrayList<>();

        addPortals(level);

        addEnemies(level);

        addTreasure(level);

        //add the player ship last !!
        level.add(PlayerShip.instance());

        // The vault animator is attached here, together with the level's looping music and black
        // background.
        Level toReturn = new Level(LevelId.THE_VAULT, level,theVaultLevelAnimator);
        toReturn.musicResourceId = R.raw.loop_electro1;
        toReturn.backGroundImage = Background.BackImage.Black_default;
        return toReturn;
    }



}

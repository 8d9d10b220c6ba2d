/*
 * Assembles the constellation level. getConstellation fills one list with three portals, fifty
 * drifting asteroids, fifteen fixed turrets (unless a mission is done), an optional treasure
 * transport and the player ship, then wraps it in a Level driven by a single static animator. That
 * animator's timer callbacks spawn transports and pirate waves at random: onEveryThirtySec arms a
 * wave count, and onEverySecond drains it one pirate per tick. The treasure ship is kept in a
 * static field, so the kill callback can recognise it by reference and report the loot. A revealed
 * secret map can also add the ship later to the running level's toAdd list.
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
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.mission.VentoHighMissions;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.CivilAnimatorHelper;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class ConstellationLevelBuilder {

    /**
     * This range is passed to the factory calls here for pirates, transports and turrets; the
     * treasure ship instead gets a fixed 6.
     */
    public static final int LEVEL_MAX = 5;
    public static final int LEVEL_MIN = 4;

    /**
     * Static, so it outlives one build; onElementKilledByPlayer compares kills against it by
     * reference and nulls it after the loot is reported.
     */
    static TransportCivilShip treasureOne;
    private static final Vector2 TREASURE_ONE_POS = new Vector2(0,-12000);
    private static CivilActivity[] TREASURE_ACTIVITY = {
            CivilActivity.newMoove(8000,-16000),
            CivilActivity.newWait(15),
            CivilActivity.newMoove(-7000,-12000),
            CivilActivity.newWait(8),
    };

    public static final String SMUGGLER = ObjectRegistry.INSTANCE.getLocalizedString(R.string.smuggler);

    public static final Vector2 GATE_TO_VENTOHIGH_POS = new Vector2(-4000,2300);
    public static final Vector2 GATE_TO_PIRATEBAT_POS = new Vector2(6000,0);
    public static final Vector2 GATE_TO_HELIOSTAT_POS = new Vector2(1000,7000);
    // escape points in front of each gate
    public static final Vector2 PIRATE_ESCAPE = new Vector2(GATE_TO_PIRATEBAT_POS.x +200,GATE_TO_PIRATEBAT_POS.y +400);
    /**
     * Each escape point is offset from its gate, e.g. VENTO_ESCAPE = (-4000-200, 2300+1200) =
     * (-4200, 3500).
     */
    public static final Vector2 VENTO_ESCAPE = new Vector2(GATE_TO_VENTOHIGH_POS.x -200,GATE_TO_VENTOHIGH_POS.y +1200);
    public static final Vector2 HELIO_ESCAPE = new Vector2(GATE_TO_HELIOSTAT_POS.x +1200,GATE_TO_HELIOSTAT_POS.y +200);
    // pop points at each gate
    static final PopPoint PIRATE_POP = PopPoint.newRight(GATE_TO_PIRATEBAT_POS);
    /**
     * PIRATE_POP places each spawned pirate, while VENTO_POP and HELIO_POP are the two start
     * points chosen between in popTransport.
     */
    static final PopPoint VENTO_POP = PopPoint.newLeft(GATE_TO_VENTOHIGH_POS);
    static final PopPoint HELIO_POP = PopPoint.newTop(GATE_TO_HELIOSTAT_POS);

    /**
     * Transports leave their gate via its escape point, cross to the opposite gate, wait and
     * disappear; HELO_TO_VENTO adds a waypoint at (-1000, 2000) on the way.
     */
    public static final CivilActivity[] VENTO_TO_HELO_CIVIL_ACTIVITY = new CivilActivity[]{
            CivilActivity.newMoove(VENTO_ESCAPE), CivilActivity.newMoove(GATE_TO_HELIOSTAT_POS), CivilActivity.newWait(1), CivilActivity.newDiseapear()
    };
    public static final CivilActivity[] HELO_TO_VENTO = new CivilActivity[]{
            CivilActivity.newMoove(HELIO_ESCAPE), CivilActivity.newMoove(-1000,2000), CivilActivity.newMoove(GATE_TO_VENTOHIGH_POS), CivilActivity.newWait(1), CivilActivity.newDiseapear()
    };
    // enemy activity sequences
    public static final EnnemisActivitySequence TEST_ACTIVITY = new EnnemisActivitySequence()
            .addActivity(new EnnemisActivity().initGotoPoint(0,0))
            .addActivity(new EnnemisActivity().initIdleDuring(5000))
            .addActivity(new EnnemisActivity().initRandomCivilAttack(5000))
            .addActivity(new EnnemisActivity().initGotoPoint(-2000,-2000))
            .addActivity(new EnnemisActivity().initJumpTo(0));

    /**
     * The pirate route goes out through the escape point, to the centre, and through two
     * civil-attack stops, then back to the pirate gate for a hyperspace jump; popEnemy gives this
     * same sequence object to every pirate.
     */
    public static final EnnemisActivitySequence POP_FROM_PIRATE_ACTIVITY = new EnnemisActivitySequence()
            .addActivity(new EnnemisActivity().initGotoPoint(PIRATE_ESCAPE))
            .addActivity(new EnnemisActivity().initGotoPoint(0,0))
            .addActivity(new EnnemisActivity().initRandomCivilAttack(2000))
            .addActivity(new EnnemisActivity().initGotoPoint(-2000,+2000))
            .addActivity(new EnnemisActivity().initRandomCivilAttack(3000))
            .addActivity(new EnnemisActivity().initGotoPoint(0,-4000))
            .addActivity(new EnnemisActivity().initGotoPoint(GATE_TO_PIRATEBAT_POS))
            .addActivity(new EnnemisActivity().initIdleDuring(400))
            .addActivity(new EnnemisActivity().initJumpHyperspace());

    /**
     * A single static instance is shared by every Level built by getConstellation, so
     * countPopEnnemisRemaing and nextType carry over between builds.
     */
    private static LevelAnimator myAnimator = new LevelAnimator(){

        // Pirates still to spawn in the current wave: onEveryThirtySec sets it to 3 and
        // onEverySecond counts it down.
        int countPopEnnemisRemaing = 0;
        EnnemisType nextType = EnnemisType.BASIC;

        private void popEnnemy() {
            Ennemis ennemis = EnnemisFactory.newEnnemis(nextType, LEVEL_MIN, LEVEL_MAX);
            ennemis.applyPopPoint(PIRATE_POP);
            ennemis.setActivitySequence(POP_FROM_PIRATE_ACTIVITY);
            ennemis.specificName = "pirate";
            // New pirates go into the running level's toAdd list rather than a build list, since
            // this runs while the level is live.
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(ennemis);
        }

        private void popTransport(){
            // An even split between the two routes, so transports cross in both directions.
            if(Math.random()>0.5){
                CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR,HELIO_POP,HELO_TO_VENTO, LEVEL_MIN, LEVEL_MAX);
            }else{
                CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR,VENTO_POP,VENTO_TO_HELO_CIVIL_ACTIVITY, LEVEL_MIN, LEVEL_MAX);
            }
        }

        @Override
        public void onElementKilledByPlayer(Element e) {
            // Clearing the field means one spawned treasure ship yields one onTreasureLoot call.
            if(e == treasureOne){
                treasureOne=null;
                ObjectRegistry.INSTANCE.levelProperties.onTreasureLoot(SpaceObjectType.constellationTreasureOne);
            }
        }

        @Override
        public void onEverySecond(){
            // With a count of 3, pirates pop on three consecutive one-second ticks, and then
            // nothing until the next wave is armed.
            if(countPopEnnemisRemaing>0) {
                popEnnemy();
                countPopEnnemisRemaing--;
            }
        }

        @Override
        public void onEveryTenSec(){
            //ten seconds
            if(Math.random()>0.8){
                // The check passes on about one ten-second tick in five, so a transport appears on
                // average every fifty seconds.
                popTransport();
            }
        }

        @Override
        public void onEveryThirtySec(){
            //thirti seconds
            if(Math.random()>0.6){
                // A wave starts on about 40% of thirty-second ticks and overwrites any unfinished
                // count instead of adding to it; 40% of these waves are DEFENSOR.
                countPopEnnemisRemaing = 3;
                if(Math.random()>0.6){
                    nextType = EnnemisType.DEFENSOR;
                }else{
                    nextType = EnnemisType.BASIC;
                }
            }
        }

        @Override
        public void onSecretMapReveleaed(SpaceObjectType type) {
            switch (type){
                // The same method used at build time, here fed the live level's toAdd list so the
                // ship joins the running level.
                case constellationTreasureOne:enableTresureOneIfPossible(ObjectRegistry.INSTANCE.game.currentLevel.toAdd);break;
            }
        }
    };


    private static void addAsteroids(List<Element> l){
        Vector2 poz = new Vector2();
        Vector2 speed = new Vector2();
        for(int i =0;i<50;i++){
            // Positions are uniform in the square -6000..6000 on both axes; speed components fall
            // in -0.6..0.6 and the last argument in -0.5..0.5.
            poz.set((float)(-6000+Math.random()*6000*2),(float)(-6000+Math.random()*6000*2));
            speed.set((float)(-0.6+Math.random()*1.2),(float)(-0.6+Math.random()*1.2));
            l.add(GamePools.newRandomSizeAsteroid().init(poz,speed,(float)(-0.5+Math.random())));
        }
    }

    private static void addEnnemies(List<Element> l){
        addTourelles(l);
    }

    private static void addPortals(List<Element> l) {
        Portal ventoHigh,pirateBat,heliostat ;

        // Each portal here is named after its destination and points at a portal named ">
        // constellation <" in that level; the three gates differ only in position and
        // initialPlayerSpeed.
        ventoHigh = GamePools.newPortal().init("> ventohigh <");
        ventoHigh.jumpLevelName = "ventohigh";
        ventoHigh.jumpPortalName = "> constellation <";
        ventoHigh.position.setSameAs(GATE_TO_VENTOHIGH_POS);
        ventoHigh.initialPlayerSpeed.set(7,0);
        ventoHigh.initialPlayerSpin = 0;
        l.add(ventoHigh);

        pirateBat = GamePools.newPortal().init("> pirate bay <");
        pirateBat.jumpLevelName = "pirate bay";
        pirateBat.jumpPortalName = "> constellation <";
        pirateBat.position.setSameAs(GATE_TO_PIRATEBAT_POS);
        pirateBat.initialPlayerSpeed.set(-7,0);
        pirateBat.initialPlayerSpin = 0;
        l.add(pirateBat);

        heliostat = GamePools.newPortal().init("> heliostat <");
        heliostat.jumpLevelName = "heliostat";
        heliostat.jumpPortalName = "> constellation <";
        heliostat.position.setSameAs(GATE_TO_HELIOSTAT_POS);
        heliostat.initialPlayerSpeed.set(0,-7);
        heliostat.initialPlayerSpin = 0;
        l.add(heliostat);


    }

    private static void addTourelles(List<Element> l){
        // Once this mission is done, no turrets are added, and addEnnemies then contributes
        // nothing.
        if(ObjectRegistry.INSTANCE.missionRepository.hasDoneMission(VentoHighMissions.VENTOHIGH_DESTROY_TOURELLES_CONSTELL)){
            return ;
        }
        Vector2 poz = new Vector2();
        for(int i =0;i<15;i++){
            // Turrets are scattered over x -4000..5000 and y -5000..5000, a box set off-centre
            // from the asteroid field.
            poz.set((float)(-4000+Math.random()*9000),(float)(-5000+Math.random()*10000));
            l.add(EnnemisFactory.newFixedTourelle(LEVEL_MIN, LEVEL_MAX).initPosition(poz));
        }


    }

    /**
     * Runs at build time and on a secret-map reveal; it adds nothing unless levelProperties
     * reports the treasure available, and otherwise replaces treasureOne with a fresh ship.
     */
    static void enableTresureOneIfPossible(List<Element> l){
        if(ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.constellationTreasureOne)){
            treasureOne = CivilFactory.newTrasnporteur(6);
            treasureOne.setPosition(TREASURE_ONE_POS);
            treasureOne.setActivity(TREASURE_ACTIVITY);
            treasureOne.missionObjectiveColor = MissionObjectiveColor.TREASURE;
            treasureOne.isMissionObjective = true;
            treasureOne.specificName = SMUGGLER;
            treasureOne.lootConfig = EnnemisSpecByLevel.station_pirate_5a10;
            // The colour components (1, 0.7, 0.7, opaque) give the smuggler a reddish tint.
            treasureOne.r = 1;
            treasureOne.g = 0.7f;
            treasureOne.b = 0.7f;
            treasureOne.a = 1;
            l.add(treasureOne);
        }
    }

    public static Level getConstellation(){

        List<Element> l = new ArrayList<>();

        addPortals(l);

        addAsteroids(l);

        addEnnemies(l);

        enableTresureOneIfPossible(l);

        // The player ship is appended after the level's own elements.
        l.add(PlayerShip.instance());

        // The shared static animator is passed in, so each constellation Level built is driven by
        // the same animator and its state.
        Level ret = new Level(LevelId.CONSTELLATION,l,myAnimator);

        ret.musicResourceId = R.raw.space1;



        return ret;
    }

}

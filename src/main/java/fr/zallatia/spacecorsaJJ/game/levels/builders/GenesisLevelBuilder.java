/*
 * Builds the genesis level from three portals, 120 random asteroids, a mission station, a trade
 * station, a mining station, optional civilians and the player ship, all under one shared
 * animator. Two mission checks gate activity in the zone. Finishing GENESIS_TUER_CHEF_PILLARD adds
 * civilians at build time. Finishing GENESIS_DESROY_PIRATE_STATION lets the animator send
 * transports between the thor and planck portals on thirty-second ticks. The animator also counts
 * player attacks on civilians and starts a rebellion at the third, clearing the count whenever the
 * player enters the zone.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.CivilAnimatorHelper;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class GenesisLevelBuilder {
    public static final String STATION_MINING_CORP = "mining Corp";
    public static final Vector2 PLANCK_PORTAL_POS = new Vector2(5000, 0);
    public static final Vector2 TUTORIAL_PORTAL_POS = new Vector2(1000, -4500);
    public static final Vector2 THOR_PORTAL_POS = new Vector2(-1500, 6000);
    /**
     * Transport spawns start from pop points built out of the portal positions, so moving a portal
     * moves its spawn too.
     */
    static final PopPoint planckPridePopPoint = PopPoint.newRight(PLANCK_PORTAL_POS);
    /**
     * Derived from the portal: (5000+700, 0+800) = (5700, 800); thorCorridor likewise gives
     * (-1500-700, 6000-300) = (-2200, 5700).
     */
    static final Vector2 planckCorridor = new Vector2(PLANCK_PORTAL_POS.x + 700, PLANCK_PORTAL_POS.y + 800);
    static final PopPoint thorPopPoint = PopPoint.newTop(THOR_PORTAL_POS);
    static final Vector2 thorCorridor = new Vector2(THOR_PORTAL_POS.x - 700, THOR_PORTAL_POS.y - 300);

    // Trajet civil central entre thor et planck pride
    public static CivilActivity[] planckToThorByCenter = {
            CivilActivity.newMoove(planckCorridor),
            CivilActivity.newMoove(1250, 1500),
            CivilActivity.newMoove(THOR_PORTAL_POS),
            CivilActivity.newWait(0.5f),
            CivilActivity.newDiseapear()

    };

    /**
     * Mirrors the route above, leaving through thorCorridor and passing (-950, 2000) before
     * reaching the planck portal.
     */
    public static CivilActivity[] thorToPlanckByCenter = {
            CivilActivity.newMoove(thorCorridor),
            CivilActivity.newMoove(-950, 2000),
            CivilActivity.newMoove(PLANCK_PORTAL_POS),
            CivilActivity.newWait(0.5f),
            CivilActivity.newDiseapear()

    };

    public static void addCivilActivity(final List<Element> lvlEls) {
        // Checked only when the level is built, so civilians appear only in builds made after the
        // mission is done.
        if (isCivilActivityEnabled()) {
            CivilAnimatorHelper.addRandomCivilians(lvlEls, 10, 9000, 0, 3, THOR_PORTAL_POS);
        }
    }

    /**
     * Every portal targets the "> genesis <" portal of its level, while speed and spin differ:
     * thor gets (0, -7), planck gets (-7, 0) with spin -90, and tutorial gets (0, 7).
     */
    private static void addPortals(final List<Element> lvlElement) {
        final Portal thordPass = GamePools.newPortal().init("> thor passing <");
        thordPass.jumpLevelName = "thor passing";
        thordPass.jumpPortalName = "> genesis <";
        thordPass.position.setSameAs(THOR_PORTAL_POS);
        thordPass.initialPlayerSpeed.set(0, -7);
        thordPass.initialPlayerSpin = 0;
        lvlElement.add(thordPass);

        final Portal planckPort = GamePools.newPortal().init("> planck Pride <");
        planckPort.jumpLevelName = "planck Pride";
        planckPort.jumpPortalName = "> genesis <";
        planckPort.position.setSameAs(PLANCK_PORTAL_POS);
        planckPort.initialPlayerSpeed.set(-7, 0);
        planckPort.initialPlayerSpin = -90;
        lvlElement.add(planckPort);

        final Portal trainingPort = GamePools.newPortal().init("> tutorial <");
        trainingPort.jumpLevelName = "tutorial";
        trainingPort.jumpPortalName = "> genesis <";
        trainingPort.position.setSameAs(TUTORIAL_PORTAL_POS);
        trainingPort.initialPlayerSpeed.set(0, 7);
        trainingPort.initialPlayerSpin = 0;
        lvlElement.add(trainingPort);
    }

    private static ThreeDockStation genMiningCorpStation() {
        // Keeps unlimited diamonds, rubies and malachite in stock, and buys anything the player
        // can sell.
        final ThreeDockStation loadr = GamePools.newThreeDockStation().init(new Vector2(-4500, -3000), STATION_MINING_CORP);
        loadr.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.diamond));
        loadr.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.ruby));
        loadr.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.malachite));
        loadr.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        return loadr;
    }

    private static BasicTradeStation getBasicSellnBuyStation() {
        // Colour is (1, 0.75, 0.75) on the 0-1 scale; the station stocks four shields and three
        // lasers in unlimited amounts.
        BasicTradeStation res = GamePools.newBasicTradeStation().init(new Vector2(1800, 0), UniverseName.MISC_STATION_NAME);
        res.r = 1;
        res.g = 0.75f;
        res.b = 0.75f;
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel0));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.fastReloadShieldLevel2));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel1));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel3));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel1WithCrit));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardFastLaserLevel3));
        res.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentLaserLevel3));
        res.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        return res;
    }


    public static LevelAnimator genesisAnimator = new LevelAnimator() {
        @Override
        public void onEveryTenSec() {
        }

        @Override
        public void onEveryThirtySec() {
            // On each thirty-second tick the chance is 0.23, tested before the mission lookup
            // because && short-circuits. The direction is then picked with even odds, so each
            // route has about a 0.115 chance per tick.
            if (Math.random() < 0.23 && isTransportActivityEnabled()) {
                if (Math.random() > 0.5) {
                    CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, thorPopPoint,
                            thorToPlanckByCenter, 0, 3);
                } else {
                    CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, planckPridePopPoint,
                            planckToThorByCenter, 0, 3);
                }
            }
        }

        // These fields belong to the one static animator, so the count survives a level rebuild
        // until onPlayerEnterInZone clears it.
        int numberOfCivilAttacked = 0;
        boolean revolteCivil = false;

        @Override
        public void onCivilAttackedByPlayer(final CivilShip civ) {
            numberOfCivilAttacked++;
            // The flag starts the rebellion only once: attacks 1 and 2 do nothing, attack 3 starts
            // it, and later attacks are ignored until the reset.
            if (!revolteCivil && numberOfCivilAttacked >= 3) {
                startCivilRevolte();
            }
        }

        @Override
        public void onPlayerEnterInZone() {
            // The base behaviour runs first; the count and the flag are then cleared so each visit
            // starts fresh.
            super.onPlayerEnterInZone();
            numberOfCivilAttacked = 0;
            revolteCivil = false;
        }

        public void startCivilRevolte() {
            revolteCivil = true;
            Util.startCivilianRebelionAgainstPlayer();
        }
    };

    public static Level getGenesis() {
        final List<Element> res = new ArrayList<>();
        addPortals(res);
        final Vector2 mTmp = new Vector2();
        final Vector2 rvTmp = new Vector2();
        // Per asteroid, each position axis is uniform in [-10000, 10000), each velocity component
        // in [-0.6, 0.6), and the last value in [-0.5, 0.5).
        for (int index = 0; index < 120; index++) {
            mTmp.set((float) (-10000 + Math.random() * 20000), (float) (-10000 + Math.random() * 20000));
            rvTmp.set((float) (-0.6 + Math.random() * 1.2), (float) (-0.6 + Math.random() * 1.2));
            res.add(GamePools.newRandomSizeAsteroid().init(mTmp, rvTmp, (float) (-0.5 + Math.random())));
        }
        res.add(GamePools.newMissionStation().init(new Vector2(-1400, 1990), "genesis Command Center"));
        res.add(getBasicSellnBuyStation());
        res.add(genMiningCorpStation());
        addCivilActivity(res);
        // The player ship is appended last, after the scenery, the stations and any civilians.
        res.add(PlayerShip.instance());
        final Level level = new Level(LevelId.GENESIS, res, genesisAnimator);
        level.musicResourceId = R.raw.space1;
        return level;
    }

    public static boolean isCivilActivityEnabled() {
        // The mission repository is read at call time, so the result changes as soon as the
        // mission is recorded.
        return ObjectRegistry.INSTANCE.missionRepository.hasDoneMission("GENESIS_TUER_CHEF_PILLARD");
    }

    public static boolean isTransportActivityEnabled() {
        return ObjectRegistry.INSTANCE.missionRepository.hasDoneMission("GENESIS_DESROY_PIRATE_STATION");
    }

}

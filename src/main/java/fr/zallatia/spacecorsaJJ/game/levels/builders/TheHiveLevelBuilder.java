/*
 * Builds the hive level: a portal back to delta node, a second portal flagged unusable, two
 * patrolling alien ships, asteroid packs, the player ship, and an animator that may spawn chasing
 * aliens. Alien level depends on the player's level through getBlatteLevel. The static scratch
 * vector temp is shared by enemy placement and the animator. addPortals stores the portals it
 * builds in the static fields DELTA_NODE_PORTAL and LEFT_PORTAL, so each getTheHive call
 * overwrites them.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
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

public class TheHiveLevelBuilder
{
    /**
     * Level bounds for this area, 14 to 16 inclusive.
     */
    public static final int LEVEL_MIN = 14;
    public static final int LEVEL_MAX = 16;
    public static final Vector2 GATE_TO_DELTA_NODE_POS = new Vector2(10000, 3000);
    public static final Vector2 GATE_TO_LEFT_POS = new Vector2(-40000, -4000);

    private static final LevelAnimator theHiveLevelAnimator = new LevelAnimator()
    {

        // occasionally spawns an alien chasing the player when no enemy is attacking
        @Override
        public void onEveryTenSec()
        {
            // Runs every ten seconds. It acts on a 20% roll, and only when no enemy is currently
            // attacking the player.
            if (Math.random() < 0.2f && !ObjectRegistry.INSTANCE.game.currentLevel.isThereMoreAttackingPlayerEnemiesThan(0))
            {
                // The spawn point is written into the shared temp vector, computed from the player
                // location with the arguments 3800 and 0.
                ObjectRegistry.INSTANCE.game.currentLevel.getRandomPlayerLocationCirclePoint(temp, 3800, 0);
                int blatteLevel = getBlatteLevel();
                // Level range is one below the blatte level up to the blatte level, for example 18
                // to 19 when the player is level 20. About one alien in ten becomes elite.
                Ennemis alien = EnnemisFactory.newAlienBlatte(blatteLevel - 1, blatteLevel).initPosition(temp);
                if (Math.random() < 0.1)
                {
                    alien.setElite();
                }
                alien.initChasePlayer();
                // The alien is queued through the registry rather than put into the level's
                // element list directly.
                ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(alien);
                ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
            }
        }
    };

    private static void addAsteroids(List<Element> elements)
    {
        LevelBuilderHelper.addAsteroidPacks(elements, 50, -15000, -500, 30000, 9000, 7, 25, 800);
    }

    public static void addEnemies(List<Element> elements)
    {
        int blatteLevel = getBlatteLevel();
        Ennemis pieuvre;
        // Places two aliens, each with x in [-33000, 7000) and y in [-9000, 9000).
        for (int i = 0; i < 2; i++)
        {
            temp.set((float) (-33000 + Math.random() * 40000), (float) (-9000 + Math.random() * 18000));
            pieuvre = EnnemisFactory.newAlienBlatte(blatteLevel - 1, blatteLevel).initPosition(temp);
            if (Math.random() < 0.1)
            {
                pieuvre.setElite();
            }
            // temp is overwritten on the next loop pass, but generateAlienBlatteSequence reads
            // temp.x into the activities right away.
            pieuvre.setActivitySequence(generateAlienBlatteSequence(temp));
            elements.add(pieuvre);
        }
    }

    public static void addPortals(List<Element> elements)
    {
        Portal portal = GamePools.newPortal().init("> delta node <");
        portal.jumpLevelName = "delta node";
        portal.jumpPortalName = "> the hive <";
        portal.position.setSameAs(GATE_TO_DELTA_NODE_POS);
        portal.initialPlayerSpeed.set(-7, 0);
        portal.initialPlayerSpin = 0;
        DELTA_NODE_PORTAL = portal;
        elements.add(portal);

        portal = GamePools.newPortal().init("COMING SOON");
        portal.jumpLevelName = "the hive";
        portal.jumpPortalName = "COMING SOON";
        portal.position.setSameAs(GATE_TO_LEFT_POS);
        // This portal is flagged unusable, and its jump target is this level's own name.
        portal.canBeUsed = false;
        portal.initialPlayerSpeed.set(0, 7);
        portal.initialPlayerSpin = 0;
        LEFT_PORTAL = portal;
        elements.add(portal);
    }

    /**
     * The two activities differ only in their second argument, -12000 versus 12000. Both use the
     * start x read at call time and the same 4000.
     */
    public static EnnemisActivitySequence generateAlienBlatteSequence(Vector2 startPos)
    {
        EnnemisActivitySequence activite = new EnnemisActivitySequence()
                .addActivity(new EnnemisActivity().initGotoRandom(startPos.x, -12000, 4000))
                .addActivity(new EnnemisActivity().initGotoRandom(startPos.x, 12000, 4000));

        return activite;
    }

    static Portal DELTA_NODE_PORTAL;
    static Portal LEFT_PORTAL;

    /**
     * Above player level 15 the result is one below the player's level, for example 17 gives 16.
     * At 15 or below the result is fixed at 13.
     */
    static int getBlatteLevel()
    {
        return ObjectRegistry.INSTANCE.game.playerInfo.level > 15
                ? ObjectRegistry.INSTANCE.game.playerInfo.level - 1
                : 13;
    }

    /**
     * Shared scratch vector; its contents are only meaningful right after being set.
     */
    static Vector2 temp = new Vector2();

    /**
     * Portals are added first so the static portal fields are set before the enemies are placed.
     * The player ship is appended last.
     */
    public static Level getTheHive()
    {
        List<Element> elements = new ArrayList<>();
        addPortals(elements);
        addEnemies(elements);
        addAsteroids(elements);

        elements.add(PlayerShip.instance());

        Level level = new Level(LevelId.THE_HIVE, elements, theHiveLevelAnimator);
        level.musicResourceId = R.raw.loop_electro1;
        level.backGroundImage = Background.BackImage.Nebuleuse;
        return level;
    }
}

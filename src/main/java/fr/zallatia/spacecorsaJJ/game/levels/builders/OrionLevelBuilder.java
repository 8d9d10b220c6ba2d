/*
 * Builds the Orion level. getOrionLevel gathers three portals, random asteroids, mines and ore,
 * and five groups of randomly placed enemies, then appends the player ship. It returns a Level
 * with an empty animator, music and the black background. Counts and positions come from
 * Math.random, so each call gives a different layout. Every enemy position goes through the shared
 * static temp vector, which each loop resets to the origin before adding the random offset.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecsBuilder;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class OrionLevelBuilder
{
	/**
	 * Basic ships, moles and turrets are created with literals 10 and 12 rather than these
	 * constants, and elites with 13.
	 */
	public final static int	LEVEL_MIN	= 10;

	public final static int	LEVEL_MAX	= 12;
	
	public static final Vector2	GATE_TO_SOLAR_FIELD_POS	= new Vector2(5000,	9000);
	public static final Vector2	GATE_TO_SOUTH_SECTOR_POS	= new Vector2(0,	-9000);
	public static final Vector2	GATE_TO_OMICRON_SECTOR_POS	= new Vector2(-8000,0);
	
	/**
	 * Scratch vector reused for every enemy position in addEnnemies. Its value is overwritten for
	 * the next ship right after initPosition receives it.
	 */
	static final Vector2	temp	= new Vector2();

	/**
	 * One sequence instance is given to every basic and elite ship. It sends a ship to a random
	 * point within 12000 of the origin, then idles for 2500.
	 */
	private static final EnnemisActivitySequence basicActivity = new EnnemisActivitySequence().addActivity(new EnnemisActivity().initGotoRandom(0, 0, 12000)).addActivity(new EnnemisActivity().initIdleDuring(2500));
	
	/**
	 * Scatters 150 asteroids and 200 mines around the origin. Mines and ore use a radius 1000
	 * smaller than the asteroids (11000 against 12000). Malachite gets (int)(random*6), so 0 to 5
	 * pieces, and ruby (int)(random*2), so 0 or 1, both with probability 1.00 * 0.3 = 0.3.
	 */
	public static void addAsteroids(List<Element> levelElements)
	{
		final int nbAsteroidsNormalSize = 150;

		final int spawnRadius = 12000;
		final float spawn_x = 0;
		final float spawn_y = 0;

		final int allowSpawnRadius = 12000;

		float resourcesProba = 1.00f; 
		LevelBuilderHelper.addRandomAsteroids(levelElements, nbAsteroidsNormalSize, spawn_x, spawn_y, spawnRadius, allowSpawnRadius,  resourcesProba, true);

		LevelBuilderHelper.addRandomMines(levelElements, 200, spawn_x, spawn_y, spawnRadius - 1000, allowSpawnRadius - 1000, 0.6f, MineSpec.MINESPEC_3);
		
		LevelBuilderHelper.addRandomMalachite(levelElements, (int)(Math.random() * 6), spawn_x, spawn_y, spawnRadius - 1000, allowSpawnRadius - 1000, resourcesProba * 0.3f);
		LevelBuilderHelper.addRandomRuby(levelElements,  (int)(Math.random() * 2), spawn_x, spawn_y, spawnRadius - 1000, allowSpawnRadius - 1000, resourcesProba * 0.3f);	
	}

	public static void addEnnemies(List<Element> levelElements)
	{
		// A random offset in [0, 16000) added to -8000 puts each coordinate in [-8000, 8000).
		final int area = 16000;
		final int areaOffSet = - area / 2; 
		
		for(int i=0; i<15; i++)
		{
			temp.set(0,0);
			temp.add((float)(areaOffSet + (Math.random() * area)), (float)(areaOffSet + (Math.random() * area)));

			Ennemis ship = EnnemisFactory.newBasicEnnemisShip(10, 12).initPosition(temp);
			ship.setActivitySequence(basicActivity);
			// About half the basic ships get the agility laser alteration. Red and blue are
			// lowered to 0.6, which marks them with a green tint.
			if(Math.random() > 0.5)
			{
				ship.specialLaserAlteration = AlterationSpecsBuilder.agility_80_10percent_10sec;
				ship.r = 0.6f;
				ship.b = 0.6f;
			}
			levelElements.add(ship);
		}
		
		// Three elite ships at fixed level 13 all carry the reload alteration and a pale blue
		// tint.
		for(int i=0; i<3; i++)
		{
			temp.set(0,0);
			temp.add((float)(areaOffSet + (Math.random() * area)), (float)(areaOffSet + (Math.random() * area)));

			Ennemis ship = EnnemisFactory.newBasicEnnemisShip(13).initPosition(temp);
			ship.setElite();
			ship.setActivitySequence(basicActivity);
			ship.specialLaserAlteration = AlterationSpecsBuilder.reload_50pc_20_sec_5poucent;

			ship.r = 0.9f;
			ship.g = 0.9f;
			ship.b = 1f;
			levelElements.add(ship);
		}
		
		// The 25 moles get no activity sequence here, unlike the basic and elite ships.
		for(int i=0; i<25; i++)
		{
			temp.set(0,0);
			temp.add((float)(areaOffSet + (Math.random() * area)), (float)(areaOffSet + (Math.random() * area)));

			Ennemis ship = EnnemisFactory.newTaupe(10, 12).initPosition(temp);
			if(Math.random() > 0.5)
			{
				ship.specialLaserAlteration = AlterationSpecsBuilder.agility_80_10percent_10sec;
				ship.r = 0.6f;
				ship.b = 0.6f;
			}
			levelElements.add(ship);
		}

		// Ten rocket turrets all carry the poison missile alteration.
		for(int i=0; i<10; i++)
		{
			temp.set(0,0);
			temp.add((float)(areaOffSet + (Math.random() * area)), (float)(areaOffSet + (Math.random() * area)));

			RocketTourelle ship = (RocketTourelle) EnnemisFactory.newRocketTourelle(10, 12).initPosition(temp);
			ship.specialMissileAlteration =  AlterationSpecsBuilder.poison_200dmg_30_proba; 
			levelElements.add(ship);
		}
		
		for(int i=0; i<10; i++)
		{
			temp.set(0,0);
			temp.add((float)(areaOffSet + (Math.random() * area)), (float)(areaOffSet + (Math.random() * area)));

			// About half the fixed turrets get the snare alteration. Red and green are lowered to
			// 0.7, giving a blue tint.
			FixedTourelle ship = (FixedTourelle) EnnemisFactory.newFixedTourelle(10, 12).initPosition(temp);
			if(Math.random() > 0.5)
			{
				ship.specialLaserAlteration = AlterationSpecsBuilder.snare50_30percent_10sec;
				ship.r = 0.7f;
				ship.g = 0.7f;
			}
			levelElements.add(ship);
		}
	}
	

	
	/**
	 * The portal to the vault is placed at GATE_TO_SOUTH_SECTOR_POS. Every portal names "> orion
	 * <" as its arrival portal and gives a fixed initial speed of magnitude 7 along one axis.
	 */
	public static void addPortals(List<Element> levelElements)
	{
		Portal portalToSolarField = GamePools.newPortal().init("> solar field <");
		portalToSolarField.jumpLevelName = "solar field";
		portalToSolarField.jumpPortalName = "> orion <";
		portalToSolarField.position.setSameAs(GATE_TO_SOLAR_FIELD_POS);
		portalToSolarField.initialPlayerSpeed.set(0, -7);
		portalToSolarField.initialPlayerSpin = 0;
		
		levelElements.add(portalToSolarField);
		
		Portal portalToVault = GamePools.newPortal().init("> the vault <");
		portalToVault.jumpLevelName = "the vault";
		portalToVault.jumpPortalName = "> orion <";
		portalToVault.position.setSameAs(GATE_TO_SOUTH_SECTOR_POS);
		portalToVault.initialPlayerSpeed.set(0, 7);
		portalToVault.initialPlayerSpin = 0;
		
		levelElements.add(portalToVault);
		
		Portal portalToOmicron = GamePools.newPortal().init("> omicron prime <");
		portalToOmicron.jumpLevelName = "omicron prime";
		portalToOmicron.jumpPortalName = "> orion <";
		portalToOmicron.position.setSameAs(GATE_TO_OMICRON_SECTOR_POS);
		portalToOmicron.initialPlayerSpeed.set(7, 0);
		portalToOmicron.initialPlayerSpin = 0;
		
		levelElements.add(portalToOmicron);
	}
	
	/**
	 * Overrides nothing, so the level runs with LevelAnimator's default behaviour.
	 */
	public static final LevelAnimator orionAnimator = new LevelAnimator()
	{
		
	};
	
	/**
	 * Portals, asteroids and enemies are added in that order, and the player ship is always
	 * appended last.
	 */
	public static Level getOrionLevel()
	{
		ArrayList<Element> levelElements = new ArrayList<Element>();

		addPortals(levelElements);
		addAsteroids(levelElements);
		addEnnemies(levelElements);

		levelElements.add(PlayerShip.instance());

		Level orionLevel = new Level(LevelId.ORION, levelElements, orionAnimator);
		orionLevel.musicResourceId = R.raw.space1;
		orionLevel.backGroundImage = Background.BackImage.Black_default;

		return orionLevel;
	}
}

/*
 * Builds the Planck Pride level by filling one element list with a single portal back to genesis,
 * 200 drifting asteroids and 80 enemy ships, then the player ship. It wraps the list in a Level
 * with the no-op animator and its music track. Every position, speed and spin comes from
 * Math.random, so each call lays out a different field.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class PlanckPrideLevelBuilder {
	
	private static void addEnnemies(List<Element> allElements)
	{
		Vector2 temp = new Vector2();
		
		for(int i =0;i<80;i++)
		{
			// Spawn area is x from -4000 to 8000 and y from -6000 to 6000; the one temp vector is
			// reset on every pass.
			temp.set((float)(-4000+Math.random()*12000),(float)(-6000+Math.random()*12000));
			Ennemis e = EnnemisFactory.newBasicEnnemisShip(0,2).initPosition(temp);
			e.specificName = ObjectRegistry.INSTANCE.getStringRessource(R.string.pillard);
			allElements.add(e);
		}
	}
	
	private static void addPortals(List<Element> allElements)
	{
		// Offset added to the spin given to the arriving player; at 0 the spin is 90.
		final int OUVERTURE_DEGREE = 0;
		{
			Portal p1 = GamePools.newPortal().init("> genesis <");
			p1.jumpLevelName="genesis";
			p1.jumpPortalName="> planck Pride <";
			p1.position.set(-6000,-200);
			p1.initialPlayerSpeed.set(7,0);
			p1.initialPlayerSpin = 90 +OUVERTURE_DEGREE;
			allElements.add(p1);
		}
	}
	
	public static Level getPlanckPride() {
		List<Element> allElements = new ArrayList<>();
		
		addPortals(allElements);
		
		Vector2 temp = new Vector2(),speed = new Vector2();
		for(int i =0;i<200;i++)
		{
			// Asteroids cover x from -10000 to 6000 and y from -8000 to 8000, each speed component
			// falls between -0.6 and 0.6, and the last init argument falls between -0.5 and 0.5.
			temp.set((float)(-10000+Math.random()*16000),(float)(-8000+Math.random()*16000));
			speed.set((float)(-0.6+Math.random()*1.2),(float)(-0.6+Math.random()*1.2));
			
			allElements.add(GamePools.newRandomSizeAsteroid().init(temp, speed, (float)(-0.5+Math.random())));
		}
		
		addEnnemies(allElements);
		
		allElements.add(PlayerShip.instance());
		
		Level level = new Level(LevelId.PLANCK_PRIDE,allElements,LevelAnimator.NOP);
		level.musicResourceId = R.raw.space2;
		return level;
	}

}

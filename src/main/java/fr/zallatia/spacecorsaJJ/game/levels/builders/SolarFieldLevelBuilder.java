/*
 * Builds the solar field level and holds its shared constants: portal and station positions,
 * localized names and enemy patrol sequences. getSolarFieldLevel fills one list with portals, then
 * asteroids, mines and wrecks, then enemies, then stations, and the player ship last. It then
 * creates a Level driven by solarAnimator, with a sun backdrop, music and a brown background. The
 * smuggler station starts hidden unless its map was already unlocked. solarAnimator reveals that
 * station during play by looking it up by its localized name. Enemy placement reuses the static
 * temp vector, so those loops overwrite it on each pass.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivitySequence;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.FrelonShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.SolarPlanStation;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class SolarFieldLevelBuilder {
	/**
	 * levels of the ennemies of the solar field level
	 */
	public final static int LEVEL_MIN = 9,LEVEL_MAX = 12;
	
	public static final Vector2 GATE_TO_THE_WAVE_POS = new Vector2(15000, 9000);
	/**
	 * This point places the portal to orion and is also the third waypoint of the albatros patrol.
	 */
	public static final Vector2 GATE_TO_SOLAR_FIELD_POS = new Vector2(-3000, -5000);
	/**
	 * position of the contrebande stations
	 */
	public static final Vector2 CONTREBANDE_STATION_POS = new Vector2(-8000,-5000);
	
	public static final Vector2 SOLAR_PLAN_ONE_POS = new Vector2(10000, 6000);
	public static final Vector2 SOLAR_PLAN_TWO_POS = new Vector2(1000,7000);
	public static final Vector2 SOLAR_PLAN_THREE_POS = new Vector2(-8000,5000);
	
	/**
	 * name of a regular solar plan
	 */
	public final static String SOLAR_PLAN_NAME = ObjectRegistry.INSTANCE.getLocalizedString(R.string.solarPlan);
	
	/**
	 * name of the contrebande station.
	 */
	static final String SMUGLER_STATION_NAME = ObjectRegistry.INSTANCE.getLocalizedString(R.string.stationSmugler);
	
	/*ennemies activity */
	
	public static EnnemisActivitySequence ALBATROS_PATROLL = new EnnemisActivitySequence()
			.addActivity(new EnnemisActivity().initGotoRandom(0,0,3*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(4*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(GATE_TO_SOLAR_FIELD_POS.x,GATE_TO_SOLAR_FIELD_POS.y,1*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(14*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(-4000,3000,2*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(24*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(12500,2000,7*1000));
	
	/**
	 * The same sequence instance is handed to each Frelon built in addEnnemies.
	 */
	public static EnnemisActivitySequence FRELON_PATROLL = new EnnemisActivitySequence()
			.addActivity(new EnnemisActivity().initGotoRandom(1000,0,4*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(4*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(5000,2000,1*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(14*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(-3000,-2000,3*1000))
			.addActivity(new EnnemisActivity().initIdleDuring(24*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(7000,0,3*1000));
	
	/**
	 * Unlike the other patrols, this one has only three goto steps and no idle pauses.
	 */
	public static EnnemisActivitySequence DEFENSOR_PATROLL = new EnnemisActivitySequence()
			.addActivity(new EnnemisActivity().initGotoRandom(10000,0,4*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(7000,2000,4*1000))
			.addActivity(new EnnemisActivity().initGotoRandom(3000,-6000,3*1000));
	/*Utilities*/
	public static Vector2 temp = new Vector2();
	
	/*ANIMATOR*/
	public static LevelAnimator solarAnimator = new LevelAnimator()
	{
		@Override
		public void onSecretMapReveleaed(SpaceObjectType type) {
			// Only the smuggler map reveal acts here. The station is looked up by
			// SMUGLER_STATION_NAME in the current level and skipped when it is not found. Its map
			// and radar flags are set to the values addStation gives when the map is already
			// unlocked.
			switch (type) {
			case solarFieldSmugglerPos :
				//smugler map unlocked, we need to turn the dynamic station visible
			{
				Station s = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(SMUGLER_STATION_NAME);
				if(s != null)
				{
					s.mapHidden = false;
					s.drawOnRadar = true;
				}
				break;
			}
			default : // nothing to do
			}
		}
		
	};
	/**
	 * generate and equilibrate asteroids
	 * @param allElements
	 */
	public static void addAsteroids(List<Element> allElements) {
	
		LevelBuilderHelper.addRandomAsteroids(allElements, 400, 6000, 1000, 10000, 7000, 1,true);
		
		LevelBuilderHelper.addRandomMines(allElements, 40, 6000, 1000, 10000, 7000, 1,MineSpec.MINESPEC_3);
		
		LevelBuilderHelper.addEpaveAlbatros(allElements, 3, 0,0, 10000, 9000, 0.3f);
		
	}
	
	/**
	 * generate and equilibrate ennemies
	 * @param allElements
	 */
	public static void addEnnemies(List<Element> allElements) {
		
		// Math.random() > 0.6 gives about a 40% chance, and only while the player level is 13 or
		// less. The albatros spawns within ±2000 of the origin.
		if(Math.random() >0.6 && ObjectRegistry.INSTANCE.playerShip.level <= 13)
		{//chance to generate an albatros ship !
			Element e;
			e = EnnemisFactory.newAlbatros(10).setPosition((float)(-2000+Math.random()*4000),(float)(-2000+Math.random()*4000));
			((Albatros)e).setActivitySequence(ALBATROS_PATROLL);
			allElements.add(e);
		}
		int quantity;
		Element e;
		//let's generate some ennemies !
		//smal taupe
		quantity = 10*(LEVEL_MAX-LEVEL_MIN+1);
		for(int i=0;i<quantity;i++)
		{
			// temp is reset to the area centre before each random offset, so taupes land in x from
			// -2000 to 14000 and y from -5000 to 7000.
			temp.set(6000,1000);
			temp.add((float)(-8000+Math.random()*16000),(float)(-6000+Math.random()*12000));
			e = EnnemisFactory.newTaupe(9,12).initPosition(temp);
			allElements.add(e);
		}
		
		//Frelon 
		quantity = 2;
		for(int i=0;i<quantity;i++)
		{
			// Frelons land in x from 1000 to 11000 and y from -5000 to 3000.
			temp.set(6000,-1000);
			temp.add((float)(-5000+Math.random()*10000),(float)(-4000+Math.random()*8000));
			e = EnnemisFactory.newFrelon(9,12).initPosition(temp);
			((FrelonShip)e).setActivitySequence(FRELON_PATROLL);
			allElements.add(e);
		}
		
		//Defensor_Ship 
		quantity = 1*(LEVEL_MAX-LEVEL_MIN+1);
		for(int i=0;i<quantity;i++)
		{
			// Defensors land in x from 6000 to 14000 and y from -4000 to 4000.
			temp.set(10000,0);
			temp.add((float)(-4000+Math.random()*8000),(float)(-4000+Math.random()*8000));
			e = EnnemisFactory.newDefensor(9,12).initPosition(temp);
			((DefensorShip)e).setActivitySequence(DEFENSOR_PATROLL);
			allElements.add(e);
		}
		
		
		//RocketTourelle 
		quantity = 5*(LEVEL_MAX-LEVEL_MIN+1);
		for(int i=0;i<quantity;i++)
		{
			// The turrets share the taupes' spawn area.
			temp.set(6000,1000);
			temp.add((float)(-8000+Math.random()*16000),(float)(-6000+Math.random()*12000));
			e = (RocketTourelle)EnnemisFactory.newRocketTourelle(9,12).initPosition(temp);
			allElements.add(e);
		}
	}

	/**
	 * adds the portals to the wave and to orion
	 * @param allElements
	 */
	public static void addPortals(List<Element> allElements) {
		{
			// jumpPortalName names the portal in the target level where the player comes out; here
			// the player leaves with speed (-7,0).
			Portal p1 = GamePools.newPortal().init("> the wave <");
			p1.jumpLevelName="the wave";
			p1.jumpPortalName="> solar field <";
			p1.position.setSameAs(GATE_TO_THE_WAVE_POS);
			p1.initialPlayerSpeed.set(-7,0);
			p1.initialPlayerSpin = 0;
			allElements.add(p1);
		}
		
		{
			Portal p1 = GamePools.newPortal().init("> orion <");
			p1.jumpLevelName="orion";
			p1.jumpPortalName="> solar field <";
			p1.position.setSameAs(GATE_TO_SOLAR_FIELD_POS);
			p1.initialPlayerSpeed.set(0,7);
			p1.initialPlayerSpin = 0;
			allElements.add(p1);
		}
	}

	/**
	 * manage station construction, simple station configuration will manage more complex calls.
	 * @param allElements
	 */
	public static void addStation(List<Element> allElements) {
			
		// The variable s is reused for all three solar plans. Each one holds infinite energy cells
		// and buys every player-sellable type; only the second one also holds infinite
		// instaRepair.
		SolarPlanStation s = GamePools.newSolarPlan().init(SOLAR_PLAN_ONE_POS, SOLAR_PLAN_NAME);
		//infinite local products
		{
			s.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
			
			s.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		}
		allElements.add(s);
		
		s = GamePools.newSolarPlan().init(SOLAR_PLAN_TWO_POS, SOLAR_PLAN_NAME);
		//infinite local products
		{
			s.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
			s.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));
			s.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		}
		allElements.add(s);
		
		s = GamePools.newSolarPlan().init(SOLAR_PLAN_THREE_POS, SOLAR_PLAN_NAME);
		//infinite local products
		{
			s.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
			s.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		}
		allElements.add(s);

		//special contrebande station :
		{
			BasicTradeStation bt = GamePools.newBasicTradeStation().init(CONTREBANDE_STATION_POS, SMUGLER_STATION_NAME);
			bt.r = 0.75f;
			bt.g = 1f;
			bt.b = 0.75f;
			bt.isSpeciale = true;
			bt.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
			// Beyond the regular buy list, only the smuggler station also buys prisonner.
			bt.buyList.add(SpaceObjectType.prisonner);
			//prevent to target this station in any case if the map was not unlocked
			bt.mapHidden = !ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(SpaceObjectType.solarFieldSmugglerPos);
			// Both flags come from the same unlock check. A locked map leaves the station hidden
			// and off the radar until solarAnimator sets both flags on reveal.
			bt.drawOnRadar = ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(SpaceObjectType.solarFieldSmugglerPos);
			//the stations propose special objects
			bt.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.periousShieldLevel13));
			bt.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.missile));
			// instaRepair is the one limited item here, with a single unit; every other item is
			// infinite.
			bt.inventory.addObject(SpaceObject.of(SpaceObjectType.instaRepair,1));
			bt.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.solitaireLaserLevel12));
			bt.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.corrosifMissileMod11));
			allElements.add(bt);
		}
	}
	
	/**
	 * build the level, places ennemies, stations and every is needed in the level
	 * @return
	 */
	public static Level getSolarFieldLevel() {
		List<Element> allElements = new ArrayList<>();
	
		addPortals(allElements);
		
		addAsteroids(allElements);

		addEnnemies(allElements);
		
		addStation(allElements);
	
		allElements.add(PlayerShip.instance());
		
	    Level level = new Level(LevelId.SOLAR_FIELD,allElements,solarAnimator);
	    // The sun sits at (-7000,-4000), close to the smuggler station at (-8000,-5000).
	    BackgroundDrawableObject sun = GamePools.newSunDrawable().init(new Vector2(-7000,-4000),17);
	    level.backgroundDrawableObjects = new BackgroundDrawableObject[]{sun};
	    level.musicResourceId = R.raw.space3;
	    level.backGroundImage = Background.BackImage.Brown;
		return level;
	}

}

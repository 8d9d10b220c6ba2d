/*
 * Keeps one static ObjectPool for each kind of game object and offers a factory method for every
 * pool. The kinds include projectiles, particles, asteroids, enemies, stations, civil ships,
 * explosions, text messages, loot, track pieces, planets, multiplayer players and events, and
 * arrows. Each factory takes the same path: it asks its pool for a spare instance with getObject.
 * Only when that yields null does it construct a new object and store the pool in the object's
 * myPool field, tying the instance to its pool. Recycled instances are returned as they are, with
 * no reset here. A few helpers add Math.random choices over asteroid size, gold variants and
 * explosion style.
 */
package fr.zallatia.spacecorsaJJ.business.factory;

import fr.zallatia.spacecorsaJJ.business.LootableSpaceMan;
import fr.zallatia.spacecorsaJJ.business.SpaceMan;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienBlatte;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienRat;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.DefensorShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.FrelonShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.ennemis.UfoAlienShip;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.multi.HumanPlayer;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.business.projectiles.AlienLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.ElectricBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.LaserBeamBullet;
import fr.zallatia.spacecorsaJJ.business.projectiles.LittleMissile;
import fr.zallatia.spacecorsaJJ.business.projectiles.MicroMissile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.VortexProjectile;
import fr.zallatia.spacecorsaJJ.business.speedway.FixedTrackElement;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.BigAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.BigGoldAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.EpaveAlbatros;
import fr.zallatia.spacecorsaJJ.business.world.GoldAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.InvisiblePoint;
import fr.zallatia.spacecorsaJJ.business.world.LockedPortal;
import fr.zallatia.spacecorsaJJ.business.world.MalachiteAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.Mine;
import fr.zallatia.spacecorsaJJ.business.world.PlanetDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.ReprogramableMine;
import fr.zallatia.spacecorsaJJ.business.world.RubyAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.SunDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.MobileShopShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.PoliceShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.SquidCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TurtleCivilSpaceShip;
import fr.zallatia.spacecorsaJJ.business.world.station.AlienTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsaJJ.business.world.station.CasinoStation;
import fr.zallatia.spacecorsaJJ.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsaJJ.business.world.station.MissionStation;
import fr.zallatia.spacecorsaJJ.business.world.station.SolarPlanStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Explosion1Animated;
import fr.zallatia.spacecorsaJJ.display.Explosion2Animated;
import fr.zallatia.spacecorsaJJ.display.Explosion3Animated;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.Fleche;
import fr.zallatia.spacecorsaJJ.display.GoldTextMessage;
import fr.zallatia.spacecorsaJJ.display.Particule;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.multi.PlayerDeathMultiMessage;
import fr.zallatia.spacecorsaJJ.display.multi.PlayerKilledByMultiMessage;
import fr.zallatia.spacecorsaJJ.display.multi.SimpleTextMultiMessage;
import fr.zallatia.spacecorsaJJ.display.text.LootTextMessage;
import fr.zallatia.spacecorsaJJ.display.text.SimpleMessage;
import fr.zallatia.spacecorsaJJ.display.text.XpTextMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectPool;

/**
 * Holds no instance state: every pool and method is static, so all callers in the program share
 * the same pools, created once when the class is initialised.
 */
public class GamePools {

	

	/**
	 * Compared with Math.random(), whose values lie in [0, 1), so a gold draw succeeds only when
	 * the value is below 0.010, roughly once in 100 calls. The draw is made only when the caller
	 * passes goldAsteroid as true.
	 */
	private static final double GOLD_ASTEROID_PROBA = 0.010; // proba d'un asteroïde d'être en OR
	/**
	 * Read only by newRandomSizeAsteroid(boolean): a Math.random() value below 0.25 routes to the
	 * big-asteroid path, so about one asteroid in four comes out big.
	 */
	private static final double BIG_ASTEROID_RATIO = 0.25; // proba qu'un asteroide soit de grande taille
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des boulets canons et particules
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<EnergyBullet> energyBulletPool = new ObjectPool<EnergyBullet>(500);
	/**
	 * Energy bullets and particles are handed out by newEnnergyBullet and newParticule, which fall
	 * back to constructing a new object whenever these pools yield nothing.
	 */
	public static final ObjectPool<Particule> particulePool = new ObjectPool<Particule>(5000);
	

	
	//---------------------------------------------------------------------------------------------
	// Pools des asteroides
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<Asteroid> asteroidPool = new ObjectPool<Asteroid>(2500);	
	/**
	 * The gold and big-gold pools are read by newGoldAsteroid and newBigGoldAsteroid. The random
	 * asteroid helpers reach those factories only after a successful gold draw.
	 */
	public static final ObjectPool<GoldAsteroid> goldAsteroidPool = new ObjectPool<GoldAsteroid>(500);	
	public static final ObjectPool<BigAsteroid> bigAsteroidPool = new ObjectPool<BigAsteroid>(500);	
	public static final ObjectPool<BigGoldAsteroid> bigGoldAsteroidPool = new ObjectPool<BigGoldAsteroid>(100);
	/**
	 * Malachite and ruby asteroids are never picked by the random asteroid helpers; only
	 * newMalachiteAsteroid and newRubyAsteroid read these two pools.
	 */
	public static final ObjectPool<MalachiteAsteroid> malachiteAsteroPool = new ObjectPool<MalachiteAsteroid>(100);
	public static final ObjectPool<RubyAsteroid> rubyAsteroidPool = new ObjectPool<RubyAsteroid>(100);
	
	//---------------------------------------------------------------------------------------------
	// Pools des ennemis
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<BasicEnnemyShip> basicEnnemisPool = new ObjectPool<BasicEnnemyShip>(500);
	public static final ObjectPool<DefensorShip> defensorPool = new ObjectPool<DefensorShip>(500);
	public static final ObjectPool<Albatros> albatrosPool = new ObjectPool<Albatros>(500);
	public static final ObjectPool<TaupeShip> taupeShipObjectPool = new ObjectPool<TaupeShip>(500);
	public static final ObjectPool<FrelonShip> frelonShipPool = new ObjectPool<FrelonShip>(100);
	/**
	 * alienUfo and alienRat carry no Pool suffix, but they are still the pools read and attached
	 * by newAlienUfo and newAlienRat.
	 */
	public static final ObjectPool<UfoAlienShip> alienUfo = new ObjectPool<UfoAlienShip>(500);
	public static final ObjectPool<AlienRat> alienRat = new ObjectPool<AlienRat>(500);
	public static final ObjectPool<AlienBlatte> alienBlattePool = new ObjectPool<AlienBlatte>(500);
	/**
	 * Serves newAlienTourelle, so AlienTourelle instances are kept in the pool named for sentries.
	 */
	public static final ObjectPool<AlienTourelle> alienSentryPool = new ObjectPool<AlienTourelle>(200);
	/**
	 * Alien trade stations are pooled beside the enemies but have their own factory,
	 * newAlienTradeStation.
	 */
	public static final ObjectPool<AlienTradeStation> alienTradeStationPool = new ObjectPool<AlienTradeStation>(5); 
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des ennemis fixes de type Tourelles et mines
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<FixedTourelle> fixedTourellePool = new ObjectPool<FixedTourelle>(250);	
	public static final ObjectPool<RocketTourelle> rocketTourellePool = new ObjectPool<RocketTourelle>(100);	
	/**
	 * Plain mines and reprogrammable mines have separate pools. newMine reads only minePool and
	 * newReprogrammableMine reads only reprogramableMinePool.
	 */
	public static final ObjectPool<Mine> minePool = new ObjectPool<Mine>(450);
	public static final ObjectPool<ReprogramableMine> reprogramableMinePool = new ObjectPool<ReprogramableMine>(450);

	
	//---------------------------------------------------------------------------------------------
	// Pools des elements du monde
	//---------------------------------------------------------------------------------------------	
	
	public static final ObjectPool<Portal> portalPool = new ObjectPool<Portal>(10);
	public static final ObjectPool<LockedPortal> lockedPortalPool = new ObjectPool<LockedPortal>(10);
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des stations fixes
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<BasicTradeStation> stationPool = new ObjectPool<BasicTradeStation>(10);
	public static final ObjectPool<DestroyablePirateStation> destroyPirateStationPool = new ObjectPool<DestroyablePirateStation>(5);
	public static final ObjectPool<MissionStation> missionStationPool = new ObjectPool<MissionStation>(5);
	public static final ObjectPool<ThreeDockStation> threeDockStationPool = new ObjectPool<ThreeDockStation>(5);
	/**
	 * InvisiblePoint is pooled among the stations and served by newInvisiblePoint.
	 */
	public static final ObjectPool<InvisiblePoint> invisiblePointPool = new ObjectPool<InvisiblePoint>(5);
	public static final ObjectPool<SolarPlanStation> solarPlanStationPool = new ObjectPool<SolarPlanStation>(10);
	public static final ObjectPool<CasinoStation> casinoStationPool = new ObjectPool<CasinoStation>(5);
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des vaisseaux civils
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<TransportCivilShip> transportShipPool = new ObjectPool<TransportCivilShip>(300);
	public static final ObjectPool<TurtleCivilSpaceShip> turtleCivilPool = new ObjectPool<TurtleCivilSpaceShip>(300);
	public static final ObjectPool<SquidCivilShip> squidCivilPool = new ObjectPool<SquidCivilShip>(300);	
	public static final ObjectPool<MobileShopShip> mobileShopShipPool = new ObjectPool<MobileShopShip>(4);
	/**
	 * Ordinary and lootable spacemen are kept apart, in spaceManPool for newSpaceMan and
	 * spaceManPoolLootable for newLootableSpaceMan.
	 */
	public static final ObjectPool<SpaceMan> spaceManPool = new ObjectPool<SpaceMan>(300);
	public static final ObjectPool<LootableSpaceMan> spaceManPoolLootable = new ObjectPool<LootableSpaceMan>(300);
	public static final ObjectPool<EpaveAlbatros> epaveAlbatrosPool = new ObjectPool<EpaveAlbatros>(20);			
	public static final ObjectPool<GuardianCivilShip> guardianCivilShipObjectPool = new ObjectPool<GuardianCivilShip>(10);
	public static final ObjectPool<PoliceShip> policeShipPool = new ObjectPool<PoliceShip>(100);
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des missiles canons / laser
	//---------------------------------------------------------------------------------------------
	

	public static final ObjectPool<Missile> missilePool = new ObjectPool<Missile>(1000);
	public static final ObjectPool<EnergyLaser> ennergyLaserPool = new ObjectPool<EnergyLaser>(1000);	
	public static final ObjectPool<LittleMissile> littleMissilePool = new ObjectPool<LittleMissile>(150);
	public static final ObjectPool<MicroMissile> microMissilePool = new ObjectPool<MicroMissile>(150);
	/**
	 * Shock waves are pooled with the projectiles and served by newShockWave.
	 */
	public static final ObjectPool<ShockWave> shockWavePool = new ObjectPool<ShockWave>(100);
	public static final ObjectPool<AlienLaser> alienLaserPool = new ObjectPool<AlienLaser>(1000);
	/**
	 * votexProjPool holds VortexProjectile instances and is read by newVortexProjectile.
	 */
	public static final ObjectPool<VortexProjectile> votexProjPool = new ObjectPool<VortexProjectile>(500);
	public static final ObjectPool<LaserBeamBullet> laserBeamPool = new ObjectPool<LaserBeamBullet>(500);
	public static final ObjectPool<ElectricBullet> electricBulletPool = new ObjectPool<ElectricBullet>(500);	
	
	//---------------------------------------------------------------------------------------------
	// Pools des explosions et messages multijoueurs
	//---------------------------------------------------------------------------------------------
	

	public static final ObjectPool<Explosion1Animated> explosionAnimated1Pool = new ObjectPool<Explosion1Animated>(100);
	public static final ObjectPool<Explosion2Animated> explosionAnimated2Pool = new ObjectPool<Explosion2Animated>(100);
	public static final ObjectPool<Explosion3Animated> explosionAnimated3Pool = new ObjectPool<Explosion3Animated>(100);
	/**
	 * These multiplayer message pools back newSimpleTextMultiMessage, newKilledByMultiMessage and
	 * newPlayerDeathMultiMessage.
	 */
	public static final ObjectPool<SimpleTextMultiMessage> simpleTextMultiMessPool = new ObjectPool<SimpleTextMultiMessage>(15);
	public static final ObjectPool<PlayerKilledByMultiMessage> killedTextMultiMessPool = new ObjectPool<PlayerKilledByMultiMessage>(10);
	public static final ObjectPool<PlayerDeathMultiMessage> playerDeahMultiMessage = new ObjectPool<PlayerDeathMultiMessage>(15);
	
	//---------------------------------------------------------------------------------------------
	// Pools des messages
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<XpTextMessage> xpMessagePool = new ObjectPool<XpTextMessage>(60);
	public static final ObjectPool<SimpleMessage> simpleMessagePool = new ObjectPool<SimpleMessage>(500);
	public static final ObjectPool<GoldTextMessage> goldMessagePool = new ObjectPool<GoldTextMessage>(60);
	public static final ObjectPool<LootTextMessage> lootMessagePool = new ObjectPool<LootTextMessage>(60);
	
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des loots
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<LootElement> lootPool = new ObjectPool<LootElement>(300);
	
	
	//---------------------------------------------------------------------------------------------
	// Pools des elements de piste, planetes et soleils
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<FixedTrackElement> roundTrackElementPool = new ObjectPool<FixedTrackElement>(2000);
	/**
	 * Planet and sun drawables are served by newPlanetDrawable and newSunDrawable. The track
	 * element pool above serves newRoundFixedTrackElement.
	 */
	public static final ObjectPool<PlanetDrawableObject> planetPools = new ObjectPool<PlanetDrawableObject>(5);
	public static final ObjectPool<SunDrawableObject> sunPools = new ObjectPool<SunDrawableObject>(5);
	
	//---------------------------------------------------------------------------------------------
	// Pools vaisseaux multiplayers
	//---------------------------------------------------------------------------------------------
	
	public static final ObjectPool<HumanPlayer> humanPlayerPool = new ObjectPool<HumanPlayer>(40);
	public static final ObjectPool<MultiPlayerEvent> multiPlayerEventObjectPool = new ObjectPool<MultiPlayerEvent>(5000);
	
	//---------------------------------------------------------------------------------------------
	// Pools des fleches
	//---------------------------------------------------------------------------------------------	
	
	public static final ObjectPool<Fleche> flecheObjectPool = new ObjectPool<Fleche>(25);
	
	//---------------------------------------------------------------------------------------------
	// Methodes de creation d'objets
	//---------------------------------------------------------------------------------------------
	
	public static Albatros newAlbatros()
	{
		// A null from getObject is treated as "no spare Albatros", and only then is a new one
		// constructed. On a call where the pool yields nothing, a new Albatros is built and tied
		// to albatrosPool. A call where getObject yields an instance returns that instance and
		// skips construction.
		Albatros result = albatrosPool.getObject();
		if (result == null)
		{
			result = new Albatros();
			// myPool is set only on construction. A recycled Albatros keeps the pool it was given
			// when first built, so this assignment runs once per instance.
			result.myPool = albatrosPool;
			
		}
		// Returns either the recycled or the new object without resetting any field, so the caller
		// must initialise everything it relies on.
		return result;
	}
	
	public static AlienBlatte newAlienBlatte()
	{
		// Same reuse-or-create rule, with alienBlattePool as both source and attached pool.
		AlienBlatte result = alienBlattePool.getObject();
		if (result == null)
		{
			result = new AlienBlatte();
			result.myPool = alienBlattePool;			
		}
		return result;
	}
	
	public static AlienLaser newAlienLaser()
	{
		// Alien lasers come from alienLaserPool, and a newly built laser is tied to that same
		// pool.
		AlienLaser result = alienLaserPool.getObject();
		if (result == null)
		{
			result = new AlienLaser();
			result.myPool = alienLaserPool;			
		}
		return result;
	}
	
	public static AlienRat newAlienRat()
	{
		// Reads alienRat and ties new rats to that same field, so reused and new rats belong to
		// one pool.
		AlienRat result = alienRat.getObject();
		if (result == null)
		{
			result = new AlienRat();
			result.myPool = alienRat;			
		}
		return result;
	}
	

	public static AlienTourelle newAlienTourelle()
	{
		// AlienTourelle instances are read from and tied to alienSentryPool. Changing only one of
		// these two references would spread instances across different pools.
		AlienTourelle result = alienSentryPool.getObject();
		if (result == null)
		{
			result = new AlienTourelle();
			result.myPool = alienSentryPool;
			
		}
		return result;
	}
	public static AlienTradeStation newAlienTradeStation()
	{
		// The alienTradeStationPool is used both for lookup and for binding new stations.
		AlienTradeStation result = alienTradeStationPool.getObject();
		if (result == null)
		{
			result = new AlienTradeStation();
			result.myPool = alienTradeStationPool;
			
		}
		return result;
	}
	public static UfoAlienShip newAlienUfo()
	{
		// Draws UfoAlienShip instances from alienUfo, the unsuffixed pool field.
		UfoAlienShip result = alienUfo.getObject();
		if (result == null)
		{
			result = new UfoAlienShip();
			result.myPool = alienUfo;			
		}
		return result;
	}
		
	public static Asteroid newAsteroid()
	{
		// The plain asteroid factory; newRandomAsteroid falls through to it whenever the gold path
		// is not taken.
		Asteroid result = asteroidPool.getObject();
		if (result == null)
		{
			result = new Asteroid();
			result.myPool = asteroidPool;			
		}
		
		return result;
	}	
	
	
	public static BasicEnnemyShip newBasicEnnemyShip()
	{
		// Basic enemy ships come from basicEnnemisPool, and that pool is attached to freshly built
		// ones.
		BasicEnnemyShip result = basicEnnemisPool.getObject();
		if (result == null)
		{
			result = new BasicEnnemyShip();
			result.myPool = basicEnnemisPool;
			
		}
		return result;
	}

	public static BasicTradeStation newBasicTradeStation()
	{
		// Reads from and binds to stationPool, whose name does not mention the trade station type.
		BasicTradeStation result = stationPool.getObject();
		if (result == null)
		{
			result = new BasicTradeStation();
			result.myPool = stationPool;
			
		}
		return result;
	}
	

	public static BigAsteroid newBigAsteroid()
	{
		// Reached from newRandomBigAsteroid whenever gold is not requested or the gold draw fails.
		BigAsteroid result = bigAsteroidPool.getObject();
		if (result == null)
		{
			result = new BigAsteroid();
			result.myPool = bigAsteroidPool;			
		}
		
		return result;
	}	
	
	/**
	 * Declared to return BigAsteroid while building a BigGoldAsteroid, which compiles only because
	 * BigGoldAsteroid is assignable to BigAsteroid. Callers that need the gold type must cast.
	 */
	public static BigAsteroid newBigGoldAsteroid()
	{
		BigGoldAsteroid result = bigGoldAsteroidPool.getObject();
		if (result == null)
		{
			result = new BigGoldAsteroid();
			// The new instance is tied to bigGoldAsteroidPool, not bigAsteroidPool, even though
			// the method's return type is BigAsteroid.
			result.myPool = bigGoldAsteroidPool;			
		}
		
		return result;
	}
	
	public static CasinoStation newCasinoStation()
	{
		// Casino stations come from casinoStationPool.
		CasinoStation result = casinoStationPool.getObject();
		if (result == null)
		{
			result = new CasinoStation();
			result.myPool = casinoStationPool;			
		}
		
		return result;
	}
	
	public static DefensorShip newDefensor()
	{
		// Defensor ships come from defensorPool, which is attached on construction.
		DefensorShip result = defensorPool.getObject();
		if (result == null)
		{
			result = new DefensorShip();
			result.myPool = defensorPool;
			
		}
		return result;
	}

	public static DestroyablePirateStation newDestroyablePirateStation()
	{
		// Pirate stations use destroyPirateStationPool for both lookup and binding.
		DestroyablePirateStation result = destroyPirateStationPool.getObject();
		if (result == null)
		{
			result = new DestroyablePirateStation();
			result.myPool = destroyPirateStationPool;
			
		}
		return result;
	}	
	
	public static ElectricBullet newElectricBullet()
	{
		// Electric bullets come from electricBulletPool.
		ElectricBullet result = electricBulletPool.getObject();
		if (result == null)
		{
			result = new ElectricBullet();
			result.myPool = electricBulletPool;			
		}
		
		return result;
	}
	
	public static EnergyLaser newEnergyLaser()
	{
		// Reads ennergyLaserPool, the field name as declared, and ties new lasers to it.
		EnergyLaser result =  ennergyLaserPool.getObject();
		if (result == null)
		{
			result = new EnergyLaser();
			result.myPool = ennergyLaserPool;
		}
		
		
		return result;
	}

	
	public static EnergyBullet newEnnergyBullet()
	{
		
		// Energy bullets use energyBulletPool both to look up spares and to bind new bullets.
		EnergyBullet result =  energyBulletPool.getObject();
		if (result == null)
		{
			result = new EnergyBullet();
			result.myPool = energyBulletPool;
		}
			
		return result;
	}
	
	public static EpaveAlbatros newEpaveAlbatros()
	{
		// Albatros wrecks are pooled apart from live Albatros ships, in epaveAlbatrosPool.
		EpaveAlbatros result =  epaveAlbatrosPool.getObject();
		
		if (result == null)
		{
			result = new EpaveAlbatros();
			result.myPool = epaveAlbatrosPool;
		}
		
		return result;
	}	
	
	
	private static Explosion1Animated newExplosionAnimated1()
	{
		// Private: outside this class, this explosion type is obtained only through
		// newRandomExplode, which returns it as an ExplosionAnim.
		Explosion1Animated result =  explosionAnimated1Pool.getObject();
		
		if (result == null)
		{
			result = new Explosion1Animated();
			result.myPool = explosionAnimated1Pool;
		}
		
		return result;
	}
	
	private static Explosion2Animated newExplosionAnimated2()
	{
		// Private like its siblings; newRandomExplode selects it for draws of 0.66 and above.
		Explosion2Animated result =  explosionAnimated2Pool.getObject();
		
		if (result == null)
		{
			result = new Explosion2Animated();
			result.myPool = explosionAnimated2Pool;
		}
		
		return result;
	}	
	
	private static Explosion3Animated newExplosionAnimated3()
	{
		// Private; newRandomExplode selects it for draws below 0.33.
		Explosion3Animated result =  explosionAnimated3Pool.getObject();
		
		if (result == null)
		{
			result = new Explosion3Animated();
			result.myPool = explosionAnimated3Pool;
		}
		
		return result;
	}

	public static FixedTourelle newFixedTourelle()
	{
		// Fixed turrets come from fixedTourellePool.
		FixedTourelle result = fixedTourellePool.getObject();
		if (result == null)
		{
			result = new FixedTourelle();
			result.myPool = fixedTourellePool;
			
		}
		return result;
	}

	public static Fleche newFleche()
	{
		// Arrows use flecheObjectPool for lookup and binding.
		Fleche result =  flecheObjectPool.getObject();
		
		if (result == null)
		{
			result = new Fleche();
			result.myPool = flecheObjectPool;
		}
		
		return result;
	}
	
	public static FrelonShip newFrelonShip()
	{
		// Frelon ships come from frelonShipPool.
		FrelonShip result = frelonShipPool.getObject();
		if (result == null)
		{
			result = new FrelonShip();
			result.myPool = frelonShipPool;
			
		}
		return result;
	}
	
	/**
	 * Declared to return Asteroid, so GoldAsteroid must be an Asteroid. This lets
	 * newRandomAsteroid hand back either kind through one type.
	 */
	public static Asteroid newGoldAsteroid()
	{
		GoldAsteroid result = goldAsteroidPool.getObject();
		if (result == null)
		{
			result = new GoldAsteroid();
			// Binds new gold asteroids to goldAsteroidPool rather than asteroidPool.
			result.myPool = goldAsteroidPool;			
		}
		
		return result;
	}
	
	

	public static GoldTextMessage newGoldMessage()
	{
		// Gold text messages come from goldMessagePool.
		GoldTextMessage result =  goldMessagePool.getObject();
		if (result == null)
		{
			result = new GoldTextMessage();
			result.myPool = goldMessagePool;
		}
			
		return result;
	}
	


	public static GuardianCivilShip newGuardianCivilShip()
	{
		// Guardian civil ships come from guardianCivilShipObjectPool.
		GuardianCivilShip result = guardianCivilShipObjectPool.getObject();
		if (result == null)
		{
			result = new GuardianCivilShip();
			result.myPool = guardianCivilShipObjectPool;
		}
	
		return result;
	}	
	
	
	
	public static HumanPlayer newHumanPlayer()
	{
		// Multiplayer human players come from humanPlayerPool, which is attached when a new one is
		// constructed.
		HumanPlayer result = humanPlayerPool.getObject();
		if (result == null)
		{
			result = new HumanPlayer();
			result.myPool = humanPlayerPool;
			
		}
		return result;
	}	
	
	
	
	public static InvisiblePoint newInvisiblePoint()
	{
		// Invisible points come from invisiblePointPool.
		InvisiblePoint result = invisiblePointPool.getObject();
		if (result == null)
		{
			result = new InvisiblePoint();
			result.myPool = invisiblePointPool;
			
		}
		return result;
	}
	
	
	public static PlayerKilledByMultiMessage newKilledByMultiMessage()
	{
		// Killed-by messages come from killedTextMultiMessPool.
		PlayerKilledByMultiMessage result =  killedTextMultiMessPool.getObject();
		if (result == null)
		{
			result = new PlayerKilledByMultiMessage();
			result.myPool = killedTextMultiMessPool;
		}
			
		return result;
	}		
	

	public static LaserBeamBullet newLaserBeamBullet()
	{
		// Laser beam bullets use laserBeamPool.
		LaserBeamBullet result = laserBeamPool.getObject();
		if (result == null)
		{
			result = new LaserBeamBullet();
			result.myPool = laserBeamPool;
			
		}
		return result;
	}
	
	
	public static LittleMissile newLittleMissile()
	{
		// Little missiles come from littleMissilePool, which is separate from the missile and
		// micro-missile pools.
		LittleMissile result = littleMissilePool.getObject();
		if (result == null)
		{
			result = new LittleMissile();
			result.myPool = littleMissilePool;
			
		}
		return result;
	}	
	
	public static LockedPortal newLockedPortal()
	{
		// Locked portals have their own pool, separate from portalPool.
		LockedPortal result = lockedPortalPool.getObject();
		if (result == null)
		{
			result = new LockedPortal();
			result.myPool = lockedPortalPool;
			
		}
		return result;
	}
	
	
	

	public static LootElement newLoot()
	{
		// Loot elements come from lootPool.
		LootElement result = lootPool.getObject();
		if (result == null)
		{
			result = new LootElement();
			result.myPool = lootPool;
			
		}
		return result;
	}
	
	public static LootTextMessage newLootMessage()
	{
		// Loot text messages come from lootMessagePool.
		LootTextMessage result =  lootMessagePool.getObject();
		
		if (result == null)
		{
			result = new LootTextMessage();
			result.myPool = lootMessagePool;
		}
			
		return result;
	}	
	
	public static LootableSpaceMan newLootableSpaceMan()
	{
		// Lootable spacemen are taken from and tied to spaceManPoolLootable only, never
		// spaceManPool.
		LootableSpaceMan result = spaceManPoolLootable.getObject();
		if (result == null)
		{
			result = new LootableSpaceMan();
			result.myPool = spaceManPoolLootable;
		}
	
		return result;
	}	
	


	
	public static MalachiteAsteroid newMalachiteAsteroid()
	{
		// Reached only by a direct call, since no random helper here selects malachite.
		MalachiteAsteroid result = malachiteAsteroPool.getObject();
		if (result == null)
		{
			result = new MalachiteAsteroid();
			result.myPool = malachiteAsteroPool;			
		}
		
		return result;
	}	
	
	
	public static MicroMissile newMicroMissile()
	{
		// Micro missiles come from microMissilePool.
		MicroMissile result = microMissilePool.getObject();
		if (result == null)
		{
			result = new MicroMissile();
			result.myPool = microMissilePool;
			
		}
		return result;
	}	
	
	public static Mine newMine()
	{
		// Mines come from minePool.
		Mine result = minePool.getObject();
		if (result == null)
		{
			result = new Mine();
			result.myPool = minePool;
			
		}
		return result;
	}
	
	public static Missile newMissile()
	{
		// Missiles come from missilePool.
		Missile result =  missilePool.getObject();
		if (result == null)
		{
			result = new Missile();
			result.myPool = missilePool;
		}
		
		return result;
	}	
	
	public static MissionStation newMissionStation()
	{
		// Mission stations come from missionStationPool.
		MissionStation result = missionStationPool.getObject();
		if (result == null)
		{
			result = new MissionStation();
			result.myPool = missionStationPool;
			
		}
		return result;
	}
	
	public static MobileShopShip newMobileShopShip()
	{
		// Mobile shop ships come from mobileShopShipPool.
		MobileShopShip result = mobileShopShipPool.getObject();
		if (result == null)
		{
			result = new MobileShopShip();
			result.myPool = mobileShopShipPool;
		}
	
		return result;
	}	
	
	public static MultiPlayerEvent newMultiPlayerEvent()
	{
		// Multiplayer events come from multiPlayerEventObjectPool.
		MultiPlayerEvent result = multiPlayerEventObjectPool.getObject();
		if (result == null)
		{
			result = new MultiPlayerEvent();
			result.myPool = multiPlayerEventObjectPool;
			
		}
		return result;
	}
		
	
	
	public static Particule newParticule()
	{
		// Particles come from particulePool.
		Particule result =  particulePool.getObject();
		if (result == null)
		{
			result = new Particule();
			result.myPool = particulePool;
		}

		return result;
	}
	

	
	public static PlanetDrawableObject newPlanetDrawable()
	{
		// Planet drawables come from planetPools.
		PlanetDrawableObject result = planetPools.getObject();
		if (result == null)
		{
			result = new PlanetDrawableObject();
			result.myPool = planetPools;
			
		}
		return result;
	}
	
	public static PlayerDeathMultiMessage newPlayerDeathMultiMessage()
	{
		// Player death messages come from the pool field playerDeahMultiMessage.
		PlayerDeathMultiMessage result =  playerDeahMultiMessage.getObject();
		if (result == null)
		{
			result = new PlayerDeathMultiMessage();
			result.myPool = playerDeahMultiMessage;
		}
			
		return result;
	}	
	public static PoliceShip newPoliceShip()
	{
		// Police ships come from policeShipPool.
		PoliceShip result = policeShipPool.getObject();
		if (result == null)
		{
			result = new PoliceShip();
			result.myPool = policeShipPool;
			
		}
		return result;
	}	
	
	
	public static Portal newPortal()
	{
		// Portals come from portalPool.
		Portal result = portalPool.getObject();
		if (result == null)
		{
			result = new Portal();
			result.myPool = portalPool;
			
		}
		return result;
	}
	
	
	/**
	 * Cree un asteroide normal ou en OR avec le parametre GoldAsteroid à true
	 */
	public static Asteroid newRandomAsteroid(boolean goldAsteroid)
	{
		
		// When gold is not requested, Math.random is not called at all and the result is always a
		// plain asteroid.
		if (goldAsteroid)
		{
			// For example, a draw of 0.004 is below 0.010 and yields a gold asteroid, while 0.5,
			// or any draw of 0.010 or more, falls through to newAsteroid.
			if (Math.random() < GOLD_ASTEROID_PROBA)
			{
				 return newGoldAsteroid();
			}
		}
		
		// Reached when goldAsteroid is false or the gold draw fails, so even with gold requested
		// about 99 calls in 100 end here.
		return newAsteroid();
	}
	
	/**
	 * Crée un gros asteroide normal ou en OR avec le parametre GoldAsteroid à true
	 */
	public static Asteroid newRandomBigAsteroid(boolean goldAsteroid)
	{
		// The big variant uses the same GOLD_ASTEROID_PROBA as the small one, so the gold odds do
		// not depend on size.
		if (goldAsteroid)
		{
			if (Math.random() < GOLD_ASTEROID_PROBA)
			{
				 return newBigGoldAsteroid();
			}
		}


		// Returned through the Asteroid type, which requires BigAsteroid to be an Asteroid.
		return newBigAsteroid();
		
	}	

	public static ExplosionAnim newRandomExplode() {
		
		// One draw decides among three explosion types. The thresholds are tested in order, so the
		// first match wins.
		double random = Math.random();
		
		// A draw below 0.33 gives type 3 (33%), 0.33 up to 0.66 gives type 1 (33%), and 0.66 and
		// above gives type 2 (34%). For example, 0.5 fails the first test, passes the second and
		// returns an Explosion1Animated.
		if (random < 0.33) return newExplosionAnimated3();
		if (random < 0.66) return newExplosionAnimated1();
		return newExplosionAnimated2();
	}
	

	/**
	 * Cree un gros asteroide ou un asteroide, gold possible
	 */
	public static Asteroid newRandomSizeAsteroid()
	{
		// Defaults goldAsteroid to true, so each call has a small chance of producing a gold
		// asteroid.
		return newRandomSizeAsteroid(true);
	}
	
	/**
	 * Cree un gros asteroide ou un asteroide avec et sans gold
	 */
	public static Asteroid newRandomSizeAsteroid(boolean goldAsteroid)
	{

		// Size is chosen before gold. With gold allowed the outcomes are: big gold 0.25 × 0.01 =
		// 0.0025, big plain 0.2475, small gold 0.75 × 0.01 = 0.0075 and small plain 0.7425,
		// summing to 1.
		if (Math.random() < BIG_ASTEROID_RATIO)
		{
			// With gold allowed this path makes two independent Math.random draws: one here for
			// size and one inside newRandomBigAsteroid for gold.
			return newRandomBigAsteroid(goldAsteroid);
		}
		else
		{
			return newRandomAsteroid(goldAsteroid);
		}
	}
	
	
	public static ReprogramableMine newReprogrammableMine()
	{
		// Reprogrammable mines use reprogramableMinePool, never minePool.
		ReprogramableMine result = reprogramableMinePool.getObject();
		if (result == null)
		{
			result = new ReprogramableMine();
			result.myPool = reprogramableMinePool;
			
		}
		return result;
	}	
	
	public static RocketTourelle newRocketTourelle()
	{
		// Rocket turrets come from rocketTourellePool.
		RocketTourelle result = rocketTourellePool.getObject();
		if (result == null)
		{
			result = new RocketTourelle();
			result.myPool = rocketTourellePool;
		}
	
		return result;
	}
	
	public static FixedTrackElement newRoundFixedTrackElement()
	{
		// This class has no other factory for FixedTrackElement, so every track element it builds
		// is tied to roundTrackElementPool.
		FixedTrackElement result = roundTrackElementPool.getObject();
		if (result == null)
		{
			result = new FixedTrackElement();
			result.myPool = roundTrackElementPool;
			
		}
		return result;
	}
	
	public static RubyAsteroid newRubyAsteroid()
	{
		// Reached only by a direct call, since no random helper here selects ruby.
		RubyAsteroid result = rubyAsteroidPool.getObject();
		if (result == null)
		{
			result = new RubyAsteroid();
			result.myPool = rubyAsteroidPool;			
		}
		
		return result;
	}
		
	public static ShockWave newShockWave()
	{
		// Shock waves come from shockWavePool.
		ShockWave result = shockWavePool.getObject();
		if (result == null)
		{
			result = new ShockWave();
			result.myPool = shockWavePool;
			
		}
		return result;
	}	
	
	public static SimpleMessage newSimpleMessage()
	{
		// Plain text messages come from simpleMessagePool.
		SimpleMessage result =  simpleMessagePool.getObject();
		
		if (result == null)
		{
			result = new SimpleMessage();
			result.myPool = simpleMessagePool;
		}
			
		return result;
	}
	
	public static SimpleTextMultiMessage newSimpleTextMultiMessage()
	{
		// Simple multiplayer text messages come from simpleTextMultiMessPool.
		SimpleTextMultiMessage result =  simpleTextMultiMessPool.getObject();
		if (result == null)
		{
			result = new SimpleTextMultiMessage();
			result.myPool = simpleTextMultiMessPool;			
		}
		return result;
	}
	

	public static SolarPlanStation newSolarPlan()
	{
		// Solar plan stations come from solarPlanStationPool.
		SolarPlanStation result = solarPlanStationPool.getObject();
		if (result == null)
		{
			result = new SolarPlanStation();
			result.myPool = solarPlanStationPool;
			
		}
		return result;
	}
	
	public static SpaceMan newSpaceMan()
	{
		// Ordinary spacemen come from spaceManPool, which is separate from the lootable spaceman
		// pool.
		SpaceMan result = spaceManPool.getObject();
		if (result == null)
		{
			result = new SpaceMan();
			result.myPool = spaceManPool;
		}
	
		return result;
	}
	
	
	

	public static SquidCivilShip newSquidCivilShip()
	{
		// Squid civil ships come from squidCivilPool.
		SquidCivilShip result = squidCivilPool.getObject();
		if (result == null)
		{
			result = new SquidCivilShip();
			result.myPool = squidCivilPool;
			
		}
		return result;
	}
	
	public static SunDrawableObject newSunDrawable()
	{
		// Sun drawables come from sunPools.
		SunDrawableObject result = sunPools.getObject();
		if (result == null)
		{
			result = new SunDrawableObject();
			result.myPool = sunPools;
		}
	
		return result;
	}



	public static TaupeShip newTaupeShip()
	{
		// Taupe ships come from taupeShipObjectPool.
		TaupeShip result = taupeShipObjectPool.getObject();
		if (result == null)
		{
			result = new TaupeShip();
			result.myPool = taupeShipObjectPool;
		}
	
		return result;
	}
	
	
	
	public static ThreeDockStation newThreeDockStation()
	{
		// Three-dock stations come from threeDockStationPool.
		ThreeDockStation result = threeDockStationPool.getObject();
		if (result == null)
		{
			result = new ThreeDockStation();
			result.myPool = threeDockStationPool;
			
		}
		return result;
	}

	public static TransportCivilShip newTransportCivilShip()
	{
		// Transport civil ships come from transportShipPool.
		TransportCivilShip result = transportShipPool.getObject();
		if (result == null)
		{
			result = new TransportCivilShip();
			result.myPool = transportShipPool;
			
		}
		return result;
	}
	
	
	
	public static TurtleCivilSpaceShip newTurtleCivilSpaceShip()
	{
		// Turtle civil ships come from turtleCivilPool.
		TurtleCivilSpaceShip result = turtleCivilPool.getObject();
		if (result == null)
		{
			result = new TurtleCivilSpaceShip();
			result.myPool = turtleCivilPool;
			
		}
		return result;
	}	
	
	public static VortexProjectile newVortexProjectile()
	{
		// Vortex projectiles come from votexProjPool, the field name as declared.
		VortexProjectile result = votexProjPool.getObject();
		if (result == null)
		{
			result = new VortexProjectile();
			result.myPool = votexProjPool;
			
		}
		return result;
	}	
	
	
	public static XpTextMessage newXpMessage()
	{
		// Experience text messages come from xpMessagePool. As with every factory here, a recycled
		// message keeps its earlier field values until the caller overwrites them.
		XpTextMessage result =  xpMessagePool.getObject();
		if (result == null)
		{
			result = new XpTextMessage();
			result.myPool = xpMessagePool;
		}
			
		return result;
	}
	
}

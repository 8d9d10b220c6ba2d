/*
 * A combat-capable civil ship with two turret cannons and a missile launcher. init sets its stats
 * and hands it the sellActivity script. During a chase, doChasse updates both turrets, counts down
 * the missile reload and fires within range. It also steers to keep the target at about 899 to 900
 * units, breaking away to a random point when too close. setTexture and setGazTextures fill static
 * drawables shared by every instance, and registerYourselfToDrawQueue needs them before anything
 * is drawn.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ExplosionAnim;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

/**
 * Wow un mobile shop dans space corsa??? Non attention ici il s'agit d'un vaiseau militaire ! 
 */
public class MobileShopShip extends CivilShip{
    /**
     * physicalDim is what getPhysicDimension returns for physics; drawableDim sizes the hull
     * sprite and the life bar.
     */
    public static Vector2 physicalDim = new Vector2(150,150);
    public static Vector2 drawableDim = new Vector2(200,200);
    public static Vector2 drawableGazDimension = new Vector2(130,130);
    
    /**
     * Turret offsets are in ship-local coordinates; they are rotated by spin and added to position
     * when drawn.
     */
    private static final Vector2 tourellePoupePos = new Vector2(0,-20);
    private static final Vector2 tourelleProuePos = new Vector2(0,40);
    
	public static Drawable drawable;
	public static Drawable drawableTourelle;
	public static Drawable drawableMini;
	public static final int maxDistanceToTarget = 900; //in escape mode, representing the area where around the target (pathfinding) 
	/**
	 * doChasse stops thrust only while the distance is strictly between 899 and 900, a band one
	 * unit wide.
	 */
	public static final int minDistanceToTarget = 899; //in non escape mode, representing the area where around the target (pathfinding) 
	public static final int GAZ_TEXTURE_COUNT = 3;
	public static final int OPEN_SHOP_DISTANCE = 350;
	private static Drawable[] gazDrawables = null;
	
	/**
	 * Each turret is updated and told to shoot in doChasse, given the target in onChaseStart and
	 * drawn in registerYourselfToDrawQueue.
	 */
	public EnnemisCanon canonPoupe = new EnnemisCanon(tourellePoupePos, this);
	public EnnemisCanon canonProue = new EnnemisCanon(tourelleProuePos, this);
	/**
	 * escaping stays true from the first too-close frame until the distance enters the hold band,
	 * so fixedEscapedTarget is picked once per breakaway.
	 */
	boolean escaping = false; //currently escaping
	Vector2 fixedEscapedTarget = new Vector2(0,0);
	
	/**
	 * Handed to setActivity in init; one step waits until the player is within OPEN_SHOP_DISTANCE
	 * + 30 = 380 before the shop step.
	 */
	public static final CivilActivity[] sellActivity =    {CivilActivity.newWait(2),
	        												CivilActivity.newMooveUntilNextToPlayer(0, 250, 300),
	        											    CivilActivity.newWait(2),
	        											    CivilActivity.newWaitUntilPlayerClose(OPEN_SHOP_DISTANCE + 30 , 0.1f),
	        											    CivilActivity.newOpenMobileShop(),
	        											    CivilActivity.newWait(2),
	        											    CivilActivity.newMooveNextPortal(),
	        											    CivilActivity.newWait(1),
	        											    CivilActivity.newDiseapear()};
	
	public MobileShopShip(){		
		// The bar is 200 - 20 = 180 wide, 8 high, and placed at y = -100 - 35 = -135 from the
		// ship, with a grey 0.75 outline colour.
		MobileShopShip.this.lifeBar = InfoBarEnnemis.newGreen(new Vector2(10, -MobileShopShip.drawableDim.y/2 - 35), ((int)MobileShopShip.drawableDim.x) - 20, 8);
		MobileShopShip.this.lifeBar.extR = 0.75f;
		MobileShopShip.this.lifeBar.extG = 0.75f;
		MobileShopShip.this.lifeBar.extB = 0.75f;
	}
	/**
	 * Missile will be fired if available and right target
	 */
	private void requestMissileShot(){
	    // The missile fires only once the reload is at or below zero and the target exists and is
	    // not removed; shootMissile still checks the remaining stock.
	    if(currentMissileReload <= 0 && chasseTarget != null && chasseTarget.removed == false){
	          shootMissile(0);
	    }
	}
	
	//Cycle toggle sur les 3 possibilites de gaz
	public int cur_gaz_texture = 0;
	
	
	/**
	 * The array has three slots to match GAZ_TEXTURE_COUNT, and the thrust frame reads them by
	 * cur_gaz_texture.
	 */
	public static void setGazTextures(Texture t1 , Texture t2, Texture t3){
		MobileShopShip.gazDrawables = new Drawable[3];
		MobileShopShip.gazDrawables[0] = new Drawable(drawableGazDimension, t1);
		MobileShopShip.gazDrawables[1] = new Drawable(drawableGazDimension, t2);
		MobileShopShip.gazDrawables[2] = new Drawable(drawableGazDimension, t3);
	}
	
	public static void setTexture(Texture texture, Texture textureTourrelle, Texture textureMini){
		MobileShopShip.drawable = new Drawable(MobileShopShip.drawableDim, texture);
		MobileShopShip.drawableTourelle = new Drawable(Vector2.VECTOR_64, textureTourrelle);
		MobileShopShip.drawableMini = new Drawable(new Vector2(50,50), textureMini);
	}
	
	/**
	 * Tire un missile vers la cible de chasse s'il en reste.
	 * @param angleFromDelta
	 */
	private void shootMissile(int angleFromDelta){
	    if(missileCount > 0){
	        Missile missile = GamePools.newMissile().initWithSpecs(missileSpec, this, chasseTarget);
	        
	        // The spawn offset (0,-50) is rotated by the hull spin, so the missile always leaves
	        // the same side of the ship whatever its heading.
	        tempVector.set(0, -50);
	        double redSpin = Math.toRadians(spin);
	        tempVector.applyRotatation(redSpin);
	        
	        missile.position.setSameAs(this.position).add(tempVector);
	        missile.speed.set(0,-2);
	        missile.timeAllume = 1200;
            // angleFromDelta is in degrees, added to spin before conversion; the ship's own
            // velocity is then added so the missile inherits it.
            missile.speed.applyRotatation(Math.toRadians(spin + angleFromDelta));
            missile.speed.add(this.speed); //additionnate the ennemy ship with this speed
	        missile.spin = spin + angleFromDelta;
	        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
	        // The reload restarts at missileReloadTimeInMilli times alterationReloadValue, for
	        // example 6000 * 1.0 = 6000 ms, and one of the 50 missiles set by init is spent.
	        currentMissileReload = (long)(missileReloadTimeInMilli * alterationReloadValue);
	        missileCount--;
	    }
	}
	
	
	/**
	 * Runs once per frame while chasing; with ignoreEscape true the turrets and missile still
	 * fire, but no thrust or steering is changed.
	 */
	@Override
	public void doChasse(long delta, boolean ignoreEscape) {
		canonPoupe.doPhysic(delta);
		canonPoupe.doIa();
		
		canonProue.doPhysic(delta);
		canonProue.doIa();
		
		// The countdown stops once it goes below zero, so after 6000 ms of accumulated delta the
		// reload stays at zero or slightly below until the next shot resets it.
		if(currentMissileReload >= 0){
            currentMissileReload -= delta;
        }
		//on a besoin de la distance pour ce deg
		if (distanceToTarget < distanceShoot){
			canonPoupe.requestShoot();
			canonProue.requestShoot();
		}
		
		// init sets miniDistanceForMissile to 0, so any positive distance allows a missile
		// attempt.
		if (distanceToTarget > miniDistanceForMissile){
		    requestMissileShot();
		}
		
		if(ignoreEscape == false){
		    //pour ce deplacer on utilise uniquement la distance a laquelle se tenir
	        if( (distanceToTarget > minDistanceToTarget && distanceToTarget < (minDistanceToTarget + 1))){
	            escaping = false;
	            isPousee = false;
                spinSpeed = 0; //on a pas besoin de changer notre angle
	        }else{
	            isPousee = true;
	        }
            
	        //si trop proche, on cherche une cible aleatoire d'ascape
	        if(distanceToTarget < minDistanceToTarget){   
	            if(escaping == false){
	                escaping = true;
	                Util.getNewRandomTarget(maxDistanceToTarget, this.position, fixedEscapedTarget);
	            }else{
	               alignToPoint(fixedEscapedTarget); 
	            }
	        }
	        
	        // Beyond 900 the ship turns back toward the target, so it keeps closing in until it
	        // reaches the hold band.
	        if(distanceToTarget > maxDistanceToTarget){
	            super.alignToPoint(chasseTarget.position);
	        }
		}
	}
	
	@Override
	public void doIa(long delta) {
		super.doIa(delta);
		
	}
	
	@Override
	public Drawable getDrawableObject() {
		return MobileShopShip.drawable;
	}
	
	@Override
	public Drawable getMiniDrawableObject() {
		return MobileShopShip.drawableMini;
	}
	
	@Override
	public Vector2 getPhysicDimension() {
		return MobileShopShip.physicalDim;
	}
	
	
	/**
	 * This must be called after construction, when playerShip exists, because the level is the
	 * player's level + 2. Every assignment here comes after super.init, so it replaces any value
	 * that call gave the same field. The method returns this for chaining.
	 */
	public MobileShopShip init(){
		level = ObjectRegistry.INSTANCE.playerShip.level + 2;
		super.init(this.level);
		
		maxLife = 8000;
		life = 8000;
		xp = 1; //ATTENTION ON NE LE CALCULE PAS GRRRRR PUTAIN DE COUP DE MERDE
		milleSecBetweenShots = 250;
		bulletDamage =  30;
		
		missileCount = 50;
        missileReloadTimeInMilli = 6000;
        currentMissileReload = missileReloadTimeInMilli;
        miniDistanceForMissile = 0;
		
		
		lootConfig = LootConfig.NONE;
		maxTurnFactor = 0.26f;  
		missileSpec = MissileSpecBuilder.rootMissileSpecLevel10;
		distanceShoot = 4000;
		mass = 380;               
		maxPouseeForce = 0.3f;
		pouseeForce = 0.3f;
		isMiniaturefixed = false;
		speedDeperditionfactor = 1.015f;
		lifeBar.setValue(100);
		shootPrecision = 8;
		curState = CivilState.IDLE;
		
		drawOnRadar = true;
		radarPointSize = 4f;
		radarColorG = 1;
		radarColorR = 0.4f;
		radarColorB = 0.4f;
		
		distanceToPlayer = 15000;
		isPousee = true;
		escaping = false;
		
		canonPoupe.maxSpinSpeed = 1.3f;
		canonProue.maxSpinSpeed = 1.3f;
		
		// Both cannons get identical parameters, so the bow and stern turrets fire alike.
		canonPoupe.init(250, 30, 5, 13, 1, 5, 2);
		canonProue.init(250, 30, 5, 13, 1, 5, 2);
		
		setActivity(sellActivity);

		specificName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.mobileShopShipName);
		return this;
	}
	

	
	@Override
	public void onChaseStart() {
		// The turrets receive the chase target here, and onChaseStop resets them.
		canonPoupe.initChasseTarget(chasseTarget);
		canonProue.initChasseTarget(chasseTarget);
	}

	@Override
	public void onChaseStop() {
		canonPoupe.initReset();
		canonProue.initReset();
	}
	
	/**
	 * Lancement d'une explosion avec les particules
	 * @param selfDestroy
	 */
	@Override
	public void onDestroyed(boolean selfDestroy){
		// The explosion goes to the level's animated add list, and 12 + 8 + 9 = 29 particles are
		// spawned before the parent handles destruction.
		ExplosionAnim exp = GamePools.newRandomExplode().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(exp);
        
        ParticuleFactory.addWhite(this, 12);
        ParticuleFactory.addRed(this, 8);
        ParticuleFactory.addYellow(this, 9);
		super.onDestroyed(selfDestroy);
	}
	

	
	@Override
	public void registerYourselfToDrawQueue(){
		super.registerYourselfToDrawQueue();
		
		// Each turret is drawn at its local offset rotated by the hull spin and added to the
		// position, and is turned by spin minus its own angle relative to the ship.
		double redSpin = Math.toRadians(spin);

		//Drawing main weapons
		tempVector.setSameAs(canonPoupe.shipPosition);
		tempVector.applyRotatation(redSpin);
		tempVector.add(this.position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, this.cameraRelative,  MobileShopShip.drawableTourelle, spin - canonPoupe.currentDeltaSpinWithShip, a, 1, 1, 1);
	
		tempVector.setSameAs(canonProue.shipPosition);
		tempVector.applyRotatation(redSpin);
		tempVector.add(this.position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, this.cameraRelative,  MobileShopShip.drawableTourelle, spin - canonProue.currentDeltaSpinWithShip, a, 1, 1, 1);
	
		if(isPousee){
	        // The flame texture cycles 0, 1, 2, 0 across thrust frames.
	        cur_gaz_texture++;
	        if(cur_gaz_texture == GAZ_TEXTURE_COUNT){
	            cur_gaz_texture = 0;
	        }
	        	// The flame sits at local (0,100), on the side opposite the missile spawn offset.
	        	tempVector.set(0, 100).applyRotatation(Math.toRadians(spin)).add(position);
	        	
	        	// Flame opacity follows thrust, for example 0.3 / 0.3 gives 1; the turrets use the
	        	// element's alpha a.
	        	float alpha = this.pouseeForce / this.maxPouseeForce;
	        	ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, MobileShopShip.gazDrawables[cur_gaz_texture] , this.spin, alpha, false);
		}
		
		
		if(this.scanable == true){	
	        if (this.beeingScanned == true){
		        // While being scanned, five points are drawn at random within ±20 of the ship each
		        // frame.
		        for(int i = 0 ; i < 5 ; i++){
		            tempVector.setSameAs(this.position).add((float)(-20 + Math.random() * 40), (float)(-20 + Math.random() * 40));
		            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1, 0.33f);
		        }
		    }
		}
		
		if(this.currentActivity != null){
		    // The gather effect draws only during a lockAsteroidAndGather activity with a locked
		    // asteroid; it places five random points around the asteroid.
		    if(this.currentActivity.kind.equals(CivilActivity.Kind.lockAsteroidAndGather) && this.gathering && this.lockedAsteroidToGather != null){	
		        for(int i = 0 ; i < 5 ; i++){
		            tempVector.setSameAs(this.lockedAsteroidToGather.position).add((float)(-20 + Math.random() * 40), (float)(-20 + Math.random() * 40));
		            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, this.position, false, 0.8f, 1, 0.4f, 0.4f);
		        }
		    }
		}
		
        tempVector.setSameAs(this.position);
        // The level text starts at the left edge of the sprite, 24 above its half height.
        tempVector.add(-drawable.dimensions.x/2 , drawable.dimensions.y / 2 + 24);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, levelColorR, levelColorG, levelColorB, 1, TextSize.LITTLE);
		
        tempVector.setSameAs(this.position);
        tempVector.add(5, 0);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
        
        if (specificName != null){
            // The centring offset is half the text width, measured once and cached while it is
            // still -1.
            if(specificNameDecalX == -1){
                specificNameDecalX = (int)(GameRenderer.glTextNormalPlus.getLength(specificName) / 2);
            }
            tempVector.setSameAs(this.position).add(-specificNameDecalX, drawable.dimensions.y / 2 + 55);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMALPLUS);
        }

	}
	
    @Override
	public void restoreDefaultPouseeForce() {
		maxPouseeForce = 0.3f;
		pouseeForce = 0.3f;
	}
    
    /**
     * This first resets the position to the origin, which stays as the position when there is no
     * level or portal. Otherwise the ship starts at the portal closest to the player with speed
     * (8,0) and spin 90, and the method returns this for chaining.
     */
    public MobileShopShip setClosestPortalAsIncomingSource(){
    	position.set(0, 0);
    	if(ObjectRegistry.INSTANCE.game.currentLevel != null){
    		Portal portal = ObjectRegistry.INSTANCE.game.currentLevel.findClosestPortal(ObjectRegistry.INSTANCE.playerShip.position);
    		if(portal != null){
    			position.setSameAs(portal.position);
    			speed.set(8, 0);
    			spin = 90;
    		}
    	}
    	return this;
    }
}

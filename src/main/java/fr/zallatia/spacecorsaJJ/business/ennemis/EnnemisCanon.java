package fr.zallatia.spacecorsaJJ.business.ennemis;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * contains all logic to aim and shoot stuff
 *
 */
public class EnnemisCanon {

	/**
	 * Enum canon status : 3 state tu use / understand<br>
	 * Idle : roaming state, no target<br>
	 * Reset + chasse : required for ennemis ship
	 * 
	 *
	 */
	public enum canonStatus {
		IDLE, RESET, CHASSE
	
	};
	
	
	/**
	 * Mode where intercepting missile, it is temporary and off from anything else
	 */
	public boolean inMissileMode;
	
	
	/**
	 * the element from "parent" (usually a ennemis ship, but not necessary, allow to easy switch X shooter while direct/faster/simpler than a ennemisShip management)
	 */
	public Element parent;
	
	/**
	 * canon position relative to the parent
	 */
	public Vector2 shipPosition = new Vector2();
	
	/**
	 * Temporary vector helper
	 */
	public Vector2 tempVector = new Vector2();
	
	/**
	 * stat related to shooting, see the Ennemy"X" class stat and the EnnemisCanon.init stuff
	 */
	public int shootDamage,shootLifeTime;
	
	/**
	 * The speed of shoot
	 */
	public float shootSpeed;
	
	/**
	 * Actual spin diff between this shooter and ennemis ship
	 */
	public float currentDeltaSpinWithShip =0;
	
	/**
	 * spin velocity
	 */
	public float spinSpeed=0;
	
	/**
	 * maximum spin velocity
	 */
	public float maxSpinSpeed=1;
	
	/**
	 * requested state (see statisch canonStatus
	 */
	public canonStatus status = canonStatus.IDLE;

	/**
	 * actual target
	 */
	public Element target;


	/**
	 * Previous target, usefull to store before switching to missile mode
	 */
	public Element previousTarget;
	
	
	/**
	 * delta angle between the canon direction and the target direction
	 */
	public float deltaAngleToTarget = 0;


	/**
	 * Timer before shoot (anti spam)
	 */
	public int nextShootAllowed = 0;
	
	/**
	 * Reload time between shoot
	 */
	public int timeBewteenShootInMilli = 1400; // 1,4sec

	/**
	 * Time between each rafale bullet shooted
	 */
	public int timeBewteenRafaleInMilli = 300;
	
	/**
	 * AnPrecison = actual delta angle between the ennemis ship and the shoot direction
	 */
	public int shootPrecision = 0;

	/**
	 * see init method
	 */
	public int rafaleCount = 1;
	
	public int curRafale = 0;

	public AlterationSpecs alterationSpecs = AlterationSpecs.DEFAULT;

	public EnnemisCanon(Vector2 pos,Element parent) {
		super();
		shipPosition = pos;
		this.parent = parent;
	}
	
	/**
	 * IA method that always run, and control shooting with automopatiz lock<br>
	 * The main job is to set spinSpeed to obtain the canon angle reqested <br>
	 * Each canon make his IA indepandently by his brother<br>
	 * on reache precision
	 */
	private void doChasse() {
		
		// A missing or removed target sends the canon to the else branch, which leaves missile
		// mode or resets the canon.
		if(target != null && !target.removed){ // focus on target

			//1) current canon position precision
			double da = parent.spin;
			// World position of the canon: its offset is turned by the ship spin, then moved to
			// the ship position. Aiming is measured from here, not from the ship centre.
			tempVector.setSameAs(shipPosition);
			tempVector.applyRotatation(Math.toRadians(da));
			tempVector.add(parent.position);
			//on "tourne" autour du canon, pas du vaisseau
			//=> il faut comparer l'angle entre vaisseauToEnnemis ET canonToEnnemis
			float canonCurrentSpin = Element.normalizeSpin(parent.spin-currentDeltaSpinWithShip);
			
			//2) estimate where the target will be when the shot reaches it
			long traveTime = (long) ((parent.distanceToTarget*10)/shootSpeed);
			//time = distance / shootSpeed
			double angleRotor = tempVector.getAngularWithInRad(this.target.estimatedPosition(traveTime));
			
			//3) angle the canon must point to
			float spinPointInDeg = Element.normalizeSpin((float) Math.toDegrees(angleRotor)+90);
			
			//4) compare with canon spin
			deltaAngleToTarget = Math.abs(spinPointInDeg-canonCurrentSpin);

			//5)
			if(deltaAngleToTarget < 3){ // bonne direction, on bouge plus
				// Within 3 degrees the canon stops turning. requestShoot accepts up to 5 degrees,
				// so a stopped canon can still fire.
				spinSpeed = 0;
			} else{
				// Up to 180 degrees the direct way is the shorter one. Beyond that the shorter way
				// wraps past 0/360, so the sign flips. For example, a canon at 350 with the aim
				// point at 10 gives a delta of 340. The result is -maxSpinSpeed, which raises the
				// canon angle through 360 to 10.
				if(deltaAngleToTarget<=180){ // depend de la direction
					
					// The canon angle is ship spin minus currentDeltaSpinWithShip, so a positive
					// spinSpeed lowers the canon angle.
					if(canonCurrentSpin>spinPointInDeg){ // on doit aller à gauche
						spinSpeed = maxSpinSpeed;
					} else{ // on doit aller à droite
						spinSpeed = -maxSpinSpeed;
					}
					
				} else{ /// la même chose mais inversé
					if(canonCurrentSpin<spinPointInDeg){ // on doit aller à gauche
						spinSpeed = maxSpinSpeed;
					} else{ // on doit aller à droite
						spinSpeed = -maxSpinSpeed;
					}
					
				}
				
			}
			
		} else{
			
			//leaving missile mode restores the previous target
			if(this.inMissileMode) {
				// The restored target may itself be gone. In that case the canon resets instead of
				// chasing nothing.
				inMissileMode = false;
				target = previousTarget;
				if(target==null || target.removed)
					status = canonStatus.RESET;
			} else
				status = canonStatus.RESET;
			
		}
		
	}

	/**
	 * IA : reste canon to idle direction
	 */
	private void doReset() {

		// Close enough: snap to exactly aligned with the ship and go idle.
		if(Math.abs(currentDeltaSpinWithShip)<= 3){ // bonne direction, on bouge plus
			currentDeltaSpinWithShip=0;
			spinSpeed = 0;
			status = canonStatus.IDLE;
		}else{
			// A negative offset needs a positive spinSpeed to grow back toward 0.
			if(currentDeltaSpinWithShip < 0){ // on doit aller à gauche
				spinSpeed = maxSpinSpeed;
			} else{ // on doit aller à droite
				spinSpeed = -maxSpinSpeed;
			}
		}

		
	}
	
	private void processShoot() {
		// Aim angle of the canon, not of the ship.
		double angleShoote = parent.spin-currentDeltaSpinWithShip;//a on the canon point
		// Uniform spread within plus or minus shootPrecision degrees. With 5 the shot leaves
		// between -5 and +5 degrees off the canon angle.
		angleShoote = angleShoote -shootPrecision + 2*shootPrecision*Math.random();
		
		//2) canon position, get shooting position
		double da = Math.toRadians(angleShoote);
		// The muzzle is the canon position, turned by the ship spin only, as in doChasse.
		tempVector.setSameAs(shipPosition);
		tempVector.applyRotatation(Math.toRadians(parent.spin));
		tempVector.add(parent.position);
		
		//5) create bullet
		EnergyLaser laser = GamePools.newEnergyLaser().init(shootDamage, shootLifeTime, parent, alterationSpecs);
		laser.position.setSameAs(tempVector);

		// The shot points along -y at angle 0, matching the +90 used when aiming. The ship speed
		// is added so the shot carries the ship's motion.
		laser.speed.set(0, -shootSpeed); // il va tout droit
		laser.speed.applyRotatation(da);
		laser.speed.add(parent.speed);
		
		laser.spin = (float) angleShoote;
	
		// New lasers go through the level's toAdd list rather than straight into the level.
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(laser);
		
		
	}

	/* -------------------------------------------------------------
	 * --- Method applied from owner class : some hook and action
	 *---------------------------------------------------------- */
	
	public void doIa(){
		
		// IDLE does nothing, so the canon keeps its last spinSpeed.
		switch(status){
			case RESET : this.doReset();
			break;
			case CHASSE : this.doChasse();
			break;
		default:
			//Nothing to do
			break;
		}
	}
	
	/**
	 * periodic action for canon (angle dest and timer reaload shoot)
	 * @param delta
	 */
	public void doPhysic(long delta){
		//update canon rotor
		currentDeltaSpinWithShip += spinSpeed*(float)(delta)/10f;
		// Turning adds spinSpeed * delta / 10 degrees, for example 1 * 20 ms / 10 = 2 degrees. The
		// remainder keeps its sign, so -370 becomes -10 and the offset stays inside (-360, 360).
		currentDeltaSpinWithShip = currentDeltaSpinWithShip%360;
		
		
		//update action
		if(nextShootAllowed>0)
			nextShootAllowed -= delta;
		
	}
	
	/**
	 * Same as the full init, with default alteration.
	 */
	public EnnemisCanon init(int shootReload,int damage,int bulletTTL,float bulletSpeed,float maxSpinSpeed,int shootPrecision,int rafaleCount){
		return init(shootReload, damage, bulletTTL, bulletSpeed, maxSpinSpeed, shootPrecision, rafaleCount, AlterationSpecs.DEFAULT);
	}
	
	/**
	 * 	Init a ennemis canon
	 * @param shootReload
	 * 		time to wait 2 shoot, or RAFALE (in ms)
	 * @param damage
	 * 		damage a shot laser
	 * @param bulletTTL
	 * 		TTL on a laser
	 * @param bulletSpeed
	 * 		Speed of the laser
	 * @param maxSpinSpeed
	 * 		the spinSpeed (turning rate speed) 
	 * @param shootPrecision
	 * 		shoot precision between shoot and target angle
	 * @param rafaleCount
	 * 		rafaleCount of bullet shot (1 = default mode = 1 shot, 2 = rafale de 2 shot...), if supp to 1, reloadTime is interpreted forrafale between shots, and not beween real shot)
	 * @param alterationSpecs
	 * 		alteration applied to the shot lasers
	 */
	public EnnemisCanon init(int shootReload,int damage,int bulletTTL,float bulletSpeed,float maxSpinSpeed,int shootPrecision,int rafaleCount,AlterationSpecs alterationSpecs){
		
		//shoot stat
		this.timeBewteenShootInMilli = shootReload; 
		shootSpeed = bulletSpeed; 
		shootDamage = damage; 
		shootLifeTime = bulletTTL;
		this.shootPrecision = shootPrecision;
		
		//spin
		this.maxSpinSpeed = maxSpinSpeed;
		this.rafaleCount=rafaleCount;
		this.alterationSpecs = alterationSpecs;
		
		// Only missile mode is cleared here. Status, target and curRafale keep their values.
		inMissileMode = false;
		return this;
	}
	
	/**
	 * Set a target ot the canon, to go in particeplar behavior  (chassé)
	 */
	public void initChasseTarget(Element target){
		// A new chase starts a fresh burst.
		this.target=target;
		status = canonStatus.CHASSE;	
		curRafale = 0;
	}
	
	/**
	 * pass canon in reset mode (NO target chase)
	 */
	public void initReset(){
		// previousTarget is left as it is; missile mode ends.
		this.target=null;
		inMissileMode = false;
		status = canonStatus.RESET;	
	}
	
	
	/**
	 * temporarily target a missile, the previous target is restored once the missile is gone
	 * @param missile
	 */
	public void lockMissile(Missile missile) {
		// While a missile is locked, further missiles are ignored until the current one is gone.
		if(!inMissileMode) {
			//switch to chasse when not already chasing
			switch(status) {
				// From IDLE or RESET the target is already the missile here. previousTarget then
				// becomes the missile too, so losing it resets the canon.
				case IDLE: initChasseTarget(missile);
				break;
				case RESET: initChasseTarget(missile);
				break;
			default:
				break;
			}
			
			// While chasing, the current target is kept so it can be restored once the missile is
			// gone.
			previousTarget = target;
			target = missile;
			inMissileMode = true;
		}
	}

	/**
	 * set to ASK shoot the bullet, but not always possible/allowed
	 */
	public void requestShoot(){
		// Fires only while chasing, once the reload is spent, and within 5 degrees of the aim
		// point.
		if(status == canonStatus.CHASSE && nextShootAllowed<=0 && deltaAngleToTarget<=5){
			
			if(Util.isLaserOrMissileSoundEarable(parent, target)){
				ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			}
			
			processShoot();
			curRafale++;
			
			// Inside a burst the short delay applies, and after the last shot the full reload
			// applies, both scaled by the parent's reload alteration. With rafaleCount 3 and a
			// factor of 1, shots 1 and 2 wait 300 ms and shot 3 waits 1400 ms.
			if(curRafale == this.rafaleCount) { //fin rafale (si on a tiré le nombre de balle dans la rafale alors on applique un reload time "normal")
				curRafale = 0;
				nextShootAllowed = (int) (timeBewteenShootInMilli * parent.alterationReloadValue);
			} else {
				nextShootAllowed = (int) ((timeBewteenRafaleInMilli * parent.alterationReloadValue));
			}
		}
		
		
	}
	
	
	
}

package fr.zallatia.spacecorsaJJ.business;

import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootProbability;
import fr.zallatia.spacecorsaJJ.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import java.util.List;
import java.util.Map;

/**
 * Un mec de l'espace.
 */
public class SpaceMan extends Element {

	//Le nombre de millisecondes d'une frame d'animation
	public static final int ANIM_SPEED_IN_MILLI = 150;															   
	
	//La dimension physique
	public static Vector2 physicDimension = new Vector2(20, 20);
	
	//La dimension de dessin
	public static Vector2 drawableDimension = new Vector2(40, 40);
	
	//les textures de l'animation
	private static Drawable[] animDrawable = null;
	
	//le nombre de frames dans l'animation
	public static int DrawablesCount = 0;
	
	//le drawable de la petite icône
	public static Drawable miniDrawable;
	
	//les textures en cours de dessin dans l'animation
	private int curDrawPhase = 0;
	
	//temps restant avant la prochaine frame d'animation
	private int timeCounter = 0;
	
	//La config du loot
	public static final LootConfig LOOT_CONFIG;
	static {
		Map<LootRarety, List<SpaceObjectType>> lootRange = new LootRangeBuilder().build();
		LOOT_CONFIG = new LootConfig(LootProbability.BASIC, lootRange);
	}
	
	/**
	 * Charge les drawables des textures.
	 * @param textures the textures
	 */
	public static void setTextures(Texture[] textures) {
		
		//Init tableau
		animDrawable = new Drawable[textures.length];
		for(int i = 0; i < textures.length; i++) {
			animDrawable[i] = new Drawable(drawableDimension, textures[i]);
		}//fin boucle de création des drawable textures
		
		//le nombre d'éléments dans l'animation
		DrawablesCount = textures.length;
	}//fin setTexture(..)
	
	@Override
	public void applyAsteroidCollision(float collisionForce) {
		super.applyAsteroidCollision(collisionForce);
	}//fin method applyASteroidCollision
	
	@Override
	public void doPhysic(long elapsedTimeSinceLastFrame) {
		super.doPhysic(elapsedTimeSinceLastFrame);

		//Décrémente le compteur d'anim
		timeCounter -= elapsedTimeSinceLastFrame;
		
		//Prochaine image
		if(timeCounter <= 0) {
			
			//Animation
			curDrawPhase++;
			
			//réinitialisation du compteur
			timeCounter = ANIM_SPEED_IN_MILLI;
			
			//si on a finit le cycle
			if(curDrawPhase == DrawablesCount)
				curDrawPhase = 0;
		}//fin si animation
	}//fin method doPhysic
	
	@Override
	public Drawable getDrawableObject() {
		return animDrawable[curDrawPhase];
	}//fin method getDrawableObject()

	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}//fin method getLootConfig

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}//fin method getMiniDrawableObject

	@Override
	public Vector2 getPhysicDimension() {
		return physicDimension;
	}//fin method getPhysicDimension

	/**
	 * Initialise l'objet
	 * @param position la position
	 * @param speed la vitesse (impact)
	 * @param spinSpeed la vitesse de rotation axiale de l'objet
	 */
	public SpaceMan init(Vector2 position, Vector2 speed, float spinSpeed) {
		reset();
		
		//Base line spec
		this.ignoreLevelOnDamage = true;
		this.life = 10;
		this.mass = 5;
		
		
		//spécifiques
		setPosition(position);
		setSpeedVector(speed);
		this.spinSpeed = spinSpeed;
		level = ObjectRegistry.INSTANCE.playerShip.getLevel();
		speedDeperditionfactor = 1.007f;
		
		//init animation
		this.curDrawPhase = 0;
		this.timeCounter = ANIM_SPEED_IN_MILLI;
		
		//ne doit pas se barrer
		hasSpeedDeperdition = true;
		
		//Position du joueur par default
		this.distanceToPlayer = 5000;
		
		//Affichage sur le radar
		drawOnRadar = true;
		radarColorB = 1;
		radarColorG = 0.3f;
		radarColorR = 0.3f;
		this.radarPointSize = 2;
		
		return this;
	}//fin method init
	
	@Override
	public void onDestroyed(boolean explode) {
		super.onDestroyed(explode);
		
		ParticuleFactory.addRed(this, 12);
	}//fin method destroy
	
	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		
		//-------------------------------------------------
		//On affiche le message
		//-------------------------------------------------
		if(specificName != null) {
			
			//Si pas initialisé
			if(specificNameDecalX == -1)
				specificNameDecalX = (int)(GameRenderer.glTextLittle.getLength(specificName) / 2f);
			
			//Nom centré au-dessus du mec
			tempVector.setSameAs(position).add(- specificNameDecalX, drawableDimension.y / 2f + 4);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.LITTLE);
		}		
	}
}//fin class SpaceMan

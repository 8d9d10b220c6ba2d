package fr.zallatia.spacecorsaJJ.business;

import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.display.text.LootTextMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

/**
 * Un mec de l'espace qui est lootable.
 */
public class LootableSpaceMan extends SpaceMan {

	private static final int MOOVETOPLAYER_RANGE = 350;   //distance en dessous de laquelle il est attiré vers le joueur
	
	//Le type d'objet
	public SpaceObjectType lootObject;

	//l'objet temporaire pour le loot.
	private LootElement lootElem = new LootElement();
	
	//lootable ou non
	public boolean lootable = true;
	
	/**
	 * Initialise le mec lootable.
	 * @param position la position du loot
	 * @param speed la vitesse (impact)
	 * @param spinSpeed la vitesse de rotation axiale de l'objet
	 * @param lootObject la donne de ce loot
	 */
	public LootableSpaceMan init(Vector2 position, Vector2 speed, float spinSpeed, SpaceObjectType lootObject) {
		super.init(position, speed, spinSpeed);

		this.speedDeperditionfactor = 1.002f;
		this.lootObject = lootObject;
		
		lootElem.missionInit(position, lootObject);
		lootable = true;
		
		return this;
	}//fin method init
	
	@Override
	public void doPhysic(long elapsedTimeSinceLastFrame) {
		super.doPhysic(elapsedTimeSinceLastFrame);
		
		//Application de la magnétisation vers le joueur
		if(distanceToPlayer < MOOVETOPLAYER_RANGE) {
			
			//Direction du joueur
			float spinTarget = normalizeSpin((float)Math.toDegrees(PlayerShip.instance().position.getAngularWithInRad(position)) % 360f + 90);
			
			float targetSpeed = 0.25f * elapsedTimeSinceLastFrame / (distanceToPlayer + 50f);
			tempVector.set(0, targetSpeed);
			tempVector.applyRotatation(Math.toRadians(spinTarget));
			speed.add(tempVector);
		}//fin si magnétise
		
		//Si on peut looter
		if(lootable &&
			distanceToPlayer < ObjectRegistry.INSTANCE.playerShip.shipSpec.lootDistance + 20) {
			processLoot();
		}//fin si looting
		
	}//fin method doPhysic
	
	/**
	 * Gère le loot
	 */
	public void processLoot() {

		//Si le joueur n'est pas mort
		if(!ObjectRegistry.INSTANCE.playerShip.removed) {

			//Si la mission accepte le loot
			if((ObjectRegistry.INSTANCE.currentMission == null || ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerLoot(lootElem)) &&  
				//Et si dans l'inventaire j'ai pu rajouter
				ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject(new SpaceObject(lootObject, 1))) {

				//Je dis à tous le monde que je suis looté et par qui
				LootTextMessage message = GamePools.newLootMessage().init(lootObject, ObjectRegistry.INSTANCE.playerShip);
				ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(message);
				
				//Je me supprime
				remove();
				
				//Son du loot
				ObjectRegistry.INSTANCE.soundManager.playLoot();
				
				//Achievement
				AchievementEventListener.onLoot(lootObject);
			}//fin si looté
		}//fin si le joueur est vivant
	}//fin method processLoot
	
	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();
		
		if(distanceToPlayer < MOOVETOPLAYER_RANGE) {
			tempVector.setSameAs(position);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
		}
	}
}//fin class LootableSpaceMan

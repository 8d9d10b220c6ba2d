package fr.zallatia.spacecorsaJJ.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * Factory d'objets divers qui sont très souvent utilisés dans le projet ou techniques
 */
public class Util {
	
	/**
	 * Vecteur temporaire
	 */
	private static final Vector2 tempVector = new Vector2();
	
	/**
	 * Applique un force de poussée sur le joueur
	 * @param source
	 */
	public static void applyShockWaveOnPlayer(Element source) {
		applyShockWaveOnPlayer(source, 300, 700, 750);

		//Sound
		ObjectRegistry.INSTANCE.soundManager.playShockWave();
	}//fin method applyShockWaveOnPlayer

	
	/**
	 * Applique un force de poussée sur le joueur
	 * @param source l'élément à l'origine de la détonation
	 * @param ringRadius
	 * @param preCollDuration
	 * @param postCollDuration
	 */
	public static void applyShockWaveOnPlayer(Element source, int ringRadius, int preCollDuration, int postCollDuration) {
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		
		//Si le joueur n'était pas déjà mort initialement
		if(!player.removed) {
			
			//Direction de là où je suis
			float spinTarget = Element.normalizeSpin((float)Math.toDegrees(player.position.getAngularWithInRad(source.position)) % 360f + 90);
			
			//Force de poussée
			tempVector.set(0, 12);
			tempVector.applyRotatation(Math.toRadians(spinTarget));
			player.speed.add(tempVector);
			
			//Explosion visuelle
			ShockWave shockwave = GamePools.newShockWave().init(source.position, ringRadius, preCollDuration, postCollDuration);
			shockwave.r = 0.42745098f;
			shockwave.g = 0.627451f;
			shockwave.b = 0.7372549f;
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(shockwave);
		}//fin si joueur en vie
	}//endif method applyShockWaveOnPlayer   
	
	/**
	 * Place dans toModify un point pris aléatoirement à la distance donnée autour de around
	 */
	public static void getNewRandomTarget(long minDistanceFromUser, Vector2 around, Vector2 toModify) {
		double randomAngle = Math.toRadians((int)(Math.random() *  360d));
		double cos = Math.cos(randomAngle);
		double sin = Math.sin(randomAngle);
		toModify.setSameAs(around);
		toModify.x = (float)(cos * minDistanceFromUser + toModify.x);
		toModify.y = (float)(sin * minDistanceFromUser + toModify.y);
	}//fin method getNewRandomTarget 
	
	/**
	 * Dis si on peut entendre le tir ou non
	 * @param shooter
	 * @param target
	 * @return
	 */
	public static boolean isLaserOrMissileSoundEarable(Element shooter, Element target) {
		return (shooter.isPlayer ||
				(target != null && target.isPlayer)) ||
				shooter.distanceToPlayer < 2400;
	}//fin method isLaserOrMissileSoundEarable
	
	/**
	 * Retourne une loop inconditionelle, pas de test de sortie possible
	 */
	public static CivilActivity[] newRandomActivityLoop(int activityCount, int radiusFromCenter) {
		CivilActivity[] activities = new CivilActivity[activityCount];
		
		for(int i = 0; i < activityCount; i++) {
			activities[i] = CivilActivity.newMoove((float)(- radiusFromCenter + (Math.random() * 2d * (double)radiusFromCenter)), (float)(- radiusFromCenter + (Math.random() * 2d * (double)radiusFromCenter)));
		}
		
		return activities;
	}//fin method newRandomActivityLoop
	
	/**
	 * Permet de générer n activités mouvementées pour les vaisseaux civils
	 * puis un départ de la map
	 * @param exitTarget la cible pour sortir de la map
	 */
	public static CivilActivity[] newRandomActivityWithExit(int activityCount, int radiusFromCenter, Vector2 exitTarget) {
		CivilActivity[] activities = new CivilActivity[activityCount + 2];
		
		for(int i = 0; i < activityCount; i++) {
			activities[i] = CivilActivity.newMoove((float)(- radiusFromCenter + (Math.random() * 2d * (double)radiusFromCenter)), (float)(- radiusFromCenter + (Math.random() * 2d * (double)radiusFromCenter)));
		}
		
		//Puis deux derniers paramètres pour quitter
		activities[activityCount] = CivilActivity.newMoove(exitTarget);
		activities[activityCount + 1] = CivilActivity.newDiseapear();
		
		return activities;
	}//fin method getNewRandomActivity
	
	/**
	 * Retire la pub de l'écran. Ne se passe rien si non présente.
	 * @param activity
	 */
	public static void removeAddIfNecessary(Activity activity) {
		try {
			//Si pub, vire la moi
			if(ObjectRegistry.INSTANCE.config.addRemoved) {
				View adView = activity.findViewById(R.id.adView);
				if(adView != null && adView.getParent() != null)
					((ViewGroup)adView.getParent()).removeView(adView);
			}
		} catch(Exception e) {
			//erreur ignorée
		}
	}//fin method removeAddIfNecessary

	/**
	 * remet tous les vaisseaux civils contre le joueur (si pas déjà contre)
	 */
	public static void startCivilianRebelionAgainstPlayer() {
		int size = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
		for(int i  = 0; i < size; i++) {
			Element toLoad = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
			if(toLoad instanceof CivilShip) {
				((CivilShip)toLoad).attackPlayerIfItNotTheCaseAlready();
			}
		}//fin boucle objects
	}//fin method startCivilianRebelionAgainstPlayer

	/**
	 * remet tous les vaisseaux civils contre le joueur (si pas déjà contre)
	 * @param limit le nombre max à mettre en mouvement
	 */
	public static void startCivilianRebelionAgainstPlayer(int limit) {
		int size = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
		int prisoner = 0;
		for(int i  = 0; i < size; i++) {
			Element toLoad = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
			if(toLoad instanceof CivilShip) {
				((CivilShip)toLoad).attackPlayerIfItNotTheCaseAlready();
				prisoner++;
				
				//Si la limite est atteinte
				if(prisoner == limit)
					return;
			}
		}//fin boucle objects
	}//fin method startCivilianRebelionAgainstPlayer

}//fin class Util

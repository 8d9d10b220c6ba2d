/*
 * Behaviour modes between which a civil ship's AI switches each tick.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

public  enum CivilState {
    IDLE,
    ACTIVITY,
    ATTACK_TARGET,
    ESCAPE

}

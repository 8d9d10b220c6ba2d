/*
 * Empty abstract base grouping alien enemies under Ennemis.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

public abstract class AlienEnemy extends Ennemis {
}

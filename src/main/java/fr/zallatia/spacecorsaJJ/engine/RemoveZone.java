/*
 * Tests whether an element overlaps a circular removal zone, treating both as circles: asteroids
 * are measured against asteroidRayon, enemies and mines against ennemisRayon, and any other
 * element never touches.
 */
package fr.zallatia.spacecorsaJJ.engine;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.Mine;

public class RemoveZone {
    public Vector2 position;
    public int asteroidRayon;
    public int ennemisRayon;

    public RemoveZone(Vector2 position, int asteroidRayon, int ennemisRayon) {
        this.position = new Vector2().setSameAs(position);
        this.asteroidRayon = asteroidRayon;
        this.ennemisRayon = ennemisRayon;
    }

    public boolean touch(Element element) {
        boolean touch = false;
        int rayon = 0;
        if (element instanceof Asteroid) {
            rayon = asteroidRayon;
        } else if (element instanceof Ennemis) {
            rayon= ennemisRayon;
        } else if (element instanceof Mine) {
            rayon = ennemisRayon;
        } else {
            return touch;
        }

        // Centre distance minus both radii, taking the element's diameter from its physic
        // dimension x; rayon / 2 is integer division, so a rayon of 5 counts as 2. Example: rayon
        // 100, element width 40, centres 60 apart gives 60 - (50 + 20) = -10, so touch is true.
        double distance = Math.sqrt(this.position.distance2(element.position)) - (
            (rayon / 2) +
                (element.getPhysicDimension().x / 2)
            );
        touch = distance <=0;
        return touch;
    }
}

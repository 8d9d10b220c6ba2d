/*
 * Starts an animation at a center point and, when a sounding element is given and is visible,
 * plays a random explosion sound; init returns this so calls can be chained.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public abstract class ExplosionAnim extends AnimatedDrawable {
    public ExplosionAnim init(Vector2 center, Element soundingObject) {
        super.init(center);
        // Passing null skips the visibility check and the sound entirely.
        if (soundingObject != null)
            if (GameThread.isElementVisible(soundingObject))
                ObjectRegistry.INSTANCE.soundManager.playRandomExplode();
        return this;
    }
}

/*
 * Defines a beam segment that has no sprite and is drawn as a line from its sender to its own
 * position. init stores a range limit, and every physics step removes the beam once the sender is
 * gone or the beam has moved past that range.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class LaserBeamBullet extends Projectile
{

    /**
     * The range limit from the sender, checked with position.distance on every physics step.
     */
    public int maxDistanceFromSender;

    @Override
    public Drawable getDrawableObject()
    {
        return null;
    }

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

    @Override
    public Vector2 getPhysicDimension()
    {
        return Vector2.VECTOR_8;
    }

    public Projectile init(final float initialSpeedAngle, final int initialSpeedLenght,
                           final Element sender, final AlterationSpecs altSpecs,
                           final int maxDistanceFromSender)
    {
        super.init(initialSpeedAngle, initialSpeedLenght, sender, altSpecs);
        this.maxDistanceFromSender = maxDistanceFromSender;
        return this;
    }

    @Override
    public void doPhysic(final long elapsedTime)
    {
        super.doPhysic(elapsedTime);
        // The sender is checked first because the beam is anchored to it, and the distance test
        // below dereferences it.
        if ((sender == null) || sender.removed)
        {
            remove();
        }
        else if (sender.position.distance(position) > maxDistanceFromSender)
        {
            remove();
        }
    }

    @Override
    public void registerYourselfToDrawQueue()
    {
        // Queues only the line and does not call super, so no sprite is drawn. It reads
        // sender.position, so a sender must be set.
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(sender.position, position, false, a, r, g, b);
    }

}

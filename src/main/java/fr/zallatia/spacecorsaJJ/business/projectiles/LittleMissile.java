/*
 * Defines a small missile with a 32x32 sprite and a 20x20 collision box, sharing one drawable
 * built by setTexture. While thrust is on, each draw also queues the current nozzle-flame frame,
 * offset 20 units from the missile's position and rotated with it.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class LittleMissile extends Missile
{

    public static final Vector2 physicalDim = new Vector2(20f, 20f);
    public static final Vector2 drawableDim = new Vector2(32f, 32f);
    public static Drawable      drawable;
    public static Drawable      miniDrawable;

    public LittleMissile()
    {

    }

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

    public static void setTexture(final Texture texture)
    {
        drawable = new Drawable(drawableDim, texture);
    }

    @Override
    public Drawable getDrawableObject()
    {
        return drawable;
    }

    @Override
    public Vector2 getPhysicDimension()
    {
        return physicalDim;
    }

    @Override
    public void registerYourselfToDrawQueue()
    {

        // The missile body is queued before the flame.
        super.registerYourselfToDrawQueue();
        if (isPousee)
        {
            float x;
            float y;
            // The offset (0, 20) is rotated by spin - spinSpeed in degrees, converted to radians.
            // At angle 0 the flame sits at position + (0, 20).
            tempVector.set(0, 20f);
            tempVector.applyRotatation(Math.toRadians(spin - spinSpeed));
            // The rotated offset is saved into x and y because tempVector is overwritten with the
            // position on the next line.
            x = tempVector.x;
            y = tempVector.y;
            tempVector.setSameAs(position).add(x, y);
            // Draws the current tuyereDrawable animation frame at the same angle that was used for
            // the offset.
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative,
                                                   tuyereDrawable[curAnimIndex], (spin
                                                           - spinSpeed));
        }
    }

}

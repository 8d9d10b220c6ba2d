/*
 * Defines a missile variant with a 32x32 sprite and a smaller 15x15 collision box, sharing one
 * drawable built by setTexture. While thrust is on, each draw also queues the current nozzle-flame
 * frame, offset 11 units from its position and rotated with it.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class MicroMissile extends Missile
{

    public static final Vector2 physicalDim = new Vector2(15f, 15f);;
    public static final Vector2 drawableDim = new Vector2(32f, 32f);
    public static Drawable      drawable;
    public static Drawable      miniDrawable;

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
            // The offset (0, 11), shorter than the 20 used by LittleMissile, is rotated by spin -
            // spinSpeed in degrees.
            tempVector.set(0, 11f);
            tempVector.applyRotatation(Math.toRadians(spin - spinSpeed));
            // x and y keep the rotated offset before tempVector is reset to the position and
            // shifted by it.
            x = tempVector.x;
            y = tempVector.y;
            tempVector.setSameAs(position).add(x, y);
            // Queues the current tuyereDrawable frame at the same angle that placed the offset.
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative,
                                                   tuyereDrawable[curAnimIndex], (spin
                                                           - spinSpeed));
        }
    }

}

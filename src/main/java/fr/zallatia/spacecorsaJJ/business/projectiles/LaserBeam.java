/*
 * Defines a projectile that returns no sprite and no minimap image, and supplies only a VECTOR_4
 * collision size; everything else is inherited from Projectile.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class LaserBeam extends Projectile
{

    @Override
    public Drawable getDrawableObject()
    {
        return null;
    }

    @Override
    public Vector2 getPhysicDimension()
    {
        return Vector2.VECTOR_4;
    }

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

}

/*
 * Defines a laser projectile with a 64x64 sprite and a much smaller 14x14 collision box. All
 * instances return one static drawable that setTexture builds. init runs the base Projectile
 * setup, then gives the shot a light mass, and a hit spawns green particles.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class AlienLaser extends Projectile
{

    private static final Vector2 displayDimensions    = new Vector2(64f, 64f);
    private static final Vector2 physicDimensions     = new Vector2(14f, 14f);
    public static final float     expectedSpeedLength = 5f;
    public static Texture         texture;
    public static Drawable        drawable;

    @Override
    public Drawable getMiniDrawableObject()
    {
        // No minimap image is provided for this shot.
        return null;
    }

    public static void setTexture(final Texture texture)
    {
        AlienLaser.texture = texture;
        // The drawable is static and shared by every instance; until setTexture runs,
        // getDrawableObject returns null.
        drawable = new Drawable(displayDimensions, texture);
    }

    @Override
    public Drawable getDrawableObject()
    {
        return drawable;
    }

    @Override
    public Vector2 getPhysicDimension()
    {
        return physicDimensions;
    }

    @Override
    public AlienLaser init(final float initialSpeedAngle, final int initialSpeedLenght,
                           final Element sender, final AlterationSpecs altSpecs)
    {
        super.init(initialSpeedAngle, initialSpeedLenght, sender, altSpecs);
        // Mass is assigned after super.init, so this value wins over anything the base
        // initialisation sets.
        mass = .1f;
        return this;
    }

    @Override
    public void onImpactWithElement(final Element element)
    {
        ParticuleFactory.addGreen(this, 2, true);
    }

}

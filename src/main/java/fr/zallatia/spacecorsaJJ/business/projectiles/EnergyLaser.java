/*
 * Defines a red-tinted laser shot whose 100x100 sprite is far larger than its 10x10 collision box.
 * All instances share one drawable built by setTexture. init runs the base Projectile setup, then
 * fixes a light mass and the colour, and a hit spawns red particles.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class EnergyLaser extends Projectile
{

    private static final Vector2 displayDimensions    = new Vector2(100f, 100f);
    /**
     * Only this 10x10 box is used for collisions, not the 100x100 display size.
     */
    private static final Vector2 physicDimensions     = new Vector2(10f, 10f);
    public static final float     expectedSpeedLength = 5f;
    public static Texture         texture;
    public static Drawable        drawable;

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

    public static void setTexture(final Texture texture)
    {
        EnergyLaser.texture = texture;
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
    public EnergyLaser init(final float initialSpeedAngle, final int initialSpeedLenght,
                            final Element sender, final AlterationSpecs altSpecs)
    {
        super.init(initialSpeedAngle, initialSpeedLenght, sender, altSpecs);
        // Mass and the (1, 0.3, 0.3) tint are assigned after super.init, so they override the base
        // values.
        mass = .1f;
        r = 1;
        g = 0.3f;
        b = 0.3f;
        return this;
    }

    @Override
    public void onImpactWithElement(final Element element)
    {
        // One red particle burst on impact.
        ParticuleFactory.addRed(this, 1, true);
    }

}

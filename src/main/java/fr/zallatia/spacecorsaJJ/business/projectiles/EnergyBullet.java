/*
 * Defines a small bullet with a 20x20 sprite, an 18x18 collision box and a colour and alpha chosen
 * by the caller. Its own init overload resets mass and spin, runs the base Projectile setup, then
 * applies the colour. Every instance returns one shared drawable that setTexture builds, and a hit
 * spawns yellow particles.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ParticuleFactory;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class EnergyBullet extends Projectile
{

    private static final Vector2 displayDimensions    = new Vector2(20f, 20f);
    private static final Vector2 physicDimensions     = new Vector2(18f, 18f);
    public static final float     expectedSpeedLength = 5f;
    public static Texture         texture;
    public static Drawable        drawable;

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

    public EnergyBullet()
    {
        // Mass is set here and again in init, so an instance reused through init starts from 0.2
        // too.
        mass = 0.2f;
    }

    public static void setTexture(final Texture texture)
    {
        EnergyBullet.texture = texture;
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

    /**
     * This is an overload, not an override: the inherited four-argument init stays callable and
     * leaves alpha and colour as the base sets them.
     */
    public EnergyBullet init(final float initialSpeedAngle, final int initialSpeedLenght,
                             final Element sender, final float alpha, final float r,
                             final float g, final float b, final AlterationSpecs altSpecs)
    {
        // Mass and spin are set before super.init, so any value the base initialisation assigns to
        // them takes precedence.
        mass = 0.2f;
        spin = 0;
        super.init(initialSpeedAngle, initialSpeedLenght, sender, altSpecs);
        // Alpha and colour come after super.init, so the caller's values win.
        a = alpha;
        this.r = r;
        this.g = g;
        this.b = b;

        return this;
    }

    @Override
    public void onImpactWithElement(final Element element)
    {
        // One yellow particle burst at the bullet on impact.
        ParticuleFactory.addYellow(this, 1, true);
    }

}

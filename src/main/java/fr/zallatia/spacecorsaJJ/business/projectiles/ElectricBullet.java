/*
 * Defines a bullet drawn as its 32-unit sprite wrapped in flickering lightning strokes, and it
 * ends in a shockwave. init sets the inherited colour to light blue and a second colour to white.
 * Each draw call queues five random line segments through the bullet, alternating the two colours,
 * before the normal sprite. On destruction it queues a pooled ShockWave at its position for
 * drawing only, then runs the base destruction.
 */
package fr.zallatia.spacecorsaJJ.business.projectiles;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.ShockWave;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class ElectricBullet extends Projectile
{

    public static Drawable    drawable;
    public static final Vector2    physicDim = new Vector2(15f, 15f);;
    /**
     * Second colour, used for the odd-numbered lightning segments.
     */
    float                       secondRed;
    float                       secondGreen;
    float                       secondBlue;
    /**
     * Static scratch endpoints reused for every segment of every instance, so drawing allocates no
     * vectors.
     */
    final static Vector2           temp1     = new Vector2();
    final static Vector2           temp2     = new Vector2();

    public ElectricBullet()
    {

    }

    @Override
    public Drawable getMiniDrawableObject()
    {
        return null;
    }

    public static void setTexture(final Texture texture)
    {
        drawable = new Drawable(Vector2.VECTOR_32, texture);
    }

    @Override
    public Drawable getDrawableObject()
    {
        return drawable;
    }

    @Override
    public Vector2 getPhysicDimension()
    {
        // Returns a fresh copy on each call, so callers cannot alter the shared physicDim.
        return new Vector2(physicDim);
    }

    @Override
    public Projectile init(final float initialSpeedAngle, final int initialSpeedLenght,
                           final Element sender, final AlterationSpecs altSpecs)
    {

        // Colours are assigned after super.init, so they override whatever the base initialisation
        // sets.
        super.init(initialSpeedAngle, initialSpeedLenght, sender, altSpecs);
        /* SPEC DISPLAY light blue / white bullet */
        r = 173f / 255f;
        g = 173f / 255f;
        b = 251f / 255f;
        secondRed = 255f / 255f;
        secondGreen = 255f / 255f;
        secondBlue = 255f / 255f;
        return this;
    }

    @Override
    public void doPhysic(final long timeElapsed)
    {
        // Only delegates to the base movement, with no extra physics.
        super.doPhysic(timeElapsed);
    }

    @Override
    public void registerYourselfToDrawQueue()
    {
        /* LIGHTNING EFFECT */
        double angle;
        double cos;
        double sin;
        for (int i = 0; i < 5; i++)
        {
            // A random angle in whole degrees; the endpoints are position minus and plus 20*(cos,
            // sin), giving a 40-unit stroke centred on the bullet.
            angle = Math.toRadians((int) (Math.random() * 365));
            cos = Math.cos(angle);
            sin = Math.sin(angle);
            temp1.set((float) (position.x - 20 * cos), (float) (position.y - 20 * sin));
            temp2.set((float) (position.x + cos * 20), (float) (position.y + sin * 20));
            // Even i (0, 2, 4) draws in the primary colour and odd i (1, 3) in the second colour,
            // so each frame shows three bluish strokes and two white ones.
            if (i % 2 == 0)
            {
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(temp1, temp2, false, a, r, g, b);
            }
            else
            {
                ObjectRegistry.INSTANCE.renderQueue
                        .addToWaitingQueue(temp1, temp2, false, a, secondRed, secondGreen,
                                           secondBlue);
            }
        }
        // The sprite is queued after the lightning lines.
        super.registerYourselfToDrawQueue();
    }

    @Override
    public void onDestroyed(final boolean madeDamages)
    {

        /* SHOCKWAVE TO ADD */
        final ShockWave s = GamePools.newShockWave().init(position, 20f, 500f, 750f);
        s.r = r;
        s.g = r;
        s.b = b;
        // The shockwave goes through the draw-only queue, and the base onDestroyed runs last.
        ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(s);
        super.onDestroyed(madeDamages);
    }

}

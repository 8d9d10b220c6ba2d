/*
 * A point particle drawn through the render queue's point list at size 2. init copies the position
 * and speed, may add random jitter, caps the speed at 2 and turns on speed decay. Each doPhysic
 * step fades the alpha and counts down a 1500 ms lifetime, then queues the particle for draw-only
 * deletion.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Particule extends Element {
    public static final float random_marge = 1.5f;
    private long lifeTime = 0;
    public static final long lifetime_in_ms = 1500;

    public Particule() {
        isParticule = true;
    }

    @Override
    public Drawable getDrawableObject() {
        return null;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }


    /**
     * A true argument skips the jitter; init passes !isRandom, so isRandom true adds a uniform
     * offset in [-1.5, 1.5) on each axis.
     */
    private void initRandomDirectionAndLifeTime(boolean evenIfBasspeed) {
        lifeTime = lifetime_in_ms;
        if (!evenIfBasspeed) {
            float x_direction = (float) (Math.random() * 2 * random_marge + -random_marge);
            float y_direction = (float) (Math.random() * 2 * random_marge + -random_marge);
            this.speed.add(x_direction, y_direction);
        }
    }


    private void reduceLifeTime(long tick) {
        lifeTime -= tick;
        // Alpha falls by 0.8 over a full lifetime while it is above 0.1, e.g. a 16 ms tick
        // subtracts about 0.0085, so an alpha that starts at 1 ends near 0.2.
        if (a > 0.1)
            a -= 0.8 * tick / lifetime_in_ms;
        // The test is strictly below zero, so a lifetime that reaches exactly 0 is removed on the
        // following tick.
        if (lifeTime < 0) {
            remove();
        }
    }


    @Override
    public void doPhysic(long tick) {
        super.doPhysic(tick);
        reduceLifeTime(tick);
    }



    public Particule init(Vector2 position, Vector2 speed, boolean isRandom) {
        this.position.setSameAs(position);
        this.speed.setSameAs(speed);
        doesColideWithOthers = false;
        initRandomDirectionAndLifeTime(!isRandom);
        hasSpeedDeperdition = true;
        speedDeperditionfactor = 1.008f;
        // The cap applies after the jitter, e.g. a speed of (3,4) with length 5 becomes (0.6,0.8)
        // * 2 = (1.2,1.6).
        if (this.speed.length() > 2) {
            this.speed.normalize();
            this.speed.multiply(2);
        }
        return this;
    }

    /**
     * The parameter order is alpha, r, g, b, the same order the factory uses.
     */
    public void setColor(float alpha, float r, float g, float b) {
        this.a = alpha;
        this.r = r;
        this.b = b;
        this.g = g;

    }

    @Override
    public Vector2 getPhysicDimension() {
        return Vector2.VECTOR_2;
    }

    @Override
    public void remove() {
        ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
        removed = true;
    }

    @Override
    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToPointWaitingQueue(position,
                cameraRelative, r, g, b, a, 2);
    }

}

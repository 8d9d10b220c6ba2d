/*
 * Holds a spawn state of position, speed and spin, built from raw floats or by copying two
 * vectors, with four factories that pair a caller's position with a fixed axis-aligned speed of
 * length 10 and a matching spin.
 */
package fr.zallatia.spacecorsaJJ.engine;

public class PopPoint {
    public static final Vector2 leftPop = new Vector2(-10, 0);
    public static final Vector2 rightPop = new Vector2(10, 0);
    public static final Vector2 topPop = new Vector2(0, 10);
    public static final Vector2 bottomPop = new Vector2(0, -10);

    public Vector2 position = new Vector2();
    public Vector2 speed = new Vector2();
    public float spin = 0;

    public PopPoint(float x, float y, float speedX, float speedY, float spin) {
        position.set(x, y);
        speed.set(speedX, speedY);
        this.spin = spin;
    }
    public PopPoint(Vector2 position, Vector2 speed, float spin) {
        // setSameAs copies the coordinates, so later changes to the caller's vectors or to the
        // shared pop constants do not reach this point; a null argument leaves the zero default.
        this.position.setSameAs(position);
        this.speed.setSameAs(speed);
        this.spin = spin;
    }

    public static PopPoint newBottom(Vector2 position) {
        return new PopPoint(position, bottomPop, 0f);
    }

    public static PopPoint newLeft(Vector2 position) {
        return new PopPoint(position, leftPop, -90);
    }

    public static PopPoint newRight(Vector2 position) {
        return new PopPoint(position, rightPop, 90);
    }

    public static PopPoint newTop(Vector2 position) {
        return new PopPoint(position, topPop, -180);
    }
}

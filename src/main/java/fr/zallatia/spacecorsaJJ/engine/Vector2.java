/*
 * Mutable 2D float vector used for positions, speeds and sizes; most arithmetic methods change the
 * receiver in place and return it for chaining, while copy and getRotatedElement allocate a new
 * one. The static constants are ordinary shared instances, so calling in-place methods on them
 * changes them for every user.
 */
package fr.zallatia.spacecorsaJJ.engine;

import android.util.FloatMath;

public final class Vector2 {
    public float x, y;

    public final static Vector2 ZERO = new Vector2(0,0);
    public final static Vector2 VECTOR_512 = new Vector2(512,512);
    public final static Vector2 VECTOR_256 = new Vector2(256,256);
    public final static Vector2 VECTOR_128 = new Vector2(128,128);
    public final static Vector2 VECTOR_64 = new Vector2(64,64);
    public final static Vector2 VECTOR_32 = new Vector2(32,32);
    public final static Vector2 VECTOR_16 = new Vector2(16,16);
    public final static Vector2 VECTOR_8 = new Vector2(8,8);
    public final static Vector2 VECTOR_4 = new Vector2(4,4);
    public final static Vector2 VECTOR_2 = new Vector2(2,2);

    public Vector2() {
    }

    public Vector2(float x, float y) {
		set(x, y);
	}

    public Vector2(Vector2 v2) {
        set(v2);
    }

	@SuppressWarnings({"unused", "UnusedReturnValue"})
    public final Vector2 add (float ox, float oy) {
		x += ox;
		y += oy;
		return this;
	}

	public final Vector2 add (Vector2 other) {
		x += other.x;
		y += other.y;
		return this;
	}

    public final double getAngularInRad() {
        return Math.atan2(y,x);
    }

    /**
     * Angle in radians from this point towards the given one, measured with the y axis inverted.
     */
    public final double getAngularWithInRad(Vector2 vector) {
        // dy is negated, which makes the result atan2 of the plain difference mapped into (0, 2π]:
        // a target straight to the right gives 2π rather than 0, and one at the same x with y
        // larger by 1 gives π/2.
        double dx = vector.x - x;
        double dy = -(vector.y - y);

        double atg2 = Math.atan2(dy,dx );
        if (atg2 < 0) {
            return Math.abs(atg2);
        } else {
            return (2* Math.PI - atg2);
        }
    }

    public final void flipHorizontal(float w) {
        this.x = w - this.x;
    }

    public final void flipVertical(float h) {
        this.y = h - this.y;
    }

    public final float distance (Vector2 other) {
		return FloatMath.sqrt(distance2(other));
	}

	public final float distance2 (Vector2 other) {
		float dx = x - other.x;
		float dy = y - other.y;
		return dx * dx + dy * dy;
	}

    public final Vector2 copy() {
        return new Vector2(x, y);
    }

    public final void copy2(Vector2 v) {
        v.x = x;
        v.y = y;
    }

	public final Vector2 subtract (Vector2 other) {
		x -= other.x;
		y -= other.y;
		return this;
	}

	public final float dot (Vector2 other) {
		return (x * other.x + y * other.y);
	}

	/**
	 * Overloads rather than overrides equals(Object), so collections and any code calling
	 * equals(Object) compare identity instead; components compare with exact float equality.
	 */
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean equals(Vector2 v2) {
		return x == v2.x && y == v2.y;
	}

	public final float length() {
		return FloatMath.sqrt(length2());
	}

	public final float length2() {
		return x * x + y * y;
	}

	@SuppressWarnings("UnusedReturnValue")
    public final Vector2 multiply(float q) {
		x *= q;
		y *= q;
		return this;
	}

    public final void multiply(Vector2 q) {
        x *= q.x;
        y *= q.y;
    }

	/**
	 * Returns the length before scaling; a zero vector is left as is and returns 0.
	 */
	public final float normalize() {
		float vl = length();
		if (vl != 0f) {
			x /= vl;
			y /= vl;
		}
		return vl;
	}

	public final Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

    /**
     * Throws NullPointerException on null, whereas setSameAs below leaves the vector unchanged.
     */
    public final Vector2 set(Vector2 v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    public final Vector2 setSameAs(Vector2 v) {
        if(v!=null) {
            this.x = v.x;
            this.y = v.y;
        }
        return this;
    }

    public final void zero(){
        set(0,0);
    }
	
	public String toString(){
		return "x:"+x + " y:"+y;
  	}

    public final Vector2 getRotatedElement(double rotation) {

        // Standard rotation by an angle in radians, counter-clockwise in y-up axes: (1, 0) rotated
        // by π/2 gives about (0, 1); the result is a new vector and this one is untouched.
        double s = Math.cos(rotation);
        double r = Math.sin(rotation);

        double newX = s * x - r * y;
        double newY = r * x + s * y;

        return new Vector2((float)newX,(float)newY);
    }


    public final Vector2 applyRotatation(double rotation) {


        double s = Math.cos(rotation);
        double r = Math.sin(rotation);

        double newX = s * x - r * y;
        double newY = r * x + s * y;

        // Same formula as getRotatedElement, but stored back into this vector only after both new
        // values are computed from the old ones.
        x = (float) newX;
        y = (float)newY;

        return this;
    }

    public Vector2 divide(float q) {
        // Division by 0 leaves the vector unchanged instead of producing infinities.
        if (q != 0f) {
            x /= q;
            y /= q;
        }
        return this;
    }
}

/*
 * A reusable render-queue entry: the setters fill it as a sprite, point, text, info bar or line,
 * and draw dispatches on renderType to the matching drawer using the stored position, color and
 * flags. reset returns it to NONE, in which state it draws nothing. Each setter writes only the
 * fields its type uses, so values left from an earlier use stay in place unless reset runs in
 * between.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.display.hud.InfoBar;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import javax.microedition.khronos.opengles.GL10;

public class RenderElement {
    public Drawable drawable;
    Vector2 position = new Vector2();
    /**
     * spin is used only by sprites and pointSize only by points.
     */
    float spin, pointSize;
    float a, r, b, g;
    RenderElementType renderType = RenderElementType.NONE;
    public boolean cameraRelative = false;
    // used when is_text
    String text;
    TextSize textSize;
    /**
     * A single Line is allocated per element, so setLine reuses its vertex buffer instead of
     * creating a new one.
     */
    Line line = new Line();
    boolean zoomInsensitive;
    InfoBar infoBar;
    boolean backgroundMode;

    /**
     * A sprite with a null drawable or a null texture is skipped, and an info bar is skipped when
     * it is null.
     */
    public void draw(GL10 gl) {
        switch (renderType) {
            case NONE:
                break;
            case SPRITE:
                if (drawable != null && drawable.myTexture != null)
                    drawable.draw(gl, position, spin, cameraRelative, a, r,
                            g, b, zoomInsensitive, backgroundMode);
                break;
            case TEXT:
                // Text coordinates are truncated to int, e.g. 10.7 is drawn at 10.
                GameRenderer.drawText(gl, text, (int) position.x,
                        (int) position.y, a, r, g, b, cameraRelative, textSize);

                break;
            case POINT:
                PointDrawable.draw(gl, position.x, position.y, a, r, g, b, cameraRelative, pointSize);
                break;
            case INFOBAR:
                if (infoBar != null)
                    infoBar.drawCameraRelative(gl, position);
                break;
            case LINE:
                // Lines always pass zoomInsensitive as false and use the endpoints stored by
                // setLine; position is ignored.
                if (line != null)
                    line.draw(gl, cameraRelative, a, r, g, b, false);
                break;
            default:
                break;
        }
    }

    /**
     * Colors and textSize are not cleared here; every setter except the InfoBar one writes its own
     * color.
     */
    public void reset() {
        renderType = RenderElementType.NONE;
        infoBar = null;
        drawable = null;
        position.x = Integer.MAX_VALUE;
        position.y = Integer.MIN_VALUE;
        spin = 0;
        pointSize = 0;
        cameraRelative = false;
        text = null;
        zoomInsensitive = false;
        backgroundMode = false;
    }

    /**
     * Draws opaque with a white tint; spin, zoomInsensitive and backgroundMode keep whatever
     * values an earlier use left in them.
     */
    public void set(Drawable drawable2, Vector2 position2,
                    boolean cameraRelative2) {
        renderType = RenderElementType.SPRITE;
        drawable = drawable2;
        position.setSameAs(position2);
        cameraRelative = cameraRelative2;
        infoBar = null;
        a = r = g = b = 1;
    }

    /**
     * Delegates with zoomInsensitive and backgroundMode both false.
     */
    public void set(Drawable drawable2, Vector2 position2,
                    boolean cameraRelative2, float spin, float alpha2, float r, float g, float b) {
        set(drawable2, position2, cameraRelative2, spin, alpha2, r, g, b, false, false);
    }

    public void set(Drawable drawable2, Vector2 position2,
                    boolean cameraRelative2, float spin, float alpha2, float r, float g, float b,
                    boolean zoomInsensitive, boolean cameraBackgroundMode) {
        renderType = RenderElementType.SPRITE;
        drawable = drawable2;
        position.setSameAs(position2);
        cameraRelative = cameraRelative2;
        this.zoomInsensitive = zoomInsensitive;
        this.spin = spin;
        infoBar = null;
        a = alpha2;
        this.r = r;
        this.g = g;
        this.b = b;
        backgroundMode = cameraBackgroundMode;
    }

    /**
     * Tints white but, unlike the full setter, leaves backgroundMode as it was.
     */
    public void set(Drawable drawable2, Vector2 position2,
                    boolean cameraRelative2, float spin, float alpha2, boolean zoomInsensitive2) {
        renderType = RenderElementType.SPRITE;
        drawable = drawable2;
        position.setSameAs(position2);
        cameraRelative = cameraRelative2;
        this.zoomInsensitive = zoomInsensitive2;
        this.spin = spin;
        a = alpha2;
        infoBar = null;
        r = g = b = 1;
    }

    /**
     * Sets no color or flags, since the info bar branch draws using only infoBar and position.
     */
    public void set(Vector2 position2, InfoBar ib) {
        drawable = null;
        renderType = RenderElementType.INFOBAR;
        infoBar = ib;
        position.setSameAs(position2);
    }

    /**
     * The same as the full sprite setter, with background mode on and zoomInsensitive off.
     */
    public void setAsBackground(Drawable drawable2, Vector2 position2,
                                boolean cameraRelative2, float spin, float alpha2, float r, float g, float b) {
        set(drawable2, position2, cameraRelative2, spin, alpha2, r, g, b, false, true);
    }

    /**
     * The point branch passes pointSize and cameraRelative to the point drawer; zoomInsensitive is
     * cleared even though that branch does not read it.
     */
    public void setAsPoint(Vector2 position2,
                           boolean cameraRelative2, float r, float g, float b, float a, float pointSize) {
        renderType = RenderElementType.POINT;
        position.setSameAs(position2);
        infoBar = null;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
        this.pointSize = pointSize;
        cameraRelative = cameraRelative2;
        this.zoomInsensitive = false;
    }

    public void setAsText(float x, float y, String text2,
                          boolean cameraRelative2, float r, float g, float b, float a, TextSize textSize) {
        renderType = RenderElementType.TEXT;
        position.set(x, y);
        infoBar = null;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
        text = text2;
        cameraRelative = cameraRelative2;
        this.textSize = textSize;
        this.zoomInsensitive = false;
    }

    /**
     * Identical to the coordinate overload except that it copies the position from a vector.
     */
    public void setAsText(Vector2 position, String text2,
                          boolean cameraRelative2, float r, float g, float b, float a, TextSize textSize) {
        renderType = RenderElementType.TEXT;
        this.position.setSameAs(position);
        infoBar = null;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
        text = text2;
        cameraRelative = cameraRelative2;
        this.textSize = textSize;
        this.zoomInsensitive = false;
    }

    /**
     * The endpoints go into the Line's buffer at once; position is neither updated nor read when
     * the line is drawn.
     */
    public void setLine(Vector2 from, Vector2 to, boolean cameraRelative2,
                        float a, float r, float g, float b) {
        renderType = RenderElementType.LINE;
        line.setDimension(from, to);
        drawable = null;
        infoBar = null;
        cameraRelative = cameraRelative2;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
    }

}

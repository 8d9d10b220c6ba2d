/*
 * Selects the branch RenderElement.draw takes; NONE draws nothing.
 */
package fr.zallatia.spacecorsaJJ.display;

public enum RenderElementType {
    SPRITE, POINT, TEXT, NONE, INFOBAR, LINE;
}

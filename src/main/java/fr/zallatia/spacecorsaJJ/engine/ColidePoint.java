/*
 * Pairs a point with an integer size; the point reference is stored as given.
 */
package fr.zallatia.spacecorsaJJ.engine;

public class ColidePoint {
	public int size;
	public Vector2 point;

	public ColidePoint(Vector2 point, int size) {
		this.size = size;
		this.point = point;
	}
}

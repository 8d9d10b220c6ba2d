package fr.zallatia.spacecorsaJJ.game.levels.builders.speedway;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.speedway.FixedTrackElement;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;

public class SpeedwayBuilder {

	/**
	 * Static scratch vector shared by every builder instance; its contents only matter within a
	 * single call.
	 */
	private static final Vector2 temp = new Vector2(0, 0);

	/**
	 * The default distance between each object in straight position.
	 */
	private int espacement = 0;

	/**
	 * Offset added to every element's position after init, so the whole track can be shifted at
	 * once.
	 */
	private Vector2 decal = new Vector2(0, 0);

	/**
	 * The list containing all the elements present in the level.
	 */
	private List<Element> levelElementList;

	public SpeedwayBuilder(int espacement, List<Element> levelElementList, Vector2 decalVector) {
		this.espacement = espacement;
		this.levelElementList = levelElementList;
		decal.setSameAs(decalVector);
	}

	/**
	 * Add one element at a specific position.
	 */
	public void addOne(float x, float y) {
		temp.set(x, y);
		final FixedTrackElement rt = GamePools.newRoundFixedTrackElement().init(temp, 0);
		rt.position.add(decal);
		levelElementList.add(rt);
	}

	/**
	 * Add round of elements.
	 * <p>
	 * Wantedlenght means when go in a curvelinear way you want the lenght of the movement to be.
	 * The nb of point make the curvelinear way smooth or not
	 */
	public void addRound(float x1, float y, float x2, float y2, float wantedlenght, int nbPoint) {
		final Vector2 startPoint = new Vector2(x1, y);
		final Vector2 endPoint = new Vector2(x2, y2);
		final Vector2 center = new Vector2(x2 - x1, y2 - y);
		temp.setSameAs(center).normalize();

		// calc tan
		final Vector2 tan = new Vector2(center).multiply(wantedlenght);
		tan.multiply(temp);

		double startAngle = Math.toDegrees(tan.getAngularWithInRad(startPoint));
		final double endAngle = Math.toDegrees(tan.getAngularWithInRad(endPoint));

		final double angularInterval = (endAngle - startAngle) / nbPoint;
		if (Math.abs(endAngle - startAngle) > 180) {
		}

		for (int i = 0; i < nbPoint; i++) {
			startAngle += angularInterval;
		}
	}

	/**
	 * Add a straight line but the decal is set 0.
	 */
	public int addStraightLine(float x1, float y1, float x2, float y2) {
		return this.addStraightLine(x1, y1, x2, y2, 0);
	}

	/**
	 * Add a straight line starting at the first point.
	 */
	public int addStraightLine(float x1, float y1, float x2, float y2, int decal) {
		return this.addStraightLine(x1, y1, x2, y2, false, decal);
	}

	/**
	 * Add a straight line.
	 */
	public int addStraightLine(float x1, float y1, float x2, float y2, boolean includeFirst) {
		return this.addStraightLine(x1, y1, x2, y2, includeFirst, 0);
	}

	/**
	 * Add a straight line.
	 */
	public int addStraightLine(float x1, float y1, float x2, float y2, boolean includeFirst, int decal) {

		temp.set(x2 - x1, y2 - y1);
		// Whole spacings that fit in the segment, e.g. length 250 and espacement 100 give 2, so
		// the loop places elements at 0, 100 and 200.
		int nbObject = (int) (temp.length() / espacement);
		temp.normalize();
		final Vector2 newPoint = new Vector2(x1, y1);

		// With includeFirst the start point itself is skipped: the first element sits one spacing
		// in and the loop starts at 1, so 250/100 gives elements at 100 and 200 only.
		if (includeFirst) {
			newPoint.add(temp.x * espacement, temp.y * espacement);
		}

		for (int i = (includeFirst ? 1 : 0); i <= nbObject; i++) {
			final FixedTrackElement rt = GamePools.newRoundFixedTrackElement().init(newPoint, decal);
			// The int parameter decal shadows the field; this.decal is the position offset vector.
			rt.position.add(this.decal);
			levelElementList.add(rt);
			newPoint.add(temp.x * espacement, temp.y * espacement);
			// Each next element gets an init value 50 lower, and the value for the next element is
			// returned so chained calls continue the sequence: three elements from 0 return -150.
			decal -= 50;
		}

		return decal;
	}

}

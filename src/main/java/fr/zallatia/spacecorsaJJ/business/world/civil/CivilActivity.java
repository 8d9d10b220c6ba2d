package fr.zallatia.spacecorsaJJ.business.world.civil;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * One step of a civil ship's script. Instances sit in static arrays shared by many ships, so they
 * hold no per-ship state: the progress (current index, waited time, target point) lives in
 * CivilShip.
 */
public class CivilActivity {

	public enum Kind {
		moove, mooveRandom, mooveNextPortal, mooveUntilNextToPlayer, wait, waitUntilPlayerClose, diseapear, lockAsteroidAndGather, openMobileShop
	}

	/**
	 * Shared default listener, so CivilShip can notify every completion without a null check.
	 */
	public static final CivilActivityCompletedListener NO_LISTENER = new CivilActivityCompletedListener() {
		@Override
		public void onActivityCompleted(CivilShip ship, CivilActivity activity) {
		}
	};

	public Kind kind;
	/**
	 * Target point (moove), centre (mooveRandom), offset from the player (mooveUntilNextToPlayer)
	 * or search centre (lockAsteroidAndGather, a negative posX searching around the ship itself).
	 */
	public float posX;
	public float posY;
	/**
	 * Milliseconds for wait; radius for mooveRandom; precision for mooveUntilNextToPlayer; extra
	 * distance beyond the player's loot distance for waitUntilPlayerClose; search range for
	 * lockAsteroidAndGather.
	 */
	public int waitTime;
	/**
	 * Maximum player speed for waitUntilPlayerClose; a negative value disables the speed test.
	 */
	public float pouseeForce;
	public boolean allowEscorteDefense = false;
	public CivilActivityCompletedListener completedListener = NO_LISTENER;

	private CivilActivity(Kind kind) {
		this.kind = kind;
	}

	/**
	 * A step with a point and an int parameter, read as waitTime's comment says for each kind.
	 */
	private static CivilActivity at(Kind kind, float x, float y, int value) {
		CivilActivity act = new CivilActivity(kind);
		act.posX = x;
		act.posY = y;
		act.waitTime = value;
		return act;
	}

	public static CivilActivity newMoove(float x, float y) {
		return at(Kind.moove, x, y, 0);
	}

	public static CivilActivity newMoove(Vector2 position) {
		return newMoove(position.x, position.y);
	}

	public static CivilActivity newMooveRandom(float centerX, float centerY, int radius) {
		return at(Kind.mooveRandom, centerX, centerY, radius);
	}

	public static CivilActivity newMooveRandom(Vector2 center, int radius) {
		return newMooveRandom(center.x, center.y, radius);
	}

	/**
	 * The target portal is looked up by the ship when the step starts.
	 */
	public static CivilActivity newMooveNextPortal() {
		return new CivilActivity(Kind.mooveNextPortal);
	}

	public static CivilActivity newMooveUntilNextToPlayer(float deltaX, float deltaY, int precision) {
		return at(Kind.mooveUntilNextToPlayer, deltaX, deltaY, precision);
	}

	/**
	 * Stored in milliseconds. Computed in double so a huge wait saturates to Integer.MAX_VALUE
	 * (a wait forever) instead of overflowing.
	 */
	public static CivilActivity newWait(float seconds) {
		CivilActivity act = new CivilActivity(Kind.wait);
		act.waitTime = (int) (seconds * 1000d);
		return act;
	}

	public static CivilActivity newWaitUntilPlayerClose(int distance, float maxPlayerSpeed) {
		CivilActivity act = new CivilActivity(Kind.waitUntilPlayerClose);
		act.waitTime = distance;
		act.pouseeForce = maxPlayerSpeed;
		return act;
	}

	public static CivilActivity newDiseapear() {
		return new CivilActivity(Kind.diseapear);
	}

	public static CivilActivity newLockAsteroidAndGather(float x, float y, int range) {
		return at(Kind.lockAsteroidAndGather, x, y, range);
	}

	public static CivilActivity newOpenMobileShop() {
		return new CivilActivity(Kind.openMobileShop);
	}

	/**
	 * The ship fights back at the first enemy hit while running this step.
	 */
	public CivilActivity enableSelfDefense() {
		allowEscorteDefense = true;
		return this;
	}

	public CivilActivity withCompleteListener(CivilActivityCompletedListener listener) {
		completedListener = listener;
		return this;
	}
}

/*
 * Holds the live contents of one game level: the main element list, a draw-only list, animated
 * drawables and a map from multiplayer object ids to elements. Additions and removals made during
 * a frame go into the toAdd/toDelete style queues and are applied together in commitChanges, which
 * then performs any pending level jump and moves the player to the end of the element list. Most
 * query helpers scan elements linearly to find portals, stations, asteroids, enemies or civilian
 * ships. reset recycles every element and queued change back to its pool and empties the lists;
 * commitChanges calls it just before jumping to the next level. The player ship, game, mission and
 * multiplayer mode come from the ObjectRegistry.INSTANCE and MultiplayerGame statics.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

import android.util.FloatMath;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisActivity;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration.AlterationSpecs;
import fr.zallatia.spacecorsaJJ.business.multi.HumanPlayer;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.LockedPortal;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.display.AnimatedDrawable;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.RemoveZone;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.levels.builders.LevelBuilder;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Level {

	// list of element depending of the level (enemis ship, station, missions,etc)
	public final List<Element> elements;

	// list of element to draw only
	public final List<Element> drawOnlyelements;

	// list of AnimatedDrawable depending of the level
	public final List<AnimatedDrawable> animatedElements;

	/**
	 * First range handed to the RemoveZone built in cleanDoors, centred on the portal being
	 * cleared.
	 */
	private static final int ASTEOID_CLEAR_RANGE = 1500;

	private static final int ENNEMIS_CLEAR_RANGE = 2000;

	/**
	 * May stay null; reset checks for null before recycling each entry.
	 */
	public BackgroundDrawableObject[] backgroundDrawableObjects;

	// name of the level / planet
	public final String name;

	// changes requested by the level commit at end of frame processing
	// (no concurent modification
	// exception)
	public List<Element> toDelete = new ArrayList<Element>(500);
	/**
	 * commitChanges processes toDelete before toAdd, so additions always land after deletions have
	 * been removed from elements.
	 */
	public List<Element> toAdd = new ArrayList<Element>(500);

	public List<Element> toDeleteDrawOnly = new ArrayList<Element>(500);
	public List<Element> toAddDrawOnly = new ArrayList<Element>(500);

	public List<AnimatedDrawable> toDeleteAnimated = new ArrayList<AnimatedDrawable>(500);
	public List<AnimatedDrawable> toAddAnimated = new ArrayList<AnimatedDrawable>(500);

	/**
	 * Set by requestChangeLevel, requestLevelReinit and requestLeaveArena; commitChanges reads it
	 * together with nextLevelName and nextLevelPortal.
	 */
	boolean changeLevelRequested = false;
	String nextLevelName;
	String nextLevelPortal;

	/**
	 * Turned on, together with the distance below, through
	 * enableColisionDistanceDetectionOverride.
	 */
	public boolean overrideNearbyDistance = false;
	public int nearbyDistanceOverrideValue = 3000;

	public int recommandedMinLevel = 0;
	public int recommandedMaxLevel = 0;

	public int musicResourceId = -1;
	public Background.BackImage backGroundImage = Background.BackImage.Black_default;

	// static Drawable used by all pnt for drawing
	public static Drawable pointDrawable;

	/**
	 * Consumed at the end of commitChanges and cleared there only when the player ship is not
	 * marked removed, so the request waits until that is true.
	 */
	private boolean requestPlayerMooveToQueueEnd = false;

	// hook called when level did something interesting for missions
	public LevelAnimator animator;

	/**
	 * Portal the player entered by, recorded in placeInitialPlayerPos; requestLevelReinit passes
	 * it back as the entry portal so a reinit brings the player to the same spot.
	 */
	private String initialEnteringPortalName;

	public Map<Integer, Element> multiplayerElementIds;

	/**
	 * The elements list is kept as given, while the draw-only, animated and id-map containers are
	 * created fresh; name and the recommended level range are copied from the LevelId.
	 */
	public Level(final LevelId id, final List<Element> elements, final LevelAnimator animator) {
		this.id = id;
		this.elements = elements;
		this.drawOnlyelements = new ArrayList<Element>(500);
		this.animatedElements = new ArrayList<AnimatedDrawable>(500);
		name = id.levelName;
		this.recommandedMaxLevel = id.levelMax;
		this.recommandedMinLevel = id.levelMin;
		this.animator = animator;
		// A ConcurrentHashMap does not accept null keys, so every id stored or removed here must
		// be non-null.
		multiplayerElementIds = new ConcurrentHashMap<Integer, Element>(500);
	}

	/**
	 * Shared scratch vector reused by addRandomAsteThatTargetPlayer and
	 * findClosestAsteroidInRange, so those calls must not overlap.
	 */
	Vector2 tempVector = new Vector2(0, 0);

	/**
	 * Writes into dest a point at a random whole-degree angle (0 to 359) around locationPoint;
	 * only dest is changed, and locationPoint too only if both refer to the same vector.
	 */
	public static void getRandomLocationCirclePoint(final Vector2 locationPoint, final Vector2 dest, final int radiusMiddle, final int radiusSpread) {
		final int azimut = (int) (Math.random() * 360);
		final double teta = Math.toRadians(azimut);
		final float cosTeta = FloatMath.cos((float) teta);
		final float sinTeta = FloatMath.sin((float) teta);
		// ------------------------
		dest.setSameAs(locationPoint);
		// Distance is radiusMiddle plus a value in [-radiusSpread, radiusSpread), truncated toward
		// zero by the int cast; with radiusMiddle 1000 and radiusSpread 200 it lies between 800
		// and 1199, and at azimut 0 dest becomes location plus (variation, 0).
		final int variation = (int) ((-radiusSpread) + (Math.random() * radiusSpread * 2)) + radiusMiddle;
		dest.x += cosTeta * variation;
		dest.y += sinTeta * variation;
	}

	/**
	 * Puts the player ship at the origin with no speed and records the starting gate name, so a
	 * later reinit sends the same name back through placeInitialPlayerPos.
	 */
	private void placePlauerForGameBegins() {
		final PlayerShip p = ObjectRegistry.INSTANCE.playerShip;
		p.position.set(0, 0);
		p.speed.set(0, 0);
		initialEnteringPortalName = "VECTOR00_GATE";
	}

	/**
	 * Unlike requestChangeLevel, this does not notify the current mission's engine before the
	 * jump.
	 */
	private void requestLeaveArena() {
		// go on sol planet and inject player on galactic arena portal
		this.nextLevelName = "heliostat";
		this.nextLevelPortal = "> galactic arena <";
		changeLevelRequested = true;
	}

	/**
	 * Only elements already in the list are touched; portals still waiting in toAdd keep their
	 * current canBeUsed value.
	 */
	private void tooglePortal(final boolean canBeUsed) {
		int size = elements.size();
		for (int i = 0; i < size; i++) {
			Element e = elements.get(i);
			if (e instanceof Portal) {
				Portal p = (Portal) e;
				p.canBeUsed = canBeUsed;
			}
		}
	}

	// -------------------------------

	public void addMissileFrom(final float x, final float y) {
		Missile m = GamePools.newMissile().init(10, 800, 60, null, ObjectRegistry.INSTANCE.playerShip, AlterationSpecs.DEFAULT);
		m.position.set(x, y);
		// Starts from the unit vector (0, -1) and rotates it by the ship's spin, converted from
		// degrees, so the missile leaves along the ship's heading.
		m.speed.set(0, -1);
		m.speed.applyRotatation(Math.toRadians(ObjectRegistry.INSTANCE.playerShip.spin));
		m.spin = ObjectRegistry.INSTANCE.playerShip.spin;
		// Queued rather than added directly, so the missile appears only after the next
		// commitChanges.
		this.toAdd.add(m);
	}

	/**
	 * give a name to all enemy ships of a given class for ship nav.
	 */
	public void addNameToAllEnemies(final Class clazz, final String nameSpec) {
		int size = elements.size();
		for (int i = 0; i < size; i++) {
			Element e = elements.get(i);
			// The cast means clazz must be Ennemis or a subclass; any other matching class raises
			// ClassCastException.
			if (clazz.isInstance(e)) {
				((Ennemis) e).setSpecificName(nameSpec);
			}
		}
	}

	/**
	 * Spawns an asteroid 4000 to 4799 units from a point offset from the player by up to 1500 on
	 * each axis, moving back along the same angle at speedMin up to speedMin+1.7. Example: azimut
	 * 0, zero offset, distance 4000 gives a spawn at player.x+4000 with velocity (-speed, 0); with
	 * a non-zero offset it passes beside the player rather than through it.
	 */
	public void addRandomAsteThatTargetPlayer(final float speedMin) {
		final int azimut = (int) (Math.random() * 360);
		final double teta = Math.toRadians(azimut);
		final float cosTeta = FloatMath.cos((float) teta);
		final float sinTeta = FloatMath.sin((float) teta);
		// ------------------------
		tempVector.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
		final float startswipx = (float) (-1500 + Math.random() * 1500 * 2);
		final float startswipy = (float) (-1500 + Math.random() * 1500 * 2);
		tempVector.add(startswipx, startswipy);
		int distRandom = (int) (Math.random() * 800);
		distRandom += 4000;
		tempVector.x += distRandom * cosTeta;
		tempVector.y += distRandom * sinTeta;
		// A separate vector is needed because tempVector is overwritten with the velocity just
		// below.
		final Vector2 pos = new Vector2();
		pos.setSameAs(tempVector);
		float speed = speedMin + (float) (Math.random() * 1.7f);
		// ---
		// send to player
		tempVector.x = -cosTeta * speed;
		tempVector.y = -sinTeta * speed;
		Asteroid e = GamePools.newRandomSizeAsteroid(true)
				.init(pos, tempVector, (float) (-1.0 + Math.random() * 2.0));
		e.enableLifeLimit();
		toAdd.add(e);
	}

	/**
	 * Does nothing when no portal has that name. Matches are collected first and removed
	 * afterwards so the indexed loop keeps a stable size. Removal here goes straight to elements,
	 * bypassing toDelete, recycling and the id map.
	 */
	public void cleanDoors(final String portalName) {
		final Portal portal = findPortalByName(portalName);
		if (portal != null) {
			final Vector2 center = portal.position;
			List<Element> toRemove = new ArrayList<Element>();
			RemoveZone r = new RemoveZone(center, ASTEOID_CLEAR_RANGE, ENNEMIS_CLEAR_RANGE);
			final int size = this.elements.size();
			for (int i = 0; i < size; i++) {
				Element e = this.elements.get(i);
				if ((!e.doNotRemoveWhenCleanDoors) && r.touch(e)) {
					toRemove.add(e);
				}
			}
			for (Element elem : toRemove) {
				elements.remove(elem);
			}
		}
	}

	/**
	 * Fixed order: element deletes, element adds, animated deletes and adds, draw-only deletes and
	 * adds, then the level jump, then the player reorder. Null entries are skipped only in
	 * toDelete.
	 */
	public void commitChanges() {
		Element curElem;
		// delete--
		int size = this.toDelete.size();

		for (int i = 0; i < size; i++) {
			curElem = this.toDelete.get(i);
			if (curElem != null) {
				// Dropping the id first means getElementById stops returning the element once it
				// has been recycled.
				multiplayerElementIds.remove(curElem.objectId);
				curElem.recycleToPool();
				// List.remove(Object) is a linear search and removes only the first occurrence.
				this.elements.remove(curElem);
			}
		}
		this.toDelete.clear();
		// add--
		size = this.toAdd.size();
		for (int i = 0; i < size; i++) {
			curElem = this.toAdd.get(i);
			this.elements.add(curElem);
		}
		this.toAdd.clear();
		// -- animated delete
		size = this.toDeleteAnimated.size();
		for (int i = 0; i < size; i++) {
			AnimatedDrawable obj = toDeleteAnimated.get(i);
			obj.recycleToPool();
			this.animatedElements.remove(obj);
		}
		this.toDeleteAnimated.clear();
		// --- animated add
		size = this.toAddAnimated.size();
		for (int i = 0; i < size; i++) {
			this.animatedElements.add(this.toAddAnimated.get(i));
		}
		this.toAddAnimated.clear();
		// delete--
		size = this.toDeleteDrawOnly.size();
		for (int i = 0; i < size; i++) {
			curElem = this.toDeleteDrawOnly.get(i);
			curElem.recycleToPool();
			this.drawOnlyelements.remove(curElem);
		}
		this.toDeleteDrawOnly.clear();
		// add--
		size = this.toAddDrawOnly.size();
		for (int i = 0; i < size; i++) {
			curElem = this.toAddDrawOnly.get(i);
			this.drawOnlyelements.add(curElem);
		}
		this.toAddDrawOnly.clear();
		// change level if request
		if (changeLevelRequested) {
			// reset empties every list before the jump, so nothing queued in this level survives
			// into the next.
			reset();
			// The player's current life is stored, truncated to an int, so it can be carried
			// across the jump.
			ObjectRegistry.INSTANCE.game.playerInfo.curlife = (int) PlayerShip.instance().life;
			LevelBuilder.jumpToLevel(this.nextLevelName, this.nextLevelPortal);
		}
		//re add player to the queue to do him draw top of others stuff
		if(this.requestPlayerMooveToQueueEnd && ! ObjectRegistry.INSTANCE.playerShip.removed){
			// Removing then re-adding puts the ship last in the list; if it was absent, remove
			// does nothing and add still appends it.
			this.elements.remove(ObjectRegistry.INSTANCE.playerShip);
			this.elements.add(ObjectRegistry.INSTANCE.playerShip);
			requestPlayerMooveToQueueEnd=false;
		}
	}

	/**
	 * Counts every Ennemis instance, including dead or removed ones, unlike
	 * isThereMoreEnnemiesThan.
	 */
	public int countEnemiesInLevel() {
		final int size = this.elements.size();
		Element curElem;
		int nbEnnemies = 0;
		for (int i = 0; i < size; i++) {
			curElem = this.elements.get(i);
			if (curElem instanceof Ennemis) {
				nbEnnemies++;
			}
		}
		return nbEnnemies;
	}

	public void disableAllPortals() {
		tooglePortal(false);
	}

	public void enableAllPortals() {
		tooglePortal(true);
	}

	public void enableColisionDistanceDetectionOverride(final int distance) {
		this.overrideNearbyDistance = true;
		this.nearbyDistanceOverrideValue = distance;
	}

	/**
	 * find asteroids closer of the midpoint who is in range.
	 */
	public Asteroid findClosestAsteroidInRange(final float x, final float y, final int range) {
		tempVector.set(x, y);
		// Starting at range with a <= comparison accepts an asteroid exactly at range; on equal
		// distances the later element wins, and null is returned when none is close enough.
		float minDist = range;
		Asteroid closestPortal = null;
		final int size = elements.size();
		for (int i = 0; i < size; i++) {
			final Element e = elements.get(i);
			if ((e instanceof Asteroid) && !e.removed) {
				final float dist = e.position.distance(tempVector);
				if (dist <= minDist) {
					minDist = dist;
					closestPortal = (Asteroid) e;
				}
			}
		}
		return closestPortal;
	}

	/**
	 * find asteroids closer of the midpoint who is in range.
	 */
	public Asteroid findClosestAsteroidInRange(final Vector2 midpoint, final int maxDistance) {
		return findClosestAsteroidInRange(midpoint.x, midpoint.y, maxDistance);
	}

	/**
	 * Hidden portals are skipped; canBeUsed is not checked. The strict < keeps the earliest portal
	 * on ties, and null is returned if no visible portal exists.
	 */
	public Portal findClosestPortal(final Vector2 location) {
		Portal closestPortal = null;
		float minDist = 10000000000f;
		final int size = elements.size();
		for (int i = 0; i < size; i++) {
			final Element e = elements.get(i);
			if (e instanceof Portal) {
				final float dist = location.distance(e.position);
				if (dist < minDist) {
					Portal po = (Portal) e;
					if (!po.hidden) {
						minDist = dist;
						closestPortal = (Portal) e;
					}
				}
			}
		}
		return closestPortal;
	}

	/**
	 * Returns the first match: a Portal whose portalName equals the argument, or a LockedPortal
	 * whose originalName does. Each portalName and originalName reached must be non-null, since
	 * equals is called on them.
	 */
	public Portal findPortalByName(final String portalName) {
		if (portalName == null) {
			return null;
		}
		final int size = this.elements.size();
		Element e;
		for (int i = 0; i < size; i++) {
			e = this.elements.get(i);
			if (e instanceof Portal) {
				Portal portal = (Portal) e;
				if (portal.portalName.equals(portalName)) {
					return portal;
				}
			}
			if (e instanceof LockedPortal) {
				LockedPortal portal = (LockedPortal) e;
				if (portal.originalName.equals(portalName)) {
					return portal;
				}
			}
		}
		return null;
	}

	/**
	 * First station with an equal name wins; station names must be non-null since equals is called
	 * on them.
	 */
	public Station findStationByName(final String stationName) {
		if (stationName == null) {
			return null;
		}
		final int size = this.elements.size();
		for (int i = 0; i < size; i++) {
			final Element e = elements.get(i);
			if (e instanceof Station) {
				Station station = (Station) e;
				if (station.name.equals(stationName)) {
					return station;
				}
			}
		}
		return null;
	}

	/**
	 * Only sees elements registered in multiplayerElementIds; a null id throws, since
	 * ConcurrentHashMap rejects null keys.
	 */
	public Element getElementById(final Integer id) {
		return multiplayerElementIds.get(id);
	}

	public void getRandomPlayerLocationCirclePoint(final Vector2 dest, final int radiusMiddle, final int radiusSpread) {
		getRandomLocationCirclePoint(ObjectRegistry.INSTANCE.playerShip.position, dest, radiusMiddle, radiusSpread);
	}

	/**
	 * Counts enemies whose attackTarget equals target while in RANDOM_CIVIL_ATTACK or
	 * ATTACK_TARGET activity, returning as soon as the count passes numberShip; with numberShip 2
	 * the third match returns true. Dead or removed enemies are not filtered out.
	 */
	public boolean hasMoreThanEnnemiesAttackingTargetThan(final int numberShip, final Element target) {
		if (target == null) {
			return false;
		}
		final int size = this.elements.size();
		Element curElem;
		int nbEnnemies = 0;
		for (int i = 0; i < size; i++) {
			curElem = this.elements.get(i);
			if ((curElem instanceof Ennemis)) {
				Ennemis enn = (Ennemis) curElem;
				if (enn.attackTarget.equals(target) && (((enn.currentActivity.kind).equals(EnnemisActivity.type.RANDOM_CIVIL_ATTACK)) || ((enn.currentActivity.kind)
						.equals(EnnemisActivity.type.ATTACK_TARGET)))) {
					nbEnnemies++;
					if (nbEnnemies > numberShip) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isThereMoreAttackingPlayerEnemiesThan(final int numShips) {
		final int size = this.elements.size();
		Element e;
		int found = 0;
		// Scans from the end and counts only living, non-removed enemies attacking the player in
		// ATTACK_TARGET activity; numShips 0 returns true on the first such enemy.
		for (int i = size - 1; i >= 0; i--) {
			e = this.elements.get(i);
			if (e instanceof Ennemis) {
				if ((e.life > 0) && !e.removed) {
					Ennemis en = (Ennemis) e;
					if ((en.attackTarget != null) && en.attackTarget.isPlayer && (en.currentActivity != null) && (en.currentActivity.kind
							.equals(EnnemisActivity.type.ATTACK_TARGET))) {
						found++;
					}
					if (found > numShips) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Early exit as soon as living, non-removed enemies exceed numShips; numShips 3 returns true
	 * on the fourth.
	 */
	public boolean isThereMoreEnnemiesThan(final int numShips) {
		final int size = this.elements.size();
		Element e;
		int found = 0;
		for (int i = size - 1; i >= 0; i--) {
			e = this.elements.get(i);
			if (e instanceof Ennemis) {
				if ((e.life > 0) && !e.removed) {
					found++;
					if (found > numShips) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * An empty list, or one holding only enemies with life at or below zero, counts as cleaned;
	 * the removed flag is ignored.
	 */
	public boolean isZoneEnnemyCleaned() {
		final int size = this.elements.size();
		Element e;
		for (int i = 0; i < size; i++) {
			e = this.elements.get(i);
			if ((e instanceof Ennemis) && (e.life > 0f)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Marks asteroids, projectiles and human players through remove(), logs the class of
	 * everything else, then runs commitChanges so queued changes are applied at once.
	 */
	public void multiSwipe() {
		int cleaned = 0;
		for (int i = 0; i < elements.size(); i++) {
			Element elem = elements.get(i);
			if ((elem instanceof Asteroid) || (elem instanceof Projectile) || (elem instanceof HumanPlayer)) {
				cleaned++;
				elem.remove();
			} else {
				Logs.d("Remains " + elem.getClass().toString() + " Id :" + elem.objectId);
			}
		}
		commitChanges();
		Logs.d("swiped " + cleaned + " objects");
	}

	/**
	 * Reused buffer that avoids allocating a list on every pick.
	 */
	List<CivilShip> tempCivilShips = new ArrayList<CivilShip>();

	public CivilShip pickOneRandomCivilNotTransport() {
		tempCivilShips.clear();
		final int size = this.elements.size();
		for (int i = 0; i < size; i++) {
			final Element curElem = this.elements.get(i);
			if (curElem instanceof CivilShip && !(curElem instanceof TransportCivilShip)) {
				tempCivilShips.add((CivilShip) curElem);
			}
		}
		if (tempCivilShips.isEmpty()) {
			return null;
		} else {
			// Math.random() is below 1, so the index always falls within the list.
			return tempCivilShips.get((int) (Math.random() * tempCivilShips.size()));
		}

	}

	/**
	 * The special starting gate puts the player at the origin; otherwise the player takes the
	 * portal's position and initial speed. An unknown or null name throws RuntimeException, since
	 * findPortalByName returns null for both.
	 */
	public void placeInitialPlayerPos(final String portalNameToEnter) {
		if ("VECTOR00_GATE".equals(portalNameToEnter)) {
			placePlauerForGameBegins();
		} else {
			final Portal toEnter = this.findPortalByName(portalNameToEnter);
			if (toEnter != null) {
				final PlayerShip playerShip = ObjectRegistry.INSTANCE.playerShip;
				playerShip.position.setSameAs(toEnter.position);
				playerShip.speed.setSameAs(toEnter.initialPlayerSpeed);
				this.initialEnteringPortalName = portalNameToEnter;
			} else {
				throw new RuntimeException("Gate " + portalNameToEnter + " not found on level " + name);
			}
		}
	}

	/**
	 * Only for team deathmatch in a multiplayer game; other modes do nothing. Each portal's team
	 * flips between A and B, then portals matching the local team turn blue and the rest red.
	 * Example: a team A portal with local team B becomes B and is coloured blue.
	 */
	public void reloadMultiPortalsAfterTeamSwitch() {
		if (MultiplayerGame.isInMulti) {
			switch (MultiplayerGame.gameType) {
				case TEAM_DEATHMATCH: {
					final int size = elements.size();
					for (int i = 0; i < size; i++) {
						Element element = elements.get(i);
						if (element instanceof Portal) {
							Portal portal = (Portal) element;
							portal.team = portal.team.equals(Team.A) ? Team.B : Team.A;
							if (portal.team.equals(MultiplayerGame.team)) {
								portal.r = 0.4f;
								portal.g = 0.4f;
								portal.b = 1f;
								portal.updatePortalName("TEAM BLUE");
							} else {
								portal.r = 1f;
								portal.g = 0.4f;
								portal.b = 0.4f;
								portal.updatePortalName("TEAM RED");
							}
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Size is read once, so remove() must not shrink elements during the loop; matches are only
	 * marked through remove().
	 */
	public void removeAllOf(final Class clazz) {
		int size = elements.size();
		for (int i = 0; i < size; i++) {
			Element current = elements.get(i);
			if (clazz.isInstance(current)) {
				current.remove();
			}
		}
	}

	/**
	 * The mission engine is notified at once, but the jump itself happens at the next
	 * commitChanges.
	 */
	public void requestChangeLevel(final String nextLevel, final String portalNameOnNextLevel) {
		this.nextLevelName = nextLevel;
		this.nextLevelPortal = portalNameOnNextLevel;
		changeLevelRequested = true;
		if (ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onBeforeJump();
		}
	}

	/**
	 * In the galactic arena this always leaves for the arena portal on heliostat; elsewhere it
	 * reloads the same level at the original entry portal, but only if no level change is already
	 * pending, so a requested jump is not overridden.
	 */
	public void requestLevelReinit() {
		// if player is on gallactic arena we do a special reinit
		if (this.id.equals(LevelId.GALACTIC_ARENA)) {
			this.requestLeaveArena();
		} else if (!changeLevelRequested) {
			this.nextLevelName = name;
			this.nextLevelPortal = initialEnteringPortalName;
			changeLevelRequested = true;
		}
	}

	//move player object to the last element of the queue , causing him to do draw on top of all others
	public void requestPlayerGotoLastPosOfElements(){
		this.requestPlayerMooveToQueueEnd=true;
	}
	
	/**
	 * Every element in the main, draw-only and queued lists is marked removed and recycled; the
	 * animated queues and background objects are recycled too. All lists and the id map are then
	 * cleared, but the background array is kept.
	 */
	public void reset() {
		// clean elements by frree buffer used
		final int size = this.elements.size();
		for (int i = 0; i < size; i++) {
			final Element elem = elements.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		int size2 = this.toDelete.size();
		for (int i = 0; i < size2; i++) {
			Element elem = toDelete.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		size2 = this.toAdd.size();
		for (int i = 0; i < size2; i++) {
			Element elem = toAdd.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		size2 = this.toAddDrawOnly.size();
		for (int i = 0; i < size2; i++) {
			Element elem = toAddDrawOnly.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		size2 = this.toDeleteDrawOnly.size();
		for (int i = 0; i < size2; i++) {
			Element elem = toDeleteDrawOnly.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		size2 = this.drawOnlyelements.size();
		for (int i = 0; i < size2; i++) {
			Element elem = drawOnlyelements.get(i);
			elem.removed = true;
			elem.recycleToPool();
		}
		// -----animated
		size2 = this.toAddAnimated.size();
		for (int i = 0; i < size2; i++) {
			AnimatedDrawable elem = toAddAnimated.get(i);
			elem.recycleToPool();
		}
		size2 = this.toDeleteAnimated.size();
		for (int i = 0; i < size2; i++) {
			AnimatedDrawable elem = toDeleteAnimated.get(i);
			elem.recycleToPool();
		}
		// -----background
		if (backgroundDrawableObjects != null) {
			size2 = backgroundDrawableObjects.length;
			for (int i = 0; i < size2; i++) {
				BackgroundDrawableObject back = backgroundDrawableObjects[i];
				back.recycleToPool();
			}
		}
		// clear the lists
		this.toAdd.clear();
		this.toDelete.clear();
		this.toDeleteAnimated.clear();
		this.toAddAnimated.clear();
		this.toDeleteDrawOnly.clear();
		this.drawOnlyelements.clear();
		elements.clear();
		toAddDrawOnly.clear();
		multiplayerElementIds.clear();
	}

	/**
	 * Only team deathmatch has an effect: each HumanPlayer refreshes its radar and shield colours;
	 * other game types do nothing.
	 */
	public void updateOtherPlayerColorRelatedToTeam() {
		// only the main element list is updated, draw-only elements are skipped
		switch (MultiplayerGame.gameType) {
			case TEAM_DEATHMATCH: {
				final int size = elements.size();
				for (int i = 0; i < size; i++) {
					Element element = elements.get(i);
					if (element instanceof HumanPlayer) {
						HumanPlayer hp = (HumanPlayer) element;
						hp.updateRadarAndShieldColor();
					}
				}
			}
			break;
		}
	}

	/**
	 * current level id
	 */
	public LevelId id;
}

/*
 * Builds the Omicron Prime level as a list of elements (three portals, three stations, seventeen
 * wandering civilians and the player ship) plus one shared animator that keeps spawning civilians
 * and reacts when the player attacks them. getOmicronPrimeLevel fills the list through addPortals,
 * addStation and addCivilians, then wraps it in a Level with music and a background planet. The
 * activity arrays and the animator are static, so every civilian given an array shares the same
 * instance, and the animator's counters persist between visits until onPlayerEnterInZone resets
 * them.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.LockedPortal;
import fr.zallatia.spacecorsaJJ.business.world.PlanetDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.GuardianCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.MissionStation;
import fr.zallatia.spacecorsaJJ.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class OmicronPrimeLevelBuilder {

	public static final String TESTLOCKED_PORTAL_ID = "test";
	public static final int LEVEL_MAX = 12;
	public static final int LEVEL_MIN = 10;

	// gates
	public static final Vector2 GATE_TO_ORION_POS = new Vector2(5000f, 0f);
	public static final Vector2 GATE_TO_AERIA_PASSING = new Vector2(1000f, -6000f);
	public static final Vector2 GATE_TO_LOST_PARADISE_POS = new Vector2(-6000f, 1500f);

	// stations
	public static final Vector2 GOODS_STATION_POS = new Vector2(-3000f, 4000f);
	public static final Vector2 SPACESPORT_POSITION = new Vector2(0f, 0f);
	public static final Vector2 CASINO_POSITION = new Vector2(3000f, 4000f);

	// points of pop
	public static final PopPoint ORION_POP = PopPoint.newRight(GATE_TO_ORION_POS);
	/**
	 * Each spawn point is built from its gate position, so moving a gate also moves where
	 * civilians arriving through it appear.
	 */
	public static final PopPoint AERIA_POP = PopPoint.newBottom(GATE_TO_AERIA_PASSING);
	public static final PopPoint LOST_POP = PopPoint.newLeft(GATE_TO_LOST_PARADISE_POS);

	// points by pop
	public static final Vector2 ORION_ESCAPE = new Vector2(ORION_POP.position).add(100, -500f);
	public static final Vector2 AERIA_ESCAPE = new Vector2(AERIA_POP.position).add(-600f, 100f);
	public static final Vector2 LOST_ESCAPE = new Vector2(LOST_POP.position).add(100f, -600f);

	/**
	 * Each array is a script of steps; every script shown ends by moving to the next portal,
	 * waiting 0.6 and disappearing, so civilians leave the level on their own.
	 */
	public static final CivilActivity[] SPACEPORT_TO_RANDOM_ACTIVITY = { CivilActivity.newMooveRandom(SPACESPORT_POSITION, 900),
			CivilActivity.newWait(15f), CivilActivity.newMooveRandom(0, -1500, 7000),
			CivilActivity.newMooveNextPortal(), CivilActivity.newWait(0.6f), CivilActivity.newDiseapear() };
	public static final CivilActivity[] RANDOM_LEAVE_ACTIVITY = {
			CivilActivity.newMooveRandom(SPACESPORT_POSITION, 9000), CivilActivity.newWait(7f),
			CivilActivity.newMooveRandom(SPACESPORT_POSITION, 9000), CivilActivity.newMooveNextPortal(),
			CivilActivity.newWait(0.6f), CivilActivity.newDiseapear() };

	public static final CivilActivity[] ORION_TO_RANDOM_ACTIVITY = { CivilActivity.newMoove(ORION_ESCAPE),
			CivilActivity.newMooveRandom(0f, 0f, 1000), CivilActivity.newWait(15f),
			CivilActivity.newMooveRandom(0, -1500, 7000), CivilActivity.newMooveNextPortal(), CivilActivity.newWait(0.6f),
			CivilActivity.newDiseapear() };
	public static final CivilActivity[] LOST_TO_RANDOM_ACTIVITY = { CivilActivity.newMoove(LOST_ESCAPE),
			CivilActivity.newMooveRandom(2000f, 0f, 1000), CivilActivity.newWait(7f),
			CivilActivity.newMooveRandom(2000, -4500, 7000), CivilActivity.newMooveNextPortal(), CivilActivity.newWait(0.6f),
			CivilActivity.newDiseapear() };
	public static final CivilActivity[] AERIA_TO_RANDOM_ACTIVITY = { CivilActivity.newMoove(AERIA_ESCAPE),
			CivilActivity.newMooveRandom(0, 0, 5000), CivilActivity.newWait(3f),
			CivilActivity.newMooveRandom(0, -1500, 7000), CivilActivity.newMooveNextPortal(), CivilActivity.newWait(0.6f),
			CivilActivity.newDiseapear() };

	/**
	 * Seeds the level with two civilians near the spaceport heading for the Aeria gate and fifteen
	 * scattered widely heading for Lost Paradise, all with strength bounds 10 and 15.
	 */
	private static void addCivilians(List<Element> elements) {
		for (int i = 0; i < 2; i++) {
			CivilShip civil = CivilFactory.newRandomCivil(10, 15);
			civil.setEscapePoint(GATE_TO_AERIA_PASSING);
			civil.setPosition(SPACESPORT_POSITION);
			// Offsets by up to ±1000 on each axis, e.g. a random value of 0.75 gives 0.75 * 2000 -
			// 1000 = 500; the in-place add is then passed back through setPosition.
			civil.position.add((float) (Math.random() * 2000 - 1000), (float) (Math.random() * 2000 - 1000));
			civil.setPosition(civil.position);
			civil.setActivity(SPACEPORT_TO_RANDOM_ACTIVITY);
			elements.add(civil);
		}

		for (int i = 0; i < 15; i++) {
			CivilShip civil = CivilFactory.newRandomCivil(10, 15);
			civil.setEscapePoint(GATE_TO_LOST_PARADISE_POS);
			civil.setPosition(SPACESPORT_POSITION);
			// Same scheme with a ±8000 spread around the spaceport.
			civil.position.add((float) (Math.random() * 16000 - 8000), (float) (Math.random() * 16000 - 8000));
			civil.setPosition(civil.position);
			civil.setActivity(RANDOM_LEAVE_ACTIVITY);
			elements.add(civil);
		}

	}

	/**
	 * Creates two level-12 turrets at x 4600 and 5400, which is ±400 around the Orion gate at x
	 * 5000, and ties them to a locked portal under TESTLOCKED_PORTAL_ID; only the turrets go into
	 * elements, and the portal is returned for the caller to add.
	 */
	private static Portal addLockedPortal(List<Element> elements) {

		List turrets = new ArrayList();
		turrets.add(EnnemisFactory.newAlienTourelle(12).initPosition(4600f, 200f));
		turrets.add(EnnemisFactory.newAlienTourelle(12).initPosition(5400f, -200f));
		LockedPortal lockedPortal = GamePools.newLockedPortal().init("> orion <", turrets, TESTLOCKED_PORTAL_ID);

		((List) elements).add(turrets.get(0));
		((List) elements).add(turrets.get(1));
		return lockedPortal;
	}

	/**
	 * Each portal is named after its destination, jumps to that level's "> omicron prime <"
	 * portal, and gives the arriving player a speed of 7 pointing from the gate toward the origin:
	 * (-7, 0) at x 5000, (0, 7) at y -6000, (7, 0) at x -6000.
	 */
	public static void addPortals(List<Element> elements) {
		Portal portal = GamePools.newPortal().init("> orion <");
		portal.jumpLevelName = "orion";
		portal.jumpPortalName = "> omicron prime <";
		portal.position.setSameAs(GATE_TO_ORION_POS);
		portal.initialPlayerSpeed.set(-7, 0);
		portal.initialPlayerSpin = 0f;
		elements.add(portal);

		portal = GamePools.newPortal().init("> aeria passing <");
		portal.jumpLevelName = "aeria passing";
		portal.jumpPortalName = "> omicron prime <";
		portal.position.setSameAs(GATE_TO_AERIA_PASSING);
		portal.initialPlayerSpeed.set(0, 7);
		portal.initialPlayerSpin = 0f;
		elements.add(portal);

		portal = GamePools.newPortal().init("> lost paradise <");
		portal.jumpLevelName = "lost paradise";
		portal.jumpPortalName = "> omicron prime <";
		portal.position.setSameAs(GATE_TO_LOST_PARADISE_POS);
		portal.initialPlayerSpeed.set(7, 0);
		portal.initialPlayerSpin = 0f;
		elements.add(portal);

	}

	private static void addStation(List<Element> elements) {

		// The spaceport sits at the origin, where both civilian seeding and several wander scripts
		// are centred.
		MissionStation spacePortStation = GamePools.newMissionStation().init(SPACESPORT_POSITION, "omicron spaceport");
		spacePortStation.r = 1f;
		spacePortStation.b = 0.6f;
		spacePortStation.g = .8f;
		elements.add(spacePortStation);

		ThreeDockStation goodzStation = GamePools.newThreeDockStation().init(GOODS_STATION_POS,
				UniverseName.STATION_OMICRON_PRIME_GOODS);
		goodzStation.r = .7f;
		goodzStation.g = .8f;
		goodzStation.b = 1f;
		// The goods station buys every type the player may sell and sells six item types in
		// unlimited quantity.
		goodzStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.callMobileSeller));
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.galiumLaserLevel12));
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.argonLaserLevel13));
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.cobaltLaserLevel13));
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.healerShieldLevel11));
		goodzStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.xenonShieldLevel12));
		elements.add(goodzStation);

		// The casino is added with no colour override, unlike the two other stations.
		elements.add(GamePools.newCasinoStation().init(CASINO_POSITION, "omicron casino"));
	}

	enum CivilPop {
		FROM_ORION_TO_RANDOM, FROM_AERIA_TO_RANDOM, FROM_LOST_TO_RANDOM;
		/**
		 * Math.random() is in [0, 1), so the index is 0 to 2; e.g. 0.7 * 3 = 2.1 gives 2,
		 * FROM_LOST_TO_RANDOM.
		 */
		public final static CivilPop random() {
			int tousenum = (int) (Math.random() * values().length);
			return values()[tousenum];
		}

	};

	/**
	 * One instance drives every Omicron Prime level built here, so its fields are shared state
	 * across level creations.
	 */
	public static final LevelAnimator omicronPrimeAnimator = new LevelAnimator() {
		int numberOfCivilAttacked = 0;
		boolean revolteCivil = false;
		// Two attacks on civilians trigger a revolt.
		int numberOfCivilAttackThresold = 2;
		public GuardianCivilShip guardianCivilShip = null;

		// Each branch gives the ship an escape point, a spawn side and a script, then queues it
		// through ObjectRegistry rather than adding it to the list directly.
		public void popRandomCivil() {
			CivilShip civilship = CivilFactory.newRandomCivil(10, 15);
			CivilPop selected = CivilPop.random();
			switch (selected) {
			case FROM_ORION_TO_RANDOM:
				applyCivilFromOrion(civilship);
				break;
			case FROM_AERIA_TO_RANDOM:
				applyCivilFromAeria(civilship);
				break;
			case FROM_LOST_TO_RANDOM:
				applyCivilFromLost(civilship);
				break;
			}

		}

		private void applyCivilFromLost(CivilShip civilship) {
			civilship.setEscapePoint(GATE_TO_LOST_PARADISE_POS);
			civilship.applyPopPoint(LOST_POP);
			civilship.setActivity(LOST_TO_RANDOM_ACTIVITY);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(civilship);
		}

		// Civilians arriving from Orion get the Aeria gate as escape point, the same as the Aeria
		// branch.
		private void applyCivilFromOrion(CivilShip civilship) {
			civilship.setEscapePoint(GATE_TO_AERIA_PASSING);
			civilship.applyPopPoint(ORION_POP);
			civilship.setActivity(ORION_TO_RANDOM_ACTIVITY);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(civilship);
		}

		private void applyCivilFromAeria(CivilShip civilship) {
			civilship.setEscapePoint(GATE_TO_AERIA_PASSING);
			civilship.applyPopPoint(AERIA_POP);
			civilship.setActivity(AERIA_TO_RANDOM_ACTIVITY);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(civilship);
		}

		@Override
		public void onCivilAttackedByPlayer(CivilShip civilship) {
			// Example: the first attack makes the count 1, the second reaches 2 and starts a
			// revolt with dialog; startCivilRevolte resets the count, and revolteCivil stays true,
			// so later attacks spawn no further guardian until the player re-enters the zone.
			numberOfCivilAttacked++;
			if (!revolteCivil && numberOfCivilAttacked >= numberOfCivilAttackThresold) {
				startCivilRevolte(true);
			}
		}

		@Override
		public void onElementKilledByPlayer(Element element) {
			// guardianCivilShip is null before any revolt, and equals(null) is false, so kills
			// then do nothing; killing a guardian spawns a tougher replacement without dialog.
			if (element.equals(guardianCivilShip))
				startCivilRevolte(false);
		}

		// Marks the revolt, spawns a guardian at the Aeria pop point, queues it, asks the level to
		// send the player to the elements' last position, and makes the guardian attack the
		// player.
		public void startCivilRevolte(boolean withDiag) {
			if (withDiag)
				ObjectRegistry.INSTANCE.game.gameThread.showDialog(R.drawable.character_police_force,
						R.string.omicronPoliceName, R.string.omicronCivilRevolteText, 2000);
			revolteCivil = true;
			numberOfCivilAttacked = 0;

			guardianCivilShip = CivilFactory.newGuardianCivilShip(15);
			guardianCivilShip.applyPopPoint(AERIA_POP);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(guardianCivilShip);
			ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
			guardianCivilShip.attackPlayerIfItNotTheCaseAlready();
			guardianCivilShip.r = 0.627451f;
			guardianCivilShip.g = 0.5176471f;
			guardianCivilShip.b = 0.7490196f;
			// a guardian replacing a killed one is four times tougher
			if (!withDiag) {
				// Both life and maxLife are scaled so the replacement starts at full health.
				guardianCivilShip.life *= 4;
				guardianCivilShip.maxLife *= 4;
			}
		}

		@Override
		public void onEverySecond() {
			// With a 0.25 chance per call, a civilian spawns on average once every four calls.
			if (Math.random() < 0.25)
				popRandomCivil();
		}

		@Override
		public void onPlayerEnterInZone() {
			super.onPlayerEnterInZone();
			// Resetting here lets a revolt start again on each visit; guardianCivilShip is left as
			// it was.
			numberOfCivilAttacked = 0;
			revolteCivil = false;
		};

	};

	/**
	 * Portals, stations and civilians are added before the player ship, which is the shared
	 * PlayerShip instance.
	 */
	public static Level getOmicronPrimeLevel() {

		List<Element> list = new ArrayList<Element>();
		addPortals(list);
		addStation(list);
		addCivilians(list);
		list.add(PlayerShip.instance());
		Level niveau = new Level(LevelId.OMICRON_PRIME, list, omicronPrimeAnimator);
		niveau.musicResourceId = R.raw.space2;
		niveau.backGroundImage = Background.BackImage.Blue;
		niveau.backgroundDrawableObjects = new BackgroundDrawableObject[] { GamePools.newPlanetDrawable().init(
				PlanetDrawableObject.Kind.red_planet, Vector2.ZERO, 12f) };
		return niveau;
	}
}

/*
 * Builds the Highway level: a lane along y=0 between the lost paradise gate (x=20000) and a
 * disabled left gate (x=-30000), a trade station, civilians spread along the lane, and the player
 * ship. Civilians follow fixed CivilActivity scripts: right-to-left traffic runs at positive y,
 * left-to-right at negative y, transports near 600 and others near 3000, and each script ends at
 * the far gate with a short wait and a disappear. At run time highwayAnimator may spawn a civilian
 * at a gate each second, and it can call police when a non-police civilian is attacked. While the
 * OMICRON_PRIME_DEFEND_CIVILIANS mission is current, every created civilian gets
 * allowPlayerDamage.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilFactory;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.PoliceShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.TransportCivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.AlienTradeStation;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class HighwayLevelBuilder {
	public static final int LEVEL_MIN = 12;
	public static final int LEVEL_MAX = 16;
	public static final Vector2 GATE_TO_LOST_PARADISE_POS = new Vector2(20000, 0);
	public static final Vector2 GATE_TO_LEFT_SECTOR_POS = new Vector2(-30000, 0);
	public static final Vector2 HIGHWAY_GOODS_STATION_POS = new Vector2(-2000, 5500);
	public static final String STATION_NAME = "general store";

	/**
	 * Absolute y of the two lanes. Right-to-left scripts use +, left-to-right scripts use −.
	 */
	public static final int TRANSPORTER_LINE = 600;
	public static final int OTHER_CIVILIANS_LINE = 3000;
	static final Vector2 POLICE_POP_POS = new Vector2(10, 10);
	public static final PopPoint LOST_PARADIZE_POP = PopPoint.newRight(GATE_TO_LOST_PARADISE_POS);
	/**
	 * The gate offset by (400, 900), giving (20400, 900). This is where right-to-left transports
	 * start.
	 */
	public static final Vector2 GATE_TO_LOST_PARADISE_ESCAPE = new Vector2(GATE_TO_LOST_PARADISE_POS).add(400, 900);

	public static final PopPoint LEFT_SECTOR_POP = PopPoint.newLeft(GATE_TO_LEFT_SECTOR_POS);
	/**
	 * Gives (-30400, -900), the start point of left-to-right transports.
	 */
	public static final Vector2 LEFT_SECTOR_ESCAPE = new Vector2(GATE_TO_LEFT_SECTOR_POS).add(-400, -900);

	/**
	 * Scratch vector shared by both addExisting methods and overwritten on every call.
	 */
	private static final Vector2 tempVector = new Vector2();

	/**
	 * Script for civilians placed at build time. They go to a random point near x=-29000 (gate x +
	 * 1000) at y=600, then to the gate, wait 0.4 and disappear.
	 */
	public static final CivilActivity[] ACTIVITY_RIGHT_TO_LEFT_FOR_EXISTING = { CivilActivity.newMooveRandom(
			GATE_TO_LEFT_SECTOR_POS.x + 1000, 600, 100), CivilActivity.newMoove(GATE_TO_LEFT_SECTOR_POS),
			CivilActivity.newWait(0.4f), CivilActivity.newDiseapear(), };

	public static final CivilActivity[] ACTIVITY_LEFT_TO_RIGHT_FOR_EXISTING = { CivilActivity.newMooveRandom(
			GATE_TO_LOST_PARADISE_POS.x - 1000, -600, 100), CivilActivity.newMoove(GATE_TO_LOST_PARADISE_POS),
			CivilActivity.newWait(0.4f), CivilActivity.newDiseapear(), };

	/**
	 * Waypoints run x=19000, then the midpoint (20000 + -30000)/2 = -5000, then -29000. They stay
	 * on y=600 before dropping to y=0 near the left gate.
	 */
	public static final CivilActivity[] TRANSPORT_ACTIVITY_RIGHT_TO_LEFT = { CivilActivity
			.newMoove(GATE_TO_LOST_PARADISE_ESCAPE),
			CivilActivity.newMooveRandom(GATE_TO_LOST_PARADISE_POS.x - 1000, TRANSPORTER_LINE, 300),
			CivilActivity.newMooveRandom((GATE_TO_LOST_PARADISE_POS.x + GATE_TO_LEFT_SECTOR_POS.x) / 2, TRANSPORTER_LINE, 500),
			CivilActivity.newMooveRandom(GATE_TO_LEFT_SECTOR_POS.x + 1000, 0, 700),
			CivilActivity.newMoove(GATE_TO_LEFT_SECTOR_POS), CivilActivity.newWait(0.4f),
			CivilActivity.newDiseapear(), };

	/**
	 * Starts beyond the escape point at (21900, 900), which is escape x 20400 + 1500. It then
	 * follows the y=3000 lane to the left gate.
	 */
	public static final CivilActivity[] CLASSIC_ACTIVITY_RIGHT_TO_LEFT = { CivilActivity.newMoove(
			GATE_TO_LOST_PARADISE_ESCAPE.x + 1500, GATE_TO_LOST_PARADISE_ESCAPE.y),
			CivilActivity.newMooveRandom(GATE_TO_LOST_PARADISE_POS.x - 1000, OTHER_CIVILIANS_LINE, 400),
			CivilActivity.newMooveRandom((GATE_TO_LOST_PARADISE_POS.x + GATE_TO_LEFT_SECTOR_POS.x) / 2, OTHER_CIVILIANS_LINE, 1400),
			CivilActivity.newMooveRandom(GATE_TO_LEFT_SECTOR_POS.x + 1000, OTHER_CIVILIANS_LINE, 100),
			CivilActivity.newMoove(GATE_TO_LEFT_SECTOR_POS), CivilActivity.newWait(0.3f),
			CivilActivity.newDiseapear(), };

	/**
	 * Mirror of the right-to-left transport script: it starts at (-30400, -900) and follows y=-600
	 * toward the lost paradise gate.
	 */
	public static final CivilActivity[] TRANSPORT_ACTIVITY_LEFT_TO_RIGHT = {

	CivilActivity.newMoove(LEFT_SECTOR_ESCAPE),
			CivilActivity.newMooveRandom(GATE_TO_LEFT_SECTOR_POS.x + 1000, -TRANSPORTER_LINE, 300),
			CivilActivity.newMooveRandom((GATE_TO_LOST_PARADISE_POS.x + GATE_TO_LEFT_SECTOR_POS.x) / 2, -TRANSPORTER_LINE, 500),
			CivilActivity.newMooveRandom(GATE_TO_LOST_PARADISE_POS.x - 1000, 0, 700),
			CivilActivity.newMoove(GATE_TO_LOST_PARADISE_POS), CivilActivity.newWait(0.4f),
			CivilActivity.newDiseapear(), };

	/**
	 * Mirror of the classic script: it starts at (-31900, -900) and follows y=-3000.
	 */
	public static final CivilActivity[] CLASSIC_ACTIVITY_LEFT_TO_RIGHT = {

	CivilActivity.newMoove(LEFT_SECTOR_ESCAPE.x - 1500, LEFT_SECTOR_ESCAPE.y),
			CivilActivity.newMooveRandom(GATE_TO_LEFT_SECTOR_POS.x + 1000, -OTHER_CIVILIANS_LINE, 400),
			CivilActivity.newMooveRandom((GATE_TO_LOST_PARADISE_POS.x + GATE_TO_LEFT_SECTOR_POS.x) / 2, -OTHER_CIVILIANS_LINE, 1400),
			CivilActivity.newMooveRandom(GATE_TO_LOST_PARADISE_POS.x - 1000, -OTHER_CIVILIANS_LINE, 100),
			CivilActivity.newMoove(GATE_TO_LOST_PARADISE_POS), CivilActivity.newWait(0.3f),
			CivilActivity.newDiseapear(), };

	private static void addExistingCivilLeftToRight(int x, List<Element> output) {
		CivilShip ship = CivilFactory.newRandomCivil(13, 15, 0.45, 0.9);

		// Left-to-right ships get spin 0, and right-to-left ones get 180.
		ship.spin = 0;
		// x is jittered within ±100 of the slot. A transport lands with y in [-900, -300), centred
		// on -600. Others land in [-3300, -2700), centred on -3000.
		if (ship instanceof TransportCivilShip)
			tempVector.set((float) (x - 100 + Math.random() * 200), (float) (-900 + Math.random() * 600));
		else
			tempVector.set((float) (x - 100 + Math.random() * 200), (float) (-3300 + Math.random() * 600));

		ship.setPosition(tempVector);
		ship.setActivity(ACTIVITY_LEFT_TO_RIGHT_FOR_EXISTING);
		if (isMissionHighWayDefendActive())
			ship.allowPlayerDamage = true;
		output.add(ship);
	}

	private static void addExistingCivilRightToLeft(int x, List<Element> output) {
		CivilShip ship = CivilFactory.newRandomCivil(13, 15, 0.45, 0.9);

		ship.spin = 180;
		// Transports land with y in [300, 900) and others in [2700, 3300), the positive lanes.
		if (ship instanceof TransportCivilShip)
			tempVector.set((float) (x - 100 + Math.random() * 200), (float) (300 + Math.random() * 600));
		else
			tempVector.set((float) (x - 100 + Math.random() * 200), (float) (2700 + Math.random() * 600));

		ship.setPosition(tempVector);
		ship.setActivity(ACTIVITY_RIGHT_TO_LEFT_FOR_EXISTING);
		if (isMissionHighWayDefendActive())
			ship.allowPlayerDamage = true;
		output.add(ship);
	}

	public static void addOriginalCivilians(List<Element> output) {
		// Slots run from x=19100 down in steps of 500 while above -29100, so 19100, 18600, …
		// -28900. That is 97 civilians, each with a 50/50 direction.
		for (int x = (int) GATE_TO_LOST_PARADISE_POS.x - 900; x > GATE_TO_LEFT_SECTOR_POS.x + 900; x -= 500) {

			if (Math.random() < 0.5)
				addExistingCivilRightToLeft(x, output);
			else
				addExistingCivilLeftToRight(x, output);

		}
	}

	public static void addPortals(List<Element> output) {
		Portal to = GamePools.newPortal().init("> lost paradise <");
		to.jumpLevelName = "lost paradise";
		to.jumpPortalName = "> highway <";
		to.position.setSameAs(GATE_TO_LOST_PARADISE_POS);
		to.initialPlayerSpeed.set(-7.0f, 0.0f);
		to.initialPlayerSpin = 0.0f;
		// Both portals use the same countdown value.
		to.jump_countdown_time = 1000;

		output.add(to);

		to = GamePools.newPortal().init("COMING SOON");
		to.jumpLevelName = "aeria passing";
		to.jumpPortalName = "> omicron prime <";
		to.position.setSameAs(GATE_TO_LEFT_SECTOR_POS);
		// The portal is placed and labelled but marked unusable, so its jump targets are not
		// reached through it.
		to.canBeUsed = false;
		to.initialPlayerSpeed.set(0f, 7.0f);
		to.initialPlayerSpin = 0.0f;
		to.jump_countdown_time = 1000;
		output.add(to);
	}

	public static void addStation(List<Element> output) {
		AlienTradeStation station = GamePools.newAlienTradeStation().init(HIGHWAY_GOODS_STATION_POS, STATION_NAME);
		// The RGB channels are normalised to 0..1 by float division, so 204/255 is 0.8.
		station.r = 240 / 255f;
		station.g = 240 / 255f;
		station.b = 204 / 255f;
		// The station buys every player-sellable type and sells unlimited goodBooster and water.
		station.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);

		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.goodBooster));
		station.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.water));

		output.add(station);
	}

	public static final LevelAnimator highwayAnimator = new LevelAnimator() {
		// Evaluated once, when the static animator is created. It takes the player level at that
		// moment, with a floor of 17. Later police kills raise it, and the value persists across
		// visits because the animator is shared.
		int responseForce = Math.max(17, ObjectRegistry.INSTANCE.game.playerInfo.level);

		private void popCivilianFromLeftPortal() {

			CivilShip ship = CivilFactory.newRandomCivil(13, 15, 0.45, 0.9);

			if (isMissionHighWayDefendActive())
				ship.allowPlayerDamage = true;
			ship.applyPopPoint(LEFT_SECTOR_POP);
			if (ship instanceof TransportCivilShip)
				ship.setActivity(TRANSPORT_ACTIVITY_LEFT_TO_RIGHT);
			else
				ship.setActivity(CLASSIC_ACTIVITY_LEFT_TO_RIGHT);

			// Queued through the registry, because the level is already running when the animator
			// spawns ships.
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ship);
		}

		private void popCivilianFromRightPortal() {

			CivilShip ship = CivilFactory.newRandomCivil(13, 15, 0.45, 0.9);

			ship.applyPopPoint(LOST_PARADIZE_POP);
			if (isMissionHighWayDefendActive())
				ship.allowPlayerDamage = true;
			if (ship instanceof TransportCivilShip)
				ship.setActivity(TRANSPORT_ACTIVITY_RIGHT_TO_LEFT);
			else
				ship.setActivity(CLASSIC_ACTIVITY_RIGHT_TO_LEFT);
			ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ship);
		}

		@Override
		public void onCivilAttackedByPlayer(CivilShip ship) {
			// Attacks on police never call help; other civilians call it with a 50% chance.
			if (ship instanceof PoliceShip)
				return;
			if (Math.random() < 0.5)
				onCivilianAskForHelp();
		}

		public void onCivilianAskForHelp() {
			// The loop spawns count − 1 ships. Up to responseForce 20 that is one ship; at 22,
			// count = 22 − 20 + 3 = 5, so four ships.
			int count = 2;
			if (responseForce > 20)
				count = responseForce - 20 + 3;

			Portal nearest = ObjectRegistry.INSTANCE.game.currentLevel
					.findClosestPortal(ObjectRegistry.INSTANCE.playerShip.position);
			// With no portal in the level, no police are spawned.
			if (nearest != null)
				for (int i = 1; i < count; i++) {
					PoliceShip ship = CivilFactory.newPolice(responseForce);
					// Police appear at the portal nearest the player and immediately switch to
					// attacking the player.
					ship.applyPopPoint(nearest.position, 0, POLICE_POP_POS);
					ship.setAtackPlayerMode();
					ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ship);
				}
		}

		@Override
		public void onElementKilledByPlayer(Element e) {
			super.onElementKilledByPlayer(e);
			if (e instanceof PoliceShip) {
				// Each police kill makes the next response larger, because the count and the
				// newPolice argument both come from responseForce.
				responseForce++;
			}
		}

		@Override
		public void onEverySecond() {
			popCivil();
		}

		public void popCivil() {
			// There is a 30% chance of no spawn each second; otherwise each gate has an even
			// split, so about 35% per gate.
			if (Math.random() < 0.3)
				return;
			if (Math.random() < 0.5)
				popCivilianFromRightPortal();
			else
				popCivilianFromLeftPortal();
		}
	};

	public static Level getHighway() {
		List<Element> list = new ArrayList<>();

		addPortals(list);
		addStation(list);
		addOriginalCivilians(list);
		list.add(PlayerShip.instance());
		// highwayAnimator is a single static instance, so its state, responseForce, is shared by
		// every Highway level built.
		Level result = new Level(LevelId.HIGHWAY, list, highwayAnimator);
		result.musicResourceId = R.raw.loop_serenity;
		result.backGroundImage = Background.BackImage.Purple;
		return result;

	}

	static boolean isMissionHighWayDefendActive() {
		// True if either the current mission's id matches or the repository's currentMission
		// string matches. The constant-first equals keeps the second test from throwing when that
		// string is null.
		return (ObjectRegistry.INSTANCE.currentMission != null
				&& ObjectRegistry.INSTANCE.currentMission.missionId.equals("OMICRON_PRIME_DEFEND_CIVILIANS"))

				|| "OMICRON_PRIME_DEFEND_CIVILIANS".equals(ObjectRegistry.INSTANCE.missionRepository.currentMission);
	}
}

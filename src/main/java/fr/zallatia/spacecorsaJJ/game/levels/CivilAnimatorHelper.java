/*
 * Builds civilian ships and places them in a level. The two pairs of overloads set up a ship from
 * a PopPoint, pick its name and escape point, give it either a random activity that ends at an
 * exit or a caller-supplied activity array, and queue it in ObjectRegistry. addRandomCivilians
 * instead places ships at random inside a square and appends them to a list the caller supplies.
 * The shorter overloads pass a null ScanConfig, so setScanable is not called.
 */
package fr.zallatia.spacecorsaJJ.game.levels;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.business.world.UniverseName;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilType;
import fr.zallatia.spacecorsaJJ.business.world.civil.ScanConfig;
import fr.zallatia.spacecorsaJJ.business.world.civil.ScanListener;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;

public class CivilAnimatorHelper {

	/**
	 * Shows scan progress by overwriting the ship's specificName. It casts each element to
	 * CivilShip, so it only works for civilian ships.
	 */
	private static final ScanListener scanListener = new ScanListener() {
		
		@Override
		public void onScanStart(Element e) {
			((CivilShip) e).specificName = "scaning";
		}
		
		@Override
		public void onScanInterrupted(Element e) {
			((CivilShip) e).specificName = "interrupted";
		}
		
		@Override
		public void onScanFinished(Element e) {
			((CivilShip) e).specificName = "scanned !";
		}
	};

	/**
	 * One mutable vector is shared by all calls and overwritten on each loop pass before
	 * setPosition receives it.
	 */
	private static Vector2 pos = new Vector2(0, 0);

	public static void addCivilFromXToYWithRandom(CivilType type, PopPoint start, Vector2 end, int w, int h, int delayMin,
			int delayMax) {
		addCivilFromXToYWithRandom(type, start, end, w, h, delayMin, delayMax, null);
	}

	public static void addCivilFromXToYWithRandom(CivilType type, PopPoint start, Vector2 end, int w, int h, int delayMin,
			int delayMax, ScanConfig scanConfig) {
		
		CivilShip ship = CivilShip.getCivilByType(type, w, h);
		ship.applyPopPoint(start);
		ship.specificName = "civil";
		
		// Transport ships replace the default "civil" label with a random name.
		if (type == CivilType.TRANSPORTEUR) {
			ship.specificName = UniverseName.getRandomTransporteurName();
		}

		// The escape point matches the exit given to the random activity, so a fleeing ship heads
		// to the same place.
		ship.setEscapePoint(end);
		ship.setActivity(Util.newRandomActivityWithExit(delayMin, delayMax, end));
		
		if (scanConfig != null) {
			ship.setScanable(scanConfig);
		}

		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ship);
	}

	public static void addCivilFromXWithActivity(CivilType type, PopPoint start, CivilActivity[] activity, int w, int h) {
		addCivilFromXWithActivity(type, start, activity, w, h, null);
	}

	public static void addCivilFromXWithActivity(CivilType type, PopPoint start, CivilActivity[] activity, int w, int h, ScanConfig scanConfig) {

		CivilShip ship = CivilShip.getCivilByType(type, w, h);
		ship.applyPopPoint(start);
		ship.specificName = "civil";
		
		if (type == CivilType.TRANSPORTEUR) {
			ship.specificName = UniverseName.getRandomTransporteurName();
		}

		// With no separate exit, the ship escapes back to where it spawned.
		ship.setEscapePoint(start.position);
		ship.setActivity(activity);
		
		if (scanConfig != null) {
			ship.setScanable(scanConfig);
		}
		

		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ship);
	}

	public static void addRandomCivilians(List<Element> controlledElements, int maxNumberOfCivil, int initPositionSpawn,
			int width, int height, Vector2 endPoint) {

		for(int i = 0; i < maxNumberOfCivil; i++) {

			// Each coordinate is uniform in [-initPositionSpawn, initPositionSpawn). For 500, the
			// value is -500 + r*1000.
			pos.set((float) (-initPositionSpawn + Math.random() * initPositionSpawn * 2.0),
					(float) (-initPositionSpawn + Math.random() * initPositionSpawn * 2.0));

			// Types alternate: even indices get TURTULE and odd ones SQUID, so for three ships the
			// order is TURTULE, SQUID, TURTULE.
			CivilShip ship = CivilShip.getCivilByType((i % 2 == 0) ? CivilType.TURTULE : CivilType.SQUID, width, height);

			ship.setPosition(pos);


			// Every branch builds an 8-step loop bounded by initPositionSpawn.
			switch (i % 3) {
			case 0:
				ship.setActivity(Util.newRandomActivityLoop(8, initPositionSpawn));
				break;
			case 1:
				ship.setActivity(Util.newRandomActivityLoop(8, initPositionSpawn));
				break;
			case 2:
				ship.setActivity(Util.newRandomActivityLoop(8, initPositionSpawn));
				break;
			default:
			}
			ship.setEscapePoint(endPoint);
			ship.specificName = "civil";
			// These ships are only added to the caller's list and are not queued in
			// ObjectRegistry.
			controlledElements.add(ship);
		}
	}

}

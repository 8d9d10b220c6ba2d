/*
 * Builds the Hermes level. getHermesLevel fills one element list with two portals, malachite and
 * asteroids, three groups of static enemies, an optional treasure Albatros and the player ship,
 * then wraps it in a Level with music, a background and hermesAnimator. The static treasureOne
 * field is shared by the builder and the animator. It is set when the treasure is available at
 * build time or when the constellationTreasureOne map is revealed, and it is cleared when the
 * player kills that same object, which also reports the loot.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;

import java.util.ArrayList;
import java.util.List;

public class HermesLevelBuilder {
	/**
	 * Level range passed to all three static enemy groups in addEnnemies.
	 */
	public static final int LEVEL_MIN = 4;
	public static final int LEVEL_MAX = 5;
	public static final LevelAnimator hermesAnimator = new LevelAnimator() {
		public void onElementKilledByPlayer(Element e) {
			// Identity check against the tracked treasure. Clearing the field afterwards means the
			// loot is reported once per spawned Albatros.
			if (e == treasureOne) {
				treasureOne = null;
				ObjectRegistry.INSTANCE.levelProperties.onTreasureLoot(SpaceObjectType.hermesTreasureOne);
			}
		}

		public void onSecretMapReveleaed(SpaceObjectType map) {
			switch (map) {
			case constellationTreasureOne:
				// The Albatros goes into the running level's toAdd list rather than a build list,
				// so it joins a level that is already in play.
				enableTresureOneIfPossible(ObjectRegistry.INSTANCE.game.currentLevel.toAdd);
				break;
			default:
				break;
			}
		}
	};
	static Albatros treasureOne;
	public static final Vector2 GATE_TO_HELIOSTAT_POS = new Vector2(16000, -4000);
	public static final Vector2 GATE_TO_THE_WAVE_POS = new Vector2(-7000, 0);
	public static final Vector2 GATE_TO_ORE_BELT_POS = new Vector2(0, -10000);

	public static final Vector2 TREASURE_ONE_POS = new Vector2(-15000, 0);

	public static void addAsteroids(List<Element> output) {
		// The malachite count is Math.random()*5 truncated, so 0 to 4. The asteroid count is a
		// fixed 800.
		LevelBuilderHelper.addRandomMalachite(output, (int) (Math.random() * 5), 0, 0, 10000, 10000, 0.22f);
		LevelBuilderHelper.addRandomAsteroids(output, 800, 0, 0, 20000, 20000, 0.22f, true);
	}

	public static void addEnnemies(List<Element> output) {

		// 100 TAUPE, 150 BASIC and 20 DEFENSOR, so 270 static enemies per build.
		LevelBuilderHelper.addStaticEnnemies(output, 100, 0, 0, 20000, 20000, EnnemisType.TAUPE, LEVEL_MIN, LEVEL_MAX);
		LevelBuilderHelper.addStaticEnnemies(output, 150, 0, 0, 20000, 20000, EnnemisType.BASIC, LEVEL_MIN, LEVEL_MAX);
		LevelBuilderHelper.addStaticEnnemies(output, 20, 0, 0, 20000, 20000, EnnemisType.DEFENSOR, LEVEL_MIN,
				LEVEL_MAX);

	}

	public static void addPortals(List<Element> output) {
		// The variable is reused for both portals; each is added to the output before being
		// reassigned. Arrival in the target level uses the portal named "> hermes <".
		Portal to = GamePools.newPortal().init("> heliostat <");
		to.jumpLevelName = "heliostat";
		to.jumpPortalName = "> hermes <";
		to.position.setSameAs(GATE_TO_HELIOSTAT_POS);
		to.initialPlayerSpeed.set(-7.0f, 0.0f);
		to.initialPlayerSpin = 0.0f;
		output.add(to);

		to = GamePools.newPortal().init("> ore belt <");
		to.jumpLevelName = "ore belt";
		to.jumpPortalName = "> hermes <";
		to.position.setSameAs(GATE_TO_ORE_BELT_POS);

		to.initialPlayerSpeed.set(0f, 7.0f);
		to.initialPlayerSpin = 0.0f;
		output.add(to);

	}

	static void enableTresureOneIfPossible(List<Element> output) {
		// When the treasure is not available, nothing is added and treasureOne keeps its previous
		// value.
		if (ObjectRegistry.INSTANCE.levelProperties.isTreasureAvail(SpaceObjectType.hermesTreasureOne)) {
			treasureOne = EnnemisFactory.newAlbatros(5);
			treasureOne.specificName = "albatros";
			treasureOne.setPosition(TREASURE_ONE_POS);

			treasureOne.missionObjectiveColor = MissionObjectiveColor.TREASURE;
			treasureOne.isMissionObjective = true;
			output.add(treasureOne);

			// Skipped when no level is current.
			if (ObjectRegistry.INSTANCE.game.currentLevel != null)
				ObjectRegistry.INSTANCE.game.currentLevel.requestPlayerGotoLastPosOfElements();
		}
	}

	public static Level getHermesLevel() {
		List<Element> list = new ArrayList<>();

		addPortals(list);
		addAsteroids(list);
		addEnnemies(list);
		enableTresureOneIfPossible(list);
		// The player ship is added last, after every generated element.
		list.add(PlayerShip.instance());
		Level result = new Level(LevelId.HERMES, list, hermesAnimator);
		result.musicResourceId = R.raw.voyager;
		result.backGroundImage = Background.BackImage.Black_default;
		return result;

	}

}

/*
 * Defines the game's fixed catalogue of achievements. Each constant carries string and image
 * resource ids and its own mutable progress: a running value, a completion threshold, and done,
 * dirty and secret flags. Gameplay code feeds progress through add, addOne or setCompleted. Once
 * value reaches the threshold, onCompleted marks the entry done and dirty and notifies the game
 * thread and AchievementEventListener. restoreValue and restoreCompleted load saved state without
 * firing those notifications, and resetAll wipes progress. Enum constants are single shared
 * instances, so all this state is global to the process, and getVisibleValues builds a static list
 * of the entries the UI may show.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Constant order decides the order of values(). That order is used by getCompletedCount, and it
 * sets the order in which getVisibleValues first appends entries.
 */
public enum Achievement {

	/**
	 * Quantitative entries pass their threshold as the last argument. For destroy_100_asteroid,
	 * the add call that takes value from 99 to 100 is the one that completes it, because the test
	 * is value >= thresold.
	 */
	destroy_100_asteroid(R.string.AchievementDestroy100AsteroidName,
			R.string.AchievementDestroy100AsteroidDesc,
			AchievementKind.quantitative, R.drawable.succes_check, 100),

	destroy_1000_asteroid(R.string.AchievementDestroy1000AsteroidName,
			R.string.AchievementDestroy1000AsteroidDesc,
			AchievementKind.quantitative, R.drawable.succes_gallon2, 1000),

	finish_10_mission(R.string.AchievementTerminate10MissionName,
			R.string.AchievementTerminate10MissionDesc,
			AchievementKind.quantitative, R.drawable.succes_spirale, 10),

	destroy_10_items(R.string.AchievementDestroy10ItemsMissionName,
			R.string.AchievementDestroy10ItemsMissionDesc,
			AchievementKind.quantitative, R.drawable.success_target, 10),

	destroy_100_items(R.string.AchievementDestroy100ItemsMissionName,
			R.string.AchievementDestroy100ItemsMissionDesc,
			AchievementKind.quantitative, R.drawable.success_target2, 100),
	destroy_1000_items(R.string.AchievementDestroy1000ItemsMissionName,
			R.string.AchievementDestroy1000ItemsMissionDesc,
			AchievementKind.quantitative, R.drawable.success_bolt, 1000),

	kill_100_ennemies(R.string.AchievementDestroy100EnnemisName,
			R.string.AchievementDestroy100EnnemisDesc,
			AchievementKind.quantitative, R.drawable.success_target, 100),

	kill_1000_ennemies(R.string.AchievementDestroy1000EnnemisName,
			R.string.AchievementDestroy1000EnnemisDesc,
			AchievementKind.quantitative, R.drawable.success_target2, 1000),

	kill_10000_ennemies(R.string.AchievementDestroy10000EnnemisName,
			R.string.AchievementDestroy10000EnnemisDesc,
			AchievementKind.quantitative, R.drawable.success_bolt, 10000),

	kill_100000_ennemies(R.string.AchievementDestroy100000EnnemisName,
			R.string.AchievementDestroy100000EnnemisDesc,
			AchievementKind.quantitative, R.drawable.succes_winner, 100000),

	astroid_crash10(R.string.AchievementKilledByAstroid10Name,
			R.string.AchievementKilledByAstroid10Desc,
			AchievementKind.quantitative, R.drawable.success_finger, 10),

	astroid_hit100(R.string.AchievementHitByAstroid100Name,
			R.string.AchievementHitByAstroid100Desc,
			AchievementKind.quantitative, R.drawable.success_cup, 100),
	astroid_hit1000(R.string.AchievementHitByAstroid1000Name,
			R.string.AchievementHitByAstroid1000Desc,
			AchievementKind.quantitative, R.drawable.success_finger, 1000),
	destroy_10_missiles(R.string.AchievementDestroy10MissilesName,
			R.string.AchievementDestroy10MissilesDesc,
			AchievementKind.quantitative, R.drawable.success_target, 10),

	destroy_100_missiles(R.string.AchievementDestroy100MissilesName,
			R.string.AchievementDestroy100MissilesDesc,
			AchievementKind.quantitative, R.drawable.success_target2, 100),
	unlock_10_achievements(R.string.Achievement10AchieveName,
			R.string.Achievement10AchieveDesc, AchievementKind.quantitative,
			R.drawable.succes_check, 10),
	unlock_100_achievements(R.string.Achievement100AchieveName,
			R.string.Achievement100AchieveDesc, AchievementKind.quantitative,
			R.drawable.succes_winner, 100),

	die_10_times(R.string.AchievementDie10Name, R.string.AchievementDie10Desc,
			AchievementKind.quantitative, R.drawable.success_skull, 10),

	die_100_times(R.string.AchievementDie100Name,
			R.string.AchievementDie100Desc, AchievementKind.quantitative,
			R.drawable.succes_spirale, 100),

	kill_20_albatros(R.string.AchievementDestroy20AlbatrosName,
			R.string.AchievementDestroy20AlbatrosDesc,
			AchievementKind.quantitative, R.drawable.succes_gallon2, 20),

	kill_100_albatros(R.string.AchievementDestroy100AlbatrosName,
			R.string.AchievementDestroy100AlbatrosDesc,
			AchievementKind.quantitative, R.drawable.succes_gallon3, 100),

	goliath(R.string.AchievementKill10Minus10LevelName,
			R.string.AchievementKill10Minus10LevelDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 10),

	loot_1000(R.string.AchievementLoot1000Name,
			R.string.AchievementLoot1000Desc, AchievementKind.quantitative,
			R.drawable.success_tris, 1000),

	loot_9001(R.string.AchievementLoot9001Name,
			R.string.AchievementLoot9001Desc, AchievementKind.quantitative,
			R.drawable.success_cup, 9001),

	shoot_500_missiles(R.string.AchievementShoot500MissilesName,
			R.string.AchievementShoot500MissilesDesc,
			AchievementKind.quantitative, R.drawable.succes_gallon3, 500),

	player_100_missiles_hit(R.string.AchievementPlayerMissileHit100Name,
			R.string.AchievementPlayerMissileHit100Desc,
			AchievementKind.quantitative, R.drawable.success_target2, 100),

	player10KDamage(R.string.AchievementPlayerMake10KDamageName,
			R.string.AchievementPlayerMake10KDamageDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 10000),

	player100KDamage(R.string.AchievementPlayerMake100KDamageName,
			R.string.AchievementPlayerMake100KDamageDesc,
			AchievementKind.quantitative, R.drawable.success_tris, 100000),

	player1MDamage(R.string.AchievementPlayerMake1MDamageName,
			R.string.AchievementPlayerMake1MDamageDesc,
			AchievementKind.quantitative, R.drawable.success_sherif, 1000000),

	buy20Items(R.string.AchievementPlayerBuy20ObjectsName,
			R.string.AchievementPlayerBuy20ObjectsDesc,
			AchievementKind.quantitative, R.drawable.success_money, 20),

	buy100Items(R.string.AchievementPlayerBuy100ObjectsName,
			R.string.AchievementPlayerBuy100ObjectsDesc,
			AchievementKind.quantitative, R.drawable.success_money, 100),

	sell1000Items(R.string.AchievementPlayerSell1000ObjectsName,
			R.string.AchievementPlayerSell1000ObjectsDesc,
			AchievementKind.quantitative, R.drawable.success_money, 1000),

	use25repairExpress(R.string.AchievementUse25InstaRepairName,
			R.string.AchievementUse25InstaRepairDesc,
			AchievementKind.quantitative, R.drawable.succes_check, 25),

	oneShoot50Ennemies(R.string.AchievementOneShootFiftyEnnemiesName,
			R.string.AchievementOneShootFiftyEnnemiesDesc,
			AchievementKind.quantitative, R.drawable.success_bolt, 50),

	earn1MCredit(R.string.AchievementEarn1MCreditName,
			R.string.AchievementEarn1MCreditDesc,
			AchievementKind.quantitative, R.drawable.success_money, 1000000),

	getThrough500gates(R.string.Achievement500DoorsName,
			R.string.Achievement500DoorsDesc, AchievementKind.quantitative,
			R.drawable.succes_spirale, 500),

	destroy50Civils(R.string.AchievementKill50CivilName,
			R.string.AchievementKill50CivilDesc, AchievementKind.quantitative,
			R.drawable.success_skull, 50),

	cumulate10KdeathPenalty(R.string.Achievement10KDeathPenaltyName,
			R.string.Achievement10KDeathPenaltyDesc,
			AchievementKind.quantitative, R.drawable.success_money, 10000),

	cumulate150KdeathPenalty(R.string.Achievement150KDeathPenaltyName,
			R.string.Achievement150KDeathPenaltyDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 150000),

	unlock5Secret(R.string.Achievement5SecretName,
			R.string.Achievement5SecretDesc, AchievementKind.quantitative,
			R.drawable.success_secret, 5),

	/**
	 * Built with the six-argument constructor, so this entry is secret and stays out of
	 * getVisibleValues until done, while its threshold of 5 still governs completion.
	 */
	playWithoutHud(R.string.AchievementKillEnnemiesWithoutHudName,
			R.string.AchievementKillEnnemiesWithoutHudDesc,
			AchievementKind.quantitative, R.drawable.success_secret, 5, true),

	killedBySentry10(R.string.AchievementGetKilledBySentryName,
			R.string.AchievementGetKilledBySentryDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 10),

	dock100Station(R.string.AchievementDock100TimeName,
			R.string.AchievementDock100TimeDesc, AchievementKind.quantitative,
			R.drawable.success_tris, 100),

	miss500Loot(R.string.AchievementMiss500LootName,
			R.string.AchievementMiss500LootDesc, AchievementKind.quantitative,
			R.drawable.success_finger, 500),

	destroy50AsteGold(R.string.AchievementDestroyGoldAsteroidName,
			R.string.AchievementDestroyGoldAsteroidDesc,
			AchievementKind.quantitative, R.drawable.success_money, 50),

	kill500WithMissile(R.string.AchievementDestroy500EnnemiesWithMissileName,
			R.string.AchievementDestroy500EnnemiesWithMissileDesc,
			AchievementKind.quantitative, R.drawable.success_target2, 500),

	getKilled100timesBymissile(
			R.string.AchievementGetKille100TimeByMissileName,
			R.string.AchievementGetKille100TimeByMissileDesc,
			AchievementKind.quantitative, R.drawable.success_bolt, 100),

	getHit1000TimeByMissile(R.string.AchievementGetHit1000TimeByMissileName,
			R.string.AchievementGetHit1000TimeByMissileDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 1000),

	booster100K(R.string.AchievementBooster100kConsumeName,
			R.string.AchievementBooster100kConsumeDesc,
			AchievementKind.quantitative, R.drawable.success_tris, 100000),

	booster1M(R.string.AchievementBooster1MConsumeName,
			R.string.AchievementBooster1MConsumeDesc,
			AchievementKind.quantitative, R.drawable.succes_spirale, 1000000),
	explore_10_sectors(R.string.Achievement10SectorVisitedName,
			R.string.Achievement10SectorVisitedDesc,
			AchievementKind.quantitative, R.drawable.success_flag, 10),

	destroy10Stations(R.string.AchievementDestroy10StationName,
			R.string.AchievementDestroy10StationDesc,
			AchievementKind.quantitative, R.drawable.succes_gallon3, 10),

	jump20Times(R.string.AchievementJump20TimeName,
			R.string.AchievementJump20TimeDesc, AchievementKind.quantitative,
			R.drawable.success_flag, 20),

	critical1000(R.string.Achievement1000CriticalName,
			R.string.Achievement1000CriticalDesc, AchievementKind.quantitative,
			R.drawable.success_bolt, 1000),

	spaceDelivery5(R.string.AchievementDelivery5Name,
			R.string.AchievementDelivery5Desc, AchievementKind.quantitative,
			R.drawable.success_money, 5),

	useThreeMobileShopTicket(R.string.AchievementUse3MobileShopName,
			R.string.AchievementUse3MobileShopDesc,
			AchievementKind.quantitative, R.drawable.success_money, 3),

	eliteKiller20(R.string.AchievementKill20Elite,
			R.string.AchievementKill20EliteDesc, AchievementKind.quantitative,
			R.drawable.success_target2, 20),

	knockknock(R.string.AchievementKill100EnemiesWithHull,
			R.string.AchievementKill100EnemiesWithHullDesc,
			AchievementKind.quantitative, R.drawable.success_skull, 100),

	kill100Aliens(R.string.AchievementKill100Alien,
			R.string.AchievementKill100AlienDesc, AchievementKind.quantitative,
			R.drawable.success_target2, 100),
	kill10Multiplayer(R.string.AchievementKill10Multiplayer,
			R.string.AchievementKill10MultiplayerDesc,
			AchievementKind.quantitative, R.drawable.success_target, 10),

	kill100Multiplayer(R.string.AchievementKill100Multiplayer,
			R.string.AchievementKill100MultiplayerDesc,
			AchievementKind.quantitative, R.drawable.success_target2, 100),
	/**
	 * From here the entries are qualitative and mostly use the four-argument constructor, which
	 * gives a threshold of 0. The first add or addOne call therefore completes them, even add(0),
	 * since 0 >= 0.
	 */
	genesis_defender(R.string.AchievementGenesisDefensorName,
			R.string.AchievementGenesisDefensorDesc,
			AchievementKind.qualitative, R.drawable.success_sherif),
	testament(R.string.AchievementTestamentName,
			R.string.AchievementTestamentDesc, AchievementKind.qualitative,
			R.drawable.succes_winner),

	boomerang(R.string.AchievementBoomerangName,
			R.string.AchievementBoomerangDesc, AchievementKind.qualitative,
			R.drawable.succes_winner),
	david(R.string.AchievementKill1Over5LevelName,
			R.string.AchievementKill1Over5LevelDesc,
			AchievementKind.qualitative, R.drawable.succes_check),
	astroid_crash(R.string.AchievementKilledByAstroid1Name,
			R.string.AchievementKilledByAstroid1Desc,
			AchievementKind.qualitative, R.drawable.success_finger),
	kill_an_albatros(R.string.AchievementDestroy1AlbatrosName,
			R.string.AchievementDestroy1AlbatrosDesc,
			AchievementKind.qualitative, R.drawable.succes_star),

	killed_by_civil(R.string.AchievementKilledByCivilName,
			R.string.AchievementKilledByCivilDesc,
			AchievementKind.qualitative, R.drawable.succes_check),
	level10(R.string.AchievementLevel10Name, R.string.Achievementlevel10Desc,
			AchievementKind.qualitative, R.drawable.success_flag),

	stone_250_inventory(R.string.Achievement250StoneName,
			R.string.Achievement250StoneDesc, AchievementKind.qualitative,
			R.drawable.succes_spirale),

	equipGoldItem(R.string.AchievementEquipGoldName,
			R.string.AchievementEquipGoldDesc, AchievementKind.qualitative,
			R.drawable.success_sherif),

	equipLegendaryItem(R.string.AchievementEquipLegendaryName,
			R.string.AchievementEquipLegendaryDesc,
			AchievementKind.qualitative, R.drawable.success_sherif),

	getOneShoot(R.string.AchievementGetOneShootName,
			R.string.AchievementGetOneShootDesc, AchievementKind.qualitative,
			R.drawable.success_bolt),

	/**
	 * Unlike most qualitative entries, this one keeps a threshold of 1000000. add completes it
	 * only once the summed value reaches that amount, whereas setCompleted completes it at once.
	 */
	have1MCredit(R.string.AchievementGet1MCreditName,
			R.string.AchievementGet1MCreditDesc, AchievementKind.qualitative,
			R.drawable.success_money, 1000000),

	/**
	 * Same as have1MCredit: qualitative, yet add only completes it after value sums to 1000000.
	 */
	buyExpensive(R.string.AchievementBuyExpensiveName,
			R.string.AchievementBuyExpensiveDesc,
			AchievementKind.qualitative, R.drawable.success_money, 1000000),
	finishAllMissionsGenesis(R.string.AchievementFinishMissionsGenesisName,
			R.string.AchievementFinishMissionsGenesisDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_planck_pride(R.string.AchievementCleanPlanckPrideEnnemiesName,
			R.string.AchievementCleanPlanckPrideEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_thorPassing(R.string.AchievementCleanThorPassingEnnemiesName,
			R.string.AchievementCleanThorPassingEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_hugoWisdom(R.string.AchievementCleanHugoWisdomEnnemiesName,
			R.string.AchievementCleanHugoWisdomEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_pirateBay(R.string.AchievementCleanPirateBayEnnemiesName,
			R.string.AchievementCleanPirateBayEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_hermes(R.string.AchievementCleanHermesEnnemiesName,
			R.string.AchievementCleanHermesEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_orion(R.string.AchievementCleanOrionEnnemiesName,
			R.string.AchievementCleanOrionEnnemiesDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	/**
	 * Secret with a threshold of 0. It stays hidden on the UI until any add call or setCompleted
	 * marks it done.
	 */
	destroyDiamond(R.string.AchievementDestroyDiamondName,
			R.string.AchievementDestroyDiamondDesc,
			AchievementKind.qualitative, R.drawable.succes_check, 0, true),
	getFarAway(R.string.AchievementNavigateFarName,
			R.string.AchievementNavigateFarDesc, AchievementKind.qualitative,
			R.drawable.success_flag, 0, true),
	missGoldLoot(R.string.AchievementMissGoldLootName,
			R.string.AchievementMissGoldLootDesc, AchievementKind.qualitative,
			R.drawable.success_finger),

	fullSetGold(R.string.AchievementFullSetGoldName,
			R.string.AchievementFullSetGoldDesc, AchievementKind.qualitative,
			R.drawable.success_cup),

	fullSetLegendary(R.string.AchievementFullSetLegendaryName,
			R.string.AchievementFullSetLegendaryDesc,
			AchievementKind.qualitative, R.drawable.success_cup),

	missileKill5Once(R.string.AchievementDestroy5EnnemiesWithOneMissileName,
			R.string.AchievementDestroy5EnnemiesWithOneMissileDesc,
			AchievementKind.qualitative, R.drawable.succes_winner),

	sendEmail(R.string.AchievementDeveloperMailName,
			R.string.AchievementDeveloperMailDesc,
			AchievementKind.qualitative, R.drawable.success_secret, 0, true),
	policeVento(R.string.AchievementPoliceVentoName,
			R.string.AchievementPoliceVentoDesc, AchievementKind.qualitative,
			R.drawable.success_sherif),
	jump10SectorsOnce(R.string.AchievementJump10Name,
			R.string.AchievementJump10Desc, AchievementKind.qualitative,
			R.drawable.succes_spirale),
	finishTutorial(R.string.AchievementFinishTutorialName,
			R.string.AchievementFinishTutorialDesc,
			AchievementKind.qualitative, R.drawable.succes_check),
	killedByMine(R.string.AchievementKilledByMineName,
			R.string.AchievementKilledByMineDesc, AchievementKind.qualitative,
			R.drawable.success_skull),
	finishAllMissionVentohigh(R.string.AchievementFinishAllVentohighName,
			R.string.AchievementFinishAllVentohighDesc,
			AchievementKind.qualitative, R.drawable.succes_check),
	finishAllMissionsSpartan(R.string.AchievementFinishAllSpartanName,
			R.string.AchievementFinishAllSpartanDesc,
			AchievementKind.qualitative, R.drawable.succes_check),

	clean_the_wave(R.string.AchievementCleanTheWaveName,
			R.string.AchievementCleanTheWaveDesc, AchievementKind.qualitative,
			R.drawable.succes_check),

	finishOneArena(R.string.AchievementFinishOneArena,
			R.string.AchievementFinishOneArenaDesc,
			AchievementKind.qualitative, R.drawable.success_cup),

	buyInApp(R.string.AchievementBuyInapp, R.string.AchievementBuyInappDesc,
			AchievementKind.qualitative, R.drawable.success_money),

	finishFiveArenaStraight(R.string.AchievementFinishFiveArenaInaGame,
			R.string.AchievementFinishFiveArenaInaGameDesc,
			AchievementKind.qualitative, R.drawable.success_cup),

	eliteKiller(R.string.AchievementKillOneElite,
			R.string.AchievementKillOneEliteDesc, AchievementKind.qualitative,
			R.drawable.succes_star),

	buyNewShip(R.string.AchievementBuyNewShip,
			R.string.AchievementBuyNewShipDesc, AchievementKind.qualitative,
			R.drawable.success_tris),
	killAnAlien(R.string.AchievementKillAlien,
			R.string.AchievementKillAlienDesc, AchievementKind.qualitative,
			R.drawable.success_target),

	killAnAlienMotherShip(R.string.AchievementKillAlienMotherShip,
			R.string.AchievementKillAlienDescMotherShip,
			AchievementKind.qualitative, R.drawable.success_skull),

	playWithMoga(R.string.AchievementPlayWithMoga,
			R.string.AchievementPlayWithMogaDesc, AchievementKind.qualitative,
			R.drawable.succes_check),

	faveurDev(R.string.AchievementDeveloperMateName,
			R.string.AchievementDeveloperMateDesc,
			AchievementKind.qualitative, R.drawable.success_finger),

	killTheDev(R.string.AchievementKillTheDev,
			R.string.AchievementKillTheDevDesc, AchievementKind.qualitative,
			R.drawable.success_finger),

	killByTheDev(R.string.AchievementKilledByTheDev,
			R.string.AchievementKilledByTheDevDesc,
			AchievementKind.qualitative, R.drawable.success_finger),
	killMultiPlayer(R.string.AchievementKillMultiplayer,
			R.string.AchievementKillMultiplayerDesc,
			AchievementKind.qualitative, R.drawable.success_sherif),
	winMultiplayer(R.string.AchievementWinMultiplayer,
			R.string.AchievementWinMultiplayerDesc,
			AchievementKind.qualitative, R.drawable.success_cup)

	;

	/**
	 * Android string resource id of the title, resolved on demand by getLocalizedLabel.
	 */
	public int name;
	/**
	 * Android string resource id of the description, resolved on demand by getLocalizedDesc.
	 */
	public int desc;
	/**
	 * No method in this enum reads kind; completion depends on thresold alone.
	 */
	public AchievementKind kind;
	/**
	 * Set by onCompleted or restoreCompleted and cleared only by resetAll. While true, add keeps
	 * summing value but no longer raises dirty or fires completion.
	 */
	public boolean done;
	/**
	 * Running progress total. It can pass thresold, because add and setCompleted keep increasing
	 * it after completion.
	 */
	public long value = 0;
	/**
	 * Completion limit compared with value using >=. At 0, any add call completes the entry.
	 */
	public long thresold = 0;
	/**
	 * Raised by every add before completion and by onCompleted. Nothing in this enum lowers it,
	 * resetAll included.
	 */
	public boolean dirty = false;
	/**
	 * Android drawable resource id of the achievement's icon.
	 */
	public int drawable;
	/**
	 * True only for the entries built through the six-argument constructor; hideOnUi combines it
	 * with done.
	 */
	public boolean secret = false;
	/**
	 * Shared list, filled lazily by getVisibleValues and returned as is, so callers hold the live
	 * list rather than a copy. Entries are only ever appended to it here.
	 */
	public static List<Achievement> visibleAchievements = new ArrayList<Achievement>();

	/**
	 * Used by most qualitative entries; delegates with a threshold of 0.
	 */
	Achievement(int name, int desc, AchievementKind kind, int drawable) {
		this(name, desc, kind, drawable, 0);
	}

	/**
	 * Leaves done, value, dirty and secret at their field defaults of false, 0, false and false.
	 */
	Achievement(int name, int desc, AchievementKind kind, int drawable,
			long thresold) {
		this.name = name;
		this.desc = desc;
		this.kind = kind;
		this.thresold = thresold;
		this.drawable = drawable;
	}

	/**
	 * The hidden argument is never read: every entry built through this constructor becomes
	 * secret. All four such entries pass true.
	 */
	Achievement(int name, int desc, AchievementKind kind, int drawable,
			long thresold, boolean hidden) {
		this(name, desc, kind, drawable, thresold);
		secret = true;
	}

	/**
	 * Scans every constant on each call rather than keeping a counter, so restored, reset and
	 * newly completed entries are counted straight away.
	 */
	public static int getCompletedCount() {
		int ret = 0;
		for (Achievement b : Achievement.values()) {
			if (b.done) {
				ret++;
			}
		}
		return ret;
	}

	/**
	 * Appends each entry that hideOnUi does not hide and that is not yet listed, then returns the
	 * shared list. A secret entry joins at the end on the first call after it is done. It stays
	 * listed even if resetAll later clears done, because nothing removes entries.
	 */
	public static List<Achievement> getVisibleValues() {
		for (Achievement b : Achievement.values()) {
			if ((!b.hideOnUi()) && (!visibleAchievements.contains(b)))
				visibleAchievements.add(b);
		}
		return visibleAchievements;
	}

	/**
	 * Reached only from add and setCompleted, and both check done first, so an entry fires its
	 * notifications at most once between resets. It dereferences
	 * ObjectRegistry.INSTANCE.game.gameThread, so the game and its thread must exist before any
	 * achievement completes.
	 */
	private void onCompleted() {
		done = true;
		dirty = true;

		// done and dirty are already set at this point, so both the game thread and the listener
		// see the entry as completed. The game thread is told first.
		ObjectRegistry.INSTANCE.game.gameThread.onAchievementCompleted(this);
		AchievementEventListener.onAchievementUnlock(this);

	}

	/**
	 * Clears done and value on every entry and fires no events. dirty, thresold, secret and the
	 * visibleAchievements list are left untouched.
	 */
	static public void resetAll() {
		for (Achievement b : Achievement.values()) {
			b.done = false;
			b.value = 0;
		}

	}

	/**
	 * Adds i to value even after completion, but only tests the threshold and raises dirty while
	 * not done. With thresold 10 and value 8, add(1) leaves the entry pending at 9, and the next
	 * add(1) reaches 10 and calls onCompleted. A negative i lowers value but never clears done.
	 */
	public void add(int i) {
		value += i;
		if (!done) {
			dirty = true;
			if (value >= thresold) {
				onCompleted();
			}
		}
	}

	public void addOne() {
		add(1);
	}

	/**
	 * Looks the text up through ObjectRegistry on every call instead of caching it.
	 */
	public String getLocalizedDesc() {
		return ObjectRegistry.INSTANCE.getLocalizedString(desc);
	}

	/**
	 * Resolves the title resource the same way as getLocalizedDesc, on every call.
	 */
	public String getLocalizedLabel() {
		return ObjectRegistry.INSTANCE.getLocalizedString(name);
	}

	/**
	 * Hides an entry only while it is both secret and not done; non-secret entries are never
	 * hidden.
	 */
	public boolean hideOnUi() {
		return (this.secret && !this.done);
	}

	/**
	 * Marks the achievement as done without firing completion events.
	 */
	public void restoreCompleted() {
		// Leaves value and dirty as they are, so restoring done does not raise value to thresold;
		// restoreValue sets value separately.
		done = true;
	}

	/**
	 * Overwrites value without testing thresold. A restored value at or above the threshold leaves
	 * an unfinished entry pending until its next add call, which then completes it.
	 */
	public void restoreValue(long parseDouble) {
		this.value = parseDouble;
	}

	/**
	 * Completes the entry at once whatever its threshold, firing notifications only on the first
	 * call. value grows by one on every call, before or after completion: on a fresh entry the
	 * first call fires onCompleted and leaves value at 1, and a second call only brings value to
	 * 2.
	 */
	public void setCompleted() {
		if (!done)
			onCompleted();
		value++;
	}
}

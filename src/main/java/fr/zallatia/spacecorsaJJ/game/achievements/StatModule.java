/*
 * Defines a fixed list of statistics, each shown through one achievement's progress value and a
 * string resource for its label. Nothing here keeps its own count: every StatItem reads the value
 * of a shared Achievement enum constant, and AchievementEventListener is what updates those values
 * as game events occur. Adding a statistic means adding a StatItem.of entry that pairs an existing
 * counter with a new string resource.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import static fr.zallatia.spacecorsaJJ.game.achievements.Achievement.*;

import fr.zallatia.spacecorsaJJ.R;

/**
 * Acts only as a holder for the static array.
 */
public class StatModule {

	/**
	 * Each family of tiered counters shows one tier, e.g. player10KDamage or kill_1000_ennemies;
	 * the listener passes the same input to every tier in a family, so any tier can supply the
	 * shared count. Some entries, such as buyNewShip, killedByMine, boomerang and buyInApp, only
	 * ever receive setCompleted from the listener, so what they display depends on how
	 * setCompleted treats value. The array is built when the class initializes and reads the
	 * Achievement constants then, while each value is read live through StatItem.value.
	 */
	public static final StatItem[] STAT_ITEMS =  {StatItem.of(finish_10_mission, R.string.statFinishMissions), 
																										StatItem.of(unlock_10_achievements,R.string.statAchievementUnlocked) ,
																										StatItem.of(die_10_times,R.string.statDeaths),
																										StatItem.of(explore_10_sectors,R.string.statSectorExplored) ,
																										StatItem.of(jump20Times, R.string.statHyperdriveJump),
																										
																										StatItem.of(getThrough500gates, R.string.statSpaceGates) ,
																										StatItem.of(unlock5Secret, R.string.statSecretAchievements),
																										StatItem.of(buyNewShip, R.string.statShipBought),
																										
																										
																										StatItem.of(Achievement.player10KDamage, R.string.statPlayerDamageDealt) ,
																										StatItem.of(kill_1000_ennemies,R.string.statKillEnemies) ,
																										StatItem.of(kill_20_albatros,R.string.statKillAlbatross) ,
																										
																										
																										StatItem.of(Achievement.kill100Aliens, R.string.statKillAliens),
																										StatItem.of(Achievement.killAnAlienMotherShip, R.string.statKillAliensMotherShips),
																										StatItem.of(Achievement.oneShoot50Ennemies, R.string.statEnemiesOneShoots) ,
																										StatItem.of(Achievement.destroy50Civils, R.string.statCivilKilled),
																										StatItem.of(Achievement.destroy10Stations, R.string.statStationsDestroyed) ,
																										StatItem.of(critical1000, R.string.statCrtiticalShoot) ,
																										StatItem.of(Achievement.eliteKiller20, R.string.statEliteKilled),
																										

																										
																										 StatItem.of(shoot_500_missiles, R.string.statMissileShoots),
																										StatItem.of(kill500WithMissile, R.string.statEnemiesKilledByMissile),
																										StatItem.of(player_100_missiles_hit, R.string.statPlayerMissileHit),
																										StatItem.of(Achievement.destroy_10_missiles, R.string.statDestroyMissiles),
																										StatItem.of(getHit1000TimeByMissile, R.string.statHitByMissile),
																										StatItem.of(boomerang, R.string.statKilledByYourOwnMissile),

																										StatItem.of(killedBySentry10, R.string.statKilledBySentry),
																										StatItem.of(booster100K, R.string.statShieldConsumedByBooster),
																										StatItem.of(killed_by_civil,R.string.statKilledByCivilian),
																										 StatItem.of(killedByMine, R.string.statKilledByMine),
																										
																														  StatItem.of(finishOneArena, R.string.statArenaLevelCompleted),
																														 StatItem.of(astroid_crash , R.string.statAstroidCrashed),
																														 StatItem.of(astroid_hit100, R.string.statAstroidHit),
																														 StatItem.of(destroy_100_asteroid, R.string.statAstroidDestroyed),
																														 StatItem.of(destroy50AsteGold, R.string.statGoldAsteroid),

																														 StatItem.of(dock100Station, R.string.statDockTimes),
																														 StatItem.of(loot_1000, R.string.statLootsNumber),
																														 StatItem.of(miss500Loot, R.string.statLootMissed),
																														 StatItem.of(destroy_10_items, R.string.statDestroyItems),
																														 StatItem.of(buy100Items,R.string.statItemBought),
																														 StatItem.of(sell1000Items, R.string.statItemSell),
																														 StatItem.of(use25repairExpress, R.string.statInstaRepair),
																														 StatItem.of(earn1MCredit, R.string.statCreditEarned),
																														 StatItem.of(buyInApp, R.string.statBuyInapps),
																														 StatItem.of(cumulate10KdeathPenalty,R.string.statDeathPenalty),
																														 StatItem.of(useThreeMobileShopTicket , R.string.statMobileShopCalled)

																																																										};
	
	/**
	 * The private constructor blocks instances; only the static array is meant to be used.
	 */
	private StatModule(){}
}

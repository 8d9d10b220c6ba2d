/*
 * Turns game events into achievement progress: game code calls one static hook per event, and each
 * hook updates matching Achievement enum constants through setCompleted, addOne or add. All
 * progress state lives on those enum constants, so every hook changes shared global data. Several
 * hooks read live game state from ObjectRegistry.INSTANCE (current level, gear, inventory, player
 * ship), so they should run after that state already reflects the event. Some hooks chain:
 * onMissionCompleted calls onDeliveryMissionCompleted, and kill, loot, buy and equip hooks call
 * the private check helpers.
 */
package fr.zallatia.spacecorsaJJ.game.achievements;

import static fr.zallatia.spacecorsaJJ.game.achievements.Achievement.*;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.Albatros;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienBlatte;
import fr.zallatia.spacecorsaJJ.business.ennemis.AlienEnemy;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsaJJ.business.ennemis.RocketTourelle;
import fr.zallatia.spacecorsaJJ.business.loot.LootElement;
import fr.zallatia.spacecorsaJJ.business.loot.LootRarety;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.mission.VentoHighMissions;
import fr.zallatia.spacecorsaJJ.business.player.PlayerGear;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.BigGoldAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.GoldAsteroid;
import fr.zallatia.spacecorsaJJ.business.world.Mine;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.business.world.station.Station;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

public class AchievementEventListener {

	/**
	 * Mission names that also count as deliveries; onMissionCompleted matches incoming names
	 * against this list exactly.
	 */
	static final List<String> DELIVERY_MISSIONS = new ArrayList<String>();
	static{
		DELIVERY_MISSIONS.add("SPARTAN_DELIVERY_TRANSFORMER");
	}
	
	/**
	 * The same damage goes to all three tiers, so each tier sees the same running input.
	 */
	public static void addDamageMadeByPlayer(int damage) {
		player10KDamage.add(damage);
		player100KDamage.add(damage);
		player1MDamage.add(damage);
	}
	
	/**
	 * Completes only when laser, missile and shield are all EXCEPTIONAL; it runs only after an
	 * EXCEPTIONAL item is equipped, so gear must already be updated.
	 */
	private static void checkAllSetGold() {
		PlayerGear pg = ObjectRegistry.INSTANCE.game.playerInfo.playerGear;
		boolean allSetGold = pg.laser.getRarety().equals(LootRarety.EXCEPTIONAL)
	 		&& pg.missile.getRarety().equals(LootRarety.EXCEPTIONAL)
	 		&& pg.shield.getRarety().equals(LootRarety.EXCEPTIONAL); 
	    if(allSetGold){
	    	fullSetGold.setCompleted();
 		} 
	}
	
	private static void checkAllSetLegendary() {
		PlayerGear pg = ObjectRegistry.INSTANCE.game.playerInfo.playerGear;
		boolean allSetLegendary = pg.laser.getRarety().equals(LootRarety.LEGENDARY)
	 		&& pg.missile.getRarety().equals(LootRarety.LEGENDARY)
	 		&& pg.shield.getRarety().equals(LootRarety.LEGENDARY); 
	    if(allSetLegendary){
	    	fullSetLegendary.setCompleted();
 		} 
	}
	
	/**
	 * Completes only when the achievement is not done, the current level is levelId and its enemy
	 * zone is cleaned. Because it runs after each enemy kill, the kill that clears the zone
	 * completes it.
	 */
	public static void checkLevelIsCleaned(LevelId levelId,Achievement achievement){
		if(! achievement.done){
			if(ObjectRegistry.INSTANCE.game.currentLevel.id.equals(levelId)){
				if(ObjectRegistry.INSTANCE.game.currentLevel.isZoneEnnemyCleaned()){
					achievement.setCompleted();
				}
			}
		}
	}
	
	private static void checkStone250Achieve() {
		// Strictly more than 250: holding exactly 250 stones does not count, 251 does.
		if(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.stone)> 250){
			stone_250_inventory.setCompleted();
		}
				
	}
	
	/**
	 * Every unlock counts toward both unlock tiers; secret ones also count toward the secret
	 * tally.
	 */
	public static void onAchievementUnlock(Achievement achievement){
		unlock_10_achievements.addOne();
		unlock_100_achievements.addOne();
		if(achievement.secret){
			unlock5Secret.addOne();
		}
	}
	
	/**
	 * The force is ignored; each impact counts as one.
	 */
	public static void onAsteroidImpact(float force){
		astroid_hit100.addOne();
		astroid_hit1000.addOne();
	}
	
	public static void onBoosterConsumeShield(int amount){
		booster100K.add(amount);
		booster1M.add(amount);
	}
	
	public static void onBuyNewShip(SpaceObjectType stype){
		buyNewShip.setCompleted();
	}
	
	public static void onDeliveryMissionCompleted(){
		spaceDelivery5.addOne();
	}
	
	public static void onDevKilledInMulti(){
		killTheDev.setCompleted();
	}
	
	/**
	 * The instanceof tests are separate ifs, not else-ifs, so an element matching several types
	 * runs every matching branch.
	 */
	public static void onElementDestroyedByPlayer(Element e){
		if(e instanceof Asteroid){
			destroy_100_asteroid.addOne();
			destroy_1000_asteroid.addOne();
		}
		if(e instanceof GoldAsteroid || e instanceof BigGoldAsteroid){
			destroy50AsteGold.addOne();
		}
		if(e instanceof Ennemis){
			ObjectRegistry.INSTANCE.levelProperties.checkFirstEnnemyDestroyed();
			kill_100_ennemies.addOne();
			kill_1000_ennemies.addOne();
			kill_10000_ennemies.addOne();
			kill_100000_ennemies.addOne();
			if( ((Ennemis)e).elite){
				eliteKiller.setCompleted();
				eliteKiller20.addOne();
			}
			if(ObjectRegistry.INSTANCE.config.hideHud){
				playWithoutHud.addOne();
			}
			// A kill while the player ship is already marked removed, for example by a missile
			// landing after death.
			if(ObjectRegistry.INSTANCE.playerShip.removed){
				testament.setCompleted();
			}
			// Enemy more than 10 levels below the player: player 25, enemy 14 gives 24 < 25 and
			// counts; enemy 15 gives 25 < 25 and does not.
			if(e.level +10 < PlayerShip.instance().level ){
				goliath.addOne();
			}
			// Enemy more than 5 levels above the player: player 10, enemy 16 gives 11 > 10 and
			// counts; enemy 15 gives 10 > 10 and does not.
			if(e.level -5 > PlayerShip.instance().level){
				david.setCompleted();
			}
			if(e instanceof Albatros){
				kill_an_albatros.setCompleted();
				kill_20_albatros.addOne();
				kill_100_albatros.addOne();
			}
			if(e instanceof AlienEnemy){
				killAnAlien.setCompleted();
				kill100Aliens.addOne();
				if(e instanceof AlienBlatte){
					killAnAlienMotherShip.setCompleted();
				}
			}
			// Each call checks every listed level, but checkLevelIsCleaned acts only for the level
			// the player is currently in.
			checkLevelIsCleaned(LevelId.PLANCK_PRIDE, clean_planck_pride);
			checkLevelIsCleaned(LevelId.THOR_PASSING, clean_thorPassing);
			checkLevelIsCleaned(LevelId.HUGO_WISDOM, clean_hugoWisdom);
			checkLevelIsCleaned(LevelId.PIRATE_BAY, clean_pirateBay);
			checkLevelIsCleaned(LevelId.HERMES, clean_hermes);
			checkLevelIsCleaned(LevelId.THE_WAVE, clean_the_wave);
			checkLevelIsCleaned(LevelId.ORION, clean_orion);
		}
		if(e instanceof Station){
			destroy10Stations.addOne();
		}if(e instanceof CivilShip){
			destroy50Civils.addOne();
		}if(e instanceof Missile){
			destroy_10_missiles.addOne();
			destroy_100_missiles.addOne();
		}
		// Reached when the player's own attack destroys the player ship.
		if(e instanceof PlayerShip){
			boomerang.setCompleted();
		}
	}
	
	
	public static void onEnnemisOneShotByPlayer(Ennemis e){
		oneShoot50Ennemies.addOne();
	}
	
	public static void onHullRaiserKillEnnemy(){
		knockknock.addOne();
	}
	
	/**
	 * Every jump counts; a single jump of 10 or more sectors also completes the long-jump
	 * achievement.
	 */
	public static void onHyperDriveJump(int sector){
		jump20Times.addOne();
		if( sector >= 10){
			jump10SectorsOnce.setCompleted();
		}
	}
	
	public static void onInAppCreditBought(){
		buyInApp.setCompleted();
	}
	
	/**
	 * Adds the trashed quantity, not one, so a stack of 30 counts as 30 items.
	 */
	public static void onItemToTrash(SpaceObject object){
		destroy_10_items.add(object.getQuantity());
		destroy_100_items.add(object.getQuantity());
		destroy_1000_items.add(object.getQuantity());
		if(object.getSpaceObjectType().equals(SpaceObjectType.diamond)){
			destroyDiamond.setCompleted();
		}
	}
	
	public static void onKilledByAsteroid(float damage){
		astroid_crash.addOne();
	}
	
	public static void onKilledByTheDevInMulti(){
		killByTheDev.setCompleted();
	}
	
	public static void onLevelUp(int level){
		// Only the exact value 10 matches; any other level passed in does nothing here.
		if(level == 10){
			Achievement.level10.setCompleted();
		}
	}
	
	public static void onLevelVisited(LevelId lid){
		explore_10_sectors.addOne();	
		if(lid.equals(LevelId.TWIN_STAR)){
			ObjectRegistry.INSTANCE.levelProperties.checkKnowBooster();
		}
		if(lid.equals(LevelId.SPARTAN_HQ)){
			ObjectRegistry.INSTANCE.levelProperties.ensureSeeSpartanHQWelecomeMessage();
		}
	}
	
	/**
	 * The stone threshold is rechecked after each loot because looting can raise the stone count.
	 */
	public static void onLoot(SpaceObjectType objectType){
		loot_1000.addOne();
		loot_9001.addOne();
		checkStone250Achieve();
		Analytics.onObjectLooted(objectType);
	}
	
	public static void onMissileBlastKillEnnemies(int count){
		if(count >= 5){
			missileKill5Once.setCompleted();
		}
	}
	
	/**
	 * The literal-first equals calls cannot throw on a null missionName.
	 */
	public static void onMissionCompleted(String missionName){
		if("GENESIS_TUTORIAL".equals(missionName)){
			Achievement.finishTutorial.setCompleted();
		}
		if(VentoHighMissions.VENTOHIGH_SCAN_CIVILS.equals(missionName)){
			Achievement.policeVento.setCompleted();
		}
		if("GENESIS_TUER_CHEF_PILLARD".equals(missionName)){
			Achievement.genesis_defender.setCompleted();
		}
		// The three all-missions checks run on every completion, so whichever mission closes out a
		// region completes its achievement.
		Achievement.finish_10_mission.addOne();
		if(ObjectRegistry.INSTANCE.missionRepository.isAllGenesisMissionFinished()){
			finishAllMissionsGenesis.setCompleted();
		}
		if(ObjectRegistry.INSTANCE.missionRepository.isAllVentohighMissionFinished()){
			finishAllMissionVentohigh.setCompleted();
		}
		if(ObjectRegistry.INSTANCE.missionRepository.isAllSpartanMissionFinished()){
			finishAllMissionsSpartan.setCompleted();
		}
		
		if(DELIVERY_MISSIONS.contains(missionName)){
			onDeliveryMissionCompleted();
		}
		
	}
	
	public static void onMobileShopCalled(){
		useThreeMobileShopTicket.addOne();
	}
	
	public static void onMultiplayerBattleWon(){
		winMultiplayer.setCompleted();
	}
	
	public static void onMultiplayerKill(){
		killMultiPlayer.setCompleted();
		kill10Multiplayer.addOne();
		kill100Multiplayer.addOne();
	}		
	
	public static void onPayerUseSpaceGate(){
		getThrough500gates.addOne();
		// after many gate uses without a hyperdrive, hint about the jump engine
		if( getThrough500gates.value > 35 && ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine.equals(SpaceObjectType.nopHyperdriveEngine) ){
			ObjectRegistry.INSTANCE.levelProperties.checkKnowJumpEngine();
		}
	}
	
	
	public static void onPlayWithMoga(){
		playWithMoga.setCompleted();
	}
	
	/**
	 * Quantity is added, then the stone threshold is rechecked because bought stones raise the
	 * count.
	 */
	public static void onPlayerBuyStuff(SpaceObject spaceObject){
		buy20Items.add(spaceObject.getQuantity());
		buy100Items.add(spaceObject.getQuantity());
		checkStone250Achieve();
		// Compares the unit price, not the total, so buying many cheap items never qualifies.
		if(spaceObject.getUnitBuyPrice() >= buyExpensive.thresold ){
			buyExpensive.setCompleted();
		}
		Analytics.onObjectBought(spaceObject.getSpaceObjectType());
	}
	
	public static void onPlayerDead(int creditLost){
		die_10_times.addOne();
		die_100_times.addOne();
		cumulate150KdeathPenalty.add(creditLost);
		cumulate10KdeathPenalty.add(creditLost);
	}
	
	public static void onPlayerDock(){
		dock100Station.addOne();
	}
	
	/**
	 * earn1MCredit adds up income, while have1MCredit checks the current balance, which spending
	 * can lower.
	 */
	public static void onPlayerEarnMoney(int money){
		earn1MCredit.add(money);
		if(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit() >= have1MCredit.thresold){
			have1MCredit.setCompleted();
		}
	}
	
	public static void onPlayerEnterCasino(){
	}
	
	/**
	 * Only EXCEPTIONAL and LEGENDARY items have a case; any other rarity leaves the switch with no
	 * effect.
	 */
	public static void onPlayerEquipGear(SpaceObjectType item){
		LootRarety rarety = item.getRarety();
		switch (rarety){
		case EXCEPTIONAL:
			equipGoldItem.setCompleted();
			checkAllSetGold();
	 		
			break;
		case LEGENDARY:
			equipLegendaryItem.setCompleted();
			checkAllSetLegendary();
			break;
		}
	}
	
	public static void onPlayerFarAwayFromCenterOfLevel(){
		getFarAway.setCompleted();
	}
	
	/**
	 * A gap of 4 means five champions in one run, e.g. champions 3 through 7.
	 */
	public static void onPlayerFinishArena(int champNumbMin,int championNumberMax){
		finishOneArena.setCompleted();
		if(championNumberMax - champNumbMin == 4){
			finishFiveArenaStraight.setCompleted();
		}
	}
	
	public static void onPlayerHitByMissile(){
		getHit1000TimeByMissile.addOne();
	}
	
	/**
	 * The element types are checked independently, so each matching branch runs.
	 */
	public static void onPlayerKilledBy(Element element){
		if(element instanceof CivilShip){
			killed_by_civil.setCompleted();
		}
		if(element instanceof FixedTourelle || element instanceof RocketTourelle){
			killedBySentry10.addOne();
		}
		if(element instanceof Mine){
			killedByMine.setCompleted();
		}
	}
	
	public static	void onPlayerKilledByMissile(){
		getKilled100timesBymissile.addOne();
	}
	
	public static void onPlayerMakeCriticalShoot(){
		critical1000.addOne();
	}
	
	/**
	 * Every missed loot counts toward the tally; an EXCEPTIONAL one also completes the gold-miss
	 * achievement.
	 */
	public static void onPlayerMissedLoot(LootElement lootElement){
		if(lootElement.spaceObjectType.getRarety().equals(LootRarety.EXCEPTIONAL)){
			missGoldLoot.setCompleted();
		}
		miss500Loot.addOne();
	}
	
	public static void onPlayerMissileHitSomething(){
		player_100_missiles_hit.addOne();
	}
	
	public static void onPlayerMissileKillSomething(Element killed){
		//killed is ignored
		kill500WithMissile.addOne();
	}
	
	public static void onPlayerMissileShoot(){
		shoot_500_missiles.addOne();
	}
	
	public static void onPlayerOneShoot(){
		getOneShoot.setCompleted();
	}
	
	public static void onPlayerSellStuff(SpaceObject spaceObject){
		sell1000Items.add(spaceObject.getQuantity());
	}

	public static void onPlayerUseInstaRepair(){
		use25repairExpress.addOne();
	}
	
	public static void onSendEmailToDev(){
		sendEmail.setCompleted();
	} 
}

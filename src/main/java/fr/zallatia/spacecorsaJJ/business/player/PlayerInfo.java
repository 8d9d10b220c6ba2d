/*
 * Keeps the player's persistent progress and ship state: level and experience, current boosted
 * life, cooldowns for instant repair, the mobile shop and ship changes, the equipped gear and the
 * ships the player may switch to. onTime counts the cooldowns down in milliseconds, and the can
 * methods check them before a consumable or ship change takes effect. Gear and ship changes write
 * into PlayerGear and move items in and out of the current ship inventory. They then ask the
 * player ship to reapply gear or reload life from curlife. init must run after a level change so
 * the text, xp threshold and max life match the level.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import android.content.Context;
import android.widget.Toast;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObject;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip.PlayerShipSpec;
import fr.zallatia.spacecorsaJJ.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.CharacterDialog;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerInfo
{
    /**
     * Indexes XpBuilder.PLAYER_SHIP_LIFE in init, so it must stay within that table's bounds.
     */
    public int level;
    public long curXp;
    /**
     * Progress toward the next level from 0 to 100, rebuilt by addXp from curXp and nextLevelXp.
     */
    public float levelPourc;

    public long nextLevelXp;
    public String playerLevelText;
    /**
     * Life after the current ship's lifeBooster is applied; the player ship reloads from it when
     * initLife is called.
     */
    public long curlife;
    /**
     * Unboosted life for the current level, set by init; a new instance keeps 0 here until init
     * runs.
     */
    public int playerMaxLife = 0;


    public static final String levelUp = "Level Up !";
    public static final String LEVEL = "Level ";





    public String lastLevelLoaded;
    public String lastUsedGateName;
    public PlayerGear playerGear;

    /**
     * changeShip ignores any ship not in this list, and init seeds it with the default ship when
     * it is empty.
     */
    public List<SpaceObjectType> availShips;

    public int remainingTimeInstaRepair = 0; // in ms
    public static final int REPAIR_DELAY_IN_SECOND = 180; // 3minutes

    /**
     * Like the other two timers, this can end slightly below zero after onTime, which the can
     * methods treat as ready.
     */
    public int remainingTimeMobileShop = 0;
    public static final int MOBILE_SHOP_DELAY_IN_SECOND = 60;


    /**
     * Milliseconds left before a non-immediate ship change is allowed.
     */
    public int remainingTimeChangeShip = 0;
    public static final int CHANGE_SHIP_DELAY_IN_SECOND = 60;


    // mode online
    public PlayerGear multiPlayerGear;


    /**
     * Only the five gear types are passed to equipGear on the game's registered PlayerInfo; any
     * other type is ignored.
     */
    public void equipObject(SpaceObjectType type)
    {
        switch (type.getGearSpec().gearType)
        {
            case HYPERDRIVE_ENGINE:
            case BOOSTER:
            case LASER:
            case SHIELD:
            case MISSILE:
                ObjectRegistry.INSTANCE.game.playerInfo.equipGear(type);
                return;

            default:return;
        }
    }


    public PlayerInfo()
    {
        availShips = new ArrayList<>();
    }

    /**
     * Each running cooldown is reduced by the frame time; a timer at or below zero is left alone,
     * so it stops just under zero instead of falling further.
     */
    public void onTime(long elapsedMilli)
    {
        if ( remainingTimeInstaRepair > 0)
        {
            remainingTimeInstaRepair -= elapsedMilli;
        }

        if ( remainingTimeMobileShop > 0)
        {
            remainingTimeMobileShop -= elapsedMilli;
        }

        if (remainingTimeChangeShip > 0)
        {
            remainingTimeChangeShip -= elapsedMilli;
        }
    }

    /**
     * Experience stops accumulating once the level reaches 17. The percentage uses long integer
     * division, e.g. curXp 250 against nextLevelXp 1000 gives 25.
     */
    public void addXp(int xp)
    {
        if ( level < 17)
        {
            curXp += xp;
            if ( curXp >= nextLevelXp)
            {
                // onLevelUp carries the surplus over and reloads nextLevelXp, so the percentage
                // below is measured against the new threshold.
                onLevelUp();
            }
            levelPourc = curXp * 100 / nextLevelXp;
        }

    }

    private void onLevelUp()
    {
        // Keeps the surplus, e.g. 1200 xp against a threshold of 1000 leaves 200 toward the next
        // level.
        curXp -= nextLevelXp;
        // When the threshold was -1, the carried-over xp is cleared instead.
        if ( nextLevelXp == -1L)
            curXp = 0;
        level++;
        PlayerShip.instance().level = level;
        // The new level's threshold and max life must be loaded before the surplus is compared
        // again.
        init();

        // A surplus big enough for another level recurses. Each nested call plays the effects and
        // reports the achievement, and they all read level after the nested calls have finished.
        if  (curXp >= nextLevelXp)
            onLevelUp();

        // Gear, life and shield are reapplied so the ship picks up the new playerMaxLife.
        PlayerShip.instance().applyGear();
        PlayerShip.instance().setFullLifeAndShieldUp();
        WelcomeMessage.setText(levelUp, "");
        ObjectRegistry.INSTANCE.soundManager.playPirate();

        AchievementEventListener.onLevelUp(level);
    }

    public void init()
    {
        playerLevelText = LEVEL + level;
        nextLevelXp = XpBuilder.getNextLevelXp(level);
        playerMaxLife = XpBuilder.PLAYER_SHIP_LIFE[level];
        // Guarantees the list is not empty after init.
        if ( availShips.isEmpty())
        {
            availShips.add(SpaceObjectType.defaultPlayerShip);
        }
        // Created only when missing, so existing multiplayer gear survives repeated init calls.
        if (multiPlayerGear == null)
            multiPlayerGear = PlayerGear.getMulti();
    }

    /**
     * After a save is loaded, a ship remembered from before a multiplayer session is switched back
     * without starting the change cooldown.
     */
    public void onAfterRestoreFromJson()
    {
        if ( playerGear.playerShipBeforeMulti != null)
        {
            try
            {
                // Any exception is swallowed and the marker below is still cleared, so loading
                // continues.
                changeShip(playerGear.playerShipBeforeMulti, false);
            }
            catch (Exception e)
            {

            }
            playerGear.playerShipBeforeMulti = null; // reset
        }
    }


    /**
     * Clearing the inventory first means it ends up holding only the gear displaced by equipGear
     * plus two missiles. level is set directly without init, so the threshold and max life are not
     * refreshed here.
     */
    public void getLevel1()
    {
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.clearItems();

        equipGear(SpaceObjectType.noMissileMod);
        equipGear(SpaceObjectType.basicShieldLevel1);
        equipGear(SpaceObjectType.standardLaserLevel1WithCrit);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject( new SpaceObject(SpaceObjectType.missile,2));

        level = 1;

    }

    public void godModeLevel3()
    {
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.clearItems();

        equipGear(SpaceObjectType.torpedoMissileLevel3);
        equipGear(SpaceObjectType.decentShieldLevel3);
        equipGear(SpaceObjectType.exceptionalLaserLevel3);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject( new SpaceObject(SpaceObjectType.missile,2));
        level = 3;
    }

    public void godModeLevel6()
    {
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.clearItems();
        equipGear(SpaceObjectType.decentShieldLevel6);
        equipGear(SpaceObjectType.torpedoMissileLevel6);
        equipGear(SpaceObjectType.exceptionalLaserLevel6);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject( new SpaceObject(SpaceObjectType.missile,2));
        level = 6;
    }

    /**
     * Unlike the level 3 and 6 variants, the inventory is not cleared, so existing items and the
     * displaced gear stay in it.
     */
    public void godModeLevel9()
    {
        equipGear(SpaceObjectType.spartanBlockerLevel8);
        equipGear(SpaceObjectType.torpedoMissileLevel9);
        equipGear(SpaceObjectType.exceptionalLaserLevel9);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject( new SpaceObject(SpaceObjectType.missile,4));
        level = 9;
    }

    /**
     * Equips level 6 torpedoes and adds four missiles, leaving level and the other slots
     * unchanged.
     */
    public void godModeMissile()
    {
        equipGear(SpaceObjectType.torpedoMissileLevel6);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addObject( new SpaceObject(SpaceObjectType.missile,4));
    }


    /**
     * Saves before and after. The ship is bought only when it is affordable and its gear level is
     * at or below the player's. Life and shield are then refilled on the current ship whether or
     * not the purchase happened. changeShip then switches without starting the cooldown, but only
     * if the ship is in availShips.
     */
    public void buyShipAndEquip(SpaceObjectType sourcePlayerShip)
    {
        ObjectRegistry.INSTANCE.storageManager.save();

        if (sourcePlayerShip.equals(SpaceObjectType.corvette))
        {
            ObjectRegistry.INSTANCE.game.gameThread.showDialog(CharacterDialog.ofDroid(R.string.buyShipCorvetteZoomAlert, 100));
        }

        boolean lvlEnough = sourcePlayerShip.getGearSpec().level <=level;

        boolean bought = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.canAfford(sourcePlayerShip)
                && lvlEnough;

        if ( bought)
        {
            ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.buy( SpaceObject.of(sourcePlayerShip));
        }
        // equip
        float lifePourc = playerMaxLife;
        // Full life for the ship still equipped: max life times its lifeBooster, e.g. 1000 × 1.2
        // gives 1200.
        curlife = (int)(((PlayerShipSpec) playerGear.playerShip.getGearSpec()).lifeBooster * lifePourc);

        ObjectRegistry.INSTANCE.playerShip.initLife();
        ObjectRegistry.INSTANCE.playerShip.shield.instantFullRegen();
        changeShip(sourcePlayerShip, false);

        if (bought)
            AchievementEventListener.onBuyNewShip(sourcePlayerShip);

        ObjectRegistry.INSTANCE.storageManager.save();
    }

    public void changeShip(SpaceObjectType ship)
    {
        changeShip(ship, true);
    }

    /**
     * immediate bypasses the cooldown check and starts a new 60 s cooldown. A non-immediate change
     * needs the cooldown to have expired and leaves it untouched.
     */
    public void changeShip(SpaceObjectType nextShip, boolean immediate)
    {
        if (availShips.contains(nextShip)
                && (canChangeShip() || immediate ))
        {
           // During multiplayer the ship in use is remembered so restoreBeforeMultiShip or a save
           // reload can switch back to it; outside multiplayer any old marker is dropped.
           if ( MultiplayerGame.isInMulti)
           {
               playerGear.playerShipBeforeMulti = playerGear.playerShip;
           }
           else
           {
               playerGear.playerShipBeforeMulti = null;
           }

            playerGear.playerShip = nextShip;

            // The percentage is read before applyChangeShip so the new ship keeps the same
            // fraction of life, e.g. 50% of max life 1000 with lifeBooster 1.5 gives curlife 750.
            float lifePourc =ObjectRegistry.INSTANCE.playerShip.lifeInPourc;

            ObjectRegistry.INSTANCE.playerShip.applyChangeShip(nextShip);

            float unboostedLife = playerMaxLife * (lifePourc/100);
            curlife = (int)(((PlayerShipSpec) playerGear.playerShip.getGearSpec()).lifeBooster * unboostedLife);
            ObjectRegistry.INSTANCE.playerShip.initLife();

            if (immediate)
            {
                remainingTimeChangeShip = (CHANGE_SHIP_DELAY_IN_SECOND * 1000);
            }
        }
    }



    /**
     * For each listed type, the gear already in the slot is force-added back to the inventory. The
     * new gear then takes the slot and one copy of it is removed from the inventory. This acts on
     * the game's registered PlayerInfo rather than on this instance. Any other type changes no
     * slot, yet gear is still reapplied and the achievement still fires.
     */
    public void equipGear(SpaceObjectType gear)
    {
        switch (gear.getGearSpec().gearType)
        {
            case LASER:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject( SpaceObject.of( ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser));
                ObjectRegistry.INSTANCE.game.playerInfo.playerGear.laser = gear;
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(gear));
                break;

            case SHIELD:

                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject( SpaceObject.of( ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield));
                ObjectRegistry.INSTANCE.game.playerInfo.playerGear.shield = gear;
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(gear));
                break;

            case BOOSTER:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject( SpaceObject.of( ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster));
                ObjectRegistry.INSTANCE.game.playerInfo.playerGear.booster = gear;
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(gear));
                break;

            case MISSILE:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject( SpaceObject.of( ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile));
                ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile = gear;
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(gear));
                break;

            case HYPERDRIVE_ENGINE:
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject( SpaceObject.of( ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine));
                ObjectRegistry.INSTANCE.game.playerInfo.playerGear.hyperdriveEngine = gear;
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(SpaceObject.of(gear));
                break;

        }
        ObjectRegistry.INSTANCE.playerShip.applyGear();
        AchievementEventListener.onPlayerEquipGear(gear);
    }

    /**
     * Non-consumables are never usable. Repair and mobile-seller items wait for their own
     * cooldown, and every other consumable is usable at once.
     */
    public boolean canConsumeObjectRightNow(SpaceObjectType object)
    {
        if ( !object.isConsommable())
            return false;
        else
        {
            switch (object)
            {
                case instaRepair:
                case instaRepairInfinite:
                    return canUseInstantRepair();

                case callMobileSeller:
                case infiniteMobileSeller:
                    return canCallMobileShop();

                default: return true;
            }
        }
    }

    /**
     * The cooldown is shown in whole seconds by integer division, e.g. 12500 ms gives "12 s)";
     * both cooldown cases use the same string resource.
     */
    public String getNotUsableLocalizedReason(SpaceObjectType object)
    {
        if ( !object.isConsommable())
            return "";
        else
        {
            switch (object)
            {
                case instaRepair:
                case instaRepairInfinite:
                    return ObjectRegistry.INSTANCE.getLocalizedString(R.string.instaRepairReloading) + (remainingTimeInstaRepair / 1000) + " s)" ;

                case callMobileSeller:
                case infiniteMobileSeller:

                    return ObjectRegistry.INSTANCE.getLocalizedString(R.string.instaRepairReloading) + (remainingTimeMobileShop/ 1000) + " s)" ;

                default: return "";
            }
        }
    }

    public void useObject(Context ctx, SpaceObjectType object)
    {
        // A map item unlocks its map only if the inventory holds one, and it is not removed.
        if (object.isMap())
        {
            if (ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.containObject(object))
                unlockMapMode(ctx, object);
            return;
        }

        switch (object)
        {
            // The item is removed and the toast shown whatever onUsedInstantRepair does; the
            // cooldown check happens only inside that method.
            case instaRepair:
                onUsedInstantRepair();
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeOne(object);
                Toast.makeText( ObjectRegistry.INSTANCE.mainActivity, R.string.instaRepairUsedMessage, Toast.LENGTH_LONG).show();
                break;

            // Infinite variants are not removed from the inventory.
            case instaRepairInfinite:
                onUsedInstantRepairDeluxe();
                Toast.makeText( ObjectRegistry.INSTANCE.mainActivity, R.string.instaRepairInfiniteUsedMessage, Toast.LENGTH_LONG).show();
                break;

            case callMobileSeller:
                onUsedCallMobileStation();
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeOne(object);
                Toast.makeText( ObjectRegistry.INSTANCE.mainActivity,  R.string.mobileShopCalled, Toast.LENGTH_LONG).show();
                break;

            case infiniteMobileSeller:
                onUsedCallMobileStation();
                Toast.makeText( ObjectRegistry.INSTANCE.mainActivity, R.string.mobileShopCalled, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Acts only when the repair cooldown has expired: life returns to full boosted life and a 180
     * s cooldown starts.
     */
    public void onUsedInstantRepair()
    {
        if ( canUseInstantRepair() )
        {
            float lifePourc = playerMaxLife;
            curlife = (int)(((PlayerShipSpec) playerGear.playerShip.getGearSpec()).lifeBooster * lifePourc);

            ObjectRegistry.INSTANCE.playerShip.initLife();
            remainingTimeInstaRepair = REPAIR_DELAY_IN_SECOND * 1000; // delay in ms
            AchievementEventListener.onPlayerUseInstaRepair();
        }
    }

    /**
     * Same as onUsedInstantRepair, but the shield is also refilled.
     */
    public void onUsedInstantRepairDeluxe()
    {
        if ( canUseInstantRepair() )
        {
            float lifePourc = playerMaxLife;
            curlife = (int)(((PlayerShipSpec) playerGear.playerShip.getGearSpec()).lifeBooster * lifePourc);
            ObjectRegistry.INSTANCE.playerShip.initLife();
            ObjectRegistry.INSTANCE.playerShip.shield.instantFullRegen();

            remainingTimeInstaRepair = REPAIR_DELAY_IN_SECOND * 1000; // delay in ms
            AchievementEventListener.onPlayerUseInstaRepair();
        }
    }

    /**
     * Starts the 60 s cooldown and queues a mobile shop ship arriving from the closest portal;
     * does nothing while the cooldown runs.
     */
    public void onUsedCallMobileStation()
    {
        if ( canCallMobileShop() )
        {
            remainingTimeMobileShop = MOBILE_SHOP_DELAY_IN_SECOND * 1000; // delay in ms
            ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(GamePools.newMobileShopShip().init().setClosestPortalAsIncomingSource());
            AchievementEventListener.onMobileShopCalled();
            ObjectRegistry.INSTANCE.soundManager.playSignalTransfert();
        }
    }

    public boolean canUseInstantRepair()
    {
        return remainingTimeInstaRepair <= 0;
    }

    public boolean canCallMobileShop()
    {
        return remainingTimeMobileShop <= 0;
    }

    public boolean canChangeShip()
    {
        return remainingTimeChangeShip <= 0;
    }

    /**
     * Adds percent to the ship's life percentage, capped at 100, and rebuilds curlife with the
     * ship's lifeBooster. It returns the life actually gained, which is less than asked for when
     * the cap applies.
     */
    public int repairShipInPourc(int percent)
    {
        ObjectRegistry.INSTANCE.playerShip.lifeInPourc += percent;

        if ( ObjectRegistry.INSTANCE.playerShip.lifeInPourc > 100)
            ObjectRegistry.INSTANCE.playerShip.lifeInPourc = 100;

        // Previous life must be read before initLife replaces it.
        int before = (int)  ObjectRegistry.INSTANCE.playerShip.life;
        float lifePourc = ObjectRegistry.INSTANCE.playerShip.lifeInPourc / 100;
        float unboostedLife = playerMaxLife * (lifePourc);
        curlife = (int)(((PlayerShipSpec) playerGear.playerShip.getGearSpec()).lifeBooster * unboostedLife);
        ObjectRegistry.INSTANCE.playerShip.initLife();
        return ((int)curlife) - before;
    }



    public void updateCurLife(int life)
    {
        curlife = life;
    }



    /**
     * Acts only on the first reveal, so repeated use gives no second toast, animation or sound.
     */
    public void unlockMapMode(Context context, SpaceObjectType type)
    {
        if ( !ObjectRegistry.INSTANCE.levelProperties.isMapOrTreasureUnlocked(type))
        {
            ObjectRegistry.INSTANCE.levelProperties.setMapUnlocked(type);
            Toast.makeText( context , R.string.secretMapRevealed, Toast.LENGTH_LONG).show();
            ObjectRegistry.INSTANCE.game.currentLevel.animator.onSecretMapReveleaed(type);
            ObjectRegistry.INSTANCE.soundManager.playMapRevealed();
        }
    }

    /**
     * Falls back to the default ship when none was remembered. Because the change is
     * non-immediate, it is skipped while the change cooldown runs or when the ship is not in
     * availShips.
     */
    public void restoreBeforeMultiShip()
    {
        if ( playerGear.playerShipBeforeMulti == null)
            changeShip(SpaceObjectType.defaultPlayerShip, false);
        else
            changeShip(playerGear.playerShipBeforeMulti, false);
    }

    /**
     * A fresh profile at level 0 with default gear and the tutorial start point. init is not
     * called, so playerLevelText stays null and playerMaxLife 0 until it is.
     */
    public static PlayerInfo getDefaultInstance()
    {
        PlayerInfo ret= new PlayerInfo();
        ret.level = 0;
        ret.curXp = 0;
        ret.levelPourc = 0;
        ret.curlife = XpBuilder.PLAYER_SHIP_LIFE[0];
        ret.nextLevelXp = XpBuilder.getNextLevelXp(0);

        ret.playerGear = PlayerGear.getDefault();


        ret.lastLevelLoaded = "tutorial";
        ret.lastUsedGateName = "VECTOR00_GATE";

        ret.remainingTimeInstaRepair = 0;
        ret.remainingTimeMobileShop = 0;
        ret.remainingTimeChangeShip = 0;
        ret.multiPlayerGear = PlayerGear.getMulti();

        return ret;
    }


    public void updateLastLevelVisited(String lastLevel, String gateName)
    {
        lastLevelLoaded = lastLevel;
        lastUsedGateName = gateName;
    }



}

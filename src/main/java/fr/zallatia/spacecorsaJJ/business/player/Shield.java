/*
 * Models a regenerating shield that absorbs damage for its holder. applyDamage subtracts a hit,
 * applies the spec's reflect and reduction bonuses and returns any overflow. It also starts a dead
 * time during which doPhysic does not recharge. doPhysic runs with the elapsed milliseconds,
 * counts that dead time down and then recharges toward capacity. Player shields recharge four
 * times faster after a quiet period and can heal the player ship while full. valueInPourc is
 * recomputed after every change and drives isUp.
 */
package fr.zallatia.spacecorsaJJ.business.player;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsaJJ.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class Shield
{


    /**
     * Dead time in milliseconds after a hit before recharge resumes.
     */
    public float reloadTime;
    public float reloadUnitBySec;
    public float capacity;
    public float currentValue;
    public String shieldName;

    public Element holder;
    public boolean isPlayerShield;

    public float valueInPourc;
    public ShieldSpec spec;
    public float r;
    public float g;
    public float b;

    /**
     * Counted down by doPhysic while applyDamage has set isInNoRegenerationTime.
     */
    float remainingNoRegenrationTime;
    boolean isInNoRegenerationTime;

    public static final int TIME_UNTIL_SHIELD_RELOADS_FASTER_IN_SEC = 5;
    /**
     * Countdown to fast reload for player shields; init and doPhysic reset it to 5000 ms.
     */
    public long nexttimeBonusReloadInMilli = TIME_UNTIL_SHIELD_RELOADS_FASTER_IN_SEC;
    public boolean isReloadingFaster = false;
    public static final int FAST_SHIELD_RELOAD_MULTIPLICATOR = 4;



    public Shield(float capacity, float reloadBySec, float reloadTime, boolean isPlayerShield, Element parent)
    {
        this.capacity = capacity;
        this.reloadUnitBySec = reloadBySec;
        this.reloadTime = reloadTime;
        this.isPlayerShield = isPlayerShield;
        this.holder = parent;
        init();
    }

    /**
     * Only this method stores spec. doPhysic and applyDamage read spec.bonuses, so a player
     * shield, or any shield hit by a projectile, needs spec set here.
     */
    public void applySpec(ShieldSpec spec)
    {
        this.spec = spec;

        capacity = spec.capacity;
        reloadUnitBySec = spec.reloadBySec;
        reloadTime = spec.deadTime;
        init();
    }

    public void init()
    {
        currentValue = capacity;
        isInNoRegenerationTime = false;
        remainingNoRegenrationTime = 0;
        valueInPourc = 100;
        nexttimeBonusReloadInMilli = 5000;
    }



    /**
     * Fast reload needs 5000 ms with the shield below full, out of dead time, and the ship neither
     * thrusting nor shooting; any of those resets the countdown.
     */
    public void doPhysic(long elapsedMilli)
    {
        float reloadSpeed = reloadUnitBySec;

        isReloadingFaster = false;
        if ( isPlayerShield)
        {
            if ( valueInPourc == 100 || isInNoRegenerationTime || ObjectRegistry.INSTANCE.playerShip.isPousee
                    || ObjectRegistry.INSTANCE.playerShip.isShooting)
            {
                nexttimeBonusReloadInMilli = 5000;   // reinit
            }
            else if (nexttimeBonusReloadInMilli > 0)
            {
                nexttimeBonusReloadInMilli -= elapsedMilli;
            }
            else
            {
                isReloadingFaster = true;
                // e.g. 10 units/s becomes 40, so a 16 ms frame adds 0.64 instead of 0.16.
                reloadSpeed *= FAST_SHIELD_RELOAD_MULTIPLICATOR;
            }
        }

        // life regen
        if ( isPlayerShield
                &&
                spec.bonuses.lifeRegen.lifePerSecond > 0
                && currentValue >= capacity)
        {
            // Healing runs only while the shield is full and scales with frame time, e.g. 2 life/s
            // over 500 ms gives 1.
            float regen = spec.bonuses.lifeRegen.lifePerSecond * elapsedMilli / 1000; // amount
            ObjectRegistry.INSTANCE.playerShip.addLife(regen);
        }


        if ( isInNoRegenerationTime)
        {
            remainingNoRegenrationTime -= elapsedMilli;
            // The frame that ends dead time adds no charge; recharge starts on the next frame.
            if ( remainingNoRegenrationTime <= 0)
            {
                isInNoRegenerationTime = false;
            }
        }
        else
        {
            currentValue += ((float)elapsedMilli * reloadSpeed) / 1000;
            if ( currentValue > capacity)
            {
                currentValue = capacity;
            }
        }

        valueInPourc = (float) 100 * currentValue / capacity;
    }

    public boolean isUp()
    {
        return valueInPourc > 0;
    }

    /**
     * Player status comes from the holder's type; the shield is refilled and spec is left as it
     * was.
     */
    public void initWithValues(float capacitee, float reloadBySec, float dead, Element parent)
    {
        this.holder = parent;
        this.isPlayerShield = parent instanceof PlayerShip;
        capacity = capacitee;
        reloadUnitBySec = reloadBySec;
        reloadTime = dead;

        instantFullRegen();
    }

    /**
     * Copies the spec's numbers and color, but spec itself is not stored.
     */
    public void initWithValues(ShieldSpec spec, Element parent)
    {
        initWithValues(spec.capacity, spec.reloadBySec, spec.deadTime, parent);

        // color
        r = spec.r;
        g = spec.g;
        b = spec.b;
    }

    public void instantFullRegen()
    {
        init();
    }


    public float applyDamage(float dps, Projectile projectile)
    {
        // Dead time starts below, so doPhysic keeps resetting this to 5000 ms until that ends.
        nexttimeBonusReloadInMilli = TIME_UNTIL_SHIELD_RELOADS_FASTER_IN_SEC;   // reinit

        float remainingCapacity = currentValue;
        float resultingCapacity;
        float bonusPourcPourDegat = 0;

        float dpsReel = dps;
        // Without a projectile no bonus applies and the full dps reaches the shield.
        if ( projectile == null)
        {
        }
        else
        {
            // bonus sur défense shield
            if ( spec.bonuses != null
                    && spec.bonuses.damageBack.pourcentageDamage > 0 )
            {
                // Reflection is based on what the shield can absorb, at least 1, e.g. dps 40 on 30
                // charge at 20% sends back 6.
                float dpssAnalysePourBonus = dps > currentValue ? currentValue : dps;
                float degatsrenvoyant = dpssAnalysePourBonus * spec.bonuses.damageBack.pourcentageDamage / 100.0F;

                if ( projectile.sender != null)
                {
                    projectile.sender.applyDamage(degatsrenvoyant < 1 ? 1 : degatsrenvoyant, holder, null);
                }
            }



            // Player-shield reductions stack on the already reduced value, and their percentages
            // are summed for the overflow below.
            if ( isPlayerShield
                    && spec.bonuses.laserDamageReduce.reducePourcent > 0
                    && projectile instanceof EnergyLaser)
            {
                bonusPourcPourDegat += spec.bonuses.laserDamageReduce.reducePourcent;
                float degatAbsorbe = spec.bonuses.laserDamageReduce.reducePourcent * dpsReel / 100.0F;
                dpsReel -= degatAbsorbe;
                dpsReel = dpsReel < 0 ? 0 : dpsReel;
            }

            if ( isPlayerShield
                    && spec.bonuses.missileDamagReduce.reducePourcent > 0
                    && projectile instanceof Missile)
            {
                bonusPourcPourDegat += spec.bonuses.missileDamagReduce.reducePourcent;
                float degatAbsorbe = spec.bonuses.missileDamagReduce.reducePourcent * dpsReel / 100.0F;
                dpsReel -= degatAbsorbe;
                dpsReel = dpsReel < 0 ? 0 : dpsReel;
            }
        }


        // The shield breaks. The overflow must be computed before currentValue is zeroed, e.g. dps
        // 100 on 40 charge with a 25% laser reduction: the reduced 75 breaks it and 100 − (10 +
        // 40) = 50 is returned.
        if ( remainingCapacity <= dpsReel)
        {
            resultingCapacity = 0;

            remainingCapacity = dps - (bonusPourcPourDegat * currentValue/100 + remainingCapacity);

            currentValue = resultingCapacity;

            // if player
            if ( isPlayerShield)
                ObjectRegistry.INSTANCE.soundManager.playDanger();
        }
        else
        {
            // Fully absorbed, so nothing passes through.
            resultingCapacity = remainingCapacity - dpsReel;
            currentValue = resultingCapacity;
            remainingCapacity = 0;
        }

        // reset Time
        isInNoRegenerationTime = true;
        // Every hit restarts dead time, even a fully absorbed one.
        remainingNoRegenrationTime = reloadTime;
        valueInPourc = (float) 100 * currentValue / capacity;
        return remainingCapacity;
    }


}

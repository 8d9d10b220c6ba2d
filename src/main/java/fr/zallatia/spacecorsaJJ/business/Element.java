/*
 * Abstract base for every pooled world object, holding position, speed, spin, life, status
 * alterations and collision data. Each frame doPhysic counts the alterations down, applies poison
 * ticks, moves the element, then calls the applyAcceleration hook. Collisions go through
 * testColide, which measures overlap, and then applyColide, which either turns the contact into a
 * projectile hit or performs an elastic rebound with asteroid, mine and player side effects.
 * Damage flows applyProjectileHit → applyAlterationDamage + applyDamage → onDestroyed → remove,
 * and remove queues the element on the level's delete list. In multiplayer, applyDamage does
 * nothing, and server events overwrite position, speed, spin and life instead.
 */
package fr.zallatia.spacecorsaJJ.business;

import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.ennemis.Ennemis;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.loot.LootConfig;
import fr.zallatia.spacecorsaJJ.business.loot.LootFactory;
import fr.zallatia.spacecorsaJJ.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsaJJ.business.multi.ElementType;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.player.XpBuilder;
import fr.zallatia.spacecorsaJJ.business.projectiles.Missile;
import fr.zallatia.spacecorsaJJ.business.projectiles.Projectile;
import fr.zallatia.spacecorsaJJ.business.world.Asteroid;
import fr.zallatia.spacecorsaJJ.business.world.Faction;
import fr.zallatia.spacecorsaJJ.business.world.Mine;
import fr.zallatia.spacecorsaJJ.business.world.RadarDrawType;
import fr.zallatia.spacecorsaJJ.business.world.civil.CivilShip;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsaJJ.display.text.SimpleMessage;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PoolObject;
import fr.zallatia.spacecorsaJJ.engine.PopPoint;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsaJJ.utils.Logs;

public abstract class Element extends PoolObject implements
		Comparable<Element> {
	public static final String DEFAULT_NAME = "Element";

	/**
	 * Java's % keeps the sign of the dividend, so -30 % 360 is -30 and becomes 330, while 725
	 * becomes 5.
	 */
	public static float normalizeSpin(float spin) {
		spin = spin % 360;
		if (spin < 0) {
			spin += 360;
		}
		return spin;
	}

	/**
	 * Scratch vector shared by every instance; applyRebound uses it only to compute the returned
	 * speed loss.
	 */
	static Vector2 otherTemp = new Vector2();
	public int objectId;

	// Visibilité des barres de vie
	public boolean drawLifeBar = false;
	/**
	 * Sender of the poison currently applied; each poison tick passes it to applyDamage as the
	 * source, so a poison kill by the player is credited to the player.
	 */
	public Element poisonSource;

	// Position
	public Vector2 position = new Vector2(0, 0);
	// Vitesse actuelle
	public Vector2 speed = new Vector2(0, 0);
	// Vecteur temporaire pour calculs
	public Vector2 tempVector = new Vector2(0, 0);

	/**
	 * Channels in the 0..1 range, extracted by initDifficultyColor from the difficulty color.
	 */
	public float levelColorR;
	public float levelColorG;
	public float levelColorB;

	public float radarColorR;
	public float radarColorG;
	public float radarColorB;
	
	
	// permet d'ajouter des alterations
	public int alterationSnareDuree = 0;
	/**
	 * Each alteration has a duration in milliseconds that doPhysic counts down, plus a factor that
	 * doPhysic restores to 1 (no effect) when the duration runs out.
	 */
	public float alterationSnareValue = 1f;

	public int alterationAgilityDuree = 0;
	public float alterationAgilityValue = 1f;

	public int alterationReloadDuree = 0;
	public float alterationReloadValue = 1f;

	public int alterationPoisonDuree = 0;
	public int alterationPoisonTickDamage = 0;
	public int alterationPoisonTickFrequence = 0;
	/**
	 * Milliseconds left until the next poison tick; doPhysic decrements it and reloads it from
	 * alterationPoisonTickFrequence after each tick.
	 */
	public int nextPoisonTick = 0;

	// Boolean de facilitation de collision avec big ship
	public boolean disableCollisionForBigShip = false;

	public int level = 0;
	/**
	 * When true, projectile damage and poison tick damage skip the XpBuilder level mitigation.
	 */
	public boolean ignoreLevelOnDamage = false;

	public boolean doNotRemoveWhenCleanDoors = false;
	// Orientation en degrés
	public float spin = .1f;
	public float spinSpeed = 0f;

	// Pv actuel
	public float life = 150;
	// Pv max de la cible
	public float maxLife = 150f;
	/**
	 * Life as a percentage of maxLife, recomputed by applyDamage and setNewLife; 75 life out of
	 * 150 gives 50.
	 */
	public float lifeInPourc = 100f;

	// Immobile : ne bouge pas lorsqu'il est docké
	public boolean immobile = false;

	// Dispersion de loot
	public int lootDispersion = 50;

	// désactive l'IA
	public boolean disableIa = false;

	// time mark du dernier update envoyé par serveur
	public long lastServerUpdate;
	/**
	 * Local wall-clock time at which the last server update arrived, as opposed to the server's
	 * own time mark.
	 */
	public long lastServerUpdateAtClientTime;

	// Visibilité sur le radar
	public boolean drawOnRadar = false;
	public float radarPointSize = 2;

	// Distance au joueur
	public float distanceToPlayer = 0f;

	// ne perd pas de vie
	public boolean invincible = false;

	public ElementType elementType;

	// position relative à la caméra
	public boolean cameraRelative = false;
	// Element docké ?
	public boolean isDocked = false;
	// poids pour le calcul physique
	public float mass = 1f;

	// Element perdant sa vitesse
	public boolean hasSpeedDeperdition = false;
	/**
	 * Drag base used by applyMovement only when hasSpeedDeperdition is true.
	 */
	public float speedDeperditionfactor = 1.004f;

	// Bornes en x pour le tri des collisions
	public int minX;
	/**
	 * Horizontal extent rebuilt by updateSapCoords after every position change; compareTo orders
	 * elements by minX.
	 */
	public int maxX;

	public boolean isPlayer = false;

	public boolean isMiniaturefixed = true;
	// Affiche la distance sur le compas
	public boolean drawDistanceOnMiniature = false;

	// participe aux collisions
	public boolean doesColideWithOthers = true;
	// fin de la période sans collision (-1 : aucune)
	public long collisionGraceEnd = -1l;
	// passe à true quand remove est appelée
	public boolean removed = false;

	public boolean isParticule = false;
	// configuration des loots
	public LootConfig lootConfig;

	// distance à la cible
	public float distanceToTarget = 1f;
	// Comment on dessine cet élément sur le radar
	public RadarDrawType radarDrawType = RadarDrawType.POINT;

	/**
	 * Alpha and RGB tint handed to the render queue by registerYourselfToDrawQueue.
	 */
	public float a = 1f;
	public float r = 1f;
	public float g = 1f;
	public float b = 1f;
	public String objectName = DEFAULT_NAME;

	//
	// Mission
	//
	// est une cible de mission
	public boolean isMissionObjective = false;
	public MissionObjectiveColor missionObjectiveColor = MissionObjectiveColor.WHITE;

	// Cible de mission spéciale, contient un nom affiché par dessus
	public String specificName = null;
	// décalage d'affichage du nom spécial
	public int specificNameDecalX = -1;
	// Element relatif à une faction en particulier
	public Faction faction = Faction.WORLD;

	// Permet de savoir si au moins une fois il a été touché
	boolean hitFlag = false;

	/**
	 * Hook with no effect here; doPhysic calls it after applyMovement, using the same elapsed
	 * time.
	 */
	public void applyAcceleration(long deltat) {

	}

	/**
	 * The crit message is shown even for self hits, but a self hit then returns before any
	 * alteration, poison included. Reload, snare and agility apply only to Ennemis, CivilShip,
	 * Missile and the player, and reload never applies to a missile. Poison applies to any
	 * element. A new alteration replaces the current one only if its duration is longer than what
	 * remains: 500 ms left against a 2000 ms snare is replaced, 3000 ms left is kept together with
	 * its factor. The popup message appears only when the alteration was inactive before.
	 */
	public void applyAlterationDamage(Projectile projectile) {
		if (projectile.isCrit) {
			SimpleMessage sm = GamePools.newSimpleMessage().initCrit(this);
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sm);
			if (projectile.sender.isPlayer) {
				AchievementEventListener.onPlayerMakeCriticalShoot();
			}
		}
		if (projectile.sender == this) {
			return;
		} else if (this instanceof Ennemis || this instanceof CivilShip || this instanceof Missile || isPlayer) {
			if (projectile.isReloadLonger && !(this instanceof Missile)) {
				boolean wasActive = alterationReloadDuree > 0;
				if (alterationReloadDuree < projectile.alterationSpecs.reload.duree) {
					alterationReloadValue = projectile.alterationSpecs.reload.reloadFactor;
					alterationReloadDuree = projectile.alterationSpecs.reload.duree;
					if (!wasActive) {
						SimpleMessage sm = GamePools.newSimpleMessage().initReload(this);
						ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sm);
					}
				}
			}
			if (projectile.isSnare) {
				boolean wasActive = alterationSnareDuree > 0;
				if (alterationSnareDuree < projectile.alterationSpecs.snare.duree) {
					alterationSnareValue = projectile.alterationSpecs.snare.snareRatio;
					alterationSnareDuree = projectile.alterationSpecs.snare.duree;
					if (!wasActive) {
						SimpleMessage sm = GamePools.newSimpleMessage().initSnare(this,
								projectile.alterationSpecs.snare.snareRatio == 0);
						ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sm);
					}
				}
			}
			if (projectile.isAgilityTaker) {
				boolean wasActive = alterationAgilityDuree > 0;
				if (alterationAgilityDuree < projectile.alterationSpecs.agility.duree) {
					alterationAgilityValue = projectile.alterationSpecs.agility.agilityLossFactor;
					alterationAgilityDuree = projectile.alterationSpecs.agility.duree;
					if (!wasActive) {
						SimpleMessage sm = GamePools.newSimpleMessage().initAgility(this);
						ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sm);
					}
				}
			}
		}
		if (projectile.isPoisoned) {
			boolean wasActive = alterationPoisonDuree > 0;
			if (alterationPoisonDuree < projectile.alterationSpecs.poison.duree) {
				alterationPoisonTickDamage = projectile.alterationSpecs.poison.damagePerTic;
				if (!ignoreLevelOnDamage) {
					// Poison tick damage is mitigated once here by the projectile level against
					// this element's level, so later ticks reuse the stored value.
					alterationPoisonTickDamage = (int) XpBuilder.getMitigedDamage(projectile.getLevel(), getLevel(),
							projectile.alterationSpecs.poison.damagePerTic);
				}
				alterationPoisonTickFrequence = projectile.alterationSpecs.poison.tickFrequenceInMilli;
				alterationPoisonDuree = projectile.alterationSpecs.poison.duree;
				// The first tick comes one full period after the poison lands, not immediately.
				nextPoisonTick = alterationPoisonTickFrequence;
				poisonSource = projectile.sender;
				if (!wasActive) {
					SimpleMessage sm = GamePools.newSimpleMessage().initPoison(this);
					ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(sm);
				}
			}
		}
	}

	/**
	 * Deals 25 damage per unit of relative speed, so a speed loss of 2 deals 50. Because the
	 * source is null, the kill earns no player credit and drops no loot.
	 */
	public void applyAsteroidCollision(float speed) {
		if (!MultiplayerGame.isInMulti) {
			applyDamage(25f * speed, null, null);
		}
	}

	/**
	 * In multiplayer only projectile hits and plain rebounds happen; the asteroid, mine and player
	 * contact handlers run only in single player. When two projectiles meet and this one is a
	 * Missile, the other projectile hits this missile; otherwise this projectile hits the other.
	 */
	public void applyColide(Element other, int elasticity) {
		if (MultiplayerGame.isInMulti) {
			if (this instanceof Projectile) {
				other.applyProjectileHit((Projectile) this);
			} else if (other instanceof Projectile) {
				applyProjectileHit((Projectile) other);
			} else {
				applyRebound(other, elasticity);
			}
		} else {
			if (this instanceof Projectile && other instanceof Projectile) {
				if (this instanceof Missile) {
					applyProjectileHit((Projectile) other);
				} else {
					other.applyProjectileHit((Projectile) this);
				}
			} else if (this instanceof Projectile) {
				other.applyProjectileHit((Projectile) this);
			} else if (other instanceof Projectile) {
				applyProjectileHit((Projectile) other);
			} else {
				// The speed loss returned by the rebound drives both the asteroid damage and the
				// contact handlers below.
				float speedLoss = applyRebound(other, elasticity);
				// collision with asteroid
				if (this instanceof Asteroid) {
					other.applyAsteroidCollision(speedLoss);
					((Asteroid) this).onImpact(speedLoss, other);
				}
				if (other instanceof Asteroid) {
					applyAsteroidCollision(speedLoss);
					((Asteroid) other).onImpact(speedLoss, this);
				}
				if (this instanceof Mine) {
					((Mine) this).onContactWithElement(other);
				}
				if (other instanceof Mine) {
					((Mine) other).onContactWithElement(this);
				}

				if (this instanceof PlayerShip) {
					((PlayerShip) this).onContactWithElement(other, speedLoss);
				}

				if (other instanceof PlayerShip) {
					((PlayerShip) other).onContactWithElement(this, speedLoss);
				}
			}
		}

	}

	/**
	 * The wasDead check makes the death handling run at most once, because later hits on a
	 * zero-life element skip it. An invincible element keeps its life but is still marked as hit.
	 * Loot drops only when the killing source is the player. The player achievement and mission
	 * hooks run only if the element was not already removed.
	 */
	public void applyDamage(float damage, Element source, Projectile projectile) {
		if (!MultiplayerGame.isInMulti) {
			boolean wasDead = life <= 0;
			hitFlag = true;
			// regarde si l'element etait à full avant de se faire focus par le
			// joueur
			boolean alreadyFocus = !isPlayer && life == maxLife;

			if (!invincible) {
				life -= damage;
			}
			if (life < 0) {
				life = 0;
			}
			// With maxLife 150, life 90 and damage 30, life becomes 60 and the percentage becomes
			// 40.
			lifeInPourc = 100 * life / maxLife;
			if (life <= 0 && !wasDead) {
				boolean playerDropLoot = (source != null && source.isPlayer);
				if (source != null && source.isPlayer && !removed) {
					AchievementEventListener.onElementDestroyedByPlayer(this);
					ObjectRegistry.INSTANCE.game.currentLevel.animator.onElementKilledByPlayer(this);
					if (ObjectRegistry.INSTANCE.currentMission != null) {
						ObjectRegistry.INSTANCE.currentMission.missionEngine.onElementDestroyedByPlayer(this);
					}
					// test si le joueur a détruit l'ennemi en un seul coup
					if (alreadyFocus) {
						if (this instanceof Ennemis) {
							AchievementEventListener.onEnnemisOneShotByPlayer((Ennemis) this);
						}
					}
				}
				onDestroyed(playerDropLoot);
			}
		}

	}

	/**
	 * Speed is expressed in units per 10 ms: a speed of 2 over a 16 ms frame moves the element 3.2
	 * units. A docked immobile element skips everything here, including spin and the SAP update.
	 * Spin speed is scaled by the agility alteration factor.
	 */
	public void applyMovement(long deltaT) {
		if (isDocked && immobile) {
			return;
		}
		position.x += speed.x * deltaT / 10f;
		position.y += speed.y * deltaT / 10f;

		// spin
		spin += spinSpeed * alterationAgilityValue * deltaT / 10f;
		spin = normalizeSpin(spin);
		if (hasSpeedDeperdition) {
			// Each 16 ms divides the speed by factor + (factor - 1) / 10 (1.0044 for 1.004), so
			// speed is lost at the same rate whatever the frame time.
			speed.divide((float) Math.pow(speedDeperditionfactor + (speedDeperditionfactor - 1) / 10f, deltaT / 16f));
		}
		// Keeps minX and maxX in step with the new position so the collision sort stays valid.
		updateSapCoords();
	}

	/**
	 * Goes through setPosition so the SAP bounds are refreshed, then copies spin and speed;
	 * returns this so calls can be chained.
	 */
	public Element applyPopPoint(PopPoint pt) {
		this.setPosition(pt.position);
		this.spin = pt.spin;
		speed.setSameAs(pt.speed);
		return this;
	}

	public Element applyPopPoint(Vector2 defaultPosition, float defaultSpin, Vector2 defaultSpeed) {
		this.setPosition(defaultPosition);
		this.spin = defaultSpin;
		speed.setSameAs(defaultSpeed);
		return this;
	}

	/**
	 * Hits from an Ennemis on another Ennemis, from a null sender or from this element itself are
	 * dropped before any effect. The kill is detected when removed flips during applyDamage, which
	 * happens through onDestroyed → remove; only that case triggers the missile-kill achievements.
	 */
	public void applyProjectileHit(Projectile missile) {
		boolean hitFromPlayerMissile = false;
		boolean killedByEnemyMissile = false;
		if (missile.sender instanceof Ennemis && this instanceof Ennemis) {// pas
																			// de
																			// tir
																			// alliés
			return;
		}

		if (missile.sender == null || missile.sender == this) {
			return;
		}
		if (!missile.ignoreImactDecalOnTarget) {
			missile.onImpactWithElement(this);
		}

		// If this marks the missile removed, the applyRebound below pushes only this element and
		// leaves the missile in place.
		if (missile.destroyedOnImpact) {
			missile.onDestroyed(false);
		}

		if (!missile.ignoreImactDecalOnTarget) {
			applyRebound(missile, 1);
		}
		float finalDamage = missile.damage;
		if (!ignoreLevelOnDamage) {
			finalDamage = XpBuilder.getMitigedDamage(missile.getLevel(), getLevel(), missile.damage);
		}
		applyAlterationDamage(missile);
		if (missile.sender.isPlayer) {
			if (missile instanceof Missile) {
				hitFromPlayerMissile = true;
				AchievementEventListener.onPlayerMissileHitSomething();
			}
			AchievementEventListener.addDamageMadeByPlayer((int) finalDamage);
		} else {
			if (missile instanceof Missile && isPlayer) {
				killedByEnemyMissile = true;
				AchievementEventListener.onPlayerHitByMissile();
			}
		}
		boolean wereAlive = !removed;
		applyDamage(finalDamage, missile.sender, missile);
		if (wereAlive && removed) {
			if (hitFromPlayerMissile) {
				AchievementEventListener.onPlayerMissileKillSomething(this);
			}
			if (killedByEnemyMissile) {
				AchievementEventListener.onPlayerKilledByMissile();
			}
		}

	}

	
	/**
	 * Performs a one-dimensional elastic collision along the line between the two centres; only
	 * the normal speed components change, and the tangential ones are kept. With equal masses and
	 * normal speeds 3 and -1, the results are va = -1 and vb = 3, so the two swap. The returned
	 * loss is the relative normal speed, |3 - (-1)| = 4. When both centres coincide, the (1, 0)
	 * axis is used so the normalization never divides by zero.
	 */
	protected float applyRebound(Element other, int imbrication) {
		float dist;
		tempVector.x = position.x - other.position.x;
		tempVector.y = position.y - other.position.y;
		dist = tempVector.length();
		// normaliser le vector
		if (dist == 0) {
			tempVector.set(1, 0);
		} else {
			tempVector.divide(dist);
		}
		// prise de vitesses
		float speeda = speed.dot(tempVector);
		float speedb = other.speed.dot(tempVector);
		float va = ((mass - other.mass) * speeda + 2 * other.mass * speedb) / (other.mass + mass);
		float vb = ((other.mass - mass) * speedb + 2 * mass * speeda) / (other.mass + mass);

		if (!removed) {
			speed.x += tempVector.x * (va - speeda);
			speed.y += tempVector.y * (va - speeda);
		}

		if (!other.removed) {
			other.speed.x += tempVector.x * (vb - speedb);
			other.speed.y += tempVector.y * (vb - speedb);
		}
		otherTemp.setSameAs(tempVector);
		float speedLoss = otherTemp.multiply(speeda - speedb).length();

		// seul le plus léger est déplacé pour séparer les entités,
		// à condition qu'aucune d'entre elles n'ait été retirée
		if (!other.removed && !removed && imbrication != 0) {
			int multiplier = 1;

			if (mass > other.mass) {
				multiplier = -1;
			} else {
				other = this;
			}
			other.position.x += tempVector.x * imbrication * multiplier;
			other.position.y += tempVector.y * imbrication * multiplier;

			disableCollisionDuring(30);
		}
		return speedLoss;
	}

	/**
	 * The life bar is refreshed only when one exists and the percentage actually changed.
	 */
	public void applyServerLife(float life, float lifeInPourcentage) {
		this.life = life;
		if (lifeInPourcentage != this.lifeInPourc && lifeBar != null) {
			lifeBar.setValue(lifeInPourcentage);
		}
		this.lifeInPourc = lifeInPourcentage;
	}

	// quand l'entité n'existe pas ou plus
	public void applyServerMultiRemoval(MultiPlayerEvent multiUpdate) {
		Logs.d("Element removed : " + objectId);
		// An exploded element snaps to the server position, keeping its current speed and spin.
		// onDestroyed then only removes it, because its mission, animator and loot steps are
		// skipped in multiplayer. A non-exploded element is removed silently.
		if (multiUpdate.exploded) {
			applyServerPosSpeedandSpin(multiUpdate.pos, speed, spin, spinSpeed, multiUpdate.timeMark);
			onDestroyed(false);
		} else {
			this.remove();
		}
	}

	public void applyServerMultiUpdate(MultiPlayerEvent multiUpdate) {
		lastServerUpdate = multiUpdate.timeMark;
		// Records both server time and local arrival time before the state is applied.
		lastServerUpdateAtClientTime = System.currentTimeMillis();
		applyServerPosSpeedandSpin(multiUpdate.pos, multiUpdate.speed, multiUpdate.spin, multiUpdate.spinSpeed, multiUpdate.timeMark);
		applyServerLife(multiUpdate.life, multiUpdate.lifeInPourcentage);
	}

	/**
	 * The lag is local time minus the server time mark, corrected by the clock offset. Spin is
	 * extrapolated over that lag. The pos argument is itself moved forward in place, using the
	 * speed just copied. A gap of more than 50 units snaps the element to the target. Otherwise it
	 * moves a tenth of the gap per update: local x 100 against a target of 120 becomes 102.
	 */
	public void applyServerPosSpeedandSpin(Vector2 pos, Vector2 speed, float spin, float spinSpeed, long timeMark) {
		// delay
		long estimatedLag = System.currentTimeMillis() - timeMark - MultiplayerGame.clockDelta;

		// Applique la vitesse et la vitesse angulaire
		this.speed.setSameAs(speed);
		this.spinSpeed = spinSpeed;
		this.spin = normalizeSpin(spin + estimatedLag * spinSpeed / 10f);
		// Estime la position
		estimateVectorPosition(estimatedLag, pos);
		float dist = position.distance(pos);
		// Applique la modification de position
		if (dist > 50f) {
			position.setSameAs(pos);
		} else {
			float posx = (position.x - pos.x);
			float posy = (position.y - pos.y);
			position.add(-posx / 10f, -posy / 10f);
		}
		updateSapCoords();
	}

	/**
	 * Compares minX only; elements with the same minX compare as equal.
	 */
	@Override
	public int compareTo(Element compared) {
		if (minX > compared.minX) {
			return 1;
		} else if (minX < compared.minX) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Uses uptime, so changes to the wall clock do not shorten or extend the grace period.
	 */
	private void disableCollisionDuring(long millis) {
		collisionGraceEnd = SystemClock.uptimeMillis() + millis;
	}

	/**
	 * Alterations are updated first, then movement, then the acceleration hook. At most one poison
	 * tick fires per call, even if the frame spans several periods. nextPoisonTick restarts at the
	 * full period, so the overshoot is not carried over. Ticks continue only while the poison
	 * duration was positive at the start of the call.
	 */
	public void doPhysic(long timeToDecompensate) {
		if (alterationSnareDuree > 0) {
			alterationSnareDuree -= timeToDecompensate;
			if (alterationSnareDuree <= 0) {
				alterationSnareValue = 1f;
			}
		}

		if (alterationAgilityDuree > 0) {
			alterationAgilityDuree -= timeToDecompensate;
			if (alterationAgilityDuree <= 0) {
				alterationAgilityValue = 1f;
			}
		}

		if (alterationReloadDuree > 0) {
			alterationReloadDuree -= timeToDecompensate;
			if (alterationReloadDuree <= 0) {
				alterationReloadValue = 1f;
			}
		}

		if (alterationPoisonDuree > 0) {
			alterationPoisonDuree -= timeToDecompensate;
			nextPoisonTick -= timeToDecompensate;
			if (nextPoisonTick <= 0) {
				applyDamage(alterationPoisonTickDamage, poisonSource, null);
				ObjectRegistry.INSTANCE.queueElementToBeAddToLevelDrawOnly(
						GamePools.newSimpleMessage().initDamage(this, alterationPoisonTickDamage));
				nextPoisonTick = alterationPoisonTickFrequence;
			}
		}
		applyMovement(timeToDecompensate);
		applyAcceleration(timeToDecompensate);

	}

	/**
	 * Moves the given vector forward in place by speed × millis / 10 and returns nothing.
	 */
	public void estimateVectorPosition(long millis, Vector2 vector) {
		vector.x += speed.x * millis / 10f;
		vector.y += speed.y * millis / 10f;
	}

	/**
	 * Returns the shared tempVector, which the next call or applyRebound overwrites, so callers
	 * must copy it if they keep it.
	 */
	public Vector2 estimatedPosition(long millis) {
		tempVector.x = position.x;
		tempVector.y = position.y;
		tempVector.x += (speed.x * millis / 10f);
		tempVector.y += (speed.y * millis / 10f);
		return tempVector;
	}

	@Override
	public void finalizePoolObject() {
	}

	public int getDifficultyColor() {
		return getDifficultyColor(false);
	}

	/**
	 * percep is this level minus the player level, plus 4 when the flag is set. The bands are: ≤
	 * -4 easy, -3..1 normal, 2..3 quiteHard, 4..5 hard, ≥ 6 veryhard. A level 12 element against a
	 * level 10 player gives 2, quiteHard; with the flag it gives 6, veryhard.
	 */
	public int getDifficultyColor(boolean donbulDifficulty) {
		int percep = (donbulDifficulty ? 4 : 0) + (level - ObjectRegistry.INSTANCE.game.playerInfo.level);
		int color;
		if (percep <= -4) {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_easy);
		} else if (percep <= 1) {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_normal);
		} else if (percep >= 6) {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_veryhard);
		} else if (percep > 3) {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_hard);
		} else if (percep > 1) {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_quiteHard);
		} else {
			color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(R.color.difficulty_normal);
		}
		return color;
	}

	public Vector2 getDimToTestIfVisibleOnScreen() {
		return getPhysicDimension();
	}

	public abstract Drawable getDrawableObject();

	public int getLevel() {
		return level;
	}

	public LootConfig getLootConfig() {
		return lootConfig;
	}

	public abstract Drawable getMiniDrawableObject();

	public abstract Vector2 getPhysicDimension();

	public void initDifficultyColor() {
		initDifficultyColor(false);
	}

	/**
	 * Unpacks the packed color int into its channels: 0xFF336699 gives R 0.2, G 0.4, B 0.6.
	 */
	public void initDifficultyColor(boolean donbulDifficulty) {
		int color = getDifficultyColor(donbulDifficulty);
		levelColorR = ((color >> 16) & 0xFF) / 255f;
		levelColorG = ((color >> 8) & 0xFF) / 255f;
		levelColorB = ((color >> 0) & 0xFF) / 255f;
	}

	@Override
	public void initializePoolObject() {
		// Runs every time the pool hands this object out again.
		reset();
	}

	/**
	 * Once the grace end has passed, it is reset to -1, so later calls skip the uptime read.
	 */
	public boolean isColidable() {
		if (!doesColideWithOthers) {
			return false;
		} else if (collisionGraceEnd == -1l) {
			return true;
		} else if (SystemClock.uptimeMillis() > collisionGraceEnd) {
			collisionGraceEnd = -1l;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * In multiplayer this only removes the element. Loot is generated only when the flag says the
	 * player caused the destruction.
	 */
	public void onDestroyed(boolean playerDestroyed) {
		if (!MultiplayerGame.isInMulti) {
			if (ObjectRegistry.INSTANCE.currentMission != null) {
				ObjectRegistry.INSTANCE.currentMission.missionEngine.onElementDestroyed(this);
			}

			ObjectRegistry.INSTANCE.game.currentLevel.animator.onElementDestroyed(this);
			if (playerDestroyed) {
				LootFactory.GenerateLoots(getLootConfig(), this);
			}
		}
		this.remove();
	}

	public void onMissileLockedOnMe(Missile m) {

	}

	/**
	 * Hook; testColide counts a contact only if both elements return true.
	 */
	public boolean pruneColide(Element other) {
		return true;
	}

	public void registerYourselfToDrawQueue() {
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(this.position, this.cameraRelative, this.getDrawableObject(),
				this.spin, a, r, g, b);
	}

	/**
	 * Idempotent: the element is queued on toDelete once, and the removed flag also gates rebound
	 * movement and kill detection.
	 */
	public void remove() {
		if (!removed) {
			ObjectRegistry.INSTANCE.game.currentLevel.toDelete.add(this);
			removed = true;
		}
	}

	public void removeAllAlterations() {
		alterationPoisonDuree = 0;
		alterationSnareDuree = 0;
		alterationAgilityDuree = 0;
		alterationReloadDuree = 0;

		alterationAgilityValue = 1f;
		alterationSnareValue = 1f;
		alterationReloadValue = 1f;
	}

	/**
	 * Fields not set here, such as life, maxLife, poisonSource and nextPoisonTick, keep their
	 * values from the previous use of the pooled object.
	 */
	public void reset() {
		lastServerUpdate = 0;
		objectId = 0;
		lifeInPourc = 100;
		doNotRemoveWhenCleanDoors = false;
		tag = null;
		speed.zero();
		this.position.zero();
		spin = 0;
		spinSpeed = 0f;
		collisionGraceEnd = -1;
		removed = false;
		isDocked = false;
		level = 0;
		a = 1f;
		r = 1f;
		g = 1f;
		b = 1f;
		missionObjectiveColor = MissionObjectiveColor.WHITE;
		isMissionObjective = false;
		specificNameDecalX = -1;
		specificName = null;
		alterationAgilityDuree = 0;
		alterationSnareDuree = 0;
		alterationReloadDuree = 0;

		alterationAgilityValue = 1f;
		alterationReloadValue = 1f;
		alterationSnareValue = 1f;
		alterationPoisonDuree = 0;
		alterationPoisonTickDamage = 0;
		alterationPoisonTickFrequence = 0;
	}

	public void setIaDisabled() {
		disableIa = true;
	}

	/**
	 * Unlike applyDamage, this neither clamps life nor updates the life bar.
	 */
	public void setNewLife(float life) {
		this.life = life;
		lifeInPourc = 100f * life / maxLife;

	}

	public Element setPosition(float x, float y) {
		this.position.set(x, y);
		updateSapCoords();
		return this;
	}

	public Element setPosition(Vector2 v) {
		this.position.setSameAs(v);
		updateSapCoords();
		return this;
	}

	public Element setRGB(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
		return this;
	}

	/**
	 * Resets the name offset to -1 so the label placement is worked out again for the new name.
	 */
	public Element setSpecificName(String specificName) {
		this.specificName = specificName;
		specificNameDecalX = -1;
		return this;
	}

	public void setSpeedVector(Vector2 speed) {
		this.speed.setSameAs(speed);
	}

	/**
	 * Updated by applyServerLife when a server event changes the life percentage.
	 */
	public InfoBarEnnemis lifeBar;

	public Object tag;

	/**
	 * Returns 1 for no contact, or a value of -1 or less for overlap: the penetration depth
	 * truncated, minus 1. A distance of 30 between widths 40 and 30 gives 30 - 35 = -5, which
	 * becomes -6, and exact touching gives -1. Two non-missile projectiles never collide, and a
	 * pair involving a missile collides only if their senders differ in isPlayer. An element with
	 * the big-ship flag can only be hit by projectiles. The width x is used as the diameter of a
	 * circle.
	 */
	public int testColide(Element other) {
		if (this instanceof Projectile && other instanceof Projectile) {
			if (!(this instanceof Missile) && !(other instanceof Missile)) {
				return 1;
			} else if (((Projectile) this).sender.isPlayer == ((Projectile) other).sender.isPlayer) {
				return 1;
			}
		}
		if (this.disableCollisionForBigShip && !(other instanceof Projectile)) {
			return 1;
		}
		if (!(this instanceof Projectile) && other.disableCollisionForBigShip) {
			return 1;
		}
		double result = Math.sqrt(this.position.distance2(other.position))
				- (this.getPhysicDimension().x / 2 + other.getPhysicDimension().x / 2);
		if (result <= 0 && this.pruneColide(other) && other.pruneColide(this)) {
			return (int) result - 1;
		} else {
			return 1;
		}
	}

	/**
	 * Half the width is truncated after the position is truncated: x 10.7 with width 25 gives minX
	 * -2 and maxX 22.
	 */
	public void updateSapCoords() {
		minX = (int) (position.x) - (int) this.getPhysicDimension().x / 2;
		maxX = (int) (position.x) + (int) this.getPhysicDimension().x / 2;
	}

}

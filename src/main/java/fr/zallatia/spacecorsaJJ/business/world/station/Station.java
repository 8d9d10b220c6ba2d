/*
 * Base class for dockable stations. init resets a possibly reused instance to fixed defaults plus
 * a position and name. doPhysic keeps the station still, and onPlayerDock runs the docking side
 * effects and then opens the station menu.
 */
package fr.zallatia.spacecorsaJJ.business.world.station;

import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.economy.PriceUpdater;
import fr.zallatia.spacecorsaJJ.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsaJJ.business.player.Inventory;
import fr.zallatia.spacecorsaJJ.business.world.RadarDrawType;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Station extends Element{

	public String name;
	protected float textDecal;
	public Vector2 textPos = new Vector2(0, 0);

	public List<SpaceObjectType> buyList = new ArrayList<SpaceObjectType>();
	public Inventory inventory = Inventory.ofStation();

	public boolean enableDocking = true;
	public boolean mapHidden = false;

	/**
	 * The mission hook, achievements and price refresh all run before the menu opens, so the menu
	 * shows prices already updated for this dock. The mission hook is skipped when no mission is
	 * active.
	 */
	public void onPlayerDock() {

		if(ObjectRegistry.INSTANCE.currentMission != null)
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onBeforePlayerDock();
		AchievementEventListener.onPlayerDock();
		PriceUpdater.updatePrices();

		ObjectRegistry.INSTANCE.game.gameThread.showStationMenu();
	}

	@Override
	public void doPhysic(long time){
		// Zeroing speed before the inherited physics step keeps the station from moving, whatever
		// speed was set on it elsewhere.
		speed.set(0, 0);
		super.doPhysic(time);
	}

	/**
	 * Every field is reset here rather than left at its old value, because the same object may be
	 * initialized again. Setting textDecal to -1 forces the label width to be measured again. The
	 * method returns this so calls can be chained.
	 */
	public Station init(Vector2 p, String name){
		position.setSameAs(p);
		inventory.clearItems();
		buyList.clear();
		doesColideWithOthers = true;
		mass = 150000f;
		distanceToPlayer = 5000;
		radarPointSize = 3f;
		radarColorR =0.5f;
		radarColorG =1;
		radarColorB =1;
		drawOnRadar = true;
		maxLife = 15000;
		invincible = true;	
		life = maxLife;
		lifeInPourc = 100;
		this.name = name;
		textDecal =-1;
		enableDocking = true;
		mapHidden = false;
		removed = false;
		this.radarDrawType = RadarDrawType.STATION_S;
		return this;

	}

}

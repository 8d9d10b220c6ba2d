/*
 * Holds the player's settings for sound, controls, the HUD, ads and the multiplayer name.
 * getDefault, removeAdds and unSetFirstStart each mark the settings dirty. A caller can check
 * isDirty to decide whether to save them, then clear the flag with setDirty.
 */
package fr.zallatia.spacecorsaJJ.game;

import android.util.DisplayMetrics;
import android.util.Log;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class Config {	

	public static final boolean USE_MOGA = true; 
	
	/** 
	 * Set it to false to deactivate the multi functionalities
	 */
	public static final boolean USE_MULTI = true; 

	public static final boolean DEBUG_MODE = false;
	public static final float DEFAULT_DEAD_ZONE_MOGA = 0.2f;
	public static final int MaxJoystickSize = 400;
	public static final int MinJoystickSize = 100;
	
	public boolean musicEnabled = true;
	public boolean vibrationEnabled = true;
	public boolean soundFxEnabled = true;
	
	public Config()
	{
		super();
		multiplayerName = "no name";
	}
	
	public float Zindex = 0;
	
	public float musicVolums = 0.4f;
	
	
	public boolean overrideJoysickSize;
	public int joystickSize = 250;
	
	public static final int MIN_CAMERA = -300;
	public static final int MAX_CAMERA = 800;
	
	/**
	 * If true no HUD
	 */
	public boolean hideHud;
	public boolean addRemoved;
	public String multiplayerName;
	
	public boolean isFirstStart = false;
	/**
	 * Marked transient, so the dirty flag is left out of any serialized form of the settings.
	 */
	private transient boolean dirty = false;
	public int defaultZoom;
	public boolean mogaInvertJoystick;

	public float deadZoneMoga = DEFAULT_DEAD_ZONE_MOGA;
	/**
	 * Computed from the field value above when an instance is built, so it starts at 0.2 + 0.15 =
	 * 0.35.
	 */
	public float accelMoga = deadZoneMoga + 0.15f;

	
	/**
	 * Needs ObjectRegistry.INSTANCE.game and its context to be set, because it reads the display
	 * metrics. The metrics are only logged.
	 */
	public static Config getDefault() {	
		Config config = new Config();
		
		config.musicEnabled = true;
		config.soundFxEnabled = true;
		config.vibrationEnabled = true;
		config.musicVolums = 0.4f;
		config.overrideJoysickSize = false;
		config.joystickSize = 250;
		config.addRemoved = false;
		config.hideHud = false;
		config.isFirstStart = true;
		config.defaultZoom = 0;
		
		config.deadZoneMoga = DEFAULT_DEAD_ZONE_MOGA;
		config.accelMoga = DEFAULT_DEAD_ZONE_MOGA + 0.15f;

		DisplayMetrics metrics = ObjectRegistry.INSTANCE.game.context.getResources().getDisplayMetrics();

		config.dirty = true;
		Log.d("JDE","density :" + metrics.density);
		return config;
	}

	public boolean isDirty() {
		return this.dirty;
	}
	
	public void removeAdds()
	{
		this.addRemoved = true;
		this.dirty = true;
	}

	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void unSetFirstStart() {
		this.isFirstStart = false;
		this.setDirty(true);
	}
	
	/**
	 * Clamps joystickSize into 100..400, so 50 becomes 100 and 500 becomes 400. It does not mark
	 * the settings dirty.
	 */
	public void validate()
	{
		if (this.joystickSize < Config.MinJoystickSize)
		{
			this.joystickSize = Config.MinJoystickSize;
		}
		if (this.joystickSize > Config.MaxJoystickSize)
		{
			this.joystickSize = Config.MaxJoystickSize;
		}
	}

}

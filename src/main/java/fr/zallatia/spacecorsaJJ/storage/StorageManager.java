package fr.zallatia.spacecorsaJJ.storage;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;

/**
 * Restores and saves every persisted aggregate. It is built in ObjectRegistry's field initializer,
 * before the registry instance and the game exist, while each storage reads the game context when
 * it is built: so the storages are created on first use, once the game is there.
 */
public class StorageManager {

    private ConfigStorage configStorage;
    private PlayerInfoStorage playerInfoStorage;
    private InventoryStorage inventoryStorage;
    private LevelPropertiesStorage levelPropertiesStorage;
    private MissionRepoStorage missionRepoStorage;
    private GiftStorage giftStorage;
    private PriceStorage priceStorage;

    public StorageManager() {
    }

    private synchronized void createStorages() {
        if (configStorage == null) {
            configStorage = new ConfigStorage();
            playerInfoStorage = new PlayerInfoStorage();
            inventoryStorage = new InventoryStorage();
            levelPropertiesStorage = new LevelPropertiesStorage();
            missionRepoStorage = new MissionRepoStorage();
            giftStorage = new GiftStorage();
            priceStorage = new PriceStorage();
        }
    }

    /**
     * Each storage falls back to its default when its file is missing or corrupt, so a first start
     * gets the default config (isFirstStart set), player, inventory, levels and missions.
     */
    public synchronized void restore() {
        createStorages();
        configStorage.restore();
        playerInfoStorage.restore();
        inventoryStorage.restore();
        levelPropertiesStorage.restore();
        missionRepoStorage.restore();
        giftStorage.restore();
        AchievementStorage.getInstance().restore();
        priceStorage.restore();
    }

    /**
     * Each storage decides from its dirty flag whether it writes. The current mission's progress
     * is saved first, outside multiplayer.
     */
    public synchronized void save() {
        createStorages();
        if (ObjectRegistry.INSTANCE.currentMission != null && !MultiplayerGame.isInMulti) {
            ObjectRegistry.INSTANCE.currentMission.missionEngine.saveState();
        }
        configStorage.save();
        playerInfoStorage.save();
        inventoryStorage.save();
        levelPropertiesStorage.save();
        missionRepoStorage.save();
        giftStorage.save();
        AchievementStorage.getInstance().save();
        priceStorage.save();
    }

    public synchronized void saveInventory() {
        createStorages();
        inventoryStorage.save();
    }

    public StorageSystem getPriceStorage() {
        createStorages();
        return priceStorage;
    }
}

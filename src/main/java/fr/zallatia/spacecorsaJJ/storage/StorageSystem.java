package fr.zallatia.spacecorsaJJ.storage;

/**
 * One persisted aggregate: restore() loads it into the registry (falling back to its default),
 * save() writes it.
 */
public interface StorageSystem {

    void restore();

    void save();
}

package fr.zallatia.spacecorsaJJ.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps freed PoolObjects for reuse. It starts empty: getObject returns null when no freed
 * instance is available, and the caller builds one. At most capacity free instances are kept.
 * Thread safe (objects are taken on the UDP thread and freed on the game thread).
 */
public class ObjectPool<T extends PoolObject> {

	private final ArrayList<T> freeObjects;
	// Same objects as freeObjects, to spot an object freed twice.
	private final Set<T> freeSet = Collections.newSetFromMap(new IdentityHashMap<T, Boolean>());
	private final int capacity;

	public ObjectPool(int capacity) {
		this.capacity = capacity;
		freeObjects = new ArrayList<T>(Math.min(capacity, 64));
	}

	/**
	 * Returns a freed instance, initialized again, or null if none is left.
	 */
	public synchronized T getObject() {
		int size = freeObjects.size();
		if (size == 0) {
			return null;
		}
		T obj = freeObjects.remove(size - 1);
		freeSet.remove(obj);
		obj.initializePoolObject();
		return obj;
	}

	/**
	 * Finalizes obj and keeps it for reuse. An object already free is ignored, so it cannot be
	 * handed out to two owners; beyond capacity the object is left to the GC.
	 */
	public synchronized void freeObject(T obj) {
		if (obj == null || freeSet.contains(obj)) {
			return;
		}
		obj.finalizePoolObject();
		if (freeObjects.size() < capacity) {
			freeObjects.add(obj);
			freeSet.add(obj);
		}
	}
}

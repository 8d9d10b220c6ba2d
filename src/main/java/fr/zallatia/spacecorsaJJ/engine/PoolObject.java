package fr.zallatia.spacecorsaJJ.engine;

/*
 * All objects added to an ObjectPool must extends the base
 * PoolObject class.
 */
public abstract class PoolObject {

	/*
	 * The pool which the PoolObject belongs to.
	 */
	public ObjectPool myPool;

	/*
	 * This method is where you should initialize the object
	 */
	public abstract void initializePoolObject();

	/*
	 * This method finalizes the object
	 */
	public abstract void finalizePoolObject();

	/*
	 * This method recycle a object back to its pool, if it has one
	 */
	public void recycleToPool() {
		// myPool is the only link back to the pool. A second call hands the same object to
		// freeObject again.
		if (this.myPool != null) {
			this.myPool.freeObject(this);
		}
	}
}

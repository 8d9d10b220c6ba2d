package fr.zallatia.spacecorsaJJ.display;

import android.os.SystemClock;

import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.PoolObject;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

public abstract class AnimatedDrawable extends PoolObject{

	public Vector2 position = new Vector2(0,0);
	public float spin;
	public boolean cameraRelative = false;
	boolean finished;
	public int currentSprite;
	public long [] animTime;
	boolean repeatable;

	public abstract Drawable[] getDrawables();
	public abstract long[] getRefAnimTime();

	
	
	/**
	 * builds a time array with equal steps between sprites, for fluid anims like spins or bobs
	 * @param l number of sprites
	 * @param ratio time between two sprites
	 * @return the time of each sprite, relative to the anim start
	 */
	public static long[] initFluidArray(int l, int ratio){
		// Example: l=4, ratio=100 gives {100,200,300,400}; sprite 0 is shown until 100 ms after
		// the start.
		long[] res = new long[l];
		for(int i=0;i<res.length;i++){
			res[i] = (i+1)*ratio;
		}	
		return res;
	}

	
	
	public Drawable getDrawable(){
		return getDrawables()[currentSprite];
	}

	public void reset(){
		
	}
	
	/**
	 * Turns the relative times into absolute uptime deadlines. The array is allocated only once,
	 * so the reference length must not change between inits.
	 */
	private void initTimeRef(){
		long frameTime = SystemClock.uptimeMillis();
		if(animTime == null)
			animTime = new long[getRefAnimTime().length];
		for(int i=0;i<getRefAnimTime().length;i++){
			animTime[i] = getRefAnimTime()[i] + frameTime;
		}
	}

	public AnimatedDrawable init(Vector2 position){
		this.position.setSameAs(position);
		initTimeRef();
		currentSprite = 0;
		finished = false;
		repeatable = false;
		spin = 0;
		return this;
	}

	/**
	 * @param playerDt the actual time used for sprite anim
	 */
	public void updateCurrentSprite(long playerDt){
		// The scan starts at currentSprite, so frames never go backwards; it picks the first
		// deadline not reached yet.
		for(int i=currentSprite;i<animTime.length;i++){
			if(playerDt < animTime[i]){
				currentSprite = i;
				return;
			}
		}
		// Past the last deadline, a repeatable anim restarts from now; otherwise it is finished
		// and queued for deletion.
		if(repeatable){
			currentSprite = 0;
			initTimeRef();
		}
		else{
			finished = true;
			remove();
		}
	}

	public void remove(){
		// Deletion is deferred to the level's list instead of happening during the update.
		ObjectRegistry.INSTANCE.game.currentLevel.toDeleteAnimated.add(this);
	}


	@Override
	public void initializePoolObject() {
		reset();
	}

	@Override
	public void recycleToPool() {
		if(myPool != null)
			myPool.freeObject(this);
	}

	@Override
	public void finalizePoolObject() {
	}
}

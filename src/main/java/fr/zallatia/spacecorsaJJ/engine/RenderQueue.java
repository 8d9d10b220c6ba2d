/*
 * Double-buffered list of draw requests for a frame, kept in two preallocated rows of 1000
 * RenderElement objects so the add methods reuse existing objects instead of creating new ones.
 * Each add method fills the next slot of the waiting row and bumps queueSize, and requests past
 * the limit are dropped without notice. swapQueues flips which row is waiting and which is
 * rendered, hands the rendered row and its count to the renderer, and restarts the count at zero.
 * Adds for a frame must therefore be followed by one swap.
 */
package fr.zallatia.spacecorsaJJ.engine;

import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.RenderElement;
import fr.zallatia.spacecorsaJJ.display.hud.InfoBar;
import fr.zallatia.spacecorsaJJ.textengine.TextSize;

import java.lang.reflect.Array;

public class RenderQueue {

    /**
     * Capacity of each row; slots beyond queueSize keep whatever data an earlier frame wrote, so
     * the count passed to the renderer marks where valid entries end.
     */
    private static final int MAX_OBJECT_PER_FRAME = 1000;
    /**
     * Row indexes, always 0 and 1 in some order; swapQueues exchanges them.
     */
    private int renderQueueIndex = 0;
    private int waitingQueueIndex = 1;
    /**
     * Number of filled slots in the waiting row, which is also the index the next add writes to.
     */
    private int queueSize = 0;
    public RenderElement[][] objectQueue ;


    private boolean initialized ;

    public RenderQueue() {
        final int[] dimensions = { 2, MAX_OBJECT_PER_FRAME};
        // Array.newInstance with {2, 1000} builds the full 2 x 1000 array of null references;
        // initQueues then fills every slot.
        objectQueue =  (RenderElement[][])Array.newInstance(RenderElement.class, dimensions);
        initialized = false;
        initQueues();
    }

    private void initQueues() {
        // The flag makes the fill run only once per instance.
        if( !initialized) {
            for(int i = 0 ; i < MAX_OBJECT_PER_FRAME;i++) {
                objectQueue[0][i] = new RenderElement();
                objectQueue[1][i] = new RenderElement();
            }
            initialized = true;
        }
    }

    public void addTextToTextWaitingQueue(float x,float y, boolean screenFixed
            , String text
            , float width, float height,float scale, float rotation
            , TextSize size ) {
        // Same guard in every add: at 1000 entries the request is ignored, and the post-increment
        // writes slot queueSize before advancing it.
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].setAsText(x,y,text,screenFixed,width,height,scale,rotation, size );
        }
    }

    public void addTextToTextWaitingQueue(Vector2 position, boolean screenFixed
                                             , String text
                                             , float width, float height,float scale, float rotation
                                             , TextSize size ) {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].setAsText(position, text, screenFixed, width, height, scale, rotation, size);
        }
    }

    public void addToPointWaitingQueue(Vector2 position,boolean screenFixed,float width, float height, float scale, float rotation, float depth) {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].setAsPoint( position, screenFixed,  width,  height,  scale,  rotation,  depth);
        }
    }

    public void addToWaitingQueue(Vector2 position, InfoBar infoBar) {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].set(position, infoBar);
        }
    }

    public void addToWaitingQueue(Vector2 positionBegin, Vector2 positionEnd, boolean screenFixed, float width, float height,
                                  float scale, float rotation) {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].setLine( positionBegin, positionEnd, screenFixed,  width,  height,  scale,  rotation);
        }
    }

    public void addToWaitingQueue(Vector2 position
            , boolean screenFixed
            ,Drawable animation
            ,float scale) {
        // Delegates with mirrored false to the scale-and-mirrored overload.
        addToWaitingQueue(position,screenFixed,animation,scale,false);
    }

    public void addToWaitingQueue( Vector2 position
                                    , boolean screenFixed
                                    ,Drawable animation
                                    ,float width,float height,float scale
                                    ,float rotation
                                    ,float stickOffsetY
                                    )
    {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].set(animation,position,screenFixed,width,height,scale,rotation, stickOffsetY );
        }
    }

    public void addToWaitingQueue(Vector2 position
                                , boolean screenFixed
                                ,Drawable animation
                                ,float width,float height
                                , boolean mirrored)
    {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].set(animation,position,screenFixed,width,height,mirrored);
        }
    }

    public void addToWaitingQueue(Vector2 position
                                , boolean screenFixed
                                ,Drawable animation
                                ,float scale,boolean mirrored)
    {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            // Reuses the slot's RenderElement in place, passing scale followed by the constant 1
            // into the six-argument set.
            objectQueue[waitingQueueIndex][queueSize++].set(animation
                    ,position
                    ,screenFixed
                    ,scale
                    ,1
                    ,mirrored
            );
        }
    }

    public void addToWaitingQueue(Vector2 position
                                , boolean screenFixed
                                ,Drawable animation
                                ,float scale
                                ,boolean mirrored
                                ,float widthScope, float heightScope
                                ,float rotation,float depth
    )
    {
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].set(animation
                            ,position
                            ,screenFixed
                            ,scale
                            ,widthScope
                            ,heightScope
                            ,rotation
                            ,depth
                            ,mirrored
                            ,false
            );
        }
    }

    /**
     * Exchanging indexes rather than copying gives the renderer the row just filled, while the row
     * it received on the previous swap becomes the new waiting row and is overwritten by the next
     * adds. queueSize is handed over before being reset, so a swap with no adds passes a count of
     * 0.
     */
    public void swapQueues(GameRenderer renderer) {
        int t = waitingQueueIndex;
        waitingQueueIndex = renderQueueIndex;
        renderQueueIndex = t;
        renderer.setDrawQueue(objectQueue[renderQueueIndex], queueSize);
        queueSize = 0;
    }

    public void addToWaitingQueueAsBackground(Vector2 position, boolean screenFixed,
                 Drawable animation, float width, float height, float scale, float rotation, float depth) {

        // Shares the waiting row and the 1000-entry limit with every other add.
        if(queueSize < MAX_OBJECT_PER_FRAME) {
            objectQueue[waitingQueueIndex][queueSize++].setAsBackground(animation,position,screenFixed,width,height,scale,rotation,depth);
        }
    }
}

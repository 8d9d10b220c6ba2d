/*
 * Keeps at most maxMess messages, with the newest at index 0. It draws them stacked downward from
 * top and returns each expired one to its pool as time passes.
 */
package fr.zallatia.spacecorsaJJ.display.multi;

import javax.microedition.khronos.opengles.GL10;

public class MultiTextMessageHandler {
	public int maxMess = 7;
	
	public MultiTextMessageHandler(int maxMess) {
		this.maxMess=maxMess;
	}
	
	private int currentMessageCount = 0;
	
	MultiTextMessage[] messages = new MultiTextMessage[11];
	
	
	/**
	 * When the list is full, the oldest message is recycled to free a slot. Each message then
	 * moves down one index, leaving slot 0 for the caller.
	 */
	private void findASpot() {
		if(currentMessageCount == maxMess) {
			messages[maxMess-1].recycleToPool();
			currentMessageCount--;
		}
		
		for(int index = currentMessageCount; index >= 1; index--) {
			messages[index] = messages[index-1];
		}
	}
	
	public void addMessage(MultiTextMessage message) {
		if(currentMessageCount > 0) {
			findASpot();
		} 
		messages[0] = message;
		currentMessageCount++;
	}
	
	public void doDisplay(int left, int top, GL10 gl10) {
		int currentOffset = 0;
		
		for(int index = 0; index < currentMessageCount; index++) {
			// Each message returns its height, so with 30 each the third message is drawn at
			// top-60.
			currentOffset+= messages[index].processDisplay(left, top-currentOffset, gl10);
		}
	}
	
	public void onTick(long elapsedTime) {
		for(int index = currentMessageCount-1; index >= 0; index--) {
			messages[index].remainingTimeMs -=elapsedTime;
			if(messages[index].remainingTimeMs <= 0) {
				currentMessageCount--;
				messages[index].recycleToPool();
			}
		}
	}
}

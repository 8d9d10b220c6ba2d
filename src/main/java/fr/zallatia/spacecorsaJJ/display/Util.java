/*
 * Exposes one static, shared Vector2 that any caller may overwrite at any time.
 */
package fr.zallatia.spacecorsaJJ.display;

import fr.zallatia.spacecorsaJJ.engine.Vector2;

public class Util {

	public static Vector2 tempVector = new Vector2();
	
}

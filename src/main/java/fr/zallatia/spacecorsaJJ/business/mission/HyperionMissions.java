/*
 * Holds a static Hyperion mission list that this class never assigns.
 */
package fr.zallatia.spacecorsaJJ.business.mission;

import java.util.List;

public class HyperionMissions {

	public static List<Mission> hyperionMissions;
}

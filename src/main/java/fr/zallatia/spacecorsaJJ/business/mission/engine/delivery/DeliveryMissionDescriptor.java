/*
 * Describes a delivery mission: the enemy name, the ordered phases and a cap on how many enemies
 * attack the player.
 */
package fr.zallatia.spacecorsaJJ.business.mission.engine.delivery;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMissionDescriptor {

    public String enemiesName=null;
    /**
     * Package-private list filled by addPhase, which returns this so calls can be chained.
     */
    List<DeliveryMissionPhase> phases = new ArrayList<>();
    public int maxAttackingPlayerEnemis = 5;

    public DeliveryMissionDescriptor(){

    }

    public DeliveryMissionDescriptor addPhase(DeliveryMissionPhase phase){
        this.phases.add(phase);
        return this;
    }

}

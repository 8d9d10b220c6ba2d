/*
 * Gson target for the top-level JSON object, which holds an optional message and the servers
 * array. The private fields are filled by name.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

import java.util.List;

public class DynamicServerRepresentation {
    public String getMessage() {
        return message;
    }

    public List<DynamicServerItem> getServers() {
        return servers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServers(List<DynamicServerItem> servers) {
        this.servers = servers;
    }

    private String message;
    private List<DynamicServerItem>servers;

}

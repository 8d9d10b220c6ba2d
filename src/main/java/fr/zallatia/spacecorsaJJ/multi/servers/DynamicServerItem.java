/*
 * Gson target for one entry of the server list. With no naming annotations, the JSON keys must
 * match the field names adress, http_port, name and region.
 */
package fr.zallatia.spacecorsaJJ.multi.servers;

import fr.zallatia.spacecorsaJJ.multi.config.Region;

public class DynamicServerItem {
    public String getAdress() {
        return adress;
    }

    public String getHttp_port() {
        return http_port;
    }

    public String getName() {
        return name;
    }

    public Region getRegion() {
        return region;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setHttp_port(String http_port) {
        this.http_port = http_port;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    String adress;
    /**
     * The port is kept as text and passed unchanged into ServerRepres.
     */
    String http_port;
    String name;
    Region region;
}

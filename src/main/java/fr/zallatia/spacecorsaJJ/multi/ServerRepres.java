/*
 * Holds a game server's fixed identity (id, name, address, region) together with mutable
 * connection state. This state is a status that starts at TCP_TRYING, UDP retry fields and the
 * latest REST server info, all public for other code to update.
 */
package fr.zallatia.spacecorsaJJ.multi;

import fr.zallatia.spacecorsaJJ.multi.config.Region;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestServerInfoReponse;

/**
 * Class to hold server data.
 * 
 */
public class ServerRepres {

	private final String adressWithHttpPort;
	private final Region region;
	private final String name;
	private final String adress;
	private final Integer id;

	public int nextTimeUdpResend;
	public int udpTry = 0;

	public ServerRepres(Integer id, String adress, String restPort, String name, Region region) {
		final StringBuilder httpAdress = new StringBuilder();
		httpAdress.append("http://").append(adress).append(':').append(restPort);
		adressWithHttpPort = httpAdress.toString();

		this.adress = adress;
		this.name = name;
		this.region = region;
		this.id = id;
		status = Status.TCP_TRYING;
	}

	/**
	 * Current status for this server.
	 */
	public Status status;

	/**
	 * The connection stages a server can be in, from TCP and UDP attempts with their errors to OK.
	 */
	public static enum Status {
		TCP_TRYING, TCP_ERROR, UDP_TRYING, UDP_ERROR, OK
	}

	public String getAdress() {
		return adress;
	}

	public String getAdressWithHttpPort() {
		return adressWithHttpPort;
	}

	public Integer getId() {
		return this.id;
	}

	public String getName() {
		return name;
	}

	public Region getRegion() {
		return region;
	}

	/**
	 * Server info received from the REST service.
	 * 
	 * */
	public RestServerInfoReponse restServerInfo;
}

package host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's multiplayer server (its REST server and its UDP game server), which is
 * not rebuilt here. Loopback only. It serves the server list, GET /serverInfo/ and POST
 * /connect/, answers the UDP test ping and every connected ping, moves each connected player's
 * ship from its input packets (turn, thrust, drag as the client's own physics do), fires a laser
 * while the player shoots, sends every ship to every player in element updates, announces players
 * to each other, resends its reliable messages until acked, and drops a player on disconnect or
 * kicks it after 10 s of silence. There is no combat: ships keep full life and shield.
 * <p>
 * Run: {@code host.GameServerStandIn [httpPort [udpPort]]} (defaults 8080 and 37337, 0 = any free
 * port). Point the client at it with the system property
 * {@code spacecorsair.serverListUrl=http://127.0.0.1:<httpPort>/servers/activeServerList.json}.
 */
public class GameServerStandIn {

	public static final String LIST_PATH = "/servers/activeServerList.json";
	static final int MAX_PLAYER = 8, TICK_MS = 50, KICK_TICKS = 10000 / TICK_MS, RESEND_TICKS = 6;
	static final int FIRST_LASER_ID = 1000000, LASER_RELOAD_TICKS = 6, LASER_LIFE_MS = 1500;
	// Client units: distances per 10 ms, angles in degrees, spin 0 pointing the nose to -y.
	static final float MAX_LIFE = 1000, MAX_SHIELD = 500, MAX_THRUST = 0.6f, MAX_TURN = 3, LASER_SPEED = 12;
	static final float DRAG = (float) Math.pow(1.015, TICK_MS / 16.0);
	static final Charset UTF8 = Charset.forName("UTF-8");

	static class Player {
		int id, code, silentTicks, reload;
		String name;
		SocketAddress endpoint;
		float x, y, vx, vy, spin = 180, spinSpeed, targetAngle = 180, thrust;
		boolean shooting;
		long lastInput;
	}

	static class Reliable {
		Player to;
		int ackId, ticks;
		byte[] data;
	}

	static class ConnectRequest {
		String name;
	}

	final String name, host = InetAddress.getLoopbackAddress().getHostAddress();
	final HttpServer http;
	final DatagramSocket udp;
	final Map<Integer, Player> players = new LinkedHashMap<Integer, Player>();
	final List<Reliable> pending = new ArrayList<Reliable>();
	final Random random = new Random();
	final Gson gson = new Gson();
	int nextPlayerId = 1, nextLaserId = FIRST_LASER_ID, nextAckId = 1;
	static long lastMark;
	volatile boolean running = true;
	Thread udpThread, tickThread;

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int udpPort = args.length > 1 ? Integer.parseInt(args[1]) : 37337;
		GameServerStandIn server = new GameServerStandIn("Local", httpPort, udpPort).start();
		System.out.println("Game server stand-in: UDP " + server.udpPort() + ", server list at " + server.serverListUrl());
		server.udpThread.join();
	}

	public GameServerStandIn(String name, int httpPort, int udpPort) throws IOException {
		this.name = name;
		udp = new DatagramSocket(udpPort, InetAddress.getByName(host));
		http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
		http.createContext(LIST_PATH, new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, Object> server = new LinkedHashMap<String, Object>();
				server.put("adress", host);
				server.put("http_port", String.valueOf(httpPort()));
				server.put("name", GameServerStandIn.this.name);
				server.put("region", "WESTERN_EUROPE");
				reply(ex, 200, Collections.singletonMap("servers", Collections.singletonList(server)));
			}
		});
		http.createContext("/serverInfo/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("gameType", "FFA");
				synchronized (GameServerStandIn.this) {
					info.put("playerCount", players.size());
				}
				info.put("maxPlayer", MAX_PLAYER);
				info.put("name", GameServerStandIn.this.name);
				info.put("udpPort", udpPort());
				reply(ex, 200, info);
			}
		});
		http.createContext("/connect/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ConnectRequest req = null;
				try {
					req = gson.fromJson(new InputStreamReader(ex.getRequestBody(), UTF8), ConnectRequest.class);
				} catch (RuntimeException e) {
					// unreadable body: refused below
				}
				if (!"POST".equals(ex.getRequestMethod()) || req == null || req.name == null) {
					reply(ex, 400, "bad connect request");
					return;
				}
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				synchronized (GameServerStandIn.this) {
					if (players.size() >= MAX_PLAYER) {
						reply(ex, 503, "server full");
						return;
					}
					Player p = new Player();
					p.id = nextPlayerId++;
					p.code = random.nextInt(Integer.MAX_VALUE);
					p.name = req.name.length() > 20 ? req.name.substring(0, 20) : req.name;
					p.x = random.nextInt(1000) - 500;
					p.y = random.nextInt(1000) - 500;
					players.put(p.id, p);
					answer.put("playerId", p.id);
					answer.put("team", "NONE");
					answer.put("secureCode", p.code);
				}
				reply(ex, 200, answer);
			}
		});
	}

	public GameServerStandIn start() {
		http.start();
		udpThread = new Thread(new Runnable() {
			public void run() {
				receiveLoop();
			}
		}, "stand-in-udp");
		tickThread = new Thread(new Runnable() {
			public void run() {
				while (running) {
					try {
						Thread.sleep(TICK_MS);
					} catch (InterruptedException e) {
						return;
					}
					synchronized (GameServerStandIn.this) {
						tick();
					}
				}
			}
		}, "stand-in-tick");
		udpThread.setDaemon(true);
		tickThread.setDaemon(true);
		udpThread.start();
		tickThread.start();
		return this;
	}

	/** Stops answering: closes both sockets and ends the threads. */
	public void stop() {
		running = false;
		http.stop(0);
		udp.close();
		tickThread.interrupt();
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int udpPort() {
		return udp.getLocalPort();
	}

	public String serverListUrl() {
		return "http://" + host + ":" + httpPort() + LIST_PATH;
	}

	void reply(HttpExchange ex, int code, Object body) throws IOException {
		byte[] bytes = (body instanceof String ? (String) body : gson.toJson(body)).getBytes(UTF8);
		ex.getResponseHeaders().set("Content-Type", (body instanceof String ? "text/plain" : "application/json") + "; charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	void receiveLoop() {
		byte[] buf = new byte[508];
		while (running) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				udp.receive(packet);
				synchronized (this) {
					handle(ByteBuffer.wrap(buf, 0, packet.getLength()), packet.getSocketAddress());
				}
			} catch (IOException e) {
				// socket closed by stop(), or a failed receive: the loop test decides
			} catch (RuntimeException e) {
				// packet shorter than its layout: ignored
			}
		}
	}

	/** One client packet; layouts are those of the client's UDPSender. */
	void handle(ByteBuffer in, SocketAddress from) {
		byte type = in.get(0);
		if (type == 126) { // UDP test ping: echo the client's time and test id
			send(packet(126).putLong(in.getLong(1)).putLong(in.getLong(1)).putInt(in.getInt(9)), from);
			return;
		}
		int id = in.getInt(1);
		Player p = players.get(id);
		if (p == null || p.code != in.getInt(5)) { // unknown (id, code): not connected
			send(packet(-99).putInt(id), from);
			return;
		}
		p.silentTicks = 0;
		boolean arriving = p.endpoint == null;
		p.endpoint = from;
		if (arriving) {
			announce(p);
		}
		switch (type) {
			case -126: // connected ping: [server time][echoed client time]
				send(packet(-126).putLong(mark()).putLong(in.getLong(9)), from);
				break;
			case -123: // input: client time, shooting, target angle, thrust %
				if (in.getLong(9) >= p.lastInput) {
					p.lastInput = in.getLong(9);
					p.shooting = in.get(17) == 1;
					p.targetAngle = in.getFloat(18);
					p.thrust = Math.max(0, Math.min(100, in.getFloat(22)));
				}
				break;
			case -122: // ack of a reliable message
				int ackId = in.getInt(9);
				for (Iterator<Reliable> it = pending.iterator(); it.hasNext();) {
					Reliable r = it.next();
					if (r.to == p && r.ackId == ackId) {
						it.remove();
					}
				}
				break;
			case -121: // a player's specs
				Player wanted = players.get(in.getInt(9));
				if (wanted != null && wanted.endpoint != null) {
					send(specs(packet(-121).putInt(wanted.id).put((byte) 1), wanted), from);
				} else {
					send(packet(-121).putInt(in.getInt(9)).put((byte) 0), from);
				}
				break;
			case -120: // disconnect
				drop(p, false);
				break;
			default:
				break;
		}
	}

	/** First packet of a player: it and the players already in the game learn of each other. */
	void announce(Player newcomer) {
		for (Player q : players.values()) {
			if (q != newcomer && q.endpoint != null) {
				reliable(newcomer, joinEvent(q));
				reliable(q, joinEvent(newcomer));
			}
		}
	}

	ByteBuffer joinEvent(Player who) {
		return specs(packet(-50).putLong(mark()).putShort((short) 0).putInt(nextAckId).putInt(who.id), who);
	}

	/** ship 0, laser 2, shield 1 (the client's multiplayer gear), name, team NONE */
	ByteBuffer specs(ByteBuffer b, Player who) {
		byte[] nameBytes = who.name.getBytes(UTF8);
		return b.putInt(0).putInt(2).putInt(1).putShort((short) nameBytes.length).put(nameBytes).put((byte) 0);
	}

	/** Sends a message whose ack id is nextAckId now and keeps it until the client acks it. */
	void reliable(Player to, ByteBuffer b) {
		Reliable r = new Reliable();
		r.to = to;
		r.ackId = nextAckId++;
		r.data = Arrays.copyOf(b.array(), b.position());
		pending.add(r);
		send(r.data, r.data.length, to.endpoint);
	}

	void drop(Player p, boolean kicked) {
		players.remove(p.id);
		for (Iterator<Reliable> it = pending.iterator(); it.hasNext();) {
			if (it.next().to == p) {
				it.remove();
			}
		}
		if (p.endpoint == null) {
			return;
		}
		if (kicked) {
			send(packet(-99).putInt(p.id), p.endpoint);
		}
		long mark = mark();
		for (Player q : players.values()) {
			if (q.endpoint != null) {
				send(packet(-50).putLong(mark).putShort((short) 2).putInt(p.id), q.endpoint);
				reliable(q, packet(-122).putLong(mark).putInt(p.id).putShort((short) 1).putFloat(p.x).putFloat(p.y).put((byte) 0).putInt(nextAckId));
			}
		}
	}

	void tick() {
		long mark = mark();
		List<Player> silent = new ArrayList<Player>();
		List<ByteBuffer> updates = new ArrayList<ByteBuffer>();
		for (Player p : players.values()) {
			if (++p.silentTicks > KICK_TICKS) {
				silent.add(p);
			} else if (p.endpoint != null) {
				move(p);
				updates.add(packet(-110).putLong(mark).putInt(p.id).putShort((short) 1).putFloat(p.x).putFloat(p.y).putFloat(p.vx).putFloat(p.vy)
						.putFloat(p.spin).putFloat(p.spinSpeed).putFloat(MAX_LIFE).putFloat(100).putFloat(MAX_SHIELD).putFloat(100).putFloat(p.thrust)
						.putFloat(p.targetAngle));
				if (--p.reload <= 0 && p.shooting) {
					p.reload = LASER_RELOAD_TICKS;
					double a = Math.toRadians(p.spin - 90);
					float dx = (float) Math.cos(a), dy = (float) Math.sin(a);
					updates.add(packet(-110).putLong(mark).putInt(nextLaserId++).putShort((short) 2).putFloat(p.x + dx * 40).putFloat(p.y + dy * 40)
							.putFloat(p.vx + dx * LASER_SPEED).putFloat(p.vy + dy * LASER_SPEED).putFloat(p.spin).putFloat(0).putFloat(1).putFloat(100)
							.putInt(p.id).putInt(LASER_LIFE_MS));
				}
			}
		}
		for (Player p : silent) {
			drop(p, true);
		}
		for (Player to : players.values()) {
			for (ByteBuffer b : updates) {
				send(b, to.endpoint);
			}
		}
		for (Reliable r : pending) {
			if (++r.ticks % RESEND_TICKS == 0) {
				send(r.data, r.data.length, r.to.endpoint);
			}
		}
	}

	/** Turns toward the target angle the short way, thrusts along the nose, moves, then drags. */
	void move(Player p) {
		float diff = ((p.targetAngle - p.spin) % 360 + 540) % 360 - 180;
		float step = MAX_TURN * TICK_MS / 10f;
		if (Math.abs(diff) <= step) {
			p.spin = p.targetAngle;
			p.spinSpeed = 0;
		} else {
			p.spinSpeed = Math.signum(diff) * MAX_TURN;
			p.spin += Math.signum(diff) * step;
		}
		p.spin = (p.spin % 360 + 360) % 360;
		double a = Math.toRadians(p.spin - 90);
		float acc = MAX_THRUST * p.thrust / 100 * TICK_MS / 100;
		p.vx += acc * Math.cos(a);
		p.vy += acc * Math.sin(a);
		p.x += p.vx * TICK_MS / 10f;
		p.y += p.vy * TICK_MS / 10f;
		p.vx /= DRAG;
		p.vy /= DRAG;
	}

	/**
	 * Server time in ms, strictly increasing across every server of this JVM: ping ids and update
	 * time marks must keep growing for a client, even over a server restart or a reset clock.
	 */
	static synchronized long mark() {
		lastMark = Math.max(lastMark + 1, System.currentTimeMillis());
		return lastMark;
	}

	static ByteBuffer packet(int type) {
		return ByteBuffer.allocate(508).put((byte) type);
	}

	void send(ByteBuffer b, SocketAddress to) {
		send(b.array(), b.position(), to);
	}

	void send(byte[] data, int length, SocketAddress to) {
		if (to == null) {
			return;
		}
		try {
			udp.send(new DatagramPacket(data, length, to));
		} catch (IOException e) {
			// closed socket or unreachable client: UDP gives no guarantee anyway
		}
	}
}

/*
 * Runs the multiplayer flow against a local game server started once for the class, whose list URL
 * is placed in the system property the dynamic server provider reads. Test methods run in name
 * order and share static state (the server, the second client, the Main and multiplayer
 * controllers, the last clock reading), so later methods rely on earlier ones having opened the
 * screen, entered a name and joined. Helpers drive the game as a player would: touches on Main's
 * HUD, clicks on the multiplayer screen, then GameStart.step or until to let the game run.
 * SecondClient is another pilot that connects over HTTP, then exchanges UDP packets with the
 * server on loopback and records the positions and departures it reports.
 */
package fr.zallatia.spacecorsaJJ.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import fr.zallatia.spacecorsaJJ.GameStart;
import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.Main;
import fr.zallatia.spacecorsaJJ.activity.MultiplayerActivity_;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.multi.HumanPlayer;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.display.hud.Joystick;
import fr.zallatia.spacecorsaJJ.display.hud.MenuButonLink;
import fr.zallatia.spacecorsaJJ.engine.GameRenderer;
import fr.zallatia.spacecorsaJJ.engine.GameThread;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.multi.servers.DynamicServerAdressProvider;
import fr.zallatia.spacecorsaJJ.multi.servers.FetchServerListException;
import fr.zallatia.spacecorsaJJ.multi.servers.ServerAdressProvider;
import fr.zallatia.spacecorsaJJ.multi.servers.ServerProviderResultListener;
import fr.zallatia.spacecorsaJJ.utils.MenuDisplayer;

import host.GameServerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Multiplayer, from Main through the in-game menu, against the stand-in game server on loopback.
 * The methods run in name order and share the game, as one device process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MultiplayerTest {

	/**
	 * Static because JUnit creates a fresh instance for each test method while the server and
	 * second pilot must outlive them.
	 */
	static GameServerStandIn server;
	static SecondClient second;

	/**
	 * Uptime at the end of the previous test, restored by keepClock before the next one.
	 */
	static long lastUptime;
	static ActivityController<Main> main;
	static ActivityController<MultiplayerActivity_> multi;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameServerStandIn("Loopback", 0, 0).start();
		// Set before any test opens the multiplayer screen, so its provider fetches the list from
		// this server.
		System.setProperty(DynamicServerAdressProvider.URL_PROPERTY, server.serverListUrl());
	}

	@AfterClass
	public static void stopServer() {
		if (second != null) {
			// Ends the second client's loop, which then closes its socket; the flag is volatile so
			// its thread sees the change.
			second.running = false;
		}
		server.stop();
	}

	/**
	 * Robolectric starts each test method's fake clock afresh, while the game thread of the
	 * earlier methods keeps its last tick: the clock is brought back to where it was, as a
	 * device's clock never goes back.
	 */
	@Before
	public void keepClock() {
		// If the previous test ended at 40000 and the fresh clock reads 100, the main looper is
		// idled 39900 ms forward; a clock already ahead is left alone.
		long behind = lastUptime - SystemClock.uptimeMillis();
		if (behind > 0) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
		}
	}

	@After
	public void noteClock() {
		lastUptime = SystemClock.uptimeMillis();
	}

	@Test
	public void a_pilotNameIsChecked() throws Exception {
		openMultiplayer();
		MultiplayerActivity_ screen = multi.get();
		waitListButtonEnabled(screen);

		// Each refused name shows the toast for the given message id and leaves the server list
		// hidden.
		assertRefused(screen, "", R.string.playerNameIssue);
		assertRefused(screen, "Jean-Luc", R.string.playerNameIssue);
		assertRefused(screen, "Orbitwerk", R.string.playerNameRestricted);

		// An accepted name shows the server list and is stored in the config.
		enterName(screen, "Ace 42");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layListServers).getVisibility());
		assertEquals("Ace 42", ObjectRegistry.INSTANCE.config.multiplayerName);
	}

	@Test
	public void b_serverListShowsStandInAndRefreshes() throws Exception {
		openMultiplayer();
		final MultiplayerActivity_ screen = multi.get();
		waitListButtonEnabled(screen);
		enterName(screen, "Ace 42");

		// The status starts with "Ping : " only once the server has answered over UDP; with no row
		// yet, status returns an empty string.
		assertTrue("server not reached over UDP", GameStart.until(() -> status(screen).startsWith("Ping : "), 10000));
		assertEquals("Loopback", ((TextView) row(screen).findViewById(R.id.serverName)).getText().toString());
		// No player is connected before the second client arrives, so the count reads 0 of 8.
		assertTrue(status(screen), status(screen).matches("Ping : \\d+ Players 0 / 8"));
		assertTrue(row(screen).findViewById(R.id.btnJoin).isEnabled());

		// another pilot connects: a refresh shows the new player count
		second = new SecondClient("Wingman");
		screen.findViewById(R.id.btnRefreshServerList).performClick();
		assertTrue(status(screen), GameStart.until(() -> status(screen).matches("Ping : \\d+ Players 1 / 8"), 10000));
	}

	@Test
	public void c_joinEntersLevelAndShipMovesAsServerReports() throws Exception {
		join();
		// The id the server gave this client, used to look up its positions in the second client's
		// reports.
		final int me = MultiplayerGame.playerId.id;
		assertEquals(LevelId.FFA_THE_PLAYER_PAY, GameStart.game().currentLevel.id);

		// the thrust joystick held half-way to the right: the server moves the ship, the client follows
		int x = Joystick.POSX + (Joystick.DEMI_DIM + Joystick.MIN_GAZ_DISTANCE) / 2, y = GameRenderer.screenWidthY - Joystick.POSY;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Waits until the server has reported this player's position and the level maps that id to
		// the player ship.
		assertTrue("ship not placed by the server", GameStart.until(() -> second.positions.containsKey(me)
				&& GameStart.game().currentLevel.getElementById(me) == ObjectRegistry.INSTANCE.playerShip, 10000));
		float[] start = second.positions.get(me).clone();
		GameStart.step(2000);
		// After 2 s of thrust the server-reported position must have moved more than 100 units.
		assertTrue("server did not move the ship", dist(start, second.positions.get(me)) > 100);
		// shown where the server says, however late this machine hands the game its updates
		Element ship = ObjectRegistry.INSTANCE.playerShip;
		// The client must show the ship within 60 units of the position the server last reported.
		assertTrue("ship not where the server says", GameStart.until(() -> dist(second.positions.get(me), new float[] {ship.position.x, ship.position.y}) < 60, 5000));
		// Released so later tests do not start with thrust held.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void c_mogaStickThrustsAndItsReleaseStopsTheShip() throws Exception {
		// Relies on the join done by c_joinEntersLevelAndShipMovesAsServerReports, which sorts
		// before this method.
		final int me = MultiplayerGame.playerId.id;
		// the controller's stick pushed to the top, as the SDK hands it to Main
		main.get().onMotionEvent(new com.bda.controller.MotionEvent(0f, -1f, 0f, 0f));
		// The first two seconds let the ship gain speed; only the following second is measured,
		// and must cover more than 300 units.
		GameStart.step(2000);
		float[] start = second.positions.get(me).clone();
		GameStart.step(1000);
		assertTrue("the stick did not move the ship", dist(start, second.positions.get(me)) > 300);

		// released into the dead zone: the thrust sent to the server drops, and the ship coasts to a stop
		main.get().onMotionEvent(new com.bda.controller.MotionEvent(0f, 0f, 0f, 0f));
		// Two seconds to slow down, then the next second must cover under 200 units.
		GameStart.step(2000);
		start = second.positions.get(me).clone();
		GameStart.step(1000);
		assertTrue("the ship still thrusts", dist(start, second.positions.get(me)) < 200);
	}

	@Test
	public void d_secondClientAppearsAsAnotherPlayer() throws Exception {
		assertTrue(MultiplayerGame.isInMulti);
		// The other pilot must both be known by id as a HumanPlayer and be present in the level's
		// elements.
		assertTrue("second client not shown", GameStart.until(() -> {
			Element e = GameStart.game().currentLevel.getElementById(second.id);
			return e instanceof HumanPlayer && GameStart.game().currentLevel.elements.contains(e);
		}, 10000));
		HumanPlayer other = (HumanPlayer) GameStart.game().currentLevel.getElementById(second.id);
		assertEquals("Wingman", other.specificName);
		assertTrue("not where the server says", GameStart.until(() -> dist(second.positions.get(second.id), new float[] {other.position.x, other.position.y}) < 60, 5000));
	}

	@Test
	public void d_eventsPastTheQueueWhilePausedDoNotFreezeTheGame() throws Exception {
		// paused, the game reads no server events, while a network thread hands it more than its queue holds
		final AtomicInteger fed = new AtomicInteger();
		// Paused first, so the game reads no events while the feeder fills the queue.
		ObjectRegistry.pause();
		Thread feeder = new Thread(() -> {
			// The feeder offers MAX_NEARBY_ELEM + 100 events, more than the queue is expected to
			// hold.
			while (fed.get() < GameThread.MAX_NEARBY_ELEM + 100) {
				MultiPlayerEvent removed = new MultiPlayerEvent(); // the removal of an id nobody has
				removed.init(MultiPlayerEvent.Kind.ELEM_REMOVED);
				// Ids -1, -2, -3 and so on: each event removes a different id.
				removed.objectId = -1 - fed.get();
				GameStart.game().gameThread.feedMultiPlayerEvent(removed);
				fed.incrementAndGet();
			}
		}, "feeder");
		// A daemon thread, so a feeder still blocked does not keep the JVM alive.
		feeder.setDaemon(true);
		feeder.start();
		try {
			final int[] last = {-1};
			assertTrue("the feeder never waited for room", GameStart.until(() -> {
				// Stalled means not runnable and no progress since the previous poll; since last
				// starts at -1, at least two polls are needed.
				boolean stalled = feeder.getState() != Thread.State.RUNNABLE && fed.get() == last[0];
				last[0] = fed.get();
				return stalled;
			}, 10000));
			// Events accepted while paused must not exceed MAX_NEARBY_ELEM.
			assertTrue("the queue took more than it holds", fed.get() <= GameThread.MAX_NEARBY_ELEM);
		} finally {
			// Resumed in finally so a failed assertion does not leave the shared game paused for
			// the later tests.
			ObjectRegistry.resume();
		}

		// resumed, the game drains the queue as the feeder fills it, and its time goes on
		final long before = ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli;
		// Once resumed, the game drains the queue, so the feeder can hand over its remaining
		// events and end.
		assertTrue("the feeder is stuck at " + fed.get(), GameStart.until(() -> !feeder.isAlive(), 10000));
		// Game time must move on by more than a second past its value when the queue was full.
		assertTrue("the game froze", GameStart.until(() -> ObjectRegistry.INSTANCE.levelProperties.gameTimeMilli > before + 1000, 10000));
	}

	@Test
	public void e_leavingSendsDisconnectAndReturnsWithReason() throws Exception {
		// Brings Main back to the front; the static controller is replaced for the helpers below.
		main = GameStart.main();
		final int me = MultiplayerGame.playerId.id;
		// In multiplayer the menu button shows a dialog, whose confirm button leaves the game.
		tapMenuButton(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

		// The server's disconnect event for this player's id must reach the second client.
		assertTrue("server not told", GameStart.until(() -> second.departed.contains(me), 5000));
		assertFalse(MultiplayerGame.isInMulti);
		assertReturnedWithReason("player exit");
	}

	@Test
	public void f_silentServerTimesOut() throws Exception {
		// Joins again, since the previous test left multiplayer.
		join();
		GameStart.step(1000);
		// With the server stopped no packets arrive, and within 20 s the client must leave with
		// the timeout reason.
		server.stop();
		assertTrue("no timeout", GameStart.until(() -> !MultiplayerGame.isInMulti, 20000));
		assertReturnedWithReason("Server timeout");
	}

	/**
	 * A list published during maintenance, a message and no "servers": the provider the screen uses
	 * tells its listener and raises its fetch error, the one the screen's fetch thread catches.
	 */
	@Test
	public void z_listWithoutServersIsReportedAsFetchError() throws Exception {
		// Port 0 on loopback lets the system pick a free port, read back with getAddress.
		HttpServer list = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		list.createContext("/", ex -> {
			// A 200 reply whose JSON has a message but no servers entry.
			byte[] body = "{\"message\":\"maintenance\"}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		list.start();
		// Kept so the finally block points the property back at the game server for any later
		// code.
		String before = System.getProperty(DynamicServerAdressProvider.URL_PROPERTY);
		System.setProperty(DynamicServerAdressProvider.URL_PROPERTY, "http://127.0.0.1:" + list.getAddress().getPort() + "/list.json");
		final List<String> reported = new ArrayList<String>();
		ServerAdressProvider provider = new DynamicServerAdressProvider();
		try {
			provider.getServerAdresses(new ServerProviderResultListener() {
				public void onListServerOk(List<ServerRepres> servers, String message) {
					reported.add("ok " + servers);
				}

				public void onListServerKo(String message) {
					reported.add(message);
				}
			});
			// Reached only if getServerAdresses returns without raising the fetch error.
			fail("no fetch error raised, listener got " + reported);
		} catch (FetchServerListException e) {
			// what the screen's fetch thread catches
		} finally {
			System.setProperty(DynamicServerAdressProvider.URL_PROPERTY, before);
			list.stop(0);
		}
		// The listener must be called exactly once, with a message starting "Unable to parse".
		assertEquals("the listener is told once", 1, reported.size());
		assertTrue(reported.get(0), reported.get(0).startsWith("Unable to parse"));
	}

	// --- the game's own ways in and out ---------------------------------------------------------

	/** Starts (or re-shows) Main, opens its menu with the menu button, and clicks Multiplayer. */
	void openMultiplayer() throws Exception {
		main = GameStart.main();
		tapMenuButton(() -> MenuDisplayer.isDisplaying());
		main.get().findViewById(R.id.layMulti).performClick();
		// The click must have started the multiplayer screen; its intent is then used to build it.
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(MultiplayerActivity_.class.getName(), started.getComponent().getClassName());
		showOverMain(started);
	}

	/** Taps the HUD's menu button (top left) and waits for what it shows. */
	void tapMenuButton(GameStart.Condition shown) throws Exception {
		// Down then up at the menu button, with the same y conversion as the joystick touch.
		touch(MotionEvent.ACTION_DOWN, MenuButonLink.POSX, GameRenderer.screenWidthY - MenuButonLink.POSY);
		touch(MotionEvent.ACTION_UP, MenuButonLink.POSX, GameRenderer.screenWidthY - MenuButonLink.POSY);
		assertTrue("nothing shown by the menu button", GameStart.until(shown, 5000));
	}

	void showOverMain(Intent started) throws Exception {
		// Main is paused as it would be under another activity; the screen is built from the
		// intent Main started, so its extras reach it.
		main.pause();
		multi = Robolectric.buildActivity(MultiplayerActivity_.class, started).setup();
		GameStart.step(100);
	}

	void join() throws Exception {
		openMultiplayer();
		final MultiplayerActivity_ screen = multi.get();
		waitListButtonEnabled(screen);
		enterName(screen, "Ace 42");
		// Join is enabled only once a server row exists and has been reached.
		assertTrue("join not enabled", GameStart.until(() -> row(screen) != null && row(screen).findViewById(R.id.btnJoin).isEnabled(), 10000));
		row(screen).findViewById(R.id.btnJoin).performClick();
		// The screen finishing means the join went through; it is then torn down and Main resumed
		// as the back stack would.
		assertTrue("not joined", GameStart.until(() -> screen.isFinishing(), 10000));
		assertTrue(MultiplayerGame.isInMulti);
		multi.pause().stop().destroy();
		main.resume();
		GameStart.step(200);
	}

	void assertReturnedWithReason(String reason) throws Exception {
		Intent back = null;
		// Polls for up to 5 s of wall time, stepping the game 25 ms per round, until Main starts
		// an activity.
		for (long end = System.currentTimeMillis() + 5000; back == null && System.currentTimeMillis() < end; GameStart.step(25)) {
			back = shadowOf(main.get()).getNextStartedActivity();
		}
		assertNotNull("no return to the multiplayer screen", back);
		assertEquals(MultiplayerActivity_.class.getName(), back.getComponent().getClassName());
		showOverMain(back);
		// The reason is shown as the latest toast on the reopened screen.
		assertEquals(reason, ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, multi.get().findViewById(R.id.btnServerList).getVisibility());
	}

	void touch(int action, int x, int y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// Down and event time are both the current uptime; the trailing 0 is the meta state.
		main.get().onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		GameStart.step(100);
	}

	static void waitListButtonEnabled(final MultiplayerActivity_ screen) throws Exception {
		assertTrue("server list not fetched", GameStart.until(() -> screen.findViewById(R.id.btnServerList).isEnabled(), 10000));
	}

	static void enterName(MultiplayerActivity_ screen, String name) throws Exception {
		((TextView) screen.findViewById(R.id.textPlayerName)).setText(name);
		screen.findViewById(R.id.btnServerList).performClick();
		GameStart.step(100);
	}

	static void assertRefused(MultiplayerActivity_ screen, String name, int message) throws Exception {
		ShadowToast.reset();
		enterName(screen, name);
		assertEquals(name, screen.getString(message), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.layListServers).getVisibility());
	}

	static View row(MultiplayerActivity_ screen) {
		ListView list = (ListView) screen.findViewById(R.id.listServers);
		// The first row, or null while the list has no children.
		return list.getChildCount() > 0 ? list.getChildAt(0) : null;
	}

	static String status(MultiplayerActivity_ screen) {
		View row = row(screen);
		return row == null ? "" : ((TextView) row.findViewById(R.id.serverStatus)).getText().toString();
	}

	/**
	 * Euclidean distance of two (x, y) pairs: (0, 0) and (3, 4) give 5.
	 */
	static float dist(float[] a, float[] b) {
		return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
	}

	/** A second pilot, in test code: REST connect, then the client's UDP packets on loopback. */
	static final class SecondClient implements Runnable {
		final int id, code;
		/**
		 * Port 0 binds a free local port on loopback.
		 */
		final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		/**
		 * Read at construction, so startServer must already have run.
		 */
		final InetSocketAddress to = new InetSocketAddress(InetAddress.getLoopbackAddress(), server.udpPort());
		/** ship positions as the server reports them, by player id */
		final Map<Integer, float[]> positions = new ConcurrentHashMap<Integer, float[]>();
		final Set<Integer> departed = ConcurrentHashMap.newKeySet();
		volatile boolean running = true;

		SecondClient(String name) throws Exception {
			// The JSON reply gives playerId and secureCode, which packet() writes into every UDP
			// packet.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort() + "/connect/").openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			OutputStream out = c.getOutputStream();
			// The body carries the pilot's name and level 1.
			out.write(("{\"name\":\"" + name + "\",\"level\":1}").getBytes("UTF-8"));
			out.close();
			JsonObject answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
			id = answer.get("playerId").getAsInt();
			code = answer.get("secureCode").getAsInt();
			// A 50 ms receive timeout keeps the loop checking running and the 100 ms send
			// schedule.
			socket.setSoTimeout(50);
			Thread t = new Thread(this, "second-client");
			t.setDaemon(true);
			// Started only after id and code are set, since packet() reads them.
			t.start();
		}

		@Override
		public void run() {
			// Same 508-byte size as the packets this client builds.
			byte[] buf = new byte[508];
			long nextPing = 0;
			while (running) {
				try {
					// Every 100 ms, two packets are sent: type -126 with a timestamp and an int 0,
					// then type -123 with a timestamp, a byte and two floats.
					if (System.currentTimeMillis() >= nextPing) {
						nextPing = System.currentTimeMillis() + 100;
						send(packet(-126).putLong(System.currentTimeMillis()).putInt(0));
						// turning and thrusting at 50 %
						send(packet(-123).putLong(System.currentTimeMillis()).put((byte) 0).putFloat(90).putFloat(50));
					}
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					socket.receive(p);
					// Only the received length is wrapped, so leftover bytes of an earlier, longer
					// packet are not read.
					read(ByteBuffer.wrap(buf, 0, p.getLength()));
				} catch (SocketTimeoutException e) {
					// nothing this time
				} catch (Exception e) {
					// Errors are printed only while running, so those raised after shutdown starts
					// are not printed.
					if (running) {
						e.printStackTrace();
					}
				}
			}
			socket.close();
		}

		void read(ByteBuffer in) throws Exception {
			// Absolute offsets are used, so the buffer's position does not matter; the first byte
			// selects the handling.
			switch (in.get(0)) {
				case -110: // element update
					// Only when the short at offset 13 is 1 is the int at 9 taken as the player id
					// and the floats at 15 and 19 as its x and y.
					if (in.getShort(13) == 1) {
						positions.put(in.getInt(9), new float[] {in.getFloat(15), in.getFloat(19)});
					}
					break;
				case -50: // game event
					short kind = in.getShort(9);
					if (kind == 0) { // player join: ack it
						// Acknowledged with a -122 packet carrying the int read at offset 11.
						send(packet(-122).putInt(in.getInt(11)));
					} else if (kind == 2) { // player disconnected
						departed.add(in.getInt(11));
					}
					break;
				case -122: // element removed: ack it
					// The removal is acknowledged with the int read at offset 24.
					send(packet(-122).putInt(in.getInt(24)));
					break;
				default:
					break;
			}
		}

		ByteBuffer packet(int type) {
			// Writes a 9-byte header (type byte, 4-byte id, 4-byte code); callers append their
			// fields after it.
			return ByteBuffer.allocate(508).put((byte) type).putInt(id).putInt(code);
		}

		void send(ByteBuffer b) throws Exception {
			// position() counts the bytes written, so only that prefix is sent: an acknowledgement
			// is 9 + 4 = 13 bytes.
			socket.send(new DatagramPacket(b.array(), b.position(), to));
		}
	}
}

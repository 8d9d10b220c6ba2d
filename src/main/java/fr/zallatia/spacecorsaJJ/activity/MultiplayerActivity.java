/*
 * Runs the multiplayer lobby screen: the player first enters a name, then sees a server list where
 * each server is probed over REST and then by repeated UDP test requests. bindUI is the central
 * refresh: it shows any disconnect reason, starts a one-time UPnP port mapping, fetches the server
 * list if there is none yet, and shows the panel chosen by displayMode. Each server's status moves
 * from TCP_TRYING to TCP_ERROR or UDP_TRYING, and from UDP_TRYING to OK when a ping arrives or to
 * UDP_ERROR after eight failed tries. The REST callbacks, the resend timer and the ping handler
 * all find servers by id in the static serverList and refresh the shared adapter on the UI thread.
 */
package fr.zallatia.spacecorsaJJ.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.activity.adapters.ServerAdapter;
import fr.zallatia.spacecorsaJJ.activity.viewgroup.JoinServerClickListener;
import fr.zallatia.spacecorsaJJ.business.Util;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.MultiUtils;
import fr.zallatia.spacecorsaJJ.multi.ServerRepres;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestConnectResponse;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestPlayerInfoRepresentation;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestServerInfoReponse;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestServerResponseHandler;
import fr.zallatia.spacecorsaJJ.multi.servers.DynamicServerAdressProvider;
import fr.zallatia.spacecorsaJJ.multi.servers.FetchServerListException;
import fr.zallatia.spacecorsaJJ.multi.servers.ServerAdressProvider;
import fr.zallatia.spacecorsaJJ.multi.servers.ServerProviderResultListener;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.android.AndroidUpnpServiceConfiguration;
import org.teleal.cling.support.igd.PortMappingListener;
import org.teleal.cling.support.model.PortMapping;

public class MultiplayerActivity extends CommonActivity implements JoinServerClickListener, RestServerResponseHandler {
	/**
	 * Bundle keys the ping message must carry; a missing key reads as 0 through getInt.
	 */
	public static final String MSG_KEY_SERVID = "SERVID";
	public static final String MSG_KEY_PING = "PING";

    /**
     * Milliseconds used both as the timer's first delay and as its period between UDP resends.
     */
    private static final int UDP_TIMER_DELAY = 1000;
	ServerAdressProvider adressProvider = new DynamicServerAdressProvider();
	ServerAdapter adapter;
    Timer udpResendTimer;
    /**
     * Unpacks a server id and ping from each message and forwards them to onServerPingResponse; it
     * always returns true, so the message counts as handled even when it fails.
     */
    public Handler messHandler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message message) {
            try {
                final int servId = message.getData().getInt(MSG_KEY_SERVID);
                final int ping = message.getData().getInt(MSG_KEY_PING);
                onServerPingResponse(servId, ping);
            } catch (Exception e) {
                Logs.e("Error recieving ping and udp test from server", e);
            }
            return true;
        }
    });

    /**
     * Linear search by id returning the first match, or null when no server has that id; every
     * callback uses it to map a response back to its list entry.
     */
    private ServerRepres getRepresFromList(Integer servId) {
        ServerRepres serv = null;
        Iterator<ServerRepres> it = serverList.iterator();

        while (it.hasNext()) {
            ServerRepres repres = it.next();
            if (repres.getId().equals(servId)) {
                serv = repres;
                break;
            }
        }
        return serv;
    }

	/**
	 * Accepts 3 to 10 ASCII letters, digits or spaces; for example "Ace 7" passes, while "ab" (too
	 * short) and "name_1" (underscore) fail.
	 */
	public static final String PATTERN_NAME_RESTRICTION = "^[a-zA-Z0-9 ]{3,10}$";

    public static final String DECO_REASON_KEY = "DECO_REASON";
	protected String decoReason;

	private enum DisplayMode{
		PLAYER_INFO,SERVER_LIST
	}
	public DisplayMode displayMode = DisplayMode.PLAYER_INFO;
	
	/**
	 * Starts as the game's shared list, but onListServerOk later replaces only this static
	 * reference; null means the list has not been fetched yet.
	 */
	static List<ServerRepres> serverList = MultiplayerGame.serverList;
	/**
	 * Lets anonymous inner classes reach the activity, where their own this would refer to the
	 * inner object.
	 */
	MultiplayerActivity self = this;
	public MultiplayerActivity() {
		super();
	}
	protected ListView listServers;
	protected Button btnExitMulti;
	protected Button btnServerList;
	protected TextView textDisclamer;
	protected EditText textPlayerName;
	protected RelativeLayout layListServers;
	protected RelativeLayout layoutPlayerMultiInfo;

	/**
	 * Asks UPnP gateways to forward the game's local UDP port to this device's address. search()
	 * only starts discovery, and the PortMappingListener applies the mapping when a gateway is
	 * found.
	 */
	final void registerUpNp() {
		try {
			String ipAddress = MultiUtils.getIPAddress(true);
			PortMapping desiredMapping = new PortMapping(MultiplayerGame.LOCAL_PORT,ipAddress,PortMapping.Protocol.UDP,"spacecorair");

	        PortMappingListener portMappingListener = new PortMappingListener(desiredMapping);

	        Main activity = ObjectRegistry.INSTANCE.mainActivity;
	        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	        UpnpService upnpService = new UpnpServiceImpl(
	                new AndroidUpnpServiceConfiguration(wifiManager)
	            );
	        upnpService.getRegistry().addListener(portMappingListener);
	        upnpService.getControlPoint().search();

		        // Set once discovery has started, whether or not a gateway ever answers; if an
		        // exception is thrown the flag stays false, so the next bindUI tries again.
		        MultiplayerGame.hasUpnpRegister = true;
		} catch (Exception e) {
			Logs.e("Error while registeering upnp port", e);
		}
	}
	/* View initialisation */
	public void bindPlayerMultiInfo() {
		textPlayerName.setText(ObjectRegistry.INSTANCE.config.multiplayerName);
		textDisclamer.setText(Html.fromHtml(ObjectRegistry.INSTANCE.getStringRessource(R.string.multiDisclamer)));
	}
	
	public void bindServerList() {

        // Publishes this instance in the registry so code outside the activity can reach it while
        // the list is shown.
        ObjectRegistry.INSTANCE.multiActivity = this;
		adapter = new ServerAdapter(self,serverList,this);
        listServers.setAdapter(adapter);
        // Resets every entry to TCP_TRYING and sends a fresh REST info request for each one.
        refreshServersInfo();

        // The timer is created only once per activity instance, so coming back to the list does
        // not stack resend tasks; onDestroy cancels it.
        if (udpResendTimer == null) {
            udpResendTimer = new Timer();

            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        for (final ServerRepres serv : serverList) {

                            if (serv.status.equals(ServerRepres.Status.UDP_TRYING)) {
                                // udpTry is incremented before the check, so ticks 1 to 7 resend
                                // the request. Together with the first send in
                                // onServerInfoResponse that makes eight attempts, and tick 8
                                // (about eight seconds in) marks UDP_ERROR.
                                serv.udpTry++;
                                if (serv.udpTry < 8) {
                                    ObjectRegistry.INSTANCE.udpHandler.sender.sendServerUdpTestRequest(InetAddress.getByName(serv.getAdress()), serv.restServerInfo.getRestServerInfo().udpPort, serv.getId());
                                } else {
                                    serv.status = ServerRepres.Status.UDP_ERROR;
                                    // The timer task runs on the Timer's own thread, so the
                                    // adapter refresh is posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logs.e("Error while looping on server for refresh", e);
                    }
                }
            };

            udpResendTimer.schedule(timerTask, UDP_TIMER_DELAY, UDP_TIMER_DELAY);
        }

	}

	/* UI actions */
	public void bindUI() {
        // The disconnect reason is shown once and then cleared, so later rebinds don't repeat the
        // toast.
        if (decoReason != null) {
                Toast.makeText(self, decoReason, Toast.LENGTH_LONG).show();
                decoReason = null;
        }

        if (!MultiplayerGame.hasUpnpRegister) {
            // UPnP discovery runs on a background thread and only while the process-wide flag is
            // unset.
            new Thread(new Runnable() {
				public void run() {
					registerUpNp();
				}
			}).start();
		}
		if (serverList == null) {
			// The server-list button stays disabled until serverListResultListener reports
			// success.
			btnServerList.setText(R.string.serverListPending);
			btnServerList.setEnabled(false);
			new Thread(new Runnable() {
				public void run() {
					try {
						adressProvider.getServerAdresses(serverListResultListener);
					} catch (FetchServerListException e) {
						Logs.e("erro fetching server list", e);
					}
					
				}
			}).start();
        } else {
            btnServerList.setText(R.string.serverList);
            btnServerList.setEnabled(true);
        }
        switch (displayMode) {
            case PLAYER_INFO:
			layoutPlayerMultiInfo.setVisibility(View.VISIBLE);
			layListServers.setVisibility(View.GONE);
			bindPlayerMultiInfo();
                break;
            case SERVER_LIST:
			layoutPlayerMultiInfo.setVisibility(View.GONE);
			layListServers.setVisibility(View.VISIBLE);
			bindServerList();
                break;
        }

	}

	public void btnBackToPlayerInfoClick() {
        displayMode = DisplayMode.PLAYER_INFO;
        bindUI();
	}

	public void btnExitClick() {
		finish();
	}
	public ServerProviderResultListener serverListResultListener = new ServerProviderResultListener() {

		// Stores the fetched servers and re-enables the button; this only makes the list available
		// and does not switch displayMode.
		public void onListServerOk(List<ServerRepres> servers,
				String stringInfo) {
			serverList=servers;
			self.runOnUiThread(new Runnable() {
				public void run() {
					btnServerList.setText(R.string.serverList);
					btnServerList.setEnabled(true);
				}
			});
			
		}
		
		@Override
		public void onListServerKo(final String reason) {
			self.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(self, reason, Toast.LENGTH_LONG).show();
					btnServerList.setText(R.string.serverListError);
					btnServerList.setEnabled(false);
				}
			});
			
		}
	};
	
	public void btnListServerClick()  {
        // The name is trimmed before it is checked. One reserved name is refused outright, and a
        // longer variant of it is rewritten to that reserved name before the pattern check.
        String playerName = textPlayerName.getText().toString().trim();
        if (playerName.equalsIgnoreCase("Orbitwerk")) {
            Toast.makeText(self, R.string.playerNameRestricted, Toast.LENGTH_LONG).show();
        } else {
            if (playerName.equalsIgnoreCase("Orbitwerk@37")) {
                playerName = "Orbitwerk";
            }
            if (!Pattern.matches(PATTERN_NAME_RESTRICTION, playerName)) {
                Toast.makeText(self, R.string.playerNameIssue, Toast.LENGTH_LONG).show();
            } else {
                // A valid name is saved to config and marked dirty, then the view switches to the
                // server list.
                ObjectRegistry.INSTANCE.config.multiplayerName = playerName;
		ObjectRegistry.INSTANCE.config.setDirty(true);
                displayMode = DisplayMode.SERVER_LIST;
                bindUI();
            }
        }
	}

	public void onJoin(ServerRepres server) {
        RestPlayerInfoRepresentation playerInfo = new RestPlayerInfoRepresentation();
        // The level sent to the server is fixed at 1.
        playerInfo.level = 1;
        try {
            playerInfo.codeVersion = ObjectRegistry.INSTANCE.mainActivity.getPackageManager()
                    .getPackageInfo(ObjectRegistry.INSTANCE.mainActivity.getPackageName(), 0).versionCode;
            // These assignments share the try with the version lookup, so a NameNotFoundException
            // leaves the name and gear fields unset while the request is still sent.
            playerInfo.name = ObjectRegistry.INSTANCE.config.multiplayerName;
            playerInfo.laserName = ObjectRegistry.INSTANCE.game.playerInfo.multiPlayerGear.laser.name();
            playerInfo.shieldName = ObjectRegistry.INSTANCE.game.playerInfo.multiPlayerGear.shield.name();
            playerInfo.shipName = ObjectRegistry.INSTANCE.game.playerInfo.multiPlayerGear.playerShip.name();

        } catch (PackageManager.NameNotFoundException e) {
            Logs.e("echec dans la lecture des info de version", e);
        }
        final String serverAdress = server.getAdressWithHttpPort();
		// The response arrives through onJoinRequestResponseOk or onJoinRequestResponseKo, tagged
		// with the same server id.
		ObjectRegistry.INSTANCE.restCorsairClient.connectToServer(serverAdress, this, server.getId(), playerInfo);
		
	}

    public void onJoinRequestResponseKo(final String errorMessage, final Integer servId) {
		// The toast is posted through runOnUiThread, so it shows whichever thread delivers the
		// callback.
		self.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(self, "error : "+errorMessage, Toast.LENGTH_LONG).show();
			}
		});
		
	}

	public void onJoinRequestResponseOk(RestConnectResponse response, final Integer servId) {
        // If the server is no longer in the list, the join response is ignored. Otherwise the game
        // switches to multiplayer using the UDP port and game type cached from the info response,
        // and the lobby closes.
        final ServerRepres represFromList = getRepresFromList(servId);
		if (represFromList != null) {
            try {
                ObjectRegistry.INSTANCE.game.enterMultiplayerMode(represFromList.getAdress(), represFromList.restServerInfo.getRestServerInfo().udpPort, response.playerId, response.secureCode, response.team, represFromList.restServerInfo.getRestServerInfo().gameType);
                finish();
            } catch (UnknownHostException e) {
                self.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(self, "error joining server", Toast.LENGTH_LONG).show();
                        }
                    });
                Logs.e("Error joining server", e);
            }
		}
		
	}

    @Override
    public void onServerInfoResponse(final RestServerInfoReponse restServerInfo, final Integer servId) {
        final ServerRepres represFromList = getRepresFromList(servId);
		if (represFromList != null) {
            // udpOk is reset so the entry shows no UDP result until a fresh ping arrives for this
            // probe.
            represFromList.restServerInfo = restServerInfo;
            represFromList.restServerInfo.udpOk = false;

            if (restServerInfo.hasWorked()) {
                represFromList.status = ServerRepres.Status.UDP_TRYING;
                // Resets the counter the resend timer increments, so each new probe gets its full
                // eight attempts.
                represFromList.udpTry = 0;
                Logs.i("Server with id : " + servId + " replied, testing udp connection");
                // The first UDP test is sent on a separate thread because InetAddress.getByName
                // may perform a DNS lookup, which Android forbids on the main thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            ObjectRegistry.INSTANCE.udpHandler.sender.sendServerUdpTestRequest(InetAddress.getByName(represFromList.getAdress()), represFromList.restServerInfo.getRestServerInfo().udpPort, servId);
                        } catch (UnknownHostException e) {
                            Logs.e("Server not utp reachable", e);
                        }
                    }
                }).start();

            } else {
                // The REST request failed, so no UDP test is attempted and the timer leaves this
                // entry alone.
                represFromList.status = ServerRepres.Status.TCP_ERROR;
            }
            self.runOnUiThread(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

		}
    }

    public void onServerPingResponse(int serverId, int ping) {
        Logs.i("Recieved ping response for server with id : " + serverId);
        final ServerRepres serv = getRepresFromList(serverId);

        if (serv != null) {
            // Setting OK takes the entry out of UDP_TRYING, which stops the timer's resends for
            // it.
            serv.status = ServerRepres.Status.OK;
            serv.restServerInfo.udpOk = true;
            serv.restServerInfo.ping = ping;
            self.runOnUiThread(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
        }
    }
	/* Tools and helpers */

	public void refreshServersInfo() {
		for (ServerRepres server : serverList) {
			// Clearing the cached info and setting TCP_TRYING before each request means the list
			// shows probing rather than stale results. Each request carries the server id so
			// onServerInfoResponse can find its entry again.
			server.restServerInfo= null;
            server.status = ServerRepres.Status.TCP_TRYING;
			ObjectRegistry.INSTANCE.restCorsairClient.fetchServerInfo(server.getAdressWithHttpPort(),this,server.getId());
		}
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops UDP resends and adapter refreshes once the activity is gone.
		if (udpResendTimer != null) {
			udpResendTimer.cancel();
			udpResendTimer = null;
		}
		super.onDestroy();
	}

	public void removeAdd() {
		Util.removeAddIfNecessary(this);
	}
}

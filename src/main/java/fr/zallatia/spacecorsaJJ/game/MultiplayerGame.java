/*
 * Keeps the multiplayer session state in static fields shared across the game: server address and
 * port, player identity and team, game type, team scores, player specs keyed by integer, and a
 * text message handler. Both leave methods call leaveMultiPlayerMode on the game. One reacts to a
 * disconnection by notifying the main activity, and the other is started by the user and tells the
 * server.
 */
package fr.zallatia.spacecorsaJJ.game;

import android.os.Bundle;
import android.os.Message;

import fr.zallatia.spacecorsaJJ.activity.message.MessageBuilder;
import fr.zallatia.spacecorsaJJ.display.multi.MultiTextMessageHandler;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.multi.ServerRepres;
import fr.zallatia.spacecorsaJJ.multi.business.MultiPlayerSpec;
import fr.zallatia.spacecorsaJJ.multi.business.PlayerIdentificator;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.multi.config.GameType;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiplayerGame {
	
	public static boolean isInMulti = false;
	
	public static long clockDelta = 0;
	
	public static InetAddress serverAdress;
	public static int serverPort;
	public static final int LOCAL_PORT = 37001;
	public static boolean hasUpnpRegister = false;
	public static PlayerIdentificator playerId;
	public static String playerName;
	public static Team team;
	
	public static List<ServerRepres> serverList;
	
	public static GameType gameType = null;
	
	public static int scoreTeamA = 0;
	public static int scoreTeamB = 0;
	
	public static boolean scoreUpdated = true;
	
	public static MultiTextMessageHandler  messageDisplayRepository = new MultiTextMessageHandler(6);
	public static Map<Integer, MultiPlayerSpec> playerSpecMap = new HashMap<Integer, MultiPlayerSpec>();
	
	
	/**
	 * Only while the game thread is not paused does it post a MESSAGE_MULTI_DECO message to the
	 * main activity's handler, carrying the sender as DECO_REASON, and clear the player specs.
	 */
	public static void processLeaveMulti(String sender)
	{
		ObjectRegistry.INSTANCE.game.leaveMultiPlayerMode();
		if (!ObjectRegistry.INSTANCE.game.gameThread.paused)
		{
			Message message = ObjectRegistry.INSTANCE.mainActivity.messageHandler.obtainMessage();
			Bundle b = message.getData();
			b.putString("ACTION", MessageBuilder.MessageType.MESSAGE_MULTI_DECO.name());
			b.putString("DECO_REASON", sender);
			message.sendToTarget();
			playerSpecMap.clear();
		}
	}

	public static void userRequestLeaveMulti() {

		ObjectRegistry.INSTANCE.game.leaveMultiPlayerMode();
		playerSpecMap.clear();
		// The disconnect request goes out on a new thread, so the caller does not wait on the UDP
		// send.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ObjectRegistry.INSTANCE.udpHandler.sender.sendDisconnectRequest();					
			} 
		}).start();
					
		
	}

}

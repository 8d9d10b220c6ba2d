/*
 * Decodes each incoming UDP packet by its first byte and reads the remaining fields in a fixed
 * order with one shared ByteReader. Most packets become pooled MultiPlayerEvent objects handed to
 * the game thread. When a message carries an ack id, the ack is sent back through the UDP sender.
 * Ping replies instead feed latency and clock sync or post a message to the multiplayer activity,
 * and a not-connected reply for this player leaves the multiplayer game. The reader and the static
 * scratch vectors are reused for every packet, so packets must be handled one at a time.
 */
package fr.zallatia.spacecorsaJJ.multi.receiver;

import android.os.Bundle;
import android.os.Message;

import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.multi.ElementType;
import fr.zallatia.spacecorsaJJ.business.multi.GameEventKind;
import fr.zallatia.spacecorsaJJ.business.multi.MultiPlayerEvent;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.ClockSync;
import fr.zallatia.spacecorsaJJ.multi.CorsairProtocol;
import fr.zallatia.spacecorsaJJ.multi.PingHandler;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.multi.config.GameType;
import fr.zallatia.spacecorsaJJ.multi.config.Region;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.net.InetAddress;

public class MainUDPReceiver implements PacketRecievedListener{
	
	
	/**
	 * Each handler re-inits this at offset 1 to skip the type byte, so the offsets given below
	 * count from the packet start.
	 */
	ByteReader byteReader=new ByteReader();
	/**
	 * Scratch vectors shared by all instances; handlers copy them into the event with setSameAs,
	 * so a later packet overwriting them does not change events already queued.
	 */
	static Vector2 pos=new Vector2();
	static Vector2 speed=new Vector2();

	
	@Override
	public void onPacketRecieved(byte[] packet, InetAddress from) {
		// Catching every exception here stops a malformed packet, such as one with an out-of-range
		// enum index, from escaping into the receive loop, which only catches IO errors.
		try {
			// the first byte of a packet gives its type
			switch(packet[0]){
				case CorsairProtocol.IN_GAME_EVENT:{
					handleInGameEvent(packet);
					break;
				}
				case CorsairProtocol.OUT_ELEMENT_POS:{
					handleElementUpdate(packet);
					break;
				}
				case CorsairProtocol.IN_OBJECT_REMOVED:{
					handlObjectRemoved(packet);
					break;
				}
				case CorsairProtocol.IN_HUMAIN_PLAYER_INFO_REQUEST:{
					handleHumainPlayerInfo(packet);
					break;
				}
				case CorsairProtocol.IN_UDP_TEST_PING:{
					handleUdpTestPing(packet);
					break;
				}
				case CorsairProtocol.IN_CONNECTED_PING:{
					handleConnectedPing(packet);
					break;
				}
				case CorsairProtocol.OUT_YOU_ARE_NOT_CONNECTED:{
					handleNotReconizedByServer(packet);
					break;
				}
				default:
					break;
			}
		} catch (Exception e) {
			Logs.e("Error recieving udp message : ", e);
		}
	}
	
	
	
	/**
	 * Common header: an 8-byte time mark at offset 1 and a 2-byte kind at offset 9, so
	 * kind-specific fields start at offset 11 and must be read in exactly the order below.
	 */
	private void handleInGameEvent(byte[] packet) {
		byteReader.init(packet, 1);
		
		long timeMark=byteReader.readLong();
		
		GameEventKind kind=GameEventKind.of(byteReader.readShort());
		MultiPlayerEvent event=GamePools.newMultiPlayerEvent();
		event.timeMark=timeMark;
		event.kind=MultiPlayerEvent.Kind.GAME_EVENT;
		event.gameEventKind=kind;
		switch (kind) {
			case AWAY_FROM_CENTER:{
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			case PLAYER_DEATH:{
				int deadPlayerId=byteReader.readInt();
				event.objectId=deadPlayerId;
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			case PLAYER_KILLED_BY:{
				int deadPlayerId=byteReader.readInt();
				int killerId=byteReader.readInt();
				event.objectId=deadPlayerId;
				event.objectId2=killerId;
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			case PLAYER_DECO:{
				int playerId=byteReader.readInt();
				event.objectId=playerId;
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			// Wire order: ack id, player id, the ship, laser and shield indexes, a short name
			// length, that many UTF-8 bytes, then a team byte; a 3-byte name puts the team byte at
			// offset 36.
			case PLAYER_JOIN:{
				int messageAck=byteReader.readInt();
				int playerId=byteReader.readInt();
				event.objectId=playerId;
				event.shipIndex=byteReader.readInt();
				event.laserIndex=byteReader.readInt();
				event.shieldIndex=byteReader.readInt();
				short nameSize=byteReader.readShort();
				String name=byteReader.readString(nameSize);
				event.objectName=name;
				event.team=Team.of(byteReader.readByte());
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAck);
				break;
			}
			// Unlike PLAYER_JOIN, the team here is a short, and the ack id follows it instead of
			// coming first.
			case PLAYER_SWITCHED_TEAM:{
				int playerId=byteReader.readInt();
				event.objectId=playerId;
				Team playerNewTeam=Team.of(byteReader.readShort());
				event.team=playerNewTeam;
				int messageAckId=byteReader.readInt();
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAckId);
				break;
			}
			case TEAM_WON:{
				Team wonTeam=Team.of(byteReader.readShort());
				event.team=wonTeam;
				int pointWon=byteReader.readInt();
				event.reward=pointWon;
				int messageAckId=byteReader.readInt();
				// A reward outside 0 to 99999, for example 150000 or -1, drops the event and sends
				// no ack.
				if(pointWon>=0 && pointWon<100000){
					ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
					ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAckId);
				}
				break;
			}
			case TEAM_FFA_SCORE_CHANGED:{
				int aScore=byteReader.readInt();
				int bScore=byteReader.readInt();
				int cScore=byteReader.readInt();
				event.scoreA=aScore;
				event.scoreB=bScore;
				event.scoreC=cScore;
				// A nonzero flag means an ack id follows, and that ack is sent before the event is
				// queued; with zero, no ack id is read.
				if(byteReader.readShort()!=0){
					int messageAckId=byteReader.readInt();
					ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAckId);
				}
				
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			case SWIPE_LEVEL_DATA:{
				// Only an ack id follows, so the event carries just its kind and time mark.
				int messageAckId=byteReader.readInt();
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAckId);
				break;
			}
			case SERVER_TEXT:{
				short textSize=byteReader.readShort();
				String text=byteReader.readString(textSize);
				event.text=text;
				ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Ignored while no level is loaded. The common part is time mark, element id, type, position,
	 * speed, then spin, spin speed, life and life percentage as floats, ending at offset 47, where
	 * type-specific extras start.
	 */
	private void handleElementUpdate(byte[] packet) {
		if(ObjectRegistry.INSTANCE.game.currentLevel==null)return;
		byteReader.init(packet, 1);
		long timeMark=byteReader.readLong();
		int elemId=byteReader.readInt();
		ElementType type=ElementType.fromShort(byteReader.readShort());
		byteReader.readVector2(pos);
		byteReader.readVector2(speed);
		float spin=byteReader.readFloat();
		float spinSpeed=byteReader.readFloat();
		float life=byteReader.readFloat();
		float lifeInPourc=byteReader.readFloat();
		
		MultiPlayerEvent event=GamePools.newMultiPlayerEvent();
		event.init(MultiPlayerEvent.Kind.UPDATE_ELEMENT_POS);
		event.pos.setSameAs(pos);
		event.speed.setSameAs(speed);
		event.objectId=elemId;
		event.life=life;
		event.lifeInPourcentage=lifeInPourc;
		event.spin=spin;
		event.spinSpeed=spinSpeed;
		event.timeMark=timeMark;
		event.elemType=type;

		// some element types carry extra data after the common part
		switch (type) {
			// Four floats: shield value, shield percentage, the value kept in pouseePourc, and the
			// target angle.
			case PLAYER_SHIP:{
				float shieldVal=byteReader.readFloat();
				float shieldpourcVal=byteReader.readFloat();
				float elementPourcVal=byteReader.readFloat();
				float targetAngle=byteReader.readFloat();
				event.shieldInVal=shieldVal;
				event.shieldInPourc=shieldpourcVal;
				event.pouseePourc=elementPourcVal;
				event.targetAngle=targetAngle;
				break;
			}
			// Two ints: the sender id and a lifetime in milliseconds.
			case PLAYER_LASER:{
				int senderId=byteReader.readInt();
				int timeInMilli=byteReader.readInt();
				event.senderId=senderId;
				event.lifeTimeInMilli=timeInMilli;
				break;
			}
			default:
				break;
		}
		ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
	}
	/**
	 * Skipped while no level is loaded; the ack id read last is sent back only after the event is
	 * queued.
	 */
	private void handlObjectRemoved(byte[] packet) {
		if(ObjectRegistry.INSTANCE.game.currentLevel==null)return;
		byteReader.init(packet, 1);
		long timeMtk=byteReader.readLong();
		int elemId=byteReader.readInt();
		ElementType elemType=ElementType.fromShort(byteReader.readShort());
		byteReader.readVector2(pos);
		byte measuredExploded=byteReader.readByte();
		// Only a byte of exactly 1 counts as exploded, so 0 and 2 both give false.
		boolean exploded=(measuredExploded==1?true:false);
		int messageAck=byteReader.readInt();
		MultiPlayerEvent event=GamePools.newMultiPlayerEvent();
		event.init(MultiPlayerEvent.Kind.ELEM_REMOVED);
		event.pos.setSameAs(pos);
		event.objectId=elemId;
		event.timeMark=timeMtk;
		event.elemType=elemType;
		event.exploded=exploded;
		ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
		ObjectRegistry.INSTANCE.udpHandler.sender.sendMessageAck(messageAck);
	}
	/**
	 * Reads region, game type, and maximum and current player counts as one byte each, and only
	 * logs them.
	 */
	private void handleServerInfo(byte[] packet){
		byteReader.init(packet, 1);
		Region serverRegion=Region.fromByte(byteReader.readByte());
		GameType gameType=GameType.fromByte(byteReader.readByte());
		byte maxPlayer=byteReader.readByte();
		byte curPlayer=byteReader.readByte();
		Logs.d("Recieveing server Info, region :"+serverRegion +", game type : "+gameType +" player : "+curPlayer+"/"+maxPlayer);
	}
	/**
	 * Skipped while no level is loaded; unless the alive byte after the id is exactly 1, the rest
	 * is ignored and no event is created.
	 */
	private void handleHumainPlayerInfo(byte[] packet) {
		if(ObjectRegistry.INSTANCE.game.currentLevel==null)return;
		byteReader.init(packet, 1);
		int id=byteReader.readInt();	
		boolean alive=(byteReader.readByte()==1?true:false);
		if(alive){
			MultiPlayerEvent event=GamePools.newMultiPlayerEvent();
			event.shipIndex=byteReader.readInt();
			event.laserIndex=byteReader.readInt();
			event.shieldIndex=byteReader.readInt();
			short nameSize=byteReader.readShort();
			String name=byteReader.readString(nameSize);
			event.team=Team.of(byteReader.readByte());
			event.init(MultiPlayerEvent.Kind.HUMAIN_PLAYER_SPECS);
			event.objectId=id;
			event.objectName=name;
			ObjectRegistry.INSTANCE.game.gameThread.feedMultiPlayerEvent(event);
			
		}
		
	}
	/**
	 * Layout: a skipped 8-byte mark, an 8-byte mark subtracted from the local clock, and a 4-byte
	 * server id. With that mark at 1000 and the clock at 1080, the activity receives PING 80; with
	 * no multiplayer activity the reply is dropped.
	 */
	private void handleUdpTestPing(byte[] packet) {
		byteReader.init(packet, 1);
		// skips the time mark set by the app
		byteReader.readLong();
		long timeInser=byteReader.readLong();
		int serverId=byteReader.readInt();
		long timeNow=System.currentTimeMillis();
		if( ObjectRegistry.INSTANCE.multiActivity!=null){
			Message mess=ObjectRegistry.INSTANCE.multiActivity.messHandler.obtainMessage();
			Bundle bund=mess.getData();
			bund.putInt("PING", (int)(timeNow-timeInser));
			bund.putInt("SERVID", serverId);
			mess.sendToTarget();
		}
	}
	/**
	 * With the clock at 10000, recievedTimeMark 9900 and playerTimeMark 9500, delta is 100 and the
	 * gap is 10000 - 9500 - 50 = 450; the clock is read twice, so the two results can use slightly
	 * different times.
	 */
	private void handleConnectedPing(byte[] packet) {
		byteReader.init(packet, 1);
		long playerTimeMark=byteReader.readLong();
		long recievedTimeMark=byteReader.readLong();
		long delta=System.currentTimeMillis()-recievedTimeMark;
		// clock gap estimated by assuming half the round trip in each direction
		long serverTimeGap=System.currentTimeMillis()-playerTimeMark-(delta/2);	
		PingHandler.feedPing((int)delta, playerTimeMark);
		ClockSync.feedSync(serverTimeGap);
	}
	private void handleNotReconizedByServer(byte[] packet) {
		// Acts only during a multiplayer game and only when the id matches this player's own;
		// notices about other ids are ignored.
		if(MultiplayerGame.isInMulti){
			byteReader.init(packet, 1);
			int id=byteReader.readInt();
			if(id==MultiplayerGame.playerId.id){
				MultiplayerGame.processLeaveMulti("You were disconnected from server");
			}
		}
	}
}

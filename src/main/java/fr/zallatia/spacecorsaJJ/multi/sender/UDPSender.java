/*
 * Builds binary UDP messages in a reusable 508-byte buffer and sends them over one DatagramSocket
 * shared by all instances. Each public send method first resets bufIndex to 0. It then writes a
 * type byte, usually the player id and code, and its fields through the big-endian write helpers,
 * and finally calls send. send points the reused packet at MultiplayerGame.serverAdress and
 * serverPort, or at an explicit address for the UDP test. The constructor calls initSocket to open
 * and bind the static socket, closeSocket closes it, and a later initSocket reopens it. Calls on
 * one instance must not overlap, because buf, bufIndex and out are shared between them.
 */
package fr.zallatia.spacecorsaJJ.multi.sender;

import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.multi.ClockSync;
import fr.zallatia.spacecorsaJJ.multi.CorsairProtocol;
import fr.zallatia.spacecorsaJJ.multi.PingHandler;
import fr.zallatia.spacecorsaJJ.multi.business.PlayerIdentificator;
import fr.zallatia.spacecorsaJJ.utils.Logs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.charset.Charset;

public class UDPSender {

    /**
     * Resolved once in the static block and left null if the lookup throws.
     */
    public static InetAddress serverIP;
    /**
     * Local port that initSocket binds the shared socket to.
     */
    public static final Integer LOCAL_LISTENER_PORT = 37001;
    public static final Integer CORSAIR_SERVER_PORT = 37337;

    /**
     * Capacity of buf; a message that grows past it makes the write helpers throw.
     */
    public static final Integer PACKET_MAX_SIZE = 508;
    /**
     * Static, so every UDPSender sends through the same socket.
     */
    public static DatagramSocket socket;

    /**
     * The UTF-8 bytes of "end", three of them, appended by writeMessageTermination.
     */
    static byte[] END_SIGN;

    static {
        try {
            UDPSender.serverIP = InetAddress.getByName("10.0.3.2");
            END_SIGN = "end".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // NO OP
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        UDPSender.socket = null;
    }

    /**
     * Holds the message being built; its first bufIndex bytes are what gets sent.
     */
    byte buf[] = new byte[PACKET_MAX_SIZE]; // packet size
    /**
     * One packet object is reused for every send; only its address, port, data and length are
     * reset each time.
     */
    DatagramPacket out = new DatagramPacket(new byte[0], 0); // packet de sortie,
    // non défini;
    int bufIndex = 0;

    /*
     * Constructeur
     */
    public UDPSender() {
        initSocket();
    }

    /**
     * Envoi du packet au serveur de jeu courant.
     */
    private void send() {
        try {
            this.out.setAddress(MultiplayerGame.serverAdress);
            this.out.setPort(MultiplayerGame.serverPort);
            // setData resets the packet length to the whole array, so setLength must follow it, or
            // all 508 bytes would be sent.
            this.out.setData(this.buf);
            this.out.setLength(this.bufIndex);
            // Failures are logged and not thrown, so a caller cannot tell that a message was
            // dropped.
            socket.send(this.out);
        } catch (final SocketException e) {
            Logs.e("Error", e);
        } catch (final UnknownHostException e) { // error
            Logs.e("echec dans le socket", e);
        } catch (final IOException e) { // pas d'accès réseau.
            Logs.e("echec dans le socket", e);
        }
    }

    /**
     * Same as send but with an explicit destination; sendServerUdpTestRequest uses it to reach a
     * server that is not the current game server.
     */
    private void send(InetAddress address, int port) {
        try {
            this.out.setAddress(address);
            this.out.setPort(port);
            this.out.setData(this.buf);
            this.out.setLength(this.bufIndex);
            socket.send(this.out);
        } catch (final SocketException e) {
            Logs.e("Error", e);
        } catch (final UnknownHostException e) { // error
            Logs.e("echec dans le socket", e);
        } catch (final IOException e) { // pas d'accès réseau.
            Logs.e("echec dans le socket", e);
        }
    }

    private void writeByte(byte b) {
        // Relies on the array bound alone: writing at index 508 throws
        // ArrayIndexOutOfBoundsException.
        buf[this.bufIndex++] = b;
    }

    private void writeFloat(float f) {

        // ByteBuffer is big-endian by default. putFloat leaves the position at 4, so rewind is
        // needed before get copies the 4 bytes; without it, get would underflow.
        ByteBuffer bb = ByteBuffer.allocateDirect(4).putFloat(f);
        bb.rewind();

        bb.get(buf, this.bufIndex, 4);
        bufIndex += 4;
    }

    private void writeInt(int i) {

        // Big-endian, so writeInt(1) writes 00 00 00 01 at bufIndex.
        ByteBuffer bb = ByteBuffer.allocateDirect(4).putInt(i);
        bb.rewind();

        bb.get(buf, this.bufIndex, 4);
        bufIndex += 4;
    }

    private void writeLong(long l) {

        ByteBuffer bb = ByteBuffer.allocateDirect(8).putLong(l);
        bb.rewind();

        bb.get(buf, this.bufIndex, 8);
        bufIndex += 8;
    }

    private void writeMessageTermination() {
        // Copies END_SIGN as is and advances by its length, three bytes.
        System.arraycopy(END_SIGN, 0, buf, bufIndex, END_SIGN.length);
        bufIndex += END_SIGN.length;
    }

    /**
     * Eight bytes: the id, then the code, each as a big-endian int.
     */
    private void writePid(PlayerIdentificator playerId) {
        writeInt(playerId.id);
        writeInt(playerId.code);
    }

    private void writeShort(short s) {
        ByteBuffer bb = ByteBuffer.allocateDirect(2).putShort(s);
        bb.rewind();

        bb.get(buf, this.bufIndex, 2);
        bufIndex += 2;
    }

    /**
     * Copies the UTF-8 bytes with no length prefix, unlike writeStringWithLength.
     */
    private void writeString(String str) {
        // taille en octets UTF-8, pas en caractères
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));

        ByteBuffer bb = ByteBuffer.allocateDirect(bytes.length).put(bytes);
        bb.rewind();

        bb.get(buf, this.bufIndex, bytes.length);
        bufIndex += bytes.length;

    }

    private void writeStringWithLength(String str) {
        // taille en octets UTF-8, pas en caractères
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        // The prefix counts UTF-8 bytes in two big-endian bytes, so "é" gets prefix 00 02 followed
        // by two bytes.
        writeShort((short) bytes.length);

        ByteBuffer bb = ByteBuffer.allocateDirect(bytes.length).put(bytes);
        bb.rewind();

        bb.get(buf, this.bufIndex, bytes.length);
        bufIndex += bytes.length;
    }

    /**
     * Eight bytes: x, then y.
     */
    private void writeVector(Vector2 vector) {
        writeFloat(vector.x);
        writeFloat(vector.y);
    }

    /**
     * Destrcution du socket
     */
    public void closeSocket() {
        // The socket is closed but left non-null; initSocket reopens it because it is closed.
        if (socket != null) {
            socket.close();
        }
    }

    public void initSocket() {
        // The socket is created when missing or closed; otherwise later instances reuse it.
        if (UDPSender.socket == null || UDPSender.socket.isClosed()) {
            try {
                UDPSender.socket = DatagramChannel.open().socket();
                UDPSender.socket.bind(new InetSocketAddress(LOCAL_LISTENER_PORT));
                UDPSender.socket.setReuseAddress(true);
            } catch (final SocketException e) { // error
                Logs.e("echec dans le socket", e);
            } catch (final IOException e) { // pas d'accès réseau.
                Logs.e("echec dans le socket", e);
            }
        }
    }

    /**
     * 21 bytes: type 1, pid 8, send time 8, current ping 4. Eight more bytes of clock delta follow
     * once the clock sync is done, giving 29.
     */
    public void sendConnectedPingRequest() {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.OUT_CONNECTED_PING); // connected ping request
        writePid(MultiplayerGame.playerId);
        writeLong(System.currentTimeMillis());
        writeInt(PingHandler.currentPing);

        if (ClockSync.clockSyncOk()) {
            // ajout du clocksync
            writeLong(MultiplayerGame.clockDelta);
        }
        this.send();
    }

    /**
     * 9 bytes: the type byte and the player id and code.
     */
    public void sendDisconnectRequest() {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.OUT_DECO); // disconnect request
        writePid(MultiplayerGame.playerId);

        this.send();
    }

    /**
     * 13 bytes: type, pid and the message id being requested.
     */
    public void sendHumainPlayerSpecsRequest(int msgId) {
        this.bufIndex = 0;

        this.writeByte(CorsairProtocol.OUT_HUMAIN_PLAYER_INFO_REQUEST); // human player specs request
        writePid(MultiplayerGame.playerId);
        this.writeInt(msgId);
        this.send();
    }

    /**
     * 13 bytes: type, pid and the id of the message being acknowledged.
     */
    public void sendMessageAck(int messageIdToAck) {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.OUT_ACK); // message ack
        writePid(MultiplayerGame.playerId);
        writeInt(messageIdToAck);

        Logs.d("sending ack for message : " + messageIdToAck);
        this.send();
    }

    /**
     * 11 bytes plus the string's UTF-8 length. It uses the given player id, not the local one.
     * With 11 bytes of header, the string can take at most 497 bytes before buf overflows.
     */
    public void sendPlayerDetailedInfo(PlayerIdentificator playerId, String playerDetailedString) {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.IN_PLAYER_SPECS); // player detailed info response
        writePid(playerId);
        writeStringWithLength(playerDetailedString);

        this.send();
    }

    /**
     * 26 bytes: type, pid, timestamp, a flag byte (1 for touch down, 0 otherwise), then x and y as
     * floats.
     */
    public void sendPlayerInputEvent(boolean touch_down, float touch_x, float touch_y) {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.OUT_PLAYER_INPUT); // player input event
        writePid(MultiplayerGame.playerId);
        writeLong(System.currentTimeMillis());
        writeByte(touch_down ? (byte) 1 : (byte) 0); // touch down or cancel
        writeFloat(touch_x);
        writeFloat(touch_y);

        this.send();
    }

    /**
     * 13 bytes: type, timestamp and test id, with no player id, sent to the given address and port
     * instead of the current game server.
     */
    public void sendServerUdpTestRequest(InetAddress address, int port, int localUdpTestID) {
        this.bufIndex = 0;

        writeByte(CorsairProtocol.IN_UDP_TEST_PING); // server udp test request
        writeLong(System.currentTimeMillis());
        writeInt(localUdpTestID);

        this.send(address, port);
    }
}

/*
 * Holds the one-byte message type and result codes of the multiplayer protocol, as constants in a
 * class that cannot be instantiated. Several IN and OUT constants share one byte value, so a
 * byte's meaning depends on the direction it travels.
 */
package fr.zallatia.spacecorsaJJ.multi;

/**
 * the protocol used for the multiplayer work.
 * 
 */
public class CorsairProtocol {

	/**
	 * The request and response forms of a ping share 0x00; in the same way, OUT_ACK and
	 * IN_OBJECT_REMOVED share 0x86.
	 */
	public static final byte OUT_ANONYMOUS_PING_RESPONSE 	= 0x00; //0
	public static final byte IN_ANONYMOUS_PING_REQUEST 		= 0x00; //0
	public static final byte OUT_JOIN_REQUEST 				= -128;//0x80
	public static final byte IN_JOIN_REQUEST 				= -128;//0x80
	public static final byte OUT_CONNECTED_PING 			= -126;//0x82
	public static final byte IN_CONNECTED_PING 				= -126;//0x82
	public static final byte IN_PLAYER_SPECS 				= -127;//0x81
	public static final byte OUT_PLAYER_SPECS_ACK 			= -127;//0x81
	public static final byte OUT_YOU_ARE_NOT_CONNECTED 		= -99;//0x9D
	public static final byte OUT_HUMAIN_PLAYER_INFO_REQUEST = -121;//0x87
	public static final byte OUT_ELEMENT_POS 				= -110;//0x92
	public static final byte OUT_DECO 						= -120;//0x88
	public static final byte IN_HUMAIN_PLAYER_INFO_REQUEST 	= -121;//0x87
	public static final byte OUT_ACK 						= -122;//0x86
	public static final byte IN_OBJECT_REMOVED 				= -122;//0x86
	public static final byte OUT_PLAYER_INPUT 				= -123;//0x85
	public static final byte OUT_PLAYER_POS 				= -124;//0x84

	/**
	 * The trailing comments give each signed Java byte as its unsigned hex form, so -50 is 0xCE.
	 */
	public static final byte IN_GAME_EVENT 					= -50; //0xCE
	public static final byte IN_UDP_TEST_PING 				= 126; //0x7E
	public static final byte OUT_SERVER_INFO_RESPONSE 		= -100;//0x9C
	public static final byte IN_SERVER_INFO 				= -100;//0x9C

	/**
	 * The RC_ values are result codes for a join request, not message types, so they overlap
	 * freely with the type bytes above.
	 */
	public static final byte RC_JOIN_REQUEST_NO_SLOT 		= -1; //0xFF
	public static final byte RC_JOIN_REQUEST_ID_OK 			= 1; //0x01
	public static final byte RC_JOIN_REQUEST_ID_USED 		= -2;//0xFE
	public static final byte RC_JOIN_VERSION_NOT_COMPATIBLE = -3;//0xFD
	private CorsairProtocol() {
	}
}

package fr.zallatia.spacecorsaJJ.activity.message;

/**
 * Messages to Main's handler carry a Bundle string "ACTION" holding a MessageType name; Main reads
 * it back with MessageType.valueOf.
 */
public class MessageBuilder {

	public enum MessageType {
		MESSAGE_MENU,
		MESSAGE_MOBILE_SHOP,
		MESSAGE_STATION,
		MESSAGE_CASINO,
		MESSAGE_MISSION,
		MESSAGE_HIDE_MENU,
		MESSAGE_DIALOG,
		MESSAGE_PLAYER_DEAD,
		MESSAGE_ACHIEVEMENT_DONE,
		MESSAGE_ACHIEVEMENT_HIDE,
		MESSAGE_ADD_SPLASH,
		MESSAGE_REMOVE_SPLASH,
		RELOAD_LEVEL,
		MESSAGE_WILLING_EXIT_GAME,
		MESSAGE_WILLING_EXIT_MULTI,
		MESSAGE_MULTI_DECO
	}

	private MessageBuilder() {
	}
}

/*
 * Holds one line of character dialogue as Android resource ids for the portrait and name, plus a
 * display delay. Its factory methods fill in the portrait and name for two recurring characters.
 */
package fr.zallatia.spacecorsaJJ.game;

import fr.zallatia.spacecorsaJJ.R;

public class CharacterDialog {
	
	public int characterImage;
	public int characterName;
	public int dialogue;
	public int delayInMilli;
	
	/**
	 * Without a delay argument, the line gets a delay of 3000 ms.
	 */
	public CharacterDialog(int characterImage, int characterName, int dialogue)
	{
		this(characterImage, characterName, dialogue, 3000);
	}
	
	public CharacterDialog(int characterImage, int characterName, int dialogue, int delayInMilli) {
		this.characterImage = characterImage;
		this.dialogue = dialogue;
		this.delayInMilli = delayInMilli;
		this.characterName = characterName;
	}
	
	public static CharacterDialog ofDroid(int dialogue, int delayInMilli)
	{
		return new CharacterDialog(R.drawable.character_droid, R.string.characterDroidHelp, dialogue, delayInMilli);
	}
	
	public static CharacterDialog ofRandomCivilian(int dialogue, int delayInMilli)
	{
		return new CharacterDialog(R.drawable.character_purple, R.string.civilian, dialogue, delayInMilli);
	}

}

package fr.zallatia.spacecorsaJJ.display;

/**
 * A texture uploaded to GL; only TextureLibrary builds them.
 */
public class Texture {

	/**
	 * The GL texture object name, as given by glGenTextures.
	 */
	public int name;

	Texture(int name) {
		this.name = name;
	}
}

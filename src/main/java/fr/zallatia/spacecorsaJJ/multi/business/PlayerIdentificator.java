/*
 * Public id and code pair, both set by the constructor and freely mutable.
 */
package fr.zallatia.spacecorsaJJ.multi.business;

public class PlayerIdentificator {
	public int id;
	public int code;
	
	public PlayerIdentificator(int id, int code) {
		super();
		this.id = id;
		this.code = code;
	}
}

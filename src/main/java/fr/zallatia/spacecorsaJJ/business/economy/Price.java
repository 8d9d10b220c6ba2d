package fr.zallatia.spacecorsaJJ.business.economy;

/**
 * Classe de prix des items, avec prix fixes ou dynamiques
 */
public class Price {
	public static final float DEPRECATION_FACTOR = 0.15f;    //facteur de dépréciation lors de la vente
	public final int max;                                 //prix maximum de vente
	public final int min;                                 //prix minimum de vente
	public final int variationByHour;                     //prix max de variation par heure
	public final boolean fixed;                           //si le prix est fixé une fois pour toute
	public boolean inapp;                                 //si l'obet est vendu comme app (non dynamique)
	public float current;                           //prix actuel

	//si le prix n'est pas fixe, il sera calculé dans une fourchette comprise entre max et min
	private Price(final int min, final int max, final boolean fixed, final int variationByHour, final boolean inapp) {
		current = -1;
		this.max = max;
		this.min = min;
		this.fixed = fixed;
		this.variationByHour = variationByHour;
		this.inapp = inapp;
	}

	public static Price newDynamic(final int min, final int max, final int variationByHour) {
		return new Price(min, max, false, variationByHour, false);
	}

	//prix vendu in app (analogue à fixé)
	public static Price newInApp(final int prix) {
		return new Price(prix, prix, true, 0, true);
	}

	public static Price newStatic(final int prix) {
		return new Price(prix, prix, true, 0, false);
	}

	public void addValueSafe(final float value) {
		this.current += value;
		if (this.current < this.min) {
			this.current = this.min;
		}
		if (this.current > this.max) {
			this.current = this.max;
		}
	}

	public int getAveragePrice() {
		return (this.min + this.max) / 2;
	}

	/**
	 * Retourne le prix d'achat du joueur au prestataire d'items.<br/>
	 * Le prix est tiré au hasard entre min et max s'il n'a pas encore été fixé.
	 */

	public final int getBuyPrice() {
		if (!this.isSet()) {
			this.initFirstTimeValue();
		}
		return (int) (this.current);
	}

	public int getRange() {
		return (this.max - this.min);
	}

	/**
	 * Retourne le prix de vente du joueur au prestataire d'items.<br/>
	 * Pour les items avec prix fixe, le prix retourné sera une dépréciation de MAX, et non du prix d'achat.<br/>
	 * Sinon, le prix vendu sera le prix actuel.
	 */

	public final int getSellPrice() {
		if (this.fixed) {
			return (int) (this.max * Price.DEPRECATION_FACTOR);
		} else {
			return getBuyPrice();
		}
	}

	public void initFirstTimeValue() {
		this.current = this.min + (float) (Math.random() * this.getRange());
	}

	public final boolean isSet() {
		return (this.current > 0);
	}

	/**
	 * Mise à jour dynamique du prix. ATTENTION calcul en seconde de jeu, pas
	 * réel.
	 */

	public void updatePrice(final long deltaGameTime) {
		if (!this.fixed) {
			float max_delta = (this.variationByHour * deltaGameTime) / 3600;
			if (max_delta > this.getRange()) { // pas de baisse de plus que le
				// range
				max_delta = this.getRange();
			}
			this.addValueSafe((float) (-max_delta + 2 * (Math.random() * max_delta)));
		}
	}
}

package fr.zallatia.spacecorsaJJ.billing;

public enum InAppObject {
	
	CREDIT_ALIEN_5("alien_credit_5"),
	CREDIT_ALIEN_10("alien_credit_10"),
    CREDIT_ALIEN_25("alien_credit_25"),
    REMOVE_ADDS("remove_adds",false),
    
    CREDIT_STANDARD_250K("credit_250"),
    CREDIT_STANDARD_500K("credit_500"),
    CREDIT_STANDARD_1M("credit_1000"),
    
    TEST_PURCHASE("android.test.purchased"),
    TEST_CANCELLED("android.test.canceled"),
    TEST_REFUNDED("android.test.refunded");
	
	public String sku;				//l'identifiant google pour le type
	public boolean consumable;		//consommable ou non
	
	InAppObject(String sku) {
		this(sku, true);
	}
	
	InAppObject(String sku, boolean consumable) {
		this.sku = sku;
		this.consumable = consumable;
	}
	
	/**
	 * Retourne l'objet correspondant
	 * @param sku
	 * @return l'objet correspondant, null si aucun
	 */
	public static InAppObject getBySku(String sku) {
		for(InAppObject object : InAppObject.values()) {
			if(object.sku.equals(sku))
				return object;
		}
		return null;
	}
	
	/**
	 * Retourne le bon niveau d'achat (static)
	 * @param ammount
	 * @return
	 */
	public static InAppObject getCreditByAmount(int ammount) {
		switch(ammount) {
		case 250000 :
			return CREDIT_STANDARD_250K;
		case 500000 :
			return CREDIT_STANDARD_500K;
		case 1000000 :
			return CREDIT_STANDARD_1M;
		}
		return null;
	}
	
	/**
	 * @param ammount
	 * @return l'objet correspondant
	 */
	public static InAppObject getInappCreditByAmount(int ammount) {
		switch(ammount) {
			case 5:
				return CREDIT_ALIEN_5;
			case 10:
				return CREDIT_ALIEN_10;
			case 25:
				return CREDIT_ALIEN_25;
		}
		return null;
	}
}//fin enum

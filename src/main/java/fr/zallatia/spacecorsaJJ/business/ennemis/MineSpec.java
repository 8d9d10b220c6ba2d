/*
 * Holds the tuning values for a mine: damage range, damage per pixel, movement force, life and
 * loading time. The three preset levels raise damage per pixel, movement force and life while
 * shortening the loading time.
 */
package fr.zallatia.spacecorsaJJ.business.ennemis;

public class MineSpec {

	public static final MineSpec MINESPEC_1 = new MineSpec(600f, 3.0f, 12f, 300f, 500f);
	public static final MineSpec MINESPEC_2 = new MineSpec(600f, 4.5f, 14f, 500f, 400f);
	public static final MineSpec MINESPEC_3 = new MineSpec(600f, 8.0f, 16f, 600f, 300f);

	public float damageRange = 1;
	public float damage_per_pixel = 1;
	public float mouvement_force = 1;
	public float life = 100;
	public float loadingTimeInMilli = 1;
	
	/**
	 * The arguments come in the order range, damage per pixel, movement force, life, loading time,
	 * which is not the field order.
	 */
	public MineSpec(float damageRange, float damage_per_pixel, float mouvement_force, float life, float loadingTimeInMilli) {
		this.damageRange = damageRange;
		this.damage_per_pixel = damage_per_pixel;
		this.life = life;
		this.mouvement_force = mouvement_force;
		this.loadingTimeInMilli = loadingTimeInMilli;
	}

}

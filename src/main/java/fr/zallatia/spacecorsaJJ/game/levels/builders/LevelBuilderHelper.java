/*
 * Static helpers that scatter pooled asteroids, wrecks, mines, mole ships and enemies around a
 * centre point and append them to a list the caller supplies. Each method loops over a count. For
 * every element it derives a position as the centre plus a uniform random offset, and for some
 * methods also a random drift speed and spin. It then builds the element from GamePools or
 * EnnemisFactory and adds it to the list. Every method shares the two static scratch vectors and
 * overwrites them before each element is built, so no vector is allocated per placement. A count
 * of zero or less adds nothing.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsaJJ.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsaJJ.business.ennemis.MineSpec;
import fr.zallatia.spacecorsaJJ.business.ennemis.TaupeShip;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

import java.util.List;

public class LevelBuilderHelper {

	/**
	 * Scratch position reused by every helper. Both components are rewritten before each init or
	 * setPosition call, so values from an earlier element never carry into the next one.
	 */
	private static final Vector2 pos = new Vector2();
	/**
	 * Scratch drift speed, rewritten by the helpers that give elements motion. The other helpers
	 * pass Vector2.ZERO or set no speed at all.
	 */
	private static final Vector2 speed = new Vector2();
	
	public static void addAsteroidPacks(List<Element> toFill, int nbPacks, float px, float py, int width, int height, int minPackSize, int maxPackSize, int packDiff)
	{
		for (int i=0; i<nbPacks; ++i)
		{
			// -width + random*2*width is uniform over [-width, width); for example, width 1000 and
			// random 0.25 give -500, which is then added to px. The pack centre is drawn once per
			// pack, and every asteroid of that pack scatters around it.
			float bx = (float) (-width + Math.random()*2*width) + px;
			float by = (float) (-height + Math.random()*2*height) + py;

			// The cast truncates, so pack size lies in [minPackSize, maxPackSize-1]; for example,
			// min 3 and max 6 give 3, 4 or 5, and equal bounds always give min.
			int nb = minPackSize+(int) (Math.random()*(maxPackSize-minPackSize));
			for (int j=0; j<nb; ++j)
			{
				// Each asteroid lands within packDiff of the pack centre on both axes, so a pack
				// fills a square of side 2*packDiff.
				pos.set((float) (-packDiff + Math.random()*2*packDiff), (float) (-packDiff + Math.random()*2*packDiff));
				pos.add(bx, by);
				// Packed asteroids get zero speed and a spin uniform over [-0.5, 0.5).
				toFill.add(GamePools.newRandomSizeAsteroid().init(pos, Vector2.ZERO, (float) (-0.5+Math.random())));
			}
		}
	}

	/**
	 * Same scattering as addAsteroidPacks, plus a per-pack chance of adding mole ships from
	 * EnnemisFactory inside the same square around the pack centre.
	 */
	public static void addAsteroidPacksWithCrocpierre(List<Element> toFill, int nbPacks, float px, float py, int width, int height, int minPackSize, int maxPackSize, int packDiff, int maxCrocpierrePerPack,
													  float chancesPerPack, int level, int variant)
	{
		// The localized name is looked up once per call and shared by every mole ship it creates.
		String crocpierreName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.moleShipName);
		for (int i=0; i<nbPacks; ++i)
		{
			float bx = (float) (-width + Math.random()*2*width) + px;
			float by = (float) (-height + Math.random()*2*height) + py;

			int asteroidSize = minPackSize+(int) (Math.random()*(maxPackSize-minPackSize));

			// Math.random() lies in [0, 1), so a chancesPerPack of 0 never adds ships and a value
			// of 1 or more always passes the roll.
			boolean putCropierres = Math.random()<chancesPerPack;
			int nb = 0;
			// The ship count is (int)(random*maxCrocpierrePerPack), i.e. 0 to max-1, so a pack
			// that passes the roll can still get none; with max 3 it yields 0, 1 or 2.
			if (putCropierres)
				nb = (int)(Math.random()*maxCrocpierrePerPack);

			for (int j=0; j<asteroidSize; ++j)
			{
				pos.set((float) (-packDiff + Math.random()*2*packDiff), (float) (-packDiff + Math.random()*2*packDiff));
				pos.add(bx, by);
				toFill.add(GamePools.newRandomSizeAsteroid().init(pos, Vector2.ZERO, (float) (-0.5+Math.random())));
			}

			for (int j=0; j<nb; ++j)
			{
				pos.set((float) (-packDiff + Math.random()*2*packDiff), (float) (-packDiff + Math.random()*2*packDiff));
				pos.add(bx, by);
				TaupeShip taupe = EnnemisFactory.newTaupe(level, variant);
				taupe.setPosition(pos);
				taupe.specificName = crocpierreName;
				toFill.add(taupe);
			}
		}
	}

	/**
	 * Identical to the overload above, except that when isElite is true it calls setElite on each
	 * mole ship before the name is assigned.
	 */
	public static void addAsteroidPacksWithCrocpierre(List<Element> toFill, int nbPacks, float px, float py, int width, int height, int minPackSize, int maxPackSize, int packDiff, int maxCrocpierrePerPack,
													  float chancesPerPack, int level, int variant, boolean isElite)
	{
		String crocpierreName = ObjectRegistry.INSTANCE.getLocalizedString(R.string.moleShipName);
		for (int i=0; i<nbPacks; ++i)
		{
			float bx = (float) (-width + Math.random()*2*width) + px;
			float by = (float) (-height + Math.random()*2*height) + py;

			int asteroidSize = minPackSize+(int) (Math.random()*(maxPackSize-minPackSize));

			boolean putCropierres = Math.random()<chancesPerPack;
			int nb = 0;
			if (putCropierres)
				nb = (int)(Math.random()*maxCrocpierrePerPack);

			for (int j=0; j<asteroidSize; ++j)
			{
				pos.set((float) (-packDiff + Math.random()*2*packDiff), (float) (-packDiff + Math.random()*2*packDiff));
				pos.add(bx, by);
				toFill.add(GamePools.newRandomSizeAsteroid().init(pos, Vector2.ZERO, (float) (-0.5+Math.random())));
			}

			for (int j=0; j<nb; ++j)
			{
				pos.set((float) (-packDiff + Math.random()*2*packDiff), (float) (-packDiff + Math.random()*2*packDiff));
				pos.add(bx, by);
				TaupeShip taupe = EnnemisFactory.newTaupe(level, variant);
				taupe.setPosition(pos);
				if (isElite)
					taupe.setElite();
				taupe.specificName = crocpierreName;
				toFill.add(taupe);
			}
		}
	}

	
	public static void addAsteroidsCircle(List<Element> toFill, int numberOfAsteroids, int circleRadius, float px, float py, boolean canRarelyProcSpecial)
	{
		for (int i=0; i<numberOfAsteroids; i++)
		{
			// 360*i/numberOfAsteroids is integer division, so angles are whole degrees: with 7
			// asteroids, i=1 gives 51 rather than 51.43. A count of 0 skips the loop, so the
			// division never runs with a zero divisor.
			float angle = (float)(360*i/numberOfAsteroids);
			double radianAngle = Math.toRadians(angle);
			pos.x = px+(float)(Math.cos(radianAngle) * circleRadius);
			pos.y = py+(float)(Math.sin(radianAngle) * circleRadius);
			// Ring asteroids get zero speed and zero spin; canRarelyProcSpecial is passed straight
			// to the pool.
			toFill.add(GamePools.newRandomAsteroid(canRarelyProcSpecial).init(pos, Vector2.ZERO, 0));
		}
	}
	
	public static void addAsteroidsCircleWithRandom(List<Element> toFill, int numberOfAsteroids, int circleRadius, float px, float py, boolean canRarelyProcSpecial, int maxRandomOffset, boolean gravityDeperdition)
	{
		for (int i=0; i<numberOfAsteroids; i++)
		{
			float angle = (float)(360*i/numberOfAsteroids);
			double radianAngle = Math.toRadians(angle);
			// The random jitter is written first and the ring point is then added with +=, so each
			// asteroid sits within maxRandomOffset of its exact ring position on both axes.
			pos.set( (float) (-maxRandomOffset + Math.random()*2*maxRandomOffset), (float) (-maxRandomOffset + Math.random()*2*maxRandomOffset));
			pos.x += px+(float)(Math.cos(radianAngle) * circleRadius);
			pos.y += py+(float)(Math.sin(radianAngle) * circleRadius);
			// enableDeperdition is chained on the result of init, so gravityDeperdition applies to
			// every asteroid of the ring.
			toFill.add(GamePools.newRandomSizeAsteroid(canRarelyProcSpecial).init(pos, Vector2.ZERO, 0).enableDeperdition(gravityDeperdition));
		}
	}

	public static void addEpaveAlbatros(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			// Drift is uniform over [-driftSpeed, driftSpeed) on each axis; a driftSpeed of 0
			// leaves the wrecks stationary.
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			// -0.1 + random/5 keeps wreck spin within [-0.1, 0.1), a fifth of the range the
			// asteroid helpers use.
			toFill.add(GamePools.newEpaveAlbatros().init(pos, speed, (float) (-0.1+Math.random()/5)));
		}
	}

	/**
	 * The add-random helpers from here on share one pattern: an offset within maxRandomX and
	 * maxRandomY of (px, py), a per-axis drift within driftSpeed, and a spin in [-0.5, 0.5). They
	 * differ only in the pool factory they call, and the mine variants also take mineSpec.
	 */
	public static void addRandomAsteroid(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			toFill.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float) (-0.5+Math.random())));
		}
	}
	
	public static void addRandomAsteroids(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed, boolean canDropRuby)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			toFill.add(GamePools.newRandomSizeAsteroid(canDropRuby).init(pos, speed, (float) (-0.5+Math.random())));
		}
	}

	public static void addRandomMalachite(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			toFill.add(GamePools.newMalachiteAsteroid().init(pos, speed, (float) (-0.5+Math.random())));
		}
	}

	public static void addRandomMines(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed, MineSpec mineSpec)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			// The same mineSpec instance is passed to every mine in the batch.
			toFill.add(GamePools.newMine().init(pos, speed, (float) (-0.5+Math.random()), mineSpec));
		}
	}

	public static void addRandomReprogramableMines(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed, MineSpec mineSpec)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			toFill.add(GamePools.newReprogrammableMine().init(pos, speed, (float) (-0.5+Math.random()), mineSpec));
		}
	}

	public static void addRandomRuby(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, float driftSpeed)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			speed.set((float) (-driftSpeed + Math.random()*2*driftSpeed), (float) (-driftSpeed + Math.random()*2*driftSpeed));
			toFill.add(GamePools.newRubyAsteroid().init(pos, speed, (float) (-0.5+Math.random())));
		}
	}
	
	/**
	 * Enemies get only a random position, with no speed or spin set here. Type, level and variant
	 * pass unchanged to EnnemisFactory.newEnnemis.
	 */
	public static void addStaticEnnemies(List<Element> toFill, int nb, float px, float py, int maxRandomX, int maxRandomY, EnnemisType type, int level, int variant)
	{
		for (int j=0; j<nb; ++j)
		{
			pos.set((float) (-maxRandomX + Math.random()*2*maxRandomX), (float) (-maxRandomY + Math.random()*2*maxRandomY));
			pos.add(px, py);
			toFill.add(EnnemisFactory.newEnnemis(type, level, variant).initPosition(pos));
		}
	}
}

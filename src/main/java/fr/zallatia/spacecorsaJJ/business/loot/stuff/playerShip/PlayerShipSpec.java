package fr.zallatia.spacecorsaJJ.business.loot.stuff.playerShip;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.loot.stuff.GearSpec;
import fr.zallatia.spacecorsaJJ.business.player.PlayerGazDrawable;
import fr.zallatia.spacecorsaJJ.display.Drawable;
import fr.zallatia.spacecorsaJJ.display.Texture;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;
import fr.zallatia.spacecorsaJJ.engine.Vector2;

/**
 * Ten canonPos slots start null; builders fill at most three, and the default and HullBreaker
 * ships fill none.
 */
public class PlayerShipSpec extends GearSpec {

    /* Nombre de laser */
    public int laserCount = 0;
    public LaserType laserType = LaserType.FIXED;

    public float lifeBooster = 1;

    /**
     * Position des canons
     */
    public Vector2[] canonPos = new Vector2[10];

    /* Les laser tirent de manière groupée */
    public boolean tirGroupe = true;

    /* Nombre de canon */
    public int canonCount = 1;

    /* Les degats au contact des vaisseaux adverses */
    public float damageOnImpact = 0f;
    public boolean doesDamageOnImpact = false;

    /**
     * Facteur d'attration des loots
     */
    public float attractionFactor = 1f;

    /**
     * Sert a mettre le gaz derriere l'image
     */
    public boolean gazBehindImage = false;

    /**
     * Nombre de missiles simultané
     */
    public int missileCount = 1;
    /**
     * Points de sortie des missiles
     */
    public Vector2[] missileExitPoint = { new Vector2(0, -25f) };

    //decallage du nom du joueur
    public int playerNameDecalY = 0;
    public int playerLifeBarDecalY = 0;
    public int playerLifeBarDecalX = 0;

    //la taille de la barre
    public int playerLifeBarWidth = 0;
    public int playerLifeBarHeight = 0;

    /**
     * Enum constants are single shared objects, so a tourelleDrawable set here applies to every
     * ship with that type; only the rotative types use the joystick.
     */
    public static enum LaserType {
        FIXED(false, R.string.shipLaserFixed), ROTATIVE(true, R.string.shipLaserRotative), ROTATIVE_TRIPLE(true, R.string.shipLaserRotativeX3);

        public final boolean useJoystick;
        // Drawable de la tourelle
        public Drawable tourelleDrawable;

        private int textId;

        /**
         * Label is looked up on each call, not stored.
         */
        public String getLocalizedLabel() {
            return ObjectRegistry.INSTANCE.getLocalizedString(textId);
        }

        LaserType(boolean useJoystick, int id) {
            this.useJoystick = useJoystick;
            this.textId = id;
        }
    }

    /**
     * shipTexture and shieldTexture start null and, like any enum field, are shared by every spec
     * with the same image.
     */
    public static enum Image {
        DEFAULT(R.drawable.playership_3),
        TEST(R.drawable.playership_2),
        CONDOR(R.drawable.player_ship_condor),
        HULLBREAKER(R.drawable.player_ship_hullbreaker),
        CORVETTE(R.drawable.player_ship_corvette);

        public final int drawable;

        Image(int d) {
            this.drawable = d;
        }

        public Texture shipTexture;

        public Texture shieldTexture;
    }

    public int physicSizeWithoutShield;
    public int physicSizeWithShield;
    public int drawableSize;
    public int drawableSizeOfShield;
    /**
     * Builders copy drawableSize here except the Corvette, which uses 420 against a 400 image.
     */
    public int drawableSizeOfGaz;
    public float canonSpeed;

    /**
     * Facteur de déperditiond e la vitesse du navire
     */
    public float deperditionFactor;

    /**
     * Rayon de la capsule autour du joueur pour collect le butin
     */
    public int lootDistance;

    public int gazDecal;
    public int mass;
    public int maxSpeedInformational;
    public float maxPouseeForce;
    public float maxTurnFactor;
    public Size sizeInformational;
    public int agilityInformational;
    public int armorInformational;

    public PlayerGazDrawable gazDrawable;

    //Image du playership
    public Image image;

    public static enum Size {
        SMALL(R.string.shipSizeSmall),
        MIDDLE(R.string.shipSizeAverage),
        LARGE(R.string.shipSizeLarge),
        VERY_LARGE(R.string.shipSizeVeryLarge);

        private int textId;

        public String getLocalizedLabel() {
            return ObjectRegistry.INSTANCE.getLocalizedString(textId);
        }

        Size(int id) {
            this.textId = id;
        }
    }

    /**
     * Only gearType is set; image, gazDrawable and sizeInformational stay null until a builder
     * sets them.
     */
    public PlayerShipSpec() {
        gearType = Type.SHIP;
    }

}

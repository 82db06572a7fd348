package com.zalretro.blackforest;

import java.util.Random;
import java.util.Vector;

/**
 * Every final field below has no initializer, so Java requires each constructor to assign it
 * exactly once before it returns. Adding a final field means assigning it in every constructor.
 */
final class GridView {
	/**
	 * Holds the class's simple name, so renaming the class changes this value too.
	 */
	final String TAG = GridView.class.getSimpleName();

	MainGamePanel.MyGLRenderer mRenderer;

    Random rand;
    float xadd;

	/**
	 * These are mutable per-instance fields rather than locals, so their values carry over from
	 * one use to the next until they are overwritten.
	 */
	float x1, y1, z1, xmod, zhalfheight;
	float wall_top, zadd;

	/**
	 * These wall and direction constants are final per instance rather than static. Each GridView
	 * gets its own copy, set in its constructor.
	 */
	final int NORTHWALL0, EASTWALL3;
	final int SOUTHWALL, WESTWALL, CEILINGWALL, FLOORWALL;
	final byte NORTH, EAST, SOUTH, WEST;
	final byte NOCEILING;

	final int GOBBTYPE, JACKTYPE, SORCERER, FIGHTER;

	float bedy;
	int beds;

	/**
	 * A two-dimensional array of bytes, so each cell holds a value from -128 to 127. Any byte
	 * constant stored here, such as the terrain kinds, must stay in that range.
	 */
	byte[][] gengrid;

	final int MOB_ABIL_1, SUMMONPET_0, WORLDFADE_2, CLOAK_3,
			PETSIGHT_ABIL_4, MELT_ABIL_16, CHARGE_ABIL_5, QUICKSHOT_ABIL_6,
            CAT_ABIL_7, TRACK_ABIL_8, SHADOW_ABIL_9, ARROW_ABIL_10,
            STONE_ABIL_11, SWORD_ABIL_12, DAGGER_ABIL_13, BERSERK_ABIL_14,
            SPYGLASS_ABIL_15;

	/**
	 * Being bytes, these values can be stored directly into byte arrays such as gengrid without a
	 * cast.
	 */
	final byte RIGHT, TOP, LEFT, BOTTOM;
	final byte BLOCKED, FOREST, WOOD, RUINS33, DIRT,
            SWAMP, EMPTY, TRAVERSED;
	final byte JACKLIGHT;

    final byte SIXTH_1, SIXTH_2, SIXTH_3, SIXTH_4, SIXTH_5,
            SIXTH_6, SIXTH_31, SIXTH_NG1, SIXTH_NG2,
            SIXTH_NG3, SIXTH_NG4, SIXTH_NG5, SIXTH_NG32;

    final int CHARACTER, BAT_SPRITE, DART_MISSILE, FIREBALL_MISSILE,
            SPIDERSMALL_SPRITE, SPIDER_SPRITE, SKELETON_SPRITE, GOBLIN_SPRITE,
            CAT_SPRITE, SERPENT_SPRITE, DRUID_SPRITE, SKELETONBOW_SPRITE,
            WALKER_SPRITE, WOLF_SPRITE, MERMAID_SPRITE, LANTERNFAIRY_SPRITE,
            DRUIDSILVER_SPRITE, GREENDRAGON_SPRITE, REDDRAGON_SPRITE,
            DEMON_SPRITE, WEREWOLF_SPRITE;

	final int NORMAL;

	boolean[] wallavailable;
	/**
	 * This is a raw Vector, so elements come back as Object and need a cast when read. Vector
	 * methods are synchronized on the Vector itself.
	 */
	Vector pending;

	/**
	 * Only the names of these statistic slots are fixed here; their values come from constructor
	 * assignment. Two names that get the same value would refer to the same slot.
	 */
	final int EXP_STATS, HEALTH_STATS, MANA_STATS, CHARLEVEL_STATS,
			LASTX_STATS, LASTY_STATS, LASTANGLE_STATS, RESPOINTX_9, RESPOINTY_9,
			SWORD1_STATS, SWORD2_STATS, SWORD3_STATS, RESPOINTX_8,
            CLICKSCREENRESUME, SWORD4_STATS, RESPOINTY_8, BOW4_STATS,
            BOW1_STATS, BOW2_STATS, BOW3_STATS, ARMOR1_STATS,
            AREA_STATS_01, KEY1_STATS, GOLD_STATS, MERMAIDSCOMB_STATS,
            SKULLTEETH_STATS, ESCORT_X, ESCORT_Y, RESPOINTY_3,
            ARMOR2_STATS, ARMOR3_STATS, ARMOR4_STATS,
            GREENDRAGONTOTAL_STATS, REDDRAGONTOTAL_STATS, ENTEREDNAME_STATS,
            LANTERN_STATS, CRYSTAL_STATS, WAKEPOINTX, WAKEPOINTY,
            WAKEPOINTDIR, HEALTHMANAMESSAGE_STATS, SKELETONBOWTOTAL_STATS,
            SHRUBMESSAGE_STATS, TURKEYMESSAGE_STATS, ALEMESSAGE_STATS,
            HARDTACKMESSAGE_STATS, BATTOTAL_STATS, SKELETONTOTAL_STATS,
            GOBLINTOTAL_STATS, SPIDERTOTAL_STATS, STEPSEND, CHARICON,
            SMASHBARREL_STATS, JACKCOUNT, CHARTYPE_STATS, ATLOCKRUIN3_DIS,
            GOOGLEPLAYMESSAGE, HEARTAENGUS_STATS, VITALITYMESSAGE_STATS,
            LIZARDTOTAL_STATS, INTRODRAWMOB, DEMONTOTAL_STATS, LASTVERSION,
            DRUIDTOTAL_STATS, HARPSTRING_STAT, DRAGONRING, GOLDPILE_X,
    		GOLDPILE_Y, ATLOCKRUIN2_DIS, ATLOCKRUIN1_DIS, ATLOCKRUIN4_DIS,
    		DRUIDSILVERTOTAL_STATS, INTROMESSAGES, ACHIEVEMENTR_SLAYER_1,
    		ACHIEVEMENTR_SLAYER_2, ACHIEVEMENTR_SLAYER_3, ACHIEVEMENTR_SLAYER_4,
            ACHIEVEMENTR_1, ACHIEVEMENTR_2, ACHIEVEMENTR_3, ACHIEVEMENTR_4,
			WEREWOLFTOTAL_STATS, VAMPIRETOTAL_STATS, ZOMBIETOTAL_STATS,
            AREA3END_STATS, ENTEREDRUIN2_STATS, REDCATTAILMESSAGE,
            ROYALCATTAILMESSAGE, ACHIEVEMENTR_EXPLORER_1, FORESTRUIN1_DIS,
            FORESTRUIN2_DIS, MOONAREA, VENDOR_DIS, MARSHSHIP1_DIS,
            FORESTRUIN3_DIS, SLEEPSTART_X, SLEEPEND_X, SLEEPSTART_Y,
            SLEEPEND_Y, MAPAREA, MARSHRUIN1_DIS, MARSHSHIP2_DIS,
            ACHIEVEMENTR_EXPLORER_2, ACHIEVEMENT_EXLORER_3, ACHIEVEMENTR_EXPLORER_3,
			MOBSKILLEDAREA_1, MOBSKILLEDAREA_2, MOBSKILLEDAREA_3,
            TEAROFAIRMID, TOADSTOOLTRINKET, FORESTGOBLINMINE_DIS,
            FORESTRUIN4_DIS, ARMORLEVEL, SWORDLEVEL, BLOODSTONE_STATS,
            STR, DEX, CONST, SKILLPOINTS, ORBA_X, ORBA_Y,
            ORBB_X, ORBB_Y, ENTEREDGAME_STATS, SPYGLASS_STATS,
            BOWLEVEL, BRONZESHIELD_STATS, RECOVER_X, RECOVER_Y,
            RECOVER_ANGLE, VENDOR2_DIS, FIREARROW, WOLFTOTAL_STATS,
            LIRSAMULET, SHIELDMANANNAN, FLOWERBLODEUWEDD, PLACEHOLDER_STATS,
            AREALOADED, PNT1_PORTAL1, PNT2_PORTAL2, PNT3_PORTAL3,
            PNT4_ZOMB1, PNT5_ZOMB2, PNT6_ZOMB3, PNT7_ZOMB4,
            PNT8_ZOMB5, PNT9_JESI1, PNT10_JESI2, PNT11_JESI3,
            PNT12_MERMAID, PNT14_TEXT1, PNT15_MERMAID2, PNT16_TEXT3,
            PNT17_TEXT4, PNT18_TEXT5, PNT19_TEXT6;

	final int BOOKSHELF20, BOOKSHELF21, BOOKSHELF22_WINE, DESK23, DESK24_NOTE,
            CHAIR26, CHAIRGREEN27, BED28, GRASSBED29, BEDWARRIOR30,
            BUNKBED31, MAT32, DESK33_NOTEOPEN, ALTAR34, SHACKLE35,
            BARS36, BARSGATELOCKED37, DOORLOCKED38, BARSGATEOPEN39,
            ROPE40, WEB41, DOOROPEN42, SHIPWHEEL43, HOURGLASS44,
            COILEDROPE45, ANCHOR46, SKULLTHRONE47, TORCHPOLES48,
            ALTAR_CRYSTAL49;

	final int NOLOOP, LOOP;
	final int FLOOR, WALL;
	final int PEDASTAL, WELL_CRYSTAL, BARREL_SMASHED,
			SAVERESTORE_ITEM, SAVE_ITEM, ALTARHEART, ALTARCENTER,
			ALTARBLOOD, ALTARTEAR, ALTARSHIELD, ALTARFLOWER;

	final int BREAD, TREE1_ITEM, TREE2_ITEM, TREE3_ITEM, TREE4_ITEM;
	final int TURKEY, ALE_N;
	final int SKELETONARMOR1_ITEM, SKELETON_ITEM, SKELETONARMOR2_ITEM, CRYPTN_ITEM,
			CRYPTS_ITEM, SKELETONARMOR3_ITEM, GRAVESTONE0_ITEM, GRAVESTONE1_ITEM,
			GRAVESTONE2_ITEM, GRAVESTONE3_ITEM, SKELETONGOLD_ITEM, GOLD_ITEM,
			SKELETONARMOR4_ITEM, DRAGONSKULL_S, SKELETONLANTERN_ITEM;
	final int STOVE_N, SHRUBBERRY_0, SHRUBBERRY_1, SHRUBBERRY_2, SHRUBBERRY_3;

	final int SLEEPSTART_ITEM;

	final int STUDDEDLEATHER_ITEM;

	final int SKELETONCOMB_ITEM, SKELETONSPYGLASS_ITEM, SPRITEBLOCK_ITEM,
			NOCEILING_ITEM, FAIRYDOT_ITEM;
	final int KEYPEDASTAL, ENTERSKULL_ITEM;

	final int SKELETONSWORD1_ITEM, TABLE, SKELETONSWORD2_ITEM, SHIPWRECK0,
			SHIPWRECK1, SHIPWRECK2, SHIPWRECK3, SKELETONSWORD3_ITEM,
			STUDYNSIGN_ITEM, CAMPFIRE, SHRUB_1, SHRUB_2, SHRUB_3,
			SHRUB_4, WELL, FOUNTAIN, SKELETONSWORD4_ITEM;

	final int SKELETONBOW1_ITEM, SKELETONBOW2_ITEM, SKELETONBOW3_ITEM,
			SKELETONMAP, SKELETONBOW4_ITEM, BARREL_ITEM, SKELETONCRYSTAL_ITEM,
			KEY_ITEM, SKELETONDRAGONRING, LAIR_SIGN;
    final int SKULLTEETH, SKULLNOTEETH,
            CRYSTAL_ITEM, SKELETONTOADSTOOL, DESKNOTE_S;
    final int TELEPORTORBA, TELEPORTORBB;

	final int PITCH_ITEM, CALLFEEDBACK_ITEM, SKELETONLIRSAMULET,
			SHIPMASTFRONT_N, SHIPMASTFRONT_S,
			SHIPMASTTOP, SKELETONHARPSTRING;
	final int POOL;

	final int WALLBACK, WALLFRONT, WALLLEFT, WALLRIGHT;

	/**
	 * These four must be assigned together in the constructor, along with SPRITEHEALTHMAX.
	 */
	final int NORMAL_STRUCKNUMBER, FALLSTART_STRUCKNUMBER,
            STRIKESTART_STRUCKNUMBER, STRUCKNUMBERMAX, SPRITEHEALTHMAX;

	boolean lanternflag;

	boolean breakflag;

	final float BASEARC;
	/**
	 * This array is static, so every GridView instance shares these eight floats. A write through
	 * one instance is seen by all the others. The length is fixed at eight and cannot change,
	 * although the field itself is not final and could be reassigned.
	 */
	static float[] srcpairs = new float[8];

	final int ACTIVE;
	/**
	 * These state constants are per-instance finals. Code comparing states should use them rather
	 * than literal numbers.
	 */
	final int COMBAT_CHASE, COMBAT_ENGAGED, DORMANT, EMERGE, WAIT, DEAD,
            FINISHED;

	final int FACETOWARD, FACEAWAY, FACERIGHT, FACELEFT;

	int finishX, finishY, mainmazenumber;

	float fireinc, halfwidth, desky;

	int goldteethflag;

	boolean metalskull;

	Sprite spritetemp;

	float centerx, centery;

	int startX, startY;

	int sqadjustmax, gridWidth;

	int gridHeight;

	/**
	 * These dirty bounds are plain ints that default to zero until they are set.
	 */
	int minXdirty, minYdirty, maxXdirty, maxYdirty, mazeWidth, mazeHeight;

    float top, val, barspace, x2, widthfraction, widthheightratio, width;
    float bitcut, vstep;
    boolean bitcutflag;
    float legyr, legscaley, legscaleyr, legy;
    int wallnumber;
    float barheight;
    int barnumber;
    float fireleft, fireright, firetop, firebottom, fireleft2, fireright2;
    float itemshift_x, itemshift_z, sparkleshift_x;
    float sparkleshift_y, windreed_x, wind_dir, wind_x;
    int winddircounter;
    boolean drawedge;
    float blockleft, blockright, blockback, blockfront, ry0;
    float ytop, ybot;
    MainGamePanel gamepanel;
    int shadenumber;
    int wallsidenumber, spritedrawside;
    boolean drawsidebox;
    boolean oddTransitions;
    int wallsfound;
    int sideloc, frontloc;
    int facing;
    float wingtimefactor_y;
    float wingdirectionfactor_x;
    float paintwidth;
    int skulldir;
    float skullscalefactorWF;
    float skullscalefactorF;
    int batwinglevel;
    int winglevel;
    int thru, genside, diag, dens;
    int counter, strt, sdir, testdir;
    boolean missileshoothighflag, missileshootlowflag;
    /**
     * Both fields are longs, so a difference between two such times does not overflow the way an
     * int could.
     */
    long treebendstart, treebendelapsed;
}

/*
 * Draws the props that stand in cells of the 3D grid view, and builds the random mazes and wall
 * sides that the owning MainGamePanel keeps in its grids. Each draw method rebuilds
 * gamepanel.mModelMatrix from the identity before each part or group of cards, binds a texture and
 * the sampler uniform, and hands the geometry to a MyGLRenderer routine. Flat cards are turned
 * back by -pangleF so they face the viewer. addsparkle switches to the point shader for a burst of
 * points, then restores the cube shader and looks up again the handles the other draws rely on.
 * generate grows a maze from a pending list of Sqr squares fed by tryDir and copies its inner rows
 * into gamepanel.gamegrid, while generate_wall carves a grid of 4-bit wall masks into
 * gamepanel.wallside; both are synchronized on this object and share gengrid and the start, finish
 * and size fields.
 */
package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;
import java.util.Random;
import java.util.Vector;

/**
 * Every final field below that has no initializer must be assigned by each constructor exactly
 * once before it returns. Adding such a final field means assigning it in every constructor.
 */
final class GridView {
	/**
	 * Holds the simple class name, "GridView", in the usual form of an Android log tag.
	 */
	final String TAG = GridView.class.getSimpleName();

	/**
	 * Set from gamepanel.mRenderer in the constructor. Every cube, card and wall draw goes through
	 * it, and addsparkle both reads its matrices and rewrites its shader handles. GL calls need a
	 * current context, so the draw methods must run on the thread where this renderer's context is
	 * current.
	 */
	MainGamePanel.MyGLRenderer mRenderer;

    /**
     * Seeded from System.currentTimeMillis in the constructor and read only by addsparkle, which
     * takes a push-out distance and three angles from it for every point. The maze generator draws
     * from Math.random through rint, and generate_wall draws from gamepanel.randbuild, so
     * reseeding this one changes no maze or wall layout.
     */
    Random rand;
    /**
     * x offset of a tree or shrub card inside its cell. drawItem2 sets it to about plus or minus
     * one third before it places the card, and the value stays in the field between calls.
     */
    float xadd;

	/**
	 * zhalfheight caps how far addsparkle pushes each point from its centre. The distance is
	 * nextInt(128) / 128 * zhalfheight, so 0.5 gives 0 to about 0.496 and 0.1 gives 0 to about
	 * 0.099. Nothing here resets it, so each caller sets it just before calling addsparkle, and a
	 * stale value would carry over into the next burst.
	 */
	float x1, y1, z1, xmod, zhalfheight;
	/**
	 * zadd is the z partner of xadd, the corner offset of tree and shrub cards in drawItem2.
	 */
	float wall_top, zadd;

	/**
	 * Vertical offset reused by drawItemback for shelf boards and book rows, chair seats and bed
	 * tiers. Each branch assigns it before it reads it, so no value carries over between branches.
	 */
	float bedy;
	/**
	 * Number of bed tiers the bed branch of drawItemback draws: 2 for BUNKBED31 and 1 for the
	 * other beds.
	 */
	int beds;

	/**
	 * Working grid of whichever generator ran last. generate fills it with 1 for an unvisited
	 * square and 0 for an opened one, while generate_wall fills it with 4-bit wall masks. tryDir
	 * reads and writes it within mazeWidth and mazeHeight, so it must hold the maze grid, not a
	 * wall grid, while generate runs.
	 */
	byte[][] gengrid;

	/**
	 * Four flags, one per side, allocated all false in the constructor.
	 */
	boolean[] wallavailable;
	/**
	 * This is a raw Vector, so elements come back as Object and need a cast when read. Vector
	 * methods are synchronized on the Vector itself.
	 * This holds the Sqr frontier that generation continues from. tryDir appends to it or replaces
	 * its newest element.
	 */
	Vector pending;

	/**
	 * Slot numbers and map point numbers, each given its value in the constructor. RECOVER_X and
	 * RECOVER_Y index gamepanel.charstats in drawItem, and the PNT values are also the point types
	 * that drawItemback draws as cards.
	 */
	final int ATLOCKRUIN3_DIS,
            GOOGLEPLAYMESSAGE, HEARTAENGUS_STATS, VITALITYMESSAGE_STATS,
            LIZARDTOTAL_STATS, DEMONTOTAL_STATS, LASTVERSION,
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

	/**
	 * Furniture types 20 to 49 as passed to drawItemback; 25 is not among them.
	 */
	final int BOOKSHELF20, BOOKSHELF21, BOOKSHELF22_WINE, DESK23, DESK24_NOTE,
            CHAIR26, CHAIRGREEN27, BED28, GRASSBED29, BEDWARRIOR30,
            BUNKBED31, MAT32, DESK33_NOTEOPEN, ALTAR34, SHACKLE35,
            BARS36, BARSGATELOCKED37, DOORLOCKED38, BARSGATEOPEN39,
            ROPE40, WEB41, DOOROPEN42, SHIPWHEEL43, HOURGLASS44,
            COILEDROPE45, ANCHOR46, SKULLTHRONE47, TORCHPOLES48,
            ALTAR_CRYSTAL49;

	/**
	 * NOLOOP is 0 and LOOP is -1.
	 */
	final int NOLOOP, LOOP;
	/**
	 * FLOOR is 0 and WALL is 1. generate writes the same two numbers into gamepanel.gamegrid: 0
	 * for opened squares and 1 for squares left unvisited.
	 */
	final int FLOOR, WALL;
	/**
	 * PEDASTAL 8, BARREL_SMASHED 9 and the ALTAR values select branches in drawItem. WELL_CRYSTAL
	 * 141 selects the crystal extras in drawItem2. SAVERESTORE_ITEM 154 and SAVE_ITEM 155 share
	 * drawItem's spinning card.
	 */
	final int PEDASTAL, WELL_CRYSTAL, BARREL_SMASHED,
			SAVERESTORE_ITEM, SAVE_ITEM, ALTARHEART, ALTARCENTER,
			ALTARBLOOD, ALTARTEAR, ALTARSHIELD, ALTARFLOWER;

	/**
	 * BREAD 3 is one of the pedestal items in drawItem. TREE1_ITEM to TREE4_ITEM, 4 to 7, are the
	 * four tree cards of drawItem2.
	 */
	final int BREAD, TREE1_ITEM, TREE2_ITEM, TREE3_ITEM, TREE4_ITEM;
	/**
	 * TURKEY 10 and ALE_N 11 are pedestal items in drawItem, and each draws its own card over the
	 * pedestal cube.
	 */
	final int TURKEY, ALE_N;
	/**
	 * The armour ids 13, 19, 22 and 34, SKELETONGOLD_ITEM 32 and SKELETONLANTERN_ITEM 38 fall in
	 * drawItem's skeleton branch. The gravestones 23 to 26, GOLD_ITEM 33 and DRAGONSKULL_S 35 each
	 * have a branch of their own.
	 */
	final int SKELETONARMOR1_ITEM, SKELETON_ITEM, SKELETONARMOR2_ITEM, CRYPTN_ITEM,
			CRYPTS_ITEM, SKELETONARMOR3_ITEM, GRAVESTONE0_ITEM, GRAVESTONE1_ITEM,
			GRAVESTONE2_ITEM, GRAVESTONE3_ITEM, SKELETONGOLD_ITEM, GOLD_ITEM,
			SKELETONARMOR4_ITEM, DRAGONSKULL_S, SKELETONLANTERN_ITEM;
	/**
	 * STOVE_N 50 is the stove with a moving fire card in drawItem. SHRUBBERRY_0 to SHRUBBERRY_3,
	 * 51 to 54, are the berry bushes in drawItem2, which also get wind-ring cards and sparkles.
	 */
	final int STOVE_N, SHRUBBERRY_0, SHRUBBERRY_1, SHRUBBERRY_2, SHRUBBERRY_3;

	final int SLEEPSTART_ITEM;

	final int STUDDEDLEATHER_ITEM;

	/**
	 * SKELETONCOMB_ITEM 59 and SKELETONSPYGLASS_ITEM 60 are held cards in the skeleton branch of
	 * drawItem, each with its own scale.
	 */
	final int SKELETONCOMB_ITEM, SKELETONSPYGLASS_ITEM, SPRITEBLOCK_ITEM,
			NOCEILING_ITEM, FAIRYDOT_ITEM;
	/**
	 * KEYPEDASTAL 44 draws the pedestal cube and a key card above it in drawItem.
	 */
	final int KEYPEDASTAL, ENTERSKULL_ITEM;

	/**
	 * The sword ids 65, 71, 79 and 104 share a skeleton branch in drawItem that picks texture 50
	 * or 94 by CHARTYPE_STATS. TABLE 67, CAMPFIRE 85, SHRUB_1 to SHRUB_4 (86 to 89) and WELL 100
	 * each have a branch in drawItem or drawItem2.
	 */
	final int SKELETONSWORD1_ITEM, TABLE, SKELETONSWORD2_ITEM, SHIPWRECK0,
			SHIPWRECK1, SHIPWRECK2, SHIPWRECK3, SKELETONSWORD3_ITEM,
			STUDYNSIGN_ITEM, CAMPFIRE, SHRUB_1, SHRUB_2, SHRUB_3,
			SHRUB_4, WELL, FOUNTAIN, SKELETONSWORD4_ITEM;

	/**
	 * The bow ids 111, 116, 117 and 124 share the bow case of drawItem's skeleton branch.
	 * BARREL_ITEM 126 is a standing card, and SKELETONCRYSTAL_ITEM 125 and SKELETONDRAGONRING 131
	 * are small held cards.
	 */
	final int SKELETONBOW1_ITEM, SKELETONBOW2_ITEM, SKELETONBOW3_ITEM,
			SKELETONMAP, SKELETONBOW4_ITEM, BARREL_ITEM, SKELETONCRYSTAL_ITEM,
			KEY_ITEM, SKELETONDRAGONRING, LAIR_SIGN;
    /**
     * SKULLTEETH 133 and SKULLNOTEETH 134 stand on the pedestal cube but draw a skull card chosen
     * by the camera quarter instead of a food card. CRYSTAL_ITEM 135 is a small card with
     * sparkles.
     */
    final int SKULLTEETH, SKULLNOTEETH,
            CRYSTAL_ITEM, SKELETONTOADSTOOL, DESKNOTE_S;
    /**
     * Teleport orb ids 148 and 149.
     */
    final int TELEPORTORBA, TELEPORTORBB;

	/**
	 * PITCH_ITEM 157 is a card with sparkles in drawItem. SKELETONLIRSAMULET 159 and
	 * SKELETONHARPSTRING 166 are held cards on the skeleton's swinging item.
	 */
	final int PITCH_ITEM, CALLFEEDBACK_ITEM, SKELETONLIRSAMULET,
			SHIPMASTFRONT_N, SHIPMASTFRONT_S,
			SHIPMASTTOP, SKELETONHARPSTRING;
	final int POOL;

	/**
	 * WALLBACK 0, WALLRIGHT 1, WALLFRONT 2 and WALLLEFT 3, in that order of value.
	 */
	final int WALLBACK, WALLFRONT, WALLLEFT, WALLRIGHT;

	/**
	 * NORMAL_STRUCKNUMBER is 0, FALLSTART 7, STRIKESTART 14 and STRUCKNUMBERMAX 15;
	 * SPRITEHEALTHMAX is 4.
	 */
	final int NORMAL_STRUCKNUMBER, FALLSTART_STRUCKNUMBER,
            STRIKESTART_STRUCKNUMBER, STRUCKNUMBERMAX, SPRITEHEALTHMAX;

	boolean lanternflag;

	boolean breakflag;

	/**
	 * Set to PI * 0.25 in the constructor: 45 degrees in radians, about 0.785.
	 */
	final float BASEARC;
	/**
	 * The only static field in the class. Its 8 floats are one array shared by every GridView,
	 * unlike the finals, which each instance holds for itself.
	 */
	static float[] srcpairs = new float[8];

	/**
	 * ACTIVE is 0. With COMBAT_CHASE 1, COMBAT_ENGAGED 2, DORMANT 4, EMERGE 5, WAIT 6, DEAD 7 and
	 * FINISHED 8 the states stay distinct, and 3 is none of them.
	 */
	final int ACTIVE;
	final int COMBAT_CHASE, COMBAT_ENGAGED, DORMANT, EMERGE, WAIT, DEAD,
            FINISHED;

	/**
	 * FACEAWAY 0, FACERIGHT 1, FACETOWARD 2 and FACELEFT 3, the same 0 to 3 range as the facing
	 * argument of drawItemback.
	 */
	final int FACETOWARD, FACEAWAY, FACERIGHT, FACELEFT;

	/**
	 * A negative finishX means no exit square has been set yet. Both generators reset it to -1 and
	 * fill finishX and finishY once they place an exit. mainmazenumber is the mmn of the last
	 * generate call, which tryDir uses to pick the exit row.
	 */
	int finishX, finishY, mainmazenumber;

	/**
	 * fireinc is 1/64, or 0.015625. desky sets the height of the sparkles over a DESK24_NOTE at y
	 * + (desky + 0.15) * 2, so a desky of 0 puts them 0.3 above y.
	 */
	float fireinc, halfwidth, desky;

	int goldteethflag;

	boolean metalskull;

	Sprite spritetemp;

	float centerx, centery;

	/**
	 * First square of the last generation: generate uses column 0, row 7, and generate_wall uses
	 * column 0, row ystart.
	 */
	int startX, startY;

	/**
	 * Both are copied from gamepanel in the constructor. generate skips any maze column whose
	 * game-grid x is gridWidth or more.
	 */
	int sqadjustmax, gridWidth;

	/**
	 * Copied from gamepanel.gridHeight_64 in the constructor. generate skips any maze row whose
	 * game-grid y is this or more.
	 */
	int gridHeight;

	/**
	 * Bounds of the area generate has just rewritten, set to the whole maze: columns 0 to wide - 1
	 * and rows 0 to high - 1. mazeWidth and mazeHeight are the maze size that tryDir checks every
	 * neighbour index against.
	 */
	int minXdirty, minYdirty, maxXdirty, maxYdirty, mazeWidth, mazeHeight;

    /**
     * widthheightratio is the offset from an item's centre to the side it faces in most
     * drawItemback branches. Parts sit at that offset plus or minus a small inset, such as 0.45
     * for bookshelf planks or 0.35 for chair legs.
     */
    float top, val, barspace, x2, widthfraction, widthheightratio, width;
    float bitcut, vstep;
    boolean bitcutflag;
    /**
     * Leg offsets and heights reused by the desk, chair and bed branches. A part sits at y + legy
     * * 2 with a y scale of legscaley; legyr and legscaleyr set the second leg pair of the desk.
     */
    float legyr, legscaley, legscaleyr, legy;
    /**
     * Texture variant 0 or 1 for thin walls in drawItemback, taken from grid parity. drawItem also
     * uses it as the face index of the spinning save card.
     */
    int wallnumber;
    /**
     * How far the thin bars and doors are sunk in drawItemback, from the wall type's top plus the
     * cell's traversed step.
     */
    float barheight;
    int barnumber;
    /**
     * firebottom and firetop mark out one tenth of the stove's fire strip in drawItem.
     */
    float fireleft, fireright, firetop, firebottom, fireleft2, fireright2;
    /**
     * itemshift_x and itemshift_z are a 0.00125 step along the view direction, rebuilt at the
     * start of each draw method. sparkleshift_x and sparkleshift_y move the next addsparkle burst
     * along with a swinging held item, and addsparkle clears them once it has used them.
     */
    float itemshift_x, itemshift_z, sparkleshift_x;
    /**
     * The current gust for tree and shrub cards: wind_dir is +1 or -1, wind_x is the signed bend,
     * and windreed_x is a fixed fraction of it.
     */
    float sparkleshift_y, windreed_x, wind_dir, wind_x;
    /**
     * Sets the gust direction in drawItem2: counts 0 to 3 of every 8 give +1, and counts 4 to 7
     * give -1.
     */
    int winddircounter;
    boolean drawedge;
    float blockleft, blockright, blockback, blockfront, ry0;
    float ytop, ybot;
    /**
     * The owning panel. All shared drawing state (model matrix, texture handles, nearF, pangleF,
     * grid position) and the game grids the generators write are reached through it.
     */
    MainGamePanel gamepanel;
    int shadenumber;
    int wallsidenumber, spritedrawside;
    boolean drawsidebox;
    boolean oddTransitions;
    int wallsfound;
    /**
     * Copies of gamepanel.grid_x and grid_y, used for the wall-pattern parity of bars, doors and
     * rope.
     */
    int sideloc, frontloc;
    int facing;
    float wingtimefactor_y;
    float wingdirectionfactor_x;
    float paintwidth;
    int skulldir;
    float skullscalefactorWF;
    float skullscalefactorF;
    /**
     * batwinglevel is the frame, 0 to 119, within the swing cycle of a held item in drawItem.
     */
    int batwinglevel;
    int winglevel;
    /**
     * strt is the percent chance that generate expands the newest pending square rather than a
     * random one. sdir is the chance that select keeps a square's entry direction. The constructor
     * sets them to 70 and 60. testdir is the camera's quarter, 0 to 3, worked out at the start of
     * drawItem.
     */
    int counter, strt, sdir, testdir;
    boolean missileshoothighflag, missileshootlowflag;
    /**
     * treebendstart is the start time of the current gust in milliseconds, with 0 meaning no gust.
     * drawItem2 bends trees only while less than 4700 ms have passed since then. treebendelapsed
     * is the time into the gust.
     */
    long treebendstart, treebendelapsed;

    /**
     * Holds the grid's shared constants and stat-slot indices, plus per-view state taken from the
     * owning MainGamePanel. Values in each group must stay distinct; values may repeat across groups.
     * These wall and direction constants are final per instance rather than static. Each GridView
     * gets its own copy, set where it is declared.
     * Wall indices run 0 north, 1 west, 2 south, 3 east. This order differs from the side-bit
     * values above, so don't map one to the other by value. Ceiling and floor follow as 4 and 5.
     */
    final int NORTHWALL0= 0;
    final int EASTWALL3 = 3;
    final int SOUTHWALL= 2;
    final int WESTWALL= 1;
    final int CEILINGWALL= 4;
    final int FLOORWALL= 5;
    /**
     * Side bits built from binary strings: NORTH 2, EAST 1, SOUTH 8 and WEST 4. These are the same
     * numbers as tryDir's direction codes (1 for +x, 2 for -y, 4 for -x, 8 for +y). drawItemback
     * and drawItem test them against gamepanel.facebyte to pick which faces of a card to draw.
     */
    final byte NORTH=(byte) Integer.parseInt("00000010", 2);
    final byte EAST=(byte) Integer.parseInt("00000001", 2);
    final byte SOUTH=(byte) Integer.parseInt("00001000", 2);
    final byte WEST=(byte) Integer.parseInt("00000100", 2);
    /**
     * NOCEILING is 16, above the four side bits, so it can share a byte with them without
     * clashing.
     */
    final byte NOCEILING=(byte) Integer.parseInt("00010000", 2);
    /**
     * Ability numbers 0 to 16. MELT_ABIL_16 comes early in the listing, but no number repeats.
     */
    final int MOB_ABIL_1 = 1;
    final int SUMMONPET_0 = 0;
    final int WORLDFADE_2 = 2;
    final int CLOAK_3 = 3;
    final int PETSIGHT_ABIL_4 = 4;
    final int MELT_ABIL_16 = 16;
    final int CHARGE_ABIL_5 = 5;
    final int QUICKSHOT_ABIL_6 = 6;
    final int CAT_ABIL_7 = 7;
    final int TRACK_ABIL_8 = 8;
    final int SHADOW_ABIL_9 = 9;
    final int ARROW_ABIL_10 = 10;
    final int STONE_ABIL_11 = 11;
    final int SWORD_ABIL_12 = 12;
    final int DAGGER_ABIL_13 = 13;
    final int BERSERK_ABIL_14 = 14;
    final int SPYGLASS_ABIL_15 = 15;

    /**
     * RIGHT 1, TOP 2, LEFT 4 and BOTTOM 8 carry the same values as EAST, NORTH, WEST and SOUTH.
     */
    final byte RIGHT=(byte) Integer.parseInt("00000001", 2);
    final byte TOP=(byte) Integer.parseInt("00000010", 2);
    final byte LEFT=(byte) Integer.parseInt("00000100", 2);
    final byte BOTTOM=(byte) Integer.parseInt("00001000", 2);
    /**
     * 1 + 2 + 4 + 8 = 15, all four side bits set.
     */
    final byte BLOCKED=(byte)( RIGHT+TOP+LEFT+BOTTOM);

    /**
     * Terrain numbers; 1 and 4 are not assigned.
     */
    final byte FOREST = 0;
    final byte WOOD = 2;
    final byte RUINS33 = 3;
    final byte DIRT = 5;
    final byte SWAMP = 6;

    /**
     * Traversed values: EMPTY 0, TRAVERSED 1 in the low bit, and JACKLIGHT 2.
     */
    final byte EMPTY= 0;
    final byte TRAVERSED= 1;
    final byte JACKLIGHT=2;
    /**
     * Steps of 4, one per sixth. The bar branch of drawItemback clears the low bit, divides by 4
     * and then by 6.0, so SIXTH_3 = 12 gives 12 / 4 / 6.0 = 0.5 and SIXTH_6 = 24 gives 1.0.
     */
    final byte SIXTH_1=4;
    final byte SIXTH_2=8;
    final byte SIXTH_3=12;
    final byte SIXTH_4=16;
    final byte SIXTH_5=20;
    final byte SIXTH_6=24;
    final byte SIXTH_31=124;
    /**
     * Negative steps use the same formula: SIXTH_NG2 = -8 gives -8 / 4 / 6.0, about -0.333.
     */
    final byte SIXTH_NG1=-4;
    final byte SIXTH_NG2=-8;
    final byte SIXTH_NG3=-12;
    final byte SIXTH_NG4=-16;
    final byte SIXTH_NG5=-20;
    /**
     * -128 is the least value a byte can hold, so SIXTH_NG32 is the bottom of the range. SIXTH_31
     * = 124 sits just under the byte maximum of 127.
     */
    final byte SIXTH_NG32=-128;

    /**
     * Sprite type numbers 0 to 20, each used once.
     */
    final int CHARACTER=0;
    final int BAT_SPRITE=1;
    final int DART_MISSILE = 2;
    final int FIREBALL_MISSILE = 3;
    final int SPIDERSMALL_SPRITE=4;
    final int SPIDER_SPRITE=5;
    final int SKELETON_SPRITE=6;
    final int GOBLIN_SPRITE=7;
    final int CAT_SPRITE=8;
    final int SERPENT_SPRITE=9;
    final int DRUID_SPRITE=10;
    final int SKELETONBOW_SPRITE=11;
    final int WALKER_SPRITE= 12;
    final int WOLF_SPRITE =13;
    final int MERMAID_SPRITE = 14;
    final int LANTERNFAIRY_SPRITE=15;
    final int DRUIDSILVER_SPRITE=16;
    final int GREENDRAGON_SPRITE=17;
    final int REDDRAGON_SPRITE=18;
    final int DEMON_SPRITE=19;
    final int WEREWOLF_SPRITE=20;

    /**
     * Variants 0 to 2. SORCERER and FIGHTER below reuse 0 and 1 in their own group.
     */
    final int NORMAL = 0;
    final int GOBBTYPE=1;
    final int JACKTYPE=2;
    final int SORCERER = 0;
    final int FIGHTER =1;
	/**
	 * Stat slot numbers. In the code shown, CHARTYPE_STATS 64 indexes gamepanel.charstats in
	 * drawItem, where a non-zero value there switches the art of held items.
	 */
	final int EXP_STATS=0;
	final int HEALTH_STATS = 1;
	final int MANA_STATS=2;
	final int CHARLEVEL_STATS = 3;
	final int LASTX_STATS=6;
	final int LASTY_STATS=7;
	final int LASTANGLE_STATS=8;
	final int RESPOINTX_9=11;
	final int RESPOINTY_9=12;
	final int SWORD1_STATS = 13;
	final int SWORD2_STATS = 14;
	final int SWORD3_STATS = 15;
	final int RESPOINTX_8=16;
	final int CLICKSCREENRESUME=17;
	final int SWORD4_STATS = 18;
	final int RESPOINTY_8=19;
	final int BOW4_STATS = 20;
	final int BOW1_STATS = 21;
	final int BOW2_STATS = 22;
	final int BOW3_STATS = 23;
	final int ARMOR1_STATS=24;
	final int AREA_STATS_01=26;
	final int KEY1_STATS=27;
	final int GOLD_STATS=31;
	final int MERMAIDSCOMB_STATS=32;
	final int SKULLTEETH_STATS=33;
	final int ESCORT_X=34;
	final int ESCORT_Y=35;
	final int RESPOINTY_3=36;
	final int ARMOR2_STATS=37;
	final int ARMOR3_STATS=38;
	final int ARMOR4_STATS=39;
	final int GREENDRAGONTOTAL_STATS=41;
	final int REDDRAGONTOTAL_STATS=42;
	final int ENTEREDNAME_STATS=43;
	final int LANTERN_STATS=44;
	final int CRYSTAL_STATS=45;
	final int WAKEPOINTX=47;
	final int WAKEPOINTY=48;
	final int WAKEPOINTDIR=49;
	final int HEALTHMANAMESSAGE_STATS=50;
	final int SKELETONBOWTOTAL_STATS=51;
	final int SHRUBMESSAGE_STATS=52;
	final int TURKEYMESSAGE_STATS=53;
	final int ALEMESSAGE_STATS=54;
	final int HARDTACKMESSAGE_STATS=55;
	final int BATTOTAL_STATS=56;
	final int SKELETONTOTAL_STATS=57;
	final int GOBLINTOTAL_STATS=58;
	final int SPIDERTOTAL_STATS=59;
	final int STEPSEND=60;
	final int CHARICON=61;
	final int SMASHBARREL_STATS=62;
	final int JACKCOUNT=63;
	final int CHARTYPE_STATS=64;
    /**
     * INTRODRAWMOB is slot 74.
     */
    final int INTRODRAWMOB=74;

    /**
     * Assigns every blank final exactly once, copies the grid sizes from gamepanel, and seeds
     * rand. Nothing here calls GL; only the draw methods do.
     */
    GridView(final MainGamePanel gamepanel, MainGamePanel.MyGLRenderer mRenderer) {
        super();
		// stat slots, map points, furniture and item ids
		ATLOCKRUIN3_DIS=67;
		GOOGLEPLAYMESSAGE=69;
		HEARTAENGUS_STATS=71;
		VITALITYMESSAGE_STATS=72;
		LIZARDTOTAL_STATS=73;
		DEMONTOTAL_STATS=77;
		LASTVERSION=78;
		DRUIDTOTAL_STATS=79;
		HARPSTRING_STAT=80;
		DRAGONRING=81;
		GOLDPILE_X=82;
		GOLDPILE_Y=83;
		ATLOCKRUIN2_DIS=84;
		ATLOCKRUIN1_DIS=85;
		ATLOCKRUIN4_DIS=86;
		DRUIDSILVERTOTAL_STATS=87;
		INTROMESSAGES=88;
		ACHIEVEMENTR_SLAYER_1=89;
		ACHIEVEMENTR_SLAYER_2=90;
		ACHIEVEMENTR_SLAYER_3=91;
		ACHIEVEMENTR_SLAYER_4=92;
		ACHIEVEMENTR_1=93;
		ACHIEVEMENTR_2=94;
		ACHIEVEMENTR_3=95;
		ACHIEVEMENTR_4=96;
		WEREWOLFTOTAL_STATS=99;
		VAMPIRETOTAL_STATS=100;
		ZOMBIETOTAL_STATS=113;
		AREA3END_STATS=120;
		ENTEREDRUIN2_STATS=121;
		REDCATTAILMESSAGE=125;
		ROYALCATTAILMESSAGE=126;
		ACHIEVEMENTR_EXPLORER_1=128;
		FORESTRUIN1_DIS=133;
		FORESTRUIN2_DIS=134;
		MOONAREA=135;
		VENDOR_DIS=136;
		MARSHSHIP1_DIS=139;
		FORESTRUIN3_DIS=142;
		SLEEPSTART_X=143;
		SLEEPEND_X=144;
		SLEEPSTART_Y=145;
		SLEEPEND_Y=146;
		MAPAREA=150;
		MARSHRUIN1_DIS=153;
		MARSHSHIP2_DIS=154;
		ACHIEVEMENTR_EXPLORER_2=156;
		ACHIEVEMENT_EXLORER_3=157;
		ACHIEVEMENTR_EXPLORER_3=158;
		MOBSKILLEDAREA_1=165;
		MOBSKILLEDAREA_2=166;
		MOBSKILLEDAREA_3=167;
		TEAROFAIRMID=168;
		TOADSTOOLTRINKET=171;
		FORESTGOBLINMINE_DIS=172;
		FORESTRUIN4_DIS=175;
		ARMORLEVEL=177;
		SWORDLEVEL=179;
		BLOODSTONE_STATS=180;
		STR=181;
		DEX=182;
		CONST=183;
		SKILLPOINTS=184;
		ORBA_X=185;
		ORBA_Y=186;
		ORBB_X=187;
		ORBB_Y=188;
		ENTEREDGAME_STATS=189;
		SPYGLASS_STATS=190;
		BOWLEVEL=191;
		BRONZESHIELD_STATS=194;
		RECOVER_X=195;
		RECOVER_Y=196;
		RECOVER_ANGLE=197;
		VENDOR2_DIS=198;
		FIREARROW=200;
		WOLFTOTAL_STATS=201;
		LIRSAMULET=203;
		SHIELDMANANNAN=204;
		FLOWERBLODEUWEDD=205;
		PLACEHOLDER_STATS=206;
		AREALOADED=207;
		// Map point numbers 1 to 19 are also the card types of drawItemback's first branch; 13 is
		// not assigned.
		PNT1_PORTAL1=1;
		PNT2_PORTAL2=2;
		PNT3_PORTAL3=3;
		PNT4_ZOMB1=4;
		PNT5_ZOMB2=5;
		PNT6_ZOMB3=6;
		PNT7_ZOMB4=7;
		PNT8_ZOMB5=8;
		PNT9_JESI1=9;
		PNT10_JESI2=10;
		PNT11_JESI3=11;
		PNT12_MERMAID=12;
		PNT14_TEXT1=14;
		PNT15_MERMAID2=15;
		PNT16_TEXT3=16;
		PNT17_TEXT4=17;
		PNT18_TEXT5=18;
		PNT19_TEXT6=19;
		// Furniture numbers run 20 to 49 with 25 left out, and continue above the point numbers
		// without overlap.
		BOOKSHELF20=20;
		BOOKSHELF21=21;
		BOOKSHELF22_WINE=22;
		DESK23=23;
		DESK24_NOTE=24;
		CHAIR26=26;
		CHAIRGREEN27=27;
		BED28=28;
		GRASSBED29=29;
		BEDWARRIOR30=30;
		BUNKBED31=31;
		MAT32=32;
		DESK33_NOTEOPEN=33;
		ALTAR34=34;
		SHACKLE35=35;
		BARS36=36;
		BARSGATELOCKED37=37;
		DOORLOCKED38=38;
		BARSGATEOPEN39=39;
		ROPE40=40;
		WEB41=41;
		DOOROPEN42=42;
		SHIPWHEEL43=43;
		HOURGLASS44=44;
		COILEDROPE45=45;
		ANCHOR46=46;
		SKULLTHRONE47=47;
		TORCHPOLES48=48;
		ALTAR_CRYSTAL49=49;
		NOLOOP=0;
		LOOP=-1;
		FLOOR=0;
		WALL=1;
		BREAD=3;
		TREE1_ITEM=4;
		TREE2_ITEM=5;
		TREE3_ITEM=6;
		TREE4_ITEM=7;
		PEDASTAL=8;
		BARREL_SMASHED=9;
		TURKEY=10;
		ALE_N=11;
		SKELETONARMOR1_ITEM=13;
		SKELETON_ITEM=14;
		SKELETONARMOR2_ITEM=19;
		CRYPTN_ITEM=20;
		CRYPTS_ITEM=21;
		SKELETONARMOR3_ITEM=22;
		GRAVESTONE0_ITEM=23;
		GRAVESTONE1_ITEM=24;
		GRAVESTONE2_ITEM=25;
		GRAVESTONE3_ITEM=26;
		SKELETONGOLD_ITEM=32;
		GOLD_ITEM=33;
		SKELETONARMOR4_ITEM=34;
		DRAGONSKULL_S=35;
		SKELETONLANTERN_ITEM=38;
		KEYPEDASTAL=44;
		ENTERSKULL_ITEM=45;
		STUDDEDLEATHER_ITEM=47;
		STOVE_N=50;
		SHRUBBERRY_0=51;
		SHRUBBERRY_1=52;
		SHRUBBERRY_2=53;
		SHRUBBERRY_3=54;
		SLEEPSTART_ITEM=58;
		SKELETONCOMB_ITEM=59;
		SKELETONSPYGLASS_ITEM=60;
		SPRITEBLOCK_ITEM=61;
		NOCEILING_ITEM=62;
		FAIRYDOT_ITEM=64;
		SKELETONSWORD1_ITEM=65;
		TABLE=67;
		SKELETONSWORD2_ITEM=71;
		SHIPWRECK0=72;
		SHIPWRECK1=73;
		SHIPWRECK2=74;
		SHIPWRECK3=75;
		SKELETONSWORD3_ITEM=79;
		STUDYNSIGN_ITEM=83;
		CAMPFIRE=85;
		SHRUB_1=86;
		SHRUB_2=87;
		SHRUB_3=88;
		SHRUB_4=89;
		WELL=100;
		FOUNTAIN=103;
		SKELETONSWORD4_ITEM=104;
		SKELETONBOW1_ITEM=111;
		SKELETONBOW2_ITEM=116;
		SKELETONBOW3_ITEM=117;
		SKELETONMAP=123;
		SKELETONBOW4_ITEM=124;
		SKELETONCRYSTAL_ITEM=125;
		BARREL_ITEM=126;
		ALTARHEART=127;
		ALTARCENTER=128;
		KEY_ITEM=130;
		SKELETONDRAGONRING=131;
		LAIR_SIGN=132;
		SKULLTEETH=133;
		SKULLNOTEETH=134;
		CRYSTAL_ITEM=135;
		SKELETONTOADSTOOL=138;
		WELL_CRYSTAL=141;
		DESKNOTE_S=143;
		ALTARBLOOD=147;
		TELEPORTORBA=148;
		TELEPORTORBB=149;
		SAVERESTORE_ITEM=154;
		SAVE_ITEM=155;
		PITCH_ITEM=157;
		CALLFEEDBACK_ITEM=158;
		SKELETONLIRSAMULET=159;
		ALTARTEAR=160;
		ALTARSHIELD=161;
		ALTARFLOWER=162;
		SHIPMASTFRONT_N=163;
		SHIPMASTFRONT_S=164;
		SHIPMASTTOP=165;
		SKELETONHARPSTRING=166;
		POOL=178;
		WALLBACK=0;
		WALLFRONT=2;
		WALLLEFT=3;
		WALLRIGHT=1;
		NORMAL_STRUCKNUMBER=0;
		FALLSTART_STRUCKNUMBER=7;
		STRIKESTART_STRUCKNUMBER=14;
		STRUCKNUMBERMAX=15;
		SPRITEHEALTHMAX=4;
		lanternflag=false;
		breakflag=false;
		BASEARC=(float) (Math.PI*.25);
		beds=0;
		bedy=0;
		ACTIVE=0;
		COMBAT_CHASE=1;
		COMBAT_ENGAGED=2;
		DORMANT=4;
		EMERGE=5;
		WAIT=6;
		DEAD=7;
		FINISHED=8;
		wallavailable=new boolean[4];
		FACETOWARD=2;
		FACEAWAY=0;
		FACERIGHT=1;
		FACELEFT=3;
		zadd=0;
		xadd=0;
		fireinc=.015625f;
		goldteethflag=0;
		metalskull=false;
		counter=0;
		missileshoothighflag=false;
		missileshootlowflag=false;
		// strt 70 means generate takes the newest pending square 70 times in 100. sdir 60 means a
		// square keeps going in its entry direction 60 times in 100 while that side is still
		// untried.
		strt=70;
		sdir=60;
		// thru 90, genside 60 and diag 100 are tryDir's rejection chances. diag at 100 makes the
		// diagonal check apply every time, and generate replaces genside with its _side argument.
		thru=90;
		genside=60;
		diag=100;
		// With dens 0, prob(dens) never succeeds, so generate neither drops busy squares early nor
		// overwrites the newest pending square.
		dens=0;
		wingtimefactor_y=1;
		wingdirectionfactor_x=1;
		this.gamepanel=gamepanel;
        // Read through this.gamepanel, so the panel must be stored first, as it is on the line
        // above.
        this.mRenderer=this.gamepanel.mRenderer;
		// The sizes are copied once as ints; a later change to the panel's sizes is not seen here.
		gridHeight=this.gamepanel.gridHeight_64;
		gridWidth=this.gamepanel.gridWidth_132;
		sqadjustmax=this.gamepanel.sqadjustmax;
		// Seeded with the current time, so the sparkle scatter differs from run to run.
		rand=new Random();
		rand.setSeed(System.currentTimeMillis());
    }

    /**
     * Draws a well (conid 100, or 141 for the well with a crystal), one of the tree cards 4 to 7,
     * or one of the shrub cards 51 to 54 and 86 to 89 at (con_x, con_y, con_z); any other conid
     * draws nothing. It binds its own textures and overwrites gamepanel.mModelMatrix. For tree and
     * shrub types it also updates the wind fields and xadd and zadd, which keep their values
     * afterwards.
     */
    void drawItem2(float con_x, float con_y, float con_z, int conid) {

        // Offsets for the three wind-ring cards around a berry bush; for the other types they stay
        // 0.
        float add_x = 0.0f;
        float add_z = 0.0f;
        // pole_d is 0.125, and each well wall is moved 2 * pole_d = 0.25 in from the edge given by
        // widthheightratio.
        float pole_d = 0.125f;

        // Small shift along the current view direction
        itemshift_z = (float) (0.00125f * Math.cos(Math.toRadians(gamepanel.pangleF)));
        // At pangleF 0 this gives itemshift_z 0.00125 and itemshift_x 0; at 90 it gives
        // itemshift_z 0 and itemshift_x -0.00125.
        itemshift_x = -(float) (0.00125f * Math.sin(Math.toRadians(gamepanel.pangleF)));

        switch (conid) {
            // No break here: a crystal well first draws everything the plain well draws, then adds
            // its crystal card under the WELL_CRYSTAL test.
            case 141:

            case 100:
                // Bind the texture
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 52);
                // The unit, the handle index and the sampler value all name 52. The sampler
                // uniform must hold the number of the unit the texture is bound to, or the shader
                // samples whatever texture another draw left there.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[52]);
                // Set the sampler texture unit to our texture, in this case to 52
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 52);

                // Each android.opengl.Matrix call multiplies on the right, so the last call acts
                // on the vertices first: scale, then move to the part's place, then turn by
                // pangleF about y, then push back by nearF. The (x, y, z) values are therefore
                // positions around the camera before the view turn.
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // Wall on the +x side, centred at con_x + widthheightratio - 0.375 and dropped
                // 1.5, then stretched in z to 2 * widthheightratio so it spans the well.
                Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + con_x - 0.125f - 2*pole_d, con_y-1.5f, con_z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, widthheightratio*2.0f);
                mRenderer.drawCube(2,1,-1,0,0,0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // Wall on the -x side, at con_x - widthheightratio + 0.25.
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x-widthheightratio + 2*pole_d, con_y-1.5f, con_z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, widthheightratio*2.0f);
                mRenderer.drawCube(2,1,-1,0,0,0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // The +z and -z walls repeat the pair with the axes swapped, stretched in x
                // instead of z.
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, widthheightratio + con_z - 0.125f - 2*pole_d);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio*2.0f, 1.0f, 1.0f);
                mRenderer.drawCube(2,3,-1,0,0,0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, con_z-widthheightratio + 2*pole_d);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio*2.0f, 1.0f, 1.0f);
                mRenderer.drawCube(2,3,-1,0,0,0);

                //Top
                // Bind the texture
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 69);
                // Texture 69 for the top. It is scaled by 0.75 * widthheightratio in x and z and
                // drawn with drawCardTopLightEnabled at the height of the walls.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[69]);
                // Set the sampler texture unit to our texture, in this case to 69
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 69);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, con_z);
                // In y the scale stays 1; only x and z follow widthheightratio.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio*0.75f, 1.0f, widthheightratio*0.75f);
                mRenderer.drawCardTopLightEnabled();

                // Only conid 141 enters this block; 100 fails the test.
                if (conid==WELL_CRYSTAL) {
                    // Bind the texture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE28);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[28]);
                    // Set the sampler texture unit to our texture, in this case to 28
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 28);

                    //Draw the Card
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    // The crystal card is centred 1.5 below con_y and nudged 0.00125 toward -z.
                    Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, con_z-0.00125f);
                    // Turning by -pangleF after the move cancels the +pangleF turn applied before
                    // it, so the card keeps facing the screen whatever the view angle.
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    // The card is 0.1 high and 0.1 * texture_widthratio[28] wide.
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f*gamepanel.texture_widthratio[28], 0.1f, 1);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);

                    zhalfheight=0.5f;
                    // The sparkles are centred on the crystal card, and zhalfheight was set to 0.5
                    // just before, so they spread up to about 0.5.
                    addsparkle(con_x, con_y-1.5f, con_z-0.00125f);
                }
                break;

            case 4:
            case 5:
            case 6:
            case 7:

                //Tree Wind Bending
                wind_dir=1.0f;

                // winddircounter 5 gives 5 % 8 = 5, which is over 3, so wind_dir is -1; a counter
                // of 2 gives +1. Java's % keeps the sign, so a negative counter gives a result of
                // 0 or below and wind_dir +1.
                if (winddircounter%8>3) wind_dir=-1.0f;
                else wind_dir=1.0f;

                // A treebendstart of 0 means no gust, so wind_x and windreed_x keep their last
                // values until the next gust starts.
                if (System.currentTimeMillis() - treebendstart < 4700 && treebendstart != 0) {

                    treebendelapsed = System.currentTimeMillis() - treebendstart;
                    // Gust shape for trees, by ms since treebendstart: from 200 to 1150 wind_x
                    // ramps from 0 to 0.06 * wind_dir, holds to 2150, eases to 0.04 by 2650, holds
                    // to 4200 and falls to 0 at 4700. At 675 ms it is 0.06 * 475 / 950 = 0.03.
                    // Before 200 ms no test matches and wind_x keeps its previous value.
                    if (treebendelapsed>=200 && treebendelapsed<1150) wind_x = wind_dir * 0.06f * (treebendelapsed - 200) / 950;
                    if (treebendelapsed>=1150 && treebendelapsed<2150) wind_x = wind_dir * 0.06f;
                    // At 2400 ms this gives 0.04 + 0.02 * 250 / 500 = 0.05.
                    if (treebendelapsed>=2150 && treebendelapsed<2650) wind_x = wind_dir * 0.04f + wind_dir*0.02f * (2650 - treebendelapsed) / 500;
                    if (treebendelapsed>=2650 && treebendelapsed<4200) wind_x = wind_dir * 0.04f;
                    if (treebendelapsed>=4200 && treebendelapsed<4700) wind_x = wind_dir * 0.04f * (4700 - treebendelapsed) / 500;

                    // windreed_x is a third of the tree bend, so 0.06 gives 0.02.
                    windreed_x = wind_x*0.3333f;

                }

                // Each tree type takes one corner of its cell, a third of a unit from the centre:
                // 4 at (-x, +z), 5 at (-x, -z), 6 at (+x, -z) and 7 at (+x, +z).
                switch (conid) {
                    case 6:
                        zadd = -0.3333f;
                        xadd = 0.33333f;
                        break;
                    case 4:
                        zadd = 0.3333f;
                        xadd = -0.3333f;
                        break;
                    case 7:
                        zadd = 0.3333f;
                        xadd = 0.33333f;
                        break;
                    case 5:
                        zadd = -0.3333f;
                        xadd = -0.3333f;
                        break;
                }

                // Texture 2 serves all four tree types; 5 and 7 draw it mirrored.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[2]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 2);

                // Reset to the matrix
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // Tree cards are placed 2 above con_y and scaled 4 high, while the shrub cards
                // below sit 1.2 below con_y at 0.8 scale.
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x+xadd, con_y+2.0f, con_z+zadd);

                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // The card is 4 high and 4 * texture_widthratio[2] wide.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.0f*gamepanel.texture_widthratio[2], 4.0f, 1.0f);

                // Types 4 and 6 draw the plain card and 5 and 7 the mirrored one, so the four tree
                // types use one image both ways round.
                switch (conid) {
                    case 4:
                    case 6:
                        mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        break;
                    case 5:
                    case 7:
                        mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        break;
                }

                break;

            case 51:
            case 52:
            case 53:
            case 54:
            case 86:
            case 87:
            case 88:
            case 89:

                //Tree Wind Bending
                wind_dir=1.0f;

                if (winddircounter%8>3) wind_dir=-1.0f;
                else wind_dir=1.0f;

                if (System.currentTimeMillis() - treebendstart < 4700 && treebendstart != 0) {

                    treebendelapsed = System.currentTimeMillis() - treebendstart;
                    // Shrubs use half the tree amplitude on the same timetable: up to 0.03, then
                    // 0.02. At 675 ms wind_x is 0.015.
                    if (treebendelapsed>=200 && treebendelapsed<1150) wind_x = wind_dir * 0.03f * (treebendelapsed - 200) / 950;
                    if (treebendelapsed>=1150 && treebendelapsed<2150) wind_x = wind_dir * 0.03f;
                    if (treebendelapsed>=2150 && treebendelapsed<2650) wind_x = wind_dir * 0.02f + wind_dir*0.01f * (2650 - treebendelapsed) / 500;
                    if (treebendelapsed>=2650 && treebendelapsed<4200) wind_x = wind_dir * 0.02f;
                    if (treebendelapsed>=4200 && treebendelapsed<4700) wind_x = wind_dir * 0.02f * (4700 - treebendelapsed) / 500;

                    // windreed_x is three quarters of the shrub bend, so 0.03 gives 0.0225.
                    windreed_x = wind_x*0.75f;

                }

                // Berry bush and plain shrub types at the same place in their runs share a corner:
                // 51 and 86 at (-x, +z), 52 and 87 at (-x, -z), 53 and 88 at (+x, -z), 54 and 89
                // at (+x, +z).
                switch (conid) {
                    case 52:
                    case 87:
                        zadd = -0.3333f;
                        xadd = -0.3333f;
                        break;
                    case 53:
                    case 88:
                        zadd = -0.3333f;
                        xadd = 0.33333f;
                        break;
                    case 54:
                    case 89:
                        zadd = 0.3333f;
                        xadd = 0.33333f;
                        break;
                    case 51:
                    case 86:
                        zadd = 0.3333f;
                        xadd = -0.3333f;
                        break;
                }

                // All eight shrub types draw texture 89 with the same card arguments.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);

                // Reset to the matrix
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, xadd+con_x, con_y-1.2f, con_z+zadd);

                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                // The card is 0.8 by 0.8, and the -pangleF turn before it keeps it facing the
                // screen.
                mRenderer.drawCardLightEnabled(1, 0, 0, 8, 1, 0.0f);

                // Only the berry bushes 51 to 54 go on to the three ring cards and sparkles; 86 to
                // 89 stop at the shrub card.
                if (conid==SHRUBBERRY_0||conid==SHRUBBERRY_1||conid==SHRUBBERRY_2||conid==SHRUBBERRY_3) {

                    // Bind the texture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
                    // Texture 89 is still bound from the shrub card, so binding it again leaves
                    // the state as it was.
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);

                    // Three cards around the bush, at x - 0.1225, x and x + 0.145. The middle one
                    // also drops 0.075, because add_z is added to the y argument rather than to z.
                    for(int windring = 0; windring<3; windring++) {

                        switch (windring) {
                            case 0:
                                add_x=-0.1225f;
                                add_z=0.0f;
                                break;
                            case 1:
                                add_x=0.0f;
                                add_z=-0.075f;
                                break;
                            case 2:
                                add_x=0.145f;
                                add_z=0.0f;
                                break;
                        }

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, con_x+add_x, con_y +add_z -0.4f, con_z + zadd);

                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 0.6f, 1.0f);
                        // Each ring card is 0.6 by 0.6 and uses card arguments different from the
                        // shrub card's.
                        mRenderer.drawCardLightEnabled(4, 0, 3, 8, 1, 0.0f);
                    }

                    //draw&display sparkles
                    zhalfheight=0.5f;
                    // The sparkles are centred 0.6 below con_y, with a spread of up to 0.5.
                    addsparkle(con_x, con_y -0.6f, con_z);

                }

                break;

            default:
                break;
        }
    }

    /**
     * Draws one grid cell's furniture or fixture in the world around the camera. It keeps no state of
     * its own between calls: every field is scratch storage that the method overwrites before it reads
     * it.
     * Draws the item of the given type centred at (x, y, z), with facing choosing one of four
     * orientations from 0 to 3. Any other facing value leaves the model matrix without the
     * per-facing offset, and most branches then draw at the camera-relative origin. Any other type
     * draws nothing.
     */
    void drawItemback(float x, float y, float z, int type, int facing) {
        itemshift_z = (float) (0.00125f * Math.cos(Math.toRadians(gamepanel.pangleF)));
        itemshift_x = -(float) (0.00125f * Math.sin(Math.toRadians(gamepanel.pangleF)));

        // Point types 1 to 19 share this branch; 13 is not listed because no point uses it. Each
        // type belongs to one group below, so at most one group draws.
        switch (type) {
            case 1: case 2: case 3:
            case 4: case 5: case 6: case 7:
            case 8:
            case 9: case 10: case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                // One matrix at the item centre serves whichever card group matches, and each
                // group adds its own scale to it.
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);

                // Portals use texture 18, scaled in x by its width ratio. A different index goes
                // to drawCardBack per portal number, and the facing is passed on.
                if (type == PNT1_PORTAL1 || type == PNT2_PORTAL2 || type == PNT3_PORTAL3) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE18);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[18]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 18);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[18], 1.0f, 1.0f);

                    if (type == PNT1_PORTAL1)
                        mRenderer.drawCardBack(1, 1, 0, 3, 1, facing);

                    if (type == PNT2_PORTAL2)
                        mRenderer.drawCardBack(1, 1, 1, 3, 1, facing);

                    if (type == PNT3_PORTAL3)
                        mRenderer.drawCardBack(1, 1, 2, 3, 1, facing);
                }

                // Four of the five zombie points use texture 38 at 0.75 scale; PNT8_ZOMB5 has its
                // own texture 62 below.
                if (type == PNT4_ZOMB1 || type == PNT5_ZOMB2 || type == PNT6_ZOMB3 || type == PNT7_ZOMB4) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 38);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[38]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 38);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[38] * 0.75f, 0.75f, 1.0f);

                    if (type == PNT4_ZOMB1)
                        mRenderer.drawCardBack(1, 1, 0, 4, 1, facing);

                    if (type == PNT5_ZOMB2)
                        mRenderer.drawCardBack(1, 1, 1, 4, 1, facing);

                    if (type == PNT6_ZOMB3)
                        mRenderer.drawCardBack(1, 1, 2, 4, 1, facing);

                    if (type == PNT7_ZOMB4)
                        mRenderer.drawCardBack(1, 1, 3, 4, 1, facing);
                }

                // Both mermaid points use texture 61 at full scale, with indexes 0 and 1.
                if (type == PNT12_MERMAID || type == PNT15_MERMAID2) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 61);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[61]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 61);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[61], 1.0f, 1.0f);

                    if (type == PNT12_MERMAID)
                        mRenderer.drawCardBack(1, 1, 0, 2, 1, facing);

                    if (type == PNT15_MERMAID2)
                        mRenderer.drawCardBack(1, 1, 1, 2, 1, facing);
                }

                if (type == PNT8_ZOMB5) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 62);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[62]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 62);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[62], 1.0f, 1.0f);
                    mRenderer.drawCardBack(1, -1, 0, 0, 0, facing);
                }

                // The three JESI points use texture 74 at 0.75 scale.
                if (type == PNT9_JESI1 || type == PNT10_JESI2 || type == PNT11_JESI3) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 74);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[74]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 74);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[74] * 0.75f, 0.75f, 1.0f);

                    if (type == PNT9_JESI1)
                        mRenderer.drawCardBack(1, 1, 0, 3, 1, facing);

                    if (type == PNT10_JESI2)
                        mRenderer.drawCardBack(1, 1, 1, 3, 1, facing);

                    if (type == PNT11_JESI3)
                        mRenderer.drawCardBack(1, 1, 2, 3, 1, facing);
                }

                // Text points use texture 60 at half size, and the index steps from 0 to 4 across
                // TEXT1, TEXT3, TEXT4, TEXT5 and TEXT6.
                if (type == PNT14_TEXT1 || type == PNT16_TEXT3 || type == PNT17_TEXT4 || type == PNT18_TEXT5 || type == PNT19_TEXT6) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 60);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[60]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 60);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f * gamepanel.texture_widthratio[60], 0.5f, 1.0f);

                    if (type == PNT14_TEXT1)
                        mRenderer.drawCardBack(1, 1, 0, 6, 1, facing);

                    if (type == PNT16_TEXT3)
                        mRenderer.drawCardBack(1, 1, 1, 6, 1, facing);

                    if (type == PNT17_TEXT4)
                        mRenderer.drawCardBack(1, 1, 2, 6, 1, facing);

                    if (type == PNT18_TEXT5)
                        mRenderer.drawCardBack(1, 1, 3, 6, 1, facing);

                    if (type == PNT19_TEXT6)
                        mRenderer.drawCardBack(1, 1, 4, 6, 1, facing);
                }

                // two sparkling posts beside the item
                zhalfheight = 0.1f;

                // With zhalfheight at 0.1, each post's sparkles spread at most 127/128 * 0.1,
                // about 0.099, from a centre 0.6 above the post's centre.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE24);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 24);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // Each facing puts the first post 1.0 to one side along the wall and 0.25 in from
                // the edge given by widthheightratio. Facings 1 and 3 swap the roles of x and z.
                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + 2.0f, z - widthheightratio + 0.25f);
                        addsparkle(x - 1.0f, y + 2.6f, z - widthheightratio + 0.25f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.25f, y + 2.0f, z - 1.0f);
                        addsparkle(x - widthheightratio + 0.25f, y + 2.6f, z - 1.0f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + 2.0f, z + widthheightratio - 0.25f);
                        addsparkle(x - 1.0f, y + 2.6f, z + widthheightratio - 0.25f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.25f, y + 2.0f, z - 1.0f);
                        addsparkle(x + widthheightratio - 0.25f, y + 2.6f, z - 1.0f);
                        break;
                    default:
                        break;
                }

                // Each post is a texture 24 cube stretched 4 in y.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 4.0f, 1.0f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // The second post goes 1.0 to the other side, with the same inset and sparkles.
                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + 2.0f, z - widthheightratio + 0.25f);
                        addsparkle(x + 1.0f, y + 2.6f, z - widthheightratio + 0.25f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.25f, y + 2.0f, z + 1.0f);
                        addsparkle(x - widthheightratio + 0.25f, y + 2.6f, z + 1.0f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + 2.0f, z + widthheightratio - 0.25f);
                        addsparkle(x + 1.0f, y + 2.6f, z + widthheightratio - 0.25f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.25f, y + 2.0f, z + 1.0f);
                        addsparkle(x + widthheightratio - 0.25f, y + 2.6f, z + 1.0f);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 4.0f, 1.0f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);
                break;

            // Bookshelves: two upright planks 1.25 either side, four shelf boards, then contents
            // that depend on the type. Texture 51 covers the wooden parts.
            case 20: case 21: case 22:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // Each plank is 0.6 wide, 5.6 high and 1.2 deep, 0.45 in from the side the
                        // shelf faces. Facings 1 and 3 swap the x and z scales and use another
                        // drawCube variant.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.25f, y - 0.4f, z - widthheightratio + 0.45f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 5.6f, 1.2f);
                        mRenderer.drawCube(4, 1, -1, 0, 0, 0);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, y - 0.4f, z + 1.25f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 5.6f, 0.6f);
                        mRenderer.drawCube(4, 3, -1, 0, 0, 0);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.25f, y - 0.4f, z + widthheightratio - 0.45f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 5.6f, 1.2f);
                        mRenderer.drawCube(4, 1, -1, 0, 0, 0);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, y - 0.4f, z + 1.25f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 5.6f, 0.6f);
                        mRenderer.drawCube(4, 3, -1, 0, 0, 0);
                        break;
                    default:
                        break;
                }

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.25f, y - 0.4f, z - widthheightratio + 0.45f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 5.6f, 1.2f);
                        mRenderer.drawCube(4, 1, -1, 0, 0, 0);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, y - 0.4f, z - 1.25f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 5.6f, 0.6f);
                        mRenderer.drawCube(4, 3, -1, 0, 0, 0);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.25f, y - 0.4f, z + widthheightratio - 0.45f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 5.6f, 1.2f);
                        mRenderer.drawCube(4, 1, -1, 0, 0, 0);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, y - 0.4f, z - 1.25f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 5.6f, 0.6f);
                        mRenderer.drawCube(4, 3, -1, 0, 0, 0);
                        break;
                    default:
                        break;
                }

                // Shelf boards at 0.8, 0, -0.8 and -1.6 relative to y, each 5 long, 0.6 thick and
                // 1.2 deep.
                for (int i = 0; i < 4; i++) {
                    switch (i) {
                        case 0: bedy = 0.8f; break;
                        case 1: bedy = 0.0f; break;
                        case 2: bedy = -0.8f; break;
                        case 3: bedy = -1.6f; break;
                        default: break;
                    }

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, bedy + y, z - widthheightratio + 0.45f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 5.0f, 0.6f, 1.2f);
                            mRenderer.drawCube(4, 2, -1, 0, 0, 0);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 0.6f, 5.0f);
                            mRenderer.drawCube(4, 2, -1, 0, 0, 0);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, bedy + y, z + widthheightratio - 0.45f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 5.0f, 0.6f, 1.2f);
                            mRenderer.drawCube(4, 2, -1, 0, 0, 0);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 0.6f, 5.0f);
                            mRenderer.drawCube(4, 2, -1, 0, 0, 0);
                            break;
                        default:
                            break;
                    }
                }

                // BOOKSHELF20 fills its rows at 1.1, 0.3, -0.5 and -1.3, binding one texture per
                // row: 4, 29, 37 and 21.
                if (type == BOOKSHELF20) {
                    for (int i = 0; i < 4; i++) {
                        switch (i) {
                            case 0: bedy = 1.1f; break;
                            case 1: bedy = 0.3f; break;
                            case 2: bedy = -0.5f; break;
                            case 3: bedy = -1.3f; break;
                            default: break;
                        }

                        switch (i) {
                            case 0:
                                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[4]);
                                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 4);
                                break;
                            case 1:
                                GLES20.glActiveTexture(GLES20.GL_TEXTURE29);
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[29]);
                                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 29);
                                break;
                            case 2:
                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
                                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);
                                break;
                            case 3:
                                GLES20.glActiveTexture(GLES20.GL_TEXTURE21);
                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[21]);
                                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 21);
                                break;
                            default:
                                break;
                        }

                        // j steps from 0 to 2 across three places, x - 0.75, x and x + 0.75, or
                        // along z for facings 1 and 3.
                        for (int j = 0; j <= 2; j++) {
                            // the first layer is drawn only once
                            if (i != 0 || j == 0) {
                                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                                switch (facing) {
                                    case 0:
                                        switch (i) {
                                            case 0:
                                                // Row 0 is a single card, lifted a further 0.375, at
                                                // the shelf centre.
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x, bedy + y + 0.375f, z - widthheightratio + 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
                                                break;
                                            // Row 1 adds nothing of its own here and goes on to
                                            // the shared code after this switch, which draws three
                                            // texture 29 cards at that texture's width ratio.
                                            case 1:
                                                break;
                                            case 2:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z - widthheightratio + 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 2, 9, 2, 0.0f);
                                                // continue skips the shared code after this switch,
                                                // so rows 2 and 3 draw only the card placed here.
                                                continue;
                                            case 3:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z - widthheightratio + 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                                continue;
                                            default:
                                                continue;
                                        }
                                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z - widthheightratio + 0.45f);
                                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[29] * 1.0f, 1.0f, 1.0f);
                                        mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);
                                        break;

                                    case 1:
                                        switch (i) {
                                            case 0:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y + 0.375f, z);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
                                                break;
                                            case 1:
                                                break;
                                            case 2:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 2, 9, 2, 0.0f);
                                                continue;
                                            case 3:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                                continue;
                                            default:
                                                continue;
                                        }
                                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[29] * 1.0f, 1.0f, 1.0f);
                                        mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);
                                        break;

                                    case 2:
                                        switch (i) {
                                            case 0:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x, bedy + y + 0.375f, z + widthheightratio - 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
                                                break;
                                            case 1:
                                                break;
                                            case 2:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z + widthheightratio - 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 2, 9, 2, 0.0f);
                                                continue;
                                            case 3:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z + widthheightratio - 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                                continue;
                                            default:
                                                continue;
                                        }
                                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z + widthheightratio - 0.45f);
                                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[29] * 1.0f, 1.0f, 1.0f);
                                        mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);
                                        break;

                                    case 3:
                                        switch (i) {
                                            case 0:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y + 0.375f, z);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
                                                break;
                                            case 1:
                                                break;
                                            case 2:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 2, 9, 2, 0.0f);
                                                continue;
                                            case 3:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                                continue;
                                            default:
                                                continue;
                                        }
                                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y, z - 0.75f + j * 0.75f);
                                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[29] * 1.0f, 1.0f, 1.0f);
                                        mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

                // BOOKSHELF21 and BOOKSHELF22_WINE draw the same thing here: four texture 21 cards
                // on each of the four rows.
                if (type == BOOKSHELF21 || type == BOOKSHELF22_WINE) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE21);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[21]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 21);

                    for (int i = 0; i < 4; i++) {
                        switch (i) {
                            case 0: bedy = 1.1f; break;
                            case 1: bedy = 0.3f; break;
                            case 2: bedy = -0.5f; break;
                            case 3: bedy = -1.3f; break;
                            default: break;
                        }

                        // j from 0 to 3 places the cards at -0.75, -0.25, 0.25 and 0.75 from the
                        // centre, 0.5 apart.
                        for (int j = 0; j <= 3; j++) {
                            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                            switch (facing) {
                                case 0:
                                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.5f, bedy + y, z - widthheightratio + 0.45f);
                                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                    mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                    break;
                                case 1:
                                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.45f, bedy + y, z - 0.75f + j * 0.5f);
                                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                    mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                    break;
                                case 2:
                                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.5f, bedy + y, z + widthheightratio - 0.45f);
                                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                    mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                    break;
                                case 3:
                                    Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.45f, bedy + y, z - 0.75f + j * 0.5f);
                                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                    mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;

            // Desks: four legs, a top tilted 15 degrees, a texture 37 card on it, and for
            // DESK24_NOTE and DESK33_NOTEOPEN a note card.
            case 23: case 24: case 33:
                // One leg pair sits at y + legy * 2 = y - 1.51 with a y scale of 1.8; the other
                // pair sits at y + legyr * 2 = y - 1.4 with a y scale of 2.4.
                legy = -0.755f;
                legscaley = 1.8f;
                legyr = -0.7f;
                legscaleyr = 2.4f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // This pair stands 0.9 either side and 0.4 in from the edge the desk
                        // faces; the legy pair stands 1.8 in from that edge.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.9f, y + legyr * 2.0f, z - widthheightratio + 0.4f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.4f, y + legyr * 2.0f, z + 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.9f, y + legyr * 2.0f, z + widthheightratio - 0.4f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.4f, y + legyr * 2.0f, z + 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 0.6f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.9f, y + legyr * 2.0f, z - widthheightratio + 0.4f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.4f, y + legyr * 2.0f, z - 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.9f, y + legyr * 2.0f, z + widthheightratio - 0.4f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.4f, y + legyr * 2.0f, z - 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaleyr, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.9f, y + legy * 2.0f, z - widthheightratio + 1.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.8f, y + legy * 2.0f, z + 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.9f, y + legy * 2.0f, z + widthheightratio - 1.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.8f, y + legy * 2.0f, z + 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.9f, y + legy * 2.0f, z - widthheightratio + 1.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.8f, y + legy * 2.0f, z - 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.9f, y + legy * 2.0f, z + widthheightratio - 1.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.8f, y + legy * 2.0f, z - 0.9f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                // tilted top
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // The top is turned 15 degrees about the axis along its width. The 345
                        // used in facings 1 and 2 is the same tilt the other way, -15 degrees.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.8f, z - widthheightratio + 1.0f);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, 15.0f, 1.0f, 0.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.8f, 0.6f, 4.8f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.0f, y - 0.8f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, 345.0f, 0.0f, 0.0f, 1.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.8f, 0.6f, 4.8f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.8f, z + widthheightratio - 1.0f);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, 345.0f, 1.0f, 0.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.8f, 0.6f, 4.8f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.0f, y - 0.8f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, 15.0f, 0.0f, 0.0f, 1.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.8f, 0.6f, 4.8f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 2, -1, 0, 0, 0);

                // A texture 37 card stands on the desk, 0.8 along and 0.8 in from the edge it
                // faces, and is turned to face the viewer.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.8f, y - 0.2f, z - widthheightratio + 0.8f);
                        if (type == DESK24_NOTE)
                            addsparkle(x, y + (desky + 0.15f) * 2.0f, z - widthheightratio * 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y - 0.2f, z - 0.8f);
                        if (type == DESK24_NOTE)
                            addsparkle(x - widthheightratio * 0.5f, y + (desky + 0.15f) * 2.0f, z);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.8f, y - 0.2f, z + widthheightratio - 0.8f);
                        if (type == DESK24_NOTE)
                            addsparkle(x, y + (desky + 0.15f) * 2.0f, z + widthheightratio * 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y - 0.2f, z + 0.8f);
                        if (type == DESK24_NOTE)
                            addsparkle(x + widthheightratio * 0.5f, y + (desky + 0.15f) * 2.0f, z);
                        break;
                    default:
                        break;
                }

                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.75f, 0.75f, 1.0f);
                mRenderer.drawCardLightEnabled(2, 0, 3, 9, 2, 0.0f);

                // Both note desks add a card of 1.25 scale from texture 37, index 5 for
                // DESK24_NOTE and 6 for DESK33_NOTEOPEN. Only DESK24_NOTE gets sparkles.
                if (type == DESK24_NOTE || type == DESK33_NOTEOPEN) {
                    zhalfheight = 0.5f;

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            // Facing 0 lowers the note by 0.5 and the other facings by 0.4; it
                            // sits 2.0 in from the edge.
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.5f, z - widthheightratio + 2.0f);
                            if (type == DESK24_NOTE)
                                addsparkle(x, y + (desky + 0.15f) * 2.0f, z - 0.5f * widthheightratio);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 2.0f, y - 0.4f, z);
                            if (type == DESK24_NOTE)
                                addsparkle(x - 0.5f * widthheightratio, y + (desky + 0.15f) * 2.0f, z);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.4f, z + widthheightratio - 2.0f);
                            if (type == DESK24_NOTE)
                                addsparkle(x, y + (desky + 0.15f) * 2.0f, z + 0.5f * widthheightratio);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 2.0f, y - 0.4f, z);
                            if (type == DESK24_NOTE)
                                addsparkle(x + 0.5f * widthheightratio, y + (desky + 0.15f) * 2.0f, z);
                            break;
                        default:
                            break;
                    }

                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);

                    if (type == DESK24_NOTE)
                        mRenderer.drawCardLightEnabled(2, 1, 5, 9, 2, 0.0f);
                    else
                        mRenderer.drawCardLightEnabled(2, 1, 6, 9, 2, 0.0f);
                }
                break;

            // Chairs: four legs a third of a unit either side, a seat, a back, and a cushion that
            // uses texture 60 for CHAIR26 and 41 for CHAIRGREEN27.
            case 26: case 27:
                // The seat sits at y + bedy * 2 = y - 1.3, and the legs at y + legy * 2 = y - 1.75
                // with a y scale of 1.25.
                bedy = -0.65f;
                legy = -0.875f;
                legscaley = 1.25f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // Legs stand 0.35 and 1.15 in from the edge the chair faces.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.333333f, y + legy * 2.0f, z - widthheightratio + 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.35f, y + legy * 2.0f, z + 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.333333f, y + legy * 2.0f, z + widthheightratio - 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.35f, y + legy * 2.0f, z + 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.333333f, y + legy * 2.0f, z - widthheightratio + 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.35f, y + legy * 2.0f, z - 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.333333f, y + legy * 2.0f, z + widthheightratio - 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.35f, y + legy * 2.0f, z - 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.333333f, y + legy * 2.0f, z - widthheightratio + 1.15f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.15f, y + legy * 2.0f, z + 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.333333f, y + legy * 2.0f, z + widthheightratio - 1.15f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.15f, y + legy * 2.0f, z + 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.333333f, y + legy * 2.0f, z - widthheightratio + 1.15f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.15f, y + legy * 2.0f, z - 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.333333f, y + legy * 2.0f, z + widthheightratio - 1.15f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.15f, y + legy * 2.0f, z - 0.333333f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + bedy * 2.0f, z - widthheightratio + 0.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y + bedy * 2.0f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + bedy * 2.0f, z + widthheightratio - 0.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y + bedy * 2.0f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(1, 2, -1, 0, 0, 0);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // The chair back sits at y + 0.6115 * legy, about y - 0.535, and 0.35 in
                        // from the edge. It is 1.0 along the edge and 0.5 thick, so facings 1 and
                        // 3 swap the scales and use another drawCube variant.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.6115f * legy, z - widthheightratio + 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, legscaley, 0.5f);
                        mRenderer.drawCube(2, 3, -1, 0, 0, 0);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.35f, y + 0.6115f * legy, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 1.0f);
                        mRenderer.drawCube(2, 1, -1, 0, 0, 0);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.6115f * legy, z + widthheightratio - 0.35f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, legscaley, 0.5f);
                        mRenderer.drawCube(2, 3, -1, 0, 0, 0);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.35f, y + 0.6115f * legy, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 1.0f);
                        mRenderer.drawCube(2, 1, -1, 0, 0, 0);
                        break;
                    default:
                        break;
                }

                if (type != CHAIRGREEN27) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 60);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[60]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 60);
                } else {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 41);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[41]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 41);
                }

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // The cushion sits 0.2 above the seat ((bedy + 0.1) * 2 = -1.1) at 0.9375
                        // of the seat's size.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + (bedy + 0.1f) * 2.0f, z - widthheightratio + 0.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 0.9375f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y + (bedy + 0.1f) * 2.0f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 0.9375f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + (bedy + 0.1f) * 2.0f, z + widthheightratio - 0.8f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 0.9375f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y + (bedy + 0.1f) * 2.0f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 0.9375f);
                        break;
                    default:
                        break;
                }

                // CHAIR26 passes extra arguments to drawCube that CHAIRGREEN27 does not.
                if (type != CHAIRGREEN27)
                    mRenderer.drawCube(2, 2, 1, 5, 6, 1);
                else
                    mRenderer.drawCube(2, 2, -1, 0, 0, 0);
                break;

            // Beds: legs, frame and mattress per tier, a second, higher tier for BUNKBED31, and a
            // standing card for BEDWARRIOR30. The mattress uses texture 60 for GRASSBED29 and 41
            // for the rest.
            case 28: case 29: case 30: case 31:
                if (type == BUNKBED31)
                    beds = 2;
                else
                    beds = 1;

                // Tier 0 has its frame at y - 1.3 on legs at y - 1.75. Tier 1 has its frame at y +
                // 0.4 on legs at y - 0.7 with a y scale of 4, so its legs are longer.
                for (int h = 0; h < beds; h++) {
                    if (h == 0) {
                        bedy = -0.65f;
                        legy = -0.875f;
                        legscaley = 1.25f;
                    } else {
                        bedy = 0.2f;
                        legy = -0.35f;
                        legscaley = 4.0f;
                    }

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            // Legs stand 1.0 either side and 0.35 or 1.15 in from the edge the bed
                            // faces.
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + legy * 2.0f, z - widthheightratio + 0.35f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.35f, y + legy * 2.0f, z + 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + legy * 2.0f, z + widthheightratio - 0.35f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.35f, y + legy * 2.0f, z + 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + legy * 2.0f, z - widthheightratio + 0.35f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.35f, y + legy * 2.0f, z - 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + legy * 2.0f, z + widthheightratio - 0.35f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.35f, y + legy * 2.0f, z - 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + legy * 2.0f, z - widthheightratio + 1.15f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.15f, y + legy * 2.0f, z + 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + legy * 2.0f, z + widthheightratio - 1.15f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.15f, y + legy * 2.0f, z + 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + legy * 2.0f, z - widthheightratio + 1.15f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.15f, y + legy * 2.0f, z - 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + legy * 2.0f, z + widthheightratio - 1.15f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.15f, y + legy * 2.0f, z - 1.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, legscaley, 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCube(4, 0, -1, 0, 0, 0);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            // The frame is 1.5 along the wall by 0.5 deep, three times the length
                            // of the chair seat.
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + bedy * 2.0f, z - widthheightratio + 0.8f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.5f, 0.25f, 0.5f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y + bedy * 2.0f, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 1.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + bedy * 2.0f, z + widthheightratio - 0.8f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.5f, 0.25f, 0.5f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y + bedy * 2.0f, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.25f, 1.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCube(1, 2, -1, 0, 0, 0);

                    if (type == GRASSBED29) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 60);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[60]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 60);
                    } else {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 41);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[41]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 41);
                    }

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + (bedy + 0.1f) * 2.0f, z - widthheightratio + 0.8f);
                            // The mattress is 2.8125 by 0.9375, three times the chair cushion in
                            // length, and sits 0.2 above the frame.
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 2.8125f, 0.25f, 0.9375f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y + (bedy + 0.1f) * 2.0f, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 2.8125f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + (bedy + 0.1f) * 2.0f, z + widthheightratio - 0.8f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 2.8125f, 0.25f, 0.9375f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y + (bedy + 0.1f) * 2.0f, z);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.9375f, 0.25f, 2.8125f);
                            break;
                        default:
                            break;
                    }

                    if (type == GRASSBED29)
                        mRenderer.drawCube(2, 2, 1, 5, 6, 1);
                    else
                        mRenderer.drawCube(2, 2, -1, 0, 0, 0);
                }

                // BEDWARRIOR30 adds a texture 67 card at 1.5 scale, 0.575 * widthheightratio
                // toward the facing side and 0.4 below y. It is drawn once, after the tier loop.
                if (type == BEDWARRIOR30) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 67);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[67]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 67);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.39999998f, z - 0.575f * widthheightratio);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.575f * widthheightratio, y - 0.39999998f, z);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.39999998f, z + 0.575f * widthheightratio);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.575f * widthheightratio, y - 0.39999998f, z);
                            break;
                        default:
                            break;
                    }

                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.5f * gamepanel.texture_widthratio[67], 1.5f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                }
                break;

            // Mat: a texture 60 slab, 4 long and 1 deep, 1.5 below y and 0.7 * widthheightratio
            // toward the facing side.
            case 32:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 60);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[60]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 60);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z - 0.7f * widthheightratio);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.0f, 1.0f, 1.0f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.7f * widthheightratio, y - 1.5f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 4.0f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z + 0.7f * widthheightratio);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.0f, 1.0f, 1.0f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.7f * widthheightratio, y - 1.5f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 4.0f);
                        break;
                    default:
                        break;
                }

                mRenderer.drawCube(2, 2, 1, 5, 6, 1);
                break;

            // Altars: a texture 44 block, two texture 24 posts 1.333332 either side, two texture
            // 13 flames with sparkles, and for ALTAR_CRYSTAL49 two crystal cards 0.5 either side.
            case 34: case 49:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // The block is 2 long and 0.8 high, 0.75 * widthheightratio toward the
                        // facing side and 1.2 below y.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.2f, z - widthheightratio * 0.75f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 2.0f, 0.8f, 1.0f);
                        mRenderer.drawCube(1, 3, -1, 0, 0, 0);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 1.2f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 0.8f, 2.0f);
                        mRenderer.drawCube(1, 1, -1, 0, 0, 0);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.2f, z + widthheightratio * 0.75f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 2.0f, 0.8f, 1.0f);
                        mRenderer.drawCube(1, 3, -1, 0, 0, 0);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 1.2f, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 0.8f, 2.0f);
                        mRenderer.drawCube(1, 1, -1, 0, 0, 0);
                        break;
                    default:
                        break;
                }

                GLES20.glActiveTexture(GLES20.GL_TEXTURE24);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 24);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.333332f, y - 0.3f, z - widthheightratio * 0.75f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 0.3f, z - 1.333332f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.333332f, y - 0.3f, z + widthheightratio * 0.75f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 0.3f, z - 1.333332f);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.333332f, y - 0.3f, z - widthheightratio * 0.75f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 0.3f, z + 1.333332f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.333332f, y - 0.3f, z + widthheightratio * 0.75f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 0.3f, z + 1.333332f);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                // The flame sparkles spread up to about 0.099 and are centred 0.6 above y.
                zhalfheight = 0.1f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE13);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[13]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 13);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.333332f, y + 0.2f, z - widthheightratio * 0.75f);
                        addsparkle(x - 1.333332f, y + 0.6f, z - widthheightratio * 0.75f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y + 0.2f, z - 1.333332f);
                        addsparkle(x - widthheightratio * 0.75f, y + 0.6f, z - 1.333332f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.333332f, y + 0.2f, z + widthheightratio * 0.75f);
                        addsparkle(x + 1.333332f, y + 0.6f, z + widthheightratio * 0.75f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y + 0.2f, z - 1.333332f);
                        addsparkle(x + widthheightratio * 0.75f, y + 0.6f, z - 1.333332f);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 3.0f, 0.5f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.333332f, y + 0.2f, z - widthheightratio * 0.75f);
                        addsparkle(x + 1.333332f, 0.6f + y, z - widthheightratio * 0.75f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y + 0.2f, z + 1.333332f);
                        addsparkle(x - widthheightratio * 0.75f, 0.6f + y, z + 1.333332f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.333332f, y + 0.2f, z + widthheightratio * 0.75f);
                        addsparkle(x - 1.333332f, 0.6f + y, z + widthheightratio * 0.75f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y + 0.2f, z + 1.333332f);
                        addsparkle(x + widthheightratio * 0.75f, 0.6f + y, z + 1.333332f);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 3.0f, 0.5f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                // zhalfheight goes back to 0.5 here for the crystal sparkles, which are centred
                // 0.1 above the crystal cards.
                if (type == ALTAR_CRYSTAL49) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE28);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[28]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 28);

                    zhalfheight = 0.5f;

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.5f, y - 0.3f, z - widthheightratio * 0.75f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x - 0.5f, y - 0.2f, z - widthheightratio * 0.75f);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 0.3f, z - 0.5f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x - widthheightratio * 0.75f, y - 0.2f, z - 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.5f, y - 0.3f, z + widthheightratio * 0.75f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x - 0.5f, y - 0.2f, z + widthheightratio * 0.75f);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 0.3f, z - 0.5f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x + widthheightratio * 0.75f, y - 0.2f, z - 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.5f, y - 0.3f, z - widthheightratio * 0.75f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x + 0.5f, y - 0.2f, z - 0.75f * widthheightratio);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 0.3f, z + 0.5f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x - 0.75f * widthheightratio, y - 0.2f, z + 0.5f);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.5f, y - 0.3f, z + widthheightratio * 0.75f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x + 0.5f, y - 0.2f, z + 0.75f * widthheightratio);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 0.3f, z + 0.5f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.4f, 0.4f, 1.0f);
                            addsparkle(x + 0.75f * widthheightratio, y - 0.2f, z + 0.5f);
                            break;
                        default:
                            break;
                    }

                    mRenderer.drawCardLightEnabled(4, -1, 0, 0, 0, 0.0f);
                }
                break;

            // Thin walls: bars (36), locked gate (37), locked door (38), open gate (39) and open
            // door (42). Bars and gates use texture 43, doors texture 17.
            case 36: case 37: case 38: case 39: case 42:
                sideloc = gamepanel.grid_x;
                frontloc = gamepanel.grid_y;

                // alternate the wall pattern by grid parity
                if ((sideloc & 1) != 0) {
                    // wallnumber comes out 1 when grid_x + grid_y is even and 0 when it is odd:
                    // cell (3, 5) gives 1 and (3, 4) gives 0. The cell is taken from
                    // gamepanel.grid_x and grid_y, not from the x argument.
                    if ((frontloc & 1) == 0)
                        wallnumber = 0;
                    else
                        wallnumber = 1;
                } else {
                    if ((frontloc & 1) == 0)
                        wallnumber = 1;
                    else
                        wallnumber = 0;
                }

                if (type == BARS36 || type == BARSGATEOPEN39 || type == BARSGATELOCKED37) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 43);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[43]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 43);
                } else {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE17);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[17]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 17);
                }

                // The starting height comes from the wall type stored at
                // gamepanel.wallgrid[grid_x][grid_y], the panel's current cell.
                barheight = gamepanel.thinwallfromtype_top[gamepanel.wallgrid[gamepanel.grid_x][gamepanel.grid_y]];

                // The low bit of traversed is cleared first, so TRAVERSED alone changes nothing.
                // Either sign lowers barheight by the step size: -8 and 8 both take off 8 / 4 /
                // 6.0, about 0.333. The / 4 is integer division, so -12 gives -3 and 12 gives 3
                // before the division by 6.
                if ((gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) < 0)
                    barheight = barheight + (gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) / 4 / 6.0f;

                if ((gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) > 0)
                    barheight = barheight - (gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) / 4 / 6.0f;

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // The wall is moved down by barheight and squashed to 1 - barheight in y; with
                // barheight 0 the scale is skipped.
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - barheight, z);
                if (barheight != 0)
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f - barheight, 1.0f);

                if (facing == 0) {
                    // Open gates and doors pass 1 as the second drawWall argument; bars, locked
                    // gates and locked doors pass 0.
                    if (type != BARS36 && type != BARSGATELOCKED37 && type != DOORLOCKED38)
                        mRenderer.drawWall(0, 1, 2, 1, 0, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 0, wallnumber, 1);

                    // A locked gate adds a texture 49 cube on the wall line and, in facings 0 and
                    // 2, a texture 27 card 0.525 further toward +z. Facings 1 and 3 draw only the
                    // cube.
                    if (type == BARSGATELOCKED37) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 49);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[49]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 49);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z - widthheightratio);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        mRenderer.drawCube(2, 0, -1, 0, 0, 0);

                        GLES20.glActiveTexture(GLES20.GL_TEXTURE27);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[27]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 27);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z - widthheightratio + 0.525f);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[27] * 1.0f, 1.0f, 1.0f);

                        mRenderer.drawCardLightEnabled(4, 0, 1, 2, 1, 0.0f);
                    }
                }

                if (facing == 2) {
                    if (type != BARS36 && type != BARSGATELOCKED37 && type != DOORLOCKED38)
                        mRenderer.drawWall(0, 1, 2, 1, 2, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 2, wallnumber, 1);

                    if (type == BARSGATELOCKED37) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 49);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[49]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 49);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z + widthheightratio);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        mRenderer.drawCube(2, 0, -1, 0, 0, 0);

                        GLES20.glActiveTexture(GLES20.GL_TEXTURE27);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[27]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 27);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z + widthheightratio + 0.525f);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[27] * 1.0f, 1.0f, 1.0f);

                        mRenderer.drawCardLightEnabled(4, 0, 1, 2, 1, 0.0f);
                    }
                }

                // Facings 3 and 1 put the lock cube at x plus or minus widthheightratio instead of
                // moving it along z.
                if (facing == 3) {
                    if (type != BARS36 && type != BARSGATELOCKED37 && type != DOORLOCKED38)
                        mRenderer.drawWall(0, 1, 2, 1, 3, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 3, wallnumber, 1);

                    if (type == BARSGATELOCKED37) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 49);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[49]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 49);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        mRenderer.drawCube(2, 0, -1, 0, 0, 0);
                    }
                }

                if (facing == 1) {
                    if (type != BARS36 && type != BARSGATELOCKED37 && type != DOORLOCKED38)
                        mRenderer.drawWall(0, 1, 2, 1, 1, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 1, wallnumber, 1);

                    if (type == BARSGATELOCKED37) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 49);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[49]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 49);

                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y, z);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        mRenderer.drawCube(2, 0, -1, 0, 0, 0);
                    }
                }
                break;

            // Rope: a texture 73 wall squashed to 0.06 high, then poles at the two corners on the
            // facing side.
            case 40:
                sideloc = gamepanel.grid_x;
                frontloc = gamepanel.grid_y;

                // alternate the wall pattern by grid parity
                if ((sideloc & 1) != 0) {
                    if ((frontloc & 1) == 0)
                        wallnumber = 0;
                    else
                        wallnumber = 1;
                } else {
                    if ((frontloc & 1) == 0)
                        wallnumber = 1;
                    else
                        wallnumber = 0;
                }

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 73);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[73]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 73);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 0.06f, 1.0f);

                if (facing == 0)
                    mRenderer.drawWall(-1, 0, 0, 0, 0, wallnumber, 1);

                if (facing == 2)
                    mRenderer.drawWall(-1, 0, 0, 0, 2, wallnumber, 1);

                if (facing == 3)
                    mRenderer.drawWall(-1, 0, 0, 0, 3, wallnumber, 1);

                if (facing == 1)
                    mRenderer.drawWall(-1, 0, 0, 0, 1, wallnumber, 1);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 4);

                // Each corner gets a pole when one of its two sides is the facing: facing 0 uses
                // the -z corners, 1 the -x corners, 2 the +z corners and 3 the +x corners.
                if (facing == 2 || facing == 1) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    // Each pole is a card 0.1 wide and 1.2 high, 0.8 below y, turned to face the
                    // viewer.
                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y - 0.8f, z + widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 1.2f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                }

                if (facing == 2 || facing == 3) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y - 0.8f, z + widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 1.2f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                }

                if (facing == 0 || facing == 1) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y - 0.8f, z - widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 1.2f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                }

                if (facing == 0 || facing == 3) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y - 0.8f, z - widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 1.2f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                }
                break;

            // Web: texture 20 cards placed by the wall type's top, with the faces picked by the
            // facebyte bits.
            case 41:
                // top is 1 minus the type's thin-wall top, and the card centre goes to y + top * 2
                // - 1: a top of 1 gives y + 1, and a top of 0.5 gives y.
                top = 1.0f - gamepanel.thinwallfromtype_top[gamepanel.wallgrid[gamepanel.grid_x][gamepanel.grid_y]];

                GLES20.glActiveTexture(GLES20.GL_TEXTURE20);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[20]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 20);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + top * 2.0f - 1.0f, z - widthheightratio + 1.0f);
                        // Each facebyte bit enables one side. The first card's turn is taken back
                        // after it is drawn, so the second card turns 270 degrees from the base.
                        if ((gamepanel.facebyte & WEST) == WEST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -90.0f, 0.0f, 1.0f, 0.0f);
                        }
                        if ((gamepanel.facebyte & EAST) == EAST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.0f, y + top * 2.0f - 1.0f, z);
                        // Facings 1 and 3 test NORTH and SOUTH instead of WEST and EAST, drawing
                        // the first card unturned and the second turned 180 degrees.
                        if ((gamepanel.facebyte & NORTH) == NORTH) {
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & SOUTH) == SOUTH) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + top * 2.0f - 1.0f, z + widthheightratio - 1.0f);
                        if ((gamepanel.facebyte & WEST) == WEST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -90.0f, 0.0f, 1.0f, 0.0f);
                        }
                        if ((gamepanel.facebyte & EAST) == EAST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.0f, y + top * 2.0f - 1.0f, z);
                        if ((gamepanel.facebyte & NORTH) == NORTH) {
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & SOUTH) == SOUTH) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    default:
                        break;
                }
                break;

            // Ship wheel: a tall texture 11 pole, 0.75 by 9 by 0.75, 0.9 below y at the facing
            // edge, then up to two texture 21 wheel cards chosen by facebyte.
            case 43:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE11);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[11]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 11);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.9f, z - widthheightratio);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y - 0.9f, z);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.9f, z + widthheightratio);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y - 0.9f, z);
                        break;
                    default:
                        break;
                }
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.75f, 9.0f, 0.75f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE21);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[21]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 21);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // Facings 0 and 2 test NORTH and SOUTH, and facings 1 and 3 test EAST and
                        // WEST. The cards sit 0.125 in from the edge.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z - widthheightratio + 0.125f);
                        if ((gamepanel.facebyte & NORTH) == NORTH) {
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                            // The first card's scale, and in facings 1 and 3 its turn, is taken
                            // back once it is drawn, so the second card is drawn at 0.8 and at its
                            // own angle.
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);
                        }
                        if ((gamepanel.facebyte & SOUTH) == SOUTH) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.125f, y, z);
                        if ((gamepanel.facebyte & EAST) == EAST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -270.0f, 0.0f, 1.0f, 0.0f);
                        }
                        if ((gamepanel.facebyte & WEST) == WEST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z + widthheightratio - 0.125f);
                        if ((gamepanel.facebyte & NORTH) == NORTH) {
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);
                        }
                        if ((gamepanel.facebyte & SOUTH) == SOUTH) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.125f, y, z);
                        if ((gamepanel.facebyte & EAST) == EAST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, -270.0f, 0.0f, 1.0f, 0.0f);
                        }
                        if ((gamepanel.facebyte & WEST) == WEST) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    default:
                        break;
                }
                break;

            // Hourglass: a texture 11 stand, 0.5 by 2 by 0.5, one unit below y, with a texture 37
            // card 0.5 above y turned to face the viewer.
            case 44:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE11);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[11]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 11);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - widthheightratio * 0.75f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio * 0.75f, y - 1.0f, z);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z + widthheightratio * 0.75f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio * 0.75f, y - 1.0f, z);
                        break;
                    default:
                        break;
                }

                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 2.0f, 0.5f);
                mRenderer.drawCube(2, 0, -1, 0, 0, 0);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.5f, z - 0.75f * widthheightratio);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f * widthheightratio, y + 0.5f, z);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.5f, z + 0.75f * widthheightratio);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.75f * widthheightratio, y + 0.5f, z);
                        break;
                    default:
                        break;
                }
                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);

                mRenderer.drawCardLightEnabled(2, 0, 0, 9, 2, 0.0f);
                break;

            // Coiled rope 45 and anchor 46 draw one texture 21 card, 1.5 below y, passing index 2
            // or 0 to the card call.
            case 45: case 46:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE21);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[21]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 21);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z - 0.625f * widthheightratio);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        if (type == COILEDROPE45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.625f * widthheightratio, y - 1.5f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == COILEDROPE45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z + 0.625f * widthheightratio);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == COILEDROPE45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 3:
                        // Facing 3 places the card at x + 1.25 rather than at an offset from
                        // widthheightratio.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.25f, y - 1.5f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == COILEDROPE45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    default:
                        break;
                }
                break;

            case 47:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 66);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[66]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 66);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // The card is placed at a fixed corner with a fixed 270 degree turn, whatever the
                // facing. Only the EAST bit of facebyte decides whether it is drawn.
                Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.375f, y + 0.75f, z + widthheightratio);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 3.0f * gamepanel.texture_widthratio[66], 3.0f, 1.0f);

                if ((gamepanel.facebyte & EAST) == EAST)
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                break;

            // Torch poles: cards 0.08 wide and 1.4 high, 0.6 below y at the corners on the facing
            // side, by the same corner rule as the rope, each with sparkles 0.85 above y.
            case 48:
                // 0.175 gives a sparkle spread of up to about 0.174.
                zhalfheight = 0.175f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE24);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 24);

                if (facing == 2 || facing == 1) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y - 0.6f, z + widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.08f, 1.4f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                    addsparkle(x - widthheightratio, y + 0.85f, z + widthheightratio);
                }

                if (facing == 2 || facing == 3) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y - 0.6f, z + widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.08f, 1.4f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                    addsparkle(x + widthheightratio, y + 0.85f, z + widthheightratio);
                }

                if (facing == 0 || facing == 1) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio, y - 0.6f, z - widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.08f, 1.4f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                    addsparkle(x - widthheightratio, y + 0.85f, z - widthheightratio);
                }

                if (facing == 0 || facing == 3) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio, y - 0.6f, z - widthheightratio);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.08f, 1.4f, 1.0f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                    addsparkle(x + widthheightratio, y + 0.85f, z - widthheightratio);
                }
                break;

            default:
                break;
        }
    }

	/**
	 * Draws a pickup, food item, skeleton or small prop for the given tag at (x, y, z); a tag not
	 * listed draws nothing. Like the other draw methods it rebuilds gamepanel.mModelMatrix for
	 * each part, and it may call addsparkle, which restores the shader handles before returning.
	 */
	void drawItem(float x, float y, float z, int tag) {
		itemshift_z = (float) (0.00125f * Math.cos(Math.toRadians(gamepanel.pangleF)));
		itemshift_x = -(float) (0.00125f * Math.sin(Math.toRadians(gamepanel.pangleF)));
		// facing direction of the camera, in quarter turns
		if (gamepanel.pangleF >= 315.0f || gamepanel.pangleF < 45.0f) {
			// pangleF is split into quarters around 0, 90, 180 and 270: 315 up to 45 gives 0, 45
			// up to 135 gives 3, 135 up to 225 gives 2, and the rest gives 1. At 100 degrees
			// testdir is 3. An angle below 0 or of 360 or more matches the first test and gives 0.
			testdir = 0;
		} else if (gamepanel.pangleF >= 45.0f && gamepanel.pangleF < 135.0f) {
			testdir = 3;
		} else if (gamepanel.pangleF >= 135.0f && gamepanel.pangleF < 225.0f) {
			testdir = 2;
		} else {
			testdir = 1;
		}

		switch (tag) {
		// Pedestal items: BREAD 3, PEDASTAL 8, TURKEY 10, ALE_N 11, KEYPEDASTAL 44 and the skulls
		// 133 and 134. All stand on the same texture 44 cube, one unit below y.
		case 3:
		case 8:
		case 10:
		case 11:
		case 44:
		case 133:
		case 134:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.75f, 2.0f, 0.75f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);
			// cube is (0.75,2.0,0.75)
			if (tag != SKULLTEETH && tag != SKULLNOTEETH) {
				// The key card sits 0.3 above y at 1.2 scale, 0.00125 toward -z.
				if (tag == KEYPEDASTAL) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 64);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[64]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 64);
					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.3f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f * gamepanel.texture_widthratio[64], 1.2f, 1.0f);
					mRenderer.drawCardLightEnabled(4, 0, 0, 2, 1, 0.0f);
				}
				// Bread and turkey use texture 59 with different indexes at 0.8 scale, 0.4 above
				// y; ale uses texture 32.
				if (tag == BREAD) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, 0, 7, 8, 2, 0.0f);
				}
				if (tag == TURKEY) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, 1, 0, 8, 2, 0.0f);
				}
				if (tag == ALE_N) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 32);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[32]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 32);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
				}
				// Among the non-skull tags, every one except the bare PEDASTAL gets sparkles 0.15
				// above y.
				if (tag != PEDASTAL) {
					zhalfheight = 0.5f;
					addsparkle(x, y + 0.15f, z - 0.00125f);
				}
			} else {
				Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
				Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
				Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
				Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.2f, z);
				Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
				// Quarters 0 and 1 show texture 90 with indexes 3 and 2, and quarter 2 shows index
				// 3 mirrored. Only quarter 3 tells the skulls apart: SKULLTEETH shows index 0 with
				// sparkles, SKULLNOTEETH index 1.
				switch (testdir) {
				case 0:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
					break;
				case 1:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardLightEnabled(4, 0, 2, 4, 1, 0.0f);
					break;
				case 2:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardMirrorLightEnabled(4, 0, 3, 4, 1, 0.0f);
					break;
				case 3:
					if (tag == SKULLTEETH) {

						GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
						GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
						mRenderer.drawCardLightEnabled(4, 0, 0, 4, 1, 0.0f);
						zhalfheight = 0.5f;

						addsparkle(x, y + 0.1f, z);

					}
					if (tag == SKULLNOTEETH) {
						GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
						GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
						mRenderer.drawCardLightEnabled(4, 0, 1, 4, 1, 0.0f);
					}
					break;
				}
			}
			break;
		// Altar tokens: a texture 44 pillar 3.6 high and 1.2 below y, then a texture 34 card 0.1
		// above y, with index 0 to 4 of 5 by tag. ALTARCENTER gets the pillar alone and no
		// sparkles.
		case 127:
		case 128:
		case 147:
		case 160:
		case 161:
		case 162: {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.2f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 3.6f, 1.0f);
			mRenderer.drawCube(4, 0, -1, 0, 0, 0);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 34);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[34]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 34);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y + 0.1f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			if (tag == ALTARBLOOD) {
				mRenderer.drawCardLightEnabled(4, 0, 0, 5, 1, 0.0f);
			}
			if (tag == ALTARHEART) {
				mRenderer.drawCardLightEnabled(4, 0, 1, 5, 1, 0.0f);
			}
			if (tag == ALTARSHIELD) {
				mRenderer.drawCardLightEnabled(4, 0, 2, 5, 1, 0.0f);
			}
			if (tag == ALTARFLOWER) {
				mRenderer.drawCardLightEnabled(4, 0, 3, 5, 1, 0.0f);
			}
			if (tag == ALTARTEAR) {
				mRenderer.drawCardLightEnabled(4, 0, 4, 5, 1, 0.0f);
			}
			if (tag != ALTARCENTER) {
				zhalfheight = 0.5f;
				addsparkle(x, cardy, z);
			}
			break;
		}
		// A texture 41 block 1.5 below y, with no card on it.
		case 24:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 41);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[41]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 41);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 1.0f, 0.8f);
			mRenderer.drawCube(2, 1, -1, 0, 0, 0);
			// cube is (0.8,1.0,0.8)

			break;
		// Skeleton items: a skeleton card and, for every tag but SKELETON_ITEM, a held item card
		// that swings with the frame count, plus sparkles that follow the swing.
		case 13:
		case 14:
		case 19:
		case 22:
		case 32:
		case 34:
		case 38:
		case 59:
		case 60:
		case 65:
		case 71:
		case 79:
		case 104:
		case 111:
		case 116:
		case 117:
		case 123:
		case 124:
		case 125:
		case 131:
		case 138:
		case 159:
		case 166:
			// flapping wing phase over a 120 frame cycle
			batwinglevel = gamepanel.updateruncount % 120;
			// The swing angle is 60 * cos of the phase: frame 0 gives 60 degrees, frame 30 gives 0
			// and frame 60 gives -60. The sparkle shift follows it: frame 0 gives x 0.5 and y 0,
			// and frame 30 gives x 0 and y -0.25.
			wingtimefactor_y = 60.0f * (float) Math.cos(batwinglevel * 2.0f * (float) Math.PI / 120);
			sparkleshift_x = 0.5f * (float) Math.cos(batwinglevel * 2.0f * (float) Math.PI / 120);
			sparkleshift_y = -0.25f * (float) Math.abs(Math.sin(batwinglevel * 2.0f * (float) Math.PI / 120));

			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[3]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 3);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// The skeleton card sits 2 * itemshift back along the view direction and the held card
			// 1 * itemshift, which keeps the two apart in depth.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - 2.0f * itemshift_x, y - 1.2f, z - 2.0f * itemshift_z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[3] * 0.8f, 0.8f, 1.0f);

			// SKELETON_ITEM shows index 1 of texture 3 and leaves the tag switch at once, with no
			// held card and no sparkles.
			if (tag == SKELETON_ITEM) {
				mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
				break;
			}
			mRenderer.drawCardLightEnabled(1, 0, 0, 2, 1, 0.0f);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			// The held card pivots. It is turned by wingtimefactor_y about the view axis and then
			// moved 0.39 down in the turned frame, so it swings about the point at y - 1.17 with
			// its centre 0.39 below that point.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - itemshift_x, y - 1.17f, z - itemshift_z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, wingtimefactor_y, 0.0f, 0.0f, 1.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, -0.39f, 0.0f);
			switch (tag) {
			case 13:
			case 19:
			case 22:
			case 34:

				// Armour ids 13, 19, 22 and 34 all show texture 58, 0.4 high.
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.4f * gamepanel.texture_widthratio[58], 0.4f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 58);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[58]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 58);

				// A non-zero CHARTYPE_STATS slot selects frame 0 instead of frame 1 here. The same
				// test picks between textures 50 and 94, and between 33 and 37, below.
				if (gamepanel.charstats[CHARTYPE_STATS] != 0) {
					mRenderer.drawCardLightEnabled(1, 0, 0, 2, 1, 0.0f);
				} else {

					mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
				}
				break;
			case 32:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.25f * gamepanel.texture_widthratio[64], 0.25f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 64);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[64]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 64);
				mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
			// SKELETONCRYSTAL_ITEM shows texture 59 with index 3 at 0.1 scale.
			case 125:

				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.10f, 0.10f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

				mRenderer.drawCardLightEnabled(1, 1, 3, 8, 2, 0.0f);
				break;
			case 38:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 1, 8, 2, 0.0f);
				break;
			case 59:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.2f, 0.2f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

				mRenderer.drawCardLightEnabled(1, 0, 5, 8, 2, 0.0f);
				break;
			case 60:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 6, 8, 2, 0.0f);
				break;
			case 71:
			case 79:
			case 65:
			case 104:
				// Swords pick their texture by CHARTYPE_STATS. With texture 50, 65, 71 and 79 show
				// indexes 0, 1 and 2, and 104 repeats 2; with texture 94 all four draw the same
				// card.
				if (gamepanel.charstats[CHARTYPE_STATS] != 0) {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f * gamepanel.texture_widthratio[50], 0.6f,
							1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 50);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[50]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 50);

					switch (tag) {
					case 71:
						mRenderer.drawCardLightEnabled(1, 0, 1, 3, 1, 0.0f);
						break;
					case 79:
						mRenderer.drawCardLightEnabled(1, 0, 2, 3, 1, 0.0f);
						break;
					case 65:
						mRenderer.drawCardLightEnabled(1, 0, 0, 3, 1, 0.0f);
						break;
					case 104:
						mRenderer.drawCardLightEnabled(1, 0, 2, 3, 1, 0.0f);
						break;
					}
				} else {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f * gamepanel.texture_widthratio[94], 0.6f,
							1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 94);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[94]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 94);

					switch (tag) {
					case 71:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 79:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 65:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 104:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					}
				}
				break;
			case 111:
			case 116:
			case 117:
			case 124:
				// Bows use texture 33 at 0.7 scale, or texture 37 with index 4 at 0.6 scale.
				if (gamepanel.charstats[CHARTYPE_STATS] != 0) {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.7f * gamepanel.texture_widthratio[33], 0.7f,
							1.0f);

					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 33);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[33]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 33);
					mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
				} else {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 0.6f, 1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);
					mRenderer.drawCardLightEnabled(2, 1, 4, 9, 2, 0.0f);
				}
				break;
			case 131:
			case 159:
				// Dragon ring 131 and amulet 159 show the same index 3 of texture 59 at 0.05
				// scale.
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.05f, 0.05f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 3, 8, 2, 0.0f);
				break;
			case 138:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 0.1f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 2, 8, 2, 0.0f);
				break;
			case 166:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 4, 8, 2, 0.0f);
				break;

			}

			// The sparkles spread up to 0.5 and are centred 1.5 below y, half an itemshift back.
			// addsparkle also applies the swing shift set above and then clears it.
			zhalfheight = 0.5f;

			addsparkle(x - itemshift_x / 2.0f, y - 1.5f, z - itemshift_z / 2.0f);
			break;
		// Smashed barrel: texture 63 drawn with drawCardTopLightEnabled 1.875 below y, scaled 0.8
		// in x by its width ratio and 0.8 in z.
		case 9:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 63);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[63]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 63);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.875f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f * gamepanel.texture_widthratio[63], 1.0f, 0.8f);

			mRenderer.drawCardTopLightEnabled();

			break;
		// GRAVESTONE0_ITEM 23: a texture 89 card 1.5 below y that is not turned toward the viewer.
		case 23:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			// The NORTH and SOUTH bits of facebyte each add one face, and both may be drawn. The
			// second face is rotated 180 degrees in place after the first, using the same matrix.
			if ((gamepanel.facebyte & NORTH) == NORTH) {
				mRenderer.drawCardLightEnabled(2, 0, 5, 8, 1, 0.0f);
			}
			if ((gamepanel.facebyte & SOUTH) == SOUTH) {
				// opposite face
				Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
				mRenderer.drawCardLightEnabled(2, 0, 5, 8, 1, 0.0f);
			}
			break;
		// Gravestones 25 and 26 draw texture 40 with drawCardTopLightEnabled 1.75 below y, scaled
		// 2 in z; GRAVESTONE3_ITEM is turned 180 degrees first.
		case 25:
		case 26:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 40);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[40]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 40);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.75f, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, tag == GRAVESTONE3_ITEM ? 180 : 0, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[40] * 2.0f, 1.0f, 2.0f);
			mRenderer.drawCardTopLightEnabled();
			break;
		// Gold: a texture 59 card at 0.2 scale, 1.8 below y, with sparkles at the same point.
		case 33: {
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y - 1.8f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.2f, 0.2f, 1.0f);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			mRenderer.drawCardLightEnabled(1, 0, 0, 8, 2, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, cardy, z);
			break;
		}
		// DRAGONSKULL_S: texture 4, one unit below y and 1.5 toward +z, turned to face the viewer.
		case 35:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[4]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 4);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z + 1.5f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[4] * 1.0f, 1.0f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			break;
		// Barrel: texture 32 at 0.8 scale, 0.8 below y.
		case 126:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 32);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[32]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 32);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.8f, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f * gamepanel.texture_widthratio[32], 0.8f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			break;
		// Crystal: texture 28 at 0.1 scale, 1.9 below y and 0.00125 toward -z, with sparkles on
		// the card.
		case 135: {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE28);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[28]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 28);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y - 1.9f;
			float cardz = z - 0.00125f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, cardz);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.1f, 0.1f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, cardy, cardz);
			break;
		}
		// Stove: a texture 52 box and chimney, then a fire card from texture 59.
		case 50:

			// Fire strip slice from the frame count: frame 37 gives 37 % 10 / 10 = 0.7 for
			// firebottom and 0.8 for firetop.
			firebottom = (float) (gamepanel.updateruncount % 10) / 10.0f;
			firetop = firebottom + 1.0f / 10.0f;

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 52);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[52]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 52);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// The box is 1 by 1 by 0.8, one unit below y and 0.8 toward -z; the chimney is 0.4 by
			// 2 by 0.4, one unit above y and 0.9 toward -z.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.8f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 0.8f);

			mRenderer.drawCube(1, 3, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 1.0f, z - 0.9f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.4f, 2.0f, 0.4f);

			mRenderer.drawCube(1, 3, -1, 0, 0, 0);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// The fire card is 1.2 wide and 0.5 high at z - 0.5975, and is not turned toward the
			// viewer.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.5975f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 0.5f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 1, 1, 8, 2, 1.0f);

			break;
		// Table: texture 51 legs set 0.6 in from each corner of the cell, 0.3 by 1.4 by 0.3 at y -
		// 1.4, and a top 0.3 thick at y - 0.6.
		case 67: {
			// four legs and a top
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// legy here is a local that hides the field of the same name inside this case.
			float legx = x - widthheightratio + 0.6f;
			float legy = y - 2.0f + 0.6f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, legx, legy, widthheightratio + z - 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.6f, legy,
					z - widthheightratio + 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + x - 0.6f, legy,
					widthheightratio + z - 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + x - 0.6f, legy,
					z - widthheightratio + 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.6f, z);
			// The top spans widthheightratio - 0.3 in x and z.
			Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio - 0.3f, 0.3f, widthheightratio - 0.3f);
			mRenderer.drawCube(1, 2, -1, 0, 0, 0);
			break;
		}
		// Campfire: texture 59 one unit below y, turned to face the viewer, with the same card
		// call as the stove's fire.
		case 85:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.00125f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 1, 1, 8, 2, 1.0f);
			break;
		// Pitch: a texture 89 card at 0.2 scale 1.8 below y, with sparkles 1.95 below y.
		case 157:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.8f, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[38] * 0.2f, 0.2f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 0, 4, 8, 1, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, y - 1.95f, z);
			break;
		// Save cards: texture 37 drawn 0.6 above y, turning once every 240 frames.
		case 154:
		case 155: {
			// one full turn every 240 frames, card flips every half turn
			int spinframe = gamepanel.updateruncount % 240;
			// wallnumber is (spinframe + 60) / 120 % 2: frames 0 to 59 give 0, 60 to 179 give 1,
			// and 180 to 239 give 0. The face changes at frames 60 and 180, a quarter and three
			// quarters of the turn; frame 100 gives 160 / 120 = 1.
			wallnumber = (spinframe + 60) / 120 % 2;

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.6f, z);
			// The turn is spinframe * 1.5 degrees. Together with the -pangleF turn, it turns the
			// card relative to the viewer, so 60 frames make 90 degrees.
			Matrix.rotateM(gamepanel.mModelMatrix, 0, spinframe * 360.0f / 240, 0.0f, 1.0f, 0.0f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);
			switch (wallnumber) {
			case 0:
				// RECOVER_X and RECOVER_Y matching grid_x and grid_y selects frame 3
				// instead of frame 4.
				if (gamepanel.charstats[RECOVER_X] == gamepanel.grid_x
						&& gamepanel.charstats[RECOVER_Y] == gamepanel.grid_y) {

					mRenderer.drawCardLightEnabled(1, 1, 3, 9, 2, 0.0f);
				} else {

					mRenderer.drawCardLightEnabled(1, 1, 4, 9, 2, 0.0f);
				}
				break;

			case 1:
				// The middle half of the turn adds 180 degrees and uses the mirrored card call.
				Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
				if (gamepanel.charstats[RECOVER_X] == gamepanel.grid_x
						&& gamepanel.charstats[RECOVER_Y] == gamepanel.grid_y) {

					mRenderer.drawCardMirrorLightEnabled(2, 1, 3, 9, 2, 0.0f);
				} else {

					mRenderer.drawCardMirrorLightEnabled(2, 1, 4, 9, 2, 0.0f);
				}
				break;
			}

			break;
		}

		}

	}

    /**@brief generator parameters */
    int genside; //chance of rejecting a square whose side neighbour is already open
    int dens; // chance of replacing the newest pending square instead of adding another one
    int thru; //chance of rejecting a square whose neighbour straight ahead is already open
    int diag; // chance of rejecting a square that would touch an open square diagonally

    /**
     * Math.random is below 1, so this returns 0 to x - 1 for x above 0, and 0 for x of 0. generate
     * only calls it with the pending size while the list is not empty.
     */
    int rint(int x) {
        return (int) (Math.random() * x);
    }
    /**
     * True with a chance of map_probability in 100: 70 gives 70 percent, 100 or more is always
     * true, and 0 or less is never true.
     */
    boolean prob(int map_probability)
    {
        return rint(100) < map_probability;
    }

    /** Steps from the given square in the given direction and opens the new square
     * unless the neighbourhood checks or the maze bounds reject it
     *
     * @param mX2 current x position
     * @param mY2 current y position
     * @param gOnDir direction (1 = +x, 2 = -y, 4 = -x, 8 = +y)
     * @return true if the new square was opened */
    boolean tryDir(int mX2, int mY2, int gOnDir)
    {
        // mX2 and mY2 are local copies, so the caller's Sqr keeps its position; each case steps
        // them onto the new square.
        switch(gOnDir)
        {
            case 1:
            {
                // Direction 1 steps to x + 1. Each check asks about a neighbour of the new square;
                // an index outside the maze fails the bounds test and never causes a rejection.
                mX2++;
                // With chance thru, the step is refused if the square beyond it, two columns on
                // from the start, is already open.
                if (prob(thru))
                {
                    if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false;
                }
                // With chance genside, checked once for each side, the step is refused if the
                // square beside the new one, at y - 1 or y + 1, is already open.
                if (prob(genside)) if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false;
                if (prob(genside)) if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false;
                // If the squares ahead and beside are both unvisited, then with chance diag the
                // step is refused when the diagonal square between them is open, which would leave
                // the new square touching an opening only at a corner.
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2+1][mY2-1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2+1][mY2+1]!= 1) return false;
                break;
            }
            case 2:
            {
                // Direction 2 steps to y - 1, with the same three kinds of check turned to face
                // -y.
                mY2--;
                if (prob(thru))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2-1][mY2-1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2+1][mY2-1]!= 1) return false;
                break;
            }
            case 4:
            {
                // Direction 4 steps to x - 1, with the checks turned to face -x.
                mX2--;
                if (prob(thru))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2-1][mY2-1]!= 1) return false;
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2-1][mY2+1]!= 1) return false;
                break;
            }
            case 8:
            {
                // Direction 8 steps to y + 1, with the checks turned to face +y.
                mY2++;
                if (prob(thru))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2-1][mY2+1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2+1][mY2+1]!= 1) return false;
                break;
            }
        }
        // The first square to reach the exit spot becomes the finish: column mazeWidth - 1 at row
        // 1 when mmn is 1, or row 57 when mmn is 0. It is opened but not added to pending, so no
        // path grows out of it, and the border rule below does not apply to it.
        if ((mainmazenumber == 1 && finishX < 0 && mX2 == mazeWidth - 1 && mY2 == 1) || (mainmazenumber == 0 && finishX < 0 && mX2 == mazeWidth - 1 && mY2 == 57))
        { finishX = mX2; finishY = mY2;
        }
        else
        {
            // Border squares are refused: x must be 1 to mazeWidth - 2 and y 1 to mazeHeight - 2,
            // so with mazeWidth 66 only columns 1 to 64 can open. A refused square stays marked as
            // unvisited.
            if (mX2 <= 0 || mX2 >= mazeWidth - 1 || mY2 <= 0 || mY2 >= mazeHeight - 1) return false;
            // These flags record which neighbours of the new square are still unvisited; they
            // become its four options in pending.
            boolean unLeft = (mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1;
            boolean unRight = (mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1;
            boolean unTop = (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1;
            boolean unBot = (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1;

            // Sqr's constructor takes the flags as top, bottom, left, right. So unBot (the y - 1
            // neighbour) becomes t, which select turns into direction 2, and unTop (y + 1) becomes
            // b, direction 8.
            Sqr genElement = new Sqr(mX2, mY2, gOnDir, unBot, unTop, unLeft, unRight);

            // Once more than 10 squares are pending, the new square overwrites the newest one with
            // chance dens instead of growing the list; with dens 0 this never happens.
            if(pending.size() > 10 && prob(dens)) // higher dens replaces the newest pending square more often
                pending.setElementAt(genElement, pending.size()-1); //replace the last one
            else pending.addElement(genElement);
        }

        // Reached only when no check refused the step, the exit case included.
        gengrid[mX2][mY2] = 0; // mark as open
        return true;
    }

    //draws 16 randomly placed sparkle points around the given position
    void addsparkle(float sparkle_x, float sparkle_y, float sparkle_z)
    {
        // switch to the point shader
        GLES20.glUseProgram(mRenderer.mPointProgramHandle);
        // The point program's matrix uniform location is stored in mMVMatrixHandle, which the loop
        // uploads to; mMVMatrixHandle is looked up again for the cube program at the end.
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mPointProgramHandle, "u_MVPMatrix");
        mRenderer.mPositionHandle = GLES20.glGetAttribLocation(mRenderer.mPointProgramHandle, "a_Position");

        // 16 points per call, each placed by its own random angles and distance.
        for(int iPoint = 0; iPoint < 16; iPoint++) {
            // Calculate position of the point. Rotate randomly and then push it out by a random distance.
            float bias = rand.nextInt(128) / (float) 128 * zhalfheight;
            // Three angles from 0 to 359 degrees, applied about y, z and x in turn.
            int x = rand.nextInt(360);
            int y = rand.nextInt(360);
            int z = rand.nextInt(360);

            // mLightModelMatrix is rebuilt for each point in the same order as a card's matrix:
            // push back by nearF, turn by pangleF, move to the sparkle centre, turn back by
            // -pangleF.
            Matrix.setIdentityM(mRenderer.mLightModelMatrix, 0);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF); //move to point of view
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f); //align to point of view
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, sparkle_x, sparkle_y, sparkle_z); //move to the sparkle position
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f); // rotate perpendicular to the direction from pov
            // The shift from a swinging item moves the whole burst with it. It comes after the
            // -pangleF turn, so it runs across the screen rather than along a world axis.
            if(sparkleshift_x != 0 || sparkleshift_y != 0) Matrix.translateM(mRenderer.mLightModelMatrix, 0, sparkleshift_x, sparkleshift_y, 0.0f); //apply movement
            // The random turns pick a direction, and the move along x after them pushes the point
            // out that way by bias, plus a fixed 0.05 / 8 = 0.00625 along z.
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, y, 0.0f, 1.0f, 0.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, z, 0.0f, 0.0f, 1.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, x, 1.0f, 0.0f, 0.0f);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, bias, 0.0f, 0.05f/8);
            // The point's world and eye space positions are worked out from mLightPosInModelSpace
            // into the renderer's arrays.
            Matrix.multiplyMV(mRenderer.mLightPosInWorldSpace, 0, mRenderer.mLightModelMatrix, 0, mRenderer.mLightPosInModelSpace, 0);
            Matrix.multiplyMV(mRenderer.mLightPosInEyeSpace, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightPosInWorldSpace, 0);

            // Pass in the point position.
            GLES20.glVertexAttrib3f(mRenderer.mPositionHandle, mRenderer.mLightPosInModelSpace[0], mRenderer.mLightPosInModelSpace[1], mRenderer.mLightPosInModelSpace[2]);

            // Pass in the combined matrix.
            GLES20.glDisableVertexAttribArray(mRenderer.mPositionHandle);
            // The point reaches the shader as the constant a_Position set just above, since its
            // attribute array is switched off. This product and the one below give the full matrix
            // that places it.
            Matrix.multiplyMM(mRenderer.mMVMatrix, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightModelMatrix, 0);
            // The projection is applied last to the view-model product in mMVMatrix; multiplyMM's
            // result must not overlap an operand.
            Matrix.multiplyMM(mRenderer.mMVPMatrix, 0, mRenderer.mProjectionMatrix, 0, mRenderer.mMVMatrix, 0);
            // Uploaded through the location fetched from the point program at the top.
            GLES20.glUniformMatrix4fv(mRenderer.mMVMatrixHandle, 1, false, mRenderer.mMVPMatrix, 0);
            // One point per draw call.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
        }
        // The shift applies to one burst only, so it is cleared here for the next caller.
        if(sparkleshift_x != 0 || sparkleshift_y != 0) {
            sparkleshift_x = 0;
            sparkleshift_y = 0;
        }
        // Switching back to the main program and looking up every handle again lets the draws
        // after a sparkle keep binding textures and matrices. gamepanel.mTextureUniformHandle in
        // particular is the uniform every texture bind in these methods writes to.
        GLES20.glUseProgram(mRenderer.mProgramHandle);//reinstate the cube shaders
        mRenderer.mMVPMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVPMatrix"); //reset the updated locations
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVMatrix");
        mRenderer.mLightPosHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_LightPos");
        gamepanel.mTextureUniformHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_Texture");
        mRenderer.mPositionHandle  = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Position");
        mRenderer.mColorHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Color");
        mRenderer.mNormalHandle  = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Normal");
        mRenderer.mTextureCoordinateHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_TexCoordinate");
    }

    //vector and class to store the squares in generate maze
    class Sqr
    {
        /**
         * Square position in the maze grid.
         */
        int x;
        int y;
        /**
         * Direction the square was entered by, in tryDir's codes 1, 2, 4 and 8; select prefers it
         * when asked to.
         */
        int dir;
        /**
         * t, l, b and r say whether the neighbour on that side was unvisited when the square was
         * made: t is the y - 1 side (direction 2), b the y + 1 side (8), l the x - 1 side (4) and
         * r the x + 1 side (1). select clears a flag when it hands out that direction, so each
         * side is tried at most once.
         */
        boolean t;
        boolean l;
        boolean b;
        boolean r;
        Sqr(int xp, int yp, int dirp, boolean tp, boolean bp, boolean lp, boolean rp) //constructor
        {
            x = xp;
            y = yp;
            dir = dirp;
            t = tp;
            b = bp;
            l = lp;
            r = rp;
        }
        /**
         * Number of sides not yet tried, from 0 to 4.
         */
        int open()
        {
            return (t ? 1 : 0)
                 + (b ? 1 : 0)
                 + (r ? 1 : 0)
                 + (l ? 1 : 0);
        }
        /**
         * Returns one untried direction and marks it tried. With useDir and the entry side still
         * untried, the entry direction is returned. Otherwise options, from 0 to open() - 1,
         * counts through the set flags in the order t, b, r, l. Example: t clear, b, r and l set,
         * options 1: b brings options to 0 and r to -1, so 1 (+x) is returned.
         */
        int select(int options, boolean useDir)
        {   // keep going in the previous direction if that side is still open
            if (useDir)
            {   switch (dir)
                {   case 4:
                        if (l)
                        {   l=false;
                            // The flag is cleared before returning, so this side is not offered
                            // again.
                            return dir;
                        }
                        break;
                    case 1:
                        if (r)
                        {   r=false;
                            return dir;
                        }
                        break;
                    case 2:
                        if (t)
                        {   t=false;
                            return dir;
                        }
                        break;
                    case 8:
                        if (b)
                        {   b=false;
                            return dir;
                        }
                }
            }

            // Each set flag passed lowers options by one, and the flag at which it drops below 0
            // is the one chosen.
            if (t)
            {   if (--options < 0)
                {   t=false;
                    return 2;
                }
            }

            if (b)
            {   if (--options < 0)
                {   b=false;
                    return 8;
                }
            }

            if (r)
            {   if (--options < 0)
                {   r=false;
                    return 1;
                }
            }

            // Reached when t, b and r did not use up options. While callers keep options below
            // open(), the flag chosen here is l.
            l=false;
            return 4;
        }
    }

/**
 * Carves a maze of wallwidth by wallheight wall masks by a random walk from column 0, row ystart,
 * restarting from a visited square whenever it gets stuck, then joins some walls and copies the
 * result into gamepanel.wallside from column xstart. All randomness comes from
 * gamepanel.randbuild, so the same sequence from it gives the same walls.
 */
synchronized void generate_wall( int wallwidth,
                          int wallheight,
                          int xstart,
                          int ystart )
{
    // a side is comprised only of walls, therefore it uses a special generation algorithm
    // bits of a square: 1 = wall towards y-1, 2 = towards x+1, 4 = towards y+1, 8 = towards x-1
    byte wallgrid[][] = gengrid = new byte[wallwidth][wallheight];
    // finishX -1 means no exit yet; the walk sets it the first time it meets the right edge.
    finishX = -1;
    startX = -1;

    // i counts the steps left; the loop runs i - 1 times, at most one new square per pass.
    int i = wallwidth*wallheight;
    // For a 20 by 10 side, i is 200 and restartlimit is 25, so only in the last 25 steps does a
    // restart scan for an unvisited square instead of picking a random visited one.
    int restartlimit = i / 8; // below this many remaining steps, restart next to the first unvisited square

    // 0xf, all four walls standing, is also the mark of an unvisited square.
    for (int xs = wallwidth; --xs >= 0; )
    {	for (int ys=wallheight; --ys >= 0; )
        {	wallgrid[xs][ys] = 0xf;
        }

    }

    startX = 0;
    startY = ystart;
    // 7 is 1 + 2 + 4, so the start square has its x - 1 wall open, as it is entered from direction
    // 8.
    int walls = 7;      // walls of the current square
    // fromdir 8 says the start was entered from its x - 1 side, which matches the open bit in
    // walls.
    int fromdir = 8;    // side the walker came in from
    int dx = 0;         // current x, ystart is the current y

    while (--i > 0)
    {	int rx = gamepanel.randbuild.nextInt(3);
        boolean givenup = false;
        boolean found = false;
        int wx = 0;
        int wy = 0;
        // Up to three turns are tried before the walk gives up on this square.
        int triesleft = 3;
        int s1;
        byte s2;

        do
        {	int turn = rx + 1;
            // This rotates the 4-bit side mask left by turn, which is 1 to 3, so s1 is never the
            // side we came in from. For example, fromdir 8 with turn 1 gives 16, which folds back to
            // 1.
            s1 = fromdir<<turn;
            // Only single bits reach this point, so values from 16 to 64 fold back to 1 to 4 and
            // the rotation stays within the four sides: fromdir 4 with turn 3 gives 32, folded to
            // 2.
            if (s1 > 15)
            {	s1 >>= 4;
            }
            // dir is reused after a restart to find the first open side of the new start square.
            int dir = 1;
            // s2 is the neighbour's mask in the chosen direction, or 0 off the edge, so an edge
            // never looks unvisited.
            switch (s1)
            {   case 1:
                    if (ystart > 0)
                    {	wx = dx;
                        wy = ystart-1;
                        s2 = wallgrid[dx][wy];
                    }
                    else
                    {   s2 = 0;
                    }
                    break;
                case 2:
                    if (dx < wallwidth-1)
                    {	wx = dx+1;
                        wy = ystart;
                        s2 = wallgrid[wx][ystart];
                    }
                    else
                    {   if (finishX < 0)
                        {	// first time the right edge is reached: the exit goes here
                            // The first time the walk meets the right edge, this square becomes
                            // the exit: found clears its x + 1 wall below, and givenup makes the
                            // walk restart.
                            finishX = dx;
                            finishY = ystart;
                            givenup = true;
                            found = true;
                        }
                        s2 = 0;
                    }
                    break;
                case 4:
                    if (ystart < wallheight-1)
                    {	wx = dx;
                        wy = ystart+1;
                        s2 = wallgrid[dx][wy];
                    }
                    else
                    {   s2 = 0;
                    }
                    break;
                case 8:
                    if (dx > 0)
                    {	wx = dx-1;
                        wy = ystart;
                        s2 = wallgrid[wx][ystart];
                    }
                    else
                    {   s2 = 0;
                    }
                    break;
                default:
                    s2 = 0;
            } // end switch (s1)

            // An unvisited neighbour, with mask 0xf, is taken; otherwise the next turn is tried.
            if (!found)
            {	if (s2 == 0xf)
                {	found = true;
                }
                else if (--triesleft > 0)
                {	rx = turn % 3;
                }
                else
                {	givenup = true;
                }
            }

            if (found || givenup)
            {
                // The current square is stored with the chosen side opened if a way on was found,
                // or with its walls unchanged if it is a dead end.
                wallgrid[dx][ystart] = (byte)(found ? walls & ~s1 : walls);
                if (givenup)
                {	// we've got nowhere else to go.
                    // we need a new start square.
                    byte startparam;

                    // Near the end, the restart scans columns from 0 for the first unvisited
                    // square with a visited neighbour and starts from that neighbour; earlier it
                    // picks a visited square at random.
                    if (i < restartlimit)
                    {	// start from a visited square next to the first unvisited one
                        startparam = 0xf;
                        int xs = 0;
                    search:
                        while (true)
                        {   if (xs >= wallwidth)
                            {   dx = xs;
                                break;
                            }
                            for (ystart = 0; ystart < wallheight; ystart++)
                            {	if (wallgrid[xs][ystart] == 0xf)
                                {   int neighbour = gamepanel.randbuild.nextInt(4);

                                    // The four neighbours are tried in order from a random one,
                                    // wrapping with & 3.
                                    for (int c = 4; --c >= 0; )
                                    {	neighbour = (neighbour + 1) & 3;
                                        switch (neighbour)
                                        {   case 0: dx = xs-1; wy = ystart; break;
                                            case 1: dx = xs+1; wy = ystart; break;
                                            case 2: dx = xs; wy = ystart-1; break;
                                            default: dx = xs; wy = ystart+1; break;
                                        }
                                        // Off-grid neighbours are skipped; a visited one ends the
                                        // search and becomes the new start.
                                        if (dx >= 0 && dx < wallwidth && wy >= 0 && wy < wallheight)
                                        {   startparam = wallgrid[dx][wy];
                                            if (startparam != 0xf)
                                            {	wx = dx;
                                                ystart = wy;
                                                break search;
                                            }
                                        }
                                        wx = dx;
                                    }
                                } // end if wallgrid == 0xf
                            }
                            xs++;
                        }
                        if (startparam == 0xf)
                        {   // we didn't find anywhere to start from -- so we really have finished now...
                            break;
                        }
                    }
                    else
                    {   // pick a visited square at random
                        // At least the square stored just above is visited, so this search ends.
                        do
                        {	dx = gamepanel.randbuild.nextInt(wallwidth);
                            ystart = gamepanel.randbuild.nextInt(wallheight);
                            startparam = wallgrid[dx][ystart];
                        } while (startparam == 0xf);
                    }

                    // first open side of the new start square
                    for (; (dir&startparam)!=0; dir <<= 1)
                    {
                    }

                    // After the loop above, dir is the lowest side bit clear in startparam, the
                    // first open side of the new start: startparam 11 (8 + 2 + 1) gives 4. That
                    // side becomes fromdir, so the walk does not turn straight back through it.
                    rx = gamepanel.randbuild.nextInt(3);
                    walls = startparam;
                    triesleft = 3;
                    fromdir = dir;
                    givenup = false;
                    found = false;
                } // if given up
            }
        } while (!found);

        // step into the neighbour and open its wall back towards the square we came from
        dx = wx;
        ystart = wy;
        // Turning s1 by two quarter turns gives the side of the new square that faces back: s1 2
        // (x + 1) gives 8 (x - 1), and s1 4 gives 16, folded to 1.
        fromdir = s1 << 2;
        if (fromdir > 15)
        {   fromdir >>= 4;
        }
        // walls becomes s2 with the wall back toward the old square opened; for an unvisited
        // neighbour that is 15 minus fromdir.
        walls = s2 & ~fromdir;
    } // end while (--i > 0)

    // If the walk never met the right edge, the exit is opened in the x + 1 wall of the last
    // column's first row.
    if (finishX < 0)
    {   wallgrid[wallwidth-1][0] &= ~2;
    }

    // Merge pass over every square. Pairs of x + 1 walls in neighbouring columns, and squares in
    // the first or next-to-last column that have an x + 1 wall, lose the wall between them and
    // their right neighbour.
    for (int x=0; x<wallwidth; x++)
    {	for (int y=0; y<wallheight; y++)
        {	if (x < wallwidth-1
            &&  (((wallgrid[x][y] & 2)==2
                 && (wallgrid[x+1][y] & 2)==2)
                 || (x==0 && (wallgrid[x][y] & 2)==2
                 ||(x==wallwidth-2) && ((wallgrid[x][y] & 2)==2))))
            {   // replace 2 individual walls by a single wall
                // Bit 2 of this square and bit 8 of its right neighbour are the same wall seen
                // from each side, so both are cleared together.
                wallgrid[x][y] &= ~2;
                wallgrid[x+1][y] &= ~8;
            }

            // The same rule for y + 1 walls, bits 4 and 1, with the first and next-to-last rows.
            if (y<wallheight-1
            &&  (((wallgrid[x][y] & 4)==4
                 && (wallgrid[x][y+1] & 4)==4)
                 || (y==0 && (wallgrid[x][y] & 4)==4)
                 || (y==wallheight-2) && ((wallgrid[x][y] & 4)==4)))
            {   // replace 2 individual walls by a single wall
                // Bits 4 and 1 name the wall between this square and the one at y + 1.
                wallgrid[x][y] &= ~4;
                wallgrid[x][y+1] &= ~1;
            }
        }
    }

    // Copied column by column into gamepanel.wallside at x + xstart; rows are not offset.
    for (int x=0; x<wallwidth; x++)
    {   for (int y=0; y<wallheight; y++)
        {	gamepanel.wallside[x+xstart][y] = wallgrid[x][y];
        }
    }

}

/**
 * Builds one maze of wide by high squares by growing paths from column 0, row 7 through the
 * pending list, then copies its inner rows into gamepanel.gamegrid from column xstart. _side
 * replaces genside for this call and later ones, and mmn chooses the exit row in tryDir. The maze
 * comes from Math.random, so it differs on each run.
 */
synchronized void generate( boolean solved,
                            int wide,       //width
                            int high,       //height
                            int _side,
                            int xstart,     //x offset of this maze in the game grid
                            int mmn )       //mmn - main maze number
{
    // maze_bits and gengrid are the same new array, so tryDir's writes land in maze_bits.
    byte maze_bits[][] = gengrid = new byte[wide][high];

    mainmazenumber = mmn;

    // Make a note of the size of the new maze
    mazeWidth = wide;
    mazeHeight = high;
    genside = _side;

    //every square starts out unvisited
    for (int xs = wide; --xs >= 0; )
    {   for (int ys = high; --ys >= 0; )
        {   maze_bits[xs][ys] = 1;
        }
    }

    // The whole maze is marked as rewritten.
    minYdirty = minXdirty = 0;
    // lastX, wide - 1, is used only by the copy below.
    int lastX = maxXdirty = wide - 1;
    int lastY = high - 1;
    maxYdirty = lastY;
    // No exit yet; tryDir sets finishX and finishY when a path first reaches the exit spot.
    finishX = -1;
    startX = -1;

    //keep all the squares still to be expanded in a java vector -> pending
    pending = new Vector();

    startX = 0;
    // The start is fixed at column 0, row 7, whatever the maze size.
    startY = 7;

    //...and put the start point in
    maze_bits[startX][startY] = 0;
    // The start square has only its r flag set and direction 2. Its one option is +x, so the first
    // step goes to (1, 7), and since open() is 1 the start leaves pending on that first pass.
    pending.addElement(new Sqr(startX, startY, 2, false, false, false, true));

    // Runs until every pending square has used up its options; each pass drops a square, tries one
    // side of it, or both.
    while(!pending.isEmpty())
        //this is the loop that builds the actual maze path - at the end of it maze_bits is all filled with data.
    {
        // With strt 70, seven passes in ten take the newest square and the rest a random one.
        int ind = prob(strt) ? (pending.size()-1) : rint(pending.size()); //the most recently added square or a random one
        // Elements come back as Object and are cast to Sqr.
        Sqr s = (Sqr)pending.elementAt(ind);

        // o counts untried sides, not current neighbours; tryDir checks the grid again when a side
        // is tried.
        int o = s.open(); //returns number of possible directions

        //drop squares with at most one option left, and sometimes others once the list is long
        if (o <= 1 || (pending.size()>10 && prob(dens)))
        {   //take it off the 'to-do' list
            // s is still held after removal, so it can try its last side below.
            pending.removeElementAt(ind);
        }

        //if this square has an open direction, pick one (with bias) and try it
        if (o > 0)
        {   tryDir(s.x, s.y, s.select(rint(o), prob(sdir)));
        }
    }

    // copy the inner rows into the game grid;
    // wider mazes are cut to 64 columns, leaving out the first one
    if (wide <= 64)
    {
        // Rows 1 to high - 2 go to game rows 0 to high - 3, leaving out the first and last maze
        // rows; with high 66 that is game rows 0 to 63. Rows at or past gridHeight are skipped.
        for (int my = 1; my < lastY; my++)
        {	int gy = (my-1);
            if (gy >= gridHeight)
            {   continue;
            }
            // Every column is copied, from lastX down to 0, to game column mx + xstart; columns at
            // or past gridWidth are skipped.
            for (int mx = lastX; mx >= 0; mx--)
            {	int gx = mx+xstart;
                if (gx >= gridWidth)
                {   continue;
                }
                // 1 for squares left unvisited, 0 for opened ones.
                gamepanel.gamegrid[gx][gy] = maze_bits[mx][my];
            }
        }
    }
    else
    {
        for (int my = 1; my < lastY; my++)
        {   int gy = (my-1);
            if (gy >= gridHeight)
            {   continue;
            }
            // Only 64 columns are copied: maze columns 1 to 64 go to xstart through xstart + 63,
            // leaving out column 0 and any column past 64.
            for (int mx = 63; mx >= 0; mx--)
            {	int gx = mx+xstart;
                if (gx >= gridWidth)
                {   continue;
                }
                gamepanel.gamegrid[gx][gy] = maze_bits[mx+1][my];
            }
        }
    }
}

} //end class GridView

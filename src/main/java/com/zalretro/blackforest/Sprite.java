/*
 * Represents one creature in the world and draws it each frame. The constructor fixes the sprite's
 * numeric id, its starting square, angle and state, and its maximum health from fetchhealth().
 * draw() first picks which of four sides faces the viewer from the gap between the sprite's angleF
 * and the player's pangleF. It then sets a hit tint and a per-type size and bobbing offset, and
 * rebuilds gamepanel's shared model matrix once per textured card before handing that card to the
 * renderer. Animation phases come from gamepanel.updateruncount plus a per-sprite startcount,
 * death and rising poses come from deadcount and risecount on a 60-step scale, and addsparkle()
 * swaps to the point shader for a burst of random points before restoring the main shader handles.
 */
package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Random;

/**
 * Most named codes in this class are instance fields rather than static ones, so each Sprite
 * carries its own copy and they are reached through an instance; only the state constants, the
 * part-side bytes, the renderer, the screen sizes and the scratch values further down are static.
 */
final class Sprite {

    /**
     * These are body types for the FIGHTER/SORCERER branch. FIGHTER has the value 1, the same as
     * BAT_SPRITE, so compare it only against body types.
     */
    final int SORCERER = 0;
    final int FIGHTER = 1;
     /**
      * Part indices 0 to 10 for the skeleton model: draw() uses them both as indexes into the
      * 11-slot zoffset and xrotate arrays and as the argument to mRenderer.drawSkeleton, and the
      * break-apart loop walks every index from 0 to 10.
      */
     final int HEAD = 0;
   final   int BODY = 1;
   final int LEFTARM = 2;
   final  int RIGHTARM = 3;
   final  int LEFTLEG = 4;
   final  int RIGHTLEG = 5;
   final  int HIP = 6;
    final int LEFTFOREARM = 7;
    final int RIGHTFOREARM = 8;
   final  int LEFTSHIN = 9;
   final  int RIGHTSHIN= 10;

    boolean testflag=false;
    boolean testflag2=false;
    boolean chased = false;

    final byte FOREST = 0;
    final byte RAIL = 1;
    final byte WOOD = 2;
    final byte MARBLE= 3;
    final byte ICE = 4;
    final byte DIRT = 5;
    final byte SWAMP = 6;
    final byte ROCKYEARTH = 7;


    /**
     * Ability numbers: each name ends in its own value, running 0 to 14 and then 16, 17 and 18, so
     * 15 is not taken in this set.
     */
    final int MOB_ABIL_1 = 1;
    final int PETSIGHT_ABIL_0 = 0;
    final int LEVITATE_2 = 2;
    final int BERSERK_ABIL_3 = 3;
    final int WARD_ABIL_4 =4;
    final int MELT_ABIL_16 = 16;
    final int CHARGE_ABIL_5 = 5;
    final int QUICKSHOT_ABIL_6 = 6;
    final int CAT_ABIL_7 =7;
    final int TRACK_ABIL_8 = 8;
    final int CLOAK_ABIL_9 = 9;
    final int ARROW_ABIL_10 = 10;
    final int STONE_ABIL_11 = 11;
    final int SWORD_ABIL_12 = 12;
    final int DAGGER_ABIL_13 = 13;
    final int COMBO_ABIL_14 = 14;
    final int PEER_ABIL_18 = 18;
    final int SPINSTRIKE_ABIL_17 = 17;

    /**
     * Item and fixture codes share one numbering with gaps (2, 12, 15 to 18 and more are absent),
     * so a new code has to avoid every value already listed here.
     */
    final int FLOOR= 0;
    final int WALL = 1;
    final int BREAD= 3;
    final int TREE1_ITEM = 4;
   final int TREE2_ITEM = 5;
   final int TREE3_ITEM = 6;
    final int TREE4_ITEM = 7;
   final int PEDASTAL = 8;
   final int BARREL_SMASHED = 9;
  final  int ALE_E = 10;
    final int ALE_N = 11;
  final  int SKELETONARMOR1_ITEM= 13;
    final int SKELETON_ITEM = 14;
  final  int SKELETONARMOR2_ITEM = 19;
    final int CRYPTN_ITEM  = 20;
  final  int CRYPTS_ITEM = 21;
   final int SKELETONARMOR3_ITEM = 22;
   final int GRAVESTONE0_ITEM =23;
   final int GRAVESTONE1_ITEM = 24;
 final   int GRAVESTONE2_ITEM = 25;
 final   int GRAVESTONE3_ITEM = 26;
    final int SKELETONGOLD_ITEM = 32;
    final int GOLD_ITEM = 33;
    final int SKELETONARMOR4_ITEM= 34;
    final int DRAGONSKULL_S = 35;
    final int SKELETONLANTERN_ITEM = 38;
  final  int KEYPEDASTAL = 44;
     final int ENTERSKULL_ITEM = 45;
    final int BOXBARREL_ITEM = 46;
   final int STUDDEDLEATHER_ITEM = 47;
   final int BOX_ITEM = 49;
   final int STOVE_N  = 50;
    final int SHRUBBERRY_0 = 51;
   final int SHRUBBERRY_1 = 52;
    final int SHRUBBERRY_2 = 53;
   final int SHRUBBERRY_3 = 54;
    final int TORCHNS_ITEM = 55;
    final int SLEEPSTART_ITEM = 58;
    final int DORMANT2_ITEM = 59;
   final int SKELETONSPYGLASS_ITEM = 60;
  final  int SPRITEBLOCK_ITEM = 61;
    final int NOCEILING_ITEM = 62;
  final  int FAIRYDOT_ITEM = 64;
   final int SKELETONSWORD1_ITEM = 65;
  final int TABLE = 67;
   final int SKELETONSWORD2_ITEM = 71;
    final int SHIPWRECK0 = 72;
   final int SHIPWRECK1= 73;
 final   int SHIPWRECK2 = 74;
  final  int SHIPWRECK3 = 75;
   final int SKELETONSWORD3_ITEM = 79;
  final   int  STUDYNSIGN_ITEM = 83;
   final int CAMPFIRE = 85;
   final int SHRUB_1 = 86;
  final  int SHRUB_2 = 87;
    final int SHRUB_3 = 88;
   final int SHRUB_4 = 89;
    final int WELL = 100;
   final int FOUNTAIN = 103;
   final int SKELETONSWORD4_ITEM = 104;
   final int SKELETONBOW1_ITEM = 111;
  final  int SKELETONBOW2_ITEM = 116;
  final   int SKELETONBOW3_ITEM =117;
    final int SKELETONMAP = 123;
   final int SKELETONBOW4_ITEM = 124;
    final int SKELETONCRYSTAL_ITEM = 125;
  final  int BARREL_ITEM = 126;
  final  int ALTARHEART = 127;
   final int ALTARCENTER = 128;
    final int KEY_ITEM = 130;
    final int SKELETONDRAGONRING = 131;
  final   int LAIR_SIGN = 132;
   final int SKULLTEETH = 133;
   final int SKULLNOTEETH = 134;
  final  int CRYSTAL_ITEM = 135;
   final int SKELETONTOADSTOOL = 138;
   final int ALTAR_CRYSTAL = 140;
   final int WELL_CRYSTAL = 141;
   final int DESKNOTE_S = 143;
   final int ALTARBLOOD = 147;
   final int TELEPORTORBA = 148;
    final int TELEPORTORBB = 149;
    final int SAVERESTORE_ITEM = 154;
    final int SAVE_ITEM = 155;
    final int PITCH_ITEM = 157;
    final int CALLFEEDBACK_ITEM = 158;
    final int SKELETONLIRSAMULET = 159;
    final int ALTARTEAR = 160;
    final int ALTARSHIELD = 161;
    final int ALTARFLOWER = 162;
    final int SHIPMASTFRONT_N = 163;
    final int SHIPMASTFRONT_S = 164;
   final int SHIPMASTTOP = 165;
    final int SKELETONHARPSTRING = 166;
    final int POOL = 178;

    /**
     * The four directions and NOCEILING are distinct powers of two, so several can be OR-ed into
     * one byte and each tested with a bitwise AND. NOCEILING shares the value 16 with ROPEWALL, so
     * compare each only within its own set.
     */
    final byte NORTH = (byte) 2;
    final byte EAST = (byte) 1;
  final  byte SOUTH = (byte)8;
   final byte WEST = (byte)4;
    final byte NOCEILING = (byte)16;

    /**
     * Each wall material takes a run of 15 consecutive codes in the same order: plain, N, S, E, W,
     * EN, ES, WN, WS, NS, EW, then the four three-sided forms. The thin-wall run is 1 to 15.
     */
    final byte THINWALL = (byte)1;
    final byte THINWALL_N = (byte)2;
    final byte THINWALL_S = (byte)3;
    final byte THINWALL_E = (byte)4;
   final byte THINWALL_W = (byte)5;
  final  byte THINWALL_EN = (byte)6;
    final byte THINWALL_ES = (byte)7;
    final byte THINWALL_WN = (byte)8;
    final byte THINWALL_WS = (byte)9;
  final  byte THINWALL_NS = (byte)10;
  final  byte THINWALL_EW = (byte)11;
   final byte THINWALL_WNE = (byte)12;//all but s
    final byte THINWALL_NES = (byte)13;//all but w
    final byte THINWALL_ESW = (byte)14;//all but n
   final byte THINWALL_SWN = (byte)15;//all but e

    /**
     * The rope-wall run is the thin-wall run plus 15; for example, ROPEWALL_E is 4 + 15 = 19.
     */
    final byte ROPEWALL = (byte)16;
    final byte ROPEWALL_N = (byte)17;
    final byte ROPEWALL_S = (byte)18;
    final byte ROPEWALL_E = (byte)19;
    final byte ROPEWALL_W = (byte)20;
    final byte ROPEWALL_EN = (byte)21;
   final byte ROPEWALL_ES = (byte)22;
    final byte ROPEWALL_WN = (byte)23;
     final byte ROPEWALL_WS = (byte)24;
    final byte ROPEWALL_NS = (byte)25;
    final byte ROPEWALL_EW = (byte)26;
     final byte ROPEWALL_WNE = (byte)27;//all but s
    final byte ROPEWALL_NES = (byte)28;//all but w
    final byte ROPEWALL_ESW = (byte)29;//all but n
    final byte ROPEWALL_SWN = (byte)30;//all but e

    /**
     * The marble-wall run is the thin-wall run plus 30; for example, MARBLEWALL_E is 4 + 30 = 34.
     */
    final byte MARBLEWALL = (byte)31;
    final byte MARBLEWALL_N = (byte)32;
    final byte MARBLEWALL_S = (byte)33;
    final byte MARBLEWALL_E = (byte)34;
    final byte MARBLEWALL_W = (byte)35;
    final byte MARBLEWALL_EN = (byte)36;
   final byte MARBLEWALL_ES = (byte)37;
     final byte MARBLEWALL_WN = (byte)38;
     final byte MARBLEWALL_WS = (byte)39;
     final byte MARBLEWALL_NS = (byte)40;
    final byte MARBLEWALL_EW = (byte)41;
     final byte MARBLEWALL_WNE = (byte)42;//all but s
    final byte MARBLEWALL_NES = (byte)43;//all but w
    final byte MARBLEWALL_ESW =(byte) 44;//all but n
    final byte MARBLEWALL_SWN = (byte)45;//all but e

    /**
     * The wood-wall run is the thin-wall run plus 45; for example, WOODWALL_E is 4 + 45 = 49.
     */
    final byte WOODWALL = (byte)46;
    final byte WOODWALL_N = (byte)47;
    final byte WOODWALL_S = (byte)48;
   final byte WOODWALL_E = (byte)49;
  final  byte WOODWALL_W = (byte)50;
   final byte WOODWALL_EN = (byte)51;
   final byte WOODWALL_ES = (byte)52;
   final byte WOODWALL_WN = (byte)53;
  final  byte WOODWALL_WS = (byte)54;
    final byte WOODWALL_NS = (byte)55;
    final byte WOODWALL_EW = (byte)56;
    final byte WOODWALL_WNE = (byte)57;//all but s
    final byte WOODWALL_NES = (byte)58;//all but w
    final byte WOODWALL_ESW = (byte)59;//all but n
   final byte WOODWALL_SWN = (byte)60;//all but e

    /**
     * Slot numbers for the character stats array. The constructor reads
     * gamepanel.charstats[AREA_STATS_01], and the other slots share the same numbering with gaps,
     * so a new slot must not reuse any value listed in this block.
     */
    final int EXP_STATS = 0;
   final int HEALTH_STATS=1;
    final int MANA_STATS=2;
    final int CHARLEVEL_STATS=3;
  final  int RESPOINTX_1=4;
  final  int LASTX_STATS=6;
    final int LASTY_STATS=7;
   final int LASTDIR_STATS=8;
  final  int RESPOINTY_1=9;
    final int RESPOINTDIR_1=10;
    final int RESPOINTX_9=11;
    final int RESPOINTY_9=12;
   final int SWORD1_STATS=13;
final    int SWORD2_STATS=14;
    final int SWORD3_STATS=15;
    final int RESPOINTX_8=16;
    final int CLICKSCREENRESUME = 17;
    final int SWORD4_STATS=18;
   final int RESPOINTY_8=19;
    final int BOW4_STATS=20;
   final int BOW1_STATS=21;
  final  int BOW2_STATS=22;
    final int BOW3_STATS=23;
   final int ARMOR1_STATS=24;
    final int RESPOINTX_2=25;
   final int AREA_STATS_01=26;
    final int KEY1_STATS=27;
    final int RESPOINTY_2=28;
    final int RESPOINTDIR_2=29;
    final int RESPOINTX_3=30;
    final int GOLD_STATS=31;
    final int MERMAIDSCOMB_STATS=32;
  final  int SKULLTEETH_STATS=33;
   final int ESCORT_X =34;
    final int ESCORT_Y=35;
    final int RESPOINTY_3=36;
    final int ARMOR2_STATS=37;
   final int ARMOR3_STATS=38;
   final int ARMOR4_STATS=39;
    final int RESPOINTDIR_3=40;
    final int GREENDRAGONTOTAL_STATS=41;
   final int REDDRAGONTOTAL_STATS=42;
    final int ENTEREDNAME_STATS=43;
final    int LANTERN_STATS=44;
 final   int CRYSTAL_STATS=45;
    final int WAKEPOINTX=47;
    final int WAKEPOINTY=48;
    final int WAKEPOINTDIR=49;
    final int HEALTHMANAMESSAGE_STATS=50;
   final int SKELETONBOWTOTAL_STATS=51;
    final int APPLEMESSAGE_STATS = 52;
   final int GOLDAPPLEMESSAGE_STATS = 53;
    final int ALEMESSAGE_STATS = 54;
    final int HARDTACKMESSAGE_STATS=55;
   final int BATTOTAL_STATS=56;
    final int SKELETONTOTAL_STATS=57;
    final int GOBLINTOTAL_STATS=58;
   final int SPIDERTOTAL_STATS=59;
    final int CHARICON=61;
   final int SMASHBARREL_STATS=62;
  final  int JACKCOUNT=63;
    final int CHARTYPE_STATS=64;
 final   int ATLOCKRUIN3_DIS=67;
final    int GOOGLEPLAYMESSAGE = 69;
  final  int HEARTAENGUS_STATS=71;
   final int VITALITYMESSAGE_STATS = 72;
    final int LIZARDTOTAL_STATS=73;
   final int INTRODRAWMOB=74;
    final int DEMONMESSAGE_STATS= 77;
    final int LASTVERSION= 78;
    final int DRUIDMESSAGE_STATS= 79;
 final   int HARPSTRING_STAT =80;
    final int DRAGONRING=81;
    final int GOLDPILE_X = 82;
    final int GOLDPILE_Y=83;
    final int ATLOCKRUIN2_DIS=84;
   final int ATLOCKRUIN1_DIS=85;
    final int ATLOCKRUIN4_DIS=86;
   final int DRUIDSILVERTOTAL_STATS=87;
 final   int INTROMESSAGES=88;
   final int ACHIEVEMENTR_SLAYER_1 = 89;
    final int ACHIEVEMENTR_SLAYER_2 = 90;
   final int ACHIEVEMENTR_SLAYER_3 = 91;
   final int ACHIEVEMENTR_SLAYER_4 = 92;
final    int ACHIEVEMENTR_1 = 93;
   final int ACHIEVEMENTR_2 = 94;
  final  int ACHIEVEMENTR_3 = 95;
  final  int ACHIEVEMENTR_4 = 96;
  final  int WEREWOLFTOTAL_STATS=99;
   final int VAMPIRETOTAL_STATS=100;
    final int ZOMBIEMESSAGE_STATS = 113;
    final int AREA3END_STATS = 120;
    final int ENTEREDRUIN2_STATS = 121;
   final int REDCATTAILMESSAGE = 125;
   final int ROYALCATTAILMESSAGE = 126;
 final   int ACHIEVEMENTR_EXPLORER_1 = 128;
  final  int FORESTRUIN1_DIS = 133;
 final   int FORESTRUIN2_DIS = 134;
 final   int MOONAREA= 135;
    final int VENDOR_DIS = 136;
 final   int MARSHSHIP1_DIS = 139;
    final int FORESTRUIN3_DIS = 142;
  final  int SLEEPSTART_X = 143;
   final int SLEEPEND_X = 144;
   final int SLEEPSTART_Y =145;
    final int SLEEPEND_Y = 146;
    final int MAPAREA = 150;
    final int MARSHRUIN1_DIS = 153;
  final  int MARSHSHIP2_DIS = 154;
   final int ACHIEVEMENTR_EXPLORER_2= 156;
   final int ACHIEVEMENT_EXLORER_3 = 157;
  final  int ACHIEVEMENTR_EXPLORER_3 = 158;
    final int MOBSKILLEDAREA_1 = 165;
   final int MOBSKILLEDAREA_2 = 166;
  final  int MOBSKILLEDAREA_3 = 167;
  final int TEAROFAIRMID = 168;
    final int TOADSTOOLTRINKET = 171;
  final int FORESTGOBLINMINE_DIS = 172;
 final   int FORESTRUIN4_DIS = 175;
   final int ARMORLEVEL =177;
    final int SWORDLEVEL = 179;
    final int BLOODSTONE_STATS = 180;
   final int STR   = 181;
    final int DEX = 182;
final    int CONST = 183;
  final  int SKILLPOINTS =184;
  final  int ORBA_X = 185;
   final int ORBA_Y = 186;
    final int ORBB_X = 187;
    final int ORBB_Y =188;
 final   int ENTEREDGAME_STATS=189;
    final int SPYGLASS_STATS=190;
    final int BOWLEVEL=191;
    final int BRONZESHIELD_STATS=194;
    final int RECOVER_X=195;
    final int RECOVER_Y=196;
    final int RECOVER_DIR=197;
   final int VENDOR2_DIS=198;
   final int FIREARROW=200;
  final  int WOLFTOTAL_STATS=201;
   final int LIRSAMULET=203;
  final   int SHIELDMANANNAN= 204;
   final int FLOWERBLODEUWEDD=205;
  final  int PLACEHOLDER_STATS=206;
   final int AREALOADED=207;

    /**
     * Creature type codes 0 to 21, stored in type. The constructor uses them to index
     * gamepanel.spritelevel and to build the id, and draw() uses them to pick a drawing block and,
     * for bosses, to index gamepanel.spritename[1].
     */
    final int CHARACTER = 0;
   final int BAT_SPRITE = 1;
    final int DART_MISSILE = 2;
  final  int FIREBALL_MISSILE = 3;
   final int SPIDERSMALL_SPRITE = 4;
  final  int SPIDER_SPRITE = 5;
   final int SKELETON_SPRITE = 6;
    final int GOBLIN_SPRITE = 7;
   final int CAT_SPRITE = 8;
    final int LIZARD_SPRITE = 9;
   final int DRUID_SPRITE = 10;
    final int SKELETONBOW_SPRITE = 11;
    final int WALKER_SPRITE = 12;
    final int WOLF_SPRITE = 13;
    final int MERMAID_SPRITE = 14;
    final int BATSMALL_SPRITE = 15;
   final int DRUIDSILVER_SPRITE = 16;
    final int GREENDRAGON_SPRITE = 17;
   final int REDDRAGON_SPRITE = 18;
   final int DEMON_SPRITE = 19;
   final int WEREWOLF_SPRITE = 20;
   final int VAMPIRE_SPRITE= 21;


    public final static int NORMAL = 0;
   public final static int GOBBTYPE = 1;
   public final static int JACKTYPE = 2;
     /**
      * Behaviour states stored in state. Values 3 and 6 are not in this set, and DEAD (7) comes
      * before RISE (8). draw() mainly tests for COMBAT_ENGAGED, DORMANT, DEAD and RISE.
      */
     final static int ACTIVE = 0;
   final static int COMBAT_CHASE = 1;
  final  static int COMBAT_ENGAGED = 2;
    final static int DORMANT = 4;
   final static int BURIED = 5;
   final static int RISE=8;
   final  static int DEAD=7;
    /**
     * EMPTY and LEFTPART are both 0, so a test against one also matches the other.
     */
    final static byte EMPTY = 0;
    final static byte LEFTPART = 0;
    final static byte RIGHTPART = 1;



        /**
         * Static scratch values are shared by every Sprite instance, so any value written here is
         * visible to all sprites.
         */
        static float radialgradiant_x ;
        static float radialgradiant_y;
        static float radialgradiant_radius;
        static float ygradshift;
        static float tempsin;
        static float tempradius;
        static float strikefraction;

    boolean petengaged = false;
    boolean drawhealthbar = false;

    boolean breakflag = false;
    float x_add;
    float y_add;
    float redcolor;//variable specific to srite, 0 for normal coloring

    float thighsideshift2;
    float  shinsideshift;
    float  shinsidedrop ;
    float  shinsideheight;
    float shinsidebackshift;
    float skullheight;

    float tailheight;float tailshift;
    float skullsideheight;

    float thighshift;float thighdrop;float thighheight;float thighleftshift;
    float thighsideshift;float thighsidedrop;float thighsideheight;float thighsidebackshift;
    float thighshift2;float thighdrop2;
    float  thighheight2;
    float thighshift3;float thighdrop3;
    float  thighheight3 ;float thighshift4;float thighdrop4;
    float  thighheight4 ;
    float shinshift;float shindrop;float shinheight;float shinleftshift;
    float hipdrop;float hipheight;
    float eyeheight;float eyedrop;float eyesideshift;
    float swordshift;
    float firedrop;float fireinc;float firewidth;float fireshift;
    int firemaxcount;int firedamage;int firedamageleft;
    float sparkle_x,sparkle_y;
    float pushangle;
    boolean combatwaiting;boolean initaddcheck;boolean missilehidden;boolean oddTransitions;

    float mouthsize ;

    int fadenumber;

    float forearmheight;
    float forearmdrop;
    float forearmfrontheight;
    float forearmleftheight;
    float forearmleftdrop ;
    float forearmdropside;
    float armshift;
    float armsideshift;
    float leftarmshift;
    boolean blocked;
    float bowdrop;float  bowheight;
    float forearmheightside;
    int spritedrawside;//0 is facing away, 1 is left, 2 is facing, 3 is right
    float  sparklebreak;
    float widthfraction;
    /**
     * The constructor sets maxhealth from fetchhealth() and copies it into health unless the
     * sprite starts DEAD. The health bar in draw() divides the two.
     */
    int health, maxhealth;
    float bowratio;
    private static final String TAG = "Sprite";
    int strikecounter;
    /**
     * draw() treats both counters on a 60 scale: a deadcount above zero starts the sinking and
     * breaking effects, and risecount shrinks a rising skeleton and lowers a rising bat.
     */
    int deadcount;int risecount;

    int id;//z*...+y*...+x

    boolean justactivated;
    int testpointsin;
    float playerdistanceF;
     MainGamePanel gamepanel;
     /**
      * Static, so each new Sprite overwrites it with its panel's renderer, and every sprite draws
      * through the renderer that was stored last.
      */
     static MainGamePanel.MyGLRenderer mRenderer;
  /**
   * The screen sizes are static and rewritten by every constructor call from gamepanel.
   */
  static   int screenWidth;
  static   int screenHeight;
     static float screenWidthF;
     static float screenHeightF;
    int damageroll;
    int sqadjustmax;

     boolean waiting;
     boolean onedge;
     boolean bossflag ;boolean jackflag;
    float angleF;
     int strikenumber;
    int strikehittime;
    boolean shooting;
    /**
     * Static work arrays: every sprite reads and writes the same eight-slot buffers.
     */
    static float[] srcpairs = new float[8];
     static float[] dstpairs = new float[8];

    static float cosPath,sinPath;

    /**
     * Static pose scratch values shared across all sprites.
     */
    static float xmod,ymod,zmod,xmod2,ymod2,ymodcombatarms,xmodcombatarms,zmodcombatarms,ymodcombatr,ymodcombatl;
    float ycombatbox;

   static float[] xxF = new float[32];
 static float[] yyF = new float[32];
   /**
    * struckangleF is in degrees, since draw() passes it through Math.toRadians before taking sine
    * and cosine for the knock-back and the skeleton drift.
    */
   float modstrikenumber,modstrucknumber,struck_z,struckangleF;
    int sidefactor;  float moveinc;
   int stepspeed = 15;
     int x;     int y;

    float movepos;
    int disintegrate;

    int onfire=0;int onice=0;
     static float goblinscaleF,goblinscaleWF;
     float scaleF,faceangledif;

   float wingtimefactor_y;float wingtimefactor_x;
   float sidearmshift;

  int batwinglevel;
    int shootcounter;

     float fireleft,fireright2,fireleft2,fireright,glanchorshift_x;

    float radiusrandF;int xarcrand;int yarcrand;int zarcrand;
   float spriteheight;float spritedrop;


    /**
     * These offset arrays are static and therefore shared, but the skeleton death code writes all
     * 11 slots right before it reads them in the same draw call, so no value carries over from
     * another sprite.
     */
    static float[] xoffset= new float[11];    static float[] yoffset=new float[11];

    String name="";

    /**
     * Per-instance arrays: initstats_sq holds the starting square x and y, the integer angle and
     * the starting state, as filled by the constructor.
     */
    int[] spiderleglevel=new int[8];
  int[] initstats_sq = new int[4];

     boolean playerengaged=false,familiar;

   /**
    * strucknumber drives the hit reaction in draw(): while it is above zero the sprite is tinted
    * and pushed along struckangleF, and the health bar is shown.
    */
   int strucknumber;int damagedisplaycount=0;

    int special;
  int pushed=0;
  int startcount;

     int spritechasedid = -1;

    /**
     * Each sprite has its own Random, used for the skeleton break-apart directions and the sparkle
     * points.
     */
    Random rand;

float zhalfheight;

  long buriedtime ;
  /**
   * state takes the state codes above and type takes the creature codes. Both select branches
   * throughout draw().
   */
  int state, type;
 int  chardataid;

    int stuncounter;

    /**
     * The arguments x and y are in fine position units (they are divided by sqadjustmax to get the
     * square), and angleF is in degrees. special selects a boss when it is 1 and sets jackflag
     * when it is 2.
     */
    public Sprite (MainGamePanel gamepanel, int x, int y, int type, float angleF, int special, int state, int chardataid) {



       this.gamepanel=gamepanel;
      // This writes the static renderer field, so constructing any sprite changes the renderer
      // that all sprites use.
      mRenderer=this.gamepanel.mRenderer;
        rand = new Random();
        // The seed is the current millisecond time, so two sprites built in the same millisecond
        // get the same random sequence.
        rand.setSeed(System.currentTimeMillis());

        // Set sqadjustmax before initstats_sq below, because the starting square is found by
        // dividing by it.
        sqadjustmax=this.gamepanel.sqadjustmax;

      screenHeight=this.gamepanel.screenHeight;
       screenWidth=this.gamepanel.screenWidth;
        screenHeightF = (float) screenHeight;
        screenWidthF = (float) screenWidth;

        // Integer division gives the square. For example, with sqadjustmax at 64, x = 200 gives
        // square 3. The (int) cast on the angle drops the fraction, so 89.9 is stored as 89.
        initstats_sq[0]=x/sqadjustmax;
        initstats_sq[1]=y/sqadjustmax;
        initstats_sq[2]=(int)angleF;
        initstats_sq[3]=state;

        this.x = x;this.y = y; this.type = type; this.angleF = angleF;
        // The id is x + y*W + area*W*H + type*8*W*H, where W is gridWidth_132, H is gridHeight_64
        // and area is charstats[AREA_STATS_01]. The area term steps by W*H and the type term by
        // 8*W*H, so for one type, area values from 0 to 7 fall into separate bands.
        this.state = state;id=x+y*this.gamepanel.gridWidth_132+this.gamepanel.charstats[AREA_STATS_01]*this.gamepanel.gridWidth_132*this.gamepanel.gridHeight_64+type*8*this.gamepanel.gridWidth_132*this.gamepanel.gridHeight_64;buriedtime=0L;this.chardataid=chardataid;this.gamepanel=gamepanel;justactivated=false;strikehittime=60;
       pushed=0; this.state=state;strucknumber=0;strikenumber=0;this.type=type;this.special=special;
        // Only special values 1 and 2 set a flag; any other value leaves the sprite ordinary.
        if (special==1) bossflag=true;if (special==2) jackflag=true;damageroll=0;familiar=false;

        waiting = false;
        onedge = false;
        justactivated=false;

        // startcount is a random phase from 0 to 11. It is added to updateruncount in every
        // animation cycle, so sprites of one type do not flap or walk in step. Dormant sprites
        // start at phase 0.
        if (state != DORMANT) startcount = this.gamepanel.rand.nextInt(12);
        else startcount = 0;

       // A sprite created DEAD gets health 0 and deadcount 60. The health assignment below skips
       // DEAD, so its 0 is kept.
       if (state==DEAD){strucknumber=0;health=0;deadcount=60;}
        strikecounter=0;
        // Bow skeletons take their health from one level below their type's level. At level 0 this
        // asks for level -1, which fetchhealth() raises to 0.
        if (type==SKELETONBOW_SPRITE) maxhealth=fetchhealth(-1+this.gamepanel.spritelevel[type]);
        else  maxhealth=fetchhealth(this.gamepanel.spritelevel[type]);
        // A boss gets five thirds of the base health with integer division: a base of 29 becomes
        // 145 and then 48.
        if (bossflag) {
            maxhealth=5*maxhealth;
            maxhealth=maxhealth/3;
        }
        if (state!=DEAD) health=maxhealth;
    }
/**
 * These factors are rolled once when a skeleton starts breaking apart. They then set the direction
 * and length of each part's outward drift for the rest of the death.
 */
float[] xoffsetfactor = new float[11];
float[] yoffsetfactor = new float[11];
    /**
     * zoffset and xrotate hold the current walking pose for each skeleton part. They are fields,
     * so a value stays until draw() writes it again.
     */
    float[] zoffset = new float[11];float[] xrotate = new float[11];
    float sinfactor=.076120466f,cosfactor=.38268343f;

    float eyeshift; float righteyeshift;


     /**
      * The parameters x, y and z are the drawing position. They are separate from the sprite's
      * fields this.x and this.y, and changes to them inside draw() do not reach the caller or
      * those fields.
      */
     void draw(float x, float y, float z){

        // The angle gap chooses the side. For example, with angleF 100 and pangleF 10 the gap is
        // 90, giving side 1; with angleF 10 and pangleF 100 the gap is also 90 but the else branch
        // gives side 3. Equal angles fall through to the else branch with a gap of 0, giving side
        // 0.
        if (angleF>gamepanel.pangleF) { //angleheights to change side drawn, and for texture
            faceangledif=angleF-gamepanel.pangleF;
            if (faceangledif<45f) spritedrawside=0;
            else if (faceangledif<135f) spritedrawside=1;
            else if (faceangledif<225f) spritedrawside=2;
            else spritedrawside=3;
        }
        else {
            faceangledif=gamepanel.pangleF-angleF;
            if (faceangledif < 45f) spritedrawside = 0;
            else if (faceangledif < 135f) spritedrawside = 3;
            else if (faceangledif < 225f) spritedrawside = 2;
            else spritedrawside = 1;
        }
        // The sectors wrap: a difference of 315 or more is next to 0, the same direction.
        if (faceangledif>=315f) spritedrawside=0;
        // A dead sprite is always drawn from side 2, whatever the angles are.
        if (state==DEAD) spritedrawside=2;
        glanchorshift_x=0f;
        // In a side view during COMBAT_ENGAGED, cards are shifted sideways by .9375 times
        // widthheightratio: to the left for side 1 and to the right for side 3. At every other
        // time glanchorshift_x is 0, so the later translations that use it do nothing.
        if (spritedrawside==1&&state==COMBAT_ENGAGED) glanchorshift_x=-.9375f*gamepanel.widthheightratio;
        if (spritedrawside==3&&state==COMBAT_ENGAGED) glanchorshift_x=.9375f*gamepanel.widthheightratio;

         // Tint rules: a familiar, or a sprite with onfire at 1, gets redcolor 1; otherwise onice
         // at 1 gives 2; otherwise a struck sprite gets a 0 to 1 pulse; and 0 means normal colour.
         if (!familiar&&onfire!=1){
             if (onice == 1) redcolor = 2;
             else {
                 if (strucknumber > 0) {
                     // The struck counter is remapped before the sine. For example, if both maxima
                     // were 30, the switch point is 20: strucknumber 30 gives 40 - 10 = 30 and
                     // sin(pi) = 0, while strucknumber 10 gives 8 and sin(8*pi/30), about .74.
                     if (strucknumber >= gamepanel.STRUCKCOUNTERMAX * 2 / 3)
                         modstrucknumber = (4f * strucknumber / 3f) - (float) gamepanel.STRUCKCOUNTERMAX / 3f;
                     else modstrucknumber = 4f * strucknumber / 5f;
                     // The knock-back is .1 times the same sine that sets redcolor, so the push
                     // and the tint peak together. The push changes only the local x and z, so it
                     // is recomputed from strucknumber on every call.
                     x += .1f * Math.sin(Math.toRadians(struckangleF)) * (float) Math.sin((float) Math.PI * modstrucknumber / gamepanel.STRIKENUMBERMAX);
                     z -= .1f * Math.cos(Math.toRadians(struckangleF)) * (float) Math.sin((float) Math.PI * modstrucknumber / gamepanel.STRIKENUMBERMAX);
                     redcolor = (float) Math.sin((float) Math.PI * modstrucknumber / gamepanel.STRIKENUMBERMAX);
                 } else redcolor = 0f;
             }
         }
         else redcolor=1;

        struck_z=0;

        // scaleF starts at 1 each frame, or 1.25 for a boss. The druid, mermaid, silver druid,
        // walker, both dragon and lizard blocks below reset it to 1 and use 1.2 for a boss
        // instead.
        scaleF=1f;if (bossflag)scaleF=1.25f*scaleF;
        // These per-frame values are cleared on every call, so a type that does not set them does
        // not keep the value from its previous frame.
        stepspeed=15;ycombatbox=0f;
        y_add=0f;sidearmshift=0;
if (type == DRUID_SPRITE) {
    // Each use of this formula lowers y by (60 - deadcount)*2/60. For example, deadcount 60 gives
    // 0, deadcount 30 gives 1, and deadcount 1 gives about 1.97.
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
    scaleF=1f;
    if (bossflag) scaleF = 1.2f * scaleF;

}
if (type == MERMAID_SPRITE) {
    scaleF=1f;
    if (bossflag) scaleF = 1.2f * scaleF;

}

if (type==DRUIDSILVER_SPRITE) {
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
    scaleF=1f;
    if (bossflag) scaleF = 1.2f * scaleF;
    spriteheight=.55f*scaleF;
}
if (type==WALKER_SPRITE) {
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
    scaleF=1f;
    if (bossflag) scaleF = 1.2f *scaleF;
    // spritedrop is the rest of one unit after spriteheight: .55 leaves .45, and a boss height of
    // .66 leaves .34.
    spriteheight=.55f*scaleF;spritedrop=1f-spriteheight;

}
// wing flap cycle is 120 updates
if (type==GREENDRAGON_SPRITE) {
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
    scaleF=1f;
    if (bossflag) scaleF = 1.2f * scaleF;
    spriteheight = 1f;
    // Using the absolute value of the cosine gives two beats per cycle. wingtimefactor_y is 0 at
    // phases 0 and 60 and 1 at phases 30 and 90, and y_add goes from -.025 at phase 0 to 0 at
    // phase 30.
    batwinglevel = (gamepanel.updateruncount+startcount) % 120;
    wingtimefactor_y=1f-Math.abs((float)Math.cos(batwinglevel*2f*(float)Math.PI / 120));
    y_add = -.025f* Math.abs((float)Math.cos(batwinglevel*2f*(float)Math.PI / 120));

}
if (type==DEMON_SPRITE) {
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
    scaleF=1f;
    if (bossflag) scaleF = 1.2f * scaleF;
    spriteheight = 1f;
    batwinglevel = (gamepanel.updateruncount+startcount) % 120;
    wingtimefactor_y=1f-Math.abs((float)Math.cos(batwinglevel*2f*(float)Math.PI / 120));
    y_add = -.025f* Math.abs((float)Math.cos(batwinglevel*2f*(float)Math.PI / 120));

}
            if (type==REDDRAGON_SPRITE) {
                if(deadcount>0) y-=(60-deadcount)*2f/60f;
                scaleF=1f;
                if (bossflag) scaleF = 1.2f * scaleF;
                spriteheight=1f;

            }
if (type==LIZARD_SPRITE) {
    scaleF = 1f;
    if (bossflag) scaleF = 1.2f * scaleF;

    spriteheight = .55f * scaleF;
    spritedrop = 1f - spriteheight;
    if(deadcount>0) y-=(60-deadcount)*2f/60f;
}

    ymodcombatarms=0f;xmodcombatarms=0f;
    zmodcombatarms=0f;

        // A bat draws a body card plus two wing cards whose height scales with
        // wingtimefactor_y.
        if (    type==BAT_SPRITE){
            // All bat part sizes are multiples of spriteheight, so a boss grows as a whole. At
            // .125, forearmdrop is .3125, forearmheight is about .336, forearmfrontheight is about
            // .372 and armsideshift is about .255.
            spriteheight=.125f;if (bossflag) spriteheight=spriteheight*1.25f;

            spritedrop=.5f;forearmdrop=spritedrop-1.5f*spriteheight;forearmheight=2.687075f*spriteheight;
            forearmfrontheight=2.9795926f*spriteheight;armsideshift=2.0408163f*spriteheight;

            batwinglevel = (gamepanel.updateruncount+startcount) % 120;
            // Dying and rising bats are held at phase 30. There 1 - |cos(pi/2)| gives the largest
            // wing factor, 1, and y_add starts at .125.
            if (deadcount>0||state==RISE) batwinglevel = 30;
                    wingtimefactor_y=1f-Math.abs((float)Math.cos(batwinglevel*2f*(float)Math.PI / 120));
                y_add = .125f*wingtimefactor_y;
            if (familiar&&!(state==COMBAT_ENGAGED||state==DORMANT||state==DEAD)) {
                // Distance to the player is in the same fine units as this.x and this.y. It is
                // measured only for a familiar bat that is not engaged, dormant or dead.
                playerdistanceF = (float)Math.sqrt((gamepanel.ploc.x-this.x)*(gamepanel.ploc.x-this.x) +
                        (gamepanel.ploc.y-this.y)*(gamepanel.ploc.y-this.y) );
                // Within half of sqadjustmax (integer-halved), the bat dips in proportion to how
                // close it is: at distance 0, y_add drops by .7; halfway out, it drops by .35; at
                // the edge, it does not drop.
                if (playerdistanceF<(sqadjustmax/2)) {
                    y_add += -.7f*((float)(sqadjustmax/2)-playerdistanceF)/((float)(sqadjustmax/2));
                }
            }
            // A rising bat is lowered by .45 times risecount/60, so it is lowered by .45 at
            // risecount 60 and not at all at 0.
            if (state==RISE)y_add-=.45f*risecount/60f;
                if(deadcount>0) y-=(60-deadcount)*2f/60f;
            // ycombatbox is reset to 0 at the top of draw(), so after this it holds this frame's
            // bat lift.
            ycombatbox+=y_add;
                if (spritedrawside==1||spritedrawside==3) {
                    // sidefactor is +1 for side 1 and -1 for side 3. The body card goes at
                    // +sidefactor*armsideshift and both wing cards at the opposite offset.
                    sidefactor=-1;if (spritedrawside==1) sidefactor=1;
                    // A zero wing factor would scale the wing card to zero height, so the wing
                    // draws are skipped at that phase.
                    if (wingtimefactor_y!=0f) {

                        // The texture unit, the handle index and the sampler value are the same
                        // number here, 48. Every card in this method keeps these three equal, and
                        // a new card needs to do the same.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0+48);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[48]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 48);        // Pass in the texture information
                        // gamepanel.mModelMatrix is shared scratch, so every card rebuilds it from
                        // identity. Pushing by -nearF, rotating by pangleF, moving to (x, y, z)
                        // and rotating back by -pangleF places the card at a world position
                        // rotated with the view, while the two rotations cancel on the card's own
                        // axes.
                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        // As the wing factor rises, the wing's anchor moves up by
                        // forearmfrontheight times the factor and its height grows to
                        // forearmheight. The width is forearmheight times the texture's
                        // texture_widthratio entry.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, (-sidefactor * armsideshift + glanchorshift_x), (forearmdrop + forearmfrontheight * wingtimefactor_y - y_add), 0f);

                        Matrix.scaleM(gamepanel.mModelMatrix, 0, (forearmheight * gamepanel.texture_widthratio[48]), (forearmheight * wingtimefactor_y), 1f);
                        if (spritedrawside==3) mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, redcolor);
                        else mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);

                    }


                    // The body card in a side view uses texture 55 and is mirrored unless the side
                    // is 1. It is drawn between the two wing cards.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+55);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[55]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 55);        // Pass in the texture information
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, (sidefactor * armsideshift + glanchorshift_x), (spritedrop- spriteheight - y_add), 0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, (spriteheight * gamepanel.texture_widthratio[55]), (spriteheight), 1f);
                    if (spritedrawside==1) mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
                    else mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, redcolor);


                    // The second wing sits at the same anchor as the first but with the opposite
                    // mirroring, so in either side view one wing card is plain and one is
                    // mirrored.
                    if (wingtimefactor_y!=0f) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0+48);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[48]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 48);        // Pass in the texture information
                        Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.translateM(gamepanel.mModelMatrix, 0, (-sidefactor * armsideshift + glanchorshift_x), (forearmdrop + forearmfrontheight * wingtimefactor_y - y_add), 0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, (forearmheight * gamepanel.texture_widthratio[48]), (forearmheight * wingtimefactor_y), 1f);
                        if (spritedrawside==3) mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
                        else mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, redcolor);
                    }


                }
            if (spritedrawside==2||spritedrawside==0){



                // Only the back view draws this body card, with texture 54, nudged by -.00625 in
                // z. It is drawn before the wings, whereas the front view draws its body after
                // them.
                if(spritedrawside==0){

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+54);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[54]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 54);        // Pass in the texture information
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, (spritedrop- spriteheight - y_add), (-.0125f/2f));
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, (spriteheight * gamepanel.texture_widthratio[54]), (spriteheight), 1f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
                }


                if (wingtimefactor_y!=0f) {

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+48);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[48]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 48);        // Pass in the texture information
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    // In the front and back views the two wings sit on either side of the body at
                    // minus and plus forearmfrontheight times the width ratio: the left one plain
                    // and the right one mirrored.
                    Matrix.translateM(gamepanel.mModelMatrix, 0, ((-forearmfrontheight*gamepanel.texture_widthratio[48])), (forearmdrop + forearmfrontheight * wingtimefactor_y - y_add), 0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, (forearmheight * gamepanel.texture_widthratio[48]), (forearmheight * wingtimefactor_y), 1f);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);



// Modify the mModelMatrix, via translation/scaling/rotation functions
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+48);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[48]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 48);        // Pass in the texture information
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);


// Modify the mModelMatrix, via translation/scaling/rotation functions
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                Matrix.translateM(gamepanel.mModelMatrix, 0, forearmfrontheight*gamepanel.texture_widthratio[48], (forearmdrop + forearmfrontheight * wingtimefactor_y - y_add), 0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, (forearmheight * gamepanel.texture_widthratio[48]), (forearmheight * wingtimefactor_y), 1f);
                mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, redcolor);



        }
            // The front view's body card uses texture 53, has no z nudge, and is drawn after both
            // wings.
            if (spritedrawside==2){
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+53);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,gamepanel. mTextureDataHandle[53]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 53);        // Pass in the texture information
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

// Modify the mModelMatrix, via translation/scaling/rotation functions
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, (spritedrop- spriteheight - y_add), 0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0,(spriteheight * gamepanel.texture_widthratio[53]), (spriteheight), 1f);
                mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);



            }

            }


        }

        if (type==WOLF_SPRITE) {
            spriteheight=.875f;
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            // The wolf bobs only while it is not engaged, dormant or dead. y_add is .02 times the
            // cosine: +.02 at phase 0 and about -.018 at phases 3 and 4.
            if (!(state==COMBAT_ENGAGED||state==DORMANT||state==DEAD)) {
                // bobbing cycle of 7 updates
                batwinglevel = (gamepanel.updateruncount+startcount) % 7;
                wingtimefactor_y=(float)Math.cos(batwinglevel*2f*(float)Math.PI / 7);
                y_add = .02f*wingtimefactor_y;
            }
            else y_add=0f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            // The card's centre height is y - 2 + spriteheight + y_add, so at .875 the wolf sits
            // 1.125 below y before bobbing.
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-2f+spriteheight+y_add, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            // Side views share texture 93, with side 3 drawn mirrored, and only side views take
            // the combat shift. The front uses texture 91 and the back uses 92.
            if (spritedrawside==1) {
                Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[93]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+93);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[93]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 93);
                mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
            }
            if (spritedrawside==3) {
                Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[93]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+93);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[93]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 93);
                mRenderer.drawCardMirrorLightEnabled(1, -1, 0, 0, 0, redcolor);
            }
            if (spritedrawside==2) {
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[91]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+91);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[91]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 91);
                mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
            }
            if (spritedrawside==0) {
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[92]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+92);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[92]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 92);
                mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
            }
        }

        // The small spider, small bat and cat all use texture 89 and differ only in the arguments
        // passed to drawCardLightEnabled and in height. The spider and cat sit at y - 2 +
        // spriteheight, while the small bat is drawn at y itself.
        if (type==SPIDERSMALL_SPRITE) {
            spriteheight=.3333333f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-2f+spriteheight, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, spriteheight, spriteheight, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+89);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
            mRenderer.drawCardLightEnabled(2, 0, 2, 8, 1, redcolor);
        }
        if (type==BATSMALL_SPRITE) {
            spriteheight=.3333333f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, spriteheight, spriteheight, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+89);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
            mRenderer.drawCardLightEnabled(2, 0, 0, 8, 1, redcolor);
        }
        if (type==CAT_SPRITE) {
            spriteheight=.3333333f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-2f+spriteheight, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, spriteheight, spriteheight, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+89);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
            mRenderer.drawCardLightEnabled(2, 0, 1, 8, 1, redcolor);
        }
        // The large single-card creatures from here on use a fixed height scale with the width set
        // to that scale times the texture's width ratio. Each applies glanchorshift_x only in side
        // views.
        if (type==VAMPIRE_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.3f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[88]*1.4f, 1.4f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+88);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[88]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 88);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==DEMON_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.25f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[87]*1.5f, 1.5f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+87);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[87]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 87);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==REDDRAGON_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y+.25f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[86]*2.5f, 2.5f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+86);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[86]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 86);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==WEREWOLF_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.4f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[85]*1.2f, 1.2f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+85);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[85]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 85);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==GREENDRAGON_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y+.25f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[84]*2.5f, 2.5f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+84);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[84]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 84);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==WALKER_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.45f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[81]*1.1f, 1.1f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+81);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[81]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 81);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==DRUIDSILVER_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.45f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[80]*1.1f, 1.1f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+80);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[80]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 80);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==DRUID_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.45f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[79]*1.1f, 1.1f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+79);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[79]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 79);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==MERMAID_SPRITE) {
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.4f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            // GL_TEXTURE5 is the same unit as GL_TEXTURE0 + 5, so unit, handle index and sampler
            // all agree on 5. The mermaid has no death sink and no side shift.
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[5]*1.2f, 1.2f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[5]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 5);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==LIZARD_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.45f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[78]*1.1f, 1.1f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+78);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[78]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 78);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==SPIDER_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-.6f, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[77]*.8f, .8f, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+77);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[77]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 77);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==GOBLIN_SPRITE) {
            if(deadcount>0) y-=(60-deadcount)*2f/60f;
            // A goblin is 1.15 tall, or 1.4375 for a boss. That height lifts the card through y -
            // 2 + spriteheight and also scales it.
            spriteheight=1.15f;if (bossflag) spriteheight=spriteheight*1.25f;
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-2f+spriteheight, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[75]*spriteheight, spriteheight, 1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+75);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[75]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 75);
            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
        }
        if (type==SKELETON_SPRITE||type==SKELETONBOW_SPRITE) {
            // A skeleton is 1.2 tall, or 1.5 for a boss. While rising, the height is multiplied by
            // (60 - risecount)/60, so risecount 15 leaves .75 of it and risecount 60 leaves none.
            spriteheight=1.2f;if (bossflag) spriteheight=spriteheight*1.25f;
            if (state==RISE) spriteheight*=(60-risecount)/60f;
            if (deadcount>0) {
                // skeleton breaks apart into its 11 parts
                sparklebreak=(60-deadcount)/60f;
                // New directions are rolled on each frame while deadcount is 59 or 60. After that
                // the same factors are reused, so each part drifts along a fixed line. The radius
                // is 0 to 127/128 and the angle is a whole number from 0 to 359.
                if (deadcount>=59) {
                    for (int part=0;part<11;part++) {
                        radiusrandF=rand.nextInt(128)/128f;
                        zarcrand=rand.nextInt(360);
                        xoffsetfactor[part]=radiusrandF*(float)Math.sin(zarcrand);
                        yoffsetfactor[part]=radiusrandF*(float)Math.cos(zarcrand);
                    }
                }
                // The offsets grow linearly with sparklebreak, so at deadcount 30 each part is
                // halfway to its final offset of 3 times widthheightratio times its factor.
                for (int part=0;part<11;part++) {
                    yoffset[part]=yoffsetfactor[part]*3f*gamepanel.widthheightratio*sparklebreak;
                    xoffset[part]=xoffsetfactor[part]*3f*gamepanel.widthheightratio*sparklebreak;
                }
                // The whole skeleton also slides along struckangleF, reaching 8 times
                // widthheightratio times sparklebreak. This is the same direction as the
                // knock-back earlier in draw().
                x += 8f*sparklebreak*gamepanel.widthheightratio*Math.sin(Math.toRadians(struckangleF));
                z -= 8f*sparklebreak*gamepanel.widthheightratio*Math.cos(Math.toRadians(struckangleF));
            }
            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y-2f+spriteheight, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (deadcount>0) {
                // Because the part offsets are applied after this scale, they are in card units: x
                // is stretched by texture_widthratio[72] times spriteheight and y by spriteheight.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[72]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+72);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[72]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 72);
                // Each part is moved out, drawn, and moved back, so every offset is measured from
                // the same base. The last part is not moved back because the next card starts
                // again from identity.
                for (int part=0;part<11;part++) {
                    Matrix.translateM(gamepanel.mModelMatrix, 0, xoffset[part], yoffset[part], 0f);
                    mRenderer.drawSkeleton(part);
                    if (part<10) Matrix.translateM(gamepanel.mModelMatrix, 0, -xoffset[part], -yoffset[part], 0f);
                }
                // Returning here means a breaking skeleton never draws the health bar, the stun
                // label or the boss name.
                return;
            }
            // The side shift comes before the scale, so it is in world units, unlike the part
            // offsets.
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            // While shooting, one texture-76 card is drawn for every side, with no mirroring and
            // no walking pose.
            if (shooting) {
                Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[76]*spriteheight, spriteheight, 1f);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+76);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[76]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 76);
                mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, redcolor);
            }
            else {
                if (spritedrawside==1) {
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[72]*spriteheight, spriteheight, 1f);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+72);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[72]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 72);
                    mRenderer.drawCardLightEnabled(1, 0, 2, 3, 1, redcolor);
                }
                if (spritedrawside==3) {
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[72]*spriteheight, spriteheight, 1f);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+72);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[72]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 72);
                    mRenderer.drawCardMirrorLightEnabled(1, 0, 2, 3, 1, redcolor);
                }
                if (spritedrawside==2) {
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[72]*spriteheight, spriteheight, 1f);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+72);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[72]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 72);
                    // A cos of 1 at phase 0 swings the left arm +30 degrees and -.32 in z and the
                    // right arm the reverse. The left thigh rotates -30 degrees and the right
                    // thigh +30, and the left shin moves +.16 in z. At phase 15 the cosine is -1
                    // and every sign flips, so each arm swings against the leg on its side.
                    if (!(state==COMBAT_ENGAGED||state==DORMANT||state==DEAD)) {
                        // walking cycle of 30 updates
                        batwinglevel = (gamepanel.updateruncount+startcount) % 30;
                        wingtimefactor_y=(float)Math.cos(batwinglevel*2f*(float)Math.PI / 30);
                        zoffset[LEFTSHIN]=.16f*wingtimefactor_y;
                        zoffset[RIGHTSHIN]=-.16f*wingtimefactor_y;
                        zoffset[LEFTARM]=-.32f*wingtimefactor_y;
                        zoffset[RIGHTARM]=.32f*wingtimefactor_y;
                        zoffset[LEFTFOREARM]=-.32f*wingtimefactor_y;
                        zoffset[RIGHTFOREARM]=.32f*wingtimefactor_y;
                        zoffset[LEFTLEG]=wingtimefactor_y*.04f;
                        zoffset[RIGHTLEG]=-wingtimefactor_y*.04f;
                        xrotate[LEFTARM]=wingtimefactor_y*30f;
                        xrotate[RIGHTARM]=-wingtimefactor_y*30f;
                        xrotate[LEFTFOREARM]=wingtimefactor_y*30f;
                        xrotate[RIGHTFOREARM]=-wingtimefactor_y*30f;
                        xrotate[LEFTLEG]=-wingtimefactor_y*30f;
                        xrotate[RIGHTLEG]=wingtimefactor_y*30f;
                    }
                    else {
                        // The pose arrays are fields, so a skeleton that stops walking would keep
                        // its last stride unless every slot is zeroed here.
                        zoffset[LEFTSHIN]=0f;zoffset[RIGHTSHIN]=0f;zoffset[LEFTARM]=0f;zoffset[RIGHTARM]=0f;
                        zoffset[LEFTFOREARM]=0f;zoffset[RIGHTFOREARM]=0f;zoffset[LEFTLEG]=0f;zoffset[RIGHTLEG]=0f;
                        xrotate[LEFTARM]=0f;xrotate[RIGHTARM]=0f;xrotate[LEFTFOREARM]=0f;xrotate[RIGHTFOREARM]=0f;
                        xrotate[LEFTLEG]=0f;xrotate[RIGHTLEG]=0f;
                    }
                    // Parts are drawn head, body, arms and thighs (indexes 2 to 5), hip, forearms
                    // (7 and 8), then shins. Each posed part undoes its rotation and then its z
                    // offset, in reverse order, so the next part starts from the same matrix.
                    mRenderer.drawSkeleton(HEAD);
                    mRenderer.drawSkeleton(BODY);
                    for (int part=LEFTARM;part<=RIGHTLEG;part++) {
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, zoffset[part]);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, xrotate[part], 1f, 0f, 0f);
                        mRenderer.drawSkeleton(part);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -xrotate[part], 1f, 0f, 0f);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -zoffset[part]);
                    }
                    mRenderer.drawSkeleton(HIP);
                    for (int part=LEFTFOREARM;part<=RIGHTFOREARM;part++) {
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, zoffset[part]);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, xrotate[part], 1f, 0f, 0f);
                        mRenderer.drawSkeleton(part);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -xrotate[part], 1f, 0f, 0f);
                        Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -zoffset[part]);
                    }
                    // Shins move only in z and do not rotate. The right shin's offset is not
                    // undone because the next card rebuilds the matrix from identity.
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, zoffset[LEFTSHIN]);
                    mRenderer.drawSkeleton(LEFTSHIN);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -zoffset[LEFTSHIN]);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, zoffset[RIGHTSHIN]);
                    mRenderer.drawSkeleton(RIGHTSHIN);
                }
                // The back view is a single texture-72 card with no walking pose.
                if (spritedrawside==0) {
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[72]*spriteheight, spriteheight, 1f);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0+72);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[72]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 72);
                    mRenderer.drawCardLightEnabled(1, 0, 1, 3, 1, redcolor);
                }
            }
        }

        // The bar shows while the sprite is stunned, engaged, or struck, or when drawhealthbar was
        // set. That flag is cleared straight away, so setting it shows the bar for one frame only.
        if (stuncounter>0||drawhealthbar||state==COMBAT_ENGAGED||strucknumber>0) {
            drawhealthbar=false;

            Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -gamepanel.nearF);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            // The bar sits at a fixed world height of .875 and does not use y, so it does not
            // sink, bob or rise with the body, but it does follow x and z, including the
            // knock-back.
            Matrix.translateM(gamepanel.mModelMatrix, 0, x, .875F, z);
            Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
            // A tiny z offset places the bar at a slightly different depth from a card drawn at
            // the same anchor.
            Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, 0.00025f);
                    // The width is the health fraction: 24 of 48 draws half width and 0 draws
                    // none. The constructor always gives maxhealth at least 25, so the divisor it
                    // sets is never zero.
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, (health*1f / maxhealth) , .125f,1f);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0+68);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[68]);
            GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 68);
            // The last argument is 0, so the bar is never tinted, even while the sprite itself
            // flashes.
            mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0f);
            // The stun label appears only while the sprite is not dying. Because the boss name is
            // in the else branch, a stunned boss shows "Stunned" in place of its name.
            if (stuncounter>0&&deadcount==0){//refresh for new model matrix
                GLES20.glActiveTexture(GLES20.GL_TEXTURE15);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[15]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 15);
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // Labels sit at .675, .2 below the bar, scaled to one sixteenth height.
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, .675F, z);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f/16.0f * gamepanel.texture_widthratio[15], 1.0f/16.0f, 1f);
                // glowitem is a shared flag on gamepanel that is set only around this one drawWord
                // call and cleared right after, so later draws see it false.
                gamepanel.glowitem=true;
                    mRenderer.drawWord( "Stunned",1,false,0);
                gamepanel.glowitem=false;
            }
            else if (bossflag) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE15);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[15]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 15);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0f, 0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                Matrix.translateM(gamepanel.mModelMatrix, 0, x, 0.675F, z);

                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                if (spritedrawside==1||spritedrawside==3) Matrix.translateM(gamepanel.mModelMatrix, 0, glanchorshift_x, 0.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f/16.0f * gamepanel.texture_widthratio[15], 1.0f/16.0f, 1f);
                gamepanel.glowitem = true;
                // The square comes from the sprite's stored this.x and this.y, not the draw
                // parameters. A boss skeleton whose wallgrid cell holds 2 is labelled "Captain",
                // and every other boss gets spritename[1][type].
                if (type==SKELETON_SPRITE&&gamepanel.wallgrid[this.x/sqadjustmax][this.y/sqadjustmax]==2)
                    mRenderer.drawWord( "Captain",1,false,0);
                else
                    mRenderer.drawWord( gamepanel.spritename[1][type],1,false,0);

                gamepanel.glowitem = false;

            }
        }

    }


    /**
     * Draws 16 single points at random distances up to .75 times 127/128 (about .744) from (x, y,
     * z). It leaves the main textured program active when it returns.
     */
    void addsparkle(float x, float y, float z) {
        zhalfheight=.75f;
        GLES20.glUseProgram(mRenderer.mPointProgramHandle);
        // The point program's u_MVPMatrix and a_Position locations are stored in the renderer's
        // shared handle fields, which replaces the main program's values until the restore at the
        // end.
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mPointProgramHandle, "u_MVPMatrix");
        mRenderer.mPositionHandle = GLES20.glGetAttribLocation(mRenderer.mPointProgramHandle, "a_Position");

        for (int point=0;point<16;point++){
            // radiusrandF is the same field that the skeleton break-apart rolls use, so this call
            // overwrites it.
            radiusrandF=rand.nextInt(128)/128f*zhalfheight;

           // These locals hide the fields of the same names, so the angles rolled here never reach
           // the sprite's fields.
           int xarcrand=rand.nextInt(360);int yarcrand=rand.nextInt(360);int zarcrand=rand.nextInt(360);

            Matrix.setIdentityM(mRenderer.mLightModelMatrix, 0);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, 0.0F, 0.0f,
                    -gamepanel.nearF);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, gamepanel.pangleF, 0.0f, 1f, 0.0f);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, x, y, z);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
            // Turning by three random whole-degree angles and then stepping radiusrandF along z
            // puts each point at that distance in a random direction around the centre.
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, yarcrand, 0.0f, 1f, 0.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, zarcrand, 0.0f, 0f, 1.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, xarcrand, 1f, 0f, 0.0f);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, 0.0F, 0.0f,
                    radiusrandF);
            // The point's position is written into the renderer's light-position arrays for world
            // and eye space. After the loop they hold the last point's values.
            Matrix.multiplyMV(
                    mRenderer.mLightPosInWorldSpace, 0,  mRenderer.mLightModelMatrix, 0, mRenderer.mLightPosInModelSpace, 0);
            Matrix.multiplyMV(
                    mRenderer.mLightPosInEyeSpace, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightPosInWorldSpace, 0);
            // With the vertex array disabled, glVertexAttrib3f supplies one constant position, the
            // model-space light position, which the MVP matrix below then places.
            GLES20.glVertexAttrib3f(mRenderer.mPositionHandle,  mRenderer.mLightPosInModelSpace[0],  mRenderer.mLightPosInModelSpace[1],  mRenderer.mLightPosInModelSpace[2]);
            GLES20.glDisableVertexAttribArray(mRenderer.mPositionHandle);

            // The MVP matrix is projection times view times the point's model matrix, built fresh
            // for each point.
            Matrix.multiplyMM( mRenderer.mMVMatrix, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightModelMatrix, 0);
            Matrix.multiplyMM( mRenderer.mMVPMatrix, 0, mRenderer.mProjectionMatrix, 0,  mRenderer.mMVMatrix, 0);
            GLES20.glUniformMatrix4fv( mRenderer.mMVMatrixHandle, 1, false,  mRenderer.mMVPMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);

        }

        // Switching back to the main program and looking up every handle again is needed because
        // the loop left point-program locations in mMVMatrixHandle and mPositionHandle. Cards
        // drawn after this also depend on gamepanel.mTextureUniformHandle being looked up again.
        GLES20.glUseProgram(mRenderer.mProgramHandle);

        mRenderer.mMVPMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVPMatrix");
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVMatrix");
        mRenderer.mLightPosHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_LightPos");
        gamepanel.mTextureUniformHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_Texture");
        mRenderer.mPositionHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Position");
        mRenderer.mColorHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Color");
        mRenderer.mNormalHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Normal");
        mRenderer.mTextureCoordinateHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_TexCoordinate");


    }

    /**
     * Returns 25 times 1.1486984 raised to the level, rounded to the nearest whole number. For
     * example, level 0 gives 25, level 1 gives 29, level 2 gives 33, level 5 gives 50 and level 10
     * gives about 100. The loop runs once per level.
     */
    int fetchhealth(int level) {
        // A negative level, such as the -1 that bow skeletons can pass, is treated as level 0, so
        // the result is never below 25.
        if (level < 0) level = 0;
        float starthealth = 25;
        float growth = 1f;
        for (int step = 1; step <= level; step++) growth *= 1.1486984f;
        // Adding .5 before the int cast rounds the positive product to the nearest integer: 28.72
        // becomes 29.
        return (int) (0.5f + starthealth * growth);
    }


}//end class

package com.zalretro.blackforest;

import java.util.Random;

/**
 * Holds the grid's shared constants and stat-slot indices, plus per-view state taken from the
 * owning MainGamePanel. Values in each group must stay distinct; values may repeat across groups.
 */
final class GridView {
    /**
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
     * Side flags are single bits, so several can be OR-ed into one byte. NORTH, EAST, SOUTH and
     * WEST use the same bits as TOP, RIGHT, BOTTOM and LEFT below.
     */
    final byte NORTH=(byte) Integer.parseInt("00000010", 2);
    final byte EAST=(byte) Integer.parseInt("00000001", 2);
    final byte SOUTH=(byte) Integer.parseInt("00001000", 2);
    final byte WEST=(byte) Integer.parseInt("00000100", 2);
    /**
     * One bit above the four side bits, so it can share a byte with them.
     */
    final byte NOCEILING=(byte) Integer.parseInt("00010000", 2);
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

    final byte RIGHT=(byte) Integer.parseInt("00000001", 2);
    final byte TOP=(byte) Integer.parseInt("00000010", 2);
    final byte LEFT=(byte) Integer.parseInt("00000100", 2);
    final byte BOTTOM=(byte) Integer.parseInt("00001000", 2);
    /**
     * Adding gives the same result as OR only because the four bits are distinct: 1+2+4+8 = 15. A
     * repeated bit would carry into the next bit instead.
     */
    final byte BLOCKED=(byte)( RIGHT+TOP+LEFT+BOTTOM);

    final byte FOREST = 0;
    final byte WOOD = 2;
    final byte RUINS33 = 3;
    final byte DIRT = 5;
    final byte SWAMP = 6;

    final byte EMPTY= 0;
    final byte TRAVERSED= 1;
    final byte JACKLIGHT=2;
    final byte SIXTH_1=4;
    final byte SIXTH_2=8;
    final byte SIXTH_3=12;
    final byte SIXTH_4=16;
    final byte SIXTH_5=20;
    final byte SIXTH_6=24;
    /**
     * Every SIXTH step is a multiple of 4, so bits 0 and 1 stay clear and never overlap TRAVERSED
     * (1) or JACKLIGHT (2). 124 is 31 steps.
     */
    final byte SIXTH_31=124;
    final byte SIXTH_NG1=-4;
    final byte SIXTH_NG2=-8;
    final byte SIXTH_NG3=-12;
    final byte SIXTH_NG4=-16;
    final byte SIXTH_NG5=-20;
    /**
     * -128 is the smallest byte, 32 steps below zero; no further negative step fits in a byte.
     */
    final byte SIXTH_NG32=-128;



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


    final int NORMAL = 0;
    final int GOBBTYPE=1;
    final int JACKTYPE=2;
    /**
     * SORCERER and FIGHTER reuse 0 and 1 from NORMAL and GOBBTYPE, so compare them only within
     * their own group.
     */
    final int SORCERER = 0;
    final int FIGHTER =1;
	/**
	 * Stat slot indices have gaps, so new slots must not take a number already used here or in the
	 * constructor.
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
    final int INTRODRAWMOB=74;

    GridView(final MainGamePanel gamepanel, MainGamePanel.MyGLRenderer mRenderer) {
        super();
		// stat slots, map points, furniture and item ids held in the other parts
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
		// LOOP is -1 and NOLOOP is 0, so a sign test can tell them apart.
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
		// Struck numbers run 0 normal, 7 to 13 falling, 14 to 15 striking; STRUCKNUMBERMAX of 15
		// is the top of that range.
		FALLSTART_STRUCKNUMBER=7;
		STRIKESTART_STRUCKNUMBER=14;
		STRUCKNUMBERMAX=15;
		SPRITEHEALTHMAX=4;
		lanternflag=false;
		breakflag=false;
		// A quarter of pi radians, about 0.785, which is 45 degrees.
		BASEARC=(float) (Math.PI*.25);
		beds=0;
		bedy=0;
		// State values skip 3, so don't treat them as a dense 0 to 8 index.
		ACTIVE=0;
		COMBAT_CHASE=1;
		COMBAT_ENGAGED=2;
		DORMANT=4;
		EMERGE=5;
		WAIT=6;
		DEAD=7;
		FINISHED=8;
		// Four entries, all starting false.
		wallavailable=new boolean[4];
		// FACE values match the WALL side values: away and back are 0, right is 1, toward and
		// front are 2, left is 3.
		FACETOWARD=2;
		FACEAWAY=0;
		FACERIGHT=1;
		FACELEFT=3;
		zadd=0;
		xadd=0;
		// 1/64, which a float holds exactly, so repeated steps add no rounding drift.
		fireinc=.015625f;
		goldteethflag=0;
		metalskull=false;
		counter=0;
		missileshoothighflag=false;
		missileshootlowflag=false;
		strt=70;
		sdir=60;
		thru=90;
		genside=60;
		diag=100;
		dens=0;
		wingtimefactor_y=1;
		wingdirectionfactor_x=1;
		this.gamepanel=gamepanel;
        // The renderer comes from gamepanel, not from the mRenderer argument. gamepanel must be
        // non-null, and its renderer, grid sizes and sqadjustmax must be set before this runs,
        // because they are read only once here.
        this.mRenderer=this.gamepanel.mRenderer;
		gridHeight=this.gamepanel.gridHeight_64;
		gridWidth=this.gamepanel.gridWidth_132;
		sqadjustmax=this.gamepanel.sqadjustmax;
		rand=new Random();
		// Seeded from the clock in milliseconds, so views built in the same millisecond produce
		// the same random sequence.
		rand.setSeed(System.currentTimeMillis());
    }
}

package com.zalretro.blackforest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GLES20 calls go to the RecordingGLES20 shadow, so no real GL context is needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class GameTest {
    private MainActivity activity;
    private MainGamePanel panel;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        panel = activity.gamepanel;
        // No GL thread runs under Robolectric, so the surface callbacks are called by hand; 1920 x
        // 1080 gives the ratio 1.78 the numbers below use.
        panel.mRenderer.onSurfaceCreated(null, null);
        panel.mRenderer.onSurfaceChanged(null, 1920, 1080);
        // Drops the calls made loading textures, so counts start at the frame.
        RecordingGLES20.reset();
    }

    // everything open and empty but for what a test puts there
    private void clearArea() {
        for (int x = 0; x < 132; x++) {
            // 0 is open floor with no walls.
            Arrays.fill(panel.gamegrid[x], (byte) 0);
            Arrays.fill(panel.wallside[x], (byte) 0);
        }
        panel.furniture.clear();
        panel.sprites.clear();
    }

    @Test
    public void theActivityShowsThePanelWithTheAreaBuilt() {
        assertSame(panel, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        GridView grid = panel.gridview;
        // the player stands on the main maze's start square, facing east along its corridor
        assertEquals(50, panel.ploc.x);
        // Row 650 is square 6, the start row one up from the generator's.
        assertEquals(650, panel.ploc.y);
        assertEquals(90.0f, panel.pangleF, 0.0f);
        assertEquals(0, panel.gamegrid[0][6]);
        assertEquals(0, panel.gamegrid[1][6]);
        // forest in the maze's part, all open in the wall side's
        int closed = 0;
        for (int x = 0; x < 132; x++) {
            for (int y = 0; y < 64; y++) {
                if (panel.gamegrid[x][y] == 1) {
                    assertTrue(x < 64);
                    closed++;
                }
                if (x < 64) assertEquals(0, panel.wallside[x][y]);
            }
        }
        // Out of the maze part's 4096 squares.
        assertTrue(closed > 1000);
        // the wall side is entered from the main maze's exit (63, 56)
        assertEquals(0, panel.gamegrid[63][56]);
        assertEquals(0, panel.wallside[64][56] & 8);
        // Bit 8 is the side toward x - 1, open only at the entry row.
        assertEquals(8, panel.wallside[64][10] & 8);
        activity.onPause();
        // The panel takes pause and resume without a surface.
        activity.onResume();
    }

    @Test
    public void aFrameDrawsTheSquaresInSightWhereTheyStand() {
        clearArea();
        panel.gamegrid[2][6] = 1;
        // Two squares east of the player and eight, past SIGHT 6.
        panel.gamegrid[8][6] = 1;
        // Bits 1, 2 and 8: three walls with texture 73.
        panel.wallside[0][5] = 1 | 2 | 8;
        // The tree square two east sits at x 7.11; the 90° turn sends it to z -7.11 and nearF to
        // about -8.11.
        panel.mRenderer.onDrawFrame(null);
        assertEquals(1, panel.updateruncount);
        // one forest square in sight: its four trees; the one 7 squares off is out of sight
        assertEquals(4, RecordingGLES20.drawsWithUnit(2));
        // the trees east of the player stand ahead of the eye
        assertTrue(panel.mModelMatrix[14] < -8.0f);
        assertEquals(3, RecordingGLES20.drawsWithUnit(73));
    }

    @Test
    public void aGustBendsTheTrees() {
        clearArea();
        panel.gamegrid[1][6] = 1;
        panel.mRenderer.onDrawFrame(null);
        assertEquals(1, panel.gridview.winddircounter);
        long started = panel.gridview.treebendstart;
        assertTrue(System.currentTimeMillis() - started < 1000);
        // a second and a half later the gust blows at its full strength
        panel.gridview.treebendstart = started - 1500;
        panel.mRenderer.onDrawFrame(null);
        assertEquals(1, panel.gridview.winddircounter);
        assertEquals(0.06f, panel.gridview.wind_x, 1e-6f);
    }

    @Test
    public void theAreaResourcePlacesItsContent() {
        // Read unsigned, as drawSquare does.
        assertEquals(100, panel.gamegrid[1][5] & 0xFF);
        assertEquals(141, panel.gamegrid[2][5] & 0xFF);
        assertEquals(155, panel.gamegrid[6][7] & 0xFF);
        // Opened by the furniture line for that square.
        assertEquals(0, panel.gamegrid[2][4]);
        assertEquals(2, panel.wallgrid[6][6]);
        assertArrayEquals(new int[] {2, 4, 20, 0}, panel.furniture.get(0));
        assertEquals(4, panel.sprites.size());
        Sprite bat = panel.sprites.get(0);
        assertEquals(1, bat.type);
        assertEquals(250, bat.x);
        assertEquals(650, bat.y);
        // the boss skeleton has 5/3 of its level's health; the dead one none
        Sprite boss = panel.sprites.get(1);
        assertTrue(boss.bossflag);
        // Level 3 for type 6; the multiply comes before the integer division.
        assertEquals(boss.fetchhealth(panel.spritelevel[6]) * 5 / 3, boss.maxhealth);
        assertEquals(0, panel.sprites.get(3).health);
    }

    @Test
    public void aFrameDrawsItemsFurnitureAndCreaturesInSight() {
        // item 25, drawn after the others, binds its own texture
        panel.gamegrid[6][8] = 25;
        // No clearArea here, so the area's own content is drawn as well.
        panel.mRenderer.onDrawFrame(null);
        assertEquals(1, RecordingGLES20.drawsWithUnit(40));
        // the well's posts and top, the bookshelf, the bat's wings and body
        assertTrue(RecordingGLES20.drawsWithUnit(52) >= 4);
        assertTrue(RecordingGLES20.drawsWithUnit(69) >= 1);
        assertTrue(RecordingGLES20.drawsWithUnit(51) >= 2);
        assertTrue(RecordingGLES20.drawsWithUnit(48) >= 2);
        assertTrue(RecordingGLES20.drawsWithUnit(53) >= 1);
        // the boss skeleton on a thin wall of type 2 is named Captain over its health bar
        assertEquals(7, RecordingGLES20.drawsWithUnit(15));
        assertEquals(1, RecordingGLES20.drawsWithUnit(68));
        assertNotEquals(0, RecordingGLES20.drawsWithUnit(72));
    }
}

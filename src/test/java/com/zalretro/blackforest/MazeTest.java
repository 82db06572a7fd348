/*
 * Checks GridView's maze building on a MainGamePanel made from the Robolectric application: whole
 * runs of generate and generate_wall on the panel's grids, then Sqr.select and tryDir, whose
 * fields are set by hand. The constructor has already built an area, so each test first fills or
 * clears the grids it checks.
 */
package com.zalretro.blackforest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MazeTest {
    private MainGamePanel panel;
    private GridView grid;

    @Before
    public void setUp() {
        panel = new MainGamePanel(RuntimeEnvironment.getApplication());
        grid = panel.gridview;
    }

    @Test
    public void generateOpensOneConnectedMazeWithItsExitOnTheRightEdge() {
        // The two main-maze numbers put the exit on different rows, 57 for 0 and 1 for 1.
        for (int mmn = 0; mmn <= 1; mmn++) {
            int tries = 0;
            // generate sometimes leaves finishX negative, so it is retried; after 20 failures the
            // finishX assertion below fails instead of looping forever.
            do {
                for (byte[] column : panel.gamegrid) java.util.Arrays.fill(column, (byte) 1);
                grid.generate(false, 64, 64, 60, 0, mmn);
            } while (grid.finishX < 0 && ++tries < 20);
            int exitRow = mmn == 0 ? 57 : 1;
            assertEquals(63, grid.finishX);
            assertEquals(exitRow, grid.finishY);
            // gamegrid holds the maze one row up
            assertEquals(0, panel.gamegrid[63][exitRow - 1]);
            // startY - 1 because gamegrid holds the maze one row up.
            int[] counts = reachable(panel.gamegrid, grid.startX, grid.startY - 1, 64);
            assertEquals("every open square is reachable from the start", counts[1], counts[0]);
            assertTrue(counts[0] > 500);
        }
    }

    // {squares reached from (x, y), open squares} over the first `width` columns
    private static int[] reachable(byte[][] g, int x, int y, int width) {
        // A breadth-first walk over the four neighbours through squares holding 0; reached equal
        // to open means no open pocket is cut off from the start.
        boolean[][] seen = new boolean[width][g[0].length];
        ArrayDeque<int[]> todo = new ArrayDeque<>();
        todo.add(new int[] {x, y});
        seen[x][y] = true;
        int reached = 0;
        while (!todo.isEmpty()) {
            int[] s = todo.poll();
            reached++;
            for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                int nx = s[0] + d[0], ny = s[1] + d[1];
                if (nx >= 0 && nx < width && ny >= 0 && ny < g[0].length && !seen[nx][ny] && g[nx][ny] == 0) {
                    seen[nx][ny] = true;
                    todo.add(new int[] {nx, ny});
                }
            }
        }
        int open = 0;
        for (int i = 0; i < width; i++) for (byte b : g[i]) if (b == 0) open++;
        return new int[] {reached, open};
    }

    @Test
    public void generateWallWritesMasksFromXstartEnteredFromTheLeftAtYstart() {
        // Cleared first, so any bit left in columns 99 or 120 could only come from generate_wall.
        for (byte[] column : panel.wallside) java.util.Arrays.fill(column, (byte) 0);
        // Width 20 from xstart 100 covers columns 100 to 119; the entry square is row 4.
        grid.generate_wall(20, 10, 100, 4);
        for (int y = 0; y < 10; y++) {
            assertEquals(0, panel.wallside[99][y]);
            assertEquals("only the entry square is open to the left", y != 4, (panel.wallside[100][y] & 8) == 8);
            // Only the four side bits (1, 2, 4, 8) may be set.
            for (int x = 100; x < 120; x++) assertEquals(0, panel.wallside[x][y] & ~0xf);
        }
        assertEquals(0, panel.wallside[120][0]);
        // the walk reaches the right edge, or the exit is forced at its top
        assertTrue(grid.finishX == 19 || (panel.wallside[119][0] & 2) == 0);
    }

    @Test
    public void sqrSelectKeepsTheLastDirectionThenTakesTopBottomRightLeft() {
        // Every side starts open; each select takes one, so open() counts 4, then 3, and reaches 0
        // after the fourth.
        GridView.Sqr sqr = grid.new Sqr(5, 5, 1, true, true, true, true);
        assertEquals(4, sqr.open());
        assertEquals(1, sqr.select(0, true));
        assertEquals(3, sqr.open());
        assertEquals(2, sqr.select(0, true));
        // options skips open sides: past bottom to left
        assertEquals(4, sqr.select(1, false));
        assertEquals(8, sqr.select(0, false));
        assertEquals(0, sqr.open());
        // a count past the open sides falls through to left
        assertEquals(4, grid.new Sqr(0, 0, 2, false, true, false, false).select(3, false));
    }

    @Test
    public void tryDirRefusesTheOuterRingButTakesTheExitOnce() {
        // A 10 by 10 grid, closed throughout, with no through paths, side bias, diagonals or
        // density, so each tryDir result depends only on position.
        grid.gengrid = new byte[10][10];
        for (byte[] column : grid.gengrid) java.util.Arrays.fill(column, (byte) 1);
        grid.mazeWidth = 10;
        grid.mazeHeight = 10;
        grid.pending = new Vector();
        grid.thru = grid.genside = grid.diag = grid.dens = 0;
        grid.finishX = -1;
        grid.mainmazenumber = 1;

        // From (1,1) these directions would cut into the outer ring, so they are refused and
        // column 0 stays closed.
        assertFalse(grid.tryDir(1, 1, 4));
        assertFalse(grid.tryDir(1, 1, 2));
        assertEquals(1, grid.gengrid[0][1]);
        assertTrue(grid.tryDir(1, 1, 1));
        assertEquals(0, grid.gengrid[2][1]);
        assertEquals(1, grid.pending.size());

        // From (8,1) the step reaches column 9, the edge, and becomes the exit; once finishX is
        // set, the same step is refused.
        assertTrue(grid.tryDir(8, 1, 1));
        assertEquals(9, grid.finishX);
        assertEquals(1, grid.finishY);
        assertEquals("the exit grows nothing", 1, grid.pending.size());
        assertFalse(grid.tryDir(8, 1, 1));

        // with thru at 100 a step whose square beyond is open is refused
        grid.thru = 100;
        // Opening (4,5) makes the square beyond (3,5) open, so the step from (2,5) is refused and
        // (3,5) stays closed.
        grid.gengrid[4][5] = 0;
        assertFalse(grid.tryDir(2, 5, 1));
        assertEquals(1, grid.gengrid[3][5]);
    }
}

package com.zalretro.blackforest;

import java.util.Vector;

final class GridView
{
    //vector and class to store the squares in generate maze
    class Sqr
    {
        int x;
        int y;
        int dir;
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
        int open()
        {
            return (t ? 1 : 0)
                 + (b ? 1 : 0)
                 + (r ? 1 : 0)
                 + (l ? 1 : 0);
        }
        /**
         * Returns one open side as a direction code (2 top, 8 bottom, 1 right, 4 left) and clears
         * it so it is never handed out twice. options counts how many open sides to skip, in the
         * order top, bottom, right, left. With all four open, options 0 gives 2 and options 2
         * gives 1. Any count left over falls through to the left side.
         */
        int select(int options, boolean useDir)
        {   // keep going in the previous direction if that side is still open
            // With useDir set, the previous direction wins over options whenever that side is
            // still open.
            if (useDir)
            {   switch (dir)
                {   case 4:
                        if (l)
                        {   l=false;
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

            l=false;
            return 4;
        }
    }

    int
        mainmazenumber,
        gridWidth, gridHeight,
        mazeWidth, mazeHeight,
        genside,
        strt,
        sdir,
        dens,
        startX, startY,
        finishX, finishY,
        minXdirty, minYdirty,
        maxXdirty, maxYdirty;
    MainGamePanel gamepanel;
    byte[][] gengrid;
    Vector pending;



synchronized void generate_wall( int wallwidth,
                          int wallheight,
                          int xstart,
                          int ystart )
{
    // a side is comprised only of walls, therefore it uses a special generation algorithm
    // bits of a square: 1 = wall towards y-1, 2 = towards x+1, 4 = towards y+1, 8 = towards x-1
    byte wallgrid[][] = gengrid = new byte[wallwidth][wallheight];
    finishX = -1;
    startX = -1;

    int i = wallwidth*wallheight;
    // The restart strategy switches when few steps remain, because random picks would then rarely
    // hit a visited square. A 20x10 wall gives 200 squares, so the switch happens below 25
    // remaining steps.
    int r_yzx = i / 8; // below this many remaining steps, restart next to the first unvisited square

    for (int xs = wallwidth; --xs >= 0; )
    {	for (int yz=wallheight; --yz >= 0; )
        {	wallgrid[xs][yz] = 0xf;
        }

    }

    startX = 0;
    startY = ystart;
    // The start square begins with its x-1 side (bit 8) already open, and the walk counts that
    // side as its entry.
    int walls = 7;      // walls of the current square
    int fromdir = 8;    // side the walker came in from
    int dx = 0;         // current x, ystart is the current y

    // The loop makes one step per square, not counting the start. The walk can also end early
    // through the break when no unvisited square is left.
    while (--i > 0)
    {	int rx = gamepanel.randbuild.nextInt(3);
        boolean givenup = false;
        boolean found = false;
        int wx = 0;
        int wy = 0;
        // Up to three of the other sides are tried before the walker gives up on this square.
        int xz_diff = 3;
        int s1;
        byte s2;

        do
        {	int cy = rx + 1;
            // This rotates the 4-bit side mask left by cy, which is 1 to 3, so s1 is never the
            // side we came in from. For example, fromdir 8 with cy 1 gives 16, which folds back to
            // 1.
            s1 = fromdir<<cy;
            if (s1 > 15)
            {	s1 >>= 4;
            }
            int dir = 1;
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

            if (!found)
            {	if (s2 == 0xf)
                {	found = true;
                }
                else if (--xz_diff > 0)
                {	rx = cy % 3;
                }
                else
                {	givenup = true;
                }
            }

            if (found || givenup)
            {
                // The current square is written once its move is settled. Its wall is opened
                // towards the chosen neighbour only when a move was found.
                wallgrid[dx][ystart] = (byte)(found ? walls & ~s1 : walls);
                if (givenup)
                {	// we've got nowhere else to go.
                    // we need a new start square.
                    byte startparam;

                    if (i < r_yzx)
                    {	// start from a visited square next to the first unvisited one
                        startparam = 0xf;
                        int ys = 0;
                    label:
                        while (true)
                        {   if (ys >= wallwidth)
                            {   dx = ys;
                                break;
                            }
                            for (ystart = 0; ystart < wallheight; ystart++)
                            {	if (wallgrid[ys][ystart] == 0xf)
                                {   int pi = gamepanel.randbuild.nextInt(4);

                                    for (int c = 4; --c >= 0; )
                                    {	pi = (pi + 1) & 3;
                                        switch (pi)
                                        {   case 0: dx = ys-1; wy = ystart; break;
                                            case 1: dx = ys+1; wy = ystart; break;
                                            case 2: dx = ys; wy = ystart-1; break;
                                            default: dx = ys; wy = ystart+1; break;
                                        }
                                        // Only a neighbour inside the grid that has already been
                                        // visited can serve as the new start.
                                        if (dx >= 0 && dx < wallwidth && wy >= 0 && wy < wallheight)
                                        {   startparam = wallgrid[dx][wy];
                                            if (startparam != 0xf)
                                            {	wx = dx;
                                                ystart = wy;
                                                break label;
                                            }
                                        }
                                        wx = dx;
                                    }
                                } // end if wallgrid == 0xf
                            }
                            ys++;
                        }
                        if (startparam == 0xf)
                        {   // we didn't find anywhere to start from -- so we really have finished now...
                            break;
                        }
                    }
                    else
                    {   // pick a visited square at random
                        // This always terminates, because the current square was just written with
                        // at least one side open.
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

                    rx = gamepanel.randbuild.nextInt(3);
                    walls = startparam;
                    xz_diff = 3;
                    fromdir = dir;
                    givenup = false;
                    found = false;
                } // if given up
            }
        } while (!found);

        // step into the neighbour and open its wall back towards the square we came from
        dx = wx;
        ystart = wy;
        // Rotating by 2 turns the move direction into its opposite side. For example, moving with
        // s1 = 2 enters the neighbour from side 8.
        fromdir = s1 << 2;
        if (fromdir > 15)
        {   fromdir >>= 4;
        }
        // This opens the neighbour's wall back towards the square we came from.
        walls = s2 & ~fromdir;
    } // end while (--i > 0)

    // If no walk reached the x+1 edge, the exit is forced at the top row of the last column.
    if (finishX < 0)
    {   wallgrid[wallwidth-1][0] &= ~2;
    }

    for (int xz=0; xz<wallwidth; xz++)
    {	for (int yz=0; yz<wallheight; yz++)
        {	if (xz < wallwidth-1
            &&  (((wallgrid[xz][yz] & 2)==2
                 && (wallgrid[xz+1][yz] & 2)==2)
                 || (xz==0 && (wallgrid[xz][yz] & 2)==2
                 ||(xz==wallwidth-2) && ((wallgrid[xz][yz] & 2)==2))))
            {   // replace 2 individual walls by a single wall
                wallgrid[xz][yz] &= ~2;
                wallgrid[xz+1][yz] &= ~8;
            }

            if (yz<wallheight-1
            &&  (((wallgrid[xz][yz] & 4)==4
                 && (wallgrid[xz][yz+1] & 4)==4)
                 || (yz==0 && (wallgrid[xz][yz] & 4)==4)
                 || (yz==wallheight-2) && ((wallgrid[xz][yz] & 4)==4)))
            {   // replace 2 individual walls by a single wall
                wallgrid[xz][yz] &= ~4;
                wallgrid[xz][yz+1] &= ~1;
            }
        }
    }

    for (int xz=0; xz<wallwidth; xz++)
    {   for (int yz=0; yz<wallheight; yz++)
        {	gamepanel.wallside[xz+xstart][yz] = wallgrid[xz][yz];
        }
    }

}

synchronized void generate( boolean solved,
                            int wide,       //width
                            int high,       //height
                            int _side,
                            int xstart,     //x offset of this maze in the game grid
                            int mmn )       //mmn - main maze number
{
    // Each cell value 1 means unvisited. The cell is cleared to 0 when the square is reached.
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

    minYdirty = minXdirty = 0;
    int lastX = maxXdirty = wide - 1;
    int lastY = high - 1;
    maxYdirty = lastY;
    finishX = -1;
    startX = -1;

    //keep all the squares still to be expanded in a java vector -> pending
    pending = new Vector();

    startX = 0;
    // The start row is fixed at 7, so high must be at least 8.
    startY = 7;

    //...and put the start point in
    maze_bits[startX][startY] = 0;
    // The start square is queued with only its right side open and a previous direction of 2.
    pending.addElement(new Sqr(startX, startY, 2, false, false, false, true));

    while(!pending.isEmpty())
        //this is the loop that builds the actual maze path - at the end of it maze_bits is all filled with data.
    {
        // A high strt makes the builder grow the newest square first, which gives long corridors.
        // Otherwise the builder picks a random square, which gives more branching.
        int ind = prob(strt) ? (pending.size()-1) : rint(pending.size()); //the most recently added square or a random one
        Sqr s = (Sqr)pending.elementAt(ind);

        int o = s.open(); //returns number of possible directions

        //drop squares with at most one option left, and sometimes others once the list is long
        if (o <= 1 || (pending.size()>10 && prob(dens)))
        {   //take it off the 'to-do' list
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
        // The first and last maze rows are left out, and everything is shifted up one row in the
        // game grid. Cells that fall outside gridWidth or gridHeight are skipped.
        for (int y00 = 1; y00 < lastY; y00++)
        {	int gy = (y00-1);
            if (y00 >= gridHeight)
            {   continue;
            }
            for (int x00 = lastX; x00 >= 0; x00--)
            {	int wtoy = x00+xstart;
                if (wtoy >= gridWidth)
                {   continue;
                }
                gamepanel.gamegrid[wtoy][gy] = maze_bits[x00][y00];
            }
        }
    }
    else
    {
        for (int y00 = 1; y00 < lastY; y00++)
        {   int gy = (y00-1);
            if (y00 >= gridHeight)
            {   continue;
            }
            // Only 64 columns are copied, taken from maze columns 1 to 64.
            for (int x00 = 63; x00 >= 0; x00--)
            {	int wtoy = x00+xstart;
                if (wtoy >= gridWidth)
                {   continue;
                }
                gamepanel.gamegrid[wtoy][gy] = maze_bits[x00+1][y00];
            }
        }
    }
}

} //end class GridView

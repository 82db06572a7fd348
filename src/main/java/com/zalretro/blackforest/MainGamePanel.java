package com.zalretro.blackforest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the game's state (the grids, the player, the stats) and draws it through MyGLRenderer on
 * an OpenGL ES 2.0 surface. World units: sqadjustmax to a grid square; GL units: a square is
 * 2*widthheightratio wide, the floor lies 2 below the y that the drawing calls are given.
 */
final class MainGamePanel extends GLSurfaceView {

    MyGLRenderer mRenderer;
    GridView gridview;

    float[] mModelMatrix = new float[16];
    float pangleF, nearF;
    int[] mTextureDataHandle = new int[95];
    float[] texture_widthratio = new float[95];
    int mTextureUniformHandle;
    float widthheightratio;
    int screenWidth, screenHeight;
    int gridWidth_132, gridHeight_64;
    int sqadjustmax;
    byte[][] gamegrid, wallside, wallgrid, traversed;
    float[] thinwallfromtype_top;
    int grid_x, grid_y;
    byte facebyte;
    Point ploc;
    int[] charstats = new int[208];
    int[] spritelevel = new int[22];
    String[][] spritename = new String[2][];
    int updateruncount;
    Random randbuild, rand;
    int STRIKENUMBERMAX, STRUCKCOUNTERMAX;
    boolean glowitem;
    // the area's furniture, each {x, y, drawItemback's type, facing}, and its creatures
    ArrayList<int[]> furniture = new ArrayList<>();
    ArrayList<Sprite> sprites = new ArrayList<>();

    MainGamePanel(Context context) {
        super(context);
        gridWidth_132 = 132;
        gridHeight_64 = 64;
        sqadjustmax = 100;
        nearF = 1.0f;
        STRIKENUMBERMAX = 15;
        STRUCKCOUNTERMAX = 15;
        // Display size is used until onSurfaceChanged sets these three from the surface's own
        // size.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        widthheightratio = (float) screenWidth / screenHeight;
        gamegrid = new byte[gridWidth_132][gridHeight_64];
        wallside = new byte[gridWidth_132][gridHeight_64];
        wallgrid = new byte[gridWidth_132][gridHeight_64];
        traversed = new byte[gridWidth_132][gridHeight_64];
        // thin-wall types 1-15 plain, 16-30 rope, 31-45 marble, 46-60 wood: ropes stand half high
        thinwallfromtype_top = new float[61];
        // fill's end index is exclusive: types 16 to 30 get 0.5, and every other entry stays 0.
        Arrays.fill(thinwallfromtype_top, 16, 31, 0.5f);
        // creature types run from weak to strong, two types a level
        for (int type = 0; type < spritelevel.length; type++) spritelevel[type] = type / 2;
        spritename[1] = getResources().getStringArray(R.array.spritename);
        ploc = new Point();
        randbuild = new Random();
        rand = new Random();

        mRenderer = new MyGLRenderer();
        // gridview must exist before buildArea, which generates through it; it keeps its own copy
        // of the ratio, so the two are set together here and in onSurfaceChanged.
        gridview = new GridView(this, mRenderer);
        gridview.widthheightratio = widthheightratio;
        buildArea();

        // GLSurfaceView needs the client version before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        setRenderer(mRenderer);
    }

    /**
     * The main maze fills the left part of gamegrid, forest around its corridors; its exit on
     * the right edge leads into the wall side, which fills the rest of wallside. The player
     * starts on the main maze's start square, facing east along its first corridor.
     */
    private void buildArea() {
        // Columns 0 to 63; the wall side takes the other 68.
        int mazeWidth = 64;
        // The maze is carved out of solid wall; columns 64 and up keep gamegrid's zero fill.
        for (int x = 0; x < mazeWidth; x++) Arrays.fill(gamegrid[x], (byte) gridview.WALL);
        // now and then the maze grows past its exit square without stepping into it: build it again
        do {
            gridview.generate(false, mazeWidth, gridHeight_64, gridview.genside, 0, 0);
        } while (gridview.finishX < 0);
        // generate copies the maze one row up, leaving out its first row
        ploc.set(gridview.startX * sqadjustmax + sqadjustmax / 2, (gridview.startY - 1) * sqadjustmax + sqadjustmax / 2);
        pangleF = 90.0f;
        // Width 132 - 64 = 68; with the exit at (63, 57) the wall side begins in column 64 and is
        // entered at row 56, the exit's row in gamegrid.
        gridview.generate_wall(gridWidth_132 - mazeWidth, gridHeight_64, gridview.finishX + 1, gridview.finishY - 1);
        // Runs last, so the area file's squares override whatever the generators left there.
        placeContent();
    }

    /**
     * Reads res/raw/area, one thing a line: "item x y id", "thinwall x y type", "furniture x y
     * type facing" or "creature x y type state special angle". A square that it names is open,
     * or holds the listed item.
     */
    private void placeContent() {
        // The reader, and with it the raw resource stream, closes when the loop ends or throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.area)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                // A blank line splits to one empty field and is skipped here too; furniture needs
                // five fields and creature seven, or indexing f throws
                // ArrayIndexOutOfBoundsException.
                if (f.length < 4 || f[0].startsWith("#")) continue;
                // A non-number throws NumberFormatException, and a square outside the grid
                // ArrayIndexOutOfBoundsException; neither is caught below.
                int x = Integer.parseInt(f[1]), y = Integer.parseInt(f[2]), value = Integer.parseInt(f[3]);
                // Every named square is opened first, so a thin wall, furniture or creature never
                // stands in forest; an unknown keyword only opens its square.
                gamegrid[x][y] = (byte) gridview.FLOOR;
                switch (f[0]) {
                    case "item":
                        // Bytes are signed: item 141 is stored as -115 and read back through &
                        // 0xFF.
                        gamegrid[x][y] = (byte) value;
                        break;
                    case "thinwall":
                        wallgrid[x][y] = (byte) value;
                        break;
                    case "furniture":
                        furniture.add(new int[] {x, y, value, Integer.parseInt(f[4])});
                        break;
                    case "creature":
                        // The square's centre in world units, e.g. square (2, 6) at (250, 650);
                        // fields 6, 5 and 4 go in that order, and the last argument is the index
                        // this sprite takes in sprites.
                        sprites.add(new Sprite(this, x * sqadjustmax + sqadjustmax / 2, y * sqadjustmax + sqadjustmax / 2, value,
                                Float.parseFloat(f[6]), Integer.parseInt(f[5]), Integer.parseInt(f[4]), sprites.size()));
                        break;
                }
            }
        } catch (IOException e) {
            // Wrapped unchecked, so the panel's constructor fails rather than building an area
            // without its content.
            throw new IllegalStateException(e);
        }
    }

    final class MyGLRenderer implements GLSurfaceView.Renderer {

        int mProgramHandle, mPointProgramHandle;
        int mMVPMatrixHandle, mMVMatrixHandle, mLightPosHandle, mPositionHandle, mColorHandle,
                mNormalHandle, mTextureCoordinateHandle;
        float[] mViewMatrix = new float[16];
        float[] mProjectionMatrix = new float[16];
        float[] mMVPMatrix = new float[16];
        float[] mLightModelMatrix = new float[16];
        float[] mLightPosInModelSpace = new float[] {0.0f, 0.0f, 0.0f, 1.0f};
        float[] mLightPosInWorldSpace = new float[4];
        float[] mLightPosInEyeSpace = new float[4];

        final float[] mMVMatrix = new float[16];
        // a box is 36 vertices, the largest shape drawn at once
        private final FloatBuffer mPositions = buffer(36 * 3);
        private final FloatBuffer mNormals = buffer(36 * 3);
        private final FloatBuffer mTexCoords = buffer(36 * 2);
        private int mVertexCount;

        private FloatBuffer buffer(int floats) {
            // GL reads vertex data straight from native memory, so the buffer must be direct and
            // in native byte order; 4 bytes a float.
            return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            // Blending mixes partly transparent texels with what lies behind; texels the shader
            // discards leave neither colour nor depth.
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // a_Color.a is how much the light position shades the colour: 0 draws at full light
            mProgramHandle = program(
                    "uniform mat4 u_MVPMatrix;\n"
                    + "uniform mat4 u_MVMatrix;\n"
                    + "uniform vec3 u_LightPos;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec4 a_Color;\n"
                    + "attribute vec3 a_Normal;\n"
                    + "attribute vec2 a_TexCoordinate;\n"
                    + "varying vec3 v_Color;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  vec3 position = vec3(u_MVMatrix * a_Position);\n"
                    + "  vec3 normal = normalize(vec3(u_MVMatrix * vec4(a_Normal, 0.0)));\n"
                    + "  vec3 toLight = u_LightPos - position;\n"
                    + "  float diffuse = max(abs(dot(normal, normalize(toLight))), 0.3)\n"
                    + "      / (1.0 + 0.01 * dot(toLight, toLight));\n"
                    + "  v_Color = a_Color.rgb * mix(1.0, diffuse, a_Color.a);\n"
                    + "  v_TexCoordinate = a_TexCoordinate;\n"
                    + "  gl_Position = u_MVPMatrix * a_Position;\n"
                    + "}\n",
                    "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "varying vec3 v_Color;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  vec4 texel = texture2D(u_Texture, v_TexCoordinate);\n"
                    + "  if (texel.a < 0.1) discard;\n"
                    + "  gl_FragColor = vec4(min(v_Color, 1.0) * texel.rgb, texel.a);\n"
                    + "}\n",
                    "a_Position", "a_Color", "a_Normal", "a_TexCoordinate");
            // Fixed 3-pixel pale points; its only attribute, a_Position, is bound to location 0 as
            // in the main program.
            mPointProgramHandle = program(
                    "uniform mat4 u_MVPMatrix;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_MVPMatrix * a_Position;\n"
                    + "  gl_PointSize = 3.0;\n"
                    + "}\n",
                    "precision mediump float;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = vec4(1.0, 1.0, 0.8, 1.0);\n"
                    + "}\n",
                    "a_Position");

            // The main program stays in use, and all handles below belong to it.
            GLES20.glUseProgram(mProgramHandle);
            mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVPMatrix");
            mMVMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVMatrix");
            mLightPosHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_LightPos");
            mTextureUniformHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_Texture");
            mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
            mColorHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Color");
            mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");
            mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");

            // texture index i is drawable texture<i>
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Left on, inScaled would scale the bitmap for screen density, changing its pixel size
            // and texture_widthratio.
            options.inScaled = false;
            for (int i = 0; i < mTextureDataHandle.length; i++) {
                int id = getResources().getIdentifier("texture" + i, "drawable", getContext().getPackageName());
                // A missing texture leaves handle 0 and ratio 0 at its index.
                if (id == 0) continue;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id, options);
                int[] handle = new int[1];
                GLES20.glGenTextures(1, handle, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
                // With no mipmaps, the minifying filter must be one that reads none, or the
                // texture is incomplete and samples black.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                // texImage2D hands the pixels to GL, so the bitmap can be recycled once its size
                // is read.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                mTextureDataHandle[i] = handle[0];
                // E.g. a 64 x 32 bitmap gives 2.0.
                texture_widthratio[i] = (float) bitmap.getWidth() / bitmap.getHeight();
                bitmap.recycle();
            }
        }

        private int program(String vertexShader, String fragmentShader, String... attributes) {
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, vertexShader));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
            // Bindings take effect only at link, so they precede glLinkProgram; attribute i gets
            // location i, a_Position always 0.
            for (int i = 0; i < attributes.length; i++) GLES20.glBindAttribLocation(program, i, attributes[i]);
            GLES20.glLinkProgram(program);
            return program;
        }

        private int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            screenWidth = width;
            screenHeight = height;
            widthheightratio = (float) width / height;
            gridview.widthheightratio = widthheightratio;
            // Near plane 1 with half-height 1: at one unit from the eye the view is
            // 2·widthheightratio wide, one square; anything past 60 is clipped. 1920 x 1080 gives
            // a ratio of 1.78.
            Matrix.frustumM(mProjectionMatrix, 0, -widthheightratio, widthheightratio, -1.0f, 1.0f, 1.0f, 60.0f);
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            // Counts frames drawn.
            updateruncount++;
            // a gust every ten seconds; GridView turns the wind every four of them
            if (System.currentTimeMillis() - gridview.treebendstart > 10000) {
                gridview.treebendstart = System.currentTimeMillis();
                gridview.winddircounter++;
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The eye stays at the origin looking down -z with y up; the world is moved round the
            // player instead.
            Matrix.setLookAtM(mViewMatrix, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
            // the light stands at the eye
            Matrix.setIdentityM(mLightModelMatrix, 0);
            Matrix.multiplyMV(mLightPosInWorldSpace, 0, mLightModelMatrix, 0, mLightPosInModelSpace, 0);
            Matrix.multiplyMV(mLightPosInEyeSpace, 0, mViewMatrix, 0, mLightPosInWorldSpace, 0);

            // Integer division gives the square: (50, 650) lies in (0, 6).
            int px = ploc.x / sqadjustmax, py = ploc.y / sqadjustmax;
            // A 13 x 13 window clamped to the grid: from (0, 6) it covers columns 0 to 6 and rows
            // 0 to 12.
            for (int x = Math.max(0, px - SIGHT); x <= Math.min(gridWidth_132 - 1, px + SIGHT); x++) {
                for (int y = Math.max(0, py - SIGHT); y <= Math.min(gridHeight_64 - 1, py + SIGHT); y++) {
                    drawSquare(x, y);
                }
            }
            // Furniture and creatures are drawn after all squares, and only within SIGHT on both
            // axes, like the squares.
            for (int[] piece : furniture) {
                if (Math.abs(piece[0] - px) <= SIGHT && Math.abs(piece[1] - py) <= SIGHT) {
                    // drawItemback reads grid_x, grid_y and facebyte, so they are set for the
                    // piece's square first.
                    setSquare(piece[0], piece[1]);
                    gridview.drawItemback(place(piece[0] * sqadjustmax + sqadjustmax / 2, ploc.x), 0.0f,
                            place(piece[1] * sqadjustmax + sqadjustmax / 2, ploc.y), piece[2], piece[3]);
                }
            }
            for (Sprite sprite : sprites) {
                // A creature's square comes from its world position, as the player's does.
                if (Math.abs(sprite.x / sqadjustmax - px) <= SIGHT && Math.abs(sprite.y / sqadjustmax - py) <= SIGHT) {
                    sprite.draw(place(sprite.x, ploc.x), 0.0f, place(sprite.y, ploc.y));
                }
            }
        }

        private static final int SIGHT = 6;

        // GL x (or z) of a point in world units, seen from the player
        private float place(int world, int player) {
            // One square, 100 world units, becomes 2·widthheightratio; with ratio 1.78, world 250
            // seen from 50 is 200 · 3.56 / 100 = 7.11.
            return (world - player) * 2.0f * widthheightratio / sqadjustmax;
        }

        // grid_x, grid_y and facebyte for the square about to be drawn
        private void setSquare(int x, int y) {
            int centerx = x * sqadjustmax + sqadjustmax / 2, centery = y * sqadjustmax + sqadjustmax / 2;
            grid_x = x;
            grid_y = y;
            // the sides that face the player; on the player's own square, all of them
            facebyte = 0;
            // North is the smaller y: a bit is set when the player is on that side of the centre
            // or level with it, so being level sets both bits of that axis.
            if (ploc.y <= centery) facebyte |= gridview.NORTH;
            if (ploc.y >= centery) facebyte |= gridview.SOUTH;
            if (ploc.x <= centerx) facebyte |= gridview.WEST;
            if (ploc.x >= centerx) facebyte |= gridview.EAST;
        }

        private void drawSquare(int x, int y) {
            setSquare(x, y);
            float gx = place(x * sqadjustmax + sqadjustmax / 2, ploc.x), gz = place(y * sqadjustmax + sqadjustmax / 2, ploc.y);
            // Read unsigned, since items above 127 are stored negative.
            int item = gamegrid[x][y] & 0xFF;
            if (item == gridview.WALL) {
                // A forest square is every tree item from TREE1_ITEM to TREE4_ITEM drawn together.
                for (int tree = gridview.TREE1_ITEM; tree <= gridview.TREE4_ITEM; tree++) gridview.drawItem2(gx, 0.0f, gz, tree);
            } else if (item != gridview.FLOOR) {
                if ((item >= gridview.TREE1_ITEM && item <= gridview.TREE4_ITEM)
                        || (item >= gridview.SHRUBBERRY_0 && item <= gridview.SHRUBBERRY_3)
                        || (item >= gridview.SHRUB_1 && item <= gridview.SHRUB_4)
                        || item == gridview.WELL || item == gridview.WELL_CRYSTAL) {
                    gridview.drawItem2(gx, 0.0f, gz, item);
                } else {
                    gridview.drawItem(gx, 0.0f, gz, item);
                }
            }

            // wallside bits 1 y-1, 2 x+1, 4 y+1, 8 x-1; drawWall's sides 0 north, 1 west, 2 south, 3 east
            int walls = wallside[x][y];
            // Only the low four bits are read below.
            if (walls != 0) {
                // The sampler takes a unit number, not a texture name, so the unit bound and the
                // value given to glUniform1i must match.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 73);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle[73]);
                GLES20.glUniform1i(mTextureUniformHandle, 73);
                // Matrix calls post-multiply, so a vertex is moved to its square first, then
                // turned about the player by pangleF, then pushed nearF into the screen.
                Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, -nearF);
                Matrix.rotateM(mModelMatrix, 0, pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(mModelMatrix, 0, gx, 0.0f, gz);
                // A checkerboard: square (3, 4) gives 1, a mirrored wall; (3, 5) gives 0.
                int wallnumber = (x + y) & 1;
                // Row -1 takes the whole texture; light 2 draws it as it is.
                if ((walls & 1) != 0) drawWall(-1, 0, 0, 0, gridview.NORTHWALL0, wallnumber, 2);
                if ((walls & 2) != 0) drawWall(-1, 0, 0, 0, gridview.EASTWALL3, wallnumber, 2);
                if ((walls & 4) != 0) drawWall(-1, 0, 0, 0, gridview.SOUTHWALL, wallnumber, 2);
                if ((walls & 8) != 0) drawWall(-1, 0, 0, 0, gridview.WESTWALL, wallnumber, 2);
            }
        }

        // A sheet cell: row -1 takes the whole texture, else cell (row, col) of a cols x rows
        // sheet; textures repeat, so a row past the sheet's last wraps round to its first.
        private float[] cell(int row, int col, int cols, int rows) {
            // cols and rows are not read for row -1, so callers may pass 0 there.
            if (row < 0) return new float[] {0.0f, 0.0f, 1.0f, 1.0f};
            // E.g. cell(1, 2, 4, 2) is {0.5, 0.5, 0.75, 1.0}.
            return new float[] {(float) col / cols, (float) row / rows, (float) (col + 1) / cols, (float) (row + 1) / rows};
        }

        // One quad: corners from bottom left counter-clockwise, texture rectangle t (u0, v0 top,
        // u1, v1 bottom), turned a quarter turn about y for each of turns (0 north, 1 west, 2
        // south, 3 east, as the wall sides).
        private void quad(float[] c, float nx, float ny, float nz, float[] t, boolean mirror, int turns) {
            // v runs down the bitmap, so the bottom corners take v1; mirror swaps u0 and u1.
            float u0 = mirror ? t[2] : t[0], u1 = mirror ? t[0] : t[2];
            float[] uv = {u0, t[3], u1, t[3], u1, t[1], u0, t[1]};
            // Two triangles share the 0-2 diagonal, six vertices a quad: six quads fill the
            // 36-vertex buffers, and a seventh before flush throws BufferOverflowException.
            for (int k : new int[] {0, 1, 2, 0, 2, 3}) {
                float x = c[k * 3], z = c[k * 3 + 2], mx = nx, mz = nz;
                for (int q = 0; q < (turns & 3); q++) {
                    // Each quarter turn maps (x, z) to (z, -x), the normal likewise: a face at z =
                    // -w moves to x = -w, north to west, as the side numbers run.
                    float s = x; x = z; z = -s;
                    s = mx; mx = mz; mz = -s;
                }
                mPositions.put(x).put(c[k * 3 + 1]).put(z);
                mNormals.put(mx).put(ny).put(mz);
                mTexCoords.put(uv[k * 2]).put(uv[k * 2 + 1]);
                mVertexCount++;
            }
        }

        // light: brightness in halves (2 is the texture as it is); red 0..1 tints toward red
        // (struck, on fire), above 1 toward blue (on ice); glowitem draws at full light.
        private void flush(int light, float red) {
            // E.g. at light 2: red 0 gives (1, 1, 1), red 0.5 gives (1, 0.5, 0.5), red 1 pure red,
            // red 2 gives (0.5, 0.5, 1).
            float r = light / 2.0f, g = r, b = r;
            if (red > 1.0f) {
                r *= 1.5f - red / 2.0f;
                g = r;
            } else {
                g *= 1.0f - red;
                b *= 1.0f - red;
            }
            // GL reads each buffer from its current position, so all three rewind to the batch's
            // start.
            mPositions.position(0);
            mNormals.position(0);
            mTexCoords.position(0);
            GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositions);
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mNormals);
            GLES20.glEnableVertexAttribArray(mNormalHandle);
            GLES20.glVertexAttribPointer(mTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
            GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);
            // With the array off, the one value set next colours every vertex; its alpha picks
            // full light for glowitem.
            GLES20.glDisableVertexAttribArray(mColorHandle);
            GLES20.glVertexAttrib4f(mColorHandle, r, g, b, glowitem ? 0.0f : 1.0f);

            // MV goes to the shader on its own because lighting is done in eye space, where the
            // light sits at the origin.
            Matrix.multiplyMM(mMVMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVMatrix, 0);
            GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            GLES20.glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mVertexCount);
            // Draw before resetting; clear restores position and limit so the next batch starts
            // empty.
            mVertexCount = 0;
            mPositions.clear();
            mNormals.clear();
            mTexCoords.clear();
        }

        /**
         * A 2 x 2 card in the z = 0 plane, corners from bottom left, facing +z.
         */
        private final float[] CARD = {-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0};

        void drawCardLightEnabled(int light, int row, int col, int cols, int rows, float red) {
            quad(CARD, 0, 0, 1, cell(row, col, cols, rows), false, 0);
            flush(light, red);
        }

        void drawCardMirrorLightEnabled(int light, int row, int col, int cols, int rows, float red) {
            quad(CARD, 0, 0, 1, cell(row, col, cols, rows), true, 0);
            flush(light, red);
        }

        // The card stands just inside side facing (0 north, 1 west, 2 south, 3 east), facing
        // into the square.
        void drawCardBack(int light, int row, int col, int cols, int rows, int facing) {
            // The wall lies at -widthheightratio; 0.01 inside keeps the card off the wall's depth,
            // so neither flickers through the other.
            float d = 0.01f - widthheightratio;
            quad(new float[] {-1, -1, d, 1, -1, d, 1, 1, d, -1, 1, d}, 0, 0, 1, cell(row, col, cols, rows), false, facing);
            flush(light, 0.0f);
        }

        void drawCardTopLightEnabled() {
            // Flat at y = 0, 2 x 2, facing up, the whole texture at full light.
            quad(new float[] {-1, 0, 1, 1, 0, 1, 1, 0, -1, -1, 0, -1}, 0, 1, 0, cell(-1, 0, 0, 0), false, 0);
            flush(2, 0.0f);
        }

        // A box one unit on a side, every face showing the cell; face turns it a quarter turn a
        // step, as the wall sides.
        void drawCube(int light, int face, int row, int col, int cols, int rows) {
            float[] t = cell(row, col, cols, rows);
            float h = 0.5f;
            // Four sides, top and bottom make six quads, exactly the 36 vertices the buffers hold;
            // face + side past 3 wraps, as quad only uses turns & 3.
            for (int side = 0; side < 4; side++) {
                quad(new float[] {-h, -h, -h, h, -h, -h, h, h, -h, -h, h, -h}, 0, 0, -1, t, false, face + side);
            }
            quad(new float[] {-h, h, h, h, h, h, h, h, -h, -h, h, -h}, 0, 1, 0, t, false, face);
            quad(new float[] {-h, -h, -h, h, -h, -h, h, -h, h, -h, -h, h}, 0, -1, 0, t, false, face);
            flush(light, 0.0f);
        }

        // The wall spans side `side` of the square (as drawCardBack) from the floor to 2 above
        // the square's y; wallnumber 1 mirrors it, so neighbouring walls alternate.
        void drawWall(int row, int col, int cols, int rows, int side, int wallnumber, int light) {
            float w = widthheightratio;
            // Spans the square's full width and -2 to 2 in height, facing +z into the square.
            quad(new float[] {-w, -2, -w, w, -2, -w, w, 2, -w, -w, 2, -w}, 0, 0, 1, cell(row, col, cols, rows), wallnumber == 1, side);
            flush(light, 0.0f);
        }

        // The skeleton sheet's first of three cells holds the whole figure from the front; each
        // part is its rectangle of the card (x0, y0, x1, y1), textured from the same place.
        private final float[][] SKELETON = {
                {-0.3f, 0.5f, 0.3f, 1.0f}, {-0.4f, 0.0f, 0.4f, 0.5f},
                {-0.7f, 0.15f, -0.4f, 0.5f}, {0.4f, 0.15f, 0.7f, 0.5f},
                {-0.35f, -0.5f, -0.05f, -0.2f}, {0.05f, -0.5f, 0.35f, -0.2f},
                {-0.4f, -0.2f, 0.4f, 0.0f},
                {-0.7f, -0.2f, -0.4f, 0.15f}, {0.4f, -0.2f, 0.7f, 0.15f},
                {-0.35f, -1.0f, -0.05f, -0.5f}, {0.05f, -1.0f, 0.35f, -0.5f}};

        /**
         * part runs 0 to 10.
         */
        void drawSkeleton(int part) {
            float[] p = SKELETON[part];
            // u = (x + 1) / 6 maps the card's x onto the sheet's first third, and v = (1 - y) / 2
            // flips y down the bitmap: part 0 reads u 0.117 to 0.217, v 0 to 0.25. Drawn at half
            // brightness.
            quad(new float[] {p[0], p[1], 0, p[2], p[1], 0, p[2], p[3], 0, p[0], p[3], 0}, 0, 0, 1,
                    new float[] {(p[0] + 1) / 6, (1 - p[3]) / 2, (p[2] + 1) / 6, (1 - p[1]) / 2}, false, 0);
            flush(1, 0.0f);
        }

        // The font sheet is 16 x 16 cells, character code c in row c / 16, column c % 16. Each
        // letter is a card size high, the next one size further on; align 0 centres the word on
        // the origin, else it starts there; flag mirrors each letter.
        void drawWord(String word, int size, boolean flag, int align) {
            // Letter centres are 2·size apart; centred, "ab" at size 1 has them at -1 and 1.
            float start = align == 0 ? -(word.length() - 1) * size : 0.0f;
            for (int i = 0; i < word.length(); i++) {
                char c = word.charAt(i);
                float x = start + i * 2 * size;
                // Codes past 255 wrap onto the sheet: 300 takes row 2, column 12.
                quad(new float[] {x - size, -size, 0, x + size, -size, 0, x + size, size, 0, x - size, size, 0}, 0, 0, 1,
                        cell((c / 16) & 15, c % 16, 16, 16), flag, 0);
                // Each letter is its own draw.
                flush(2, 0.0f);
            }
        }
    }
}

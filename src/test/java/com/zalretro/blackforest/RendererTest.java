/*
 * Robolectric tests that run the game's renderer with GLES20 replaced by the recording shadow.
 * Each test starts from a 1600 x 800 surface, a fixed camera and an empty record. The tests check
 * the screen ratios and texture setup, the MVP matrix a cube uploads, and the texture coordinates
 * drawn for cards, letters and skeleton parts.
 */
package com.zalretro.blackforest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class RendererTest {
    private MainGamePanel panel;
    private MainGamePanel.MyGLRenderer renderer;

    @Before
    public void setUp() {
        panel = new MainGamePanel(RuntimeEnvironment.getApplication());
        renderer = panel.mRenderer;
        // Surface creation has to run first, so the textures are loaded before any draw.
        renderer.onSurfaceCreated(null, null);
        // 1600 / 800 gives the width-to-height ratio of 2.0 checked below.
        renderer.onSurfaceChanged(null, 1600, 800);
        // Eye at (0, 1, 3) looking toward (0, 0, -1) with y up gives a known view matrix, so the
        // expected MVP can be rebuilt from it.
        Matrix.setLookAtM(renderer.mViewMatrix, 0, 0.0f, 1.0f, 3.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        // Setup may already have drawn, so the record is cleared before each test starts counting.
        RecordingGLES20.reset();
    }

    @Test
    public void surfaceSetsTheScreenAndLoadsEveryTexture() {
        assertEquals(2.0f, panel.widthheightratio, 0.0f);
        assertEquals(2.0f, panel.gridview.widthheightratio, 0.0f);
        assertEquals(1600, panel.screenWidth);
        // A sample of texture slots, each expected to fill its full width.
        for (int index : new int[] {2, 15, 40, 72, 94}) assertEquals(1.0f, panel.texture_widthratio[index], 0.0f);
    }

    @Test
    public void aPrimitiveUploadsTheMvpThatTheModelMatrixImplies() {
        Matrix.setIdentityM(panel.mModelMatrix, 0);
        Matrix.translateM(panel.mModelMatrix, 0, 1.0f, -1.0f, -5.0f);
        Matrix.scaleM(panel.mModelMatrix, 0, 0.75f, 2.0f, 0.75f);
        // A cube is 6 faces of 2 triangles, so one draw of 36 vertices.
        renderer.drawCube(2, 0, -1, 0, 0, 0);

        float[] mv = new float[16], mvp = new float[16];
        // The expected matrix is projection × view × model, multiplied in that order.
        Matrix.multiplyMM(mv, 0, renderer.mViewMatrix, 0, panel.mModelMatrix, 0);
        Matrix.multiplyMM(mvp, 0, renderer.mProjectionMatrix, 0, mv, 0);
        assertArrayEquals(mvp, renderer.mMVPMatrix, 1e-6f);
        assertEquals(36, RecordingGLES20.draws.get(0)[0]);
    }

    @Test
    public void cardsTakeTheirSheetCell() {
        // Column 2 of 3 spans u from 2/3 to 1, drawn as two triangles of six vertices.
        renderer.drawCardLightEnabled(1, 0, 2, 3, 1, 0.0f);
        assertEquals(6, RecordingGLES20.draws.get(0)[0]);
        // bottom left corner first: u from 2/3, v at the row's bottom
        assertEquals(2.0f / 3, RecordingGLES20.lastTexCoords[0], 1e-6f);
        assertEquals(1.0f, RecordingGLES20.lastTexCoords[1], 1e-6f);
        assertEquals(1.0f, RecordingGLES20.lastTexCoords[2], 1e-6f);

        // The mirrored card swaps the u values, so the first corner starts at 1.
        renderer.drawCardMirrorLightEnabled(1, 0, 2, 3, 1, 0.0f);
        assertEquals(1.0f, RecordingGLES20.lastTexCoords[0], 1e-6f);
        assertEquals(2.0f / 3, RecordingGLES20.lastTexCoords[2], 1e-6f);

        // the whole texture
        renderer.drawCardBack(1, -1, 0, 0, 0, 3);
        assertEquals(0.0f, RecordingGLES20.lastTexCoords[0], 0.0f);
        assertEquals(1.0f, RecordingGLES20.lastTexCoords[2], 0.0f);
    }

    @Test
    public void wordsAndSkeletonsDrawAPieceEach() {
        // One draw per letter, so the seven letters of "Captain" give seven draws.
        renderer.drawWord("Captain", 1, false, 0);
        assertEquals(7, RecordingGLES20.draws.size());
        // the last letter, 'n', is 110: row 6, column 14 of the 16 x 16 font sheet
        assertEquals(14.0f / 16, RecordingGLES20.lastTexCoords[0], 1e-6f);
        assertEquals(7.0f / 16, RecordingGLES20.lastTexCoords[1], 1e-6f);
        RecordingGLES20.reset();
        // Each of the 11 parts is one triangle draw.
        for (int part = 0; part < 11; part++) renderer.drawSkeleton(part);
        assertEquals(11, RecordingGLES20.draws.size());
    }
}

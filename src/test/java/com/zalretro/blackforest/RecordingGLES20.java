/*
 * A Robolectric shadow that takes the place of three GLES20 calls so tests can see what the
 * renderer draws. glUniform1i stores the last integer uniform as the current texture unit.
 * glVertexAttribPointer keeps the last two-component buffer as the texture coordinates. Each
 * triangle draw then records its vertex count with that unit and copies its coordinates. All state
 * is static and shared across tests, so tests call reset before they check anything.
 */
package com.zalretro.blackforest;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what reaches GLES20: each draw's vertex count, texture unit and texture coordinates. */
@Implements(GLES20.class)
public class RecordingGLES20 {
    static final List<int[]> draws = new ArrayList<>(); // {vertex count, sampler unit}
    static float[] lastTexCoords;
    private static int unit;
    private static FloatBuffer texCoords;

    static void reset() {
        draws.clear();
        lastTexCoords = null;
    }

    static int drawsWithUnit(int textureUnit) {
        int n = 0;
        for (int[] draw : draws) if (draw[1] == textureUnit) n++;
        return n;
    }

    @Implementation
    protected static void glUniform1i(int location, int x) {
        // Any int uniform set before a draw becomes that draw's unit, whatever its location.
        unit = x;
    }

    @Implementation
    protected static void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) {
        // Only two-component attributes are kept; wider position or normal buffers leave texCoords
        // as it was.
        if (size == 2) texCoords = (FloatBuffer) ptr;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        // Draws in any other mode are not recorded.
        if (mode != GLES20.GL_TRIANGLES) return;
        draws.add(new int[] {count, unit});
        lastTexCoords = new float[count * 2];
        // Reading through a duplicate moves only the copy's position, so the renderer's buffer is
        // left where it was.
        texCoords.duplicate().get(lastTexCoords);
    }
}

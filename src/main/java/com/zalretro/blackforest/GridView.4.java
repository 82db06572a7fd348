package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * Draws one grid cell's furniture or fixture in the world around the camera. It keeps no state of
 * its own between calls: every field is scratch storage that the method overwrites before it reads
 * it.
 */
final class GridView {
    float barheight;
    float desky;
    int frontloc;
    float itemshift_x;
    float itemshift_z;
    float legscaley;
    float legscaleyr;
    float legy;
    float legyr;
    int sideloc;
    float top;
    int wallnumber;
    float widthheightratio;
    float zhalfheight;
    int beds;
    float bedy;
    MainGamePanel gamepanel;
    MainGamePanel.MyGLRenderer mRenderer;

    /**
     * Draws the item of the given type centred at (x, y, z), with facing choosing one of four
     * orientations from 0 to 3. Any other facing value leaves the model matrix without the
     * per-facing offset, and most branches then draw at the camera-relative origin. Any other type
     * draws nothing.
     */
    void drawItemback(float x, float y, float z, int type, int facing) {
        // The shift vector has length 0.00125 and turns with the camera yaw. For example, pangleF
        // = 90 gives itemshift_z of about 0 and itemshift_x = -0.00125. This method never reads it
        // again, so other code must read it after this call.
        itemshift_z = (float) (0.00125f * Math.cos(Math.toRadians(gamepanel.pangleF)));
        itemshift_x = -(float) (0.00125f * Math.sin(Math.toRadians(gamepanel.pangleF)));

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
                // Every draw rebuilds the model matrix from identity in the same order: push back
                // by nearF, yaw by pangleF, then apply the item offset. Later transforms are
                // applied in object space, so changing this order moves or skews every part.
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z);

                if (type == 1 || type == 2 || type == 3) {
                    // The texture unit, the bound handle index and the sampler uniform must all
                    // use the same number. If they differ, the shader samples whatever texture is
                    // already bound on that unit.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE18);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[18]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 18);

                    // Scaling X by the texture's width ratio keeps the card in the image's own
                    // aspect. Only X is scaled, so the card height stays at one unit.
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[18], 1.0f, 1.0f);

                    if (type == 1)
                        mRenderer.drawCardBack(1, 1, 0, 3, 1, facing);

                    if (type == 2)
                        mRenderer.drawCardBack(1, 1, 1, 3, 1, facing);

                    if (type == 3)
                        mRenderer.drawCardBack(1, 1, 2, 3, 1, facing);
                }

                if (type == 4 || type == 5 || type == 6 || type == 7) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 38);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[38]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 38);

                    // The same aspect correction applies here, with a uniform 0.75 shrink on top.
                    // For example, a width ratio of 2 gives X = 1.5 and Y = 0.75.
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[38] * 0.75f, 0.75f, 1.0f);

                    if (type == 4)
                        mRenderer.drawCardBack(1, 1, 0, 4, 1, facing);

                    if (type == 5)
                        mRenderer.drawCardBack(1, 1, 1, 4, 1, facing);

                    if (type == 6)
                        mRenderer.drawCardBack(1, 1, 2, 4, 1, facing);

                    if (type == 7)
                        mRenderer.drawCardBack(1, 1, 3, 4, 1, facing);
                }

                if (type == 12 || type == 15) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 61);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[61]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 61);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[61], 1.0f, 1.0f);

                    if (type == 12)
                        mRenderer.drawCardBack(1, 1, 0, 2, 1, facing);

                    if (type == 15)
                        mRenderer.drawCardBack(1, 1, 1, 2, 1, facing);
                }

                if (type == 8) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 62);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[62]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 62);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[62], 1.0f, 1.0f);
                    // This type uses the whole texture, with no cell selection, so it passes -1
                    // and zeros instead of a cell index and count.
                    mRenderer.drawCardBack(1, -1, 0, 0, 0, facing);
                }

                if (type == 9 || type == 10 || type == 11) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 74);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[74]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 74);

                    Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[74] * 0.75f, 0.75f, 1.0f);

                    if (type == 9)
                        mRenderer.drawCardBack(1, 1, 0, 3, 1, facing);

                    if (type == 10)
                        mRenderer.drawCardBack(1, 1, 1, 3, 1, facing);

                    if (type == 11)
                        mRenderer.drawCardBack(1, 1, 2, 3, 1, facing);
                }

                if (type == 14 || type == 16 || type == 17 || type == 18 || type == 19) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 60);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[60]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 60);

                    // This texture is a six-cell strip drawn at half size. Only five cells are
                    // used, because types 14 and 16 to 19 take cells 0 to 4 and type 15 is handled
                    // in the branch above.
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f * gamepanel.texture_widthratio[60], 0.5f, 1.0f);

                    if (type == 14)
                        mRenderer.drawCardBack(1, 1, 0, 6, 1, facing);

                    if (type == 16)
                        mRenderer.drawCardBack(1, 1, 1, 6, 1, facing);

                    if (type == 17)
                        mRenderer.drawCardBack(1, 1, 2, 6, 1, facing);

                    if (type == 18)
                        mRenderer.drawCardBack(1, 1, 3, 6, 1, facing);

                    if (type == 19)
                        mRenderer.drawCardBack(1, 1, 4, 6, 1, facing);
                }

                // two sparkling posts beside the item
                zhalfheight = 0.1f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE24);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 24);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        // This is the left post. Its offset runs along the item's width axis and
                        // is pulled back by widthheightratio - 0.25 toward the facing side.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 1.0f, y + 2.0f, z - widthheightratio + 0.25f);
                        // The sparkle sits 0.6 above the post centre, so it appears at the top of
                        // the post.
                        addsparkle(x - 1.0f, y + 2.6f, z - widthheightratio + 0.25f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.25f, y + 2.0f, z - 1.0f);
                        // The x sign here is the opposite of the post translation just above, so
                        // the sparkle and the post are on mirrored sides in facing 1.
                        addsparkle(x + widthheightratio - 0.25f, y + 2.6f, z - 1.0f);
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

                // The post is stretched 4 times on Y only, into a tall thin column.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 4.0f, 1.0f);
                mRenderer.drawCube(8, 0, -1, 0, 0, 0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.0f, y + 2.0f, z - widthheightratio + 0.25f);
                        addsparkle(x + 1.0f, y + 2.6f, z - widthheightratio + 0.25f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.25f, y + 2.0f, z + 1.0f);
                        addsparkle(x + widthheightratio - 0.25f, y + 2.6f, z + 1.0f);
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

            // These are shelf-style items: two side panels, four boards, and then contents that
            // depend on type.
            case 20: case 21: case 22:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.25f, y - 0.4f, z - widthheightratio + 0.45f);
                        // The side panel is thin on X and deep on Z. Facings 1 and 3 swap the X
                        // and Z scales so the panel lines up with the turned item.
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

                // Four boards are spaced 0.8 apart, from 0.8 down to -1.6 relative to y.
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

                // Each of the four shelves has its own texture and items, placed 0.3 above the
                // board it sits on.
                if (type == 20) {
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

                        // j steps across three slots, at offsets -0.75, 0 and +0.75.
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
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x, bedy + y + 0.375f, z - widthheightratio + 0.45f);
                                                // Undoing the world yaw after the translation makes
                                                // the card face the camera (billboarding).
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
                                                break;
                                            case 1:
                                                // Shelf 1 leaves the inner switch and reaches the
                                                // shared draw below. That draw uses texture 29's
                                                // width ratio.
                                                break;
                                            case 2:
                                                Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.75f + j * 0.75f, bedy + y, z - widthheightratio + 0.45f);
                                                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                                                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                                                mRenderer.drawCardLightEnabled(4, 0, 2, 9, 2, 0.0f);
                                                // continue skips the shared draw below. Without it,
                                                // shelves 2 and 3 would also draw a second,
                                                // untextured-cell card.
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

                if (type == 21 || type == 22) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE21);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[21]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 21);

                    // Types 21 and 22 fill all four shelves with one card type, at four slots
                    // spaced 0.5 apart from -0.75 to +0.75.
                    for (int i = 0; i < 4; i++) {
                        switch (i) {
                            case 0: bedy = 1.1f; break;
                            case 1: bedy = 0.3f; break;
                            case 2: bedy = -0.5f; break;
                            case 3: bedy = -1.3f; break;
                            default: break;
                        }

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

            // These are desk items: four legs, a tilted top, and a card on top. Types 24 and 33
            // add a larger card, and type 24 adds sparkles.
            case 23: case 24: case 33:
                legy = -0.755f;
                legscaley = 1.8f;
                // The rear legs (legyr, scale 2.4) are taller than the front legs (legy, scale
                // 1.8), so the top slopes.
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
                // This rotation axis is (0, 0.6, 0), not the unit Y used everywhere else. The
                // rotation is still around Y, because the axis direction is all that matters.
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
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.8f, z - widthheightratio + 1.0f);
                        // The 15 degree tilt is reversed (345) on the opposite facing, so the
                        // slope always runs the same way relative to the item.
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

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 0.8f, y - 0.2f, z - widthheightratio + 0.8f);
                        if (type == 24)
                            addsparkle(x, y + (desky + 0.15f) * 2.0f, z - widthheightratio * 0.5f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.8f, y - 0.2f, z - 0.8f);
                        if (type == 24)
                            addsparkle(x - widthheightratio * 0.5f, y + (desky + 0.15f) * 2.0f, z);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.8f, y - 0.2f, z + widthheightratio - 0.8f);
                        if (type == 24)
                            addsparkle(x, y + (desky + 0.15f) * 2.0f, z + widthheightratio * 0.5f);
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.8f, y - 0.2f, z + 0.8f);
                        if (type == 24)
                            addsparkle(x + widthheightratio * 0.5f, y + (desky + 0.15f) * 2.0f, z);
                        break;
                    default:
                        break;
                }

                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.75f, 0.75f, 1.0f);
                mRenderer.drawCardLightEnabled(2, 0, 3, 9, 2, 0.0f);

                if (type == 24 || type == 33) {
                    // This value is read by the addsparkle calls that follow.
                    zhalfheight = 0.5f;

                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                    switch (facing) {
                        case 0:
                            // Facing 0 drops by 0.5, while facings 1 to 3 drop by 0.4.
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.5f, z - widthheightratio + 2.0f);
                            if (type == 24)
                                addsparkle(x, y + (desky + 0.15f) * 2.0f, z - 0.5f * widthheightratio);
                            break;
                        case 1:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 2.0f, y - 0.4f, z);
                            if (type == 24)
                                addsparkle(x - 0.5f * widthheightratio, y + (desky + 0.15f) * 2.0f, z);
                            break;
                        case 2:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.4f, z + widthheightratio - 2.0f);
                            if (type == 24)
                                addsparkle(x, y + (desky + 0.15f) * 2.0f, z + 0.5f * widthheightratio);
                            break;
                        case 3:
                            Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 2.0f, y - 0.4f, z);
                            if (type == 24)
                                addsparkle(x + 0.5f * widthheightratio, y + (desky + 0.15f) * 2.0f, z);
                            break;
                        default:
                            break;
                    }

                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.25f, 1.25f, 1.0f);

                    if (type == 24)
                        mRenderer.drawCardLightEnabled(2, 1, 5, 9, 2, 0.0f);
                    else
                        mRenderer.drawCardLightEnabled(2, 1, 6, 9, 2, 0.0f);
                }
                break;

            // These are single beds: four legs, a frame, a headboard and a mattress. Type 27 gets
            // a plain mattress texture.
            case 26: case 27:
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
                        // This is the headboard, half of the leg height offset from the bed
                        // centre.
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

                if (type != 27) {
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

                // The extra arguments select a textured cell for the mattress (cell 5 of 6,
                // variant 1). The plain variant passes -1.
                if (type != 27)
                    mRenderer.drawCube(2, 2, 1, 5, 6, 1);
                else
                    mRenderer.drawCube(2, 2, -1, 0, 0, 0);
                break;

            // These are bed variants. Type 31 is a bunk and draws a second, higher bed. Type 29
            // uses a patterned mattress, and type 30 adds a card at the head.
            case 28: case 29: case 30: case 31:
                if (type == 31)
                    beds = 2;
                else
                    beds = 1;

                // Every bed level sets bedy, legy and legscaley before any part is drawn. Level 1
                // sits higher, at bedy 0.2, and has much longer legs, at scale 4, that reach the
                // floor.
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

                    if (type == 29) {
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
                            // The mattress is three times longer than the single bed's: 2.8125 = 3
                            // × 0.9375.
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

                    if (type == 29)
                        mRenderer.drawCube(2, 2, 1, 5, 6, 1);
                    else
                        mRenderer.drawCube(2, 2, -1, 0, 0, 0);
                }

                if (type == 30) {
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

            // These are tables with two candles and posts. Type 49 adds two cards with sparkles.
            case 34: case 49:
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                switch (facing) {
                    case 0:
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

                // This is the sparkle half-height for the two candle sparkles below.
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
                        // For facing 2 this second candle is at x - 1.333332, the same side as the
                        // first one. The facings therefore do not mirror each other the way the x
                        // + 1.333332 cases do.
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

                if (type == 49) {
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

            // These are thin walls whose height comes from the wall grid and the traversal state
            // of the current grid cell, not from y alone.
            case 36: case 37: case 38: case 39: case 42:
                // The grid position is read from gamepanel, not from the x and z arguments. The
                // caller must set grid_x and grid_y to this cell before the call.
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

                if (type == 36 || type == 39 || type == 37) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 43);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[43]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 43);
                } else {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE17);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[17]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 17);
                }

                // The wallgrid value indexes thinwallfromtype_top, so it must be a valid index
                // into that array.
                barheight = gamepanel.thinwallfromtype_top[gamepanel.wallgrid[gamepanel.grid_x][gamepanel.grid_y]];

                // The mask & ~1 clears the low bit before the value is used as an offset. A
                // negative result raises barheight and a positive one lowers it by |v| / 4 / 6.
                // For example, v = 48 gives 48 / 4 = 12 by integer division, then 12 / 6.0 = 2.0.
                if ((gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) < 0)
                    barheight = barheight + (gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) / 4 / 6.0f;

                if ((gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) > 0)
                    barheight = barheight - (gamepanel.traversed[gamepanel.grid_x][gamepanel.grid_y] & ~1) / 4 / 6.0f;

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - barheight, z);
                // The scale is skipped when barheight is 0. If barheight reaches 1, the Y scale
                // becomes 0 and the wall collapses flat.
                if (barheight != 0)
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f - barheight, 1.0f);

                if (facing == 0) {
                    // Types 36, 37 and 38 pass 0 as the second drawWall flag, and types 39 and 42
                    // pass 1.
                    if (type != 36 && type != 37 && type != 38)
                        mRenderer.drawWall(0, 1, 2, 1, 0, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 0, wallnumber, 1);

                    if (type == 37) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 49);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[49]);
                        GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 49);

                        // The type 37 extras start from a fresh matrix. This drops the barheight
                        // scale, so those extras keep full size.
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
                    if (type != 36 && type != 37 && type != 38)
                        mRenderer.drawWall(0, 1, 2, 1, 2, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 2, wallnumber, 1);

                    if (type == 37) {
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

                if (facing == 3) {
                    if (type != 36 && type != 37 && type != 38)
                        mRenderer.drawWall(0, 1, 2, 1, 3, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 3, wallnumber, 1);

                    if (type == 37) {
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
                    if (type != 36 && type != 37 && type != 38)
                        mRenderer.drawWall(0, 1, 2, 1, 1, wallnumber, 1);
                    else
                        mRenderer.drawWall(0, 0, 2, 1, 1, wallnumber, 1);

                    if (type == 37) {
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

            // This is a floor slab. It is scaled flat to 0.06 and uses the same parity pattern as
            // the walls, with four corner posts chosen by facing.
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

                // The active unit and the sampler both use 4, but the handle bound is index 24. So
                // texture 24's image is what the posts sample.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 4);

                // Each corner post is drawn for the two facings that share that corner. For
                // example, the post at (-w, +w) is drawn for facings 1 and 2.
                if (facing == 2 || facing == 1) {
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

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

            case 41:
                // top is 1 minus the wall's stored top value, so a taller wall places the card
                // lower: y + 2·top - 1.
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
                        // Each facebyte bit enables one side. The rotations here add onto the
                        // matrix, so when both bits are set the second card is turned 90 + 270 =
                        // 360 degrees in total.
                        if ((gamepanel.facebyte & 4) == 4) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & 1) == 1) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 1.0f, y + top * 2.0f - 1.0f, z);
                        if ((gamepanel.facebyte & 2) == 2) {
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & 8) == 8) {
                            // This rotation adds onto the earlier one. When both bits are set the
                            // second card ends up 180 degrees from the base, because the first
                            // draw did not rotate.
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + top * 2.0f - 1.0f, z + widthheightratio - 1.0f);
                        if ((gamepanel.facebyte & 4) == 4) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & 1) == 1) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 1.0f, y + top * 2.0f - 1.0f, z);
                        if ((gamepanel.facebyte & 2) == 2) {
                            mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                        }
                        if ((gamepanel.facebyte & 8) == 8) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, -1, 0, 0, 0, 0.0f);
                        }
                        break;
                    default:
                        break;
                }
                break;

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
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z - widthheightratio + 0.125f);
                        if ((gamepanel.facebyte & 2) == 2) {
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        if ((gamepanel.facebyte & 8) == 8) {
                            // The second draw here also picks up the 0.8 scale from the first.
                            // When both bits are set, that card is scaled 0.64.
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.125f, y, z);
                        if ((gamepanel.facebyte & 1) == 1) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        if ((gamepanel.facebyte & 4) == 4) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y, z + widthheightratio - 0.125f);
                        if ((gamepanel.facebyte & 2) == 2) {
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        if ((gamepanel.facebyte & 8) == 8) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    case 3:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.125f, y, z);
                        if ((gamepanel.facebyte & 1) == 1) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardLightEnabled(1, 0, 1, 4, 1, 0.0f);
                        }
                        if ((gamepanel.facebyte & 4) == 4) {
                            Matrix.rotateM(gamepanel.mModelMatrix, 0, 90.0f, 0.0f, 1.0f, 0.0f);
                            Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
                            mRenderer.drawCardMirrorLightEnabled(2, 0, 1, 4, 1, 0.0f);
                        }
                        break;
                    default:
                        break;
                }
                break;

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
                        // Facing 0 uses a unit X scale, while facings 1 to 3 scale X by texture
                        // 37's ratio.
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
                        if (type == 45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 1:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x - 0.625f * widthheightratio, y - 1.5f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == 45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 2:
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z + 0.625f * widthheightratio);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == 45)
                            mRenderer.drawCardLightEnabled(2, 0, 2, 4, 1, 0.0f);
                        else
                            mRenderer.drawCardLightEnabled(2, 0, 0, 4, 1, 0.0f);
                        break;
                    case 3:
                        // Facing 3 uses a fixed +1.25 offset instead of a multiple of
                        // widthheightratio.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, x + 1.25f, y - 1.5f, z);
                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                        Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[37] * 1.0f, 1.0f, 1.0f);
                        if (type == 45)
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
                // facing. Only facebyte bit 1 decides whether it is drawn.
                Matrix.translateM(gamepanel.mModelMatrix, 0, x + widthheightratio - 0.375f, y + 0.75f, z + widthheightratio);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, 270.0f, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 3.0f * gamepanel.texture_widthratio[66], 3.0f, 1.0f);

                if ((gamepanel.facebyte & 1) == 1)
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
                break;

            case 48:
                // This sets the sparkle half-height for the corner sparkles below.
                zhalfheight = 0.175f;

                GLES20.glActiveTexture(GLES20.GL_TEXTURE24);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[24]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 24);

                // This uses the same corner-sharing rule as type 40: each thin post is drawn, with
                // its sparkle, for both facings that meet at that corner.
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
}

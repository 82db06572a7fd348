package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;

final class GridView {
    float itemshift_x;
    float itemshift_z;
    long treebendelapsed;
    long treebendstart;
    float widthheightratio;
    float wind_dir;
    float wind_x;
    int winddircounter;
    float windreed_x;
    float zhalfheight;
    float zadd;
    float xadd;
    MainGamePanel gamepanel;
    MainGamePanel.MyGLRenderer mRenderer;

    void drawItem2(float con_x, float con_y, float con_z, int conid) {

        float add_x = 0.0f;
        float add_z = 0.0f;
        float pole_d = 0.125f;

        // Small shift along the current view direction
        itemshift_z = (float) (0.0012499999720603228 * Math.cos(Math.toRadians(gamepanel.pangleF)));
        itemshift_x = -(float) (0.0012499999720603228 * Math.sin(Math.toRadians(gamepanel.pangleF)));

        switch (conid) {
            // Id 141 falls through and draws everything 100 draws, then adds the card and sparkles
            // at the end.
            case 141:

            case 100:
                // Bind the texture
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 52);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[52]);
                // Set the sampler texture unit to our texture, in this case to 52
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 52);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                // Four posts around the cell: the first two are offset on x and stretched on z,
                // the next two offset on z and stretched on x. Each stands inset by 0.125 plus two
                // pole widths from the edge.
                Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + con_x - 0.125f - 2*pole_d, con_y-1.5f, con_z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, widthheightratio*2.0f);
                mRenderer.drawCube(2,1,-1,0,0,0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x-widthheightratio + 2*pole_d, con_y-1.5f, con_z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, widthheightratio*2.0f);
                mRenderer.drawCube(2,1,-1,0,0,0);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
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
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[69]);
                // Set the sampler texture unit to our texture, in this case to 69
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 69);

                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, con_z);
                Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio*0.75f, 1.0f, widthheightratio*0.75f);
                // The top is scaled by 0.75 of widthheightratio on x and z, so it covers less than
                // the full side length.
                mRenderer.drawCardTopLightEnabled();

                if (conid==141) {
                    // Bind the texture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE28);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[28]);
                    // Set the sampler texture unit to our texture, in this case to 28
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 28);

                    //Draw the Card
                    Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                    Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    // The card sits 0.00125 in front of the top on z, and the sparkles start from
                    // that same point.
                    Matrix.translateM(gamepanel.mModelMatrix, 0, con_x, con_y-1.5f, con_z-0.00125f);
                    Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                    Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f*gamepanel.texture_widthratio[28], 0.1f, 1);
                    mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);

                    // zhalfheight is set just before addsparkle.
                    zhalfheight=0.5f;
                    addsparkle(con_x, con_y-1.5f, con_z-0.00125f);
                }
                break;

            case 4:
            case 5:
            case 6:
            case 7:

                //Tree Wind Bending
                wind_dir=1.0f;

                // winddircounter%8 gives 0..7; values 4-7 push the bend the other way, so the sign
                // flips every four counts.
                if (winddircounter%8>3) wind_dir=-1.0f;
                else wind_dir=1.0f;

                // Bend runs only for 4700 ms after treebendstart was set; a zero start means no
                // gust yet, so wind_x keeps its last value. Before 200 ms no band matches, so
                // wind_x also stays as it was.
                if (System.currentTimeMillis() - treebendstart < 4700 && treebendstart != 0) {

                    treebendelapsed = System.currentTimeMillis() - treebendstart;
                    // Five bands in elapsed ms: ramp 0 to 0.06 over 200-1150, hold to 2150, ease
                    // to 0.04 by 2650, hold to 4200, fall to 0 by 4700. At 675 ms the ramp gives
                    // 0.06*475/950 = 0.03.
                    if (treebendelapsed>=200 && treebendelapsed<1150) wind_x = wind_dir * 0.06f * (treebendelapsed - 200) / 950;
                    if (treebendelapsed>=1150 && treebendelapsed<2150) wind_x = wind_dir * 0.06f;
                    if (treebendelapsed>=2150 && treebendelapsed<2650) wind_x = wind_dir * 0.04f + wind_dir*0.02f * (2650 - treebendelapsed) / 500;
                    if (treebendelapsed>=2650 && treebendelapsed<4200) wind_x = wind_dir * 0.04f;
                    if (treebendelapsed>=4200 && treebendelapsed<4700) wind_x = wind_dir * 0.04f * (4700 - treebendelapsed) / 500;

                    // The reed bend follows the tree bend at a third of its amplitude.
                    windreed_x = wind_x*0.3333f;

                }

                // Each id places its sprite in a different quadrant of the cell, about a third of
                // a unit off center on x and z. An id not listed would keep the previous call's
                // zadd and xadd.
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

                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[2]);
                GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 2);

                // Reset to the matrix
                Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
                Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
                Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gamepanel.mModelMatrix, 0, con_x+xadd, con_y+2.0f, con_z+zadd);

                // Undoing the view rotation after moving to the world position keeps the card
                // facing the camera.
                Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                // Width is scaled by the texture's width ratio so the card keeps the image's
                // aspect.
                Matrix.scaleM(gamepanel.mModelMatrix, 0, 4.0f*gamepanel.texture_widthratio[2], 4.0f, 1.0f);

                // Ids 5 and 7 draw the mirrored card, so neighbouring trees do not look identical.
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
                    // Same five time bands as the large trees but at half the amplitude (peak
                    // 0.03, plateau 0.02).
                    if (treebendelapsed>=200 && treebendelapsed<1150) wind_x = wind_dir * 0.03f * (treebendelapsed - 200) / 950;
                    if (treebendelapsed>=1150 && treebendelapsed<2150) wind_x = wind_dir * 0.03f;
                    if (treebendelapsed>=2150 && treebendelapsed<2650) wind_x = wind_dir * 0.02f + wind_dir*0.01f * (2650 - treebendelapsed) / 500;
                    if (treebendelapsed>=2650 && treebendelapsed<4200) wind_x = wind_dir * 0.02f;
                    if (treebendelapsed>=4200 && treebendelapsed<4700) wind_x = wind_dir * 0.02f * (4700 - treebendelapsed) / 500;

                    // windreed_x here is three quarters of wind_x, a larger share than the tree
                    // case.
                    windreed_x = wind_x*0.75f;

                }

                // Ids 86-89 take the same quadrant offsets as 51-54 in the same order.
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
                mRenderer.drawCardLightEnabled(1, 0, 0, 8, 1, 0.0f);

                // Only ids 51-54 get the three ring cards and sparkles; 86-89 stop after the
                // single card.
                if (conid==51||conid==52||conid==53||conid==54) {

                    // Bind the texture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
                    GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);

                    // Three rings: left (-0.1225), raised (-0.075 on the vertical), right (0.145).
                    // The uneven spacing is in the numbers as given.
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
                        // add_z is applied to the vertical axis, and the rings use con_x without
                        // xadd while keeping zadd.
                        Matrix.translateM(gamepanel.mModelMatrix, 0, con_x+add_x, con_y +add_z -0.4f, con_z + zadd);

                        Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

                        Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 0.6f, 1.0f);
                        mRenderer.drawCardLightEnabled(4, 0, 3, 8, 1, 0.0f);
                    }

                    //draw&display sparkles
                    zhalfheight=0.5f;
                    addsparkle(con_x, con_y -0.6f, con_z);

                }

                break;

            // Any other id draws nothing and leaves all wind and offset fields as they were.
            default:
                break;
        }
    }

}

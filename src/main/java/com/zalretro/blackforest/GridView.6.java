package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;
import java.util.Random;
import java.util.Vector;

final class GridView
{
    /**
     * This holds the Sqr frontier that generation continues from. tryDir appends to it or replaces
     * its newest element.
     */
    Vector pending;

    /**@brief generator parameters */
    int genside; //chance of rejecting a square whose side neighbour is already open
    int dens; // chance of replacing the newest pending square instead of adding another one
    int thru; //chance of rejecting a square whose neighbour straight ahead is already open
    int diag; // chance of rejecting a square that would touch an open square diagonally
    int finishX, finishY;
    byte[][] gengrid;
    int mazeWidth, mazeHeight;
    Random rand;
    int mainmazenumber;
    MainGamePanel gamepanel;
    MainGamePanel.MyGLRenderer mRenderer;
    float z1;
    float zhalfheight;

    float sparkleshift_x;
    float sparkleshift_y;

    /**
     * This uses Math.random, not the rand field, so seeding rand does not make generation
     * repeatable. It returns a value from 0 to x-1.
     */
    int rint(int x) {
        return (int) (Math.random() * x);
    }
    boolean prob(int map_probability)
    {
        // rint(100) gives 0..99, so 0 means never and 100 means always.
        return rint(100) < map_probability;
    }

    /** Steps from the given square in the given direction and opens the new square
     * unless the neighbourhood checks or the maze bounds reject it
     *
     * @param mX2 current x position
     * @param mY2 current y position
     * @param gOnDir direction (1 = +x, 2 = -y, 4 = -x, 8 = +y)
     * @return true if the new square was opened */
    boolean tryDir(int mX2, int mY2, int gOnDir)
    {
        switch(gOnDir)
        {
            case 1:
            {
                mX2++;
                // Each rejection check draws its own random number. A probability of 0 never
                // rejects and 100 always applies the check.
                if (prob(thru))
                {
                    // The position has already been advanced one step, so mX2+1 is the square two
                    // steps from the starting square.
                    if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false;
                }
                if (prob(genside)) if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false;
                if (prob(genside)) if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false;
                // This runs only when the square ahead and the side square are both closed. If so,
                // and with chance diag, the step is refused when the diagonal square between them
                // is open, so corridors do not meet corner to corner.
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2+1][mY2-1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2+1][mY2+1]!= 1) return false;
                break;
            }
            case 2:
            {
                mY2--;
                if (prob(thru))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2-1][mY2-1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2+1][mY2-1]!= 1) return false;
                break;
            }
            case 4:
            {
                mX2--;
                if (prob(thru))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2-1][mY2-1]!= 1) return false;
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2-1][mY2+1]!= 1) return false;
                break;
            }
            case 8:
            {
                mY2++;
                if (prob(thru))
                { if ((mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1]!= 1) return false; }
                if (prob(genside))
                { if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2]!= 1) return false; }
                if (prob(genside))
                { if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2]!= 1) return false; }
                if (((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2-1 >= 0 && mX2-1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2-1][mY2+1]!= 1) return false;
                if (((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1) && (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1) if (prob(diag)) if ((mX2+1 >= 0 && mX2+1 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2+1][mY2+1]!= 1) return false;
                break;
            }
        }
        // The finish square sits on the right edge at row 1 or row 57, depending on
        // mainmazenumber. It is taken only once, while finishX is still negative. It skips the
        // border test below and is never added to pending, so the maze does not grow out of the
        // exit.
        if ((mainmazenumber == 1 && finishX < 0 && mX2 == mazeWidth - 1 && mY2 == 1) || (mainmazenumber == 0 && finishX < 0 && mX2 == mazeWidth - 1 && mY2 == 57))
        { finishX = mX2; finishY = mY2;
        }
        else
        {
            // Every other square on the outer ring is refused, which keeps the maze walled in. The
            // earlier neighbour checks may already have drawn random numbers by this point.
            if (mX2 <= 0 || mX2 >= mazeWidth - 1 || mY2 <= 0 || mY2 >= mazeHeight - 1) return false;
            boolean unLeft = (mX2-1 >= 0 && mX2-1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2-1][mY2] == 1;
            boolean unRight = (mX2+1 >= 0 && mX2+1 < mazeWidth && mY2 >= 0 && mY2 < mazeHeight) && gengrid[mX2+1][mY2] == 1;
            boolean unTop = (mX2 >= 0 && mX2 < mazeWidth && mY2+1 >= 0 && mY2+1 < mazeHeight) && gengrid[mX2][mY2+1] == 1;
            boolean unBot = (mX2 >= 0 && mX2 < mazeWidth && mY2-1 >= 0 && mY2-1 < mazeHeight) && gengrid[mX2][mY2-1] == 1;

            // The four flags record which neighbours are still closed at the moment the square is
            // opened.
            Sqr genElement = new Sqr(mX2, mY2, gOnDir, unBot, unTop, unLeft, unRight);

            // Squares are replaced only once more than 10 are pending, so a high dens cannot
            // shrink the frontier below that size.
            if(pending.size() > 10 && prob(dens)) // higher dens replaces the newest pending square more often
                pending.setElementAt(genElement, pending.size()-1); //replace the last one
            else pending.addElement(genElement);
        }

        // A value of 1 in gengrid means closed and 0 means open. Every neighbour test compares
        // against 1, so any value other than 1 counts as open, and a neighbour outside the grid
        // never counts as either.
        gengrid[mX2][mY2] = 0; // mark as open
        return true;
    }

    //draws 16 randomly placed sparkle points around the given position
    void addsparkle(float transformletter_x, float transformletter_y, float transformletter_z)
    {
        // switch to the point shader
        GLES20.glUseProgram(mRenderer.mPointProgramHandle);
        // The point program's matrix location is stored in mMVMatrixHandle. The cube handles are
        // fetched again at the end because this overwrites them.
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mPointProgramHandle, "u_MVPMatrix");
        // mPositionHandle now refers to the point program. Anything drawing cubes before the reset
        // below would use the wrong attribute.
        mRenderer.mPositionHandle = GLES20.glGetAttribLocation(mRenderer.mPointProgramHandle, "a_Position");

        for(int iPoint = 0; iPoint < 16; iPoint++) {
            // Calculate position of the point. Rotate randomly and then push it out by a random distance.
            float bias = rand.nextInt(128) / (float) 128 * zhalfheight;
            int x = rand.nextInt(360);
            int y = rand.nextInt(360);
            int z = rand.nextInt(360);

            // Matrix.translateM and rotateM multiply on the right, so the last call acts on the
            // point first. The point is pushed out by bias, spun randomly, then shifted and
            // placed, so this order must stay.
            Matrix.setIdentityM(mRenderer.mLightModelMatrix, 0);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF); //move to point of view
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f); //align to point of view
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, transformletter_x, transformletter_y, transformletter_z); //move to the sparkle position
            // This undoes the view rotation, so the random spin and the shift happen in a plane
            // facing the viewer.
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f); // rotate perpendicular to the direction from pov
            // The shift is in screen-aligned units and lasts for a single call, because it is
            // cleared after the loop.
            if(sparkleshift_x != 0 || sparkleshift_y != 0) Matrix.translateM(mRenderer.mLightModelMatrix, 0, sparkleshift_x, sparkleshift_y, 0.0f); //apply movement
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, y, 0.0f, 1.0f, 0.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, z, 0.0f, 0.0f, 1.0f);
            Matrix.rotateM(mRenderer.mLightModelMatrix, 0, x, 1.0f, 0.0f, 0.0f);
            Matrix.translateM(mRenderer.mLightModelMatrix, 0, bias, 0.0f, 0.05f/8);
            Matrix.multiplyMV(mRenderer.mLightPosInWorldSpace, 0, mRenderer.mLightModelMatrix, 0, mRenderer.mLightPosInModelSpace, 0);
            Matrix.multiplyMV(mRenderer.mLightPosInEyeSpace, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightPosInWorldSpace, 0);

            // Pass in the point position.
            GLES20.glVertexAttrib3f(mRenderer.mPositionHandle, mRenderer.mLightPosInModelSpace[0], mRenderer.mLightPosInModelSpace[1], mRenderer.mLightPosInModelSpace[2]);

            // Pass in the combined matrix.
            GLES20.glDisableVertexAttribArray(mRenderer.mPositionHandle);
            Matrix.multiplyMM(mRenderer.mMVPMatrix, 0, mRenderer.mViewMatrix, 0, mRenderer.mLightModelMatrix, 0);
            // The projection is applied last to the view-model product already in mMVPMatrix.
            // Reusing it as both input and output relies on multiplyMM handling that case.
            Matrix.multiplyMM(mRenderer.mMVPMatrix, 0, mRenderer.mProjectionMatrix, 0, mRenderer.mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(mRenderer.mMVMatrixHandle, 1, false, mRenderer.mMVPMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
        }
        if(sparkleshift_x != 0 || sparkleshift_y != 0) {
            sparkleshift_x = 0;
            sparkleshift_y = 0;
        }
        // Every handle the cube drawing uses is looked up again here, because they belong to one
        // program and were replaced above.
        GLES20.glUseProgram(mRenderer.mProgramHandle);//reinstate the cube shaders
        mRenderer.mMVPMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVPMatrix"); //reset the updated locations
        mRenderer.mMVMatrixHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_MVMatrix");
        mRenderer.mLightPosHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_LightPos");
        gamepanel.mTextureUniformHandle = GLES20.glGetUniformLocation(mRenderer.mProgramHandle, "u_Texture");
        mRenderer.mPositionHandle  = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Position");
        mRenderer.mColorHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Color");
        mRenderer.mNormalHandle  = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_Normal");
        mRenderer.mTextureCoordinateHandle = GLES20.glGetAttribLocation(mRenderer.mProgramHandle, "a_TexCoordinate");
    }
}

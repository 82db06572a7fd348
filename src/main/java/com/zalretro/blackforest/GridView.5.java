package com.zalretro.blackforest;

import android.opengl.GLES20;
import android.opengl.Matrix;

final class GridView {
	int batwinglevel;
	float firebottom;
	float firetop;
	float itemshift_x;
	float itemshift_z;
	float sparkleshift_x;
	float sparkleshift_y;
	int testdir;
	int wallnumber;
	float widthheightratio;
	float zhalfheight;
	float wingtimefactor_y;
	MainGamePanel gamepanel;
	MainGamePanel.MyGLRenderer mRenderer;

	/**
	 * Draws the item identified by tag at grid-relative position (x, y, z), using gamepanel's
	 * model matrix and texture handles and mRenderer's draw calls, so both fields must be set
	 * first. Tags not listed in the switch draw nothing. Every branch rebuilds mModelMatrix from
	 * identity, so no branch depends on what an earlier draw left in it. The fields written here
	 * are per-call scratch and are overwritten on every call.
	 */
	void drawItem(float x, float y, float z, int tag) {
		// itemshift is a tiny step of 0.00125 along the camera heading. For pangleF 0 it is (x 0,
		// z 0.00125), and for 90 it is (x -0.00125, z 0). The flying items scale it by 2, 1 and
		// 1/2 to stack body, wing and sparkle at slightly different depths toward the viewer.
		itemshift_z = (float) (0.00125f * Math.cos(Math.toRadians(gamepanel.pangleF)));
		itemshift_x = -(float) (0.00125f * Math.sin(Math.toRadians(gamepanel.pangleF)));
		// facing direction of the camera, in quarter turns
		if (gamepanel.pangleF >= 315.0f || gamepanel.pangleF < 45.0f) {
			testdir = 0;
		} else if (gamepanel.pangleF >= 45.0f && gamepanel.pangleF < 135.0f) {
			testdir = 3;
		} else if (gamepanel.pangleF >= 135.0f && gamepanel.pangleF < 225.0f) {
			testdir = 2;
		} else {
			testdir = 1;
		}

		switch (tag) {
		case 3:
		case 8:
		case 10:
		case 11:
		case 44:
		case 133:
		case 134:
			// In every texture bind, the texture unit, the handle index and the uniform value are
			// the same number. A change to one of them must be made to all three, or the sampler
			// reads a different unit.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			// The common prefix pushes the scene back by nearF and turns it by the camera yaw.
			// Cubes stop after the item translate, so they turn with the world.
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.75f, 2.0f, 0.75f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);
			// cube is (0.75,2.0,0.75)
			if (tag != 133 && tag != 134) {
				if (tag == 44) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 64);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[64]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 64);
					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					// Cards translate to the item, then undo the yaw with -pangleF, so they always
					// face the viewer. The 0.00125 pull in z keeps the card apart from the cube
					// face at the same spot.
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.3f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f * gamepanel.texture_widthratio[64], 1.2f, 1.0f);
					mRenderer.drawCardLightEnabled(4, 0, 0, 2, 1, 0.0f);
				}
				if (tag == 3) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, 0, 7, 8, 2, 0.0f);
				}
				if (tag == 10) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, 1, 0, 8, 2, 0.0f);
				}
				if (tag == 11) {
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 32);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[32]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 32);

					Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
					Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.4f, z - 0.00125f);
					Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
					mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
				}
				// Tag 8 keeps the cube and no overlay, and it is the only tag in this group
				// without a sparkle.
				if (tag != 8) {
					zhalfheight = 0.5f;
					addsparkle(x, y + 0.15f, z - 0.00125f);
				}
			} else {
				// The testdir set above picks which side of the item is shown. Case 2 reuses frame
				// 3 mirrored rather than having its own frame.
				Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
				Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
				Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
				Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.2f, z);
				Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 0.8f, 1.0f);
				switch (testdir) {
				case 0:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardLightEnabled(4, 0, 3, 4, 1, 0.0f);
					break;
				case 1:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardLightEnabled(4, 0, 2, 4, 1, 0.0f);
					break;
				case 2:
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
					mRenderer.drawCardMirrorLightEnabled(4, 0, 3, 4, 1, 0.0f);
					break;
				case 3:
					// Only tag 133, and only when seen from testdir 3, gets a sparkle in this
					// group.
					if (tag == 133) {

						GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
						GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
						mRenderer.drawCardLightEnabled(4, 0, 0, 4, 1, 0.0f);
						zhalfheight = 0.5f;

						addsparkle(x, y + 0.1f, z);

					}
					if (tag == 134) {
						GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 90);
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[90]);
						GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 90);
						mRenderer.drawCardLightEnabled(4, 0, 1, 4, 1, 0.0f);
					}
					break;
				}
			}
			break;
		case 127:
		case 128:
		case 147:
		case 160:
		case 161:
		case 162: {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 44);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[44]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 44);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// The tall 3.6 high cube is drawn first, and the card sits on it at y + 0.1. Tag 128
			// draws the cube with no card and no sparkle.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.2f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 3.6f, 1.0f);
			mRenderer.drawCube(4, 0, -1, 0, 0, 0);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 34);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[34]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 34);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y + 0.1f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			if (tag == 147) {
				mRenderer.drawCardLightEnabled(4, 0, 0, 5, 1, 0.0f);
			}
			if (tag == 127) {
				mRenderer.drawCardLightEnabled(4, 0, 1, 5, 1, 0.0f);
			}
			if (tag == 161) {
				mRenderer.drawCardLightEnabled(4, 0, 2, 5, 1, 0.0f);
			}
			if (tag == 162) {
				mRenderer.drawCardLightEnabled(4, 0, 3, 5, 1, 0.0f);
			}
			if (tag == 160) {
				mRenderer.drawCardLightEnabled(4, 0, 4, 5, 1, 0.0f);
			}
			if (tag != 128) {
				zhalfheight = 0.5f;
				addsparkle(x, cardy, z);
			}
			break;
		}
		case 24:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 41);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[41]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 41);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f, 1.0f, 0.8f);
			mRenderer.drawCube(2, 1, -1, 0, 0, 0);
			// cube is (0.8,1.0,0.8)

			break;
		case 13:
		case 14:
		case 19:
		case 22:
		case 32:
		case 34:
		case 38:
		case 59:
		case 60:
		case 65:
		case 71:
		case 79:
		case 104:
		case 111:
		case 116:
		case 117:
		case 123:
		case 124:
		case 125:
		case 131:
		case 138:
		case 159:
		case 166:
			// flapping wing phase over a 120 frame cycle
			batwinglevel = gamepanel.updateruncount % 120;
			wingtimefactor_y = 60.0f * (float) Math.cos(batwinglevel * 2.0f * (float) Math.PI / 120);
			sparkleshift_x = 0.5f * (float) Math.cos(batwinglevel * 2.0f * (float) Math.PI / 120);
			sparkleshift_y = -0.25f * (float) Math.abs(Math.sin(batwinglevel * 2.0f * (float) Math.PI / 120));

			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[3]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 3);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// The body card sits two itemshift steps toward the viewer, one step beyond the wing
			// card.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - 2.0f * itemshift_x, y - 1.2f, z - 2.0f * itemshift_z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[3] * 0.8f, 0.8f, 1.0f);

			// Tag 14 draws only the body frame 1 and leaves the switch, so it gets no wing card
			// and no sparkle.
			if (tag == 14) {
				mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
				break;
			}
			mRenderer.drawCardLightEnabled(1, 0, 0, 2, 1, 0.0f);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			// The wing rotates about z around a pivot at y - 1.17, then drops 0.39, so it swings
			// like a pendulum around that point and not around its own centre.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - itemshift_x, y - 1.17f, z - itemshift_z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, wingtimefactor_y, 0.0f, 0.0f, 1.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, -0.39f, 0.0f);
			switch (tag) {
			case 13:
			case 19:
			case 22:
			case 34:

				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.4f * gamepanel.texture_widthratio[58], 0.4f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 58);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[58]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 58);

				// charstats[64] being non-zero selects frame 0 instead of frame 1 here. The same
				// test picks between textures 50 and 94, and between 33 and 37, below.
				if (gamepanel.charstats[64] != 0) {
					mRenderer.drawCardLightEnabled(1, 0, 0, 2, 1, 0.0f);
				} else {

					mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
				}
				break;
			case 32:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.25f * gamepanel.texture_widthratio[64], 0.25f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 64);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[64]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 64);
				mRenderer.drawCardLightEnabled(1, 0, 1, 2, 1, 0.0f);
			// This case is also entered from case 32, which arrives with its own scale already
			// applied. The 0.10 scale here then multiplies it.
			case 125:

				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.10f, 0.10f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

				mRenderer.drawCardLightEnabled(1, 1, 3, 8, 2, 0.0f);
				break;
			case 38:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 1, 8, 2, 0.0f);
				break;
			case 59:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.2f, 0.2f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);

				mRenderer.drawCardLightEnabled(1, 0, 5, 8, 2, 0.0f);
				break;
			case 60:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 6, 8, 2, 0.0f);
				break;
			case 71:
			case 79:
			case 65:
			case 104:
				if (gamepanel.charstats[64] != 0) {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f * gamepanel.texture_widthratio[50], 0.6f,
							1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 50);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[50]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 50);

					switch (tag) {
					case 71:
						mRenderer.drawCardLightEnabled(1, 0, 1, 3, 1, 0.0f);
						break;
					case 79:
						mRenderer.drawCardLightEnabled(1, 0, 2, 3, 1, 0.0f);
						break;
					case 65:
						mRenderer.drawCardLightEnabled(1, 0, 0, 3, 1, 0.0f);
						break;
					case 104:
						mRenderer.drawCardLightEnabled(1, 0, 2, 3, 1, 0.0f);
						break;
					}
				} else {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f * gamepanel.texture_widthratio[94], 0.6f,
							1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 94);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[94]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 94);

					switch (tag) {
					case 71:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 79:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 65:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					case 104:
						mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
						break;
					}
				}
				break;
			case 111:
			case 116:
			case 117:
			case 124:
				if (gamepanel.charstats[64] != 0) {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.7f * gamepanel.texture_widthratio[33], 0.7f,
							1.0f);

					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 33);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[33]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 33);
					mRenderer.drawCardLightEnabled(2, -1, 0, 0, 0, 0.0f);
				} else {
					Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.6f, 0.6f, 1.0f);
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
					GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);
					mRenderer.drawCardLightEnabled(2, 1, 4, 9, 2, 0.0f);
				}
				break;
			case 131:
			case 159:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.05f, 0.05f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 3, 8, 2, 0.0f);
				break;
			case 138:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.1f, 0.1f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 2, 8, 2, 0.0f);
				break;
			case 166:
				Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.5f, 0.5f, 1.0f);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
				GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
				mRenderer.drawCardLightEnabled(1, 0, 4, 8, 2, 0.0f);
				break;

			}

			// zhalfheight is set to 0.5 just before every addsparkle call in this method.
			zhalfheight = 0.5f;

			// The sparkle uses half an itemshift step, so it sits between the item position and
			// the wing card.
			addsparkle(x - itemshift_x / 2.0f, y - 1.5f, z - itemshift_z / 2.0f);
			break;
		case 9:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 63);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[63]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 63);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);

			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.875f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f * gamepanel.texture_widthratio[63], 1.0f, 0.8f);

			mRenderer.drawCardTopLightEnabled();

			break;
		case 23:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.5f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			// facebyte bits 2 and 8 each add one face, and both may be drawn. The second face is
			// rotated 180 degrees in place after the first, using the same matrix.
			if ((gamepanel.facebyte & 2) == 2) {
				mRenderer.drawCardLightEnabled(2, 0, 5, 8, 1, 0.0f);
			}
			if ((gamepanel.facebyte & 8) == 8) {
				// opposite face
				Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
				mRenderer.drawCardLightEnabled(2, 0, 5, 8, 1, 0.0f);
			}
			break;
		case 25:
		case 26:
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.75f, z);
			// Tag 26 is tag 25 turned half a turn, with no counter-rotation, so it stays fixed in
			// the world.
			Matrix.rotateM(gamepanel.mModelMatrix, 0, tag == 26 ? 180 : 0, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[40] * 2.0f, 1.0f, 2.0f);
			mRenderer.drawCardTopLightEnabled();
			break;
		case 33: {
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y - 1.8f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.2f, 0.2f, 1.0f);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			mRenderer.drawCardLightEnabled(1, 0, 0, 8, 2, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, cardy, z);
			break;
		}
		case 35:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[4]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 4);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// This card stands 1.5 ahead in z of the item position.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z + 1.5f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[4] * 1.0f, 1.0f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			break;
		case 126:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 32);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[32]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 32);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.8f, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.8f * gamepanel.texture_widthratio[32], 0.8f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			break;
		case 135: {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE28);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[28]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 28);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			float cardy = y - 1.9f;
			float cardz = z - 0.00125f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, cardy, cardz);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[28] * 0.1f, 0.1f, 1.0f);
			mRenderer.drawCardLightEnabled(1, -1, 0, 0, 0, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, cardy, cardz);
			break;
		}
		case 50:

			// firebottom steps through 0.0 to 0.9 in tenths and repeats every 10 frames, and
			// firetop is one tenth above it. For example, count 37 gives 0.7 and 0.8.
			firebottom = (float) (gamepanel.updateruncount % 10) / 10.0f;
			firetop = firebottom + 1.0f / 10.0f;

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 52);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[52]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 52);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// A base cube and a taller narrow cube behind it are drawn first. The card at z -
			// 0.5975 sits in front of both.
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.8f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 0.8f);

			mRenderer.drawCube(1, 3, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 1.0f, z - 0.9f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.4f, 2.0f, 0.4f);

			mRenderer.drawCube(1, 3, -1, 0, 0, 0);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.5975f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.2f, 0.5f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 1, 1, 8, 2, 1.0f);

			break;
		case 67: {
			// four legs and a top
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 51);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[51]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 51);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			// Legs sit at the four corners (x ± widthheightratio, z ± widthheightratio), pulled
			// 0.6 inward, with centres at y - 1.4. The top is drawn last at y - 0.6, with half
			// size widthheightratio - 0.3 in x and z.
			float legx = x - widthheightratio + 0.6f;
			float legy = y - 2.0f + 0.6f;
			Matrix.translateM(gamepanel.mModelMatrix, 0, legx, legy, widthheightratio + z - 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x - widthheightratio + 0.6f, legy,
					z - widthheightratio + 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + x - 0.6f, legy,
					widthheightratio + z - 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, widthheightratio + x - 0.6f, legy,
					z - widthheightratio + 0.6f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 0.3f, 1.4f, 0.3f);
			mRenderer.drawCube(2, 0, -1, 0, 0, 0);

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 0.6f, z);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, widthheightratio - 0.3f, 0.3f, widthheightratio - 0.3f);
			mRenderer.drawCube(1, 2, -1, 0, 0, 0);
			break;
		}
		case 85:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 59);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[59]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 59);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.0f, z - 0.00125f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, 1.0f, 1.0f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 1, 1, 8, 2, 1.0f);
			break;
		case 157:
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 89);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[89]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 89);
			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y - 1.8f, z);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(gamepanel.mModelMatrix, 0, gamepanel.texture_widthratio[38] * 0.2f, 0.2f, 1.0f);
			mRenderer.drawCardLightEnabled(1, 0, 4, 8, 1, 0.0f);
			zhalfheight = 0.5f;
			addsparkle(x, y - 1.95f, z);
			break;
		case 154:
		case 155: {
			// one full turn every 240 frames, card flips every half turn
			int spinframe = gamepanel.updateruncount % 240;
			wallnumber = (spinframe + 60) / 120 % 2;

			Matrix.setIdentityM(gamepanel.mModelMatrix, 0);
			Matrix.translateM(gamepanel.mModelMatrix, 0, 0.0f, 0.0f, -gamepanel.nearF);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			Matrix.translateM(gamepanel.mModelMatrix, 0, x, y + 0.6f, z);
			// The spin is applied before the yaw cancel, so it turns relative to the view and not
			// to the world.
			Matrix.rotateM(gamepanel.mModelMatrix, 0, spinframe * 360.0f / 240, 0.0f, 1.0f, 0.0f);
			Matrix.rotateM(gamepanel.mModelMatrix, 0, -gamepanel.pangleF, 0.0f, 1.0f, 0.0f);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 37);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, gamepanel.mTextureDataHandle[37]);
			GLES20.glUniform1i(gamepanel.mTextureUniformHandle, 37);
			switch (wallnumber) {
			case 0:
				// charstats[195] and charstats[196] matching grid_x and grid_y selects frame 3
				// instead of frame 4.
				if (gamepanel.charstats[195] == gamepanel.grid_x
						&& gamepanel.charstats[196] == gamepanel.grid_y) {

					mRenderer.drawCardLightEnabled(1, 1, 3, 9, 2, 0.0f);
				} else {

					mRenderer.drawCardLightEnabled(1, 1, 4, 9, 2, 0.0f);
				}
				break;

			case 1:
				// For the second half-turn the card is turned 180 more and drawn mirrored, so the
				// back shows unreversed.
				Matrix.rotateM(gamepanel.mModelMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
				if (gamepanel.charstats[195] == gamepanel.grid_x
						&& gamepanel.charstats[196] == gamepanel.grid_y) {

					mRenderer.drawCardMirrorLightEnabled(2, 1, 3, 9, 2, 0.0f);
				} else {

					mRenderer.drawCardMirrorLightEnabled(2, 1, 4, 9, 2, 0.0f);
				}
				break;
			}

			break;
		}

		}

	}

}

package com.zalretro.blackforest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: Robolectric hosts MainActivity, then this does what
 * GLSurfaceView's thread does on a device (GLES20 draws nothing here). Not run by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartGame {

    @Test
    public void start() {
        // Runs the activity lifecycle so the game panel exists.
        MainGamePanel panel = Robolectric.setupActivity(MainActivity.class).gamepanel;
        // No GL thread runs here, so the surface callbacks are called by hand, in device order.
        panel.mRenderer.onSurfaceCreated(null, null);
        panel.mRenderer.onSurfaceChanged(null, 1920, 1080);
        // 120 frames at roughly 60 per second is about two seconds of play.
        for (int frame = 0; frame < 120; frame++) panel.mRenderer.onDrawFrame(null);
        System.out.println("Started: player on square (" + panel.ploc.x / panel.sqadjustmax + ", " + panel.ploc.y / panel.sqadjustmax
                + ") facing " + panel.pangleF + ", " + panel.sprites.size() + " creatures, " + panel.updateruncount + " frames drawn");
    }
}

/*
 * Tests Sprite's health, which follows the creature level stored on the panel for its type, scaled
 * for bosses and zero for the dead. They also test which side of a creature is drawn when its
 * facing is close to the camera's.
 */
package com.zalretro.blackforest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest {

    @Test
    public void healthFollowsTheCreaturesLevel() {
        MainGamePanel panel = new MainGamePanel(RuntimeEnvironment.getApplication());
        panel.spritelevel[5] = 5;
        panel.spritelevel[11] = 5;
        // Level 5 gives 25 × 1.1487^5, about 25 × 2, so 50.
        Sprite spider = new Sprite(panel, 250, 650, 5, 0.0f, 0, 0, 0);
        assertEquals(50, spider.maxhealth);
        assertEquals(50, spider.health);
        // type 11 counts one level lower: 25 * 1.1487^4
        assertEquals(44, new Sprite(panel, 250, 650, 11, 0.0f, 0, 0, 0).maxhealth);
        // a boss has 5/3 of it, in whole numbers
        assertEquals(83, new Sprite(panel, 250, 650, 5, 0.0f, 1, 0, 0).maxhealth);
        // a dead one has none left
        assertEquals(0, new Sprite(panel, 250, 650, 5, 0.0f, 0, 7, 0).health);
        // levels below zero count as zero
        panel.spritelevel[11] = 0;
        assertEquals(25, new Sprite(panel, 250, 650, 11, 0.0f, 0, 0, 0).maxhealth);
    }

    @Test
    public void aCreatureFacingNearlyAsTheCameraShowsItsBack() {
        MainGamePanel panel = new MainGamePanel(RuntimeEnvironment.getApplication());
        // Facing 350 against the camera's 10 is only 20 degrees apart across 0/360, so side 0 is
        // chosen.
        Sprite bat = new Sprite(panel, 250, 650, 1, 350.0f, 0, 0, 0);
        panel.pangleF = 10.0f;
        bat.draw(0.0f, 0.0f, -4.0f);
        assertEquals(0, bat.spritedrawside);
        bat.angleF = 10.0f;
        panel.pangleF = 350.0f;
        // Swapping the two angles gives the same 20 degrees the other way, and again side 0.
        bat.draw(0.0f, 0.0f, -4.0f);
        assertEquals(0, bat.spritedrawside);
    }
}

package com.zalretro.blackforest;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts the game: shows a MainGamePanel, which builds the area and draws it.
 */
public class MainActivity extends Activity {

    MainGamePanel gamepanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamepanel = new MainGamePanel(this);
        setContentView(gamepanel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL thread stops and restarts with the activity; gamepanel is always set in onCreate,
        // before either call.
        gamepanel.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamepanel.onResume();
    }
}

/*
 * Shows the lock screen. The background image comes from the "wallpaper" number in the shared
 * preferences file. The unlock label opens SetPin when "security" is non-zero, and otherwise
 * closes the screen. The settings label opens Settings. The preferences are read once, in
 * onCreate.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The lock screen: shows the wallpaper chosen in Wallpapers and leads to SetPin (when a pin is
 * set) or to Settings.
 */
public class MainActivity extends Activity {

    /**
     * Preferences file name; every read here and in MainActivityTest goes through it.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /** Wallpapers stores N for thumbnail wallN, so N picks the (N-1)th image here. */
    private static final int[] WALLS = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3, R.drawable.wall4,
            R.drawable.wall5, R.drawable.wall6, R.drawable.wall7, R.drawable.wall8,
            R.drawable.wall9, R.drawable.wall10, R.drawable.wall11, R.drawable.wall12,
            R.drawable.wall13, R.drawable.wall14, R.drawable.wall15, R.drawable.wall16};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        ImageView wall = (ImageView) findViewById(R.id.wall);
        TextView unlock = (TextView) findViewById(R.id.unlock);
        TextView settings = (TextView) findViewById(R.id.settings);
        // Stored numbers run from 1 to 16: with nothing stored the default 1 shows wall1, and 5
        // maps to index 4, which is wall5. A number outside 1..16 would put the index outside the
        // array.
        wall.setImageResource(WALLS[prefs.getInt("wallpaper", 1) - 1]);

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero security value counts as the pin being on; with 0 or no value,
                // unlocking just closes this activity.
                if (prefs.getInt("security", 0) != 0) {
                    startActivity(new Intent(MainActivity.this, SetPin.class));
                } else {
                    MainActivity.this.finish();
                }
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Settings.class));
            }
        });
    }
}

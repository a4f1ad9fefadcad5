/*
 * Checks that tapping a thumbnail stores its number under wallpaper, shows a toast and closes the
 * picker.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Test
    public void thumbnailStoresItsNumberAndCloses() {
        Wallpapers activity = Robolectric.buildActivity(Wallpapers.class).setup().get();
        activity.findViewById(R.id.wall12).performClick();
        // Thumbnail wall12 stores 12, which MainActivity turns into index 11 of its list; the
        // default 0 here rules out a value that was never written.
        assertEquals(12, RuntimeEnvironment.getApplication()
                .getSharedPreferences(Wallpapers.MY_PREFS_NAME, Context.MODE_PRIVATE).getInt("wallpaper", 0));
        assertEquals("New wallpaper has been set", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

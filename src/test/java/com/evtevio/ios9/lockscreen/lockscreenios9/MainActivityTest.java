/*
 * Drives MainActivity under Robolectric, reading preferences written by Wallpapers or by store and
 * checking what the screen shows or starts. SetPinTest and SettingsTest also call the shownRes and
 * started helpers. Robolectric gives each test a fresh application, so preferences start empty
 * unless a test stores them.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The drawable resource that an ImageView of the activity shows. */
    static int shownRes(Activity activity, int id) {
        // Reads the resource id that the shadow drawable was built from, so two views can be
        // compared by resource rather than by drawable object.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The next activity that the activity started, checked to be of the target class. */
    static Intent started(Activity activity, Class<?> target) {
        // Takes the next queued start, so a second call sees the one after it. If nothing was
        // started, next is null and the class check fails with an exception.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MainActivity lockScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void store(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    /** The start: the host launches the manifest's launcher activity, which shows the picked wallpaper. */
    @Test
    public void startShowsLockScreenWithPickedWallpaper() throws Exception {
        Wallpapers picker = Robolectric.buildActivity(Wallpapers.class).setup().get();
        // Picking thumbnail 5 stores 5, which the lock screen maps to index 4 of its wallpaper
        // list.
        picker.findViewById(R.id.wall5).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming it, so the test fails
        // if the launcher entry points anywhere else.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // Passes only while the thumbnail and the full screen use the same drawable for the same
        // number.
        assertEquals(shownRes(picker, R.id.wall5), shownRes(lock, R.id.wall));
    }

    @Test
    public void nothingStoredShowsFirstWallpaper() {
        Wallpapers picker = Robolectric.buildActivity(Wallpapers.class).setup().get();
        assertEquals(shownRes(picker, R.id.wall1), shownRes(lockScreen(), R.id.wall));
    }

    @Test
    public void unlockWithoutPinFinishes() {
        MainActivity lock = lockScreen();
        lock.findViewById(R.id.unlock).performClick();
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void unlockWithPinAsksForItInSetPin() {
        store("security", 1);
        MainActivity lock = lockScreen();
        lock.findViewById(R.id.unlock).performClick();
        // Unlock mode is SetPin with no setpin extra at all.
        assertNull(started(lock, SetPin.class).getStringExtra("setpin"));
    }

    @Test
    public void settingsOpensSettings() {
        MainActivity lock = lockScreen();
        lock.findViewById(R.id.settings).performClick();
        started(lock, Settings.class);
    }
}

/*
 * Drives each row of Settings under Robolectric and checks the preference it writes, the toast it
 * shows, the icon it swaps or the activity it starts. Keys differ in type: power and silentof are
 * read as strings, while security is read as an int. One test carries on into SetPin to show that
 * the first pin is stored through the change2 path.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Settings.MY_PREFS_NAME, Context.MODE_PRIVATE);

    private static Settings settings() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void enableRowTogglesPower() {
        Settings activity = settings();
        activity.findViewById(R.id.enable).performClick();
        // The enable row's icon is the view with id pin, not the row with id lock.
        assertEquals("on", prefs.getString("power", null));
        assertEquals("Lock screen enabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.toggleon, MainActivityTest.shownRes(activity, R.id.pin));
        activity.findViewById(R.id.enable).performClick();
        assertEquals("off", prefs.getString("power", null));
        assertEquals("Lock screen disabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.toggleoff, MainActivityTest.shownRes(activity, R.id.pin));
    }

    @Test
    public void pinRowWithPinStoredTogglesSecurity() {
        prefs.edit().putString("password", "1234").commit();
        Settings activity = settings();
        activity.findViewById(R.id.lock).performClick();
        // With a password stored, each click flips security, first from 0 to 1 and then from 1 to
        // 0.
        assertEquals(1, prefs.getInt("security", 0));
        assertEquals("Pin has been enabled", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.lock).performClick();
        // The default 1 here proves that 0 was really written rather than just missing.
        assertEquals(0, prefs.getInt("security", 1));
        assertEquals("Pin has been disabled", ShadowToast.getTextOfLatestToast());
    }

    /** Stored toggles show as on when Settings reopens, and the first click turns each off. */
    @Test
    public void storedTogglesStartRowsOn() {
        // toggle and silent are the ints that set the starting icons; clicking writes the power
        // and silentof strings instead.
        prefs.edit().putString("password", "1234").putInt("security", 1)
                .putInt("toggle", 1).putInt("silent", 1).commit();
        Settings activity = settings();
        // Icons: setpin follows security, pin follows toggle, speakerx follows silent.
        assertEquals(R.drawable.toggleon, MainActivityTest.shownRes(activity, R.id.setpin));
        assertEquals(R.drawable.toggleon, MainActivityTest.shownRes(activity, R.id.pin));
        assertEquals(R.drawable.silent, MainActivityTest.shownRes(activity, R.id.speakerx));
        activity.findViewById(R.id.lock).performClick();
        assertEquals(0, prefs.getInt("security", 1));
        assertEquals(R.drawable.toggleoff, MainActivityTest.shownRes(activity, R.id.setpin));
        activity.findViewById(R.id.enable).performClick();
        assertEquals("off", prefs.getString("power", null));
        assertEquals(R.drawable.toggleoff, MainActivityTest.shownRes(activity, R.id.pin));
        activity.findViewById(R.id.sound).performClick();
        assertEquals("off", prefs.getString("silentof", null));
        assertEquals(R.drawable.speaker, MainActivityTest.shownRes(activity, R.id.speakerx));
    }

    /** With no PIN yet, the PIN row asks for a new one, and four keys store it. */
    @Test
    public void pinRowWithoutPinSetsTheFirstPin() {
        Settings activity = settings();
        activity.findViewById(R.id.lock).performClick();
        // With no stored password, the row goes to SetPin in change2 mode instead of flipping a
        // toggle.
        Intent next = MainActivityTest.started(activity, SetPin.class);
        assertEquals("change2", next.getStringExtra("setpin"));
        // security is already 1 before any pin has been typed.
        assertEquals(1, prefs.getInt("security", 0));

        // The new SetPin is built from the very intent that Settings sent, so the extra carries
        // over as it would in a real start.
        SetPin setPin = Robolectric.buildActivity(SetPin.class, next).setup().get();
        SetPinTest.press(setPin, "2580");
        assertEquals("2580", prefs.getString("password", ""));
        assertTrue(setPin.isFinishing());
    }

    @Test
    public void changePinRowOpensSetPinInChangeMode() {
        Settings activity = settings();
        activity.findViewById(R.id.pinch).performClick();
        assertEquals("change", MainActivityTest.started(activity, SetPin.class).getStringExtra("setpin"));
    }

    @Test
    public void wallpaperRowOpensWallpapers() {
        Settings activity = settings();
        activity.findViewById(R.id.wallpaper).performClick();
        MainActivityTest.started(activity, Wallpapers.class);
    }

    @Test
    public void soundRowSilencesThenRestoresRinger() {
        Settings activity = settings();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.findViewById(R.id.sound).performClick();
        // Robolectric's audio manager keeps the ringer mode that Settings sets, so it can be read
        // back here.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.silent, MainActivityTest.shownRes(activity, R.id.speakerx));
        activity.findViewById(R.id.sound).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.speaker, MainActivityTest.shownRes(activity, R.id.speakerx));
    }

    @Test
    public void rateOpensStoreLink() {
        Settings activity = settings();
        activity.findViewById(R.id.rate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Only the end of the link is checked: the id in the query must be this app's package
        // name.
        assertTrue(next.getDataString().endsWith("?id=com.evtevio.ios9.lockscreen.lockscreenios9"));
    }

    @Test
    public void shareOpensChooserWithText() {
        Settings activity = settings();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text travels inside the chooser, in the intent stored under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?id=com.evtevio.ios9.lockscreen.lockscreenios9"));
    }

    @Test
    public void backToRowReturnsToLockScreenAndExits() {
        final Settings activity = settings();
        // The back row starts the lock screen, finishes Settings and ends in System.exit, which
        // the trap catches.
        assertTrue(ExitTrap.exits(() -> activity.findViewById(R.id.backto).performClick()));
        MainActivityTest.started(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives SetPin in its three modes, picked by the setpin extra: no extra to unlock, change to
 * check the old pin, and change2 to store a new one. Every test starts with 1234 stored as the
 * password. Digits are entered by clicking the key views, and ExitTrap wraps every path that ends
 * in System.exit.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPinTest {

    /**
     * Index i holds the key view for digit i.
     */
    private static final int[] KEYS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(SetPin.MY_PREFS_NAME, Context.MODE_PRIVATE);

    static void press(SetPin activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // A digit character minus '0' gives its index, so '7' clicks num7; any other character
            // would fall outside the array.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static SetPin setPin(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPin.class);
        if (mode != null) {
            intent.putExtra("setpin", mode);
        }
        return Robolectric.buildActivity(SetPin.class, intent).setup().get();
    }

    @Before
    public void storePin() {
        prefs.edit().putString("password", "1234").commit();
    }

    @Test
    public void rightPinUnlocks() {
        final SetPin activity = setPin(null);
        press(activity, "123");
        // The first three keys run outside the trap, so only the fourth is checked for ending the
        // process.
        assertTrue(ExitTrap.exits(() -> press(activity, "4")));
        assertEquals("Access Granted!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPinResetsDotsOnFifthKey() {
        SetPin activity = setPin(null);
        press(activity, "1111");
        // After four keys the last dot is filled; the verdict is checked only after the fifth key.
        assertEquals(R.drawable.fillmoon, MainActivityTest.shownRes(activity, R.id.pin4));
        assertFalse(ExitTrap.exits(() -> press(activity, "1")));
        assertEquals("Sorry, wrong Pin!!", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4}) {
            assertEquals(R.drawable.moon, MainActivityTest.shownRes(activity, id));
        }
        // the count starts over: the right pin now unlocks
        assertTrue(ExitTrap.exits(() -> press(activity, "1234")));
    }

    @Test
    public void changeModeAsksForNewPinAfterOldOne() {
        SetPin activity = setPin("change");
        press(activity, "1234");
        // A correct old pin leads to a new SetPin in change2 mode and leaves the stored pin as it
        // was.
        assertEquals("change2", MainActivityTest.started(activity, SetPin.class).getStringExtra("setpin"));
        assertEquals("1234", prefs.getString("password", ""));
    }

    @Test
    public void change2ModeStoresNewPin() {
        SetPin activity = setPin("change2");
        // change2 mode changes the prompt text before any key is pressed.
        assertEquals("Enter a new pin", ((TextView) activity.findViewById(R.id.enpin)).getText().toString());
        press(activity, "5678");
        assertEquals("5678", prefs.getString("password", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsToLockScreenOnlyWhenUnlocking() {
        final SetPin unlocking = setPin(null);
        // Both modes end in System.exit. Only unlock mode first starts the lock screen, and change
        // mode also finishes itself.
        assertTrue(ExitTrap.exits(() -> unlocking.findViewById(R.id.back).performClick()));
        MainActivityTest.started(unlocking, MainActivity.class);

        final SetPin changing = setPin("change");
        assertTrue(ExitTrap.exits(() -> changing.findViewById(R.id.back).performClick()));
        assertNull(shadowOf(changing).getNextStartedActivity());
        assertTrue(changing.isFinishing());
    }
}

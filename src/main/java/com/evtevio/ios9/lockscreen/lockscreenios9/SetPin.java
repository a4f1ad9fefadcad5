/*
 * Runs a full-screen four-digit PIN keypad that checks input against the PIN stored under
 * "password" in the MyPrefsFile preferences, and can also walk the user through changing it.
 * onCreate reads the stored PIN once and wires ten identical digit listeners that share pinIndex
 * and enteredPin. Each press appends a digit, fills one of four indicator images, and compares the
 * running entry with savedPin after every press. The "setpin" extra picks the mode: absent means
 * unlock, "change" verifies the old PIN and relaunches this activity with "change2", and "change2"
 * writes the next four-digit entry as the new PIN.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds the keypad state for one launch; onPause finishes the activity, so a new instance with
 * fresh state is created each time the screen is reopened.
 */
public class SetPin extends Activity {
    /**
     * Counts digits entered since the last reset, from 0 to 4; a fifth press pushes it to 5, which
     * triggers the reset back to 0.
     */
    int pinIndex = 0;
    /**
     * PIN read from preferences in onCreate and never refreshed while this instance lives, so in
     * "change2" mode it still holds the old PIN.
     */
    String savedPin = "";
    /**
     * Digits typed so far, kept in step with pinIndex: both are appended or incremented together
     * and reset together.
     */
    String enteredPin = "";
    /**
     * Mode taken from the "setpin" intent extra; it stays "" when the extra is absent, which every
     * equals check below treats as plain unlock mode.
     */
    String code = "";

    /**
     * Preference file name shared with whatever code stores or reads the PIN; changing it would
     * orphan an already saved PIN.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is first drawn with the status
        // and navigation bars already hidden.
        makeFullScreen();
        setContentView(R.layout.activity_set_pin);
        // These resets repeat the field initialisers; onCreate runs once per instance, so each
        // launch starts with zero digits.
        pinIndex = 0;
        enteredPin = "";
        TextView enpin = (TextView)findViewById(R.id.enpin);
        // The font is loaded by file name from the assets folder, so the name must match the
        // packaged asset exactly.
        Typeface txf = Typeface.createFromAsset(getAssets(), "System San Francisco Display Ultralight.ttf");
        enpin.setTypeface(txf);
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Declared final so the anonymous click listeners can capture it; it edits the same named
        // preference file that prefs reads.
        final SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

        // Empty string when no PIN has been stored yet; every listener compares against this
        // cached value rather than rereading preferences.
        savedPin = prefs.getString("password", "");
        // Ten keypad buttons; each gets its own listener below that swaps in a pressed image and
        // appends its digit.
        final ImageView pin0 = (ImageView)findViewById(R.id.num0);
        final ImageView pin1 = (ImageView)findViewById(R.id.num1);
        final ImageView pin2 = (ImageView)findViewById(R.id.num2);
        final ImageView pin3 = (ImageView)findViewById(R.id.num3);
        final ImageView pin4 = (ImageView)findViewById(R.id.num4);
        final ImageView pin5 = (ImageView)findViewById(R.id.num5);
        final ImageView pin6 = (ImageView)findViewById(R.id.num6);
        final ImageView pin7 = (ImageView)findViewById(R.id.num7);
        final ImageView pin8 = (ImageView)findViewById(R.id.num8);
        final ImageView pin9 = (ImageView)findViewById(R.id.num9);

        // Four indicator dots: on each of the first four presses one switches to the filled image,
        // and all four return to the empty image on reset.
        final ImageView pinc1 = (ImageView)findViewById(R.id.pin1);
        final ImageView pinc2 = (ImageView)findViewById(R.id.pin2);
        final ImageView pinc3 = (ImageView)findViewById(R.id.pin3);
        final ImageView pinc4 = (ImageView)findViewById(R.id.pin4);
        // getStringExtra returns null when the extra is missing; the guard keeps code as "" so the
        // later code.equals calls cannot throw.
        if(getIntent().getStringExtra("setpin") != null){
            code = getIntent().getStringExtra("setpin");
        }
        // Only the second step of a change gets its own prompt; unlock and "change" modes keep the
        // layout's text.
        if(code.equals("change2")) {
            enpin.setText("Enter a new pin");
        }

        // Back button: in unlock mode it first launches MainActivity, then in every mode finishes
        // and kills the process.
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unlock mode (no extra) opens MainActivity; both change modes just close.
                if(code.equals("")){
                    Intent ns = new Intent(SetPin.this,MainActivity.class);
                    startActivity(ns);
                }
                finish();
                // killProcess ends this app's process and System.exit follows as a second stop, so
                // nothing after these calls is expected to run.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        // Digit handler; the nine handlers that follow are identical apart from the image resource
        // and the digit appended. Worked example with savedPin "1234" in unlock mode: presses
        // 1,2,3 fill pinc1 to pinc3 without a match, and the press of 4 makes enteredPin "1234",
        // fills pinc4, matches, and kills the process.
        pin0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in a pressed image for this key; nothing here restores the original image.
                pin0.setImageResource(R.drawable.buttonch);
                // Counter and string are advanced before any check, so both the overflow test and
                // the comparison below see the entry including this digit.
                pinIndex++;

                enteredPin += "0";
                // A fifth press means four digits went by without a match: the entry, counter and
                // dots are cleared and the fifth digit is discarded. Example with savedPin "1234":
                // entering 1,2,3,5 gives no match, and the next press sets pinIndex to 5 and takes
                // this branch, so the user starts over from an empty entry.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    // pinIndex is 1 to 4 here, so exactly one dot is filled per press; no default
                    // case is needed.
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Compared after every press, not only after the fourth, so a stored PIN shorter
                // than four digits matches as soon as that many digits are typed; for example a
                // saved "12" matches on the second press.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    // First step of a change: the old PIN was verified, so the same activity is
                    // started again in "change2" mode; this instance is then finished by onPause
                    // when the new one covers it.
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Saves whatever four digits were entered as the new PIN in "change2" mode. The
                // single & evaluates both sides, which gives the same result as && because neither
                // side has side effects. Example with old PIN "1234" and new entry 5,6,7,8: after
                // the fourth press there is no match, pinIndex is 4, so "5678" is committed and
                // the activity finishes without killing the process.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "1".
        pin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin1.setImageResource(R.drawable.buttonch1);
                pinIndex++;
                enteredPin += "1";
                // Clears enteredPin before pinIndex, the reverse of the 0 key; the order has no
                // effect because both are reset before either is read again.
                if (pinIndex > 4) {
                    enteredPin = "";
                    pinIndex = 0;
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Same match check; the three modes behave as described for the 0 key.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "2".
        pin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin2.setImageResource(R.drawable.buttonch2);
                pinIndex++;
                enteredPin += "2";
                // Overflow reset on the fifth press, as for the 0 key.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 2.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "3".
        pin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin3.setImageResource(R.drawable.buttonch3);
                pinIndex++;
                enteredPin += "3";
                // Overflow reset on the fifth press; the order of the two resets does not matter.
                if (pinIndex > 4) {
                    enteredPin = "";
                    pinIndex = 0;
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 3.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "4".
        pin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin4.setImageResource(R.drawable.buttonch4);
                pinIndex++;
                enteredPin += "4";
                // Overflow reset on the fifth press.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 4.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "5".
        pin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin5.setImageResource(R.drawable.buttonch5);
                pinIndex++;
                enteredPin += "5";
                // Overflow reset on the fifth press.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 5.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "6".
        pin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin6.setImageResource(R.drawable.buttonch6);
                pinIndex++;
                enteredPin += "6";
                // Overflow reset on the fifth press.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 6.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "7".
        pin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin7.setImageResource(R.drawable.buttonch7);
                pinIndex++;
                enteredPin += "7";
                // Overflow reset on the fifth press.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 7.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "8".
        pin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin8.setImageResource(R.drawable.buttonch8);
                pinIndex++;
                enteredPin += "8";
                // Overflow reset on the fifth press.
                if (pinIndex > 4) {
                    pinIndex = 0;
                    enteredPin = "";
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }
                // Match check for the entry that now ends in 8.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
        // Same flow as the 0 key, appending "9"; this is the last listener wired in onCreate.
        pin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin9.setImageResource(R.drawable.buttonch9);
                pinIndex++;
                enteredPin += "9";
                // Clears enteredPin before pinIndex, as the 1 and 3 keys do; the result is the
                // same as the other order.
                if (pinIndex > 4) {
                    enteredPin = "";
                    pinIndex = 0;
                    pinc1.setImageResource(R.drawable.moon);
                    pinc2.setImageResource(R.drawable.moon);
                    pinc3.setImageResource(R.drawable.moon);
                    pinc4.setImageResource(R.drawable.moon);
                    Toast.makeText(getApplicationContext(), "Sorry, wrong Pin!!", Toast.LENGTH_SHORT).show();
                }else {
                    switch (pinIndex) {
                        case 1:
                            pinc1.setImageResource(R.drawable.fillmoon);
                            break;
                        case 2:
                            pinc2.setImageResource(R.drawable.fillmoon);
                            break;
                        case 3:
                            pinc3.setImageResource(R.drawable.fillmoon);
                            break;
                        case 4:
                            pinc4.setImageResource(R.drawable.fillmoon);
                            break;
                    }
                }

                // Match check for the entry that now ends in 9.
                if (savedPin.equals(enteredPin)) {
                    Toast.makeText(getApplicationContext(), "Access Granted!!", Toast.LENGTH_SHORT).show();
                    if(code.equals("change")) {
                        Intent nx = new Intent(SetPin.this, SetPin.class);
                        nx.putExtra("setpin", "change2");
                        startActivity(nx);
                    }else if(code.equals("change2")){
                        editor.putString("password", enteredPin);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "PIN changed!", Toast.LENGTH_SHORT).show();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }
                // Same "change2" save at four digits.
                if (pinIndex == 4 & code.equals("change2")){
                    editor.putString("password", enteredPin);
                    editor.commit();
                    finish();
                }
            }
        });
    }


    /**
     * Inflates the menu_set_pin menu resource; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_set_pin, menu);
        return true;
    }

    /**
     * Handles menu selections: the settings item is reported as handled, and anything else is
     * passed to the Activity default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Finishing on every pause means leaving the screen, for example when "change" mode starts the
     * next SetPin, always closes this instance, so pinIndex and enteredPin never carry over.
     */
    @Override
    protected void onPause() {
        finish();
        super.onPause();
    }
    /**
     * Hides the status bar through a window flag and the navigation bar through system UI flags,
     * picking the flag set by API level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void makeFullScreen()
    {
        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Hide the navigation bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat only the hide-navigation flag is used, and the system clears it on the
            // next user interaction, so the bar can come back after a touch.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            //for higher api versions.
            final View decorView = getWindow().getDecorView();
            // From KitKat on, adding the immersive flag keeps the navigation bar hidden across
            // touches until the user swipes in from the screen edge.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}

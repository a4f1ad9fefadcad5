/*
 * Settings screen for the lock screen, where each row either flips a stored on/off setting or
 * opens another screen. The toggle rows keep an int counter per setting, store it, and read its
 * parity: an odd count means on and an even count means off. The counters are instance fields that
 * onCreate seeds from the "MyPrefsFile" preferences before any listener can run. All writes go
 * through one Editor created in onCreate, and each click handler commits its own changes. Pin
 * editing and wallpaper choice are handed to the SetPin and Wallpapers activities.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Settings extends Activity {

    /**
     * Name of the shared preferences file. Wallpapers declares the same name, so both screens read
     * and write one store.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Click counters for the pin, lock-screen and sound rows. Only their parity is used, and odd
     * shows the on state.
     */
    int lockx, power, soundx;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen and hidden navigation are applied before the layout is inflated.
        makeFullScreen();
        setContentView(R.layout.activity_settings);
        // prefs reads and editor writes the same file. Both are final so every listener below can
        // share them, and each handler queues its keys and commits them itself.
        final SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = Settings.this.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        // The counters resume from the stored counts, so the first click on a row flips what is
        // stored. lockx starts at zero and is seeded from the stored flag just below.
        power = prefs.getInt("toggle",0);
        lockx = 0;
        soundx = prefs.getInt("silent",0);

         TextView enable = (TextView) findViewById(R.id.enable);
         TextView lock = (TextView) findViewById(R.id.lock);
         TextView pinch = (TextView) findViewById(R.id.pinch);
         TextView wallpaper = (TextView) findViewById(R.id.wallpaper);
        TextView sound = (TextView) findViewById(R.id.sound);
        TextView rate = (TextView) findViewById(R.id.rate);
        TextView share = (TextView) findViewById(R.id.share);
        TextView backto = (TextView) findViewById(R.id.backto);
        final ImageView pin = (ImageView)findViewById(R.id.pin);
        final ImageView setpin = (ImageView)findViewById(R.id.setpin);
        final ImageView speaker = (ImageView)findViewById(R.id.speakerx);

        // Restore the pin toggle from the stored security flag
         // Seeding lockx to 1 keeps the parity in step with what is stored. For example,
         // security=1 sets lockx to 1, the next click makes it 2, and the pin turns off.
         if(prefs.getInt("security",0)!=0){
             lockx++;
             setpin.setImageResource(R.drawable.toggleon);
         }
         else {
             setpin.setImageResource(R.drawable.toggleoff);
         }
         // The images follow the same parity rule as the clicks. For example, toggle=3 shows
         // toggleon on pin, and silent=2 shows the speaker image.
         pin.setImageResource(power%2==0 ? R.drawable.toggleoff : R.drawable.toggleon);
         speaker.setImageResource(soundx%2==0 ? R.drawable.speaker : R.drawable.silent);

        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity, finishes this screen and then kills the app's own process.
                // Because the process ends here, any setting must already be on disk, which is why
                // every toggle handler uses the synchronous commit().
                Intent nx = new Intent(Settings.this,MainActivity.class);
                startActivity(nx);
                Settings.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds one and stores the raw count under "toggle", then the parity
                // picks the "power" string. For example, count 4 gives "off" and count 5 gives
                // "on".
                power++;
                editor.putInt("toggle",power);
                if(power%2==0){
                    editor.putString("power","off");
                    pin.setImageResource(R.drawable.toggleoff);
                    editor.commit();
                    Toast.makeText(getApplicationContext(),"Lock screen disabled!",Toast.LENGTH_SHORT).show();
                }
                else {
                    editor.putString("power","on");
                    pin.setImageResource(R.drawable.toggleon);
                    editor.commit();
                    Toast.makeText(getApplicationContext(),"Lock screen enabled!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides the raw count under "togglelock", the parity sets "lock" and "security".
                // onCreate reads only "security" back, so that flag decides the pin toggle after
                // the screen is reopened.
                lockx++;
                editor.putInt("togglelock",lockx);
                if(lockx%2==0){
                    editor.putString("lock","off");
                    editor.putInt("security",0);
                    setpin.setImageResource(R.drawable.toggleoff);
                    editor.commit();
                    Toast.makeText(getApplicationContext(),"Pin has been disabled",Toast.LENGTH_SHORT).show();
                }
                else {
                    editor.putString("lock","on");
                    setpin.setImageResource(R.drawable.toggleon);
                    // A missing or empty password means no pin exists yet. In that case SetPin
                    // opens in "change2" mode, which stores a new pin, instead of showing the toast.
                    String pass = prefs.getString("password","");
                    // The flag is queued before either branch, and the commit after them stores it
                    // together with "lock" and "togglelock".
                    editor.putInt("security",1);
                    if(pass.equals("")){
                        Settings.this.startActivity(new Intent(Settings.this,SetPin.class).putExtra("setpin","change2"));
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Pin has been enabled",Toast.LENGTH_SHORT).show();
                    }
                    editor.commit();
                }
            }
        });

        pinch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Opens SetPin with the "change" extra and leaves the stored toggles untouched.
              Settings.this.startActivity(new Intent(Settings.this,SetPin.class).putExtra("setpin","change"));
            }
        });

        wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Wallpapers writes the chosen index itself, so nothing is stored here.
              Settings.this.startActivity(new Intent(Settings.this,Wallpapers.class));
            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parity scheme under "silent". An odd count stores "on" for "silentof" and
                // switches the device ringer to silent, and an even count stores "off" and
                // restores normal ringing. For example, the first click from a stored 0 makes 1
                // and silences the phone.
                soundx++;
                editor.putInt("silent",soundx);
                AudioManager mode = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if(soundx % 2 == 0 ) {
                    editor.putString("silentof","off");
                    speaker.setImageResource(R.drawable.speaker);
                    mode.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    editor.commit();
                } else {
                    editor.putString("silentof","on");
                    speaker.setImageResource(R.drawable.silent);
                    mode.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    editor.commit();
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store listing through a view intent on its web address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evtevio.ios9.lockscreen.lockscreenios9"));
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a plain-text share intent and lets the system chooser pick the
                    // target. Any exception from starting it is swallowed, so a failed share
                    // leaves the screen as it was.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Lockscreen for iOS 9");
                    String sAux = "\nHey check out iOS 9 lock screen for android:\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.evtevio.ios9.lockscreen.lockscreenios9 \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch(Exception e) { }
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, and every other item goes to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Just to make it fullscreen :)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void makeFullScreen() {
        // Hides the status bar first, then the navigation bar through the decor view's system UI
        // flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Below KitKat the immersive flag does not exist, so only the navigation bar is hidden,
        // and it reappears on the next touch. From KitKat on, adding SYSTEM_UI_FLAG_IMMERSIVE
        // keeps it hidden while the user interacts, until they swipe in from an edge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }
}

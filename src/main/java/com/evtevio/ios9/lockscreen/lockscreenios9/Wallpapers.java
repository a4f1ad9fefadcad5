/*
 * Wallpaper picker with sixteen thumbnails. Each thumbnail's listener stores its own index, 1 to
 * 16, under the "wallpaper" key in the shared preferences file, then shows a confirmation and
 * closes the screen. All listeners share one Editor created in onCreate, and each commits
 * synchronously before finishing. As a result, the screen beneath this one can read the new value
 * as soon as it resumes. Nothing is read here: only that int is written, and the meaning of each
 * index is up to the code that reads the key.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

public class Wallpapers extends Activity {

    /**
     * Must stay equal to the name in Settings. Otherwise the choice would land in a separate
     * preferences file.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags go on the window before the layout is inflated, as in Settings.
        makeFullScreen();
        setContentView(R.layout.activity_wallpapers);
        // Thumbnails are looked up by the ids wall1 to wall16, and the number in each id is the
        // value its listener stores.
        ImageView wall1 = (ImageView)findViewById(R.id.wall1);
        ImageView wall2 = (ImageView)findViewById(R.id.wall2);
        ImageView wall3 = (ImageView)findViewById(R.id.wall3);
        ImageView wall4 = (ImageView)findViewById(R.id.wall4);
        ImageView wall5 = (ImageView)findViewById(R.id.wall5);
        ImageView wall6 = (ImageView)findViewById(R.id.wall6);
        ImageView wall7 = (ImageView)findViewById(R.id.wall7);
        ImageView wall8 = (ImageView)findViewById(R.id.wall8);
        ImageView wall9 = (ImageView)findViewById(R.id.wall9);
        ImageView wall10 = (ImageView)findViewById(R.id.wall10);
        ImageView wall11 = (ImageView)findViewById(R.id.wall11);
        ImageView wall12 = (ImageView)findViewById(R.id.wall12);
        ImageView wall13 = (ImageView)findViewById(R.id.wall13);
        ImageView wall14 = (ImageView)findViewById(R.id.wall14);
        ImageView wall15 = (ImageView)findViewById(R.id.wall15);
        ImageView wall16 = (ImageView)findViewById(R.id.wall16);
        // One editor serves all sixteen listeners. Each click puts only the "wallpaper" key and
        // commits it, so sharing the editor carries no other pending change between clicks.
        final SharedPreferences.Editor editor = Wallpapers.this.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

        wall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1, commits, shows the confirmation and finishes, which returns to the
                // screen that started this one.
                editor.putInt("wallpaper",1);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps with index 2. The commit comes before finish, so the value is stored
                // by the time the previous screen resumes.
                editor.putInt("wallpaper",2);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3. A later pick simply overwrites the key, so only the last tapped
                // thumbnail counts.
                editor.putInt("wallpaper", 3);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4, stored and committed the same way.
                editor.putInt("wallpaper",4);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 5. The toast uses the application context, so it stays visible after this
                // activity finishes.
                editor.putInt("wallpaper",5);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 6, stored and committed the same way.
                editor.putInt("wallpaper", 6);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 7. finish() ends the picker after a single choice, so at most one write
                // happens per visit.
                editor.putInt("wallpaper", 7);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 8, stored and committed the same way.
                editor.putInt("wallpaper", 8);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 9, stored and committed the same way.
                editor.putInt("wallpaper", 9);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 10. The values are consecutive ints with no gaps, one per thumbnail.
                editor.putInt("wallpaper", 10);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 11, stored and committed the same way.
                editor.putInt("wallpaper", 11);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 12, stored and committed the same way.
                editor.putInt("wallpaper", 12);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 13, stored and committed the same way.
                editor.putInt("wallpaper", 13);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 14, stored and committed the same way.
                editor.putInt("wallpaper", 14);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 15, stored and committed the same way.
                editor.putInt("wallpaper", 15);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });
        wall16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 16, the highest value this screen can store under "wallpaper".
                editor.putInt("wallpaper", 16);
                editor.commit();
                Toast.makeText(getApplicationContext(),"New wallpaper has been set",Toast.LENGTH_SHORT).show();
                Wallpapers.this.finish();
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallpapers, menu);
        // Returning true lets the inflated menu_wallpapers menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, and every other item falls through to
            // the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Just to make it fullscreen :)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void makeFullScreen() {
        // FLAG_FULLSCREEN hides the status bar for this window, and the system UI flags below then
        // hide the navigation bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Before KitKat only the navigation bar can be hidden, and it comes back on the next
        // touch. From KitKat on, the immersive flag keeps it hidden during interaction until an
        // edge swipe.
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

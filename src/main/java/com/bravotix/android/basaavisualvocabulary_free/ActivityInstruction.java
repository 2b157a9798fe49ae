/*
 * Shows a fixed instructions layout and handles the shared background sound. A switch in the
 * action bar stores the sound preference and starts or stops the Myapplication service. onResume
 * restarts that service when sound is on, and onPause stops it.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import module.ActivityBase;
import module.Preferences;

public class ActivityInstruction extends ActivityBase {
    /**
     * Back, home and onPause all reset this to true, so onPause calls Myapplication's onPause only
     * if other code has cleared it.
     */
    public static boolean click = true;
    /**
     * Set when the options menu is built and read by onResume.
     */
    SwitchCompat switchc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instraction);
        adsinit();


        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Instruction");
    }

    @Override
    public void onBackPressed() {
        click = true;

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            click = true;

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeMediaFile();
        stopService(new Intent(getBaseContext(), Myapplication.class));
        Runtime.getRuntime().gc();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Preferences preferences = new Preferences();
        // The switch is null until the menu has been created, so on the first resume the service is
        // started without it.
        if (switchc != null) {
            // A stored false means sound is on: the switch is checked and the service starts. A
            // stored true leaves the switch unchecked and the service off.
            if (!preferences.getbool(getApplicationContext(), "sound")) {
                switchc.setChecked(true);
                startService(new Intent(getBaseContext(), Myapplication.class));

            } else {
                switchc.setChecked(false);

            }
        } else if (!preferences.getbool(getApplicationContext(), "sound")) {
            startService(new Intent(getBaseContext(), Myapplication.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!click)
            new Myapplication().onPause();
        // Stopped on every pause, so leaving this screen silences the sound until a screen resumes
        // and starts it again.
        stopService(new Intent(getBaseContext(), Myapplication.class));
        click = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.myswitch);
        item.setActionView(R.layout.switchrel);


        // Kept in the field so that later onResume calls can sync the switch with the stored
        // preference.
        switchc = (SwitchCompat) item.getActionView().findViewById(R.id.switchForActionBar);
        Preferences preferences = new Preferences();
        if (!preferences.getbool(getApplicationContext(), "sound")) {
            switchc.setChecked(true);

        } else {
            switchc.setChecked(false);

        }
        switchc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences setpref = new Preferences();
                // Checking stores false and starts the service; unchecking stores true and stops
                // it, the same mapping that onResume reads.
                if (isChecked) {
                    setpref.setbool(getApplicationContext(), false, "sound");
                    startService(new Intent(getBaseContext(), Myapplication.class));
                } else {
                    setpref.setbool(getApplicationContext(), true, "sound");
                    stopService(new Intent(getBaseContext(), Myapplication.class));
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}

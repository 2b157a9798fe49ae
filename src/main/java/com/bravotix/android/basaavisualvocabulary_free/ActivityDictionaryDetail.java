/*
 * Shows one dictionary entry taken from the launching intent: its Basaa, English and French names,
 * description and image. It plays the Basaa recording or speaks the other two names. Like the list
 * screen, it keeps two static text-to-speech engines whose readiness flags onInit fills in, plus a
 * static dialog builder that the static speakOut uses to report a missing language. The latest
 * screen that shows an entry owns the engines and shuts them down in onDestroy. A menu switch
 * stores the sound preference and starts or stops the Myapplication service, which onResume starts
 * and onPause stops.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Locale;

import module.ActivityBase;
import module.Preferences;
import module.bean.QuestionDetail;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityDictionaryDetail extends ActivityBase implements TextToSpeech.OnInitListener {
    /**
     * This class only ever clears it, on pause and on destroy.
     */
    public static boolean checkPage;
    private QuestionDetail questionDetail;
    private ImageView icon;
    public static TextToSpeech eFrench;
    public static boolean boolFrench;
    public static TextToSpeech tEng;
    public static boolean boolEng;
    /**
     * The latest screen created with an entry. It reuses the engines an earlier screen left, so
     * only it shuts them down.
     */
    private static ActivityDictionaryDetail speechOwner;
    public static AlertDialog.Builder alertDialogBuilder;
    boolean click = true;
    /**
     * A single Preferences instance shared by onResume, the background choice and the sound
     * switch.
     */
    Preferences preferences = new Preferences();

    private InterstitialAd mInterstitialAd;

    /**
     * Loads an interstitial that onBackPressed shows only if it has finished loading.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_detail);
        adsinit();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();

        // Returning before speechOwner and alertDialogBuilder are set means a screen opened
        // without an entry never owns, or shuts down, the engines.
        questionDetail = (QuestionDetail) getIntent().getSerializableExtra("QuestionDetail");
        if (questionDetail == null) {
            finish();
            return;
        }
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Description");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        alertDialogBuilder = new AlertDialog.Builder(this);
        icon = (ImageView) findViewById(R.id.img_icon);
        // Claimed before the null checks, so this screen also shuts down engines it reused from an
        // earlier screen.
        speechOwner = this;
        if (eFrench == null) {
            // The engines get the application context rather than this activity, and both report
            // to onInit, once per engine.
            eFrench = new TextToSpeech(getApplicationContext(), this);
        }
        if (tEng == null) {
            tEng = new TextToSpeech(getApplicationContext(), this);
        }
        GifImageView gifImageView = (GifImageView) findViewById(R.id.imageGIF);

        // loading GIF via gifImageView object

        if (preferences.getbool(getApplicationContext(), "removebackground")) {
            gifImageView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            try {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.background1);
                gifImageView.setBackgroundDrawable(gifDrawable);

            } catch (IOException e) {
                e.printStackTrace();
                Drawable drawable = getResources().getDrawable(R.drawable.background1);
                gifImageView.setBackgroundDrawable(drawable);
                gifImageView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        TextView basaa_ans = (TextView) findViewById(R.id.basaa_ans);
        TextView eng_ans = (TextView) findViewById(R.id.eng_ans);
        TextView francais_ans = (TextView) findViewById(R.id.francais_ans);
        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        ImageView basaa_voice = (ImageView) findViewById(R.id.img_basaa_voice);
        ImageView eng_voice = (ImageView) findViewById(R.id.img_eng_voice);
        ImageView french_voice = (ImageView) findViewById(R.id.img_french_voice);
        // Tapping either the Basaa speaker or the image plays the entry's recording.
        basaa_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMyMediaFile(getApplicationContext(), questionDetail.audio);
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMyMediaFile(getApplicationContext(), questionDetail.audio);
            }
        });
        eng_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut(questionDetail.english_name, "eng");
            }
        });
        french_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "french"; this class's speakOut sends every code other than "eng" to the
                // French engine, so the call reaches it.
                speakOut(questionDetail.french_name, "french");
            }
        });
        icon.setImageResource(questionDetail.image);
        basaa_ans.setText(questionDetail.basaa_name);
        eng_ans.setText(questionDetail.english_name);
        francais_ans.setText(questionDetail.french_name);
        tvDescription.setText(questionDetail.description);

        icon.setImageResource(questionDetail.image);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored false means sound is on. The switch is a local of onCreateOptionsMenu, so there
        // is no switch state to sync here.
        if (!preferences.getbool(getApplicationContext(), "sound")) {
            startService(new Intent(getBaseContext(), Myapplication.class));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        checkPage = false;
        if (!click)
            new Myapplication().onPause();
        // Stops any Basaa recording still playing so that it does not carry on after the screen is
        // left.
        stopMyMediaFile();
        // Stopped on every pause; onResume starts it again when sound is on.
        stopService(new Intent(getBaseContext(), Myapplication.class));
        click = true;

    }


    @Override
    public void onDestroy() {
        checkPage = false;
        // The engines are static and would outlive this activity. Nulling them makes the next
        // onCreate create new ones. A screen that a newer one has replaced leaves them to it.
        if (tEng != null && speechOwner == this) {
            tEng.stop();
            tEng.shutdown();
            tEng = null;
        }
        if (eFrench != null && speechOwner == this) {
            eFrench.stop();
            eFrench.shutdown();
            eFrench = null;
        }
        if (speechOwner == this)
            speechOwner = null;
        super.onDestroy();
        removeMediaFile();
        stopService(new Intent(getBaseContext(), Myapplication.class));
        Runtime.getRuntime().gc();

    }

    /**
     * Builds on the builder from the latest screen that showed an entry; each call replaces the
     * message and button.
     */
    public static void ShowMsg(String message) {
        // set message

        alertDialogBuilder.setMessage(message);

        // set positive button: Yes message
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // on pressing cancel button
                dialog.cancel();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }

    /**
     * Stays silent while the shared media player is playing, and counts an exception from that
     * check as not playing. "eng" uses the US English engine; any other code goes to the French
     * engine.
     */
    public static void speakOut(String text, String lang) {
        boolean canSpeak = true;
        try {
            if (myMediaPlayers != null && myMediaPlayers.isPlaying())
                canSpeak = false;

        } catch (Exception ex) {

            canSpeak = true;
        }
        if (!canSpeak) {
            return;
        }
        if (lang.equals("eng")) {
            if (boolEng) {

                tEng.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                ShowMsg("English language is not supported in your mobile");
            }
        } else {
            if (boolFrench) {
                eFrench.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                ShowMsg("French language is not supported in your mobile");

            }
        }
    }

    @Override
    public void onBackPressed() {
        click = true;
        // Shown only once it has loaded; otherwise back closes the screen directly.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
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


    /**
     * Each call sets the language on both engines, and a missing or unsupported voice clears only
     * its own flag. On init failure the flags keep their old values.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tEng.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                boolEng = false;
            } else {
                boolEng = true;
            }

            int result1 = eFrench.setLanguage(Locale.FRENCH);
            if (result1 == TextToSpeech.LANG_MISSING_DATA || result1 == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                boolFrench = false;
            } else {
                boolFrench = true;
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.myswitch);
        item.setActionView(R.layout.switchrel);
        SwitchCompat switchc;

        // Found in the menu item's action view and kept local, so onResume cannot update it.
        switchc = (SwitchCompat) item.getActionView().findViewById(R.id.switchForActionBar);

        // Checked means sound on, which is stored as false; for example, a stored true shows the
        // switch off.
        if (!preferences.getbool(getApplicationContext(), "sound")) {
            switchc.setChecked(true);

        } else {
            switchc.setChecked(false);

        }
        switchc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores false and starts the service; unchecking stores true and stops
                // it.
                if (isChecked) {
                    preferences.setbool(getApplicationContext(), false, "sound");
                    startService(new Intent(getBaseContext(), Myapplication.class));
                } else {
                    preferences.setbool(getApplicationContext(), true, "sound");
                    stopService(new Intent(getBaseContext(), Myapplication.class));
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

}

/*
 * Shows a searchable list of dictionary entries read from the database, and lets the user hear
 * each entry as a Basaa recording or through English or French text-to-speech. onCreate loads the
 * entries and hands them to the adapter. It also sets up a text watcher that rewrites character
 * sequences as they are typed and then passes the query to the adapter's filter. The two speech
 * engines and their readiness flags are static, so every instance shares them, and the static
 * speakOut reads them; speakOut also needs the alertDialogBuilder from the latest onCreate to
 * report a missing language. A switch in the action bar stores the sound preference and starts or
 * stops the Myapplication service, which onResume and onPause also start and stop.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import module.ActivityBase;
import module.Adapter.AdapterDictionary;
import module.Preferences;
import module.bean.QuestionDetail;

public class ActivityDictionary extends ActivityBase implements TextToSpeech.OnInitListener {
    private EditText edtSearch;
    private ListView listViewDictionary;
    private TextWatcher textWatcher;
    private AdapterDictionary adapterDictionary;
    List<QuestionDetail> listItem = new ArrayList<QuestionDetail>();
    /**
     * Back, home and onPause all reset this to true, so onPause calls Myapplication's onPause only
     * when some other code has cleared it.
     */
    public static boolean click = true;
    SwitchCompat switchc;
    private InterstitialAd mInterstitialAd;

    /**
     * These are static so the static speakOut can reach them. The flags start false, so speaking
     * before any onInit has run shows the unsupported-language message.
     */
    public static TextToSpeech eFrench;
    public static boolean boolFrench;
    public static TextToSpeech tEng;
    public static boolean boolEng;
    /**
     * The latest screen created. It reuses the engines an earlier screen left, so only it shuts
     * them down.
     */
    private static ActivityDictionary speechOwner;
    /**
     * Static so the static ShowMsg can build dialogs; it holds the context of the most recently
     * created activity.
     */
    public static AlertDialog.Builder alertDialogBuilder;

    /**
     * Loads one interstitial ad, which onBackPressed shows only if it has finished loading by
     * then.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        adsinit();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();


        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Dictionary");

        alertDialogBuilder = new AlertDialog.Builder(this);

        // Ownership is claimed before the null checks, so this screen also shuts down engines it
        // reused from an earlier screen.
        speechOwner = this;
        if (eFrench == null) {
            // Both engines report to this activity's onInit, so onInit runs once per engine.
            eFrench = new TextToSpeech(this, this);
        }
        if (tEng == null) {
            tEng = new TextToSpeech(this, this);
        }

        edtSearch = (EditText) findViewById(R.id.edtSearch);
        listViewDictionary = (ListView) findViewById(R.id.listViewDictionary);
        // Must run before the adapter is built, because the adapter receives listItem.
        getQuestionList();
        adapterDictionary = new AdapterDictionary(this, listItem);
        listViewDictionary.setAdapter(adapterDictionary);
        adapterDictionary.setSpeakInterface(new AdapterDictionary.SpeakInterface() {
            @Override
            public void speakName(QuestionDetail questionDetail, int pos) {
                // pos picks the voice: 0 plays the entry's Basaa recording, 1 speaks the French
                // name and 2 the English name; any other value does nothing.
                if (pos == 0)
                    playMyMediaFile(getApplicationContext(), questionDetail.audio);
                else if (pos == 1)
                    speakOut(questionDetail.french_name, "fre");
                else if (pos == 2)
                    speakOut(questionDetail.english_name, "eng");
            }
        });
        // Fetched once and captured by the watcher, so each change scans the same list in order,
        // and a later pair sees the output of the earlier ones.
        final List<ReplaceCharacter.Replacement> replacements = ReplaceCharacter.getSpecialCharacters();
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // setText would fire this watcher again, so it is detached first; without that the
                // handler would recurse on its own edit.
                edtSearch.removeTextChangedListener(textWatcher);
                String str = s.toString();
                Log.d("Replace String", s + " SIZE " + replacements.size());
                // String.replace swaps every occurrence, so a query that holds an old string twice
                // ends up with the new string twice.
                for (ReplaceCharacter.Replacement r : replacements) {
                    if (str.contains(r.getOldString())) {
                        str = str.replace(r.getOldString(), r.getNewString());

                        Log.d("Replace String", str + " IN ");

                    }


                }

                // The box is rewritten on every change, even when no pair matched.
                edtSearch.setText(str);
                Log.d("Replace String", str + " FINAl ");
                edtSearch.addTextChangedListener(textWatcher);
                // Puts the cursor after the last character so typing continues at the end of the
                // rewritten text.
                edtSearch.setSelection(edtSearch.getText().length());


                // The filter receives the rewritten text, so matching uses the replaced characters
                // rather than the raw keystrokes.
                adapterDictionary.getFilter().filter(str);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        };
        edtSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Appends rather than replaces, so a second call would list every entry twice; the helper is
     * open only for the read.
     */
    public void getQuestionList() {
        dbHelper.open();
        listItem.addAll(dbHelper.getQuestionList());
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        click = true;
        // The ad is shown only if it has finished loading; otherwise the screen simply closes.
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


    @Override
    protected void onDestroy() {

        // The engines are static and would outlive this activity. Nulling them lets the next
        // onCreate build fresh ones. A screen that a newer one has replaced leaves them to it.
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

    @Override
    protected void onResume() {
        super.onResume();
        Preferences preferences = new Preferences();
        // switchc stays null until the options menu has been created, so the first resume starts
        // the service without it.
        if (switchc != null) {
            // A stored sound value of false means sound is on, so the switch is checked and the
            // service starts; a stored true means muted, so the switch is unchecked and nothing
            // starts.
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
        // click is static and is reset to true just below, so Myapplication's onPause runs only
        // when other code has cleared it since the last pause.
        if (!click)
            new Myapplication().onPause();
        // The service is stopped on every pause; onResume starts it again when sound is on.
        stopService(new Intent(getBaseContext(), Myapplication.class));
        click = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The switch lives in the menu item's action view, so switchc exists only from this point
        // on.
        MenuItem item = menu.findItem(R.id.myswitch);
        item.setActionView(R.layout.switchrel);
        switchc = (SwitchCompat) item.getActionView().findViewById(R.id.switchForActionBar);
        Preferences preferences = new Preferences();
        if (!preferences.getbool(getApplicationContext(), "sound")) {
            switchc.setChecked(true);

        } else {
            switchc.setChecked(false);

        }
        // Checking stores false for sound and starts the service; unchecking stores true and stops
        // it, the same inverted mapping that onResume reads.
        switchc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences setpref = new Preferences();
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

    @Override
    public void onInit(int status) {
        // Each call sets the language on both engines, and a missing or unsupported voice clears
        // only its own flag. If init fails, the flags keep their earlier values.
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


    /**
     * Static, so the adapter callback and other code can call it without an instance. It stays
     * silent while the shared media player is playing, and treats an exception from that check as
     * not playing. Only "eng" and "fre" are recognised; any other code does nothing.
     */
    public static void speakOut(String text, String lang) {
        boolean canSpeak = true;
        try {
            if (myMediaPlayers != null && myMediaPlayers.isPlaying())
            {
                canSpeak = false;
            }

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
        } else if (lang.equals("fre")) {
            if (boolFrench) {
                eFrench.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                ShowMsg("French language is not supported in your mobile");

            }
        }
    }

    /**
     * Reuses the static builder, so the dialog belongs to the activity from the latest onCreate;
     * each call replaces the message and button and shows a new dialog.
     */
    public static void ShowMsg(String str) {
        // set message

        alertDialogBuilder.setMessage(str);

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
}

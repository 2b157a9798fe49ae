/*
 * Shows the words of one category and level as swipeable pages, each with a picture, Basaa,
 * English and French names and buttons to hear them, followed by one last page with a grid of
 * every word. onCreate fills the static rawArray through getLevel, and the pager adapter builds
 * one PlaceholderFragment per word plus the grid page. Autoplay is driven by a Timer whose ticks
 * start change_page on the UI thread; change_page plays the Basaa audio, speaks English and
 * French, then turns the page. The page listener then plays a sound and restarts the timer. The
 * static checkPage flag gates each step of change_page, and the static speech engines are built by
 * the fragments.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import module.ActivityBase;
import module.Adapter.GridlearnAdapter;
import module.LocalDB.DBHelper;
import module.Preferences;
import module.bean.QuestionDetail;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityLearningMode extends ActivityBase {
    /**
     * Milliseconds in one second; every delay and timer period in this class is a multiple of it.
     */
    private static int SECOND = 1000;
    private String category_id, level_id;
    /**
     * Static so the static PlaceholderFragment, speakOut and ShowMsg can reach it; each new
     * screen's onCreate overwrites it.
     */
    public static ViewPager mViewPager;
    private InterstitialAd mInterstitialAd;
    boolean click = true;
    public static TextToSpeech tEng, eFrench;
    /**
     * The latest screen created. Its pages reuse the engines an earlier screen left, so only it
     * shuts them down.
     */
    private static ActivityLearningMode speechOwner;
    /**
     * Set by onInit once an engine accepts its language; while false, speakOut shows a
     * not-supported dialog instead of speaking.
     */
    public static boolean boolEng = false;
    public static boolean boolFrench = false;
    public static AlertDialog.Builder alertDialogBuilder;
    Handler handler;
    /**
     * One list shared by the activity and every fragment, cleared and refilled in place by
     * getLevel; page i shows rawArray.get(i) and page rawArray.size() is the grid.
     */
    public static List<QuestionDetail> rawArray = new ArrayList<QuestionDetail>();
    Preferences preferences = new Preferences();
    Timer timer;
    /**
     * True while a change_page run is in progress; setting it false stops the remaining steps,
     * because each step checks it before acting.
     */
    public static boolean checkPage = false;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Called only once, from onCreate, so onBackPressed shows the ad only if this single load has
     * finished by then.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mode);

        // The screen stays on while this activity is visible, so hands-free autoplay is not cut
        // off by the display timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();
        adsinit();

        Intent intent = getIntent();
        category_id = intent.getStringExtra("category_id");
        level_id = intent.getStringExtra("level_id");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Basaá Learning Mode");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        alertDialogBuilder = new AlertDialog.Builder(this);
        speechOwner = this;
        // The adapter must exist before getLevel, which calls notifyDataSetChanged on it.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        handler = new Handler(Looper.getMainLooper());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // getLevel may call finish, but onCreate still runs to its end, so the code below guards
        // on rawArray.size().
        getLevel();
        mViewPager.setCurrentItem(0);
        // The listener is attached after the pager is already on page 0, so the first page's sound
        // comes from the separate post at the end of onCreate.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Stops the rest of a change_page run still pending for the previous page and
                // reopens the timer's gate.
                checkPage = false;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            dbHelper.open();
                            // Reads the current item when the delay ends, not the selected
                            // position, so a swipe during the 1 s delay plays the newer page's
                            // sound. On the grid page the index equals rawArray.size(), so get
                            // throws and the catch skips the sound and closes the database.
                            int soundId = dbHelper.getWhatIsThisLanguageForLevel(rawArray.get(mViewPager.getCurrentItem()).assets_id + "");
                            dbHelper.close();
                            playMyMediaFile(getApplicationContext(), soundId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dbHelper.close();
                        }
                        // Restarts the timer with a 5 s period. Example: page selected at 0 s,
                        // sound and restart at 1 s, tick at 6 s starts change_page, Basaa audio at
                        // 8 s, English at 10 s, French at 12 s, next page at 14 s. The 11 s tick
                        // returns early because checkPage is still true. The timer is null only
                        // until onResume first creates it.
                        if (timer != null) {
                            timer.cancel();
                            setTimer(5);
                        }
                    }
                }, SECOND);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (rawArray.size() > 0) {
            Handler handler1 = new Handler(getMainLooper());
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards the index, since the pager may already be on the grid page, whose
                    // index equals rawArray.size().
                    if ((rawArray.size() - 1) >= mViewPager.getCurrentItem()) {
                        dbHelper.open();
                        int soundId = dbHelper.getWhatIsThisLanguageForLevel(rawArray.get(mViewPager.getCurrentItem()).assets_id + "");
                        dbHelper.close();
                        playMyMediaFile(getApplicationContext(), soundId);
                    }
                }
            }, SECOND);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem menuItem = menu.findItem(R.id.myswitch);
        menuItem.setActionView(R.layout.switchrel);
        SwitchCompat switchVar = (SwitchCompat) menuItem.getActionView().findViewById(R.id.switchForActionBar);
        // The stored value is the inverse of the switch: false under "sound" shows the switch on,
        // matching onResume, which starts the service only when the value is false.
        if (!preferences.getbool(getApplicationContext(),"sound")) {
            switchVar.setChecked(true);
        } else {
            switchVar.setChecked(false);
        }
        switchVar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on stores false and starts the service; turning it off stores
                // true and stops it.
                if (isChecked) {
                    preferences.setbool(getApplicationContext(), false, "sound");
                    startService(new Intent(ActivityLearningMode.this.getBaseContext(), Myapplication.class));
                } else {
                    preferences.setbool(getApplicationContext(), true, "sound");
                    stopService(new Intent(ActivityLearningMode.this.getBaseContext(), Myapplication.class));
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the shared list's contents rather than the list, so the adapter and fragments keep
     * pointing at the same object. An empty result shows a toast and closes the screen.
     */
    public void getLevel() {
        rawArray.clear();
        dbHelper.open();
        rawArray.addAll(dbHelper.getQuestionList(category_id, level_id));
        dbHelper.close();
        mSectionsPagerAdapter.notifyDataSetChanged();
        if (rawArray.size() <= 0) {
            Toast.makeText(getApplicationContext(), "For the demo version, there is no data in this level", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The first tick comes after one period, then repeats every period; setTimer(10) waits 10 s
     * before its first tick. The task runs on the Timer's own thread, so each tick posts its work
     * to the UI thread.
     */
    public void setTimer(long time) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Any index below rawArray.size() is a word page; the remaining index is the grid
                // page.
                if (mViewPager.getCurrentItem() < rawArray.size()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The gate is still open while an earlier change_page chain runs on
                            // this page, so a new chain starts only after that one has ended.
                            if (checkPage) return;
                            checkPage = true;
                            change_page(mViewPager.getCurrentItem(), false);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // From the grid page, change_page(-1, true) sets page -1 + 1 = 0,
                            // returning to the first word.
                            ShowMsg("The question set is finished. and continue with first page.");
                            checkPage = true;
                            change_page(-1, true);
                        }
                    });
                }
            }
        }, SECOND * time, SECOND * time);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels the timer, so each resume builds a new one with a 10 s first tick.
        setTimer(10);
        if (!preferences.getbool(getApplicationContext(),"sound")) {
            startService(new Intent(this.getBaseContext(), Myapplication.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending change_page steps, the pending page-change step and the timer so nothing
        // plays or turns pages while paused. onResume starts a new timer.
        checkPage = false;
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (!click) {
            new Myapplication().onPause();
        }
        stopMyMediaFile();
        stopService(new Intent(this.getBaseContext(), Myapplication.class));
        click = true;
    }

    public void onDestroy() {
        checkPage = false;
        if (timer != null)
            timer.cancel();
        // The engines are static. They are nulled after shutdown so the next onCreateView builds
        // new ones instead of reusing shut-down engines. A screen that a newer one has replaced
        // leaves them to it.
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
        stopService(new Intent(this.getBaseContext(), Myapplication.class));
        Runtime.getRuntime().gc();
    }

    // Plays the Basaa audio, then speaks the English and French names, then moves to the next page.
    public void change_page(int page, boolean rand) {
        // A negative page maps to rawArray.size(); with rand false that index fails the check
        // below and nothing is scheduled.
        int pos;
        if (page >= 0) {
            pos = page;
        } else {
            pos = rawArray.size();
        }
        // Each step waits 2 s on a new main-thread Handler, so the whole run takes 8 s from call
        // to page turn.
        if (!rand) {
            if (pos < rawArray.size()) {
                final int finalPos = pos;
                Handler handler1 = new Handler(getMainLooper());
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        // Every step rechecks the flag, so a page change or pause between steps
                        // stops the rest of the run.
                        if (checkPage) {
                            playMyMediaFile(getApplicationContext(), rawArray.get(finalPos).audio);
                            Handler handler2 = new Handler(getMainLooper());
                            handler2.postDelayed(new Runnable() {
                                public void run() {
                                    if (checkPage) {
                                        // speakOut returns silently while the media player is
                                        // still playing, so a Basaa clip longer than 2 s skips the
                                        // English name.
                                        speakOut(rawArray.get(finalPos).english_name, "eng");
                                        Handler handler3 = new Handler(getMainLooper());
                                        handler3.postDelayed(new Runnable() {

                                            public void run() {
                                                if (checkPage) {
                                                    speakOut(rawArray.get(finalPos).french_name, "french");
                                                    Handler handler4 = new Handler(getMainLooper());
                                                    handler4.postDelayed(new Runnable() {
                                                        public void run() {
                                                            if (checkPage) {
                                                                // Uses the original page, so from the last word
                                                                // (index size() - 1) this moves to the grid page.
                                                                mViewPager.setCurrentItem(page + 1);
                                                            }
                                                        }
                                                    }, SECOND * 2);
                                                }
                                            }
                                        }, SECOND * 2);
                                    }
                                }
                            }, SECOND * 2);
                        }
                    }
                }, SECOND * 2);
            }
        } else {
            // Only the grid-page branch of the timer passes true here, with page -1, giving item
            // 0.
            mViewPager.setCurrentItem(page + 1);
        }
    }

    /**
     * Reuses the single static builder, which holds the context of the latest screen created; each
     * call resets its message and button and shows a new dialog.
     */
    public static void ShowMsg(String sMsg) {
        alertDialogBuilder
                .setMessage(sMsg);
        alertDialogBuilder
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static void speakOut(String text, String lang) {
        boolean canSpeak = true;
        try {
            // A playing media file suppresses speech, so speech never talks over the Basaa audio.
            // If isPlaying throws, canSpeak stays true and the text is spoken.
            if (myMediaPlayers != null && myMediaPlayers.isPlaying()) {
                canSpeak = false;
            }
        } catch (Exception e) {

        }
        if (!canSpeak) {
            return;
        }
        // Any lang other than "eng" is treated as French.
        if (lang.equals("eng")) {
            if (boolEng) {
                tEng.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else
                ShowMsg("English language is not supported in your mobile");
        } else {
            if (boolFrench)
                eFrench.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            else
                ShowMsg("French language is not supported in your mobile");
        }
    }

    @Override
    public void onBackPressed() {
        click = true;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            click = true;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates pages on demand through PlaceholderFragment.newInstance and has one more page than
     * there are words.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Example: 12 words give 13 pages; indices 0 to 11 are words and index 12 is the grid.
            return rawArray.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "SECTION " + position;
        }
    }

    /**
     * One fragment per page; it also serves as the init listener for both speech engines.
     */
    public static class PlaceholderFragment extends Fragment implements TextToSpeech.OnInitListener {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        @Override
        public void onInit(int status) {
            // Both engines share this callback, and each successful call sets the language on
            // both, so boolEng and boolFrench reflect the latest call.
            if (status == TextToSpeech.SUCCESS) {
                int result = tEng.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    boolEng = false;
                } else {
                    boolEng = true;
                }
                result = eFrench.setLanguage(Locale.FRENCH);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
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
         * The index is kept in the arguments Bundle so a fragment re-created by the framework
         * still knows its page.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_learning_mode, container, false);
            ImageView image = (ImageView) rootView.findViewById(R.id.img_icon);
            // Engines are created only when null, so pages reuse engines that an earlier page or
            // screen already built.
            if (eFrench == null) {
                eFrench = new TextToSpeech(getActivity(), this);
            }
            if (tEng == null) {
                tEng = new TextToSpeech(getActivity(), this);
            }
            Preferences preferences = new Preferences();
            GifImageView backgroundimg = (GifImageView) rootView.findViewById(R.id.imageGIF);
            // With the "removebackground" preference set, the page gets a plain white background
            // instead of the animated GIF.
            if (preferences.getbool(getActivity(),"removebackground")) {
                backgroundimg.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                try {
                    backgroundimg.setBackgroundDrawable(new GifDrawable(getResources(), R.drawable.background2));
                } catch (IOException e) {
                    e.printStackTrace();
                    backgroundimg.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            final TextView basaaAns = (TextView) rootView.findViewById(R.id.basaa_ans);
            final TextView engAns = (TextView) rootView.findViewById(R.id.eng_ans);
            final TextView frenchAns = (TextView) rootView.findViewById(R.id.francais_ans);

            final ImageView basaavoice = (ImageView) rootView.findViewById(R.id.img_basaa_voice);
            final ImageView engvoice = (ImageView) rootView.findViewById(R.id.img_eng_voice);
            final ImageView frenchvoice = (ImageView) rootView.findViewById(R.id.img_french_voice);
            final ImageView listenvoice = (ImageView) rootView.findViewById(R.id.listenvoice);
            TextView question = (TextView) rootView.findViewById(R.id.txt_que);

            // Indices past the last word show the grid layout, which lists every word.
            if ((rawArray.size() - 1) < getArguments().getInt(ARG_SECTION_NUMBER)) {

                rootView.findViewById(R.id.rel_single).setVisibility(View.GONE);
                rootView.findViewById(R.id.rel_multi).setVisibility(View.VISIBLE);
                // The grid gets its own copy of the list, so later refills of rawArray do not
                // change the items it was built with.
                List<QuestionDetail> mQuestionDetails = new ArrayList<QuestionDetail>();
                for (int iLoop = 0; iLoop < rawArray.size(); iLoop++) {
                    mQuestionDetails.add(rawArray.get(iLoop));
                }
                GridlearnAdapter mAdapter = new GridlearnAdapter(getActivity(), mQuestionDetails);
                GridView mgridView = ((GridView) rootView.findViewById(R.id.gridview));
                mgridView.setAdapter(mAdapter);
            } else {
                // Integer addition runs before the string join, so section 0 with 12 words shows
                // "1/12".
                question.setText(getArguments().getInt(ARG_SECTION_NUMBER) + 1 + "/" + rawArray.size());
                basaavoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the page index set below, turned back into an int to look
                        // up the word.
                        playMyMediaFile(getActivity(), rawArray.get(Integer.parseInt(v.getTag().toString())).audio);
                    }
                });
                listenvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is opened for this one lookup and closed after playback
                        // starts.
                        DBHelper db = DBHelper.getInstance(getActivity());
                        db.open();
                        int soundId = db.getWhatIsThisLanguageForLevel(rawArray.get(Integer.parseInt(v.getTag().toString())).assets_id + "");

                        playMyMediaFile(getActivity(), soundId);
                        db.close();
                    }
                });
                engvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speakOut(v.getTag().toString(), "eng");
                    }
                });
                frenchvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speakOut(v.getTag().toString(), "french");
                    }
                });
                rootView.findViewById(R.id.rel_single).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rel_multi).setVisibility(View.GONE);

                // Captured once so the image's click listener plays this page's audio without
                // reading the arguments again.
                final int audioResId = rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).audio;

                image.setImageResource(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).image);
                basaaAns.setText(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).basaa_name);
                engAns.setText(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).english_name);
                frenchAns.setText(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).french_name);
                image.setImageResource(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).image);

                // The two sound buttons carry the page index and the two speech buttons carry the
                // text itself; each listener above reads its own kind of tag.
                basaavoice.setTag(getArguments().getInt(ARG_SECTION_NUMBER));
                listenvoice.setTag(getArguments().getInt(ARG_SECTION_NUMBER));
                engvoice.setTag(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).english_name);
                frenchvoice.setTag(rawArray.get(getArguments().getInt(ARG_SECTION_NUMBER)).french_name);

                // Tapping the picture plays the same Basaa audio as the Basaa voice button.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playMyMediaFile(getActivity(), audioResId);
                    }
                });
            }
            return rootView;
        }
    }
}

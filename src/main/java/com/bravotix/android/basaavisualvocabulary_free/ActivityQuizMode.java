/*
 * Runs a vocabulary quiz for the category and level named in the launching Intent, with an
 * optional countdown, and keeps a best score for each mode. onCreate reads the stored high score
 * from ScoreDB. init() then loads and shuffles the questions once and lays out the current one,
 * either as four image buttons or as four word buttons, with the right option placed in a random
 * slot and tagged "right". A tap goes through onClick to test(), which scores it and plays right
 * or wrong audio; after a right answer it calls next() 500 ms later. next() either moves
 * QuestionCount forward and runs init() again, or, after the last question, saves a higher score
 * and closes the activity. QuestionCount, score, scoreBool and the playQuestionses list are the
 * state these methods share.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import module.ActivityBase;
import module.LocalDB.ScoreDB;
import module.Preferences;
import module.bean.PlayQuestions;
import module.bean.QuestionDetail;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnClickListener itself, so the four image buttons and the four word buttons all share
 * the one onClick handler that init() attaches.
 */
public class ActivityQuizMode extends ActivityBase implements OnClickListener {

    ImageView icon;
    TextView que, txt_ques, scoretxt, timertxt;
    Button ans1, ans2, ans3, ans4, next;
    /**
     * doubleRel is made visible for image questions and singleRel for word questions; init() shows
     * exactly one of them per question.
     */
    RelativeLayout doubleRel, singleRel;
    /**
     * Points earned so far in this round; test() and showresult() add 5 for each question answered
     * right without an earlier wrong tap on it.
     */
    int score = 0;
    /**
     * Zero-based index of the current question in playQuestionses; next() increments it, and
     * init() reloads the question list only while it is still 0.
     */
    int QuestionCount = 0;

    /**
     * Each ImageButton has a matching ImageView below; after a tap the ImageView shows a check
     * mark or a cross for its slot.
     */
    ImageButton top_left, bot_left, top_right, bot_right;
    ImageView top_leftV, bot_leftV, top_rightV, bot_rightV;
    String category_id, level_id;
    /**
     * Read from the "timer" Intent extra; it controls whether the countdown views are shown and
     * which ScoreDB row, "timer" or "classic", holds the high score.
     */
    boolean timerMode = false;
    /**
     * Seconds left on the countdown; init() resets it to 61 and the timer task lowers it by one
     * each second.
     */
    int tick = 60;
    /**
     * Best score stored for this category, level and mode; it is loaded in onCreate and compared
     * with score in next().
     */
    int Highscore = 0;
    /**
     * Stays true until the player taps a wrong answer on the current question; a right answer adds
     * points only while it is still true, and next() sets it back to true.
     */
    boolean scoreBool = true;
    /**
     * Static speech engine created in onCreate and shut down in onDestroy; its init callback
     * writes boolEng.
     */
    static TextToSpeech tEng;
    static boolean boolEng;
    Timer timer;
    ProgressBar prog;
    ScoreDB db;
    /**
     * Read in onPause, which sets it back to true afterwards; onBackPressed also sets it to true.
     */
    boolean click = true;
    Preferences preferences = new Preferences();

    /**
     * Plays the given audio resource id through playMyMediaFile, not through the tEng speech
     * engine; used for the right and wrong feedback sounds.
     */
    public void speakOut(int audioId) {
        playMyMediaFile(this, audioId);
    }

    /**
     * Starts loading a new interstitial so that onBackPressed can show it if loading has finished
     * by then.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }



    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_mode);

        // Keeps the screen on for as long as this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mInterstitialAd = new InterstitialAd(ActivityQuizMode.this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        // Load ads into Interstitial Ads

        requestNewInterstitial();

        GifImageView image=(GifImageView)findViewById(R.id.imageGIF);

        {
            // With the "removebackground" preference set, the view gets a plain white background.
            // Otherwise the animated GIF is used; if decoding it throws IOException, the static
            // drawable is set first and then a white color.
            if(preferences.getbool(getApplicationContext(),"removebackground")){
                image.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.background1);
                    image.setBackgroundDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                    image.setBackgroundDrawable(getResources().getDrawable(R.drawable.background1));
                    image.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }

        adsinit();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Quiz(Basaa)");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Setup TTS
        tEng = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // boolEng records whether US English can be used; LANG_MISSING_DATA or
                        // LANG_NOT_SUPPORTED leave it false, and a failed init only writes a log
                        // entry.
                        if (status == TextToSpeech.SUCCESS) {
                            int result = tEng.setLanguage(Locale.US);

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                                boolEng = false;
                            } else {
                                boolEng = true;
                            }

                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }
                    }
                });

        // end setup TTS
        category_id = getIntent().getStringExtra("category_id");
        // category_id and level_id key both the question query and the ScoreDB row; a missing
        // "timer" extra defaults to false, which means classic mode.
        level_id = getIntent().getStringExtra("level_id");
        timerMode = getIntent().getBooleanExtra("timer", false);
        prog = (ProgressBar) findViewById(R.id.progressBar);
        timertxt = (TextView) findViewById(R.id.txt_timer);

        // Lollipop (API 21) and up get the other progress drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.circularlolipop);
            prog.setProgressDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.circular);
            prog.setProgressDrawable(drawable);

        }
        // ScoreDB is opened only around each read or write and closed again straight after.
        db = new ScoreDB(getApplicationContext());
        db.open();
        // Each mode keeps its own high-score row. If there is none yet, a row with score 0 is
        // inserted so that the later updateRow in next() has a row to change, and Highscore starts
        // at 0.
        if (timerMode) {

            prog.setVisibility(View.VISIBLE);
            timertxt.setVisibility(View.VISIBLE);
            // The bar's maximum follows the current tick; init() sets it again after changing tick
            // to 61.
            prog.setMax(tick);
            Cursor c = db.getColsById(category_id, level_id, "timer");
            if (c.getCount() == 0) {
                db.insertmaster(category_id, level_id, 0, "timer");
                Highscore = 0;
            } else {
                c.moveToFirst();
                Highscore = c.getInt(c.getColumnIndex("score"));
            }
            c.close();
        } else {
            Cursor c = db.getColsById(category_id, level_id, "classic");
            if (c.getCount() == 0) {
                db.insertmaster(category_id, level_id, 0, "classic");
                Highscore = 0;
            } else {
                c.moveToFirst();
                Highscore = c.getInt(c.getColumnIndex("score"));
            }
            c.close();
        }
        // The database stays closed from here on; next() reopens it only when a new high score has
        // to be written.
        db.close();
        doubleRel = (RelativeLayout) findViewById(R.id.rel_multi);
        singleRel = (RelativeLayout) findViewById(R.id.relSingle);
        // Both layouts start hidden; init() shows the one that fits the current question's type.
        doubleRel.setVisibility(View.GONE);
        singleRel.setVisibility(View.GONE);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button just finishes, which returns to whatever activity launched
        // the quiz.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public int getRandom() {

        Random r = new Random();
        // nextInt(4) gives 0 to 3, so the result is 1 to 4, one value for each answer slot in
        // setRight and setsingleRight.
        int randomNumber = r.nextInt(4) + 1;
        return randomNumber;
    }

    /**
     * Puts the right image in the slot chosen by up (1 top-left, 2 top-right, 3 bottom-right, 4
     * bottom-left) and the three wrong images in the other slots. Each ImageButton and its overlay
     * ImageView get the same "right" or "wrong" tag, and showresult reads the button's tag. A
     * value outside 1 to 4 matches no case and leaves the previous images and tags in place.
     */
    public void setRight(int up) {
        switch (up) {
            case 1:
                top_left.setImageResource(playQuestionses.get(QuestionCount).rightans);
                top_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns1);
                bot_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns2);
                bot_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns3);

                top_leftV.setTag("right");
                top_rightV.setTag("wrong");
                bot_rightV.setTag("wrong");
                bot_leftV.setTag("wrong");
                top_left.setTag("right");
                top_right.setTag("wrong");
                bot_right.setTag("wrong");
                bot_left.setTag("wrong");

                break;
            case 2:

                top_right.setImageResource(playQuestionses.get(QuestionCount).rightans);
                top_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns1);
                bot_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns2);
                bot_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns3);
                top_rightV.setTag("right");
                top_leftV.setTag("wrong");
                bot_rightV.setTag("wrong");
                bot_leftV.setTag("wrong");
                top_right.setTag("right");
                top_left.setTag("wrong");
                bot_right.setTag("wrong");
                bot_left.setTag("wrong");

                break;
            case 3:
                bot_right.setImageResource(playQuestionses.get(QuestionCount).rightans);
                top_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns1);
                top_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns2);
                bot_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns3);
                bot_rightV.setTag("right");
                top_rightV.setTag("wrong");
                top_leftV.setTag("wrong");
                bot_leftV.setTag("wrong");
                bot_right.setTag("right");
                top_right.setTag("wrong");
                top_left.setTag("wrong");
                bot_left.setTag("wrong");
                break;
            case 4:
                bot_left.setImageResource(playQuestionses.get(QuestionCount).rightans);
                top_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns1);
                bot_right.setImageResource(playQuestionses.get(QuestionCount).wrongAns2);
                top_left.setImageResource(playQuestionses.get(QuestionCount).wrongAns3);
                bot_leftV.setTag("right");
                top_rightV.setTag("wrong");
                bot_rightV.setTag("wrong");
                top_leftV.setTag("wrong");
                bot_left.setTag("right");
                top_right.setTag("wrong");
                bot_right.setTag("wrong");
                top_left.setTag("wrong");
                break;

        }
    }

    /**
     * Both lists are filled in initQuestion and read only there.
     */
    private List<QuestionDetail> questionDetailMultiImageList;
    private List<QuestionDetail> questionDetailList;
    /**
     * Builds playQuestionses from the database for the current category and level. Each row of the
     * first list becomes an image-choice question and each row of the second a word-choice
     * question, and the two kinds are then shuffled together. Both lists come from the same
     * getQuestionList call with the same arguments. So, for example, three returned rows give six
     * questions: each word asked once with pictures and once with names.
     */
    public void initQuestion() {


        dbHelper.open();
        questionDetailMultiImageList= dbHelper.getQuestionList(category_id, level_id);
        questionDetailList= dbHelper.getQuestionList(category_id, level_id);

        dbHelper.close();

        // With no rows in either list, ShowMsg shows a toast and finishes the activity. The method
        // still runs on, the list ends up empty, and the size check in init() then skips all
        // question setup.
        if(questionDetailMultiImageList.size()+questionDetailList.size()<=0)
        {
            ShowMsg("For the demo version, there is no data in this level.");

            finish();
        }

        // Clearing first stops a repeated call from appending a second copy of the questions.
        playQuestionses.clear();
        for (int i = 0; i < questionDetailMultiImageList.size(); i++) {
            PlayQuestions playQuestions=new PlayQuestions();

            playQuestions.rawAudio=questionDetailMultiImageList.get(i).audio;
            playQuestions.rightans=questionDetailMultiImageList.get(i).image;
            playQuestions.wrongAns1=questionDetailMultiImageList.get(i).img_option1;
            playQuestions.wrongAns2=questionDetailMultiImageList.get(i).img_option2;
            playQuestions.wrongAns3=questionDetailMultiImageList.get(i).img_option3;


            // Image-choice entries leave the word-mode fields at 0 and empty strings; isDouble
            // true sends init() to the four-image layout.
            playQuestions.iconImage=0;
            playQuestions.rightansSingle="";
            playQuestions.wrongAnsSingle1="";
            playQuestions.wrongAnsSingle2="";
            playQuestions.wrongAnsSingle3="";
            playQuestions.isDouble=true;
            playQuestions.assets_id=questionDetailMultiImageList.get(i).assets_id;

            playQuestionses.add(playQuestions);
        }



        for (int i = 0; i < questionDetailList.size(); i++) {
            PlayQuestions playQuestions=new PlayQuestions();

            playQuestions.rawAudio=questionDetailList.get(i).audio;
            playQuestions.iconImage=questionDetailList.get(i).image;
            playQuestions.rightansSingle=questionDetailList.get(i).basaa_name;
            playQuestions.wrongAnsSingle1=questionDetailList.get(i).name_option1;
            playQuestions.wrongAnsSingle2=questionDetailList.get(i).name_option2;
            playQuestions.wrongAnsSingle3=questionDetailList.get(i).name_option3;

                // isDouble false selects the four-word layout, with iconImage shown as the picture
                // to name.
                playQuestions.isDouble=false;
            playQuestions.assets_id=questionDetailList.get(i).assets_id;
            playQuestionses.add(playQuestions);
        }


        // A nanoTime seed gives a different order on each run and mixes image and word questions
        // together.
        long seed = System.nanoTime();
        Collections.shuffle(playQuestionses, new Random(seed));

    }

    private List<PlayQuestions> playQuestionses = new ArrayList<>();

    public void init() {
        // Every call, including the one next() makes for each new question, restarts the countdown
        // at 61 with a matching bar maximum; the first timer tick then shows 60 sec.
        tick = 61;
        prog.setMax(tick);
        txt_ques = (TextView) findViewById(R.id.txt_ques);
        icon = (ImageView) findViewById(R.id.image);
        ans1 = (Button) findViewById(R.id.ans1);
        ans2 = (Button) findViewById(R.id.ans2);
        ans3 = (Button) findViewById(R.id.ans3);
        ans4 = (Button) findViewById(R.id.ans4);
        next = (Button) findViewById(R.id.btn_next);
        // The next button's own click listener does nothing. Its visibility is the answer gate
        // checked in onClick, and its tag tells next() whether to move on or finish.
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView listenvoice=(ImageView)findViewById(R.id.listenvoice);
        listenvoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current question's audio; QuestionCount is read at tap time, so the
                // sound matches the question on screen.
                playMyMediaFile(getApplicationContext(), playQuestionses.get(QuestionCount).rawAudio);
            }
        });

        que = (TextView) findViewById(R.id.txt_que);
        scoretxt = (TextView) findViewById(R.id.txt_score);

        top_left = (ImageButton) findViewById(R.id.itop_left);
        top_right = (ImageButton) findViewById(R.id.itop_right);
        bot_left = (ImageButton) findViewById(R.id.ibot_left);
        bot_right = (ImageButton) findViewById(R.id.ibot_right);

        top_leftV = (ImageView) findViewById(R.id.vtop_left);
        top_rightV = (ImageView) findViewById(R.id.vtop_right);
        bot_leftV = (ImageView) findViewById(R.id.vbot_left);
        bot_rightV = (ImageView) findViewById(R.id.vbot_right);
        Log.d("QuestionCount 1", "1 " + QuestionCount);
        // Questions are loaded only for the first question; later calls from next() reuse the
        // shuffled list, so its order and length stay fixed for the whole round.
        if (QuestionCount < 1) {

            initQuestion();
        }

        // Hiding the next button with GONE reopens the gate in onClick for the new question.
        next.setVisibility(View.GONE);
        if (playQuestionses
                .size() > 0) {


        // Image questions first reset the four overlay marks to clear, then place the images and
        // play the question audio. Word questions show the picture, place the four words and play
        // the prompt audio that dbHelper returns for the question's assets_id.
        if (playQuestionses.get(QuestionCount).isDouble) {
            doubleRel.setVisibility(View.VISIBLE);
            singleRel.setVisibility(View.GONE);
            top_left.setOnClickListener(this);
            top_right.setOnClickListener(this);
            bot_right.setOnClickListener(this);
            bot_left.setOnClickListener(this);
            top_leftV.setBackgroundColor(Color.TRANSPARENT);
            top_rightV.setBackgroundColor(Color.TRANSPARENT);
            bot_leftV.setBackgroundColor(Color.TRANSPARENT);
            bot_rightV.setBackgroundColor(Color.TRANSPARENT);
            top_leftV.setImageBitmap(null);
            top_rightV.setImageBitmap(null);
            bot_leftV.setImageBitmap(null);
            bot_rightV.setImageBitmap(null);

            setRight(getRandom());
            playMyMediaFile(getApplicationContext(), playQuestionses.get(QuestionCount).rawAudio);

            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playMyMediaFile(getApplicationContext(), playQuestionses.get(QuestionCount).rawAudio);

                }
            });
        } else {
            doubleRel.setVisibility(View.GONE);
            singleRel.setVisibility(View.VISIBLE);
            icon.setImageResource(playQuestionses.get(QuestionCount).iconImage);
            setsingleRight(getRandom());
            dbHelper.open();
            // The prompt is an audio resource id looked up by the assets_id turned into a string;
            // dbHelper is opened and closed around each lookup.
            int right = dbHelper.getWhatIsThisLanguageForLevel(""+playQuestionses.get(QuestionCount).assets_id);
            dbHelper.close();

            playMyMediaFile(getApplicationContext(), right);
            // Resets each word button to the plain box, since test() may have left a colored
            // background from the previous question.
            ans1.setBackgroundResource(R.drawable.boxfill);
            ans2.setBackgroundResource(R.drawable.boxfill);
            ans3.setBackgroundResource(R.drawable.boxfill);
            ans4.setBackgroundResource(R.drawable.boxfill);
            ans1.setOnClickListener(this);
            ans2.setOnClickListener(this);
            ans3.setOnClickListener(this);
            ans4.setOnClickListener(this);
        }
        // True only for the last question. With 6 questions, index 5 > 4 gives DONE, while index 4
        // > 4 is false and gives NEXT. next() reads this tag to choose between moving on and
        // finishing.
        if (QuestionCount > playQuestionses
                .size() - 2) {
            next.setTag("DONE");
        } else {
            next.setTag("NEXT");

        }

        getQuestion();
        if (timerMode) {
            // The Timer is created once per activity; later init() calls only reset tick. Each
            // task run switches to the UI thread because it updates views.
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tick--;
                                timertxt.setText(tick + " sec.");
                                prog.setProgress(tick);

                                // At zero the countdown stops, the timer is cancelled, and ShowMsg
                                // shows the score and finishes the activity without comparing it
                                // with the high score.
                                if (tick == 0) {
                                    prog.clearAnimation();
                                    timer.cancel();
                                    ShowMsg("Time Over!!! \nyour score is "
                                            + score);
                                }
                            }
                        });
                    }
                }, 1000, 1000);
            }
        } else {
            // In classic mode the countdown views are made INVISIBLE, so they keep their space in
            // the layout.
            prog.setVisibility(View.INVISIBLE);
            timertxt.setVisibility(View.INVISIBLE);
        }
    }else{
            // Reached when no questions were loaded; the screen stays with both question layouts
            // hidden.
            Toast.makeText(
                    getApplicationContext(),
                    "There is no data available in this level.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Word-mode counterpart of setRight. up picks which of ans1 to ans4 gets the right name, and
     * the other buttons take the wrong names in order; all are lowercased. For up = 3, ans3 shows
     * rightansSingle and ans1, ans2 and ans4 show wrongAnsSingle1 to 3. The "right" and "wrong"
     * tags are what test() checks.
     */
    public void setsingleRight(int up) {
        switch (up) {
            case 1:
                ans1.setText(playQuestionses.get(QuestionCount).rightansSingle.toLowerCase());
                ans2.setText(playQuestionses.get(QuestionCount).wrongAnsSingle1.toLowerCase());
                ans3.setText(playQuestionses.get(QuestionCount).wrongAnsSingle2.toLowerCase());
                ans4.setText(playQuestionses.get(QuestionCount).wrongAnsSingle3.toLowerCase());
                ans1.setTag("right");
                ans2.setTag("wrong");
                ans3.setTag("wrong");
                ans4.setTag("wrong");
                break;
            case 2:
                ans1.setText(playQuestionses.get(QuestionCount).wrongAnsSingle1.toLowerCase());
                ans2.setText(playQuestionses.get(QuestionCount).rightansSingle.toLowerCase());
                ans3.setText(playQuestionses.get(QuestionCount).wrongAnsSingle2.toLowerCase());
                ans4.setText(playQuestionses.get(QuestionCount).wrongAnsSingle3.toLowerCase());
                ans1.setTag("wrong");
                ans2.setTag("right");
                ans3.setTag("wrong");
                ans4.setTag("wrong");
                break;
            case 3:
                ans1.setText(playQuestionses.get(QuestionCount).wrongAnsSingle1.toLowerCase());
                ans2.setText(playQuestionses.get(QuestionCount).wrongAnsSingle2.toLowerCase());
                ans3.setText(playQuestionses.get(QuestionCount).rightansSingle.toLowerCase());
                ans4.setText(playQuestionses.get(QuestionCount).wrongAnsSingle3.toLowerCase());
                ans1.setTag("wrong");
                ans2.setTag("wrong");
                ans3.setTag("right");
                ans4.setTag("wrong");
                break;
            case 4:
                ans1.setText(playQuestionses.get(QuestionCount).wrongAnsSingle1.toLowerCase());
                ans2.setText(playQuestionses.get(QuestionCount).wrongAnsSingle2.toLowerCase());
                ans3.setText(playQuestionses.get(QuestionCount).wrongAnsSingle3.toLowerCase());
                ans4.setText(playQuestionses.get(QuestionCount).rightansSingle.toLowerCase());
                ans1.setTag("wrong");
                ans2.setTag("wrong");
                ans3.setTag("wrong");
                ans4.setTag("right");
                break;

        }
    }

    /**
     * Every message shown through this method also ends the activity, and each caller here is an
     * end-of-round or no-data case. The "" prefix makes a null msg show as the text null.
     */
    public void ShowMsg(String msg) {
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG)
                .show();
        finish();
    }

    public void getQuestion() {

        // Shows a 1-based position, for example "1/6" for QuestionCount 0 of 6 questions, together
        // with the running score.
        que.setText(QuestionCount + 1 + "/" + playQuestionses.size());
        scoretxt.setText("Score : " + score);

    }

    @Override
    public void onClick(View v) {
        // Answer taps are accepted only while the next button is gone. init() makes it gone for
        // every question and a right answer in test() makes it invisible, so its visibility acts
        // purely as a gate in front of test().
        if (next.getVisibility() == View.GONE) {
            test(v);
        }

    }

    /**
     * Called 500 ms after a right answer, and scoreBool is reset to true for the coming question.
     * With the NEXT tag the index moves forward and init() lays out the next question. With DONE
     * the round ends: the score is written to the mode's row only if it beats Highscore, so a tie
     * keeps the old value, and ShowMsg finishes the activity.
     */
    public void next() {
        scoreBool = true;
        if (next.getTag().equals("NEXT")) {
            QuestionCount = QuestionCount + 1;
            init();
        } else {
            if (score > Highscore) {
                if (timerMode) {
                    db.open();
                    db.updateRow(category_id, level_id, score, "timer");
                    db.close();
                } else {
                    db.open();
                    db.updateRow(category_id, level_id, score, "classic");
                    db.close();
                }
                ShowMsg("Level Complete!!! \nNew High score " + score);
            } else {
                ShowMsg("Level Complete!!! \nyour score is " + score);
            }
        }
    }

    /**
     * Judges a tap by the tag that setRight or setsingleRight put on the view. The next button's
     * label is set to match. A right tap makes the button INVISIBLE so onClick ignores further
     * taps, while a wrong tap leaves it GONE so the player can keep trying.
     */
    public void test(final View v) {
        if (v.getTag().toString().equals("right")) {
            next.setVisibility(View.INVISIBLE);
            if (QuestionCount > playQuestionses
                    .size() - 2) {
                next.setText("Right Answer!!! Done");
            } else {
                next.setText("Right Answer!!! Go for next");
            }

        } else {
            if (QuestionCount > playQuestionses
                    .size() - 2) {
                next.setText("Wrong Answer!!! Done");
            } else {
                next.setText("Wrong Answer!!! Go for next");
            }
        }

        // Image questions are passed on to showresult; word questions are handled below by
        // recoloring the tapped button.
        if (playQuestionses.get(QuestionCount).isDouble) {
            showresult(v);
        } else {
            if (v.getTag().toString().equals("right")) {
                v.setBackgroundResource(R.drawable.boxfillright);
                dbHelper.open();
                speakOut(dbHelper.getRightAudioForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                dbHelper.close();
                // Points are added only if there was no wrong tap on this question: wrong then
                // right earns 0, right first earns 5.
                if (scoreBool) {
                    score = score + 5;
                }

                getQuestion();
                // The handler runs on the main looper, so the nested runOnUiThread calls run at
                // once. The 500 ms delay keeps the marked box and feedback sound in place before
                // next() replaces the question.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        next();
                                    }
                                });
                            }
                        });

                    }
                }, 500);

            } else {
                // A wrong tap gives up this question's points; the button flashes the empty-box
                // background and returns to the plain box after 500 ms.
                scoreBool = false;
                v.setBackgroundResource(R.drawable.boxfillempty);
                dbHelper.open();
                speakOut(dbHelper.getWrongForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                dbHelper.close();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                v.setBackgroundResource(R.drawable.boxfill);

                            }
                        });

                    }
                }, 500);

            }
        }
    }

    /**
     * Image-mode counterpart of the word feedback in test(). The switch on the tapped button's id
     * picks its overlay ImageView, which shows a check mark for a right tap or a cross for a wrong
     * one. Scoring, audio and the 500 ms delay before next(), or before the cross is cleared,
     * follow the same rules as the word branch.
     */
    public void showresult(View v) {
        switch (v.getId()) {

            case R.id.itop_left:
                if (v.getTag().toString().equals("right")) {
                    top_leftV.setImageResource(R.drawable.checked_symbol);
                    dbHelper.open();
                    speakOut(dbHelper.getRightAudioForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();

                    if (scoreBool) {
                        score = score + 5;
                    }
                    getQuestion();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next();
                                        }
                                    });
                                }
                            });

                        }
                    }, 500);

                } else {
                    // The cross is cleared after 500 ms, so the slot shows no leftover mark if the
                    // player taps it again.
                    scoreBool = false;
                    top_leftV.setImageResource(R.drawable.cancel_mark);
                    dbHelper.open();
                    speakOut(dbHelper.getWrongForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    top_leftV.setImageBitmap(null);

                                }
                            });

                        }
                    }, 500);

                }

                break;

            case R.id.itop_right:
                if (v.getTag().toString().equals("right")) {
                    top_rightV.setImageResource(R.drawable.checked_symbol);
                    dbHelper.open();
                    speakOut(dbHelper.getRightAudioForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    if (scoreBool) {
                        score = score + 5;
                    }
                    getQuestion();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next();
                                        }
                                    });
                                }
                            });

                        }
                    }, 500);

                } else {
                    scoreBool = false;
                    top_rightV.setImageResource(R.drawable.cancel_mark);
                    dbHelper.open();
                    speakOut(dbHelper.getWrongForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    top_rightV.setImageBitmap(null);

                                }
                            });

                        }
                    }, 500);

                }

                break;
            case R.id.ibot_left:
                if (v.getTag().toString().equals("right")) {
                    bot_leftV.setImageResource(R.drawable.checked_symbol);
                    dbHelper.open();
                    speakOut(dbHelper.getRightAudioForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    if (scoreBool) {
                        score = score + 5;
                    }
                    getQuestion();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next();
                                        }
                                    });
                                }
                            });

                        }
                    }, 500);

                } else {
                    scoreBool = false;
                    bot_leftV.setImageResource(R.drawable.cancel_mark);
                    dbHelper.open();
                    speakOut(dbHelper.getWrongForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    bot_leftV.setImageBitmap(null);

                                }
                            });

                        }
                    }, 500);

                }

                break;
            case R.id.ibot_right:
                if (v.getTag().toString().equals("right")) {
                    bot_rightV.setImageResource(R.drawable.checked_symbol);
                    dbHelper.open();
                    speakOut(dbHelper.getRightAudioForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    if (scoreBool) {
                        score = score + 5;
                    }
                    getQuestion();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next();
                                        }
                                    });
                                }
                            });

                        }
                    }, 500);

                } else {
                    scoreBool = false;
                    bot_rightV.setImageResource(R.drawable.cancel_mark);
                    dbHelper.open();
                    speakOut(dbHelper.getWrongForLevel(""+playQuestionses.get(QuestionCount).assets_id));
                    dbHelper.close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    bot_rightV.setImageBitmap(null);

                                }
                            });

                        }
                    }, 500);

                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The music service runs while the "sound" preference is false; the menu switch in
        // onCreateOptionsMenu writes that preference.
        if (!preferences.getbool(getApplicationContext(), "sound")) {
            startService(new Intent(getBaseContext(), Myapplication.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the music service and releases the media player, the countdown and the speech
        // engine when the activity goes away.
        stopService(new Intent(getBaseContext(), Myapplication.class));
        removeMediaFile();
        // timer exists only in timer mode, once init() has run with at least one question.
        if (timer != null)
            timer.cancel();
        tEng.shutdown();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The media started by playMyMediaFile and the music service both stop whenever the
        // activity leaves the foreground, and onResume starts the service again.
        if (click == false) {
            new Myapplication().onPause();
        }
        stopMyMediaFile();

        stopService(new Intent(getBaseContext(), Myapplication.class));
        click = true;

    }
    @Override
    public void onBackPressed() {
        click = true;

        // Show Ads while to go up to parent activity from child activity!!!

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // super.onBackPressed finishes the activity after the ad, if one was loaded, has been
        // shown.
        super.onBackPressed();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        MenuItem myswitch = menu.findItem(R.id.myswitch);
        // The switch sits in a custom action view inflated from switchrel and is looked up inside
        // that view.
        myswitch.setActionView(R.layout.switchrel);
        SwitchCompat sw = (SwitchCompat) myswitch.getActionView().findViewById(R.id.switchForActionBar);
        // The switch is checked exactly when "sound" is false, the same condition onResume uses to
        // start the music service.
        if (!preferences.getbool(getApplicationContext(), "sound"))
            sw.setChecked(true);
        else sw.setChecked(false);



        sw.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button,
                                         boolean isChecked) {
                // Checking stores false under "sound" and starts the service at once; unchecking
                // stores true and stops it.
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

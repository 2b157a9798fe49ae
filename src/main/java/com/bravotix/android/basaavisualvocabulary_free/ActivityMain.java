/*
 * Runs the launch menu: after a two-second delay the icon animates, then the button panel fades
 * in, and each button opens another screen, opens a web page, shares the app or shows a settings
 * dialog. Background sound comes from the Myapplication service, driven by a toggle whose state is
 * kept in the "sound" preference with inverted meaning, where false means sound on and true means
 * muted. The service is started in onCreate and in onResume when sound is on, and stopped in
 * onPause, onDestroy and on the menu key, so it runs only while this screen is in front. Game
 * settings are boolean preferences: the play buttons write "mode", and the settings dialog flips
 * "removebackground" and "removeRandomeQuestion".
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import module.ActivityBase;
import module.Preferences;
import module.font.App_font;

public class ActivityMain extends ActivityBase {
    ImageView icon;
    RelativeLayout rel;
    /**
     * Static, so it holds the switch of the most recently created instance; onResume uses it to
     * bring the toggle back in line with the saved setting.
     */
    static SwitchCompat sound;
    /**
     * One wrapper serves every preference read and write in this class, each call passing the
     * application context and a key name.
     */
    Preferences preferences=new Preferences();
    boolean click=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        adsinit();
        // Starts the sound service as soon as the screen is created, before the saved setting is
        // looked at below.
        startService(new Intent(getBaseContext(),Myapplication.class));
        getSupportActionBar().hide();
        icon= (ImageView) findViewById(R.id.icon);
        rel= (RelativeLayout) findViewById(R.id.rel_but);
        Button btClassic= (Button) findViewById(R.id.btn_classic);
        Button btTimer= (Button) findViewById(R.id.btn_timer);
        Button btHighScore= (Button) findViewById(R.id.btn_highscore);
        Button btMore= (Button) findViewById(R.id.btn_more);
        Button btLike= (Button) findViewById(R.id.btn_like);
        Button btDict= (Button) findViewById(R.id.btn_dictionary);
        Button btSetting= (Button) findViewById(R.id.btn_setting);
        Button btInst= (Button) findViewById(R.id.btn_instruction);
        Button btnShare= (Button) findViewById(R.id.btn_share);
        sound= (SwitchCompat) findViewById(R.id.switc);
        // The stored value is the opposite of the switch: checking it stores false under "sound"
        // and starts the service, and unchecking it stores true and stops the service.
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    preferences.setbool(getApplicationContext(),false,"sound");
                    startService(new Intent(getBaseContext(),Myapplication.class));

                }else {
                    stopService(new Intent(getBaseContext(),Myapplication.class));
                    preferences.setbool(getApplicationContext(),true,"sound");
                }
            }
        });
        // Stores false, the sound-on value, under "sound" each time the screen is created, before
        // the read below.
        preferences.setbool(getApplicationContext(),false,"sound");
        if(!preferences.getbool(getApplicationContext(),"sound")){
            // setChecked fires the listener above only when the checked state actually changes,
            // and that repeats the preference write and the service start.
            sound.setChecked(true);
            startService(new Intent(getBaseContext(),Myapplication.class));
        }
        else{
            sound.setChecked(false);
        }

        // Classic and timer open the same ActivitySelectCategory screen; the only difference is
        // the "mode" preference, false for classic and true for timer.
        btClassic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                preferences.setbool(getApplicationContext(),false,"mode");
                Intent i=new Intent(getApplicationContext(),ActivitySelectCategory.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        btTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                preferences.setbool(getApplicationContext(),true,"mode");

                Intent i=new Intent(getApplicationContext(),ActivitySelectCategory.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });
        btDict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                Intent i=new Intent(getApplicationContext(),ActivityDictionary.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        btHighScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                Intent i=new Intent(getApplicationContext(),ActivityScoreBoard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        // Unlike the other navigation buttons, this one adds no task flag and leaves click
        // unchanged.
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getApplicationContext(),ActivityPortfolio.class);
                startActivity(i);
            }
        });
        btLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                // Passes a fixed web address to ACTION_VIEW, so the browser or whichever app
                // handles that address opens it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplepublisher/")));
            }
        });
        btSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDetails();

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApplication();
            }
        });
        btInst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click=true;
                Intent i=new Intent(getApplicationContext(),ActivityInstruction.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        // A Handler on the main looper runs the delayed work on the UI thread, which is required
        // because it starts view animations.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move);
                icon.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // rel is made VISIBLE only when the icon's move animation ends, so the
                        // buttons appear after the 2000 ms delay plus the length of the move
                        // animation.
                        final Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
                        rel.setVisibility(View.VISIBLE);
                        rel.startAnimation(animation1);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        },2000);
    }
    /**
     * Builds a plain-text message in French and English that ends with a store listing address
     * made from getPackageName(), so every build points to its own package, and lets the user pick
     * a target through the system chooser. Any exception thrown while doing this is caught and
     * dropped without feedback.
     */
    private void shareApplication(){
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            final String appPackageName = getPackageName();
            String content ="Je vous recommande vivement cette application pour l'apprentissage de la langue Basaa de mani\u00e8re Audio-visuelle." +
                    "\n\n" +
                    " I highly recommend you this Audio and visual application for learning Basaa language to your kids." +
                    "\n\n" +
                    "https://play.google.com/store/apps/details?id="+
                    appPackageName + " \n\n";
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Basaa Visual Vocabulary");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,content);
            startActivity(Intent.createChooser(sharingIntent, "choose Option"));
        } catch(Exception e) {
        }
    }
    /**
     * Shows a settings dialog with no title and two toggle buttons. Each click handler reads its
     * preference, writes the opposite value, shows a toast naming the new state and dismisses the
     * dialog, so the labels set here are worked out again the next time it opens.
     * "removeRandomeQuestion" set to true means sequential questions, so the button then offers
     * "Set Random Question"; "removebackground" set to true means the simple background.
     */
    public void ShowDetails() {
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setting);
        dialog.setCancelable(true);
        // A transparent window background leaves the dialog_setting layout to draw the look; the
        // width fills the screen and the height wraps the two buttons.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnRandomQuestion= (Button) dialog.findViewById(R.id.btn_changeRandomQuestion);
        Button btnBackGround= (Button) dialog.findViewById(R.id.btn_removeBackGround);
        if(preferences.getbool(getApplicationContext(),"removeRandomeQuestion")){
            btnRandomQuestion.setText("Set Random Question");
        }else {
            btnRandomQuestion.setText("Set Sequential Question");
        }
        btnBackGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if the stored value is true (simple background), the click writes false
                // and reports the animated background; if it is false, the click writes true and
                // reports the simple one.
                if(preferences.getbool(getApplicationContext(),"removebackground")){
                    Toast.makeText(getApplicationContext(),"Animated Background Updated",Toast.LENGTH_LONG).show();
                    preferences.setbool(getApplicationContext(),false,"removebackground");
                }
                else {
                    preferences.setbool(getApplicationContext(),true,"removebackground");
                    Toast.makeText(getApplicationContext(),"Simple Background Updated",Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        btnRandomQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the background button: stored true (sequential) becomes false with
                // a "Random Question" toast, and stored false becomes true with a "Sequential
                // Question" toast.
                if(preferences.getbool(getApplicationContext(),"removeRandomeQuestion")){
                    Toast.makeText(getApplicationContext(),"Random Question Updated",Toast.LENGTH_LONG).show();
                    preferences.setbool(getApplicationContext(),false,"removeRandomeQuestion");
                }
                else {
                    preferences.setbool(getApplicationContext(),true,"removeRandomeQuestion");
                    Toast.makeText(getApplicationContext(),"Sequential Question Updated",Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
       btnRandomQuestion.setTypeface(App_font.getRobot(getApplicationContext()));
        btnBackGround.setTypeface(App_font.getRobot(getApplicationContext()));
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPause stopped the service, so it is started again here when the saved setting means
        // sound on; setChecked also brings the static switch back in line with the setting.
        if(!preferences.getbool(getApplicationContext(),"sound")){
            sound.setChecked(true);
            startService(new Intent(getBaseContext(),Myapplication.class));
        }
        else{
            sound.setChecked(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sound service when the screen is destroyed; System.gc only asks the runtime
        // for a collection.
        stopService(new Intent(getBaseContext(),Myapplication.class));
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the service here means sound plays only while this screen is in the foreground.
        stopService(new Intent(getBaseContext(),Myapplication.class));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key also stops the sound service; the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            stopService(new Intent(getBaseContext(),Myapplication.class));
        }

        return super.onKeyDown(keyCode, event);

    }
}

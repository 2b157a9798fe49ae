package com.bravotix.android.basaavisualvocabulary_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import module.LocalDB.DBHelper;

/**
 * Robolectric is the device here: its media player and speech engine are shadows that the tests
 * configure, since no real audio or speech service exists.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // The helper is a static singleton holding the first test's context; each test has a new
        // application, so it starts without one.
        ReflectionHelpers.setStaticField(DBHelper.class, "dbHelper", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, up to 5 s of real time, until a timer thread has posted work to the main thread. */
    static void awaitPost() throws InterruptedException {
        idle(0);
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    /** The speech engines report that they are ready, as the speech service would once bound. */
    static void speechReady(TextToSpeech.OnInitListener listener) {
        listener.onInit(TextToSpeech.SUCCESS);
    }

    static String lastSpoken(TextToSpeech tts) {
        return shadowOf(tts).getLastSpokenText();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return controller;
    }
}

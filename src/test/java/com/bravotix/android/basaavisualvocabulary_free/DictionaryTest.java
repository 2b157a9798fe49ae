/*
 * Drives the dictionary screens on Robolectric: reaching the list from the main screen, filtering
 * it by typed text, tapping a row's parts to play a recording, speak a word or open the detail
 * screen, and going back. The list is reached through the main screen's button, so the dictionary
 * gets the intent the app itself builds. Two tests start an earlier copy of a screen and destroy
 * it only after the later copy has taken over the shared static player and speech engines, then
 * check that speech still works. Words come from the bundled database through DBHelper, whose
 * singleton AppTest clears before each test.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import module.ActivityBase;
import module.LocalDB.DBHelper;
import module.bean.QuestionDetail;
import pl.droidsonroids.gif.GifDrawable;

public class DictionaryTest extends AppTest {
    /**
     * Starts the main screen, clicks its dictionary button and starts the activity intent that
     * click queued.
     */
    private ActivityDictionary dictionary() {
        ActivityMain main = start(ActivityMain.class, null).get();
        main.findViewById(R.id.btn_dictionary).performClick();
        return start(ActivityDictionary.class, nextStarted()).get();
    }

    /** Types into the search box and waits for the list's filter, which runs on its own thread. */
    private ListView search(ActivityDictionary dictionary, String typed, int expected) throws InterruptedException {
        ((EditText) dictionary.findViewById(R.id.edtSearch)).setText(typed);
        // The list's filter publishes its results on another thread. The loop sleeps and drains
        // the main looper up to 200 times, about 2 s, until the row count matches. If it never
        // matches, the method still returns and the caller's assertions fail.
        ListView list = dictionary.findViewById(R.id.listViewDictionary);
        for (int i = 0; i < 200 && list.getAdapter().getCount() != expected; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // The extra 100 ms lets the list lay out the filtered rows, so that getChildAt(0) returns
        // a view.
        idle(100);
        return list;
    }

    private QuestionDetail firstWord() {
        // The helper is opened before the query and closed after it; the first entry of the
        // question list is the word the detail tests expect.
        DBHelper words = DBHelper.getInstance(app);
        words.open();
        QuestionDetail word = words.getQuestionList().get(0);
        words.close();
        return word;
    }

    @Test
    public void searchRewritesKeySequencesFiltersAndTappingSpeaksOrOpens() throws InterruptedException {
        // This first dictionary keeps running until the speech check below, so that check covers
        // an older screen ending while a newer one uses the engines.
        ActivityController<ActivityDictionary> earlier = start(ActivityDictionary.class, null);
        ActivityDictionary dictionary = dictionary();
        ListView list = dictionary.findViewById(R.id.listViewDictionary);
        // 16 is the unfiltered entry count of the bundled data.
        assertEquals(16, list.getAdapter().getCount());

        // The screen rewrites key sequences in the search box, so after typing this sequence the
        // box holds the spelling asserted below, and exactly one entry matches.
        list = search(dictionary, "n*gwo*1", 1);
        assertEquals("ŋgwɔ̀", ((EditText) dictionary.findViewById(R.id.edtSearch)).getText().toString());
        View row = list.getChildAt(0);
        assertEquals("ŋgwɔ̀", text(row, R.id.tvDictionaryBasaa));

        // Tapping the Basaa text plays a recording through the static ActivityBase player, not
        // text to speech.
        row.findViewById(R.id.tvDictionaryBasaa).performClick();
        assertTrue(ActivityBase.myMediaPlayers.isPlaying());
        idle(1000);
        // The dictionary is itself the OnInitListener of its speech engines, so it is told
        // directly that they are ready.
        speechReady(dictionary);
        // The earlier screen ends after this one took over the shared speech engines.
        earlier.pause().stop().destroy();
        row.findViewById(R.id.tvDictionaryFrench).performClick();
        assertEquals("chien", lastSpoken(ActivityDictionary.eFrench));

        // A tap on the row outside its text views opens the detail screen, and the entry travels
        // as the serializable "QuestionDetail" extra.
        row.performClick();
        Intent detail = nextStarted();
        assertEquals("dog", ((QuestionDetail) detail.getSerializableExtra("QuestionDetail")).english_name);
    }

    @Test
    public void searchMatchesEnglishAndFrenchNames() throws InterruptedException {
        ActivityDictionary dictionary = dictionary();
        // "GOAT" in capitals still finds "goat", so matching ignores case; each search expects a
        // single row.
        assertEquals("goat", text(search(dictionary, "GOAT", 1).getChildAt(0), R.id.tvDictionaryEndlish));
        assertEquals("serpent", text(search(dictionary, "serp", 1).getChildAt(0), R.id.tvDictionaryFrench));
    }

    @Test
    public void detailShowsTheWordAndSpeaksIt() {
        QuestionDetail word = firstWord();
        Intent open = new Intent(app, ActivityDictionaryDetail.class).putExtra("QuestionDetail", word);
        // A first detail screen is started with the same entry, so that the second one can be
        // checked for releasing its player.
        ActivityController<ActivityDictionaryDetail> earlier = start(ActivityDictionaryDetail.class, open);
        MediaPlayer earlierPlayer = ActivityBase.myMediaPlayers;
        ActivityDictionaryDetail detail = start(ActivityDictionaryDetail.class, open).get();
        // Once the second screen has started, the first screen's player is in the END state, which
        // a MediaPlayer reaches only after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlierPlayer).getState());
        assertEquals("ŋgwɔ̀", text(detail.getWindow().getDecorView(), R.id.basaa_ans));
        assertEquals("chien", text(detail.getWindow().getDecorView(), R.id.francais_ans));
        assertEquals(word.description, text(detail.getWindow().getDecorView(), R.id.tvDescription));
        assertNotNull(((ImageView) detail.findViewById(R.id.img_icon)).getDrawable());
        // The animated picture is set as the view's background, not as an image drawable.
        assertTrue(detail.findViewById(R.id.imageGIF).getBackground() instanceof GifDrawable);

        detail.findViewById(R.id.img_basaa_voice).performClick();
        assertTrue(ActivityBase.myMediaPlayers.isPlaying());
        idle(1000);
        speechReady(detail);
        // The earlier screen ends after this one took over the shared speech engines.
        earlier.pause().stop().destroy();
        detail.findViewById(R.id.img_eng_voice).performClick();
        assertEquals("dog", lastSpoken(ActivityDictionaryDetail.tEng));
    }

    @Test
    public void detailOpenedWithoutAnEntryFinishes() {
        // Without an intent there is no entry to show, so the screen finishes during setup.
        assertTrue(start(ActivityDictionaryDetail.class, null).get().isFinishing());
    }

    @Test
    public void backWithoutALoadedInterstitialGoesBack() {
        Intent detail = new Intent(app, ActivityDictionaryDetail.class).putExtra("QuestionDetail", firstWord());
        // The quiz and learning screens need a category and level id to load their words.
        Intent level = new Intent().putExtra("category_id", "1").putExtra("level_id", "1");
        List<ActivityController<? extends Activity>> screens = Arrays.asList(
                start(ActivityDictionary.class, null),
                start(ActivityDictionaryDetail.class, detail),
                start(ActivityQuizMode.class, level),
                start(ActivityLearningMode.class, level));
        // Each screen must finish on back at once; its simple class name labels the failing
        // assertion.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.get().onBackPressed();
            assertTrue(screen.get().getClass().getSimpleName(), screen.get().isFinishing());
            // Pausing each screen after the check lets it run its onPause before the next one is
            // tested.
            screen.pause();
        }
    }
}

/*
 * Exercises the learning screen, which pages through a level's words in a ViewPager while a Timer
 * running on real seconds advances pages and plays each word's Basaa recording and then English
 * and French speech. The classic test walks the whole path from the main screen through category
 * and level selection, with sequential order forced through the "removeRandomeQuestion" preference
 * so that the first page holds a known word. Because the screen's timer counts wall-clock time on
 * its own thread, tick() swaps in a one-second timer, waits for one post and cancels it, so the
 * test decides when each tick happens. A second test covers a level with no words.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import module.ActivityBase;
import module.Preferences;

public class LearningModeTest extends AppTest {
    private View page(ActivityLearningMode learning, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<container id>:<position>", so
        // this tag finds the fragment shown at a position.
        Fragment fragment = learning.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return fragment.getView();
    }

    /** Lets the learning timer, which counts real seconds, tick once, then stops it. */
    private void tick(ActivityLearningMode learning) throws InterruptedException {
        // The running timer is cancelled first so that only the new one-second timer ticks. After
        // awaitPost sees its post, it is cancelled again and idle(0) runs the post on the main
        // thread.
        learning.timer.cancel();
        learning.setTimer(1);
        awaitPost();
        learning.timer.cancel();
        idle(0);
    }

    @Test
    public void classicPathShowsEachWordThenTheGridThenStartsAgain() throws InterruptedException {
        // Sequential order makes the first page the level's first word, which the assertions below
        // name.
        new Preferences().setbool(app, true, "removeRandomeQuestion");
        ActivityMain main = start(ActivityMain.class, null).get();
        main.findViewById(R.id.btn_classic).performClick();
        // Earlier service starts are cleared, so the next started service is the one the category
        // screen starts.
        shadowOf(app).clearStartedServices();
        ActivitySelectCategory categories = start(ActivitySelectCategory.class, nextStarted()).get();
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ((ListView) categories.findViewById(R.id.lst_category)).getChildAt(0).performClick();
        ActivitySelectLevel levels = start(ActivitySelectLevel.class, nextStarted()).get();
        GridView grid = levels.findViewById(R.id.gridview);
        // On this path the level grid hides each level's classic score label.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.cat_level_classic).getVisibility());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = nextStarted();
        assertEquals("1", open.getStringExtra("level_id"));

        ActivityController<ActivityLearningMode> controller = start(ActivityLearningMode.class, open);
        ActivityLearningMode learning = controller.get();
        // The first page fragment is the listener of the speech engines, so it is the one told
        // they are ready.
        speechReady((ActivityLearningMode.PlaceholderFragment) learning.getSupportFragmentManager().getFragments().get(0));
        View first = page(learning, 0);
        // The counter reads "1/4" because the level holds four words.
        assertEquals("1/4", text(first, R.id.txt_que));
        assertEquals("ŋgwɔ̀", text(first, R.id.basaa_ans));
        assertEquals("dog", text(first, R.id.eng_ans));
        assertEquals("chien", text(first, R.id.francais_ans));
        first.findViewById(R.id.img_basaa_voice).performClick();
        // The player of the tap is kept, so the test can later check that the next sound released
        // it.
        MediaPlayer tapped = ActivityBase.myMediaPlayers;
        assertTrue(tapped.isPlaying());

        tick(learning);
        // After one tick and 5 s the page has played its recording and then spoken the English
        // word.
        idle(5000);
        assertEquals("dog", lastSpoken(ActivityLearningMode.tEng));
        // A tick while the page's sounds still run starts them no second time.
        MediaPlayer basaa = ActivityBase.myMediaPlayers;
        tick(learning);
        idle(2500);
        // The second tick came while the page's sounds were still running, so no new player
        // replaced the current one.
        assertSame(basaa, ActivityBase.myMediaPlayers);
        idle(1500);
        assertEquals("chien", lastSpoken(ActivityLearningMode.eFrench));
        // Once the French word is spoken the pager has moved on to the second page.
        assertEquals(1, learning.mViewPager.getCurrentItem());
        // The next sound released the player of the tap.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tapped).getState());

        // Position 4 is the page after the four words; it shows all of them in a grid.
        learning.mViewPager.setCurrentItem(4);
        idle(2000);
        View gridPage = page(learning, 4);
        assertEquals(View.VISIBLE, gridPage.findViewById(R.id.rel_multi).getVisibility());
        GridView words = gridPage.findViewById(R.id.gridview);
        assertEquals(4, words.getAdapter().getCount());
        List<MediaPlayer> created = new ArrayList<>();
        // Every player created from here on is recorded, so the player of the grid tap can be
        // found.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        words.getAdapter().getView(0, null, words).findViewById(R.id.txt_one).performClick();
        idle(600);
        // Within 600 ms the tapped word's player has played and been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());

        tick(learning);
        // A tick on the grid page shows the end-of-set dialog and turns back to the first page.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The question set is finished. and continue with first page.", message.getText().toString());
        assertEquals(0, learning.mViewPager.getCurrentItem());
        // Paused within a second of that page change, the screen starts no timer later.
        controller.pause();
        // The timer after pausing is kept; if the same object is still in the field a second
        // later, no new timer was started.
        Timer paused = learning.timer;
        idle(1000);
        assertSame(paused, learning.timer);
    }

    @Test
    public void levelWithoutWordsSaysSoAndCloses() {
        // Category "2", level "5" has no words in the bundled data.
        Intent open = new Intent(app, ActivityLearningMode.class)
                .putExtra("category_id", "2").putExtra("level_id", "5");
        ActivityController<ActivityLearningMode> controller = start(ActivityLearningMode.class, open);
        assertEquals("For the demo version, there is no data in this level", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.pause();
    }
}

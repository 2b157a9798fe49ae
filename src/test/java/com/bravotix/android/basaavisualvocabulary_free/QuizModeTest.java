/*
 * Exercises the quiz screen, which shows each question either as four pictures or as four words,
 * gives five points only for a right answer on the first try, and saves a level's best score per
 * mode in ScoreDB. answer() finds a choice by its tag, "right" or "wrong", not by its place, and
 * checks which layout is visible to choose between the picture ids and the word ids. stored() and
 * store() read and write the row for category "1", level "1" directly, so tests can seed or check
 * saved scores. The timer tests set the countdown field tick to 1 and then wait for the timer
 * thread to post to the main thread.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import module.LocalDB.ScoreDB;

public class QuizModeTest extends AppTest {
    /**
     * Picture ids and word ids are in the same order, one per choice.
     */
    private static final int[] PICTURES = {R.id.itop_left, R.id.itop_right, R.id.ibot_left, R.id.ibot_right};
    private static final int[] WORDS = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};

    private ActivityController<ActivityQuizMode> quiz(String level, boolean timer) {
        return start(ActivityQuizMode.class, new Intent(app, ActivityQuizMode.class)
                .putExtra("category_id", "1").putExtra("level_id", level).putExtra("timer", timer));
    }

    private void answer(ActivityQuizMode quiz, String tag) {
        answer(quiz, tag, 1);
    }

    /** Taps the picture or word of the current question whose tag is right or wrong, taps times. */
    private void answer(ActivityQuizMode quiz, String tag, int taps) {
        // When rel_multi is visible the question uses pictures; otherwise it uses words.
        boolean pictures = quiz.findViewById(R.id.rel_multi).getVisibility() == View.VISIBLE;
        for (int id : pictures ? PICTURES : WORDS) {
            View choice = quiz.findViewById(id);
            // If no choice has the tag, the method returns without tapping anything.
            if (tag.equals(choice.getTag())) {
                for (int tap = 0; tap < taps; tap++) {
                    choice.performClick();
                }
                // 600 ms lets the delayed load of the next question run before the caller checks
                // the screen.
                idle(600);
                return;
            }
        }
    }

    private String text(ActivityQuizMode quiz, int id) {
        return text(quiz.getWindow().getDecorView(), id);
    }

    private int stored(String mode) {
        ScoreDB scores = new ScoreDB(app).open();
        // The cursor is read without moving it, so getColsById must return it already on the
        // matching row.
        Cursor row = scores.getColsById("1", "1", mode);
        int score = row.getInt(row.getColumnIndex("score"));
        scores.close();
        return score;
    }

    private void store(int score, String mode) {
        ScoreDB scores = new ScoreDB(app).open();
        scores.insertmaster("1", "1", score, mode);
        scores.close();
    }

    @Test
    public void classicQuizFromTheLevelGridSavesItsScoreUnderClassic() {
        // With "mode" set, the level grid's dialog offers a learn button, and that button opens a
        // quiz with timer false, the classic mode.
        new module.Preferences().setbool(app, true, "mode");
        Intent levels = new Intent(app, ActivitySelectLevel.class).putExtra("category", "1").putExtra("flag", "quiz");
        ActivityController<ActivitySelectLevel> grid = start(ActivitySelectLevel.class, levels);
        GridView gridView = grid.get().findViewById(R.id.gridview);
        gridView.performItemClick(gridView.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_learn).performClick();
        Intent open = nextStarted();
        assertEquals(false, open.getBooleanExtra("timer", true));

        ActivityQuizMode quiz = start(ActivityQuizMode.class, open).get();
        boolean sawPictures = false;
        boolean sawWords = false;
        // A level holds eight questions; all right on the first try gives 8 × 5 = 40.
        for (int question = 1; question <= 8; question++) {
            assertEquals(question + "/8", text(quiz, R.id.txt_que));
            sawPictures |= quiz.findViewById(R.id.rel_multi).getVisibility() == View.VISIBLE;
            sawWords |= quiz.findViewById(R.id.relSingle).getVisibility() == View.VISIBLE;
            answer(quiz, "right");
        }
        assertTrue(sawPictures && sawWords);
        assertEquals("Level Complete!!! \nNew High score 40", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        // No score was stored before, so 40 is saved under "classic".
        assertEquals(40, stored("classic"));

        // Pausing and resuming the grid makes it read the stored scores again, so the level shows
        // the new classic score.
        grid.pause().resume();
        idle(100);
        View level = gridView.getChildAt(0);
        assertEquals("Classic : 40", text(level, R.id.cat_level_classic));
        assertEquals("Timer : 0", text(level, R.id.cat_level_timer));
    }

    @Test
    public void onlyAFirstTryRightAnswerScoresFive() {
        ActivityQuizMode quiz = quiz("1", false).get();
        answer(quiz, "right");
        assertEquals("Score : 5", text(quiz, R.id.txt_score));

        // A wrong answer keeps the question; the right answer that follows moves on to 3/8, but
        // the score stays at 5 because it was not a first try.
        answer(quiz, "wrong");
        assertEquals("2/8", text(quiz, R.id.txt_que));
        answer(quiz, "right");
        assertEquals("3/8", text(quiz, R.id.txt_que));
        assertEquals("Score : 5", text(quiz, R.id.txt_score));

        // A second tap before the next question loads neither scores nor skips a question.
        answer(quiz, "right", 2);
        assertEquals("4/8", text(quiz, R.id.txt_que));
        assertEquals("Score : 10", text(quiz, R.id.txt_score));
    }

    @Test
    public void aScoreIsSavedOnlyWhenHigherThanTheStoredOne() {
        // 45 is seeded; the run's 40 is lower, so the toast shows the score and the stored 45 is
        // kept.
        store(45, "classic");
        ActivityQuizMode quiz = quiz("1", false).get();
        for (int question = 1; question <= 8; question++) {
            answer(quiz, "right");
        }
        assertEquals("Level Complete!!! \nyour score is 40", ShadowToast.getTextOfLatestToast());
        assertEquals(45, stored("classic"));
    }

    @Test
    public void timerModeEndsTheQuizWhenTimeIsOver() throws InterruptedException {
        ActivityController<ActivityQuizMode> controller = quiz("1", true);
        ActivityQuizMode quiz = controller.get();
        // The progress bar is shown only in timer mode.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.progressBar).getVisibility());
        // Setting tick to 1 makes the countdown run out at its next step.
        quiz.tick = 1;
        awaitPost();
        idle(0);
        assertEquals("Time Over!!! \nyour score is 0", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        controller.pause();
    }

    @Test
    public void leavingATimedQuizStopsItsCountdown() throws InterruptedException {
        ActivityController<ActivityQuizMode> controller = quiz("1", true);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Leaving with back and destroying the screen must stop the countdown. With tick at 1, a
        // still-running countdown would show its toast within 1.5 s.
        controller.get().tick = 1;
        Thread.sleep(1500);
        idle(0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelWithoutWordsSaysSoAndCloses() {
        // Level "5" has no questions in the bundled data.
        ActivityQuizMode quiz = quiz("5", false).get();
        assertTrue(ShadowToast.showedToast("For the demo version, there is no data in this level."));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void highScoresListEachLevelsClassicAndTimerScorePerCategory() {
        // Seeded scores for category "1", level "1" in both modes appear on the first level's row.
        store(40, "classic");
        store(25, "timer");
        ActivityMain main = start(ActivityMain.class, null).get();
        main.findViewById(R.id.btn_highscore).performClick();
        ActivityScoreBoard board = start(ActivityScoreBoard.class, nextStarted()).get();

        ExpandableListView list = board.findViewById(R.id.lvExp);
        // The board shows two category groups: group 1 is "Numbers", and child 0 of group 0 is the
        // level "Farm animals".
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals("Numbers", text(group, R.id.lblListHeader));
        View level = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Farm animals", text(level, R.id.lblListItem));
        assertEquals("Classic Mode: 40", text(level, R.id.txt_classic));
        assertEquals("Timer Mode: 25", text(level, R.id.txt_timer));
    }
}

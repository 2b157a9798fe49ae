/*
 * Checks the main screen and the screens its buttons open: the button panel shown after the icon
 * animation, the sound switch that starts and stops the Myapplication music service, the settings
 * dialog that writes preferences, the portfolio list, the instructions and the like and share
 * intents. launch() starts from the package's launcher intent and idles 4 s, so that the panel is
 * visible before any button is used. Preferences are read back through a Preferences instance to
 * check what each control stored. The stored "sound" flag is true while the music is off and false
 * while it is on.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import module.Preferences;

public class MainScreenTest extends AppTest {
    private final Preferences preferences = new Preferences();

    private ActivityMain launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityMain main = start(ActivityMain.class, launcher).get();
        // 4000 ms covers the icon animation; the first test shows that the panel is still
        // invisible before it.
        idle(4000);
        return main;
    }

    private void click(ActivityMain main, int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void startShowsTheButtonPanelAfterTheIconAnimation() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityMain main = start(ActivityMain.class, launcher).get();
        View panel = main.findViewById(R.id.rel_but);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        idle(4000);

        assertEquals(View.VISIBLE, panel.getVisibility());
        StringBuilder labels = new StringBuilder();
        // The ten controls are buttons and a SwitchCompat, all TextView subclasses, so the cast
        // holds. Their labels are only printed, not asserted.
        for (int id : new int[]{R.id.btn_classic, R.id.btn_timer, R.id.btn_dictionary, R.id.btn_highscore,
                R.id.btn_instruction, R.id.btn_setting, R.id.btn_more, R.id.btn_like, R.id.btn_share, R.id.switc}) {
            labels.append(" [").append(((TextView) main.findViewById(id)).getText()).append("]");
        }
        System.out.println(main.getClass().getSimpleName() + " is up, showing:" + labels);
    }

    @Test
    public void soundSwitchStopsAndStartsTheMusicService() {
        ActivityMain main = launch();
        SwitchCompat sound = main.findViewById(R.id.switc);
        // The switch starts checked, and launching the screen has already started the music
        // service.
        assertTrue(sound.isChecked());
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        sound.setChecked(false);
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning music off stores true under "sound".
        assertTrue(preferences.getbool(app, "sound"));

        // Earlier starts are cleared, so the assertion below sees only the start caused by
        // checking the switch again.
        shadowOf(app).clearStartedServices();
        sound.setChecked(true);
        assertNotNull(shadowOf(app).getNextStartedService());
        assertFalse(preferences.getbool(app, "sound"));
    }

    @Test
    public void settingsDialogTogglesQuestionOrderAndBackground() {
        ActivityMain main = launch();
        click(main, R.id.btn_setting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button order = dialog.findViewById(R.id.btn_changeRandomQuestion);
        // The button names the order it will switch to. After a tap the flag is true and the
        // reopened dialog offers random order instead.
        assertEquals("Set Sequential Question", order.getText().toString());
        order.performClick();
        assertTrue(preferences.getbool(app, "removeRandomeQuestion"));
        assertEquals("Sequential Question Updated", ShadowToast.getTextOfLatestToast());

        click(main, R.id.btn_setting);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Set Random Question", ((Button) dialog.findViewById(R.id.btn_changeRandomQuestion)).getText().toString());
        dialog.findViewById(R.id.btn_removeBackGround).performClick();
        assertTrue(preferences.getbool(app, "removebackground"));
        assertEquals("Simple Background Updated", ShadowToast.getTextOfLatestToast());
        // Choosing the simple background saves the flag and also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void portfolioShowsThreeGroupsWithBookCoversAndOpensLinks() {
        click(launch(), R.id.btn_more);
        ActivityPortfolio portfolio = start(ActivityPortfolio.class, nextStarted()).get();
        ExpandableListView list = portfolio.findViewById(R.id.listView_portfolio);
        // The portfolio list has three groups; group 2 lists books.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(2);
        idle(0);
        // A row that showed an app, which has no cover, is reused for a book.
        View appEntry = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        View book = list.getExpandableListAdapter().getChildView(2, 0, false, appEntry, list);
        ImageView cover = book.findViewById(R.id.imagePortflio);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertNotNull(cover.getDrawable());

        // performItemClick takes a flat list position, so the group and child are packed and
        // mapped to the row they occupy in the expanded list.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.performItemClick(list.getChildAt(position), position, 0);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The first book opens a view intent for its web page.
        assertEquals("https://www.createspace.com/6444559", link.getDataString());

        // The fifth book also opens an https link.
        position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 4));
        list.performItemClick(list.getChildAt(position), position, 0);
        assertEquals("https", nextStarted().getScheme());
    }

    @Test
    public void instructionsShowTheTextAndTheActionBarSwitchStopsTheMusic() {
        click(launch(), R.id.btn_instruction);
        shadowOf(app).clearStartedServices();
        ActivityInstruction instruction = start(ActivityInstruction.class, nextStarted()).get();
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ViewGroup screen = (ViewGroup) ((ViewGroup) instruction.findViewById(android.R.id.content)).getChildAt(0);
        // The instruction text has no id in the test, so it is found by structure: the first child
        // of the first child of the content root.
        TextView text = (TextView) ((ViewGroup) screen.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("How to use this app"));
        // switchc is the instruction screen's switch, and it starts checked.
        assertTrue(instruction.switchc.isChecked());

        // Starts are cleared, so only stops and starts caused by the switch are seen.
        shadowOf(app).clearStartedServices();
        instruction.switchc.setChecked(false);
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(preferences.getbool(app, "sound"));
    }

    @Test
    public void likeOpensThePublisherPageAndShareOffersTheRecommendation() {
        ActivityMain main = launch();
        click(main, R.id.btn_like);
        Intent like = nextStarted();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        // Like opens a view intent for the publisher's page.
        assertEquals("https://www.facebook.com/examplepublisher/", like.getDataString());

        click(main, R.id.btn_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share wraps an ACTION_SEND in a chooser, and the shared text carries the app's package
        // id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
    }
}

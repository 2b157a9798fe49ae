/*
 * Shows high scores as an expandable list, with one group per category and, under each, one row
 * per level holding the classic and the timer score. onCreate fills the category and level lists
 * from the inherited dbHelper, then reads every score from ScoreDB, inserting a zero row for any
 * category, level and mode that has none, and passes the results to ExpandableListAdapter. An
 * action-bar switch and the lifecycle methods start and stop the Myapplication sound service using
 * the same inverted "sound" preference as the main screen, where false means sound on.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.ActivityBase;
import module.Adapter.ExpandableListAdapter;
import module.LocalDB.ScoreDB;
import module.Preferences;
import module.bean.CategoryDetail;
import module.bean.LevelDetail;
import module.bean.ScoreDetails;

public class ActivityScoreBoard extends ActivityBase {
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Score rows keyed by category_id; prepareListData creates the map, so it stays null until
     * that has run.
     */
    HashMap<String, List<ScoreDetails>> listDataChild;
    List<CategoryDetail> listItem=new ArrayList<>();
    boolean click=true;
    /**
     * One level list serves every category, and its order sets the order of each category's score
     * rows.
     */
    List<LevelDetail>menus=new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        Preferences preferences=new Preferences();
        // Restarts the sound service on return when the saved setting means sound on, because
        // onPause always stops it.
        if(!preferences.getbool(getApplicationContext(),"sound")){
            startService(new Intent(getBaseContext(), Myapplication.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!click) {
            new Myapplication().onPause();
        }
        // The service is stopped every time the screen leaves the foreground, whichever branch ran
        // above.
        stopService(new Intent(getBaseContext(),Myapplication.class));
        click=true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The switch lives in a custom action view put into the menu item, so each time the
        // options menu is built it is created again and set from the preference.
        MenuItem item = menu.findItem(R.id.myswitch);
        item.setActionView(R.layout.switchrel);
        SwitchCompat sw=(SwitchCompat)item.getActionView().findViewById(R.id.switchForActionBar);
        Preferences preferences=new Preferences();
        if(!preferences.getbool(getApplicationContext(),"sound")){
            sw.setChecked(true);
        }
        else{
            sw.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the switch from the preference
        // neither writes the preference nor starts or stops the service.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences preferences=new Preferences();
                if (isChecked){
                    preferences.setbool(getApplicationContext(),false,"sound");
                    startService(new Intent(getBaseContext(),Myapplication.class));
                }else {
                    preferences.setbool(getApplicationContext(),true,"sound");

                    stopService(new Intent(getBaseContext(),Myapplication.class));
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        click=true;
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(getBaseContext(),Myapplication.class));
        System.gc();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            click=true;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highscore);
        adsinit();
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("High Scores");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // Must come after prepareListData, which fills listItem and menus and creates
        // listDataChild; before that the map is null.
        listAdapter = new ExpandableListAdapter(this, listItem, listDataChild,menus);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }


    /*
     * Preparing the list data
     */
    private void prepareListData() {

        listDataChild = new HashMap<>();
        dbHelper.open();
        // addAll appends to the field lists, so they hold one copy of each category and level only
        // because prepareListData runs once per onCreate.
        listItem.addAll(dbHelper.getCategoryList());
        menus.addAll(dbHelper.getLevelList());
        dbHelper.close();
        ScoreDB db=new ScoreDB(getApplicationContext());
        db.open();
        // Adding child data; missing score rows are created with 0
        for (int i=0;i<listItem.size();i++){
            String category_id=listItem.get(i).category_id;
            List<ScoreDetails> d=new ArrayList<>();
            for (int j=0;j<menus.size();j++){
                Cursor timer=db.getColsById(category_id,menus.get(j).level_id,"timer");
                int t;
                // No row for this category, level and mode: one is inserted with score 0, and 0 is
                // shown, so the table fills itself in the first time the board is opened.
                if(timer.getCount()==0){
                    db.insertmaster(category_id,menus.get(j).level_id,0,"timer");
                    t=0;
                }else {
                    timer.moveToFirst();
                    t=timer.getInt(timer.getColumnIndex("score"));
                }
                timer.close();
                Cursor classic=db.getColsById(category_id,menus.get(j).level_id,"classic");
                int c;
                if(classic.getCount()==0){
                    db.insertmaster(category_id,menus.get(j).level_id,0,"classic");
                    c=0;
                }else {
                    classic.moveToFirst();
                    c=classic.getInt(classic.getColumnIndex("score"));
                }
                classic.close();
                // level_id is parsed as an int, so a non-numeric id would throw
                // NumberFormatException; the empty string is the fourth ScoreDetails argument for
                // every row.
                d.add(new ScoreDetails(Integer.parseInt(menus.get(j).level_id),c,t,""));
            }
            // The group key is category_id, which the adapter needs to match against the entries
            // of listItem.
            listDataChild.put(listItem.get(i).category_id,d);// Header, Child data
        }
        db.close();
    }
}

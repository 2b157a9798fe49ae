/*
 * Shows a grid of levels for the category id passed in the "category" extra, together with each
 * level's classic and timer scores from ScoreDB. The "flag" extra decides what a tap does: "learn"
 * opens ActivityLearningMode directly, and any other value opens a dialog that starts
 * ActivityQuizMode with the "timer" extra set to false or true. onResume reloads the levels and
 * scores and attaches a new GridAdapter, so scores saved elsewhere show up on return. A switch in
 * the layout starts or stops the Myapplication service and stores the inverted "sound" preference,
 * and onPause and onDestroy stop the service.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import module.ActivityBase;
import module.Adapter.GridAdapter;
import module.LocalDB.ScoreDB;
import module.Preferences;
import module.bean.LevelDetail;
import module.bean.ScoreDetails;
import module.font.App_font;

public class ActivitySelectLevel extends ActivityBase {
	/**
	 * This is static, so every instance shares one category id. It is set in onCreate and read by
	 * getLevel and the click handlers.
	 */
	static String category_id = "";
	SwitchCompat sound;
	List<LevelDetail> menus = new ArrayList<LevelDetail>();
	List<ScoreDetails> Score = new ArrayList<ScoreDetails>();
	/**
	 * Unlike the category screen, this flag belongs to the instance, and every path shown here
	 * sets it to true.
	 */
	boolean click = true;
	/**
	 * Compared against "learn" on each grid tap, and copied into each ScoreDetails.
	 */
	String flag;
	Preferences preferences = new Preferences();

	@Override
	protected void onPause() {
		super.onPause();
		if (!click) {
			Myapplication app = new Myapplication();
			app.onPause();
		}
		stopService(new Intent(getBaseContext(), Myapplication.class));
		click = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(getBaseContext(), Myapplication.class));
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_choice);
		adsinit();
		getSupportActionBar().hide();
		ImageButton img = (ImageButton) findViewById(R.id.img_back);

		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				click = true;
				finish();
			}
		});

		category_id = getIntent().getStringExtra(
				"category");
		Log.d("Question Cat", "id " + category_id);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		// In onCreate both lists are still empty, so this adapter shows nothing until onResume
		// replaces it.
		GridAdapter mAdapter = new GridAdapter(this, menus, Score);

		gridview.setAdapter(mAdapter);
		sound = (SwitchCompat) findViewById(R.id.switchForActionBar);
		// The listener is attached before the initial sync below. If setChecked there changes the
		// state, this listener also runs and writes the preference.
		sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					preferences.setbool(getApplicationContext(), false, "sound");
					startService(new Intent(getBaseContext(),
							Myapplication.class));
				} else {
					stopService(new Intent(getBaseContext(),
							Myapplication.class));
					preferences.setbool(getApplicationContext(), true, "sound");
				}
			}
		});
		// A stored false means sound is on: the switch is checked and the service starts.
		if (!preferences.getbool(getApplicationContext(), "sound")) {
			sound.setChecked(true);
			startService(new Intent(getBaseContext(), Myapplication.class));
		} else {
			sound.setChecked(false);
		}
		flag = getIntent().getStringExtra(
				"flag");

		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				click = true;
				// In learning mode, the category id and level id (made into a string by
				// concatenation) go straight to ActivityLearningMode.
				if (flag.equals("learn")) {
					Intent i = new Intent(getApplicationContext(),
							ActivityLearningMode.class);
					i.putExtra("category_id", category_id);
					i.putExtra("level_id", "" + menus.get(position).level_id);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);

				} else {
					ShowDetails(position);
				}
			}

		});
	}

	/**
	 * Builds a dialog with no title and a transparent background. Both buttons send the same
	 * category and level ids to ActivityQuizMode, differing only in the "timer" extra (false for
	 * "Classic Mode", true for "Timer Mode"), and then cancel the dialog.
	 */
	public void ShowDetails(final int position) {
		final Dialog dialog = new Dialog((ActivitySelectLevel.this));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.choice_mode);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button btnlearn = (Button) dialog.findViewById(R.id.btn_learn);
		Button btnquiz = (Button) dialog.findViewById(R.id.btn_quiz);
		btnlearn.setText("Classic Mode");
		btnquiz.setText("Timer Mode");
		btnlearn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						ActivityQuizMode.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("category_id", category_id);
				i.putExtra("level_id", "" + menus.get(position).level_id);
				i.putExtra("timer", false);
				startActivity(i);
				dialog.cancel();
			}
		});

		btnquiz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						ActivityQuizMode.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("category_id", category_id);
				i.putExtra("level_id", "" + menus.get(position).level_id);
				i.putExtra("timer", true);
				startActivity(i);
				dialog.cancel();
			}
		});
		btnlearn.setTypeface(App_font.getRobot(getApplicationContext()));
		btnquiz.setTypeface(App_font.getRobot(getApplicationContext()));
		dialog.show();
		// The window is sized after show(), so the dialog wraps its content.
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GridView gridview = (GridView) findViewById(R.id.gridview);

		// getLevel replaces menus and Score with new list objects. The adapter from onCreate would
		// still point at the old lists, so a new adapter is attached each time.
		setupGridMenu();
		GridAdapter mAdapter = new GridAdapter(this, menus, Score);
		gridview.setAdapter(mAdapter);

		// Re-syncs the switch with the preference. Since the listener is already attached, a
		// change here also starts or stops the service.
		if (!preferences.getbool(getApplicationContext(), "sound")) {
			sound.setChecked(true);
		} else {
			sound.setChecked(false);
		}
	}

	/**
	 * Loads the levels for category_id from dbHelper. For each level it reads the "timer" and
	 * "classic" score rows from ScoreDB, inserts a row with score 0 when one is missing, and adds
	 * one ScoreDetails per level.
	 */
	public void getLevel() {
		dbHelper.open();
		// Fresh lists on each call keep repeated resumes from piling up entries.
		menus = new ArrayList<LevelDetail>();
		Score = new ArrayList<ScoreDetails>();
		menus.addAll(dbHelper.getLevelList(category_id));
		dbHelper.close();
		ScoreDB objScoreDB = new ScoreDB(getApplicationContext());
		objScoreDB.open();
		int timer_score, classic;

		for (int i = 0; i < menus.size(); i++) {
			Cursor cursor = objScoreDB.getColsById(category_id,
					menus.get(i).level_id, "timer");

			// With no stored row, a score-0 row is inserted so later reads find one. For example,
			// a new level gets two rows and ScoreDetails(i, 0, 0, flag).
			if (cursor.getCount() == 0) {
				objScoreDB.insertmaster(category_id,
						((menus.get(i)).level_id), 0, "timer");
				timer_score = 0;
			} else {
				cursor.moveToFirst();
				timer_score = cursor.getInt(cursor.getColumnIndex("score"));
			}
			cursor.close();

			Cursor cursor1 = objScoreDB.getColsById(category_id,
					menus.get(i).level_id, "classic");

			if (cursor1.getCount() == 0) {
				objScoreDB.insertmaster(category_id,
						((menus.get(i)).level_id), 0, "classic");
				classic = 0;
			} else {
				cursor1.moveToFirst();
				classic = cursor1.getInt(cursor1.getColumnIndex("score"));
			}
			cursor1.close();
			// The first argument is the list index i, not level_id, so Score lines up with menus
			// by position.
			Score.add(new ScoreDetails(i, classic, timer_score, flag));
		}
		objScoreDB.close();

	}

	private void setupGridMenu() {
		menus = new ArrayList<LevelDetail>();
		getLevel();
	}

	/**
	 * Finishes directly without calling the superclass.
	 */
	@Override
	public void onBackPressed() {
		click = true;
		finish();
	}
}

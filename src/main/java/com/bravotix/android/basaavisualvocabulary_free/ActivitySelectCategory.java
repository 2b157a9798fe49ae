/*
 * Lists the word categories from dbHelper in a ListView through CategoryAdapter, and puts a switch
 * in the action bar that starts or stops the Myapplication service. The switch state is kept under
 * the "sound" preference with inverted meaning: false means the switch is on and the service
 * should run. onCreateOptionsMenu and onResume both set the switch from that preference. onPause
 * and onDestroy stop the service, and onResume starts it again when the preference allows.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import module.ActivityBase;
import module.Adapter.CategoryAdapter;
import module.Preferences;
import module.bean.CategoryDetail;

public class ActivitySelectCategory extends ActivityBase {
	@Override
	public void onBackPressed() {
		// Setting click to true before leaving makes the following onPause skip its direct
		// Myapplication.onPause call.
		click = true;
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			click = true;
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Being public and static, this flag is shared by every instance and can be changed from
	 * outside. onPause always sets it back to true, so a false value only affects the next pause.
	 */
	public static boolean click = true;
	SwitchCompat switchc;
	/**
	 * getCategory fills this once in onCreate, and the adapter is built on this same list object.
	 */
	List<CategoryDetail> listItem = new ArrayList<CategoryDetail>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(getBaseContext(), Myapplication.class));
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Preferences preferences = new Preferences();
		// switchc is only assigned in onCreateOptionsMenu, so it can still be null on the first
		// resume, which then starts the service without it.
		if (switchc != null) {
			// The check is inverted: a stored false means the switch is on and the service runs.
			if (!preferences.getbool(getApplicationContext(), "sound")) {
				switchc.setChecked(true);
				startService(new Intent(getBaseContext(),
						Myapplication.class));
			} else {
				switchc.setChecked(false);
			}
		} else if (!preferences.getbool(getApplicationContext(), "sound")) {
			startService(new Intent(getBaseContext(), Myapplication.class));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A false click flag only adds the direct onPause call on a new Myapplication object. The
		// stopService below runs on every pause either way.
		if (!click) {
			Myapplication app = new Myapplication();
			app.onPause();
		}
		stopService(new Intent(getBaseContext(), Myapplication.class));
		click = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		MenuItem item = menu.findItem(R.id.myswitch);
		// The switch sits inside the inflated R.layout.switchrel action view, so it must be looked
		// up through that view rather than the activity's own layout.
		item.setActionView(R.layout.switchrel);
		View actionView = item.getActionView();
		switchc = (SwitchCompat) actionView.findViewById(R.id.switchForActionBar);
		Preferences preferences = new Preferences();

		// The switch is set before its listener is attached, so this first sync neither writes the
		// preference nor starts or stops the service.
		if (!preferences.getbool(getApplicationContext(), "sound")) {
			switchc.setChecked(true);
		} else {
			switchc.setChecked(false);
		}

		// Each toggle stores the inverted preference and starts or stops the service at once.
		switchc
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Preferences preferences = new Preferences();
						if (isChecked) {
							preferences.setbool(getApplicationContext(), false,
									"sound");
							startService(new Intent(getBaseContext(),
									Myapplication.class));
						} else {

							preferences.setbool(getApplicationContext(), true,
									"sound");
							stopService(new Intent(getBaseContext(),
									Myapplication.class));
						}
					}
				});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		adsinit();
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setTitle("Select Category"); // change title

		ListView lv = (ListView) findViewById(R.id.lst_category);
		// The list is filled before the adapter is created and attached, so the first layout
		// already shows every category.
		getCategory();
		CategoryAdapter adapter = new CategoryAdapter(this, listItem);
		lv.setAdapter(adapter);
	}

	/**
	 * Opens dbHelper, appends all categories and closes it. Because it appends, a second call
	 * would duplicate every entry.
	 */
	public void getCategory() {
		dbHelper.open();
		listItem.addAll(dbHelper.getCategoryList());
		dbHelper.close();
		Log.e("Catergory Size", listItem.size() + "SI");
	}
}

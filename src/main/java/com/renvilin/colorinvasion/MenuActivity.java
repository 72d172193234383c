package com.renvilin.colorinvasion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The launcher: one button a level from 25 to 50, those up to the highest level reached
 * ("levelss" in the "levels" preferences) enabled. A click opens MainActivity1 at that level.
 */
public class MenuActivity extends Activity {
	Button[] botones = new Button[26];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for(int i = 0 ; i< botones.length;i++){
			final int level = 25+i;
			botones[i] = new Button(this);
			botones[i].setText(String.valueOf(level));
			botones[i].setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent myIntent = new Intent(MenuActivity.this, MainActivity1.class);
					myIntent.putExtra("level", level);
					startActivity(myIntent);
				}});
			list.addView(botones[i]);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	// Runs again when a level returns here, so the buttons follow the progress it saved.
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences levelsInfo = getSharedPreferences("levels", Context.MODE_PRIVATE);
		if(!levelsInfo.contains("levelss")){
			levelsInfo.edit().putInt("levelss", 25).commit();
		}
		int reached = levelsInfo.getInt("levelss", 25);
		for(int i = 0 ; i< botones.length;i++){
			botones[i].setEnabled(25+i <= reached);
		}
	}
}

package com.renvilin.colorinvasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	@Before
	public void mediaExists() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static MainActivity1 open(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class).putExtra("level", level);
		return Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
	}

	static List<String> texts(MainActivity1 a) {
		List<String> texts = new ArrayList<>();
		ViewGroup rl = a.findViewById(R.id.Relative);
		for (int i = 0; i < rl.getChildCount(); i++) {
			View v = rl.getChildAt(i);
			if (v instanceof TextView) {
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}

	/** Covers the board with one move: every cell outside the region takes a colour it has not. */
	static void win(MainActivity1 a) {
		int pick = (a.getIndice(a.ultimoColor) + 1) % 7;
		for (Posicion[] row : a.tablero) {
			for (Posicion cell : row) {
				if (cell.jugada == 0) {
					cell.color = a.colores[pick];
				}
			}
		}
		a.jugador1[pick].performClick();
	}

	/** Presses a button of the dialog shown last, and lets the main looper hand the press on. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensLevel() {
		MainActivity1 a = open(25);
		assertTrue(texts(a).contains("LEVEL 25"));
		assertTrue(texts(a).contains("0/13"));
		assertEquals(16, a.botones.length);
		assertEquals(16, a.botones[0].length);
		assertEquals(7, a.jugador1.length);
		int corner = a.getIndice(a.tablero[0][0].color);
		for (int i = 0; i < 7; i++) {
			assertEquals(i != corner, a.jugador1[i].isClickable());
		}
	}

	@Test
	public void opensLastLevelWithClock() {
		MainActivity1 a = open(50);
		assertEquals(20, a.botones.length);
		assertEquals(20, a.botones[0].length);
		assertTrue(texts(a).contains("60"));
	}
}

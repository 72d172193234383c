/*
 * Drives the level screen under Robolectric. Each test opens MainActivity1 with a level extra,
 * reshapes tablero through the helpers below, then clicks a jugador1 button, the back key or a
 * dialog button. It then reads the board, the texts on R.id.Relative, the "levels" and "music"
 * preferences, the latest AlertDialog and the next started intent. Dialog presses, ad loads and
 * clock ticks only run when the main looper is idled, which press, passSeconds and the ad test do.
 * Preferences are written before open() so the activity sees them.
 */
package com.renvilin.colorinvasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
	@Before
	public void mediaExists() {
		// Every media source gets a 100 ms length and no preparation delay, so any sound the
		// activity loads is known to the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Opens a level as the menu does, with the extra "level" alone. */
	static MainActivity1 open(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class).putExtra("level", level);
		// setup() takes the activity through create, start and resume, so the board, the dialogs
		// and any clock are live on return.
		return Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
	}

	/**
	 * Only direct children of R.id.Relative are searched, and isInstance also accepts subclasses,
	 * so asking for TextView also returns Buttons.
	 */
	static <T extends View> List<T> views(MainActivity1 a, Class<T> type) {
		List<T> views = new ArrayList<>();
		ViewGroup rl = a.findViewById(R.id.Relative);
		for (int i = 0; i < rl.getChildCount(); i++) {
			if (type.isInstance(rl.getChildAt(i))) {
				views.add(type.cast(rl.getChildAt(i)));
			}
		}
		return views;
	}

	static List<String> texts(MainActivity1 a) {
		List<String> texts = new ArrayList<>();
		for (TextView v : views(a, TextView.class)) {
			texts.add(v.getText().toString());
		}
		return texts;
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** A board of palette colour fill but for the corner, which keeps its colour and alone is owned. */
	static void plain(MainActivity1 a, int fill) {
		// Every cell is first reset to colores[fill] with jugada 0, and then the corner is
		// restored, so the region is that single cell; puntuaciones[0] is set to 1 to agree with
		// it.
		for (Posicion[] row : a.tablero) {
			for (Posicion cell : row) {
				cell.jugada = 0;
				cell.color = a.colores[fill];
			}
		}
		a.tablero[0][0].jugada = 1;
		a.tablero[0][0].color = a.ultimoColor;
		a.puntuaciones[0] = 1;
	}

	/** Covers the board with one move: every cell outside the region takes a colour it has not. */
	static void win(MainActivity1 a) {
		// Adding 1 modulo 7 always gives an index other than the region's: with ultimoColor at
		// index 6, pick is 0.
		int pick = (a.getIndice(a.ultimoColor) + 1) % 7;
		for (Posicion[] row : a.tablero) {
			for (Posicion cell : row) {
				if (cell.jugada == 0) {
					cell.color = a.colores[pick];
				}
			}
		}
		// Every unclaimed cell now has the picked colour and touches the region through cells of
		// that colour, so this one click claims the whole board.
		a.jugador1[pick].performClick();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses a button of the dialog shown last, and lets the main looper hand the press on. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// The looper is idled so that whatever the click posts, such as starting a level or
		// finishing, has run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int startedLevel(Activity a) {
		// The intent is taken and removed, so two calls check two different starts. A missing
		// extra reads as 0.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), intent.getComponent().getClassName());
		return intent.getIntExtra("level", 0);
	}

	static void passSeconds(int seconds) {
		// idleFor moves the looper clock forward and runs every task due in that time, which is
		// what drives the countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void opensLevel() {
		MainActivity1 a = open(25);
		assertTrue(texts(a).contains("LEVEL 25"));
		assertTrue(texts(a).contains("0/13"));
		assertEquals(16, a.botones.length);
		assertEquals(16, a.botones[0].length);
		assertEquals(7, a.jugador1.length);
		// Only the button of the corner's own colour is unclickable, and only its equis1 mark is
		// shown.
		int corner = a.getIndice(a.tablero[0][0].color);
		for (int i = 0; i < 7; i++) {
			assertEquals(i != corner, a.jugador1[i].isClickable());
		}
		assertEquals(View.VISIBLE, a.equis1[corner].getVisibility());
		// Exactly one ImageButton is a direct child; the restart test relies on this when it uses
		// get(0).
		assertEquals(1, views(a, ImageButton.class).size());
	}

	@Test
	public void paintClaimsTheJoinedCellsOfTheNewColour() {
		MainActivity1 a = open(25);
		int last = a.getIndice(a.ultimoColor);
		int pick = (last + 1) % 7;
		// The fill is two indices past the corner's colour and pick is one past it, so the three
		// colours differ.
		plain(a, (last + 2) % 7);
		// (1,1) joins through (0,1); (3,3) has the colour but touches no claimed cell.
		for (int[] cell : new int[][] {{0, 1}, {0, 2}, {1, 1}, {3, 3}}) {
			a.tablero[cell[0]][cell[1]].color = a.colores[pick];
		}
		a.jugador1[pick].performClick();
		// Score 4 is the corner plus (0,1), (0,2) and (1,1). (3,3) stays unclaimed because no
		// claimed cell touches it, and (1,0) still has the fill colour.
		assertEquals(4, a.puntuaciones[0]);
		assertEquals(1, a.tablero[1][1].jugada);
		assertEquals(0, a.tablero[3][3].jugada);
		assertEquals(0, a.tablero[1][0].jugada);
		assertEquals(a.colores[pick], a.tablero[0][0].color);
		assertTrue(texts(a).contains("1/13"));
		assertEquals(View.VISIBLE, a.equis1[pick].getVisibility());
		assertEquals(View.INVISIBLE, a.equis1[last].getVisibility());
		assertFalse(a.jugador1[pick].isClickable());
		assertTrue(a.jugador1[last].isClickable());
		// No "music" preference is stored here, and the move starts mp playing.
		assertTrue(a.mp.isPlaying());
	}

	@Test
	public void paintIsSilentWhenMusicIsOff() {
		// A stored 0 silences moves, while the counter still advances.
		prefs("music").edit().putInt("music", 0).commit();
		MainActivity1 a = open(25);
		a.jugador1[(a.getIndice(a.ultimoColor) + 1) % 7].performClick();
		assertTrue(texts(a).contains("1/13"));
		assertFalse(a.mp.isPlaying());
	}

	@Test
	public void coveringTheBoardOnTheLastMoveWinsAndSavesProgress() {
		prefs("levels").edit().putInt("levelss", 25).commit();
		MainActivity1 a = open(25);
		// With 12 moves counted, the next click is the thirteenth, which is the last one the 0/13
		// counter allows.
		a.movements = 12;
		win(a);
		assertEquals("You have finished this level!", message());
		// Progress is saved before any button is pressed: levelss goes from 25 to 26.
		assertEquals(26, prefs("levels").getInt("levelss", 0));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(26, startedLevel(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void replayingAnEarlierLevelKeepsTheProgress() {
		// levelss is already 27, so winning level 25 must not lower it to 26.
		prefs("levels").edit().putInt("levelss", 27).commit();
		win(open(25));
		assertEquals("You have finished this level!", message());
		assertEquals(27, prefs("levels").getInt("levelss", 0));
	}

	@Test
	public void winningTheLastLevelEndsTheGameAndStopsTheClock() {
		prefs("levels").edit().putInt("levelss", 50).commit();
		MainActivity1 a = open(50);
		// Level 50 has a 20 by 20 grid and a clock that starts at 60.
		assertEquals(20, a.botones.length);
		assertEquals(20, a.botones[0].length);
		assertTrue(texts(a).contains("60"));
		win(a);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Levels completed!", shadowOf(dialog).getTitle().toString());
		assertEquals("Menu", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// No level follows 50, so the positive button is hidden and only Menu remains.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals(50, prefs("levels").getInt("levelss", 0));
		passSeconds(61);
		// The win dialog is still the latest after 61 seconds, so winning stopped the clock before
		// it could raise a loss.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theLastMoveWithoutAFullBoardLoses() {
		MainActivity1 a = open(25);
		int last = a.getIndice(a.ultimoColor);
		plain(a, (last + 2) % 7);
		a.movements = 12;
		// Only the corner has the new colour, so the thirteenth move ends with the board
		// uncovered.
		a.jugador1[(last + 1) % 7].performClick();
		assertEquals("You have used every movement", message());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// The dismissed dialog is still the latest, so its positive button can be pressed next; it
		// restarts level 25.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(25, startedLevel(a));
	}

	@Test
	public void theClockCountsDownFrom36AndLosesAtTheEnd() {
		// Level 35 shows no 60, which places the start of timed levels at 36.
		assertFalse(texts(open(35)).contains("60"));
		MainActivity1 a = open(36);
		assertTrue(texts(a).contains("60"));
		passSeconds(2);
		assertTrue(texts(a).contains("58"));
		passSeconds(59);
		// After 61 seconds in all, the clock shows 0 and the loss dialog is up; its positive
		// button restarts level 36.
		assertTrue(texts(a).contains("0"));
		assertEquals("Time completed. You have lost.", message());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(36, startedLevel(a));
	}

	@Test
	public void restartReopensTheLevelAndStopsTheClock() {
		MainActivity1 a = open(36);
		views(a, ImageButton.class).get(0).performClick();
		assertEquals(36, startedLevel(a));
		assertTrue(a.isFinishing());
		passSeconds(61);
		// No dialog ever appears, so restarting stopped the clock.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksBeforeLeavingAndStopsTheClock() {
		MainActivity1 a = open(25);
		a.onBackPressed();
		assertEquals("Are you sure you want to exit?", message());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		MainActivity1 timed = open(36);
		timed.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(timed.isFinishing());
		passSeconds(61);
		// Leaving the timed level raises no time-out dialog later, because the exit dialog stays
		// the latest.
		assertEquals("Are you sure you want to exit?", message());
	}

	@Test
	public void aLevelRequestsTheBannerAndShowsAnInterstitialOnceLoaded() {
		MainActivity1 a = open(25);
		assertTrue(logged("banner requested"));
		a.displayInterstitial();
		assertFalse(logged("interstitial shown"));
		// InterstitialAd.loadAd posts its completion to the main looper, so nothing is shown until
		// idle() runs it. show() uses the ad up, which leaves isLoaded false.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("interstitial shown"));
		assertFalse(a.interstitialAd.isLoaded());
	}

	/**
	 * Matches whole messages logged under the "Ads" tag by AdView and InterstitialAd.
	 */
	static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}
}

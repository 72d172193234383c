/*
 * Checks the level menu against the "levels" preferences. Each test launches MenuActivity with the
 * package's launch intent, clicks entries of botones and reads the started intent through
 * MainActivity1Test.startedLevel. The last test carries a real win in MainActivity1 back to the
 * menu. It pauses and resumes the menu so the enabled buttons are worked out again from the saved
 * progress.
 */
package com.renvilin.colorinvasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	@Before
	public void mediaExists() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Starts the app as Android's launcher does. */
	static ActivityController<MenuActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MenuActivity.class, launcher).setup();
	}

	static int levelOpened(MenuActivity menu, int index) {
		menu.botones[index].performClick();
		return MainActivity1Test.startedLevel(menu);
	}

	@Test
	public void firstRunOffersLevel25Only() {
		MenuActivity menu = launch().get();
		// With nothing stored, onResume writes 25, so only index 0 is enabled.
		assertTrue(menu.botones[0].isEnabled());
		assertFalse(menu.botones[1].isEnabled());
		assertEquals(25, levelOpened(menu, 0));
	}

	@Test
	public void offersLevelsUpToTheHighestReached() {
		MainActivity1Test.prefs("levels").edit().putInt("levelss", 27).commit();
		MenuActivity menu = launch().get();
		// With levelss at 27, indices 0 to 2 (levels 25 to 27) are enabled and the other 23 are
		// not.
		for (int i = 0; i < 26; i++) {
			assertEquals(25 + i <= 27, menu.botones[i].isEnabled());
		}
	}

	@Test
	public void winningALevelOpensTheNext() {
		ActivityController<MenuActivity> menu = launch();
		menu.get().botones[0].performClick();
		Intent level = shadowOf(menu.get()).getNextStartedActivity();
		MainActivity1 game = Robolectric.buildActivity(MainActivity1.class, level).setup().get();
		MainActivity1Test.win(game);
		// Pressing Menu finishes the level without opening another.
		MainActivity1Test.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
		// pause().resume() runs onResume again; it reads levelss, now 26, and enables index 1.
		menu.pause().resume();
		assertTrue(menu.get().botones[1].isEnabled());
		assertEquals(26, levelOpened(menu.get(), 1));
	}
}

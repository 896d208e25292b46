/*
 * Runs AppRater through MenuActivity launches under Robolectric. The shared "apprater" preferences
 * are back-dated so the day threshold is met without waiting.
 */
package kids.abc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("apprater", Context.MODE_PRIVATE);

	private MenuActivity menu;

	private AlertDialog launch() {
		// Resetting first makes getLatestAlertDialog give null when this launch showed no dialog,
		// rather than an earlier one.
		ShadowAlertDialog.reset();
		menu = Robolectric.setupActivity(MenuActivity.class);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Launches seven times, the first launch dated four days back, and returns the prompt. */
	private AlertDialog reachThresholds() {
		launch();
		// Back-dated only after the first launch, because that launch writes the current time.
		// Four days is more than the three required.
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		// Launches two to six stay below the seven needed, so none of them prompts.
		for (int i = 2; i <= 6; i++)
			assertNull(launch());
		return launch();
	}

	private void tap(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		// Runs work posted to the main looper so that the click handler's effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptsOnlyWhenLaunchesAndDaysAreReached() {
		// All seven launches fall within moments of each other, so the seventh meets the count but
		// fails the day check.
		for (int i = 1; i <= 7; i++)
			assertNull(launch());
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		AlertDialog prompt = launch();
		assertEquals(menu.getString(R.string.plsrate), shadowOf(prompt).getTitle().toString());
	}

	@Test
	public void rateOpensStorePageAndPromptsNoMore() {
		tap(reachThresholds(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=kids.abc.game",
				shadowOf(menu).getNextStartedActivity().getDataString());
		// After Rate, the stored flag makes an eighth launch return before counting.
		assertNull(launch());
	}

	@Test
	public void remindStartsTheCountAgain() {
		tap(reachThresholds(), AlertDialog.BUTTON_NEGATIVE);
		// Remind cleared the file, so a fresh seven launches and four days are needed and give a
		// new prompt.
		assertNotNull(reachThresholds());
	}
}

/*
 * Opens SplashActivity and checks that its title and summary show text in the app's font loaded
 * from assets. It then waits for it to finish, and opens the menu from the intent it started.
 */
package kids.abc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsTitleInAppFontThenOpensMenu() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Typeface font = Typeface.createFromAsset(splash.getAssets(), "fonts/relay-black.ttf");
		for (int id : new int[] { R.id.textViewTitle, R.id.textViewSummary }) {
			TextView view = splash.findViewById(id);
			assertTrue(view.getText().length() > 0);
			// Compared with a typeface made from the same asset file.
			assertEquals(font, view.getTypeface());
		}

		// Waits in real time, up to 50 sleeps of 100 ms, checking after each whether the splash
		// has finished.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

		// Building the menu from the splash's own intent shows that it opens with the mode buttons
		// visible.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		assertTrue(menu.findViewById(R.id.buttonKidsMode).isShown());
	}
}

/*
 * Checks MenuActivity's buttons under Robolectric. It covers which activity each mode starts and
 * with what extra, and the stored sound switch and its icon. It also covers the rate and more-apps
 * buttons and the Back key's hiding of the ad bubble.
 */
package kids.abc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up menu.
	 */
	private MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click yields only its own.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void modeButtonsStartTheirGames() {
		Intent kids = click(R.id.buttonKidsMode);
		assertEquals(GameActivity.class.getName(), kids.getComponent().getClassName());
		assertEquals("KidsMode", kids.getStringExtra("GameMode"));
		Intent classic = click(R.id.buttonClassicMode);
		assertEquals(GameActivity.class.getName(), classic.getComponent().getClassName());
		assertEquals("ClassicMode", classic.getStringExtra("GameMode"));
		Intent dual = click(R.id.buttonDualMode);
		assertEquals(DualGameActivity.class.getName(), dual.getComponent().getClassName());
		// The dual mode intent carries no GameMode extra, unlike the two single-player modes.
		assertNull(dual.getExtras());
	}

	@Test
	public void soundSwitchFlipsIconAndIsStored() {
		assertEquals(R.drawable.sound, icon(menu));
		click(R.id.imageViewMediaMenu);
		assertEquals(R.drawable.mute, icon(menu));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu)
				.getBoolean("MediaStatusKey", true));
		// A new menu reads the stored setting and opens with the mute icon.
		assertEquals(R.drawable.mute, icon(Robolectric.setupActivity(MenuActivity.class)));
		click(R.id.imageViewMediaMenu);
		assertEquals(R.drawable.sound, icon(menu));
	}

	private static int icon(MenuActivity menu) {
		ImageView view = menu.findViewById(R.id.imageViewMediaMenu);
		// getCreatedFromResId tells which drawable resource the icon was loaded from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rateOpensStorePageAndMoreShowsBubble() {
		Intent rate = click(R.id.img_rateapp);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=kids.abc.game", rate.getDataString());

		// The menu shows the bubble on start, so it is hidden first to see the more-apps button
		// show it.
		menu.appnext.hideBubble();
		click(R.id.img_moreapp);
		assertTrue(menu.appnext.isBubbleVisible());
	}

	@Test
	public void backHidesBubbleFirstThenLeaves() {
		assertTrue(menu.appnext.isBubbleVisible());
		menu.onBackPressed();
		// The first Back only hides the bubble; the second finishes the menu.
		assertFalse(menu.appnext.isBubbleVisible());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}

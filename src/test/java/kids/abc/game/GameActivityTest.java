/*
 * Opens GameActivity in kids or classic mode through the menu's buttons and plays it under
 * Robolectric. ShadowMediaPlayer and the shadow of the game's SoundPool observe music and effects.
 * answer taps the right or wrong letter, and resultShown tells when the result panel has replaced
 * the game panel. The tests cover scoring, the classic countdown, stored best scores per mode, the
 * sound switch, replay and back to menu, and sharing as text or as an image file.
 */
package kids.abc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void giveMediaInfo() {
		// Gives every media source a 1000 ms duration with no preparation delay, so the shadow
		// player has information for whatever the game loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
	}

	/** Opens the game from the menu's button, with the sound switched off there first if asked. */
	private void open(int modeButton, boolean soundOff) {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		if (soundOff)
			menu.findViewById(R.id.imageViewMediaMenu).performClick();
		menu.findViewById(modeButton).performClick();
		controller = Robolectric.buildActivity(GameActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		game = controller.get();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Taps the button with the letter after the banner's, or the other one. */
	private void answer(boolean right) {
		String next = String.valueOf((char) (text(R.id.textViewBanner).charAt(0) + 1));
		boolean leftHoldsIt = text(R.id.buttonLeft).equals(next);
		// Exactly one of the two buttons must hold the next letter, and the two must differ;
		// otherwise the choice below would be meaningless.
		assertTrue(leftHoldsIt || text(R.id.buttonRight).equals(next));
		assertNotEquals(text(R.id.buttonLeft), text(R.id.buttonRight));
		game.findViewById(leftHoldsIt == right ? R.id.buttonLeft : R.id.buttonRight).performClick();
		// Lets updates that the click posted run before the caller checks the screen.
		idle(100);
	}

	private boolean resultShown() {
		return game.findViewById(R.id.panelResult).getVisibility() == View.VISIBLE
				&& game.findViewById(R.id.panelGame).getVisibility() == View.GONE;
	}

	@Test
	public void kidsModeScoresRightAnswersAndEndsOnWrongOne() {
		open(R.id.buttonKidsMode, false);
		// Reaches the private soundPool by reflection and reports sfx_point as loaded to its
		// shadow.
		SoundPool sounds = ReflectionHelpers.getField(game, "soundPool");
		shadowOf(sounds).notifyResourceLoaded(R.raw.sfx_point, true);
		// Kids mode has no countdown, so the bar is hidden.
		assertEquals(View.GONE, game.findViewById(R.id.progressBarCountdown).getVisibility());
		assertFalse(resultShown());

		answer(true);
		answer(true);
		assertEquals("2", text(R.id.socre_count));
		assertFalse(resultShown());
		// With no clock in kids mode, five idle seconds do not end the game.
		idle(5000);
		assertFalse(resultShown());

		answer(false);
		assertTrue(resultShown());
		assertEquals("2", text(R.id.textViewScore));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sfx_end));
		// Ending here plays sfx_end, while sfx_new is not played in this run.
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.sfx_new));
	}

	@Test
	public void kidsMusicPlaysWithSoundOnAndFollowsPauseAndResume() {
		open(R.id.buttonKidsMode, false);
		assertTrue(game.mPlayer.isPlaying());
		controller.pause();
		assertFalse(game.mPlayer.isPlaying());
		controller.resume();
		assertTrue(game.mPlayer.isPlaying());

		open(R.id.buttonKidsMode, true);
		// With sound stored off, the music stays silent on opening and across pause and resume.
		assertFalse(game.mPlayer.isPlaying());
		controller.pause().resume();
		assertFalse(game.mPlayer.isPlaying());
		controller.pause().stop().destroy();
		// Destroying the activity leaves the player in END, the state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mPlayer).getState());
	}

	@Test
	public void soundSwitchOnGameScreenFlipsIconStoresAndPausesMusic() {
		open(R.id.buttonKidsMode, false);
		ImageView media = game.findViewById(R.id.imageViewMediaGame);
		media.performClick();
		assertEquals(R.drawable.mute, shadowOf(media.getDrawable()).getCreatedFromResId());
		// The switch writes MediaStatusKey to the default preferences, which the menu also reads.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("MediaStatusKey", true));
		assertFalse(game.mPlayer.isPlaying());
		media.performClick();
		assertEquals(R.drawable.sound, shadowOf(media.getDrawable()).getCreatedFromResId());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("MediaStatusKey", false));
		assertTrue(game.mPlayer.isPlaying());
	}

	@Test
	public void classicModeCountsDownAfterRightAnswerAndChangesColours() {
		open(R.id.buttonClassicMode, false);
		List<Integer> colours = new ArrayList<>();
		for (int i = 0; i < 20; i++)
			colours.add(game.getResources().getColor(R.color.background_1 + i));
		ProgressBar bar = game.findViewById(R.id.progressBarCountdown);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(colours.contains(background()));

		answer(true);
		assertTrue(colours.contains(background()));
		// After a right answer the bar is counting down. It is part-way at 500 ms, and the game
		// has ended with score 1 by 1200 ms.
		idle(500);
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < 100);
		assertFalse(resultShown());
		idle(700);
		assertTrue(resultShown());
		assertEquals("1", text(R.id.textViewScore));
	}

	private int background() {
		return ((ColorDrawable) game.findViewById(R.id.gameScreen).getBackground()).getColor();
	}

	@Test
	public void bestScoreIsKeptPerModeAndOnlyRaised() {
		open(R.id.buttonKidsMode, false);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		answer(true);
		answer(false);
		assertEquals("1", text(R.id.textViewBest));
		assertEquals(1, prefs.getInt("BestKidsModeKey", 0));

		open(R.id.buttonKidsMode, false);
		answer(false);
		assertEquals("0", text(R.id.textViewScore));
		// A lower score leaves the stored best at 1.
		assertEquals("1", text(R.id.textViewBest));
		assertEquals(1, prefs.getInt("BestKidsModeKey", 0));

		open(R.id.buttonClassicMode, false);
		answer(true);
		answer(true);
		answer(false);
		assertEquals("2", text(R.id.textViewBest));
		assertEquals(2, prefs.getInt("BestClassicModeKey", 0));
		// Classic mode keeps its own key, so its best of 2 leaves kids mode's best of 1 untouched.
		assertEquals(1, prefs.getInt("BestKidsModeKey", 0));
	}

	@Test
	public void replayStartsAtZeroAndBackToMenuStopsMusicAndLeaves() {
		open(R.id.buttonKidsMode, false);
		answer(true);
		answer(false);
		game.findViewById(R.id.buttonReplay).performClick();
		assertFalse(resultShown());
		// Replay resets the score to 0 and returns to the game panel.
		assertEquals("0", text(R.id.socre_count));

		answer(false);
		game.findViewById(R.id.buttonBacktoMenu).performClick();
		// The first tap on back to menu leaves the music playing and the activity open.
		assertTrue(game.mPlayer.isPlaying());
		assertFalse(game.isFinishing());
		game.findViewById(R.id.buttonBacktoMenu).performClick();
		// Only the second tap stops the music and finishes the activity.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mPlayer).getState());
		assertTrue(game.isFinishing());
	}

	@Test
	public void shareSendsScoreTextAndResultImage() throws Exception {
		open(R.id.buttonClassicMode, false);
		answer(true);
		answer(false);
		shadowOf(Looper.getMainLooper()).idle();
		Button share = game.findViewById(R.id.buttonShare);
		// A long tap is not handled until a short tap has been made. The short tap shows the hint
		// toast, and after it the long tap is handled.
		assertFalse(share.performLongClick());
		share.performClick();
		assertEquals("For Share Score Long Tap Button", ShadowToast.getTextOfLatestToast());
		assertTrue(share.performLongClick());

		game.onContextItemSelected(new RoboMenuItem(R.id.menu_sharetext_Intent));
		// The started intent is a chooser, which carries the actual send intent as EXTRA_INTENT.
		Intent text = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(" 1 pts"));

		File blocker = new File(Environment.getExternalStorageDirectory(), game.getString(R.string.app_name));
		// A plain file with the app's name blocks creating the folder of that name, so saving the
		// image fails: no activity starts and a toast is shown.
		assertTrue(blocker.createNewFile());
		game.onContextItemSelected(new RoboMenuItem(R.id.menu_shareimage_Intent));
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
		assertTrue(blocker.delete());

		game.onContextItemSelected(new RoboMenuItem(R.id.menu_shareimage_Intent));
		Intent image = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, image.getAction());
		Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", uri.getScheme());
		File file = new File(uri.getPath());
		assertEquals(game.getString(R.string.app_name), file.getParentFile().getName());
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// A PNG file begins with one byte followed by the letters "PNG", so bytes 1 to 3 confirm
		// the shared file is a PNG image.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
	}
}

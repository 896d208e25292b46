/*
 * Opens DualGameActivity through the menu's dual button and plays both sides under Robolectric's
 * paused main looper, advancing time with idleFor. A round shows one letter on both banners, and
 * each player has two buttons, one of which holds the next letter. The tests check scoring,
 * instant loss on a wrong tap, and the outcome when the clock runs out. They also check the
 * two-second lockout after a round, the MENU button's bubble handling and the clock's pause and
 * resume.
 */
package kids.abc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DualGameActivityTest {

	private ActivityController<DualGameActivity> controller;
	private DualGameActivity dual;

	@Before
	public void openFromMenu() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.buttonDualMode).performClick();
		// Built from the intent the menu actually started, so the activity gets whatever extras
		// the menu puts in.
		controller = Robolectric.buildActivity(DualGameActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		dual = controller.get();
	}

	private String text(int id) {
		return ((TextView) dual.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		dual.findViewById(id).performClick();
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Player 1's or player 2's button with the letter after the banner's, or the other one. */
	private int button(int player, boolean right) {
		int banner = player == 1 ? R.id.textViewBannerPlayer1 : R.id.textViewBannerPlayer2;
		int left = player == 1 ? R.id.buttonLeftPlayer1 : R.id.buttonLeftPlayer2;
		int other = player == 1 ? R.id.buttonRightPlayer1 : R.id.buttonRightPlayer2;
		// The right answer is the banner's letter plus one. For example, banner "C" gives "D".
		String next = String.valueOf((char) (text(banner).charAt(0) + 1));
		// Picks left when whether left holds the next letter matches the wanted outcome. For
		// example, if left holds "D" and a wrong tap is wanted, false != true, so the other button
		// is chosen.
		return text(left).equals(next) == right ? left : other;
	}

	private void assertBetweenRounds(String banner1, String banner2, String record1, String record2) {
		assertEquals(banner1, text(R.id.textViewBannerPlayer1));
		assertEquals(banner2, text(R.id.textViewBannerPlayer2));
		assertEquals(record1, text(R.id.textViewRecordPlayer1));
		assertEquals(record2, text(R.id.textViewRecordPlayer2));
		for (int id : new int[] { R.id.buttonLeftPlayer1, R.id.buttonLeftPlayer2 })
			assertEquals("FIGHT", text(id));
		for (int id : new int[] { R.id.buttonRightPlayer1, R.id.buttonRightPlayer2 })
			assertEquals("MENU", text(id));
	}

	private boolean roundRunning() {
		// During a round the banners hold a single letter; between rounds they hold longer text
		// such as "+A", "WIN" or "DRAW".
		return text(R.id.textViewBannerPlayer1).length() == 1;
	}

	@Test
	public void opensWithFightAndMenu() {
		assertBetweenRounds("+A", "+A", "0 vs 0", "0 vs 0");
	}

	@Test
	public void fightStartsARoundWithTheSameLetterForBoth() {
		// Player 2's left button reads FIGHT between rounds, so either player can start the round.
		tap(R.id.buttonLeftPlayer2);
		assertTrue(roundRunning());
		assertEquals(text(R.id.textViewBannerPlayer1), text(R.id.textViewBannerPlayer2));
		String next = String.valueOf((char) (text(R.id.textViewBannerPlayer1).charAt(0) + 1));
		assertEquals(next, text(button(1, true)));
		assertEquals(next, text(button(2, true)));
		assertFalse(text(R.id.buttonLeftPlayer1).equals(text(R.id.buttonRightPlayer1)));

		ProgressBar bar = dual.findViewById(R.id.progressBarCountdownDual);
		// Four seconds in, the bar is part-way and the round is still going.
		idle(4000);
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < 100);
		assertTrue(roundRunning());
	}

	@Test
	public void rightTapScoresAndWrongTapLosesAtOnce() {
		tap(R.id.buttonLeftPlayer1);
		tap(button(1, true));
		// Each record is written from its own player's side, so player 1's point reads "1 vs 0"
		// for player 1 and "0 vs 1" for player 2.
		assertEquals("1 vs 0", text(R.id.textViewRecordPlayer1));
		assertEquals("0 vs 1", text(R.id.textViewRecordPlayer2));
		assertTrue(roundRunning());

		tap(button(1, false));
		// A wrong tap ends the round at once, and the player who erred loses even while ahead.
		assertBetweenRounds("LOST", "WIN", "1 vs 0", "0 vs 1");
		tap(R.id.buttonLeftPlayer2);
		// FIGHT straight after a round is ignored, so the banners stay unchanged.
		assertBetweenRounds("LOST", "WIN", "1 vs 0", "0 vs 1");

		idle(2000);
		tap(R.id.buttonLeftPlayer1);
		tap(button(2, false));
		// The new round starts its records at "0 vs 0". Player 2's wrong first tap ends it with
		// those records and gives player 1 the win.
		assertBetweenRounds("WIN", "LOST", "0 vs 0", "0 vs 0");
	}

	@Test
	public void clockRunOutGivesWinOrDrawThenIgnoresTapsForTwoSeconds() {
		tap(R.id.buttonLeftPlayer1);
		tap(button(2, true));
		// The clock runs out within this time; the player who scored the only point wins.
		idle(10200);
		assertBetweenRounds("LOST", "WIN", "0 vs 1", "1 vs 0");

		tap(R.id.buttonLeftPlayer1);
		// A tap inside the two seconds after a round does not start a new one.
		assertEquals("LOST", text(R.id.textViewBannerPlayer1));
		idle(2000);
		tap(R.id.buttonLeftPlayer1);
		assertTrue(roundRunning());
		idle(10200);
		// With no points on either side, running out of time gives DRAW to both.
		assertBetweenRounds("DRAW", "DRAW", "0 vs 0", "0 vs 0");
	}

	@Test
	public void menuHidesBubbleFirstThenLeaves() {
		tap(R.id.buttonLeftPlayer1);
		// By now a full round has timed out and the bubble is showing.
		idle(12300);
		assertTrue(dual.appnext.isBubbleVisible());
		// Player 2's MENU first only hides the bubble; then player 1's MENU finishes the activity.
		tap(R.id.buttonRightPlayer2);
		assertFalse(dual.appnext.isBubbleVisible());
		assertFalse(dual.isFinishing());
		tap(R.id.buttonRightPlayer1);
		assertTrue(dual.isFinishing());
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOnFromTimeLeft() {
		tap(R.id.buttonLeftPlayer1);
		idle(6000);
		controller.pause();
		// While paused, 20 seconds pass without the round ending.
		idle(20000);
		assertTrue(roundRunning());
		controller.resume();
		// Six seconds were used before the pause. At 6 + 3.5 seconds the round still runs, and at
		// 6 + 4.5 it has ended, so the clock resumed from the time left rather than restarting.
		idle(3500);
		assertTrue(roundRunning());
		idle(1000);
		assertEquals("DRAW", text(R.id.textViewBannerPlayer1));

		idle(2000);
		tap(R.id.buttonLeftPlayer1);
		// A new round gets the whole clock again, so it is still running after nine seconds.
		idle(9000);
		assertTrue(roundRunning());
	}
}

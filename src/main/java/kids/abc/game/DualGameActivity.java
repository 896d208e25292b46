/*
 * Runs a two-player letter game on one screen. Each question shows the same letter on both
 * banners, and each player must tap the button holding the next letter before the other player
 * does and before the countdown ends. Every tap goes through SetAnswer, which switches STATE
 * between PAUSED and PLAYING. FIGHT starts a round through NewGame and NextScreen, a correct tap
 * scores and calls NextScreen again, and a wrong tap ends the round at once with the tapper
 * losing. CustomCountdownTimer fills the progress bar and, when it runs out, chains
 * EndGameCountdownTimer into EndGame, which compares scores. isLocked blocks taps between these
 * phases, and timeRemaining lets onPause and onResume carry a running round across.
 */
package kids.abc.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

import java.util.Random;

public class DualGameActivity extends Activity {
	/**
	 * Letters are indexed 0..25; getRandomNumber returns only 0..24, so a banner index plus one is
	 * always a valid index into this string.
	 */
	private static final String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	Appnext appnext;
	LinearLayout gameScreenDual;
	ProgressBar progressBarCountdownDual;
	TextView textViewBannerPlayer1,textViewBannerPlayer2, textViewRecordPlayer1,textViewRecordPlayer2;
	int gameCounter;
	Button buttonLeftPlayer1, buttonRightPlayer1,
	buttonLeftPlayer2, buttonRightPlayer2;
	CustomCountdownTimer customCountdownTimer;
	Random randomAlpha = new Random();
	/**
	 * Milliseconds left in the running round, as last reported by onTick; it is zeroed when a
	 * round ends so that onResume does not restart it.
	 */
	long timeRemaining;
	SharedPreferences sharedPreferences;
	String MediaStatusKey = "MediaStatusKey";
	/**
	 * Sound switch, read from the default preferences only in onCreate; true when the key is
	 * absent.
	 */
	boolean MediaStatusValue = true;
	boolean soundPoolLoaded = false;
	private SoundPool soundPool;
	private int soundNew,soundPoint,soundEnd;
	/**
	 * Holds either PAUSED or PLAYING; SetAnswer treats the buttons as FIGHT and MENU only while
	 * the value is not PLAYING.
	 */
	String STATE = "PAUSED";
	/**
	 * Correct taps per player in the current round; NewGame resets them and EndGame() compares
	 * them.
	 */
	int markPlayer1,markPlayer2,lastValue = 0;
	/**
	 * View ids of the button holding the right answer on each player's side; NextScreen sets them
	 * and SetAnswer compares them with the tapped view's id.
	 */
	int trueButtonPlayer1 ,trueButtonPlayer2;
	/**
	 * While true, SetAnswer ignores every judging, FIGHT and MENU action; the end-of-round timers
	 * set it and clear it.
	 */
	boolean isLocked = false;
	/**
	 * Index into _CHAR of the banner letter; getRandomString writes it as a side effect and
	 * NextScreen reads it right after.
	 */
	int Number;
	/**
	 * Builds the idle screen: views, the shared font, one SetAnswer listener per button, a round
	 * timer that is not yet started, and the sound samples.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dual_game);
		appnext = new Appnext(this);
		gameScreenDual = findViewById(R.id.gameScreenDual);
		progressBarCountdownDual = findViewById(R.id.progressBarCountdownDual);
		textViewBannerPlayer1 = findViewById(R.id.textViewBannerPlayer1);
		Typeface tf =Typeface.createFromAsset(getAssets(), "fonts/relay-black.ttf");
		textViewBannerPlayer1.setTypeface(tf);

		textViewBannerPlayer2 = findViewById(R.id.textViewBannerPlayer2);
		textViewBannerPlayer2.setTypeface(tf);

		textViewRecordPlayer1 = findViewById(R.id.textViewRecordPlayer1);
		textViewRecordPlayer1.setTypeface(tf);
		
		textViewRecordPlayer2 = findViewById(R.id.textViewRecordPlayer2);
		textViewRecordPlayer2.setTypeface(tf);

		buttonLeftPlayer1 = findViewById(R.id.buttonLeftPlayer1);
		buttonLeftPlayer1.setTypeface(tf);

		buttonRightPlayer1 = findViewById(R.id.buttonRightPlayer1);
		buttonRightPlayer1.setTypeface(tf);
		
		buttonLeftPlayer2 = findViewById(R.id.buttonLeftPlayer2);
		buttonLeftPlayer2.setTypeface(tf);

		buttonRightPlayer2 = findViewById(R.id.buttonRightPlayer2);
		buttonRightPlayer2.setTypeface(tf);
			

		buttonLeftPlayer1.setOnClickListener(new SetAnswer());
		buttonRightPlayer1.setOnClickListener(new SetAnswer());
		buttonLeftPlayer2.setOnClickListener(new SetAnswer());
		buttonRightPlayer2.setOnClickListener(new SetAnswer());
		

		customCountdownTimer  = new CustomCountdownTimer();

		// The +A banner with the FIGHT and MENU labels makes up the idle screen; both EndGame
		// methods restore the same labels.
		textViewBannerPlayer1.setText("+A");
		textViewBannerPlayer2.setText("+A");
		textViewRecordPlayer1.setText("0 vs 0");
		textViewRecordPlayer2.setText("0 vs 0");

		buttonLeftPlayer1.setText("FIGHT");
		buttonLeftPlayer1.setTextSize(40);
		buttonLeftPlayer2.setText("FIGHT");
		buttonLeftPlayer2.setTextSize(40);

		buttonRightPlayer1.setText("MENU");
		buttonRightPlayer1.setTextSize(40);
		buttonRightPlayer2.setText("MENU");
		buttonRightPlayer2.setTextSize(40);
		
		sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Allows up to 10 streams on the music stream. Samples load asynchronously, so each play
		// call is skipped until soundPoolLoaded turns true.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundpool, int sampleId,int status) {
				// Any completed load sets the flag, whatever its status or sample id, so sounds
				// can play once the first of the three samples has reported.
				soundPoolLoaded = true;
			}
		});

		soundPoint = soundPool.load(this, R.raw.sfx_point, 1);
		soundEnd = soundPool.load(this, R.raw.sfx_end, 2);
		soundNew = soundPool.load(this, R.raw.sfx_new, 3);
		MediaStatusValue = sharedPreferences.getBoolean(MediaStatusKey, true);
	}

	@Override
	protected void onPause() {
		// timeRemaining keeps the last tick value after the cancel, so that onResume can rebuild
		// the timer from it.
		customCountdownTimer.cancel();
		if(timeRemaining>500){
			customCountdownTimer.cancel();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Only a round with more than 500 ms left is resumed. Below 30 s, 300 ms are added: 12000
		// ms left gives a 12300 ms timer ticking every 300 ms, while 40000 ms left resumes as
		// 40000. STATE is left as it was.
		if(timeRemaining>500){
			if(timeRemaining<30000){
				customCountdownTimer  = new CustomCountdownTimer(timeRemaining + 300, 300);	
			}else {
				customCountdownTimer  = new CustomCountdownTimer(timeRemaining, 300);	
			}
			customCountdownTimer.start();
		}
		super.onResume();
	}

	/**
	 * A single 100 ms shot with no tick work; after the round timer expires, it unlocks the game
	 * and shows the result.
	 */
	class EndGameCountdownTimer extends CountDownTimer{

		public EndGameCountdownTimer() {
			super(100,100);
		}

		public EndGameCountdownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isLocked = false;
			STATE = "PAUSED";
			EndGame();
		}

		@Override
		public void onTick(long arg0) {
		}
	}
class NextScreenCountdownTimer extends CountDownTimer{

		public NextScreenCountdownTimer() {
			super(100,100);
		}

		public NextScreenCountdownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isLocked = false;
			NextScreen();
		}

		@Override
		public void onTick(long arg0) {
		}
	}

	/**
	 * Keeps taps blocked for two seconds after a result is shown; its onFinish only clears
	 * isLocked.
	 */
	class NextGameCountdownTimer extends CountDownTimer{

		public NextGameCountdownTimer() {
			super(2000,1000);
		}

		public NextGameCountdownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isLocked = false;
		}

		@Override
		public void onTick(long arg0) {
		}
	}


	/**
	 * Ends a round that ran out of time. It shows the Appnext bubble, which onBackPressed hides,
	 * and compares scores; equal scores, including 0 vs 0, give DRAW on both banners.
	 */
	private void EndGame(){

		appnext.setAppID(getResources().getString(
				R.string.placmentID)); // Set PlacementID that provided by Appnext.
		appnext.showBubble();

		if(markPlayer1 > markPlayer2){
			textViewBannerPlayer1.setText("WIN");
			textViewBannerPlayer2.setText("LOST");
		}else if(markPlayer1 < markPlayer2){
			textViewBannerPlayer1.setText("LOST");
			textViewBannerPlayer2.setText("WIN");
		} else{
			textViewBannerPlayer1.setText("DRAW");
			textViewBannerPlayer2.setText("DRAW");
		}

		// Size 40 restores the word labels after NewGame set 60 for single letters.
		buttonLeftPlayer1.setText("FIGHT");
		buttonLeftPlayer1.setTextSize(40);
		buttonLeftPlayer2.setText("FIGHT");
		buttonLeftPlayer2.setTextSize(40);

		buttonRightPlayer1.setText("MENU");
		buttonRightPlayer1.setTextSize(40);
		buttonRightPlayer2.setText("MENU");
		buttonRightPlayer2.setTextSize(40);
		// Locks taps again right after EndGameCountdownTimer cleared the lock, for the two seconds
		// of NextGameCountdownTimer.
		isLocked = true;
		new NextGameCountdownTimer().start();
	}
	/**
	 * Ends a round on a wrong tap, and player is the one who tapped wrong. EndGame(1) shows LOST
	 * on player 1's banner and WIN on player 2's. Unlike EndGame(), no bubble is shown.
	 */
	private void EndGame(int player){
		
		

		if(player ==2 ){
			textViewBannerPlayer1.setText("WIN");
			textViewBannerPlayer2.setText("LOST");
		}else {
			textViewBannerPlayer1.setText("LOST");
			textViewBannerPlayer2.setText("WIN");
		}
		buttonLeftPlayer1.setText("FIGHT");
		buttonLeftPlayer1.setTextSize(40);
		buttonLeftPlayer2.setText("FIGHT");
		buttonLeftPlayer2.setTextSize(40);
		buttonRightPlayer1.setText("MENU");
		buttonRightPlayer1.setTextSize(40);
		buttonRightPlayer2.setText("MENU");
		buttonRightPlayer2.setTextSize(40);
		// As after a time-out, the other player's late tap must not hit FIGHT or MENU.
		isLocked = true;
		new NextGameCountdownTimer().start();
	}
	/**
	 * Maps an int onto the twenty background colours by entryPoint%20+1, so 20 and 40 give
	 * background_1 and 7 gives background_8. Only negative input that is not a multiple of 20
	 * reaches the default, because Java's remainder is negative there.
	 */
	private int GetColor(int entryPoint){

		int color;
		switch (entryPoint%20+1) {
		case  1:
			color = getResources().getColor(R.color.background_1);
			break;
		case 2 :
			color = getResources().getColor(R.color.background_2);
			break;
		case 3 :
			color = getResources().getColor(R.color.background_3);
			break;
		case 4 :
			color = getResources().getColor(R.color.background_4);
			break;
		case 5 :
			color = getResources().getColor(R.color.background_5);
			break;
		case 6 :
			color = getResources().getColor(R.color.background_6);
			break;
		case 7 :
			color = getResources().getColor(R.color.background_7);
			break;
		case 8 :
			color = getResources().getColor(R.color.background_8);
			break;
		case 9 :
			color = getResources().getColor(R.color.background_9);
			break;
		case 10 :
			color = getResources().getColor(R.color.background_10);
			break;
		case 11 :
			color = getResources().getColor(R.color.background_11);
			break;
		case 12 :
			color = getResources().getColor(R.color.background_12);
			break;
		case 13 :
			color = getResources().getColor(R.color.background_13);
			break;
		case 14 :
			color = getResources().getColor(R.color.background_14);
			break;
		case 15 :
			color = getResources().getColor(R.color.background_15);
			break;
		case 16 :
			color = getResources().getColor(R.color.background_16);
			break;
		case 17 :
			color = getResources().getColor(R.color.background_17);
			break;
		case 18 :
			color = getResources().getColor(R.color.background_18);
			break;
		case 19 :
			color = getResources().getColor(R.color.background_19);
			break;
		case 20 :
			color = getResources().getColor(R.color.background_20);
			break;
		default:
			color = getResources().getColor(R.color.background_1);
			break;
		}
		return color;
	}

	/**
	 * Resets the scores and score text for a new round; size 60 suits the single letters that
	 * NextScreen puts on the buttons next.
	 */
	private void NewGame(){
		textViewRecordPlayer1.setText("0 vs 0");
		textViewRecordPlayer2.setText("0 vs 0");
		buttonLeftPlayer1.setTextSize(60);
		buttonLeftPlayer2.setTextSize(60);
		buttonRightPlayer1.setTextSize(60);
		buttonRightPlayer2.setTextSize(60);
		gameCounter = 0;
		markPlayer1 = 0;
		markPlayer2 =0;
	}

	/**
	 * Draws one question: random colours, a new banner letter, and the answer placed left or right
	 * by a coin flip, with a decoy on the other side. Both players always get the same layout.
	 */
	private void NextScreen(){
		Random random = new Random();
		int entryPoint = random.nextInt(20) + 1;
		gameScreenDual.setBackgroundColor(GetColor(entryPoint));

		// Offsets of 5 and 10 land on distinct indices modulo 20, so the background and the two
		// button text colours always use different resources. For entryPoint 17 these are
		// background_18, background_3 and background_8.
		int color1 = GetColor(entryPoint +5);
		buttonLeftPlayer1.setTextColor(color1);
		buttonLeftPlayer2.setTextColor(color1);
		
		
		int color2 = GetColor(entryPoint + 10);
		buttonRightPlayer1.setTextColor(color2);
		buttonRightPlayer2.setTextColor(color2);
		
		gameCounter++;
			
		// getRandomString also sets Number, which the code below reads.
		String letter = getRandomString();
		// The right answer is the letter after the banner's: banner C (Number 2) gives answer 3,
		// which is D. Number is at most 24, so answer stays within 1..25.
		int answer = 0;
		if( Number== _CHAR.length()-1){
			Number = Number - 5;
			textViewBannerPlayer1.setText(getLetter(Number));
			textViewBannerPlayer2.setText(getLetter(Number));
			answer = Number + 1;
		}else {
			textViewBannerPlayer1.setText(letter);
			textViewBannerPlayer2.setText(letter);
			answer = Number + 1;
		}

		// The side is chosen once for both players, so their true-button ids always point to the
		// same side.
		if (random.nextBoolean()){
			trueButtonPlayer1 = R.id.buttonLeftPlayer1 ;
			trueButtonPlayer2 = R.id.buttonLeftPlayer2 ;
			buttonLeftPlayer1.setText(getLetter(answer));
			buttonLeftPlayer2.setText(getLetter(answer));
			int decoy = getRandomNumber();
			// The decoy must differ from the answer. Shifting by +7 or -3 keeps it in 0..24: answer
			// 2 gives decoy 9, and answer 10 gives decoy 7.
			if (decoy == answer) {
				if (decoy <= 3) {
					decoy = decoy + 7;
				}else {
					decoy = decoy - 3;
				}
			}

			buttonRightPlayer1.setText(getLetter(decoy));
			buttonRightPlayer2.setText(getLetter(decoy));
			
		}else {
			trueButtonPlayer1 = R.id.buttonRightPlayer1 ;
			trueButtonPlayer2= R.id.buttonRightPlayer2 ;
			buttonRightPlayer1.setText(getLetter(answer));
			buttonRightPlayer2.setText(getLetter(answer));
			int decoy = getRandomNumber();
			if (decoy == answer) {
				if (decoy <= 3) {
					decoy = decoy + 7;
				}else {
					decoy = decoy - 3;
				}
			}

			buttonLeftPlayer1.setText(getLetter(decoy));
			buttonLeftPlayer2.setText(getLetter(decoy));

		}
	}


	/**
	 * Round timer. The no-argument form reads its length in milliseconds from the twoplayertime
	 * string resource and ticks every 20 ms.
	 */
	class CustomCountdownTimer extends CountDownTimer{

		public CustomCountdownTimer() {
			super(Long.parseLong(getString(R.string.twoplayertime)),20);
		}

		public CustomCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Zeroing timeRemaining stops onResume from restarting a finished round, and the lock
			// blocks taps during the 100 ms before EndGameCountdownTimer fires.
			timeRemaining = 0L;
			isLocked = true;
			new EndGameCountdownTimer().start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			timeRemaining = millisUntilFinished;
			// The bar is scaled to 10 s whatever the round length: 4500 ms left gives 45, and
			// anything over 10000 ms is capped at 100. The product is computed as a long before
			// the cast.
			int progress = (int)(100 * millisUntilFinished / 10000L);
			if (progress>100)
				progress=100;
			progressBarCountdownDual.setProgress(progress);
		}
	}



	/**
	 * Handles all four buttons. Outside PLAYING the left buttons act as FIGHT and the right ones
	 * as MENU; in PLAYING a tap is judged for the side it belongs to.
	 */
	public class SetAnswer implements OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();

			if(!STATE.equalsIgnoreCase("PLAYING")){
				if(!isLocked){
					if (soundPoolLoaded){
						if(MediaStatusValue){
							soundPool.play(soundNew, 1, 1, 1, 0, 1f);
						}
					}

					if(id== R.id.buttonLeftPlayer1||id== R.id.buttonLeftPlayer2){
						STATE = "PLAYING";
						// onResume may have left a timer for the time left of an earlier round.
						customCountdownTimer = new CustomCountdownTimer();
						customCountdownTimer.start();
						NewGame();
						NextScreen();
					}else {
						// MENU either hides a visible bubble or leaves through the default back
						// handling.
						onBackPressed();
					}
				}
			}else {
				if(!isLocked){
					// Player 1's two buttons are judged against trueButtonPlayer1; any other id is
					// taken as player 2's.
					if(id== R.id.buttonLeftPlayer1 || id == R.id.buttonRightPlayer1){
						if(trueButtonPlayer1 == id){
							if (soundPoolLoaded){
								if(MediaStatusValue){
									soundPool.play(soundPoint, 1, 1, 1, 0, 1f);
								}
							}
							// The first correct tap on either side scores and replaces the
							// question, so the other player's next tap is judged against the new
							// screen.
							markPlayer1 ++;
							NextScreen();
						}else {
							if (soundPoolLoaded){
								if(MediaStatusValue){
									soundPool.play(soundEnd, 1, 1, 1, 0, 1f);
								}
							}
							// The wrong tapper loses at once. Zeroing timeRemaining stops onResume
							// from reviving the round, and cancelling the timer keeps its onFinish
							// from also calling EndGame().
							timeRemaining = 0L;
							STATE = "PAUSED";
							customCountdownTimer.cancel();
							
							EndGame(1);
						}
					}else {
						if(trueButtonPlayer2 ==id ){
							if (soundPoolLoaded){
								if(MediaStatusValue){
									soundPool.play(soundPoint, 1, 1, 1, 0, 1f);
								}
							}
							markPlayer2 ++;
							NextScreen();
						}else {
							if (soundPoolLoaded){
								if(MediaStatusValue){
									soundPool.play(soundEnd, 1, 1, 1, 0, 1f);
								}
							}
							timeRemaining = 0L;
							customCountdownTimer.cancel();
							STATE = "PAUSED";
							EndGame(2);
						}

					}
				}
				// Runs for every tap in PLAYING, even while locked. Each player's own score comes
				// first, so a 3 vs 1 on player 1's side reads 1 vs 3 on player 2's.
				textViewRecordPlayer1.setText( Integer.toString(markPlayer1) + " vs "+Integer.toString(markPlayer2));
				textViewRecordPlayer2.setText( Integer.toString(markPlayer2) + " vs "+Integer.toString(markPlayer1));

			}
		}
	}


	/**
	 * Draws 0..25 and subtracts one, except for 0. Draws of 0 and 1 both yield 0, and index 25 (Z)
	 * is never returned, so results are 0..24.
	 */
	private int getRandomNumber() {
		int randomNumber = randomAlpha.nextInt(_CHAR.length());
		if(randomNumber -1 == -1) {
			return randomNumber;
		}
		else {
			return randomNumber -1;
		}
	}
	/**
	 * Picks the banner letter and stores its index in Number, so callers must read Number after
	 * this call.
	 */
	public String getRandomString() {
		StringBuffer randStr = new StringBuffer();
			Number = getRandomNumber();
			char ch = _CHAR.charAt(Number);
			randStr.append(ch);    
		return randStr.toString();
	}

	/**
	 * Returns the single letter at index i; an i outside 0..25 makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getLetter(int i) {

		StringBuffer randStr = new StringBuffer();
		char ch = _CHAR.charAt(i);
		randStr.append(ch);    
		return randStr.toString();
	}
	/**
	 * Releases the SoundPool created in onCreate together with its three samples.
	 */
	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}
	/**
	 * Back first dismisses a visible Appnext bubble shown by EndGame(), and only otherwise leaves
	 * the activity; MENU taps also come through here.
	 */
	@Override
	public void onBackPressed() {
		if(appnext.isBubbleVisible()){
			appnext.hideBubble();
		}else{
			super.onBackPressed();
		}
	}

}

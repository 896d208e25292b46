/*
 * Runs a "which letter comes next" game: each screen shows a random letter in the banner, puts the
 * following letter on one of two buttons and a random decoy on the other. Taps go through
 * SetAnswer, which locks input and, after a 100 ms timer, either adds a point and builds the next
 * screen or shows the result panel, where the best score for the mode is saved in default shared
 * preferences. The GameMode extra picks the behavior: "KidsMode" plays looping music with no time
 * limit, while any other value colors the background and runs a countdown whose expiry ends the
 * game. The fields Number, trueButton, gameCounter and isLocked carry state between NextScreen,
 * the click handler and the timers. A persisted sound toggle gates both music and effects, and the
 * result panel can be shared as text or as a saved image.
 */
package kids.abc.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class GameActivity extends Activity
{
	TextView textViewBanner, textViewScore, textViewBest, labelResult, labelScore, labelBest;
	MediaPlayer mPlayer;
	LinearLayout gameScreen, panelGame, panelResult;
	RelativeLayout panelAdv;
	ProgressBar progressBarCountdown;
	Button buttonLeft, buttonRight, buttonReplay, buttonBacktoMenu, buttonShare;
	TextView ScoreCount;
	Appnext appnext;
	
	String gameMode, BestKidsModeKey, BestClassicModeKey, MediaStatusKey;
	/**
	 * Number holds the banner letter's index inside NextScreen, then the correct answer's index
	 * (banner plus one) until the next screen is drawn.
	 */
	int BestKidsModeValue, BestClassicModeValue, Number;
	/**
	 * Persisted sound toggle; when false, neither the music nor any effect sound plays.
	 */
	boolean MediaStatusValue;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	CustomCountdownTimer customCountdownTimer;
    
	private static final String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	Random randomAlpha = new Random();
	
	/**
	 * gameCounter is the running score; trueButton holds the view id of the button showing the
	 * correct letter, which SetAnswer compares against the tapped view.
	 */
	int gameCounter, lastValue, trueButton;
	Context context = this;
	/**
	 * Set by the first tap or by a timeout so further taps are ignored until
	 * NextScreenCountdownTimer or EndGameCountdownTimer clears it.
	 */
	boolean isLocked;
	int whichflag =1;
	 private SoundPool soundPool;
	 StringBuilder folderPath;
	 ImageView imageViewMediaGame,imageViewCloseAdv;
	 private int soundPoint;
	 private int soundEnd;
	 private int soundNew;
	 /**
	  * Becomes true once any sample finishes loading; effects requested before that are skipped,
	  * not queued.
	  */
	 boolean soundPoolLoaded;
    
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_game);
    	
    	appnext = new Appnext(this);
    	// The activity needs a GameMode extra; its value is compared case-insensitively against
    	// "KidsMode" everywhere the mode matters.
    	gameMode = getIntent().getExtras().get("GameMode").toString();
    	BestKidsModeKey = "BestKidsModeKey";
    	BestKidsModeValue = 0;
    	BestClassicModeKey = "BestClassicModeKey";
    	BestClassicModeValue = 0;
    	MediaStatusKey = "MediaStatusKey";
    	MediaStatusValue=true ;
    	
    	sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	editor = sharedPreferences.edit();
    	// Saved bests replace the zero defaults; with nothing saved yet both stay 0.
    	BestKidsModeValue = sharedPreferences.getInt(BestKidsModeKey, BestKidsModeValue);
    	BestClassicModeValue = sharedPreferences.getInt(BestClassicModeKey, BestClassicModeValue);
    	imageViewMediaGame = findViewById(R.id.imageViewMediaGame);
    	
    	folderPath = new StringBuilder();
		// Screenshots go to a folder named after the app at the root of external storage.
		folderPath.append(Environment.getExternalStorageDirectory().toString())
				.append(File.separator).append(getString(R.string.app_name));


		// Flips the sound flag, swaps the icon, pauses or resumes music in Kids mode, and commits
		// the new value so later sessions start the same way.
		imageViewMediaGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaStatusValue = (MediaStatusValue) ? false : true;

				if(!MediaStatusValue) {
					imageViewMediaGame.setImageResource(R.drawable.mute);
					if(gameMode.equalsIgnoreCase("KidsMode"))
						mPlayer.pause();
				}
				else
				{
					imageViewMediaGame.setImageResource(R.drawable.sound);
					if(gameMode.equalsIgnoreCase("KidsMode"))
						mPlayer.start();	
				}
				
				// store the value
				editor.putBoolean(MediaStatusKey, MediaStatusValue);
				editor.commit();
			}
		});    	
    	
    	// The music player is created in every mode but is only ever started or paused in Kids
    	// mode.
    	mPlayer = MediaPlayer.create(this, R.raw.dream_english_lets_count);
    	mPlayer.setLooping(true);
    	mPlayer.setVolume(100,100);
    	// The persisted toggle is read here, so the initial icon and music state follow the last
    	// saved choice.
    	MediaStatusValue = sharedPreferences.getBoolean(MediaStatusKey, MediaStatusValue);
    	if(!MediaStatusValue)
    		{imageViewMediaGame.setImageResource(R.drawable.mute);
    		if(gameMode.equalsIgnoreCase("KidsMode"))
    			mPlayer.pause();}
    	else 
    	{	imageViewMediaGame.setImageResource(R.drawable.sound);
    	if(gameMode.equalsIgnoreCase("KidsMode"))
    		mPlayer.start();
    	}

    	gameScreen = findViewById(R.id.gameScreen);
    	panelGame = findViewById(R.id.panelGame);
    	textViewBanner = findViewById(R.id.textViewBanner);
    	Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/relay-black.ttf");
    	textViewBanner.setTypeface(myTypeface);
    	buttonLeft = findViewById(R.id.buttonLeft);
    	buttonLeft.setTypeface(myTypeface);
    	buttonRight = findViewById(R.id.buttonRight);
    	buttonRight.setTypeface(myTypeface);
    	progressBarCountdown = findViewById(R.id.progressBarCountdown);
    	panelResult = findViewById(R.id.panelResult);    	
    	labelResult = findViewById(R.id.labelResult);
    	labelResult.setTypeface(myTypeface);
    	labelScore = findViewById(R.id.labelScore);
    	labelScore.setTypeface(myTypeface);
    	labelBest = findViewById(R.id.labelBest);
    	labelBest.setTypeface(myTypeface);
    	textViewScore = findViewById(R.id.textViewScore);
    	textViewScore.setTypeface(myTypeface);
    	textViewBest = findViewById(R.id.textViewBest);
    	textViewBest.setTypeface(myTypeface);
    	buttonReplay = findViewById(R.id.buttonReplay); 
    	buttonReplay.setTypeface(myTypeface);
    	buttonBacktoMenu = findViewById(R.id.buttonBacktoMenu);
    	buttonBacktoMenu.setTypeface(myTypeface);
    	buttonShare = findViewById(R.id.buttonShare);
    	buttonShare.setTypeface(myTypeface);
    	
    	ScoreCount = findViewById(R.id.socre_count);
    	ScoreCount.setTypeface(myTypeface);
    	
    	buttonReplay.setOnClickListener(new View.OnClickListener()
		{						
			@Override
			public void onClick(View v)
			{
				// Effect calls here and in SetAnswer play the sample once at full left and right
				// volume, priority 1, no loop, normal rate.
				if(soundPoolLoaded && MediaStatusValue)
					soundPool.play(soundNew, 1, 1, 1, 0, 1f);
				
				// NewGame zeroes the score and swaps the panels back before NextScreen draws the
				// first question.
				NewGame();
				NextScreen();
			}
		});

    	buttonBacktoMenu.setOnClickListener(new View.OnClickListener()
		{						
			@Override
			public void onClick(View v)
			{
				if(soundPoolLoaded && MediaStatusValue)
					soundPool.play(soundNew, 1, 1, 1, 0, 1f);
				
				// The music stops only when this tap leaves; a first tap that hides the bubble keeps it.
				if(gameMode.equalsIgnoreCase("KidsMode") && !appnext.isBubbleVisible())
					mPlayer.stop();
				onBackPressed();
			}
		});
    	
    	buttonShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "For Share Score Long Tap Button",
						Toast.LENGTH_SHORT).show();
				// The tap only shows the hint and registers the button; a later long press opens
				// the share menu.
				registerForContextMenu(buttonShare);
			}
		});
    	
    	// Each button gets its own SetAnswer instance; both read and write the same outer fields,
    	// so they behave identically.
    	buttonLeft.setOnClickListener(new SetAnswer());
    	buttonRight.setOnClickListener(new SetAnswer());
    	
    	// The countdown is built here but started only in NextScreenCountdownTimer.onFinish, after
    	// a correct answer.
    	customCountdownTimer = new CustomCountdownTimer();
    	    	
    	// The first question is drawn before the sound pool exists, which is fine because
    	// NextScreen plays no sound.
    	NextScreen();

		// Up to 10 effect streams can play at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				soundPoolLoaded = true;
			}
		});

		// The returned sample ids are what play() needs later.
		soundPoint = soundPool.load(this, R.raw.sfx_point, 1);
		soundEnd = soundPool.load(this, R.raw.sfx_end, 2);
		soundNew = soundPool.load(this, R.raw.sfx_new, 3);
    }	
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenuInfo menuInfo) {
            super.onCreateContextMenu(menu, v, menuInfo);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.score_contextmenu, menu);
        
    }

	@Override
    public boolean onContextItemSelected(MenuItem item) {
            // Handled items return true; any other id returns false so the framework can handle
            // it.
            switch (item.getItemId()) {
            case R.id.menu_shareimage_Intent:
            	// A null path means the file could not be opened (the user already saw a toast),
            	// so nothing is shared.
            	String path = SaveBackground();
            	if(path == null) break;
        		Intent intent = new Intent(Intent.ACTION_SEND);
        		intent.setType("image/jpeg");
        		Uri uri = Uri.fromFile(new File(path));
        		intent.putExtra(Intent.EXTRA_STREAM, uri);
        		startActivity(Intent.createChooser(intent, "Share Image"));
                break;
            case R.id.menu_sharetext_Intent:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
				// gameCounter still holds the finished game's score here, because only NewGame
				// resets it.
				String text = "Can you pass my  "+gameCounter  + " pts in Next Alphabet?";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text+"\n"+"Android: https://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
            default:
                    return false;
            }
            return true;
    }

    /**
     * Renders the result panel through its drawing cache, stretches it to the display size, writes
     * it as a PNG and returns the file path, or null if the file cannot be opened.
     */
    public String SaveBackground() {
		panelResult.invalidate();
		panelResult.setDrawingCacheEnabled(true);
		panelResult.buildDrawingCache();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		// The cache bitmap is copied so the image stays usable after the cache is turned off
		// below.
		Bitmap bmp = Bitmap.createBitmap(panelResult.getDrawingCache());
		// Scaling to the display width and height ignores the panel's own proportions; a 1080x900
		// panel on a 1080x1920 display is stretched vertically.
		Bitmap resizedbitmap = Bitmap.createScaledBitmap(bmp, width, height,
				true);
		panelResult.setDrawingCacheEnabled(false);
		File folder = new File(folderPath.toString());
		// mkdir creates only the last folder level and its result is not checked; a failure
		// surfaces as the FileNotFoundException below.
		if (!folder.isDirectory()) {
			folder.mkdir();

		}
		FileOutputStream fileOutputStream = null;
		// The millisecond timestamp gives each save a new file name.
		String fileName = "next_alpha_" + System.currentTimeMillis()
				+ ".png";

		try {
			fileOutputStream = new FileOutputStream(new File(folder,
					fileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Could not save the image",
					Toast.LENGTH_SHORT).show();
			return null;
		}
		resizedbitmap.compress(Bitmap.CompressFormat.PNG, 100,
				fileOutputStream);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(folderPath.toString()).append(File.separator)
				.append(fileName);
		try {
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Rebuilds the same path that was opened above, from folderPath and fileName.
		return stringBuilder.toString();
	}
    
    /**
     * Shows the appnext bubble with the configured app id, switches to the result panel and
     * updates the best score for the current mode.
     */
    private void EndGame()
    {    	
    	appnext.setAppID(getResources().getString(R.string.placmentID)); 
    	appnext.showBubble();
    	
    	progressBarCountdown.setProgress(0);
    	panelGame.setVisibility(View.GONE);
    	panelResult.setVisibility(View.VISIBLE);
    	
    	textViewScore.setText(Integer.toString(gameCounter));

    	if(gameMode.equalsIgnoreCase("KidsMode"))
    	{    		
    		// Strict comparison, so tying the best neither rewrites preferences nor changes the
    		// shown best.
    		if(gameCounter > BestKidsModeValue)
    		{
    			BestKidsModeValue = gameCounter;
    			editor.putInt(BestKidsModeKey, BestKidsModeValue);
    			editor.commit();
    			textViewBest.setText(Integer.toString(gameCounter));
    		}
    		else
    			textViewBest.setText(Integer.toString(BestKidsModeValue));    		
    	}
    	else
    	{
    		/*If current score > Best score show current score and save current score into Best score*/
    		if(gameCounter > BestClassicModeValue)
    		{
    			BestClassicModeValue = gameCounter;
    			editor.putInt(BestClassicModeKey, BestClassicModeValue);
    			editor.commit();
    			textViewBest.setText(Integer.toString(gameCounter));
    		}
    		else
    			textViewBest.setText(Integer.toString(BestClassicModeValue));
    	}    	
    }
    
    private void NextScreen()
    {
    	Random random = new Random();
    	// EntryPoint is 1 to 20 and seeds the background color and both button text colors.
    	int EntryPoint = random.nextInt(20)+1;
		if(!gameMode.equalsIgnoreCase("KidsMode"))
		{
			progressBarCountdown.setProgress(100);
			gameScreen.setBackgroundColor(GetColor(EntryPoint));
		}
		else
		{
			progressBarCountdown.setVisibility(View.GONE);
		}	
		// Offsets of 5 and 10 keep the three colors distinct: EntryPoint 12 gives background case
		// 13, left text 17 maps to case 18, right text 22 maps to case 3.
		buttonLeft.setTextColor(GetColor(EntryPoint + 5));
		buttonRight.setTextColor(GetColor(EntryPoint + 10));
		ScoreCount.setText(Integer.toString(gameCounter));
		// getRandomString also sets Number to an index from 0 to 24 as a side effect.
		String alpha = getRandomString();

		if(Number == _CHAR.length()-1) {
			Number = Number - 5;
			textViewBanner.setText(getLetter(Number));
			Number = Number+1;
		}
		else
		{
			// Banner shows the random letter and Number moves to the next one, the correct answer:
			// banner "G" (index 6) means the answer is "H" (index 7). Because Number is at most 24
			// before the increment, the answer never runs past "Z".
			textViewBanner.setText(alpha);
			Number = Number+1;
		}

		// A coin flip decides which side holds the correct letter.
		if(random.nextBoolean())
		{
			trueButton = R.id.buttonLeft;
			buttonLeft.setText(getLetter(Number));
			int decoy = getRandomNumber();
			// A decoy equal to the answer is moved: index 3 becomes 10 ("D" to "K"), index 10
			// becomes 7 ("K" to "H"). The decoy may still equal the banner letter.
			if(decoy == Number)
				if(decoy <= 3)
					{
					decoy = decoy + 7;
					}
				else
					{
					decoy = decoy - 3;
					}
			buttonRight.setText(getLetter(decoy));
		}
		else
		{
			trueButton = R.id.buttonRight;
			buttonRight.setText(getLetter(Number));
			int decoy = getRandomNumber();
			if(decoy == Number)
				if(decoy <= 3) {
					decoy = decoy + 7;
				}
				else {
					decoy = decoy - 3;
				}
			buttonLeft.setText(getLetter(decoy));
		}
	}
    public class SetAnswer implements View.OnClickListener
	{	
		public SetAnswer()
		{		
		
		}
		
		@Override
		public void onClick(View v)
		{		
			// Only the first tap after a screen appears counts.
			if(!isLocked)
			{
				isLocked = true;
				// Cancelling stops the classic countdown from ending the game during the 100 ms
				// transition.
				customCountdownTimer.cancel();
				
				if(v.getId() != trueButton)
				{
					if(soundPoolLoaded && MediaStatusValue)
						soundPool.play(soundEnd, 1, 1, 1, 0, 1f);
					(new EndGameCountdownTimer()).start();
				}
				else 
				{
					if(soundPoolLoaded && MediaStatusValue)
						soundPool.play(soundPoint, 1, 1, 1, 0, 1f);
					// The score rises before the next screen is drawn, so ScoreCount shows the new
					// total.
					gameCounter++;
					(new NextScreenCountdownTimer()).start();
				}
			}
		}		
	}	
    
    /**
     * Only the score and panels are reset; bests and Number are left as they are.
     */
    private void NewGame()
    {
    	gameCounter = 0;
    	panelGame.setVisibility(View.VISIBLE);  	
    	panelResult.setVisibility(View.GONE);   	
    } 
    
    /**
     * Maps any non-negative int onto one of 20 background colors, wrapping around.
     */
    private int GetColor(int EntryPoint)
    {
    	switch(EntryPoint % 20 + 1) //Because up to 20 colors in colors.xml file, if change colors.xml you need to change 20 to a correct number
    	{
    		case 1:
    			return getResources().getColor(R.color.background_1);
    		case 2:
    			return getResources().getColor(R.color.background_2);
    		case 3:
    			return getResources().getColor(R.color.background_3);
    		case 4:
    			return getResources().getColor(R.color.background_4);
    		case 5:
    			return getResources().getColor(R.color.background_5);
    		case 6:
    			return getResources().getColor(R.color.background_6);
    		case 7:
    			return getResources().getColor(R.color.background_7);
    		case 8:
    			return getResources().getColor(R.color.background_8);
    		case 9:
    			return getResources().getColor(R.color.background_9);
    		case 10:
    			return getResources().getColor(R.color.background_10);
    		case 11:
    			return getResources().getColor(R.color.background_11);
    		case 12:
    			return getResources().getColor(R.color.background_12);
    		case 13:
    			return getResources().getColor(R.color.background_13);
    		case 14:
    			return getResources().getColor(R.color.background_14);
    		case 15:
    			return getResources().getColor(R.color.background_15);
    		case 16:
    			return getResources().getColor(R.color.background_16);
    		case 17:
    			return getResources().getColor(R.color.background_17);
    		case 18:
    			return getResources().getColor(R.color.background_18);
    		case 19:
    			return getResources().getColor(R.color.background_19);
    		case 20:
    			return getResources().getColor(R.color.background_20);
    		default:
				return getResources().getColor(R.color.background_1);    			
    	}
    }
    
    /**
     * One-shot 100 ms delay between a correct tap and the next question.
     */
    class NextScreenCountdownTimer extends CountDownTimer
    {
		public NextScreenCountdownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		
		public NextScreenCountdownTimer()
		{
			super(100, 100);
		}

		@Override
		public void onFinish()
		{			
			// Unlocking before NextScreen lets the new question accept a tap at once.
			isLocked =false;
			NextScreen();
			if(!gameMode.equalsIgnoreCase("KidsMode"))
			{
				// Each new question restarts the classic countdown from its full duration.
				customCountdownTimer.start();
			}
		}

		@Override
		public void onTick(long millisUntilFinished)
		{		
		}		
	}
    
    /**
     * One-shot 100 ms delay before the result panel, used after a wrong tap or a timeout.
     */
    class EndGameCountdownTimer extends CountDownTimer
    {
		public EndGameCountdownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		
		public EndGameCountdownTimer()
		{
			super(100, 100);
		}

		@Override
		public void onFinish()
		{			
			isLocked =false;
			EndGame();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{		
		}		
	}
    
    /**
     * Classic-mode time limit: the duration in milliseconds comes from the classicmodetime string
     * resource, ticking every 20 ms.
     */
    class CustomCountdownTimer extends CountDownTimer
	{
		public CustomCountdownTimer(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}
		
		public CustomCountdownTimer()
		{
			// parseLong throws NumberFormatException unless the resource is a plain integer.
			super(Long.parseLong(getString(R.string.classicmodetime)), 20);
		}
		
		public void onFinish()
		{
			// Locking first makes taps during the end delay be ignored; EndGameCountdownTimer
			// clears the lock.
			isLocked = true;
			(new EndGameCountdownTimer()).start();
		}

		public void onTick(long millisUntilFinished)
		{
			// Progress is a tenth of the remaining milliseconds, capped at 100
			int amountCountDown = (int) (100*millisUntilFinished/1000);
			// With 750 ms left the bar shows 75; with 3000 ms left it would be 300, so the bar
			// stays full until the last second.
			if(amountCountDown > 100)
				amountCountDown = 100;
			progressBarCountdown.setProgress(amountCountDown);
		}
	}

	@Override
	protected void onPause() {
		// Music pauses whenever the activity leaves the foreground in Kids mode.
		if(gameMode.equalsIgnoreCase("KidsMode"))
			mPlayer.pause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Music resumes only if sound is switched on.
		if(gameMode.equalsIgnoreCase("KidsMode") && MediaStatusValue)
			mPlayer.start();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Both players hold native resources and are released with the activity.
		mPlayer.release();
		soundPool.release();
		super.onDestroy();
	}
	private int getRandomNumber() { // Generate Random Number
		int randCount = 0;

		// The result is 0 to 24: index 0 and index 1 both become 0, so "A" is twice as likely and
		// index 25 ("Z") is never returned.
		int index = randomAlpha.nextInt(_CHAR.length());// between 0 and 25
		if ((index - 1) != -1) {
			randCount = index - 1;
		}
		else
			randCount = index;

		return randCount;
	}


	/**
	 * Returns the letter at the new Number as a one-character string.
	 */
	public String getRandomString() {
		StringBuffer randStr = new StringBuffer();
		char ch;
		Number= getRandomNumber();
		ch = _CHAR.charAt(Number);
		randStr.append(ch);
		return randStr.toString();
	}

	/**
	 * Returns the letter at the given index; an index outside 0 to 25 throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getLetter(int number) {
		StringBuffer randStr = new StringBuffer();
		char ch;
		ch = _CHAR.charAt(number);
		randStr.append(ch);
		return randStr.toString();
	}
	@Override
    public void onBackPressed(){	    	
    	// A visible appnext bubble takes the first back press; only the next one leaves the
    	// activity.
    	if(appnext.isBubbleVisible()) appnext.hideBubble();
		else super.onBackPressed();
    }
}

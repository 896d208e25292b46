/*
 * Shows the game's start menu. It styles the title and the three mode buttons with a bundled font,
 * opens the app's store page, and shows an Appnext bubble. It starts GameActivity with a GameMode
 * extra, or DualGameActivity. A sound/mute choice is read from default SharedPreferences on create
 * and written back on each toggle. The click sound plays only after SoundPool reports loading done
 * and while sound is on. Back hides a visible bubble before leaving.
 */
package kids.abc.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

public class MenuActivity extends Activity {
	
	ImageView imageViewMediaMenu, img_rate, img_moreapp;
	Button buttonKidsMode, buttonClassicMode, buttonDualMode;
	Context context =  this;
	TextView textViewTitle, textViewSummary;
	Appnext appnext;
	
	// Sound GameKindsMode
	private SoundPool soundPool;
	private int soundNew;
	
	// Preference Media
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	String MediaStatusKey = "MediaStatusKey";
	/**
	 * Mirrors the stored preference; true means sound on. It is overwritten from storage in
	 * onCreate.
	 */
	boolean MediaStatusValue = true;
	
	/**
	 * Set by the load-complete callback so the buttons never play the sample before SoundPool has
	 * it ready.
	 */
	boolean soundPoolLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// Show the Appnext bubble
		appnext = new Appnext(this);
		appnext.setAppID(getResources().getString(R.string.placmentID));
		appnext.showBubble();
		
		AppRater.app_launched(this);

		textViewTitle = findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		textViewSummary = findViewById(R.id.textViewSummary);
		textViewSummary.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		buttonKidsMode = findViewById(R.id.buttonKidsMode);
		buttonKidsMode.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		buttonClassicMode = findViewById(R.id.buttonClassicMode);
		buttonClassicMode.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		buttonDualMode = findViewById(R.id.buttonDualMode);
		buttonDualMode.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		
		imageViewMediaMenu = findViewById(R.id.imageViewMediaMenu);
		img_rate = findViewById(R.id.img_rateapp);
		img_moreapp = findViewById(R.id.img_moreapp);
		
		img_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appName = getPackageName();
			    try {
			        // The market scheme opens the store app; if no activity handles it, the catch
			        // falls back to the same page over the web.
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ appName)));
			    } catch (ActivityNotFoundException anfe) {
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ appName)));
			    }
			}
		});	
		
		img_moreapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				appnext.showBubble();
				appnext.cacheAd();
			}
		});


		// This listener uses editor, which is assigned further down in onCreate; that works
		// because clicks are only delivered after onCreate returns.
		imageViewMediaMenu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Flips the state, swaps the icon to match, then commits so the choice survives
				// restarts.
				MediaStatusValue = !MediaStatusValue;

				if (MediaStatusValue == true)
					imageViewMediaMenu.setImageResource(R.drawable.sound);
				else
					imageViewMediaMenu.setImageResource(R.drawable.mute);

				editor.putBoolean(MediaStatusKey, MediaStatusValue);
				editor.commit();
			}
		});

		// Shared Preference Media
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = sharedPreferences.edit();
		// Defaults to true when the key was never written, so a first launch starts with sound on.
		MediaStatusValue = sharedPreferences.getBoolean(MediaStatusKey, true);
		if (MediaStatusValue == true)
			imageViewMediaMenu.setImageResource(R.drawable.sound);
		else
			imageViewMediaMenu.setImageResource(R.drawable.mute);

		buttonKidsMode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if ((soundPoolLoaded == true) && MediaStatusValue == true) {
					// Plays at full left and right volume, priority 1, no loop (0) and normal rate
					// (1).
					soundPool.play(soundNew, 1, 1, 1, 0, 1);
				}

				Intent intentPlayGameActivity = new Intent(MenuActivity.this,
						GameActivity.class);
				// The GameMode extra tells the shared GameActivity which mode to run; the dual
				// button below launches its own activity with no extra.
				intentPlayGameActivity.putExtra("GameMode", "KidsMode");
				startActivity(intentPlayGameActivity);
			}
		});

		buttonClassicMode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if ((soundPoolLoaded == true) && MediaStatusValue == true) {
					soundPool.play(soundNew, 1, 1, 1, 0, 1);
				}

				Intent intentPlayGameActivity = new Intent(MenuActivity.this,
						GameActivity.class);
				intentPlayGameActivity.putExtra("GameMode", "ClassicMode");
				startActivity(intentPlayGameActivity);
			}
		});

		buttonDualMode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if ((soundPoolLoaded == true) && MediaStatusValue == true) {
					soundPool.play(soundNew, 1, 1, 1, 0, 1);
				}

				Intent intentPlayDualGameActivity = new Intent(
						MenuActivity.this, DualGameActivity.class);
				startActivity(intentPlayDualGameActivity);
			}
		});

		// Sound GameKindsMode
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {
						soundPoolLoaded = true;
					}
				});
		soundNew = soundPool.load(this, R.raw.sfx_new, 1);

	}

	@Override
	protected void onDestroy() {
		// Frees the pool created in onCreate before the activity is torn down.
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The first Back press only hides a visible bubble; a later press leaves the menu.
		if (appnext.isBubbleVisible()) {
			appnext.hideBubble();
		} else {
			super.onBackPressed();
		}
	}

}

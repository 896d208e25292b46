package kids.abc.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class SplashActivity extends Activity {
	TextView title, summary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		title = findViewById(R.id.textViewTitle);
		summary  = findViewById(R.id.textViewSummary);
		title.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));
		summary.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/relay-black.ttf"));

		// Waits 2000 ms in 100 ms steps, so there are 20 sleeps.
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					// Splash screen pause time

				    while (waited < 2000) {
				        sleep(100);
				        waited += 100;
				    }

				} catch (InterruptedException e) {
					// Interrupted: go straight to the home screen
				} finally {
					// Home screen
					Intent i = new Intent(getApplicationContext(),
							MenuActivity.class);
					// This runs in finally, so the menu opens even after an interrupt, unless Back
					// closed this splash or a rotation replaced it. finish() keeps Back from
					// returning to the splash.
					if (!isFinishing() && !isChangingConfigurations()) {
						startActivity(i);
						finish();
					}
				}
			}
		};
		splashThread.start();
	}
}

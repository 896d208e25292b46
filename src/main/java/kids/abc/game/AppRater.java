/*
 * Counts launches in the "apprater" preferences and asks for a store rating once both thresholds
 * are met. app_launched is meant to run on every launch: it stores the raised count and the
 * first-launch time, then hands the same preferences to showRateDialog. The dialog's buttons
 * either set the flag that stops all counting or clear the file.
 */
package kids.abc.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

/**
 * Asks for a rating once the app has been launched LAUNCHES_UNTIL_PROMPT times and
 * DAYS_UNTIL_PROMPT days have passed since the first launch.
 */
public class AppRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		// The current time is only the default, so the first call records it and later calls keep
		// the stored value.
		long firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
		prefs.edit().putLong("launch_count", launchCount)
				.putLong("date_firstlaunch", firstLaunch).commit();

		// Example: a seventh launch whose first launch was four days back passes both checks,
		// since 7 >= 7 and now >= first + 3 days. Until a button is pressed, every later launch
		// prompts again.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS)
			showRateDialog(context, prefs);
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.plsrate)
				.setMessage(R.string.ifyouenjoy)
				.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Starts the count of launches and days again.
						prefs.edit().clear().commit();
					}
				}).show();
	}
}

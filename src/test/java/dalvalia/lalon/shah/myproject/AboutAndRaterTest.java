/*
 * Drives the home activity under Robolectric to check the about screen, the developer popup's
 * links and the rating prompt. Each rater test seeds two preference files before launch. It then
 * idles the main looper for two seconds so the launch check has run. Afterwards it reads back the
 * prompt's buttons and the keys dontshowagain, launch_count and launch_count_unit.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import dalvalia.lalon.shah.myproject.common.AppRater;
import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutAndRaterTest {

  @Test
  public void aboutLalonShowsItsText() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_lalon_about).performClick();
    // Fragment transactions run on the main looper, so the looper is idled before the new view is
    // looked up.
    ShadowLooper.idleMainLooper();

    TextView about = home.findViewById(R.id.about_lalon);
    assertTrue(about.isShown());
    assertEquals(home.getString(R.string.about_lalon_text), about.getText().toString());
  }

  @Test
  public void aboutTheDeveloperPopupOpensItsLinksAndCloses() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_about_us).performClick();
    assertTrue(home.findViewById(R.id.img_email).isShown());

    // The chooser wraps the email intent, so only its action and title are checked here, not the
    // inner mailto intent.
    home.findViewById(R.id.img_email).performClick();
    Intent chooser = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Contact with email!", chooser.getStringExtra(Intent.EXTRA_TITLE));

    home.findViewById(R.id.img_facebook).performClick();
    Intent facebook = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, facebook.getAction());
    assertEquals(home.getString(R.string.title_user_facebook), facebook.getDataString());

    home.findViewById(R.id.imageView_close).performClick();
    // Once the popup is closed, its views are no longer in the hierarchy, so the lookup returns
    // null.
    assertNull(home.findViewById(R.id.img_email));
  }

  private static SharedPreferences raterPrefs(long launches) {
    Context app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences("App_rater", Context.MODE_PRIVATE).edit().putString("rater", "true").commit();
    SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
    // The first launch is dated two days back (2 × 86400000 ms). The date stays the same across
    // tests and only the launch count varies between them.
    prefs.edit().putLong("launch_count", launches)
        .putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L).commit();
    return prefs;
  }

  private static HomeActivity homeAfterRaterCheck() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    // Two seconds of main looper time let the delayed rater check run before the test reads the
    // prompt.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    return home;
  }

  @Test
  public void rateOpensTheStoreAndTheDialogIsNotOfferedAgain() throws Exception {
    SharedPreferences prefs = raterPrefs(2);
    HomeActivity home = homeAfterRaterCheck();

    home.findViewById(R.id.fb_rate).performClick();
    Intent store = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    // Rating sets dontshowagain and closes the prompt, so checking the launch again afterwards
    // shows nothing.
    assertTrue(prefs.getBoolean("dontshowagain", false));
    assertNull(home.findViewById(R.id.fb_rate));

    AppRater.checkAppLaunch(home, home.findViewById(R.id.btn_lalon_about));
    assertNull(home.findViewById(R.id.fb_rate));
  }

  @Test
  public void remindLaterRaisesTheThresholdAndPastFiftyStopsAsking() throws Exception {
    SharedPreferences prefs = raterPrefs(2);
    HomeActivity home = homeAfterRaterCheck();
    home.findViewById(R.id.fb_reminder).performClick();
    // One reminder raises launch_count_unit by ten, from 3 to 13, and leaves dontshowagain unset.
    assertEquals(13, prefs.getInt("launch_count_unit", 3));
    assertFalse(prefs.getBoolean("dontshowagain", false));
    assertNull(home.findViewById(R.id.fb_reminder));

    // With the unit at 53 and 60 launches, the prompt shows again. The next reminder makes the
    // unit 63, which is past fifty, so dontshowagain is set as well.
    prefs.edit().putInt("launch_count_unit", 53).putLong("launch_count", 60).commit();
    AppRater.checkAppLaunch(home, home.findViewById(R.id.btn_lalon_about));
    home.findViewById(R.id.fb_reminder).performClick();
    assertEquals(63, prefs.getInt("launch_count_unit", 3));
    assertTrue(prefs.getBoolean("dontshowagain", false));
  }

  @Test
  public void belowTheThresholdNothingIsShownButTheLaunchIsCounted() throws Exception {
    SharedPreferences prefs = raterPrefs(0);
    HomeActivity home = homeAfterRaterCheck();

    assertNull(home.findViewById(R.id.fb_rate));
    // Starting from 0 stored launches, this launch brings the count to 1. That is below the
    // threshold, so no prompt appears.
    assertEquals(1, prefs.getLong("launch_count", 0));
    assertNotNull(home.findViewById(R.id.btn_lalon_about));
  }
}

/*
 * Checks that the launcher splash shows the app name, starts nothing and stays open at first, and
 * then, after three seconds of main looper time, starts the home activity and finishes.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void launcherSplashShowsTheNameThenOpensHomeAfterThreeSeconds() throws Exception {
    Activity splash = StartApp.startLauncher();

    TextView name = splash.findViewById(R.id.textView_name);
    assertEquals(View.VISIBLE, name.getVisibility());
    assertEquals("লালন শাহ্", name.getText().toString());

    // Before the delay, no activity has been started and the splash is not finishing.
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());

    // Advancing the main looper clock by three seconds runs the delayed start of the home
    // activity.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}

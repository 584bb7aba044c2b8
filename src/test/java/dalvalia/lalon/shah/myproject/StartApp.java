package dalvalia.lalon.shah.myproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric: the launcher activity from the manifest, past the splash into
 * the home screen, whose texts are printed. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  /** Starts the activity that the manifest names for the launcher, as a phone does. */
  static Activity startLauncher() throws Exception {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launcher, 0).get(0);
    launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    return Robolectric.buildActivity(
        Class.forName(found.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
  }

  /** Starts the launcher activity and returns the activity it opens after the splash. */
  static Activity startHome() throws Exception {
    Activity splash = startLauncher();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    Activity home = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    ShadowLooper.idleMainLooper();
    return home;
  }

  @Test
  public void start() throws Exception {
    Activity home = startHome();
    System.out.println("Started " + home.getClass().getSimpleName());
    printTexts(home.getWindow().getDecorView());
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}

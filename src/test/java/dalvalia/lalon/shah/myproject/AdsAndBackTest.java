/*
 * Checks the home activity's footer banner: its visibility toggle, and whether it keeps retrying
 * when offline. Also checks what back does: ask before exiting on the home screen, return home
 * from another screen, or show an already loaded interstitial first. Each test starts the home
 * activity fresh and advances the main looper so fragment transactions and delayed ad work run.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import dalvalia.lalon.shah.myproject.ui.HomeActivity;
import dalvalia.lalon.shah.myproject.ui.home2.HomeFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBackTest {

  @Test
  public void bannerShowsTheFooterAndTheArrowTogglesIt() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    View banner = home.findViewById(R.id.admob_banner);
    ImageView arrow = home.findViewById(R.id.img_ad_show);
    assertEquals(View.VISIBLE, home.findViewById(R.id.layout_footer).getVisibility());
    assertEquals(View.VISIBLE, banner.getVisibility());

    // Each click flips the banner between gone and visible and swaps the arrow to match: the up
    // arrow while the banner is gone, the down arrow while it is shown.
    home.findViewById(R.id.btn_ad_show).performClick();
    assertEquals(View.GONE, banner.getVisibility());
    assertEquals(R.drawable.ic_up_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());

    home.findViewById(R.id.btn_ad_show).performClick();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(R.drawable.ic_down_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void offlineTheFailedBannerStopsRetryingOnceTheHomeScreenIsLeft() throws Exception {
    // With no active network before launch, the footer starts hidden.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    HomeActivity home = (HomeActivity) StartApp.startHome();
    ViewGroup banner = home.findViewById(R.id.admob_banner);
    assertEquals(View.GONE, home.findViewById(R.id.layout_footer).getVisibility());
    // The ad view is kept so the check below can tell whether it was replaced or joined by another
    // child.
    View adView = banner.getChildAt(0);

    home.findViewById(R.id.btn_lalon_about).performClick();
    ShadowLooper.idleMainLooper();
    // Ten more seconds pass after leaving the home screen, and the banner must still hold exactly
    // that one child.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertEquals(1, banner.getChildCount());
    assertSame(adView, banner.getChildAt(0));
  }

  @Test
  public void backOnTheHomeScreenAsksBeforeExiting() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.onBackPressed();

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The looper is idled so any work posted by the click runs before finishing is checked.
    ShadowLooper.idleMainLooper();
    assertTrue(home.isFinishing());
  }

  @Test
  public void backFromAnotherScreenReturnsHome() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_lalon_about).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

    home.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    // Back from another screen swaps the home fragment in without showing the exit dialog and
    // without finishing.
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(home.isFinishing());
  }

  @Test
  public void onceTheInterstitialHasLoadedBackShowsItInstead() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    // Twenty seconds of looper time give the interstitial time to load.
    ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

    // The first back press shows the ad in place of the exit dialog, so neither a dialog nor
    // finishing follows.
    home.onBackPressed();
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(home.isFinishing());

    // Shown once, the ad is gone until it reloads, so the next back press asks about exiting.
    home.onBackPressed();
    assertNotNull(ShadowDialog.getLatestDialog());
  }
}

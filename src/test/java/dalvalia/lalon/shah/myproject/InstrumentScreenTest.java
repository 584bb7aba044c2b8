/*
 * Checks the instrument screen: its toolbar title, its footer banner toggle, and a slider of
 * fourteen instruments whose description and name label follow the slide that is shown. It also
 * checks that a failed banner stops retrying once the screen is left. NAMES holds the expected
 * descriptions in slide order.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstrumentScreenTest {

  /**
   * Entry i is the expected description of slide i, so this order must match the slider's order.
   */
  private static final List<String> NAMES = Arrays.asList("খমক", "ঘুঙুর", "বামা-তবলা",
      "\u09aa\u09be\u0996\u09cb\u09af\u09bc\u09be\u099c", "ঢোল", "খোল", "দোতারা", "ডুগি", "একতারা",
      "বাঁশি", "প্রেম-জুরি", "মন্দিরা", "ডুগডুগি", "সারিন্দা");

  @Test
  public void sliderShowsTheFourteenInstrumentsAndNamesTheShownOne() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_lalon_instument).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("লালন শাহ্ এর বাদ্যযন্ত্র", ((TextView) home.findViewById(R.id.txt_toolbar_title)).getText().toString());

    assertEquals(View.VISIBLE, home.findViewById(R.id.layout_footer).getVisibility());
    home.findViewById(R.id.btn_ad_show).performClick();
    assertEquals(View.GONE, home.findViewById(R.id.admob_banner).getVisibility());

    SliderLayout slider = home.findViewById(R.id.sliderLayout_image);
    // Clicking the shown slide raises a toast with that slide's description, here the first name.
    slider.getCurrentSlider().getView().performClick();
    assertEquals(NAMES.get(0), ShadowToast.getTextOfLatestToast());

    // Moving without animation and then idling the looper updates the ins_name label to the new
    // slide's description.
    slider.moveNextPosition(false);
    ShadowLooper.idleMainLooper();
    assertEquals(NAMES.get(1), slider.getCurrentSlider().getDescription());
    assertEquals(NAMES.get(1), ((TextView) home.findViewById(R.id.ins_name)).getText().toString());

    // Two steps back from slide 1 pass slide 0 and wrap to the last slide, index 13.
    slider.movePrevPosition(false);
    slider.movePrevPosition(false);
    ShadowLooper.idleMainLooper();
    assertEquals(NAMES.get(13), slider.getCurrentSlider().getDescription());
    assertEquals(NAMES.get(13), ((TextView) home.findViewById(R.id.ins_name)).getText().toString());

    // Jumping straight to each position checks all fourteen descriptions.
    for (int i = 0; i < 14; i++) {
      slider.setCurrentPosition(i, false);
      assertEquals(NAMES.get(i), slider.getCurrentSlider().getDescription());
    }
  }

  @Test
  public void offlineTheFailedBannerStopsRetryingOnceTheScreenIsLeft() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    // The network is removed after launch but before the instruments are opened, so the banner
    // that fails is this screen's banner.
    shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    home.findViewById(R.id.btn_lalon_instument).performClick();
    ShadowLooper.idleMainLooper();
    ViewGroup banner = home.findViewById(R.id.admob_banner);
    assertEquals(View.GONE, home.findViewById(R.id.layout_footer).getVisibility());
    View adView = banner.getChildAt(0);

    home.onBackPressed();
    ShadowLooper.idleMainLooper();
    // Thirty seconds after returning home, the banner must still hold the same single ad view.
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    assertEquals(1, banner.getChildCount());
    assertSame(adView, banner.getChildAt(0));
  }
}

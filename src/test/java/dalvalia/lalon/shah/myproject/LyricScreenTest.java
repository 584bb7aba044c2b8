/*
 * Checks the lyric screen: the list shows each song's title in order, and tapping a row's lyric
 * icon puts that song's text in the bottom sheet and expands the sheet. It also checks what
 * happens when the song list is empty. The app then stays on the home screen. Online, it reloads
 * the songs and shows a try-again toast; offline, it shows a no-internet toast.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dalvalia.lalon.shah.myproject.common.AppDataInstance;
import dalvalia.lalon.shah.myproject.ui.HomeActivity;
import dalvalia.lalon.shah.myproject.ui.home2.HomeFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LyricScreenTest {

  @Test
  public void lyricListShowsTitlesAndATapShowsTheLyricInTheExpandedSheet() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_lalon_lyric).performClick();
    ShadowLooper.idleMainLooper();

    RecyclerView list = home.findViewById(R.id.list_lyric);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("লালন শাহ্ এর গানের কথা", ((TextView) home.findViewById(R.id.txt_toolbar_title)).getText().toString());
    for (int i = 0; i < 3; i++) {
      // Each row's title is compared with the shared list, so row i must show song i.
      TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_title);
      assertEquals(AppDataInstance.getInstance(home).getSongLyrics().get(i).getTitle(), title.getText().toString());
    }

    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_lyric).performClick();
    ShadowLooper.idleMainLooper();
    // The text is the title, a blank line, then each lyric line. The same text appears twice
    // because this song's first lyric line matches its title.
    assertEquals("বাড়ির কাছে আরশিনগর\n\nবাড়ির কাছে আরশিনগর\nসেথা এক পড়শি বসত করে\nআমি একদিনও না দেখিলাম তারে",
        ((TextView) home.findViewById(R.id.text_lyric)).getText().toString());
    assertEquals(BottomSheetBehavior.STATE_EXPANDED,
        BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet)).getState());
  }

  @Test
  public void withNoSongsLoadedTheHomeScreenStaysWithAMessageAndReloadsOnline() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    // Emptying the shared list after launch means the lyric button finds no songs.
    AppDataInstance.getInstance(home).setSongLyrics(new ArrayList<>());
    home.findViewById(R.id.btn_lalon_lyric).performClick();
    ShadowLooper.idleMainLooper();

    // Online, the songs are loaded again and the user is asked to try again.
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    assertEquals(home.getString(R.string.dialog_try_again), ShadowToast.getTextOfLatestToast());
    // The reload refills the shared list with its three songs.
    assertEquals(3, AppDataInstance.getInstance(home).getSongLyrics().size());

    // Offline, the user is asked to check the connection.
    AppDataInstance.getInstance(home).setSongLyrics(new ArrayList<>());
    // Offline, nothing is reloaded, so the list stays empty below.
    shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    home.findViewById(R.id.btn_lalon_lyric).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    assertEquals(home.getString(R.string.dialog_no_internet), ShadowToast.getTextOfLatestToast());
    assertEquals(0, AppDataInstance.getInstance(home).getSongLyrics().size());
  }
}

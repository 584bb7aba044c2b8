/*
 * Checks the songs screen: it lists the three titles, plays the tapped song from its URL, and
 * releases the previous player when another song is tapped. Media info is registered for each
 * source before launch so the shadow player can prepare and play it.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongScreenTest {

  /**
   * Reads the fragment's private player field by reflection, so renaming that field breaks this
   * test.
   */
  private static MediaPlayer player(Fragment fragment) throws Exception {
    Field field = fragment.getClass().getDeclaredField("player");
    field.setAccessible(true);
    return (MediaPlayer) field.get(fragment);
  }

  @Test
  public void songListPlaysTheTappedSongAndReleasesTheOneBefore() throws Exception {
    for (int i = 1; i <= 3; i++) {
      // Each source gets a duration of 60000 ms and a preparation delay of 0 ms.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8080/songs/" + i + ".mp3"),
          new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.btn_song).performClick();
    ShadowLooper.idleMainLooper();

    RecyclerView list = home.findViewById(R.id.list_songs);
    assertEquals(3, list.getAdapter().getItemCount());
    TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_title);
    assertEquals("খাঁচার ভিতর অচিন পাখি", title.getText().toString());

    // The fragment is found by the tag it was added with.
    Fragment songs = home.getSupportFragmentManager().findFragmentByTag("SONG_FRAGMENT");
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_play).performClick();
    // Idling lets the asynchronous prepare complete, so the prepared callback starts playback
    // before isPlaying is checked.
    ShadowLooper.idleMainLooper();
    MediaPlayer first = player(songs);
    assertEquals(DataSource.toDataSource("http://localhost:8080/songs/1.mp3"), shadowOf(first).getDataSource());
    assertTrue(first.isPlaying());

    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_play).performClick();
    ShadowLooper.idleMainLooper();
    MediaPlayer second = player(songs);
    // State END shows the first player was released when the second song was tapped.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    assertEquals(DataSource.toDataSource("http://localhost:8080/songs/2.mp3"), shadowOf(second).getDataSource());
    assertTrue(second.isPlaying());
  }
}

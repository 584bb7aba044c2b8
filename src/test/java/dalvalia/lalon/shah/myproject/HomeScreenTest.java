/*
 * Checks what the home screen shows once the songs are loaded: three songs with their titles,
 * source URLs and lyric lines, the toolbar title, and a quote. The quote must be wrapped in curly
 * quotes and be one of four known texts. The file also checks that a fresh home fragment picks
 * quotes at random, both from the quotes already held and after they are cleared and reloaded. It
 * checks as well that the rating icon opens the store page.
 */
package dalvalia.lalon.shah.myproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dalvalia.lalon.shah.myproject.common.AppDataInstance;
import dalvalia.lalon.shah.myproject.database.SongLyric;
import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

  @Test
  public void homeLoadsTheSongsAndShowsTitleAndAQuote() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();

    List<SongLyric> songs = AppDataInstance.getInstance(home).getSongLyrics();
    assertEquals(3, songs.size());
    assertEquals("খাঁচার ভিতর অচিন পাখি", songs.get(0).getTitle());
    assertEquals("বাড়ির কাছে আরশিনগর", songs.get(1).getTitle());
    assertEquals("সব লোকে কয় লালন কী জাত সংসারে", songs.get(2).getTitle());
    assertEquals("http://localhost:8080/songs/1.mp3", songs.get(0).getSong_url());
    assertEquals("সেথা এক পড়শি বসত করে", songs.get(1).getLyric().get(1).getLine());

    assertEquals("লালন শাহ্", ((TextView) home.findViewById(R.id.txt_toolbar_title)).getText().toString());
    assertEquals(View.VISIBLE, home.findViewById(R.id.layout_quote).getVisibility());
    String quote = ((TextView) home.findViewById(R.id.txt_lalon_quote)).getText().toString();
    // The inner text, without its first and last character, must be one of the four quotes listed
    // below.
    assertTrue(quote, quote.startsWith("“") && quote.endsWith("”"));
    assertTrue(quote, Arrays.asList("মানুষ ভজলে সোনার মানুষ হবি", "সত্য বল সুপথে চল",
        "এমন মানব জনম আর কি হবে", "মিলন হবে কত দিনে আমার মনের মানুষের সনে")
        .contains(quote.substring(1, quote.length() - 1)));
  }

  @Test
  public void eachHomeScreenPicksARandomQuoteFromTheCacheAndFromTheDatabase() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    Set<String> cached = new HashSet<>();
    Set<String> loaded = new HashSet<>();
    // Twelve picks are taken from held quotes and twelve after reloading. With four quotes, each
    // set must hold more than one distinct value, which a fixed choice would fail.
    for (int i = 0; i < 12; i++) {
      cached.add(quoteOfANewHomeScreen(home));
      // Emptying the held quotes makes the next home screen take its quote from the database
      // instead of the held list.
      AppDataInstance.getInstance(home).setQuotes(new ArrayList<>());
      loaded.add(quoteOfANewHomeScreen(home));
    }
    assertTrue(cached.toString(), cached.size() > 1);
    assertTrue(loaded.toString(), loaded.size() > 1);
  }

  private static String quoteOfANewHomeScreen(HomeActivity home) {
    // Reopening the home fragment by its tag rebuilds its view, and the rebuilt view shows a newly
    // chosen quote.
    home.openFragment("HOME_FRAGMENT");
    ShadowLooper.idleMainLooper();
    return ((TextView) home.findViewById(R.id.txt_lalon_quote)).getText().toString();
  }

  @Test
  public void ratingIconOpensTheStorePage() throws Exception {
    HomeActivity home = (HomeActivity) StartApp.startHome();
    home.findViewById(R.id.img_rating).performClick();

    Intent store = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=dalvalia.lalon.shah.myproject", store.getDataString());
  }
}

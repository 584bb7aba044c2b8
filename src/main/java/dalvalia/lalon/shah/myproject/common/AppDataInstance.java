package dalvalia.lalon.shah.myproject.common;

import android.content.Context;

import dalvalia.lalon.shah.myproject.database.Quote;
import dalvalia.lalon.shah.myproject.database.SongLyric;

import java.util.ArrayList;

/**
 * Holds the songs and quotes loaded from the database for every screen of the app. Both lists are
 * empty until a load replaces them.
 */
public final class AppDataInstance {

  private static AppDataInstance instance;

  private ArrayList<SongLyric> songLyrics = new ArrayList<>();
  private ArrayList<Quote> quotes = new ArrayList<>();

  /**
   * The one instance; the context is not kept.
   */
  public static synchronized AppDataInstance getInstance(Context context) {
    if (instance == null) {
      instance = new AppDataInstance();
    }
    return instance;
  }

  public ArrayList<SongLyric> getSongLyrics() {
    return this.songLyrics;
  }

  public void setSongLyrics(ArrayList<SongLyric> songLyrics) {
    this.songLyrics = songLyrics;
  }

  public ArrayList<Quote> getQuotes() {
    return this.quotes;
  }

  public void setQuotes(ArrayList<Quote> quotes) {
    this.quotes = quotes;
  }
}

/*
 * Base for the app's activities. It turns on explode content transitions on Lollipop and later,
 * sets the primary theme, and offers a lazily built view cache keyed by id.
 */
package dalvalia.lalon.shah.myproject.common;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import dalvalia.lalon.shah.myproject.R;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

  private HashMap<Integer, View> findViewCache;

  public View findCachedViewById(int id) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap<>();
    }

    View view = this.findViewCache.get(id);
    // A lookup that finds no view is stored as null, which reads back as a miss, so missing ids
    // are searched again on every call.
    if (view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
      window.setEnterTransition(new Explode());
      window.setExitTransition(new Explode());
    }

    this.setTheme(R.style.AppThemePrimary);
  }
}

/*
 * Splash screen that runs the alpha animation on its picture and the translate animation on its
 * name, then moves on to HomeActivity after three seconds. If the activity is destroyed first,
 * onDestroy drops the pending switch.
 */
package dalvalia.lalon.shah.myproject.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dalvalia.lalon.shah.myproject.AppResources;
import dalvalia.lalon.shah.myproject.R;
import dalvalia.lalon.shah.myproject.common.BaseActivity;
import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {

  private void startAnimations() {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
    anim.reset();
    // clearAnimation stops anything already running, so each start begins from the first frame.
    this.findCachedViewById(AppResources.ResourceIds.imageView_pic).clearAnimation();
    this.findCachedViewById(AppResources.ResourceIds.imageView_pic).startAnimation(anim);
    anim = AnimationUtils.loadAnimation(this, R.anim.translate);
    anim.reset();
    // The name is made visible before its animation starts, since the layout may keep it hidden
    // until then.
    this.findCachedViewById(AppResources.ResourceIds.textView_name).setVisibility(View.VISIBLE);
    this.findCachedViewById(AppResources.ResourceIds.textView_name).clearAnimation();
    this.findCachedViewById(AppResources.ResourceIds.textView_name).startAnimation(anim);
  }

  private HashMap<Integer, View> findViewCache;

  private final Handler handler = new Handler();

  @Override
  public View findCachedViewById(int id) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap<>();
    }

    View view = this.findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, which has already requested content transitions, and before
    // startAnimations looks up the views.
    setContentView(R.layout.activity_splash);
    this.startAnimations();
    b.a.a.a.a_2.c_4.a().a(this);
   // The no-argument Handler posts to the main thread. After 3000 ms it opens HomeActivity and
   // finishes the splash screen, so Back does not return to it; leaving earlier cancels it.
   handler.postDelayed(new Runnable() {
      public final void run() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
      }
    }, 3000L);

  }

  @Override
  protected void onDestroy() {
    // A null token removes every callback and message on this handler, so the delayed switch never
    // runs after the activity is destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}

package dalvalia.lalon.shah.myproject.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dalvalia.lalon.shah.myproject.AppResources;
import dalvalia.lalon.shah.myproject.R;
import dalvalia.lalon.shah.myproject.common.BaseActivity;
import dalvalia.lalon.shah.myproject.ui.HomeActivity;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {

  /**
   * Fades the picture in and then slides the name in, each using a freshly loaded animation.
   */
  private final void startAnimations() {
    Context context = (Context)this;
    Animation anim = AnimationUtils.loadAnimation(context, R.anim.alpha);
    // Reset so the animation starts from its beginning.
    anim.reset();
    ((ImageView)this._$_findCachedViewById(AppResources.ResourceIds.imageView_pic)).clearAnimation();
    ((ImageView)this._$_findCachedViewById(AppResources.ResourceIds.imageView_pic)).startAnimation(anim);
    anim = AnimationUtils.loadAnimation(context, R.anim.translate);
    anim.reset();
    TextView nameView = (TextView)this._$_findCachedViewById(AppResources.ResourceIds.textView_name);
    // Made visible here so the translate animation can be seen.
    nameView.setVisibility(View.VISIBLE);
    ((TextView)this._$_findCachedViewById(AppResources.ResourceIds.textView_name)).clearAnimation();
    ((TextView)this._$_findCachedViewById(AppResources.ResourceIds.textView_name)).startAnimation(anim);
  }

  private HashMap _$_findViewCache;

  private final Handler handler = new Handler();

  /**
   * Keeps its own cache in place of the one in BaseActivity.
   */
  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come after super.onCreate, which requests the transition feature before any content is
    // set.
    setContentView(R.layout.activity_splash);
    this.startAnimations();
    b.a.a.a.a_2.c_4.a().a((Context)this);
   // The no-argument Handler posts to the main thread. After 3000 ms it opens HomeActivity and
   // finishes the splash screen, so Back does not return to it; leaving earlier cancels it.
   handler.postDelayed((Runnable)(new Runnable() {
      public final void run() {
        startActivity(new Intent((Context) SplashActivity.this, HomeActivity.class));
        finish();
      }
    }), 3000L);

  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}

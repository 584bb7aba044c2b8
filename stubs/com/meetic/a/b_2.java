/*
 * Stand-in for a popup library that AppRater, HomeFragment and DialogCloseClickListener use under
 * the shortened name com.meetic.a.b_2; no registry serves it. a() shows the content view in the
 * middle of the activity over a dimming overlay, and e(boolean) takes it away. The boolean
 * options change nothing here.
 */
package com.meetic.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class b_2 {

  private final Activity activity;
  private int overlayColor = Color.TRANSPARENT;
  private Integer backgroundColor;
  private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
  private View content;
  private View anchor;
  private FrameLayout overlay;

  private b_2(Activity activity) {
    this.activity = activity;
  }

  public static b_2 a(Activity activity) {
    return new b_2(activity);
  }

  public b_2 a(boolean option) {
    return this;
  }

  public b_2 b(boolean option) {
    return this;
  }

  public b_2 c(boolean option) {
    return this;
  }

  public b_2 d(boolean option) {
    return this;
  }

  public b_2 f(boolean option) {
    return this;
  }

  /** The colour of the overlay behind the content. */
  public b_2 b(int color) {
    overlayColor = color;
    return this;
  }

  /** The content's background colour. */
  public b_2 a(Integer color) {
    backgroundColor = color;
    return this;
  }

  /** The content's width, in pixels or a LayoutParams constant. */
  public b_2 a(int size) {
    width = size;
    return this;
  }

  /** The content to show. */
  public b_2 b(View view) {
    content = view;
    return this;
  }

  /** The view the popup opens from. */
  public b_2 a(View view) {
    anchor = view;
    return this;
  }

  /** Shows the content over the activity. */
  public b_2 a() {
    overlay = new FrameLayout(activity);
    overlay.setBackgroundColor(overlayColor);
    overlay.setClickable(true);
    if (backgroundColor != null) {
      content.setBackgroundColor(backgroundColor);
    }
    overlay.addView(content, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return this;
  }

  /** Closes the popup. */
  public void e(boolean animate) {
    if (overlay != null && overlay.getParent() != null) {
      ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
  }
}

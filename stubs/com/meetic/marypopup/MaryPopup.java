/*
 * Stand-in for the MaryPopup library that AppRater, HomeFragment and DialogCloseClickListener use;
 * no registry serves it. show() puts the content view in the middle of the activity over a dimming
 * overlay, and close(boolean) takes it away. The boolean options change nothing here.
 */
package com.meetic.marypopup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MaryPopup {

  private final Activity activity;
  private int overlayColor = Color.TRANSPARENT;
  private Integer backgroundColor;
  private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
  private View content;
  private View anchor;
  private FrameLayout overlay;

  private MaryPopup(Activity activity) {
    this.activity = activity;
  }

  public static MaryPopup with(Activity activity) {
    return new MaryPopup(activity);
  }

  public MaryPopup cancellable(boolean option) {
    return this;
  }

  public MaryPopup draggable(boolean option) {
    return this;
  }

  public MaryPopup fadeOutDragging(boolean option) {
    return this;
  }

  public MaryPopup scaleDownDragging(boolean option) {
    return this;
  }

  public MaryPopup center(boolean option) {
    return this;
  }

  /** The colour of the overlay behind the content. */
  public MaryPopup blackOverlayColor(int color) {
    overlayColor = color;
    return this;
  }

  /** The content's background colour. */
  public MaryPopup backgroundColor(Integer color) {
    backgroundColor = color;
    return this;
  }

  /** The content's width, in pixels or a LayoutParams constant. */
  public MaryPopup width(int size) {
    width = size;
    return this;
  }

  /** The content to show. */
  public MaryPopup content(View view) {
    content = view;
    return this;
  }

  /** The view the popup opens from. */
  public MaryPopup from(View view) {
    anchor = view;
    return this;
  }

  /** Shows the content over the activity. */
  public MaryPopup show() {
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
  public void close(boolean animate) {
    if (overlay != null && overlay.getParent() != null) {
      ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
  }
}

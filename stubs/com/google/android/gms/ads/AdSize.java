/*
 * Stand-in for the ad SDK's AdSize, with the two sizes the app uses.
 */
package com.google.android.gms.ads;

public final class AdSize {

  /** The standard banner. */
  public static final AdSize BANNER = new AdSize(320, 50);
  /** The smart banner: the screen's width. */
  public static final AdSize SMART_BANNER = new AdSize(-1, -2);

  private final int width;
  private final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}

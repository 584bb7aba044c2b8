/*
 * Stand-in for an outside library's start-up hook that SplashActivity calls under the shortened
 * name b.a.a.a.a_2.c_4; no registry serves it. It only keeps the application context.
 */
package b.a.a.a.a_2;

import android.content.Context;

public final class c_4 {

  private static final c_4 INSTANCE = new c_4();

  private Context context;

  /** The one instance. */
  public static c_4 a() {
    return INSTANCE;
  }

  /** Keeps the application context of the given context. */
  public void a(Context context) {
    this.context = context.getApplicationContext();
  }
}

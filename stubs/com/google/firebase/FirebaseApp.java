/*
 * Stand-in for Firebase's FirebaseApp (not served here): initializeApp keeps the application
 * context; the database stand-in beside it needs nothing more.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

  private static FirebaseApp instance;

  private final Context context;

  private FirebaseApp(Context context) {
    this.context = context;
  }

  public static synchronized FirebaseApp initializeApp(Context context) {
    if (instance == null) {
      instance = new FirebaseApp(context.getApplicationContext());
    }
    return instance;
  }
}

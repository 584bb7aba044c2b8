package dalvalia.lalon.shah.myproject.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

/**
 * Network state, logging and the links of the about-the-developer popup.
 */
public final class AppHelper {

  /**
   * True when the device has a connected network.
   */
  public static boolean isConnected(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  public static void logMessage(String tag, String message) {
    Log.d(tag, message);
  }

  /**
   * Opens the address in a VIEW intent.
   */
  public static void openUrl(Context context, String url) {
    start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * Opens an email chooser with the given title, subject and text.
   */
  public static void sendEmail(Context context, String title, String subject, String body) {
    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    email.putExtra(Intent.EXTRA_SUBJECT, subject);
    email.putExtra(Intent.EXTRA_TEXT, body);
    start(context, Intent.createChooser(email, title));
  }

  /**
   * Opens a chat with the user in Skype.
   */
  public static void openSkype(Context context, String user) {
    start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + user + "?chat")));
  }

  /**
   * With no app to handle the intent, only a log line is written.
   */
  private static void start(Context context, Intent intent) {
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      logMessage("---AppHelper", "No app for " + intent.getData());
    }
  }
}

/*
 * Decides on each app launch whether to show a rating popup, keeping a launch count, a
 * first-launch time, a launch threshold and a stop flag in the "apprater" preferences.
 * checkAppLaunch updates the count and the time, then calls showRateDialog once both the threshold
 * and one day have passed. showRateDialog builds the popup, whose Rate and Remind buttons write
 * back to the same preferences to stop the prompt or raise the threshold. The popup is held in a
 * static field that the button listeners read to close it.
 */
package dalvalia.lalon.shah.myproject.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dalvalia.lalon.shah.myproject.R;

import com.meetic.marypopup.MaryPopup;

import info.hoang8f.widget.FButton;

public class AppRater
{
        /**
         * Assigned at the end of showRateDialog; the listeners read it when clicked, so they close
         * whichever popup was built last.
         */
        static MaryPopup dialog;

    public static void checkAppLaunch(final Activity activity, View parentView)
    {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // The flag defaults to false; once Rate or the last Remind press stores true, nothing is
        // counted or shown again.
        if (prefs.getBoolean("dontshowagain", false)) { return; }
        SharedPreferences.Editor editor = prefs.edit();
        // The launch is counted before the threshold test, so the launch that reaches the
        // threshold qualifies: a stored 2 becomes 3, and 3 >= 3 passes.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        int launch_count_unit = prefs.getInt("launch_count_unit", 3);
        // Zero means no first launch has been recorded yet.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Wait at least one day after the first launch before opening
        if (launch_count >= launch_count_unit)
        {
            // With the defaults, the dialog needs at least 3 counted launches and at least 24 hours
            // since the first one.
            if (System.currentTimeMillis() >= date_firstLaunch + DateUtils.DAY_IN_MILLIS)
            {
                showRateDialog(activity, parentView);
            }
        }
        // The count and the first-launch time are written whether or not the popup was shown.
        editor.commit();
    }
    public static void showRateDialog(final Activity activity, View parentView)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.view_app_reater, null,true);

        final FButton btnRate = view.findViewById(R.id.fb_rate);
        FButton btnRemindMeLatter = view.findViewById(R.id.fb_reminder);
        ImageView imageView= view.findViewById(R.id.imageView_close);

        btnRate.setButtonColor(Color.parseColor("#D84315"));
        btnRemindMeLatter.setButtonColor(Color.parseColor("#D84315"));


        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing with the image writes nothing, so the popup comes back on the next
                // launch that passes both tests.
                dialog.close(true);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The flag is committed before the store page opens, so the prompt stays off after
                // the user returns.
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                 dialog.close(true);
            }
        });
        btnRemindMeLatter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                int launch_count_unit = prefs.getInt("launch_count_unit", 3);
                // Checked before the increase. The threshold goes 3, 13, 23, 33, 43, 53; the press
                // made at 53 is the first one to set the flag, and the dialog is not offered again.
                if (launch_count_unit > 50)
                {
                    editor.putBoolean("dontshowagain", true);
                }
                // Moves the threshold ten launches past its current value, for example from 3 to
                // 13, so the popup waits for ten more counted launches.
                launch_count_unit += 10;
                editor.putInt("launch_count_unit", launch_count_unit);
                editor.commit();
                 dialog.close(true);
            }
        });
          // Because the popup is cancellable, dismissing it that way writes no preference, just
          // like the close image.
          dialog = MaryPopup.with(activity)
                .cancellable(true)
                .draggable(true)
                .center(true)
                .scaleDownDragging(true)
                .fadeOutDragging(true)
                .blackOverlayColor(Color.parseColor("#DD444444"))
                .backgroundColor(Color.parseColor("#EFF4F5"))
                .width(ViewGroup.LayoutParams.WRAP_CONTENT);

         dialog.content(view).from(parentView).show();
    }

}

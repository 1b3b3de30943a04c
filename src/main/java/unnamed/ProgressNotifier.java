/*
 * Shows and refreshes an ongoing, silent notification with custom layouts for progress, total and
 * speed values. show sets up the channel, icons, content intent and both RemoteViews, then posts
 * under id 101022. update calls show first if it has not succeeded, rewrites the views, rebuilds
 * and posts again under the same id, so the notification is replaced. builder, notificationManager
 * and both views are shared across calls, and every tap target opens the activity found by
 * buildPendingIntent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.umeng.umzid.R;

public class ProgressNotifier {


    public NotificationManager notificationManager = null;

    /**
     * Used only as the context of the tap intent and its PendingIntent; everything else uses
     * AppHolder's context.
     */
    public Activity activity;

    public NotificationCompat.Builder builder;

    public RemoteViews normalView;
    public RemoteViews bigView;

    public Notification notification;

    public ProgressNotifier(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        try {
            builder = new NotificationCompat.Builder(AppHolder.getContext());

            notificationManager = (NotificationManager) AppHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android O a notification needs a channel, and vibration and sound are turned
            // off on it; older versions take these settings from the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel chan = new NotificationChannel("com.king.sport.notify",
                        "com_king_sport", NotificationManager.IMPORTANCE_DEFAULT);
                chan.enableVibration(false);
                chan.setVibrationPattern(new long[]{0});
                chan.setSound(null, null);
                builder.setChannelId(chan.getId());
                notificationManager.createNotificationChannel(chan);
            } else {
                builder.setVibrate(new long[]{0});
                builder.setSound(null);
            }

            int icon = R.mipmap.ic_launcher_round;
            int iconLarge = R.mipmap.ic_launcher_round;

            builder.setSmallIcon(icon);     //设置小图标
            builder.setLargeIcon(BitmapFactory.decodeResource(AppHolder.getContext().getResources(), iconLarge));

            PendingIntent pendingIntent = buildPendingIntent();

            builder.setContentIntent(pendingIntent);    //设置通知点击行为

            // Creates both views before setContent uses bigView; the first post shows "100" as
            // progress and "0.0" for total and speed.
            updateViews(100, 0, 0);

            builder.setContent(bigView);    //设置自定义视图
            builder.setContentTitle(AppHolder.getContext().getString(R.string.app_name));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // The public version is built now, before the custom big view, ongoing flag and
            // defaults are set, so it lacks them.
            builder.setPublicVersion(builder.build());
            builder.setCustomBigContentView(normalView);
            builder.setOngoing(true);
            builder.setDefaults(0);
            builder.build();

            notification = builder.build();

            // The fields are set on the built notification: bigView becomes the collapsed layout
            // and normalView the expanded one.
            notification.contentView = bigView;
            //android4.1以后支持，不兼容直接忽略
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = normalView;
            }
            // The fixed id lets later posts replace this notification instead of adding another.
            notificationManager.notify(101022, notification);        //发出通知

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("RestrictedApi")
    public void update(int progress, double downloadSpeed, double total) {

        try {
            // The first update shows the notification if needed; if show failed before setting
            // both builder and manager, nothing is posted.
            if (builder == null || notificationManager == null) {
                show();
            }

            if (builder == null || notificationManager == null) {
                return;
            }

            // Views can be null when show failed after creating the builder and manager but before
            // updateViews ran.
            if (builder == null || normalView == null || bigView == null) {
                return;
            }

            updateViews(progress, downloadSpeed, total);

            PendingIntent pendingIntent = buildPendingIntent();
            builder.setContentIntent(pendingIntent);    //设置通知点击行为

            PendingIntent pendingIntent1 = buildPendingIntent();
            normalView.setOnClickPendingIntent(2131231089, pendingIntent1);
            bigView.setOnClickPendingIntent(2131231079, pendingIntent1);
            builder.setCustomBigContentView(normalView);
            // A NullPointerException from build counts as no notification, and nothing is posted.
            try {
                notification = builder.build();
            } catch (NullPointerException e) {
                notification = null;
            }
            if (notification == null) {
                return;
            }
            notification.contentView = bigView;
            //android4.1以后支持，不兼容直接忽略
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = normalView;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Posting has its own try and its failures are ignored; errors in the earlier block return
        // before posting.
        try {
            notificationManager.notify(101022, notification);        //发出通知
        } catch (Exception e) {

        }

    }

    /**
     * Both views are created once and reused. Values are shown with String.valueOf, so progress=42
     * and total=12.5 appear as "42" and "12.5", and a zero speed appears as "0.0".
     */
    public final void updateViews(int progress, double downloadSpeed, double total) {
        //判断主题
        if (normalView == null) {
            normalView = new RemoteViews(AppHolder.getContext().getPackageName(), 2131427427);
        }
        if (bigView == null) {
            bigView = new RemoteViews(AppHolder.getContext().getPackageName(), 2131427428);
        }
        // Only normalView shows the speed; bigView shows progress and total only.
        normalView.setTextViewText(2131231091, String.valueOf(progress));
        normalView.setTextViewText(2131231085, String.valueOf(total));
        normalView.setTextViewText(2131231087, String.valueOf(downloadSpeed));

        bigView.setTextViewText(2131231081, String.valueOf(progress));
        bigView.setTextViewText(2131231077, String.valueOf(total));

        // A fresh PendingIntent is made on each call; if the target class is missing it is null
        // and is set as is.
        PendingIntent pendingIntent = buildPendingIntent();
        normalView.setOnClickPendingIntent(2131231089, pendingIntent);
        bigView.setOnClickPendingIntent(2131231079, pendingIntent);

        // Any of the three DeviceStyle checks selects the light branch, which hides two views per
        // layout and uses another background color; text colors use the same resource in both
        // branches.
        boolean isLight = DeviceStyle.isLightStyle() || DeviceStyle.isLightBackground() || DeviceStyle.isCompactLayout();
        if (isLight) {
            normalView.setViewVisibility(2131231090, View.GONE);
            normalView.setViewVisibility(2131231074, View.GONE);
            normalView.setInt(2131231083, "setBackgroundColor", AppHolder.getContext().getResources().getColor(2131034252));
            normalView.setInt(2131231086, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
            normalView.setInt(2131231088, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));

            bigView.setViewVisibility(2131231076, View.INVISIBLE);
            bigView.setViewVisibility(2131231080, View.INVISIBLE);
            bigView.setInt(2131231084, "setBackgroundColor", AppHolder.getContext().getResources().getColor(2131034252));
            bigView.setInt(2131231078, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
            bigView.setInt(2131231082, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
        } else {
            normalView.setInt(2131231083, "setBackgroundColor", AppHolder.getContext().getResources().getColor(2131034324));
            normalView.setInt(2131231086, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
            normalView.setInt(2131231088, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));

            bigView.setInt(2131231084, "setBackgroundColor", AppHolder.getContext().getResources().getColor(2131034324));
            bigView.setInt(2131231078, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
            bigView.setInt(2131231082, "setTextColor", AppHolder.getContext().getResources().getColor(2131034249));
        }
    }

    public final PendingIntent buildPendingIntent() {
        Intent intent = null;
        try {
            // The activity class is looked up by name at run time; when it is absent the stack
            // trace is printed and null is returned, so content and click intents become null.
            intent = new Intent(activity, Class.forName("com.taltavan.life.wxapi.WXEntryActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes taken from uptimeMillis differ across milliseconds, so each call usually
        // makes a separate PendingIntent instead of updating an earlier one; FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and later.
        return PendingIntent.getActivity(activity, (int) SystemClock.uptimeMillis() /*requestCode*/, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

}

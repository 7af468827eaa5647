/*
 * Turns the data fields "title" and "body" of each incoming message into a notification. The
 * notification goes on a channel named by the company's app code, and tapping it starts the app's
 * launch activity.
 */
package kr.co.FensazaLib.GCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.co.FensazaLib.Common.AppMain;
import kr.co.FensazaLib.R;

/**
 * Shows each pushed message as a notification that opens the app.
 */
public class FCMMessagingService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String channel = AppMain.CompanyInfo.getUniqueAppName();
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel that already exists leaves it in place, so this step can repeat for
        // every message; on Android 8 and later the channel must exist before notify.
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(this, 0,
                getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The uptime in milliseconds, cut to an int, serves as the notification id, so successive
        // messages normally get separate notifications instead of replacing one another.
        manager.notify((int) SystemClock.uptimeMillis(), new Notification.Builder(this, channel)
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setContentIntent(open)
                .build());
    }
}

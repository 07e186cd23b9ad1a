/*
 * Turns a PushMessage into a notification channel and, when showNotification is called, a posted
 * notification. openNotification builds the channel from the message's channel fields and
 * registers it. showNotification calls openNotification first so the channel exists before the
 * notification names it, then posts the content with a tap action that reopens the app's launch
 * activity.
 */
package app.core.ads.notice.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.core.ads.common.model.PushMessage;

/**
 * Creates the notification channel a push message describes and posts its content there.
 */
public class NotificationHelper {

    /**
     * Every post reuses this id, so a new message replaces the previous notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context;
        manager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationHelper getInstance(Context context) {
        // The helper keeps the application context rather than the caller's context.
        return new NotificationHelper(context.getApplicationContext());
    }

    public void openNotification(PushMessage message) {
        NotificationChannel channel = new NotificationChannel(message.channelId, message.channelName, message.priority);
        channel.setDescription(message.channelDescription);
        channel.setLockscreenVisibility(message.visibility);
        channel.setShowBadge(message.showBadge);
        channel.enableVibration(message.vibrate);
        // Registering an existing channel id updates that channel's name and description instead
        // of failing.
        manager.createNotificationChannel(channel);
    }

    /**
     * A tap opens the launcher with ACTION_FCM_OPEN, which AdBaseActivity logs.
     */
    public void showNotification(PushMessage message) {
        openNotification(message);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setAction("ACTION_FCM_OPEN");
        Notification notification = new Notification.Builder(context, message.channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.content)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}

/*
 * Fills the inherited PushMessage fields that describe a notification channel, such as id, name,
 * description, importance, visibility, badge and vibration, from string resources.
 */
package kr.co.dortanix.recoder.storage.config;

import android.app.NotificationManager;
import android.content.Context;

import kr.co.dortanix.recoder.R;
import app.core.ads.common.model.PushMessage;

/**
 * 알림 채널 설정파일
 */
public class NotificationConfig extends PushMessage {

    public NotificationConfig() {
    }

    public void configure(Context context) {
        type = 1;
        channelId = context.getString(R.string.default_notification_channel_id);
        channelName = context.getString(R.string.channel_name_general);
        channelDescription = context.getString(R.string.channel_desc_general);
        // This holds a NotificationManager importance constant rather than a Notification priority
        // value.
        priority = NotificationManager.IMPORTANCE_HIGH;
        visibility = 1;
        showBadge = true;
        vibrate = true;
    }
}

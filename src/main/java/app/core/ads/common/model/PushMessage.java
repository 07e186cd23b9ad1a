package app.core.ads.common.model;

/**
 * A push message: its type, its content and the notification channel it is shown in.
 */
public class PushMessage {
    /**
     * 1 opens the channel, 2 also posts the content there.
     */
    public int type;
    public String content;

    public String channelId;
    public String channelName;
    public String channelDescription;
    /**
     * A NotificationManager importance constant.
     */
    public int priority;
    public int visibility;
    public boolean showBadge;
    public boolean vibrate;
}

/*
 * Fills the notification channel fields of a NotificationConfig from string resources, then tells
 * an optional listener through onNotified that the fields are ready.
 */
package kr.co.dortanix.recoder.callback.presenter;

import android.content.Context;

import kr.co.dortanix.recoder.storage.config.NotificationConfig;

/**
 * 알림 설정관리 Presenter입니다.
 */
public class NotificationConfigPresenter{

    public OnNotifiedListener listener;
    public NotificationConfig config;

    public NotificationConfigPresenter(NotificationConfig config) {
        this.config = config;
    }

    public void setListener(OnNotifiedListener listener) {
        this.listener = listener;
    }

    public void apply(Context context) {
        config.configure(context);
        // The listener is only called when set, and only after every channel field has been
        // assigned.
        if(listener != null) listener.onNotified();
    }

    public interface OnNotifiedListener{
        void onNotified();
    }
}

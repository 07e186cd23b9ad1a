/*
 * Fills an AppConfig from a Context and then calls back an optional listener, so a caller sets the
 * listener first and then calls apply.
 */
package kr.co.dortanix.recoder.callback.presenter;

import android.content.Context;

import kr.co.dortanix.recoder.storage.config.AppConfig;

/**
 * 메인 설정파일관련 설정관리 Presenter
 */
public class AppConfigPresenter {

    public AppConfigPresenter.OnAppliedListener listener;
    public AppConfig config;

    public AppConfigPresenter(AppConfig config){
        this.config = config;
    }

    public void apply(Context context){
        config.configure(context);
        // The callback runs synchronously right after configure returns; with no listener set,
        // apply only configures.
        if(listener != null) listener.onApplied();
    }

    public void setListener(AppConfigPresenter.OnAppliedListener listener){
        this.listener = listener;
    }

    public interface OnAppliedListener{
        void onApplied();
    }
}

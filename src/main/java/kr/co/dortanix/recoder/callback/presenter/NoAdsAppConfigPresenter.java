/*
 * Fills a NoAdsAppConfig from a Context and then calls back an optional listener, which must be
 * set before apply to be called.
 */
package kr.co.dortanix.recoder.callback.presenter;

import android.content.Context;

import kr.co.dortanix.recoder.storage.config.NoAdsAppConfig;

public class NoAdsAppConfigPresenter {

    public NoAdsAppConfigPresenter.OnNoAdsAppliedListener listener;
    public NoAdsAppConfig config;

    public NoAdsAppConfigPresenter(NoAdsAppConfig config){
        this.config = config;
    }

    public void apply(Context context){
        // NoAdsAppConfig never casts the Context, so any Context works here; the listener fires
        // synchronously afterwards.
        config.configure(context);
        if(listener != null) listener.onApplied();
    }

    public void setListener(NoAdsAppConfigPresenter.OnNoAdsAppliedListener listener){
        this.listener = listener;
    }

    public interface OnNoAdsAppliedListener{
        void onApplied();
    }

}

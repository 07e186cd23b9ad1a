/*
 * Fills an ExtendedAppConfig from a Context and then calls back an optional listener, so a caller
 * registers the listener before calling apply.
 */
package kr.co.dortanix.recoder.callback.presenter;

import android.content.Context;

import kr.co.dortanix.recoder.storage.config.ExtendedAppConfig;

public class ExtendedAppConfigPresenter {

    public OnExtendedAppliedListener listener;
    public ExtendedAppConfig config;

    public ExtendedAppConfigPresenter(ExtendedAppConfig config){
        this.config = config;
    }

    public void apply(Context context){
        // ExtendedAppConfig casts the Context to Activity, so apply must be given an Activity or
        // it throws ClassCastException before any callback.
        config.configure(context);
        if(listener != null) listener.onApplied();
    }

    public void setListener(OnExtendedAppliedListener listener){
        this.listener = listener;
    }

    public interface OnExtendedAppliedListener{
        void onApplied();
    }
}

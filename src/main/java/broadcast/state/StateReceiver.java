/*
 * Keeps a set of listeners for one kind of state and holds a broadcast receiver on the application
 * context only while a listener is present or keepRegistered is set. Subclasses implement
 * handleIntent for received intents. notifyListeners sends a state to each listener over a copy of
 * the set, so listeners may add or remove themselves during the callback. Every public method is
 * synchronized on the instance.
 */
package broadcast.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class StateReceiver<StateT> {

   private final IntentFilter intentFilter;
   private final Context appContext;

   protected final com.google.android.play.core.internal.a taskManager;
   protected final Set<StateListener<StateT>> listeners = new HashSet<>();

   private StateIntentReceiver receiver = null;
   private volatile boolean keepRegistered = false;

   protected StateReceiver(com.google.android.play.core.internal.a taskManager, IntentFilter intentFilter, Context context) {

      this.taskManager = taskManager;
      this.intentFilter = intentFilter;
      this.appContext = lib.mobile.support.feature.broadcast.util.ContextHelper.getAppContext(context);
   }

   protected abstract void handleIntent(Context context, Intent intent);

   public final synchronized void notifyListeners(StateT state) {
      for (StateListener<StateT> listener : new HashSet<>(listeners)) {
         listener.onStateChanged(state);
      }
   }

   public final synchronized void setKeepRegistered(boolean shouldRegister) {
      keepRegistered = shouldRegister;
      updateReceiver();
   }

   public final synchronized void registerListener(StateListener<StateT> listener) {
      listeners.add(listener);
      updateReceiver();
   }

   public final synchronized void unregisterListener(StateListener<StateT> listener) {
      listeners.remove(listener);
      updateReceiver();
   }

   public final synchronized boolean isRegistered() {
      return receiver != null;
   }

   // registers the receiver while it is needed and unregisters it once nothing listens
   private void updateReceiver() {
      // Adding the first listener registers one receiver, and removing the last one with
      // keepRegistered false unregisters it. A listener added twice counts once in the HashSet.
      if ((keepRegistered || !listeners.isEmpty()) && receiver == null) {
         StateIntentReceiver stateReceiver = new StateIntentReceiver(this);
         receiver = stateReceiver;
         appContext.registerReceiver(stateReceiver, intentFilter);
      }
      if (!keepRegistered && listeners.isEmpty() && receiver != null) {
         appContext.unregisterReceiver(receiver);
         receiver = null;
      }
   }
}

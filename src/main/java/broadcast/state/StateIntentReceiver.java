/*
 * Package-private BroadcastReceiver that passes each broadcast's context and intent, unchanged, to
 * the StateReceiver given to its constructor. It keeps no other state.
 */
package broadcast.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every intent it receives to its StateReceiver's handleIntent.
 */
final class StateIntentReceiver extends BroadcastReceiver {

   private final StateReceiver<?> stateReceiver;

   StateIntentReceiver(StateReceiver<?> stateReceiver) {
      this.stateReceiver = stateReceiver;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      stateReceiver.handleIntent(context, intent);
   }
}

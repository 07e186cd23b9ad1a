/*
 * Uses an anonymous StateReceiver for the action "T" whose handleIntent appends each action to
 * log. It counts registrations of that action in the shadow application. Either the
 * keep-registered flag or a registered listener keeps the receiver registered. The tests check
 * that each one is enough on its own, that setting the flag twice registers once, and that
 * notifyListeners reaches all listeners.
 */
package broadcast.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Covers StateReceiver's registration rules, intent delivery and listener notification. */
@RunWith(RobolectricTestRunner.class)
public class StateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String log = "";
    /**
     * The first constructor argument is null here. The filter's single action "T" is what
     * registered() looks for.
     */
    private final StateReceiver<String> receiver = new StateReceiver<String>(null, new IntentFilter("T"), app) {
        @Override
        protected void handleIntent(Context context, Intent intent) {
            log += intent.getAction();
        }
    };

    private long registered() {
        // Only receivers whose filter has action "T" are counted, so other receivers the
        // application registers leave the count alone.
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.getIntentFilter().hasAction("T")).count();
    }

    @Test
    public void keepRegisteredRegistersOnceAndDeliversBroadcasts() {
        receiver.setKeepRegistered(true);
        // Setting the flag a second time must not add a second registration, so the count stays 1.
        receiver.setKeepRegistered(true);
        assertTrue(receiver.isRegistered());
        assertEquals(1, registered());
        app.sendBroadcast(new Intent("T"));
        // Broadcasts are delivered through the main looper, so log stays empty until the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T", log);
    }

    @Test
    public void notifyListenersReachesEveryListener() {
        // listeners is filled directly, not through registerListener, so this test never registers
        // the receiver.
        receiver.listeners.add(state -> log += "a" + state);
        receiver.listeners.add(state -> log += "b" + state);
        receiver.notifyListeners("1");
        // The check accepts either call order. It only requires that each listener ran once with
        // "1", for 4 characters in all.
        assertTrue(log.length() == 4 && log.contains("a1") && log.contains("b1"));
    }

    @Test
    public void aListenerKeepsItRegisteredUntilItIsRemoved() {
        StateListener<String> listener = state -> { };
        receiver.registerListener(listener);
        assertTrue(receiver.isRegistered());
        receiver.setKeepRegistered(true);
        // Clearing the flag does not unregister while a listener is still registered.
        receiver.setKeepRegistered(false);
        assertEquals(1, registered());
        // Removing the last listener while the flag is off unregisters the receiver and brings the
        // count to 0.
        receiver.unregisterListener(listener);
        assertFalse(receiver.isRegistered());
        assertEquals(0, registered());
    }
}

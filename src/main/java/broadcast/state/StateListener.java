/*
 * Callback that receives each changed state value of type StateT.
 */
package broadcast.state;

public interface StateListener<StateT> {

   void onStateChanged(StateT state);
}

/*
 * Receiver for PairEvent with separate start, stop and resume handlers.
 */
package event;

import java.util.EventListener;

public interface PairEventListener extends EventListener {
    public void onStart(PairEvent event);
    public void onStop(PairEvent event);
    public void onResume(PairEvent event);
}

/*
 * Receiver for ModeEvent, with one handler each for start, stop and resume.
 */
package event;

import java.util.EventListener;

public interface EventListener2 extends EventListener {
    public void onStart(ModeEvent event);
    public void onStop(ModeEvent event);
    public void onResume(ModeEvent event);
}

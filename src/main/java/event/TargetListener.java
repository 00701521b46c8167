/*
 * Single-handler receiver for TargetEvent, covering both attach and detach.
 */
package event;

import java.util.EventListener;

public interface TargetListener extends EventListener {
    public void onTarget(TargetEvent event);
}

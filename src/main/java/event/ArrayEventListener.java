/*
 * Receiver for ArrayEvent, split into the start case and all others.
 */
package event;

import java.util.EventListener;

public interface ArrayEventListener extends EventListener {
    public void onOther(ArrayEvent event);
    public void onStart(ArrayEvent event);
}

/*
 * No-op ArrayEventListener, letting subclasses override only onStart or onOther.
 */
package event;

public abstract class ListenerAdapter implements ArrayEventListener {
    @Override
    public void onOther(ArrayEvent event) {}
    @Override
    public void onStart(ArrayEvent event) {}
}

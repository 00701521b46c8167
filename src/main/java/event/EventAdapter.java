/*
 * No-op implementation of EventListener2 so subclasses override only the handlers they need.
 */
package event;

public abstract class EventAdapter implements EventListener2 {
    @Override
    public void onStart(ModeEvent event) {}
    @Override
    public void onStop(ModeEvent event) {}
    @Override
    public void onResume(ModeEvent event) {}
}

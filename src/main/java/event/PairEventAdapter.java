/*
 * No-op PairEventListener; subclasses override just the start, stop or resume handler they need.
 */
package event;

public abstract class PairEventAdapter implements PairEventListener {
    @Override
    public void onStart(PairEvent event) {}
    @Override
    public void onStop(PairEvent event) {}
    @Override
    public void onResume(PairEvent event) {}
}

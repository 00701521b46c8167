/*
 * No-op PhaseListener so subclasses can override any subset of the three phase handlers.
 */
package event;

public abstract class PhaseAdapter implements PhaseListener {
    @Override
    public void onPhaseOne(PhaseEvent event) {}
    @Override
    public void onPhaseTwo(PhaseEvent event) {}
    @Override
    public void onPhaseThree(PhaseEvent event) {}
}

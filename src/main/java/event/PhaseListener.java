/*
 * Receiver for PhaseEvent with one handler per phase, one to three.
 */
package event;

import java.util.EventListener;

public interface PhaseListener extends EventListener {
    public void onPhaseOne(PhaseEvent event);
    public void onPhaseTwo(PhaseEvent event);
    public void onPhaseThree(PhaseEvent event);
}

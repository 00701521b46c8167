/*
 * Event from a phase source carrying a mode, three item arrays and a target, handed to one of
 * three PhaseListener callbacks by mode.
 */
package event;

import model.ArrayItem;

import model.PhaseSource;

import model.TargetObject;

public class PhaseEvent extends BaseEvent {

    public ArrayItem[] getThirdArray() {
        return thirdArray;
    }

    public TargetObject getTarget() {
        return target;
    }

    public int getMode() {
        return mode;
    }

    public ArrayItem[] getFirstArray() {
        return firstArray;
    }

    public ArrayItem[] getSecondArray() {
        return secondArray;
    }

    /**
     * Keeps the array references it is given, so later changes to those arrays show through the
     * getters.
     */
    public PhaseEvent(PhaseSource source, int mode, ArrayItem[] firstArray, ArrayItem[] secondArray, ArrayItem[] thirdArray, TargetObject target) {
        super(source);
        this.mode = mode;
        this.firstArray = firstArray;
        this.secondArray = secondArray;
        this.thirdArray = thirdArray;
        this.target = target;
    }

    /**
     * PHASE_ONE and PHASE_TWO are matched exactly; any other mode falls through to onPhaseThree,
     * so mode 0 or 7 behaves like PHASE_THREE.
     */
    @Override
    public void dispatch(Object listener) {
        if (this.mode == PHASE_ONE) {
            PhaseListener phaseListener = (PhaseListener) listener;
            phaseListener.onPhaseOne(this);
        } else if (this.mode == PHASE_TWO) {
            PhaseListener phaseListener = (PhaseListener) listener;
            phaseListener.onPhaseTwo(this);
        } else {
            PhaseListener phaseListener = (PhaseListener) listener;
            phaseListener.onPhaseThree(this);
        }
    }

    /**
     * The arrays and target are transient and read back as null after deserialization; only mode
     * survives.
     */
    public transient ArrayItem[] firstArray;
    public transient ArrayItem[] secondArray;
    public transient ArrayItem[] thirdArray;

    public transient TargetObject target;
    public int mode;

    public static final int PHASE_ONE = 1;
    public static final int PHASE_TWO = 2;
    public static final int PHASE_THREE = 3;

    public static final long serialVersionUID = -4729852364684273073L;
}

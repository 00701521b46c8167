/*
 * Event carrying a mode, an enabled flag and an array of targets, routed to an ArrayEventListener
 * by mode.
 */
package event;

import model.EventSource;

import model.TargetObject;

public class ArrayEvent extends BaseEvent {

    public TargetObject[] getTargets() {
        return targets;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayEvent(EventSource source, int mode, boolean enabled, TargetObject[] targets) {
        super(source);
        this.mode = mode;
        this.enabled = enabled;
        this.targets = targets;
    }

    /**
     * Only START (1) goes to onStart; every other mode, RESUME (2) included, goes to onOther.
     * Throws ClassCastException if the listener is not an ArrayEventListener.
     */
    @Override
    public void dispatch(Object listener) {
        if (this.mode == START) {
            ArrayEventListener eventListener = (ArrayEventListener) listener;
            eventListener.onStart(this);
        } else {
            ArrayEventListener eventListener = (ArrayEventListener) listener;
            eventListener.onOther(this);
        }
    }

    public int mode;
    public boolean enabled;
    /**
     * Transient, so the targets are not serialized and read back as null.
     */
    public transient TargetObject[] targets;

    public static final int START = 1;
    public static final int RESUME = 2;

    public static final long serialVersionUID = -7447022340837897369L;
}

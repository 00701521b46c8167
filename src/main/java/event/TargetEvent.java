/*
 * Event naming a target and whether it is attached or detached.
 */
package event;

import model.TargetObject;

public class TargetEvent extends BaseEvent {
    public TargetObject getTarget() {
        return target;
    }

    public int getMode() {
        return mode;
    }

    public TargetEvent(Object source, int mode, TargetObject target) {
        super(source);
        this.target = target;
        this.mode = mode;
    }

    /**
     * Always calls onTarget whatever the mode; handlers read getMode to tell ATTACH (1) from
     * DETACH (2).
     */
    @Override
    public void dispatch(Object listener) {
        TargetListener targetListener = (TargetListener) listener;
        targetListener.onTarget(this);
    }

    /**
     * Transient, so not serialized.
     */
    public transient TargetObject target;
    public int mode;

    public static final int ATTACH = 1;
    public static final int DETACH = 2;

    public static final long serialVersionUID = -4974972972105535108L;
}

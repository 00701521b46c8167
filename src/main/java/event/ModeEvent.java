/*
 * Event holding only a mode, delivered to an EventListener2 handler chosen by that mode.
 */
package event;

public class ModeEvent extends BaseEvent {

    public ModeEvent(Object source, int mode) {
        super(source);
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Maps START (1), RESUME (2) and STOP (3) to their handlers; any other mode, such as 0 or 4,
     * calls nothing and does not even cast the listener.
     */
    @Override
    public void dispatch(Object listener) {
        if (mode == START) {
            EventListener2 eventListener = (EventListener2) listener;
            eventListener.onStart(this);
        } else if (mode == RESUME) {
            EventListener2 eventListener = (EventListener2) listener;
            eventListener.onResume(this);
        } else if (mode == STOP) {
            EventListener2 eventListener = (EventListener2) listener;
            eventListener.onStop(this);
        }
    }

    public static final long serialVersionUID = -1855480171284792957L;
    public int mode;

    public static final int START = 1;
    public static final int RESUME = 2;
    public static final int STOP = 3;
}

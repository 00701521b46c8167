/*
 * Event carrying two event sources and a mode, delivered to a PairEventListener by mode; the short
 * constructor uses one source for both slots.
 */
package event;

import model.EventSource;

public class PairEvent extends BaseEvent {

    public EventSource getFirst() {
        return first;
    }

    public EventSource getSecond() {
        return second;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Passes first twice, so getFirst and getSecond return the same object.
     */
    public PairEvent(Object source, EventSource first, int mode) {
        this(source, first, first, mode);
    }

    public PairEvent(Object source, EventSource first, EventSource second, int mode) {
        super(source);
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    /**
     * Modes 1, 2 and 3 go to onStart, onResume and onStop; any other value is ignored without
     * casting the listener.
     */
    @Override
    public void dispatch(Object listener) {
        if (mode == START) {
            PairEventListener eventListener = (PairEventListener) listener;
            eventListener.onStart(this);
        } else if (mode == RESUME) {
            PairEventListener eventListener = (PairEventListener) listener;
            eventListener.onResume(this);
        } else if (mode == STOP) {
            PairEventListener eventListener = (PairEventListener) listener;
            eventListener.onStop(this);
        }
    }

    /**
     * Both sources are transient and come back null after deserialization; only mode is
     * serialized.
     */
    public transient EventSource first;
    public transient EventSource second;
    public int mode;

    public static final int START = 1;
    public static final int RESUME = 2;
    public static final int STOP = 3;

    public static final long serialVersionUID = 5278131310563694307L;
}

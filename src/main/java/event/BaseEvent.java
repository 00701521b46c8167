/*
 * Root of the event types; each subclass casts the listener and calls the matching handler.
 */
package event;

import java.util.EventObject;

public abstract class BaseEvent extends EventObject {

    public BaseEvent(Object source) {
        super(source);
    }

    abstract public void dispatch(Object listener);

    public static final long serialVersionUID = 1846275636325456631L;
}

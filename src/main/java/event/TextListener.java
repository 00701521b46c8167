package event;

import java.util.EventListener;

/**
 * One callback serves both START and STOP text events.
 */
public interface TextListener extends EventListener {
    public void onText(TextEvent event);
}

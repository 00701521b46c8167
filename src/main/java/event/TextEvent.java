/*
 * Event carrying a text string and a mode, raised by a source token.
 */
package event;

import model.SourceToken;

public class TextEvent extends BaseEvent {

    public String getText() {
        return text;
    }

    public int getMode() {
        return mode;
    }

    public TextEvent(SourceToken source, int mode, String text) {
        super(source);
        this.mode = mode;
        this.text = text;
    }

    /**
     * Delivers to onText for every mode; the listener tells START (1) and STOP (2) apart.
     */
    @Override
    public void dispatch(Object listener) {
        TextListener textListener = (TextListener) listener;
        textListener.onText(this);
    }

    public int mode;
    public String text;

    public static final int START = 1;
    public static final int STOP = 2;

    public static final long serialVersionUID = 1938704919992515330L;
}

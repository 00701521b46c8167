/*
 * Wraps an input connection and passes committed text on only when all of it is CJK ideographs or
 * all of it is ASCII letters, digits, spaces and slashes; key events and selection changes pass
 * through unchanged.
 */
package input.filter;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class FilteringInputConnection extends InputConnectionWrapper
        implements InputConnection {
    public FilteringInputConnection(InputConnection delegate, boolean mutable) {
        super(delegate, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The whole string must match one class, so mixed text such as "A" followed by an
        // ideograph fails both tests, and an empty string also fails because + needs at least one
        // character.
        if (text.toString().matches("[\u4E00-\u9FA5]+")) {
           return super.commitText(text, newCursorPosition);
        } else if (text.toString().matches("[a-zA-Z0-9 /]+")) {
            return super.commitText(text, newCursorPosition);
        } else {
            // reject anything that is neither Chinese nor plain alphanumeric text
            return false;
        }
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}

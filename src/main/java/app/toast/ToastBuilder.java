/*
 * Gathers toast settings through chainable setters and hands them back through getters; it shows
 * nothing itself. Text is held either as a CharSequence or as a resource id, and setting one
 * clears the other. Unset values default to zero, null, not cancelable and FROM_MASTER_VIEW.
 */
package app.toast;

import android.graphics.Typeface;
import android.view.View;

public class ToastBuilder {
    public CharSequence text = null;
    public Typeface typeface = null;
    /**
     * Stays 0 until setDuration is called; the meaning of the number is left to whoever reads it.
     */
    public int duration;

    /**
     * 0 means no resource id; the setters keep at most one of text and textResId set.
     */
    public int textResId = 0;
    public int yOffset = 0;

    public boolean cancelable;
    public View view = null;
    public ToastPosition position = ToastPosition.FROM_MASTER_VIEW;

    public ToastBuilder setPosition(ToastPosition position) {
        this.position = position;
        return this;
    }

    public ToastBuilder() {

    }

    public ToastPosition getPosition() {
        return this.position;
    }

    public ToastBuilder setText(CharSequence text) {
        this.text = text;
        this.textResId = 0;
        return this;
    }


    /**
     * Clears text so a reader sees only the id: setText("Hi").setTextResId(5) leaves text null and
     * textResId 5.
     */
    public ToastBuilder setTextResId(int textResId) {
        this.textResId = textResId;
        this.text = null;
        return this;
    }

    public ToastBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getTextResId() {
        return textResId;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public ToastBuilder setCancelable() {
        this.cancelable = true;
        return this;
    }

    public ToastBuilder unsetCancelable() {
        this.cancelable = false;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public View getView() {
        return view;
    }

    /**
     * Does the same as setTextResId followed by setTypeface, but returns this so it can be
     * chained.
     */
    public ToastBuilder setTextResIdWithTypeface(int textResId, Typeface typeface) {
        this.textResId = textResId;
        this.text = null;
        setTypeface(typeface);
        return this;
    }

    public int getYOffset() {
        return yOffset;
    }

    public ToastBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public enum ToastPosition {
        FROM_MASTER_VIEW,
        FROM_TOP,
        NONE
    }

}

/*
 * An AppCompatEditText that wraps the input connection the superclass creates in a
 * FilteringInputConnection, passing false, so keyboard input reaches the field through that
 * wrapper. All three constructors only forward their arguments to the superclass.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import input.filter.FilteringInputConnection;

public class LimitEditText extends AppCompatEditText {
    public LimitEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new FilteringInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

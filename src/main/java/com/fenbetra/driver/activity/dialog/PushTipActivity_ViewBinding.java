/*
 * Fills PushTipActivity's annotated view fields from a source view tree and routes clicks on both
 * buttons to the activity's onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.fenbetra.driver.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class PushTipActivity_ViewBinding implements Unbinder {
    public PushTipActivity target;

    public View btnCancelView;
    public View btnConfirmView;

    @UiThread
    public PushTipActivity_ViewBinding(PushTipActivity target) {
        // The window's decor view serves as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushTipActivity_ViewBinding(final PushTipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with that id is missing or has another type. The
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dialogProgressbar = Utils.findRequiredViewAsType(source, R.id.dialog_progressbar, "field 'dialogProgressbar'", ProgressBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        // The raw view is kept so unbind can detach its listener later.
        btnCancelView = view;
        // The debouncing listener ignores rapid repeat clicks and hands each accepted one to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushTipActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.dialogProgressbar = null;
        target.tvContent = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}

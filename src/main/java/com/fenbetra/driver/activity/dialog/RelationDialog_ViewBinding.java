/*
 * Fills RelationDialog's two contact rows and its content text from a source view tree, and sends
 * clicks on both rows to the dialog's onClick. unbind clears those fields and detaches both
 * listeners, and it may run only once.
 */
package com.fenbetra.driver.activity.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class RelationDialog_ViewBinding implements Unbinder {
    public RelationDialog target;

    public View rlRelationImView;
    public View rlRelationPhoneView;

    @UiThread
    public RelationDialog_ViewBinding(RelationDialog target) {
        // The dialog window's decor view serves as the search root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelationDialog_ViewBinding(final RelationDialog target, View source) {
        this.target = target;

        View view;
        // Lookup throws if the row is missing. The message names both the field and the method,
        // because this view feeds both.
        view = Utils.findRequiredView(source, R.id.rl_relation_im, "field 'rlRelationIm' and method 'onClick'");
        target.rlRelationIm = Utils.castView(view, R.id.rl_relation_im, "field 'rlRelationIm'", RelativeLayout.class);
        rlRelationImView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // chats or two callbacks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_relation_phone, "field 'rlRelationPhone' and method 'onClick'");
        target.rlRelationPhone = Utils.castView(view, R.id.rl_relation_phone, "field 'rlRelationPhone'", RelativeLayout.class);
        rlRelationPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Unlike the rows, the content text gets no click handler, so a typed lookup is enough.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationDialog target = this.target;
        // A second unbind throws, because the target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRelationIm = null;
        target.rlRelationPhone = null;
        target.tvContent = null;

        // Detaching the listeners drops their references to the dialog.
        rlRelationImView.setOnClickListener(null);
        rlRelationImView = null;
        rlRelationPhoneView.setOnClickListener(null);
        rlRelationPhoneView = null;
    }
}

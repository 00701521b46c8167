/*
 * Shows a dialog with two contact rows for one person. The first row opens a chat through
 * ChatLauncher using the id as a string and the name. The second row invokes the ConfirmCallback
 * the caller supplies. Each constructor stores the context and then calls initView, which inflates
 * the layout, binds the views, and sets the content text.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetra.driver.R;

import callbacks.ConfirmCallback;

import chat.ChatLauncher;

public class RelationDialog extends Dialog {

    @BindView(R.id.rl_relation_im)
    public RelativeLayout rlRelationIm;
    @BindView(R.id.rl_relation_phone)
    public RelativeLayout rlRelationPhone;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public Context context;
    public String content;
    public int relationId;
    public String relationName;
    public ConfirmCallback listener;

    /**
     * The fields are assigned before initView because initView reads content when it sets the
     * text.
     */
    public RelationDialog(@NonNull Context context,String content,int rid,String rname,ConfirmCallback listener) {
        super(context,R.style.Dialog);
        this.context=context;
        this.content=content;
        this.relationId =rid;
        this.relationName=rname;
        this.listener=listener;
        initView();
    }

    /**
     * Here content, the relation fields and the listener keep their defaults, so the content text
     * is set from null, which a TextView shows as empty.
     */
    public RelationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public RelationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_relation, null);

        // Binding against the inflated view, before it is attached, lets the fields be filled
        // while setContentView is still pending.
        ButterKnife.bind(this,view);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        tvContent.setText(content);
    }


    @OnClick({R.id.rl_relation_im, R.id.rl_relation_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_relation_im:
                // The int id is turned into a string by concatenation, so 42 becomes "42".
                ChatLauncher.startChat(context,""+relationId,relationName);
                break;
            case R.id.rl_relation_phone:
                listener.onConfirm();
                break;
        }
    }
    private void setupWindow(){
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.alpha = 1.0f;
        attr.dimAmount = 0.7f;
        getWindow().setAttributes(attr);
    }


}

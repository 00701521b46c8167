/*
 * Shows a list of navigation destinations, one row per entry of lines, and passes the tapped entry
 * to the callback on confirm. The constructor inflates the layout, binds the view fields, styles
 * the window, wires the buttons and builds the rows. The row listeners and the confirm button
 * share selectedView and selectedLine.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.SFNavigationLineData;

import java.util.List;

import callbacks.ConfirmCallback;

public class NavigationDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.lv_destination)
    public LinearLayout lvDestination;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * Centres the window at full opacity and dims what lies behind it by 0.7.
     */
    private void configureWindow() {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
    }

    public ConfirmCallback listener;
    public Context context;
    public List<SFNavigationLineData> lines;
    /**
     * selectedView and selectedLine stay null until a row is tapped.
     */
    public View selectedView;

    public SFNavigationLineData selectedLine;

    public NavigationDialog(Context context, List<SFNavigationLineData> lines, ConfirmCallback listener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.lines = lines;
        this.listener = listener;
        // 得到加载view
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_navigation, null);
        // Binding fills the @BindView fields, so it must come before configureWindow and
        // bindListeners, which use them.
        ButterKnife.bind(this, view);
        configureWindow();
        bindListeners();
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void bindListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection a toast asks for a destination and the dialog stays open;
                // with an empty list no row exists to set one, so confirm cannot close it.
                if (selectedLine == null) {
                    Toast.makeText(context,"请选择导航目的地",Toast.LENGTH_LONG).show();
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(selectedLine);
                }
                dismiss();
            }
        });
        // Rows are built here, so they exist as soon as the constructor returns.
        populateDestinations();
    }

    public void populateDestinations() {
        // Clearing first makes a repeat call replace the rows instead of appending. lines must be
        // non-null, and each entry's getUp() must be non-null for its label.
        lvDestination.removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            SFNavigationLineData line = lines.get(i);
            View v = View.inflate(context, R.layout.dialog_navigation_item, null);
            ((TextView)v.findViewById(R.id.tv_content)).setText("导航至："+line.getUp().getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: the previous row goes back to transparent before this one
                    // is highlighted, and the line captured for this row becomes the selection.
                    if (selectedView != null) {
                        selectedView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    }
                    v.setBackgroundColor(context.getResources().getColor(R.color.transparent_33FFFFFF));
                    selectedView = v;
                    selectedLine = line;
                }
            });
            lvDestination.addView(v);
        }
    }
}

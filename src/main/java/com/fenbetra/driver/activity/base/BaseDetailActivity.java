/*
 * Base class for detail screens. It places a subclass layout inside a shared frame that holds a
 * content container and an error/retry text view. onCreate inflates the frame, adds the view from
 * getLayoutResId() to the container, binds the views and then calls initData. When a request with
 * code 999 finishes, success shows the content and failure replaces it with the retry view.
 * Clicking the retry view runs the listener passed in, or onRetry when none is given.
 */
package com.fenbetra.driver.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;

import app.net.SerializableParams;

/**
 * 详情页基础Activity类
 * 请求码为requestCode的请求完成后，切换显示内容区域或重试区域
 */
public abstract class BaseDetailActivity extends BaseUiActivity {
    @BindView(R.id.lv_content) public LinearLayout lvContent;
    @BindView(R.id.tv_error) public DrawableCenterTextView tvError;

    /**
     * 内容区域布局ID
     * @return
     */
    abstract public int getLayoutResId();

    /**
     * 重试动作一般是重新调用接口
     */
    abstract public void onRetry();
    /**
     * Subclasses must send their main request with this code to get the automatic switch between
     * content and retry views; responses with any other code leave visibility unchanged.
     */
    public final int requestCode = 999;

    @Override
    public void onFailure(int i, SerializableParams serializableParams) {
        super.onFailure(i, serializableParams);
        if(i==requestCode)showContent(false);
    }

    @Override
    public void onSuccess(int i, SerializableParams serializableParams) {
        super.onSuccess(i, serializableParams);
        if(i==requestCode){
            showContent(true);
        }
    }

    /**
     * 显示内容区域，true显示内容、false显示重试区域
     * @param show
     */
    public void showContent(boolean show){showState(show,"");}

    public void setContentBackgroundColor(int colorResId){
        lvContent.setBackgroundColor(getResources().getColor(colorResId));
    }
    public void setContentBackgroundResource(int drawableResId){
        lvContent.setBackgroundResource(drawableResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = View.inflate(this, R.layout.activity_detail_normal,null);
        View contentView = View.inflate(this, getLayoutResId(),null);
        // A local lookup is needed because the bound field is only filled by ButterKnife.bind
        // after setContentView; it finds the same container view the field later points to.
        LinearLayout lvContent = (LinearLayout)mainView.findViewById(R.id.lv_content);
        lvContent.addView(contentView);
        setContentView(mainView);
        // Binding must follow setContentView so the lookups search the window's views, and
        // initData runs after it so subclasses can already use their bound fields.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData(){
    }

    /**
     * 显示内容区域，true显示内容、false显示重试区域
     * @param show
     * @param message 错误信息
     */
    public void showState(boolean show,String message){
        showState(show,message,null);
    }

    /**
     * 显示内容区域，true显示内容、false显示重试区域
     * @param show
     * @param message 错误信息
     * @param listener 重试区域的点击事件，为空时调用onRetry
     */
    public void showState(boolean show, String message, View.OnClickListener listener){
        if(show){
            lvContent.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        }else{
            lvContent.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            // A null or empty message falls back to the default retry prompt.
            if(!TextUtils.isEmpty(message))tvError.setText(message);
            else tvError.setText("网络异常，点击重试");
            // Each failure replaces the click listener, so the most recent showState call decides
            // what a click does.
            if(listener!=null)tvError.setOnClickListener(listener);
            else tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }
    }
}

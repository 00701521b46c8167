/*
 * Resets a password in two steps. The first panel takes a phone number and requests a check code;
 * after the presenter calls showNewPasswordStep, the second panel takes the code and a new
 * password. Input is validated locally, and network availability is checked before each presenter
 * call. The back button returns from the second panel to the first instead of closing the screen.
 */
package com.fenbetra.driver.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.view.CheckCodeView;

import app.auth.CheckCodePresenter;
import app.util.AppUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.view.ChangeColorEditText;

/**
 * 重置密码
 * 
 */

public class ResetPasswordActivity extends BaseUiActivity
                                   implements CheckCodeView{

    @BindView(R.id.edittext_reset_password_phonenumber)
    public ChangeColorEditText inputPhone;

    @BindView(R.id.edittext_reset_password_verify_code)
    public ChangeColorEditText inputVertifyCode;

    @BindView(R.id.edittext_reset_password_new_password)
    public ChangeColorEditText inputNewPwd;

    @BindView(R.id.reset_password_relative_layout_1)
    public RelativeLayout relativeLayout1;

    @BindView(R.id.reset_password_relative_layout_2)
    public RelativeLayout relativeLayout2;

    public CheckCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reset_password);
        ButterKnife.bind(this);
        presenter = new CheckCodePresenter(this,this);
        initUI();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void initUI(){
        setBackNavigation("重置密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the second panel is on screen, back steps from it to the first panel
                // instead of finishing.
                if(relativeLayout2.isShown()){
                    relativeLayout1.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }else {
                    finish();
                }

            }
        });
        // 0x02 is the numeric input class for the phone and code, and 0x81 is a hidden text
        // password. The phone is capped at 11 characters and the code at 4.
        inputPhone.setInputType(0x00000002);
        inputVertifyCode.setInputType(0x00000002);
        inputNewPwd.setInputType(0x00000081);
        inputPhone.setMaxLength(11);
        inputVertifyCode.setMaxLength(4);
    }

    /**
     * 获取验证码
     */
    public void onClickResetPasswordGetVertifyCode(View v){

        if( inputPhone.getText().toString().trim().equals("") ){
            showToast("请输入手机号");
            return;
        }

        // The emptiness check trims the text, but the eleven-digit check receives the untrimmed
        // text.
        if( !AppUtils.isElevenDigits(inputPhone.getText().toString()) ){
            showToast("请输入正确的手机号");
            return;
        }

        if(!AppUtils.isNetworkAvailable(this)){
            showToast("网络异常，请连接网络");
            return;
        }

        presenter.sendCheckCode(inputPhone.getText().toString());
    }

    /**
     * 提交新密码
     */
    public void onClickResetPasswordSubmit(View v){

        if( inputVertifyCode.getText().toString().trim().equals("") ){
            showToast("请输入验证码");
            return;

        }else if( inputNewPwd.getText().toString().trim().equals("") ){
            showToast("请输入密码");
            return;

        }else if( inputNewPwd.getText().toString().trim().length() >16 || inputNewPwd.getText().toString().trim().length()<6 ){
            showToast("请输入6-16位数字和字母");
            return;

        }

        if(!AppUtils.isNetworkAvailable(this)){
            showToast("网络异常，请连接网络");
            return;
        }

        // Only the code and new password are sent; the phone number is not passed again.
        presenter.resetPassword(inputVertifyCode.getText().toString().trim(), inputNewPwd.getText().toString().trim());
    }

    @Override
    public void showNewPasswordStep() {
        // Called through CheckCodeView to move to the second panel.
        relativeLayout1.setVisibility(View.GONE);
        relativeLayout2.setVisibility(View.VISIBLE);
    }
}

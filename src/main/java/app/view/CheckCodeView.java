/*
 * Single callback that moves password recovery on to its new-password step.
 */
package app.view;

/**
 * 找回密码校验码
 */
public interface CheckCodeView {

    void showNewPasswordStep();
}

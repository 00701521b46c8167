/*
 * Callback run on confirmation with untyped arguments whose meaning each caller defines.
 */
package callbacks;

/**
 * 确认对话框回调
 */
public interface ConfirmCallback {
    void onConfirm(Object... args);
}

/*
 * Single callback telling the screen whether to show the auto-dispatch hint.
 */
package app.ui;

/**
 * 自动派单提示：ForcedOrderPresenter 的结果回调
 */
public interface ForcedOrderView {

    void setAutoDispatchVisible(boolean visible);
}

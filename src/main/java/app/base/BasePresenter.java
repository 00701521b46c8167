/*
 * Holds one container reference for a presenter. All three attach methods store it, and detachView
 * clears it. Both getters return null before attaching and after detaching.
 */
package app.base;

/**
 * presenter 基类：保存所依附的页面容器。
 */
public class BasePresenter {

    private BaseContainer container;

    /**
     * Empty hook for subclasses.
     */
    public void init() {
    }

    public void attachView(BaseContainer container) {
        this.container = container;
    }

    public void attachContainer(BaseContainer container) {
        attachView(container);
    }

    public void attachActivity(BaseContainer activity) {
        attachView(activity);
    }

    public void detachView() {
        this.container = null;
    }

    public BaseContainer getView() {
        return container;
    }

    public BaseContainer getBaseView() {
        return container;
    }

    /** 页面销毁时调用：子类在此用页面注销接收器等，页面由 detachView 解除。 */
    public void onDestroy() {
    }
}

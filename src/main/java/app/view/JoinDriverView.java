/*
 * Has one method and no state; implementers react once the configuration is ready.
 */
package app.view;

/**
 * 加盟司机配置已缓存
 */
public interface JoinDriverView {

    void onJoinDriverConfigSaved();
}

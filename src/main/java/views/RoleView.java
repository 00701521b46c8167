package views;

/**
 * 顺风车身份校验的页面（RoleTokenRequest 的 view）
 */
public interface RoleView {
}

/*
 * Generic callback taking any number of untyped results; callers must agree on their order and
 * types.
 */
package callback;

/**
 * 通用结果回调
 */
public interface ResultCallback {
    void onResult(Object... results);
}

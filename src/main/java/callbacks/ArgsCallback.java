/*
 * Callback invoked with any number of arguments of any type.
 */
package callbacks;

public interface ArgsCallback {
    void invoke(Object... args);
}

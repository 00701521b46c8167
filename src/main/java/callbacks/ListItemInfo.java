/*
 * Read-only accessors a list row exposes: label, flags, subtitle, time, address.
 */
package callbacks;

public interface ListItemInfo {

    String getLabel();

    boolean isChecked();

    String getSubtitle();

    String getTime();

    String getAddress();

    boolean isCancelable();

    boolean isEnabled();
}

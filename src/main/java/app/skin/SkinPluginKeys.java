/*
 * Five string constants for skin plugin code: a preference file name, three preference key names
 * and the "skin:" prefix.
 */
package app.skin;

public class SkinPluginKeys {
    public static final String PREF_NAME = "skin_plugin_pref";
    public static final String KEY_PLUGIN_PATH = "key_plugin_path";
    public static final String KEY_PLUGIN_PKG = "key_plugin_pkg";
    public static final String KEY_PLUGIN_SUFFIX = "key_plugin_suffix";
    public static final String SKIN_PREFIX = "skin:";
}

// Stand-in for the Baidu IM SDK (not served): the settings the cloud config service would send; without it the defaults hold.
package com.baidu.navisdk.module.cloudconfig;

public class CloudConfigManager {

    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    public final ImChatConfig imChatConfig = new ImChatConfig();

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    public static class ImChatConfig {
        /** No factor is configured, so a room shows its own user count (factor 1). */
        public int getUserCountFactor(int userCount) {
            return 1;
        }
    }
}

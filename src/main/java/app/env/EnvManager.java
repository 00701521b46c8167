/*
 * Loads server settings once per process into a lazily created singleton. The constructor reads
 * /env.properties from the classpath, lets system properties replace values, and wraps the result
 * in EnvConfig. EnvConfig's getters turn the keys into one host:port address and several boolean
 * switches.
 */
package app.env;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器环境管理：从随应用发布的 env.properties 读取各域名和环境开关。
 * 每一项都可由同名系统属性（前缀 env.）改写。
 */
public class EnvManager {

    private static EnvManager instance;
    private final EnvConfig envConfig;

    private EnvManager() {
        Properties props = new Properties();
        // A missing resource or a read failure leaves props empty, so every getter falls back to
        // its default.
        try (InputStream in = EnvManager.class.getResourceAsStream("/env.properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (Exception ignored) {
        }
        // Only keys present in the file can be overridden. For example, a system property env.host
        // replaces host, but env.port is ignored when the file has no port key.
        for (String key : props.stringPropertyNames()) {
            props.setProperty(key, System.getProperty("env." + key, props.getProperty(key)));
        }
        envConfig = new EnvConfig(props);
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance.
     */
    public static synchronized EnvManager getInstance() {
        if (instance == null) {
            instance = new EnvManager();
        }
        return instance;
    }

    public static EnvManager Instance() {
        return getInstance();
    }

    public EnvConfig getEnvConfig() {
        return envConfig;
    }

    public static class EnvConfig {
        private final Properties props;

        EnvConfig(Properties props) {
            this.props = props;
        }

        private String host() {
            // Host and port are joined by a colon, e.g. host "h" and port "8" give "h:8"; a
            // missing key takes the default from this line.
            return props.getProperty("host", "http://127.0.0.1") + ":" + props.getProperty("port", "18080");
        }

        private boolean flag(String key) {
            // Only "true", in any letter case, counts as set; a missing key or any other text
            // gives false.
            return Boolean.parseBoolean(props.getProperty(key, "false"));
        }

        public String getMainUrl() {
            // All five URL getters return the same host:port string.
            return host();
        }

        public String getGisUrl() {
            return host();
        }

        public String getSfUrl() {
            return host();
        }

        public String getFrontUrl() {
            return host();
        }

        public String getBaseUrl() {
            return host();
        }

        public boolean isCustomUrl() {
            return flag("custom_url");
        }

        public boolean isDebug() {
            return flag("debug");
        }

        public boolean isRelease() {
            return flag("release");
        }

        public boolean isReleaseEnv() {
            return isRelease();
        }

        public boolean isProductEnv() {
            return isRelease();
        }

        public boolean isDevModeEnabled() {
            return flag("dev_mode");
        }
    }
}

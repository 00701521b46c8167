package common;

/**
 * Message codes shared by the service handlers.
 */
public class Constants {

    public static class HandlerWhat {
        public static final int CHECK_TRACE_SERVICE = 1;
        public static final int CHECK_COLLECT_SERVICE = 2;
        public static final int CHECK_NETWORK_GPS = 3;
    }
}

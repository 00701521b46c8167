/*
 * Key names for KeyValueStore, grouped by area in nested classes. Every group writes into the same
 * store, so each value must differ from all the others. No key may end in ".expires", because the
 * store appends that suffix for expiry times.
 */
package app.support;

/**
 * KeyValueStore 的键名
 */
public class PreferenceKeys {

    public static class ConfigKeys {
        public static final String SYS_CONFIG = "sys_config";
        public static final String MAIN_TOKEN = "main_token";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String ADVERT_DATA = "advert_data";
        public static final String PARAM_VALUE_DATA = "param_value_data";
    }

    public static class LoginKeys {
        /**
         * SessionManager.reset writes false here and removes LOGIN_DATA, LOGIN_USER_DATA and
         * LOGIN_USER_ID; LOGIN_PHONE survives a sign-out.
         */
        public static final String IS_LOGGED_IN = "is_logged_in";
        public static final String LOGIN_DATA = "login_data";
        public static final String LOGIN_PHONE = "login_phone";
        public static final String LOGIN_USER_DATA = "login_user_data";
        public static final String LOGIN_USER_ID = "login_user_id";
    }

    public static class RegistrationKeys {
        /**
         * PushReporter stores the push bind result here as a Boolean, true only when the server
         * status was 1.
         */
        public static final String IS_SEND_SERVER = "is_send_server";
    }

    public static class CityKeys {
        public static final String CITY_ID = "city_id";
        public static final String CITY_LOCATION_CODE = "city_location_code";
    }

    public static class FlightKeys {
        public static final String FLIGHT_DATA = "flight_data";
        public static final String FLIGHT_REFRESH_COUNT = "flight_refresh_count";
        public static final String FLIGHT_REFRESH_TIME = "flight_refresh_time";
    }

    public static class SfKeys {
        /**
         * Values in this group carry an "sf_" prefix, unlike the other groups.
         */
        public static final String CHAT_TOKEN = "sf_chat_token";
        public static final String CHAT_TOKEN_DATA = "sf_chat_token_data";
        public static final String CITY_LIST_JSON = "sf_city_list_json";
        public static final String DRIVER_DATA = "sf_driver_data";
        public static final String IS_DRIVER = "sf_is_driver";
    }
}

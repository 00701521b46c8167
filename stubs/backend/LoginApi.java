// Stand-in for the app's backend server, which can't be had: start-up and login endpoints (system params, login
// code, code login, auto login, login config, password reset). Answers are read raw (Gson into the app's bean).
package backend;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.answer;

final class LoginApi {

    private final BackendServer server;
    private final Store store;

    LoginApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/app/driverapp/system-param!getData.do", this::systemParams);          // SYSTEM_PARAM_URL
        server.route("/app/siji-login!getLoginIdfCode.do", this::loginCode);                 // LOGIN_CAPTCHA_URL
        server.route("/app/siji-login!login.do", this::login);                               // DRIVER_LOGIN_URL
        server.route("/app/siji-login!autoLogin.do", this::autoLogin);                       // AUTO_LOGIN_URL
        server.route("/app/driver-base-info!loadLoginConfig.do", this::config);              // LOGIN_CONFIG_URL
        server.route("/app/driverapp/configure!loadConfig.do", this::config);                // LOAD_CONFIG_URL
        server.route("/app/account!wangJiMiMaXiaFa.do", this::resetCode);                    // FORGOT_PASSWORD_URL
        server.route("/app/account!wangJiMiMaCodeSub.do", this::resetSubmit);                // FORGOT_PASSWORD_SUBMIT_URL
    }

    /** SystemParamsBean {status, servicePhoneNumber}. */
    Object systemParams(BackendServer.Request req) {
        Map<String, Object> answer = answer(1, "获取成功");
        for (Map.Entry<String, JsonElement> e : store.systemParams.entrySet()) {
            answer.put(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** {mobile} -> AuthCodeBean {status, msg, sessionId} (none for a closed account); the code goes to the log in place of an SMS. */
    Object loginCode(BackendServer.Request req) {
        String mobile = req.param("mobile");
        if (mobile.isEmpty()) {
            return answer(0, "手机号不能为空");
        }
        Store.Driver driver = store.driverByMobile(mobile);
        if (driver == null || driver.deactivated) {
            return answer(0, driver == null ? "该手机号未注册司机账号" : "该账户已注销");
        }
        String code = server.newCode();
        server.loginCodes.put(mobile, code);
        server.sendCode("login", mobile, code);
        Map<String, Object> answer = answer(1, "验证码已发送");
        answer.put("sessionId", server.newToken());
        return answer;
    }

    /** {mobile, loginIdentifyCode, device fields} -> LoginData; the code is used up by a good login. */
    Object login(BackendServer.Request req) {
        String mobile = req.param("mobile");
        Store.Driver driver = store.driverByMobile(mobile);
        if (driver == null) {
            return answer(0, "该手机号未注册司机账号");
        }
        String code = server.loginCodes.get(mobile);
        if (code == null || !code.equals(req.param("loginIdentifyCode"))) {
            return answer(0, "验证码错误");
        }
        server.loginCodes.remove(mobile);
        return loggedIn(driver);
    }

    /** {mobile, accessToken, device fields} -> LoginData, when the access token is the one the last login gave. */
    Object autoLogin(BackendServer.Request req) {
        Store.Driver driver = store.driverByMobile(req.param("mobile"));
        if (driver == null || driver.accessToken == null || !driver.accessToken.equals(req.param("accessToken"))) {
            return answer(0, "登录信息已失效，请重新登录");
        }
        return loggedIn(driver);
    }

    /** LoginData {status, msg, JSESSIONID, accessToken, custom: UserData}: a new session and a new access token. */
    private Map<String, Object> loggedIn(Store.Driver driver) {
        driver.accessToken = server.newToken();
        Map<String, Object> custom = new LinkedHashMap<>();
        custom.put("id", driver.id);
        custom.put("username", driver.mobile);
        custom.put("nick", driver.nick);
        custom.put("realName", driver.realName);
        custom.put("sex", driver.sex);
        custom.put("headPicUrl", driver.headPicUrl);
        custom.put("cityId", driver.cityId);
        custom.put("carTypeId", String.valueOf(driver.carTypeId));
        custom.put("isSiJiType", driver.isSiJiType);
        custom.put("canApply", driver.canApply);
        Map<String, Object> answer = answer(1, "登录成功");
        answer.put("JSESSIONID", server.openSession(driver));
        answer.put("accessToken", driver.accessToken);
        answer.put("custom", custom);
        return answer;
    }

    /**
     * SystemConfigBean (the config at the top level) and TokenData (data.token, a new safe token) in one body.
     * Config paths become URLs on this server, as the request reached it.
     */
    Object config(BackendServer.Request req) {
        Map<String, Object> answer = answer(1, "获取成功");
        for (Map.Entry<String, JsonElement> e : store.config.entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("/")) {
                answer.put(e.getKey(), "http://" + req.host + value.getAsString());
            } else {
                answer.put(e.getKey(), value);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", server.newToken());
        answer.put("data", data);
        return answer;
    }

    /** {mobile} -> CheckCodeBean {status, msg}; opens a reset session sent as Set-Cookie JSESSIONID. */
    Object resetCode(BackendServer.Request req) {
        String mobile = req.param("mobile");
        if (store.driverByMobile(mobile) == null) {
            return answer(0, "该手机号未注册司机账号");
        }
        String session = server.newToken();
        String code = server.newCode();
        server.resetSessions.put(session, new String[]{mobile, code});
        req.setCookie("JSESSIONID", session);
        server.sendCode("reset", mobile, code);
        return answer(1, "验证码已发送");
    }

    /** {checkCode, password} with the reset session's cookie -> CheckCodeBean {status, msg}; stores the password. */
    Object resetSubmit(BackendServer.Request req) {
        String session = req.cookie("JSESSIONID");
        String[] reset = session == null ? null : server.resetSessions.get(session);
        if (reset == null) {
            return answer(0, "请先获取验证码");
        }
        if (!reset[1].equals(req.param("checkCode"))) {
            return answer(0, "验证码错误");
        }
        String password = req.param("password");
        if (password.isEmpty()) {
            return answer(0, "新密码不能为空");
        }
        store.driverByMobile(reset[0]).password = password;
        server.resetSessions.remove(session);
        return answer(1, "密码修改成功");
    }
}

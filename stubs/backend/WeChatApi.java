// Stand-in for the WeChat sign-in service (its OAuth web API under /sns), which can't be had: a plain replacement on
// the app's host that trades the authorisation code WeChat gives the app for a token and an openid derived from that
// code, then answers the profile of that openid. Like the real service it answers raw JSON, errcode on refusal.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class WeChatApi {

    private final BackendServer server;
    /** access_token -> the openid it was issued for. */
    private final Map<String, String> tokens = new HashMap<>();

    WeChatApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/sns/oauth2/access_token", this::accessToken);
        server.route("/sns/userinfo", this::userInfo);
    }

    /** {code, grant_type authorization_code} -> {access_token, expires_in, openid, scope}; the openid follows from the code. */
    Object accessToken(BackendServer.Request req) {
        String code = req.param("code");
        if (code.isEmpty() || !"authorization_code".equals(req.param("grant_type"))) {
            return refusal(40029, "invalid code");
        }
        String openid = "o" + String.format("%08x", code.hashCode());
        String token = server.newToken();
        tokens.put(token, openid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        answer.put("openid", openid);
        answer.put("scope", "snsapi_userinfo");
        return answer;
    }

    /** {access_token, openid} -> {openid, nickname, sex, headimgurl} of the openid the token was issued for. */
    Object userInfo(BackendServer.Request req) {
        String openid = req.param("openid");
        if (!openid.equals(tokens.get(req.param("access_token")))) {
            return refusal(40001, "invalid credential, access_token is invalid");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", openid);
        answer.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
        answer.put("sex", 0);
        answer.put("headimgurl", "");
        return answer;
    }

    private static Map<String, Object> refusal(int errcode, String errmsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return answer;
    }
}

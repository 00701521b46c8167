/*
 * Holds a user's profile values and, through static methods, persists them in the
 * SharedPreferences file named by PREFERENCES_NAME. SaveInfo writes the profile and getInfo
 * rebuilds a new UserData from it. saveLoginInfo and getLoginInfo handle a separate pair of keys
 * holding a login name and access token. Username, real name and both login values are encrypted
 * with CipherUtil before storage and decrypted after, with failures leaving empty strings. The
 * auto-login and online flags go through AppPrefs instead.
 */
package com.fenbetra.driver.bean.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenbetra.driver.bean.LoginUser;

import util.CipherUtil;
import app.util.AppLogger;
import app.util.KeyValueStore;
import app.support.PreferenceKeys;

import app.config2.AppPrefs;

public class UserData {
    /**
     * Used both as the SharedPreferences file name for every read and write here and as the log
     * tag in saveAutoLogin.
     */
    public final static String PREFERENCES_NAME = "User";
    public final static String KEY_CAN_APPLY = "can_apply";
    public int address;
    public String aiHao;
    public int faPiao;
    public int id;
    public String nick;
    public String username;
    public int sex;
    public int ssdc;
    public int xyk;
    public int yhq;
    public int money;
    public String realName;

    public int isSiJiType = 0;
    public int canApply;

    public String headPicUrl;
    public int cityId = 0;
    public String carTypeId;

    public int getXyk() {
        return xyk;
    }

    public void setXyk(int xyk) {
        this.xyk = xyk;
    }

    public int getYhq() {
        return yhq;
    }

    public void setYhq(int yhq) {
        this.yhq = yhq;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getAiHao() {
        return aiHao;
    }

    public void setAiHao(String aiHao) {
        this.aiHao = aiHao;
    }


    /**
     * 获取是否申请最终司机权限
     * @return
     */
    public int getIsSiJiType() {
        return isSiJiType;
    }

    /**
     * 设置是否申请最终司机权限
     * @param isSiJiType
     */
    public void setIsSiJiType(int isSiJiType) {
        this.isSiJiType = isSiJiType;
    }

    public int getFaPiao() {
        return faPiao;
    }

    public void setFaPiao(int faPiao) {
        this.faPiao = faPiao;
    }

    /**
     * 保存最后一次活动的城市
     * @param cityId
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    /**
     * 获取最后一次活动的城市
     * @return
     */
    public int getCityId() {
        return this.cityId;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }


    /**
     * @category 保存用户信息
     * @param context
     * @param userData
     */
    public static void SaveInfo(Context context, UserData userData) {
        // A null argument writes nothing, so the stored values stay as they were.
        if ( userData == null )
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
        // nick is written unconditionally, so saving a user with no nick makes getInfo return an
        // empty nick afterwards.
        editor.putString("nick", userData.getNick());

        String encodeUsername = "";
        String encodeRealName = "";
        // Both values are encrypted in one try. If the username call throws, the real name is
        // never attempted and both stay empty. If only the real name throws, the encrypted
        // username is kept.
        try {
            encodeUsername = CipherUtil.encrypt("CHANGE_ME_16BYTE", userData.getUsername());
            encodeRealName = CipherUtil.encrypt("CHANGE_ME_16BYTE", userData.getRealName());
        }
        catch (Exception ex) {
            encodeRealName = "";
        }
        // The username is written only when both its plain and encrypted forms are non-empty;
        // otherwise the earlier stored value survives. The real name below follows the same rule.
        if ( userData.getUserName() != null && !userData.getUserName().equals("") && !TextUtils.isEmpty(encodeUsername) ) {
            editor.putString("username", encodeUsername);
        }


        // id, sex and cityId are written only when nonzero, and carTypeId only when non-empty, so
        // a zero never clears an earlier value. For example, saving sex 0 after sex 2 leaves 2
        // stored.
        if (userData.id != 0)
            editor.putInt("id", userData.id);
        if (userData.getSex() != 0)
            editor.putInt("sex", userData.getSex());

        // Unlike the other fields, the picture is always written, with an empty string when
        // absent, so a save without a picture clears the stored one.
        if (!TextUtils.isEmpty(userData.getHeadPicUrl()))
            editor.putString("headPic", userData.getHeadPicUrl());
        else
            editor.putString("headPic", "");

        if (userData.getCityId() != 0)
            editor.putInt("cityId", userData.getCityId());

        if (!TextUtils.isEmpty(userData.getCarTypeId()))
            editor.putString("carTypeId", userData.getCarTypeId());

        if (!TextUtils.isEmpty(userData.getRealName()) && !TextUtils.isEmpty(encodeRealName))
            editor.putString("realName", encodeRealName);

        // canApply is stored on every save, so a 0 here does overwrite an earlier value.
        editor.putInt(KEY_CAN_APPLY, userData.getCanApply());

        editor.commit();

        // The minibus screens read the logged-in user from KeyValueStore under the login keys.
        if (!TextUtils.isEmpty(userData.getUsername())) {
            // Runs only for a non-empty username, which is stored in plain form as the login
            // phone. The id is stored as a decimal string, so 42 becomes "42".
            com.fenbetra.driver.activity.minibus.activity.data.UserData loginUser = new com.fenbetra.driver.activity.minibus.activity.data.UserData();
            loginUser.setId(userData.id);
            loginUser.setNick(userData.getNick());
            loginUser.setMobile(userData.getUsername());
            KeyValueStore store = KeyValueStore.getInstance(context);
            store.putString(PreferenceKeys.LoginKeys.LOGIN_PHONE, userData.getUsername());
            store.putString(PreferenceKeys.LoginKeys.LOGIN_USER_ID, userData.id + "");
            store.put(PreferenceKeys.LoginKeys.LOGIN_USER_DATA, loginUser);
        }
    }

    /**
     * @category 获取用户信息
     * @param context
     * @return UserData
     */
    public static UserData getInfo(Context context) {
        // Builds a fresh object on each call. Only the keys read below are filled, and every other
        // field keeps its Java default.
        UserData userData = new UserData();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String username = "";
        String realName = "";

        // The same failure rule as in SaveInfo applies: a failing username leaves both values
        // empty.
        try {
            //解码用户信息
            username = CipherUtil.decrypt("CHANGE_ME_16BYTE", prefs.getString("username", ""));
            realName = CipherUtil.decrypt("CHANGE_ME_16BYTE", prefs.getString("realName", ""));
        } catch (Exception e) {
            realName = "";
        }

        // A missing id or cityId reads as 0, and missing text reads as an empty string, matching
        // the values SaveInfo treats as absent.
        userData.id = prefs.getInt("id", 0);
        // sex falls back to 1 when the key is missing. Because SaveInfo skips zero, a user first
        // saved with sex 0 also reads back as 1.
        userData.setSex(prefs.getInt("sex", 1));
        userData.setNick(prefs.getString("nick", ""));
        userData.setUserName(username);
        userData.setHeadPicUrl(prefs.getString("headPic", ""));
        userData.setCityId(prefs.getInt("cityId",0));
        userData.setCarTypeId(prefs.getString("carTypeId",""));
        userData.setRealName(realName);

        return userData;
    }

    /**
     * @category 保存登录用户信息
     * @param context
     * @param loginUser
     */
    public static void saveLoginInfo(Context context, LoginUser loginUser) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();

        String username = "";
        String accessToken = "";

        //对用户信息进行加密
        try {
            // A throw here, including a NullPointerException from a null loginUser, is caught.
            // Values not yet reached stay empty, so a failing username leaves both empty.
            username = CipherUtil.encrypt("CHANGE_ME_16BYTE", loginUser.getUsername());
            accessToken = CipherUtil.encrypt("CHANGE_ME_16BYTE", loginUser.getAcessToken());
        }
        catch(Exception ex) {
        }

        // Both keys are written every time, so an empty result replaces any earlier stored login.
        editor.putString("login_username", username);
        editor.putString("login_accessToken", accessToken);

        editor.commit();
    }

    /**
     * @category 获取用户登录信息
     * @param context
     * @return LoginUser
     */
    public static LoginUser getLoginInfo(Context context) {
        LoginUser loginUser = new LoginUser();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);

        String username = "";
        String accessToken = "";

        try {
            // Reads the keys saveLoginInfo wrote. A failure leaves the values not yet reached
            // empty, as on saving.
            username = CipherUtil.decrypt("CHANGE_ME_16BYTE", prefs.getString("login_username",""));
            accessToken = CipherUtil.decrypt("CHANGE_ME_16BYTE", prefs.getString("login_accessToken", ""));
        }
        catch(Exception ex) {

        }

        loginUser.setUsername(username);
        loginUser.setAcessToken(accessToken);

        return loginUser;
    }

    /**
     * @category 保存用户设置自动登录功能
     * @param context
     * @param isAtuoLogin
     */
    public static void saveAutoLogin(Context context, boolean isAtuoLogin) {
        // The flag is read and written only through AppPrefs under login_auto, and the log line
        // reads it back through isAutoLogin right after saving.
        AppPrefs.saveLoginBoolean("login_auto", isAtuoLogin);
        AppLogger.logError(PREFERENCES_NAME, "自动登录：" + UserData.isAutoLogin(context));
    }

    /**
     * @category 获取自动登录
     * @param context
     * @return
     */
    public static boolean isAutoLogin(Context context) {
        return AppPrefs.getLoginBoolean("login_auto", false);
    }


    /**
     * @category 获取是否在线的在线
     * @param context
     * @return
     */
    public static boolean isOnline(Context context) {
        // A null context returns false without reading AppPrefs. Otherwise the stored is_online
        // flag is returned, or false if it was never saved.
        if ( context != null )
            return AppPrefs.getLoginBoolean("is_online", false);
        else
            return false;
    }


    /**
     * @category 保存在先状态
     * @param context
     */
    public static void saveOnlineStatus(Context context, boolean isOnline) {
        AppPrefs.saveLoginBoolean("is_online", isOnline);
    }

    /**
     * 获取最终司机可申请
     * @return
     */
    public int getCanApply() {
        return canApply;
    }

    /**
     * 设置最终司机可申请
     * @param canApply
     */
    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * getUserName and getUsername, and their setters, all use the single username field, so the
     * two pairs are interchangeable; SaveInfo calls both forms.
     */
    public String getUserName() {
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSsdc() {
        return ssdc;
    }

    public void setSsdc(int ssdc) {
        this.ssdc = ssdc;
    }
}

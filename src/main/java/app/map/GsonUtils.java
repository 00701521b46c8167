package app.map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Json工具类
 */
public final class GsonUtils {

    public static final Gson gson;
    public static final JsonParser mJson;
    /**
     * Public, but any call throws, so the class is used only through its static members.
     */
    public GsonUtils() {
        throw new AssertionError();
    }

    /**
     * 初始化对象
     */

    static {
        // One Gson and one parser are built once and shared by every call.
        gson = new Gson();
        mJson = new JsonParser();
    }

    /**
     * 对象转json
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 判断json是否符合数组的格式
     *
     * @param msg
     * @return
     */
    public static boolean isJsonArray2(String msg) {
        try {
            // A well-formed non-array gives false, and so does malformed text.
            return parseJsonArray(msg).isJsonArray();
        } catch (IllegalStateException | JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * 判断json是否符合对象的格式
     *
     * @param msg
     * @return
     */
    public static boolean isJsonObject2(String msg) {
        try {
            // Same rule as isJsonArray2: a well-formed non-object gives false, and so does
            // malformed text.
            return parseJsonObject(msg).isJsonObject();
        } catch (IllegalStateException | JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * 把字符串转换成Json元素
     *
     * @param data
     * @return
     */
    public static JsonElement parseJson(String data) {
        return mJson.parse(data);
    }


    /**
     * Json转JsonArray
     *
     * @param data
     * @return
     */
    public static JsonArray parseJsonArray(String data) throws JsonSyntaxException, IllegalStateException {
        JsonArray array = mJson.parse(data).getAsJsonArray();
        return array;
    }

    /**
     * 把字符串转换成Json元素
     *
     * @param data
     * @return
     * @throws JsonSyntaxException
     * @throws IllegalStateException
     */
    public static JsonElement parseElement(String data) throws JsonSyntaxException, IllegalStateException {
        JsonElement element = mJson.parse(data);
        return element;
    }

    /**
     * Json转JsonObject
     *
     * @param data
     * @return
     */
    public static JsonObject parseJsonObject(String data) throws JsonSyntaxException, IllegalStateException {
        JsonObject object = mJson.parse(data).getAsJsonObject();
        return object;
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public static Object fromJson(String json) {
        // With Object.class Gson chooses the types itself: objects become maps, arrays become
        // lists and numbers become Double, so 1 comes back as 1.0.
        return gson.fromJson(json, Object.class);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}

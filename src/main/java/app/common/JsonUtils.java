/*
 * Converts org.json values into plain Java maps, and into lists of objects parsed by Gson.
 */
package app.common;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * org.json 与 Gson 之间的小工具。
 */
public class JsonUtils {

    /**
     * 顶层键值按原顺序放入 map，嵌套的 JSONObject/JSONArray 原样作为值。
     */
    public static Map<String, Object> toMap(JSONObject jsonObject) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            // JSONObject.NULL becomes Java null, so callers can test values with == null.
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    public static <T> List<T> parseList(String json, Class<T> cls) throws JSONException {
        // Throws JSONException when the text is not a JSON array.
        return parseList(new JSONArray(json), cls);
    }

    /**
     * 每个元素用 Gson 转成 cls；cls 为 null 时保留元素的 json 文本（标量原样）。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(JSONArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // One Gson instance per call, shared by all elements.
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (cls == null) {
                // Example with cls null: [{"a":1},2] gives the string {"a":1} and the number 2.
                list.add((T) (item instanceof JSONObject || item instanceof JSONArray ? item.toString() : item));
            } else {
                // Each element is turned back into text and parsed again by Gson into cls.
                list.add(gson.fromJson(item.toString(), cls));
            }
        }
        return list;
    }
}

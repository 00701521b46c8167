/*
 * Turns a JSON envelope string into a SerializableParams by walking its top-level keys. The status
 * field decides success, and message, msg or tip becomes the label. data or values becomes the
 * tag, and any other key goes into extras. An optional key, possibly dotted, selects a nested
 * value inside a data object, and cls decides what the tag is built into.
 */
package app.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DensityUtil;
import app.common.JsonUtils;
import app.map.StringUtils;

public class ResponseParser {
    /**
     * Key names and codes are public mutable fields read on every parse, so changing one on the
     * shared instance affects every later response.
     */
    public String statusKey = "status";
    /**
     * A status of either 1 or 200 counts as success.
     */
    public int successCode = 1;
    public String messageKey = "message";
    public String msgKey = "msg";
    public String dataKey = "data";
    public int okCode = 200;
    public String valuesKey = "values";
    public String tipKey = "tip";

    /**
     * Lazily created shared instance, published with the same double-checked locking as ApiClient.
     */
    public static volatile ResponseParser instance = null;

    public static ResponseParser getInstance() {
        if (instance == null) {
            synchronized (ResponseParser.class) {
                if (instance == null) {
                    instance = new ResponseParser();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the three-argument form with no key.
     */
    public <T> SerializableParams parseResponse(String responseResult, Class<T> cls) {
        return parseResponse(responseResult, cls, null);
    }


    public <T> SerializableParams parseResponse(String responseResult, Class<T> cls, String key) {
        try {
            boolean flag;
            SerializableParams serializableParams = new SerializableParams();
            // Only text that starts with { and ends with } is parsed. Anything else, including a
            // bare array, fails with the text in url.
            if (!responseResult.startsWith("{") || !responseResult.endsWith("}")) {
                serializableParams.setChecked(false);
                serializableParams.setLabel("服务器异常");
                serializableParams.setUrl(responseResult);
                return serializableParams;
            }
            serializableParams.setText(responseResult);
            JSONObject jSONObject = new JSONObject(responseResult);
            // Keys are visited in the map's order. If more than one of message, msg and tip is
            // present, or both data and values, whichever is visited last wins.
            Map<String, Object> jsonToMap = JsonUtils.toMap(jSONObject);
            for (String key2 : jsonToMap.keySet()) {
                if (this.statusKey.equals(key2)) {
                    // A numeric status and a string such as "1" both parse. A non-numeric status
                    // throws and lands in the catch below, failing the whole parse.
                    int parseInt = Integer.parseInt(getValue(jsonToMap, key2, -1) + "");
                    serializableParams.setIndex(parseInt);
                    if (this.successCode == parseInt) {
                        flag = true;
                    } else {
                        flag = this.okCode == parseInt;
                    }
                    serializableParams.setChecked(flag);
                } else if (!this.messageKey.equals(key2) && !this.msgKey.equals(key2) && !this.tipKey.equals(key2)) {
                    if (this.dataKey.equals(key2) || this.valuesKey.equals(key2)) {
                        Object value = getValue(jsonToMap, key2, null);
                        // Array data becomes a list of cls.
                        if (value instanceof JSONArray) {
                            serializableParams.setTag(JsonUtils.parseList(value.toString(), cls));
                        } else if (value instanceof JSONObject) {
                            JSONObject jSONObject2 = (JSONObject) value;
                            // Without a key, the whole object becomes the tag: its JSON text when
                            // cls is null, otherwise a Gson-built instance of cls.
                            if (TextUtils.isEmpty(key)) {
                                if (cls == null) {
                                    if (TextUtils.isEmpty(key)) {
                                        serializableParams.setTag(jSONObject2.toString());
                                    } else {
                                        serializableParams.setTag(jSONObject2.opt(key).toString());
                                    }
                                } else {
                                    serializableParams.setTag(new Gson().fromJson(jSONObject2.toString(), cls));
                                }
                            } else {
                                // a dotted key walks nested objects; its last segment names the value
                                String fullKey = key;
                                // Example: key a.b.c on data {"a":{"b":{"c":5}}} steps into a,
                                // then b, and reads c, giving tag 5, or "5" when cls is null. A
                                // missing segment leaves the object null and the tag unset.
                                if (key.contains(".")) {
                                    String[] split = key.split("\\.");
                                    for (int i2 = 0; i2 < split.length; i2++) {
                                        if (i2 == split.length - 1) {
                                            key = split[i2];
                                        } else {
                                            jSONObject2 = jSONObject2.optJSONObject(split[i2]);
                                        }
                                    }
                                }
                                if (jSONObject2 != null && !StringUtils.isAllEmpty(new String[]{"" + jSONObject2.opt(key)})) {
                                    if (cls == null) {
                                        serializableParams.setTag(jSONObject2.opt(key).toString());
                                    } else {
                                        // When the selected value is itself an array or object it
                                        // is converted to cls; other values are stored as they
                                        // are.
                                        if (jSONObject2.opt(key) instanceof JSONArray) {
                                            serializableParams.setTag(JsonUtils.parseList(jSONObject2.optJSONArray(key), cls));
                                        } else if (jSONObject2.opt(key) instanceof JSONObject) {
                                            serializableParams.setTag(new Gson().fromJson(jSONObject2.optJSONObject(key).toString(), cls));
                                        } else {
                                            serializableParams.setTag(jSONObject2.opt(key));
                                        }
                                    }
                                }
                                // Restores the full path so that a later data or values key in the
                                // same response walks it again.
                                key = fullKey;
                            }
                        } else {
                            // Scalar or null data values are stored unchanged.
                            serializableParams.setTag(value);
                        }
                    } else {
                        // Keys outside the known set are kept in extras under their own names.
                        serializableParams.getExtras().put(key2, getValue(jsonToMap, key2, null));
                    }
                } else {
                    serializableParams.setLabel(getValue(jsonToMap, key2, ""));
                }
            }
            return serializableParams;
        } catch (Exception e3) {
            // Any exception yields a failure with the generic label and no text or url.
            e3.printStackTrace();
            SerializableParams serializableParams2 = new SerializableParams();
            serializableParams2.setChecked(false);
            serializableParams2.setLabel("服务器异常");
            return serializableParams2;
        }
    }

    /**
     * Reads a map value, falling back to the given default, through DensityUtil.getValue.
     */
    public static <T> T getValue(Map<String, Object> map, String str, T t) {
        return DensityUtil.getValue(map, str, t);
    }

}

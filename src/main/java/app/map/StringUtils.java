/*
 * Static string and byte helpers: null-tolerant emptiness and blankness checks, first-letter case
 * changes, reversal, full-width and half-width conversion, hex encoding and decoding, and equality
 * checks. Several methods treat null as empty instead of throwing. The varargs checks isAllEmpty
 * and hasEmpty also treat the literal text "null" as empty.
 */
package app.map;

/**
 * 字符串
 */
public final class StringUtils {

    /**
     * Lowercase digits indexed by nibble value 0 to 15, so the encoders that use this table emit
     * lowercase hex.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断字符串是否为null或长度为0
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 判断字符串是否为null或全为空格
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空格<br> {@code false}: 不为null且不全空格
     */
    public static boolean isBlank(String s) {
        // trim drops every character up to U+0020, so a tab-only string counts as blank here.
        // isSpace uses Character.isWhitespace instead.
        return (s == null || s.trim().length() == 0);
    }


    /**
     * 首字母转小写
     *
     * @param s 需要被转化的字符串
     * @return 转化后的字符串
     */
    public static String toLowerFirstChar(String s) {
        // Adding 32 maps an ASCII capital to lowercase, e.g. 'A' (65) becomes 'a' (97).
        if (!isEmpty(s) && Character.isUpperCase(s.charAt(0)))
            return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
        else
            return s;
    }

    /**
     * 字符串反转
     *
     * @param s 待反转字符串
     * @return 反转后字符串
     */
    public static String reverse(String s) {
        int len = length(s);
        // Null, empty and single-character strings come back as they are.
        if (len <= 1) return s;
        // Swaps pairs from both ends up to the midpoint. With an odd length the middle char stays
        // put, e.g. for "abc" only a and c swap.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    /**
     * 将16进制值转化为 字节数组
     *
     * @param str 需要被转化的字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String str) {
        if (str == null || str.trim().equals("")) {
            return new byte[0];
        }
        // Two hex digits make one byte, so an odd trailing digit is ignored: "abc" gives the
        // single byte 0xab. A non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(i * 2, i * 2 + 2);
            // parseInt gives 0 to 255 and the cast wraps, so "ff" becomes byte -1.
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }

    /**
     * 全角转半角
     *
     * @param s 需要转换的字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String s) {
        if (isEmpty(s)) {
            return s;
        }
        char[] cs = s.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // 12288 is U+3000, the ideographic space. 65281 to 65374 (U+FF01 to U+FF5E) are the
            // full-width forms of ASCII 33 to 126, which sit 65248 (0xFEE0) higher, so '！' (65281)
            // becomes '!' (33).
            if (cs[i] == 12288) {
                cs[i] = ' ';
            } else if (65281 <= cs[i] && cs[i] <= 65374) {
                cs[i] = (char) (cs[i] - 65248);
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * 半角转全角
     *
     * @param s 需要转换的字符串
     * @return 全角字符串
     */
    public static String toFullWidth(String s) {
        if (isEmpty(s)) {
            return s;
        }
        char[] cs = s.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // Inverse of toHalfWidth: a space becomes U+3000 and printable ASCII shifts up by
            // 65248, e.g. 'A' (65) becomes 65313.
            if (cs[i] == 32) {
                cs[i] = (char) 12288;
            } else if (33 <= cs[i] && cs[i] <= 126) {
                cs[i] = (char) (cs[i] + 65248);
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * 首字母大写
     *
     * @param s 需要被转化的字符串
     * @return 首字母大写字符串
     */
    public static String toUpperFirstChar(String s) {
        // Subtracting 32 maps ASCII lowercase to a capital, e.g. 'a' (97) becomes 'A' (65).
        if (!isEmpty(s) && Character.isLowerCase(s.charAt(0)))
            return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
        else
            return s;
    }


    /**
     * 判断字符串是否为null或全为空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空白字符<br> {@code false}: 不为null且不全空白字符
     */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            // Stops at the first non-whitespace char. An empty string returns true.
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static String bytesToHex(byte[] data) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;

        for(int j = 0; i < l; ++i) {
            // The mask keeps the high nibble before the unsigned shift. Byte -1 (0xFF) yields
            // "ff", and 0x0A yields "0a".
            out[j++] = HEX_DIGITS[(240 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[15 & data[i]];
        }

        return new String(out);
    }

    public static String bytesToHexFormatted(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);

        for(byte b : data) {
            // Masking with 255 turns a negative byte into 0 to 255, so %02x prints two digits,
            // e.g. -1 gives "ff".
            sb.append(String.format("%02x", new Integer(b & 255)));
        }

        return sb.toString();
    }

    public static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        } else if (a != null && b != null) {
            int length = a.length();
            if (length != b.length()) {
                return false;
            } else if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for(int i = 0; i < length; ++i) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null?b == null:a.equalsIgnoreCase(b);
    }

    public static String bytesToHexString(byte[] src) {
        char[] buffer = new char[src.length * 2];
        int i = 0;

        for(int length = src.length; i < length; ++i) {
            int x = src[i];
            // Adding 256 to a negative byte gives 0 to 255, e.g. -1 becomes 255. x / 16 and x % 16
            // then pick the two digits.
            if(x < 0) {
                x += 256;
            }

            buffer[2 * i] = HEX_DIGITS[x / 16];
            buffer[2 * i + 1] = HEX_DIGITS[x % 16];
        }

        return new String(buffer);
    }

    public static String nullToEmpty(String value) {
        return value == null?"":value;
    }

    /**
     * 每个字符串都为 null、长度为 0 或文本 "null" 时返回 true
     */
    public static boolean isAllEmpty(String... strs) {
        // A null array or an empty argument list counts as all empty.
        if (strs == null) return true;
        for (String s : strs) {
            if (!isEmpty(s) && !"null".equals(s)) return false;
        }
        return true;
    }

    /**
     * 任一字符串为 null、长度为 0 或文本 "null" 时返回 true
     */
    public static boolean hasEmpty(String... strs) {
        // A null array counts as having an empty entry. An empty argument list returns false.
        if (strs == null) return true;
        for (String s : strs) {
            if (isEmpty(s) || "null".equals(s)) return true;
        }
        return false;
    }

    /**
     * 每个字符串都为 null 或全为空格时返回 true
     */
    public static boolean isAllBlank(String... strs) {
        if (strs == null) return true;
        for (String s : strs) {
            if (!isBlank(s)) return false;
        }
        return true;
    }
}

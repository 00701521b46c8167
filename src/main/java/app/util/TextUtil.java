/*
 * Provides standalone text helpers: an index letter for a name, an orange HTML highlight, a
 * collator-driven sort of three parallel string arrays, and PNG encoding of a Bitmap to bytes. The
 * methods keep no state.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 描述：文字工具
 */
public class TextUtil {

    public static String firstLetterIndex(String str) {
        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        // Only the first non-space character counts: "  bob" gives "B", while a digit or a Chinese
        // character gives "#".
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * 将指定的的文字颜色设置成高亮
     */
    public static Spanned highlightHtml(String str) {
        if (!TextUtils.isEmpty(str)) {
            return Html.fromHtml(String.format("<font color='" + "#ff6600" + "'>%s</font>", str));
        }
        return null;

    }

    /**
     * 给定ABC排序列表
     * 每次调用注意缓存，耗时
     */
    public static String[][] sortParallelArrays(String[][] list) {
        // Rows 0 and 1 are reordered to follow the English-collator order of row 2; every row must
        // hold at least list[0].length entries.
        int length = list[0].length;
        String[][] newList;
        String[] bcIndex;
        String[] name;
        String[] brId;

        {
            bcIndex = new String[length];
            name = new String[length];
            brId = new String[length];
            String[] sss = list[2];
            // Sorting a clone leaves list[2] unchanged for the lookup loop below.
            String[] sorted = sortStrings(sss.clone());
            for (int i = 0; i < length; i++) {
                for (int j = 0; j < length; j++) {
                    // The nested scan is quadratic in length; when row 2 has duplicate values,
                    // each copy takes rows 0 and 1 from the last matching column.
                    if (sorted[i].equals(list[2][j])) {
                        bcIndex[i] = list[0][j];
                        name[i] = list[1][j];
                    }
                }
            }
            newList = (String[][]) Array.newInstance(String.class, 3, length);
            newList[0] = bcIndex;
            newList[1] = name;
            newList[2] = sorted;

        }
        return newList;
    }

    public static String[] sortStrings(String[] s) {
        Arrays.sort(s, Collator.getInstance(Locale.ENGLISH));

        return s;
    }

    /**
     * Bitmap转换成PNG格式的byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isRecy) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality argument is ignored for lossless PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // 回收
        if (isRecy) {
            bitmap.recycle();
        }
        byte[] de = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return de;
    }
}

// Stand-in for the Baidu IM SDK (not served): releases the picked images (none are picked here).
package com.baidu.navisdk.im.imagechooser;

public class ImageChooserUtils {

    public static void clear() {
    }
}

/*
 * Pairs an attribute name with a SkinType and applies that type to a view under that name.
 */
package skin;

import android.view.View;

public class SkinAttr {

    // 来自 tag 中的 skin:attrName:typeName
    public String attrName;
    public SkinType type;

    public SkinAttr(SkinType type, String name) {
        attrName = name;
        this.type = type;
    }

    public void applySkin(View view){
        type.apply(view, attrName);
    }
}

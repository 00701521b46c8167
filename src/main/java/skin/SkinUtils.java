/*
 * Finds views marked for skinning and turns their tags into SkinView objects. A tag string holds
 * '|'-separated entries of the form skin:attrName:typeName, and each entry whose type name matches
 * a SkinType becomes a SkinAttr. A scan walks the activity content view tree depth-first. Each
 * matched view has its plain tag moved to the skin_tag_id key, so later scans can still read it.
 */
package skin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import skinres.SkinR;

public class SkinUtils {

    public static SkinType findSkinType(String type) {
        for (SkinType s : SkinType.values()) {
            if (s.getTypeName().equals(type)) {
                return s;
            }
        }
        // An unknown type name gives null, and parseSkinAttrs then drops that entry.
        return null;
    }

    public static SkinView createSkinView(View view) {
        // The keyed tag is read first because markSkinTag may already have moved the string there
        // on an earlier scan.
        Object obj = view.getTag(SkinR.Ids.skin_tag_id);
        if (obj == null) {
            obj = view.getTag();
        }
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof String)) {
            return null;
        }
        List<SkinAttr> skinAttrs = parseSkinAttrs((String) obj);
        // A view whose tag yields no valid entry is skipped, and its tags stay untouched.
        if (!skinAttrs.isEmpty()) {
            /*
            保存tag
             */
            markSkinTag(view);
            return new SkinView(view, skinAttrs);
        }
        return null;
    }

    public static List<SkinView> getSkinViews(View root) {
        List<SkinView> list = new ArrayList<>();
        addSkinViews(root, list);
        return list;
    }

    /**
     * 收集所有可换肤的View
     */
    public static List<SkinView> collectActivitySkinViews(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        return getSkinViews(decorView);
    }

    public static void addSkinViews(View view, List<SkinView> list) {
        SkinView skinView = createSkinView(view);
        if (skinView != null) {
            list.add(skinView);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int n = group.getChildCount();
            for (int i = 0; i < n; i++) {
                addSkinViews(group.getChildAt(i), list);
            }
        }
    }

    /**
     * 获取View属性
     */
    public static List<SkinAttr> parseSkinAttrs(String skinTag) {
        List<SkinAttr> list = new ArrayList<>();
        if (TextUtils.isEmpty(skinTag)) {
            return list;
        }
        // The '|' sits in a character class because a bare | means regex alternation. Example:
        // "skin:a:b|x" splits into "skin:a:b" and "x", and only the first starts with "skin:".
        String[] items = skinTag.split("[|]");
        for (String item : items) {
            if (item.startsWith("skin:")) {
                String[] attr = item.split(":");
                // Exactly three parts are required, so "skin:a" or "skin:a:b:c" is ignored.
                if (attr.length == 3) {
                    String attrName = attr[1];
                    String typeName = attr[2];
                    SkinType type = findSkinType(typeName);
                    if (type != null) {
                        list.add(new SkinAttr(type, attrName));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 保存 skin tag
     */
    public static void markSkinTag(View view) {
        // Moves the tag only once; a view that already holds a keyed tag keeps both tags as they
        // are.
        if (view.getTag(SkinR.Ids.skin_tag_id) == null) {
            Object obj = view.getTag();
            view.setTag(SkinR.Ids.skin_tag_id, obj);
            view.setTag(null);
        }
    }


}

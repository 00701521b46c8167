/*
 * Holds a view with its parsed skin attributes and applies each attribute to that view in list
 * order.
 */
package skin;

import android.view.View;

import java.util.List;

public class SkinView {

    public View view;

    public List<SkinAttr> attrs;

    public SkinView(View view, List<SkinAttr> attrs) {
        this.view = view;
        this.attrs = attrs;
    }

    public void applySkin() {
        if (view == null) {
            return;
        }
        for (SkinAttr attr: attrs) {
            attr.applySkin(view);
        }
    }

}

/*
 * Holds a loosely typed bundle of values (index, text, url, count, checked flag, label, an
 * arbitrary tag and an extras map) behind plain getters and setters, and is Serializable so a
 * whole bundle can be written out in one piece.
 */
package app.net;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableParams implements Serializable {
    /**
     * Defaults to -1, so an index that was never set can be told apart from 0.
     */
    public int index = -1;
    public String text;
    public String url;
    public int count = 0;
    public boolean checked;
    public String label;
    public Object tag;
    /**
     * Starts as an empty map, but setExtras replaces the reference, so getExtras returns null
     * after setExtras(null).
     */
    public Map<String,Object> extras = new HashMap<String, Object>();
    public void setIndex(int i) {
        this.index = i;
    }
    public void setUrl(String url){
        this.url = url;
    }

    public void setText(String text){
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public int getIndex() {
        return this.index;

    }
    public String getText(){
        return this.text;
    }

    public int getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getTypedTag() {
        return (T)tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
    public void setExtras(Map<String,Object> params){
        this.extras = params;
    }
}

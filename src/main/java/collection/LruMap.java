package collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map in access order that drops its least recently used entry once it holds more than
 * MAX_SIZE entries (DistanceCalculator's cache of measured routes).
 */
public class LruMap<K, V> extends LinkedHashMap<K, V> {
    public static final int MAX_SIZE = 100;

    public LruMap() {
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > MAX_SIZE;
    }
}

/*
 * Observable base holding a final, possibly null value of type K set once by the constructor.
 */
package reactive;

import nullness.Nullable;

import streams.Observable;

public abstract class ValueSource<K, T> extends Observable<T> {

    public final K value;

    public ValueSource(@Nullable K value) {
        this.value = value;
    }

    @Nullable
    public K getValue() {
        return value;
    }
}

/*
 * Holds one non-null value as an l_2 resource: the constructor throws NullPointerException on
 * null, get() returns the value, getSize() always reports 1, and a() does nothing.
 */
package app.stub;

import g6.l_2;

public class WrappedResource<T> implements l_2<T> {
    public WrappedResource(T data){
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        } else {
            this.data = data;
        }
    }
    public final T data;

    @Override
    public final T get() {
        return this.data;
    }

    @Override
    public void a() {

    }

    @Override
    public final int getSize() {
        return 1;
    }
}

/*
 * An identity transformation: transform() returns the given resource unchanged whatever size is
 * asked for, and getInstance() hands out one stateless shared instance.
 */
package app.stub;

import e6.g_2;

import g6.l_2;

public class EmptyTransformation<T> implements g_2<T> {
    public static final g_2<?> INSTANCE=new EmptyTransformation<>();
    @Override
    public String getId() {
        return "";
    }

    @Override
    public l_2<T> transform(l_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    public static <T> EmptyTransformation<T> getInstance() {
        return (EmptyTransformation<T>)INSTANCE;
    }
}

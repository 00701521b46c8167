/*
 * A no-op resource encoder: a() ignores the resource and stream and returns false, and
 * getInstance() casts one stateless shared instance to the caller's type.
 */
package app.stub;

import e6.f_2;

import g6.l_2;

import java.io.OutputStream;

/**
 * 空的资源编码器实现，不写出任何数据
 */
public class EmptyStreamEncoder<T> implements f_2<T> {
    public static final EmptyStreamEncoder<?> INSTANCE=new EmptyStreamEncoder<>();
    @Override
    public boolean a(l_2<T> resource, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
    public static <T> EmptyStreamEncoder<T> getInstance(){
        return (EmptyStreamEncoder<T>)INSTANCE;
    }
}

/*
 * A no-op encoder: a() writes nothing and returns false, getId() gives an empty id, and one shared
 * instance serves every type.
 */
package app.stub;

import java.io.OutputStream;

import e6.b_2;

/**
 * 空的编码器实现，不写出任何数据
 */
public class EmptyEncoder<T> implements b_2<T> {
    public static final EmptyEncoder<?> INSTANCE=new EmptyEncoder<>();
    @Override
    public boolean a(T data, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }

    public static <T> b_2<T> getInstance(){
        return (b_2<T>)INSTANCE;
    }
}

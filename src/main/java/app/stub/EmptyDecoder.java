package app.stub;

import e6.e_2;

import g6.l_2;

/**
 * 空的解码器实现，解码结果始终为null
 *
 * @param <T> 输入对象
 * @param <Z> 解码对象
 */
public class EmptyDecoder<T,Z> implements e_2<T,Z> {
    /**
     * One shared instance serves every type pair, because the decoder keeps no state.
     */
    public static final EmptyDecoder<?,?> INSTANCE=new EmptyDecoder<>();

    @Override
    public l_2<Z> a(T source, int width, int height) {
        // Always null, so callers must handle a missing result.
        return null;
    }

    @Override
    public String getId() {
        return "";
    }

    /**
     * 获取空对象
     * @param <T> 输入对象
     * @param <Z> 输出对象
     * @return 共享的空解码器
     */
    public static <T,Z> EmptyDecoder<T,Z> getInstance(){
        // Unchecked cast; it holds because nothing here depends on T or Z.
        return (EmptyDecoder<T,Z>)INSTANCE;
    }
}

/*
 * Wraps a byte array as an l_2 of byte[]: the constructor rejects null, get returns that same
 * array, and getSize reports its length.
 */
package bytes;

import g6.l_2;

public class BytesResource implements l_2<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void a() {

    }
}

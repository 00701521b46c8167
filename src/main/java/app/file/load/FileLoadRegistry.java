/*
 * Supplies the four components of the y6.b_2 interface for File results. They are a shared stream
 * decoder that always throws, a loader that turns a File into a FileFetcher, an n_2 stream
 * encoder, and whatever o6.c_2.a() returns. Every accessor except c() hands back the same instance
 * on each call.
 */
package app.file.load;

import e6.e_2;
import e6.f_2;

import g6.l_2;

import java.io.File;
import java.io.InputStream;

import l6.n_2;

public class FileLoadRegistry implements y6.b_2<InputStream, File> {
    /**
     * One instance is shared by all registries, since the decoder has no fields.
     */
    public static final UnsupportedStreamDecoder STREAM_DECODER = new UnsupportedStreamDecoder();
    public final e_2<File, File> fileLoader = new FileLoaderFactory();
    public final e6.b_2<InputStream> streamEncoder = new n_2();


    public FileLoadRegistry() {
    }

    @Override
    public e6.b_2<InputStream> a() {
        return streamEncoder;
    }

    @Override
    public f_2<File> c() {
        return o6.c_2.a();
    }

    @Override
    public e_2<InputStream, File> d() {
        return STREAM_DECODER;
    }

    @Override
    public e_2<File, File> e() {
        return fileLoader;
    }

    public static class UnsupportedStreamDecoder implements e_2<InputStream, File> {
        public UnsupportedStreamDecoder() {
        }

        @Override
        public l_2<File> a(InputStream source, int width, int height) {
            // Decoding a File from a stream always fails with an Error rather than an exception,
            // so callers that catch only Exception will not stop it.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) "
                    + "to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}

package app.file.load;

import e6.e_2;

import g6.l_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A generic class that accepts an {@link e_2} that handles {@link
 * InputStream}s and uses it to load data from {@link File}s.
 *
 * @param <T> The type of resource that will be loaded from the {@link InputStream}.
 */
public class FileStreamLoader<T> implements e_2<File, T> {
    public static final FileOpener DEFAULT_OPENER = new FileOpener();

    public final FileOpener opener;
    public e_2<InputStream, T> streamLoader;

    public FileStreamLoader(e_2<InputStream, T> streamLoader) {
        this(streamLoader, DEFAULT_OPENER);
    }

    public FileStreamLoader(e_2<InputStream, T> streamLoader, FileOpener opener) {
        this.streamLoader = streamLoader;
        this.opener = opener;
    }

    @Override
    public l_2<T> a(File resource, int width, int height) throws IOException {
        InputStream is = null;
        try {
            is = opener.open(resource);
            return streamLoader.a(is, width, height);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    // Ignored.
                }
            }
        }
    }

    @Override
    public String getId() {
        return "";
    }

    public static class FileOpener {
        public InputStream open(File file) throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }

}

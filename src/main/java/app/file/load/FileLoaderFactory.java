/*
 * Turns each File model into a new FileFetcher and ignores width and height. getId returns an
 * empty string.
 */
package app.file.load;

import e6.e_2;

import g6.l_2;

import java.io.File;

public class FileLoaderFactory implements e_2<File, File> {
    @Override
    public l_2<File> a(final File model, int width, int height) {
        return new FileFetcher(model);
    }

    @Override
    public String getId() {
        return "";
    }
}

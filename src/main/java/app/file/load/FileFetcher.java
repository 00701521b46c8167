/*
 * Passes the given File unchanged to the d_2 superclass constructor.
 */
package app.file.load;

import java.io.File;

import app.stub.d_2;

public class FileFetcher extends d_2<File> {
    public FileFetcher(File file) {
        super(file);
    }
}

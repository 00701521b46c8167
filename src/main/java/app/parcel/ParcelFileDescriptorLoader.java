package app.parcel;

import android.os.ParcelFileDescriptor;

import app.loader.FileDescriptorConverter;

/**
 * A loader that opens {@link ParcelFileDescriptor}s.
 *
 * @param <T> The type of model to open a file descriptor for.
 */
public interface ParcelFileDescriptorLoader<T> extends FileDescriptorConverter<T, ParcelFileDescriptor> {
}

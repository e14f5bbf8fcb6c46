/*
 * Bundles an open file descriptor with a long offset and an ArrayMap cache that belongs to the
 * entry.
 */
package media;

import android.os.ParcelFileDescriptor;

import androidx.collection.ArrayMap;

public final class FileEntry {

    public ParcelFileDescriptor descriptor;
    public long offset;
    public final ArrayMap cache =
            new ArrayMap();
}

package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the support library's EXIF reader, which Picasso 2.71828 names (it reads a file's
 * or stream's orientation with it) and which only Google's repository serves: a device build's
 * jetifier points Picasso at AndroidX's reader, as this class does.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}

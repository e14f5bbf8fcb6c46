package app.dialogs;

import okhttp3.MediaType;

public final class MediaTypes {
    /** Plain text request bodies. */
    public static final MediaType STRING_BODY = MediaType.get("text/plain; charset=UTF-8");
}

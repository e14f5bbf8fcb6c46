package app.image;

import android.net.Uri;
import android.util.Log;
import com.squareup.picasso.Picasso;

/** Logs the images Picasso failed to load; [owner] is what asked for them, [kind] tells the callers apart. */
public final class PicassoListener implements Picasso.Listener {
    public final Object owner;
    public final int kind;

    public PicassoListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Log.w("Picasso", "Image " + uri + " failed to load (" + kind + ")", exception);
    }
}

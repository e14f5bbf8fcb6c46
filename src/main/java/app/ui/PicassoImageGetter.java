/*
 * Html.ImageGetter that loads each image source through Picasso and returns an AwardRepository
 * drawable at once for Picasso to fill. The mode given at construction selects the HTTP client and
 * listener. It also selects, in getDrawable, which settings URL prefixes the source and which
 * AwardRepository constructor is used. The context and TextView stay null until attach stores
 * them.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import app.api.ApiClient;
import app.application.BaseApplication;
import app.image.PicassoListener;
import app.settings.SettingsStore;
import app.dialogs.AppUtils;

import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class PicassoImageGetter implements Html.ImageGetter {

    public TextView textView;
    public Context context;
    public final Picasso picasso;
    /**
     * Mode 2 differs from other values in the constructor, but in getDrawable it shares the
     * default branch with them. For example, mode 3 uses the AppUtils client with the instance
     * URL.
     */
    public final int variant;

    public PicassoImageGetter(final int mode) {
        variant = mode;
        // Modes 1 and 2 use the ApiClient client, and any other value, 0 included, uses the
        // AppUtils client.
        if (variant != 1) {
            if (variant != 2) {
                final Picasso.Builder builder = new Picasso.Builder(BaseApplication.instance);
                builder.downloader(new OkHttp3Downloader(AppUtils.createHttpClient()));
                // The listener gets null rather than this getter, with code 15.
                builder.listener(new PicassoListener(null, 15));
                picasso = builder.build();
                return;
            }
            final Picasso.Builder builder = new Picasso.Builder(BaseApplication.instance);
            builder.downloader(new OkHttp3Downloader(ApiClient.createClient()));
            // Mode 2 hands this getter to the listener with code 1, while mode 1 below uses code
            // 2.
            builder.listener(new PicassoListener(this, 1));
            picasso = builder.build();
            textView = null;
            return;
        }
        final Picasso.Builder builder = new Picasso.Builder(BaseApplication.instance);
        builder.downloader(new OkHttp3Downloader(ApiClient.createClient()));
        builder.listener(new PicassoListener(this, 2));
        picasso = builder.build();
        textView = null;
    }

    /**
     * All three branches store the same two fields, so the result does not depend on variant.
     */
    public final void attach(Context newContext, TextView newTextView) {
        switch (variant) {
            case 0:
                context = newContext;
                textView = newTextView;
                break;
            case 1:
                context = newContext;
                textView = newTextView;
                break;
            default:
                context = newContext;
                textView = newTextView;
                break;
        }

    }

    @Override
    public final Drawable getDrawable(String source) {
        AwardRepository textDrawable;
        switch (variant) {
            case 0:
                textDrawable = new AwardRepository(this);
                // The prefix is joined with no separator; for example, prefix "x/" and source
                // "a.png" load "x/a.png".
                source = SettingsStore.getServerUrl() + source;
                RequestCreator requestCreator = picasso.load(source);
                // Only mode 0 sets the placeholder resource.
                requestCreator.placeholder(R.drawable.album_placeholder_content);
                // into starts an asynchronous load, so the drawable is returned before any bitmap
                // reaches it.
                requestCreator.into(textDrawable);
                break;
            case 1:
                // Modes 1 and others pick different AwardRepository constructors, by an int 0 or a
                // null Object.
                textDrawable = new AwardRepository(this, 0);
                source = SettingsStore.getBaseUrl() + source;
                picasso.load(source).into(textDrawable);
                break;
            default:
                textDrawable = new AwardRepository(this, (Object) null);
                source = SettingsStore.getInstanceUrl() + source;
                picasso.load(source).into(textDrawable);
                break;
        }

        // Returned immediately, before Picasso's load has finished.
        return textDrawable;
    }

}

package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import app.api.ApiClient;
import app.application.BaseApplication;
import app.html.HtmlImageListener;
import app.image.PicassoListener;
import app.network.NetworkClient;
import app.session.SessionManager;
import app.settings.SettingsStore;
import app.theme.ThemeUtils;
import app.util3.AppUtils;

import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.i0_2;
import com.squareup.picasso.x;
import com.squareup.picasso.y_2;

/**
 * Html.ImageGetter that loads images through Picasso. The mode passed at construction picks the
 * HTTP client, and getDrawable uses the same mode to pick the base URL put before each source.
 */
public final class PicassoImageGetter implements Html.ImageGetter {

    public TextView textView;
    public Context context;
    public final c0_2 picasso;
    public final int variant;

    public PicassoImageGetter(final int mode) {
        variant = mode;
        // Mode 1 uses ApiClient, mode 2 uses NetworkClient, and any other value, 0 included, uses
        // the AppUtils client.
        if (variant != 1) {
            if (variant != 2) {
                final y_2 builder = new y_2(BaseApplication.instance);
                builder.b(new x(AppUtils.createHttpClient()));
                builder.c(new e0.e_2(15));
                picasso = builder.a();
                return;
            }
            final y_2 builder = new y_2(BaseApplication.instance);
            builder.b(new x(NetworkClient.createClient()));
            builder.c(new HtmlImageListener(this));
            picasso = builder.a();
            textView = null;
            return;
        }
        final y_2 builder = new y_2(BaseApplication.instance);
        builder.b(new x(ApiClient.createClient()));
        builder.c(new PicassoListener(this, 2));
        picasso = builder.a();
        textView = null;
    }

    /**
     * Every mode stores the pair the same way. Call this before images load so the listeners have
     * a context and a view.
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
        // Case 0 uses the ThemeUtils URL and case 1 the SessionManager URL. Every other mode, 2
        // included, uses the SettingsStore URL.
        AwardRepository textDrawable;
        switch (variant) {
            case 0:
                textDrawable = new AwardRepository(this);
                // The source is appended with no separator, so either the base or the source must
                // supply the slash.
                source = ThemeUtils.getServerUrl() + source;
                i0_2 requestCreator = picasso.d(source);
                // Only mode 0 sets the placeholder resource, both through i and through field f.
                requestCreator.i(R.drawable.album_placeholder_content);
                requestCreator.f = R.drawable.album_placeholder_content;
                requestCreator.g(textDrawable);
                break;
            case 1:
                textDrawable = new AwardRepository(this, 0);
                source = SessionManager.getBaseUrl() + source;
                picasso.d(source).g(textDrawable);
                break;
            default:
                textDrawable = new AwardRepository(this, (Object) null);
                source = SettingsStore.getInstanceUrl() + source;
                picasso.d(source).g(textDrawable);
                break;
        }

        // The drawable is returned at once, before loading ends. The request was given this same
        // object.
        return textDrawable;
    }

}

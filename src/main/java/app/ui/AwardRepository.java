/*
 * Serves as both the Drawable placed in the text and the Picasso Target that receives the image.
 * Every Picasso callback goes through show, which keeps the latest drawable, sizes it and copies
 * its bounds onto this wrapper. Drawing, alpha and colour filter go to whichever drawable was
 * shown last. Picasso keeps only a weak reference to a Target, so something else must hold this
 * object until the load ends.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * The drawable an HTML image gets at once: it shows the placeholder, then the loaded image scaled
 * to the text's width, and lays the text out again so the image takes its room.
 */
public final class AwardRepository extends Drawable implements Target {
    public final PicassoImageGetter getter;
    public final int kind;
    private Drawable drawable;

    public AwardRepository(PicassoImageGetter getter) {
        this(getter, 0);
    }

    public AwardRepository(PicassoImageGetter getter, Object unused) {
        this(getter, 2);
    }

    public AwardRepository(PicassoImageGetter getter, int kind) {
        this.getter = getter;
        this.kind = kind;
    }

    private void show(Drawable shown) {
        // A null placeholder or error drawable leaves the previously shown one in place.
        if (shown == null) return;
        drawable = shown;
        TextView textView = getter.textView;
        int width = shown.getIntrinsicWidth();
        int height = shown.getIntrinsicHeight();
        // Content width of the view; it is 0 when there is no view or it has not been laid out
        // yet, and 0 turns scaling off.
        int maxWidth = textView != null ? textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight() : 0;
        if (maxWidth > 0 && width > maxWidth) {
            // Keeps the aspect ratio. For example, an 800×600 image in a text 400 px wide becomes
            // 400×300; multiplying before dividing avoids early integer truncation.
            height = height * maxWidth / width;
            width = maxWidth;
        }
        shown.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        // This wrapper's bounds decide how much room the image span takes in the layout.
        setBounds(shown.getBounds());
        // Setting the same text again makes the TextView lay it out anew, so the line heights
        // follow the new bounds.
        if (textView != null) textView.setText(textView.getText());
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        show(new BitmapDrawable(getter.context != null ? getter.context.getResources() : null, bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        show(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        show(placeHolderDrawable);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

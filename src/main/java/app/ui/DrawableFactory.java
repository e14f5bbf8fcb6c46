/*
 * Builds solid, rounded rectangle backgrounds from a color resource and holds a shared AppUiHelper
 * built with (29, 0).
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import app.util2.AppUiHelper;
import app.util3.AppUtils;

public final class DrawableFactory {

    public static final AppUiHelper DEFAULT_SPEC = new AppUiHelper(29, 0);

    public static final GradientDrawable roundedBackground(DrawableFactory drawableFactory, Context context, int colorResId) {
        // 5 dp is converted to pixels first, so the corner radius scales with screen density.
        int cornerRadius = AppUtils.dpToPx(5.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Type 0 is a linear gradient, but the single color set below makes the fill solid.
        gradientDrawable.setGradientType(0);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        // context.getColor resolves the resource id to a color int and throws for an unknown id.
        gradientDrawable.setColor(context.getColor(colorResId));
        return gradientDrawable;
    }

}

package app.common

import app.settings.SettingsStore

/** Values the analytics events share. */
object CommonUtils {
    /** The signed-in user's people id, sent as "user_id"; empty when nobody is signed in. */
    @JvmStatic
    fun getDefaultString(): String? = SettingsStore.getPeopleIdFallback()

    /** A b1 drawer item's icon on a light background, as the b2 drawer draws it. */
    @JvmStatic
    fun setTintedImageBackground(context: android.content.Context, icon: android.widget.ImageView, resId: Int) = app.feed.AppUtils.setBackgroundIfLight(context, icon, resId)

    /** A b1 drawer item's icon on a dark background, as the b2 drawer draws it. */
    @JvmStatic
    fun setTintedBackground(context: android.content.Context, icon: android.widget.ImageView, resId: Int) = app.feed.AppUtils.setBackgroundIfDark(context, icon, resId)

    @JvmStatic
    fun loadProfileImage(url: String?, context: android.content.Context, image: android.widget.ImageView, picasso: com.squareup.picasso.Picasso?) =
        app.feed.AppUtils.loadProfileImageRedesign(url, context, image, picasso)

    @JvmStatic
    fun hasValue(value: String?) = app.feed.AppUtils.isValidString(value)
}

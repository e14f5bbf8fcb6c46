package commonsui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import zeusui.ZeusCarousel

/**
 * End of a carousel slide's image load: a loaded image covers the type placeholder; a failed one
 * falls back to the campaign background as a slide without an image does. Kind 0 is the mode-3
 * binder, any other kind the other one.
 */
class SliderImageCallback(
    private val campaignPlaceHolder: ImageView,
    private val placeHolder: ImageView,
    private val sliderImage: ImageView,
    private val type: String?,
    private val isEnabled: Boolean,
    private val isRounded: Boolean,
    private val videoIcon: ImageView,
    private val context: Context,
    private val kind: Int
) : Callback {
    override fun onSuccess() {
        placeHolder.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        val binder = if (kind == 0) CommonsCarousel.binder else ZeusCarousel.binder
        binder.showCampaignPlaceholder(sliderImage, type, campaignPlaceHolder, isEnabled, isRounded, placeHolder, videoIcon, context)
    }
}

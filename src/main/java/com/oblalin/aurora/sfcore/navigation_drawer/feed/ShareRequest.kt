/*
 * When Glide delivers the image, this target sizes the row's single image view from the feed width
 * and the image's proportions, capped at a fixed height, and crop-fills it. When the load is
 * cleared, the view goes back to the placeholder.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.feed.ui.FeedRecognitionBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target of a b1 recognition row's single image: shown at the feed's width, its height in proportion up to 400dp. */
class ShareRequest(private val binding: FeedRecognitionBinding, private val sectionId: Int, private val density: Float, private val flags: Int) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val view = binding.imagesParentLayout.singleImageView
        val width = theme.ThemeUtils.getFeedWidth(view.resources.displayMetrics)
        // Integer math: with a feed width of 1080 and an 800x600 image, 1080*600/800 gives 810. A
        // drawable with no intrinsic width is shown square.
        val height = if (resource.intrinsicWidth > 0) width * resource.intrinsicHeight / resource.intrinsicWidth else width
        // The cap at density 2.75 is 1100 px, so 810 stays as it is, while a 600x1200 image (2160)
        // is cut down to 1100.
        view.layoutParams = view.layoutParams.apply { this.height = minOf(height, (400 * density).toInt()) }
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setImageDrawable(resource)
    }

    /**
     * The placeholder replaces the drawable so the recycled row no longer shows the cleared image.
     */
    override fun onLoadCleared(placeholder: Drawable?) = binding.imagesParentLayout.singleImageView.setImageDrawable(placeholder)
}

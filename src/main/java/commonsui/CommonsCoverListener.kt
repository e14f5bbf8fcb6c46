package commonsui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import imaging.ImageRequest

/** A cover image over its placeholder: a loaded image hides the placeholder frame; a failed one leaves only the placeholder. */
class CommonsCoverListener(
    private val placeholder: ImageView,
    private val image: ImageView,
    private val frame: FrameLayout,
    private val placeholderDrawableId: Int
) : ImageRequest.Listener {
    override fun onSuccess() {
        frame.visibility = View.GONE
        placeholder.visibility = View.GONE
    }

    override fun onError() {
        image.visibility = View.GONE
        frame.visibility = View.VISIBLE
        placeholder.visibility = View.VISIBLE
        placeholder.setBackgroundResource(placeholderDrawableId)
    }
}

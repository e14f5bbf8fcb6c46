package imaging

import com.squareup.picasso.Callback

/** Reports the end of a loader's Picasso load to its request's listener. */
class ImageLoaderCallback(@JvmField val loader: ImageLoader, @JvmField val kind: Int) : Callback {
    override fun onSuccess() {
        loader.request.listener?.onSuccess()
    }

    override fun onError(e: Exception?) {
        loader.request.listener?.onError()
    }
}

package callbacks

import com.squareup.picasso.Callback

/** A load whose outcome changes nothing: the placeholder set before stays on failure. */
class SimpleCallback(@JvmField val kind: Int) : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception?) {}
}

package com.google.firebase.iid

import android.widget.ImageView
import com.squareup.picasso.Callback

/** Once the image is in, the placeholder background behind it goes; on failure it stays. */
class s_2(@JvmField val view: ImageView, @JvmField val kind: Int) : Callback {
    override fun onSuccess() {
        view.background = null
    }

    override fun onError(e: Exception?) {}
}

package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import imageloading.PicassoProvider

/** Shows the picture at the "imageUrl" extra (a profile or cover image) over the whole screen; back closes it. */
open class ProfileImageFullScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        setContentView(image)
        val url = intent.getStringExtra("imageUrl")
        if (!url.isNullOrEmpty()) PicassoProvider.getPicasso().load(url).into(image)
    }
}

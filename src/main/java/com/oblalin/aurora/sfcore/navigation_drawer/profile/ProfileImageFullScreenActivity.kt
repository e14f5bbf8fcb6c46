package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso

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
        if (!url.isNullOrEmpty()) Picasso.Builder(this).build().load(url).into(image)
    }
}

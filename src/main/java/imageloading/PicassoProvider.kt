package imageloading

import app.application.BaseApplication
import com.squareup.picasso.Picasso

/** The app-wide Picasso that screens load people's photos with, built once on first use. */
object PicassoProvider {
    private val shared: Picasso by lazy { Picasso.Builder(BaseApplication.instance).build() }

    @JvmStatic
    fun getPicasso(): Picasso = shared
}

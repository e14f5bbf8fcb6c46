package commonsui

import utils.AppUtils

/** The slider-image binder of the first backend's carousels (mode 3). */
object CommonsCarousel {
    @JvmField
    val binder = AppUtils(3)
}

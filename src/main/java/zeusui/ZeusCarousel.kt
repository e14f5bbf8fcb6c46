package zeusui

import utils.AppUtils

/** The slider-image binder of the second backend's carousels (the non-3 mode). */
object ZeusCarousel {
    @JvmField
    val binder = AppUtils(0)
}

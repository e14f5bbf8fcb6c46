package sfcrop

import java.io.Serializable

/** How the crop screen (backend type 1) frames the picked image. */
class SfCropImageOptions : Serializable {
    @JvmField var aspectRatioX: Int = 1
    @JvmField var aspectRatioY: Int = 1
    @JvmField var fixAspectRatio: Boolean = false

    fun validate() {
        require(aspectRatioX > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
        require(aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    }
}

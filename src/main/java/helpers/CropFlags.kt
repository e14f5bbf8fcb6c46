package helpers

object CropFlags {
    /** Whether the crop screen (backend type 2) may take a photo with the camera. */
    @JvmField var useCameraIntent: Boolean = false
}

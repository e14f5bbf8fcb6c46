package app.core

/** One of the app-wide singletons that AppUiHelper creates on first use. */
class QuaternaryService {
    companion object {
        @JvmField
        var instance: QuaternaryService? = null
    }
}

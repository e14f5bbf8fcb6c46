package app.core

/** One of the app-wide singletons that AppUiHelper creates on first use. */
class TertiaryService {
    companion object {
        @JvmField
        var instance: TertiaryService? = null
    }
}

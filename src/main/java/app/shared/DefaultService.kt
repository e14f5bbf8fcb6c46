package app.shared

/** The default app-wide singleton that AppUiHelper creates on first use. */
class DefaultService {
    companion object {
        @JvmField
        var instance: DefaultService? = null
    }
}

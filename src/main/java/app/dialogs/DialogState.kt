package app.dialogs

/** The bottom-bar item last chosen on a b2 screen, which the b2 home shows when it is brought back. */
object DialogState {
    @JvmField
    var selectedItemId = 0
}

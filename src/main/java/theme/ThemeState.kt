package theme

/** The theme as it stands: the brand colour of the signed-in organisation. */
object ThemeState {
    @JvmStatic
    val current: Int get() = ThemeUtils.getPrimaryColor()
}

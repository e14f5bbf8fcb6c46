package support

// A constant marker told apart from the others by its kind.
class ValueMarker(@JvmField val kind: Int) {
    override fun toString(): String = "ValueMarker($kind)"
}

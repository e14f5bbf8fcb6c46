package viewholder

/** The object a HolderWrapper keeps. */
open class Holder

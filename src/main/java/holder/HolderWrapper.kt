package holder

import viewholder.Holder

/**
 * The property is a val, so the wrapped Holder can never be replaced.
 */
class HolderWrapper(val holder: Holder)

package app.holder

import app.mention.MentionSpan

/**
 * Holds the given MentionSpan unchanged, exposed as holder.
 */
class HolderOwner(holder: MentionSpan) {
  val holder = holder
}

/*
 * Keeps one MentionSpan, given at construction, as a read-only holder property.
 */
package app.holder

import spans.MentionSpan

class HolderOwner(holder: MentionSpan) {
  val holder = holder
}

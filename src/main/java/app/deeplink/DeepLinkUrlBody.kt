/*
 * Carries the deep link to resolve; the URL may be null.
 */
package app.deeplink

data class DeepLinkUrlBody(
    val url: String?
)

package aq

/** The content kinds a like or favourite is published for; typeName is the name the backend and analytics take. */
enum class ContentType(val typeName: String) {
    EVENT("Event"), BLOG("BlogPost"), FILE("File"), ALBUM("Album"), PAGE("Page")
}

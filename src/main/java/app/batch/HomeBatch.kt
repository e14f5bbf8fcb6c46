package app.batch

/** The four batches in which home content is loaded and published, in this order. */
enum class HomeBatch { FIRST, SECOND, THIRD, FOURTH }

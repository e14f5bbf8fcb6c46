package app.holder

/** The loading row of a paged list: the same holder as app.ui.progress.ProgressViewHolder. */
typealias ProgressBarViewHolder = app.ui.progress.ProgressViewHolder

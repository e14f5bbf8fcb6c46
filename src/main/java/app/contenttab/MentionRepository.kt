package app.contenttab

/** The content tabs screen's view model (ContentTabLazyProvider kind 0): the counts its tabs share. */
typealias MentionRepository = app.counts.CountViewModel

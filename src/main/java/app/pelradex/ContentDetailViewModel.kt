package app.pelradex

/** The content detail screens' view model (page, event, awareness check), under the name the screens and their flows use. */
typealias ContentDetailViewModel = app.contentdetail.ContentDetailViewModel

package app.contentdetail

/** The content detail screen's saved state, kept by its view model. */
class ContentDetailState

package app.recognition

/** The navigator type of the recognition view model. */
interface RecognitionNavigator

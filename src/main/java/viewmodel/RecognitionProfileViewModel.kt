package viewmodel

/** The hub people sheet's view model: the recognition profile view model, which also holds the people a sheet shows. */
typealias RecognitionProfileViewModel = ProfileAwardViewModel

package media

import base.BaseViewModel

/** The attachment media view model, over a media store. */
class MediaViewModel(val store: MediaStore) : BaseViewModel(store)

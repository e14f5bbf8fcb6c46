package media

import app.remote.BaseRestRepository

/** The attachment media store: the REST services through which attached media is loaded and uploaded. */
class MediaStore : BaseRestRepository() {
    companion object {
        /** The store shared by the question attachment view models. */
        @JvmField
        var instance: MediaStore? = null
    }
}

package timeline

import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState

/** The video media manager of the attaching screens: the screen told of each video upload's progress, and the key its uploads go under. */
object TimelineConstants {
    var uploadState: UploadMediaState? = null
        private set
    var uploadKey: String = ""
        private set

    fun initialize(state: UploadMediaState, key: String) {
        uploadState = state
        uploadKey = key
    }
}

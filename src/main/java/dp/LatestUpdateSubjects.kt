package dp

import io.reactivex.subjects.PublishSubject

/** Like changes of events, for the latest-content screens; created on first use. */
class LatestUpdateSubjects(val kind: Int) {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField var instance: LatestUpdateSubjects? = null
    }
}

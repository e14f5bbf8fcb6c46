package cp

import io.reactivex.subjects.PublishSubject

/** Site follow changes, for the screens that list sites. */
class FollowSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = FollowSubjects()
        @JvmStatic fun getInstance(): FollowSubjects = instance
    }
}

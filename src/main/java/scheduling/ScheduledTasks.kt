package scheduling

import tasks.DelayedTaskHolder

/** The session's scheduled work. */
object ScheduledTasks {
    /** Takes the pending delayed task off its handler, so it does not run into a session that is ending or changing. */
    @JvmStatic
    fun refresh() {
        val task = DelayedTaskHolder.pendingTask ?: return
        DelayedTaskHolder.handler?.removeCallbacks(task)
    }
}

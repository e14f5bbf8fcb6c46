package wrapper

import okio.v

/** Runs after a logout's local data is cleared: notes it in the log, with the backend's step [id]. */
class Wrapper(@JvmField val id: Int) : Runnable {
    override fun run() {
        v.E("Logout", "local data cleared ($id)")
    }
}

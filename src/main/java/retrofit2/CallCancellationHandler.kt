package retrofit2

/** Cancelling the waiting coroutine cancels its HTTP call. */
class CallCancellationHandler(@JvmField val call: Call<*>, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

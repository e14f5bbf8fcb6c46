package connection

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** The shared realtime subscription of the detail screens; [disposable] is its current subscription. */
class RealtimeConnection {
    var disposable: Disposable = Disposables.disposed()

    companion object {
        @JvmStatic
        @Volatile
        var instance: RealtimeConnection? = null
    }
}

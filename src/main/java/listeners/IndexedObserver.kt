package listeners

import androidx.lifecycle.Observer

/** Hands each observed value to [action]; [index] tells the screen's observers apart. */
class IndexedObserver(val index: Int, private val action: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}

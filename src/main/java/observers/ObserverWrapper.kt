package observers

import androidx.lifecycle.Observer

/** An Observer that hands each value to [block]; [id] tells the registrations apart. */
class ObserverWrapper(val id: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
